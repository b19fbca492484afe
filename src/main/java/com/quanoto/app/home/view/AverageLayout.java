/*
 * Places children in a grid with a fixed column count. onMeasure measures each child and sets the
 * height from the row count, and onLayout then positions the children, using the first child's
 * size for all spacing math. A selected index can be read back as text or cleared, which deselects
 * that child.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按固定列数均分排列子View的布局
 */
public class AverageLayout extends ViewGroup {

    int vDistance = 32;  // 行之间间距默认32像素
    int colums = 3; // 默认3列
    int selectedPosition = -1; // 默认都没选中

    public AverageLayout(Context context) {
        super(context);
    }

    public AverageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取选中的位置，未选中时为 -1
     */
    public int getSelectedPosition(){
        return selectedPosition;
    }

    public String getSelectedText(){
        if (selectedPosition!=-1){
            View itemView=getChildAt(selectedPosition);
            if (itemView instanceof TextView){
                return ((TextView)itemView).getText().toString();
            }
        }
        // Empty both when nothing is selected and when the selected child is not a TextView.
        return "";
    }

    /**
     * 定位子 View 的位置!!
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int hordistance = 0;  // 横向子View之间间距
        // Example: width 1000, child width 300 and 3 columns gives (1000 - 900) / 2 = 50 px per
        // gap. A single column skips this because colums - 1 would be zero, and the gaps are even
        // only when every child is as wide as the first.
        if (getChildCount()>0 && colums > 1) {
            // 横向间距每一格相同
            hordistance = (getMeasuredWidth() - getChildAt(0).getMeasuredWidth() * colums) / (colums -1);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int itemWidth = child.getMeasuredWidth();  // 子View宽度

            int startLeft = itemWidth * (i % colums) + hordistance * (i % colums);
            // (i + colums) / colums is the 1-based row, so i = 4 in 3 columns sits in row 2 at top
            // = 2 * vDistance + one child height, leaving a gap above every row including the
            // first.
            int startTop = vDistance * ((i + colums)/colums) + child.getMeasuredHeight() * ((i + colums)/colums - 1);
            child.layout(startLeft, startTop, itemWidth + startLeft, child.getMeasuredHeight() + startTop);
        }
    }

    // 测量方法  为了让子View显示出来!!!
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row count is the ceiling of childCount / colums, e.g. 7 children in 3 columns gives
        // (7 + 2) / 3 = 3 rows, each costing the first child's height plus vDistance. With no
        // children the incoming height spec passes through unchanged.
        if (getChildCount() != 0 ) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);  // 测量子View
            }
            // 获得高度 (子View高度 + 行间距) * ((childCount + colums - 1)/colums)
            int measureHeight = getChildAt(0).getMeasuredHeight() * ( (getChildCount() + colums - 1) / colums)
                    + vDistance * ( (getChildCount() + colums - 1) / colums );
            // 将高度转为测量值!!
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置行距方法
     * @param vDistance
     */
    public void setvDistance( int vDistance) {
        this.vDistance = vDistance;
    }

    /**
     * Zero or negative counts throw a checked Exception, and no new layout is requested here.
     */
    public void setColums( int colums) throws Exception {
        if ( colums > 0 ) {
            this.colums = colums;
        } else {
            throw new Exception("列不能小于1");
        }
    }
    public void clear(){
        if (selectedPosition!=-1){
            getChildAt(selectedPosition).setSelected(false);
            selectedPosition=-1;
        }
    }
}
