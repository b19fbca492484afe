/*
 * Lists other rental houses in the same community as a given house, ten per page, in a
 * pull-to-refresh list. The houseId and districtId extras go into the query URL built by loadList.
 * Each successful response is stored in rentalBean and merged into lvFaxsData by refreshUI, which
 * then advances pageNo. A pull-up requests more only while fewer rows are held than the latest
 * totalCount. Tapping a row opens that house's rental detail screen.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.MadeinterfacepParameters;
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommentRentalHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.CommentRentalHouseBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 同小区房源
 *
 */
public class HomefurnishingSameAreaRentalHouseActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;

    @Bind(R.id.lv_rental_house)
    PullToRefreshListView listView;

    private AppContext appContext;

    private String houseId;
    private String districtId;
    private String cityId;

    /**
     * Rows per request, passed into the query URL.
     */
    int pageSize = 10;
    /**
     * Next page to request. Pull-down sets it to 1, and refreshUI increments it after each page it
     * merges.
     */
    int pageNo = 1;

    HomefurnishingCommentRentalHouseAdapter adapter;

    /**
     * Rows accumulated across pages. This same list is passed to the adapter.
     */
    private List<CommentRentalHouseBean.RentalHouseDetail> lvFaxsData = new ArrayList<>();
    /**
     * Latest parsed response, overwritten on every success. Its totalCount decides whether a
     * pull-up loads more.
     */
    private CommentRentalHouseBean rentalBean;



    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_sameprice_rental_house;
    }

    @Override
    protected void initViewsAndEvents() {

        // The Application object is cast so its activity-closing and navigation helpers can be
        // used.
        appContext = (AppContext) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("houseId");
            districtId = bundle.getString("districtId");
        }
        LogUtils.d("houseId" + houseId);

        initTitleView();

        initListView();


    }

    @Override
    protected void loadData() {
        loadList();
    }

    private void initTitleView() {
        titleView.showBack();
        titleView.setTitle("同小区房源");
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingSameAreaRentalHouseActivity.this);
            }
        });
    }

    private void initListView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    if (adapter.getData() != null) {
                        // position 0 is the pull-to-refresh header
                        CommentRentalHouseBean.RentalHouseDetail bean = (CommentRentalHouseBean.RentalHouseDetail) adapter.getData().get(position - 1);
                        Bundle bundle = new Bundle();
                        // The house id is passed as a string to the detail screen.
                        bundle.putString("houseId", bean.houseId + "");
                        appContext.intentJump(HomefurnishingSameAreaRentalHouseActivity.this, HomefurnishingRentalDetailActivity.class, bundle);
                        LogUtils.d("buildingId--------->>>" + ((CommentRentalHouseBean.RentalHouseDetail) adapter.getData().get(position - 1)).houseId);
                    }
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If no response has arrived yet, rentalBean is null, so this branch is skipped.
                // Example: with totalCount 25, after pages 1 and 2 there are 20 rows, so page 3
                // loads; once 25 rows are held, the toast shows instead.
                if (rentalBean != null && lvFaxsData.size() < rentalBean.totalCount) {
                    loadList();
                } else {
                    // The "all loaded" toast and the end of the refresh run after 500 ms, on the
                    // list view's message queue.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(
                                    HomefurnishingSameAreaRentalHouseActivity.this,
                                    "已经加载全部");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        adapter = new HomefurnishingCommentRentalHouseAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 加载列表数据
     */
    private void loadList() {
        // The current pageNo and pageSize go into the URL, so pageNo must be set before this call.
        String allUrl = MadeinterfacepParameters.queryRentalHouseSameAreaList(houseId, districtId, pageSize, pageNo);
        LogUtils.e(allUrl);
        HttpUtil.get(allUrl, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e(response.toString());
                try {
                    rentalBean = ParserUtils.parser(response
                            .toString(), CommentRentalHouseBean.class);
                    if (rentalBean != null && rentalBean.data != null) {
                        // refreshUI runs only when data is present; a null bean or null data
                        // leaves the list and pageNo unchanged.
                        refreshUI(rentalBean.data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // Runs on every success path, including parse errors, so the pull indicator always
                // stops.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtils.e(String.valueOf(throwable));
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 更新界面
     */
    private void refreshUI(List<CommentRentalHouseBean.RentalHouseDetail> list) {

        // A page-1 result replaces existing rows instead of being appended after them.
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !list.isEmpty() && list.size() < 10) {
        }
        lvFaxsData.addAll(list);
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // Advanced only after a page is merged, so a failed or empty response retries the same
        // page on the next pull.
        pageNo++;
    }
}
