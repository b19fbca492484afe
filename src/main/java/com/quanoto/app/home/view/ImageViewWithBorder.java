/*
 * Draws the image, then a light grey rectangle just inside the view's edges as a border.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带一圈细灰边框的图片
 */
public class ImageViewWithBorder extends ImageView {

    private Paint mPaint = new Paint();

    public ImageViewWithBorder(Context context) {
        super(context);
        init();
    }

    public ImageViewWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        // One dp wide, but never under 1px on low-density screens.
        mPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view. Example: width 2 gives a rect from 1 to getWidth() - 1.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
