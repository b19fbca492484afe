/*
 * Stand-in for the Android support library's GridLayoutManager (recyclerview-v7), written from the
 * app's callers: tells its RecyclerView to lay the items out in rows of spanCount equal cells.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = Math.max(1, spanCount);
    }
}
