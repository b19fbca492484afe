/*
 * Dark translucent overlay that recedes downward from its top edge as an upload progresses,
 * covering only the part not yet done.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片上传进度：盖在图片上的半透明遮罩，从上往下按已上传的比例退去
 */
public class RectProgressView extends View {

    private long maxLenth = 1;
    /**
     * Starts equal to maxLenth, so nothing is drawn until progress is set.
     */
    private long current = 1;
    private Paint mPaint = new Paint();

    public RectProgressView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#99000000"));
    }

    public RectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * 总长度(如文件字节数)
     */
    public void setMaxLenth(long maxLenth) {
        this.maxLenth = maxLenth > 0 ? maxLenth : 1;
        invalidate();
    }

    /**
     * 已完成的长度，遮罩随之变矮
     */
    public void upDataHeight(long current) {
        // Clamped to 0..maxLenth so the overlay never starts above the top or turns inverted.
        this.current = Math.max(0, Math.min(current, maxLenth));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float done = (float) current / maxLenth;
        // Covers from done * height down to the bottom; max 200, current 50 and height 400 leave
        // the lower 300px covered.
        canvas.drawRect(0, getHeight() * done, getWidth(), getHeight(), mPaint);
    }
}
