/*
 * Hosts a GoodsDetailIntroduce view built from the String argument under Constants.Tag.String_Tag,
 * and pushes new data into that view whenever an event-bus event with code 37 arrives.
 * initViewsAndEvents must run first, because the event handler uses the view it creates.
 */
package com.quanoto.app.home.appliances.fragment;

import android.widget.FrameLayout;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.details.GoodsDetailIntroduce;
import com.quanoto.app.home.config.Constants;
import com.wbtech.ums.UmsAgent;

public class AppliancesIntroduceFragment extends BaseFragment {
	@Bind(R.id.container)
	FrameLayout mContainer;

	GoodsDetailIntroduce gdb;

	String data;

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {
		// Code 37 carries a String payload, and DetailsFragment uses the same code to refresh its
		// own views.
		if (eventCenter.getEvenCode() == 37) {
			data = (String) eventCenter.getData();
			gdb.setData(data);
		}
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.appliances_details_introduce;
	}

	@Override
	protected void initViewsAndEvents() {
		data = getArguments().getString(Constants.Tag.String_Tag);
		gdb = new GoodsDetailIntroduce(getActivity(), data);
		mContainer.addView(gdb);

		UmsAgent.onEvent(getActivity(), "A_BP_XQ_AN_1_0003");

	}

	@Override
	protected void loadData() {
	}
}
