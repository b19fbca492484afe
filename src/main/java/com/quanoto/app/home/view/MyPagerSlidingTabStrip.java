/*
 * Horizontally scrolling tab bar bound to a ViewPager: one TextView per adapter page, a tap
 * switches pages, and an underline below the current tab follows the swipe. setViewPager builds
 * the tabs and registers the strip as the page listener. The listener callbacks then keep
 * currentPosition and currentOffset in step with the pager, recolour the tabs and redraw.
 * dispatchDraw reads those two fields to place the underline over the tab views.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签条：每页一个标签(取适配器的getPageTitle)，点击标签切页，
 * 当前页标签用选中色，下方一条指示线随翻页移动
 */
public class MyPagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Index of the page at the left of the current swipe, as reported by the pager; also the tab
     * that gets the selected colour.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the swipe from currentPosition towards the next page; 0 when the
     * pager is at rest.
     */
    private float currentOffset;
    private int textColor = Color.parseColor("#333333");
    protected int selectColor = Color.parseColor("#ff6600");
    /** 标签宽度，0表示按文字宽度并平分剩余空间 */
    protected int tabWidth;
    /** 指示线左右缩进 */
    private int linePadding;
    private Paint mLinePaint = new Paint();

    public MyPagerSlidingTabStrip(Context context) {
        super(context);
        init(context);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Fill viewport stretches the tab container to at least the strip's width, which lets
        // weighted tabs share leftover space when together they are narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter, because the tab count and titles are read from it;
     * calling again rebuilds every tab from the current adapter.
     */
    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        pager.addOnPageChangeListener(this);
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        mTabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is a per-iteration final copy, so each tab's listener keeps its own
                    // page index.
                    mPager.setCurrentItem(position);
                }
            });
            // tabWidth is read only here, so a change shows when the tabs are next built. Above 0
            // every tab gets that fixed width; otherwise tabs wrap their text with weight 1, so
            // any spare width is split evenly between them.
            LinearLayout.LayoutParams lp = tabWidth > 0
                    ? new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
            mTabsContainer.addView(tab, lp);
        }
        updateTabColors();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabColors();
    }

    public void setLinePadding(int linePadding) {
        this.linePadding = linePadding;
        invalidate();
    }

    /**
     * Only the tab at currentPosition gets selectColor and all others get textColor; the trailing
     * invalidate also redraws the underline.
     */
    protected void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn after the children so it sits on top of the tab views.
        super.dispatchDraw(canvas);
        // Skips drawing before any tabs exist or when the pager reports a page beyond the tabs
        // that were built.
        if (mTabsContainer.getChildCount() == 0 || currentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft(), right = tab.getRight();
        // 翻页过程中指示线从当前标签滑向下一个标签
        if (currentOffset > 0 && currentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(currentPosition + 1);
            // Linear interpolation: with the current tab at 0..100, the next at 100..250 and an
            // offset of 0.5, the line spans 50..175.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        mLinePaint.setColor(selectColor);
        // A 2dp bar along the bottom edge in the selected colour, shortened by linePadding at both
        // ends.
        canvas.drawRect(left + linePadding, getHeight() - lineHeight, right - linePadding, getHeight(), mLinePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called continuously during a swipe, so only the underline is redrawn here; the tab
        // colours change in onPageSelected.
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        currentOffset = 0;
        updateTabColors();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the selected tab: a tab at left 400 with width 100 in a 360-wide strip gives
            // a scroll x of 400 - 130 = 270, and the scroll view keeps the target within its
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
