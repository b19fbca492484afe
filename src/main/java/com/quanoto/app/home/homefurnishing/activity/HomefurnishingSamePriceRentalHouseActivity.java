/*
 * Shows a paged, pull-to-refresh list of rental homes priced like a given building, and opens the
 * rental detail screen for a tapped row. The building id and price come from the launch extras,
 * and the city comes from the app's location info. loadData and both pull gestures run loadList,
 * which fetches a page as text, parses it into rentalBean and passes its rows to refreshUI.
 * pageNo, lvFaxsData and rentalBean carry the paging state between these callbacks.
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
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomefurnishingSamePriceRentalHouseActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.lv_rental_house)
    PullToRefreshListView listView;  //拖拽效果listview

    /**
     * Read from the "amounts" extra and sent as the price filter of each request.
     */
    private String price; //价格
    private String houseId;//楼盘id

    private AppContext appContext;
    HomefurnishingCommentRentalHouseAdapter adapter;
    private CommentRentalHouseBean rentalBean;//出租房屋总实体类
    int pageSize = 10;
    int pageNo = 1;
    /**
     * Rows from every loaded page, kept in order; the same list is handed to the adapter through
     * setData.
     */
    private List<CommentRentalHouseBean.RentalHouseDetail> lvFaxsData = new ArrayList<>();
    public String cityId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_sameprice_rental_house;
    }

    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            houseId = bundle.getString("houseId");
            price = bundle.getString("amounts");
        }
        //定位城市
        if(AppContext.getInstance().getLocationInfo() !=null){
            cityId= AppContext.getInstance().getLocationInfo().getCityId();
            LogUtils.e("cityId---->>>>>>>>>"+cityId);
            cityId = "10002";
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
                appContext.finishCurrentActivity(HomefurnishingSamePriceRentalHouseActivity.this);
            }
        });
    }

    private void initListView() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null && adapter.getData() != null) {
                    Bundle bundle = new Bundle();
                    // Row positions count the pull-to-refresh header, so the data index is
                    // position minus one; tapping position 1 opens item 0.
                    bundle.putString("houseId", "" + adapter.getData().get(position - 1).houseId);
                    appContext.intentJump(HomefurnishingSamePriceRentalHouseActivity.this, HomefurnishingRentalDetailActivity.class, bundle);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pageNo back at 1, refreshUI clears the old rows only when the reply
                // arrives.
                pageNo = 1;
                loadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetches the next page only while fewer rows are held than rentalBean.totalCount.
                // With a total of 25 and 20 rows held, page 3 is fetched; with 25 rows held, or
                // before any reply is parsed, the toast branch runs.
                if (null != rentalBean && lvFaxsData.size() < rentalBean.totalCount) {
                    loadList();
                } else {
                    // After 500 ms, reports that everything is loaded and stops the refresh
                    // indicator.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(HomefurnishingSamePriceRentalHouseActivity.this, "已经加载全部");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }

        });

        adapter = new HomefurnishingCommentRentalHouseAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
      loadList();
    }

    private void loadList() {
        LogUtils.d("cityId---"+appContext.getLocationInfo());
        // The city is read again before every request, so a location known by now replaces the
        // value set at startup; with no location, the earlier value is kept.
        if(appContext.getLocationInfo() != null){
            cityId= appContext.getLocationInfo().getCityId();
        }
        String url = MadeinterfacepParameters.queryRentalHouseSamePriceList(houseId,cityId,price,"100",pageSize,pageNo);
        LogUtils.e(url);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.e(response.toString());
                try {
                    // Parse errors are caught, so the refresh indicator still stops below.
                    rentalBean = ParserUtils.parser(response.toString(), CommentRentalHouseBean.class);
                    if (null != rentalBean && null != rentalBean.data) {
                        refreshUI(rentalBean.data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only logs and ends the refresh; pageNo is left as it was, so the next
                // pull requests the same page again.
                LogUtils.e(responseString);
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Merges one page into lvFaxsData and needs the adapter built in initListView. For example, on
     * page 1 with rows already shown, the list is cleared and refilled, and pageNo becomes 2.
     */
    private void refreshUI(List<CommentRentalHouseBean.RentalHouseDetail> list) {
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !list.isEmpty() && list.size() < 10) {
        }
        lvFaxsData.addAll(list);
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // pageNo advances only after a parsed reply with data has been added.
        pageNo++;
    }
}
