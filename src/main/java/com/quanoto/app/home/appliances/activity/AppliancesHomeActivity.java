/*
 * Shows the appliances or furniture home page, chosen by the Int_Tag extra (1 or 2). The page has
 * a title bar with a cart badge, category, search and contact buttons, and a pull-to-refresh list
 * whose header holds an auto-scrolling banner. initViewsAndEvents builds the views, picks the city
 * id and request url, and asks for the cart count. loadData fetches one JSON object, rebuilds the
 * banner through initViewPager and passes three or four section blocks to HomeAdapter. A pull-down
 * sets isRefresh so that the next result replaces the adapter data instead of appending to it.
 */
package com.quanoto.app.home.appliances.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.HomeAdapter;
import com.quanoto.app.home.appliances.bean.HomeBean;
import com.quanoto.app.home.appliances.bean.HomeData;
import com.quanoto.app.home.appliances.bean.HomeInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.utils.GoldenManagerHelper;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.JumpFowardsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.adviewpager.AdViewPager;
import com.quanoto.app.home.view.adviewpager.ScaleImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppliancesHomeActivity extends ContainsListViewActivity {
    @Bind(R.id.pullListView)
    PullToRefreshListView mListView;

    @Bind(R.id.titleView)
    SimpleCommomTitleView titleView;

    @Bind(R.id.img_type)
    ImageView mType;

    @Bind(R.id.search)
    EditText mSearch;

    @Bind(R.id.iv_connect)
    ImageView mConnect;

    //增加轮播图
    FrameLayout container;
    /**
     * This stays null until the first banner with at least one image is built; loadData, onResume
     * and onPause check it before use.
     */
    AdViewPager vp;
    /**
     * This is the inflated banner layout. It is handed to HomeAdapter, and its container holds the
     * current AdViewPager views.
     */
    View viewPager;


    HomeAdapter mAdapter;
    CustomProgressDialog mDialog;

    ImageLoaderManager imageLoaderManager;

    //存放数据的容器
    List<HomeData> mList = new ArrayList<>();

    //家居传过来的值 或者家电 1 is appliances, 2 is furniture
    int type;

    /**
     * pullDown sets this, and the next successful load that has all three required sections clears
     * it.
     */
    boolean isRefresh = false;

    String cityId;

    String url;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_home_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {

        // The cart count request is asynchronous; until it answers, the badge stays hidden by the
        // setCartNumVisible call further down.
        setCartSize();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // With extras but no Int_Tag key, type becomes 1. With no extras at all it keeps the
            // field default 0, and neither title/url branch below applies.
            type = b.getInt(Constants.Tag.Int_Tag, 1);
        }


        //加载框
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();

        setListView(mListView);
        //设置模式
        changeMode(PullToRefreshBase.Mode.PULL_FROM_START);

        titleView.showOrHideView(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        titleView.setCartNumberSize(10);
        titleView.setLineVisible(View.VISIBLE);
        titleView.setCartNumVisible(View.GONE);


        //首页的轮播图的布局
        viewPager = getLayoutInflater().inflate(R.layout.appliances_container_autoscroll_viewpager, null);
        //轮播图的
        container = (FrameLayout) viewPager.findViewById(R.id.container);
        //图片管理器
        imageLoaderManager = ImageLoaderManager.getInstance(mContext);
        //首页的adapter
        mAdapter = new HomeAdapter(mContext, viewPager, type);
        //listView
        mListView.setAdapter(mAdapter);

        // The city id comes from the stored location when there is one; otherwise the fixed id
        // "10002" is used, as in the contact button below.
        if(AppContext.getInstance().getLocationInfo() != null){
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        }else{
            cityId = "10002";
        }

        // type selects the analytics event, the title and the url path. Type 1 requests
        // APPLIANCE_HOME + "APPLIANCES/" + cityId and type 2 requests the "FURNITURE/" path; any
        // other value sets neither title nor url.
        if (type == 1) {//电器的的头部
            UmsAgent.onEvent(this, "JD_SY_PV_0001");
            UsinglogManager.setActivityName("示例商城家具频道页");
            titleView.setTitle(getString(R.string.appliances_appliance));
            url = InterfaceMethod.APPLIANCE_HOME + "APPLIANCES/" + cityId;

        } else if (type == 2) {//家居的头部
            UmsAgent.onEvent(this, "JU_SY_PV_0001");
            UsinglogManager.setActivityName("示例商城家电频道页");
            titleView.setTitle(getString(R.string.appliances_furniture));
            url = InterfaceMethod.APPLIANCE_HOME + "FURNITURE/" + cityId;

        }
        titleView.setTitleCartViewClickListener(new SimpleCommomTitleView.TitleCartViewClickListener() {
            @Override
            public void clickCartView() {
                mContext.startActivity(new Intent(mContext, ShoppingCartActivity.class));
            }
        });

        //进入品类
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt(Constants.Tag.Int_Tag, type);
                AppContext.getInstance().intentJump(mContext, AppliancesTypeActivity.class, b);
            }
        });

        //进入搜索
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgent.onEvent(mContext, "SY_SS_0003");
                // The search screen gets its own type code: home type 1 sends 2 and home type 2
                // sends 4.
                if (type == 1) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 2));
                } else if (type == 2) {
                    mContext.startActivity(new Intent(mContext, HomefurnishingSearchOfHomeActivity.class).putExtra("type", 4));
                }
            }
        });

        //联系管家
        mConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgent.onEvent(mContext,"AN_JGJ_0001");
                if (AppContext.getInstance().getLocationInfo() != null) {
                    new GoldenManagerHelper().getManager(mContext, AppContext.getInstance().getLocationInfo().getCityId());
                }else{
                    new GoldenManagerHelper().getManager(mContext,"10002");

                }

            }
        });

    }

    private void setCartSize() {
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A non-numeric reply throws here and the exception is swallowed, leaving the
                    // badge as it was; a count below 1 hides the badge.
                    int count = Integer.parseInt(responseString);
                    titleView.setCartNumber(responseString);
                    if (count < 1) {
                        titleView.setCartNumVisible(View.GONE);
                    } else {
                        titleView.setCartNumVisible(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    //加载数据
    @Override
    protected void loadData() {

        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mDialog.dismiss();

                // loadDataFinished is called before parsing, so it runs even if parsing then
                // throws.
                loadDataFinished();

                try {
                    HomeBean bean = ParserUtils.parser(response.toString(), HomeBean.class);

                    //清空viewPager
                    if (vp != null) {
                        container.removeAllViews();
                    }

                    //增加轮播图
                    if (bean.banner != null)
                        initViewPager(bean.banner.groupAttrList);

                    //下滑的三种布局的item对应的事件
                    if (bean.limitBuy != null && bean.popularIntr != null && bean.recentActive != null) {
                        //清空数据
                        mList.clear();
                        mList.add(bean.limitBuy);
                        mList.add(bean.popularIntr);

                        // The order is limitBuy, popularIntr, then hotBrand or, if that is null,
                        // productAd, then recentActive. For example, no hotBrand but a productAd
                        // gives four entries, and neither gives three.
                        if (bean.hotBrand != null)
                            mList.add(bean.hotBrand);
                        else if (bean.productAd != null)
                            mList.add(bean.productAd);

                        mList.add(bean.recentActive);


                        // A pull-down refresh clears the adapter first; otherwise the sections are
                        // appended to what the adapter already holds.
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        isRefresh = false;
                        mAdapter.addData(mList);
                    }


                } catch (Exception e) {
                    // Any parse or view error is only logged, and the page keeps its previous
                    // content.
                    LogUtils.i(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                loadDataFinished();
                // A JSON error body is shown through ErrorMessageUtils; with no body, a plain
                // not-connected toast appears.
                if (errorResponse != null) {
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                } else {
                    Toast.makeText(mContext, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //初始化轮播图
    private void initViewPager(final List<HomeInfo> homeInfos) {
        // homeInfos must not be null. An empty list builds nothing, so after the clearing in
        // loadData the header shows no banner.
        if (homeInfos.size() == 0) {
            return;
        }

        final ScaleImageView[] views = new ScaleImageView[homeInfos.size()];
        for (int i = 0; i < homeInfos.size(); i++) {
            views[i] = new ScaleImageView(mContext);
            views[i].setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoaderManager.displayImage(homeInfos.get(i).imgPath, views[i]);
            // The index is stored as the view's tag so the click handler can look up the matching
            // HomeInfo; the tag is read back as an Integer.
            views[i].setTag(i);

            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int poi = (Integer) view.getTag();
                    JumpFowardsUtils.jump(mContext, homeInfos.get(poi).redirectType, homeInfos.get(poi).redirectPath, homeInfos.get(poi).title);

                    // The analytics event is sent after the jump and uses the same position.
                    cobubBannerCounting(poi);
                }
            });
        }
        //广告轮播图
        vp = new AdViewPager(mContext, views, null);
        vp.setAutoScroll(true);
        vp.setAutoScrollTime(5000);
        // Dots are hidden when there is a single image, since there is nothing to page between.
        if (homeInfos.size() == 1) {
            vp.setShowDots(false);
        } else {
            vp.setShowDots(true);
        }
        vp.setDotsBackRes(R.drawable.dot_white_gray_selecter);
        vp.init();
        container.addView(vp.getAdvs_views());
        // The banner sits inside the adapter's header layout, so the adapter is notified after the
        // new views are added.
        mAdapter.notifyDataSetChanged();
    }


    //事件监听
    @Override
    public void eventListener(EventBusCenter eventCenter) {
        // This uses the synchronous getCartCount overload. The badge is shown first and then
        // hidden again when the count is below 1.
        if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart) {
            titleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
            titleView.setCartNumVisible(View.VISIBLE);
            if (ShoppingCartUtil.getCartCount() < 1) {
                titleView.setCartNumVisible(View.GONE);
            }
        }
    }

    @Override
    protected void pullDown() {

        // isRefresh must be set before loadData so that the success callback clears the old
        // sections.
        isRefresh = true;

        //重新加载数据
        loadData();
    }

    @Override
    protected void pullUp() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner onResume and onPause follow the activity's lifecycle; before any banner exists,
        // vp is null and nothing is forwarded.
        if (vp != null) {
            vp.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (vp != null) {
            vp.onPause();
        }
    }

    @Override
    public void onDestroy() {
       // The exit event depends on type: type 1 sends one event id, and every other type sends the
       // furniture id with an extra argument of 1.
       if(type == 1){
           UmsAgent.onEvent(this,"JD_SY_RC_0002");
       }else{
           UmsAgent.onEvent(this,"JU_SY_RC_0002",1);
       }

        //反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Maps banner positions 0 to 4 onto one analytics event each; positions from 5 on, and types
     * other than 1 or 2, send nothing.
     */
    private void cobubBannerCounting(int poi) {
        if (type == 1) {
            switch (poi) {
                case 0:
                    UmsAgent.onEvent(this, "JD_SY_BN_1_0003");
                    break;
                case 1:
                    UmsAgent.onEvent(this, "JD_SY_BN_2_0003");
                    break;
                case 2:
                    UmsAgent.onEvent(this, "JD_SY_BN_3_0003");
                    break;
                case 3:
                    UmsAgent.onEvent(this, "JD_SY_BN_4_0003");
                    break;
                case 4:
                    UmsAgent.onEvent(this, "JD_SY_BN_5_0003");
                    break;
            }
        } else if (type == 2) {
            switch (poi) {
                case 0:
                    UmsAgent.onEvent(this, "JD_SY_BN_1_0003");
                    break;
                case 1:
                    UmsAgent.onEvent(this, "JD_SY_BN_2_0003");
                    break;
                case 2:
                    UmsAgent.onEvent(this, "JD_SY_BN_3_0003");
                    break;
                case 3:
                    UmsAgent.onEvent(this, "JD_SY_BN_4_0003");
                    break;
                case 4:
                    UmsAgent.onEvent(this, "JD_SY_BN_5_0003");
                    break;
            }
        }


    }
}
