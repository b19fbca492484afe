/*
 * A LinearLayout that, on each touch event it dispatches, tells its parent it may intercept
 * touches again before normal dispatch runs.
 */
package com.quanoto.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MapLinearLayout extends LinearLayout {
	public MapLinearLayout(Context context) {
		super(context);
	}

	public MapLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public MapLinearLayout(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 允许父控件拦截触摸事件
		ViewGroup parent = (ViewGroup) (MapLinearLayout.this.getParent());
		// The parent must be a ViewGroup for the cast; passing false clears an earlier disallow
		// request, so a scrolling parent can still take the gesture.
		parent.requestDisallowInterceptTouchEvent(false);
		return super.dispatchTouchEvent(ev);
	}
	
	
}
