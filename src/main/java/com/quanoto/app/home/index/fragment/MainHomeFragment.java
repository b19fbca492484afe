/*
 * Drives the home screen by fetching one home-index payload for the current city, keeping the
 * parsed result in homeIndexBean, and redrawing the banner, the tab grid, three housing sections
 * and four product sections from it. A load starts from loadData, from a pull-to-refresh gesture,
 * or from a city-change bus event that first replaces cityId. Handlers attached once in initView,
 * and the switch in onClick, read homeIndexBean when the tap happens, so they always act on the
 * last successful response. The housing-section handlers instead hold the section object passed at
 * the last refresh. Many taps log a UmsAgent event and then hand a redirect type and path to
 * JumpFowardsUtils.
 */
package com.quanoto.app.home.index.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.activity.Pinyin_MainActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.listener.OnImageClickListener;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseRentActivity;
import com.quanoto.app.home.homefurnishing.publish_Housing_information.PublishHouseSecondActivity;
import com.quanoto.app.home.index.adapter.HomeHeepingAdapter;
import com.quanoto.app.home.index.adapter.HomeIndexTabAdapter;
import com.quanoto.app.home.index.bean.HomeIndexBean;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HomeBannerHelper;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.AutoGridView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainHomeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Wraps the whole page and only allows pulling from the top. Each pull calls loadHomeData, and
     * the no-network, failure and success paths each call onRefreshComplete so the indicator
     * stops; the failure path does so only while the fragment still has an activity.
     */
    @Bind(R.id.pullScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Shows the city name, taken from location info in initView or from a Change_City bus event.
     * Tapping it opens Pinyin_MainActivity through onClick.
     */
    @Bind(R.id.change_city_textView)
    TextView change_city_textView;
    @Bind(R.id.search_imageView)
    ImageView search_imageView;


    /**
     * Filled by tabAdapter from tabList.groupAttrList. Its item click uses the grid position as an
     * index into that same list.
     */
    @Bind(R.id.tabGridView)
    AutoGridView tabGridView;

    /**
     * Handed to HomeBannerHelper together with adViewPages in initBannerHelper; this fragment
     * never touches either view directly after that.
     */
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;
    @Bind(R.id.adViewPages)
    ViewPager adViewPages;

    /**
     * Container for the houseMagic section; refreshHouseIntr hides it when the payload has no
     * houseMagic group or no item list.
     */
    @Bind(R.id.homeMagicLayout)
    LinearLayout homeMagicLayout;
    /**
     * Container for the houseElectrical section, shown or hidden by refreshHouseIntr by the same
     * rule as the magic section.
     */
    @Bind(R.id.homeElectricalLayout)
    LinearLayout homeElectricalLayout;
    @Bind(R.id.homeFurnitureLayout)
    LinearLayout homeFurnitureLayout;
    @Bind(R.id.homeHeepingLayout)
    LinearLayout homeHeepingLayout;


    /**
     * Displays item 0 of houseMagic.groupAttrList, and a tap jumps to that same item.
     */
    @Bind(R.id.homeMaigcImgaView)
    ImageView homeMaigcImgaView;

    /**
     * The four electrical images show items 0 to 3 of houseElectrical.groupAttrList; item 4, when
     * present, goes to houseElectricalAdIv instead.
     */
    @Bind(R.id.houseElectricalImagOne)
    ImageView houseElectricalImagOne;
    @Bind(R.id.houseElectricalImagTwo)
    ImageView houseElectricalImagTwo;
    @Bind(R.id.houseElectricalImagThree)
    ImageView houseElectricalImagThree;
    @Bind(R.id.houseElectricalImagFour)
    ImageView houseElectricalImagFour;

    /**
     * The four furniture images follow the same layout as the electrical ones: items 0 to 3 here,
     * item 4 in houseFurnitureAdIv.
     */
    @Bind(R.id.houseFurnitureImagOne)
    ImageView houseFurnitureImagOne;
    @Bind(R.id.houseFurnitureImagTwo)
    ImageView houseFurnitureImagTwo;
    @Bind(R.id.houseFurnitureImagThree)
    ImageView houseFurnitureImagThree;
    @Bind(R.id.houseFurnitureImagFour)
    ImageView houseFurnitureImagFour;
    /**
     * Tapping it logs an event and calls GoldenManagerHelper.getManager with a city id (see the
     * iv_connect case in onClick).
     */
    @Bind(R.id.iv_connect)
    ImageView mConnect;

    /**
     * Backed by houseKeeps, which refreshHouseIntr limits to at most four entries.
     */
    @Bind(R.id.houseHeepingGridView)
    AutoGridView houseHeepingGridView;


    //text
    @Bind(R.id.homeMagicTextView)
    TextView homeMagicTextView;
    @Bind(R.id.houseElectricalTextView)
    TextView houseElectricalTextView;
    @Bind(R.id.houseFurnitureTextView)
    TextView houseFurnitureTextView;
    @Bind(R.id.houseHeepingTextView)
    TextView houseHeepingTextView;
    //more
    @Bind(R.id.homeMaigcMore)
    TextView homeMaigcMore;
    @Bind(R.id.houseElectricalMore)
    TextView houseElectricalMore;
    @Bind(R.id.houseHeepingMore)
    TextView houseHeepingMore;
    @Bind(R.id.houseFurnitureMore)
    TextView houseFurnitureMore;
    /**
     * Parent of the three housing child views built by initHouseChildView: index 0 shows
     * houseIntr, index 1 secondHouse, and index 2 CZHouse.
     */
    @Bind(R.id.house_info_ll)
    LinearLayout houseLl;
    //ad
    @Bind(R.id.magic_ad)
    ImageView magicAdIv;
    /**
     * The electrical and furniture ad images are shown only when their group has a fifth item with
     * a non-empty image path; otherwise they are GONE.
     */
    @Bind(R.id.houseElectrical_ad)
    ImageView houseElectricalAdIv;
    @Bind(R.id.houseFurniture_ad)
    ImageView houseFurnitureAdIv;
    /**
     * Shown only when houseHeeping has more than four items, in which case it holds item 4.
     */
    @Bind(R.id.houseHeeping_ad)
    ImageView  houseKeepAdIv;

    /**
     * Tapping it opens a fixed web page in MainH5Actvity.
     */
    @Bind(R.id.union_img)
    ImageView unionIv;

    /**
     * Created in initView around houseKeeps; refreshHouseIntr refills that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private HomeHeepingAdapter heepingAdapter;

    /*轮播图*/
    private List<String> bannerPics = new ArrayList<String>();
    /**
     * Created once in initBannerHelper. refreshBanner feeds it the picture list, and its click
     * callback reports the page position, which is then used to index banner.groupAttrList.
     */
    private HomeBannerHelper bannerHelper;
    /**
     * Receives tabList.groupAttrList, or an empty list when that list is missing, on every
     * refreshTab.
     */
    private HomeIndexTabAdapter tabAdapter;
    /**
     * The last successfully parsed response. It is null until the first onSuccess, and each later
     * success replaces it before refreshUi runs.
     */
    private HomeIndexBean homeIndexBean;
    /**
     * Read from location info in initViewsAndEvents and overwritten by Change_City events. Passed
     * to getHomeIndex, so it is still null when no location info and no city choice exist.
     */
    private String cityId;

    /**
     * Given to heepingAdapter at construction. Afterwards it is only cleared and refilled, never
     * reassigned, before each notifyDataSetChanged.
     */
    List<HomeIndexBean.GroupAttr> houseKeeps = new ArrayList<>();
    /**
     * Returning true opts this fragment into bus events, which arrive in onBusEventComing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Acts only on Change_City events that carry data, and ignores every other code. The data is
     * cast to SortModel, its city id replaces cityId, the label is updated, and the page reloads
     * for the new city.
     */
    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        //如果事件标示是修改数据，并且携带数据不为空，则进行数据修改显示
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City && eventCenter.getData() != null){
            SortModel cityInfo = (SortModel) eventCenter.getData();
            cityId = cityInfo.getCityId();
            LogUtils.d("cityName-->>"+cityInfo.getName());
            LogUtils.d("cityId-->>"+cityInfo.getCityId());
            change_city_textView.setText(cityInfo.getName());
            loadHomeData();
        }
    }

    /**
     * The layout that must contain every view id bound above.
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_new_main_home;
    }

    /**
     * Reads the located city id when location info exists; otherwise cityId keeps its earlier
     * value. The views and listeners are then set up, followed by the banner helper.
     */
    @Override
    protected void initViewsAndEvents() {
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        }
        initView();
        initBannerHelper();
    }

    /**
     * Delegates to loadHomeData, the same loader used by pull-to-refresh and city changes.
     */
    @Override
    protected void loadData() {
        loadHomeData();
    }

    /**
     * Sets the city label only when the located city name is non-empty, so the layout's default
     * text stays otherwise. It registers this fragment as the click listener for the header, the
     * "more" labels, the ads and the product images. The two grids get their own item listeners
     * instead.
     */
    private void initView() {
        if (AppContext.getInstance().getLocationInfo() != null
                && !TextUtils.isEmpty(AppContext.getInstance().getLocationInfo().getCity())){
            change_city_textView.setText(AppContext.getInstance().getLocationInfo().getCity());
        }
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadHomeData();
            }
        });
        change_city_textView.setOnClickListener(this);
        search_imageView.setOnClickListener(this);

        homeMaigcMore.setOnClickListener(this);
        houseHeepingMore.setOnClickListener(this);
        houseElectricalMore.setOnClickListener(this);
        houseFurnitureMore.setOnClickListener(this);

        magicAdIv.setOnClickListener(this);
        houseElectricalAdIv.setOnClickListener(this);
        houseFurnitureAdIv.setOnClickListener(this);
        houseKeepAdIv.setOnClickListener(this);

        homeMaigcImgaView.setOnClickListener(this);

        houseElectricalImagOne.setOnClickListener(this);
        houseElectricalImagTwo.setOnClickListener(this);
        houseElectricalImagThree.setOnClickListener(this);
        houseElectricalImagFour.setOnClickListener(this);

        houseFurnitureImagOne.setOnClickListener(this);
        houseFurnitureImagTwo.setOnClickListener(this);
        houseFurnitureImagThree.setOnClickListener(this);
        houseFurnitureImagFour.setOnClickListener(this);
        mConnect.setOnClickListener(this);
        unionIv.setOnClickListener(this);
        tabAdapter = new HomeIndexTabAdapter(getActivity());
        tabGridView.setAdapter(tabAdapter);
        tabGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tabGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position indexes tabList.groupAttrList directly, so the adapter must
                // list items in the same order as that list.
                if (homeIndexBean != null && homeIndexBean.tabList != null
                        && homeIndexBean.tabList.groupAttrList != null && !homeIndexBean.tabList.groupAttrList.isEmpty()){
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.tabList.groupAttrList.get(position).redirectType,
                            homeIndexBean.tabList.groupAttrList.get(position).redirectPath);
                }
            }
        });
        heepingAdapter= new HomeHeepingAdapter(getActivity(),houseKeeps);
        houseHeepingGridView.setAdapter(heepingAdapter);
        houseHeepingGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // houseKeeps holds the first items of houseHeeping.groupAttrList in their original
                // order, so grid position n matches list index n.
                if (homeIndexBean != null && homeIndexBean.houseHeeping != null
                        && homeIndexBean.houseHeeping.groupAttrList != null && !homeIndexBean.houseHeeping.groupAttrList.isEmpty()){
                    // A single tap can log two events, one keyed by position and one by redirect
                    // type. For example, position 1 with redirectType 5 sends JH_SY_GW_2_0018 and
                    // then JJ_SY_DH_0004.
                    cobubHouseCounting(position);
                    cobubCounting(homeIndexBean.houseHeeping.groupAttrList.get(position).redirectType);
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseHeeping.groupAttrList.get(position).redirectType,
                            homeIndexBean.houseHeeping.groupAttrList.get(position).redirectPath, homeIndexBean.houseHeeping.groupAttrList.get(position).name);
                }
            }
        });
    }

    /**
     * 导航统计，按跳转类型
     * JU_SY_DH_0008 聚优
     * JZ_SY_DH_0005 聚植
     * JJ_SY_DH_0004 居家
     * JD_SY_DH_0006 聚电
     * JU_SY_DH_0007 聚丽
     * @param poi
     */
    private void cobubCounting(int poi) {
        // Keyed by the item's redirectType, not by its position. Types outside 3 to 7 send no
        // event; for example, type 6 sends JZ_SY_DH_0005.
        switch (poi) {
            case 7:
                UmsAgent.onEvent(getActivity(), "JU_SY_DH_0008");
                break;
            case 5:
                UmsAgent.onEvent(getActivity(), "JJ_SY_DH_0004");
                break;
            case 3:
                UmsAgent.onEvent(getActivity(), "JD_SY_DH_0006");
                break;
            case 6:
                UmsAgent.onEvent(getActivity(), "JZ_SY_DH_0005");
                break;
            case 4:
                UmsAgent.onEvent(getActivity(), "JU_SY_DH_0007");
                break;
        }
    }

    /**
     * banner 统计
     * SY_BN_1_0009
     * SY_BN_2_0009
     * SY_BN_3_0009
     * SY_BN_4_0009
     * SY_BN_5_0009
     * @param poi
     */
    private void cobubBannerCounting(int poi) {
        // Banner positions 0 to 4 map to events numbered 1 to 5. A sixth or later banner page logs
        // nothing.
        switch (poi) {
            case 0:
                UmsAgent.onEvent(getActivity(), "SY_BN_1_0009");
                break;
            case 1:
                UmsAgent.onEvent(getActivity(), "SY_BN_2_0009");
                break;
            case 2:
                UmsAgent.onEvent(getActivity(), "SY_BN_3_0009");
                break;
            case 3:
                UmsAgent.onEvent(getActivity(), "SY_BN_4_0009");
                break;
            case 4:
                UmsAgent.onEvent(getActivity(), "SY_BN_5_0009");
                break;
        }
    }
    //标记统计
    private void cobubHouseCounting(int poi) {
        // Grid positions 0 to 3 map to events numbered 1 to 4, which covers every cell of the
        // four-item housekeeping grid; any other position sends nothing.
        switch (poi) {
            case 0:
                UmsAgent.onEvent(getActivity(), "JH_SY_GW_1_0018");
                break;
            case 1:
                UmsAgent.onEvent(getActivity(), "JH_SY_GW_2_0018");
                break;
            case 2:
                UmsAgent.onEvent(getActivity(), "JH_SY_GW_3_0018");
                break;
            case 3:
                UmsAgent.onEvent(getActivity(), "JH_SY_GW_4_0018");
                break;

        }
    }
    /**
     * Builds the banner helper once around the pager and viewGroup. Its click callback receives a
     * page position that matches the order in which refreshBanner added image paths.
     */
    private void initBannerHelper() {
        bannerHelper = new HomeBannerHelper(getActivity(), adViewPages,
                viewGroup, R.mipmap.bg_myinfo, new OnImageClickListener() {

            @Override
            public void onItemClick(int position) {
                // The banner event is logged before the data check, so it is sent even when there
                // is nothing to jump to.
                cobubBannerCounting(position);
                if (homeIndexBean != null && homeIndexBean.banner != null
                        && homeIndexBean.banner.groupAttrList != null && !homeIndexBean.banner.groupAttrList.isEmpty()){
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.banner.groupAttrList.get(position).redirectType,
                            homeIndexBean.banner.groupAttrList.get(position).redirectPath,homeIndexBean.banner.groupAttrList.get(position).title);
                }
            }
        });
    }

    // 加载首页数据
    private void loadHomeData() {
        // Without a network, a toast is shown and any pull refresh in progress is completed.
        if (!NetUtil.isNetworkConnected(getActivity())){
            CommonUtils.showToast(getActivity(), R.string.network_isnot_available);
            if (pullToRefreshScrollView != null) {
                pullToRefreshScrollView.onRefreshComplete();
            }
            return;
        }else {
            // The request URL depends on cityId, so a city change must set cityId before calling
            // this method.
            String url = MadeinterfacepParameters.getHomeIndex(cityId);
            LogUtils.e(url);
            HttpUtil.get(url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The check on getActivity keeps a response that arrives after the fragment is
                    // detached from using a missing context. The response body and a fallback
                    // message go to ErrorMessageUtils.
                    if (pullToRefreshScrollView != null && getActivity() != null) {
                        pullToRefreshScrollView.onRefreshComplete();
                      ErrorMessageUtils.taostErrorMessage(getActivity(),
                                responseString, "数据异常");
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // homeIndexBean is replaced before refreshUi, so every click handler that
                        // reads it at tap time sees the new payload.
                        homeIndexBean = ParserUtils.parser(responseString, HomeIndexBean.class);
                        if (homeIndexBean.judy != null && homeIndexBean.judy.groupAttrList != null){
                            // The judy item list is published to AppContext whenever the payload
                            // contains it.
                            AppContext.getInstance().setJudy(homeIndexBean.judy.groupAttrList);
                        }
                        refreshUi();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    if (pullToRefreshScrollView != null) {
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                }
            });
        }
    }

    // 从服务器得到数据，刷新UI
    private void refreshUi() {
        // Each of these steps reads homeIndexBean directly, and refreshHouseIntr dereferences it
        // without its own null check, so this runs only after a parse has assigned it.
        refreshBanner();
        refreshTab();
        refreshHouseIntr();
    }

    // banner
    private void refreshBanner() {
        // bannerPics is rebuilt in place with one image path per banner item, in order, so picture
        // i corresponds to groupAttrList item i, which the banner click relies on. Looping is
        // turned on only when data is present. Otherwise the list is emptied and the helper is
        // notified so old pictures disappear.
        if (homeIndexBean != null && homeIndexBean.banner != null && homeIndexBean.banner.groupAttrList != null ){
            if (!bannerPics.isEmpty()){
                bannerPics.clear();
            }
            for (int i=0; i< homeIndexBean.banner.groupAttrList.size(); i++){
                bannerPics.add(homeIndexBean.banner.groupAttrList.get(i).imgPath);
            }
            bannerHelper.setPicList(bannerPics);
            bannerHelper.notifyDataSetChanged();
            bannerHelper.setLoop(true);
        }else {
            if (!bannerPics.isEmpty()){
                bannerPics.clear();
            }
            bannerHelper.setPicList(bannerPics);
            bannerHelper.notifyDataSetChanged();
        }
    }

    // tab
    private void refreshTab() {
        // An empty list replaces the tabs when the payload has none, so tabs from an earlier city
        // do not stay on screen.
        if (homeIndexBean != null && homeIndexBean.tabList != null && homeIndexBean.tabList.groupAttrList != null ){
           tabAdapter.setData(homeIndexBean.tabList.groupAttrList);
        }else {
            tabAdapter.setData(new ArrayList<>());
        }
    }

    // 房源栏目
    private void refreshHouseInfo(View view, HomeIndexBean.HouseIntr intr, int position) {
        TextView houseIntrTextView = (TextView) view.findViewById(R.id.houseIntrTextView);
        TextView houseIntrTextViewjump = (TextView) view.findViewById(R.id.houseIntrTextViewjump);
        ImageView homefurnishingImagOne = (ImageView) view.findViewById(R.id.homefurnishingImagOne);
        ImageView homefurnishingImagTwo = (ImageView) view.findViewById(R.id.homefurnishingImagTwo);
        ImageView homefurnishingImagThree = (ImageView) view.findViewById(R.id.homefurnishingImagThree);
        ImageView homefurnishingImagFour = (ImageView) view.findViewById(R.id.homefurnishingImagFour);
        if (position == 1){
            houseIntrTextViewjump.setText("我要卖房");
            houseIntrTextViewjump.setVisibility(View.VISIBLE);
            houseIntrTextViewjump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Publishing requires user info with a non-null user id. Otherwise
                    // LoginActivity opens with a "Class" extra and a login toast is shown.
                    if (AppContext.getInstance().getUserInfo() != null && AppContext.getInstance().getUserInfo().getUserId() != null){
                        UmsAgent.onEvent(getActivity(), "JJ_XQ_AN_0033");
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PublishHouseSecondActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("Class", LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else if (position == 2){
            houseIntrTextViewjump.setText("我要出租");
            houseIntrTextViewjump.setVisibility(View.VISIBLE);
            houseIntrTextViewjump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //是否登录,已登录可发布房源
                    if (AppContext.getInstance().getUserInfo() !=null && AppContext.getInstance().getUserInfo().getUserId() !=null){
                        UmsAgent.onEvent(getActivity(), "JJ_XQ_AN_0034");
                      Intent  intent2 = new Intent();
                        intent2.setClass(getActivity(),
                                PublishHouseRentActivity.class);
                        startActivity(intent2);

                    }else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("Class", PublishHouseRentActivity.class);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }else {
            houseIntrTextViewjump.setVisibility(View.GONE);
        }
        View homefurnishingMore = view.findViewById(R.id.homefurnishingMore);
        // The more link jumps with type 28, 29 or 30 for positions 0, 1 or 2, and falls back to
        // 28. Only positions 0 and 1 log an event, and nothing happens when intr or its item list
        // is null.
        homefurnishingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(intr != null && intr.groupAttrList != null){
                    int type;
                    if (position == 0) {
                        type = 28;
                        UmsAgent.onEvent(getActivity(), "A_SY_XFGC_1_01");
                    } else if (position == 1) {
                        type = 29;
                        UmsAgent.onEvent(getActivity(), "A_SY_EFGC_1_01");
                    } else if(position == 2) {
                        type = 30;
                    } else {
                        type = 28;
                    }
                    JumpFowardsUtils.jump(getActivity(), type, "");
                }
            }
        });
        // One HouseClick per refresh is shared by the four images. Each image's tag, 0 to 3, is
        // the index of the item it displays, and HouseClick reads that tag back to pick the jump
        // target.
        HouseClick click = new HouseClick();
        click.setHomeIntr(intr);
        click.setPosition(position);
        homefurnishingImagOne.setOnClickListener(click);
        homefurnishingImagOne.setTag(0);
        homefurnishingImagTwo.setOnClickListener(click);
        homefurnishingImagTwo.setTag(1);
        homefurnishingImagThree.setOnClickListener(click);
        homefurnishingImagThree.setTag(2);
        homefurnishingImagFour.setOnClickListener(click);
        homefurnishingImagFour.setTag(3);

        // The title changes only for a non-empty group name, so an earlier title remains
        // otherwise.
        if (intr != null && !TextUtils.isEmpty(intr.groupName)){
            houseIntrTextView.setText(intr.groupName);
        }

        // With an item list, images 0 to 2 are loaded and the fourth appears only when a fourth
        // item exists. A three-item list, for example, shows three images with the fourth GONE.
        // Without intr or its list the whole child view is hidden.
        if (intr != null && intr.groupAttrList != null){
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    intr.groupAttrList.get(0).imgPath, homefurnishingImagOne);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    intr.groupAttrList.get(1).imgPath, homefurnishingImagTwo);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    intr.groupAttrList.get(2).imgPath, homefurnishingImagThree);
            if (intr.groupAttrList.size() > 3) {
                ImageLoaderManager.getInstance(getActivity()).displayImage(
                        intr.groupAttrList.get(3).imgPath, homefurnishingImagFour);
                homefurnishingImagFour.setVisibility(View.VISIBLE);
            } else {
                homefurnishingImagFour.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }
    // 取已有的房源子视图，没有则新建并加入
    private View initHouseChildView(int position){
        View view;
        if (houseLl.getChildAt(position) != null){
            view = houseLl.getChildAt(position);
        }else {
            view = View.inflate(getActivity(), R.layout.main_house_item, null);
            houseLl.addView(view);
        }
        return view;
    }
    // HouseIntr
    private void refreshHouseIntr() {
        View houseNew = initHouseChildView(0);
        View houseSecond = initHouseChildView(1);
        View houseRent = initHouseChildView(2);
        refreshHouseInfo(houseNew, homeIndexBean.houseIntr,0);
        refreshHouseInfo(houseSecond,homeIndexBean.secondHouse,1);
        refreshHouseInfo(houseRent,homeIndexBean.CZHouse,2);
        if (homeIndexBean.houseMagic != null && !TextUtils.isEmpty(homeIndexBean.houseMagic.groupName)){
            homeMagicTextView.setText(homeIndexBean.houseMagic.groupName);
        }
        if (homeIndexBean.houseElectrical != null && !TextUtils.isEmpty(homeIndexBean.houseElectrical.groupName)){
            houseElectricalTextView.setText(homeIndexBean.houseElectrical.groupName);
        }
        if (homeIndexBean.houseFurniture != null && !TextUtils.isEmpty(homeIndexBean.houseFurniture.groupName)){
            houseFurnitureTextView.setText(homeIndexBean.houseFurniture.groupName);
        }
        if (homeIndexBean.houseHeeping != null && !TextUtils.isEmpty(homeIndexBean.houseHeeping.groupName)){
            houseHeepingTextView.setText(homeIndexBean.houseHeeping.groupName);
        }
        //魔术
        if (homeIndexBean != null && homeIndexBean.houseMagic != null
                && homeIndexBean.houseMagic.groupAttrList != null ){
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseMagic.groupAttrList.get(0).imgPath, homeMaigcImgaView);
            if (homeIndexBean.houseMagic.groupAttrList.size() > 1 && !TextUtils.isEmpty(homeIndexBean.houseMagic.groupAttrList.get(1).imgPath)){
                magicAdIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance(getActivity()).displayImage(
                        homeIndexBean.houseMagic.groupAttrList.get(1).imgPath, magicAdIv);
            }else {
                magicAdIv.setVisibility(View.GONE);
            }
            homeMagicLayout.setVisibility(View.VISIBLE);
        }else {
            ImageLoaderManager.getInstance(getActivity()).displayImage("", homeMaigcImgaView);
            homeMagicLayout.setVisibility(View.GONE);
        }
        //电器
        if (homeIndexBean != null && homeIndexBean.houseElectrical != null
                && homeIndexBean.houseElectrical.groupAttrList != null ){
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseElectrical.groupAttrList.get(0).imgPath, houseElectricalImagOne);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseElectrical.groupAttrList.get(1).imgPath, houseElectricalImagTwo);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseElectrical.groupAttrList.get(2).imgPath, houseElectricalImagThree);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseElectrical.groupAttrList.get(3).imgPath, houseElectricalImagFour);
            if (homeIndexBean.houseElectrical.groupAttrList.size() > 4 && !TextUtils.isEmpty(homeIndexBean.houseElectrical.groupAttrList.get(4).imgPath)){
                ImageLoaderManager.getInstance(getActivity()).displayImage(
                        homeIndexBean.houseElectrical.groupAttrList.get(4).imgPath, houseElectricalAdIv);
                houseElectricalAdIv.setVisibility(View.VISIBLE);
            }else {
                houseElectricalAdIv.setVisibility(View.GONE);
            }
            homeElectricalLayout.setVisibility(View.VISIBLE);
        }else {
            homeElectricalLayout.setVisibility(View.GONE);
        }
        //家具
        if (homeIndexBean != null && homeIndexBean.houseFurniture != null
                && homeIndexBean.houseFurniture.groupAttrList != null ){
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseFurniture.groupAttrList.get(0).imgPath, houseFurnitureImagOne);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseFurniture.groupAttrList.get(1).imgPath, houseFurnitureImagTwo);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseFurniture.groupAttrList.get(2).imgPath, houseFurnitureImagThree);
            ImageLoaderManager.getInstance(getActivity()).displayImage(
                    homeIndexBean.houseFurniture.groupAttrList.get(3).imgPath, houseFurnitureImagFour);
            if (homeIndexBean.houseFurniture.groupAttrList.size() > 4 && !TextUtils.isEmpty(homeIndexBean.houseFurniture.groupAttrList.get(4).imgPath)){
                ImageLoaderManager.getInstance(getActivity()).displayImage(
                        homeIndexBean.houseFurniture.groupAttrList.get(4).imgPath, houseFurnitureAdIv);
                houseFurnitureAdIv.setVisibility(View.VISIBLE);
            }else {
                houseFurnitureAdIv.setVisibility(View.GONE);
            }
            homeFurnitureLayout.setVisibility(View.VISIBLE);
        }else {
            homeFurnitureLayout.setVisibility(View.GONE);
        }
        //家居
        if (homeIndexBean != null && homeIndexBean.houseHeeping != null
                && homeIndexBean.houseHeeping.groupAttrList != null ){
            houseKeeps.clear();
            if (homeIndexBean.houseHeeping.groupAttrList.size() > 4){
                for(int i=0;i<4;i++){
                    houseKeeps.add(homeIndexBean.houseHeeping.groupAttrList.get(i));
                }
                ImageLoaderManager.getInstance(getActivity()).displayImage(
                        homeIndexBean.houseHeeping.groupAttrList.get(4).imgPath, houseKeepAdIv);
                houseKeepAdIv.setVisibility(View.VISIBLE);
            }else{
                houseKeepAdIv.setVisibility(View.GONE);
                houseKeeps.addAll(homeIndexBean.houseHeeping.groupAttrList);
            }
            heepingAdapter.notifyDataSetChanged();
            homeHeepingLayout.setVisibility(View.VISIBLE);
        }else {
            homeHeepingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches taps by view id. "More" labels jump with a fixed redirect type and an empty path.
     * Item images and ads jump to the list index that refreshHouseIntr displayed in them: item 1
     * for the magic ad and item 4 for the other ads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_city_textView:
                AppContext.getInstance().intentJump(getActivity(), Pinyin_MainActivity.class);
                break;
            case R.id.search_imageView:
                UmsAgent.onEvent(getActivity(), "SY_SS_0003");//统计
                AppContext.getInstance().intentJump(getActivity(), HomefurnishingSearchOfHomeActivity.class);
                break;
                //魔术整理
            case R.id.homeMaigcMore:
                UmsAgent.onEvent(getActivity(), "JZ_SY_GW_0013");
                // The type here is a constant, not a value from the payload, so this link works
                // even before any data has loaded.
                JumpFowardsUtils.jump(getActivity(), 7, "");
                break;
            case R.id.homeMaigcImgaView:
                UmsAgent.onEvent(getActivity(), "JZ_SY_GW_0012");
                if (homeIndexBean != null && homeIndexBean.houseMagic != null
                        && homeIndexBean.houseMagic.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseMagic.groupAttrList.get(0).redirectType,
                            homeIndexBean.houseMagic.groupAttrList.get(0).redirectPath);
                }
                break;
            // Uses item 1, the one shown in magicAdIv, which refreshHouseIntr makes visible only
            // when that item exists. No event is logged for this tap.
            case R.id.magic_ad:
                if (homeIndexBean != null && homeIndexBean.houseMagic != null
                        && homeIndexBean.houseMagic.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseMagic.groupAttrList.get(1).redirectType,
                            homeIndexBean.houseMagic.groupAttrList.get(1).redirectPath,
                            homeIndexBean.houseMagic.groupAttrList.get(1).title);
                }
                break;
            case R.id.houseElectricalMore:
                UmsAgent.onEvent(getActivity(), "JD_SY_GW_0015");
                JumpFowardsUtils.jump(getActivity(), 3, "");
                break;
            // Each electrical image logs its own numbered event and jumps with the redirect data
            // and title of the item at its index.
            case R.id.houseElectricalImagOne:
                UmsAgent.onEvent(getActivity(), "JD_SY_GW_1_0014");
                if (homeIndexBean != null && homeIndexBean.houseElectrical != null && homeIndexBean.houseElectrical.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseElectrical.groupAttrList.get(0).redirectType,
                            homeIndexBean.houseElectrical.groupAttrList.get(0).redirectPath,
                            homeIndexBean.houseElectrical.groupAttrList.get(0).title);
                }
                break;
            case R.id.houseElectricalImagTwo:
                UmsAgent.onEvent(getActivity(), "JD_SY_GW_2_0014");
                if (homeIndexBean != null && homeIndexBean.houseElectrical != null && homeIndexBean.houseElectrical.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseElectrical.groupAttrList.get(1).redirectType,
                            homeIndexBean.houseElectrical.groupAttrList.get(1).redirectPath,
                            homeIndexBean.houseElectrical.groupAttrList.get(1).title);
                }
                break;
            case R.id.houseElectricalImagThree:
                UmsAgent.onEvent(getActivity(), "JD_SY_GW_3_0014");
                if (homeIndexBean != null && homeIndexBean.houseElectrical != null && homeIndexBean.houseElectrical.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseElectrical.groupAttrList.get(2).redirectType,
                            homeIndexBean.houseElectrical.groupAttrList.get(2).redirectPath,
                            homeIndexBean.houseElectrical.groupAttrList.get(2).title);
                }
                break;
            case R.id.houseElectricalImagFour:
                UmsAgent.onEvent(getActivity(), "JD_SY_GW_4_0014");
                if (homeIndexBean != null && homeIndexBean.houseElectrical != null && homeIndexBean.houseElectrical.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseElectrical.groupAttrList.get(3).redirectType,
                            homeIndexBean.houseElectrical.groupAttrList.get(3).redirectPath,
                            homeIndexBean.houseElectrical.groupAttrList.get(3).title);
                }
                break;
            case R.id.houseElectrical_ad:
                if (homeIndexBean != null && homeIndexBean.houseElectrical != null
                        && homeIndexBean.houseElectrical.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseElectrical.groupAttrList.get(4).redirectType,
                            homeIndexBean.houseElectrical.groupAttrList.get(4).redirectPath,
                            homeIndexBean.houseElectrical.groupAttrList.get(4).title);
                }
                break;
            case R.id.houseFurnitureMore:
                UmsAgent.onEvent(getActivity(), "JU_SY_GW_0017");
                JumpFowardsUtils.jump(getActivity(), 4, "");
                break;
            // The furniture images follow the electrical pattern: a per-image event, then a jump
            // with the matching item's redirect data and title.
            case R.id.houseFurnitureImagOne:
                UmsAgent.onEvent(getActivity(), "JU_SY_GW_1_0016");
                if (homeIndexBean != null && homeIndexBean.houseFurniture != null && homeIndexBean.houseFurniture.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseFurniture.groupAttrList.get(0).redirectType,
                            homeIndexBean.houseFurniture.groupAttrList.get(0).redirectPath,homeIndexBean.houseFurniture.groupAttrList.get(0).title);
                }
                break;
            case R.id.houseFurnitureImagTwo:
                UmsAgent.onEvent(getActivity(), "JU_SY_GW_2_0016");
                if (homeIndexBean != null && homeIndexBean.houseFurniture != null && homeIndexBean.houseFurniture.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseFurniture.groupAttrList.get(1).redirectType,
                            homeIndexBean.houseFurniture.groupAttrList.get(1).redirectPath,homeIndexBean.houseFurniture.groupAttrList.get(1).title);
                }
                break;
            case R.id.houseFurnitureImagThree:
                UmsAgent.onEvent(getActivity(), "JU_SY_GW_3_0016");
                if (homeIndexBean != null && homeIndexBean.houseFurniture != null && homeIndexBean.houseFurniture.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseFurniture.groupAttrList.get(2).redirectType,
                            homeIndexBean.houseFurniture.groupAttrList.get(2).redirectPath,homeIndexBean.houseFurniture.groupAttrList.get(2).title);
                }
                break;
            case R.id.houseFurnitureImagFour:
                UmsAgent.onEvent(getActivity(), "JU_SY_GW_4_0016");
                if (homeIndexBean != null && homeIndexBean.houseFurniture != null && homeIndexBean.houseFurniture.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseFurniture.groupAttrList.get(3).redirectType,
                            homeIndexBean.houseFurniture.groupAttrList.get(3).redirectPath,homeIndexBean.houseFurniture.groupAttrList.get(3).title);
                }
                break;
            case R.id.houseFurniture_ad:
                if (homeIndexBean != null && homeIndexBean.houseFurniture != null
                        && homeIndexBean.houseFurniture.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseFurniture.groupAttrList.get(4).redirectType,
                            homeIndexBean.houseFurniture.groupAttrList.get(4).redirectPath,homeIndexBean.houseFurniture.groupAttrList.get(4).title);
                }
                break;
            case R.id.houseHeepingMore:
                UmsAgent.onEvent(getActivity(), "JH_SY_GW_0019");
                JumpFowardsUtils.jump(getActivity(), 6, "");
                break;
            // Uses item 4, which is displayed only when houseHeeping has more than four items.
            case R.id.houseHeeping_ad:
                if (homeIndexBean != null && homeIndexBean.houseHeeping != null
                        && homeIndexBean.houseHeeping.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseHeeping.groupAttrList.get(4).redirectType,
                            homeIndexBean.houseHeeping.groupAttrList.get(4).redirectPath,homeIndexBean.houseHeeping.groupAttrList.get(4).title);
                }
                break;
            // The URL goes into a Bundle under Constants.Tag.String_Tag, and MainH5Actvity is
            // opened with that bundle.
            case R.id.union_img:
                Bundle bundle=new Bundle();
                String url="http://m.portal.example/union.html?source=app";
                bundle.putString(Constants.Tag.String_Tag,url);
                AppContext.getInstance().intentJump(getActivity(), MainH5Actvity.class, bundle);
                break;
            // Uses the located city id, not a cityId chosen through the city picker. When no
            // location info exists, a fixed id string is passed instead.
            case R.id.iv_connect:
                UmsAgent.onEvent(getActivity(), "AN_JGJ_0001");
                if (AppContext.getInstance().getLocationInfo() != null) {
                    new GoldenManagerHelper().getManager(getActivity(), AppContext.getInstance().getLocationInfo().getCityId());
                } else {
                    new GoldenManagerHelper().getManager(getActivity(), "10002");
                }
                break;
            case R.id.homefurnishingMore:
                UmsAgent.onEvent(getActivity(), "JJ_SY_GW_0011");
                JumpFowardsUtils.jump(getActivity(), 5, "");
                break;
            case R.id.homefurnishingImagOne:
                UmsAgent.onEvent(getActivity(), "JJ_SY_GW_1_0010");
                if (homeIndexBean != null && homeIndexBean.houseIntr != null && homeIndexBean.houseIntr.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseIntr.groupAttrList.get(0).redirectType, homeIndexBean.houseIntr.groupAttrList.get(0).redirectPath);
                }
                break;
            case R.id.homefurnishingImagTwo:
                UmsAgent.onEvent(getActivity(), "JJ_SY_GW_2_0010");
                if (homeIndexBean != null && homeIndexBean.houseIntr != null && homeIndexBean.houseIntr.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseIntr.groupAttrList.get(1).redirectType, homeIndexBean.houseIntr.groupAttrList.get(1).redirectPath);
                }
                break;
            case R.id.homefurnishingImagThree:
                UmsAgent.onEvent(getActivity(), "JJ_SY_GW_3_0010");
                if (homeIndexBean != null && homeIndexBean.houseIntr != null && homeIndexBean.houseIntr.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseIntr.groupAttrList.get(2).redirectType, homeIndexBean.houseIntr.groupAttrList.get(2).redirectPath);
                }
                break;
            case R.id.homefurnishingImagFour:
                UmsAgent.onEvent(getActivity(), "JJ_SY_GW_0012");
                if (homeIndexBean != null && homeIndexBean.houseIntr != null && homeIndexBean.houseIntr.groupAttrList != null) {
                    JumpFowardsUtils.jump(getActivity(), homeIndexBean.houseIntr.groupAttrList.get(3).redirectType,
                            homeIndexBean.houseIntr.groupAttrList.get(3).redirectPath);
                }
                break;
        }
    }

    /**
     * Registers the page name with UsinglogManager before the base resume logic runs.
     */
    @Override
    public void onResume() {
        UsinglogManager.setActivityName("示例网首页");
        super.onResume();
    }

    /*
     * 埋点统计，变量组成：首页_栏目    首页_底纹    首页_标记
    */
    private void combubCount (int type ,int poi) {
        switch (type) {
            case 0:
                if (poi == 0) {
                    UmsAgent.onEvent(getActivity(), "A_SY_XFGC_2_01");
                } else if (poi == 1) {
                    UmsAgent.onEvent(getActivity(), "A_SY_XFGC_2_02");
                } else if (poi == 2) {
                    UmsAgent.onEvent(getActivity(), "A_SY_XFGC_2_03");
                } else if (poi == 3) {
                    UmsAgent.onEvent(getActivity(), "A_SY_XFGC_3_01");
                }
                break;
            case 1:
                if (poi == 0) {
                    UmsAgent.onEvent(getActivity(), "A_SY_EFGC_2_01");
                } else if (poi == 1) {
                    UmsAgent.onEvent(getActivity(), "A_SY_EFGC_2_02");
                } else if (poi == 2) {
                    UmsAgent.onEvent(getActivity(), "A_SY_EFGC_2_03");
                } else if (poi == 3) {
                    UmsAgent.onEvent(getActivity(), "A_SY_EFGC_3_01");
                }
                break;
        }

    }

    /**
     * Shared click handler for the four images in one housing child. It holds the section data and
     * position that refreshHouseInfo set at the last refresh, not the current homeIndexBean.
     */
    final class HouseClick implements View.OnClickListener {
        /**
         * Section index 0, 1 or 2, which is passed to combubCount as the type.
         */
        int position;
        /**
         * The section whose items are the jump targets. It may be null when the payload lacks that
         * section.
         */
        HomeIndexBean.HouseIntr intr;
        public HouseClick(){

        }
        public void setPosition(int position) {
            this.position = position;
        }
        public void setHomeIntr(HomeIndexBean.HouseIntr intr) {
            this.intr = intr;
        }
        @Override
        public void onClick(View v) {
            // The tag must be the Integer index set in refreshHouseInfo. The event is logged
            // before the data check, so it is sent even when there is nothing to jump to.
            int n = (int) v.getTag();
            combubCount(position,n);
            if(intr!=null && intr.groupAttrList != null) {
                JumpFowardsUtils.jump(getActivity(), intr.groupAttrList.get(n).redirectType,
                        intr.groupAttrList.get(n).redirectPath);
            }
        }
    }

}
