/*
 * Helpers shared by the tests and StartApp to drive real app screens under Robolectric. backend()
 * starts one BackendServer for the whole JVM, points the app's host system properties at it and
 * resets per-test state. Screens are created with start or launch and followed with next. idle,
 * passTime and waitFor run the paused main looper. The remaining helpers read or check what the
 * view tree shows, and texts remembers the last screen it was given.
 */
package com.quanoto.app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.quanoto.app.home.index.activity.SplashScreenActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would for the tests and the start command: the backend stand-in on
 * 127.0.0.1, the app's environment switch on DEVELOP_IP, screens started from the intents the app
 * sends, and what a screen shows.
 */
public final class TestSupport {

    /**
     * Shared by every test in the JVM; started on the first backend() call and never stopped here.
     */
    private static BackendServer backend;
    /**
     * The application for which the event bus was last cleared; a different one means a new test
     * has begun.
     */
    private static Object busApp;

    private TestSupport() {
    }

    /**
     * Starts the stand-in once, points DEVELOP_IP at it and stores "ChangeAdress" = "3". As a new
     * process would, it also drops the event bus's subscribers left by screens of earlier tests
     * (once per test: each test has a new application), not those of the running test's screens.
     */
    public static BackendServer backend() throws Exception {
        // Robolectric gives each test a new application, so this branch runs once per test.
        // Setting EventBus's static defaultInstance to null makes the next getDefault build a
        // fresh bus, dropping subscribers registered in earlier tests.
        if (busApp != RuntimeEnvironment.getApplication()) {
            busApp = RuntimeEnvironment.getApplication();
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        if (backend == null) {
            backend = new BackendServer(new File("stubs/backend")).start(0);
            System.setProperty("quanoto.develop_ip", backend.url());
            System.setProperty("quanoto.develop_tfs", backend.url() + "/v1/tfs/");
            System.setProperty("quanoto.place_host", backend.url());
        }
        // Written on every call, not only on first start, because each test's new application has
        // its own preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginActivity", 0).edit()
                .putString("ChangeAdress", "3").commit();
        return backend;
    }

    /** Creates, starts and resumes a screen as Android does for the intent. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives create, start, resume and making the window visible; the idle then runs
        // whatever those callbacks posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the app from its launcher icon and lets the splash run its course: the next screen. */
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Activity splash = start(SplashScreenActivity.class, intent);
        passTime(3300);
        return next(splash);
    }

    /** Starts the screen the activity asked Android to open last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Screens may be started through the application context rather than the activity, so the
        // application's queue is checked second.
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, as time passing on a device. */
    public static void passTime(int millis) {
        // idleFor advances the looper clock by the given time and runs the tasks that fall due,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's requests be answered until the condition holds (at most 30 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1500 rounds of 20 ms give the 30 s limit. The real sleep lets background threads, such
        // as HTTP calls, finish; the idle then runs the callbacks they posted to the main thread.
        for (int i = 0; i < 1500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Passing null makes texts report the screen it was last given.
        throw new AssertionError("timed out; the screen shows " + texts((Activity) null));
    }

    /**
     * The last activity passed to texts(Activity); waitFor's failure message reads it through
     * texts(null).
     */
    private static Activity current;

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        if (activity != null) {
            current = activity;
        }
        List<String> out = new ArrayList<String>();
        if (current != null) {
            collect(current.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The texts shown under a view (a dialog's or a popup's), in view order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Skips INVISIBLE and GONE views together with their whole subtree, even if a child is
        // marked VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text is included. Hints are not, since
        // only getText is read.
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, parent before children: a layout holding "A" and a GONE child with "B"
            // yields just ["A"].
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Two controls (a count stepper's − and +, code boxes) stand in one row, the first shown and at least 40dp wide. */
    public static void controlsInARow(View first, View next) {
        // Fails unless first is shown, both share the same top, next starts at or after first's
        // right edge, and first is at least 40dp wide, e.g. 120px at density 3. Only first's width
        // is checked.
        if (!first.isShown() || first.getTop() != next.getTop() || next.getLeft() < first.getRight()
                || first.getWidth() < 40 * first.getResources().getDisplayMetrics().density) {
            throw new AssertionError("not a row of 40dp controls: " + first.getWidth() + "px at " + first.getLeft() + "," + first.getTop()
                    + ", the next at " + next.getLeft() + "," + next.getTop());
        }
    }

    /** An empty text field (the first with the id) reads what goes in it and spans its row. */
    public static void fieldReads(Activity screen, int id, String hint) {
        idle();
        TextView field = (TextView) screen.findViewById(id);
        View row = (View) field.getParent();
        // The field must fill its parent's width minus the parent's horizontal padding. A null
        // hint compares as the text "null".
        if (!hint.equals(String.valueOf(field.getHint())) || field.getWidth() != row.getWidth() - row.getPaddingLeft() - row.getPaddingRight()) {
            throw new AssertionError(screen.getResources().getResourceEntryName(id) + " reads \"" + field.getHint() + "\" at "
                    + field.getWidth() + "px of its row's " + row.getWidth());
        }
    }

    /**
     * Each view, laid out at the test's phone size, is shown with a size, inside parents that have
     * one, and lies on the screen or inside a view that scrolls to it.
     */
    public static void reachable(Activity screen, int... ids) {
        idle();
        for (int id : ids) {
            View v = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            if (v == null || !v.isShown()) {
                throw new AssertionError(name + " is not shown");
            }
            int[] at = new int[2];
            v.getLocationInWindow(at);
            boolean scrolls = false;
            // Walks up through parents that are Views, ending at the root, whose parent is not a
            // View. Any zero-size view on the way fails, and any scrolling container marks the
            // view as reachable by scrolling.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getWidth() <= 0 || p.getHeight() <= 0) {
                    throw new AssertionError(name + " is in a view of " + p.getWidth() + "x" + p.getHeight() + ": " + p);
                }
                scrolls |= p instanceof android.widget.ScrollView || p instanceof android.widget.AbsListView
                        || p instanceof android.support.v7.widget.RecyclerView;
            }
            // Without a scrolling ancestor the view must end within the root's height. At y 1880
            // with height 80 on a 1920px root it fails, since 1960 > 1920.
            if (!scrolls && at[1] + v.getHeight() > v.getRootView().getHeight()) {
                throw new AssertionError(name + " lies below the screen, at " + at[1] + ", with nothing to scroll it up");
            }
        }
    }

    /** Taps the first shown view whose text is the given one. */
    public static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + texts(activity));
        }
        // performClick calls the click handling directly, so a view covered by another still
        // receives it; touch instead goes through the window.
        v.performClick();
        idle();
    }

    /** A finger's tap at the view's centre, dispatched to its window: it reaches what lies on top there. */
    public static void touch(View v) {
        idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends down and up 50 ms apart at the same window coordinates. The root dispatches them,
        // so whichever view is on top at that point gets them.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first shown view under v whose text is the given one, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view's text is trimmed before comparing but the given text is not; matching is exact
        // and case-sensitive.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
