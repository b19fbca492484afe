/*
 * Shows a paged, pull-to-refresh list of second-hand houses at the same price as the one passed in
 * the launching intent. The house id and amount from the extras, plus a city id from the app's
 * location info, go into a URL built for each page. loadList fetches that URL and parses the
 * response into secondHandBean, and refreshUI then appends the page to lvFaxsData and advances
 * pageNo. Pulling down resets pageNo to 1 so the next result replaces the list. Pulling up
 * requests more only while fewer items are held than the server's totalCount.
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
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingCommentSecondHandHouseAdapter;
import com.quanoto.app.home.homefurnishing.bean.CommentSecondHandHouseBean;
import com.quanoto.app.home.homefurnishing.bean.NewSecondHouse;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingSamePriceSecoundHandHouseActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    /**
     * Fallback city id, replaced in initViewsAndEvents whenever the app has location info.
     */
    private String cityId = "10002";

    private AppContext appContext;
    private String houseId;
    private String price;
    /**
     * Last parsed response; its totalCount decides whether pulling up fetches another page, and it
     * stays null until the first successful parse.
     */
    private CommentSecondHandHouseBean secondHandBean;
    int pageSize = 10;
    /**
     * Next page to request; it rises only after a page is applied in refreshUI, so a failed or
     * unparsable response leaves it unchanged and the next pull retries the same page.
     */
    int pageNo = 1;
    private List<NewSecondHouse> lvFaxsData = new ArrayList<>();
    HomefurnishingCommentSecondHandHouseAdapter adapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_sameprice_second_house;
    }

    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getApplication();
        Bundle bundle = getIntent().getExtras();
        // With no extras, houseId and price stay null and are passed to the URL builder as they
        // are.
        if (bundle != null) {
            houseId = bundle.getString("houseId");
            price = bundle.getString("amounts");
        }
        if (AppContext.getInstance().getLocationInfo() != null) {
            cityId = AppContext.getInstance().getLocationInfo().getCityId();
            LogUtils.e("cityId---->>>>>>>>>" + cityId);
        }
        LogUtils.d("houseId" + houseId);
        initTitleView();
        initListView();
    }

    private void initTitleView() {
        titleView.showBack();
        titleView.setTitle("同价位房源");
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingSamePriceSecoundHandHouseActivity.this);
            }
        });
    }

    /**
     * 加载listview
     */
    private void initListView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.getData() != null) {
                    Bundle bundle = new Bundle();
                    // position - 1 assumes one header row above the data in the pull-to-refresh
                    // list, so the first house arrives as position 1.
                    bundle.putString("houseId", adapter.getData().get(position - 1).houseId + "");
                    appContext.intentJump(HomefurnishingSamePriceSecoundHandHouseActivity.this, HomefurnishingSecondHandHouseDetailActivity.class, bundle);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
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

                // Example with totalCount 25 and pages of 10: at 20 items page 3 is fetched; at 25
                // items, further pulls only show the all-loaded toast.
                if (null != secondHandBean && lvFaxsData.size() < secondHandBean.totalCount) {
                    loadList();
                } else {
                    // The list is still in its refreshing state here, so the toast and
                    // onRefreshComplete run after 500 ms to end it.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(HomefurnishingSamePriceSecoundHandHouseActivity.this, "已经加载全部");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        adapter = new HomefurnishingCommentSecondHandHouseAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadList();
    }

    /**
     * 加载同价位房源列表
     */
    private void loadList() {
        // The literal "1" and pageSize stay the same for every request; only pageNo changes
        // between pages.
        final String url = MadeinterfacepParameters.querySecondHandHouseSamePriceList(houseId, cityId, price, "1", pageSize, pageNo);
        LogUtils.e(url);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.e(response.toString());
                try {
                    // A parse exception is caught and logged, leaving the list and pageNo as they
                    // were.
                    secondHandBean = (CommentSecondHandHouseBean) ParserUtils.parser(response.toString(), CommentSecondHandHouseBean.class);
                    if (secondHandBean != null && secondHandBean.data != null) {
                        refreshUI(secondHandBean.data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                // Runs on every success path, including empty or unparsable bodies, so the pull
                // indicator always stops.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 刷新列表数据
     *
     * @param list
     */
    private void refreshUI(List<NewSecondHouse> list) {
        // A page-1 result replaces the old list and later pages append; for example, after a
        // pull-down with 20 items shown, the 20 are cleared before the new 10 are added.
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }

        if (pageNo > 1 && !list.isEmpty() && list.size() < 10) {

        }

        lvFaxsData.addAll(list);
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // Advances after every applied page, including an empty one.
        pageNo++;
    }
}
