/*
 * Shows the details of one second-hand house, loaded by the houseId intent extra, and lets the
 * user share it, browse its pictures, call the assigned housekeeper, or open a chat after placing
 * an order. loadData fetches the JSON detail and parses it into secondHandInfo, and refreshUi then
 * fills the bound views, places a map marker, feeds the banner and saves a browse-history entry.
 * secondHandInfo, bannerPics with its four group counts and houseImagUrl are shared by sharing,
 * the picture browser, the order body and the chat screen, so those actions depend on the detail
 * load having finished. The chat path runs getGoldenInfo, then the quick login dialog if needed,
 * then commitMyOrderInfo and commitOrder, and opens the chat only when the order call returns a
 * parsable result. A new intent carrying a different houseId tears down the bound views and
 * rebuilds the page in place.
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
import com.quanoto.app.home.homefurnishing.bean.SecondHandInfo;
import com.quanoto.app.home.homefurnishing.bean.SecondHandOrderBean;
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
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own click listener for the bottom buttons and count layouts, and as the scroll
 * listener that fades the title bar.
 */
public class HomefurnishingSecondHandHouseDetailActivity extends BaseActivity implements View.OnClickListener, PullScrollViewMonitor.PullScrollViewListener {

    /**
     * Passed as callType to getGoldenInfo, which compares it against the literal 1. With 1 the
     * housekeeper is dialed; any other value takes the order-and-chat path.
     */
    private static final int TYPE_CALL = 1;
    private static final int TYPE_IM = 2;
    /**
     * Read from the intent's houseId extra and left null when the intent has no extras. It keys
     * the detail request, share link, browse history, housekeeper lookup, order and chat product.
     */
    private String houseId;
    private String cityId;
    /**
     * Null until the detail request parses. showShare, onClick, intentIM and commitMyOrderInfo
     * check it before use.
     */
    private SecondHandInfo secondHandInfo;
    /**
     * The first real-scene image path, set by getBannerListImage only when realImgs has entries.
     * showShare and intentIM prefix it with InterfaceMethod.TFS_SERVER_URL, while history and the
     * order store it as is.
     */
    private String houseImagUrl;
    /**
     * Filled by getBannerListImage; cleared when a new intent switches the page to another house.
     */
    private ArrayList<String> bannerPics = new ArrayList<>();
    /**
     * The four counts tell the picture browser how bannerPics is split into groups; they are
     * reset to 0 when a new intent switches the page to another house.
     */
    private int houseTypeImgs;
    private int unitPlaneImgs;
    private int realImgs;
    private int areaPlaneImgs;
    private AppContext appContext;
    /**
     * Shared by loadData and getGoldenInfo. getGoldenInfo reuses it only when it exists and is not
     * already showing.
     */
    private CustomProgressDialog customProgressDialog;
    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    /**
     * The controller taken from mMapView in initMapView. showMapOverLay moves the camera and adds
     * the marker through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker icon rendered from the overlay layout in showMapOverLay; onDestroy recycles the last
     * one assigned.
     */
    private BitmapDescriptor bdB;
    @Bind(R.id.pullScrollView)
    PullScrollViewMonitor pullToRefreshScrollView;
    @Bind(R.id.title_view)
    TitleView titleView;
    /**
     * Built once per house by showShare and reused after that. onNewIntent sets it to null so the
     * next share uses the new house's text.
     */
    private CommShareDialog commShareDialog;
    /**
     * Recreated by initBannerHelper on every initViewsAndEvents; its loop is stopped in
     * onNewIntent and in onDestroy.
     */
    private BannerHelper bannerHelper;
    @Bind(R.id.adViewPages)
    ViewPager adViewPages;
    @Bind(R.id.viewpager_right_text)
    TextView viewpager_right_text;
    @Bind(R.id.viewpager_left_text)
    TextView viewpager_left_text;
    @Bind(R.id.comm_price_count_text)
    TextView comm_price_count_text;
    @Bind(R.id.comm_area_count_text)
    TextView comm_area_count_text;
    @Bind(R.id.position_text)
    TextView position_text;
    @Bind(R.id.room_hall_toilet_text)
    TextView room_hall_toilet_text;
    @Bind(R.id.price_text)
    TextView price_text;
    @Bind(R.id.amount_price_text)
    TextView amount_price_text;
    @Bind(R.id.house_tags_flayLayout)
    FlowLayout house_tags_flayLayout;
    @Bind(R.id.img_btn_btm_to_see_house)
    Button img_btn_btm_to_see_house;
    @Bind(R.id.img_btn_btm_phone)
    Button img_btn_btm_phone;
    @Bind(R.id.time_text)
    TextView time_text;
    @Bind(R.id.address_text)
    TextView address_text;
    @Bind(R.id.favorable_layout)
    RelativeLayout favorable_layout;
    @Bind(R.id.favorable_text)
    TextView favorable_text;
    @Bind(R.id.favorable_ListView)
    AutoListView favorable_ListView;
    @Bind(R.id.total_price_text)
    TextView total_price_text;
    @Bind(R.id.house_type_text)
    TextView house_type_text;
    @Bind(R.id.orientation_type_text)
    TextView orientation_type_text;
    @Bind(R.id.ornament_type_text)
    TextView ornament_type_text;
    @Bind(R.id.equity_time_text)
    TextView equity_time_text;
    @Bind(R.id.average_price_text)
    TextView average_price_text;
    @Bind(R.id.area_type_text)
    TextView area_type_text;
    @Bind(R.id.fool_type_text)
    TextView fool_type_text;
    @Bind(R.id.time_info_text)
    TextView time_info_text;
    @Bind(R.id.house_info_tags_flayLayout)
    FlowLayout house_info_tags_flayLayout;
    @Bind(R.id.developers_text)
    TextView developers_text;
    @Bind(R.id.open_time_text)
    TextView open_time_text;
    @Bind(R.id.tenement_type_text)
    TextView tenement_type_text;
    @Bind(R.id.ornament_plot_type_text)
    TextView ornament_plot_type_text;
    @Bind(R.id.plot_text)
    TextView plot_text;
    @Bind(R.id.stall_count_text)
    TextView stall_count_text;
    @Bind(R.id.greening_rate_text)
    TextView greening_rate_text;
    @Bind(R.id.handing_time_text)
    TextView handing_time_text;
    @Bind(R.id.equity_plot_time_text)
    TextView equity_plot_time_text;
    @Bind(R.id.area_text)
    TextView area_text;
    @Bind(R.id.planning_area_text)
    TextView planning_area_text;
    @Bind(R.id.planing_count_text)
    TextView planing_count_text;
    @Bind(R.id.property_fee_text)
    TextView property_fee_text;
    @Bind(R.id.house_plot_tags_flayLayout)
    FlowLayout house_plot_tags_flayLayout;
    /**
     * The last housekeeper returned by getGoldenInfo. The success handler in commitOrder reads
     * this field, not the instance passed to commitMyOrderInfo.
     */
    private GoldenInfo goldenInfo;
    @Bind(R.id.dis_right_layout)
    LinearLayout dis_right_layout;
    @Bind(R.id.second_hand_house_plot)
    RelativeLayout second_hand_house_plot;
    @Bind(R.id.comm_price_count_layout)
    RelativeLayout comm_price_count_layout;
    @Bind(R.id.comm_area_count_layout)
    RelativeLayout comm_area_count_layout;
    /**
     * Holds the order response; only whether the parse gave a non-null result decides if the chat
     * opens.
     */
    private WordProgressBean wordProgressBean;

