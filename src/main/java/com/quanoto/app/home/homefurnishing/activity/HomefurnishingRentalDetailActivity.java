/*
 * Shows one rental house fetched by id and lets the user share it, browse its pictures, call or
 * book a viewing with the house's GoldenInfo contact, and open similar listings.
 * initViewsAndEvents reads houseId and cityId and wires the title bar, map, pull gesture and
 * banner. loadData then requests the detail; its handler stores rentalInfo, fills the views in
 * refreshUi and records a browse-history entry. Booking chains getGoldenInfo, an optional quick
 * login, commitMyOrderInfo and commitOrder, ending in the chat screen, with the goldenInfo and
 * houseImagUrl fields carrying state between the steps. onNewIntent rebuilds the whole screen when
 * a different houseId arrives.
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
import android.widget.Button;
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
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingPrivilegeAdapter;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.homefurnishing.bean.GoldenInfo;
import com.quanoto.app.home.homefurnishing.bean.RentalHouseOrderBean;
import com.quanoto.app.home.homefurnishing.bean.RentalInfo;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.utils.BannerHelper;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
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
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.QuickLoginDialog;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 租房详情
 */
public class HomefurnishingRentalDetailActivity extends BaseActivity implements View.OnClickListener, PullScrollViewMonitor.PullScrollViewListener {
    /**
     * Map view whose lifecycle is forwarded from onResume, onPause and onDestroy. onDestroy also
     * nulls it after destroying it, so the null checks around it then skip it.
     */
    @Bind(R.id.bmapView)
    TextureMapView mMapView; //实例化地图控件
    /**
     * Obtained once from mMapView in initMapView; showMapOverLay moves the camera and adds the
     * marker through it.
     */
    private BaiduMap mBaiduMap;
    @Bind(R.id.pullScrollView)
    PullScrollViewMonitor pullToRefreshScrollView;//滚动布局
    @Bind(R.id.title_view)
    TitleView titleView;//标题栏
    @Bind(R.id.img_btn_btm_phone)
    Button img_btn_btm_phone;//底部工具栏，打电话
    @Bind(R.id.img_btn_btm_to_see_house)
    Button img_btn_btm_to_see_house;//底部工具栏，预约看房
    //bannerLayout
    @Bind(R.id.adViewPages)
    ViewPager adViewPages;//banner图
    @Bind(R.id.viewpager_right_text)
    TextView viewpager_right_text;// 右侧banner图个数
    @Bind(R.id.viewpager_left_text)
    TextView viewpager_left_text;// 左侧banner的标题
    /**
     * Ordered URLs of all loaded pictures, reused across loads. getBannerListImage clears and
     * refills this same list and hands it to BannerHelper. The picture browser receives it
     * together with the four counts below, which split it into groups.
     */
    private ArrayList<String> bannerPics = new ArrayList<String>();
    /**
     * Reset to 0 on each image load, then set only when the group is non-empty.
     */
    private int houseTypeImgs; //户型图的张数
    private int realImgs;//实景图的张数
    private int unitPlaneImgs;//单元平面图的张数
    private int areaPlaneImgs; //小区平面图的张数

    private BannerHelper bannerHelper;//banner管理类

    @Bind(R.id.rental_price_text)
    TextView rental_price_text;//价格
    @Bind(R.id.rental_price_type_text)
    TextView rental_price_type_text;// 方式
    @Bind(R.id.room_hall_toilet_text)
    TextView room_hall_toilet_text;//几室几厅几卫
    @Bind(R.id.house_tags_flayLayout)
    FlowLayout house_tags_flayLayout;//标签

    @Bind(R.id.position_text)
    TextView position_text; //区域
    @Bind(R.id.address_text)
    TextView address_text; //地点

    @Bind(R.id.rental_info_price_text)
    TextView rental_info_price_text;//租金
    @Bind(R.id.zoom_type_text)
    TextView zoom_type_text; //房型
    @Bind(R.id.dis_text)
    TextView dis_text; //朝向
    @Bind(R.id.house_type_text)
    TextView house_type_text;//装修类型
    @Bind(R.id.pay_type_text)
    TextView pay_type_text;//付费方式
    @Bind(R.id.equity_text)
    TextView equity_text;//面积
    @Bind(R.id.floor_text)
    TextView floor_text;//楼层
    @Bind(R.id.fitment_type_text)
    TextView fitment_type_text;//装修类型
    @Bind(R.id.house_plot_tags_flayLayout)
    FlowLayout house_plot_tags_flayLayout;//标签

