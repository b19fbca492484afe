/*
 * Replaces the children of a FlowLayout with one bordered TextView per tag string, and the
 * inherited layout arranges them.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * 标签云：每个字符串一个带边框的标签，放不下时自动换行
 */
public class TagCloudView extends FlowLayout {

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用新的标签替换原有标签
     */
    public void setTags(List<String> tags) {
        // Old tags are removed first, so a null or empty list leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (6 * density), padV = (int) (2 * density);
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#ff6600"));
            tv.setPadding(padH, padV, padH, padV);
            GradientDrawable border = new GradientDrawable();
            // The border is one dp wide but never thinner than one pixel, because truncating a
            // density below 1 would give 0.
            border.setStroke(Math.max(1, (int) density), Color.parseColor("#ff6600"));
            border.setCornerRadius(2 * density);
            tv.setBackgroundDrawable(border);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The right margin equals the horizontal padding to space tags apart; the top and
            // bottom margins separate rows.
            lp.setMargins(0, padV, padH, padV);
            addView(tv, lp);
        }
    }
}
