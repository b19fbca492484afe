/*
 * Lists the member's coupons for one status, given as the int type argument with default 1, page
 * by page with pull-to-refresh. For type 1 it also offers a field to activate a coupon by
 * redemption code. Loading is driven from onResume through initial, so the list restarts at page 1
 * every time the fragment resumes, while pull-up calls requestData for the next page. Each parsed
 * response also pushes the unused, used and expired totals to the host MyCouponActivity, and a
 * successful activation calls initial to reload.
 */
package com.quanoto.app.home.marketing.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;
import com.quanoto.app.home.marketing.adapter.MyCouponAdapter;
import com.quanoto.app.home.marketing.bean.BindCoupon;
import com.quanoto.app.home.marketing.bean.MemberUserdCoupon;
import com.quanoto.app.home.marketing.bean.UserdCoupon;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ToolsUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2 {
	private RelativeLayout rl_content;
	private LinearLayout ll_active;
	private EditText edit_code;
	private Button btn_active;
	private MyCouponAdapter mAdapter;
	private PullToRefreshListView listView;
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Coupon status sent as couponStatus and passed to the adapter; type 1 also shows the
	 * activation row.
	 */
	private int type;
	private CustomProgressDialog progressDialog;
	private List<MemberUserdCoupon> list = new ArrayList<MemberUserdCoupon>();
	private TextView tv_no_ticket;

	@Override
	public void onResume() {
		super.onResume();
		initial();
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {

	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.my_coupon_fragment;
	}

	@Override
	protected void initViewsAndEvents() {
		type = getArguments().getInt("type", 1);
		rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		ll_active = (LinearLayout) view.findViewById(R.id.ll_active);
		if (type == 1) {
			ll_active.setVisibility(View.VISIBLE);
		} else {
			ll_active.setVisibility(View.GONE);
		}
		edit_code = (EditText) view.findViewById(R.id.edit_input_code);
		btn_active = (Button) view.findViewById(R.id.btn_active);
		btn_active.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A blank or whitespace-only code is rejected locally with a toast, and no request
				// is sent.
				if (TextUtils.isEmpty(edit_code.getText().toString().trim())) {
					ToolsUtil.showToast(getActivity(), "请输入优惠券编码!");
				} else {
					getCouponByCode();
				}

			}
		});
		listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		tv_no_ticket = (TextView) view.findViewById(R.id.tv_no_ticket);
		mAdapter = new MyCouponAdapter(getActivity());
		listView.setAdapter(mAdapter);
		setNetViewGroup(rl_content);
		setNetViewGroupGone();
	}

	@Override
	protected void loadData() {

	}

	public void getCouponByCode() {
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(getActivity(), "加载中...");
		}
		progressDialog.show();
		// The member id and the trimmed, URI-encoded code travel in the query string of a POST
		// that carries no body params.
		String url = InterfaceMethod.MARKETING_BIND_COUPON_BY_CODE + "?memberId=" + AppContext.getInstance().getUserInfo().getUserId() + "&redemptionCode="
				+ Uri.encode(edit_code.getText().toString().trim());
		HttpUtil.post(url, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int i, Header[] headers, String s) {
				if (getActivity() != null) {
					progressDialog.dismiss();
					BindCoupon coupon = ParserUtils.parser(s, BindCoupon.class);
					if (coupon != null) {
						// Only bindFlag 1 counts as activated; any other flag, or a response that
						// fails to parse, shows the failure toast.
						if (coupon.bindFlag == 1) {

							ToolsUtil.showToast(getActivity(), "激活成功!");
							// Reloads from page 1 so the new coupon and the updated tab counts
							// appear.
							initial();
						} else {
							ToolsUtil.showToast(getActivity(), "激活失败!");
						}
					} else {
						ToolsUtil.showToast(getActivity(), "激活失败!");
					}

				}
			}

			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				if (getActivity() != null) {
					progressDialog.dismiss();
					ErrorMessageUtils.taostErrorMessage(getActivity(), s, "获取数据失败");
				}
			}
		});
	}

	private void requestData() {
		// Without a connection the empty label is hidden and the base class's failure view is
		// shown instead of sending a request.
		if (!NetUtil.isNetworkConnected(getActivity())) {
			tv_no_ticket.setVisibility(View.GONE);
			netStateFail(1,listView);
		} else {
			if (progressDialog == null) {
				progressDialog = new CustomProgressDialog(getActivity(), "加载中...");
				progressDialog.show();
			}
			String url = InterfaceMethod.MARKETING_QUERY_USER_COUPONS_ALL;
			RequestParams params = new RequestParams();
			params.add("memberId", AppContext.getInstance().getUserInfo().getUserId());
			params.add("couponStatus", type + "");
			params.add("pageNum", pageNum + "");
			params.add("pageSize", pageSize + "");
			HttpUtil.get(url, params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int i, Header[] headers, String s) {
					if (getActivity() != null) {
						if (listView.isRefreshing()) {
							listView.onRefreshComplete();
						}
						progressDialog.dismiss();
						UserdCoupon coupon = ParserUtils.parser(s, UserdCoupon.class);
						netStateSuccess(listView);
						if (coupon != null) {
							((MyCouponActivity) getActivity()).setTabCount(coupon.unUsedCount, coupon.usedCount, coupon.expiredCount);
						}
						if (coupon != null && coupon.data != null && coupon.data.size() > 0) {
							list.addAll(coupon.data);
							mAdapter.setData(list, type);
							// A full page of exactly pageSize (10) may have more behind it, so
							// pageNum advances. A shorter page, for example 7 items, is the last
							// one, and pull-up is disabled until initial restores BOTH. An empty
							// or unparsed page changes neither pageNum nor the mode.
							if (coupon.data.size() == pageSize) {
								pageNum++;
							} else {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
						// The label reflects the list accumulated across pages, not just the page
						// that arrived.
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
		requestData();
	}

	/**
	 * Shared by pull-down, resume, activation success and network retry. Paging and mode are reset
	 * and the adapter cleared before page 1 is fetched, so fresh results are never appended to
	 * stale rows.
	 */
	public void initial() {
		pageNum = 1;
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		list.clear();
		mAdapter.setData(list, type);
		requestData();
	}
	@Override
	protected void refreshNet() {
		initial();
	}
}
