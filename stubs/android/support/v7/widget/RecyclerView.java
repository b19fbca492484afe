/*
 * Stand-in for the Android support library's RecyclerView (recyclerview-v7), written from the app's
 * callers: it creates and binds a view holder for every item of its adapter, in item order as its
 * children, and lays them out in a list (vertical or horizontal) or a vertical grid, as its layout
 * manager says, with the offsets its item decorations give. notifyDataSetChanged binds them again.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public static final long NO_ID = -1;

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : mRecyclerViews) {
                rv.bindItems();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
        int mOrientation = LinearLayoutManager.VERTICAL;
        int mSpanCount = 1;
        int mPendingPosition = -1;
        int mPendingOffset;

        void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
    }

    public static class State {
    }

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private boolean mHasFixedSize;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private final State mState = new State();
    private int mContentSize;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        for (ViewHolder holder : mHolders) {
            removeView(holder.itemView);
        }
        mHolders.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        bindItems();
    }

    public void scrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.mPendingPosition = position;
            mLayout.mPendingOffset = 0;
            requestLayout();
        }
    }

    /** One holder per item, created as needed, each (re)bound to its position. */
    @SuppressWarnings("unchecked")
    void bindItems() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            removeView(mHolders.remove(mHolders.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == mHolders.size()) {
                ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
                mHolders.add(holder);
                addView(holder.itemView);
            }
            mAdapter.onBindViewHolder(mHolders.get(i), i);
        }
        requestLayout();
    }

    private boolean isVertical() {
        return mLayout == null || mLayout.mOrientation == LinearLayoutManager.VERTICAL;
    }

    private Rect insets(View child) {
        Rect all = new Rect();
        Rect r = new Rect();
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        all.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        for (ItemDecoration decor : mItemDecorations) {
            decor.getItemOffsets(r, child, this, mState);
            all.left += r.left;
            all.top += r.top;
            all.right += r.right;
            all.bottom += r.bottom;
        }
        return all;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = mLayout == null ? 1 : mLayout.mSpanCount;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cellSpec = span == 1 ? crossSpec
                : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect in = insets(child);
            LayoutParams lp = child.getLayoutParams();
            int crossUsed = (span == 1 ? crossPad : 0) + (vertical ? in.left + in.right : in.top + in.bottom);
            int cs = getChildMeasureSpec(cellSpec, crossUsed, vertical ? lp.width : lp.height);
            int ms = getChildMeasureSpec(unspecified, 0, vertical ? lp.height : lp.width);
            child.measure(vertical ? cs : ms, vertical ? ms : cs);
            maxCross = Math.max(maxCross, vertical ? child.getMeasuredWidth() + in.left + in.right
                    : child.getMeasuredHeight() + in.top + in.bottom);
        }
        int cross = maxCross * span + crossPad;
        int main = arrange(false);
        setMeasuredDimension(resolveSize(vertical ? cross : main, widthSpec), resolveSize(vertical ? main : cross, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContentSize = arrange(true);
        if (mLayout != null && mLayout.mPendingPosition >= 0) {
            boolean vertical = isVertical();
            int pos = Math.min(mLayout.mPendingPosition, getChildCount() - 1);
            int target = 0;
            if (pos >= 0) {
                View child = getChildAt(pos);
                target = vertical ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft();
                target -= mLayout.mPendingOffset;
            }
            int max = Math.max(0, mContentSize - (vertical ? b - t : r - l));
            target = Math.max(0, Math.min(target, max));
            scrollTo(vertical ? 0 : target, vertical ? target : 0);
            mLayout.mPendingPosition = -1;
        }
    }

    /** Walks the children in order, placing them if asked; returns the content's extent along the list. */
    private int arrange(boolean layout) {
        boolean vertical = isVertical();
        int span = mLayout == null ? 1 : mLayout.mSpanCount;
        int cell = vertical ? (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / span
                : (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / span;
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int line = 0;
        int col = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (col == span) {
                main += line;
                line = 0;
                col = 0;
            }
            Rect in = insets(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (layout) {
                int left = vertical ? getPaddingLeft() + col * cell + in.left : main + in.left;
                int top = vertical ? main + in.top : getPaddingTop() + col * cell + in.top;
                child.layout(left, top, left + w, top + h);
            }
            line = Math.max(line, vertical ? in.top + h + in.bottom : in.left + w + in.right);
            col++;
        }
        return main + line + (vertical ? getPaddingBottom() : getPaddingRight());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
