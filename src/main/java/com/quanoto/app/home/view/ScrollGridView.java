/*
 * Subclass of AutoGridView that adds nothing beyond the two standard view constructors.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView里的GridView，高度展开，同 AutoGridView
 */
public class ScrollGridView extends AutoGridView {

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
