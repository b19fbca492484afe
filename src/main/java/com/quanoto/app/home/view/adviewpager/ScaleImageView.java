/*
 * Sizes an ImageView from its image's aspect ratio when the width is fixed and the height is free.
 * The height becomes the width times the drawable's intrinsic height over its intrinsic width,
 * capped by any AT_MOST limit. In every other case measuring falls back to ImageView's own rules.
 */
package com.quanoto.app.home.view.adviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度确定、高度不定时按图片宽高比算出高度的ImageView
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates. An exact width of 600 with a 400x300 image gives 600*300/400
            // = 450, and under an AT_MOST of 400 the next step lowers it to 400.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
