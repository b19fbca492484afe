/*
 * Adds two setters over the selectColor and tabWidth fields inherited from MyPagerSlidingTabStrip.
 */
package com.quanoto.app.home.view.smartlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.quanoto.app.home.view.MyPagerSlidingTabStrip;

/**
 * ViewPager的标签条，可设置选中色和固定的标签宽度(在setViewPager之前设置)
 */
public class SmartTabLayout extends MyPagerSlidingTabStrip {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
        // A colour change is pushed at once through updateTabColors, while setTabWidth only stores
        // its value and calls nothing further.
        updateTabColors();
    }

    public void setTabWidth(int width) {
        this.tabWidth = width;
    }
}
