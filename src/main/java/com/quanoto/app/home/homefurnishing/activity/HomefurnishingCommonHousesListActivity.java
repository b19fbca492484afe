/*
 * Shows a paged, pull-to-refresh list of housing listings for the mode held in type, which is read
 * from the launching intent. The list is reloaded whenever a filter, a search result or a city
 * change arrives. Every load goes through loadList, which builds a GET URL from the mode's
 * endpoint, the shared params map (query pairs), proList (values joined into properties) and
 * cityId, then passes the parsed page to refreshUI. refreshUI appends rows to lvFaxsData and
 * advances pageNo, so any path that wants a fresh list sets pageNo to 1 before calling loadList.
 * Taps on search, the filters and back-to-top also send analytics events through combubCountEvent.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommentNewHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.CommentNewHouseBean;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.utils.ShowH5diaog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.UsinglogManager;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Function:新楼盘、二手房、在租房源列表页面
 */
public class HomefurnishingCommonHousesListActivity extends NetStateBaseActivity {

    @Bind(R.id.img_back)
    ImageView ivBack;// 返回
    @Bind(R.id.et_search)
    EditText etSearch;// 搜索框
    @Bind(R.id.img_map)
    ImageView ivMap;// 地图按钮
    @Bind(R.id.popupButon_area)
    PopupButton popupButon_area;// 区域
    @Bind(R.id.popupButon_pirce)
    PopupButton popupButon_pirce;// 价格
    @Bind(R.id.popupButon_house_type)
    PopupButton popupButon_house_type;// 户型
    @Bind(R.id.popupButon_filter)
    PopupButton popupButon_filter;// 筛选
    @Bind(R.id.lv_new_house)
    PullToRefreshListView listView;// listView
    @Bind(R.id.iv_up)
    ImageView iv_up;// 回到顶部按钮
    @Bind(R.id.fragment_new_house_content_layout)
    LinearLayout cContentLayout;// 内容区域

