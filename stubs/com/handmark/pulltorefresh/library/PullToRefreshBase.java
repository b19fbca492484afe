// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): a layout that wraps its refreshable view and calls its listeners when pulled.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 头部/尾部被拉出的距离 */
    public interface HeaderFooterScrollListener {
        void headerScrolle(View headerView, int value);

        void footerScrolle(View footerView, int value);
    }

    /** 下拉提示文字，这里没有绘制拉出的头部，只记下文字 */
    public static class LoadingLayoutProxy {
        CharSequence pullLabel, releaseLabel;

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private final LoadingLayoutProxy mLoadingLayoutProxy = new LoadingLayoutProxy();
    private HeaderFooterScrollListener mHeaderFooterScrollListener;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        // 里面的view用了外层的属性：不与外层同id，显示与否只看外层
        if (mRefreshableView.getId() == getId()) {
            mRefreshableView.setId(View.NO_ID);
        }
        mRefreshableView.setVisibility(VISIBLE);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** 布局里写在里面的子view放进可刷新的view */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    /** 放在可刷新的view旁边(空视图等) */
    final void addViewBesideRefreshableView(View child) {
        super.addView(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** 开始下拉刷新，与手势拉下一样通知监听 */
    public final void setRefreshing() {
        startRefresh(true);
    }

    /**
     * Only clears the flag here; the library also hides the loading header and scrolls it back out
     * of view.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setHeaderFooterScrollListener(HeaderFooterScrollListener listener) {
        mHeaderFooterScrollListener = listener;
    }

    /**
     * Ignored in this stub, whereas the library uses this flag to turn the list's own over-scroll
     * pull gesture on or off.
     */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, whereas in the library passing false stops the user scrolling the
     * content while a refresh is running.
     */
    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
    }

    /** 在顶部往下拉或在底部往上拉，松手时按模式刷新 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mHeaderFooterScrollListener != null) {
            int dy = (int) (ev.getY() - mDownY);
            if (dy > 0 && !mRefreshableView.canScrollVertically(-1)) {
                mHeaderFooterScrollListener.headerScrolle(this, dy);
            } else if (dy < 0 && !mRefreshableView.canScrollVertically(1)) {
                mHeaderFooterScrollListener.footerScrolle(this, -dy);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing) {
            // A refresh starts as soon as the release passes the touch slop, with no header drawn;
            // the library instead pulls out a loading header and refreshes only when it is
            // released past that header's size.
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !mRefreshableView.canScrollVertically(-1)
                    && (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH)) {
                startRefresh(true);
            } else if (dy < -slop && !mRefreshableView.canScrollVertically(1)
                    && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH)) {
                startRefresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
