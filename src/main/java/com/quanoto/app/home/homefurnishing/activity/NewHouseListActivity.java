/*
 * Shows a paged, pull-to-refresh list of new-house listings for one city, narrowed by four pop-up
 * filter menus. The shared params map holds the filter state. Each menu callback and each
 * city-change event rewrites keys in it, resets pageNo to 1 and calls loadList. loadList appends
 * every non-null entry to the query URL and fetches one page. A successful parse goes to
 * refreshUI, which replaces the rows on page 1 or appends them otherwise, and then advances
 * pageNo. Offline, HTTP and parse failures go to netStateFail with code 1, 2 or 3.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Des:新房列表
 */
public class NewHouseListActivity extends NetStateBaseActivity {


    @Bind(R.id.img_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.img_map)
    ImageView ivMap;

    @Bind(R.id.popupButon_area)
    PopupButton popupButon_area;
    @Bind(R.id.popupButon_pirce)
    PopupButton popupButon_pirce;
    @Bind(R.id.popupButon_house_type)
    PopupButton popupButon_house_type;
    @Bind(R.id.popupButon_filter)
    PopupButton popupButon_filter;

    @Bind(R.id.fragment_new_house_content_layout)
    LinearLayout cContentLayout;

    @Bind(R.id.lv_new_house)
    PullToRefreshListView listView;

    /**
     * Holds the current query filters, which loadList appends to the URL as key=value without
     * changes. After initPopButton it always contains cityId.
     */
    private Map<String, String> params = new HashMap<>();
    private String cityId;
    private PopButtonHelper popButtonHelper; // 顶部联动helper

    private HomefurnishingCommentNewHouseAdapter adapter;
    private CommentNewHouseBean newHouseBean;

    int pageSize = 10;

    /**
     * The next page to request. It starts at 1, refreshUI raises it after each successful load,
     * and every filter change, pull-down or refreshNet sets it back to 1.
     */
    int pageNo = 1;

    CustomProgressDialog progressDialog;