    /**
     * Tapping this toggles rental_hand_house_plot, which initTitleView hides at start.
     */
    @Bind(R.id.dis_right_layout)
    LinearLayout dis_right_layout;
    @Bind(R.id.rental_hand_house_plot)
    RelativeLayout rental_hand_house_plot;
    @Bind(R.id.favorable_layout)
    RelativeLayout favorable_layout;
    @Bind(R.id.favorable_text)
    TextView favorable_text;//优惠政策
    @Bind(R.id.favorable_ListView)
    AutoListView favorable_ListView;//优惠政策
    @Bind(R.id.developers_text)
    TextView developers_text;//开发商
    @Bind(R.id.open_time_text)
    TextView open_time_text;//开盘时间
    @Bind(R.id.tenement_type_text)
    TextView tenement_type_text;//物业类型
    @Bind(R.id.ornament_plot_type_text)
    TextView ornament_plot_type_text;//装修类型
    @Bind(R.id.plot_text)
    TextView plot_text;//容积率
    @Bind(R.id.stall_count_text)
    TextView stall_count_text;//车位数量
    @Bind(R.id.greening_rate_text)
    TextView greening_rate_text;//绿化率
    @Bind(R.id.handing_time_text)
    TextView handing_time_text;//交房时间
    @Bind(R.id.equity_plot_time_text)
    TextView equity_plot_time_text; //产权时间
    @Bind(R.id.area_text)
    TextView area_text;//面积
    @Bind(R.id.planning_area_text)
    TextView planning_area_text;//规划面积
    @Bind(R.id.planing_count_text)
    TextView planing_count_text;//规划户数
    @Bind(R.id.property_fee_text)
    TextView property_fee_text;//物业费
    @Bind(R.id.rental_house_plot_tags_flayLayout)
    FlowLayout rental_house_plot_tags_flayLayout;//标签
    @Bind(R.id.comm_area_count_text)
    TextView comm_area_count_text;//当前小区房源统计
    @Bind(R.id.comm_price_count_text)
    TextView comm_price_count_text;//与当前相同价格统计
    @Bind(R.id.comm_price_count_layout)
    RelativeLayout comm_price_count_layout;
    @Bind(R.id.comm_area_count_layout)
    RelativeLayout comm_area_count_layout;
    /**
     * Taken from the launching intent's extras and left null when there are none. It goes into the
     * detail, agent and share requests, and in onNewIntent it decides whether the screen is
     * rebuilt.
     */
    private String houseId;
    /**
     * The located city when AppContext has location info, otherwise the fixed fallback set in
     * initViewsAndEvents; only getGoldenInfo sends it.
     */
    private String cityId;
    private AppContext appContext;
    /**
     * Null until the detail response is parsed. showShare, onClick and the booking steps check it
     * before use, while refreshUi and saveBroseHistory run only right after it is assigned.
     */
    private RentalInfo rentalInfo;
    /**
     * Created in loadData and then reused or replaced by getGoldenInfo; the response handlers
     * dismiss it.
     */
    private CustomProgressDialog customProgressDialog;

    /**
     * Holds the marker bitmap built most recently by showMapOverLay; onDestroy recycles it.
     */
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Written by getGoldenInfo's success handler and read later by commitOrder's handler, which
     * passes this field, not a callback argument, to intentIM.
     */
    private GoldenInfo goldenInfo;//金管家对象

    /**
     * Result of the order request; only its non-null check gates opening the chat.
     */
    private WordProgressBean wordProgressBean;

    /**
     * Built from the loaded data on first show and reused; onNewIntent drops it for another house.
     */
    private CommShareDialog commShareDialog;

