/*
 * Shows a paged list of rental houses for one city, which the user can narrow with four popup
 * filter buttons. The city and all filter choices live in the shared params map. Each filter
 * confirm, city change or pull-down resets pageNo to 1 and calls loadList, which appends params to
 * the query URL and fetches one page. On success, refreshUI replaces the list for page 1 or
 * appends to it otherwise, then advances pageNo. Pull-up loads more only while fewer rows are
 * shown than the response's totalCount, and tapping a row opens the detail screen with its houseId
 * and cityId.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingRentalDetailActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommentRentalHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.CommentRentalHouseBean;
import com.quanoto.app.home.homefurnishing.listener.PopMenuConfirmListener;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.PopButtonHelper;
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 家居房屋租赁页面
 *
 */

public class HomefurnishingRentalFragment extends BaseFragment {

    @Bind(R.id.lv_rental_house)
    PullToRefreshListView listView;
    @Bind(R.id.popupButon_area)
    PopupButton popupButon_area;
    @Bind(R.id.popupButon_pirce)
    PopupButton popupButon_pirce;
    @Bind(R.id.popupButon_house_type)
    PopupButton popupButon_house_type;
    @Bind(R.id.popupButon_filter)
    PopupButton popupButon_filter;
    //模拟汇总参数--列表
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * Created in initPopButton; the city-change handler calls it, so it must exist before any
     * Change_City event is handled.
     */
    private PopButtonHelper popButtonHelper;
    /**
     * 房租租售listview 数据集合
     */
    private List<CommentRentalHouseBean.RentalHouseDetail> lvFaxsData = new ArrayList<CommentRentalHouseBean.RentalHouseDetail>();
    private int pageSize = 10;
    /**
     * Next page to request: set to 1 whenever the query changes, and advanced by refreshUI only
     * after a successful parse, so a failed request leaves it on the same page for the next try.
     */
    private int pageNo = 1;
    /**
     * Stays "1" when no location info is available; otherwise it is replaced from location info at
     * setup and from each Change_City event, and it is passed to the detail screen on row taps.
     */
    private String cityId="1";
    HomefurnishingCommentRentalHouseAdapter adapter;

