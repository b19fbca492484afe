/*
 * Pull-to-refresh scroll container whose inner ScrollView reports every scroll change to an
 * optional listener.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 可下拉刷新、并能监听内部ScrollView滚动位置的控件
 */
public class PullScrollViewMonitor extends PullToRefreshScrollView {

    private PullScrollViewListener scrollViewListener;

    public PullScrollViewMonitor(Context context) {
        super(context);
    }

    public PullScrollViewMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(PullScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The listener field is read on each scroll rather than captured here, so setting it at
        // any time after this view is built still takes effect.
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollViewListener != null) {
                    // The view passed is the inner ScrollView, not this wrapper, and the offsets
                    // are the inner view's own scroll positions.
                    scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
                }
            }
        };
    }

    public interface PullScrollViewListener {
        void onScrollChanged(View view, int l, int t, int oldl, int oldt);
    }
}
