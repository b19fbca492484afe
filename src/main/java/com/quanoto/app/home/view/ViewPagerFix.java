/*
 * ViewPager whose touch handling swallows IllegalArgumentException and treats the event that
 * failed as unhandled.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 页面里有可缩放图片时，多点触控可能让ViewPager抛出IllegalArgumentException(pointerIndex out of range)，
 * 这里吞掉该异常，丢弃这一次触摸事件
 */
public class ViewPagerFix extends ViewPager {

    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false drops only this event; later events of the gesture still reach the
            // pager.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting lets the child page receive the event instead.
            return false;
        }
    }
}
