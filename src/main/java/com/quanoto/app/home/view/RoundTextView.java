/*
 * Text view on a translucent dark background whose corner radius always turns the short sides into
 * full semicircles.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端为半圆的半透明底文字(如启动页的"跳过")
 */
public class RoundTextView extends TextView {

    private GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        super(context);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBackground.setColor(Color.parseColor("#80000000"));
        setBackgroundDrawable(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change: a 120 by 40 view gets radius 20, which makes the left
        // and right ends half circles.
        mBackground.setCornerRadius(Math.min(w, h) / 2f);
    }
}
