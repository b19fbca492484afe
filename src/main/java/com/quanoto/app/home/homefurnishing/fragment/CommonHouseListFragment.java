/*
 * Shows a paged, pull-to-refresh list of houses fetched over HTTP, narrowed by area, price, room
 * type, extra filters and distance chosen from four popup buttons. Every filter callback, and the
 * city-change event, writes into the shared params map, sets pageNo to 1 and calls loadList.
 * loadList appends each non-null entry of params to the base query, parses the JSON reply into
 * CommentNewHouseBean and passes its rows to refreshUI. refreshUI replaces the rows on page 1 and
 * appends them on later pages, then decides whether pageNo moves on. cityId must be resolved
 * before initPopButton, which copies it into params.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingNewHouseMapActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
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

public class CommonHouseListFragment extends NetStateBaseFragment {
    /**
     * Holds the query parameters shared by all filters. Keys persist across filter changes, so
     * choosing a price keeps an earlier area choice, and only a city change clears the whole map.
     */
    private Map<String, String> params = new HashMap<>();
    CustomProgressDialog progressDialog;
    @Bind(R.id.img_back)
    ImageView ivBack;
    @Bind(R.id.et_search) EditText etSearch;
    @Bind(R.id.img_map) ImageView ivMap;
    @Bind(R.id.popupButon_area) PopupButton popupButon_area;
    @Bind(R.id.popupButon_pirce) PopupButton popupButon_pirce;
    @Bind(R.id.popupButon_house_type) PopupButton popupButon_house_type;
    @Bind(R.id.popupButon_filter) PopupButton popupButon_filter;
    @Bind(R.id.fragment_new_house_content_layout)
    LinearLayout cContentLayout;
    @Bind(R.id.tv_all_number_notices) TextView tv_all_number_notices;
    @Bind(R.id.tv_empty) TextView tv_empty;
    @Bind(R.id.iv_up) ImageView iv_up;
    @Bind(R.id.lv_new_house) PullToRefreshListView listView;
    /**
     * Number of rows requested per page. refreshUI treats a page of 10 or more rows as full.
     */
    int pageSize = 10;
    /**
     * Page to request next. It is set to 1 before each fresh query, and refreshUI advances it
     * after a page is shown.
     */
    int pageNo=1;
    /**
     * Passed to adapter.setData with every refresh. It is private and keeps its initial value in
     * this class.
     */
    private String type="0";
    /**
     * Rows collected across all loaded pages. The adapter is given this same list each time.
     */
    private List<CommentNewHouseBean.NewHouseDetail> lvFaxsData = new ArrayList<>();
    /**
     * Holds the last parsed reply. Its totalCount decides whether a pull-up may load another page.
     */
    private CommentNewHouseBean newHouseBean;
    private HomefurnishingCommentNewHouseAdapter adapter;
    private String cityId;
    private PopButtonHelper popButtonHelper;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_new_house_list_activity;
    }

    @Override
    protected void initViewsAndEvents() {
        // Falls back to Constants.DEFAULT_CITYID when no location is known, so params always get
        // some cityId.
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        } else {
            cityId = Constants.DEFAULT_CITYID;
        }
        // initListView must create the adapter before any reply can reach refreshUI.
        initListView();
        initPopButton();
        setNetViewGroup(cContentLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the search screen with type 0 in the bundle.
                bundle.putInt("type", 0);
                AppContext.getInstance().intentJump(getActivity(), HomefurnishingSearchOfHomeActivity.class,bundle);

            }
        });

        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.getInstance().intentJump(getActivity(), HomefurnishingNewHouseMapActivity.class);

            }
        });

        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listView != null)
                    listView.scrollTo(0, 0);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the scroll-to-top button once the first visible row lies more than two
                // screens down. For example, with 6 visible rows it appears when firstVisibleItem
                // exceeds 12.
                if(firstVisibleItem > visibleItemCount * 2){
                    iv_up.setVisibility(View.VISIBLE);
                }else {
                    iv_up.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    private void setNetViewGroup(LinearLayout cContentLayout) {
    }


    /**
     * On a city change, every filter is dropped and only the new cityId is kept. The list then
     * reloads from page 1.
     */
    @Override
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City && eventCenter.getData() != null) {
            SortModel cityInfo = (SortModel) eventCenter.getData();
            cityId =  cityInfo.getCityId();
            params.clear();
            params.put("cityId", cityId);
            popButtonHelper.setRefreshData();
            pageNo=1;
            loadList(params);
            LogUtils.d("cityName-->>"+cityInfo.getName());
            LogUtils.d("cityId-->>"+cityInfo.getCityId());
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void initPopButton() {
        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        params.put("cityId",cityId);
        // The buttons are passed in the order area, price, house type, filter. Their choices come
        // back through the listener set below.
        popButtonHelper = new PopButtonHelper(this.getActivity(), 0, popupButtons);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            @Override
            public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
                // Choosing an area removes the distance keys, so a query never carries both an
                // area and a distance filter taken from this callback.
                params.remove("latitude");
                params.remove("longitude");
                params.remove("distance");
                // A value of -1 means no selection. Both -1 removes both keys, and a county alone
                // keeps only countyId. Any other pair, including a district with countyId -1,
                // sends both values. A null Integer would throw here when it is unboxed for the
                // comparison.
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
                pageNo=1;
                loadList(params);

            }

            @Override
            public void onPriceConfirm(String minPrice, String maxPrice) {
                LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
                // The bounds are stored as given. A null bound is skipped by loadList, so it
                // leaves that side of the range open.
                params.put("averagePriceStart", minPrice);
                params.put("averagePriceEnd", maxPrice);
                pageNo=1;
                loadList(params);
            }

            @Override
            public void onHouseTypeConfirm(String  type) {
                params.put("room",type);
                pageNo=1;
                loadList(params);
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
                LogUtils.d("tag--->>" + tag);
                LogUtils.d("sortby--->>" + sortby);
                LogUtils.d("orderby--->>" + orderby);
                // A maxArea of 0 means no upper limit and becomes 100000. For example, minArea 50
                // and maxArea 0 send areaStart=50 and areaEnd=100000.
                int i = maxArea == 0 ? 100000 : maxArea;
                params.put("areaStart", "" + minArea);
                params.put("areaEnd", "" + i);
                // The parameter "order" carries orderby and "orderBy" carries sortby, as written.
                // A null tag is stored as a null value and skipped by loadList.
                params.put("order", "" + orderby);
                params.put("orderBy", "" + sortby);
                params.put("tags", tag);
                pageNo=1;
                loadList(params);
            }

            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
                LogUtils.d("latitude--->>" + latitude + "---latitude--" + latitude);
                LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
                LogUtils.d("distance--->>" + distance + "---distance--" + distance);
                // Unlike the price bounds, a null Double here turns into the text "null" through
                // concatenation, so it is sent rather than skipped.
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                params.put("distance", "" + distance);
                pageNo=1;
                loadList(params);
            }
        });
    }


    private void initListView() {
        // BOTH enables pull-down for a reload and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions in this list are offset by one from the adapter's data, hence position
                // - 1.
                if (adapter != null && adapter.getData() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", "" + adapter.getData().get(position - 1).houseId);
                    bundle.putString("cityId", cityId);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1, and refreshUI then replaces the held
                // rows.
                pageNo=1;
                loadList(params);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Another page is requested only while fewer rows are held than totalCount. For
                // example, 20 held of 25 loads more, but 25 of 25 shows the all-loaded toast after
                // 500 ms. The refresh is then ended so the pull-up indicator stops.
                if(newHouseBean != null && lvFaxsData.size() < newHouseBean.totalCount){
                    loadList(params);
                }else
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(getActivity(),getResources().getString(R.string.appiontment_all));
                            listView.onRefreshComplete();
                        }
                    },500);
            }
        });
        // The adapter is created here so that it exists before any loadList reply reaches
        // refreshUI.
        adapter = new HomefurnishingCommentNewHouseAdapter(getActivity());
        listView.setAdapter(adapter);
    }



    private void loadList(Map<String,String> params) {

        // When offline, the failure is reported with code 1, and any open progress dialog is
        // closed after a 1 second delay.
        if(!NetUtil.isNetworkConnected(getActivity())){
            netStateFail(1,listView);
            if(progressDialog != null && progressDialog.isShowing()){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
        }else {
            // Builds the base query for the current page size and pageNo. The filter parameters
            // are appended below.
            String baseLoadData = MadeinterfacepParameters.querySecoundHouseList("10", pageSize, pageNo);

            /*初始化条件*/
            if (params != null && params.size() > 0) {
                // Each entry with a non-null value is added as &key=value, in HashMap iteration
                // order. For example, {cityId=5, room=2} adds "&cityId=5&room=2" in some order.
                Iterator it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (params.get(key) != null) {
                        baseLoadData = baseLoadData + "&" + key + "=" + params.get(key);
                    }
                }
            }
            LogUtils.e(baseLoadData);
            HttpUtil.get(baseLoadData, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    LogUtils.e(response.toString());
                    try {
                        // A parse error or any exception in the UI updates below falls to the
                        // catch, which reports failure code 2.
                        newHouseBean = ParserUtils.parser(response.toString(), CommentNewHouseBean.class);
                        if(newHouseBean != null && newHouseBean.data != null){
                            // An empty reply on page 1 shows the empty text and hides the list. On
                            // a later page it only shows the all-loaded toast and keeps the rows
                            // already shown.
                            if(newHouseBean.data.size() == 0){
                                if(pageNo == 1){
                                    tv_empty.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }else {
                                    CommonUtils.showToast(getActivity(),getResources().getString(R.string.appiontment_all));
                                    tv_empty.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                tv_empty.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // The total-count notice is updated only on page 1, so appending
                                // later pages leaves it as it was.
                                if(pageNo == 1){
                                    tv_all_number_notices.setText("共找出"+ newHouseBean.totalCount +"条符合条件的房源");
                                    tv_all_number_notices.setVisibility(View.VISIBLE);
                                }
                            }
                            // This also runs for an empty page 1, which clears the previously
                            // shown rows.
                            refreshUI(newHouseBean.data);
                            netStateSuccess(listView);

                        }else {
                            // A null reply or null data is reported with code 3.
                            netStateFail(3, listView);
                        }
                    } catch (Exception e) {
                        netStateFail(2,listView);
                        LogUtils.e(e.getMessage());
                    }
                    // Ends the pull indicator on every success path, including after a caught
                    // exception.
                    listView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable,JSONObject errorResponse) {
                    listView.onRefreshComplete();
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    netStateFail(1,listView);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    listView.onRefreshComplete();
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    netStateFail(2,listView);
                }
            });

        }
    }

    @Override
    protected void loadData() {
        loadList(params);
    }

    @Override
    protected void refreshNet() {
        pageNo=1;
        progressDialog = new CustomProgressDialog(getActivity(), getString(R.string.loading));
        progressDialog.show();
        loadList(params);
    }

    private void refreshUI(List<CommentNewHouseBean.NewHouseDetail> list) {
        // On page 1 the held rows are replaced rather than extended.
        if (!lvFaxsData.isEmpty()&& pageNo==1) {
            lvFaxsData.clear();
        }
        // Because && binds tighter than ||, pageNo advances when this was page 1 or when the page
        // held at least 10 rows. For example, page 1 with 4 rows moves pageNo to 2, page 2 with 10
        // rows moves it to 3, and page 2 with 4 rows leaves it at 2.
        if(pageNo <= 1 || !list.isEmpty() && list.size() >= 10){
            pageNo++;
        }
        lvFaxsData.addAll(list);
        // The adapter receives the shared list and is told to redraw after each change.
        adapter.setData(lvFaxsData,type);
        adapter.notifyDataSetChanged();

    }

}
