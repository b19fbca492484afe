/*
 * Adds a small badge to an existing view: the constructor takes the target out of its parent, puts
 * a FrameLayout in its place and stacks the target and this TextView inside it. The badge is a
 * white-on-red pill that starts hidden. Callers set its text, then call show and hide, and can
 * move it to another corner or recolour it at any time.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标View包进一个FrameLayout，在其角上叠加显示数字
 */
public class BadgeView extends TextView {

    /**
     * Values for setBadgePosition; any other value falls back to the top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Kept as a field so setBadgeBackgroundColor can recolour the same drawable without losing the
     * corner radius.
     */
    private GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled by density: 4dp of side padding and at least 16dp square, so one
        // digit still shows as a circle.
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setTextColor(Color.WHITE);
        mBackground.setColor(Color.RED);
        // A radius of 8dp is half the 16dp minimum height, which rounds the short ends into a
        // pill.
        mBackground.setCornerRadius(8 * density);
        setBackgroundDrawable(mBackground);
        setVisibility(GONE);

        // The target must already have a ViewGroup parent. The FrameLayout takes the same index
        // and the target's own LayoutParams, so the surrounding layout does not shift.
        ViewGroup group = (ViewGroup) target.getParent();
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(context);
        group.addView(container, index, lp);
        // The target fills the container; the badge is added after it, so it draws on top, at the
        // top right by default.
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    /**
     * 角标位置，取 POSITION_* 之一
     */
    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
            case POSITION_TOP_LEFT:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_RIGHT:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        // The cast holds because the constructor always adds the badge to a FrameLayout; the
        // params must be set again to trigger a new layout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
