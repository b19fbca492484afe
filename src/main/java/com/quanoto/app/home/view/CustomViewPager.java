/*
 * A ViewPager that ignores swipes: both touch hooks return false, so page changes come only from
 * setCurrentItem.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，只能由代码setCurrentItem切换页面(页面由顶部按钮切换)
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both hooks means the pager neither intercepts nor handles touches,
        // while its pages' own views still get them.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
