// Stand-in for the Android-PullToRefresh library: the list/grid wrapper calls passed on to the wrapped AbsListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    public void setSelection(int position) {
        mRefreshableView.setSelection(position);
    }

    /** 空视图加在列表所在的位置，列表无数据时显示它 */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            addViewBesideRefreshableView(emptyView);
        }
        mRefreshableView.setEmptyView(emptyView);
    }
}
