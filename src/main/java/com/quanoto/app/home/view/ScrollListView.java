/*
 * Subclass of AutoListView that adds nothing beyond the two standard view constructors.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView里的ListView，高度展开，同 AutoListView
 */
public class ScrollListView extends AutoListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
