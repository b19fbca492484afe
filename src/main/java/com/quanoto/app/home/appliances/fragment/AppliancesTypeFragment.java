/*
 * Loads an appliance type list from an HTTP endpoint chosen by the int argument and shows it in a
 * pull-to-refresh list. initViewsAndEvents picks the endpoint and the adapter mode, then shows a
 * progress dialog. loadData fetches a JSON array, parses it into TypeInfo objects and hands them
 * to the adapter. Pulling down and the net-state retry both call loadData again, and each response
 * path dismisses the progress dialog and ends the refresh animation.
 */
package com.quanoto.app.home.appliances.fragment;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.adapter.AppliancesTypeAdapter;
import com.quanoto.app.home.appliances.bean.TypeInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppliancesTypeFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2 {

	@Bind(R.id.lv_appliance_type)
	PullToRefreshListView listView;
	@Bind(R.id.lin_content)
	LinearLayout lin_content;

	int type = 1;
	int mType;
	String url;
	boolean isRefresh = false;
	AppliancesTypeAdapter adapter;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.appliances_activity_type;
	}

	@Override
	protected void initViewsAndEvents() {
		// A missing argument defaults to 1. Type 1 gives adapter mode 2, URL suffix "4" and popup
		// "popAds15"; type 2 gives mode 4, suffix "3" and "popAds19"; any other value leaves mType
		// at 0 and url null.
		type = getArguments().getInt(Constants.Tag.Int_Tag, 1);
		if (type == 1) {
			mType = 2;
			url = InterfaceMethod.APPLIANCE_TYPE + "4";
			ShowH5diaog.getinstance(getActivity()).showImageDialog("popAds15");
		} else if (type == 2) {
			mType = 4;

			url = InterfaceMethod.APPLIANCE_TYPE + "3";
			ShowH5diaog.getinstance(getActivity()).showImageDialog("popAds19");
		}
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new AppliancesTypeAdapter(getActivity(), mType);
		listView.setAdapter(adapter);

		setNetViewGroup(lin_content);
		setNetViewGroupGone();
		showProgressDialog();
	}

	@Override
	protected void loadData() {
		// With no network, the progress dialog is dismissed and no request is sent.
		if (!isNetAlive(listView)) {
			disMissProgress();
			return;
		}
		HttpUtil.get(url, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
				// Progress and refresh state are reset before the attachment check, so the spinner
				// stops even after the fragment has detached.
				disMissProgress();
				listView.onRefreshComplete();
				if (getActivity() != null) {
					parseAndSetting(response.toString());
					netStateSuccess(listView);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
				disMissProgress();
				listView.onRefreshComplete();
				netStateFail(2, listView);
				// The error toast needs both an attached activity and a JSON error body, while the
				// fail state is set regardless.
				if (getActivity() != null && error != null) {
					ErrorMessageUtils.taostErrorMessage(getActivity(), error.toString(), getString(R.string.network_not_connected));
				}
			}
		});

	}

	/**
	 * fastjson maps each array element to a TypeInfo. The adapter is cleared first only while
	 * isRefresh is set, and the flag is reset after every parse.
	 */
	private void parseAndSetting(String response) {
		List<TypeInfo> arr = new ArrayList<>();
		arr = JSON.parseArray(response.toString(), TypeInfo.class);
		if (isRefresh) {
			adapter.clearData();
		}
		adapter.setData(arr);
		isRefresh = false;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	protected void refreshNet() {
		showProgressDialog();
		loadData();
	}
}
