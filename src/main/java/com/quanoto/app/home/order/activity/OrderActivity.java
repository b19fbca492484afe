/*
 * Minimal activity that only supplies the activity_order layout; its setup and data-loading hooks
 * do nothing.
 */
package com.quanoto.app.home.order.activity;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;

public class OrderActivity extends BaseActivity{
	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_order;
	}

	@Override
	protected void initViewsAndEvents() {
	}

	@Override
	protected void loadData() {

	}
}
