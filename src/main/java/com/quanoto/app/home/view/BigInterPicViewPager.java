package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大图浏览用的ViewPager，多点缩放图片时不崩溃，同 ViewPagerFix
 */
public class BigInterPicViewPager extends ViewPagerFix {

    public BigInterPicViewPager(Context context) {
        super(context);
    }

    public BigInterPicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
