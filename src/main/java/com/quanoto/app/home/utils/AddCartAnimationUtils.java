/*
 * Plays a fly-to-cart effect. A view is attached to the activity's decor view at a start point in
 * window coordinates and translated over 800 ms to where the cart view sits. It is then hidden and
 * removed, and an optional end callback fires. A separate method pulses the cart count text by
 * scaling it up and back. The single instance holds no fields, so calls do not affect each other.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 加入购物车动画：商品图从起点飞到购物车图标
 */
public class AddCartAnimationUtils {

    private static AddCartAnimationUtils instance;

    /**
     * The activity argument is unused, and the instance carries no state, so every caller can
     * share it.
     */
    public static AddCartAnimationUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new AddCartAnimationUtils();
        }
        return instance;
    }

    public interface OnAnimationListener {
        void onEnd();
    }

    /**
     * scaleView从startLocation（窗口坐标）移到cartView处，结束后移除并回调listener
     */
    public void setAnim(View cartView, final View scaleView, TextView cartNumView, View photoView, int[] startLocation,
                        Activity activity, final OnAnimationListener listener) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins on the decor view put the top-left corner of scaleView at startLocation.
        params.leftMargin = startLocation[0];
        params.topMargin = startLocation[1];
        root.addView(scaleView, params);

        int[] endLocation = new int[2];
        cartView.getLocationInWindow(endLocation);
        // The offsets are the cart position minus the start position; e.g. a start at (100,900)
        // and a cart at (600,50) move the view by (500,-850).
        TranslateAnimation animation = new TranslateAnimation(0, endLocation[0] - startLocation[0], 0, endLocation[1] - startLocation[1]);
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden right away so the view does not reappear at its start point once the
                // animation is cleared.
                scaleView.setVisibility(View.GONE);
                // Removal is posted to a later message instead of being done inside the animation
                // callback, which runs while the view tree is drawing.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(scaleView);
                    }
                });
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scaleView.startAnimation(animation);
    }

    /**
     * 购物车数量放大再还原
     */
    public void startCartNumAnimation(TextView cartNumView) {
        // Pivots at the view's centre so it grows in place; one REVERSE repeat gives 300 ms up to
        // 1.5x and then 300 ms back to 1x.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        cartNumView.startAnimation(animation);
    }
}
