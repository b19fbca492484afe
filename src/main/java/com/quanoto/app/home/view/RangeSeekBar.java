/*
 * Two-thumb range selector drawn on a plain View. Values are held as doubles between min and max.
 * Touch positions become values snapped to step, and values go back to the caller's Number type
 * based on the type of the minimum passed to setRangeValues. onDraw maps both selected values to x
 * positions on a track inset by one thumb radius at each end, and prints each value above its
 * thumb.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条：在[最小值, 最大值]之间按步长选一段区间，滑块上方显示所选的值
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Only its runtime type is used: it decides whether toT returns Integer, Long, Float or
     * Double.
     */
    private T absoluteMin;
    private double min = 0, max = 100, step = 1;
    /**
     * Every setter and the touch handling keep min <= selectedMin <= selectedMax <= max.
     */
    private double selectedMin = 0, selectedMax = 100;
    /** 正在拖动的滑块：0无，1左，2右 */
    private int pressedThumb;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public RangeSeekBar(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * 设置取值范围和步长，选中区间重置为整个范围
     */
    public void setRangeValues(T minValue, T maxValue, T stepValue) {
        absoluteMin = minValue;
        min = minValue.doubleValue();
        max = maxValue.doubleValue();
        // A step of 0 or less falls back to 1, which keeps the division in xToValue finite.
        step = stepValue.doubleValue() > 0 ? stepValue.doubleValue() : 1;
        selectedMin = min;
        selectedMax = max;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Clamped between min and the current upper value so the two never cross; with the maximum
        // selected at 40, asking for 60 gives 40.
        selectedMin = Math.max(min, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(max, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    /**
     * Integer and Long round to the nearest whole number, Float narrows, and any other Number type
     * comes back as Double.
     */
    @SuppressWarnings("unchecked")
    private T toT(double value) {
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMin instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMin instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float radius() {
        return 10 * density;
    }

    private float valueToX(double value) {
        float r = radius();
        // Maps min to x = radius and max to width - radius; when max equals min every value sits
        // at the left end.
        return (float) (r + (getWidth() - 2 * r) * (max > min ? (value - min) / (max - min) : 0));
    }

    private double xToValue(float x) {
        float r = radius();
        // Positions outside the track clamp to its ends; width 300 and radius 10 give a 280px
        // track, so x 150 is ratio 0.5.
        double ratio = Math.max(0, Math.min(1, (x - r) / (getWidth() - 2 * r)));
        // Snaps to the nearest step counted from min: range 0..100, step 10 and ratio 0.5 give
        // round(5) * 10 = 50.
        double value = min + Math.round(ratio * (max - min) / step) * step;
        // Needed when step does not divide the range: 0..95 with step 10 at ratio 1 gives 100,
        // which is clamped to 95.
        return Math.min(max, value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent offers; height defaults to 50dp, limited by the parent's
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits at two thirds of the height, leaving the upper part for the value labels.
        float cy = getHeight() * 2 / 3f;
        float left = valueToX(selectedMin), right = valueToX(selectedMax);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(radius(), cy, getWidth() - radius(), cy, mPaint);
        mPaint.setColor(Color.parseColor("#ff6600"));
        canvas.drawLine(left, cy, right, cy, mPaint);
        canvas.drawCircle(left, cy, radius(), mPaint);
        canvas.drawCircle(right, cy, radius(), mPaint);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#666666"));
        float textY = cy - radius() - 4 * density;
        canvas.drawText(String.valueOf(getSelectedMinValue()), left, textY, mPaint);
        canvas.drawText(String.valueOf(getSelectedMaxValue()), right, textY, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时选离手指近的滑块
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? 1 : 2;
                // The nearest thumb is chosen with ties going to the left; when both thumbs
                // overlap the distances always tie, so the side of the press picks instead, which
                // lets the pair be pulled apart in either direction.
                if (selectedMin == selectedMax) {
                    pressedThumb = x < valueToX(selectedMin) ? 1 : 2;
                }
                // Stops a scrolling parent from taking over the drag while a thumb is being moved.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: 按下处即为新位置
            case MotionEvent.ACTION_MOVE:
                double value = xToValue(x);
                if (pressedThumb == 1) {
                    // A thumb dragged past the other stops at it rather than swapping roles.
                    selectedMin = Math.min(value, selectedMax);
                } else if (pressedThumb == 2) {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                break;
        }
        // Consumes every event while enabled, so the later MOVE and UP of the gesture arrive here.
        return true;
    }
}
