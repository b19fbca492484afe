/*
 * Horizontal step indicator drawn on a plain View: one dot per label, evenly spaced and joined by
 * lines, with each label under its dot. The setters only store values and return this for
 * chaining. drawView then requests layout and a redraw, and onDraw colours each part by comparing
 * its index with completedPosition.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤条：一排圆点由横线相连，圆点下方是步骤名称；completedPosition及之前的步骤用进度色显示
 */
public class StepsView extends View {

    private String[] labels = new String[0];
    private int barColor = Color.LTGRAY;
    private int progressColor = Color.GREEN;
    private int labelColor = Color.DKGRAY;
    /**
     * -1 means no step is done, so every part uses the bar colour.
     */
    private int completedPosition = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepsView(Context context) {
        super(context);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setBarColorIndicator(int color) {
        this.barColor = color;
        return this;
    }

    public StepsView setProgressColorIndicator(int color) {
        this.progressColor = color;
        return this;
    }

    public StepsView setLabelColorIndicator(int color) {
        this.labelColor = color;
        return this;
    }

    public StepsView setCompletedPosition(int position) {
        this.completedPosition = position;
        return this;
    }

    /**
     * 按当前设置重新绘制
     */
    public void drawView() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Height defaults to 56dp, enough for the dot row and the label line below it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = labels.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        float cy = 12 * density;
        // Each step gets an equal cell with its dot in the middle: width 400 and 4 labels give
        // centres at 50, 150, 250 and 350.
        float cell = (float) getWidth() / count;
        mPaint.setStrokeWidth(2 * density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = cell * i + cell / 2;
            if (i < count - 1) {
                mPaint.setColor(i < completedPosition ? progressColor : barColor);
                canvas.drawLine(cx, cy, cx + cell, cy, mPaint);
            }
            mPaint.setColor(i <= completedPosition ? progressColor : barColor);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // Labels of pending steps share the bar colour, so they look muted next to completed
            // ones.
            mPaint.setColor(i <= completedPosition ? labelColor : barColor);
            canvas.drawText(labels[i], cx, cy + radius + 20 * density, mPaint);
        }
    }
}
