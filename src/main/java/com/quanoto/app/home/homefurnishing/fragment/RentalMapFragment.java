/*
 * Shows rental listings on a Baidu map at four levels: counties, business areas, residential
 * districts, and the houses of one district in a bottom panel. loadMapData(level, ...) builds the
 * request URL for a level, appends the sort and filter values, and fetches it; getNetData parses
 * the reply and calls the matching overlay or list method. Marker clicks step one level down, and
 * the integer zoom reached after a map move (12, 14, 16, 18) selects the level through
 * updateMapState. The fields mapLevel, countyId, businessDistrictId, overlayIsExist and isFilter
 * are shared by these paths, so a filter change reloads the level last shown.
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

/**
 * Registers itself with the map for marker clicks, status changes and double clicks; the
 * double-click handler is empty.
 */
public class RentalMapFragment extends BaseFragment implements BaiduMap.OnMapDoubleClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {

    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    /**
     * mBootomView is the house panel that slides in from the bottom; mBottomViewShow tracks
     * whether it is on screen.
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
     * mMapFilter is hidden while a district's house panel is open, and shown again whenever the
     * panel is dismissed.
     */
    @Bind(R.id.map_filter)
    View mMapFilter;

    /**
     * Taken from mMapView in initMap; every overlay, marker and camera change goes through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker layout for counties and business areas; each marker's icon is snapshotted from it
     * before its texts are set for the next item.
     */
    private View popView;
    /**
     * District marker layout, inflated once and reused for every district marker, as with popView.
     */
    private View mDisPopView;
    private PopButtonHelper popButtonHelper;
    /**
     * Holds only the most recently created marker icon, and onDestroy recycles that one.
     */
    private BitmapDescriptor bitmapDescriptor;

    /**
     * The rentalMap* lists hold the last parsed reply for their level. updateMapState fetches a
     * level only while its list is still null, and otherwise redraws from the list.
     */
    private List<MapCountry> rentalMapCountry;
    private List<MapBusinessAreas> rentalMapBusinessAreas;
    private List<MapDistricts> rentalMapDistricts;
    private List<MapHouseBean.MapHouseInfo> mapHouse;

    /**
     * City centre returned by the district search; it stays null until that search answers, and
     * the county view zooms to it.
     */
    LatLng center;
    /**
     * Keys 1 to 4 are the levels. After any show method draws, exactly one key is true, and that
     * level's show method then skips redrawing unless isFilter is set.
     */
    private Map<Integer, Boolean> overlayIsExist = new HashMap<Integer, Boolean>();
    /**
     * Ids of districts whose markers have been clicked, used to give them the read background. The
     * same id may be added more than once, which only affects list size, not the contains checks.
     */
    private List<String> markCache = new ArrayList<>();
    HomefurnishingMapHouseAdapter mDisAdapter;
    /**
     * Id of the district whose houses are listed, or "" after any level 1 to 3 load. A district
     * click refetches only when the clicked id differs from it or the panel is closed.
     */
    private String mDistrictId = "";
    private boolean mBottomViewShow = false;
    private AppContext appContext;
    /**
     * Appended to the URL as &key=value pairs; in this code only "sort" is ever put here.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Position of the last clicked marker, used as the camera target by moveMapTop and
     * moveMapCenter.
     */
    private LatLng mLan;
    /**
     * Filter values under the keys price, room and tags, joined with "|" into the ev query
     * parameter.
     */
    private Map<String, String> proList = new HashMap<>();


    private String cityId;
    private String districtId;//小区ID  点击马克的ID
    private String districtName;
    private String businessDistrictId = "";
    private String countyId;//区ID
    /**
     * 0 county, 1 business area, 2 district, 3 at zoom 18. The no-argument loadMapData has no
     * branch for 3, so a filter change at that level sends no request.
     */
    private int mapLevel = 0;

