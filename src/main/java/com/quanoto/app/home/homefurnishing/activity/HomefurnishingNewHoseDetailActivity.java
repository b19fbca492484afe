/*
 * Shows one new-house listing, chosen by the houseId extra. It loads the house detail and its
 * dynamic news, then the same-price and nearby house lists, and fills a scrolling page, an image
 * banner and a map marker from them. From the page the user can share the listing, phone a
 * housekeeper, or book a viewing, which creates an order and opens a chat. initViewsAndEvents
 * prepares the title bar, map, banner and pull view; loadData then starts the detail and dynamic
 * requests. The detail response drives refreshUi, the browse-history save and the two list
 * requests, and a single shared progress dialog is dismissed by whichever of those handlers
 * finishes. onNewIntent with a different houseId tears down the map and the view tree and runs the
 * whole setup again.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.IM.ChatActivity;
import com.quanoto.app.home.chat.bean.ImProductInfo;
import com.quanoto.app.home.chat.bean.ImUserInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommPriceHouseAdapter;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingDynamicAdapter;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingLeadHouseAdapter;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingNearHouseAdapter;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingPrivilegeAdapter;
import com.quanoto.app.home.homefurnishing.bean.Apartments;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.homefurnishing.bean.GoldenInfo;
import com.quanoto.app.home.homefurnishing.bean.HouseDynamic;
import com.quanoto.app.home.homefurnishing.bean.NewHouseInfo;
import com.quanoto.app.home.homefurnishing.bean.NewHouseOrderBean;
import com.quanoto.app.home.homefurnishing.bean.SamePriceHouse;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.utils.BannerHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.utils.dbtool.service.BroseHistoryService;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.FlowLayout;
import com.quanoto.app.home.view.MyExpandableListView;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.QuickLoginDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 家居 新房详情Activity
 */
public class HomefurnishingNewHoseDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullScrollViewMonitor.PullScrollViewListener {

