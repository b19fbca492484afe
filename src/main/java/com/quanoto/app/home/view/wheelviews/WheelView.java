/*
 * Adds nothing to NumberPicker: both constructors pass straight through, so it behaves and is
 * configured exactly as a NumberPicker.
 */
package com.quanoto.app.home.view.wheelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器，基于系统的NumberPicker
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
