/*
 * Shows a pull-to-refresh list of the current user's push messages, requested with type=1, and
 * opens the target of a tapped row. initViewsAndEvents wires up the title, the adapter, the empty
 * view and the listeners. loadData runs from refreshNet or from a pull gesture. It sends an HTTP
 * GET, and on success it parses the JSON array into infoList and hands it to the adapter. The
 * click handler reads the same infoList field, so taps act on the last parsed response.
 */
package com.quanoto.app.home.chat.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.NetStateBaseActivity;
import com.quanoto.app.home.chat.adapter.LogisticsAdapter;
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

public class LogisticsListActivity extends NetStateBaseActivity implements PullToRefreshBase.OnRefreshListener{

    /**
     * Both view fields are filled by LogisticsListActivity$$ViewBinder from R.id.title_view and
     * R.id.listview.
     */
    @Bind(R.id.title_view)
    SimpleCommomTitleView simpleView;

    @Bind(R.id.listview)
    PullToRefreshListView listView;
    private LogisticsAdapter adapter;
    /**
     * Null until the first successful response, then replaced with each new parse.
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
        return R.layout.chat_logistics_list_activity_layout;
    }

    /**
     * 初始化界面和事件
     */
    @Override
    protected void initViewsAndEvents() {
        simpleView.setTitle("交易物流消息");
        setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));
        // The adapter is built while infoList is still null, and rows arrive later through
        // setData.
        adapter = new LogisticsAdapter(this, infoList);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        View noDataView = View.inflate(mContext, R.layout.view_no_data, null);
        listView.setEmptyView(noDataView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one skips the refresh header row that the pull-to-refresh list
                // places before the data. For example, tapping the first message gives position 1
                // and index 0. The row's actionParam JSON is parsed again on every tap.
                InfoBean.ActionParamBean infoBean = JSON.parseObject(infoList.get(position - 1).actionParam, InfoBean.ActionParamBean.class);
                if (infoBean == null) {
                    return;
                }
                // Only the rule, the child type and the order id come from the message, and the
                // remaining arguments are null or -1.
                JumpFowardNewsUtils.jump(mContext,infoBean.rule , infoBean.ruleChiledType, null, null, null, null, null, null, null,infoBean.orderId, -1);
            }
        });
    }

    @Override
    protected void loadData() {
        // Offline with at most two adapter rows, the screen shows fail state 1 and sends nothing.
        // With three or more rows it still sends the request, and a failure then only ends the
        // refresh.
        if(!NetUtil.isNetworkConnected(mContext) && adapter.getCount()<=2){
            netStateFail(1);
            return;
        }
        // The same endpoint serves the other message screens, which differ only in the type
        // parameter.
        String url = InterfaceMethod.PUSH_MESSAGE + "?userId=" + AppContext.getInstance().getUserInfo().getUserId() +"&type=1";
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                listView.setVisibility(View.VISIBLE);
                // The cast is unchecked and relies on ParserUtils returning InfoBean elements.
                infoList = (List<InfoBean>) ParserUtils.parseArray(responseString, InfoBean.class);
                adapter.setData(infoList);
                // Ends the pull animation only after the new data is set.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }
}
