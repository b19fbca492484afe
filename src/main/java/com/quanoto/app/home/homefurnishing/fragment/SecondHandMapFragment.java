/*
 * Shows second-hand house counts on a Baidu map as three drill-down marker layers (counties,
 * business areas, housing districts), plus a bottom list of the houses in one district.
 * loadMapData builds a request URL for layer type 1–4, appends the current filter values, and
 * sends it; getNetData parses the reply into one of four shared lists and calls the matching draw
 * method. Marker clicks, filter-menu confirms and finished camera moves all lead into loadMapData.
 * mapLevel records which layer the camera zoom corresponds to, and overlayIsExist records which
 * layer is currently drawn, so a draw can be skipped when nothing would change.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingMapHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.MapBusinessAreas;
import com.quanoto.app.home.homefurnishing.bean.MapCountry;
import com.quanoto.app.home.homefurnishing.bean.MapDistricts;
import com.quanoto.app.home.homefurnishing.bean.MapHouseBean;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandMapFragment extends BaseFragment implements BaiduMap.OnMapDoubleClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {

	/**
	 * The annotated fields below are filled by the generated ViewBinder, which fails if the layout
	 * lacks any of these ids.
	 */
	@Bind(R.id.bmapView)
	TextureMapView mMapView;
	/**
	 * Bottom panel holding the district house list; mBottomViewShow mirrors whether it is shown.
	 */
	@Bind(R.id.bottom)
	View mBootomView;

	@Bind(R.id.house_listView)
	ListView mDisListView;

	@Bind(R.id.closeImageView)
	ImageView mCloseImageView;

	@Bind(R.id.districtNameTextView)
	TextView mDisName;

	@Bind(R.id.tv_dis_count)
	TextView mDisCount;
	@Bind(R.id.popupButon_area)
	PopupButton popupButon_area;
	@Bind(R.id.popupButon_pirce)
	PopupButton popupButon_pirce;
	@Bind(R.id.popupButon_house_type)
	PopupButton popupButon_house_type;
	@Bind(R.id.popupButon_filter)
	PopupButton popupButon_filter;
	/**
	 * Filter bar; it is hidden while the map is shifted up for the bottom list and shown again
	 * when the list is dismissed.
	 */
	@Bind(R.id.map_filter)
	View mMapFilter;

	/**
	 * Drives the four filter menus; its confirm callbacks are set in initPopButton, and
	 * updateMapState clears its business-area choice when the map returns to county zoom.
	 */
	private PopButtonHelper popButtonHelper;
	private AppContext appContext;

	/**
	 * Appended to every request URL; it stays null when the app has no location info.
	 */
	private String cityId;
	private BaiduMap mBaiduMap;
	/**
	 * City centre returned by the district search; the county layer zooms to it at level 12.
	 */
	LatLng center;
	/**
	 * A single inflated view that renders every county and business-area marker; each marker takes
	 * a bitmap of it right after its texts are set.
	 */
	private View popView;
	/**
	 * Same shared-render role as popView, but for district markers, which use a different layout.
	 */
	private View mDisPopView;
	/**
	 * Only the most recently created descriptor is kept here; onDestroy recycles that one.
	 */
	private BitmapDescriptor markerIcon;
	/**
	 * 覆盖物是否存在
	 */
	private Map<Integer, Boolean> overlayIsExist = new HashMap<Integer, Boolean>();

	/**
	 * Results of the last fetch for each layer; updateMapState treats null as never fetched and
	 * requests it, otherwise it redraws from the stored list.
	 */
	private List<MapCountry> secondHandMapCountry;// 区县
	private List<MapBusinessAreas> secondHandMapBusinessAreas;// 商圈
	private List<MapDistricts> secondMapDistricts;// 小区
	private List<MapHouseBean.MapHouseInfo> mapHouse;// 在售房源

	/**
	 * Last chosen county and business area, reused when filters change or the camera zooms back to
	 * that layer.
	 */
	private String countyId;
	private String businessDistrictId = "";
	private String districtId;
	private String districtName;

	/**
	 * Ids of clicked districts; district markers whose id is here are drawn with the read
	 * background.
	 */
	private List<String> markCache = new ArrayList<String>();
	/**
	 * District whose houses are listed; any type 1–3 request resets it to empty, so no marker gets
	 * the current-selection background.
	 */
	private String mDistrictId = "";
	private boolean mBottomViewShow = false;
	/**
	 * Position of the last clicked marker; moveMapTop and moveMapCenter aim the camera at it.
	 */
	private LatLng mLan;
	/**
	 * Every non-null entry is appended to the URL as &key=value; onFilterConfirm sets "sort".
	 */
	private Map<String, String> params = new HashMap<String, String>();//筛选条件
	/**
	 * Values are joined with '|' into the ev parameter, and each key holds one value, so a new
	 * choice replaces the old one.
	 */
	private Map<String, String> proList = new HashMap<String, String>();// 户型、价格等选择条件
	HomefurnishingMapHouseAdapter mDisAdapter;

	/**
	 * 0 means county, 1 business area, 2 district, and 3 is set at zoom 18; it is set by
	 * updateMapState after camera moves and by the area menu.
	 */
	private int mapLevel = 0;

	@Override
	protected boolean isBindEventBusHere() {
		// No EventBus registration is requested, so onBusEventComing does nothing.
		return false;
	}

	@Override
	protected void onBusEventComing(EventBusCenter eventCenter) {
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.homefurnishing_used_housemap;
	}

	@Override
	protected void initViewsAndEvents() {
		// initMap reads appContext, so it must be set before initMap runs.
		appContext = (AppContext) getActivity().getApplication();
		if (appContext.getLocationInfo() != null) {
			cityId = appContext.getLocationInfo().getCityId();
		}
		initTitle();
		initMap();
		initPopButton();
	}

	private void initTitle() {
		/**************************标题************************/
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recentres on the last marker and hides the list; clearing the flag makes the
				// next click on the same district fetch its houses again.
				moveMapCenter();
				mBottomViewShow = false;
			}
		});

		mDisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes mapHouse, which is the list last passed to the adapter in
				// showHouseListDialog.
				bundle.putString(Constants.Tag.String_Tag_SkuId, mapHouse.get(position).skuId);
				bundle.putString(Constants.Tag.String_Tag_GroupId, mapHouse.get(position).groupId);
				getActivity().startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtras(bundle));
			}

		});
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		/**************************地图************************/ {
			// The listeners send marker clicks and finished camera moves back to this fragment,
			// and those callbacks drive the layer changes.
			mBaiduMap = mMapView.getMap();
			mBaiduMap.setMyLocationEnabled(true);
			mBaiduMap.setOnMapDoubleClickListener(this);
			mBaiduMap.setOnMapStatusChangeListener(this);
			mBaiduMap.setOnMarkerClickListener(this);
			// The city centre is looked up by name asynchronously; until the result arrives,
			// center is null.
			if (appContext.getLocationInfo() != null) {                getCityLocation(appContext.getLocationInfo().city);
			}

		}
		// Keys 1–4 start as false because the draw guards unbox get(n) directly, and a missing key
		// would return null and throw.
		overlayIsExist.put(1, false);
		overlayIsExist.put(2, false);
		overlayIsExist.put(3, false);
		overlayIsExist.put(4, false);
	}

	/**
	 * 设置地图中心点
	 *
	 * @param center
	 */
	private void setLoacationCenter(LatLng center) {
		// Places the location dot at the point with a fixed heading of 100, then pans the camera
		// there at the current zoom.
		MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(center.latitude).longitude(center.longitude).build();
		mBaiduMap.setMyLocationData(locData);// 设置地图数据
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(center);
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * 获取城市中心点
	 */
	private void getCityLocation(String cityName) {
		// center takes whatever the result gives, null included, but the camera moves only for a
		// non-null point.
		DistrictSearch ds = DistrictSearch.newInstance();
		ds.searchDistrict(new DistrictSearchOption().cityName(cityName));
		ds.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
			@Override
			public void onGetDistrictResult(DistrictResult districtResult) {
				center = districtResult.getCenterPt();
				if (center != null) {
					setLoacationCenter(center);
				}
			}
		});
	}

	/**
	 * 初始化筛选菜单
	 */
	private void initPopButton() {
		// The fields are reassigned from the fragment's root view and handed to PopButtonHelper in
		// area, price, house type, filter order.
		popupButon_area = (PopupButton) view.findViewById(R.id.popupButon_area);
		popupButon_pirce = (PopupButton) view.findViewById(R.id.popupButon_pirce);
		popupButon_house_type = (PopupButton) view.findViewById(R.id.popupButon_house_type);
		popupButon_filter = (PopupButton) view.findViewById(R.id.popupButon_filter);
		List<PopupButton> popupButtons = new ArrayList<PopupButton>();
		popupButtons.add(popupButon_area);
		popupButtons.add(popupButon_pirce);
		popupButtons.add(popupButon_house_type);
		popupButtons.add(popupButon_filter);
		popButtonHelper = new PopButtonHelper(getActivity(), 1, popupButtons, "10");
		popButtonHelper.setNearbyIsShow(false);
		popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
			@Override
			public void onAreaMenuConfirm(Integer countryId, Integer districtID) {
				// -1 marks an unchosen level. Both -1 shows all counties, a county alone shows its
				// business areas, and otherwise the districts of the chosen business area are
				// shown. mapLevel is set first so the show method's guard lets the new layer
				// through.
				if (countryId == -1 && districtID == -1) {
					mapLevel = 0;
					loadMapData(1, null, null, null);
				} else if (countryId != -1 && districtID == -1) {
					mapLevel = 1;
					countyId = countryId + "";
					loadMapData(2, countyId, null, null);
				} else {
					mapLevel = 2;
					businessDistrictId = districtID + "";
					countyId = countryId + "";
					loadMapData(3, null, businessDistrictId, null);
				}
			}

			@Override
			public void onPriceConfirm(String minPrice, String maxPrice) {
				LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
				// Only maxPrice is stored under "price"; minPrice is just logged.
				proList.remove("price");
				proList.put("price", maxPrice);
				loadMapData();
			}

			@Override
			public void onHouseTypeConfirm(String type) {
				proList.remove("room");
				proList.put("room", type);
				loadMapData();
			}

			/**
			 * 选择完筛选条件，请求后台接口
			 *
			 * @param minArea
			 * @param maxArea
			 * @param tag
			 * @param sortby
			 * @param orderby
			 */
			@Override
			public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
				// sortby becomes &sort= and tag joins the ev list; minArea, maxArea and orderby
				// are not read here.
				params.put("sort", sortby + "");
				proList.put("tags", tag);
				loadMapData();

			}

			@Override
			public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
			}
		});
	}

	/**
	 * 选择条件后获取数据
	 */
	private void loadMapData() {
		// Re-requests the current layer with the new filters. Level 2 leaves the bottom list open.
		// mapLevel 3 matches no branch, so nothing is requested at zoom 18.
		if (mapLevel == 0) {
			dimessBootomView();
			loadMapData(1, null, null, null);
		} else if (mapLevel == 1) {
			dimessBootomView();
			loadMapData(2, countyId + "", null, null);
		} else if (mapLevel == 2) {
			loadMapData(3, null, businessDistrictId + "", null);
		}
	}

	@Override
	protected void loadData() {
		// The first load always starts at the county layer.
		loadMapData(1, null, null, null);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Clicks that come too close together are ignored.
		if (!UIUtil.isFastDoubleClick()) {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());
			Bundle bundle = marker.getExtraInfo();
			// Saved for moveMapTop and moveMapCenter, which both target it.
			mLan = marker.getPosition();
			if (bundle != null) {
				// The overlay tag comes from the bundle each draw method attaches to its markers.
				switch (bundle.getInt("overlay")) {
					case 1:// 县级
						countyId = bundle.getString("countyId");
						// Requests the county's business areas, then centres on the marker and
						// zooms to 14; when that move finishes, updateMapState sets mapLevel to 1.
						loadMapData(2, countyId, null, null);
						MapStatus ms  = new MapStatus.Builder().zoom(14).build();
						mBaiduMap.setMapStatus(u);
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
						break;
					case 2:// 商圈
						businessDistrictId = bundle.getString("businessDistrictId");
						// countyId is passed along, but a type 3 request builds its URL from
						// businessDistrictId only.
						loadMapData(3, countyId, businessDistrictId, null);
						MapStatus ms1 = new MapStatus.Builder().zoom(16).build();
						mBaiduMap.setMapStatus(u);
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms1));
						break;

					case 3:// 小区
						districtId = bundle.getString("districtId");
						districtName = bundle.getString("districtName");

						if (districtId != null) {
							// The list is refetched only for a different district or when the
							// panel is closed; clicking the district already listed while the
							// panel is open skips the request.
							if (!mDistrictId.equals(districtId) || !mBottomViewShow) {
								loadMapData(4, countyId, businessDistrictId, districtId);
							}

							// mDistrictId and markCache are updated before the redraw so that the
							// clicked marker gets the current-selection background. The redraw
							// clears the map and adds this marker again.
							mDistrictId = districtId;
							markCache.add(districtId);
							marker.remove();
							reDrawDistrictsOverLay();
							moveMapTop();
						}
						break;
					default:
						break;
				}
			}
		}
		return false;
	}
	/**
	 * 移动地图
	 */
	private void moveMapTop() {
		MapStatus.Builder builder = new MapStatus.Builder();
		// Puts the clicked point at the horizontal screen centre, 350 px from the top, leaving
		// room below for the bottom list.
		builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2, 350)).target(mLan);
		MapStatus ms = builder.build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		mMapFilter.setVisibility(View.GONE);
	}
	/**
	 * 移动地图到中心点
	 */
	private void moveMapCenter() {
		// Plays the exit animation, pans mLan to the screen centre, hides the panel and shows the
		// filter bar again.
		mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_exit));
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2, UIUtil.getScreenHeight(getActivity()) / 2)).target(mLan);
		MapStatus ms = builder.build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		mBootomView.setVisibility(View.GONE);
		mMapFilter.setVisibility(View.VISIBLE);
	}
	/**
	 * 小区弹出列表消失
	 */
	private void dimessBootomView() {
		// Hides the panel only when the flag says it is shown; the filter bar is made visible in
		// every case.
		if (mBottomViewShow) {
			mBootomView.setVisibility(View.GONE);
			mBottomViewShow = false;
		}
		mMapFilter.setVisibility(View.VISIBLE);
	}
	/**
	 * 加载数据
	 *
	 * @param type               1.区县覆盖物 2.商圈覆盖物3.小区覆盖物4.在售房源
	 * @param countyId           区县ID
	 * @param businessDistrictId 商圈ID
	 * @param districtId         小区ID
	 */
	private void loadMapData(final int type, String countyId, String businessDistrictId, String districtId) {
		// Types 1 and 2 also close the list. Types 1–3 clear mDistrictId, while type 4 keeps it so
		// that the listed district stays current.
		String url = null;
		switch (type) {
			case 1:// 获取区县统计
				mDistrictId = "";
				dimessBootomView();
				url = MadeinterfacepParameters.getCountySecondHouses(cityId);
				break;
			case 2:// 获取区县商圈统计
				mDistrictId = "";
				dimessBootomView();
				url = MadeinterfacepParameters.getMapBizSecondHouses(countyId) + "&cityId=" + cityId;
				break;
			case 3:// 获取商圈的小区统计
				mDistrictId = "";
				url = MadeinterfacepParameters.getMapDistrictSecondHouses(businessDistrictId) + "&cityId=" + cityId;
				break;
			case 4:// 获取二手房
				url = MadeinterfacepParameters.getMapSecondHouses(districtId) + "&cityId=" + cityId;
				break;
		}
		LogUtils.e(url);
		// Without a network only a toast is shown and no request is sent.
		if (!NetUtil.isNetworkConnected(getActivity())) {
			CommonUtils.showToast(getActivity(), R.string.network_not_connected);
		} else {
			// Each non-null entry is appended in HashMap iteration order; for example, sort set to
			// 2 adds &sort=2.
			if (params != null && params.size() > 0) {
				for (String key : params.keySet()) {
					if (params.get(key) != null) {
						url += "&" + key + "=" + params.get(key);
					}
				}
			}
			//户型、价格处理
			StringBuffer buffer2 = new StringBuffer();
			// Non-empty values are each prefixed with '|'. For example, price 300 and room 2 give
			// "|300|2" (order follows the HashMap), and the step below trims that to "300|2".
			if (proList != null && proList.size() > 0) {
				for (String key : proList.keySet()) {
					if (!TextUtils.isEmpty(proList.get(key))) {
						buffer2.append("|" + proList.get(key));
					}
				}
			}
			String pro = buffer2.toString();
			// When nothing was appended, substring(1, 0) throws and the catch leaves pro empty, so
			// the URL ends in &ev=.
			try {
				pro = pro.substring(1, pro.length());
			} catch (Exception e) {
			}
			url += "&ev=" + pro;
			// type is captured so the callback can choose the matching parser.
			HttpUtil.get(url, new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						LogUtils.e("response---" + responseString);
						try {
							// Parsing is skipped once the activity is gone or finishing, since the
							// draw and toast steps use it.
							if (getActivity() != null && !getActivity().isFinishing()) {
								getNetData(type, responseString);
							}
						} catch (JSONException e) {
							LogUtils.e(e.getMessage());
						}
					}
				}
			);
		}
	}

	/**
	 * 解析数据
	 *
	 * @param type
	 * @param response
	 * @throws JSONException
	 */
	private void getNetData(int type, String response) throws JSONException {
		// A reply that is not JSON throws here and the caller logs it; a missing list key falls
		// through and nothing happens.
		JSONObject object = new JSONObject(response);

		switch (type) {
			case 1:// 获取区县统计
				try {
					// An empty result is still stored and shows a "not found" toast while the
					// previous markers stay; because the field is then non-null, updateMapState
					// won't refetch that layer.
					if (!object.isNull("statsList")) {
						secondHandMapCountry = ParserUtils.parseArray(object.getString("statsList"), MapCountry.class);
						if (secondHandMapCountry == null || secondHandMapCountry.isEmpty()) {
							CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
						} else {
							showCountryOverLay();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 2:// 获取区县商圈统计
				try {
					if (!object.isNull("statsList")) {
						secondHandMapBusinessAreas = ParserUtils.parseArray(object.getString("statsList"), MapBusinessAreas.class);
						if (secondHandMapBusinessAreas == null || secondHandMapBusinessAreas.isEmpty()) {
							CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
						} else {
							showBusinessAreasOverLay();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 3:// 获取商圈的小区统计
				try {
					if (!object.isNull("statsList")) {
						secondMapDistricts = ParserUtils.parseArray(object.getString("statsList"), MapDistricts.class);
						if (secondMapDistricts == null || secondMapDistricts.isEmpty()) {
							CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
						} else {
							showDistrictsOverLay();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4:// 获取小区二手房
				try {
					if (!object.isNull("house")) {
						List<MapHouseBean.MapHouseInfo> houses = ParserUtils.parseArray(object.getString("house"), MapHouseBean.MapHouseInfo.class);
						if (houses == null || houses.isEmpty()) {
							CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
						} else {
							// Only a non-empty list replaces mapHouse, so otherwise the adapter
							// and the item click keep the previous houses.
							mapHouse = houses;
							showHouseListDialog();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * 覆盖物显示-区县
	 */
	private void showCountryOverLay() {
		// Returns early if the county layer is already drawn while mapLevel points elsewhere; at
		// mapLevel 0 it always clears the map and redraws one marker per county.
		if (secondHandMapCountry != null && !secondHandMapCountry.isEmpty()) {
			if (mapLevel != 0 && overlayIsExist.get(1)) {
				return;
			} else {
				mBaiduMap.clear();
				for (int i = 0; i < secondHandMapCountry.size(); i++) {
					Bundle bundle = new Bundle();
					bundle.putInt("overlay", 1);
					// onMarkerClick reads this id back to request that county's business areas.
					bundle.putString("countyId", secondHandMapCountry.get(i).countryId);

					if (popView == null) {
						popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);
					}

					TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
					textView.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(secondHandMapCountry.get(i).countryName)) {
						textView.setText(secondHandMapCountry.get(i).countryName);
					} else {
						textView.setText(getResources().getString(R.string.homefurnishing_newhouse_no_result));
					}
					TextView count_text = (TextView) popView.findViewById(R.id.count_text);
					count_text.setText(secondHandMapCountry.get(i).count);
					// fromView renders popView as it is at this moment, so the shared view can be
					// refilled for the next county without changing this icon.
					markerIcon = BitmapDescriptorFactory.fromView(popView);
					// These fixed fallback coordinates apply when the item lacks a latitude or
					// longitude, or its longitude is the string "0.0".
					Double lat = Double.parseDouble("39.737188");
					Double lng = Double.parseDouble("116.348089");
					if (!TextUtils.isEmpty(secondHandMapCountry.get(i).latitude) && !TextUtils.isEmpty(secondHandMapCountry.get(i).longitude) && !"0.0".equals(secondHandMapCountry.get(i).longitude)) {
						lat = Double.parseDouble(secondHandMapCountry.get(i).latitude);
						lng = Double.parseDouble(secondHandMapCountry.get(i).longitude);
					}
					LatLng position = new LatLng(lat, lng);

					OverlayOptions ooB = new MarkerOptions().position(position).icon(markerIcon).zIndex(5).draggable(false).title("" + i).extraInfo(bundle);
					mBaiduMap.addOverlay(ooB);
				}
				try {
					// Any exception from building or animating this zoom-12 move to the city
					// centre is logged, and the markers stay drawn.
					MapStatus ms = new MapStatus.Builder().zoom(12).target(center).build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}
				// Only the county layer is marked as drawn, so each other show method's guard
				// treats its own layer as absent.
				overlayIsExist.put(1, true);
				overlayIsExist.put(2, false);
				overlayIsExist.put(3, false);
				overlayIsExist.put(4, false);
			}
		}
	}

	/**
	 * 覆盖物显示-商圈
	 */
	private void showBusinessAreasOverLay() {
		if (secondHandMapBusinessAreas != null && !secondHandMapBusinessAreas.isEmpty()) {
			// Returns early if the business-area layer is drawn while mapLevel is not 1; otherwise
			// it clears the map and redraws.
			if (mapLevel != 1 && overlayIsExist.get(2)) {
				return;
			} else {
				mBaiduMap.clear();
				for (int i = 0; i < secondHandMapBusinessAreas.size(); i++) {
					Bundle bundle = new Bundle();
					bundle.putInt("overlay", 2);
					bundle.putString("businessDistrictId", secondHandMapBusinessAreas.get(i).bizId);

					if (popView == null) {
						popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);
					}
					TextView textView = (TextView) popView.findViewById(R.id.overlay_info);

					if (!TextUtils.isEmpty(secondHandMapBusinessAreas.get(i).bizName)) {
						textView.setText(secondHandMapBusinessAreas.get(i).bizName);
					} else {
						textView.setText(getResources().getString(R.string.homefurnishing_newhouse_no_result));
					}
					TextView count_text = (TextView) popView.findViewById(R.id.count_text);
					count_text.setText(secondHandMapBusinessAreas.get(i).count);

					markerIcon = BitmapDescriptorFactory.fromView(popView);
					Double lat = Double.parseDouble("39.737188");
					Double lng = Double.parseDouble("116.348089");

					// Unlike the county layer, a "0.0" longitude here is used as given.
					if (!TextUtils.isEmpty(secondHandMapBusinessAreas.get(i).latitude) && !TextUtils.isEmpty(secondHandMapBusinessAreas.get(i).longitude)) {
						lat = Double.parseDouble(secondHandMapBusinessAreas.get(i).latitude);
						lng = Double.parseDouble(secondHandMapBusinessAreas.get(i).longitude);
					}
					LatLng position = new LatLng(lat, lng);
					OverlayOptions ooB = new MarkerOptions().position(position).icon(markerIcon).zIndex(5).draggable(false).title(i + "").extraInfo(bundle);
					mBaiduMap.addOverlay(ooB);

				}
				try {
					// The camera targets the first business area at zoom 14; an empty or null
					// coordinate makes parseDouble throw, which is logged and leaves the camera
					// where it was.
					MapStatus ms = new MapStatus.Builder().zoom(14).target(
							new LatLng(Double.parseDouble(secondHandMapBusinessAreas.get(0).latitude), Double.parseDouble(secondHandMapBusinessAreas.get(0).longitude))).build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}
				overlayIsExist.put(1, false);
				overlayIsExist.put(2, true);
				overlayIsExist.put(3, false);
				overlayIsExist.put(4, false);
			}
		}
	}

	/**
	 * 覆盖物显示-小区
	 */
	private void showDistrictsOverLay() {
		if (secondMapDistricts != null && !secondMapDistricts.isEmpty()) {
			// Returns early if the district layer is drawn while mapLevel is not 2.
			if (mapLevel != 2 && overlayIsExist.get(3)) {
				return;
			} else {
				mBaiduMap.clear();
				for (int i = 0; i < secondMapDistricts.size(); i++) {
					Bundle bundle = new Bundle();
					bundle.putInt("overlay", 3);
					bundle.putString("districtId", secondMapDistricts.get(i).districtId);
					bundle.putString("districtName", secondMapDistricts.get(i).districtName);
					if (mDisPopView == null) {
						mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_new_layout, null);
					}
					RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);
					TextView count_text = (TextView) mDisPopView.findViewById(R.id.count_text);
					TextView overlay_info = (TextView) mDisPopView.findViewById(R.id.overlay_info);
					//重置
					re_mark.setBackgroundResource(R.drawable.ic_mark_unread);
					// Background rules: a district in markCache that equals mDistrictId ends as
					// reading, one that is only in markCache ends as read, and any other stays
					// unread.
					if (markCache.size() != 0) {
						if (markCache.contains(secondMapDistricts.get(i).districtId)) {
							//已点击过的
							if (markCache.contains(secondMapDistricts.get(i).districtId)) {
								re_mark.setBackgroundResource(R.drawable.ic_mark_readed);
							}
							//当前选中小区
							if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(secondMapDistricts.get(i).districtId)) {
								re_mark.setBackgroundResource(R.drawable.ic_mark_reading);
							}
						}
					}
					// Shows the house count with its unit, plus the average price with its unit or
					// a price-unknown text.
					overlay_info.setText(secondMapDistricts.get(i).count + getActivity().getString(R.string.suite));
					if (!TextUtils.isEmpty(secondMapDistricts.get(i).districtAveragePrice)) {
						count_text.setText(secondMapDistricts.get(i).districtAveragePrice + getActivity().getString(R.string.used_price_unit));
					} else {
						count_text.setText(R.string.price_unsure);
					}
					markerIcon = BitmapDescriptorFactory.fromView(mDisPopView);
					Double lat = Double.parseDouble("39.737188");
					Double lng = Double.parseDouble("116.348089");
					if (!TextUtils.isEmpty(secondMapDistricts.get(i).latitude) && !TextUtils.isEmpty(secondMapDistricts.get(i).longitude)) {
						lat = Double.parseDouble(secondMapDistricts.get(i).latitude);
						lng = Double.parseDouble(secondMapDistricts.get(i).longitude);
					}
					LatLng position = new LatLng(lat, lng);
					OverlayOptions ooB = new MarkerOptions().position(position).icon(markerIcon).zIndex(5).draggable(false).title("" + i).extraInfo(bundle);
					mBaiduMap.addOverlay(ooB);
				}
				try {
					// Zooms to 16 on the first district; a bad coordinate throws, and the
					// exception is logged.
					MapStatus ms = new MapStatus.Builder().zoom(16).target(
							new LatLng(Double.parseDouble(secondMapDistricts.get(0).latitude), Double.parseDouble(secondMapDistricts.get(0).longitude))).build();
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
				} catch (Exception e) {
					LogUtils.e(e.getMessage());
				}
				overlayIsExist.put(1, false);
				overlayIsExist.put(2, false);
				overlayIsExist.put(3, true);
				overlayIsExist.put(4, false);
			}
		}
	}

	/**
	 * 重绘小区覆盖物
	 */
	private void reDrawDistrictsOverLay() {
		// Draws like showDistrictsOverLay but without its guard and without moving the camera, so
		// the view set by moveMapTop is kept. It needs secondMapDistricts loaded, which holds
		// because only district markers lead here.
		mBaiduMap.clear();
		for (int i = 0; i < secondMapDistricts.size(); i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("overlay", 3);
			bundle.putString("districtId", secondMapDistricts.get(i).districtId);
			bundle.putString("districtName", secondMapDistricts.get(i).districtName);
			if (mDisPopView == null) {
				mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_new_layout, null);
			}
			RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);
			TextView count_text = (TextView) mDisPopView.findViewById(R.id.count_text);
			TextView overlay_info = (TextView) mDisPopView.findViewById(R.id.overlay_info);
			//重置
			re_mark.setBackgroundResource(R.drawable.ic_mark_unread);

			if (markCache.size() != 0) {
				if (markCache.contains(secondMapDistricts.get(i).districtId)) {
					//已点击过的
					if (markCache.contains(secondMapDistricts.get(i).districtId)) {
						re_mark.setBackgroundResource(R.drawable.ic_mark_readed);
					}
					//当前选中小区
					if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(secondMapDistricts.get(i).districtId)) {
						re_mark.setBackgroundResource(R.drawable.ic_mark_reading);
					}
				}
			}
			overlay_info.setText(secondMapDistricts.get(i).count + getActivity().getString(R.string.suite));
			if (!TextUtils.isEmpty(secondMapDistricts.get(i).districtAveragePrice)) {
				count_text.setText(secondMapDistricts.get(i).districtAveragePrice + getActivity().getString(R.string.used_price_unit));
			} else {
				count_text.setText(R.string.price_unsure);
			}
			markerIcon = BitmapDescriptorFactory.fromView(mDisPopView);
			Double lat = Double.parseDouble("39.737188");
			Double lng = Double.parseDouble("116.348089");
			if (!TextUtils.isEmpty(secondMapDistricts.get(i).latitude) && !TextUtils.isEmpty(secondMapDistricts.get(i).longitude)) {
				lat = Double.parseDouble(secondMapDistricts.get(i).latitude);
				lng = Double.parseDouble(secondMapDistricts.get(i).longitude);
			}
			LatLng position = new LatLng(lat, lng);

			OverlayOptions ooB = new MarkerOptions().position(position).icon(markerIcon).zIndex(5).draggable(false).title("" + i).extraInfo(bundle);
			mBaiduMap.addOverlay(ooB);

		}
		overlayIsExist.put(1, false);
		overlayIsExist.put(2, false);
		overlayIsExist.put(3, true);
		overlayIsExist.put(4, false);
	}

	/**
	 * 显示小区房源列表
	 */
	private void showHouseListDialog() {
		// The entry animation plays only when the panel was hidden.
		if (!mBottomViewShow) {
			mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter));
			mBootomView.setVisibility(View.VISIBLE);
		}
		mBottomViewShow = true;

		if (mapHouse != null && !mapHouse.isEmpty()) {
			if (!TextUtils.isEmpty(districtName)) {
				mDisName.setText(districtName);
			}

			// The adapter is created once and then reused for every district.
			if (mDisAdapter == null) {
				mDisAdapter = new HomefurnishingMapHouseAdapter(getActivity());
				mDisListView.setAdapter(mDisAdapter);
			}
			// Shows the size of mapHouse in parentheses with a unit.
			mDisCount.setText("(" + mapHouse.size() + "套)");
			mDisAdapter.setData(mapHouse, "1");
		}
	}

	/**
	 * 覆盖物显示-房源
	 */
	private void showHouseOverLay() {
	}

	@Override
	public void onMapDoubleClick(LatLng latLng) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// Animates to the status the map just settled on, then derives the layer from that zoom.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		updateMapState();
	}

	/**
	 * 更新地图状态
	 */
	protected void updateMapState() {
		MapStatus ms = mBaiduMap.getMapStatus();
		LogUtils.d("zoom--" + ms.zoom);
		// The zoom is truncated, so 14.7 acts as 14 while 13.5 becomes 13 and matches no branch.
		int zoom = (int) ms.zoom;

		if (zoom == 12) {
			// A null list means that layer was never fetched, so it is requested; otherwise the
			// stored layer is redrawn only when coming from another level.
			if (secondHandMapCountry == null) {
				loadMapData(1, "", "", "");
			} else {
				// Returning to counties clears the business-area choice in the filter menu.
				popButtonHelper.clearBusinessDisState();
				if (mapLevel != 0) {//不是当前层级
					showCountryOverLay();
					dimessBootomView();
				}
			}
			// mapLevel is updated after the checks so that they compare against the previous
			// level.
			mapLevel = 0;
		} else if (zoom == 14) {
			if (secondHandMapBusinessAreas == null) {
				loadMapData(2, countyId, "", "");
			} else {
				if (mapLevel != 1) {//不是当前层级
					showBusinessAreasOverLay();
					dimessBootomView();
				}

			}
			mapLevel = 1;
		} else if (zoom == 16) {
			if (secondMapDistricts == null) {
				// Uses the countyId and businessDistrictId left by the last click or menu choice.
				loadMapData(3, countyId, businessDistrictId, "");
			} else {
				// The district layer is redrawn whenever the map arrives here from another level.
				if (mapLevel != 2) {//不是当前层级
					showDistrictsOverLay();
				}
			}
			mapLevel = 2;
		} else if (zoom == 18) {
			// Zoom 18 only records level 3; no layer is requested or drawn.
			mapLevel = 3;
		}
	}

	@Override
	public void onPause() {
		// Pause and resume are forwarded to the map view before the fragment's own handling.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The map view is destroyed and nulled, so a later call skips it; only the last marker
		// descriptor is recycled.
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		if (markerIcon != null) {
			markerIcon.recycle();
		}
		super.onDestroy();
	}
}
