/*
 * RecyclerView subclass that adds no behavior; its three constructors pass straight to
 * RecyclerView, so it can be created in code or from XML with attributes and a style.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoRecycleView extends RecyclerView {
    public AutoRecycleView(Context context) {
        super(context);
    }

    public AutoRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
