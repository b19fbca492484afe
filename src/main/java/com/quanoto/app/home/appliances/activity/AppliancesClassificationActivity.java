/*
 * Shows a paged product list for a category or search keyword, with sorting tabs and a filter
 * drawer. A list and a grid share one adapter, and only one of them is shown at a time. Intent
 * extras set the category, business type, keyword, view mode and a preselected filter tag.
 * loadData then attaches the click handlers and starts two requests: one for products and one for
 * filter options. Tabs, the drawer, search results and pull gestures change shared state (selected
 * views, isAsc, goods, currentPage) and then call initial or downLoadInfo. splitParams turns that
 * state into request parameters, and each response refills the adapter and switches between the
 * list, the grid and the empty view.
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
import android.widget.LinearLayout;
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
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoGridView;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppliancesClassificationActivity extends ContainsGridViewActivity implements PullScrollViewMonitor.PullScrollViewListener {
    private GoodsListAdapter mAdapter;
    @Bind(R.id.tv_appliances_tab_comprehensive)
    TextView mTabView;//综合
    @Bind(R.id.tv_appliances_tab_sales)
    TextView mSales;//销量
    @Bind(R.id.tv_appliances_tab_price)
    TextView mPrice;//价格
    @Bind(R.id.tv_appliances_tab_filter)
    TextView mFilter;//筛选
    @Bind(R.id.tv_filter_name)
    TextView filterTitle;//筛选标题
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
    TextView mStock;//仅看有货
    @Bind(R.id.tv_mailing_free)
    TextView mMailingFree;//包邮
    @Bind(R.id.ll_stock)
    LinearLayout llStock;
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
    @Bind(R.id.emptyView)
    View tv_empty;
    @Bind(R.id.iv_up)
    ImageView iv_up;
    @Bind(R.id.center_search)
    EditText mEditext;
    @Bind(R.id.gridHeader)
    FrameLayout mGridHeader;
    String gcidFromUrl;
    private View mNoticeListView;
    private View mNoticeGridView;

    private TextView mListNotice;
    /**
     * Null until the price tab is first clicked. The click that selects mPrice always sets it to
     * true in the same step, so splitParams only unboxes it once it holds a value.
     */
    private Boolean isAsc;//价格是否从低到高
    /**
     * Category id appended to the product URL. Whenever the intent has extras it is replaced by
     * the extra's value.
     */
    private String mCatId = "4";
    String urlType;
    private Context mContext;
    /**
     * Business type that chooses the pop-up ad and, through transType, the type passed to search.
     * A response with a non-zero busiType replaces it.
     */
    List<GoodsInnerInfo> good_cache = new ArrayList<GoodsInnerInfo>();
    int type = 1;
    GoodsFilterAdapter goodsFilterAdapter;
    private GoodsInfo goodsbean;
    /**
     * One-based page number. Pull-up increments it before loading, and a failed or offline load
     * steps it back, but never below 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Filter groups read by splitParams. After a successful filter load this is the same list
     * object as filterInfoslist, so clearing one empties the other.
     */
    private List<GoodsFilterInfo> goods = new ArrayList<GoodsFilterInfo>();
    private List<GoodsFilterInfo> filterInfoslist = new ArrayList<GoodsFilterInfo>();
    /**
     * Category used in the filter-options URL. It starts as mCatId and is replaced once by the
     * response's showclass when a keyword search loads.
     */
    private String showClass = "";
    /**
     * Set after the first keyword result, so the filter options are refetched with the new
     * showclass only once.
     */
    private Boolean onceLoad = false;
    private String mKeyWord;
    private String mViewMode;
    int tagId;
    CustomProgressDialog mDialog;
    private TextView mGridNotice;
    private int mScreenHeight;
    /**
     * True while the grid (scroll view) is shown. onScrollChanged applies its scroll correction
     * only in that case.
     */
    private boolean isChangeMode = false;

    /**
     * Supplies the layout for the base activity to inflate.
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.appliances_activity_type_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so eventListener receives cart updates
        // only while the activity exists.
        EventBus.getDefault().register(this);//激活EventBus
        // Two separate notice rows are inflated: one goes in the list header and one above the
        // grid. A single view cannot have two parents. Both TextViews are rewritten with the total
        // count on each non-empty result.
        mNoticeListView = LayoutInflater.from(this).inflate(R.layout.appliances_list_notices, null);
        mListNotice = (TextView) mNoticeListView.findViewById(R.id.tv_all_number_notices);

        mNoticeGridView = LayoutInflater.from(this).inflate(R.layout.appliances_list_notices, null);
        mGridNotice = (TextView) mNoticeGridView.findViewById(R.id.tv_all_number_notices);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        // Without extras, the field defaults remain: category "4", type 1, and no keyword or tag.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mCatId = bundle.getString(Constants.Tag.String_Tag);
            urlType = bundle.getString(Constants.Tag.String_Tag_url);
            gcidFromUrl = bundle.getString(Constants.Tag.String_Tag_gcid);
            type = bundle.getInt(Constants.Tag.Int_Tag, 1);
            mKeyWord = bundle.getString("keyword");
            // A missing viewmode gives "2", which selects grid mode further down. Only "1" selects
            // list mode.
            mViewMode = bundle.getString("viewmode", "2");
            tagId = bundle.getInt(Constants.Tag.Int_Tag_ID, 0);
            showClass = mCatId;
        }
        if (type == 1) {
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds16");
        } else if (type == 2) {
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds20");
        }

        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();

        /**
         * 获取屏幕高度
         */
        mScreenHeight = UIUtil.getScreenHeight(this);

        // The list gets its notice as a header row, which shifts item positions in the list's
        // click handler. The grid's notice sits outside the grid, in mGridHeader.
        lv_listview.addHeader(mNoticeListView);
        mGridHeader.addView(mNoticeGridView);
        mAdapter = new GoodsListAdapter(mContext);
        mGridView.setAdapter(mAdapter);
        lv_listview.setAdapter(mAdapter);
        // A transparent selector, so tapping a grid cell shows no highlight.
        mGridView.setSelector(new ColorDrawable(0));
        mPullScrollView.setScrollingWhileRefreshingEnabled(true);

        mEditext.setHint("商品名称/品牌");


        // Mode 1 shows lv_listview and mode 2 shows the grid inside mPullScrollView.
        // ChangeListOrGridMode applies the choice after the listeners are set.
        if (!TextUtils.isEmpty(mViewMode)) {
            if (mViewMode.equals("1"))
                mAdapter.setmCurrentMode(1);
            else
                mAdapter.setmCurrentMode(2);
        }

        mTabView.setSelected(true);
        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
        goodsFilterAdapter = new GoodsFilterAdapter(mContext);
        listView.setAdapter(goodsFilterAdapter);
        mTitleView.setLineVisible(View.VISIBLE);
        /**
         * title右边按钮
         */
        mTitleView.setTitleRightIconClickListener(new SimpleCommomTitleView.TitleRightIconClickListener() {
            @Override
            public void clickRightIcon() {
                // Flips the adapter between modes 1 and 2, then swaps the visible container and
                // the title icon to match.
                mAdapter.setmCurrentMode(mAdapter.getmCurrentMode() == 1 ? 2 : 1);
                ChangeListOrGridMode();
                UmsAgent.onEvent(mContext, "A_BP_LB_AN_2_0002");
            }
        });

        /**
         * 搜索点击事件
         */
        mTitleView.setTitleSeaechViewClickListener(new SimpleCommomTitleView.TitleSearchViewClickListener() {
            @Override
            public void clickSearchView() {
                Bundle bundle = new Bundle();
                // The search screen gets the converted type, and request code 11. onActivityResult
                // checks for result code 11, not the request code.
                bundle.putInt("type", transType(type));
                Intent intent = new Intent(AppliancesClassificationActivity.this, HomefurnishingSearchOfHomeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
                UmsAgent.onEvent(mContext, "A_BP_LB_AN_1_0001");
            }
        });
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mPullScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullScrollView.setScrollViewListener(this);

        mPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                initial();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Update the list
                currentPage = currentPage + 1;
                downLoadInfo();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header rows, so the click position is the adapter index.
                GoodsInfo.data innerInfo = (GoodsInfo.data) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag_SkuId, innerInfo.skuId + "");
                bundle.putString(Constants.Tag.String_Tag_GroupId, innerInfo.id + "");
                mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtras(bundle));
            }
        });

        initListView();
        ChangeListOrGridMode();
        // Only-in-stock starts selected, so the first request already includes stock=true.
        mStock.setSelected(true);
        mStock.setTextColor(getResources().getColor(R.color.white));
        mStock.setBackgroundResource(R.drawable.orang_rounded_shape);

        //分类横向渠道参数
        UsinglogManager.setActivityName("A_BP_LB");

        UmsAgent.onEvent(mContext, "A_BP_LB_PAGE_0001");

        setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));
        setNetViewGroupGone();
    }

    /**
     * Maps this screen's type to the search screen's type. For example, 3 gives 4; 2, 12 and 13
     * give 5; 5, 6 and 7 give 6, 7 and 8. 4 and every other value, including the default 1, give
     * 2.
     */
    private int transType(int type) {
        int returnType = 2;
        if (type == 4) {
            returnType = 2;
        } else if (type == 3) {
            returnType = 4;
        } else if (type == 2 || type == 12 || type == 13) {
            returnType = 5;
        } else if (type == 5) {
            returnType = 6;
        } else if (type == 6) {
            returnType = 7;
        } else if (type == 7) {
            returnType = 8;
        }
        return returnType;
    }

    /**
     * All clickable views share mClickListener, which switches on the view id. Products and filter
     * options are then requested in parallel, and their responses may arrive in either order.
     */
    @Override
    protected void loadData() {
        mTitleView.showOrHideView(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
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
        downLoadInfo();
        getSelecterBase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for a result with data and result code 11.
        if (data == null) {
            return;
        }
        if (resultCode != 11)
            return;
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing key keeps the current keyword or category. The category is updated even if the
        // method then returns because the keyword is empty.
        mKeyWord = bundle.getString("keyword", mKeyWord);
        mCatId = bundle.getString("catId", mCatId);
        if (TextUtils.isEmpty(mKeyWord)) {
            return;
        }
        // If the type string does not parse, type_int stays 0, and 0 then replaces the current
        // type.
        String type_string = bundle.getString("type", type + "");
        int type_int = 0;
        if (TextUtils.isEmpty(type_string))
            return;
        try {
            type_int = Integer.parseInt(type_string);
        } catch (Exception e) {
        }
        // Both branches restart from page 1. They differ only in whether the type is updated
        // first.
        if (this.type == type_int) {
            currentPage = 1;
            downLoadInfo();
        } else {
            this.type = type_int;
            currentPage = 1;
            downLoadInfo();
        }
    }

    /**
     * Points the title icon at the other mode, then shows the container for the current mode.
     * Visibility changes only when the network is up or the adapter already has items; when
     * offline with nothing loaded, the current views stay as they are.
     */
    private void ChangeListOrGridMode() {
        if (mAdapter.getmCurrentMode() == 1) {
            mTitleView.setrightIconResource(R.mipmap.icon_goods_gridview);
            if (NetUtil.isNetworkConnected(this) || mAdapter.getCount() != 0) {

                isChangeMode = false;
                lv_listview.setVisibility(View.VISIBLE);
                mPullScrollView.setVisibility(View.GONE);

            }
        } else {
            mTitleView.setrightIconResource(R.mipmap.icon_goods_listview);
            if (NetUtil.isNetworkConnected(this) || mAdapter.getCount() != 0) {
                lv_listview.setVisibility(View.GONE);
                mPullScrollView.setVisibility(View.VISIBLE);

                isChangeMode = true;
            }
        }
    }

    private void initListView() {
        lv_listview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_listview.setPullToRefreshOverScrollEnabled(false);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Product rows start at position 2. For example, position 2 maps to adapter item 0
                // and position 5 to item 3. Position 1 is ignored.
                if (position != 1) {
                    GoodsInfo.data innerInfo = (GoodsInfo.data) mAdapter.getItem(position - 2);
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Tag.String_Tag_SkuId, innerInfo.skuId + "");
                    bundle.putString(Constants.Tag.String_Tag_GroupId, innerInfo.id + "");
                    AppContext.getInstance().intentJump(AppliancesClassificationActivity.this, ProductDetailsActivity.class, bundle);
                }
            }
        });
        // Set a listener to be invoked when the list should be refreshed.
        lv_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initial();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the list
                currentPage = currentPage + 1;
                downLoadInfo();
            }
        });
        lv_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible row is past twice the
                // visible row count. For example, with 8 rows on screen it shows from row 17.
                if (firstVisibleItem > visibleItemCount * 2) {
                    iv_up.setVisibility(View.VISIBLE);
                } else {
                    iv_up.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads currentPage with the current sort and filter state. Callers set the page first:
     * initial sets it to 1, and pull-up adds one.
     */
    private void downLoadInfo() {
        // Offline: the page increment is undone and the dialog and spinners are stopped, so a
        // later pull-up asks for the same page again.
        if (!isNetAlive(mPullScrollView, lv_listview)) {
            if (currentPage > 1) currentPage--;
            mDialog.dismiss();
            loadDataComplete();
        } else {
            RequestParams params = new RequestParams();
            splitParams(params);
            // The category id is part of the path, while page, sort and filter values go in the
            // query.
            String url = InterfaceMethod.APPLIANCE_CLASSIFICATION + mCatId;
            //异步请求网络
            HttpUtil.get(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // The dialog and spinners are stopped before parsing, so they stop even if
                        // parsing or UI updates throw. Such exceptions are only logged.
                        mDialog.dismiss();
                        loadDataComplete();
                        netStateSuccess(mPullScrollView, lv_listview);
                        if (response != null) {
                            goodsbean = ParserUtils.parser(response.toString(), GoodsInfo.class);
                            // For keyword searches, the first response supplies the category for
                            // the filter options, which are then refetched.
                            if (!TextUtils.isEmpty(mKeyWord)) {
                                if (!onceLoad) {
                                    showClass = goodsbean.showclass;
                                    getSelecterBase();
                                    onceLoad = true;
                                }
                            }
                            // busiType 5, 6 or 7 hides the stock toggle, and other values show it.
                            if (goodsbean.busiType == 5 || goodsbean.busiType == 6 || goodsbean.busiType == 7) {
                                llStock.setVisibility(View.GONE);
                            } else {
                                llStock.setVisibility(View.VISIBLE);
                            }
                            if (goodsbean.busiType != 0){
                                type = goodsbean.busiType;
                            }
                            if (null != goodsbean.data && goodsbean.data.size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                                ChangeListOrGridMode();
                                // Page 1 replaces the adapter contents, and later pages append to
                                // them.
                                if (currentPage == 1) {
                                    mAdapter.clearData();
                                }
                                mGridNotice.setText("共找出" + goodsbean.totalCount + "条符合条件的商品");
                                mListNotice.setText("共找出" + goodsbean.totalCount + "条符合条件的商品");
                                mAdapter.setData(goodsbean.data, goodsbean.busiType);
                            } else {
                                // An empty first page hides both containers and shows the empty
                                // view. An empty later page shows a toast and keeps the current
                                // items.
                                if (currentPage == 1) {
                                    lv_listview.setVisibility(View.GONE);
                                    mPullScrollView.setVisibility(View.GONE);
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                                else {
                                    CommonUtils.showToast(mContext, "已加载完全部数据~");
                                    tv_empty.setVisibility(View.GONE);
                                    ChangeListOrGridMode();
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        LogUtils.e(e.getMessage());
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Rolls back a failed pull-up. For example, a failed request for page 3 sets
                    // currentPage back to 2, so the next pull-up asks for page 3 again.
                    if (currentPage > 1) currentPage--;
                    mDialog.dismiss();
                    loadDataComplete();
                    netStateFail(2, mPullScrollView, lv_listview);

                    if (errorResponse != null) {
                        ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A non-JSON failure reuses the JSON handler with a null body, so it rolls
                    // back the same way but shows no toast.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });
        }
    }

    /**
     * Fetches the filter groups for showClass and puts them in the drawer adapter. If the request
     * fails, nothing changes.
     */
    private void getSelecterBase() {
        String url = InterfaceMethod.APPLIANCE_SELECTOR_BASE + showClass;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final String jsonObj) {
                // An empty body is not parsed, so filterInfoslist keeps the list it already had.
                if (!TextUtils.isEmpty(jsonObj)) {
                    filterInfoslist = ParserUtils.parseArray(jsonObj, GoodsFilterInfo.class);
                }

                if (null != filterInfoslist) {
                    goods = filterInfoslist;
                    goodsFilterAdapter.clearData();
                    // A tag id from the intent preselects the matching value in every group that
                    // contains it. The filter is then marked active and page 1 is reloaded with
                    // it.
                    if (tagId > 0) {
                        for (GoodsFilterInfo info : filterInfoslist) {
                            int i = 0;
                            List<GoodsFilterInfo.ValueListBean> showChildList = info.getValueList();
                            for (GoodsFilterInfo.ValueListBean bean : showChildList) {
                                i++;
                                if (tagId == bean.getId()) {
                                    // Unchecks the other values in the group, so only the matching
                                    // value stays checked.
                                    for (GoodsFilterInfo.ValueListBean beann : info.getValueList()) {
                                        beann.setIsChecked(false);
                                    }
                                    bean.setIsChecked(true);
                                    // The group's value becomes "|optionId_id". For example,
                                    // option 12 with value 345 gives "|12_345". isShow "0" marks
                                    // the group for inclusion by splitParams.
                                    info.setValueName("|" + bean.getOptionId() + "_" + bean.getId());
                                    info.setIsShow("0");
                                    info.setTagName(bean.getOptionName());
                                    mFilter.setTextColor(getResources().getColor(R.color.orange));
                                    mFilter.setSelected(true);
                                    mDrawView.closeDrawer(Gravity.RIGHT);
                                    initial();
                                }
                            }
                        }
                    }
                    goodsFilterAdapter.addData(filterInfoslist);
                }
            }

        });

    }

    /**
     * Turns the tab, toggle and filter state into query parameters. The analytics events are
     * logged each time this runs, including on page loads.
     */
    private void splitParams(RequestParams requestParams) {
        requestParams.add("page", currentPage + "");
        requestParams.add("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(mKeyWord)) {
            // Removes any keyword entry before putting the current one, so the request carries
            // only one keyword.
            requestParams.remove("keyword");
            requestParams.put("keyword", mKeyWord);
        }
        // clearTabState keeps the tabs mutually exclusive. Comprehensive sends sort 0, sales sends
        // 1, price ascending sends 3 and price descending sends 2.
        if (!mTabView.isSelected()) {

            if (mSales.isSelected()) {
                requestParams.add("sort", "1");
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0004");
            }
            if (mPrice.isSelected()) {
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0005");
                if (isAsc) {
                    requestParams.add("sort", "3");
                } else {
                    requestParams.add("sort", "2");
                }
            }
        } else {
            requestParams.add("sort", "0");
            UmsAgent.onEvent(this, "A_BP_LB_AN_3_0003");
        }
        if (mStock.isSelected()) {
            requestParams.add("stock", "true");
        }
        // The free-shipping flag and the drawer's property values are sent only after the filter
        // has been confirmed (tv_sure, or a preselected tag).
        if (mFilter.isSelected()) {
            if (mMailingFree.isSelected()) {
                requestParams.add("transfee", "1");
            }
            StringBuffer ppBuffer = new StringBuffer();
            // Joins the valueName of every group with isShow "0". For example, "|12_345" followed
            // by "|13_7" gives "|12_345|13_7", and removing the leading bar leaves "12_345|13_7"
            // for ev.
            for (GoodsFilterInfo gfi : goods) {
                if ("0".equals(gfi.getIsShow())) {
                    ppBuffer.append(gfi.getValueName());
                }
            }
            String properties = ppBuffer.toString();
            if (properties.startsWith("|")) {
                properties = properties.substring(1, properties.length());
            }
            if (!TextUtils.isEmpty(properties)){
                requestParams.add("ev",properties);
                UmsAgent.onEvent(this, "A_BP_LB_AN_3_0006");
            }
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Confirming marks the filter active, closes the drawer and reloads page 1. This
                // is the point where the stock and free-shipping toggles take effect.
                case R.id.tv_sure:
                    mFilter.setTextColor(getResources().getColor(R.color.orange));
                    mFilter.setSelected(true);
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    initial();
                    break;
                case R.id.frame_comprehensive:
                    // A tab that is already selected does nothing when clicked again.
                    if (!mTabView.isSelected()) {
                        clearTabState();
                        Drawable up = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        mTabView.setCompoundDrawables(null, null, up, null);

                        mTabView.setSelected(true);
                        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                case R.id.frame_sales:
                    if (!mSales.isSelected()) {
                        clearTabState();
                        Drawable up = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        mSales.setCompoundDrawables(null, null, up, null);

                        mSales.setSelected(true);
                        mSales.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                case R.id.frame_price:
                    // The first click selects price ascending. Each later click flips the
                    // direction, and the orange arrow shows the new direction: when ascending, a
                    // click gives descending with the down arrow orange.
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
                case R.id.tv_appliances_tab_filter:
                    mDrawView.openDrawer(Gravity.RIGHT);
                    break;
                case R.id.iv_up:
                    UmsAgent.onEvent(mContext, "A_BP_LB_AN_4_0008");
                    // Scrolls whichever container is visible back to the top.
                    if (lv_listview != null && lv_listview.getVisibility() == View.VISIBLE) {
                        lv_listview.setSelection(0);
                    } else if (mPullScrollView != null && mPullScrollView.getVisibility() == View.VISIBLE) {
                        mPullScrollView.getRefreshableView().scrollTo(0, 0);
                    }
                    iv_up.setVisibility(View.GONE);
                    break;
                case R.id.iv_close:
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    break;
                // The toggle changes only its look and selected state. The request picks it up on
                // the next load.
                case R.id.tv_stock:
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
                case R.id.tv_mailing_free:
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
                case R.id.tv_clear:
                    mFilter.setTextColor(getResources().getColor(R.color.black));
                    mFilter.setSelected(false);
                    // Resetting tagId stops the refetched filter options from preselecting the
                    // intent's tag again. This case does not reload products itself.
                    tagId = 0;
                    clearFilterState();
                    break;
            }
        }
    };

    /**
     * t is the grid scroll view's vertical offset. The back-to-top button shows beyond one and a
     * half screens; for example, on a 1920 px screen it shows past 2880 px.
     */
    @Override
    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
        if (t > 1.5 * mScreenHeight) {
            iv_up.setVisibility(View.VISIBLE);
        } else {
            iv_up.setVisibility(View.GONE);
        }
        if (isChangeMode) {
            // In grid mode, an offset of exactly 26 dp is scrolled back to 0.
            if (t == UIUtil.dip2px(mContext, 26)) {
                mPullScrollView.getRefreshableView().scrollBy(0, -t);
            }
        } else {
            isChangeMode = false;
        }
    }

    @Override
    public void eventListener(EventBusCenter eventCenter) {
        // Only the cart-refresh event is handled. A count over 99 uses text size 6, 1 to 99 uses
        // 10, and 0 or less hides the badge.
        if (eventCenter.getEvenCode() == Constants.Tag.Refresh_Cart) {
            mTitleView.setCartNumber(ShoppingCartUtil.getCartCount() + "");
            mTitleView.setCartNumVisible(View.VISIBLE);

            if (ShoppingCartUtil.getCartCount() > 99) {
                mTitleView.setCartNumberSize(6);
            } else if (ShoppingCartUtil.getCartCount() > 0 && ShoppingCartUtil.getCartCount() <= 99) {
                mTitleView.setCartNumberSize(10);
            } else {
                mTitleView.setCartNumVisible(View.GONE);
            }
        }
    }

    /**
     * Base-class refresh hook, which reloads from page 1 like the pull-down listeners.
     */
    @Override
    protected void pullDown() {
        initial();
    }

    /**
     * Base-class load-more hook, which matches the pull-up listeners.
     */
    @Override
    protected void pullUp() {
        // Update the list
        currentPage = currentPage + 1;
        downLoadInfo();
    }

    /**
     * Clears both drawer toggles and every chosen filter value, then refetches the filter groups
     * so the drawer shows fresh options.
     */
    private void clearFilterState() {
        mMailingFree.setSelected(false);
        mMailingFree.setTextColor(getResources().getColor(R.color.color_666666));
        mMailingFree.setBackgroundResource(R.drawable.bg_eee_stroke);

        mStock.setSelected(false);
        mStock.setTextColor(getResources().getColor(R.color.color_666666));
        mStock.setBackgroundResource(R.drawable.bg_eee_stroke);

        // Because goods is the same list as filterInfoslist after a load, this also empties the
        // filter list before it is refetched.
        goods.clear();
        getSelecterBase();
    }

    /**
     * Puts all three tabs in the unselected gray state. Each caller then selects one tab. A single
     * gray arrow drawable is shared by the sales and comprehensive tabs.
     */
    private void clearTabState() {
        mSales.setSelected(false);
        mPrice.setSelected(false);
        mTabView.setSelected(false);
        mTabView.setTextColor(getResources().getColor(R.color.color_666666));
        mSales.setTextColor(getResources().getColor(R.color.color_666666));
        mPrice.setTextColor(getResources().getColor(R.color.color_666666));
        Drawable up = getResources().getDrawable(R.mipmap.icon_drop_down_gray);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        mSales.setCompoundDrawables(null, null, up, null);
        mTabView.setCompoundDrawables(null, null, up, null);
        priceDown.setImageResource(R.mipmap.icon_drop_down_gray);
        priceUp.setImageResource(R.mipmap.icon_drop_up_gray);
    }

    /**
     * Restarts paging. The page 1 response clears the adapter before new items are added.
     */
    private void initial() {
        currentPage = 1;
        downLoadInfo();
    }

    /**
     * Stops the refresh spinner on both containers, since either one may have started the load.
     */
    private void loadDataComplete() {
        if (lv_listview != null) {
            lv_listview.onRefreshComplete();
        }
        if (mPullScrollView != null) {
            mPullScrollView.onRefreshComplete();
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Retry after a network error: shows the dialog again and reloads both page 1 and the filter
     * options.
     */
    @Override
    protected void refreshNet() {
        mDialog.show();
        initial();
        getSelecterBase();
    }
}
