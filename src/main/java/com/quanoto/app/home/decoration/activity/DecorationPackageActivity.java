/*
 * Displays a decoration package page built from one request per city. Setup shows a loading
 * dialog, configures a title bar with a share icon, and stacks seven helper-made sections inside a
 * pull-to-refresh container. loadData fetches JSON for the current city, parses it into mainBean
 * and passes it to the helper for display; pulling down repeats the same request. mainBean stays
 * null until the first successful parse, so the booking button does nothing before then. The share
 * SDK is started during setup and stopped in onDestroy.
 */
package com.quanoto.app.home.decoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.bean.DecorationPackageBean;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.decoration.viewhelper.DecorationPackageViewHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShareAndHomePopUtils;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class DecorationPackageActivity extends BaseActivity implements SimpleCommomTitleView.TitleRightIconClickListener,
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    SimpleCommomTitleView titleView;
    CustomProgressDialog progressDialog;
	DecorationPackageViewHelper helper;
	DecorationPackageBean mainBean;
	View showPopView;

	PullToRefreshView scrollView;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.decoration_package_activity_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		ShareSDK.initSDK(this);
		progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        // The dialog is shown before any request starts; both response callbacks dismiss it.
        progressDialog.show();
		titleView = (SimpleCommomTitleView) findViewById(R.id.title);
		titleView.setTitle(getString(R.string.decoration_package));
		titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.GONE);
		titleView.setrightIconResource(R.mipmap.title_dots_share);
		titleView.setTitleRightIconClickListener(this);
		scrollView = (PullToRefreshView) findViewById(R.id.scroll_view);
		// The title bar's right icon serves as the anchor view for the popup opened in
		// clickRightIcon.
		showPopView = findViewById(R.id.right_icon);
		helper = new DecorationPackageViewHelper(this);
		scrollView.setOnRefreshListener(this);
		// The seven sections appear in the container in the order they are added here.
		scrollView.addView(helper.getView1());
		scrollView.addView(helper.getView2());
		scrollView.addView(helper.getView3());
		scrollView.addView(helper.getView4());
		scrollView.addView(helper.getView5());
		scrollView.addView(helper.getView6());
		scrollView.addView(helper.getView7());
		findViewById(R.id.yuyue).setOnClickListener(this);
		findViewById(R.id.jgj).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// The response depends on the city id held by the app context when the request is sent.
		String url = InterfaceMethod.GET_MAIN + "snn/"
				+ AppContext.getInstance().getLocationInfo().getCityId();
		HttpUtil.get(url, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  final Throwable throwable) {
				// Callbacks can arrive after the activity has begun finishing, so the dialog and
				// views are touched only while it is still active.
				if (!isFinishing()) {
					progressDialog.dismiss();
					// Only a pull-down leaves the container refreshing, so the initial load skips
					// this call.
					if (scrollView.isRefreshing()){
						scrollView.onRefreshComplete();
					}
					ErrorMessageUtils.taostErrorMessage(
							DecorationPackageActivity.this, responseString);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (!isFinishing()) {
					progressDialog.dismiss();
					if (scrollView.isRefreshing()){
						scrollView.onRefreshComplete();
					}
					// If parsing throws, mainBean keeps its earlier value (null on the first load)
					// and the sections are left as they were.
					try {
						mainBean = ParserUtils.parser(responseString, DecorationPackageBean.class);
						setData();
					} catch (Exception e) {
					}
				}
			}

		});
	}
	/**
	 * The bean must be handed to the helper before upData asks it to redraw.
	 */
	private void setData(){
		helper.setDecorationPackageBean(mainBean);
		helper.upData();
	}
	@Override
	public void clickRightIcon() {
		// Each tap creates a new popup, and only its share entry is wired to this activity.
		ShareAndHomePopUtils popUtils = new ShareAndHomePopUtils();
		ShareAndHomePopUtils.ShareClickListener clickListener = new ShareAndHomePopUtils.ShareClickListener() {
			@Override
			public void clickShare() {
				// The share uses one page address for titleUrl, url and siteUrl, and one string
				// for both text and dec.
				Bundle args = new Bundle();
				args.putString("title", DecorationPackageActivity.this.getString(R.string.decoration_package));
				args.putString("titleUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/decoration.html");
				args.putString("text", getString(R.string.decoration_699_share_text));
				args.putString("imageUrl", InterfaceMethod.LOGO);
				args.putString("url", InterfaceMethod.BASE_WAP + "/channel/decoration/decoration.html");
				args.putString("site", DecorationPackageActivity.this.getString(R.string.app_name));
				args.putString("siteUrl", InterfaceMethod.BASE_WAP + "/channel/decoration/decoration.html");
				args.putString("dec", getString(R.string.decoration_699_share_text));
				CommShareDialog commShareDialog = new CommShareDialog(DecorationPackageActivity.this, args);
				commShareDialog.setIsAppliance(2);
				commShareDialog.show();
			}
		};
		popUtils.setShareClick(clickListener);
		popUtils.showMorePop(this, showPopView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.yuyue:
				// data not loaded yet
				if (mainBean == null) {
					break;
				}
				Intent intent = new Intent(this, DecorationOrderHomepageActivity.class);
				// The booking screen gets the redirectPath of the first group attribute in
				// pagerBg1 as its "type" extra.
				intent.putExtra("type", mainBean.pagerBg1.groupAttrList.get(0).redirectPath);
				intent.putExtra("name", getString(R.string.decoration_package));
				startActivity(intent);
				break;
			case R.id.jgj:
				// Unlike booking, this button does not need loaded data, only the current city id.
				GoldenManagerHelper helper1 = new GoldenManagerHelper();
				helper1.getManager(this, AppContext.getInstance().getLocationInfo().getCityId());
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A successful reload replaces mainBean and redraws every section through setData.
		loadData();
	}

	/**
	 * Pull-up has no action, so only pull-down triggers a reload.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This stops the SDK that initViewsAndEvents started, once the activity is torn down.
		ShareSDK.stopSDK();
	}
}
