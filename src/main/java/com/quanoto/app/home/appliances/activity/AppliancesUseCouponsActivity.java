/*
 * Shows a paged product list for one coupon category, fetched over HTTP. It is displayed either as
 * a pull-to-refresh list or as a grid inside a pull-to-refresh scroll view, and both share one
 * GoodsListAdapter. Sort tabs, a right-hand filter drawer and a keyword returned from the search
 * screen set view selection state, which splitParams turns into query parameters. Reloads go
 * through initial, which resets currentPage to 1 before downLoadInfo, while pull-up gestures
 * advance the page first. The response handler clears the adapter only on page 1, and every
 * outcome, offline included, closes the loading dialog and both refresh indicators.
 */
package com.quanoto.app.home.appliances.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.appliances.adapter.GoodsFilterAdapter;
import com.quanoto.app.home.appliances.adapter.GoodsListAdapter;
import com.quanoto.app.home.appliances.bean.GoodsFilterInfo;
import com.quanoto.app.home.appliances.bean.GoodsInfo;
import com.quanoto.app.home.appliances.bean.GoodsInnerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoGridView;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 家电商品列表
 */
public class AppliancesUseCouponsActivity extends ContainsGridViewActivity implements PullScrollViewMonitor.PullScrollViewListener {

    @Bind(R.id.tv_appliances_tab_comprehensive)
    TextView mTabView;

    @Bind(R.id.tv_appliances_tab_sales)
    TextView mSales;

    @Bind(R.id.tv_appliances_tab_price)
    TextView mPrice;

    @Bind(R.id.tv_appliances_tab_filter)
    TextView mFilter;

    @Bind(R.id.titleView)
    SimpleCommomTitleView mTitleView;

    @Bind(R.id.drawView)
    DrawerLayout mDrawView;

    @Bind(R.id.frame_comprehensive)
    FrameLayout frameComprehensive;

    @Bind(R.id.frame_sales)
    FrameLayout frameSales;

    @Bind(R.id.frame_price)
    FrameLayout framePrice;

    @Bind(R.id.pullScrollView)
    PullScrollViewMonitor mPullScrollView;

