/*
 * Scroller that ignores every duration it is given and always uses mDuration, 250ms unless
 * changed.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的Scroller，替换ViewPager的滚动器后每次翻页都用mDuration毫秒
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads drop the caller's duration, so scrolls started by the pager all take
        // mDuration. A new value from setmDuration applies from the next scroll on.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