    /**
     * Initialises ShareSDK before returning the layout id, so the share dialog can use it later;
     * onDestroy pairs this with ShareSDK.stopSDK.
     */
    @Override
    protected int getContentViewLayoutId() {
        ShareSDK.initSDK(this);
        return R.layout.activity_rental_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reports a page-view event through UmsAgent each time the screen is set up, including
        // rebuilds from onNewIntent.
        UmsAgent.onEvent(this, "JJ_ZFLB_PV_0027");
        appContext = (AppContext) this.getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("houseId");
        }
        // Without location info the fixed city id below is used instead of the user's city.
        if (appContext.getLocationInfo() != null) {
            cityId = appContext.getLocationInfo().getCityId();
        } else {
            cityId = "10002";
        }
        // Each of these setup steps uses bound views (initBannerHelper needs adViewPages and
        // viewpager_right_text), so this method must run after binding.
        initTitleView();
        initMapView();
        initPullToFresh();
        initBannerHelper();
    }


    /**
     * Fades the title bar in as the page scrolls: at y = 250 the alpha is 250 / 500 = 0.5. At the
     * very top the bar is hidden outright with GONE, the same state initTitleView sets.
     */
    @Override
    public void onScrollChanged(View scrollView, int x, int y,
                                int oldx, int oldy) {
        float progress = y / 500f;//滚动超过500后标题栏完全不透明
        titleView.setAlpha(progress);
        if (y == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the map reference and hides the built-in zoom buttons.
     */
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        // Scans only the direct children of the map view and hides the first ZoomControls it
        // finds; if none is a direct child, nothing is hidden.
        int childCount = mMapView.getChildCount(); //隐藏缩放控件
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }


    /*************************** 返回头部标题栏设置 ****************************/
    private void initTitleView() {
        // Starts transparent and gone; onScrollChanged reveals it as the user scrolls.
        titleView.setAlpha(0);
        titleView.setVisibility(View.GONE);
        titleView.showBack();
        titleView.showShare();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.finishCurrentActivity(HomefurnishingRentalDetailActivity.this);
            }
        });
        titleView.setShareEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
        img_btn_btm_phone.setOnClickListener(this);
        img_btn_btm_to_see_house.setOnClickListener(this);
        comm_area_count_layout.setOnClickListener(this);
        comm_price_count_layout.setOnClickListener(this);
        dis_right_layout.setOnClickListener(this);
        // The extra-info block starts hidden; only the dis_right_layout toggle in onClick shows
        // it.
        rental_hand_house_plot.setVisibility(View.GONE);
    }

    //下拉刷新
    private void initPullToFresh() {
        pullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshScrollView.setScrollViewListener(this);
        pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.homefurnishing_newhouse_pull_largeview));
        pullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.homefurnishing_newhouse_release_largeview));
        // The pull gesture never reloads data.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // The refresh is completed at once so the header snaps back, and the gesture just
                // opens the picture browser. That does nothing until pictures have loaded.
                pullToRefreshScrollView.onRefreshComplete();
                intentBrowserPicActivity();
            }
        });
    }

    /**
     * Shares the loaded house through CommShareDialog.
     */
    private void showShare() {
        // Before the detail has loaded, this only shows a failure toast.
        if (rentalInfo != null) {
            // The dialog is built once from the data present at the first tap; later taps show the
            // same instance.
            if (commShareDialog == null) {
                String dec = "[" + rentalInfo.position + "]" + rentalInfo.addressDetail;
                String title = rentalInfo.title;
                // Example: for houseId 123 the link is WAP_HOUSE_DETAIL followed by
                // ?type=rent_house&houseId=123&isback=0, and it serves as titleUrl, url and
                // siteUrl.
                String url = InterfaceMethod.WAP_HOUSE_DETAIL + "?type=" + "rent_house" + "&houseId=" + houseId + "&isback=" + "0";
                String imageUrl = null;
                // Without a first real picture, the share carries a null image URL.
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
            Toast.makeText(this, getResources().getString(R.string.get_data_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /******************************  头部view设置结束 ****************************************/

    private void intentBrowserPicActivity() {
        // Does nothing while bannerPics is empty, so both the banner tap and the pull gesture are
        // no-ops until a load brings pictures.
        if (bannerPics != null && !bannerPics.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("bannerPics", bannerPics);
            bundle.putInt("houseTypeImgs", houseTypeImgs);
            bundle.putInt("realImgs", realImgs);
            bundle.putInt("unitPlaneImgs", unitPlaneImgs);
            bundle.putInt("areaPlaneImgs", areaPlaneImgs);
            appContext.intentJump(this, HomefurnishingBrowserInterPicActivity.class, bundle);
        }
    }

    //初始化BannerHelper
    private void initBannerHelper() {
        // BannerHelper gets the pager, a placeholder image resource and viewpager_right_text. A
        // tap on any page opens the full picture browser, whatever its position.
        bannerHelper = new BannerHelper(this, new OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                intentBrowserPicActivity();
            }
        }, adViewPages, R.mipmap.bg_myinfo, viewpager_right_text);
    }


    @Override
    protected void loadData() {
        // Without a network only a toast is shown and nothing is requested. The dialog shown here
        // is dismissed by whichever getHouseInfo callback runs.
        if (NetUtil.isNetworkConnected(this)) {
            customProgressDialog = new CustomProgressDialog(this, this
                    .getResources().getString(R.string.loading));
            customProgressDialog.show();
            getHouseInfo();
        } else {
            Toast.makeText(this, R.string.network_not_connected,
                    Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: initViewsAndEvents reads houseId from getIntent, so skipping
        // it would reload the old house.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tempId = bundle.getString("houseId");
            // Rebuilds only when a house was already shown and the new id differs. A repeated id,
            // or an intent arriving while houseId is still empty, leaves the screen as it is.
            if (!TextUtils.isEmpty(houseId) && !houseId.equals(tempId)) {
                // The old map is destroyed and the banner loop stopped before the layout is
                // discarded, so neither keeps running on views that are gone.
                if (mMapView != null) {
                    mMapView.onDestroy();
                }
                bannerHelper.stopLoop(true);
                // Unbind, clear, re-inflate, then bind again, so every @Bind field points into the
                // new layout. The old tag views and any other state held in views are dropped with
                // the old layout.
                ButterKnife.unbind(this);
                ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
                content.removeAllViews();
                setContentView(R.layout.activity_rental_detail);
                ButterKnife.bind(this);
                commShareDialog = null;
                initViewsAndEvents();
                loadData();
            }
        }

    }


    /*****************************处理服务端数据 start***********************************/
    private void getHouseInfo() {
        // Fetches the detail for houseId. On success the parsed result replaces rentalInfo and
        // drives refreshUi and then saveBroseHistory, in that order.
        String url = MadeinterfacepParameters.rentalHouseDetail(houseId);
        LogUtils.e(url);
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e(response.toString());
                // Any exception from parsing, refreshUi or the history save is logged and stops
                // the remaining steps. For example, a non-numeric latitude makes
                // Double.parseDouble in showMapOverLay throw, which skips the rest of refreshUi
                // and the history entry. The dialog is still dismissed after the catch.
                try {
                    rentalInfo = ParserUtils.parser(response.toString(), RentalInfo.class);
                    refreshUi();
                    saveBroseHistory();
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

            // The JSON-error overload dismisses the dialog as well, so a failed JSON response also
            // closes it.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        });
    }

    //保存浏览记录（type 2 租房）
    private void saveBroseHistory() {
        // Builds the history record from rentalInfo and houseImagUrl, so it must run after
        // refreshUi has called getBannerListImage. The image is whatever houseImagUrl holds at
        // that point.
        BroseHistory history = new BroseHistory();
        history.setHouseId(rentalInfo.houseId);
        history.setType(2);
        history.setImage(houseImagUrl);
        history.setTitle(rentalInfo.title);
        // Marked hui whenever any privilege text is present.
        history.setHui(!TextUtils.isEmpty(rentalInfo.privilege));
        history.setPrice(rentalInfo.amounts);
        // For room 2 and hall 1 the stored style is 2室1厅.
        history.setHouseStyle(rentalInfo.room + "室" + rentalInfo.hall + "厅");
        history.setDistrict(rentalInfo.position);
        history.setDescription(rentalInfo.introduction_app);
        // Tag names are joined by | with no leading separator: tags A, B and C give A|B|C, and
        // null tags give an empty string.
        StringBuilder tags = new StringBuilder();
        if (rentalInfo.tags != null) {
            for (int i = 0; i < rentalInfo.tags.size(); i++) {
                tags.append(i == 0 ? "" : "|").append(rentalInfo.tags.get(i).name);
            }
        }
        history.setTag(tags.toString());
        BroseHistoryService.getInstance(this).saveRecent(history);
    }

    /**
     * Fills every section from rentalInfo in one pass. Most texts are set only when their source
     * value is present; otherwise the layout's own text stays.
     */
    private void refreshUi() {
        if (!TextUtils.isEmpty(rentalInfo.title)) {
            titleView.setTitle(rentalInfo.title);
            viewpager_left_text.setText(rentalInfo.title);
        }
        //百度地图初始化位置
        showMapOverLay(rentalInfo.title, rentalInfo.latitude, rentalInfo.longitude);

        // Without houseImg the banner is only notified and keeps whatever list it had. With it,
        // looping is turned on and the list is rebuilt by getBannerListImage, which also sets
        // houseImagUrl for later use by share, history, order and chat.
        if (rentalInfo.houseImg != null) {
            bannerHelper.setLoop(true);
            bannerHelper.setPicList(getBannerListImage());
            bannerHelper.notifyDataSetChanged(); //刷新广告栏
        } else {
            bannerHelper.notifyDataSetChanged(); //刷新广告栏
        }
        if (!TextUtils.isEmpty(rentalInfo.amounts)) {
            rental_price_text.setText(rentalInfo.amounts);
        }
        if (rentalInfo.paymentModeName != null) {
            rental_price_type_text.setText(rentalInfo.paymentModeName);
        }
        // The summary line needs all four of room, hall, toilet and area. For example, 2, 1, 1 and
        // 89 give 2室1厅1卫 89平方米.
        if (!TextUtils.isEmpty(rentalInfo.room) && !TextUtils.isEmpty(rentalInfo.hall) &&
                !TextUtils.isEmpty(rentalInfo.toilet) && !TextUtils.isEmpty(rentalInfo.area)) {
            room_hall_toilet_text.setText(rentalInfo.room + "室" + rentalInfo.hall + "厅" + rentalInfo.toilet + "卫 " + rentalInfo.area + "平方米");
        }
        // Tags are appended to the FlowLayout without clearing it, so this relies on running once
        // per inflated layout; onNewIntent re-inflates before each new load. The padding values
        // 9/5 and the margins of 8 are raw pixels, since setPadding and setMargins take pixels.
        if (rentalInfo.tags != null && !rentalInfo.tags.isEmpty()) {
            for (int i = 0; i < rentalInfo.tags.size(); i++) {
                TextView view = new TextView(this);
                view.setText(rentalInfo.tags.get(i).name);
                view.setBackgroundResource(R.drawable.bg_lightgray_conner);
                view.setPadding(9, 5, 9, 5);
                view.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_tags_flayLayout.addView(view, lp);
            }
        }
        // Set without a check: a null position shows as [null] through string concatenation.
        position_text.setText("[" + rentalInfo.position + "]");
        if (!TextUtils.isEmpty(rentalInfo.addressDetail)) {
            address_text.setText(rentalInfo.addressDetail);
        }

        //优惠政策
        if (!TextUtils.isEmpty(rentalInfo.privilege)) {
            favorable_layout.setVisibility(View.VISIBLE);
            // Each comma-separated part becomes one list row, so A,B gives two rows. Empty parts
            // between commas are kept as empty rows, while trailing empty parts are dropped by
            // String.split.
            String[] strings = rentalInfo.privilege.split(",");
            if (strings != null && strings.length > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strings.length; i++) {
                    list.add(strings[i]);
                }
                HomefurnishingPrivilegeAdapter homefurnishingPrivilegeAdapter = new HomefurnishingPrivilegeAdapter(this, list);
                favorable_ListView.setAdapter(homefurnishingPrivilegeAdapter);
                homefurnishingPrivilegeAdapter.notifyDataSetChanged();
            }
        } else {
            favorable_layout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rentalInfo.amounts)) {
            rental_info_price_text.setText(rentalInfo.amounts + "元/月");
        }
        // Unlike room_hall_toilet_text, this is set unconditionally, so any missing part appears
        // as null in the text.
        zoom_type_text.setText(rentalInfo.room + "室" + rentalInfo.hall + "厅" + rentalInfo.toilet + "卫");
        if (rentalInfo.orientationName != null) {
            dis_text.setText(rentalInfo.orientationName);
        }
        // renovationName is an object. Its name fills house_type_text here, and fitment_type_text
        // and ornament_plot_type_text below.
        if (rentalInfo.renovationName != null) {
            house_type_text.setText(rentalInfo.renovationName.name);
        }
        if (rentalInfo.paymentModeName != null) {
            pay_type_text.setText(rentalInfo.paymentModeName);
        }
        if (!TextUtils.isEmpty(rentalInfo.area)) {
            equity_text.setText(rentalInfo.area + "平方米");
        }
        // Shown as floor/total, for example 5/18, and only when both parts are present.
        if (!TextUtils.isEmpty(rentalInfo.floor) && !TextUtils.isEmpty(rentalInfo.floorsum)) {
            floor_text.setText(rentalInfo.floor + "/" + rentalInfo.floorsum);
        }

        if (rentalInfo.renovationName != null) {
            fitment_type_text.setText(rentalInfo.renovationName.name);
        }

        //房源标签
        if (rentalInfo.tags != null && !rentalInfo.tags.isEmpty()) {
            for (int i = 0; i < rentalInfo.tags.size(); i++) {
                TextView view = new TextView(this);
                view.setText(rentalInfo.tags.get(i).name);
                view.setBackgroundResource(R.drawable.bg_lightgray_conner);
                view.setPadding(9, 5, 9, 5);
                view.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_plot_tags_flayLayout.addView(view, lp);
            }
        }


        //小区信息
        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.developerName)) {
            developers_text.setText(rentalInfo.district.developerName);
        }

        // Each community field here and below needs district to be non-null and its own value
        // non-empty; any field left out keeps the layout's text.
        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.openTime)) {
            open_time_text.setText(rentalInfo.district.openTime);
        }

        if (rentalInfo.renovationName != null) {
            ornament_plot_type_text.setText(rentalInfo.renovationName.name);
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.propertyType)) {
            tenement_type_text.setText(rentalInfo.district.propertyType);
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.volumeRate)) {
            plot_text.setText(rentalInfo.district.volumeRate);
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.sumparkingnumber)) {
            stall_count_text.setText(rentalInfo.district.sumparkingnumber);
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.greeningRate)) {
            greening_rate_text.setText(rentalInfo.district.greeningRate + "%");
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.deliveryTime)) {
            handing_time_text.setText(rentalInfo.district.deliveryTime);
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.properTyRightYear)) { // 产权年限
            equity_plot_time_text.setText(rentalInfo.district.properTyRightYear + "年");
        }

        // floorSpace feeds both area_text and the planning_area_text below, so the two always show
        // the same value.
        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.floorSpace)) {
            area_text.setText(rentalInfo.district.floorSpace + "平方米");
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.floorSpace)) {  // 小区规划面积
            planning_area_text.setText(rentalInfo.district.floorSpace + "平方米");
        }

        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.householdsTotalNumber)) {
            planing_count_text.setText(rentalInfo.district.householdsTotalNumber);
        }
        if (rentalInfo.district != null && !TextUtils.isEmpty(rentalInfo.district.propertyFee)) {
            // A propertyFee of 1.5 is shown as 1.5元/㎡*月.
            property_fee_text.setText(rentalInfo.district.propertyFee + "元/㎡*月");
        }

        //小区信息标签
        if (rentalInfo.tags != null && !rentalInfo.tags.isEmpty()) {
            for (int i = 0; i < rentalInfo.tags.size(); i++) {
                TextView view = new TextView(this);
                view.setText(rentalInfo.tags.get(i).name);
                view.setBackgroundResource(R.drawable.bg_lightgray_conner);
                view.setPadding(9, 5, 9, 5);
                view.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                rental_house_plot_tags_flayLayout.addView(view, lp);
            }
        }

        // Both counts are printed as they are, for example 12 becomes 12套. onClick opens the
        // matching lists only when a count is above zero.
        comm_price_count_text.setText(rentalInfo.samePriceCount + "套");
        comm_area_count_text.setText(rentalInfo.sameDistrictCount + "套");
    }

    private String houseImagUrl; //第一张实景图

    /**
     * Rebuilds bannerPics in a fixed group order: room diagrams, apartment layout diagrams, real
     * pictures, plane pictures, and records each group's size. Example: 2 room, 1 apartment, 3
     * real and no plane images give six URLs, with real pictures at indices 3 to 5, counts
     * 2/1/3/0, and houseImagUrl set to the first real picture. It returns the field itself, not a
     * copy.
     */
    private List<String> getBannerListImage() {
        bannerPics.clear();
        houseTypeImgs = 0;
        realImgs = 0;
        unitPlaneImgs = 0;
        areaPlaneImgs = 0;
        if (rentalInfo.houseImg.roomDiagrams != null
                && rentalInfo.houseImg.roomDiagrams.length > 0) {
            for (int i = 0; i < rentalInfo.houseImg.roomDiagrams.length; i++) {
                bannerPics.add(rentalInfo.houseImg.roomDiagrams[i]);
            }
            houseTypeImgs = rentalInfo.houseImg.roomDiagrams.length;
        }
        if (rentalInfo.houseImg.apartmentLayoutDiagrams != null
                && rentalInfo.houseImg.apartmentLayoutDiagrams.length > 0) {
            for (int i = 0; i < rentalInfo.houseImg.apartmentLayoutDiagrams.length; i++) {
                bannerPics.add(rentalInfo.houseImg.apartmentLayoutDiagrams[i]);
            }
            unitPlaneImgs = rentalInfo.houseImg.apartmentLayoutDiagrams.length;
        }

        if (rentalInfo.houseImg.realImgs != null
                && rentalInfo.houseImg.realImgs.length > 0) {
            for (int i = 0; i < rentalInfo.houseImg.realImgs.length; i++) {
                bannerPics.add(rentalInfo.houseImg.realImgs[i]);
            }
            realImgs = rentalInfo.houseImg.realImgs.length;
            // houseImagUrl is not cleared in this method, so when there are no real pictures it
            // keeps whatever value it had before.
            houseImagUrl = rentalInfo.houseImg.realImgs[0];
        }
        if (rentalInfo.houseImg.planeImgs != null
                && rentalInfo.houseImg.planeImgs.length > 0) {
            for (int i = 0; i < rentalInfo.houseImg.planeImgs.length; i++) {
                bannerPics.add(rentalInfo.houseImg.planeImgs[i]);
            }
            areaPlaneImgs = rentalInfo.houseImg.planeImgs.length;
        }
        LogUtils.d("bannerPics.size----" + bannerPics.size());
        return bannerPics;
    }

    /**
     * Acts only when title, latitude and longitude are all non-empty. Double.parseDouble throws
     * NumberFormatException for text that is not a number, and the catch in getHouseInfo absorbs
     * it.
     */
    private void showMapOverLay(String title, String lati, String lngi) {
        if (!TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(lati)
                && !TextUtils.isEmpty(lngi)) {
            Double lat = Double.parseDouble(lati);
            Double lng = Double.parseDouble(lngi);
            LogUtils.d("哈哈哈哈哈");
            // 构建Marker图标
            View popView = LayoutInflater.from(this).inflate(R.layout.homefurnishing_house_overlay_pop_layout, null); //弹出框布局
            TextView textView = (TextView) popView.findViewById(R.id.overlay_info);
            textView.setText(title);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(popView); //转换为位图
            // 构建MarkerOption，用于在地图上添加Marker
            LatLng position = new LatLng(lat, lng);
            // The camera is first centred on the house at once, then animated to zoom level 18
            // around that centre.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(position);
            mBaiduMap.setMapStatus(mapStatusUpdate);

            MapStatus mMapStatus = new MapStatus.Builder().zoom(18).build();//地图缩放倍数
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            // The marker cannot be dragged. Each call adds a new overlay without removing earlier
            // ones.
            OverlayOptions option = new MarkerOptions()
                    .position(position)
                    .icon(bitmapDescriptor)
                    .zIndex(5)
                    .draggable(false);
            mBaiduMap.addOverlay(option);
        }
    }

    /*****************************处理服务端数据 end***********************************/

    @Override
    public void onClick(View v) {
        // Routes taps from the five views registered in initTitleView.
        switch (v.getId()) {
            case R.id.comm_area_count_layout:
                // Opens the same-district list only after a load, when the count is positive and
                // district is present. The ids are turned into strings with + "".
                if (rentalInfo != null && rentalInfo.sameDistrictCount > 0 && rentalInfo.district != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("districtId", rentalInfo.district.districtId + "");
                    bundle.putString("houseId", rentalInfo.houseId + "");
                    appContext.intentJump(this, HomefurnishingSameAreaRentalHouseActivity.class, bundle);
                }
                break;
            case R.id.comm_price_count_layout:
                // amounts is passed as the price key for the same-price list.
                if (rentalInfo != null && rentalInfo.samePriceCount > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("amounts", rentalInfo.amounts);
                    bundle.putString("houseId", rentalInfo.houseId);
                    appContext.intentJump(this, HomefurnishingSamePriceRentalHouseActivity.class, bundle);
                }
                break;
            case R.id.dis_right_layout:
                // Flips between VISIBLE and GONE; the block starts GONE because of initTitleView.
                if (rental_hand_house_plot.getVisibility() == View.VISIBLE) {
                    rental_hand_house_plot.setVisibility(View.GONE);
                } else {
                    rental_hand_house_plot.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.img_btn_btm_phone: //找金管家

                // isFastDoubleClick drops rapid repeat taps so one tap sends one agent request.
                // callType 1 means a call, and 2 means booking a viewing.
                if (!UIUtil.isFastDoubleClick()) {
                    UmsAgent.onEvent(this, "JJ_ZFLB_AN_0029");
                    getGoldenInfo(1);
                }
                break;
            case R.id.img_btn_btm_to_see_house: //预约看房

                if (!UIUtil.isFastDoubleClick()) {
                    UmsAgent.onEvent(this, "JJ_ZFLB_AN_0030");
                    getGoldenInfo(2);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Forwards resume and pause to the map view so the map runs only while the activity is in
        // the foreground.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroyed and nulled before super.onDestroy. Only the marker bitmap from the last
        // showMapOverLay call is recycled.
        if (mMapView != null) {
            mMapView.onDestroy(); //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mMapView = null;
        }
        if (bitmapDescriptor != null) {
            bitmapDescriptor.recycle();
        }
        // Pairs with ShareSDK.initSDK in getContentViewLayoutId.
        ShareSDK.stopSDK();
        UmsAgent.onEvent(this, "JJ_ZFLB_RC_0028");
        super.onDestroy();
        bannerHelper.stopLoop(true);
    }


    /**
     * Fetches the agent for this house and city, then branches on callType: 1 opens the dial
     * dialog, and any other value books a viewing, going through quick login first when no user is
     * signed in.
     */
    private void getGoldenInfo(final int callType) {
        if (!NetUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available,
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            // A dialog that exists but is already showing falls to the else branch and is replaced
            // by a new one.
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            } else {
                customProgressDialog = new CustomProgressDialog(this, this
                        .getResources().getString(R.string.loading));
                customProgressDialog.show();
            }
            // Anonymous users send an empty userId.
            String userId = "";
            if (AppContext.getInstance().getUserInfo() != null && !TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUserId())) {
                userId = AppContext.getInstance().getUserInfo().getUserId();
            }
            String url = MadeinterfacepParameters.getGoldenInfo(userId, houseId, "rental", cityId);
            LogUtils.e(url);
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        // The result is stored in the goldenInfo field, where commitOrder's
                        // handler later reads it.
                        goldenInfo = ParserUtils.parser(response.toString(), GoldenInfo.class);
                        if (goldenInfo != null) {
                            if (callType == 1) {
                                callTheGoldenkeeper(goldenInfo);
                            } else {
                                if (AppContext.getInstance().getUserInfo() == null) {
                                    quicklyLogin(goldenInfo);
                                } else {
                                    commitMyOrderInfo(goldenInfo);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissed after the branch, whether or not parsing threw.
                    customProgressDialog.dismiss();
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    customProgressDialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingRentalDetailActivity.this, responseString, getResources().getString(R.string.get_data_error));
                }
            });
        }
    }

    //未登录点击快速登录
    private void quicklyLogin(GoldenInfo goldenInfo) {
        // Shows the quick-login dialog titled with the agent's name and phone; its confirm
        // callback submits the booking with the GoldenInfo it hands back. The type "2" here is the
        // same value commitMyOrderInfo puts in the order.
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("type", "2");
        QuickLoginDialog dialog = new QuickLoginDialog(this, bundle);
        String title = String.format(getResources().getString(R.string.jmanager_text),
                goldenInfo.name, goldenInfo.tel);
        dialog.setTitle(title);
        dialog.setGoldenID(goldenInfo.goldenHousekeeperId);
        dialog.setCallBack(new QuickLoginDialog.ConfirmCallBack() {
            @Override
            public void callBack(GoldenInfo goldenInfo) {
                LogUtils.e(goldenInfo.name);
                commitMyOrderInfo(goldenInfo);
            }
        });
        dialog.show();
    }

    /**
     * Opens the chat screen with the agent's id lowercased as userId, the agent's contact details,
     * and this house as the product; FLAG_ACTIVITY_NEW_TASK is passed through intentJump.
     */
    private void intentIM(GoldenInfo goldenInfo, String houseOrderInfoString) {
        if (goldenInfo != null && goldenInfo != null) {
            if (rentalInfo != null && rentalInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", goldenInfo.goldenHousekeeperId.toLowerCase());
                ImUserInfo imUserInfo = new ImUserInfo();
                imUserInfo.tel = goldenInfo.tel;
                imUserInfo.name = goldenInfo.name;
                imUserInfo.headerIcon = goldenInfo.photo;
                ImProductInfo imProductInfo = new ImProductInfo();
                imProductInfo.productDes = rentalInfo.position;
                // When houseImagUrl is null, concatenation yields the server prefix followed by
                // the text null.
                imProductInfo.productIcon = InterfaceMethod.TFS_SERVER_URL + "" + houseImagUrl;
                imProductInfo.productName = rentalInfo.title;
                imProductInfo.productId = houseId;
                imProductInfo.productType = "24";
                bundle.putSerializable("chat_user_info", imUserInfo);
                bundle.putSerializable("chat_product_info", imProductInfo);
                appContext.intentJump(this, ChatActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    //拨打电话
    private void callTheGoldenkeeper(GoldenInfo goldenInfo) {
        // Needs both a name and a phone number; otherwise a toast reports that the agent could not
        // be found. The confirm button opens the dialer with the number filled in through
        // ACTION_DIAL, which does not place the call itself.
        if (!TextUtils.isEmpty(goldenInfo.name) && !TextUtils.isEmpty(goldenInfo.tel)) {
            final String name = goldenInfo.name;
            final String tel = goldenInfo.tel;
            String msg = null;
            if (goldenInfo.name == null || TextUtils.isEmpty(goldenInfo.name)) {
                msg = "家园金管家将为您服务";
            } else {
                msg = "金管家" + goldenInfo.name + "将为您服务";
            }
            NoticeDialogUtils.showconnectDialog(mContext, msg, "电话：" + goldenInfo.tel, "拨打电话", "取消", new NoticeDialogUtils.ClickCallBack() {
                @Override
                public void callBack() {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + tel));
                    mContext.startActivity(i);
                }
            }, null, true);
        } else {
            Toast.makeText(this, getResources().getString(R.string.get_golden_fail),
                    Toast.LENGTH_LONG).show();
        }
    }

    //提交预约
    private void commitMyOrderInfo(GoldenInfo goldenInfo) {
        // Submits only when the detail has loaded and a user is signed in; otherwise it returns
        // silently.
        if (rentalInfo != null && rentalInfo != null &&
                goldenInfo != null && rentalInfo != null) {
            if (AppContext.getInstance().getUserInfo() != null) {
                RentalHouseOrderBean rentalHouseOrderBean = new RentalHouseOrderBean();
                rentalHouseOrderBean.type = "2";
                rentalHouseOrderBean.userPhone = AppContext.getInstance().getUserInfo().getPhone();
                rentalHouseOrderBean.housingId = rentalInfo.houseId;
                rentalHouseOrderBean.operaDate = UIUtil.nowDateTime();
                rentalHouseOrderBean.title = rentalInfo.title;
                rentalHouseOrderBean.houseImg = houseImagUrl;
                rentalHouseOrderBean.amounts = rentalInfo.amounts;
                rentalHouseOrderBean.floorSum = rentalInfo.floorsum;
                rentalHouseOrderBean.floorNumber = rentalInfo.floor;
                rentalHouseOrderBean.introduction = rentalInfo.introduction_app;
                rentalHouseOrderBean.room = rentalInfo.room;
                rentalHouseOrderBean.hall = rentalInfo.hall;
                rentalHouseOrderBean.floorSpace = rentalInfo.district.floorSpace;
                rentalHouseOrderBean.toilet = rentalInfo.toilet;

                //金管家对象
                RentalHouseOrderBean.Golden rentalGolden = new RentalHouseOrderBean.Golden();
                rentalGolden.goldenID = goldenInfo.goldenHousekeeperId;
                rentalGolden.goldenName = goldenInfo.name;
                rentalGolden.goldenTel = goldenInfo.tel;

                rentalHouseOrderBean.golden = rentalGolden;
                // Each house tag is copied by name into a Tag for the order payload.
                List<Tag> feature = new ArrayList<Tag>();
                if (rentalInfo.tags != null && !rentalInfo.tags.isEmpty()) {
                    for (int i = 0; i < rentalInfo.tags.size(); i++) {
                        Tag tag = new Tag();
                        tag.tagName = rentalInfo.tags.get(i).name;
                        feature.add(tag);
                    }
                }
                rentalHouseOrderBean.tags = feature;

                // If fastjson throws, the string stays null, and commitOrder sends nothing for an
                // empty payload.
                String rentalHouseString = null;
                try {
                    rentalHouseString = JSON.toJSONString(rentalHouseOrderBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("rentalHouseString--->>" + rentalHouseString);
                commitOrder(rentalHouseString);
            }
        }
    }


    //提交订单
    private void commitOrder(final String rentalOrderString) {
        // Sends the JSON order to BASE_WORK_FLOW_URL/order/startorder/2?forcenew=false; nothing is
        // sent for an empty payload.
        if (!TextUtils.isEmpty(rentalOrderString)) {
            int type = 2;
            String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/" + type + "?forcenew=false";
            LogUtils.e(url);
            HttpUtil.getHoseDetailYuyue(url, rentalOrderString, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        // A non-null parse result opens the chat with the goldenInfo field, and
                        // the order string is passed along to intentIM.
                        wordProgressBean = (WordProgressBean) ParserUtils.parse(response, WordProgressBean.class);
                        if (wordProgressBean != null) {
                            intentIM(goldenInfo, rentalOrderString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    try {
                        // A body that is not JSON, or that lacks an int code, throws and is only
                        // printed. The error toast below is shown after each failure either way.
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject != null) {
                            if (jsonObject.getInt("code") == -200) {//返回-200时退出登录并刷新用户状态
                                AppContext.getInstance().Exit();
                                EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.User_Refresh));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingRentalDetailActivity.this, responseString);
                }
            });
        }
    }
}