    /**
     * Last parsed response; its totalCount decides whether pull-up fetches more, and while it is
     * still null pull-up shows the end-of-list toast instead of loading.
     */
    CommentRentalHouseBean rentalBean;
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // A city change discards every filter, not just the city: params is cleared first and
        // refilled with only the new cityId, the popup buttons are reset through the helper, and
        // the list reloads from page 1.
        if (eventCenter != null && eventCenter.getEvenCode() == Constants.Tag.Change_City) {
            SortModel cityInfo = (SortModel)eventCenter.getData();
            cityId=cityInfo.getCityId();

            params.clear();
            params.put("cityId",cityId);
            popButtonHelper.setRefreshData();
            pageNo =1;
            loadList(params);

            LogUtils.d("cityName-->>" + cityInfo.getName());
            LogUtils.d("cityId-->>" + cityInfo.getCityId());
        }

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_rental_house;
    }

    private boolean isFristVisiable=true;  //第一次可见

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initViewsAndEvents() {
        // Records a page-view event with the analytics agent once views are set up.
        UmsAgent.onEvent(getActivity(), "JJ_ZFLB_PV_0021");

        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId=AppContext.getInstance().getLocationInfo().getCityId();
        }
        // initPopButton runs first because it puts cityId into params, which every later loadList
        // call sends.
        initPopButton();
        initListView();
    }

    private void initListView() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(adapter!=null&&adapter.getData()!=null){
                    Bundle bundle = new Bundle();
                    // The code reads position as one row ahead of the data, so position-1 indexes
                    // the adapter's list; for example, the first house arrives as position 1 and
                    // reads index 0.
                    bundle.putString("houseId", adapter.getData().get(position-1).houseId + "");
                    bundle.putString("cityId", cityId);
                    AppContext.getInstance().intentJump(getActivity(), HomefurnishingRentalDetailActivity.class, bundle);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position-1).houseId);
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (NetUtil.isNetworkConnected(getActivity())) {
                    pageNo = 1;
                    loadList(params);
                } else {
                    CommonUtils.showToast(getActivity(), R.string.network_not_connected);
                    // onRefreshComplete is posted rather than called directly, so it runs after
                    // this refresh callback returns.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    });
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalCount 25 and pages of 10, loads at pageNo 1, 2 and 3 bring
                // lvFaxsData to 25 rows, after which this check fails and the end-of-data branch
                // runs.
                if (rentalBean!=null&&lvFaxsData.size() < rentalBean.totalCount) {
                    loadList(params);
                } else {//数据显示完毕
                    // After 500 ms the end-of-data toast shows and the pull-up indicator is reset.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(getActivity(),getResources().getString(R.string.appiontment_all));
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        // The adapter starts empty; refreshUI hands it lvFaxsData after each page.
        adapter=new HomefurnishingCommentRentalHouseAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initPopButton() {
        params.put("cityId", cityId);
        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        // The helper receives the buttons in the order area, price, house type, filter, and it
        // reports confirmed choices through the listener below.
        popButtonHelper = new PopButtonHelper(getActivity(), 2, popupButtons);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            @Override
            public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
                // Choosing an area removes any distance filter from params; a distance confirm, by
                // contrast, leaves countyId untouched.
                params.remove("latitude");
                params.remove("longitude");
                params.remove("distance");
                // -1 means no choice at that level. Both -1 clears the area filter; county 5 with
                // district -1 sends countyId=5 and drops businessDistrictId. Any other pair sends
                // both ids, even countyId -1 with a real district.
                if (countyId == -1 && districtID == -1) {
                    params.remove("countyId");
                    params.remove("businessDistrictId");
                } else if (countyId != -1 && districtID == -1) {
                    params.put("countyId", countyId + "");
                    params.remove("businessDistrictId");
                } else {
                    params.put("countyId", countyId + "");
                    params.put("businessDistrictId", districtID + "");
                }

                // pageNo goes back to 1 so refreshUI replaces the list instead of appending to it.
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_ZFLB_AN_0023");
                loadList(params);
            }

            @Override
            public void onPriceConfirm(String minPrice, String maxPrice) {
                LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
                // Price bounds are stored exactly as the helper gives them, with no numeric check
                // here.
                params.put("amountsStart", minPrice);
                params.put("amountsEnd", maxPrice);
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_ZFLB_AN_0025");
                loadList(params);
            }

            @Override
            public void onHouseTypeConfirm(String type) {
                LogUtils.d("type--->>" + type);
                params.put("room", type);
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_ZFLB_AN_0026");
                loadList(params);
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
                LogUtils.d("tag--->>" + tag);
                LogUtils.d("sortby--->>" + sortby);
                LogUtils.d("orderby--->>" + orderby);

                // A maxArea of 0 is sent as 100000; for example, minArea 50 and maxArea 0 give
                // areaStart=50 and areaEnd=100000.
                int mmaxArea = (maxArea == 0) ? 100000 : maxArea;
                params.put("areaStart", minArea + "");
                params.put("areaEnd", mmaxArea + "");
                // Concatenation turns a null orderby or sortby into the text "null", while a null
                // tag is stored as null and then skipped by loadList.
                params.put("order", orderby + "");
                params.put("orderBy", sortby + "");
                params.put("tags", tag);
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
                LogUtils.d("latitude--->>" + latitude + "---latitude--" + latitude);
                LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
                LogUtils.d("distance--->>" + distance + "---distance--" + distance);

                // Concatenation turns these values into strings, so a null latitude or longitude
                // is sent as "null".
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
                params.put("distance", distance + "");
                pageNo = 1;
                loadList(params);
            }
        });
    }

    @Override
    protected void loadData() {
        // Loads with the current params and pageNo; nothing here resets pageNo.
        loadList(params);
    }

    /**
     * 租赁列表结果集
     */
    private void loadList(Map<String, String> params) {
        // Offline, no request is made and only the refresh indicator is stopped, so pageNo and the
        // shown list stay as they were.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            CommonUtils.showToast(getActivity(), R.string.network_not_connected);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
        } else {
            // The base query carries pageSize and pageNo. Each non-null params entry is then
            // appended as &key=value, in the map's iteration order.
            String url = MadeinterfacepParameters.queryRentalHouseList("30", pageSize, pageNo);
            if (params != null && params.size() > 0)
                for (String key : params.keySet()) {
                    if (params.get(key) != null)
                        url += "&" + key + "=" + params.get(key);
                }
            LogUtils.e(url);
            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    LogUtils.e(response.toString());
                    try {
                        // rentalBean is replaced even when its data is null, so totalCount follows
                        // the latest response; a parse exception is only logged.
                        rentalBean = ParserUtils.parser(response.toString(), CommentRentalHouseBean.class);
                        if (rentalBean != null && rentalBean.data != null) {
                            refreshUI(rentalBean.data);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    // Reached after both success and a caught parse error, so the indicator always
                    // stops.
                    listView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Both failure overloads only stop the indicator; pageNo is unchanged, so the
                    // next load asks for the same page again.
                    LogUtils.e(responseString);
                    listView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    listView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * 租赁列表UI刷新
     */
    private void refreshUI(List<CommentRentalHouseBean.RentalHouseDetail> list) {
        // Page 1 replaces the list and any later page appends. For example, after a filter change
        // pageNo is 1, so old rows are cleared before the new page is added.
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !list.isEmpty() && list.size() < 10) {
        }
        lvFaxsData.addAll(list);
        // The adapter always receives the same lvFaxsData object, and notifyDataSetChanged redraws
        // it.
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // Advancing only after a page is applied means the next pull-up requests the following
        // page.
        pageNo++;
    }

    @Override
    public void onDestroy() {
        // Logs a closing event with the analytics agent before the base class tears the fragment
        // down.
        UmsAgent.onEvent(getActivity(), "JJ_ZFLB_RC_0022");
        super.onDestroy();
    }
}
