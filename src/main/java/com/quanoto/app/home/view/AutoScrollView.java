/*
 * Tracks whether the content sits at its topmost position by updating a public flag on every
 * scroll change, for callers to poll.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that exposes through isReachTop whether its content is scrolled to the very top.
 */
public class AutoScrollView extends ScrollView {

    public boolean isReachTop = true;

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset; 0 or less, including any overscroll, counts as the top.
        // The flag starts true before any scroll happens.
        isReachTop = t <= 0;
    }
}
