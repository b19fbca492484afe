// Stand-in for the Android-PullToRefresh library: the list/grid wrapper calls passed on to the wrapped AbsListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /** 调用方的滚动监听：列表真正滚动或布局时才转给它，设置时不立即回调 */
    private AbsListView.OnScrollListener mOnScrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setSelection(int position) {
        mRefreshableView.setSelection(position);
    }

    /** 空视图加在列表所在的位置，列表无数据时显示它 */
    public void setEmptyView(View emptyView) {
        // A view that already has a parent stays where it is, and null throws; the library instead
        // moves such a view out of its parent into the list's wrapper and accepts null.
        if (emptyView.getParent() == null) {
            addViewBesideRefreshableView(emptyView);
        }
        mRefreshableView.setEmptyView(emptyView);
    }
}
