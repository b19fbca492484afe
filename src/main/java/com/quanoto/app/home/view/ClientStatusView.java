/*
 * Draws a row or column of step markers, one per label in the status array, and highlights the
 * steps up to the index held in current. A zero orientation gives a horizontal strip with labels
 * above the markers and prefixed labels below reached steps, and any other value gives a vertical
 * list with labels to the right. init turns dimension and color resources into pixel sizes and
 * paints, onMeasure sizes the view from those sizes, and draw places every shape with the same
 * per-step offset. Call setStatus and the orientation setter before layout, because none of the
 * setters call invalidate or requestLayout.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.UIUtil;

public class ClientStatusView extends View {

    private int type = 0;
    private int outR = 25;
    private int innerR = 15;
    private int distance = 140;
    private int lineHeigh = 8;
    private int padding = 25;
    private int textSize = 35;
    private int textPadding = 20;
    /**
     * Index of the current step. setCurrentFlow and setCurrentStuts set it, and setBottomStatus
     * sets it to a count. draw compares every step index against it.
     */
    private int current = 0;
    float autoDx;
    boolean autoScroll = false;
    /**
     * Zero selects the horizontal layout in both onMeasure and draw, and any other value selects
     * the vertical one.
     */
    private int orentaion = 0;
    private Paint orangeStrokePaint;
    private Paint orangeFillPaint;
    private Paint grayPaint;
    private String[] status;
    private String[] bottomStauts;
    int orangeColor;
    int greyColor;
    int textColor;

    /**
     * Width the horizontal strip would need with the present distance. onMeasure stores it to
     * decide whether distance must shrink.
     */
    int contentWidth;
    int doneWidth;

    public ClientStatusView(Context context) {
        super(context);
        init();
    }

    public ClientStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClientStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets current to the number of labels, so with three labels current becomes 3 and horizontal
     * steps 0 to 3 draw as reached.
     */
    public void setBottomStatus(String[] bottomStatus) {
        bottomStauts = bottomStatus;
        current = bottomStatus.length;
    }

    private void init() {
        // These resource values replace the field defaults. getDimensionPixelOffset truncates to
        // whole pixels, while getDimensionPixelSize rounds the text size.
        outR = getResources().getDimensionPixelOffset(R.dimen.status_view_outr);
        innerR = getResources().getDimensionPixelOffset(R.dimen.status_view_innerr);
        textSize = getResources().getDimensionPixelSize(R.dimen.status_textsize);
        distance = getResources().getDimensionPixelOffset(R.dimen.status_view_distance);
        lineHeigh = getResources().getDimensionPixelOffset(R.dimen.status_view_lineheigh);
        padding = getResources().getDimensionPixelOffset(R.dimen.status_padding);
        textPadding = getResources().getDimensionPixelOffset(R.dimen.status_textpadding);
        orangeStrokePaint = new Paint();
        orangeStrokePaint.setColor(getResources().getColor(R.color.orange));
        orangeStrokePaint.setAntiAlias(true);
        orangeStrokePaint.setStrokeWidth(4);
        orangeStrokePaint.setStyle(Paint.Style.STROKE);
        orangeFillPaint = new Paint();
        orangeFillPaint.setAntiAlias(true);
        orangeFillPaint.setColor(getResources().getColor(R.color.orange));
        orangeFillPaint.setStyle(Paint.Style.FILL);
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        // grayPaint draws both the connecting bars and the text, so draw sets its color before
        // each use. Its text size is set once here, and every measureText call depends on it.
        grayPaint.setTextSize(textSize);
        orangeColor = getResources().getColor(R.color.orange);
        greyColor = getResources().getColor(R.color.color_cccccc);
        // textColor and orangeColor come from the same color resource, so the current step's label
        // and the other labels draw in the same color.
        textColor = getResources().getColor(R.color.orange);
    }

    public void setOrentaion(int orentation) {
        orentaion = orentation;
    }

    public void setCurrentStuts(int current) {
        this.current = current;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    /**
     * Finds the first label equal to flow and makes its index current. A null status, an empty
     * flow or a label that matches nothing leaves current unchanged.
     */
    public void setCurrentFlow(String flow) {

        if (status == null || TextUtils.isEmpty(flow)) {
            return;
        }

        for (int i = 0; i < status.length; i++) {
            if (flow.equals(status[i])) {
                setCurrentStuts(i);
                return;
            }
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Custom shapes are painted after super.draw, so they sit on top of the background.
        super.draw(canvas);
        if (status != null) {
            if (orentaion == 0) {
                for (int i = 0; i < status.length; i++) {
                    if (i != status.length - 1) {
                        // Bar i joins step i to step i + 1 and is orange only when i < current.
                        // With current 2, bars 0 and 1 are orange and bar 2 is grey.
                        if (i <= current - 1) {
                            grayPaint.setColor(orangeColor);
                        } else {
                            grayPaint.setColor(greyColor);
                        }
                        // Step i starts at padding + i * (2 * outR + distance). With padding 25,
                        // outR 25 and distance 140, bar 0 spans x 75 to 215, the gap between
                        // circle 0 (center 50) and circle 1 (center 240). The bar is lineHeigh
                        // thick and centered on the circle row, which sits below the top label
                        // line.
                        canvas.drawRect(padding + 2 * outR + 2 * outR * i + distance * i, padding + textPadding + textSize + outR - lineHeigh / 2, padding + 2 * outR + 2 * outR * i + distance + distance * i, padding + outR + textPadding + textSize + lineHeigh / 2, grayPaint);
                    }
                    // Reached steps, including the current one, get a filled inner dot of radius
                    // innerR. The outer ring is drawn for every step.
                    if (i <= current) {
                        canvas.drawCircle(padding + outR + 2 * outR * i + distance * i, padding + outR + textPadding + textSize, innerR, orangeFillPaint);
                    }
                    canvas.drawCircle(padding + outR + 2 * outR * i + distance * i, padding + outR + textPadding + textSize, outR, orangeStrokePaint);
                    String text = status[i];
                    // The width is measured before the color changes, because color does not
                    // affect measureText.
                    int width = (int) grayPaint.measureText(text);
                    if (i == current) {
                        grayPaint.setColor(orangeColor);
                    } else {
                        grayPaint.setColor(textColor);
                    }

                    if (i <= current) {
                        // Only reached steps get this second label, which is the step text with a
                        // fixed one-character prefix. It is centered on the marker on a baseline
                        // below the circles, inside the height reserved in onMeasure.
                        String text1 = "已" + text;
                        int width1 = (int) grayPaint.measureText(text1);
                        canvas.drawText("已" + text, padding + outR + 2 * outR * i + distance * i - width1 / 2, padding + 2 * outR + 2 * textSize + 2 * textPadding, grayPaint);
                    }
                    // The top label is centered horizontally on its marker, and its baseline is
                    // textSize + padding from the top.
                    canvas.drawText(text, padding + outR + 2 * outR * i + distance * i - width / 2, textSize + padding, grayPaint);
                }
            } else {
                for (int i = 0; i < status.length; i++) {
                    if (i != status.length - 1) {
                        // In vertical mode a bar is grey only when i < current - 1, and every
                        // other bar is orange.
                        if (i < current - 1) {
                            grayPaint.setColor(greyColor);
                        } else {
                            grayPaint.setColor(orangeColor);
                        }
                        canvas.drawRect(padding + outR - lineHeigh / 2, padding + 2 * outR + 2 * outR * i + distance * i, padding + outR + lineHeigh / 2, padding + 2 * outR + 2 * outR * i + distance + distance * i, grayPaint);
                    }
                    // Steps before current draw as a thin ring of radius innerR. The current and
                    // later steps draw as a filled circle of radius outR.
                    if (i < current) {
                        canvas.drawCircle(padding + outR, padding + outR + 2 * outR * i + distance * i, innerR, orangeStrokePaint);
                    } else {
                        canvas.drawCircle(padding + outR, padding + outR + 2 * outR * i + distance * i, outR, orangeFillPaint);
                    }
                    String text = status[i];
                    int i1 = (int) grayPaint.measureText(text);
                    if (i < current) {
                        grayPaint.setColor(greyColor);
                    } else {
                        grayPaint.setColor(orangeColor);
                    }
                    // The text starts just right of the marker column. Its baseline is the marker
                    // center plus half the text size, raised by 3 dp, which roughly centers the
                    // text on the circle.
                    canvas.drawText(text, padding + 2 * outR + textPadding, padding + outR + 2 * outR * i + distance * i + textSize / 2 - UIUtil.dip2px(getContext(), 3), grayPaint);
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (status == null) {
            // With no labels the view falls back to the default measurement from the layout
            // params.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (orentaion == 0) {
            int width = 0;
            // The fixed height holds the top label, the circles and the bottom label. With padding
            // 25, textSize 35, textPadding 20 and outR 25 it is 210 px.
            int heigh = padding * 2 + textSize * 2 + textPadding * 2 + outR * 2;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heigh, MeasureSpec.EXACTLY));
            contentWidth = padding * 2 + 2 * outR * status.length + distance * (status.length - 1);
            width = getMeasuredWidth();
            Log.i("aaa", "width: " + width);
            // The width comes from the parent and is only checked here. When the strip does not
            // fit, distance shrinks so the steps fill the width exactly: 4 labels at width 600
            // with outR 25 and padding 25 give (600 - 200 - 50) / 3 = 116. The field keeps the
            // smaller value, so distance never grows back on a later, wider measure.
            if (contentWidth >= width) {
                distance = (width - 2 * outR * status.length - padding * 2) / (status.length - 1);
            }
        } else {
            int wi = 0;
            int heigh = 0;

            for (int i = 0; i < status.length; i++) {
                String text = status[i];
                int temp = (int) grayPaint.measureText(text);
                if (wi < temp) {
                    wi = temp;
                }
            }
            // The vertical width is the left padding, the marker diameter, the text gap and the
            // widest label measured with grayPaint. No padding is added on the right.
            wi = padding + 2 * outR + textPadding + wi;
            // The height is n circles plus n - 1 gaps plus padding on both ends. With 3 labels,
            // outR 25, distance 140 and padding 25 it is 150 + 280 + 50 = 480.
            heigh = 2 * outR * status.length + distance * (status.length - 1) + padding * 2;
            super.onMeasure(MeasureSpec.makeMeasureSpec(wi, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heigh, MeasureSpec.EXACTLY));
        }
    }
}
