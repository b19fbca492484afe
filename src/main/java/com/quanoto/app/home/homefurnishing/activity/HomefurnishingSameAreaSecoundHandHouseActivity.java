/*
 * Shows a paged, pull-to-refresh list of second-hand homes in the same area as a given building,
 * and opens a detail screen when a row is tapped. initViewsAndEvents reads the building and
 * district ids from the launch extras and wires up the title bar and the list. loadData and both
 * pull gestures go through loadList, which parses the reply and hands its rows to refreshUI.
 * pageNo, lvFaxsData and secondHandBean carry the paging state between these callbacks: refreshUI
 * appends a page and advances pageNo, and a pull down resets pageNo to 1 so the next result
 * replaces the list.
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
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 同小区房屋
 */
public class HomefurnishingSameAreaSecoundHandHouseActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.listView)
    PullToRefreshListView listView;//拖拽效果listview

    private String houseId;//楼盘id
    private String districtId;//区域id
    private String cityId;

    private AppContext appContext;
    HomefurnishingCommentSecondHandHouseAdapter adapter;
    /**
     * Holds the most recently parsed reply; its totalCount decides whether pulling up fetches
     * another page.
     */
    private CommentSecondHandHouseBean secondHandBean;//二手房总实体类
    int pageSize = 10;
    int pageNo = 1;
    /**
     * Rows from all loaded pages, kept in order; the same list object is handed to the adapter on
     * every update.
     */
    private List<NewSecondHouse> lvFaxsData = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_sameprice_second_house;
    }

    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getApplication();
        Bundle bundle = getIntent().getExtras();
        // Without extras, both ids stay null and are still passed into the request URL.
        if(null != bundle){
            houseId = bundle.getString("houseId");
            districtId = bundle.getString("districtId");
        }
        initTitleView();
        initListView();
    }

    private void initTitleView() {
        titleView.showBack();
        titleView.setTitle("同小区房源");
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingSameAreaSecoundHandHouseActivity.this);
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
                    appContext.intentJump(HomefurnishingSameAreaSecoundHandHouseActivity.this, HomefurnishingSecondHandHouseDetailActivity.class, bundle);
                    LogUtils.d("buildingId--------->>>" + adapter.getData().get(position - 1).houseId);
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With pageNo back at 1, refreshUI clears the old rows only when the reply
                // arrives, so they stay on screen until then.
                pageNo = 1;
                loadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetches the next page only while fewer rows are held than the server's total.
                // With totalCount 25 and 20 rows held, page 3 is fetched; with 25 rows held, or
                // with no reply parsed yet, the toast branch runs instead.
                if (null != secondHandBean && lvFaxsData.size() < secondHandBean.totalCount) {
                    loadList();
                } else {
                    // After 500 ms, reports that everything is loaded and stops the refresh
                    // indicator.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(HomefurnishingSameAreaSecoundHandHouseActivity.this, "已经加载全部");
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

    private void loadList() {
        String url = MadeinterfacepParameters.querySecondHandSameAreaList(houseId, districtId, pageSize, pageNo);
        LogUtils.e(url);
        HttpUtil.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e(response.toString());
                try {
                    // Parse errors are caught, so onRefreshComplete below still runs and the
                    // indicator stops.
                    secondHandBean = ParserUtils.parser(response.toString(), CommentSecondHandHouseBean.class);
                    if (null != secondHandBean && null != secondHandBean.data) {
                        refreshUI(secondHandBean.data);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());

                }
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads, one for text bodies and one for JSON error bodies, only
                // log and end the refresh. pageNo is left as it was, so the next pull asks for the
                // same page again.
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
     * Merges one page into lvFaxsData and relies on the adapter created in initListView. For
     * example, on page 1 with 10 rows already shown, the list is cleared and refilled, and pageNo
     * becomes 2.
     */
    private void refreshUI(List<NewSecondHouse> list) {
        if (!lvFaxsData.isEmpty() && pageNo == 1) {
            lvFaxsData.clear();
        }
        if (pageNo > 1 && !list.isEmpty() && list.size() < 10) {
        }
        lvFaxsData.addAll(list);
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // pageNo advances only when a parsed reply carries data, so each successful page moves the
        // next request one page on.
        pageNo++;
    }
}
