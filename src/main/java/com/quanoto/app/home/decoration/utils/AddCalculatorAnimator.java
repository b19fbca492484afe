/*
 * Flies a small "+1" badge from a source view to a target view inside a container layout. The
 * constructor stores the three views, and startAdd creates a new TextView badge, pins it by
 * margins at the source's screen position and runs two translations at once: a horizontal one that
 * eases in and out and a vertical one that accelerates, which makes a curved path. When the set
 * ends, the badge is hidden and then removed from the container half a second later.
 */
package com.quanoto.app.home.decoration.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.UIUtil;

public class AddCalculatorAnimator {
    View tv;
    View targetView;
    /**
     * Holds the badge created by the latest startAdd call; the end listener hides and removes the
     * view this field points to.
     */
    TextView addView;

    RelativeLayout container;

    public AddCalculatorAnimator(View tv, View targetView, RelativeLayout container) {
        this.tv = tv;
        this.targetView = targetView;
        this.container = container;
    }

    public void startAdd(Context context) {
        // Without both views there are no coordinates to animate between, so the call does nothing
        // and adds no badge.
        if (tv == null || targetView == null) {
            return;
        }
        // 动画特效 创建1个动态添加的TextView
        addView = new TextView(context);
        // 把它添加到底层的Layout中
        container.addView(addView);
        // The badge is a fixed 20 dp square, and its text size is set in pixels from 11 dp so both
        // scale with screen density.
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(UIUtil.dip2px(context, 20), UIUtil.dip2px(context, 20));
        addView.setLayoutParams(pa);
        addView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.dip2px(context, 11));
        addView.setText("+1");
        addView.setTextColor(context.getResources().getColor(R.color.white));
        addView.setGravity(Gravity.CENTER);

        // 使它的位置和 点击的那个加减器中的加号的位置一样
        int[] tvarr = new int[2];
        tv.getLocationOnScreen(tvarr);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) addView.getLayoutParams();// 我们就是在这个属性中 设置它的位移属性
        // The margins are screen coordinates, so the badge starts exactly on the source only when
        // the container itself begins at the screen's top-left corner.
        p.setMargins(tvarr[0], tvarr[1], 0, 0);


        int[] taarr = new int[2];
        targetView.getLocationOnScreen(taarr);
        // 定义动画 开始位置 和 结束位置

        addView.setBackgroundResource(R.mipmap.bg_decoration_shoppingcart_light);


        // Horizontal distance runs from the source's left edge to the target's centre, e.g. source
        // x 100 and target x 600 with width 80 give 600 - 100 + 40 = 540 px.
        TranslateAnimation ta = new TranslateAnimation(0, taarr[0] -
                tvarr[0] + targetView.getWidth() / 2, 0, 0);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());

        TranslateAnimation ta1 = new TranslateAnimation(0, 0, 0, taarr[1] - tvarr[1]);
        // Pairing this accelerating vertical move with the eased horizontal one bends the path
        // into an arc.
        ta1.setInterpolator(new AccelerateInterpolator());

        // Passing false lets each child keep its own interpolator instead of sharing one from the
        // set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(ta);
        set.addAnimation(ta1);
        set.setDuration(500);//动画时间 单位毫秒
        addView.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The badge is hidden as soon as the move ends, and its removal is posted to the
                // container to run 500 ms later rather than inside this callback.
                addView.setVisibility(View.GONE);
                container.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        container.removeView(addView);
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
