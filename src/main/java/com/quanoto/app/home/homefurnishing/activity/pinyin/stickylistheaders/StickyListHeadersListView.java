/*
 * Wraps a ListView in a FrameLayout and draws group headers from a StickyListHeadersAdapter.
 * setAdapter wraps the adapter so each row becomes a vertical pair of header and item, with the
 * header visible only on a group's first row. It also registers an observer that refreshes both
 * the list and the pinned header when the data changes. On every scroll, updateStickyHeader takes
 * the first visible row and, if its group differs from the pinned one, rebuilds the header view
 * layered over the list.
 */
package com.quanoto.app.home.homefurnishing.activity.pinyin.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 分组列表：每组第一行上方显示组头，列表顶部始终悬停当前组的组头。
 * 点击回调里的position就是适配器里的位置。
 */
public class StickyListHeadersListView extends FrameLayout {

    private ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private View mStickyHeader;
    /**
     * The row whose group the pinned header shows. -1 means none, which forces the next update to
     * rebuild the header.
     */
    private int mStickyPosition = -1;

    public StickyListHeadersListView(Context context) {
        super(context);
        init(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mList = new ListView(context);
        // Added first, so the sticky header added later draws above it.
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(final StickyListHeadersAdapter adapter) {
        mAdapter = adapter;
        mStickyPosition = -1;
        // Count, items and ids come straight from the given adapter, so positions match one to
        // one. Only getView differs.
        final BaseAdapter wrapper = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 每行是一个竖直的LinearLayout：组头(仅每组第一行显示) + 原来的条目
                LinearLayout row = (LinearLayout) convertView;
                View oldHeader = null, oldItem = null;
                if (row == null) {
                    row = new LinearLayout(parent.getContext());
                    row.setOrientation(LinearLayout.VERTICAL);
                } else {
                    // A recycled row holds the header at index 0 and the item at index 1. Both are
                    // detached and offered back to the adapter for reuse.
                    oldHeader = row.getChildAt(0);
                    oldItem = row.getChildAt(1);
                    row.removeAllViews();
                }
                View header = adapter.getHeaderView(position, oldHeader, row);
                View item = adapter.getView(position, oldItem, row);
                // A row starts a group when it is row 0 or its header id differs from the row
                // above. For example, ids A, A, B show headers on rows 0 and 2.
                boolean first = position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
                // GONE rather than INVISIBLE, so hidden headers take up no space.
                header.setVisibility(first ? VISIBLE : GONE);
                row.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Reset to -1 so the pinned header is rebuilt with fresh text even if the first
                // visible group id is unchanged.
                mStickyPosition = -1;
                wrapper.notifyDataSetChanged();
                updateStickyHeader(mList.getFirstVisiblePosition());
            }
        });
        mList.setAdapter(wrapper);
        updateStickyHeader(0);
    }

    private void updateStickyHeader(int firstVisibleItem) {
        // There is nothing to pin with no adapter or no rows, and a first position at or past the
        // count is ignored.
        if (mAdapter == null || mAdapter.getCount() == 0 || firstVisibleItem >= mAdapter.getCount()) {
            return;
        }
        // If the first row is in the same group as the pinned row, the header is already correct,
        // so scrolling within a group does no work.
        if (mStickyPosition >= 0 && mAdapter.getHeaderId(mStickyPosition) == mAdapter.getHeaderId(firstVisibleItem)) {
            return;
        }
        mStickyPosition = firstVisibleItem;
        // Offers the current sticky view for reuse. If the adapter returns that same view, only
        // its text changes and it stays attached.
        View header = mAdapter.getHeaderView(firstVisibleItem, mStickyHeader, this);
        // A different view replaces the old one in the frame. It is added last so it sits above
        // the list.
        if (header != mStickyHeader) {
            if (mStickyHeader != null) {
                removeView(mStickyHeader);
            }
            mStickyHeader = header;
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Positions come from the wrapped adapter, which match the original adapter's one to one.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }
}
