/*
 * Shows a map centered on a point passed in the intent, marks that point with a titled label, and
 * shows nearby places for one category at a time. loadData parses the coordinates and sets up a
 * nearby search whose results come back through the listener methods, starting with the education
 * category. Tapping a category tab reruns the search and recolors the tabs. Tapping a result
 * marker fetches that place's details, which open a pop-up with its name and its distance from the
 * center. The search object, the map and the label bitmap are released in onDestroy.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.map.PoiOverlay;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingLocationAroundsActivity extends BaseActivity
		implements OnGetPoiSearchResultListener {
	@Bind(R.id.titleView)
	SimpleCommomTitleView mTitleView;
	@Bind(R.id.bmapView)
	MapView mMapView;
	/**
	 * Assigned from mMapView in initMapView; every overlay, status change and info window goes
	 * through it.
	 */
	private BaiduMap mBaiduMap = null;
	Marker mClickedMarker = null;
	/**
	 * Icon for the result markers, handed to each MyPoiOverlay.
	 */
	BitmapDescriptor bitmaps = null;
	private PoiSearch mPoiSearch;
	PoiDetailResult poiDetailResult = null;
	/**
	 * Bitmap of the center label, replaced on each showMapOverLay call and recycled in onDestroy.
	 */
	private BitmapDescriptor overlayBitmap;
	private double mLati, mLng;
	/**
	 * Raw strings from the intent, kept so the center label can be redrawn after each search
	 * result clears the map.
	 */
	private String mTitle, lati, lngi;
	@Bind(R.id.tv_foods)
	TextView mFoods;
    @Bind(R.id.tv_edu)
    TextView mEdu;
	@Bind(R.id.tv_subway)
	TextView mSubway;
	@Bind(R.id.tv_bus)
	TextView mBus;
	@Bind(R.id.tv_medial)
	TextView mMedial;
	@Bind(R.id.tv_shop)
	TextView mShop;
	@Bind(R.id.tv_play)
	TextView mPlay;
	/**
	 * Category tabs in the order initType adds them; the index passed to instresterSelected points
	 * into this list.
	 */
	List<TextView> mTvList = new ArrayList<>();
	/**
	 * Pop-up view reused for every detail window; pointInfo holds the place name and
	 * pointInfContent the distance.
	 */
	private View navi_popView;
	private TextView pointInfo;
	private TextView pointInfContent;
	InfoWindow.OnInfoWindowClickListener listener;
	InfoWindow mInfoWindow;
	private Handler mHandler = new Handler() {
	};
	/**
	 * Center of every nearby search, and the point compared against when a marker is clicked.
	 */
	private LatLng mCenpt;

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.homefurnishing_arounds_layout;
	}

	@Override
	protected void initViewsAndEvents() {
		mTitleView.setTitle(getString(R.string.homefurnishing_arounds));
		mTitleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
		mTitleView.setLineVisible(View.VISIBLE);
		ShowH5diaog.getinstance(mContext).showImageDialog("popAds09");
		initMapView();
		UmsAgent.onEvent(mContext,"A_XF_XQ_AN_6_0013");
		UmsAgent.onEvent(mContext,"A_ESF_XQ_AN_8_0013");
		UmsAgent.onEvent(mContext,"A_CZF_XQ_AN_7_0010");
	}

	@Override
	protected void loadData() {
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			try {
				lati = mBundle.getString(Constants.Tag.String_Tag);
				lngi = mBundle.getString(Constants.Tag.String_Tag_Another);
				mTitle = mBundle.getString(Constants.Tag.String_Tag_Three);
				// A missing or non-numeric coordinate throws here; the catch below logs it and
				// skips the rest of setup, including the first search.
				mLati = Double.parseDouble(lati);
				mLng = Double.parseDouble(lngi);
				mCenpt = new LatLng(mLati, mLng);
				bitmaps = BitmapDescriptorFactory
						.fromResource(R.mipmap.ic_map_location);
				mPoiSearch = PoiSearch.newInstance();
				mPoiSearch.setOnGetPoiSearchResultListener(this);
				// initType must run before instresterSelected, which walks the mTvList that
				// initType fills.
				initType();
				showMapOverLay(mTitle, lati, lngi);
				// The first search uses the education keyword, which matches tab index 0 selected
				// on the next line.
				poiSearch(getString(R.string.edu));
				instresterSelected(0);
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}

	}

	/**
	 * 初始化类型数据
	 */

	private void initType() {
		// This order fixes the indices the click handler uses: edu 0, subway 1, bus 2, medial 3,
		// foods 4, shop 5, play 6.
		mTvList.add(mEdu);
		mTvList.add(mSubway);
		mTvList.add(mBus);
		mTvList.add(mMedial);
		mTvList.add(mFoods);
		mTvList.add(mShop);
		mTvList.add(mPlay);
		mEdu.setOnClickListener(mOnClick);
		mSubway.setOnClickListener(mOnClick);
		mBus.setOnClickListener(mOnClick);
		mMedial.setOnClickListener(mOnClick);
		mFoods.setOnClickListener(mOnClick);
		mShop.setOnClickListener(mOnClick);
		mPlay.setOnClickListener(mOnClick);

		// 气泡窗口的布局
		navi_popView = LayoutInflater.from(this).inflate(
				R.layout.homefurnishing_house_overlay_pop_instrster, null);
		pointInfo = (TextView) navi_popView.findViewById(R.id.overlay_info);
		pointInfContent = (TextView) navi_popView
				.findViewById(R.id.count_text);
		pointInfContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化地图
	 */
	private void initMapView() {
		mBaiduMap = mMapView.getMap();
		// 去除掉地图的缩放控件
		View child = null;
		// Each non-matching child is reset to null, so child stays non-null after the loop only
		// when a ZoomControls child is found.
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				break;
			}
			child = null;
		}
		if (child != null) {
			child.setVisibility(View.GONE);
		}
		registerListener();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Teardown order: destroy the search object, clear and destroy the map, recycle the label
		// bitmap, then run the superclass teardown.
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (mMapView != null) {
			mMapView.getMap().clear();
			mMapView.onDestroy();
			mMapView = null;
		}
		if (overlayBitmap != null) {
			overlayBitmap.recycle();
		}
		super.onDestroy();
	}

	private void showMapOverLay(String title, String mLati2, String mLng2) {
		// An empty title or coordinate skips the label entirely; a non-empty value that is not a
		// number throws from parseDouble.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(mLati2)
				|| TextUtils.isEmpty(mLng2)) {
			return;
		}
		final Double lat = Double.parseDouble(mLati2);
		final Double lng = Double.parseDouble(mLng2);
		final View popView = LayoutInflater.from(this).inflate(
				R.layout.homefurnishing_house_overlay_pop_layout, null);
		TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
		textView.setText(title);
		overlayBitmap = BitmapDescriptorFactory.fromView(popView);
		LatLng position = new LatLng(lat, lng);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
		// Centers on the point at once, then animates to zoom level 16.
		mBaiduMap.setMapStatus(u);
		MapStatus ms = new MapStatus.Builder().zoom(16).build();
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		// zIndex 5 and draggable false keep the label fixed on the center point.
		OverlayOptions ooB = new MarkerOptions().position(position)
				.icon(overlayBitmap).zIndex(5).draggable(false);
		mBaiduMap.addOverlay(ooB);
	}

	/**
	 * 周边区域检索
	 */
	private void poiSearch(String txt) {
		// Searches around mCenpt within a 15000 m radius and asks for the first page of at most 20
		// results; the answer arrives in onGetPoiResult.
		mPoiSearch
				.searchNearby(new PoiNearbySearchOption()
						.location(mCenpt)
						.keyword(txt).radius(15000)
						.pageCapacity(20).pageNum(0));
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// A null result and RESULT_NOT_FOUND both show the toast; any other error code falls
		// through and leaves the map as it is.
		if (poiResult == null
				|| poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(mContext, "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// clear also removes the center label, so the label is redrawn before the new result
			// markers are added.
			mBaiduMap.clear();
			showMapOverLay(mTitle, lati, lngi);
			PoiOverlay overlay = new MyPoiOverlay(mBaiduMap, bitmaps);
			// The overlay is registered as the marker click listener, so taps on markers are
			// handled by the overlay.
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(poiResult);
			overlay.addToMap();
			overlay.zoomToSpan();
			return;
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// Reached after a marker tap requests details; on success the map pans to the place and
		// the pop-up opens.
		if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				// Hiding is wrapped in a try, so a failure here is only logged and the new window
				// is still shown.
				mBaiduMap.hideInfoWindow();
			} catch (Exception e) {
				LogUtils.e(e.toString());
			}
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(poiDetailResult
					.getLocation());
			mBaiduMap.animateMapStatus(u);
			showLocation(poiDetailResult);
		}
	}

	private void showLocation(PoiDetailResult result) {
		// A null result returns here, which is why a click on the center marker opens no window.
		if (pointInfo == null || result == null) {
			return;
		}
		double latitude = result.getLocation().latitude;
		double longitude = result.getLocation().longitude;
		LatLng pt = new LatLng(latitude, longitude);
		pointInfo.setText(result.getName());
		// Distance is measured from the place to the center coordinates. For example, 1500 m
		// becomes doubleTrans(1.5) plus "km" through transUnit.
		pointInfContent.setText("距离小区"+transUnit(GetShortDistance(longitude, latitude, mLng, mLati)));
		// 设置气泡提示窗口
		listener = new InfoWindow.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick() {
				if (null != mInfoWindow) {
					mBaiduMap.hideInfoWindow();
				}
			}
		};
		// The window is anchored at the place, offset upward by half of the pop-up view's current
		// height.
		mInfoWindow = new InfoWindow(navi_popView, pt,
				-(navi_popView.getHeight() / 2));
		// The window appears 200 ms later through mHandler, after the pan animation above has
		// started.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
		}, 200);
	}

	/**
	 * Result overlay that turns a tap on a marker into a detail search.
	 */
	class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap arg0, BitmapDescriptor bitmap) {
			super(arg0, bitmap);
		}

		@Override
		public boolean onPoiClick(int arg0) {
			super.onPoiClick(arg0);
			// arg0 indexes the result's POI list; the uid of that entry starts a detail search,
			// which is answered in onGetPoiDetailResult.
			PoiInfo poiInfo = getPoiResult().getAllPoi().get(arg0);
			mPoiSearch.searchPoiDetail(new PoiDetailSearchOption()
					.poiUid(poiInfo.uid));
			return true;
		}
	}

	/**
	 * 注册监听事件
	 */

	private void registerListener() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker arg0) {
				// An exact double comparison with mCenpt identifies the center label marker. A tap
				// on it recenters the map and clears the stored detail; any other marker is only
				// remembered in mClickedMarker.
				if (mCenpt.latitude == arg0.getPosition().latitude
						&& mCenpt.longitude == arg0.getPosition().longitude) {
					poiDetailResult = null;
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(mCenpt);
					mBaiduMap.animateMapStatus(u);
					mClickedMarker = null;
					showLocation(poiDetailResult);
				} else {
					mClickedMarker = arg0;
				}
				return false;
			}
		});
	}
	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each tab searches its category keyword and highlights the tab at the index it holds
			// in mTvList.
			switch (v.getId()){
				case R.id.tv_edu:
					poiSearch(getString(R.string.edu));
					instresterSelected(0);
					break;
				case R.id.tv_subway:
					poiSearch(getString(R.string.subway));
					instresterSelected(1);
					break;
				case R.id.tv_bus:
					poiSearch(getString(R.string.bus));
					instresterSelected(2);
					break;
				case R.id.tv_medial:
					poiSearch(getString(R.string.medial));
					instresterSelected(3);
					break;
				case R.id.tv_foods:
					poiSearch(getString(R.string.foods));
					instresterSelected(4);
					break;
				case R.id.tv_shop:
					poiSearch(getString(R.string.shop));
					instresterSelected(5);
					break;
				case R.id.tv_play:
					poiSearch(getString(R.string.play));
					instresterSelected(6);
					break;
			}
		}
	};
	private void instresterSelected(int selected) {
		// The selected index gets color_ff6600 and all others color_666666; an index outside 0 to
		// 6 leaves every tab in the unselected color.
		for (int i = 0; i < mTvList.size(); i++) {
			TextView tv = mTvList.get(i);
			if(selected == i){
				tv.setTextColor(mContext.getResources().getColor(R.color.color_ff6600));
			}else{
				tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			}
		}
	}

	/**
	 * Flat-earth approximation. It converts degrees to radians, scales the longitude gap by the
	 * cosine of the first latitude and the fixed earth radius in metres, scales the latitude gap
	 * by the same radius, and returns the hypotenuse.
	 */
	public static double GetShortDistance(double lon1, double lat1, double lon2, double lat2)
	{
		double ew1, ns1, ew2, ns2;
		double dx, dy, dew;
		double distance;
		double DEF_PI = 3.14159265359; // PI
		double DEF_2PI = 6.28318530712; // 2*PI
		double DEF_PI180 = 0.01745329252; // PI/180.0
		double DEF_R =6370693.5; // radius of earth
		// 角度转换为弧度
		ew1 = lon1 * DEF_PI180;
		ns1 = lat1 * DEF_PI180;
		ew2 = lon2 * DEF_PI180;
		ns2 = lat2 * DEF_PI180;
		// 经度差
		dew = ew1 - ew2;
		// 若跨东经和180 度，进行调整
		if (dew > DEF_PI)
			dew = DEF_2PI - dew;
		else if (dew < -DEF_PI)
			dew = DEF_2PI + dew;
		dx = DEF_R * Math.cos(ns1) * dew; // 东西方向长度(在纬度圈上的投影长度)
		// Example: two points 0.01 degree of latitude apart on one meridian give dx 0 and dy of
		// about 6370693.5 × 0.000174533 ≈ 1111.9 m.
		dy = DEF_R * (ns1 - ns2); // 南北方向长度(在经度圈上的投影长度)
		// 勾股定理求斜边长
		distance = Math.sqrt(dx * dx + dy * dy);
		return distance;
	}
	private String transUnit(double distance){
		// Only values strictly above 999 switch to kilometres, so 999 shows in metres and 1111.9
		// shows as doubleTrans(1.1119) plus "km".
		return distance > 999 ?
				Utils.doubleTrans(distance / 1000) + "km"
				: Utils.doubleTrans(distance) + "m";
	}
}
