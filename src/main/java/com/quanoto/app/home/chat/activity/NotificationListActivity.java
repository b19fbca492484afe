/*
 * Shows the current user's notification messages, requested with type=3, in a pull-to-refresh
 * list, and opens a tapped message's target. Unlike the bound activities, it finds its own views
 * in initViewsAndEvents. loadData runs from refreshNet or a pull. It checks connectivity, issues
 * an HTTP GET and reports the outcome to the base class through netStateFail or netStateSuccess
 * with the list view. Success stores the parsed list in infoList, which the click handler later
 * indexes.
 */
package com.quanoto.app.home.chat.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.chat.adapter.NotificationAdapter;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class NotificationListActivity extends NetStateBaseActivity implements PullToRefreshBase.OnRefreshListener{

    /**
     * Assigned in initViewsAndEvents by findViewById, so it is null before that method runs.
     */
    PullToRefreshListView listView;
    NotificationAdapter adapter;
    /**
     * Null until the first successful load. The click handler reads whatever this field holds at
     * tap time.
     */
    private List<InfoBean> infoList;

    @Override
    protected void refreshNet() {
        loadData();
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.notification_list_activity_layout;
    }

    /**
     * 初始化界面和事件
     */
    @Override
    protected void initViewsAndEvents() {
        ((SimpleCommomTitleView) findViewById(R.id.title_view)).setTitle("通知消息");

        setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));

        // The id here is R.id.list_view, not the R.id.listview used by the other message screens.
        listView = (PullToRefreshListView) findViewById(R.id.list_view);

        View noDataView = View.inflate(mContext, R.layout.view_no_data, null);
        listView.setEmptyView(noDataView);

        listView.setOnRefreshListener(this);

        // The adapter starts with a null infoList and gets its data later through setData.
        adapter = new NotificationAdapter(this, infoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the refresh header row ahead of the data, so one is subtracted
                // to index infoList. For example, the first message arrives as position 1 and maps
                // to index 0.
                InfoBean.ActionParamBean infoBean = JSON.parseObject(infoList.get(position - 1).actionParam, InfoBean.ActionParamBean.class);
                if (infoBean == null) {
                    return;
                }
                JumpFowardNewsUtils.jump(mContext,infoBean.rule , infoBean.ruleChiledType, null,null, null, null, null, null,null,infoBean.orderId, -1);
            }
        });
    }

    @Override
    protected void loadData() {
        // Offline, the screen always reports fail state 1 and stops the refresh spinner, whatever
        // rows are already shown.
        if(!NetUtil.isNetworkConnected(mContext)){
            netStateFail(1,listView);
            listView.onRefreshComplete();
            return ;
        }
        // type=3 selects this screen's messages from the shared PUSH_MESSAGE endpoint.
        String url = InterfaceMethod.PUSH_MESSAGE + "?userId=" + AppContext.getInstance().getUserInfo().getUserId() +"&type=3";
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                listView.onRefreshComplete();
                // A failed request ends the refresh first and then reports fail state 2 to the
                // base class.
                netStateFail(2,listView);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                // The success state is reported before parsing, so the base class updates its
                // views even if the body parses to an empty list.
                netStateSuccess(listView);
                infoList = (List<InfoBean>) ParserUtils.parseArray(responseString, InfoBean.class);
                listView.setVisibility(View.VISIBLE);
                adapter.setData(infoList);
                listView.onRefreshComplete();
            }

        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }
}
