/*
 * Lists the houses the user has entrusted, ten per page from ENTRUST_LIST. Pulling down reloads
 * the list and pulling up loads the next page, and two buttons open the publish screen for sale or
 * rent. pageNum is the page being requested, and every failure path rolls it back to loadedPageNum
 * (at least 1), so the next pull-up retries the same page. The rows live in list, which onSuccess
 * changes in place before calling notifyDataSetChanged. When loading fails with nothing on screen,
 * the base class's network-state view is shown, and refreshNet retries through loadData.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;
import com.quanoto.app.home.homefurnishing.bean.EntrustInfo;
import com.quanoto.app.home.homefurnishing.bean.EntrustInfos;
import com.quanoto.app.home.mine.adapter.MineMyEntrustAdapter;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyEntrustActivity extends NetStateBaseActivity implements View.OnClickListener{

	PullToRefreshListView listView;
	SimpleCommomTitleView titleView;
	View noEntrustLl;
	MineMyEntrustAdapter adapter;

	List<EntrustInfo> list = new ArrayList<EntrustInfo>();
	CustomProgressDialog dialog;
	private int pageNum = 1;
	private int pageSize = 10;
	// Last page whose rows are in list; a failed request returns pageNum to it.
	private int loadedPageNum = 0;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.mine_entrust_activity_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		dialog = new CustomProgressDialog(this, "正在加载数据...");
		setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));
		titleView = (SimpleCommomTitleView) findViewById(R.id.title_view);
		noEntrustLl = findViewById(R.id.no_entrust);
		noEntrustLl.setVisibility(View.GONE);//默认隐藏无数据视图
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		// BOTH turns on pull-down and pull-up, which the listener below maps to reload and next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 is reloaded and onSuccess replaces the old rows with it, so fresh results
				// are not appended after them.
				initial();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is advanced before the request; the failure paths in loadData
				// roll it back.
				pageNum++;
				loadData();
			}

		});
		titleView.setTitle("我委托的房源");
		findViewById(R.id.sell_bt).setOnClickListener(this);
		findViewById(R.id.rent_bt).setOnClickListener(this);
		
		adapter = new MineMyEntrustAdapter(this, list);
		listView.setAdapter(adapter);
		dialog.show();

		// 弹出广告图片对话框
		ShowH5diaog.getinstance(mContext).showImageDialog("popAds26");
	}

	@Override
	protected void loadData() {
		Log.d(TAG, "loadData....");
		if(!NetUtil.isNetworkConnected(mContext)){
			// The network error view only replaces an empty list, so rows already on screen stay
			// visible.
			if(adapter.getCount()==0){
				netStateFail(1,listView);
			}
			// For example, with page 2 loaded, a pull-up sets pageNum to 3, and going offline
			// returns it to 2. On the very first load loadedPageNum is 0, so pageNum becomes 1.
			pageNum = Math.max(loadedPageNum, 1);
			// This is needed on every exit path, or the pull indicator keeps spinning.
			listView.onRefreshComplete();
			dialog.dismiss();
			return;
		}else{
			// For page 3 the address ends in "/2/3/10": a fixed segment, then the page number and
			// the page size.
			String url = InterfaceMethod.ENTRUST_LIST + "/2/" + pageNum + "/" + pageSize;
			HttpUtil.get(url, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if (!isFinishing()) {
						listView.onRefreshComplete();
						pageNum = Math.max(loadedPageNum, 1);
						if(adapter.getCount()==0){
							netStateFail(2,listView);
						}
						dialog.dismiss();
						ErrorMessageUtils.taostErrorMessage(MyEntrustActivity.this, responseString, "获取数据失败");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					if (!isFinishing()) {
						listView.onRefreshComplete();
						netStateSuccess(listView);
						dialog.dismiss();
						// A null parse result or a null result list leaves the rows and
						// loadedPageNum as they were.
						EntrustInfos info = ParserUtils.parser(responseString, EntrustInfos.class);
						if (info != null && info.result != null) {
							// Page 1 replaces the rows, while any later page is appended after
							// them.
							if (pageNum == 1) {
								list.clear();
							}
							loadedPageNum = pageNum;
							list.addAll(info.result);
							adapter.notifyDataSetChanged();
							// The empty-state view and the list swap visibility, so only one of
							// them shows.
							if (list.size() == 0) {
								noEntrustLl.setVisibility(View.VISIBLE);
								listView.setVisibility(View.GONE);
							} else {
								noEntrustLl.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sell_bt://售房委托
			Intent sellIntent = new Intent(this, HomeFurnishingPublishHouseActivity.class);
			sellIntent.putExtra("type", "1");//1为售房
			startActivity(sellIntent);
			break;
		case R.id.rent_bt://租房委托
			Intent rentIntent = new Intent(this, HomeFurnishingPublishHouseActivity.class);
			rentIntent.putExtra("type", "2");//2为租房
			startActivity(rentIntent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化参数
	 */
	private void initial() {
		// Resetting to 1 makes onSuccess clear the old rows before adding the fresh ones.
		pageNum = 1;
		loadData();
	}

	@Override
	protected void refreshNet() {
		loadData();
	}
}