    /**
     * Collects every row loaded so far and is handed to the adapter. Its size is compared with
     * totalCount to decide whether a pull-up may load another page.
     */
    private List<CommentNewHouseBean.NewHouseDetail> lvFaxsData = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_new_house_list_activity;
    }

    @Override
    protected void initViewsAndEvents() {
        // Uses the located city if location info exists; otherwise it falls back to the configured
        // default city.
        if(AppContext.getInstance().getLocationInfo() !=null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        }else{
            cityId = Constants.DEFAULT_CITYID;}


        initListView();
        // Must run after cityId is resolved, because initPopButton copies cityId into params.
        initPopButton();
        setNetViewGroup(cContentLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                AppContext.getInstance().intentJump(NewHouseListActivity.this, HomefurnishingSearchOfHomeActivity.class, bundle);

            }
        });


        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().intentJump(NewHouseListActivity.this, HomefurnishingNewHouseMapActivity.class);

            }
        });

    }


    private void setNetViewGroup(LinearLayout cContentLayout) {

    }

    /**
     * Reacts only to city-change events that carry data; any other event code, or a null payload,
     * is ignored.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City) {
            //按城市过滤
            if (eventCenter.getData() != null) {
                SortModel cityInfo = (SortModel) eventCenter.getData();
                cityId = cityInfo.getCityId();
                // Clearing drops every filter from the old city, including county, district, price
                // and distance, so only the new cityId is sent.
                params.clear();
                params.put("cityId", cityId);
                //更新顶部联动数据
                popButtonHelper.setRefreshData();
                pageNo = 1;
                loadList(params);
                LogUtils.d("cityName-->>" + cityInfo.getName());
                LogUtils.d("cityId-->>" + cityInfo.getCityId());
            }
        }
    }

    private void initPopButton() {
        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        params.put("cityId", cityId);
        popButtonHelper = new PopButtonHelper(this, 0, popupButtons);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            /**
             * 新房区域选择,新房记得对params的key进行修改
             * @param countyId
             * @param districtID
             */
            @Override
            public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
                // Picking an area removes the distance search keys, so the request is narrowed by
                // county or district instead of by coordinates.
                params.remove("latitude");
                params.remove("longitude");
                params.remove("distance");
                // A value of -1 means nothing was chosen. With countyId 5 and districtID -1, the
                // else-if branch sends countyId=5 and drops businessDistrictId. With both at -1,
                // both keys are removed.
                if (countyId == -1 && districtID == -1) {
                    params.remove("countyId");
                    params.remove("businessDistrictId");
                } else if (countyId != -1 && districtID == -1) {
                    params.put("countyId", "" + countyId);
                    params.remove("businessDistrictId");
                } else {
                    params.put("countyId", "" + countyId);
                    params.put("businessDistrictId", "" + districtID);
                }
                pageNo = 1;
                loadList(params);
            }

            /**
             * 价格选择，新房记得填写对应的key
             * @param minPrice
             * @param maxPrice
             */
            @Override
            public void onPriceConfirm(String minPrice, String maxPrice) {
                LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
                //主要这个key应不同
                params.put("averagePriceStart", minPrice);
                params.put("averagePriceEnd", maxPrice);
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onHouseTypeConfirm(String type) {
                params.put("room", type);
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
                LogUtils.d("tag--->>" + tag);
                LogUtils.d("sortby--->>" + sortby);
                LogUtils.d("orderby--->>" + orderby);
                //这个为最大面积，应不设为0
                if (maxArea == 0) {
                    maxArea = 100000;
                }
                params.put("areaStart", "" + minArea);
                params.put("areaEnd", "" + maxArea);
                params.put("order", "" + orderby);
                params.put("orderBy", "" + sortby);
                params.put("tags", tag);
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
                LogUtils.d("latitude--->>" + latitude + "---latitude--" + latitude);
                LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
                LogUtils.d("distance--->>" + distance + "---distance--" + distance);
                // Each coordinate is sent as its string form, and distance as its integer value.
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                params.put("distance", "" + distance);
                pageNo = 1;
                loadList(params);
            }
        });
    }

    private void initListView() {

        // BOTH lets the list refresh when pulled down and load more when pulled up.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read at position - 1, which assumes one header row before the data.
                // Nothing is done if no data is loaded yet.
                if (adapter != null && adapter.getData() != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("houseId", "" + adapter.getData().get(position - 1).houseId);
                    bundle3.putString("cityId", cityId);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
                }

            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes refreshUI replace the list instead of appending to it.
                pageNo = 1;
                loadList(params);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads another page only while fewer rows are held than totalCount. For example,
                // with totalCount 23 and 20 rows held, page 3 is fetched; at 23 rows, or before
                // any successful load, the toast is shown instead.
                if (newHouseBean != null && lvFaxsData.size() < newHouseBean.totalCount) {
                    loadList(params);
                } else {
                    // After 500 ms, shows the "all loaded" message and ends the pull-up refresh
                    // state.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(NewHouseListActivity.this, getResources().getString(R.string
                                    .appiontment_all));
                            listView.onRefreshComplete();
                        }
                    }, 500);

                }
            }
        });

        adapter = new HomefurnishingCommentNewHouseAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 加载列表数据
     *
     * @param params
     */
    private void loadList(Map<String, String> params) {

        // When offline, the method reports code 1, ends the refresh on a later UI pass, and
        // dismisses any showing progress dialog after one second. It then returns without a
        // request, so pageNo stays the same.
        if (!NetUtil.isNetworkConnected(this)) {
            netStateFail(1, listView);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
            if (progressDialog != null && progressDialog.isShowing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
            return;
        }

        // The base URL carries pageSize and pageNo, and each non-null filter is appended as
        // &key=value. For example, cityId=1 and room=2 add "&cityId=1&room=2", in HashMap
        // iteration order.
        String url = MadeinterfacepParameters.new_queryHouseInfo("9", pageSize, pageNo);
        if (params != null && params.size() > 0) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (params.get(key) != null)
                    url += "&" + key + "=" + params.get(key);
            }
        }
        LogUtils.e(url);
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.e(response.toString());
                try {
                    // newHouseBean is replaced on every page, so totalCount for the pull-up check
                    // comes from the latest response.
                    newHouseBean = ParserUtils.parser(response.toString(), CommentNewHouseBean.class);
                    if (newHouseBean != null && newHouseBean.data != null) {
                        refreshUI(newHouseBean.data);
                        netStateSuccess(listView);
                    } else {
                        // The response parsed, but it carried no data list, so the failure is
                        // reported as code 3.
                        netStateFail(3, listView);
                    }
                } catch (Exception e) {
                    netStateFail(2, listView);
                    LogUtils.e(e.getMessage());
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listView.onRefreshComplete();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                netStateFail(1, listView);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listView.onRefreshComplete();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                netStateFail(2, listView);
            }
        });

    }

    @Override
    protected void loadData() {
        // Fetches with the current pageNo and filters; on first load these are page 1 and cityId.
        loadList(params);
    }

    @Override
    protected void refreshNet() {
        // Restarts at page 1 and shows a loading dialog that loadList's handlers dismiss when the
        // request ends.
        pageNo = 1;
        progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        progressDialog.show();
        loadList(params);
    }

    /**
     * 刷新列表数据
     *
     * @param list
     */
    private void refreshUI(List<CommentNewHouseBean.NewHouseDetail> list) {
        // Page 1 replaces the held rows; any later page is appended to them.
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !list.isEmpty()) {
            if (list.size() < 10) {
            }
        }
        lvFaxsData.addAll(list);
        adapter.setData(lvFaxsData, "0");
        adapter.notifyDataSetChanged();
        // The counter advances after every successful load, even an empty one. After the first
        // load it is 2, so the next pull-up asks for page 2.
        pageNo++;
    }
}
