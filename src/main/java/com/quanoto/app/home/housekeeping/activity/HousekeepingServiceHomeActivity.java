/*
 * Shows the housekeeping service home page. The page is a pull-to-refresh scroll view holding a
 * banner carousel, six service images, four manager images, a button that opens
 * HousekeepingServiceMoreActivity and an icon handled by GoldenManagerHelper. loadData, and each
 * pull gesture, call requestNet, which fetches the content for the current city and parses it into
 * bean. Both the image click handler and the carousel click listener read that shared field to
 * pick where to jump. The images get their click handler only after a parse succeeds, and both
 * response callbacks end by stopping the refresh indicator.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.housekeeping.adapter.HousekeepingServiceHomeBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HomeBannerHelper;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/***
 * 家政服务首页
 */
public class HousekeepingServiceHomeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_housekeeping_homepage)
    SimpleCommomTitleView title;
    /**
     * The six service images map in order to entries 0 to 5 of bean.introduce1.groupAttrList, both
     * for the picture shown and for the click target.
     */
    @Bind(R.id.service_image1)
    ImageView imageView1;
    @Bind(R.id.service_image2)
    ImageView imageView2;
    @Bind(R.id.service_image3)
    ImageView imageView3;
    @Bind(R.id.service_image4)
    ImageView imageView4;
    @Bind(R.id.service_image5)
    ImageView imageView5;
    @Bind(R.id.service_image6)
    ImageView imageView6;
    /**
     * The four manager images map in order to entries 0 to 3 of bean.introduce2.groupAttrList.
     */
    @Bind(R.id.housekeeping_manager_image1)
    ImageView managerImage1;
    @Bind(R.id.housekeeping_manager_image2)
    ImageView managerImage2;
    @Bind(R.id.housekeeping_manager_image3)
    ImageView managerImage3;
    @Bind(R.id.housekeeping_manager_image4)
    ImageView managerImage4;
    @Bind(R.id.btn_housekeeping_services)
    TextView btnServices;
    @Bind(R.id.add_housekeeping_viewPages)
    ViewPager addViewPage;//广告轮播
    @Bind(R.id.housekeeping_viewGroup)
    LinearLayout viewGroup;//广告表示容器

    @Bind(R.id.pullScrollView)
    PullToRefreshScrollView pullToRefresh;
    @Bind(R.id.iv_connect)
    ImageView mConnect;//金管家入口
    //轮播
    private HomeBannerHelper bannerHelper;
    /**
     * Same object as the activity. It is used as the context for ImageLoaderManager inside the
     * response handler, where this would refer to the handler.
     */
    private Context context = this;
    /**
     * Holds the image paths of the current banner list and is handed to bannerHelper. The same
     * list is reused across refreshes and cleared before each refill, so entries do not pile up.
     */
    private List<String> bannerPics = new ArrayList<>();

    /**
     * Last parsed response, null until the first response is parsed. Whatever the parser returns,
     * including null, replaces it, but if the parser throws, the previous value stays.
     */
    private HousekeepingServiceHomeBean bean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_service_home;
    }

    @Override
    protected void initViewsAndEvents() {

        // Only this button and the contact icon are wired here. The ten images get this listener
        // in onSuccess, once their targets are known.
        btnServices.setOnClickListener(this);
        title.setTitle(getString(R.string.house_keeping));
        // A pull gesture reruns the same request as the initial load, and onRefreshComplete in
        // either callback clears the indicator.
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadData();
            }
        });
        /**
         * 标题栏图标点击监听
         */
        title.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        // 金管家联系点击监听
        mConnect.setOnClickListener(this);
        // onSuccess feeds pictures to bannerHelper, so the helper has to be built before a
        // response is handled.
        initBannerHelper();
        // Sets the page name and reports a page-view event through UmsAgent each time the views
        // are initialised.
        UsinglogManager.setActivityName("样例网家政频道页");
        UmsAgent.onEvent(this, "JH_PD_PV_0001");

    }

    /**
     * Builds the carousel over addViewPage with viewGroup as the indicator container, passing
     * R.mipmap.bg_myinfo. Any exception from the constructor is swallowed, which leaves
     * bannerHelper null.
     */
    private void initBannerHelper() {
        try {
            bannerHelper = new HomeBannerHelper(this, addViewPage, viewGroup, R.mipmap.bg_myinfo, new OnImageClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clicks made before a banner has loaded, or when the response had no banner
                    // list, do nothing.
                    if (bean == null || bean.banner == null || bean.banner.groupAttrList == null) {
                        return;
                    }
                    // position is used directly as an index into groupAttrList. That is the same
                    // list whose imgPath values filled bannerPics in order, so picture i opens
                    // entry i.
                    JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this, bean.banner.groupAttrList.get(position).redirectType,
                            bean.banner.groupAttrList.get(position).redirectPath,bean.banner.groupAttrList.get(position).title);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void loadData() {
        requestNet();

    }

    public void requestNet() {
        // Example: with cityId 5, the request goes to GET_MAIN + "/HOUSEKEEPING/5". The city comes
        // from the app-wide location info.
        String url = InterfaceMethod.GET_MAIN + "/HOUSEKEEPING/" + AppContext.getInstance().getLocationInfo().cityId;
        // HttpUtil.get takes a TextHttpResponseHandler, so the body arrives as a string in both
        // callbacks.
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The error helper is called only while the page is still open. The plain toast
                // below runs either way.
                if (!HousekeepingServiceHomeActivity.this.isFinishing()) {
                    ErrorMessageUtils.taostErrorMessage(HousekeepingServiceHomeActivity.this,
                            responseString);
                }
                CommonUtils.showToast(HousekeepingServiceHomeActivity.this, responseString);
                // Stops the pull-to-refresh indicator so a failed request does not leave it
                // showing.
                pullToRefresh.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Stored in the shared field, so from here on the click handlers use this
                    // response.
                    bean = ParserUtils.parser(responseString, HousekeepingServiceHomeBean.class);
                    if (bean != null) {
                        // Indices 0 to 5 of introduce1 and 0 to 3 of introduce2 are read without
                        // size checks. A shorter list throws IndexOutOfBoundsException, which the
                        // catch below prints, leaving the later images unloaded and no click
                        // listeners attached.
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(0).imgPath, imageView1);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(1).imgPath, imageView2);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(2).imgPath, imageView3);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(3).imgPath, imageView4);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(4).imgPath, imageView5);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce1.groupAttrList.get(5).imgPath, imageView6);

                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce2.groupAttrList.get(0).imgPath, managerImage1);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce2.groupAttrList.get(1).imgPath, managerImage2);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce2.groupAttrList.get(2).imgPath, managerImage3);
                        ImageLoaderManager.getInstance(context).displayImage(bean.introduce2.groupAttrList.get(3).imgPath, managerImage4);

                        // Listeners are attached only after all ten images were requested. Setting
                        // them again on later refreshes simply replaces the same listener.
                        imageView1.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        imageView2.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        imageView3.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        imageView4.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        imageView5.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        imageView6.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        managerImage1.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        managerImage2.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        managerImage3.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        managerImage4.setOnClickListener(HousekeepingServiceHomeActivity.this);
                        // The banner is optional. Without it, the carousel keeps whatever pictures
                        // it already had.
                        if (bean.banner != null && bean.banner.groupAttrList != null) {
                            if (!bannerPics.isEmpty()) {
                                bannerPics.clear();
                            }
                            // Copies the image paths in list order so a carousel position matches
                            // the groupAttrList index used by the click listener.
                            for (int i = 0; i < bean.banner.groupAttrList.size(); i++) {
                                bannerPics.add(bean.banner.groupAttrList.get(i).imgPath);
                            }
                            // Hands over the new list, refreshes the pager, then turns on looping.
                            bannerHelper.setPicList(bannerPics);
                            bannerHelper.notifyDataSetChanged();
                            bannerHelper.setLoop(true);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so a parse failure still ends the refresh.
                pullToRefresh.onRefreshComplete();
            }

        });
    }

    /**
     * Dispatches by view ID. Each image case, once data has loaded, reports its own event ID and
     * then jumps using the type, path and title of its entry. Exceptions thrown inside the switch
     * are caught and ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.service_image1:
                    // Does nothing before the first parsed response.
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0003");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(0).redirectType,
                                bean.introduce1.groupAttrList.get(0).redirectPath,
                                bean.introduce1.groupAttrList.get(0).title);
                    }
                    break;
                case R.id.service_image2:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0004");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(1).redirectType,
                                bean.introduce1.groupAttrList.get(1).redirectPath,
                                bean.introduce1.groupAttrList.get(1).title);
                    }
                    break;
                case R.id.service_image3:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0005");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(2).redirectType,
                                bean.introduce1.groupAttrList.get(2).redirectPath,
                                bean.introduce1.groupAttrList.get(2).title);
                    }
                    break;
                case R.id.service_image4:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0006");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(3).redirectType,
                                bean.introduce1.groupAttrList.get(3).redirectPath,
                                bean.introduce1.groupAttrList.get(3).title);
                    }
                    break;
                case R.id.service_image5:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0007");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(4).redirectType,
                                bean.introduce1.groupAttrList.get(4).redirectPath,
                                bean.introduce1.groupAttrList.get(4).title);
                    }
                    break;
                case R.id.service_image6:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0008");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce1.groupAttrList.get(5).redirectType,
                                bean.introduce1.groupAttrList.get(5).redirectPath,
                                bean.introduce1.groupAttrList.get(5).title);
                    }
                    break;
                case R.id.housekeeping_manager_image1:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0010");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce2.groupAttrList.get(0).redirectType,
                                bean.introduce2.groupAttrList.get(0).redirectPath,
                                bean.introduce2.groupAttrList.get(0).title);
                    }
                    break;
                case R.id.housekeeping_manager_image2:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0011");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce2.groupAttrList.get(1).redirectType,
                                bean.introduce2.groupAttrList.get(1).redirectPath,
                                bean.introduce2.groupAttrList.get(1).title);
                    }
                    break;
                case R.id.housekeeping_manager_image3:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0012");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce2.groupAttrList.get(2).redirectType,
                                bean.introduce2.groupAttrList.get(2).redirectPath,
                                bean.introduce2.groupAttrList.get(2).title);
                    }
                    break;
                case R.id.housekeeping_manager_image4:
                    if (bean != null) {
                        UmsAgent.onEvent(this, "JH_PD_AN_0013");
                        JumpFowardsUtils.jump(HousekeepingServiceHomeActivity.this,
                                bean.introduce2.groupAttrList.get(3).redirectType,
                                bean.introduce2.groupAttrList.get(3).redirectPath,
                                bean.introduce2.groupAttrList.get(3).title);
                    }
                    break;
                case R.id.btn_housekeeping_services:
                    // This button needs no response data, and its case always opens
                    // HousekeepingServiceMoreActivity.
                    Intent intent = new Intent(this, HousekeepingServiceMoreActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_connect://金管家点击
                    UmsAgent.onEvent(mContext,"AN_JGJ_0001");
                    // Uses the city ID from the location info when it is present. Otherwise the
                    // fixed string "10002" is passed in its place.
                    if (AppContext.getInstance().getLocationInfo() != null) {
                        new GoldenManagerHelper().getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                    }else {
                        new GoldenManagerHelper().getManager(mContext, "10002");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports a separate event when the page is destroyed, after the base class has run its
        // own onDestroy.
        UmsAgent.onEvent(this, "JH_PD_RC_0002");
    }
}
