/*
 * A ScrollView whose measured height is capped at hei density-independent pixels once setHei is
 * called; while hei is zero it measures like a plain ScrollView.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.quanoto.app.home.utils.UIUtil;

public class MaxHeighScrollView extends ScrollView {

	int hei;

	public MaxHeighScrollView(Context context) {
		super(context);
	}

	public MaxHeighScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxHeighScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setHei(int hei)
	{
		this.hei = hei;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measure normally first, then measure again with an exact height only if the result is
		// taller than the cap; e.g. if dip2px turns hei 200 into 400 px and content measures 600
		// px, the view ends up exactly 400 px tall.
		if (hei != 0&&this.getMeasuredHeight() > UIUtil.dip2px(getContext(), hei)) {
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(getContext(), hei), View.MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
