/*
 * Shows the more-services screen: a title bar and a pull-to-refresh list of service groups, each
 * row holding a grid of cells. initViewsAndEvents must run first, because it creates the adapter
 * that requestNet's success callback fills. Pulling down calls loadData, which calls requestNet.
 * requestNet fetches the groups for the current city and parses the JSON array into
 * HousekeepingServiceMoreListBean objects. Both the success and failure callbacks end the refresh
 * animation. Statistics events are recorded when the views are set up and when the activity is
 * destroyed.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.housekeeping.adapter.HousekeepingServiceMoreListAdapter;
import com.quanoto.app.home.housekeeping.adapter.HousekeepingServiceMoreListBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HousekeepingServiceMoreActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.item_housekeeping_listview)
    PullToRefreshListView listView;
    @Bind(R.id.title_housekeeping_listview)
    SimpleCommomTitleView titleView;

    HousekeepingServiceMoreListAdapter adapter;

    List<HousekeepingServiceMoreListBean> data;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.housekeeping_service_listview;
    }

    @Override
    protected void initViewsAndEvents() {
        titleView.setTitle(getString(R.string.server));
        titleView.setTitleLeftIconClickListener(new SimpleCommomTitleView.TitleLeftIconClickListener() {
            @Override
            public void clickLeftIcon() {
                finish();
            }
        });
        // Only pull-down is enabled, so onPullUpToRefresh below never fires and is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // The adapter starts with no data and reports a count of zero until the first successful
        // response calls setData.
        adapter = new HousekeepingServiceMoreListAdapter(this);
        listView.setAdapter(adapter);
        UmsAgent.onEvent(this,"JH_PD_PV_0014");
    }

    @Override
    protected void loadData() {
        requestNet();
    }

    public void requestNet() {
        // The city id is taken from the application's current location info each time the request
        // is built, so a changed city is used on the next refresh.
        String requestPath = InterfaceMethod.KEEPING_HOUSE_MORE+"/HOUSEKEEPINGMORE/"+AppContext.getInstance().getLocationInfo().cityId;
        HttpUtil.get(requestPath, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The error toast is skipped while the activity is finishing, but the refresh
                // spinner is still stopped.
                if (!isFinishing()) {
                    ErrorMessageUtils.taostErrorMessage(HousekeepingServiceMoreActivity.this,s);
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                LogUtils.e(s);
                try {
                    // fastjson maps each JSON object to a bean by field name. A parse error is
                    // caught below, which leaves the list showing its previous data.
                    List<HousekeepingServiceMoreListBean> bean = new ArrayList<HousekeepingServiceMoreListBean>(JSONArray.parseArray(s, HousekeepingServiceMoreListBean.class));
                    // A fresh list replaces the old one on every success, so a refresh never
                    // appends duplicate groups.
                    data = new ArrayList<>();
                    data.addAll(bean);
                    adapter.setData(data);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after both a parsed and a failed parse, so the pull-to-refresh header never
                // stays stuck.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only reacts to the title view's id; its layout joins it here with android:onClick.
            case R.id.title_housekeeping_listview:
                Intent intent = new Intent(this,HousekeepingServiceHomeActivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmsAgent.onEvent(this,"JH_PD_RC_0015");
    }
}
