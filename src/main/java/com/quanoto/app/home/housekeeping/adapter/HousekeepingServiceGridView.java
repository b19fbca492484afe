/*
 * Expands the grid to the height of all its rows so it can sit inside another scrolling list.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表条目里的宫格：按全部内容的高度显示，不自己滚动
 */
public class HousekeepingServiceGridView extends GridView {

    public HousekeepingServiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
