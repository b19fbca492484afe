/*
 * Shows a paged list of second-hand houses for one city, filtered through four popup buttons. The
 * filter listeners, the city-change bus event and pull-down set pageNo to 1 and call loadList with
 * the shared params map, which keeps each filter until it is overwritten or the city changes.
 * loadList appends those params as query pairs to the list URL; on success refreshUI replaces or
 * extends lvFaxsData depending on pageNo, then advances pageNo. Pull-up fetches another page only
 * while fewer rows are held than the server's totalCount, and tapping a row opens the detail
 * screen for that house and city.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandHouseDetailActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommentSecondHandHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.CommentSecondHandHouseBean;
import com.quanoto.app.home.homefurnishing.bean.NewSecondHouse;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手房列表
 * 
  */
public class HomefurnishingSecondHandHouseFragment extends BaseFragment {
	@Bind(R.id.lv_second_hand_house)
	PullToRefreshListView listView;
	@Bind(R.id.popupButon_area)
	 PopupButton popupButon_area;
	  @Bind(R.id.popupButon_pirce)
	    PopupButton popupButon_pirce;
	  @Bind(R.id.popupButon_house_type)
	    PopupButton popupButon_house_type;
	  @Bind(R.id.popupButon_filter)
	    PopupButton popupButon_filter;
	/**
	 * Created in initPullToRefreshListView; refreshUI and the row click handler both read it, so
	 * it must exist before the first response arrives.
	 */
	private HomefurnishingCommentSecondHandHouseAdapter adapter;
	private PopButtonHelper popButtonHelper;
	/**
	 * Stays "1" unless initViewsAndEvents finds location info or a city-change event replaces it.
	 */
	private String cityId = "1";
	/**
	 * Last parsed response; its totalCount decides whether pull-up may fetch another page.
	 */
	private CommentSecondHandHouseBean secondHandBean;
	/**
	 * Query pairs shared by every filter and every request; when the map is cleared on a city
	 * change, cityId is put back straight away.
	 */
	private Map<String, String> params = new HashMap<>();// 参数

	int pageSize = 10;
	/**
	 * Next page to request: set to 1 for a fresh list and raised by one after each page refreshUI
	 * shows.
	 */
	int pageNo = 1;
	/**
	 * Every row loaded since the last page-1 response, handed whole to the adapter.
	 */
	private List<NewSecondHouse> lvFaxsData = new ArrayList<>();

