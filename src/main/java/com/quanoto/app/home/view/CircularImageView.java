/*
 * Shows its image clipped to a circle. Each draw rebuilds the clip path from the current size
 * before letting ImageView draw inside it.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按View中心的内切圆裁剪显示
 */
public class CircularImageView extends ImageView {

    private Path mClip = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // Rebuilt on each draw so size changes are picked up. Example: 100x60 gives a centre of
        // (50,30) and a radius of 30.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save and restore keep the clip from affecting anything drawn on this canvas after
        // the image.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
