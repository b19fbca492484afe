/*
 * Shows one apartment layout inside a new house project, using data passed in through the intent
 * extras rather than loaded here. On start, the activity reads the project and layout objects. If
 * both are present, it sets up the pull gesture, the title bar, the banner pager and then fills
 * every view from them. The two bottom buttons share one path: the housekeeper lookup stores the
 * result in a field. Then either a dial dialog opens, or an order is built, sent and followed by
 * opening the chat screen. Before the order is sent, a logged-out user first passes through a
 * quick login dialog.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.easemob.easeui.domain.ChatExInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.IM.ChatActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.bean.Apartments;
import com.quanoto.app.home.homefurnishing.bean.GoldenInfo;
import com.quanoto.app.home.homefurnishing.bean.NewHouseInfo;
import com.quanoto.app.home.homefurnishing.bean.NewHouseOrderBean;
import com.quanoto.app.home.homefurnishing.bean.Tag;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.utils.BannerHelper;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.FlowLayout;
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
 * 房源详情页，户型详情
 */
public class HomefurnishingNewApatementDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pullScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.title_view)
    TitleView titleView;
    //banner切换
    @Bind(R.id.viewpager_right_text)
    TextView viewpager_right_text;
    //户型
    @Bind(R.id.viewpager_left_text)
    TextView viewpager_left_text;
    //面积
    @Bind(R.id.text_space)
    TextView text_space;
    //总价
    @Bind(R.id.text_price)
    TextView text_price;
    //参考(单价)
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

    //停车位
    @Bind(R.id.car_count_text)
    TextView car_count_text;
    //绿化率
    @Bind(R.id.greening_rate_text)
    TextView greening_rate_text;
    //交房时间
    @Bind(R.id.accept_time_text)
    TextView accept_time_text;
    //产权年限
    @Bind(R.id.equity_time_text)
    TextView equity_time_text;
    @Bind(R.id.fool_type_text)
    TextView fool_type_text;
    //占地面积
    @Bind(R.id.plan_area_text)
    TextView plan_area_text;
    @Bind(R.id.programme_count_text)
    TextView programme_count_text;
    @Bind(R.id.tenement_price_text)
    TextView tenement_price_text;
    @Bind(R.id.new_house_info_tags_flayLayout)
    FlowLayout new_house_info_tags_flayLayout;
    @Bind(R.id.house_introduction)
    RelativeLayout house_introduction;
    @Bind(R.id.introduction_text)
    TextView introduction_text;
    /**
     * Receives the banner images through the BannerHelper set up in initBannerHelper.
     */
    @Bind(R.id.adViewPages)
    ViewPager adViewPages;

    /**
     * Created in initBannerHelper and used by refreshUi, so it must exist before refreshUi runs.
     */
    private BannerHelper bannerHelper;
    /**
     * This list object is handed to the banner helper and is also what the picture browser
     * receives. It starts empty and gets at most the layout diagram, added in refreshUi.
     */
    private ArrayList<String> bannerPics = new ArrayList<>();

    /**
     * Both this and the next field come from the intent extras. They are non-null on every path
     * that fills the views or builds an order, because initViewsAndEvents only wires the screen
     * when both are present.
     */
    private Apartments apartments;
    private NewHouseInfo newHouseInfo;
    /**
     * Built on the first share and kept, so later shares show the same dialog with the content
     * fixed at that time.
     */
    private CommShareDialog commShareDialog;
    /**
     * Used as the house id in the share link, the housekeeper request and the order, and as the
     * building id in the chat info.
     */
    public String houseId;
    /**
     * Read only by refreshUi; when empty, the total price view keeps its layout text.
     */
    public String soldPrice;

    /**
     * Set by the housekeeper response in getGoldenInfo and read again by commitOrder's success
     * handler to open the chat.
     */
    private GoldenInfo goldenInfo;
    /**
     * Located city id, or the configured default when no location is known. This is used for the
     * housekeeper request.
     */
    private String cityId;
    /**
     * Created lazily by the first housekeeper request and reused while it is not showing.
     */
    private CustomProgressDialog customProgressDialog;
    AppContext appContext;
    private String apartmentId;
    /**
     * Holds the parsed order response; a non-null value is what lets the chat screen open.
     */
    private WordProgressBean wordProgressBean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_new_apaterdetail;
    }

    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getApplication();
        ShareSDK.initSDK(this);
        // Falls back to Constants.DEFAULT_CITYID when the application has no location info yet.
        if (appContext.getLocationInfo() != null) {
            cityId = appContext.getLocationInfo().getCityId();
        } else {
            cityId = Constants.DEFAULT_CITYID;
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras, both objects stay null and the screen only shows the error toast below.
        if (bundle != null) {
            apartmentId = bundle.getString("apartmentId");
            houseId = bundle.getString("houseId");
            newHouseInfo = (NewHouseInfo) bundle.getSerializable("newHouseInfo");
            apartments = (Apartments) bundle.getSerializable("apartmentInfo");
        }
        // Both objects are required. With either missing, no listeners are set and the views keep
        // their layout defaults, so the buttons and the share icon do nothing.
        if (newHouseInfo != null && apartments != null) {
            LogUtils.e("newHouseInfo---->>" + newHouseInfo);
            LogUtils.e("apartments---->>" + apartments);
            // The introduction block is always hidden here and nothing shown makes it visible
            // again.
            house_introduction.setVisibility(View.GONE);
            initPullToFresh();
            initTitleView();
            initBannerHelper();
            refreshUi();
            // Reports a fixed event id through UmsAgent only when the screen was filled
            // successfully.
            UmsAgent.onEvent(mContext, "A_XF_XQ_AN_4_0010");
        } else {
            CommonUtils.showToast(this, "数据错误");
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Gives the helper the pager, a placeholder image, the label beside the pager, and a click
     * callback that opens the picture browser. The list is still empty at this point; refreshUi
     * fills it later.
     */
    private void initBannerHelper() {
        bannerHelper = new BannerHelper(this, new OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                intentBrowserPicActivity();
            }
        }, adViewPages
                , R.mipmap.bg_myinfo, viewpager_right_text);
        bannerHelper.setPicList(bannerPics);
    }

    private void intentBrowserPicActivity() {
        //跳转图片浏览列表
        if (bannerPics != null && !bannerPics.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("bannerPics", bannerPics);
            // The counts mark the whole list as one group under the unitPlaneImgs key, matching
            // the single layout diagram that bannerPics can hold.
            bundle.putInt("houseTypeImgs", 0);
            bundle.putInt("realImgs", 0);
            bundle.putInt("unitPlaneImgs", 1);
            bundle.putInt("areaPlaneImgs", 0);
            appContext.intentJump(this, HomefurnishingBrowserInterPicActivity.class, bundle);
        }
    }

    private void initPullToFresh() {
        // Only pulling down from the top is enabled. The pull does not reload anything: it is used
        // as a gesture to open the picture browser.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉查看大图");
        pullToRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("放开查看大图");
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh is completed at once so the header snaps back before the browser
                // opens.
                pullToRefreshScrollView.onRefreshComplete();
                //跳转图片列表展示界面
                intentBrowserPicActivity();
            }
        });
    }

    /**
     * 初始化titleView
     */
    private void initTitleView() {
        // Wires the back and share icons, then the two bottom buttons to this activity's onClick.
        // It runs only after both data objects were checked, so showShare can rely on them.
        titleView.showBack();
        titleView.showShare();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingNewApatementDetailActivity.this);
            }
        });
        titleView.setShareEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // The title bar itself takes no clicks; its back and share actions have their own
        // listeners.
        titleView.setClickable(false);
        img_btn_btm_phone.setOnClickListener(this);
        img_btn_btm_to_see_house.setOnClickListener(this);
    }

    private void showShare() {

        if (this.newHouseInfo != null) {
            if (commShareDialog == null) {
                String dec = "[" + this.newHouseInfo.position + "]" + this.newHouseInfo.addressDetail;
                String title = this.newHouseInfo.title;
                String url = InterfaceMethod.WAP_HOUSE_DETAIL + "?type=new_house&houseId=" + houseId + "&isback=0";
                String imageUrl = InterfaceMethod.TFS_SERVER_URL + apartments.layoutDiagram;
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
                commShareDialog = new CommShareDialog(HomefurnishingNewApatementDetailActivity.this, bundle);
                commShareDialog.show();
            } else {
                commShareDialog.show();
            }
        } else {
            Toast.makeText(HomefurnishingNewApatementDetailActivity.this, "数据获取失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_btm_phone:
                if (!UIUtil.isFastDoubleClick()) {
                    getGoldenInfo(1);
                }
                break;
            case R.id.img_btn_btm_to_see_house:
                if (!UIUtil.isFastDoubleClick()) {
                    getGoldenInfo(2);
                }
                break;
        }
    }

    private void refreshUi() {
        // Builds the room count label from the layout, for example room 3, hall 2 and toilet 1
        // give "3室2厅1卫". The same text is used for the label beside the pager.
        titleView.setTitle(apartments.room + "室" + apartments.hall + "厅" + apartments.toilet + "卫");
        // When there is a diagram, it becomes the only banner picture and looping is turned off.
        // Otherwise the pager only refreshes and shows whatever the helper does for an empty list.
        if (!TextUtils.isEmpty(apartments.layoutDiagram)) {
            bannerPics.add(apartments.layoutDiagram);
            bannerHelper.setLoop(false);
            bannerHelper.setPicList(bannerPics);
            bannerHelper.notifyDataSetChanged();
        } else {
            bannerHelper.notifyDataSetChanged();
        }
        viewpager_left_text.setText(apartments.room + "室" + apartments.hall + "厅" + apartments.toilet + "卫");
        // The area gets a prefix and a unit, for example area "89" is shown as "约89㎡".
        text_space.setText("约" + apartments.area + "㎡");
        if (!TextUtils.isEmpty(soldPrice)) {
            text_price.setText(" " + soldPrice + "万");
        }

        if (!TextUtils.isEmpty(apartments.averagePrice)) {
            price_text.setText(apartments.averagePrice);
        }

        country_text.setText("[" + newHouseInfo.position + "]");
        if (!TextUtils.isEmpty(newHouseInfo.addressDetail)) {
            position_text.setText(newHouseInfo.addressDetail);
        }
        // Each tag becomes a new gray rounded TextView added to the flow layout. Padding and
        // margins are raw pixel values. Calling this method twice would add the tags again and
        // would append the diagram a second time.
        if (apartments.tags != null && !apartments.tags.isEmpty()) {
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < apartments.tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(apartments.tags.get(i).tagName);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                house_tags_flayLayout.addView(textView, lp);
            }
        }
        // Both dates are shown with their labels even when empty; a null time is shown as the text
        // "null".
        open_time.setText("开盘时间:" + newHouseInfo.openTime);
        handing_time.setText("交房时间：" + newHouseInfo.submitTime);

        // Every district value below reads newHouseInfo.district without a null check, so district
        // must be present in the passed data. Empty values leave the layout's default text.
        if (!TextUtils.isEmpty(newHouseInfo.district.developerName)) {
            developers_text.setText(newHouseInfo.district.developerName);
        }
        if (!TextUtils.isEmpty(newHouseInfo.openTime)) {
            open_time_text.setText(newHouseInfo.openTime);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.propertyTypeName)) {
            house_type_text.setText(newHouseInfo.district.propertyTypeName);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.propertyCompany)) {
            tenement_comp_text.setText(newHouseInfo.district.propertyCompany);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.volumeRate)) {
            // The volume rate and greening rate get a percent sign, for example "2.5" becomes
            // "2.5%". The property right years get a year suffix, for example "70" becomes "70年".
            plot_text.setText(newHouseInfo.district.volumeRate + "%");
        }

        // Only null is skipped here, so an empty parking count replaces the layout text with an
        // empty one.
        if (newHouseInfo.district.sumparkingnumber != null) {
            car_count_text.setText(newHouseInfo.district.sumparkingnumber);
        }

        if (!TextUtils.isEmpty(newHouseInfo.district.greeningRate)) {
            greening_rate_text.setText(newHouseInfo.district.greeningRate + "%");
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.deliveryTime)) {
            accept_time_text.setText(newHouseInfo.district.deliveryTime);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.properTyRightYear)) {
            equity_time_text.setText(newHouseInfo.district.properTyRightYear + "年");
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.floorSpace)) {
            fool_type_text.setText(newHouseInfo.district.floorSpace);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.covereAreas)) {
            plan_area_text.setText(newHouseInfo.district.covereAreas);
        }
        if (!TextUtils.isEmpty(newHouseInfo.district.householdsTotalNumber)) {
            programme_count_text.setText(newHouseInfo.district.householdsTotalNumber);

        }
        if (!TextUtils.isEmpty(newHouseInfo.district.propertyFee)) {
            tenement_price_text.setText(newHouseInfo.district.propertyFee);

        }
        // The project tags fill the second flow layout in the same style as the layout tags above.
        if (newHouseInfo.tags != null && !newHouseInfo.tags.isEmpty()) {
            for (int i = 0; i < newHouseInfo.tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(newHouseInfo.tags.get(i).tagName);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(8, 8, 8, 8);
                new_house_info_tags_flayLayout.addView(textView, lp);
            }
        }
    }


    /**
     * Requests the housekeeper for this house, then continues by callType once the response
     * arrives. Without a network, only a toast is shown. The progress dialog shown here is
     * dismissed in each response handler below.
     */
    private void getGoldenInfo(final int callType) {
        if (!NetUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_LONG).show();
        } else {
            // The first request creates the dialog, and later requests reuse it when it is not
            // showing.
            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                customProgressDialog.show();
            } else {
                customProgressDialog = new CustomProgressDialog(this, "加载中");
                customProgressDialog.show();
            }
            // A logged-out user sends an empty user id.
            String userId = "";
            if (AppContext.getInstance().getUserInfo() != null && !TextUtils.isEmpty(AppContext.getInstance().getUserInfo().getUserId())) {
                userId = AppContext.getInstance().getUserInfo().getUserId();
            }
            String url = MadeinterfacepParameters.getGoldenInfo(userId, houseId, "new", cityId);
            LogUtils.e(url);
            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    LogUtils.e(response.toString());
                    try {
                        // The parsed result is stored in the field before branching, because
                        // commitOrder's success handler later reads goldenInfo from the field, not
                        // from a parameter.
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
                        LogUtils.e(e.getMessage());
                        Toast.makeText(HomefurnishingNewApatementDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the try block, so the dialog closes whether parsing succeeded or
                    // threw.
                    customProgressDialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    customProgressDialog.dismiss();
                    Toast.makeText(HomefurnishingNewApatementDetailActivity.this, responseString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    String msg = errorResponse != null ? errorResponse.toString() : (throwable != null ? throwable.getMessage() : "");
                    LogUtils.e(msg);
                    customProgressDialog.dismiss();
                    Toast.makeText(HomefurnishingNewApatementDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void quicklyLogin(GoldenInfo goldenInfo) {
        // The dialog gets the house id and type "0". Its title is the jmanager_text resource
        // formatted with the housekeeper's name and phone.
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        bundle.putString("type", "0");
        QuickLoginDialog dialog = new QuickLoginDialog(HomefurnishingNewApatementDetailActivity.this, bundle);
        String title = String.format(getResources().getString(R.string.jmanager_text), goldenInfo.name, goldenInfo.tel);
        dialog.setTitle(title);
        dialog.setGoldenID(goldenInfo.goldenHousekeeperId);
        // After a successful quick login, the dialog hands back a housekeeper, and the order is
        // committed with it. commitMyOrderInfo needs user info to be present by then.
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
     * Builds the order from the two data objects and the housekeeper, serialises it to JSON and
     * sends it. The user must be logged in, because their phone is read without a null check.
     */
    private void commitMyOrderInfo(GoldenInfo goldenInfo) {
        // This local value shadows the field and defaults to "1" instead of
        // Constants.DEFAULT_CITYID when no location is known.
        String cityId = "1";
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        }
        NewHouseOrderBean newHouseOrderBean = new NewHouseOrderBean();
        newHouseOrderBean.type = "0";
        newHouseOrderBean.userPhone = AppContext.getInstance().getUserInfo().getPhone();
        // The same houseId fills both the housing id and the building id.
        newHouseOrderBean.housingId = houseId;
        newHouseOrderBean.cityId = cityId;
        newHouseOrderBean.buildingId = houseId;
        newHouseOrderBean.operaDate = UIUtil.nowDateTime();
        newHouseOrderBean.projectImg = this.apartments.layoutDiagram;
        newHouseOrderBean.title = this.apartments.title;
        newHouseOrderBean.introduction = this.newHouseInfo.introduction_app;
        newHouseOrderBean.averagePrice = this.newHouseInfo.averagePrice;
        newHouseOrderBean.addressDetail = this.newHouseInfo.addressDetail;
        // Copies the project tags into a fresh list, so the order holds a separate list of the
        // same Tag objects.
        List<Tag> feature = new ArrayList<>();
        if (this.newHouseInfo.tags != null && !this.newHouseInfo.tags.isEmpty()) {
            for (int i = 0; i < this.newHouseInfo.tags.size(); i++) {
                feature.add(newHouseInfo.tags.get(i));
            }
        }
        newHouseOrderBean.projectFeature = feature;
        NewHouseOrderBean.Golden golden = new NewHouseOrderBean.Golden();
        golden.goldenID = goldenInfo.goldenHousekeeperId;
        golden.goldenName = goldenInfo.name;
        golden.goldenTel = goldenInfo.tel;
        newHouseOrderBean.golden = golden;
        // If serialisation throws, the string stays null and commitOrder then sends nothing.
        String newHouseOrderString = null;
        try {
            newHouseOrderString = JSON.toJSONString(newHouseOrderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("newHouseOrderString--->>" + newHouseOrderString);
        commitOrder(newHouseOrderString);
    }

    private void callTheGoldenkeeper(GoldenInfo goldenInfo) {
        // The dial dialog needs both name and phone; otherwise a failure toast is shown instead.
        if (!TextUtils.isEmpty(goldenInfo.name) && !TextUtils.isEmpty(goldenInfo.tel)) {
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
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // has to place the call.
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    i.setData(Uri.parse("tel:" + tel));
                    mContext.startActivity(i);
                }

            }, null, true);

        } else {
            Toast.makeText(HomefurnishingNewApatementDetailActivity.this, "获取金管家失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the order JSON to the workflow service, and on success opens the chat with the
     * housekeeper. An empty or null string sends nothing.
     */
    private void commitOrder(final String newHouseOrderString) {
        if (!TextUtils.isEmpty(newHouseOrderString)) {
            int type = 0;
            // With type 0, the request path is BASE_WORK_FLOW_URL +
            // "/order/startorder/0?forcenew=false".
            String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder" + "/" + type + "?forcenew=false";
            LogUtils.e(url);
            HttpUtil.getHoseDetailYuyue(url, newHouseOrderString, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtils.e(response.toString());
                    try {
                        // A parse exception is caught and leaves the handler without any message,
                        // so the chat does not open.
                        wordProgressBean = (WordProgressBean) ParserUtils.parse(response, WordProgressBean.class);
                        if (wordProgressBean != null) {
                            // Uses the goldenInfo field stored by getGoldenInfo, not the
                            // housekeeper passed to commitMyOrderInfo.
                            intentIM(goldenInfo, newHouseOrderString);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(responseString);
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);

                        // A failure body whose code is -200 logs the user out through Exit and
                        // posts the User_Refresh event. A body that is not JSON falls into the
                        // catch. In every case, the error toast follows.
                        if (jsonObject != null && jsonObject.getInt("code") == -200) {
                            AppContext.getInstance().Exit();
                            EventBus.getDefault().post(new EventBusCenter<String>(Constants.Tag.User_Refresh));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ErrorMessageUtils.taostErrorMessage(HomefurnishingNewApatementDetailActivity.this, responseString);
                }
            });
        }
    }

    /**
     * Packs the housekeeper, house and order details into the chat extension, then opens
     * ChatActivity with the housekeeper as the chat partner.
     */
    private void intentIM(GoldenInfo goldenInfo, String houseOrderInfoString) {
        if (goldenInfo != null && goldenInfo != null && apartments != null && newHouseInfo != null) {
            ChatExInfo chatExInfo = new ChatExInfo();
            chatExInfo.setRoleId("1");
            chatExInfo.setName(goldenInfo.name);
            chatExInfo.setTel(goldenInfo.tel);
            chatExInfo.setPhoto(goldenInfo.photo);
            chatExInfo.setBuildingId(houseId);
            // Reads the user's name without a null check, so this only runs for a logged-in user,
            // which the order path ensures.
            chatExInfo.setUserName(AppContext.getInstance().getUserInfo().getName());
            chatExInfo.setFromJiayuan("yes");
            chatExInfo.setAddressDetail(this.newHouseInfo.addressDetail);
            chatExInfo.setHouseType(0);
            chatExInfo.setLocationMap(this.apartments.layoutDiagram);
            chatExInfo.houseOrderInfoString = houseOrderInfoString;
            ChatExInfo.Intention intention = new ChatExInfo.Intention();
            // The apartment type is copied from the displayed property type text, so it holds the
            // district's property type name or the layout's default text.
            intention.setApartmentType(house_type_text.getText().toString());
            intention.setIntentionType("new");
            intention.setArea(apartments.area);
            intention.setPrice(apartments.averagePrice);
            chatExInfo.setIntention(intention);
            Bundle bundle = new Bundle();
            // The housekeeper id is lower-cased to form the chat user id, and goldenHousekeeperId
            // must be non-null here.
            bundle.putString("userId", goldenInfo.goldenHousekeeperId.toLowerCase());
            bundle.putSerializable("quanotoExt", chatExInfo);
            bundle.putInt("role_id", 1);
            appContext.intentJump(this, ChatActivity.class, bundle);
            LogUtils.e("intention-->>" + intention.getIntentionType() + "---area---" + intention.getIntentionType());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's loop on destroy; the helper is null when the screen never got valid
        // data.
        super.onDestroy();
        if (bannerHelper != null) {
            bannerHelper.stopLoop(true);
        }
    }
}
