/*
 * Shows a paged pull-to-refresh house list that four popup buttons filter. The chosen city and
 * every filter live in the shared params map. Each filter or city change resets pageNo to 1 and
 * calls loadList, which adds every non-null map entry to the request URL. A successful response is
 * parsed and passed to refreshUI, which replaces the rows on page 1, appends them on later pages,
 * and then advances pageNo. Bus events and item clicks rely on initViewsAndEvents having run
 * first, because it sets cityId and creates the adapter and popButtonHelper.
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
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingNewHoseDetailActivity;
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
import com.quanoto.app.home.view.PopupButton;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomefurnishingNewHouseFragment extends BaseFragment {
    @Bind(R.id.lv_new_house)
    PullToRefreshListView listView;//房源列表
    @Bind(R.id.popupButon_area)
    PopupButton popupButon_area;
    @Bind(R.id.popupButon_pirce)
    PopupButton popupButon_pirce;
    @Bind(R.id.popupButon_house_type)
    PopupButton popupButon_house_type;
    @Bind(R.id.popupButon_filter)
    PopupButton popupButon_filter;
    /**
     * Created in initListView. Item clicks and refreshUI both read it.
     */
    private HomefurnishingCommentNewHouseAdapter adapter;
    private PopButtonHelper popButtonHelper;
    private String cityId;
    private CommentNewHouseBean newHouseBean;
    /**
     * Query filters shared by every request: cityId plus whatever the popup menus set. Entries
     * persist across requests until a menu removes them or a city change clears the map.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Rows gathered across pages. onPullUpToRefresh compares its size with totalCount to decide
     * whether another page exists.
     */
    private List<CommentNewHouseBean.NewHouseDetail> lvFaxsData = new ArrayList<>();
    int pageSize = 10;
    /**
     * The next page to request. Only refreshUI increments it, after a successful parse, so a
     * failed request retries the same page.
     */
    int pageNo = 1;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // Only Change_City events that carry a payload are handled; other events are ignored.
        if (eventCenter.getEvenCode() == Constants.Tag.Change_City) {
            if (eventCenter.getData() != null) {
                // The payload is cast to SortModel, so any other type throws ClassCastException
                // here.
                SortModel cityInfo = (SortModel) eventCenter.getData();
                cityId = cityInfo.getCityId();
                // Clearing drops every filter, not just the city, so the new city starts
                // unfiltered. pageNo returns to 1 so refreshUI replaces the old rows.
                params.clear();
                params.put("cityId", cityId);
                popButtonHelper.setRefreshData();
                pageNo = 1;
                loadList(params);
                LogUtils.d("cityName-->>" + cityInfo.getName());
                LogUtils.d("cityId-->>" + cityInfo.getCityId());
            }

        }
    }

    @Override
    protected int getContentViewLayoutId() {
        LogUtils.e("getContentViewLayoutId-------------------");
        return R.layout.fragment_new_house;
    }

    @Override
    protected void initViewsAndEvents() {
        UmsAgent.onEvent(getActivity(),"JJ_XFLB_PV_0001");
        // Uses the located city when AppContext has location info, and otherwise the fixed id
        // "10002".
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
        } else {
            cityId = "10002";
        }
        // initPopButton writes cityId into params, so cityId must already be set above.
        initListView();
        initPopButton();
    }



    private void initListView() {
//下拉刷新上拉加载
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that arrive before the adapter has data are ignored.
                if (adapter == null || adapter.getData() == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    // Subtracting 1 skips the header row that PullToRefreshListView adds at
                    // position 0. For example, a tap at position 3 opens adapter item 2.
                    bundle.putString("houseId", adapter.getData().get(position - 1).houseId + "");
                    bundle.putString("cityId", cityId);
                    AppContext.getInstance().intentJump(getActivity(), HomefurnishingNewHoseDetailActivity.class, bundle);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 1 makes refreshUI clear the old rows before adding the fresh
                // first page.
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Another page is requested only once a response exists and fewer rows are held
                // than totalCount. For example, with totalCount 23 and 20 rows held, pageNo is 3
                // and page 3 is fetched; at 23 rows the toast appears instead.
                if (newHouseBean != null && lvFaxsData.size() < newHouseBean.totalCount) {
                    loadList(params);
                } else {
                    // onRefreshComplete runs inside the delayed task, so the pull indicator is
                    // dismissed even though no request is made.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(getActivity(), getResources().getString(R.string.appiontment_all));
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }


            }
        });
        // Starts empty; refreshUI supplies the rows.
        adapter = new HomefurnishingCommentNewHouseAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initPopButton() {
        // Looks the four buttons up again from the fragment view by the same ids used for binding.
        popupButon_area = (PopupButton) getView().findViewById(R.id.popupButon_area);
        popupButon_pirce = (PopupButton) getView().findViewById(R.id.popupButon_pirce);
        popupButon_house_type = (PopupButton) getView().findViewById(R.id.popupButon_house_type);
        popupButon_filter = (PopupButton) getView().findViewById(R.id.popupButon_filter);
        List<PopupButton> popupButtons = new ArrayList<>();
        popupButtons.add(popupButon_area);
        popupButtons.add(popupButon_pirce);
        popupButtons.add(popupButon_house_type);
        popupButtons.add(popupButon_filter);
        // Seeds params with the city before any menu is confirmed.
        params.put("cityId", cityId);
        popButtonHelper = new PopButtonHelper(getActivity(), 0, popupButtons);
        popButtonHelper.setPopMenuConfirmListener(new PopMenuConfirmListener() {
            @Override
            public void onAreaMenuConfirm(Integer countyId, Integer districtID) {
                // Choosing an area drops any earlier distance filter.
                params.remove("latitude");
                params.remove("longitude");
                params.remove("distance");
                // The Integer arguments are unboxed for these comparisons, so a null would throw.
                // With both values -1, county and district are removed. A county with district -1
                // sends only countyId. Any other pair sends both; for example, (5, 7) sends
                // countyId=5 and businessDistrictId=7.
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
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_XFLB_AN_0004");
                loadList(params);
            }

            @Override
            public void onPriceConfirm(String minPrice, String maxPrice) {
                LogUtils.d("minPrice--->>" + minPrice + "---maxPrice--->>" + maxPrice);
                // Values are stored as given. A null is kept in the map, but loadList skips it.
                params.put("averagePriceStart", minPrice);
                params.put("averagePriceEnd", maxPrice);
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_XFLB_AN_0005");
                loadList(params);
            }

            @Override
            public void onHouseTypeConfirm(String type) {
                // Replaces any previous room value; a null type is skipped at request time.
                params.put("room", type);
                pageNo = 1;
                UmsAgent.onEvent(getActivity(),"JJ_XFLB_AN_0006");
                loadList(params);
            }

            @Override
            public void onFilterConfirm(int minArea, int maxArea, String tag, String sortby, String orderby) {
                LogUtils.d("minArea--->>" + minArea + "---maxArea--" + maxArea);
                LogUtils.d("tag--->>" + tag);
                LogUtils.d("sortby--->>" + sortby);
                LogUtils.d("orderby--->>" + orderby);
                // A maxArea of 0 is treated as having no upper bound and widened to 100000. For
                // example, (50, 0) sends areaStart=50 and areaEnd=100000.
                if (maxArea == 0) {
                    maxArea = 100000;
                }
                params.put("areaStart", minArea + "");
                params.put("areaEnd", maxArea + "");
                // orderby goes under the key order, and sortby under orderBy. Appending "" turns a
                // null into the text "null", so these are never skipped.
                params.put("order", orderby + "");
                params.put("orderBy", sortby + "");
                // A null tag stays in the map but is left out of the URL.
                params.put("tags", tag);
                pageNo = 1;
                loadList(params);
            }

            @Override
            public void onDistanceConfirm(Double latitude, Double longitude, int distance) {
                LogUtils.d("latitude--->>" + latitude + "---latitude--" + latitude);
                LogUtils.d("longitude--->>" + longitude + "---longitude--" + longitude);
                LogUtils.d("distance--->>" + distance + "---distance--" + distance);

                // Unlike the area choice, this keeps any countyId and businessDistrictId already
                // in params. A null coordinate becomes the text "null".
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
        // Without a network connection no request is made; only a toast appears.
        if (NetUtil.isNetworkConnected(getActivity())) {
            loadList(params);
        } else {
            CommonUtils.showToast(getActivity(), R.string.network_not_connected);
        }
    }

    /**
     * @param params 参数
     */
    private void loadList(Map<String, String> params) {
        // The base URL carries the current pageSize and pageNo, so pageNo must be set before this
        // call.
        String url = MadeinterfacepParameters.new_queryHouseInfo("9", pageSize, pageNo);
        //添加筛选参数
        if (params != null && params.size() > 0) {
            // Each non-null entry is appended as &key=value in HashMap iteration order. For
            // example, cityId 10002 and room 2 add &cityId=10002&room=2.
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    url = url + "&" + key + "=" + params.get(key);
                }
            }
        }
        LogUtils.e(url);
        // Every outcome ends with onRefreshComplete, so the pull indicator never stays showing.
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e(response.toString());
                try {
                    // Parse exceptions are caught and logged. If the parser returns null,
                    // newHouseBean becomes null and pull-up stops loading until a later success.
                    newHouseBean = ParserUtils.parser(response.toString(), CommentNewHouseBean.class);
                    if (newHouseBean != null && newHouseBean.data != null) {
                        //成功的更新UI
                        refreshUI(newHouseBean.data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // Placed after the try so the indicator clears even when parsing fails.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Neither failure overload changes pageNo or the rows, so the next attempt asks
                // for the same page.
                LogUtils.e(responseString);
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listView.onRefreshComplete();
            }
        });
    }

    //更新UI
    private void refreshUI(List<CommentNewHouseBean.NewHouseDetail> data) {
        // Page 1 replaces the held rows; any later page appends to them.
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !data.isEmpty() && data.size() < 10) {

        }
        // For example, a second page of 10 rows grows 10 held rows to 20.
        lvFaxsData.addAll(data);
        // The same list instance is handed to the adapter each time, then the adapter is told to
        // redraw.
        adapter.setData(lvFaxsData, "0");
        adapter.notifyDataSetChanged();
        // After a success, pageNo names the next page to fetch.
        pageNo++;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The analytics event is sent while getActivity is still available, before the superclass
        // teardown.
        UmsAgent.onEvent(getActivity(),"JJ_XFLB_RC_0002");
        super.onDestroy();
    }
}
