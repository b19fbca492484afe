/*
 * Shows a paged, pull-to-refresh list of activity coupons for the coupon tag passed in the
 * fragment arguments. initViewsAndEvents wires the list and adapter and fires the first request.
 * Each successful response appends its page to the shared list, hands the whole list to the
 * adapter and advances pageNum. Pull-down, the adapter's refresh click and the base class's
 * network retry all go through initial, which resets paging and clears the list. Pull-up only asks
 * for the next page.
 */
package com.quanoto.app.home.marketing.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.adapter.GiftCenterAdapter;
import com.quanoto.app.home.marketing.bean.ActivityCoupon;
import com.quanoto.app.home.marketing.bean.Coupon;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ToolsUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GiftCenterFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2,GiftCenterAdapter.DialogClickListener {
	private PullToRefreshListView listView;
	private GiftCenterAdapter mAdapter;
	/**
	 * Next page to request, starting at 1; it is raised only after a page that actually returned
	 * coupons.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private CustomProgressDialog progressDialog;
	private String type;
	/**
	 * Coupons accumulated across pages; this same instance is handed to the adapter on every
	 * update.
	 */
	private List<Coupon> list = new ArrayList<Coupon>();
	private RelativeLayout rl_content;
	private TextView tv_no_ticket;


	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {

	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.gift_center_fragment;
	}

	@Override
	protected void initViewsAndEvents() {

		type = getArguments().getString("type");
		list.clear();
		listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		tv_no_ticket = (TextView) view.findViewById(R.id.tv_no_ticket);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		mAdapter = new GiftCenterAdapter(getActivity());
		mAdapter.setDialogClickListener(this);
		listView.setAdapter(mAdapter);
		setNetViewGroup(rl_content);
		setNetViewGroupGone();
		// The first page is fetched right here, since loadData does nothing.
		requestData(type);

	}

	@Override
	protected void loadData() {

	}

	private void requestData(String type) {
		if (!NetUtil.isNetworkConnected(getActivity())) {
			tv_no_ticket.setVisibility(View.GONE);
			// With no connection no request is sent, and the empty-list label is hidden so only
			// the base class's network-failure view shows.
			netStateFail(1,listView);
		} else {
			if (progressDialog == null) {
				progressDialog = new CustomProgressDialog(getActivity(), "正在加载中...");
			}
			progressDialog.show();
			String url = InterfaceMethod.MARKETING_QUERY_ACTIVITY_COUPONS;
			RequestParams params = new RequestParams();
			params.add("couponTag", type);
			params.add("pageNum", pageNum + "");
			params.add("pageSize", pageSize + "");
			HttpUtil.get(url, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int i, Header[] headers, String s) {
					// The response can arrive after the fragment has detached; getActivity() is
					// then null and the result is dropped.
					if (getActivity() != null) {
						progressDialog.dismiss();
						if (listView.isRefreshing()) {
							listView.onRefreshComplete();
						}
						ActivityCoupon coupon = ParserUtils.parser(s, ActivityCoupon.class);
						netStateSuccess(listView);
						if (coupon != null) {
							// Any non-empty page counts as progress whatever its size: page 1
							// returning 10 coupons moves pageNum to 2.
							if (coupon.data != null && coupon.data.size() > 0) {
								list.addAll(coupon.data);
								mAdapter.setData(list);
								pageNum++;
							} else {
								// An empty page after the first means the end was reached, so
								// pull-up is switched off until initial sets the mode back to
								// BOTH; an empty first page only shows a toast.
								if (pageNum > 1) {
									ToolsUtil.showToast(getActivity(), "没有更多了~");
									listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								}else{
									ToolsUtil.showToast(getActivity(), "没有可用优惠券...");
								}

							}

						}
						// The label follows the accumulated list rather than this page, so it also
						// shows when parsing fails and nothing was loaded earlier.
						if (list == null || list.size() == 0) {
							tv_no_ticket.setVisibility(View.VISIBLE);
						}else{
							tv_no_ticket.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
					if (getActivity() != null) {
						progressDialog.dismiss();
						if (listView.isRefreshing()) {
							listView.onRefreshComplete();
						}
						ErrorMessageUtils.taostErrorMessage(getActivity(), s, "获取数据失败");
					}

				}
			});
		}
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		initial();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		requestData(type);
	}

	@Override
	public void clickRefresh() {
		initial();
	}

	/**
	 * Resets to page 1, restores both pull directions and clears the adapter before reloading, so
	 * rows from old pages never mix with the new first page.
	 */
	public void initial() {
		pageNum = 1;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		list.clear();
		mAdapter.setData(list);
		requestData(type);
	}

	@Override
	protected void refreshNet() {
		initial();
	}
}
