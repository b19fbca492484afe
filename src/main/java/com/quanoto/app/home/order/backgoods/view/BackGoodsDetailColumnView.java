/*
 * Row view that reads a left label text and a right-side color from XML attributes at
 * construction. No child is added until initView is called. initView appends a 14 sp TextView in
 * color_999999 that holds the label, with a 10 dp left margin and an 11 dp top margin.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.utils.DensityUtil;

/**
 * 退货详情栏目
 * <p/>
 * 申请详情
 *
 */
public class BackGoodsDetailColumnView extends LinearLayout {

    private CharSequence mLeftString;
    private int mRightColor;

    public BackGoodsDetailColumnView(Context context) {
        this(context, null);
    }

    public BackGoodsDetailColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackGoodsDetailColumnView);
        // Attribute index 0 of the styleable supplies the label text; the label is null if the
        // attribute is not set.
        mLeftString = typedArray.getText(0);
        // Index 4 supplies the right color, which defaults to color_333333; initView does not read
        // it.
        mRightColor = typedArray.getColor(4, getResources().getColor(R.color.color_333333));
    }

    public void initView(Context context) {
        TextView leftView = new TextView(context);
        ColorStateList csl = context.getResources().getColorStateList(R.color.color_999999);
        // The color is applied only when the lookup returned a list.
        if (csl != null) {
            leftView.setTextColor(csl);
        }
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftView.setText(mLeftString);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context,10),DensityUtil.dip2px(context,11),0,0);

        addView(leftView, layoutParams);
    }

}
