/*
 * A ViewPager for use inside scrolling parents. Every event passes through dispatchTouchEvent: on
 * down it records where the finger landed and stops the parent from stealing the gesture. On up it
 * compares the lift point with that start point before handing the event on to normal paging.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌在可滚动父控件里的ViewPager：触摸期间不让父控件拦截；
 * 手指抬起时回调OnTouchReleaseListener，几乎没移动的一次点按再回调OnSingleTouchListener
 */
public class ChildViewPager extends ViewPager {

    private float downX, downY;
    private OnSingleTouchListener onSingleTouchListener;
    private OnTouchReleaseListener onTouchReleaseListener;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Without this the parent, such as a ScrollView or list, could intercept a partly
                // diagonal swipe and the pager would stop paging.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts as single only if the finger moved less than the system touch slop
                // on both axes. Example: slop 24px, move 10px by 30px is not a tap.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop
                        && onSingleTouchListener != null) {
                    // Runs before the release callback, so on a tap both fire in that order.
                    onSingleTouchListener.onSingleTouch();
                }
                if (onTouchReleaseListener != null) {
                    onTouchReleaseListener.onTouchRelease();
                }
                break;
        }
        // Always forwarded, so paging and the pager's children still see every event whatever the
        // listeners do.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public void setOnTouchReleaseListener(OnTouchReleaseListener onTouchReleaseListener) {
        this.onTouchReleaseListener = onTouchReleaseListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    public interface OnTouchReleaseListener {
        void onTouchRelease();
    }
}