    /**
     * Initializes ShareSDK as a side effect of returning the layout, and onDestroy calls
     * ShareSDK.stopSDK as its counterpart. onNewIntent sets the same layout directly, so the SDK
     * is not initialized again there.
     */
    @Override
    protected int getContentViewLayoutId() {
        ShareSDK.initSDK(this);
        return R.layout.homefurnishing_activity_second_hand_detail;
    }

    /**
     * Reads the extras and location, then wires the bound views, so ButterKnife must already have
     * bound the fields. initBannerHelper has to run before refreshUi touches bannerHelper.
     * onNewIntent calls this again after rebinding, so every step must be safe to repeat.
     */
    @Override
    protected void initViewsAndEvents() {
        UmsAgent.onEvent(this, "JJ_EFXQ_PV_0017");//埋点
        appContext = (AppContext) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("houseId");
        }
        // Prefers the city from the app's location info; without it a fixed id is used so the
        // housekeeper and order requests still carry a city.
        if (appContext.getLocationInfo() != null) {
            cityId = appContext.getLocationInfo().getCityId();
        } else {
            cityId = "10002";
        }
        initTitleView();
        initMapView();
        initPullToFresh();
        initBannerHelper();
    }

    /**
     * Fades the title bar in over the first 500 pixels of scroll: y = 250 gives alpha 0.5 and y =
     * 500 gives 1. At y = 0 the bar is taken out of layout with GONE, not just made transparent.
     */
    @Override
    public void onScrollChanged(View who, int x, int y, int oldx, int oldy) {
        float newAlpha = y / 500f;
        titleView.setAlpha(newAlpha);
        if (y == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the map's zoom buttons by scanning the map view's direct children for the first
     * ZoomControls. If none is found the map is left unchanged.
     */
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        int count = mMapView.getChildCount();
        ZoomControls zoom = null;
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = (ZoomControls) child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }


    /**
     * Handles a new intent delivered to the running activity. The page is rebuilt only when the
     * current houseId is non-empty and differs from the new extra. The same id, no extras, or an
     * empty current houseId leave the page untouched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initViewsAndEvents below reads the new houseId from
        // getIntent().
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tempId = bundle.getString("houseId");
            if (!TextUtils.isEmpty(houseId) && !houseId.equals(tempId)) {
                // The old map view is destroyed before its layout is removed; setContentView
                // supplies a new one, which ButterKnife then binds.
                if (mMapView != null) {
                    mMapView.onDestroy();
                }
                bannerHelper.stopLoop(true);
                commShareDialog = null;
                // getBannerListImage appends to bannerPics and sets a count only for groups that
                // have images. Without this reset the new house would show the old pictures and
                // group sizes.
                bannerPics.clear();
                houseTypeImgs = 0;
                unitPlaneImgs = 0;
                realImgs = 0;
                areaPlaneImgs = 0;
                // Unbind, clear the content view, set the layout and bind again, in this order, so
                // every @Bind field points into the fresh view tree. Tag views and texts of the
                // old house go away with the old tree.
                ButterKnife.unbind(this);
                ViewGroup anim = (ViewGroup) this.findViewById(android.R.id.content);
                anim.removeAllViews();
                setContentView(R.layout.homefurnishing_activity_second_hand_detail);
                ButterKnife.bind(this);
                // Re-runs setup against the new views, then fetches the new house.
                initViewsAndEvents();
                loadData();
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        // The title bar starts transparent and GONE; onScrollChanged reveals it once the page
        // scrolls.
        titleView.setAlpha(0);
        titleView.setVisibility(View.GONE);
        titleView.showBack();
        titleView.showShare();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingSecondHandHouseDetailActivity.this);
            }
        });
        titleView.setShareEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // All five click targets go to onClick, which tells them apart by view id.
        img_btn_btm_phone.setOnClickListener(this);
        img_btn_btm_to_see_house.setOnClickListener(this);
        dis_right_layout.setOnClickListener(this);
        comm_area_count_layout.setOnClickListener(this);
        comm_price_count_layout.setOnClickListener(this);
        img_btn_btm_phone.setOnClickListener(this);
        img_btn_btm_to_see_house.setOnClickListener(this);
        // The plot detail panel starts hidden; tapping dis_right_layout toggles it.
        second_hand_house_plot.setVisibility(View.GONE);
    }


    /**
     * 初始化上拉下拉刷新
     */
    private void initPullToFresh() {
        // 关闭上下拉时的越界延伸效果
        pullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        // Scroll offsets from the container drive onScrollChanged and the title fade.
        pullToRefreshScrollView.setScrollViewListener(this);
        // 设置下拉刷新时显示以及松开后的提示信息
        pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.homefurnishing_newhouse_pull_largeview));
        pullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.homefurnishing_newhouse_release_largeview));
        // A pull does not reload data. The refresh is ended at once so the header springs back,
        // then the picture browser opens, which does nothing while bannerPics is empty.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pullToRefreshScrollView.onRefreshComplete();
                intentBrowserPicActivity();
            }
        });
    }

    /**
     * shareSDK一键分享
     */
    private void showShare() {
        // Needs the loaded detail. Before it arrives, or when parsing failed, only a failure toast
        // is shown.
        if (secondHandInfo != null) {
            if (commShareDialog == null) {
                // Example: position A and address Main 1 give the text [A]Main 1, and houseId 123
                // gives a link ending in ?type=second_house&houseId=123&isback=0. The same link
                // serves as titleUrl, url and siteUrl.
                String dec = "[" + secondHandInfo.position + "]" + secondHandInfo.addressDetail;
                String title = secondHandInfo.title;
                String url = InterfaceMethod.WAP_HOUSE_DETAIL
                        + "?type=second_house&houseId="
                        + houseId + "&isback=0";
                // Stays null when no real-scene image was found, so the share bundle then carries
                // a null imageUrl.
                String imageUrl = null;
                if (!TextUtils.isEmpty(houseImagUrl)) {
                    imageUrl = InterfaceMethod.TFS_SERVER_URL + houseImagUrl;
                }

                LogUtils.e(url);
                Bundle bundle = new Bundle();
                {
                    bundle.putString("title", title);                                // 标题
                    bundle.putString("titleUrl", url);                            // 标题的超链接
                    bundle.putString("text", dec);                    // text
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putString("url", url);
                    bundle.putString("site", getString(R.string.app_name)); // site
                    bundle.putString("siteUrl", url);                     // siteUrl
                    bundle.putString("dec", dec);
                }
                commShareDialog = new CommShareDialog(this, bundle);
                commShareDialog.show();
            } else {
                commShareDialog.show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.get_data_fail), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * 初始化图片滚动
     */
    private void initBannerHelper() {
        // Tapping a banner page opens the same picture browser as pulling the page down.
        bannerHelper = new BannerHelper(this, new OnImageClickListener() {

            @Override
            public void onItemClick(int position) {
                intentBrowserPicActivity();
            }
        }, adViewPages, R.mipmap.bg_myinfo, viewpager_right_text);
    }

    /**
     * Opens the picture browser with the full list and the per-group counts. It does nothing while
     * the list is empty, which is the case before the detail loads or when the house has no
     * images.
     */
    private void intentBrowserPicActivity() {

        if (bannerPics == null) {
            return;
        }
        if (bannerPics.isEmpty()) {
            return;
        }
        // The counts let the browser split the flat list back into groups. getBannerListImage
        // builds the list in this order: room diagrams, apartment layouts, real images, plane
        // images.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bannerPics", bannerPics);
        bundle.putInt("houseTypeImgs", houseTypeImgs);
        bundle.putInt("realImgs", realImgs);
        bundle.putInt("unitPlaneImgs", unitPlaneImgs);
        bundle.putInt("areaPlaneImgs", areaPlaneImgs);
        appContext.intentJump(HomefurnishingSecondHandHouseDetailActivity.this, HomefurnishingBrowserInterPicActivity.class, bundle);
    }

    @Override
    protected void loadData() {
        // Without a network only a toast is shown; nothing is requested and no retry is scheduled.
        if (NetUtil.isNetworkConnected(this)) {
            // A new progress dialog is created for each load; both outcomes of getHouseInfo
            // dismiss it.
            customProgressDialog = new CustomProgressDialog(this, getResources().getString(R.string.loading));
            customProgressDialog.show();
            getHouseInfo();
        } else {
            Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_area_count_layout:
                // Opens the same-district list only when the detail is loaded, reports at least
                // one such house and has a district. districtId and houseId are turned into
                // strings by concatenation.
                if (secondHandInfo != null && secondHandInfo.sameDistrictCount > 0 && secondHandInfo.district != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("districtId", secondHandInfo.district.districtId + "");
                    bundle.putString("houseId", secondHandInfo.houseId + "");
                    appContext.intentJump(HomefurnishingSecondHandHouseDetailActivity.this, HomefurnishingSameAreaSecoundHandHouseActivity.class, bundle);
                }

                break;
            case R.id.comm_price_count_layout:
                // Needs at least one same-price house; the list screen receives the raw amounts
                // string with this house's id.
                if (secondHandInfo != null && secondHandInfo.samePriceCount > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("amounts", secondHandInfo.amounts);
                    bundle.putString("houseId", secondHandInfo.houseId + "");
                    appContext.intentJump(HomefurnishingSecondHandHouseDetailActivity.this, HomefurnishingSamePriceSecoundHandHouseActivity.class, bundle);
                }

                break;
            case R.id.dis_right_layout:
                // Toggles the plot panel. Any state other than VISIBLE, INVISIBLE included,
                // becomes VISIBLE.
                if (second_hand_house_plot.getVisibility() == View.VISIBLE) {
                    second_hand_house_plot.setVisibility(View.GONE);
                } else {
                    second_hand_house_plot.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.img_btn_btm_phone:

                // Fast repeat taps are ignored so only one housekeeper request starts; each
                // accepted tap logs an analytics event first.
                if (!UIUtil.isFastDoubleClick()) {
                    UmsAgent.onEvent(this, "JJ_EFXQ_AN_0019");
                    getGoldenInfo(TYPE_CALL);

                }

                break;
            case R.id.img_btn_btm_to_see_house:

                if (!UIUtil.isFastDoubleClick()) {
                    UmsAgent.onEvent(this, "JJ_EFXQ_AN_0020");
                    getGoldenInfo(TYPE_IM);

                }

                break;
            default:
                break;
        }
    }

    /**
     * 加载房源详情
     */
    private void getHouseInfo() {
        String url = MadeinterfacepParameters.secondHandHoseDetail(houseId);
        LogUtils.e(url);
        HttpUtil.get(url, new TextHttpResponseHandler() {

            // On failure the dialog is closed but no message is shown, and secondHandInfo keeps
            // its previous value, which is null on the first load.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {

                LogUtils.e(responseString);
                // Parsing and refreshUi share one try. A parse error, a null result, or any
                // exception thrown while filling views is printed and ends the rest of refreshUi,
                // yet the dialog below is still dismissed.
                try {
                    secondHandInfo = ParserUtils.parser(responseString,
                            SecondHandInfo.class);
                    refreshUi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        });

    }

    /**
     * 实现方法刷新UI
     */
    private void refreshUi() {
        // Assumes secondHandInfo is non-null; it is called only right after a parse.
        if (!TextUtils.isEmpty(secondHandInfo.title)) {
            titleView.setTitle(secondHandInfo.title);
            viewpager_left_text.setText(secondHandInfo.title);
        }


        // Coordinates arrive as strings; showMapOverLay skips the marker when the title or either
        // coordinate is empty.
        showMapOverLay(secondHandInfo.title,secondHandInfo.latitude,secondHandInfo.longitude);

        // With images, the banner loops over the collected list. Without houseImg the adapter is
        // only notified and keeps whatever it already holds.
        if (secondHandInfo.houseImg != null) {
            bannerHelper.setLoop(true);
            // This local shadows the field, but getBannerListImage returns the field's own list,
            // so both names refer to one object.
            List<String> bannerPics = getBannerListImage();
            bannerHelper.setPicList(bannerPics);
            bannerHelper.notifyDataSetChanged();
        } else {
            bannerHelper.notifyDataSetChanged();
        }


        // Shown only when all four parts are present: room 3, hall 2, toilet 1 and area 89 give
        // 3室2厅1卫 89平方米.
        if (!TextUtils.isEmpty(secondHandInfo.room) && !TextUtils.isEmpty(secondHandInfo.hall) && !TextUtils.isEmpty(secondHandInfo.toilet) && !TextUtils.isEmpty(secondHandInfo.area)) {
            room_hall_toilet_text.setText(secondHandInfo.room + "室" + secondHandInfo.hall + "厅" + secondHandInfo.toilet + "卫 " + secondHandInfo.area + "平方米");

        }

        if (!TextUtils.isEmpty(secondHandInfo.amounts)) {
            amount_price_text.setText(secondHandInfo.amounts + "万");

        }


        // amounts is in units of 10,000 (shown with 万), so the price per square metre multiplies
        // by 10000 before dividing by area. Example: amounts 150 and area 89 give 1500000 / 89 =
        // 16853.9325…, rounded half-up to 16853.93. A non-numeric value throws
        // NumberFormatException, and area 0 yields Infinity, which BigDecimal rejects. Both are
        // caught and leave the two price texts unset.
        if (!TextUtils.isEmpty(secondHandInfo.amounts) && !TextUtils.isEmpty(secondHandInfo.area)) {
            try {

                double averange = (Double.parseDouble(secondHandInfo.amounts) * 10000) / Double.parseDouble(secondHandInfo.area);
                BigDecimal b = new BigDecimal(averange);
                double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                price_text.setText("均价" + result + "元/平方米");
                average_price_text.setText(result + "元/平方米");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set without an emptiness check, unlike the texts around it.
        position_text.setText("[" + secondHandInfo.position + "]");


        if (!TextUtils.isEmpty(secondHandInfo.addressDetail)) {
            address_text.setText(secondHandInfo.addressDetail);
        }

        // Privilege text is comma-separated with one list row per entry, so a,b gives two rows.
        // Input made only of commas, such as ,, splits into an empty array; the adapter is then
        // skipped while the layout stays visible.
        if (!TextUtils.isEmpty(secondHandInfo.privilege)) {
            favorable_layout.setVisibility(View.VISIBLE);
            String[] privileges = secondHandInfo.privilege.split(",");
            if (privileges != null && privileges.length > 0) {
                List<String> privilegesList = new ArrayList<String>();
                for (int i = 0; i < privileges.length; i++) {
                    privilegesList.add(privileges[i]);
                }
                HomefurnishingPrivilegeAdapter homefurnishingPrivilegeAdapter = new HomefurnishingPrivilegeAdapter(this, privilegesList);
                favorable_ListView.setAdapter(homefurnishingPrivilegeAdapter);
                homefurnishingPrivilegeAdapter.notifyDataSetChanged();
            }

        } else {
            favorable_layout.setVisibility(View.GONE);
        }
        // Each tag becomes a padded grey TextView in house_tags_flayLayout. setPadding and
        // setMargins take pixels, not dp.
        if (secondHandInfo.tags != null && !secondHandInfo.tags.isEmpty()) {
            for (int i = 0; i < secondHandInfo.tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(secondHandInfo.tags.get(i).name);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_tags_flayLayout.addView(textView, lp);
            }

        }
        if (!TextUtils.isEmpty(secondHandInfo.deliveryTime)) {
            time_text.setText(secondHandInfo.deliveryTime);
        }
        if (!TextUtils.isEmpty(secondHandInfo.amounts)) {
            total_price_text.setText(secondHandInfo.amounts + "万");

        }

        if (!TextUtils.isEmpty(secondHandInfo.room) && !TextUtils.isEmpty(secondHandInfo.hall) && !TextUtils.isEmpty(secondHandInfo.toilet)) {
            house_type_text.setText(secondHandInfo.room + "室" + secondHandInfo.hall + "厅" + secondHandInfo.toilet + "卫");
        }

        if (secondHandInfo.orientationName != null) {
            orientation_type_text.setText(secondHandInfo.orientationName);
        }

        if (secondHandInfo.renovationName != null) {
            ornament_type_text.setText(secondHandInfo.renovationName.name);
        }
        if (secondHandInfo.area != null) {
            area_type_text.setText(secondHandInfo.area + "平方米");
        }
        // The floor text also needs district to be non-null. Floor 5 of 18 shows 5/18.
        if (secondHandInfo.district != null && secondHandInfo.floorsum != null && secondHandInfo.floor != null) {
            fool_type_text.setText(secondHandInfo.floor + "/" + secondHandInfo.floorsum);
        }
        if (!TextUtils.isEmpty(secondHandInfo.deliveryTime)) {
            time_info_text.setText(secondHandInfo.deliveryTime);
        }
        // Besides adding tag views, this joins names with "|" into buf, the browse history's tag.
        StringBuilder buf = new StringBuilder();
        if (secondHandInfo.tags != null && !secondHandInfo.tags.isEmpty()) {
            for (int i = 0; i < secondHandInfo.tags.size(); i++) {
                TextView textView = new TextView(this);
                // The first name goes in bare and later ones get a leading |, so tags A, B, C give
                // A|B|C; with no tags buf stays empty.
                if (i == 0) {
                    buf.append(secondHandInfo.tags.get(i).name);
                } else {
                    buf.append("|" + secondHandInfo.tags.get(i).name);
                }

                textView.setText(secondHandInfo.tags.get(i).name);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_info_tags_flayLayout.addView(textView, lp);
            }

        }
        // All plot-level facts come from district; when it is null these views keep their layout
        // defaults.
        if (secondHandInfo.district != null) {
            if (!TextUtils.isEmpty(secondHandInfo.district.developerName)) {
                developers_text.setText(secondHandInfo.district.developerName);
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.openTime)) {
                open_time_text.setText(secondHandInfo.district.openTime);
            }

            if (secondHandInfo.renovationName != null) {
                ornament_type_text.setText(secondHandInfo.renovationName.name);
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.volumeRate)) {
                plot_text.setText(secondHandInfo.district.volumeRate);
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.sumparkingnumber)) {
                stall_count_text.setText(secondHandInfo.district.sumparkingnumber);
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.greeningRate)) {
                greening_rate_text.setText(secondHandInfo.district.greeningRate + "%");
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.deliveryTime)) {
                handing_time_text.setText(secondHandInfo.district.deliveryTime);
            }
            // Both property-right texts take the same value with no emptiness check.
            equity_time_text.setText(secondHandInfo.district.properTyRightYear + "年");
            equity_plot_time_text.setText(secondHandInfo.district.properTyRightYear + "年");

            if (!TextUtils.isEmpty(secondHandInfo.district.floorSpace)) {
                area_text.setText(secondHandInfo.district.floorSpace + "平方米");
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.covereAreas)) {
                planning_area_text.setText(secondHandInfo.district.covereAreas + "平方米");
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.householdsTotalNumber)) {
                planing_count_text.setText(secondHandInfo.district.householdsTotalNumber + "户");
            }
            if (!TextUtils.isEmpty(secondHandInfo.district.propertyFee)) {
                property_fee_text.setText(secondHandInfo.district.propertyFee + "元/㎡*月");
            }
        }

        if (secondHandInfo.district != null && !TextUtils.isEmpty(secondHandInfo.district.propertyType)) {
            tenement_type_text.setText(secondHandInfo.district.propertyType);
        }
        if (secondHandInfo.renovationName != null) {
            ornament_plot_type_text.setText(secondHandInfo.renovationName.name);
        }

        // The same tag views are built once more for the plot section's flow layout.
        if (secondHandInfo.tags != null && !secondHandInfo.tags.isEmpty()) {
            for (int i = 0; i < secondHandInfo.tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(secondHandInfo.tags.get(i).name);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_plot_tags_flayLayout.addView(textView, lp);
            }

        }
        // The counts are shown even when 0; onClick opens the lists only when they are above 0.
        comm_price_count_text.setText(secondHandInfo.samePriceCount + "套");
        comm_area_count_text.setText(secondHandInfo.sameDistrictCount + "套");

        // 保存浏览记录（type 1 二手房）
        BroseHistory history = new BroseHistory();
        // History type 1 marks a second-hand house. houseStyle is read back from house_type_text,
        // so it holds the room text only when room, hall and toilet were all present; otherwise it
        // holds whatever that view already showed.
        history.setHouseId(houseId);
        history.setType(1);
        history.setImage(houseImagUrl);
        history.setTitle(secondHandInfo.title);
        history.setHui(!TextUtils.isEmpty(secondHandInfo.privilege));
        history.setPrice(secondHandInfo.amounts);
        history.setHouseStyle(house_type_text.getText().toString());
        history.setDistrict(secondHandInfo.position);
        history.setDescription(secondHandInfo.sellingPoint);
        history.setTag(buf.toString());
        // Saved on every successful detail load, after all views are filled. An exception earlier
        // in refreshUi skips the save.
        BroseHistoryService.getInstance(this).saveRecent(history);
    }

    /**
     * 获取所有图片
     * houseTypeImgs，户型图 roomDiagrams
     * 实景图 realImgs
     * 小区平面图 areaPlaneImgs
     * 小区单元平面图 unitPlaneImgs
     */
    private List<String> getBannerListImage() {
        // Called only when houseImg is non-null. It appends to the shared bannerPics rather than
        // replacing it, and sets a group count only when that group has entries. Example: 2 room
        // diagrams, no apartment layouts, 3 real images and 1 plane image add 6 paths and set
        // houseTypeImgs 2, realImgs 3 and areaPlaneImgs 1, with unitPlaneImgs unchanged.
        if (secondHandInfo.houseImg.roomDiagrams != null && secondHandInfo.houseImg.roomDiagrams.length > 0) {
            for (int i = 0; i < secondHandInfo.houseImg.roomDiagrams.length; i++) {
                bannerPics.add(secondHandInfo.houseImg.roomDiagrams[i]);
            }
            houseTypeImgs = secondHandInfo.houseImg.roomDiagrams.length;
        }
        if (secondHandInfo.houseImg.apartmentLayoutDiagrams != null && secondHandInfo.houseImg.apartmentLayoutDiagrams.length > 0) {
            for (int i = 0; i < secondHandInfo.houseImg.apartmentLayoutDiagrams.length; i++) {
                bannerPics.add(secondHandInfo.houseImg.apartmentLayoutDiagrams[i]);
            }
            unitPlaneImgs = secondHandInfo.houseImg.apartmentLayoutDiagrams.length;
        }
        if (secondHandInfo.houseImg.realImgs != null && secondHandInfo.houseImg.realImgs.length > 0) {
            for (int i = 0; i < secondHandInfo.houseImg.realImgs.length; i++) {
                bannerPics.add(secondHandInfo.houseImg.realImgs[i]);
            }
            realImgs = secondHandInfo.houseImg.realImgs.length;
            // The first real image becomes the cover used by sharing, history, the order and the
            // chat card.
            houseImagUrl =  secondHandInfo.houseImg.realImgs[0];
        }
        if (secondHandInfo.houseImg.planeImgs != null && secondHandInfo.houseImg.planeImgs.length > 0) {
            for (int i = 0; i < secondHandInfo.houseImg.planeImgs.length; i++) {
                bannerPics.add(secondHandInfo.houseImg.planeImgs[i]);
            }
            areaPlaneImgs = secondHandInfo.houseImg.planeImgs.length;
        }

        LogUtils.d("bannerPics.size----" + bannerPics.size());
        return bannerPics;
    }

    /**
     * 地图覆盖物定位
     */
    private void showMapOverLay(String title, String lati, String lngi) {
        // If any of the three is empty, no marker is added. The coordinates must parse as doubles;
        // a malformed value throws NumberFormatException up to refreshUi's caller, which catches
        // it.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(lati) && !TextUtils.isEmpty(lngi)) {
            Double lat = Double.parseDouble(lati);
            Double lng = Double.parseDouble(lngi);
            LogUtils.d("哈哈哈哈哈");
            //定义Maker坐标点
            //构建Marker图标
            View view = LayoutInflater.from(this).inflate(R.layout.homefurnishing_house_overlay_pop_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.overlay_info);
            textView.setText(title);
            // The marker bitmap is rendered from an inflated view showing the title, so the title
            // is part of the icon itself.
            bdB = BitmapDescriptorFactory
                    .fromView(view);
            LatLng point = new LatLng(lat, lng);
            // The map is first centred on the point, then animated with a second update built with
            // only a zoom level of 18.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(point);
            mBaiduMap.setMapStatus(u);
            MapStatus mMapStatus = new MapStatus.Builder()
                    .zoom(18)
                    .build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bdB)
                    .zIndex(5)
                    .draggable(false);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }
    }


    /**
     * The map view is forwarded onResume and onPause ahead of the superclass so it follows the
     * activity lifecycle.
     */
    @Override
    protected void onResume() {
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
        // The map is destroyed and its field cleared, the marker bitmap recycled and ShareSDK
        // stopped before the superclass runs; the banner loop is stopped after it.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (bdB != null) {
            bdB.recycle();
        }
        ShareSDK.stopSDK();

        UmsAgent.onEvent(this, "JJ_EFXQ_RC_0018");

        super.onDestroy();
        bannerHelper.stopLoop(true);

    }

    /**
     * 获取管家
     */
    private void getGoldenInfo(final int callType) {
        // Without a network only a toast is shown and no request is made.
        if (!NetUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_LONG).show();
        } else {
            // Reuses the existing dialog when it exists and is not showing. When there is none, or
            // the current one is already showing, a new one is created and shown.
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            } else {
                customProgressDialog = new CustomProgressDialog(this, getResources().getString(R.string.loading));
                customProgressDialog.show();
            }
            // Logged-out users are sent with an empty user id. The request also carries the house
            // id, the type used and cityId.
            String userId = "";
            if (AppContext.getInstance().getUserInfo() != null) {
                if (!TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUserId())) {
                    userId = AppContext.getInstance().getUserInfo().getUserId();
                }
            }
            String url = MadeinterfacepParameters.getGoldenInfo(userId, houseId, "used", cityId);
            LogUtils.e(url);
            HttpUtil.get(url, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String response) {
                    LogUtils.e(response.toString());
                    try {
                        goldenInfo = ParserUtils.parser(response.toString(), GoldenInfo.class);
                        if (goldenInfo != null) {
                            // callType 1 (TYPE_CALL) goes to the dial dialog. Otherwise a
                            // logged-out user first gets the quick login dialog, and a logged-in
                            // user goes straight to the order.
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
                        LogUtils.e(e.getMessage());
                    }
                    // Dismissed after both success and failure. A parse exception is only logged,
                    // so a bad response ends with the dialog closed and no message.
                    customProgressDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingSecondHandHouseDetailActivity.this, responseString, getResources().getString(R.string.get_data_error));

                    customProgressDialog.dismiss();
                }
            });
        }
    }


    /**
     * Shows the quick login dialog titled with the housekeeper's name and phone. When it confirms,
     * it hands back a GoldenInfo that is committed as an order. The bundle gives the dialog the
     * house id and type 1.
     */
    private void quicklyLogin(GoldenInfo goldenInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("type", "1");
        QuickLoginDialog dialog = new QuickLoginDialog(HomefurnishingSecondHandHouseDetailActivity.this, bundle);
        // jmanager_text is a format string whose two placeholders take the name, then the phone
        // number.
        String title = String.format(getResources().getString(R.string.jmanager_text), goldenInfo.name, goldenInfo.tel);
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
     * 调用IM
     */
    private void intentIM(GoldenInfo goldenInfo, String houseOrderInfoString) {
        // Returns without opening the chat unless both the housekeeper and the house detail are
        // present.
        if (goldenInfo == null) {
            return;
        }
        if (goldenInfo == null) {
            return;
        }
        if (secondHandInfo == null) {
            return;
        }
        if (secondHandInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The chat user id is the housekeeper id in lower case; a null goldenHousekeeperId would
        // throw here.
        bundle.putString("userId", goldenInfo.goldenHousekeeperId.toLowerCase());
        ImUserInfo user = new ImUserInfo();
        user.tel = goldenInfo.tel;
        user.name = goldenInfo.name;
        user.headerIcon = goldenInfo.photo;

        ImProductInfo product = new ImProductInfo();
        product.productDes = secondHandInfo.position;
        // The product card shows the cover image with the server prefix, the title and the
        // position, and carries houseId as the product id.
        product.productIcon = InterfaceMethod.TFS_SERVER_URL + houseImagUrl;
        product.productName = secondHandInfo.title;
        product.productId = houseId;
        product.productType = "23";


        bundle.putSerializable("chat_user_info", user);
        bundle.putSerializable("chat_product_info", product);
        // Started through the app context with FLAG_ACTIVITY_NEW_TASK.
        appContext.intentJump(HomefurnishingSecondHandHouseDetailActivity.this, ChatActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    /**
     * 拨打管家电话
     */
    private void callTheGoldenkeeper(final GoldenInfo goldenInfo) {
        // Both name and phone are required. If either is empty a toast is shown and no dialog
        // opens.
        if (TextUtils.isEmpty(goldenInfo.name) || TextUtils.isEmpty(goldenInfo.tel)) {
            Toast.makeText(this, getResources().getString(R.string.get_golden_fail), Toast.LENGTH_LONG).show();
            return;
        }

        final String name = goldenInfo.name;
        final String tel = goldenInfo.tel;

        String msg = "";
        if (goldenInfo.name != null && !TextUtils.isEmpty(goldenInfo.name)) {
            msg = "金管家" + goldenInfo.name + "将为您服务";
        } else {
            msg = "家园金管家将为您服务";
        }

        NoticeDialogUtils.showconnectDialog(mContext, msg, "电话：" + goldenInfo.tel, "拨打电话", "取消", new NoticeDialogUtils.ClickCallBack() {
            @Override
            public void callBack() {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + tel));
                mContext.startActivity(i);

            }
        }, null, true);
    }


    /**
     * 提交订单
     */
    private void commitMyOrderInfo(GoldenInfo goldenInfo) {
        // Needs both the detail and the housekeeper. If either is missing, the chain ends here
        // with no message.
        if(secondHandInfo == null){
            return;
        }
        if(secondHandInfo == null){
            return;
        }
        if(goldenInfo == null){
            return;
        }
        if(goldenInfo == null){
            return;
        }

        SecondHandOrderBean secondHandOrderBean = new SecondHandOrderBean();
        secondHandOrderBean.type = "1";
        // Reads the phone from the logged-in user without a null check, so a user must be set
        // before this runs; getGoldenInfo checks that before calling.
        secondHandOrderBean.userPhone = AppContext.getInstance().getUserInfo().getPhone();
        secondHandOrderBean.housingId = secondHandInfo.houseId + "";
        secondHandOrderBean.cityId = cityId;
        secondHandOrderBean.operaDate = UIUtil.nowDateTime();
        secondHandOrderBean.title = secondHandInfo.title;
        secondHandOrderBean.houseImg = houseImagUrl;
        secondHandOrderBean.amounts = secondHandInfo.amounts;

        secondHandOrderBean.floorSum = secondHandInfo.floorsum;
        secondHandOrderBean.floorNumber = secondHandInfo.floor;
        // floorSpace comes from the district and is null when there is no district.
        secondHandOrderBean.floorSpace = secondHandInfo.district != null ? secondHandInfo.district.floorSpace : null;
        secondHandOrderBean.introduction = secondHandInfo.introduction_app;
        secondHandOrderBean.room = secondHandInfo.room;
        secondHandOrderBean.hall = secondHandInfo.hall;
        secondHandOrderBean.toilet = secondHandInfo.toilet;
        secondHandOrderBean.addressDetail = secondHandInfo.addressDetail;
        // Tags are copied into Tag objects with only tagName set. No tags give an empty list, not
        // null.
        List<Tag> feature = new ArrayList<Tag>();
        if (secondHandInfo.tags != null && !secondHandInfo.tags.isEmpty()) {
            for (int i = 0; i < secondHandInfo.tags.size(); i++) {
                Tag tag = new Tag();
                tag.tagName = secondHandInfo.tags.get(i).name;
                feature.add(tag);

            }

        }
        secondHandOrderBean.tags = feature;


        SecondHandOrderBean.Golden golden = new SecondHandOrderBean.Golden();
        golden.goldenID = goldenInfo.goldenHousekeeperId;
        golden.goldenName = goldenInfo.name;
        golden.goldenTel = goldenInfo.tel;

        secondHandOrderBean.golden = golden;
        String secondHouseOrderString = null;
        // If fastjson fails, the string stays null and commitOrder sends nothing.
        try {
            secondHouseOrderString = JSON.toJSONString(secondHandOrderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.e("secondHouseOrderString--->>" + secondHouseOrderString);
        commitOrder(secondHouseOrderString);

    }

    /**
     * Posts the order JSON to the work-flow order endpoint with type 1 and forcenew=false. A null
     * or empty body sends nothing.
     */
    private void commitOrder(final String secondHouseOrderString) {
        if (!TextUtils.isEmpty(secondHouseOrderString)) {
            int type = 1;
            String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/" + type
                    + "?forcenew=false";
            LogUtils.e(url);
            HttpUtil.getHoseDetailYuyue(url, secondHouseOrderString, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String response) {
                    LogUtils.e(response.toString());
                    try {
                        // Any non-null parsed response counts as success and opens the chat using
                        // the goldenInfo field.
                        wordProgressBean = (WordProgressBean) ParserUtils.parse(response,
                                WordProgressBean.class);
                        if (wordProgressBean != null) {
                            intentIM(goldenInfo, secondHouseOrderString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    try {
                        // A JSON body with code -200 logs the user out through the app context and
                        // posts User_Refresh on the default EventBus. A body that is not JSON, or
                        // that lacks code, throws; the exception is printed and that step is
                        // skipped. The error toast follows in every case.
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject != null && jsonObject.getInt("code") == -200) {
                            AppContext.getInstance().Exit();
                            EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.User_Refresh));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingSecondHandHouseDetailActivity.this, responseString);
                }
            });
        }
    }

}
