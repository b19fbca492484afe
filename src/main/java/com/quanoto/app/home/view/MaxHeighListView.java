/*
 * ListView whose height is the content height up to a cap given in dp. Above that cap, it scrolls
 * within the capped height.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限制最大高度的ListView：内容不超过最大高度时按内容高度显示，超过时在最大高度内滚动
 */
public class MaxHeighListView extends ListView {

    /** 最大高度，单位dp，0表示不限制 */
    private int maxHeight;

    public MaxHeighListView(Context context) {
        super(context);
    }

    public MaxHeighListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Forces a new measure so the new cap applies right away.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // dp to px, rounded to nearest. Example: 200dp at density 3 gives 600px; 101dp at 1.5
            // gives 151.5 + 0.5, so 152px.
            int maxPx = (int) (maxHeight * getResources().getDisplayMetrics().density + 0.5f);
            // Replaces the parent's spec entirely, so the cap applies instead of the parent's
            // limit; AT_MOST lets ListView use less when the content is shorter.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxPx, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