    @Bind(R.id.gridView)
    AutoGridView mGridView;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.iv_close)
    ImageView mClose;

    @Bind(R.id.tv_stock)
    TextView mStock;

    @Bind(R.id.tv_mailing_free)
    TextView mMailingFree;

    @Bind(R.id.tv_clear)
    TextView mClear;

    @Bind(R.id.tv_sure)
    TextView mSure;

    @Bind(R.id.price_down)
    ImageView priceDown;

    @Bind(R.id.price_up)
    ImageView priceUp;

    @Bind(R.id.lv_listview)
    PullToRefreshListView lv_listview;

    @Bind(R.id.tv_filter_name)
    TextView filterTitle;
    List<GoodsInnerInfo> good_cache = new ArrayList<GoodsInnerInfo>();
    /**
     * Search category. 1 and 2 are translated for the search screen, and onActivityResult may
     * overwrite it with whatever number the search screen returns, or 0 when that value does not
     * parse.
     */
    int type = 1;
    GoodsFilterAdapter goodsFilterAdapter;
    /**
     * One-based page index sent as "page". It is raised before a pull-up request and rolled back
     * when offline.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Bind(R.id.iv_up)
    ImageView iv_up;

    @Bind(R.id.emptyView)
    View tv_empty;

    @Bind(R.id.center_search)
    EditText mEditext;

    @Bind(R.id.gridHeader)
    FrameLayout mGridHeader;

    CustomProgressDialog mDialog;

    private Boolean onceLoad = false;//原始分类只加载一次key
    private String showClass = "";
    private String mKeyWord;//搜索词
    private String mViewMode;//视图
    private GoodsListAdapter mAdapter;
    private int mScreenHeight;
    private Context mContext;
    /**
     * Null until the price tab is first chosen. splitParams reads it only while the price tab is
     * selected, and selecting that tab sets it to true first.
     */
    private Boolean isAsc;
    private GoodsInfo goodsbean;
    /**
     * Sent as the last path segment of the request URL. "4" is kept only when the activity starts
     * with no extras at all, and a search result can replace it with its catId.
     */
    private String mCouponId = "4";
    private TextView mListNotice;
    private TextView mGridNotice;
    private View mNoticeListView;
    private View mNoticeGridView;

    /**
     * Filter options read by splitParams: only entries whose isShow is "0" contribute to the ev
     * parameter. clearFilterState empties it.
     */
    private List<GoodsFilterInfo> goods = new ArrayList<GoodsFilterInfo>();
    private List<GoodsFilterInfo> filterInfoslist = new ArrayList<GoodsFilterInfo>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_type_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, and eventListener handles what arrives.
        EventBus.getDefault().register(this);
        // The banner layout is inflated twice because a view can have only one parent. One copy
        // becomes the list header and the other goes into the grid's header frame.
        mNoticeListView = LayoutInflater.from(this).inflate(R.layout.appliances_list_notices, null);
        mListNotice = (TextView) mNoticeListView.findViewById(R.id.tv_all_number_notices);

        mNoticeGridView = LayoutInflater.from(this).inflate(R.layout.appliances_list_notices, null);
        mGridNotice = (TextView) mNoticeGridView.findViewById(R.id.tv_all_number_notices);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        //接受传值
        Bundle extras = getIntent().getExtras();
        // Without extras the defaults stand: coupon id "4", no keyword and no view mode. With
        // extras, viewmode falls back to "1", and showClass starts out equal to the coupon id.
        if (extras != null) {
            mCouponId = extras.getString(Constants.Tag.String_Tag);
            mKeyWord = extras.getString("keyword");
            mViewMode = extras.getString("viewmode", "1");
            showClass = mCouponId;
        }
        // downLoadInfo dismisses this dialog on success, on failure and on the offline path. Each
        // show therefore needs a request after it.
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();
        mScreenHeight = UIUtil.getScreenHeight(this);
        //初始化pullScrollView
        lv_listview.addHeader(mNoticeListView);
        mGridHeader.addView(mNoticeGridView);
        mAdapter = new GoodsListAdapter(mContext);
        mGridView.setAdapter(mAdapter);
        lv_listview.setAdapter(mAdapter);
        // A transparent colour drawable as selector removes the pressed highlight on grid cells.
        mGridView.setSelector(new ColorDrawable(0));
        mPullScrollView.setScrollingWhileRefreshingEnabled(true);
        //初始化搜搜内容
        mEditext.setHint("商品名称/品牌");
        //初始化视图
        if (!TextUtils.isEmpty(mViewMode)) {
            if (mViewMode.equals("1")) {
                mAdapter.setmCurrentMode(1);
            } else {
                mAdapter.setmCurrentMode(2);
            }
        }
        //初始化TAB
        mTabView.setSelected(true);
        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
        mFilter.setVisibility(View.GONE);
        //初始化筛选
        goodsFilterAdapter = new GoodsFilterAdapter(mContext);
        listView.setAdapter(goodsFilterAdapter);
        mTitleView.setLineVisible(0);
        //listener
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {//视图
                // Flips the adapter between modes 1 and 2, then swaps the visible container and
                // the title icon.
                mAdapter.setmCurrentMode(mAdapter.getmCurrentMode() == 1 ? 2 : 1);
                ChangeListOrGridMode();
                UmsAgent.onEvent(mContext, "A_BP_LB_AN_2_0002");
            }
        });
        mTitleView.setTitleSeaechViewClickListener(new SimpleCommomTitleView.TitleSearchViewClickListener() {
            // Maps this screen's type 1 to search type 2 and type 2 to 4, and any other value
            // sends no type. onActivityResult reacts to result code 11 whatever the request code
            // was.
            @Override
            public void clickSearchView() {
                //bundle
                Bundle bundle = new Bundle();
                //类别
                if (type == 1) bundle.putInt("type", 2);
                else if (type == 2) bundle.putInt("type", 4);
                //跳转到搜索列表页
                Intent intent = new Intent(AppliancesUseCouponsActivity.this, HomefurnishingSearchOfHomeActivity.class);
                intent.putExtras(bundle);
                //startActivity
                startActivityForResult(intent, 11);
                //ums
                UmsAgent.onEvent(mContext, "A_BP_LB_AN_1_0001");
            }
        });

        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page, on the grid's scroll view. initListView gives the list the same behaviour.
        mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullScrollView.setScrollViewListener(this);
        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initial();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //每次上啦加载 page加载
                currentPage++;
                downLoadInfo();
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to the grid itself, because its banner sits in mGridHeader,
                // so position indexes the adapter directly.
                GoodsInfo.data mGoodsInfo = (GoodsInfo.data) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag_SkuId, mGoodsInfo.skuId + "");
                bundle.putString(Constants.Tag.String_Tag_GroupId, mGoodsInfo.id + "");
                mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtras(bundle));
            }
        });
        initListView();
        //listview  or gridview
        ChangeListOrGridMode();
        // The in-stock chip starts selected. It and the mail-free chip are toggled in
        // mClickListener and reset by clearFilterState.
        mStock.setSelected(true);
        mStock.setTextColor(getResources().getColor(R.color.white));
        mStock.setBackgroundResource(R.drawable.orang_rounded_shape);
        UsinglogManager.setActivityName("A_BP_LB");
        UmsAgent.onEvent(mContext, "A_BP_LB_PAGE_0001");
        setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));
        setNetViewGroupGone();
    }

    @Override
    protected void loadData() {
        // 1)调用接口数据
        mTitleView.showOrHideView(0, View.GONE, 0, View.GONE, View.GONE, View.GONE, View.GONE);

        mTitleView.setTitle(getString(R.string.appliances_coupons_goods));
        //listener
        framePrice.setOnClickListener(mClickListener);
        frameSales.setOnClickListener(mClickListener);
        frameComprehensive.setOnClickListener(mClickListener);
        mFilter.setOnClickListener(mClickListener);
        iv_up.setOnClickListener(mClickListener);
        mClose.setOnClickListener(mClickListener);
        mStock.setOnClickListener(mClickListener);
        mMailingFree.setOnClickListener(mClickListener);
        mClear.setOnClickListener(mClickListener);
        mSure.setOnClickListener(mClickListener);
        filterTitle.setOnClickListener(mClickListener);
        //下载信息
        downLoadInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying code 11 is handled. keyword and catId keep their current values when
        // the result lacks them. Nothing reloads unless the keyword is non-empty and the type
        // string is non-empty. In that case type takes the parsed number, or 0 if parsing fails,
        // and the list restarts at page 1 whether or not type changed.
        if (data != null && resultCode == 11) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                mKeyWord = extras.getString("keyword", mKeyWord);
                mCouponId = extras.getString("catId", mCouponId);
                if (!TextUtils.isEmpty(mKeyWord)) {
                    String type_string = extras.getString("type", type + "");
                    int type_int = 0;
                    if (!TextUtils.isEmpty(type_string)) {
                        try {
                            type_int = Integer.parseInt(type_string);
                        } catch (Exception e) {
                        }
                        if (type != type_int) {
                            type = type_int;
                            currentPage = 1;
                            downLoadInfo();
                        } else {
                            currentPage = 1;
                            downLoadInfo();
                        }
                    }
                }
            }
        }
    }

    /**
     * list grid mode
     */
    private void ChangeListOrGridMode() {
        // Mode 1 shows the list and puts the grid icon on the title button to offer the switch;
        // mode 2 does the reverse. When offline with an empty adapter the containers are left as
        // they are, so an offline or empty state already on screen stays visible.
        if (mAdapter.getmCurrentMode() == 1) {
            mTitleView.setrightIconResource(R.mipmap.icon_goods_gridview);
            if (NetUtil.isNetworkConnected(this) || mAdapter.getCount() != 0) {
                lv_listview.setVisibility(View.VISIBLE);
                mPullScrollView.setVisibility(View.GONE);
            }
        } else {
            mTitleView.setrightIconResource(R.mipmap.icon_goods_listview);
            if (NetUtil.isNetworkConnected(this) || mAdapter.getCount() != 0) {
                lv_listview.setVisibility(View.GONE);
                mPullScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListView() {

        // Over-scroll on the list is turned off. BOTH gives it the same pull-down reload and
        // pull-up paging as the scroll view.
        lv_listview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_listview.setPullToRefreshOverScrollEnabled(false);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is ignored, and every other position is shifted back by two before
                // the adapter lookup. The code therefore expects two rows ahead of the first
                // product, one of them the notice banner added as header. Tapping position 2, for
                // example, opens adapter item 0.
                if (position != 1) {
                    GoodsInfo.data mInfo = (GoodsInfo.data) mAdapter.getItem(position - 2);
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Tag.String_Tag_SkuId, mInfo.skuId + "");
                    bundle.putString(Constants.Tag.String_Tag_GroupId, mInfo.id + "");
                    AppContext.getInstance().intentJump(AppliancesUseCouponsActivity.this, ProductDetailsActivity.class, bundle);
                }
            }
        });

        lv_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initial();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上啦加载 page加载
                currentPage++;
                downLoadInfo();
            }
        });

        lv_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the back-to-top button once the first visible row index passes twice the
                // number of visible rows. With 5 rows on screen it appears from index 11 onward.
                if (firstVisibleItem > visibleItemCount * 2)
                    iv_up.setVisibility(View.VISIBLE);
                else
                    iv_up.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化连接
     */
    private void downLoadInfo() {
        // When offline, the dialog and the refresh indicators are still cleared. Without this, a
        // pull gesture would spin forever. A page raised by a pull-up is rolled back.
        if (!isNetAlive(mPullScrollView, lv_listview)) {
            if (currentPage > 1) {
                currentPage--;
            }
            mDialog.dismiss();
            loadDataComplete();
            return;
        }

        RequestParams params = new RequestParams();
        //拼方法
        splitParams(params);
        // The category is read from mCouponId at call time, so a catId returned from search
        // changes every later request.
        String url = InterfaceMethod.APPLIANCE_COUPONS_CLASSIFICATION + mCouponId;

        HttpUtil.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mDialog.dismiss();
                loadDataComplete();
                netStateSuccess(mPullScrollView, lv_listview);
                if (response != null) {
                    goodsbean = ParserUtils.parser(response.toString(), GoodsInfo.class);
                    // Only the first successful response of a keyword search replaces showClass
                    // with the server's showclass. Later pages and reloads keep that value.
                    if (!TextUtils.isEmpty(mKeyWord) && !onceLoad) {//保持原始分类
                        showClass = goodsbean.showclass;
                        onceLoad = true;
                    }
                    if (goodsbean.data != null && goodsbean.data.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        ChangeListOrGridMode();
                        // Page 1 clears the adapter first, so a reload replaces the items. Later
                        // pages go to setData without clearing, together with the response's
                        // busiType.
                        if (currentPage == 1) {
                            mAdapter.clearData();
                        }
                        // Both banners show the server's totalCount for the whole result, not the
                        // number of items loaded so far.
                        mGridNotice.setText("共找出" + goodsbean.totalCount + "条符合条件的商品");
                        mListNotice.setText("共找出" + goodsbean.totalCount + "条符合条件的商品");
                        mAdapter.setData(goodsbean.data, goodsbean.busiType);
                    } else {
                        //清空数据
                        if (currentPage == 1) {
                            // An empty first page hides both containers and shows the empty view.
                            // An empty later page means the end was reached, so only a toast
                            // appears and the current container is restored.
                            lv_listview.setVisibility(View.GONE);
                            mPullScrollView.setVisibility(View.GONE);

                            tv_empty.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showToast(mContext, "已加载完全部数据~");
                            tv_empty.setVisibility(View.GONE);
                            ChangeListOrGridMode();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                mDialog.dismiss();
                loadDataComplete();
                netStateFail(2, mPullScrollView, lv_listview);
                // The toast appears only when the server sent a JSON error body. Otherwise only
                // the dialog and the indicators are cleared.
                if (errorResponse != null) {
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Non-JSON failures are routed into the JSON overload with a null body, so both
                // kinds share one cleanup path.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * 拼装请求参数
     *
     * @param params
     */
    private void splitParams(RequestParams params) {
        // page and pageSize are sent on every request, and pageSize is fixed at 10.
        params.add("page", currentPage + "");
        params.add("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(mKeyWord)) {
            // Removing before putting keeps a single keyword value in the parameters.
            params.remove("keyword");
            params.put("keyword", mKeyWord);
        }
        //综合
        if (!mTabView.isSelected()) {
            //销量
            if (mSales.isSelected()) {
                // Sort codes sent: 0 for comprehensive, 1 for sales, 3 for price ascending and 2
                // for price descending. The tab handlers keep exactly one tab selected, so one
                // sort value is sent.
                params.add("sort", "1");
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0004");
            }
            //价格
            if (mPrice.isSelected()) {
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0005");
                if (isAsc) params.add("sort", "3");
                else params.add("sort", "2");
            }
        } else {//综合
            params.add("sort", "0");
            UmsAgent.onEvent(this, "A_BP_LB_AN_3_0003");
        }
        //:筛选页
        if (mFilter.isSelected()) {
            //免邮
            if (mMailingFree.isSelected()) {
                // Filter parameters are sent only after the drawer's confirm button has marked
                // mFilter selected. Clearing deselects it, so chip state alone changes no request.
                params.add("transfee", "1");
            }
            //Properties
            StringBuffer ppBuffer = new StringBuffer();
            // Selected property names are joined with no separator added here. If the result
            // starts with a pipe, that first character is dropped, and an empty result sends no
            // ev.
            for (GoodsFilterInfo gfi : goods) {
                if (gfi.getIsShow().equals("0"))
                    ppBuffer.append(gfi.getValueName());
            }
            String properties = ppBuffer.toString();
            if (properties.startsWith("|")) {
                properties = properties.substring(1, properties.length());
            }
            if (!TextUtils.isEmpty(properties)) {
                params.add("ev", properties);
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0006");
            }
        }
    }

    /**
     * 到达指定高度
     *
     * @param view
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(View view, int x, int y, int oldx, int oldy) {
        // Shows back-to-top once the grid's scroll offset exceeds one and a half screen heights.
        // On a 1920-pixel-tall screen that means past 2880 pixels.
        if (y > 1.5 * mScreenHeight)
            iv_up.setVisibility(View.VISIBLE);
        else
            iv_up.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 综合
                case R.id.frame_comprehensive:
                    // Tapping a sort tab that is already selected does nothing. Choosing a new one
                    // resets the others' look, marks this one and reloads from page 1.
                    if (!mTabView.isSelected()) {
                        clearTabState();
                        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        mTabView.setCompoundDrawables(null, null, mDrawable, null);
                        mTabView.setSelected(true);

                        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                //销量
                case R.id.frame_sales:
                    if (!mSales.isSelected()) {
                        clearTabState();
                        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        mSales.setCompoundDrawables(null, null, mDrawable, null);
                        mSales.setSelected(true);

                        mSales.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                //价格
                case R.id.frame_price:
                    // Unlike the other tabs, price always reloads. The first tap selects ascending
                    // with the up arrow lit; each later tap swaps which arrow is lit and then
                    // inverts isAsc. So tap 1 gives sort 3, tap 2 gives sort 2, and tap 3 gives
                    // sort 3 again.
                    if (!mPrice.isSelected()) {
                        clearTabState();
                        mPrice.setSelected(true);
                        isAsc = true;
                        priceDown.setImageResource(R.mipmap.icon_drop_down_gray);
                        priceUp.setImageResource(R.mipmap.icon_drop_up_orange);
                        mPrice.setTextColor(getResources().getColor(R.color.color_ff6600));
                    } else {
                        if (isAsc) {
                            priceDown.setImageResource(R.mipmap.icon_drop_down_orange);
                            priceUp.setImageResource(R.mipmap.icon_drop_up_gray);
                        } else {
                            priceDown.setImageResource(R.mipmap.icon_drop_down_gray);
                            priceUp.setImageResource(R.mipmap.icon_drop_up_orange);
                        }
                        isAsc = !isAsc;
                    }
                    initial();
                    break;
                //筛选
                case R.id.tv_appliances_tab_filter:
                    // The drawer opens from the right edge, and iv_close closes it without
                    // applying anything.
                    mDrawView.openDrawer(Gravity.RIGHT);
                    break;
                case R.id.iv_up://置顶
                    UmsAgent.onEvent(mContext, "A_BP_LB_AN_4_0008");
                    // Scrolls whichever container is visible: the list jumps to row 0 and the
                    // grid's inner ScrollView returns to the top.
                    if (lv_listview != null && lv_listview.getVisibility() == View.VISIBLE) {
                        lv_listview.setSelection(0);
                    } else if (mPullScrollView != null && mPullScrollView.getVisibility() == View.VISIBLE) {
                        mPullScrollView.getRefreshableView().scrollTo(0, 0);
                    }
                    iv_up.setVisibility(View.GONE);
                    break;
                //筛选
                case R.id.iv_close:
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    break;
                case R.id.tv_stock://有货
                    // Chip taps only change the selected state and the look. Nothing reloads until
                    // the confirm button is pressed.
                    if (!mStock.isSelected()) {
                        mStock.setSelected(true);
                        mStock.setTextColor(getResources().getColor(R.color.white));
                        mStock.setBackgroundResource(R.drawable.orang_rounded_shape);
                    } else {
                        mStock.setSelected(false);
                        mStock.setTextColor(getResources().getColor(R.color.color_666666));
                        mStock.setBackgroundResource(R.drawable.bg_eee_stroke);
                    }
                    break;
                case R.id.tv_mailing_free://邮费
                    if (!mMailingFree.isSelected()) {
                        mMailingFree.setSelected(true);
                        mMailingFree.setTextColor(getResources().getColor(R.color.white));
                        mMailingFree.setBackgroundResource(R.drawable.orang_rounded_shape);
                    } else {
                        mMailingFree.setSelected(false);
                        mMailingFree.setTextColor(getResources().getColor(R.color.color_666666));
                        mMailingFree.setBackgroundResource(R.drawable.bg_eee_stroke);
                    }
                    break;
                case R.id.tv_clear://清楚
                    // mFilter is deselected before clearFilterState reloads, so that request
                    // carries no filter parameters.
                    mFilter.setTextColor(getResources().getColor(R.color.black));
                    mFilter.setSelected(false);
                    clearFilterState();
                    break;
                case R.id.tv_sure://确定
                    // Marks the filter active, closes the drawer and reloads page 1 using the
                    // current chip and property state.
                    mFilter.setTextColor(getResources().getColor(R.color.orange));
                    mFilter.setSelected(true);
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    initial();
                    break;
            }
        }
    };


    /**
     * 收到通知
     *
     * @param eventCenter
     */
    @Override
    public void eventListener(EventBusCenter eventCenter) {
        // Only cart refresh events are handled. A count above 99 uses text size 6, 1 to 99 uses
        // 10, and 0 or less hides the badge. For example, 150 shows small text, 5 normal text and
        // 0 no badge.
        if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart) {// 如果有刷新购物车的消息
            // 设置购物车数量
            mTitleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
            mTitleView.setCartNumVisible(View.VISIBLE);
            if (ShoppingCartUtil.getCartCount() > 99) {
                mTitleView.setCartNumberSize(6.0f);
            } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99) {
                mTitleView.setCartNumberSize(10.0f);
            } else {
                mTitleView.setCartNumVisible(View.GONE);
            }
        }
    }

    @Override
    protected void pullDown() {
        initial();
    }

    @Override
    protected void pullUp() {
        // Same paging as the pull-up listeners: the page is advanced first, and downLoadInfo rolls
        // it back when offline.
        currentPage++;
        downLoadInfo();
    }

    /**
     * 清除筛选
     */
    private void clearFilterState() {
        mMailingFree.setSelected(false);//免邮
        mMailingFree.setTextColor(getResources().getColor(R.color.color_666666));
        mMailingFree.setBackgroundResource(R.drawable.bg_eee_stroke);

        mStock.setSelected(false);//有货
        mStock.setTextColor(getResources().getColor(R.color.color_666666));
        mStock.setBackgroundResource(R.drawable.bg_eee_stroke);

        // Empties the property options so the next request sends no ev.
        goods.clear();

        initial();
    }

    /**
     * Turns all three sort tabs and both price arrows grey and deselects them. Only the three tab
     * handlers call this, and each then selects its own tab.
     */
    private void clearTabState() {
        mSales.setSelected(false);
        mPrice.setSelected(false);
        mTabView.setSelected(false);
        mTabView.setTextColor(getResources().getColor(R.color.color_666666));
        mSales.setTextColor(getResources().getColor(R.color.color_666666));
        mPrice.setTextColor(getResources().getColor(R.color.color_666666));

        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_gray);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        mSales.setCompoundDrawables(null, null, mDrawable, null);
        mTabView.setCompoundDrawables(null, null, mDrawable, null);

        priceDown.setImageResource(R.mipmap.icon_drop_down_gray);
        priceUp.setImageResource(R.mipmap.icon_drop_up_gray);
    }

    /**
     * 重新发起链接
     */
    private void initial() {
        // Shared reload path: tab changes, filter confirm and clear, pull-down and network retry
        // all reset to page 1 here.
        currentPage = 1;
        downLoadInfo();
    }

    private void loadDataComplete() {
        // Both indicators are stopped because either container may have started the request.
        if (lv_listview != null)
            lv_listview.onRefreshComplete();
        if (mPullScrollView != null)
            mPullScrollView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void refreshNet() {
        // The dialog is shown again because downLoadInfo dismisses it on every outcome.
        mDialog.show();
        initial();
    }
}
