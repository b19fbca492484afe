/*
 * Shows building-material goods in a pageable grid or list, with sort tabs and a right-side filter
 * drawer. initViewsAndEvents reads the launching intent and sets up both views on one shared
 * adapter; loadData attaches the click listener and starts downLoadInfo. Tab, filter and
 * pull-to-refresh actions reach downLoadInfo either through initial, which resets to page 1, or by
 * incrementing the page. splitParams turns the current selection state into query parameters. A
 * response that reports a new showclass switches the category and fetches the drawer options
 * through getSelecterBase.
 */
package com.quanoto.app.home.decoration.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.appliances.adapter.GoodsFilterAdapter;
import com.quanoto.app.home.appliances.adapter.GoodsListAdapter;
import com.quanoto.app.home.appliances.bean.GoodsFilterInfo;
import com.quanoto.app.home.appliances.bean.GoodsInfo;
import com.quanoto.app.home.appliances.bean.GoodsInnerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment registers itself as the grid's two-way refresh listener. The list gets its own
 * anonymous listener in initListView, which behaves the same way.
 */
public class BuildingMaterialsFragment extends NetStateBaseFragment  implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.tv_appliances_tab_comprehensive)
    TextView mTabView;
    @Bind(R.id.tv_appliances_tab_sales)
    TextView mSales;
    @Bind(R.id.tv_appliances_tab_price)
    TextView mPrice;
    @Bind(R.id.tv_appliances_tab_filter)
    TextView mFilter;
    @Bind(R.id.tv_filter_name)
    TextView filterTitle;
    @Bind(R.id.drawView)
    DrawerLayout mDrawView;
    @Bind(R.id.frame_comprehensive)
    FrameLayout frameComprehensive;
    @Bind(R.id.frame_sales)
    FrameLayout frameSales;
    @Bind(R.id.frame_price)
    FrameLayout framePrice;
    @Bind(R.id.pullGridView)
    PullToRefreshGridView mPullGridView;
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
    @Bind(R.id.tv_all_number_notices)
    TextView tv_all_number_notices;
    @Bind(R.id.emptyView)
    View tv_empty;
    @Bind(R.id.iv_up)
    ImageView iv_up;
    @Bind(R.id.lin_content)
    LinearLayout lin_content;
    @Bind(R.id.simple_title)
    SimpleCommomTitleView titleView;
    String urlType;
    CustomProgressDialog mDialog;
    List<GoodsInnerInfo> good_cache = new ArrayList<>();

    String gcidFromUrl;
    /**
     * Chooses which pop-up image dialog opens at start. The value 1 is also the default when the
     * intent lacks the extra; the value 2 opens the other dialog; any other value opens none.
     */
    int type = 1;

    GoodsFilterAdapter goodsFilterAdapter;
    /**
     * One adapter feeds both the grid and the list, so switching the display mode keeps the loaded
     * items.
     */
    private GoodsListAdapter mAdapter;
    /**
     * A 1-based page number sent as the page parameter. initial resets it to 1, and pull-up
     * increments it.
     */
    private int currentPage = 1;
    /**
     * Items requested per page. This value is also the threshold below which a response counts as
     * the last page.
     */
    private int pageSize = 10;
    /**
     * The price sort direction, read only while the price tab is selected: true sends sort 2 and
     * false sends sort 3. The first tap on the price tab sets it to false before it is ever read.
     */
    private Boolean isAsc;
    private GoodsInfo goodsbean;

    /**
     * The category id appended to both request URLs. It starts at 12 and is replaced by the
     * server's showclass once a response reports a different one.
     */
    private String mCatId = "12";
    /**
     * Filter options shown in the drawer, which splitParams reads to build the ev parameter. After
     * the first filter load this is the same list object as filterInfoslist, so clearing it
     * empties both.
     */
    private List<GoodsFilterInfo> goods = new ArrayList<GoodsFilterInfo>();
    private List<GoodsFilterInfo> filterInfoslist = new ArrayList<GoodsFilterInfo>();
    private Context mContext;
    /**
     * Starts empty so the first successful response always differs and triggers one
     * getSelecterBase call; it runs again when the server reports a different showclass or after
     * the filter is cleared.
     */
    private String showClass = "";
    /**
     * A search keyword from the launching intent, sent as keyword when it is not empty.
     */
    private String mKeyWord;
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.decoration_building_materials_fragment;
    }

    /**
     * The retry path for the network-state view. It shows the progress dialog created in
     * initViewsAndEvents and reruns loadData, which re-attaches the click listeners before
     * downloading.
     */
    @Override
    protected void refreshNet() {
        // 网络重试时重新加载
        mDialog.show();
        loadData();
    }

    @Override
    protected void initViewsAndEvents() {
        // 设置网络状态栏显示在哪一个view上方
        setNetViewGroup(lin_content);
        // The context is cast to Activity below, so the fragment must be hosted by an Activity;
        // that Activity's intent may carry the optional extras.
        mContext = getContext();
        titleView.setTitle("买建材");
        Bundle bundle = ((Activity) mContext).getIntent().getExtras();
        // Without extras the defaults stay: category 12, type 1 and no keyword.
        if (bundle != null){
            mCatId = "12";
            urlType = bundle.getString(Constants.Tag.String_Tag_url);
            gcidFromUrl = bundle.getString(Constants.Tag.String_Tag_gcid);
            type = bundle.getInt(Constants.Tag.Int_Tag,1);
            mKeyWord = bundle.getString("keyword");
        }
        if (type == 1){
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds16");
        }else if (type == 2){
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds20");
        }
        // The dialog is created and shown before any request, so every downLoadInfo outcome,
        // including the no-network early return, has a dialog to dismiss.
        mDialog = new CustomProgressDialog(mContext, getString(R.string.loading));
        mDialog.show();
        mPullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A transparent selector removes the default pressed highlight on grid cells.
        mPullGridView.getRefreshableView().setSelector(new ColorDrawable(0));
        mAdapter = new GoodsListAdapter(mContext);
        mPullGridView.setAdapter(mAdapter);
        // Mode 2 makes ChangeListOrGridMode below show the grid and hide the list.
        mAdapter.setmCurrentMode(2);
        mPullGridView.setScrollingWhileRefreshingEnabled(true);
        // The comprehensive tab starts selected, which splitParams sends as sort 0.
        mTabView.setSelected(true);
        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
        goodsFilterAdapter = new GoodsFilterAdapter(mContext);
        listView.setAdapter(goodsFilterAdapter);
        mPullGridView.setOnRefreshListener(this);
        mPullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header row, so the click position indexes the adapter directly.
                // The list's click handler subtracts one instead.
                GoodsInfo.data innerInfo = (GoodsInfo.data)mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag_SkuId,""+innerInfo.skuId);
                bundle.putString(Constants.Tag.String_Tag_GroupId, "" + innerInfo.id);
                mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtras(bundle));
            }
        });
        // 滑动超过两屏时显示回到顶部按钮
        mPullGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the back-to-top button once the first visible item lies beyond twice the
                // visible count. For example, with 6 items visible the button appears when item 13
                // is first and hides again at item 12.
                if (firstVisibleItem > visibleItemCount * 2) {
                    iv_up.setVisibility(View.VISIBLE);
                } else {
                    iv_up.setVisibility(View.GONE);
                }
            }
        });
        initListView();
        ChangeListOrGridMode();
        // Stock starts selected, so every request sends stock=true until the user toggles it off.
        // Unlike the other drawer options, it is sent even when the drawer has not been confirmed.
        mStock.setSelected(true);
        mStock.setTextColor(getResources().getColor(R.color.white));
        mStock.setBackgroundResource(R.drawable.orang_rounded_shape);
        UsinglogManager.setActivityName("A_BP_LB");
         UmsAgent.onEvent(mContext,  "A_BP_LB_PAGE_0001");
    }

    @Override
    protected void loadData() {
        // Listeners are attached here rather than in initViewsAndEvents, so a retry through
        // refreshNet sets the same listener again before reloading.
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
    }

    /**
     * One listener handles every tab, drawer and filter control, dispatching on the view id. The
     * selection states set here are what splitParams later turns into request parameters.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sure:
                    // Confirming the drawer marks the filter tab selected. That makes splitParams
                    // include the mailing-free and property filters, and the list then reloads
                    // from page 1.
                    mFilter.setTextColor(getResources().getColor(R.color.orange));
                    mFilter.setSelected(true);
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    initial();
                    break;
                case R.id.frame_comprehensive:
                    // Tapping the tab that is already selected does nothing. Otherwise all tabs
                    // are reset first, so exactly one sort tab stays selected.
                    if (!mTabView.isSelected()) {
                        clearTabState();
                        Drawable msDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        msDrawable.setBounds(0, 0, msDrawable.getMinimumWidth(), msDrawable.getMinimumHeight());
                        mTabView.setCompoundDrawables(null, null, msDrawable, null);
                        mTabView.setSelected(true);
                        mTabView.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                case R.id.frame_sales:
                    if (!mSales.isSelected()) {
                        clearTabState();
                        Drawable msDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_orange);
                        msDrawable.setBounds(0, 0, msDrawable.getMinimumWidth(), msDrawable.getMinimumHeight());
                        mSales.setCompoundDrawables(null, null, msDrawable, null);
                        mSales.setSelected(true);
                        mSales.setTextColor(getResources().getColor(R.color.color_ff6600));
                        initial();
                    }
                    break;
                case R.id.frame_price:
                    // The first tap on price selects it with isAsc false and the down arrow
                    // highlighted; each later tap flips the direction. For example, tap 1 sends
                    // sort 3, tap 2 sets isAsc true and sends sort 2, and tap 3 goes back to sort
                    // 3.
                    if (!mPrice.isSelected()) {
                        clearTabState();
                        mPrice.setSelected(true);
                        isAsc = false;
                        priceDown.setImageResource(R.mipmap.icon_drop_down_orange);
                        priceUp.setImageResource(R.mipmap.icon_drop_up_gray);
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
                    // Unlike the other tabs, price reloads on every tap, because each tap changes
                    // the order.
                    initial();
                    break;
                case R.id.tv_appliances_tab_filter:
                    mDrawView.openDrawer(Gravity.RIGHT);
                    break;
                case R.id.iv_up:
                    UmsAgent.onEvent(mContext,  "A_BP_LB_AN_4_0008");
                    // Scrolls whichever of the two views is visible back to its first item.
                    if (lv_listview != null && lv_listview.getVisibility() == View.VISIBLE) {
                        lv_listview.setSelection(0);
                    } else if (mPullGridView != null && mPullGridView.getVisibility() == View.VISIBLE) {
                        mPullGridView.setSelection(0);
                    }
                    break;
                case R.id.iv_close:
                    mDrawView.closeDrawer(Gravity.RIGHT);
                    break;
                case R.id.tv_stock:
                    // The stock and mailing-free chips only toggle their look and selected state
                    // here; no reload happens until the drawer is confirmed or another action
                    // reloads.
                    if (!mStock.isSelected()) {
                        mStock.setSelected(true);
                        mStock.setTextColor(getResources().getColor(R.color.white));
                        mStock.setBackgroundResource(R.drawable.orang_rounded_shape);
                    } else {
                        mStock.setSelected(false);
                        mStock.setTextColor(getResources().getColor(R.color.color_ff6600));
                        mStock.setBackgroundResource(R.drawable.bg_ff6600_stroke_selector);
                    }
                    break;
                case R.id.tv_mailing_free:
                    if (!mMailingFree.isSelected()) {
                        mMailingFree.setSelected(true);
                        mMailingFree.setTextColor(getResources().getColor(R.color.white));
                        mMailingFree.setBackgroundResource(R.drawable.orang_rounded_shape);
                    } else {
                        mMailingFree.setSelected(false);
                        mMailingFree.setTextColor(getResources().getColor(R.color.color_ff6600));
                        mMailingFree.setBackgroundResource(R.drawable.bg_ff6600_stroke_selector);
                    }
                    break;
                case R.id.tv_clear:
                    // Clearing deselects the filter tab, so splitParams skips the drawer filters.
                    // clearFilterState then resets the chips and reloads.
                    mFilter.setTextColor(getResources().getColor(R.color.black));
                    mFilter.setSelected(false);
                    clearFilterState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 根据mAdapter数据来切换列表样式和网格样式
     */
    private void ChangeListOrGridMode() {
        // Mode 1 means list. Any other mode, including the 2 set at start, shows the grid.
        if (mAdapter.getmCurrentMode() == 1) {
            lv_listview.setVisibility(View.VISIBLE);
            mPullGridView.setVisibility(View.GONE);
        } else {
            lv_listview.setVisibility(View.GONE);
            mPullGridView.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        // The list allows both pull directions from the start. The grid starts with
        // pull-from-start only and is widened per response.
        lv_listview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_listview.setPullToRefreshOverScrollEnabled(false);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list reports positions one higher than the adapter's, so one
                // is subtracted before the lookup.
                GoodsInfo.data innerInfo = (GoodsInfo.data)mAdapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Tag.String_Tag_SkuId,""+innerInfo.skuId);
                bundle.putString(Constants.Tag.String_Tag_GroupId, "" + innerInfo.id);
                AppContext.getInstance().intentJump(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });
        lv_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initial();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request; a failed load rolls it back, so the next pull asks
                // for the same page again.
                currentPage++;
                downLoadInfo();
            }
        });
        lv_listview.setAdapter(mAdapter);
        lv_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > visibleItemCount * 2) {
                    iv_up.setVisibility(View.VISIBLE);
                } else {
                    iv_up.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from page 1, so the next success clears the adapter before adding
        // data.
        initial();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // This is the same paging step as the list's pull-up handler: the page is incremented
        // here, and downLoadInfo decrements it again when the load cannot complete.
        currentPage++;
        downLoadInfo();
    }

    /**
     * Requests the current page for mCatId, using the parameters from splitParams, and applies the
     * result. Page 1 replaces the adapter contents and shows the total count, and later pages are
     * added without clearing. An empty page 1 shows the empty view, and an empty later page shows
     * an end-of-data toast.
     */
    private void downLoadInfo() {
        if (!NetUtil.isNetworkConnected(mContext)) {
            // The full failure state is shown only when nothing is loaded yet; if items are on
            // screen, the user keeps them.
            if (mAdapter.getCount() == 0) {
                netStateFail(1, mPullGridView);
            }
            // Undoes the pull-up increment. Page 1 is never lowered, so the counter stays at 1 or
            // above.
            if (currentPage > 1) currentPage--;
            mDialog.dismiss();
            mPullGridView.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        splitParams(params);
        // The category id is part of the URL path, so once showclass changes, later pages are
        // requested from the new category.
        String url = InterfaceMethod.APPLIANCE_CLASSIFICATION + mCatId;
        HttpUtil.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                mDialog.dismiss();
                netStateSuccess( mPullGridView);
                mPullGridView.onRefreshComplete();

                lv_listview.onRefreshComplete();
                LogUtils.e("response:" + response.toString());
                if (response != null) {
                    LogUtils.e("response:" + response.toString());
                    goodsbean = ParserUtils.parser(response.toString(), GoodsInfo.class);
                    // Adopting the reported showclass changes the category used by every later
                    // request, including the next page, and fetches the drawer options for that
                    // category.
                    if (!showClass.equals(goodsbean.showclass)) {
                        showClass = goodsbean.showclass;
                        mCatId = showClass;
                        getSelecterBase();
                    }
                    if (goodsbean.data != null && goodsbean.data.size() > 0) {
                        tv_empty.setVisibility(View.GONE);
                        ChangeListOrGridMode();
                        // Only page 1 clears the adapter and updates the total-count banner; later
                        // pages keep what is already shown.
                        if (currentPage == 1) {
                            mAdapter.clearData();
                            tv_all_number_notices.setText("共找出" + goodsbean.totalCount + "条符合条件的商品");
                            tv_all_number_notices.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setData(goodsbean.data,goodsbean.busiType);
                    } else if (currentPage == 1) {
                        lv_listview.setVisibility(View.GONE);
                        mPullGridView.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        CommonUtils.showToast(mContext, "已加载完全部数据~");
                        tv_empty.setVisibility(View.GONE);
                        ChangeListOrGridMode();
                    }
                    // A response with fewer items than pageSize counts as the last page, and the
                    // grid drops pull-up. For example, 10 items keeps BOTH, while 7 items sets
                    // PULL_FROM_START.
                    if (goodsbean.data != null && goodsbean.data.size() < pageSize) {
                        mPullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mPullGridView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Runs the same rollback and cleanup as the no-network path, but uses failure
                // state 2 when nothing is loaded. A server error body, when present, is shown as a
                // message.
                if (currentPage > 1) currentPage--;
                mDialog.dismiss();
                mPullGridView.onRefreshComplete();
                lv_listview.onRefreshComplete();
                if (mAdapter.getCount() == 0){
                    netStateFail(2, mPullGridView);
                }

                if (errorResponse != null) {
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse.toString(), getString(R.string.network_not_connected));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Non-JSON failures are routed into the JSON failure handler with no error body,
                // so only the cleanup and rollback run.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * Loads the drawer's filter options for the current mCatId, and failures are ignored. The
     * adapter is filled only while goods is empty, so the options load once until clearFilterState
     * empties goods. An empty response leaves the earlier filterInfoslist in place.
     */
    private void getSelecterBase() {
        String url = InterfaceMethod.APPLIANCE_SELECTOR_BASE + mCatId;
        HttpUtil.get(url, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    filterInfoslist = (List) ParserUtils.parseArray(responseString, GoodsFilterInfo.class);
                }
                if (filterInfoslist != null) {
                    if (goods.size() == 0) {
                        goods = filterInfoslist;
                        goodsFilterAdapter.clearData();
                        goodsFilterAdapter.addData(filterInfoslist);
                    }
                }
            }
        });
    }

    /**
     * Builds the query from the UI state. It always adds page and pageSize, and adds keyword when
     * one is set. Exactly one sort value comes from the selected tab: comprehensive 0, sales 1,
     * price 2 when ascending and 3 otherwise. stock is added when that chip is selected. Only
     * after the drawer is confirmed does it add transfee and the ev property list.
     */
    private void splitParams(RequestParams params) {
        params.add("page", currentPage + "");
        params.add("pageSize", pageSize + "");
        //collect params
        if (!TextUtils.isEmpty(mKeyWord)) {
            // Removing before putting leaves a single keyword value.
            params.remove("keyword");
            params.put("keyword",mKeyWord);
        }
        if (!mTabView.isSelected()) {
            if (mSales.isSelected()) {
                params.add("sort", "1");
                UmsAgent.onEvent(mContext,  "A_BP_LB_AN_3_0004");
            }
            if (mPrice.isSelected()) {
                UmsAgent.onEvent(mContext,  "A_BP_LB_AN_3_0005");
                if (isAsc) {
                    params.add("sort", "2");
                } else {
                    params.add("sort", "3");
                }
            }
        } else {
            params.add("sort", "0");
            UmsAgent.onEvent(getActivity(),  "A_BP_LB_AN_3_0003");
        }
        if (mStock.isSelected()) {
            params.add("stock", "true");
        }
        if (mFilter.isSelected()) {
            if (mMailingFree.isSelected()) {
                params.add("transfee", "1");
            }
            StringBuffer ppBuffer = new StringBuffer();
            // Concatenates the value names of options whose isShow is 0, then trims a leading bar.
            // For example, |a|b becomes a|b.
            for (GoodsFilterInfo gfi : goods) {
                if (gfi.getIsShow().equals("0")) {
                    ppBuffer.append(gfi.getValueName());
                }
            }
            String properties = ppBuffer.toString();
            if (properties.startsWith("|")) {
                properties = properties.substring(1, properties.length());
            }
            // ev is omitted when no option matched, so an empty property filter is never sent.
            if (!TextUtils.isEmpty(properties)) {
                params.add("ev", properties);
                UmsAgent.onEvent(mContext,  "A_BP_LB_AN_3_0006");
            }
        }
    }

    /**
     * Resets both chips to the unselected gray look and drops the filter options. It also clears
     * showClass, so the reload from page 1 fetches the options again.
     */
    private void clearFilterState() {
        mMailingFree.setSelected(false);
        mMailingFree.setTextColor(getResources().getColor(R.color.black));
        mMailingFree.setBackgroundResource(R.drawable.gray_rounded_shape);
        mStock.setSelected(false);
        mStock.setTextColor(getResources().getColor(R.color.black));
        mStock.setBackgroundResource(R.drawable.gray_rounded_shape);
        goods.clear();
        showClass = "";
        initial();
    }

    /**
     * Returns all three sort tabs to unselected gray with gray arrows. Callers then highlight the
     * tapped tab, which keeps only one tab selected.
     */
    private void clearTabState() {
        mSales.setSelected(false);
        mPrice.setSelected(false);
        mTabView.setSelected(false);
        mTabView.setTextColor(getResources().getColor(R.color.color_666666));
        mSales.setTextColor(getResources().getColor(R.color.color_666666));
        mPrice.setTextColor(getResources().getColor(R.color.color_666666));
        Drawable msDrawable = getResources().getDrawable(R.mipmap.icon_drop_down_gray);
        msDrawable.setBounds(0, 0, msDrawable.getMinimumWidth(), msDrawable.getMinimumHeight());
        mSales.setCompoundDrawables(null, null, msDrawable, null);
        mTabView.setCompoundDrawables(null, null, msDrawable, null);
        priceDown.setImageResource(R.mipmap.icon_drop_down_gray);
        priceUp.setImageResource(R.mipmap.icon_drop_up_gray);
    }

    /**
     * Every change of sort or filter goes through here, so paging restarts at 1 and the next
     * success replaces the list.
     */
    private void initial() {
        currentPage = 1;
        downLoadInfo();
    }
}
