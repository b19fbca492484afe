/*
 * Shows new-house listings on a Baidu map as clickable markers at drill-down levels: counties,
 * business areas, housing estates, and a bottom panel with one house's details. loadMapData(type,
 * ...) builds the request URL for level 1–4, appends sort and filter values and fetches it;
 * getNetData parses the reply into the matching list and calls the show method that clears the map
 * and draws that level's markers. Marker clicks, popup-menu confirmations and settled zoom changes
 * all route back into loadMapData or a redraw. mapLevel, overlayIsExist and the selected ids are
 * shared state that decide whether to refetch or reuse a cached list. initViewsAndEvents must run
 * before loadData, because requests need cityId and drawing needs mBaiduMap.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.bean.Feature;
import com.quanoto.app.home.homefurnishing.bean.MapBusinessAreas;
import com.quanoto.app.home.homefurnishing.bean.MapCountry;
import com.quanoto.app.home.homefurnishing.bean.MapDistricts;
import com.quanoto.app.home.homefurnishing.bean.MapHouseBean;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;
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
 * @描述：地图找房
 */
public class NewHouseMapFragment extends BaseFragment implements BaiduMap.OnMapDoubleClickListener,BaiduMap.OnMarkerClickListener,BaiduMap.OnMapStatusChangeListener{
    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    @Bind(R.id.bottom)
    View mBootomView;
    @Bind(R.id.closeImageView)
    ImageView mBootomClose;
    @Bind(R.id.districtNameTextView)
    TextView mDisName;
    @Bind(R.id.name)
    TextView mTitle;
    @Bind(R.id.house_tags)
    AutoNextLineView mDisTags;
    @Bind(R.id.price)
    TextView mDisPrice;
    @Bind(R.id.tv_area)
    TextView mArea;
    @Bind(R.id.imageview)
    ImageView mDisCover;
    @Bind(R.id.hui)
    ImageView mTuanMsg;
    @Bind(R.id.name2)
    TextView mCountryName;
    @Bind(R.id.ll_dis_content)
    LinearLayout mDisContent;

    /**
     * The four popup buttons carry the area, price, house type and other filter menus;
     * initPopButton looks them up again by the same ids.
     */
    @Bind(R.id.popupButon_area)
    PopupButton popupButon_area;
    @Bind(R.id.popupButon_pirce)
    PopupButton popupButon_pirce;
    @Bind(R.id.popupButon_house_type)
    PopupButton popupButon_house_type;
    @Bind(R.id.popupButon_filter)
    PopupButton popupButon_filter;
    /**
     * Filter bar: hidden while the map is shifted up for the house panel, and shown again when the
     * panel closes or a level 1–2 reload runs.
     */
    @Bind(R.id.map_filter)
    View mMapFilter;

