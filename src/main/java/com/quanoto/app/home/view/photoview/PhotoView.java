/*
 * Shows an image with pinch zoom and one-finger panning through three matrices. baseMatrix fits
 * the whole drawable centred in the view, suppMatrix holds the user's zoom and pan on top of it,
 * and drawMatrix is their product handed to the ImageView. resetMatrix rebuilds the fit and drops
 * the user's changes whenever the drawable or the view size changes. Gestures only touch
 * suppMatrix and then call applyMatrix.
 */
package com.quanoto.app.home.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放查看的图片：初始完整居中显示，双指缩放(1到3倍)，放大后单指拖动
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private Matrix baseMatrix = new Matrix();
    /**
     * Its x scale is the zoom relative to the fitted image; onScale keeps it within 1 to
     * MAX_SCALE.
     */
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    private float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the resulting scale stays in range. At scale 2 a pinch factor
                // of 2 becomes min(2, 3/2) = 1.5, ending at 3; at 1.2 a factor of 0.5 becomes
                // max(1/1.2, 0.5) ≈ 0.83, ending at 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        resetMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * 图片完整居中显示，取消缩放
     */
    private void resetMatrix() {
        // 父类构造时可能先调用setImageDrawable，此时矩阵还没创建
        if (suppMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Before layout the width is 0, so the fit stays identity; onSizeChanged calls this again
        // once the size is known.
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed in and not pinching. lastX and lastY still update, so a
                // later drag starts from the current finger position.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && getScale() > 1f) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger lifts, the tracked point moves to a finger that stays, so the next
                // move does not jump. Lifting pointer 0 keeps pointer 1; lifting any other keeps
                // pointer 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            }
        }
        // Returning true on ACTION_DOWN is what keeps the rest of the gesture coming to this view.
        return true;
    }
}
