/*
 * Vertical container for two stacked pages that moves between them by scrolling its own content. A
 * caller drags it with scrollBy and calls scrollBySlow on release. computeScroll then advances the
 * Scroller frame by frame and, when it stops, tells the callback whether the view rests away from
 * the top.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 商品详情的上下两页容器：上半页(商品信息)和下半页(图文详情)竖直排列，
 * 拖动时由外部调用scrollBy跟手，松手后用scrollBySlow平滑滚到目标位置。
 */
public class ProductContentLinearLayout extends LinearLayout {

    private Scroller mScroller;
    private CanScrollTopCallBack callBack;

    public ProductContentLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
    }

    public ProductContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 上下两页竖直排列
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
    }

    public void setCallBack(CanScrollTopCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 从当前位置平滑滚动dy像素，正数向下半页，负数向上半页
     */
    public void scrollBySlow(int dy) {
        // The animation runs over 500 ms from the current offset; starting at 0, scrollBySlow(800)
        // ends at scroll y 800 and the callback receives true.
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requests another frame so computeScroll keeps being called until the Scroller
            // reports that it is done.
            postInvalidate();
            if (mScroller.isFinished() && callBack != null) {
                // 停在下半页时可以"回到顶部"，回到上半页时不可以
                callBack.setEanble(getScrollY() > 0);
            }
        }
    }

    /**
     * 滚动停止后告知是否已离开上半页
     */
    public interface CanScrollTopCallBack {
        void setEanble(Boolean eanble);
    }
}
