/*
 * Builds the decoration home screen as a vertical stack of template views made from the server's
 * main data list for the current city, with pull-down refresh. Failure and empty states go through
 * the base class's netState methods, and the progress dialog shown at setup is dismissed by each
 * outcome of loadData. loadData depends on container and scrollView, so initViewsAndEvents must
 * run first. The header buttons open a manager lookup for the city and a search screen.
 */
package com.quanoto.app.home.decoration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.index.bean.TempletInfo;
import com.quanoto.app.home.index.bean.TempletInfos;
import com.quanoto.app.home.index.templetViewHelper.TempletViewHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class DecorationMainFragment extends NetStateBaseFragment implements PullToRefreshBase.OnRefreshListener2 , View.OnClickListener {
	@Bind(R.id.search_icon)
	ImageView search;
	@Bind(R.id.iv_connect)
	ImageView mConnect;
	PullToRefreshScrollView scrollView;
	LinearLayout container;
	TempletViewHelper viewHelper;
	private SimpleCommomTitleView titleView;


	@Override
	protected boolean isBindEventBusHere() {
		// No event-bus registration is asked for, so onBusEventComing is left empty.
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {

	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.decoration_main_fragment_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		// view is the inflated root held by the base class.
		titleView = (SimpleCommomTitleView) view.findViewById(R.id.simple_title);
		titleView.showOrHideView(0,8,0,8,8,8,8,0);
		scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scroll_view);
		// Only pull-from-start refresh is allowed; this screen loads a single page and never
		// pages.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);
		container = (LinearLayout) view.findViewById(R.id.container);
		viewHelper = new TempletViewHelper(getActivity());
		titleView.setTitle("小红帽家装");
		mConnect.setOnClickListener(this);
		search.setOnClickListener(this);
		setNetViewGroup((ViewGroup) view.findViewById(R.id.lin_content));
		// Every path through loadData dismisses this dialog.
		showProgressDialog();
	}

	@Override
	protected void loadData() {
		// The offline state appears only when nothing is on screen yet; if content is already
		// shown, the request still goes out, and on failure the old content stays with an error
		// toast.
		if (!NetUtil.isNetworkConnected(getContext()) && container.getChildCount() == 0) {
			netStateFail(1, scrollView);
			disMissProgress();
			return;
		}
 		HttpUtil.get(InterfaceMethod.MAIN_DATA_LIST + AppContext.getInstance().getLocationInfo().getCityId() + "/" + "2" + "/" + "index", new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The pull indicator is closed before the activity check, so it ends even when the
				// fragment is detached.
				scrollView.onRefreshComplete();
				if (getActivity() != null) {
					disMissProgress();
					if (container.getChildCount() == 0) {
						netStateFail(1, scrollView);
					}
					ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "初始化数据失败");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				scrollView.onRefreshComplete();
				if (getActivity() != null) {
					disMissProgress();
					// An empty or missing template list gives state 3; if the whole response
					// cannot be parsed, the screen is left as it is.
					netStateSuccess(scrollView);
					TempletInfos infos = ParserUtils.parser(responseString, TempletInfos.class);
					if (infos != null) {
						List<TempletInfo> templetInfos = infos.view;
						if (templetInfos != null && templetInfos.size() > 0) {
							setData(templetInfos);
						} else {
							netStateFail(3, scrollView);
						}
					}
				}
			}
		});
	}
	/**
	 * Clears the old children first so a refresh replaces the content instead of adding to it,
	 * then adds the footer layout after the last template.
	 */
	private void setData(List<TempletInfo> templetInfos) {
		container.removeAllViews();
		for (int i = 0; i < templetInfos.size(); i++) {
			View view = viewHelper.getView(null, templetInfos.get(i));
			container.addView(view);
		}
		container.addView(LayoutInflater.from(getContext()).inflate(R.layout.appliances_channel_bootom, null));
	}

	@Override
	protected void refreshNet() {
		showProgressDialog();
		loadData();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_connect: {
				UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
				// Uses Constants.DEFAULT_CITYID when no location info is available.
				if (AppContext.getInstance().getLocationInfo() != null) {
					GoldenManagerHelper helper = new GoldenManagerHelper();
					helper.getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
				} else {
					GoldenManagerHelper helper = new GoldenManagerHelper();
					helper.getManager(getActivity(),  Constants.DEFAULT_CITYID);
				}
				break;
			}
			case R.id.search_icon: {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 5);
				startActivity(new Intent(getActivity(), HomefurnishingSearchOfHomeActivity.class).putExtras(bundle));
				break;
			}
		}
	}
}