    @Bind(R.id.rl_emputy)
    RelativeLayout rl_emputy;// 空数据状态
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.view_searchCondition)
    View view_searchCondition;// 筛选条件栏
    /**
     * Only refreshNet creates this dialog, so every other path checks it for null before
     * dismissing it.
     */
    CustomProgressDialog progressDialog;// 加载框
    int pageSize = 10;// 每页数量
    /**
     * Page number the next request asks for. It starts at 1, refreshUI raises it after each
     * response, and every fresh load sets it back to 1 first.
     */
    int pageNo = 1;// 页数
    /**
     * Holds the latest parsed response; its totalCount decides whether pulling up requests another
     * page.
     */
    private CommentNewHouseBean newHouseBean;// 房源列表
    // 筛选条件
    private Map<String, String> params = new HashMap<String, String>();
    // 户型、价格、标签
    private Map<String, String> proList = new HashMap<String, String>();
    // 列表数据源
    private HomefurnishingCommentNewHouseAdapter adapter;
    /**
     * Holds every row loaded so far across pages. It is cleared only when a page-1 response
     * arrives, and the whole list is handed to the adapter after each page.
     */
    private List<CommentNewHouseBean.NewHouseDetail> lvFaxsData = new ArrayList<CommentNewHouseBean.NewHouseDetail>();
    /**
     * Inflated in initViewsAndEvents and added as a list header in initListView, so it must exist
     * before initListView runs.
     */
    private View mNoticeListView;// 列表头部的数量提示
    /**
     * loadList also accepts "3": it uses the rental endpoint with category "30", while the search
     * and map buttons treat it like "0".
     */
    private String type = "0";// 0:新房，1:二手房，2:在租房
    private String mCatId;// 分类id
    private String mKeyWord;// 搜索的名字
    private PopButtonHelper popButtonHelper;
    private String cityId;// 城市id
    TextView tv_all_number_notices;// 列表总数提示
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_new_house_list_activity;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to the default city when no location has been stored yet.
        if (AppContext.getInstance().getLocationInfo() != null) {
            this.cityId = AppContext.getInstance().getLocationInfo().getCityId();
        } else {
            this.cityId = Constants.DEFAULT_CITYID;
        }
        // Inflated with no parent because it only becomes a list header later.
        mNoticeListView = LayoutInflater.from(this).inflate(R.layout.appliances_list_notices, null);
        tv_all_number_notices=(TextView)mNoticeListView.findViewById(R.id.tv_all_number_notices);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, type stays "0" and mCatId and mKeyWord stay null.
            type = bundle.getString("type", "0");
            mCatId = bundle.getString("catId", "");
            mKeyWord = bundle.getString("keyword", "");

        }
        // Sends the page-view event. combubCount has no case for "3", so that mode sends none.
        combubCount(type);
        // Any type other than 0 or 1, including 3, shows the third dialog key.
        if (type.equals("0")) {
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds03");

        } else if (type.equals("1")) {
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds05");

        } else {
            ShowH5diaog.getinstance(mContext).showImageDialog("popAds07");
        }
        // The incoming category is swapped for a fixed one per mode only when it is non-empty. An
        // empty or absent catId goes unchanged to the filter helper and to the endpoint.
        if (!TextUtils.isEmpty(mCatId) && !TextUtils.isEmpty(type)) {
            if ("0".equals(type) || "3".equals(type)) {
                mCatId = "9";
                etSearch.setHint("楼盘名称/区域/楼盘特色");
            } else if ("1".equals(type)) {
                mCatId = "10";
                etSearch.setHint("小区名称/区域/房源特色等");
            } else if ("2".equals(type)) {
                mCatId = "11";
                etSearch.setHint("小区名称/区域/房源特色等");
            }
        }
        // Order matters: initListView creates the adapter that setEmputyView and
        // setSearchConditionStatus read, and initPopButton needs type and mCatId as settled above.
        initListView();
        initPopButton();
        // Registers cContentLayout as the view group used by the base activity's network-state
        // handling.
        this.setNetViewGroup(cContentLayout);
        this.setNetViewGroupGone();
        rl_emputy.setVisibility(View.GONE);
        // 返回按钮
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // 点击搜索框，跳转到搜索页面
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Mode 2 is passed to the search page as 3, and mode 3 as 0. On return,
                // onActivityResult checks only the result code, not request code 11.
                combubCountEvent(0);
                if (type.equals("0") || "3".equals(type)) {
                    bundle.putInt("type", 0);
                } else if (type.equals("1")) {
                    bundle.putInt("type", 1);
                } else if (type.equals("2")) {
                    bundle.putInt("type", 3);
                }
                Intent intent = new Intent(HomefurnishingCommonHousesListActivity.this, HomefurnishingSearchOfHomeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11);
            }
        });
        // 地图按钮，跳转到对应的地图页面
        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 3 opens the new-house map, like mode 0.
                if (type.equals("0") || "3".equals(type)) {
                    AppContext.getInstance().intentJump(HomefurnishingCommonHousesListActivity.this, HomefurnishingNewHouseMapActivity.class);
                } else if (type.equals("1")) {
                    AppContext.getInstance().intentJump(HomefurnishingCommonHousesListActivity.this, HomefurnishingSecondHandMapActivity.class);
                } else if (type.equals("2")) {
                    AppContext.getInstance().intentJump(HomefurnishingCommonHousesListActivity.this, HomefurnishingRentalMapActivity.class);
                }

            }
        });
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 回到顶部
                // Jumps straight back to the first row, then sends event 5.
                if (listView != null) {
                    listView.setSelection(0);
                    combubCountEvent(5);
                }

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {// 滑动监听

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows back-to-top once the first visible index is more than twice the visible
                // row count. For example, with 6 rows on screen it appears from index 13 onward.
                if (firstVisibleItem > visibleItemCount * 2) {
                    iv_up.setVisibility(View.VISIBLE);
                } else {
                    iv_up.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    protected void loadData() {
        // The first load sends whatever is in params, which is empty at this point; loadList adds
        // a keyword that came from the intent.
        loadList(params);// 获取列表数据
    }

    @Override
    protected void refreshNet() {
        // Restarts from page 1 behind a modal loading dialog.
        pageNo = 1;
        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        progressDialog.show();
        loadList(params);
    }

    /**
     * Function:回调设置值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //设置值
        if (data != null && resultCode == 11) {
            // The result code, not the request code, is matched against 11. A result with an empty
            // keyword still overwrites mKeyWord but reloads nothing.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                mKeyWord = bundle.getString("keyword", "");
                // Keeps the current category when the result carries none.
                mCatId = bundle.getString("catId", mCatId);
                if (!TextUtils.isEmpty(mKeyWord)) {
                    //清空关键词
                    params.remove("keyword");
                    // The old keyword was just removed, and loadList puts the new mKeyWord back.
                    // When the result switches mode, the filter helper is pointed at the new
                    // category (or the mode's 9, 10 or 11 when catId is empty) and at the new
                    // mode, then its menus are reset before reloading. A non-numeric type skips
                    // setType and leaves the helper's mode unchanged.
                    if (!type.equals(bundle.getString("type", type))) {
                        type = bundle.getString("type", type);
                        //重新设置筛选信息
                        if (!TextUtils.isEmpty(mCatId)) {
                            popButtonHelper.setmShowclass(mCatId);
                            try {
                                popButtonHelper.setType(Integer.parseInt(type));
                            } catch (Exception e) {

                            }
                        } else {
                            if (type.equals("0")) {
                                popButtonHelper.setmShowclass("9");
                            } else if (type.equals("1")) {
                                popButtonHelper.setmShowclass("10");

                            } else if (type.equals("2")) {
                                popButtonHelper.setmShowclass("11");
                            }
                            try {
                                popButtonHelper.setType(Integer.parseInt(type));
                            } catch (Exception e) {
                            }
                        }
                        popButtonHelper.setRefreshData();
                        //重置相关展示UI
                        pageNo = 1;
                        loadList(params);
                    } else {
                        pageNo = 1;
                        loadList(params);
                    }
                }
            }
        }
    }

    /**
     * Event-bus handler. On a city-change event whose data is a SortModel (any other object fails
     * the cast), it switches cityId, drops every query pair in params, resets the filter menus and
     * reloads page 1. proList is left as it is, so price, room and tag values are still sent in
     * properties.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City) {
            if (eventCenter.getData() != null) {
                SortModel cityInfo = (SortModel) eventCenter.getData();
                cityId = cityInfo.getCityId();
                //筛选数据清空
                params.clear();
                popButtonHelper.setRefreshData();
                //列表数据刷新
                pageNo = 1;
                loadList(params);
                LogUtils.d("cityName-->>" + cityInfo.getName());
                LogUtils.d("cityId-->>" + cityInfo.getCityId());
            }
        }
    }

    /**
     * Function:筛选条件的初始化
     */
    private void initPopButton() {
        List<PopupButton> popupButtons = new ArrayList<PopupButton>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        // The four buttons are passed in this order. type is converted with parseInt, so it must
        // be numeric here or setup throws.
        popButtonHelper = new PopButtonHelper(HomefurnishingCommonHousesListActivity.this,
                Integer.parseInt(type), popupButtons, mCatId);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {

            // Choosing an area drops any distance search. -1 means no choice: both at -1 clears
            // county and business area, and county alone keeps only the county. Every other
            // combination sends both values, including a district with county -1.
            @Override
            public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
                params.remove("latitude");
                params.remove("longitude");
                params.remove("distance");
                //外加参数
                if (countyId == -1 && districtID == -1) {
                    //不限的时候清空key值
                    params.remove("countyId");
                    params.remove("bizId");
                } else if (countyId != -1 && districtID == -1) {
                    params.put("countyId", countyId + "");
                    params.remove("bizId");
                } else {
                    params.put("countyId", countyId + "");
                    params.put("bizId", districtID + "");
                }
                pageNo = 1;
                loadList(params);
                combubCountEvent(1);
            }

            @Override
            public void onPriceConfirm(String minPrice, String maxPrice) {
                LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
                //外加参数
                proList.remove("price");
                proList.put("price", maxPrice);
                pageNo = 1;
                loadList(params);
                combubCountEvent(3);
            }

            // The parameter named type hides the mode field. This room value goes into properties
            // and the mode is untouched.
            @Override
            public void onHouseTypeConfirm(String type) {
                //外加参数
                proList.remove("room");
                proList.put("room", type);
                pageNo = 1;
                loadList(params);
                combubCountEvent(2);
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
                LogUtils.d("tag--->>" + tag);
                LogUtils.d("sortby--->>" + sortby);
                LogUtils.d("orderby--->>" + orderby);
                //拼接列表的参数
                params.put("sort", sortby + "");
                proList.put("tags", tag);
                pageNo = 1;
                loadList(params);
                combubCountEvent(4);
            }

            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
                LogUtils.d("latitude--->>" + latitude + "---latitude--" + latitude);
                LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
                LogUtils.d("distance--->>" + distance + "---distance--" + distance);
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
                params.put("distance", distance + "");
                pageNo = 1;
                loadList(params);
            }
        });
    }

    /**
     * Function:listview初始化
     */
    private void initListView() {
        // 设置上拉加载，下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down reloads page 1 and pulling up loads the next page.
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.addHeader(mNoticeListView);
        // listView的item单击事件(跳转到详情页面)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is treated as the count header and data rows start at position 2, so
                // position p maps to adapter item p - 2; tapping position 5 opens item 3.
                if (position == 1)
                    return;
                if (adapter != null && adapter.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Tag.String_Tag_SkuId, "" + adapter.getData().get(position - 2).skuId);
                    bundle.putString(Constants.Tag.String_Tag_GroupId, "" + adapter.getData().get(position - 2).id);
                    AppContext.getInstance().intentJump(HomefurnishingCommonHousesListActivity.this, ProductDetailsActivity.class, bundle);
                }

            }
        });
        // listView刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // The old rows stay on screen until the page-1 response arrives, when refreshUI clears
            // them.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageNo = 1;
                loadList(params);

            }

            // Loads more only while fewer rows are held than the server's totalCount. With 20 of
            // 23 rows held it requests pageNo; at 23 of 23, or before any response, it shows the
            // no-more toast and ends the pull gesture after 500 ms.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                if (newHouseBean != null && lvFaxsData.size() < newHouseBean.totalCount) {
                    loadList(params);
                } else {
                    listView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            //"没有更多数据"提示
                            CommonUtils.showToast(HomefurnishingCommonHousesListActivity.this, getResources().getString(R.string.appiontment_all));
                            if (listView != null)
                                listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }

        });
        // Every visibility check reads this adapter, so this method must run before any load.
        adapter = new HomefurnishingCommentNewHouseAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Decides the empty state from the adapter's row count alone. It runs at the end of every
     * response and overrides the visibility set inside onSuccess.
     */
    public void setEmputyView() {
        if (listView != null && rl_emputy != null) {
            if (adapter.getCount() == 0) {
                listView.setVisibility(View.GONE);
                rl_emputy.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                rl_emputy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Function:获取房源列表数据
     */
    private void loadList(final Map<String, String> params) {
        // Offline: report the failure to the base class, end any pull gesture, close an open
        // dialog after one second and update the condition bar. No request is made and pageNo is
        // unchanged.
        if (!NetUtil.isNetworkConnected(this)) {
            netStateFail(1, listView);
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
            setSearchConditionStatus();
        } else {

            // type picks the endpoint. For an unknown type url stays empty, but the parameters
            // below are still appended to it.
            String url = "";
            if (type.equals("0")) {
                url = MadeinterfacepParameters.new_queryHouseInfo(mCatId, pageSize, pageNo);
            } else if (type.equals("1")) {
                url = MadeinterfacepParameters.querySecoundHouseList(mCatId, pageSize, pageNo);
            } else if (type.equals("2")) {
                url = MadeinterfacepParameters.queryRentalHouseList(mCatId, pageSize, pageNo);
            } else if (type.equals("3")) {
                url = MadeinterfacepParameters.queryRentalHouseList("30", pageSize, pageNo);
            }
            // Every caller passes the field params, so the stored keyword carries into later loads
            // until onActivityResult removes it. The search box also shows it.
            if (!TextUtils.isEmpty(mKeyWord)) {
                params.put("keyword", mKeyWord);
                etSearch.setText(mKeyWord);
            }
            StringBuffer buffer = new StringBuffer();
            if (params != null && params.size() > 0) {
                // Each non-null entry becomes &key=value in HashMap order, with the value appended
                // as it is.
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        url += "&" + key + "=" + params.get(key);
                    }
                }
            }
            // Each non-empty proList value is appended after a |, for example price 300 and room 2
            // give |300|2, in HashMap order.
            if (proList != null && proList.size() > 0) {
                for (String key : proList.keySet()) {
                    if (!TextUtils.isEmpty(proList.get(key)))
                        buffer.append("|" + proList.get(key));
                }
            }
            String pro = buffer.toString();
            // Drops the leading |, so |300|2 becomes 300|2. With no values the call throws on the
            // empty string, the catch keeps pro empty, and properties is sent empty.
            try {
                pro = pro.substring(1, pro.length());
            } catch (Exception e) {

            }
            // cityId and properties are always the last two pairs.
            url += "&cityId=" + cityId + "&properties=" + pro;
            LogUtils.e(url);
            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // Every success, including a parse failure caught below, ends by completing
                    // the pull gesture and running setEmputyView.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    LogUtils.e(response.toString());
                    try {
                        newHouseBean = ParserUtils.parser(response.toString(), CommentNewHouseBean.class);
                        if (newHouseBean != null && newHouseBean.data != null) {
                            // An empty page 1 shows the empty state and hides the count header. An
                            // empty later page shows the no-more toast and keeps the rows already
                            // shown.
                            if (newHouseBean.data.size() == 0) {
                                if (pageNo == 1) {
                                    rl_emputy.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    setSearchConditionStatus();
                                    tv_all_number_notices.setVisibility(View.GONE);
                                } else {
                                    CommonUtils.showToast(HomefurnishingCommonHousesListActivity.this,
                                            getResources().getString(R.string.appiontment_all));
                                    rl_emputy.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rl_emputy.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // The count text is built only for page 1, and mode 3 gets no noun
                                // at the end.
                                if (pageNo == 1) {
                                    StringBuffer allNumberStrB=new StringBuffer("共找到");
                                    allNumberStrB.append(newHouseBean.totalCount);
                                    allNumberStrB.append("个符合要求的");
                                    if (type.equals("0")) {
                                        allNumberStrB.append("楼盘");
                                    } else if (type.equals("1")) {
                                        allNumberStrB.append("二手房");
                                    } else if (type.equals("2")) {
                                        allNumberStrB.append("在租房源");
                                    }
                                    tv_all_number_notices.setText(allNumberStrB.toString());
                                    tv_all_number_notices.setVisibility(View.VISIBLE);
                                }
                            }
                            // pageNo still holds the page just requested here, and refreshUI
                            // relies on that before advancing it.
                            refreshUI(newHouseBean.data);
                            netStateSuccess(listView);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    if (listView != null) {
                        listView.onRefreshComplete();// 控制listView上拉下拉的状态
                    }
                    setEmputyView();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    if (listView != null) {
                        listView.onRefreshComplete();// 控制listView上拉下拉的状态
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    setEmputyView();
                }
            });
        }
    }

    /**
     * Hides the condition bar only when a keyword is set, proList is empty and the adapter has no
     * rows; every other case shows it.
     */
    public void setSearchConditionStatus() {
        if (!TextUtils.isEmpty(mKeyWord)) {
            if (proList.isEmpty()) {
                view_searchCondition.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);

            } else {
                view_searchCondition.setVisibility(View.VISIBLE);
            }

        } else {
            view_searchCondition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 1 replaces the old rows and always moves pageNo to 2. A later page advances pageNo only
     * when it returned a full 10 rows: page 2 with 10 rows moves to 3, but page 2 with 4 rows
     * keeps pageNo at 2, so the next pull-up asks for page 2 again.
     */
    private void refreshUI(List<CommentNewHouseBean.NewHouseDetail> list) {
        // 标记：当加载第一页时，需要清空所有数据
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        // 需要判断是否需要 pageNo++
        if (pageNo > 1) {
            // 只有加载的数据满一页（10个）时才翻页
            if (!(list.isEmpty() || list.size() < 10)) {
                pageNo++;
            }
        } else {
            pageNo++;
        }
        lvFaxsData.addAll(list);
        // The adapter receives the same list instance every time, together with the current mode.
        adapter.setData(lvFaxsData, type);
        adapter.notifyDataSetChanged();
    }

    /**
     * Function:  统计listView进入
     */
    private void combubCount(String poi) {
        // For types 0, 1 and 2, sets the logged activity name and sends one page-view event; any
        // other value sends nothing.
        switch (poi) {
            case "0":
                UsinglogManager.setActivityName("A_XF_LB");
                UmsAgent.onEvent(this, "A_XF_LB_PV_PAGE_0001");

                return;
            case "1":
                UmsAgent.onEvent(this, "A_EF_LB_PAGE_PV_0001");
                UsinglogManager.setActivityName("A_EF_LB");
                return;
            case "2":
                UmsAgent.onEvent(this, "A_ZF_LB_PAGE_PV_0001");
                UsinglogManager.setActivityName("A_ZF_LB");
                return;

        }
    }

    /**
     * Function:  统计listView几个事件的点击
     */
    private void combubCountEvent(int poi) {
        // poi selects the control: 0 search box, 1 area, 2 house type, 3 price, 4 more filters, 5
        // back to top. Each sends one id chosen by mode, and every mode other than 0 and 1 uses
        // the third id.
        switch (poi) {
            case 0:
                if (type.equals("0")) {
                    //搜索框点击：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_1_0001");
                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_1_0001");
                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_1_0001");
                }
                return;
            case 1:
                if (type.equals("0")) {
                    //区域筛选：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_2_0002");
                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_2_0002");
                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0002");
                }
                return;
            case 2:
                if (type.equals("0")) {
                    //户型筛选点击：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_2_0003");

                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_2_0003");

                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0003");
                }
                return;
            case 3:
                if (type.equals("0")) {
                    //价格筛选点击：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_2_0004");

                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_2_0004");

                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0004");

                }
                return;
            case 4:
                if (type.equals("0")) {
                    //更多筛选点击：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_2_0005");

                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_2_0005");

                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0005");

                }
                return;
            case 5:
                if (type.equals("0")) {
                    //回到顶部点击：
                    UmsAgent.onEvent(this, "A_XF_LB_AN_2_0006");

                } else if (type.equals("1")) {
                    UmsAgent.onEvent(this, "A_EF_LB_AN_2_0006");

                } else {
                    UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0006");
                }
                break;
            case 6:
                break;
            default:
                return;
        }
        // 二手房、在租房再记一次
        if (!type.equals("0")) {
            if (type.equals("1")) {
                UmsAgent.onEvent(this, "A_EF_LB_AN_2_0006");
            } else {
                UmsAgent.onEvent(this, "A_ZF_LB_AN_2_0006");
            }
        }

    }


}