    /**
     * Forwarded the activity's pause, resume and destroy calls. It is set to null only in
     * onDestroy; onNewIntent destroys the map but leaves rebinding to ButterKnife.
     */
    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    /**
     * No refresh is performed with this view. Pulling down opens the picture browser, and its
     * scroll callback fades the title bar in and out.
     */
    @Bind(R.id.pullScrollView)
    PullScrollViewMonitor pullToRefreshScrollView;
    @Bind(R.id.content_layout)
    LinearLayout content_layout;
    /**
     * Starts transparent and GONE in initTitleView. onScrollChanged raises its alpha as the page
     * scrolls down.
     */
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.price_text)
    TextView price_text;
    @Bind(R.id.country_text)
    TextView country_text;
    @Bind(R.id.position_text)
    TextView position_text;
    @Bind(R.id.house_tags_flayLayout)
    FlowLayout house_tags_flayLayout;
    @Bind(R.id.open_time)
    TextView open_time;
    @Bind(R.id.handing_time)
    TextView handing_time;
    /**
     * Holds the list of dynamic-news entries. house_dynamic_layout is the container that is made
     * visible only when entries arrive.
     */
    @Bind(R.id.dynamic_layout)
    AutoListView dynamic_layout;
    /**
     * Visible only when the house has non-empty preferential text, which is shown in
     * group_buy_text.
     */
    @Bind(R.id.maxEcProduct_layout)
    RelativeLayout maxEcProduct_layout;
    @Bind(R.id.group_buy_text)
    TextView group_buy_text;
    @Bind(R.id.favorable_layout)
    RelativeLayout favorable_layout;
    @Bind(R.id.favorable_text)
    TextView favorable_text;
    @Bind(R.id.favorable_ListView)
    AutoListView favorable_ListView;
    @Bind(R.id.lead_house_listView)
    MyExpandableListView lead_house_listView;
    /**
     * Shown and made clickable in refreshUi only when houseDetailLinkage.appShow is true. A click
     * opens the linked web page.
     */
    @Bind(R.id.banner_image)
    ImageView banner_image;
    @Bind(R.id.near_listView)
    AutoListView near_listView;
    @Bind(R.id.comm_price_listView)
    AutoListView comm_price_listView;
    @Bind(R.id.house_dynamic_layout)
    LinearLayout house_dynamic_layout;
    @Bind(R.id.surroundingDescription_text)
    TextView surroundingDescription_text;
    @Bind(R.id.img_btn_btm_to_see_house)
    Button img_btn_btm_to_see_house;
    @Bind(R.id.img_btn_btm_phone)
    Button img_btn_btm_phone;
    @Bind(R.id.developers_text)
    TextView developers_text;
    @Bind(R.id.open_time_text)
    TextView open_time_text;
    @Bind(R.id.house_type_text)
    TextView house_type_text;
    @Bind(R.id.tenement_comp_text)
    TextView tenement_comp_text;
    @Bind(R.id.plot_text)
    TextView plot_text;
    @Bind(R.id.car_count_text)
    TextView car_count_text;
    @Bind(R.id.greening_rate_text)
    TextView greening_rate_text;
    @Bind(R.id.accept_time_text)
    TextView accept_time_text;
    @Bind(R.id.equity_time_text)
    TextView equity_time_text;
    @Bind(R.id.fool_type_text)
    TextView fool_type_text;
    @Bind(R.id.plan_area_text)
    TextView plan_area_text;
    @Bind(R.id.programme_count_text)
    TextView programme_count_text;
    @Bind(R.id.tenement_price_text)
    TextView tenement_price_text;
    @Bind(R.id.new_house_info_tags_flayLayout)
    FlowLayout new_house_info_tags_flayLayout;
    @Bind(R.id.introduction_text)
    TextView introduction_text;
    @Bind(R.id.adViewPages)
    ViewPager adViewPages;
    @Bind(R.id.viewpager_right_text)
    TextView viewpager_right_text;
    @Bind(R.id.viewpager_left_text)
    TextView viewpager_left_text;

    /**
     * Read from the intent extras and used in every request URL, the share link and the booking
     * bundles. It stays null when the intent carries no extras.
     */
    private String houseId;
    // 幻灯片集合
    private ArrayList<String> bannerPics = new ArrayList<String>();
    // 轮播图
    private BannerHelper bannerHelper;
    /**
     * The four counts record how many bannerPics entries came from each image array. For example,
     * 2 room diagrams, 3 layout diagrams, 4 real photos and 1 plane image give 10 entries, and
     * counts houseTypeImgs 2, unitPlaneImgs 3, realImgs 4, areaPlaneImgs 1.
     */
    private int houseTypeImgs; // 户型图
    private int realImgs; // 实景图
    private int unitPlaneImgs; // 单元平面图
    private int areaPlaneImgs; // 区域平面图

    /**
     * Filled by the same-price request. refreshSamePriceHouseUi shows it only when it is
     * non-empty.
     */
    private List<SamePriceHouse> samePriceHouse;

    private List<SamePriceHouse> nearHouse;
    private NewHouseInfo newHouseInfo;
    /**
     * The two list adapters are kept as fields because onItemClick tells the lists apart by
     * comparing the clicked list's adapter with these references.
     */
    HomefurnishingCommPriceHouseAdapter homefurnishingCommPriceHouseAdapter;
    HomefurnishingNearHouseAdapter homefurnishingNearHouseAdapter;
    HomefurnishingLeadHouseAdapter lead_houseAdapter;

    /**
     * Shared by every request. loadData creates it, getGoldenInfo reuses or recreates it, and
     * several response handlers dismiss it when it is showing.
     */
    private CustomProgressDialog customProgressDialog;

    private AppContext appContext;
    /**
     * Taken from the app's location info. A fixed city id is used when no location is available.
     */
    private String cityId;
    /**
     * Rebuilt in refreshUi from each apartment's non-empty privilege text. saveBroseHistory reads
     * only whether it is empty.
     */
    private List<String> privilegeList = new ArrayList<>();
    // 分享
    private CommShareDialog commShareDialog;
    // 百度地图
    private BaiduMap mBaiduMap;
    /**
     * The marker bitmap from the last call to showMapOverLay. onDestroy recycles it.
     */
    private BitmapDescriptor bdB;

    /**
     * The most recent housekeeper response. commitOrder passes this field, not the info handed to
     * commitMyOrderInfo, to intentIM.
     */
    private GoldenInfo goldenInfo;
    private WordProgressBean wordProgressBean;
    /**
     * Path of the first real photo, set only in getBannerListImage. Sharing and chat prefix it
     * with TFS_SERVER_URL, and sharing uses no image when it is empty.
     */
    private String houseImagUrl;

    @Override
    protected int getContentViewLayoutId() {
        // Initialises ShareSDK as a side effect before returning the layout. onDestroy pairs this
        // with ShareSDK.stopSDK.
        ShareSDK.initSDK(this);
        return R.layout.homefurnishing_activity_newhose_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        UmsAgent.onEvent(this, "JJ_XFXQ_PV_0007");//新房详情页面
        // Everything below needs the bound views. onNewIntent calls this method again right after
        // ButterKnife.bind for the same reason.
        appContext = (AppContext) getApplication();
        if (appContext.getLocationInfo() != null)
            cityId = appContext.getLocationInfo().getCityId();
        else
            cityId = "10002";
        // If the intent has no extras, houseId keeps its current value, which is null on first
        // creation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("houseId");
        }
        // initTitleView also registers the bottom buttons, and initBannerHelper needs adViewPages
        // and viewpager_right_text, so all four calls rely on the views already being bound.
        initTitleView();
        initMapView();
        initBannerHelper();
        initPullToFresh();
    }

    @Override
    public void onScrollChanged(View pullScrollView, int x, int y,
                                int oldx, int oldy) {
        // Alpha grows linearly with scroll: y 250 gives 0.5 and y 500 gives 1.0. Past 500 the
        // value goes above 1.
        float value = y / 500f;
        titleView.setAlpha(value);
        // At the very top the bar goes back to GONE, the same state initTitleView sets.
        if (y == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Without a connection nothing is requested and only a toast appears. With one, the detail
        // and dynamic requests run side by side, and only the detail chain dismisses the dialog.
        if (NetUtil.isNetworkConnected(this)) {
            customProgressDialog = new CustomProgressDialog(this, getResources().getString(R.string.loading));
            customProgressDialog.show();
            getHouseInfo();
            getHouseState();
        } else {
            Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_LONG).show();
        }
    }

    // 以不同的楼盘ID再次打开时，重新绑定视图并加载数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required so that the getIntent calls here and in initViewsAndEvents read
        // the new extras instead of the original ones.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tempId = bundle.getString("houseId");

            // A rebuild happens only when a house is already shown and the new id differs. Showing
            // A and receiving A does nothing; receiving B rebuilds. A null current houseId never
            // rebuilds.
            if (!TextUtils.isEmpty(houseId) && !houseId.equals(tempId)) {
                if (mMapView != null) {
                    // The old map view is destroyed before the layout is replaced, because the new
                    // layout inflates a new map view.
                    mMapView.onDestroy();
                }
                // The banner loop drives the old pager and is stopped before that pager is
                // removed.
                bannerHelper.stopLoop(true);
                ButterKnife.unbind(this);
                // Clearing the content root and setting the layout again gives a fresh view tree.
                // ButterKnife.bind then points every field at the new views.
                ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
                view.removeAllViews();
                setContentView(R.layout.homefurnishing_activity_newhose_detail);
                ButterKnife.bind(this);
                // Re-running init reverses the kept bannerPics and appends a new share of
                // listeners, while data fields such as privilegeList keep their old contents
                // until the new data arrives. The share dialog is rebuilt for the new house.
                commShareDialog = null;
                initViewsAndEvents();
                loadData();
            }
        }
    }

    // 获取楼盘详情,dialog 的消失
    private void getHouseInfo() {
        // The detail URL is built from houseId alone.
        String _url = MadeinterfacepParameters.newHoseDetail(houseId);
        LogUtils.e(_url);
        HttpUtil.get(_url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                LogUtils.e(response.toString());
                try {
                    // Parsing, UI filling and the follow-up calls all run inside this try. Any
                    // exception is logged, the remaining steps are skipped, and the dialog is
                    // still dismissed below.
                    newHouseInfo = ParserUtils.parser(response.toString(), NewHouseInfo.class);
                    if (newHouseInfo != null) {
                        // refreshUi goes first because it fills houseImagUrl and privilegeList,
                        // which saveBroseHistory reads. The list requests then use averagePrice
                        // and the coordinates of the loaded house.
                        refreshUi();
                        saveBroseHistory();
                        getSamePriceHouses();
                        getNearHouses();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // This can dismiss the dialog before the follow-up lists arrive. Their handlers
                // check isShowing, so a dialog dismissed here is not dismissed again.
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
            // loopj calls this overload when the failure body is not JSON and the overload below
            // when it is. Both dismiss the dialog, but only this one logs.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        });
    }

    // 保存浏览记录（新房 type 0）
    private void saveBroseHistory() {
        // The tuan flag is set when preferential text exists, and hui is set when any apartment
        // has privilege text.
        BroseHistory history = new BroseHistory();
        history.setHouseId(houseId);
        history.setType(0);
        history.setImage(houseImagUrl);
        history.setTitle(newHouseInfo.title);
        history.setTuan(!TextUtils.isEmpty(newHouseInfo.preferential));
        history.setHui(!privilegeList.isEmpty());
        history.setPrice(newHouseInfo.averagePrice);
        history.setDistrict(newHouseInfo.position);
        history.setDescription(newHouseInfo.introduction_app);
        // Tag names are joined with "|": tags A, B, C give "A|B|C", and no tags gives an empty
        // string.
        StringBuilder tag = new StringBuilder();
        if (newHouseInfo.tags != null) {
            for (Tag t : newHouseInfo.tags) {
                tag.append(tag.length() == 0 ? "" : "|").append(t.tagName);
            }
        }
        history.setTag(tag.toString());
        BroseHistoryService.getInstance(this).saveRecent(history);
    }

    // 同价位楼盘
    private void getSamePriceHouses() {
        // Skipped when averagePrice is empty, so the same-price list stays unfilled.
        if (!TextUtils.isEmpty(newHouseInfo.averagePrice)) {
            String _url = MadeinterfacepParameters.getSamePriceHouses(cityId, newHouseInfo.averagePrice, 1000, 2);
            LogUtils.e(_url);
            HttpUtil.get(_url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        samePriceHouse = ParserUtils.parseArray(response.toString(), SamePriceHouse.class);
                        // The list is shown only when the parsed result is non-empty; a failed
                        // parse is logged and skipped.
                        refreshSamePriceHouseUi();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    private void getNearHouses() {
        String latitude = null;
        String longitude = null;
        if (newHouseInfo != null) {
            longitude = newHouseInfo.longitude; // 经度
            latitude = newHouseInfo.latitude; // 纬度
        }
        // Called only after a non-null parse, so it uses the loaded house's id and coordinates.
        String _url = MadeinterfacepParameters.getNearHouses(newHouseInfo.houseId, cityId, longitude, latitude, 2);
        LogUtils.e(_url);
        HttpUtil.get(_url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.e(response.toString());
                try {
                    nearHouse = ParserUtils.parseArray(response.toString(), SamePriceHouse.class);
                    refreshNearHouseUi();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        });
    }

    // 刷新数据
    public void refreshSamePriceHouseUi() {
        if (samePriceHouse != null && !samePriceHouse.isEmpty()) {
            // A new adapter is created on each call and stored in the field, which keeps the
            // adapter identity check in onItemClick correct.
            homefurnishingCommPriceHouseAdapter = new HomefurnishingCommPriceHouseAdapter(this, samePriceHouse);
            comm_price_listView.setAdapter(homefurnishingCommPriceHouseAdapter);
            homefurnishingCommPriceHouseAdapter.notifyDataSetChanged();
            // Both house lists share this activity as item-click listener; onItemClick works out
            // which list was tapped.
            comm_price_listView.setOnItemClickListener(this);
        }
    }

    public void refreshNearHouseUi() {
        if (nearHouse != null && !nearHouse.isEmpty()) {
            homefurnishingNearHouseAdapter = new HomefurnishingNearHouseAdapter(this, nearHouse);
            near_listView.setAdapter(homefurnishingNearHouseAdapter);
            homefurnishingNearHouseAdapter.notifyDataSetChanged();
            near_listView.setOnItemClickListener(this);
        }
    }

    private void initTitleView() {
        // Hidden and transparent until the user scrolls; onScrollChanged brings it back.
        titleView.setAlpha(0);
        titleView.setVisibility(View.GONE);
        titleView.showBack();
        titleView.showShare();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Back closes the screen through the app context rather than calling finish
                // directly.
                appContext.finishCurrentActivity(HomefurnishingNewHoseDetailActivity.this);
            }
        });

        titleView.setShareEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

        titleView.setClickable(false);
        img_btn_btm_phone.setOnClickListener(this);
        img_btn_btm_to_see_house.setOnClickListener(this);
    }

    private void showShare() {
        // Before the detail has loaded, newHouseInfo is null and only a failure toast is shown.
        if (newHouseInfo != null) {

            // The dialog is built once and reused; onNewIntent clears it, so another house gets its
            // own title, text and link.
            if (commShareDialog == null) {

                // For position P and addressDetail D the text is "[P]D".
                String dec = "[" + newHouseInfo.position + "]" + newHouseInfo.addressDetail;
                String title = newHouseInfo.title;
                // The link carries houseId in its query. The same URL is used for title, page and
                // site links.
                String url = InterfaceMethod.WAP_HOUSE_DETAIL + "?type=new_house&houseId=" + houseId + "&isback=0";
                String imageUrl = null;
                // imageUrl stays null when no real photo has been loaded.
                if (!TextUtils.isEmpty(houseImagUrl)) {
                    imageUrl = InterfaceMethod.TFS_SERVER_URL + houseImagUrl;
                }
                LogUtils.e(url);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("titleUrl", url);
                bundle.putString("text", dec);
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("url", url);
                bundle.putString("site", getString(R.string.app_name));
                bundle.putString("siteUrl", url);
                bundle.putString("dec", dec);
                commShareDialog = new CommShareDialog(this, bundle);
                commShareDialog.show();

            } else {
                commShareDialog.show();
            }
        } else {
            Toast.makeText(this, "数据获取失败！", Toast.LENGTH_SHORT).show();
        }

    }

    private void initMapView() {
        // Keeps the BaiduMap used by showMapOverLay and onDestroy.
        mBaiduMap = mMapView.getMap();

        // 隐藏缩放控件
        int childSize = mMapView.getChildCount();
        View zoom = null;
        // Scans the map view's direct children and hides only the first ZoomControls found. If
        // none is found, nothing changes.
        for (int i = 0; i < childSize; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null)
            zoom.setVisibility(View.GONE);
    }

    private void initPullToFresh() {
        content_layout.setVisibility(View.VISIBLE);
        pullToRefreshScrollView
                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only pulling from the top is allowed, and the labels tell the user that releasing opens
        // the large image view.
        pullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshScrollView.setScrollViewListener(this);
        pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
                getResources().getString(
                        R.string.homefurnishing_newhouse_pull_largeview));
        pullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
                getResources().getString(
                        R.string.homefurnishing_newhouse_release_largeview));
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // The refresh ends at once, so the header springs back, and then the picture
                // browser opens. The pull acts as a gesture, not a reload.
                pullToRefreshScrollView.onRefreshComplete();
                intentBrowserPicActivity();
            }
        });
    }

    private void initBannerHelper() {
        bannerHelper = new BannerHelper(this, new OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every page opens the same browser; the clicked position is not used.
                intentBrowserPicActivity();
            }
        }, adViewPages, R.mipmap.bg_myinfo, viewpager_right_text);
        // On first creation bannerPics is empty, so the helper starts with no pictures until
        // refreshUi supplies them.
        Collections.reverse(bannerPics);
        bannerHelper.setPicList(bannerPics);
    }

    private void intentBrowserPicActivity() {
        // Nothing opens when no images have loaded.
        if (bannerPics != null && !bannerPics.isEmpty()) {

            Bundle bundle = new Bundle();
            // The shared list and the four counts are passed together, so the browser receives
            // both in their current state.
            bundle.putStringArrayList("bannerPics", bannerPics);
            bundle.putInt("houseTypeImgs", houseTypeImgs);
            bundle.putInt("realImgs", realImgs);
            bundle.putInt("unitPlaneImgs", unitPlaneImgs);
            bundle.putInt("areaPlaneImgs", areaPlaneImgs);
            appContext.intentJump(this, HomefurnishingBrowserInterPicActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch ignores a rapid second tap through UIUtil.isFastDoubleClick. The phone
        // button passes callType 1 and the visit button passes 2.
        switch (v.getId()) {
            case R.id.img_btn_btm_phone:
                if (!UIUtil.isFastDoubleClick()) {
                    getGoldenInfo(1);
                    UmsAgent.onEvent(this, "JJ_XFXQ_AN_0009");//电话预约
                }
                break;

            case R.id.img_btn_btm_to_see_house:
                if (!UIUtil.isFastDoubleClick()) {
                    getGoldenInfo(2);
                    UmsAgent.onEvent(this, "JJ_XFXQ_AN_0010");//看房预约
                }
                break;
            case R.id.banner_image:
                if (!UIUtil.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // This listener is set only when appShow was true in refreshUi, which happens
                    // after newHouseInfo has loaded.
                    bundle.putString(Constants.Tag.String_Tag, newHouseInfo.houseDetailLinkage.appLink);
                    AppContext.getInstance().intentJump(mContext, MainH5Actvity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    // 楼盘动态
    private void getHouseState() {
        String _url = MadeinterfacepParameters.newHouseDetailDynamic(houseId, 1, 3);
        LogUtils.e(_url);
        HttpUtil.get(_url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.e(response.toString());
                try {
                    HouseDynamic state = ParserUtils.parser(response.toString(), HouseDynamic.class);
                    // The container is shown only when entries exist; otherwise it keeps the
                    // visibility the layout gives it.
                    if (state != null && state.data != null && !state.data.isEmpty()) {
                        house_dynamic_layout.setVisibility(View.VISIBLE);
                        HomefurnishingDynamicAdapter homefurnishingDynamicAdapter = new HomefurnishingDynamicAdapter(HomefurnishingNewHoseDetailActivity.this, state.data);
                        dynamic_layout.setAdapter(homefurnishingDynamicAdapter);
                        homefurnishingDynamicAdapter.notifyDataSetChanged();
                        // Tapping any entry opens the full dynamic list for this house; the tapped
                        // position is not used.
                        dynamic_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                Bundle bundle = new Bundle();
                                bundle.putString("houseId", houseId);
                                appContext.intentJump(HomefurnishingNewHoseDetailActivity.this, HomefurnishingDynamicActivity.class, bundle);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    // The null check covers a response that arrives after unbind has cleared the
                    // field.
                    if (house_dynamic_layout != null) {
                        house_dynamic_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                if (house_dynamic_layout != null) {
                    house_dynamic_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    // 刷新界面
    private void refreshUi() {
        // 标题
        if (!TextUtils.isEmpty(newHouseInfo.title)) {
            // The title goes both to the title bar and to the text at the left of the banner.
            titleView.setTitle(newHouseInfo.title);
            viewpager_left_text.setText(newHouseInfo.title);
        }
        if (newHouseInfo.houseImg != null) {
            // 加载轮播图
            bannerHelper.setLoop(true); // 设置轮播
            // The returned list is bannerPics itself, so this reverse also reverses what
            // intentBrowserPicActivity later passes on. For example, room [r1,r2] and real [p1]
            // give [r1,r2,p1], which becomes [p1,r2,r1]; the counts still follow the unreversed
            // order.
            List<String> list = getBannerListImage();
            Collections.reverse(list);
            bannerHelper.setPicList(list);
            bannerHelper.notifyDataSetChanged();
        } else {
            // Without houseImg the helper keeps whatever pictures it already has.
            bannerHelper.notifyDataSetChanged();
        }

        // 均价
        if (!TextUtils.isEmpty(newHouseInfo.averagePrice)) {
            price_text.setText(newHouseInfo.averagePrice);
        }

        // 行政区和详情地址
        country_text.setText("[" + newHouseInfo.position + "]");
        if (!TextUtils.isEmpty(newHouseInfo.addressDetail)) {
            position_text.setText(newHouseInfo.addressDetail);
        }

        // 填充动态DynamicLabel
        if (newHouseInfo.tags != null && !newHouseInfo.tags.isEmpty()) {
            for (int i = 0; i < newHouseInfo.tags.size(); i++) {
                TextView dynamicTextVew = new TextView(this);
                dynamicTextVew.setText(newHouseInfo.tags.get(i).tagName);
                dynamicTextVew
                        .setBackgroundResource(R.drawable.bg_lightgray_conner);
                dynamicTextVew.setPadding(9, 5, 9, 5);
                dynamicTextVew.setTextColor(getResources().getColor(
                        R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                flp.setMargins(8, 8, 8, 8);
                house_tags_flayLayout.addView(dynamicTextVew, flp);
            }
        }
        // 动态信息
        open_time.setText("开盘时间: " + newHouseInfo.openTime);
        handing_time.setText("交房时间: " + newHouseInfo.submitTime);
        if (!TextUtils.isEmpty(newHouseInfo.preferential)) {
            group_buy_text.setText(newHouseInfo.preferential);
            maxEcProduct_layout.setVisibility(View.VISIBLE);
        } else
            maxEcProduct_layout.setVisibility(View.GONE);

        // 楼盘信息
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.developerName)) // 开发商
            developers_text.setText(newHouseInfo.district.developerName);
        if (!TextUtils.isEmpty(newHouseInfo.openTime))
            open_time_text.setText(newHouseInfo.openTime);
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.propertyTypeName)) // 物业类型
            house_type_text.setText(newHouseInfo.district.propertyTypeName);
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.propertyCompany)) // 物业公司
            tenement_comp_text.setText(newHouseInfo.district.propertyCompany);
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.volumeRate)) // 容积率
            plot_text.setText(newHouseInfo.district.volumeRate);
        // An empty or "0" parking count shows the placeholder: "0" gives the placeholder and "300"
        // gives "300". The household count below follows the same rule with a unit suffix.
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.sumparkingnumber) && !"0".equals(newHouseInfo.district.sumparkingnumber)) { // 停车位
            car_count_text.setText(newHouseInfo.district.sumparkingnumber);
        } else {
            car_count_text.setText("待确认");
        }
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.greeningRate)) // 绿化率
            greening_rate_text.setText(newHouseInfo.district.greeningRate + "%");
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.deliveryTime)) // 交付时间
            accept_time_text.setText(newHouseInfo.district.deliveryTime);
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.properTyRightYear))
            equity_time_text.setText(newHouseInfo.district.properTyRightYear + "年");// 产权时间
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.floorSpace))
            fool_type_text.setText(newHouseInfo.district.floorSpace + "平米");// 占地面积
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.covereAreas))
            plan_area_text.setText(newHouseInfo.district.covereAreas + "平米");// 规划面积
        if (newHouseInfo.district != null && !TextUtils.isEmpty(newHouseInfo.district.householdsTotalNumber) && !"0".equals(newHouseInfo.district.householdsTotalNumber)) { // 规划户数
            programme_count_text.setText(newHouseInfo.district.householdsTotalNumber + "户");
        } else {
            programme_count_text.setText("待确认");
        }
        // The property fee is written whenever district exists, with the unit appended.
        if (newHouseInfo.district != null)
            tenement_price_text.setText(newHouseInfo.district.propertyFee + "元/㎡*月"); // 物业费

        // 楼盘标签
        if (newHouseInfo.tags != null && !newHouseInfo.tags.isEmpty()) {
            // The same tag views are built again for the project-info tag area, so each tag
            // appears in both flow layouts.
            for (int i = 0; i < newHouseInfo.tags.size(); i++) {
                TextView dynamicTextVew = new TextView(this);
                dynamicTextVew.setText(newHouseInfo.tags.get(i).tagName);
                dynamicTextVew
                        .setBackgroundResource(R.drawable.bg_lightgray_conner);
                dynamicTextVew.setPadding(9, 5, 9, 5);
                dynamicTextVew.setTextColor(getResources().getColor(
                        R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                flp.setMargins(8, 8, 8, 8);
                new_house_info_tags_flayLayout.addView(dynamicTextVew, flp);
            }
        }
        // 楼盘介绍
        if (!TextUtils.isEmpty(newHouseInfo.introduction_app))
            introduction_text.setText(newHouseInfo.introduction_app);

        // 显示地图
        showMapOverLay(newHouseInfo.title, newHouseInfo.latitude, newHouseInfo.longitude);

        if (!TextUtils.isEmpty(newHouseInfo.facilityAround)) {
            surroundingDescription_text.setText(newHouseInfo.facilityAround);
        }

        // 主力户型及优惠信息
        privilegeList.clear();
        if (newHouseInfo.allApartment != null && !newHouseInfo.allApartment.isEmpty()) {

            // The click position indexes allApartment, the same list the adapter below is built
            // from.
            lead_house_listView.setListener(new MyExpandableListView.ItemClickListener() {

                @Override
                public void click(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", houseId);
                    bundle.putSerializable("apartmentInfo", newHouseInfo.allApartment.get(position));
                    bundle.putSerializable("newHouseInfo", newHouseInfo);
                    appContext.intentJump(HomefurnishingNewHoseDetailActivity.this, HomefurnishingNewApatementDetailActivity.class, bundle);
                }
            });
            lead_houseAdapter = new HomefurnishingLeadHouseAdapter(this,
                    newHouseInfo.allApartment, "");
            lead_house_listView.setAdapter(lead_houseAdapter);
            lead_houseAdapter.notifyDataSetChanged();
            // privilegeList is cleared before this block, so each refresh lists only this house's offers.
            for (int i = 0; i < newHouseInfo.allApartment.size(); i++) {
                if (!TextUtils.isEmpty(newHouseInfo.allApartment.get(i).privilege)) {
                    privilegeList.add(newHouseInfo.allApartment.get(i).privilege);
                }
            }
            if (!privilegeList.isEmpty()) {
                HomefurnishingPrivilegeAdapter homefurnishingPrivilegeAdapter = new HomefurnishingPrivilegeAdapter(this, privilegeList);
                favorable_ListView.setAdapter(homefurnishingPrivilegeAdapter);
                homefurnishingPrivilegeAdapter.notifyDataSetChanged();
                favorable_layout.setVisibility(View.VISIBLE);
            } else {
                favorable_layout.setVisibility(View.GONE);
            }
        } else {
            favorable_layout.setVisibility(View.GONE);
        }
        // The image and its click handler are set only when the linkage says to show it; otherwise
        // the view is hidden.
        if (newHouseInfo != null && newHouseInfo.houseDetailLinkage.appShow) {
            banner_image.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance(this).displayImage(newHouseInfo.houseDetailLinkage.appImage, banner_image);
            banner_image.setOnClickListener(this);
        } else {
            banner_image.setVisibility(View.GONE);
        }
    }


    /**
     * 获取轮播图列表
     */
    private List<String> getBannerListImage() {
        // Images are added in a fixed order: room diagrams, layout diagrams, real photos, plane
        // images. The list and counts are reset first, then each count is set only when its array
        // is non-empty.
        bannerPics.clear();
        // The counts are reset along with the list, so a house without one kind of image reports 0
        // for it instead of the previous house's number.
        houseTypeImgs = 0;
        unitPlaneImgs = 0;
        realImgs = 0;
        areaPlaneImgs = 0;
        if (newHouseInfo.houseImg.roomDiagrams != null && newHouseInfo.houseImg.roomDiagrams.length > 0) {
            for (int i = 0; i < newHouseInfo.houseImg.roomDiagrams.length; i++) {
                bannerPics.add(newHouseInfo.houseImg.roomDiagrams[i]);
            }
            houseTypeImgs = newHouseInfo.houseImg.roomDiagrams.length;
        }
        if (newHouseInfo.houseImg.apartmentLayoutDiagrams != null && newHouseInfo.houseImg.apartmentLayoutDiagrams.length > 0) {
            for (int i = 0; i < newHouseInfo.houseImg.apartmentLayoutDiagrams.length; i++) {
                bannerPics.add(newHouseInfo.houseImg.apartmentLayoutDiagrams[i]);
            }
            unitPlaneImgs = newHouseInfo.houseImg.apartmentLayoutDiagrams.length;
        }
        if (newHouseInfo.houseImg.realImgs != null && newHouseInfo.houseImg.realImgs.length > 0) {
            for (int i = 0; i < newHouseInfo.houseImg.realImgs.length; i++) {
                bannerPics.add(newHouseInfo.houseImg.realImgs[i]);
            }
            realImgs = newHouseInfo.houseImg.realImgs.length;
            // Only the first real photo becomes houseImagUrl. Without real photos the field keeps
            // its previous value.
            houseImagUrl = newHouseInfo.houseImg.realImgs[0];
        }
        if (newHouseInfo.houseImg.planeImgs != null && newHouseInfo.houseImg.planeImgs.length > 0) {
            for (int i = 0; i < newHouseInfo.houseImg.planeImgs.length; i++) {
                bannerPics.add(newHouseInfo.houseImg.planeImgs[i]);
            }
            areaPlaneImgs = newHouseInfo.houseImg.planeImgs.length;
        }
        // Returns the field itself, not a copy.
        return bannerPics;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The list is identified by adapter identity. If neither adapter matches, the bundle
        // carries no houseId.
        if (parent.getAdapter().equals(homefurnishingNearHouseAdapter) && homefurnishingNearHouseAdapter.getData() != null) {
            bundle.putString("houseId", ((SamePriceHouse) homefurnishingNearHouseAdapter.getData().get(position)).houseId);
        } else if (parent.getAdapter().equals(homefurnishingCommPriceHouseAdapter) && homefurnishingCommPriceHouseAdapter.getData() != null) {
            bundle.putString("houseId", ((SamePriceHouse) homefurnishingCommPriceHouseAdapter.getData().get(position)).houseId);
        }
        // Opens this activity class for the tapped house. If the running instance is reused,
        // onNewIntent handles the new id.
        appContext.intentJump(this, HomefurnishingNewHoseDetailActivity.class, bundle);
    }

    /**
     * 添加界面覆盖物
     */
    private void showMapOverLay(String labelname, String lati, String lngi) {
        if (!TextUtils.isEmpty(labelname) && !TextUtils.isEmpty(lati) && !TextUtils.isEmpty(lngi)) {

            Double lat = Double.parseDouble(lati);
            Double lng = Double.parseDouble(lngi);
            View view = LayoutInflater.from(this).inflate(R.layout.homefurnishing_house_overlay_pop_layout, null);
            TextView overLay = (TextView) view.findViewById(R.id.overlay_info);
            overLay.setText(labelname);

            // The inflated label view is rendered into a bitmap for the marker. A later call
            // replaces bdB.
            bdB = BitmapDescriptorFactory.fromView(view);
            LatLng latLng = new LatLng(lat, lng);
            // 地图移动
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            // The map is first centred on the point, then animated to zoom level 16.
            mBaiduMap.setMapStatus(u);
            // 缩放 移动地图可视区域
            MapStatus mapStatus = new MapStatus.Builder().zoom(16).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            // 配置MarkerOption用于添加图标覆盖物
            OverlayOptions ooB = new MarkerOptions().position(latLng).icon(bdB)
                    .zIndex(5).draggable(false);
            // 在地图上添加图标
            mBaiduMap.addOverlay(ooB);
        }
    }


    @Override
    protected void onPause() {
        // The map view must receive the activity's pause and resume, so both are forwarded before
        // the superclass call.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtils.e("onDestroy====");
        if (mMapView != null) {
            // Overlays are cleared before the map is destroyed, and the field is nulled so later
            // checks see it is gone.
            mMapView.getMap().clear();
            mMapView.onDestroy();
            mMapView = null;
        }
        if (bdB != null) {
            bdB.recycle();
        }
        ShareSDK.stopSDK();
        UmsAgent.onEvent(this, "JJ_XFXQ_RC_0008");//新房详情页面
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        bannerHelper.stopLoop(true);
        // After super.onDestroy the banner loop is stopped and an empty layout replaces the detail
        // views.
        setContentView(R.layout.activity_view_null);
    }

    // 网络请求 ------------------------------
    // 获取黄金管家信息
    // callType为1的时候,电话 2看房
    private void getGoldenInfo(final int callType) {
        if (!NetUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_LONG).show();
        } else {
            // An existing dialog that is not showing is reused. If none exists or one is already
            // showing, a new dialog is created and shown.
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            } else {
                customProgressDialog = new CustomProgressDialog(this, getResources().getString(R.string.loading));
                customProgressDialog.show();
            }
            // userId stays empty for a logged-out user, and the request is still sent.
            String userId = "";
            if (AppContext.getInstance().getUserInfo() != null && !TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUserId()))
                userId = AppContext.getInstance().getUserInfo().getUserId();
            String _url = MadeinterfacepParameters.getGoldenInfo(userId, houseId, "new", cityId);
            LogUtils.e(_url);
            HttpUtil.get(_url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        goldenInfo = ParserUtils.parser(response.toString(), GoldenInfo.class);
                        if (goldenInfo != null) {
                            // callType 1 goes straight to the phone dialog. Any other value books
                            // a viewing, with a quick login first when no user is logged in.
                            if (callType == 1) {
                                callTheGoldenkeeper(goldenInfo);
                            } else {
                                // 未登录时先快捷登录
                                if (AppContext.getInstance().getUserInfo() == null) {
                                    quicklyLogin(goldenInfo);
                                } else {
                                    commitMyOrderInfo(goldenInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    // No null check is needed here, because the branch above always assigns the
                    // dialog before the request is sent.
                    customProgressDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingNewHoseDetailActivity.this, responseString, getResources().getString(R.string.get_data_error));
                    customProgressDialog.dismiss();

                }
            });
        }

    }

    private void quicklyLogin(final GoldenInfo goldenInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("type", "0");
        QuickLoginDialog quickLoginDialog = new QuickLoginDialog(this, bundle);
        // The dialog title is formatted from the housekeeper's name and phone number. After login,
        // the callback commits the order using the info the dialog returns.
        String title = String.format(getResources().getString(R.string.jmanager_text), goldenInfo.name, goldenInfo.tel);
        quickLoginDialog.setTitle(title);
        quickLoginDialog.setGoldenID(goldenInfo.goldenHousekeeperId);
        quickLoginDialog.setCallBack(new QuickLoginDialog.ConfirmCallBack() {
            @Override
            public void callBack(GoldenInfo info) {
                LogUtils.e(info.name);
                commitMyOrderInfo(info);
            }
        });


        quickLoginDialog.show();
    }

    private void intentIM(GoldenInfo goldenInfo, String houseOrderInfoString) {
        if (goldenInfo == null || goldenInfo == null) {
            return;
        }
        if (newHouseInfo == null || newHouseInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The chat user id is the housekeeper id in lower case. The product block describes this
        // house.
        bundle.putString("userId", goldenInfo.goldenHousekeeperId.toLowerCase());
        ImUserInfo chat_user_info = new ImUserInfo();
        chat_user_info.tel = goldenInfo.tel;
        chat_user_info.name = goldenInfo.name;
        chat_user_info.headerIcon = goldenInfo.photo;
        ImProductInfo chat_product_info = new ImProductInfo();
        chat_product_info.productDes = newHouseInfo.position;
        chat_product_info.productIcon = InterfaceMethod.TFS_SERVER_URL + houseImagUrl;
        chat_product_info.productName = newHouseInfo.title;
        chat_product_info.productId = houseId;
        chat_product_info.productType = "22";
        bundle.putSerializable("chat_user_info", chat_user_info);
        bundle.putSerializable("chat_product_info", chat_product_info);
        // The chat screen opens with FLAG_ACTIVITY_NEW_TASK.
        appContext.intentJump(this, ChatActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // 拨打金管家电话
    private void callTheGoldenkeeper(final GoldenInfo info) {
        // The dialog appears only when both name and tel are present; otherwise a failure toast is
        // shown.
        if (!TextUtils.isEmpty(info.name) && !TextUtils.isEmpty(info.tel)) {
            final String tel = info.tel;
            String title = info.name;
            String msg;
            String des;
            if (info.name != null && !TextUtils.isEmpty(info.name)) {
                des = "金管家" + info.name + "将为您服务";
            } else {
                des = "家园金管家将为您服务";
            }
            msg = "电话：" + info.tel;
            NoticeDialogUtils.showconnectDialog(mContext, des, msg, "拨打电话", "取消", new NoticeDialogUtils.ClickCallBack() {
                @Override
                public void callBack() {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    mContext.startActivity(i);
                }
            }, null, true);
        } else {
            Toast.makeText(this, getResources().getString(R.string.get_golden_fail), Toast.LENGTH_LONG).show();
        }

    }

    // 实现资源提交订单信息
    private void commitMyOrderInfo(GoldenInfo info) {
        // No order is built without loaded house data, a housekeeper, and a logged-in user, whose
        // phone number goes into the order.
        if (newHouseInfo == null || newHouseInfo == null || info == null || info == null) {
            return;
        }
        if (AppContext.getInstance().getUserInfo() == null) {
            return;
        }
        NewHouseOrderBean newHouseOrderBean = new NewHouseOrderBean();
        newHouseOrderBean.type = "0";
        newHouseOrderBean.userPhone = AppContext.getInstance().getUserInfo().getPhone();
        newHouseOrderBean.housingId = newHouseInfo.houseId;
        newHouseOrderBean.cityId = cityId;
        newHouseOrderBean.projectId = "";
        newHouseOrderBean.buildingId = newHouseInfo.houseId;
        newHouseOrderBean.operaDate = UIUtil.nowDateTime();
        newHouseOrderBean.projectImg = houseImagUrl;
        newHouseOrderBean.title = newHouseInfo.title;
        newHouseOrderBean.introduction = newHouseInfo.introduction_app;
        newHouseOrderBean.averagePrice = newHouseInfo.averagePrice;
        newHouseOrderBean.countyName = "";
        newHouseOrderBean.businessDistrictName = "";
        newHouseOrderBean.isTeam = "";
        newHouseOrderBean.privilege = "";
        newHouseOrderBean.addressDetail = newHouseInfo.addressDetail;

        // 项目特色
        List<Tag> feature = new ArrayList<Tag>();
        if (newHouseInfo.tags != null && !newHouseInfo.tags.isEmpty()) {
            for (int i = 0; i < newHouseInfo.tags.size(); i++) {
                feature.add(newHouseInfo.tags.get(i));
            }
        }
        newHouseOrderBean.projectFeature = feature;
        //户型的信息
        List<Apartments> apartment = new ArrayList<Apartments>();
        if (newHouseInfo.allApartment != null && !newHouseInfo.allApartment.isEmpty()) {
            for (int i = 0; i < newHouseInfo.allApartment.size(); i++) {
                apartment.add(newHouseInfo.allApartment.get(i));
            }
        }
        newHouseOrderBean.apartments = apartment;
        //管家的信息
        NewHouseOrderBean.Golden golden = new NewHouseOrderBean.Golden();
        golden.goldenID = info.goldenHousekeeperId;
        golden.goldenName = info.name;
        golden.goldenTel = info.tel;
        newHouseOrderBean.golden = golden;

        String newHouseOrderString = null;
        try {
            // fastjson turns the bean into the request body. If that fails, the string stays null
            // and commitOrder does nothing.
            newHouseOrderString = JSON.toJSONString(newHouseOrderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("newHouseOrderString--->>" + newHouseOrderString);
        commitOrder(newHouseOrderString);
    }

    // 实现资源提交订单
    private void commitOrder(String houseOrderInfoString) {
        // With an empty body neither the chat nor the request is started.
        if (!TextUtils.isEmpty(houseOrderInfoString)) {
            int type = 0;
            // With type 0 the path ends in "/order/startorder/0?forcenew=false".
            String _url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/" + type + "?forcenew=false";
            LogUtils.e(_url);
            // The chat opens before the order request is sent and does not wait for its result.
            intentIM(goldenInfo, houseOrderInfoString);
            HttpUtil.getHoseDetailYuyue(_url, houseOrderInfoString, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        wordProgressBean = (WordProgressBean) ParserUtils.parse(response, WordProgressBean.class);
                        if (wordProgressBean != null) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    try {
                        // The failure body is read as JSON. A code of -200 exits the user session
                        // and posts a user-refresh event. A body that is not JSON is logged, and
                        // the error toast below is still shown.
                        JSONObject errorObj = new JSONObject(responseString);
                        if (errorObj != null) {
                            int code = errorObj.getInt("code");
                            if (code == -200) {
                                // 用户登录过期
                                AppContext.getInstance().Exit();
                                EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.User_Refresh));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingNewHoseDetailActivity.this, responseString);
                }
            });
        }
    }

}
