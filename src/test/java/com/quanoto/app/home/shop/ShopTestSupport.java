package com.quanoto.app.home.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static com.quanoto.app.home.TestSupport.find;
import static com.quanoto.app.home.TestSupport.idle;
import static com.quanoto.app.home.TestSupport.passTime;
import static com.quanoto.app.home.TestSupport.waitFor;

/** Taps a row whose listener sits on the row, not on its text. */
final class ShopTestSupport {

    private ShopTestSupport() {
    }

    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    static void tapRow(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row \"" + text + "\"");
        }
        v.performClick();
        idle();
    }

    /** Drags the view's content up past its end and lets go, as a user loading the next page. */
    static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshBase<?> v) {
        v.getRefreshableView().scrollTo(0, 100000);
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 200, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
    }

    /**
     * Waits for the condition as on a device, where the clock runs on and the window draws its
     * frames (here no frame is drawn): a drawer slides as it is drawn, a page's delayed step runs.
     */
    static void waitDrawn(Activity activity, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        View d = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(d.getWidth(), d.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            passTime(16);
            d.draw(canvas);
            return condition.call();
        });
    }

    /** The view of the window shown last (a popup's). */
    static View lastWindow() {
        java.util.List<View> views = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                android.view.WindowManagerGlobal.getInstance(), "getWindowViews");
        return views.get(views.size() - 1);
    }
}
