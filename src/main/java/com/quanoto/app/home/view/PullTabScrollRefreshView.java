/*
 * Pull-to-refresh wrapper whose scrolling content is a TabScrollView.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 可下拉刷新的 TabScrollView
 */
public class PullTabScrollRefreshView extends PullToRefreshBase<TabScrollView> {

    public PullTabScrollRefreshView(Context context) {
        super(context);
    }

    public PullTabScrollRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TabScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The content view gets the same attributes as this wrapper, so XML attributes reach the
        // TabScrollView too.
        return new TabScrollView(context, attrs);
    }
}