	@Override
	protected boolean isBindEventBusHere() {
		return true;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {
		// A city change drops every filter, keeps only the new cityId, resets the popup buttons
		// and reloads from page 1.
		if(eventCenter!=null&&eventCenter.getEvenCode()== Constants.Tag.Change_City){
			SortModel cityInfo =  (SortModel) eventCenter.getData();
			cityId=cityInfo.getCityId();
			params.clear();

			params.put("cityId",cityId);

			popButtonHelper.setRefreshData();
			pageNo = 1;
			loadList(params);
			LogUtils.d("cityName-->>"+cityInfo.getName());
			LogUtils.d("cityId-->>"+cityInfo.getCityId());
		}
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.fragment_second_hand_house;
	}

	private boolean isFristVisiable = true;
	@Override
	protected void initViewsAndEvents() {
		// Without location info the default cityId stays; this must run before initPopButton
		// copies cityId into params.
		if (AppContext.getInstance().getLocationInfo() != null) {
			cityId = AppContext.getInstance().getLocationInfo().getCityId();
		}
		UmsAgent.onEvent(getActivity(),"JJ_EFLB_PV_0011");

		initPullToRefreshListView();
		initPopButton();
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 初始化拉动刷新的ListView
	 *
	 */
	private void initPullToRefreshListView() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter!=null&&adapter.getData()!=null){
					Bundle bundle=new Bundle();
					// The clicked position is reduced by one before indexing the adapter data, so
					// position 1 opens the first house.
					bundle.putString("houseId",""+adapter.getData().get(position-1).houseId);
					bundle.putString("cityId",cityId);
					AppContext.getInstance().intentJump(getActivity(), HomefurnishingSecondHandHouseDetailActivity.class, bundle);
					LogUtils.d("buildingId--------->>>"+adapter.getData().get(position-1).houseId);
				}
			}
		});
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (NetUtil.isNetworkConnected(getActivity())) {
					// With the network up, a pull-down restarts at page 1 so refreshUI clears the
					// old rows; offline it only ends the refresh indicator.
					pageNo = 1;
					loadList(params);
				} else {
					CommonUtils.showToast(getActivity(),
							R.string.network_not_connected);
					listView.onRefreshComplete();
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With totalCount 25 and 20 rows held, the next page loads; at 25 rows, or before
				// any response, a toast shows and the refresh ends after 500 ms.
				if (secondHandBean != null && lvFaxsData.size() < secondHandBean.totalCount ) {
					loadList(params);
				} else {
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							CommonUtils.showToast(getActivity(), getResources()
									.getString(R.string.appiontment_all));
							listView.onRefreshComplete();
						}
					}, 500);
				}
			}
		});

		adapter = new HomefurnishingCommentSecondHandHouseAdapter(getActivity());
		listView.setAdapter(adapter);
	}
	/**
	 * 初始化顶部弹出按钮
	 */
	private void initPopButton() {
		// Seeds params with the resolved cityId so the first request is already scoped to that
		// city.
		params.put("cityId",cityId);

		List<PopupButton> popupButtons = new ArrayList<PopupButton>();
		popupButtons.add(popupButon_area);
		popupButtons.add(popupButon_pirce);
		popupButtons.add(popupButon_house_type);
		popupButtons.add(popupButon_filter);
		popButtonHelper = new PopButtonHelper(getActivity(), 1,
				popupButtons);
		popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
			@Override
			public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
				// An area choice clears any distance filter, and -1 means no choice: county 3 with
				// district -1 sends countyId=3 and drops businessDistrictId, while both -1 drop
				// both keys.
				params.remove("latitude");
				params.remove("longitude");
				params.remove("distance");
				if(countyId==-1&&districtID==-1){
					params.remove("countyId");
					params.remove("businessDistrictId");
				}else if(countyId!=-1&&districtID==-1){
					params.put("countyId", countyId + "");
					params.remove("businessDistrictId");
				}else{
					params.put("countyId", countyId + "");
					params.put("businessDistrictId", districtID + "");
				}
				pageNo = 1;
				UmsAgent.onEvent(getActivity(), "JJ_EFLB_AN_0013");
				loadList(params);
			}
			@Override
			public void onPriceConfirm(String minPrice, String maxPrice) {
				LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
				params.put("amountsStart", minPrice);
				params.put("amountsEnd", maxPrice);
				pageNo = 1;
				UmsAgent.onEvent(getActivity(), "JJ_EFLB_AN_0015");
				loadList(params);
			}
			@Override
			public void onHouseTypeConfirm(String type) {
				LogUtils.d("type--->>" + type);
				params.put("room", type);
				pageNo = 1;
				UmsAgent.onEvent(getActivity(), "JJ_EFLB_AN_0016");
				loadList(params);
			}
			@Override
			public void onFilterConfirm(int minArea, int maxArea, String tag,
					String sortby, String orderby) {
				//筛选
				LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
				LogUtils.d("tag--->>" + tag);
				LogUtils.d("sortby--->>" + sortby);
				LogUtils.d("orderby--->>" + orderby);
				// 最大面积为0时按不限处理
				if (maxArea == 0) {
					// For example minArea 50 with maxArea 0 sends areaStart=50 and areaEnd=100000.
					maxArea = 100000;
				}
				params.put("areaStart", "" + minArea);
				params.put("areaEnd", "" + maxArea);
				params.put("order", "" + orderby);
				params.put("orderBy", "" + sortby);
				params.put("tags", tag);
				pageNo = 1;
				loadList(params);
			}
			@Override
			public void onDistanceConfirm(Double latitude, Double longitude,
					int distance) {
				LogUtils.d("latitude--->>" + latitude+ "---latitude--" + latitude);
				LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
				LogUtils.d("distance--->>" + distance+ "---distance--" + distance);
				params.put("latitude",latitude+"");
				params.put("longitude",longitude+"");
				params.put("distance",distance+"");
				pageNo = 1;
				loadList(params);
			}
		});
	}
	@Override
	protected void loadData() {
		// Requests the page held in pageNo with the current params.
		loadList(params);
	}

	/**
	 * 获取二手房列表
	 */
	private void loadList(Map<String, String> params) {
		// 请求list数据.
		if (!NetUtil.isNetworkConnected(getActivity())) {
			// Offline, no request is made, but the refresh indicator is still ended so the list
			// does not stay in its loading state.
			CommonUtils
					.showToast(getActivity(), R.string.network_not_connected);
			listView.onRefreshComplete();
		} else {
			// Each non-null param is appended as &key=value, so params {cityId=1, room=2} add
			// &cityId=1&room=2 in the map's iteration order.
			String url = MadeinterfacepParameters.querySecoundHouseList("10", pageSize, pageNo);
			if (params != null && params.size() > 0) {
				for (String key : params.keySet()) {
					if (params.get(key) != null)
						url += "&" + key + "=" + params.get(key);
				}
			}
			LogUtils.e(url);
			HttpUtil.get(url, new TextHttpResponseHandler() {
				@SuppressWarnings("static-access")
				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  String response) {
					LogUtils.e(response.toString());
					try {
						// A parse failure is only logged: the rows stay as they were, pageNo is
						// not advanced, and onRefreshComplete below runs either way.
						secondHandBean = ParserUtils.parser(
								response.toString(),
								CommentSecondHandHouseBean.class);
						if (secondHandBean != null && secondHandBean.data != null) {
							refreshUI(secondHandBean.data);
						}
					} catch (Exception e) {
						LogUtils.e(e.getMessage());
					}
					listView.onRefreshComplete();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
									  String responseString, Throwable throwable) {
					try {
						// Shows the server's error text as a toast and ends the refresh; pageNo
						// and the loaded rows stay unchanged.
						ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
						listView.onRefreshComplete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 刷新UI 显示数据
	 *
	 * @param list
	 */
	private void refreshUI(List<NewSecondHouse> list) {
		// A page-1 response replaces the list and a later page appends to it. After a pull-down,
		// 10 rows arrive with pageNo 1, the list is cleared and filled, and pageNo becomes 2, so
		// the next pull-up asks for page 2.
		if (!lvFaxsData.isEmpty() && pageNo == 1) {
			lvFaxsData.clear();
		}
		if (pageNo > 1 && !list.isEmpty() && list.size() < pageSize) {
		}
		lvFaxsData.addAll(list);
		// The adapter is passed the same lvFaxsData list each time, so notifyDataSetChanged
		// redraws all the rows gathered so far.
		adapter.setData(lvFaxsData);
		adapter.notifyDataSetChanged();
		pageNo++;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		UmsAgent.onEvent(getActivity(), "JJ_EFLB_RC_0012");
		super.onDestroy();
	}
}