    private AppContext appContext;
    /**
     * City id placed in every request URL; it is set only when the app has location info,
     * otherwise it stays null.
     */
    private String cityId ;
    /**
     * Position of the last clicked marker; moveMapTop and moveMapCenter animate the map to it.
     */
    private LatLng mLan;
    private BaiduMap mBaiduMap;
    /**
     * Icon of the most recently built marker; each new marker overwrites it, and onDestroy
     * recycles whatever it holds last.
     */
    private BitmapDescriptor bitmapDescriptor;
    private View popView;
    /**
     * Last parsed list per level; a non-null list lets updateMapState redraw that level without
     * fetching it again.
     */
    private List<MapCountry> mapCountry;
    private List<MapBusinessAreas> mapBusinessAreas;
    private List<MapDistricts> mapDistricts;
    private List<MapHouseBean.MapHouseInfo> mapHouse;
    /**
     * Selected county id, set by area-menu confirms and county marker clicks, and read by the
     * parameterless loadMapData and by updateMapState.
     */
    private String countyId;
    private String businessDistrictId = "";
    private String districtId;
    private PopButtonHelper popButtonHelper;
    /**
     * Each show method sets only its own key to true and the rest to false, so a later call can
     * tell whether its level is already drawn.
     */
    private Map<Integer, Boolean> overlayIsExist = new HashMap<>();// 1:county 2:businessDistrict 3:districts 4:house
    private String districtName;
    /**
     * Estate ids the user has opened; markers with these ids get the read background. An id is
     * added on every estate click, so it can appear more than once, which contains ignores.
     */
    private List<String> markCache = new ArrayList<>();
    /**
     * One inflated estate marker view is reused for every estate marker; each marker's icon is a
     * bitmap taken from it at build time.
     */
    private View mDisPopView;
    /**
     * Estate whose house panel was last requested; level 1–3 requests reset it to empty, and it is
     * compared with districtId to avoid reloading the same estate.
     */
    private String mDistrictId = "";
    /**
     * True while the bottom house panel is visible.
     */
    private boolean mBottomViewShow = false;
    /**
     * Extra query parameters appended as &key=value; only the sort key is ever put into it.
     */
    private Map<String,String> params = new HashMap<>();//排序
    /**
     * Filter values joined with | into the single ev query parameter; their order follows HashMap
     * iteration, not insertion.
     */
    private Map<String,String> proList = new HashMap<>();//价格 户型 标签
    /**
     * Current drill level: 0 counties, 1 business areas, 2 estates, 3 any other zoom. The
     * parameterless loadMapData, the show methods and updateMapState branch on it.
     */
    private int mapLevel = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_fragment_housemap;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: cityId must be known before any request, and initMap creates
        // mBaiduMap, which the popup menu handlers later draw on.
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
        // The first load shows the county level for the whole city.
        loadMapData(1,null,null,null);
    }

    private void initTitle() {
        // Closing the panel animates it out and re-centres the map on the last clicked marker.
        mBootomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveMapCenter();
                mBottomViewShow = false;
            }
        });

        mDisContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the product page for the house that showHouseListDialog stored as the tag,
                // passing its sku and group ids.
                MapHouseBean.MapHouseInfo house = (MapHouseBean.MapHouseInfo) mDisContent.getTag();
                bundle.putString(Constants.Tag.String_Tag_SkuId, house.skuId);
                bundle.putString(Constants.Tag.String_Tag_GroupId, house.groupId);
                startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtras(bundle));
            }
        });
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // The location layer must be enabled for setMyLocationData in setLoacationCenter to show
        // the city point.
        mBaiduMap.setMyLocationEnabled(true);

        //监听地图双击
        mBaiduMap.setOnMapDoubleClickListener(this);
        //监听返回map状态
        mBaiduMap.setOnMapStatusChangeListener(this);
        //marker添加点击事件
        mBaiduMap.setOnMarkerClickListener(this);

        // Looks up the city's centre so the map can start there; the result also sets center,
        // which showCountryOverLay zooms to.
        if (appContext.getLocationInfo() != null){
            getCityLocation(appContext.getLocationInfo().city);
        }

        // All four keys must be present: the show methods compare these values with false, and
        // unboxing the null of a missing key would throw.
        overlayIsExist.put(1, false);
        overlayIsExist.put(2, false);
        overlayIsExist.put(3, false);
        overlayIsExist.put(4, false);
    }

    private void setLoacationCenter(LatLng latLng){
        // Places the my-location point at the given coordinates with a fixed heading of 100, then
        // animates the map to centre on it.
        MyLocationData locData = new MyLocationData.Builder()
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(latLng.latitude)
                .longitude(latLng.longitude).build();
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * City centre from the district search; it stays null until the search result arrives.
     */
    LatLng center;
    /**
     * The result arrives in the listener; a null centre point leaves the map where it is and
     * center stays null.
     */
    private void getCityLocation(String cityName){
        DistrictSearch mDistrictSearch = DistrictSearch.newInstance();
        DistrictSearchOption districtOption = new DistrictSearchOption().cityName(cityName);
        mDistrictSearch.searchDistrict(districtOption);
        mDistrictSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            @Override
            public void onGetDistrictResult(DistrictResult result) {
                center = result.getCenterPt();

                if (center != null){
                    setLoacationCenter(center);
                }
            }
        });
    }

    private void initPopButton() {
        // Looks up the popup buttons again from the fragment's root view, by the same ids the
        // binder used.
        popupButon_area = (PopupButton) view.findViewById(R.id.popupButon_area);
        popupButon_pirce = (PopupButton) view.findViewById(R.id.popupButon_pirce);
        popupButon_house_type = (PopupButton) view.findViewById(R.id.popupButon_house_type);
        popupButon_filter = (PopupButton) view.findViewById(R.id.popupButon_filter);

        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        // The helper owns the four buttons and their menus and reports the user's choices through
        // the listener set below.
        popButtonHelper = new PopButtonHelper(getActivity(),0,popupButtons, "9");
        popButtonHelper.setNearbyIsShow(false);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            @Override
            public void onAreaMenuConfirm(Integer firstIndex, Integer firstPos) {
                // -1 means no selection. Both -1 selects level 0; a county index alone selects
                // level 1; a county index with a business-area position selects level 2. Example:
                // firstIndex 3 and firstPos -1 set countyId "3" and load that county's business
                // areas.
                if(firstIndex == - 1 && firstPos == -1){//不限
                    mapLevel = 0;
                    loadMapData(1, null, null, null);
                }else if(firstIndex != -1 && firstPos== -1){//按区
                    mapLevel = 1;
                    countyId = "" + firstIndex;
                    loadMapData(2,countyId,null,null);
                }else{//商圈
                    mapLevel = 2;
                    businessDistrictId = "" + firstPos;
                    countyId = "" + firstIndex;
                    // The level 3 request uses only the business-area id; countyId is kept for
                    // later estate requests.
                    loadMapData(3,null,businessDistrictId,null);
                }
            }

            @Override
            public void onPriceConfirm(String startPrice, String endPrice) {
                LogUtils.d("minPrice--->>" + startPrice + "---maxPrice--->>" + endPrice);
                // Only endPrice is stored as the price filter, replacing any earlier one.
                proList.remove("price");
                proList.put("price", endPrice);
                // Reloads the current level with the new filter applied.
                loadMapData();
            }

            @Override
            public void onHouseTypeConfirm(String houseType) {
                proList.remove("room");
                proList.put("room",houseType);
                loadMapData();
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {//其余筛选
                // The sort value goes into params as its own query parameter, while the tag joins
                // the ev filter list.
                params.put("sort",""+sortby);
                proList.put("tags",tag);
                loadMapData();
            }

            @Override
            public void onDistanceConfirm(Double dimension, Double longitude, int typeId){}
        });
    }

    /**
     * Requests the level held in mapLevel again with the current ids and filters. Levels 0 and 1
     * hide the house panel first, and level 3 sends nothing.
     */
    private void loadMapData(){
        if (mapLevel == 0){
            dimessBootomView();
            loadMapData(1,null,null,null);
        }else if (mapLevel == 1){
            dimessBootomView();
            loadMapData(2,"" + countyId,null,null);
        }else if (mapLevel == 2){
            loadMapData(3,null,"" + businessDistrictId,null);
        }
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
        // Runs after a pan or zoom has settled; updateMapState then picks the level that matches
        // the new zoom.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        updateMapState();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clicks that come too close together are ignored.
        if (!UIUtil.isFastDoubleClick()) {
            // Built before the switch because the county and business-area cases both centre the
            // map on the clicked marker.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(marker.getPosition());

            Bundle bundle = marker.getExtraInfo();

            mLan = marker.getPosition();
            LogUtils.d("marker-->" + marker);
            LogUtils.d("marker.getExtraInfo()-->" + marker.getExtraInfo());

            // Each marker carries its level under "overlay" and the id needed for the next
            // request; markers without extra info are ignored.
            if(bundle != null){
                switch (bundle.getInt("overlay")) {
                    // County marker: load its business areas and zoom to 14, the zoom
                    // updateMapState treats as level 1.
                    case 1:
                        countyId = bundle.getString("countyId");
                        loadMapData(2,countyId,null,null);

                        MapStatus mapStatus = new MapStatus.Builder()
                                .zoom(14f)
                                .build();
                        mBaiduMap.setMapStatus(u);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                        break;
                    // Business-area marker: load its estates and zoom to 16, which updateMapState
                    // treats as level 2.
                    case 2:
                        businessDistrictId = bundle.getString("businessDistrictId");
                        loadMapData(3,countyId,businessDistrictId,null);
                        MapStatus mapStatus1 = new MapStatus.Builder()
                                .zoom(16f)
                                .build();
                        mBaiduMap.setMapStatus(u);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus1));
                        break;
                    // Estate marker: the house request is skipped only when this estate's panel is
                    // already open. Example: a second click on estate A while its panel shows
                    // loads nothing; after the panel is closed, a click on A loads it again.
                    case 3:
                        districtId = bundle.getString("districtId");
                        districtName = bundle.getString("districtName");
                        //刷新楼盘覆盖物
                        if (!mDistrictId.equals(districtId) || !mBottomViewShow){
                            loadMapData(4,countyId,businessDistrictId,districtId);
                        }
                        // Set before the redraw so the clicked estate gets the reading background
                        // and other visited estates get the read one.
                        mDistrictId = districtId;
                        markCache.add(districtId);
                        // The clicked marker is removed; redrawDistrictsOverLay then clears the
                        // map and draws every estate marker again.
                        marker.remove();

                        redrawDistrictsOverLay();
                        //移动到中心点到顶部
                        moveMapTop();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Animates the last clicked point to half the screen width across and 500 pixels down, then
     * hides the filter bar.
     */
    private void moveMapTop(){
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2,500)).target(mLan);
        MapStatus targetMapStatus = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(targetMapStatus);
        mBaiduMap.animateMapStatus(u);
        mMapFilter.setVisibility(View.GONE);
    }

    /**
     * Plays the exit animation, moves the last clicked point to the screen centre, hides the panel
     * and shows the filter bar; the caller resets mBottomViewShow.
     */
    private void moveMapCenter(){
        mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_exit));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(new Point(UIUtil.getScreenWidth(getActivity()) / 2,
                UIUtil.getScreenHeight(getActivity()) / 2)).target(mLan);
        MapStatus targetMapStatus = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(targetMapStatus);
        mBaiduMap.animateMapStatus(u);
        mBootomView.setVisibility(View.GONE);
        mMapFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the house panel without animation, only if it is showing, and always shows the filter
     * bar.
     */
    private void dimessBootomView(){
        if (mBottomViewShow){
            mBootomView.setVisibility(View.GONE);
            mBottomViewShow = false;
        }
        mMapFilter.setVisibility(View.VISIBLE);

    }

    /**
     * type selects the level: 1 counties of the city, 2 business areas of a county, 3 estates of a
     * business area, 4 houses of an estate. Only the id that matches type goes into the URL; the
     * other ids are ignored.
     */
    private void loadMapData(int type, String countyId, String businessDistrictId, String districtId) {

        String url = null;
        switch (type) {
            case 1:
                // Levels 1–3 forget the open estate, so a later click on that estate loads its
                // houses again.
                mDistrictId = "";
                dimessBootomView();
                url = MadeinterfacepParameters.getMapCountyHouses(cityId);
                break;
            case 2:
                mDistrictId = "";
                dimessBootomView();
                url = MadeinterfacepParameters.getMapBizHouses(countyId) + "&cityId=" + cityId;
                break;
            case 3:
                // Unlike levels 1 and 2, level 3 leaves the house panel as it is.
                mDistrictId = "";
                url = MadeinterfacepParameters.getMapDistrictHouses(businessDistrictId) + "&cityId=" + cityId;
                break;
            case 4:
                url = MadeinterfacepParameters.getHousesByDistrictId(districtId) + "&cityId=" + cityId;
                break;
        }

        LogUtils.e(url);
        // With no network, only a toast is shown; no request is sent and the map keeps its
        // markers.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            CommonUtils.showToast(getActivity(), R.string.network_not_connected);
        } else {
            //需要参数进行拼接
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        url += "&" + key + "=" + params.get(key);
                    }
                }
            }

            // Joins the non-empty filter values, each prefixed with |. Example: price "300" and
            // room "2" give "|300|2" (in map order), which becomes "300|2" once the first
            // character is cut.
            StringBuffer sb = new StringBuffer();
            if(proList != null && proList.size() > 0){
                for (String key: proList.keySet()) {
                    if(!TextUtils.isEmpty(proList.get(key))){
                        sb.append("|"+proList.get(key));
                    }
                }
            }

            String string = sb.toString();

            // strip the leading separator; an empty string is left as it is
            try{
                string = string.substring(1, string.length());
            }catch(Exception e){
            }

            // ev is always appended, and is empty when no filter is set.
            url += "&ev=" + string;
            // The handler captures type, so each reply is parsed for the level it was requested
            // for.
            HttpUtil.get(url, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // A failure only shows the error text; the map and the cached lists
                            // stay unchanged.
                            ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            LogUtils.e(responseString);
                            try {
                                // The response is skipped if the fragment is detached (getActivity()
                                // is null) or the activity is finishing.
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
     * Parses the reply into the list for type and draws it. Levels 1–3 read "statsList" and level
     * 4 reads "house". A missing key changes nothing, an empty list shows a not-found toast, and a
     * parse error is printed and dropped. Only a body that is not valid JSON throws, which the
     * caller logs.
     */
    private void getNetData(int type, String string) throws JSONException {
        JSONObject object = new JSONObject(string);

        switch (type) {
            case 1:
                try {
                    if (!object.isNull("statsList")) {
                        // The cached list is replaced before drawing, so updateMapState treats
                        // this level as loaded.
                        mapCountry = ParserUtils.parseArray(object.getString("statsList"),MapCountry.class);
                        if (mapCountry != null && !mapCountry.isEmpty()) {
                            showCountryOverLay();
                        } else {
                            CommonUtils.showToast(getActivity(),getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (!object.isNull("statsList")) {
                        mapBusinessAreas = ParserUtils.parseArray(object.getString("statsList"),MapBusinessAreas.class);
                        if (mapBusinessAreas != null && !mapBusinessAreas.isEmpty()) {
                            showBusinessAreasOverLay();
                        } else {
                            CommonUtils.showToast(getActivity(),getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (!object.isNull("statsList")) {
                        mapDistricts = ParserUtils.parseArray(object.getString("statsList"),MapDistricts.class);
                        if (mapDistricts != null && !mapDistricts.isEmpty()) {
                            showDistrictsOverLay();
                        } else {
                            CommonUtils.showToast(getActivity(),getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    if (!object.isNull("house")) {
                        // A house reply opens the bottom panel, or refreshes it if it is already
                        // open.
                        mapHouse = ParserUtils.parseArray(object.getString("house"),MapHouseBean.MapHouseInfo.class);
                        if (mapHouse != null && !mapHouse.isEmpty()) {
                            showHouseListDialog();
                        } else {
                            CommonUtils.showToast(getActivity(),getActivity().getString(R.string.not_found_houses));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 展示country覆盖物
     */
    private void showCountryOverLay(){
        // Redraws when mapLevel is 0 or county markers are not the level drawn; otherwise it
        // returns without changes.
        if (mapCountry != null && !mapCountry.isEmpty()) {
            if (mapLevel == 0 || (overlayIsExist.get(1) == false)) {
                // Clearing removes every marker so that only this level is shown.
                mBaiduMap.clear();
                for (int i=0 ; i< mapCountry.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("overlay", 1);
                    bundle.putString("countyId", mapCountry.get(i).countryId);

                    // A fresh marker view is inflated for each county, and a bitmap of it becomes
                    // that marker's icon.
                    popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);

                    TextView textView = (TextView)popView.findViewById(R.id.overlay_info);
                    if (!TextUtils.isEmpty(mapCountry.get(i).countryName)){
                        textView.setText(mapCountry.get(i).countryName);
                    }
                    TextView count_text = (TextView)popView.findViewById(R.id.count_text);
                    count_text.setText(mapCountry.get(i).count);

                    bitmapDescriptor = BitmapDescriptorFactory.fromView(popView);

                    // Starts from fixed fallback coordinates and uses the server's values only
                    // when both latitude and longitude are non-empty; otherwise the label is
                    // replaced by the no-result text.
                    Double lat;
                    Double lng;
                    lat = Double.parseDouble("39.737188");
                    lng = Double.parseDouble("116.348089");
                    if (!TextUtils.isEmpty(mapCountry.get(i).latitude) && !TextUtils.isEmpty(mapCountry.get(i).longitude)) {
                        lat = Double.parseDouble(mapCountry.get(i).latitude);
                        lng = Double.parseDouble(mapCountry.get(i).longitude);
                    }else{
                        textView.setText(NewHouseMapFragment.this.getResources().getString(R.string.homefurnishing_newhouse_no_result));
                    }

                    LatLng latLng = new LatLng(lat, lng);

                    // The title is the list index, and the bundle carries level 1 and the county
                    // id that onMarkerClick reads back.
                    OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "")
                            .extraInfo(bundle);

                    mBaiduMap.addOverlay(overlayOptions);
                }
                // Zooms to 12 around the city centre; any failure here is only logged, and the
                // markers stay drawn.
                try {
                    MapStatus mapStatus = new MapStatus.Builder()
                            .zoom(12f)
                            .target(center)
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // Records county markers as the level now drawn.
                overlayIsExist.put(1,true);
                overlayIsExist.put(2,false);
                overlayIsExist.put(3,false);
                overlayIsExist.put(4,false);
            }
        }
    }
    /**
     * 展示商圈覆盖物
     */
    private void showBusinessAreasOverLay(){
        if (mapBusinessAreas != null && !mapBusinessAreas.isEmpty()) {
            // Same rule as the county level, here for mapLevel 1 and key 2.
            if (mapLevel == 1 || (overlayIsExist.get(2) == false)) {
                mBaiduMap.clear();
                for (int i=0 ; i< mapBusinessAreas.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("overlay", 2);
                    bundle.putString("businessDistrictId", mapBusinessAreas.get(i).bizId);

                    popView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_layout, null);

                    TextView textView = (TextView)popView.findViewById(R.id.overlay_info);
                    if (!TextUtils.isEmpty(mapBusinessAreas.get(i).bizName)){
                        textView.setText(mapBusinessAreas.get(i).bizName);
                    }else{
                        // Unlike counties, the no-result text appears when the name is missing,
                        // not when the coordinates are.
                        textView.setText(NewHouseMapFragment.this.getResources().getString(R.string.homefurnishing_newhouse_no_result));
                    }
                    TextView count_text = (TextView)popView.findViewById(R.id.count_text);
                    count_text.setText(mapBusinessAreas.get(i).count);

                    bitmapDescriptor = BitmapDescriptorFactory.fromView(popView);

                    Double lat;
                    Double lng;
                    lat = Double.parseDouble("39.737188");
                    lng = Double.parseDouble("116.348089");
                    if (!TextUtils.isEmpty(mapBusinessAreas.get(i).latitude) && !TextUtils.isEmpty(mapBusinessAreas.get(i).longitude)) {
                        lat = Double.parseDouble(mapBusinessAreas.get(i).latitude);
                        lng = Double.parseDouble(mapBusinessAreas.get(i).longitude);
                    }

                    LatLng latLng = new LatLng(lat, lng);

                    OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "")
                            .extraInfo(bundle);

                    mBaiduMap.addOverlay(overlayOptions);
                }

                try {

                    // Centres on the first business area at zoom 14; empty coordinates there make
                    // parseDouble throw, which is only logged.
                    MapStatus mapStatus = new MapStatus.Builder()
                            .zoom(14f)
                            .target(new com.baidu.mapapi.model.LatLng(Double.parseDouble(mapBusinessAreas.get(0).latitude), Double.parseDouble(mapBusinessAreas.get(0).longitude)))
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                overlayIsExist.put(1,false);
                overlayIsExist.put(2,true);
                overlayIsExist.put(3,false);
                overlayIsExist.put(4,false);
            }
        }
    }
    /**
     * 展示楼盘覆盖物
     */
    private void showDistrictsOverLay(){
        if (mapDistricts != null && !mapDistricts.isEmpty()) {
            // Same rule, here for mapLevel 2 and key 3.
            if (mapLevel == 2 || (overlayIsExist.get(3) == false)) {
                mBaiduMap.clear();
                for (int i=0 ; i< mapDistricts.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("overlay", 3);
                    bundle.putString("districtId", mapDistricts.get(i).districtId);
                    bundle.putString("districtName", mapDistricts.get(i).goodsName);

                    // The estate view is inflated once and reused, so each marker first resets the
                    // background to unread before its own state is applied.
                    if (mDisPopView == null) {
                        mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_new_layout, null);
                    }

                    RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);
                    TextView textView = (TextView)mDisPopView.findViewById(R.id.overlay_info);

                    re_mark.setBackgroundResource(R.drawable.ic_mark_unread);

                    // Background priority is reading (the open estate), then read (visited), then
                    // unread. Example: with markCache [A, B] and mDistrictId A, A shows reading, B
                    // read, and C unread.
                    if (markCache.size() != 0 && markCache.contains(mapDistricts.get(i).districtId)){
                        if (markCache.contains(mapDistricts.get(i).districtId)) {
                            re_mark.setBackgroundResource(R.drawable.ic_mark_readed);
                        }
                        if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(mapDistricts.get(i).districtId)){
                            re_mark.setBackgroundResource(R.drawable.ic_mark_reading);
                        }
                    }

                    if (!TextUtils.isEmpty(mapDistricts.get(i).districtName)){
                        textView.setText(mapDistricts.get(i).districtName);
                    }else{
                        textView.setText(NewHouseMapFragment.this.getResources().getString(R.string.waiting_confirm));
                    }
                    TextView count_text = (TextView)mDisPopView.findViewById(R.id.count_text);

                    if (!TextUtils.isEmpty(mapDistricts.get(i).districtAveragePrice)){
                        // Average price followed by its unit, or the price-unsure text when no
                        // price is given.
                        count_text.setText(mapDistricts.get(i).districtAveragePrice + mapDistricts.get(i).unit);
                    }else{
                        count_text.setText(R.string.price_unsure);
                    }

                    bitmapDescriptor = BitmapDescriptorFactory.fromView(mDisPopView);

                    Double lat;
                    Double lng;
                    lat = Double.parseDouble("39.737188");
                    lng = Double.parseDouble("116.348089");
                    if (!TextUtils.isEmpty(mapDistricts.get(i).latitude) && !TextUtils.isEmpty(mapDistricts.get(i).longitude)) {
                        lat = Double.parseDouble(mapDistricts.get(i).latitude);
                        lng = Double.parseDouble(mapDistricts.get(i).longitude);
                    }

                    LatLng latLng = new LatLng(lat, lng);

                    OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "")
                            .extraInfo(bundle);

                    mBaiduMap.addOverlay(overlayOptions);
                }

                try {
                    MapStatus mapStatus = new MapStatus.Builder()
                            .zoom(16f)
                            .target(new com.baidu.mapapi.model.LatLng(Double.parseDouble(mapDistricts.get(0).latitude), Double.parseDouble(mapDistricts.get(0).longitude)))
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                overlayIsExist.put(1,false);
                overlayIsExist.put(2,false);
                overlayIsExist.put(3,true);
                overlayIsExist.put(4,false);
            }
        }
    }
    /**
     * 重绘楼盘覆盖物
     */
    private void redrawDistrictsOverLay(){
        // Redraws the cached estate list unconditionally, with the same markers as
        // showDistrictsOverLay but without moving the camera. It is reached only from an estate
        // marker click, and such markers exist only after mapDistricts has been drawn.
        mBaiduMap.clear();
        for (int i=0 ; i< mapDistricts.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("overlay", 3);
            bundle.putString("districtId", mapDistricts.get(i).districtId);
            bundle.putString("districtName", mapDistricts.get(i).goodsName);

            if (mDisPopView == null){
                mDisPopView = LayoutInflater.from(getActivity()).inflate(R.layout.mapoverlay_pop_new_layout, null);
            }

            RelativeLayout re_mark = (RelativeLayout) mDisPopView.findViewById(R.id.re_mark);
            TextView textView = (TextView)mDisPopView.findViewById(R.id.overlay_info);

            re_mark.setBackgroundResource(R.drawable.ic_mark_unread);


            if(markCache.size() != 0 && markCache.contains(mapDistricts.get(i).districtId)){
                if(markCache.contains(mapDistricts.get(i).districtId)){
                    re_mark.setBackgroundResource(R.drawable.ic_mark_readed);
                }
                if (!TextUtils.isEmpty(mDistrictId) && mDistrictId.equals(mapDistricts.get(i).districtId)){
                    re_mark.setBackgroundResource(R.drawable.ic_mark_reading);
                }
            }

            if (!TextUtils.isEmpty(mapDistricts.get(i).districtName)){
                textView.setText(mapDistricts.get(i).districtName);
            }else{
                textView.setText(NewHouseMapFragment.this.getResources().getString(R.string.waiting_confirm));
            }
            TextView count_text = (TextView)mDisPopView.findViewById(R.id.count_text);

            if (!TextUtils.isEmpty(mapDistricts.get(i).districtAveragePrice)){
                count_text.setText(mapDistricts.get(i).districtAveragePrice + mapDistricts.get(i).unit);
            }else{
                count_text.setText(R.string.price_unsure);
            }

            bitmapDescriptor = BitmapDescriptorFactory.fromView(mDisPopView);

            Double lat;
            Double lng;
            lat = Double.parseDouble("39.737188");
            lng = Double.parseDouble("116.348089");
            if (!TextUtils.isEmpty(mapDistricts.get(i).latitude) && !TextUtils.isEmpty(mapDistricts.get(i).longitude)) {
                lat = Double.parseDouble(mapDistricts.get(i).latitude);
                lng = Double.parseDouble(mapDistricts.get(i).longitude);
            }

            LatLng latLng = new LatLng(lat, lng);

            OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(5).draggable(false).title(i + "")
                    .extraInfo(bundle);

            mBaiduMap.addOverlay(overlayOptions);
        }
        overlayIsExist.put(1,false);
        overlayIsExist.put(2,false);
        overlayIsExist.put(3,true);
        overlayIsExist.put(4,false);
    }

    /**
     * 展示楼盘弹出框
     */
    private void showHouseListDialog(){
        // The enter animation plays only when the panel is hidden; another house load just
        // refreshes the content.
        if (!mBottomViewShow){
            mBootomView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter));
            mBootomView.setVisibility(View.VISIBLE);
        }
        mBottomViewShow = true;
        if (mapHouse != null && !mapHouse.isEmpty()){
            // Only the first house of the estate is shown.
            MapHouseBean.MapHouseInfo house = mapHouse.get(0);
            mDisName.setText(house.houseName);
            mTitle.setText(house.houseName);
            // The image URL is the image server base followed by a scaled path to the house's main
            // photo.
            String url = InterfaceMethod.TFS_SERVER_URL + UIUtil.getScaleHouseImage(getActivity(), house.goodsMainPhotoPath);
            ImageLoaderManager.getInstance(getActivity()).displayImage(url, mDisCover);
            if (!TextUtils.isEmpty(house.skuSellPrice)){
                mDisPrice.setText(String.format("%s%s", house.skuSellPrice, house.skuAverPriceUnit));
            }else{
                mDisPrice.setText("价格待定");
            }

            mCountryName.setText(house.countyName);
            // Type and area are updated only when an area is given.
            if (!TextUtils.isEmpty(house.houseArea)){
                mArea.setText(String.format("%s  %s㎡", house.houseType, house.houseArea));
            }
            if (!TextUtils.isEmpty(house.ecouponMsgs)){
                mTuanMsg.setVisibility(View.VISIBLE);
            }else{
                mTuanMsg.setVisibility(View.GONE);
            }
            // Stores the house as the tag that the panel's click handler opens.
            mDisContent.setTag(house);
            bindTags(house);
        }
    }

    private void bindTags(MapHouseBean.MapHouseInfo house){
        // The tag row is cleared and refilled only when the house has at least one feature.
        if (house.features != null && house.features.size() > 0) {
            mDisTags.removeAllViews();
            for (Feature tag : house.features) {
                TextView textView = new TextView(getActivity());
                textView.setText(tag.name);
                textView.setTextSize(12f);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(6, 0, 6, 0);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));

                // -2 is WRAP_CONTENT for both width and height; the margins of 8 and the paddings
                // of 6 are in pixels.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
                params.setMargins(8, 8, 8, 8);
                mDisTags.addView(textView, params);
            }
        }
    }

    /**
     * Maps the settled zoom to a level by its integer part: 12 counties, 14 business areas, 16
     * estates, anything else level 3. Each level fetches its list if it was never loaded, or
     * redraws the cached list when switching into it. mapLevel is updated last, so the checks
     * compare with the previous level. Example: going from zoom 12.3 to 14.6 with business areas
     * cached and mapLevel 0 redraws them and sets mapLevel to 1.
     */
    protected void updateMapState() {
        MapStatus mMapStatus = mBaiduMap.getMapStatus();
        LogUtils.d("zoom--" + mMapStatus.zoom);
        int zoom = (int) mMapStatus.zoom;
        switch (zoom) {
            case 12:
                if (mapCountry == null){
                    // The empty strings are ignored by type 1.
                    loadMapData(1,"","","");
                }else{
                    // Resets the helper's business-area selection when the map returns to the
                    // county level.
                    popButtonHelper.clearBusinessDisState();
                    if (mapLevel != 0){
                        showCountryOverLay();
                        dimessBootomView();
                    }
                }
                mapLevel = 0;
                break;
            case 14:
                if (mapBusinessAreas == null){
                    loadMapData(2,countyId,"","");
                }else{
                    if (mapLevel != 1){
                        showBusinessAreasOverLay();
                        dimessBootomView();
                    }
                }
                mapLevel = 1;
                break;
            case 16:
                if (mapDistricts == null){
                    loadMapData(3,countyId,businessDistrictId,"");
                }else{
                    // Skipped while the estate from the last click is still the open one, so the
                    // map keeps the redraw made by that click.
                    if (!mDistrictId.equals(districtId) && mapLevel != 2){
                        showDistrictsOverLay();
                    }
                }
                mapLevel = 2;
                break;
            default:
                // Other zooms only record level 3; nothing is loaded or drawn.
                mapLevel = 3;
                break;
        }
    }


    @Override
    public void onPause() {
        // Forwards the fragment's pause and resume to the map view so it can stop and restart
        // rendering.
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
        // Destroys the map view and drops the reference, so the null check stops a second destroy.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        // Frees the bitmap of the last marker icon built.
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
        }
        super.onDestroy();
    }
}
