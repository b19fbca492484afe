/*
 * Adds one styled title TextView to itself at construction, taking its text from the first
 * attribute of the BackGoodsDetailShrinkView styleable. expressView removes that title and addView
 * puts it back. The same TextView and layout params are kept in fields, so putting the title back
 * restores its original margins.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.DensityUtil;

/**
 * 退货售后订单详情的自定义view，可以展开和合起的view
 */

public class BackGoodsDetailShrinkView extends LinearLayout {
    private TextView mTittleView;
    /**
     * Kept so that re-adding the title reuses the margins set in initView.
     */
    private LayoutParams mLayoutParams;
    private CharSequence mTittleString;

    public BackGoodsDetailShrinkView(Context context) {
        this(context, null);
    }

    public BackGoodsDetailShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BackGoodsDetailShrinkView);
        // Index 0 is the first attribute in the styleable. With no attrs the text is null and the
        // title shows empty.
        mTittleString = a.getText(0);
        initView(context);
    }

    public void initView(Context context) {
        TextView tittle = new TextView(context);
        ColorStateList color = context.getResources().getColorStateList(R.color.color_333333);
        // The null check keeps the TextView's default color if the lookup returns null.
        if (color != null) {
            tittle.setTextColor(color);
        }
        tittle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tittle.setText(mTittleString);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 15), 0, 0);
        mTittleView = tittle;
        mLayoutParams = layoutParams;
        addView(mTittleView, mLayoutParams);
    }

    public void expressView() {
        removeView(mTittleView);
        invalidate();
    }


    /**
     * Call this only after expressView. Adding a view that already has a parent throws
     * IllegalStateException.
     */
    public void addView() {
        addView(mTittleView, mLayoutParams);
        invalidate();
    }

}
