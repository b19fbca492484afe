/*
 * Two-state switch drawn on a plain View: a pill-shaped track with a white knob at the left when
 * off and at the right when on. A click flips the state through setOpened, which also triggers the
 * redraw.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击在开、关之间切换，开时底色为绿色、圆钮在右
 */
public class SwitchButton extends View implements View.OnClickListener {

    private boolean opened;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        setOpened(!opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 30 dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(opened ? Color.parseColor("#4cd864") : Color.parseColor("#dddddd"));
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob's centre sits one radius from the active end, and the knob is 2px smaller than
        // the half-height, leaving a thin ring of track colour around it.
        canvas.drawCircle(opened ? w - r : r, r, r - 2, mPaint);
    }
}