    /**
     * Set by every filter confirmation, so the next show method redraws even if its level is
     * already drawn; that show method then resets it.
     */
    private boolean isFilter = false;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_used_housemap;
    }

    /**
     * cityId stays null when the app has no location info. appContext must be set before initMap,
     * which reads it again.
     */
    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getActivity().getApplication();
        if (appContext.getLocationInfo() != null) {
            cityId = appContext.getLocationInfo().getCityId();
        }
        initTitle();
        initMap();
        initPopButton();
    }

    @Override
    protected void loadData() {
        // Starts at county level; case 1 uses only cityId, so the empty strings have no effect.
        loadMapData(1, "", "", "");
    }

    private void initTitle() {

        // Moves the last clicked marker back to the screen centre and hides the panel. Resetting
        // mBottomViewShow makes the next click on the same district fetch its houses again.
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMapCenter();
                mBottomViewShow = false;
            }
        });


        mDisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes mapHouse directly; mapHouse is replaced only together with
                // the adapter's list, so the two stay in line.
                bundle.putString(Constants.Tag.String_Tag_SkuId, mapHouse.get(position).skuId);
                bundle.putString(Constants.Tag.String_Tag_GroupId, mapHouse.get(position).groupId);
                // Opens the product details screen with the tapped house's sku and group ids.
                getActivity().startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Connects the fragment to the map as listener, starts the city-centre search, and puts a
     * false entry for each of levels 1 to 4. Those entries must exist before any show method runs,
     * because overlayIsExist.get(n) is unboxed there and a missing key would give null.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//定位
        // 添加地图事件
        mBaiduMap.setOnMapDoubleClickListener(this);//双击
        mBaiduMap.setOnMapStatusChangeListener(this);//改变
        mBaiduMap.setOnMarkerClickListener(this);
        if (appContext.getLocationInfo() != null) {
            getCityLocation(appContext.getLocationInfo().city);
        }
        //地图层级
        overlayIsExist.put(1, false);//区县
        overlayIsExist.put(2, false);//商圈
        overlayIsExist.put(3, false);//小区
        overlayIsExist.put(4, false);//房源
    }

    /**
     * Places the location marker at the given point with a fixed direction in NORMAL mode, then
     * animates the camera there; newLatLng changes only the target, not the zoom.
     */
    private void setLoacationCenter(LatLng center) {
        //自己当前位置
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(center.latitude)
                .longitude(center.longitude)
                .build();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        //移动到当前位置
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(center);
        mBaiduMap.animateMapStatus(statusUpdate);
    }

    /**
     * 获取当前城市信息
     *
     * @param cityName
     */
    private void getCityLocation(String cityName) {
        // 创建区域检索实例
        DistrictSearch mDistrictSearch = DistrictSearch.newInstance();
        //区域检索参数设置对象
        DistrictSearchOption option = new DistrictSearchOption().cityName(cityName);
        //获取区域检索结果
        mDistrictSearch.searchDistrict(option);
        //区域检索结果监听
        mDistrictSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            // Stores the searched city's centre point and moves the map there; if the result has
            // no centre point, center becomes null and the camera is left where it is.
            @Override
            public void onGetDistrictResult(DistrictResult districtResult) {
                //获取结果成功时回调
                center = districtResult.getCenterPt();
                if (center != null) {
                    setLoacationCenter(center);
                }

            }
        });
    }

    /**
     * The four buttons are handed to PopButtonHelper in this order: area, price, house type,
     * filter. The other constructor arguments are passed as they stand.
     */
    private void initPopButton() {
        popupButon_area = (PopupButton) view.findViewById(R.id.popupButon_area);
        popupButon_pirce = (PopupButton) view.findViewById(R.id.popupButon_pirce);
        popupButon_house_type = (PopupButton) view.findViewById(R.id.popupButon_house_type);
        popupButon_filter = (PopupButton) view.findViewById(R.id.popupButon_filter);

        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        popButtonHelper = new PopButtonHelper(getActivity(), 2, popupButtons, "11");

        popButtonHelper.setNearbyIsShow(false);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            // Only priceValue2 reaches the request; it replaces any earlier price in proList, and
            // the current level is reloaded.
            @Override
            public void onPriceConfirm(String priceValue1, String priceValue2) {
                isFilter = true;
                proList.remove("price");
                proList.put("price", priceValue2);
                loadMapData();
            }

            // -1 means nothing was chosen in that column. For example, segmentId 5 with
            // segmentChoiceId -1 sets mapLevel 1 and countyId "5", then loads the business areas
            // of county 5. Both -1 reloads the whole city, and both set loads the chosen business
            // area's districts.
            @Override
            public void onAreaMenuConfirm(Integer segmentId, Integer segmentChoiceId) {
                isFilter = true;
                if (segmentId == -1 && segmentChoiceId == -1) {
                    mapLevel = 0;//地图状态
                    loadMapData(1, null, null, null);//城市
                } else if (segmentId != -1 && segmentChoiceId == -1) {
                    mapLevel = 1;//地图状态

                    countyId = segmentId + "";
                    loadMapData(2, countyId, null, null);
                } else {
                    mapLevel = 2;//地图状态
                    businessDistrictId = segmentChoiceId + "";
                    countyId = segmentId + "";
                    loadMapData(3, null, businessDistrictId, null);

                }

            }

            // Only sortby and tag are used: sortby goes out as the sort query parameter, and tag
            // joins the ev values.
            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                isFilter = true;
                params.put("sort", sortby + "");
                proList.put("tags", tag);
                loadMapData();
            }

            // Replaces the room value in proList and reloads the current level.
            @Override
            public void onHouseTypeConfirm(String houseType) {
                isFilter = true;
                proList.remove("room");
                proList.put("room", houseType);
                loadMapData();
            }

            // Does nothing, because the helper is told above not to show the nearby option.
            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {

            }
        });
    }

    /**
     * Reloads whichever level mapLevel names, using the last stored countyId or
     * businessDistrictId. Levels 0 and 1 close the house panel first; level 2 leaves it open.
     */
    private void loadMapData() {
        if (mapLevel == 0) {
            dimessBootomView();
            loadMapData(1, null, null, null);//城市
        } else if (mapLevel == 1) {
            dimessBootomView();
            loadMapData(2, countyId + "", null, null);
        } else if (mapLevel == 2) {
            loadMapData(3, null, businessDistrictId + "", null);
        }
    }

    /**
     * The double-click and change-start/change callbacks exist to satisfy the listener interfaces
     * and do nothing.
     */
    @Override
    public void onMapDoubleClick(LatLng latLng) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Animates to the status just reached, then lets updateMapState pick a level from the final
     * zoom.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus ms) {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        updateMapState();
    }

    //marker 点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks that UIUtil.isFastDoubleClick reports as too quick are ignored. The marker's
        // extra bundle carries its level under "overlay", plus the id needed to load the next
        // level down. Each case centres the map on the marker at once, then animates to that
        // level's zoom.
        if (!UIUtil.isFastDoubleClick()) {
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
            mLan = marker.getPosition();
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                switch (bundle.getInt("overlay")) {
                    case 1:
                        countyId = bundle.getString("countyId");
                        loadMapData(2, countyId, null, null);
                        MapStatus ms = new MapStatus.Builder().zoom(14).build();
                        mBaiduMap.setMapStatus(statusUpdate);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
                        break;
                    case 2:
                        businessDistrictId = bundle.getString("businessDistrictId");
                        loadMapData(3, countyId, businessDistrictId, null);
                        MapStatus ms16 = new MapStatus.Builder().zoom(16).build();
                        mBaiduMap.setMapStatus(statusUpdate);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms16));
                        break;
                    // Example: the first click on district A finds mDistrictId "" and fetches A's
                    // houses. A second click on A while the panel is open skips the fetch, but
                    // still marks A and redraws. The clicked marker is removed and all districts
                    // redrawn so that A gets the reading background.
                    case 3:
                        districtId = bundle.getString("districtId");
                        districtName = bundle.getString("districtName");
                        if (districtId != null) {
                            if (!mDistrictId.equals(districtId) || !mBottomViewShow) {
                                loadMapData(4, countyId, businessDistrictId, districtId);
                            }
                            mDistrictId = districtId;
                            markCache.add(districtId);
                            marker.remove();
                            reDrawDistrictsOverLay();
                            moveMapTop();
                        }
                        break;
                }
            }
        }
        return false;
    }

    //移动地图
    private void moveMapTop() {
        // Puts the clicked marker at half the screen width and 350 px from the top, for example
        // (540, 350) on a 1080 px wide screen, so it stays visible above the panel; the filter bar
        // is hidden meanwhile.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2, 350))
                .target(mLan);
        MapStatus ms = builder.build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        mMapFilter.setVisibility(View.GONE);
    }

    //设置中心点
    private void moveMapCenter() {
        // Plays the panel's exit animation and centres the last clicked marker on screen. It does
        // not change mBottomViewShow; the close button handler does that.
        mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_exit));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2, UIUtil.getScreenHeight(getActivity()) / 2))
                .target(mLan);
        MapStatus ms = builder.build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        mBootomView.setVisibility(View.GONE);
        mMapFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel only if it is shown, but always shows the filter bar again.
     */
    private void dimessBootomView() {
        if (mBottomViewShow) {
            mBootomView.setVisibility(View.GONE);
            mBottomViewShow = false;
        }
        mMapFilter.setVisibility(View.VISIBLE);
    }

    /**
     * 获取地图数据
     *
     * @param locationId
     * @param countyId
     * @param businessDistrictId
     * @param districtId
     */
    private void loadMapData(int locationId, String countyId, String businessDistrictId, String districtId) {
        String url = null;
        switch (locationId) {
            case 1:
                mDistrictId = "";
                dimessBootomView();
                url = MadeinterfacepParameters.getCountyRentalHouses(cityId);//城市
                break;
            case 2:
                mDistrictId = "";
                dimessBootomView();
                url = MadeinterfacepParameters.getMapBizRentalHouses(countyId) + "&cityId=" + cityId;//区域
                break;
            case 3:
                mDistrictId = "";
                url = MadeinterfacepParameters.getMapDistrictRentalHouses(businessDistrictId) + "&cityId=" + cityId;//商圈
                break;
            case 4:
                url = MadeinterfacepParameters.getMapRentalHouses(districtId) + "&cityId=" + cityId;//小区
                break;
        }
        LogUtils.e(url);

        // Copied into a final local so the anonymous response handler can read the level.
        final int location = locationId;//状态标示  最顶层，最表层
        // Without a network connection only a toast is shown, and no request is made.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            CommonUtils.showToast(getActivity(), R.string.network_not_connected);
        } else {
            // For example, params {sort=2} adds "&sort=2"; pairs whose value is null are skipped,
            // and HashMap iteration decides the order.
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        url = url + "&" + key + "=" + params.get(key);
                    }
                }
            }
            // Each non-empty value is prefixed with "|". For example, price "1000-2000" and room
            // "2" give "|1000-2000|2" (or the other order), and substring(1) trims that to
            // "1000-2000|2". With no values, "".substring(1, 0) throws, the catch leaves pro as
            // "", and the URL ends in "&ev=".
            StringBuffer proBuffer = new StringBuffer();
            if (proList != null && proList.size() > 0) {
                for (String key : proList.keySet()) {
                    if (!TextUtils.isEmpty(proList.get(key))) {
                        proBuffer.append("|" + proList.get(key));
                    }
                }
            }
            String pro = proBuffer.toString();
            try {
                pro = pro.substring(1, pro.length());
            } catch (Exception e) {

            }
            url = url + "&ev=" + pro;
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The response is skipped if the activity is finishing, or if the fragment
                        // is detached and getActivity() is null.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getNetData(location, responseString);
                        }
                    } catch (JSONException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 获取数据
     *
     * @param locationId
     * @param response
     * @throws JSONException
     */
    private void getNetData(int locationId, String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        switch (locationId) {
            case 1:
                try {
                    if (!jsonObject.isNull("statsList")) {
                        rentalMapCountry = ParserUtils.parseArray(jsonObject.getString("statsList"), MapCountry.class);
                        if (rentalMapCountry != null && !rentalMapCountry.isEmpty()) {
                            showCountryOverLay();
                        } else {
                            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (!jsonObject.isNull("statsList")) {
                        rentalMapBusinessAreas = ParserUtils.parseArray(jsonObject.getString("statsList"), MapBusinessAreas.class);
                        if (rentalMapBusinessAreas != null && !rentalMapBusinessAreas.isEmpty()){
                            showBusinessAreasOverLay();
                        }else{
                            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (!jsonObject.isNull("statsList")) {
                        rentalMapDistricts = ParserUtils.parseArray(jsonObject.getString("statsList"), MapDistricts.class);
                        if (rentalMapDistricts != null && !rentalMapDistricts.isEmpty()) {
                            showDistrictsOverLay();
                        } else {
                            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    if (!jsonObject.isNull("house")) {
                        List<MapHouseBean.MapHouseInfo> houses = ParserUtils.parseArray(jsonObject.getString("house"), MapHouseBean.MapHouseInfo.class);
                        if (houses != null && !houses.isEmpty()) {
                            mapHouse = houses;
                            showHouseListDialog();
                        } else {
                            CommonUtils.showToast(getActivity(), getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 城市层级
     */
    private void showCountryOverLay() {
        if (!overlayIsExist.get(1) && rentalMapCountry != null && !rentalMapCountry.isEmpty() || isFilter) {
            mBaiduMap.clear();
            isFilter = false;
            for (int i = 0; i < rentalMapCountry.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("overlay", 1);
                bundle.putString("countyId", rentalMapCountry.get(i).countryId);
                if (popView == null) {
                    popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);
                }

                TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
                if (!TextUtils.isEmpty(rentalMapCountry.get(i).countryName)) {
                    textView.setText(rentalMapCountry.get(i).countryName);
                } else {
                    textView.setText(getResources().getString(R.string.homefurnishing_newhouse_no_result));
                }
                TextView count_text = (TextView) popView.findViewById(R.id.count_text);
                // BitmapDescriptorFactory.fromView snapshots popView now, so reusing the same view
                // for the next county leaves this marker's icon unchanged.
                count_text.setText(rentalMapCountry.get(i).count);
                //创建图标
                bitmapDescriptor = BitmapDescriptorFactory.fromView(popView);
                //定义marker的位置
                Double lat = Double.parseDouble("39.737188");
                // The fixed coordinates above are used unless the county has both coordinates and
                // its longitude isn't the string "0.0".
                Double lng = Double.parseDouble("116.348089");
                if (!TextUtils.isEmpty(rentalMapCountry.get(i).latitude) && !TextUtils.isEmpty(rentalMapCountry.get(i).longitude) && !"0.0".equals(rentalMapCountry.get(i).longitude)) {
                    lat = Double.parseDouble(rentalMapCountry.get(i).latitude);
                    lng = Double.parseDouble(rentalMapCountry.get(i).longitude);
                }
                LatLng position = new LatLng(lat, lng);
                // The title is the item's index, and the bundle carries level 1 and the county id
                // that onMarkerClick reads.
                OverlayOptions overlayOptions = (new MarkerOptions()).position(position).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "").extraInfo(bundle);
                mBaiduMap.addOverlay(overlayOptions);

            }

            // Zooms to 12 around the city centre; if this throws, the error is logged and the
            // markers already added stay.
            try {
                //地图放大级数
                MapStatus ms = new MapStatus.Builder().zoom(12).target(center).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            overlayIsExist.put(1, true);
            overlayIsExist.put(2, false);
            overlayIsExist.put(3, false);
            overlayIsExist.put(4, false);
        }
    }

    /**
     * 商圈层级
     */
    private void showBusinessAreasOverLay() {
        if (!overlayIsExist.get(2) && rentalMapBusinessAreas != null && !rentalMapBusinessAreas.isEmpty() || isFilter) {
            mBaiduMap.clear();
            isFilter = false;
            for (int i = 0; i < rentalMapBusinessAreas.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("overlay", 2);
                bundle.putString("businessDistrictId", rentalMapBusinessAreas.get(i).bizId);
                popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);
                TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
                if (!TextUtils.isEmpty(rentalMapBusinessAreas.get(i).bizName)) {
                    textView.setText(rentalMapBusinessAreas.get(i).bizName);
                } else {
                    textView.setText(getResources().getString(R.string.homefurnishing_newhouse_no_result));
                }
                TextView count_text = (TextView) popView.findViewById(R.id.count_text);
                count_text.setText(rentalMapBusinessAreas.get(i).count);
                //创建图标
                bitmapDescriptor = BitmapDescriptorFactory.fromView(popView);
                //定义maker的位置
                Double lat = Double.parseDouble("39.737188");
                Double lng = Double.parseDouble("116.348089");
                if (!TextUtils.isEmpty(rentalMapBusinessAreas.get(i).latitude) && !TextUtils.isEmpty(rentalMapBusinessAreas.get(i).longitude)) {
                    lat = Double.parseDouble(rentalMapBusinessAreas.get(i).latitude);
                    lng = Double.parseDouble(rentalMapBusinessAreas.get(i).longitude);
                }
                LatLng position = new LatLng(lat, lng);

                OverlayOptions overlayOptions = (new MarkerOptions()).position(position).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "").extraInfo(bundle);
                mBaiduMap.addOverlay(overlayOptions);

            }

            // Centres on the first business area at zoom 14. An empty coordinate makes
            // Double.parseDouble throw, which is only logged.
            try {
                //地图放大级数
                MapStatus ms = new MapStatus.Builder().zoom(14).target(new LatLng(Double.parseDouble(rentalMapBusinessAreas.get(0).latitude), Double.parseDouble(rentalMapBusinessAreas.get(0).longitude))).build();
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

    /**
     * Draws the district markers with the same gate as the other levels. Each marker's background
     * is chosen unread, then read if its id is in markCache, then reading if it is the district
     * whose houses are listed; later choices override earlier ones. For example, markCache [A, B]
     * and mDistrictId B give A read, B reading and C unread.
     */
    private void showDistrictsOverLay() {
        if (!overlayIsExist.get(3) && rentalMapDistricts != null && !rentalMapDistricts.isEmpty() || isFilter) {
            mBaiduMap.clear();
            isFilter = false;
            for (int i = 0; i < rentalMapDistricts.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("overlay", 3);
                bundle.putString("districtId", rentalMapDistricts.get(i).districtId);
                bundle.putString("districtName", rentalMapDistricts.get(i).districtName);

                if (mDisPopView == null) {
                    mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_new_layout, null);
                }

                RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);

                TextView count_text = (TextView) mDisPopView.findViewById(R.id.count_text);
                TextView overlay_info = (TextView) mDisPopView.findViewById(R.id.overlay_info);

                re_mark.setBackgroundResource(R.drawable.ic_mark_unread);//未读马克
                if (markCache.size() != 0 && markCache.contains(rentalMapDistricts.get(i).districtId)) {
                    if (markCache.contains(rentalMapDistricts.get(i).districtId)) {
                        re_mark.setBackgroundResource(R.drawable.ic_mark_readed);//已读马克
                    }
                    if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(rentalMapDistricts.get(i).districtId)) {
                        re_mark.setBackgroundResource(R.drawable.ic_mark_reading);//马克
                    }
                }

                // The marker shows the house count with the suite suffix, and the average price
                // with its unit, or the price-unsure text when no average is given.
                overlay_info.setText(rentalMapDistricts.get(i).count + getActivity().getString(R.string.suite));
                if (!TextUtils.isEmpty(rentalMapDistricts.get(i).districtAveragePrice)) {
                    count_text.setText(rentalMapDistricts.get(i).districtAveragePrice + getActivity().getString(R.string.renal_price_unit));
                } else {
                    count_text.setText(R.string.price_unsure);
                }
                //创建图标
                bitmapDescriptor = BitmapDescriptorFactory.fromView(mDisPopView);
                //定义maker的位置
                Double lat = Double.parseDouble("39.737188");
                Double lng = Double.parseDouble("116.348089");
                if (!TextUtils.isEmpty(rentalMapDistricts.get(i).latitude) && !TextUtils.isEmpty(rentalMapDistricts.get(i).longitude)) {
                    lat = Double.parseDouble(rentalMapDistricts.get(i).latitude);
                    lng = Double.parseDouble(rentalMapDistricts.get(i).longitude);
                }

                LatLng position = new LatLng(lat, lng);

                OverlayOptions overlayOptions = (new MarkerOptions()).position(position).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "").extraInfo(bundle);
                mBaiduMap.addOverlay(overlayOptions);

            }
            // Centres on the first district at zoom 16; a parse failure is only logged.
            try {
                //地图放大级数
                MapStatus ms = new MapStatus.Builder().zoom(16).target(new LatLng(Double.parseDouble(rentalMapDistricts.get(0).latitude), Double.parseDouble(rentalMapDistricts.get(0).longitude))).build();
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

    /**
     * Redraws the districts unconditionally and without moving the camera, so the clicked marker
     * picks up its new background. It runs only from a district marker click, and those markers
     * exist only after showDistrictsOverLay has filled rentalMapDistricts and inflated
     * mDisPopView, so that view is reused here.
     */
    private void reDrawDistrictsOverLay() {
        mBaiduMap.clear();
        for (int i = 0; i < rentalMapDistricts.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("overlay", 3);
            bundle.putString("districtId", rentalMapDistricts.get(i).districtId);
            bundle.putString("districtName", rentalMapDistricts.get(i).districtName);

            if (mDisPopView == null) {
                mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_used, null);
            }

            RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);
            TextView count_text = (TextView) mDisPopView.findViewById(R.id.count_text);
            TextView overlay_info = (TextView) mDisPopView.findViewById(R.id.overlay_info);

            re_mark.setBackgroundResource(R.drawable.ic_mark_unread);//未读马克
            if (markCache.size() != 0 && markCache.contains(rentalMapDistricts.get(i).districtId)) {
                if (markCache.contains(rentalMapDistricts.get(i).districtId)) {
                    re_mark.setBackgroundResource(R.drawable.ic_mark_readed);//已读马克
                }
                if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(rentalMapDistricts.get(i).districtId)) {
                    re_mark.setBackgroundResource(R.drawable.ic_mark_reading);//马克
                }
            }

            overlay_info.setText(rentalMapDistricts.get(i).count + getActivity().getString(R.string.suite));
            if (!TextUtils.isEmpty(rentalMapDistricts.get(i).districtAveragePrice)) {
                count_text.setText(rentalMapDistricts.get(i).districtAveragePrice + getActivity().getString(R.string.renal_price_unit));
            } else {
                count_text.setText(R.string.price_unsure);
            }
            //创建图标
            bitmapDescriptor = BitmapDescriptorFactory.fromView(mDisPopView);

            //定义maker的位置
            Double lat = Double.parseDouble("39.737188");
            Double lng = Double.parseDouble("116.348089");
            if (!TextUtils.isEmpty(rentalMapDistricts.get(i).latitude) && !TextUtils.isEmpty(rentalMapDistricts.get(i).longitude)) {
                lat = Double.parseDouble(rentalMapDistricts.get(i).latitude);
                lng = Double.parseDouble(rentalMapDistricts.get(i).longitude);
            }
            LatLng position = new LatLng(lat, lng);

            OverlayOptions overlayOptions = (new MarkerOptions()).position(position).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "").extraInfo(bundle);
            mBaiduMap.addOverlay(overlayOptions);

        }


        overlayIsExist.put(1, false);
        overlayIsExist.put(2, false);
        overlayIsExist.put(3, true);
        overlayIsExist.put(4, false);
    }

    /**
     * 房源列表
     */
    private void showHouseListDialog() {

        // The enter animation plays only when the panel was hidden, so refilling an open panel
        // does not animate it again.
        if (!mBottomViewShow) {
            mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter));
            mBootomView.setVisibility(View.VISIBLE);
        }
        mBottomViewShow = true;

        if (mapHouse != null && !mapHouse.isEmpty()) {
            if (!TextUtils.isEmpty(districtName)) {
                mDisName.setText(districtName);
            }
            if (mDisAdapter == null) {
                mDisAdapter = new HomefurnishingMapHouseAdapter(getActivity());
                mDisListView.setAdapter(mDisAdapter);
            }

            // For example, seven houses show "(7套)". The adapter is created on first use and then
            // only gets new data.
            mDisCount.setText("(" + mapHouse.size() + "套)");
            mDisAdapter.setData(mapHouse, "2");
        }

    }

    /**
     * The cast truncates the zoom, so 14.7 counts as 14 and 13.x matches no branch, leaving
     * mapLevel as it was. mapLevel is updated only after each branch, so the mapLevel != checks
     * compare against the previous level. A level is fetched only while its list is null;
     * otherwise it is redrawn when the level changed. At 16 the redraw also needs districtId set
     * and different from mDistrictId, and 18 only sets the level.
     */
    protected void updateMapState() {
        MapStatus ms = mBaiduMap.getMapStatus();
        LogUtils.d("zoom--" + ms.zoom);
        int zoom = (int) ms.zoom;
        if (zoom == 12) {
            if (rentalMapCountry == null) {
                loadMapData(1, "", "", "");//城市
            } else {
                popButtonHelper.clearBusinessDisState();
                if (mapLevel != 0) {
                    showCountryOverLay();
                    dimessBootomView();
                }
            }
            mapLevel = 0;//地图状态
        } else if (zoom == 14) {
            if (rentalMapBusinessAreas == null) {
                loadMapData(2, countyId, "", "");//商圈
            } else {
                if (mapLevel != 1) {
                    showBusinessAreasOverLay();
                    dimessBootomView();
                }
            }
            mapLevel = 1;//地图状态
        } else if (zoom == 16) {
            if (rentalMapDistricts == null) {
                loadMapData(3, countyId, businessDistrictId, "");//小区
            } else {
                if (districtId != null && !mDistrictId.equals(districtId)) {
                    if (mapLevel != 2) {
                        showDistrictsOverLay();
                    }
                }
            }

            mapLevel = 2;//地图状态
        } else if (zoom == 18) {
            mapLevel = 3;//地图状态
        }

    }

    /**
     * Forwards the fragment's pause and resume to the map view, before the base class handles
     * them.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Destroys and releases the map view; only the last created marker icon is recycled here.
     */
    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
        }

        super.onDestroy();
    }

    /**
     * Returns false, and onBusEventComing below ignores any event it is given.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }


}
