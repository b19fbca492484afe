/*
 * Paged pull-to-refresh list of dynamics for the house given by the houseId extra. loadList
 * fetches page pageNo of pageSize items and parses it into HouseDynamic. refreshUI then appends
 * that page, replacing the list on page 1, and advances pageNo. Pulling down resets to page 1.
 * Pulling up loads more only while fewer items are held than totalCount. The adapter's callback
 * sets isRefresh, so the next onResume reloads from page 1.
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
import com.quanoto.app.home.homefurnishing.adapter.HomefurnishingHouseDynamicListAdapter;
import com.quanoto.app.home.homefurnishing.bean.HouseDynamic;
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

public class HomefurnishingDynamicActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.list_view)
    PullToRefreshListView listView;

    private AppContext appContext;

    /**
     * Backing list shared with the adapter; refreshUI changes it in place.
     */
    private List<HouseDynamic.Dynamic> lvFaxsData = new ArrayList<>();
    private HomefurnishingHouseDynamicListAdapter adapter;
    /**
     * Last parsed response; its totalCount decides whether pull-up may load another page.
     */
    private HouseDynamic dynamic;
    private String houseId;
    int pageSize = 10;
    /**
     * Next page to request; it starts at 1, and refreshUI increments it after each page that
     * arrives.
     */
    int pageNo = 1;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        appContext = (AppContext) getApplication();

        Bundle bundle = getIntent().getExtras();
        // Without extras, houseId stays null and is passed into the URL builder as is.
        if(bundle != null){
            houseId = bundle.getString("houseId");
        }
        initTitleView();
        initListView();
    }

    @Override
    protected void loadData() {
        loadList();
    }

    private void initTitleView(){
        titleView.showBack();
        titleView.setTitle("动态");
        //返回
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.finishCurrentActivity(HomefurnishingDynamicActivity.this);
            }
        });
    }

    private void initListView() {
        // BOTH enables pull-down refresh and pull-up load-more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //数据重新加载
                pageNo = 1;
                loadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 20 items held and totalCount 25 another page is fetched; at 25 of 25, or
                // before any response, only the toast is shown.
                if(dynamic != null && lvFaxsData.size() < dynamic.totalCount){
                    loadList();
                }else{
                    // The toast and the end of the refresh indicator run 500 ms later on the
                    // list's message queue.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast(HomefurnishingDynamicActivity.this, "已经加载全部");
                            listView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });

        //初始化listView
        adapter = new HomefurnishingHouseDynamicListAdapter(HomefurnishingDynamicActivity.this, lvFaxsData, new HomefurnishingHouseDynamicListAdapter.OnClickPriseListener() {
            @Override
            public void refreshData() {
                // Only sets the flag; the reload happens in onResume.
                isRefresh = true;
            }
        });
        listView.setAdapter(adapter);
    }

    //获取数据
    private void loadList(){
        String url = MadeinterfacepParameters.newHouseDetailDynamic(houseId, pageNo, pageSize);
        LogUtils.e(url);
        HttpUtil.get(url, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.e(response.toString());
                try {
                    dynamic = ParserUtils.parser(response.toString(), HouseDynamic.class);
                    // A null parse result or a null data list leaves the list unchanged.
                    if(dynamic != null && dynamic.data != null){
                        refreshUI(dynamic.data);
                    }
                }catch (Exception ex){
                    LogUtils.e(ex.getMessage());
                }
                // The refresh indicator is stopped whether parsing worked or threw. listView is
                // checked because the ViewBinder's unbind sets it to null.
                if(listView != null){
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                if(listView != null){
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                LogUtils.e(String.valueOf(throwable));
                if(listView != null){
                    listView.onRefreshComplete();
                }
            }
        });
    }

    private void refreshUI(List<HouseDynamic.Dynamic> data){

        // On page 1 the old items are cleared, so a pull-down or resume reload replaces the list
        // rather than adding to it.
        if(!lvFaxsData.isEmpty()&& pageNo == 1){
            lvFaxsData.clear();
        }

        if (pageNo > 1 && !data.isEmpty() && data.size()<10) {
        }

        lvFaxsData.addAll(data);
        adapter.setData(lvFaxsData);
        adapter.notifyDataSetChanged();
        // pageNo advances only when data arrived, so a failed request asks for the same page next
        // time.
        pageNo = pageNo + 1;
    }

    private boolean isRefresh = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(isRefresh){
            isRefresh = false;
            // The reload starts from page 1, so refreshUI clears the old items before adding the
            // new page.
            pageNo = 1;
            loadList();
        }
    }
}
