/*
 * Adds nothing to FlowLayout; only the two constructors are declared, so it can be made in code or
 * inflated from XML.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签容器，排列方式同 FlowLayout
 */
public class AutoNextLineView extends FlowLayout {

    public AutoNextLineView(Context context) {
        super(context);
    }

    public AutoNextLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
