/*
 * Lists the current user's promotion messages, requested with type=2, in a pull-to-refresh list,
 * and opens a tapped message's target. Its views are injected by SaleActivity$$ViewBinder.
 * initViewsAndEvents sets the title, the network view group, the empty view, the adapter and the
 * listeners. loadData, reached from refreshNet or a pull, asks the base class whether the network
 * is up. It then fetches the list, stores it in infoList for the click handler and passes it to
 * the adapter.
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
import com.quanoto.app.home.chat.adapter.SaleAdapter;
import com.quanoto.app.home.chat.bean.InfoBean;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SaleActivity extends NetStateBaseActivity implements PullToRefreshBase.OnRefreshListener{

    /**
     * Set by SaleActivity$$ViewBinder from R.id.title_view, and the list below from R.id.listview.
     */
    @Bind(R.id.title_view)
    SimpleCommomTitleView simpleView;

    @Bind(R.id.listview)
    PullToRefreshListView listView;
    private SaleAdapter adapter;
    /**
     * Null until the first successful response. Each reload replaces it, and the click handler
     * reads the current value.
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
        return R.layout.chat_sale_activity_layout;
    }

    /**
     * 初始化界面和事件
     */
    @Override
    protected void initViewsAndEvents() {
        simpleView.setTitle("优惠促销");
        setNetViewGroup((ViewGroup) findViewById(R.id.lin_content));
        // Among these list screens, only this one calls setNetViewGroupGone during setup.
        setNetViewGroupGone();
        View noDataView = View.inflate(mContext, R.layout.view_no_data, null);
        listView.setEmptyView(noDataView);
        listView.setOnRefreshListener(this);
        // The adapter is created with a null infoList, and data arrives via setData after a load.
        adapter = new SaleAdapter(this, infoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header occupies the first list position, so position - 1 is
                // the data index. Tapping the third message gives position 3 and infoList index 2.
                InfoBean.ActionParamBean infoBean = JSON.parseObject(infoList.get(position - 1).actionParam, InfoBean.ActionParamBean.class);
                if (infoBean == null) {
                    return;
                }
                JumpFowardNewsUtils.jump(mContext,infoBean.rule , infoBean.ruleChiledType, null, null, null, null, null, null, null,infoBean.orderId, -1);
            }
        });
    }

    @Override
    protected void loadData() {
        // The connectivity check is handed to the base class's isNetAlive with the list view, and
        // a false result ends loadData without a request.
        if(!isNetAlive(listView)){
            return ;
        }
        String url = InterfaceMethod.PUSH_MESSAGE + "?userId=" + AppContext.getInstance().getUserInfo().getUserId() +"&type=2";
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(responseString);
                listView.onRefreshComplete();
                // After ending the refresh, a failure reports state 2 to the base class for the
                // list view.
                netStateFail(2,listView);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.e(responseString);
                // Reports success to the base class before the body is parsed and shown.
                netStateSuccess(listView);
                listView.setVisibility(View.VISIBLE);
                infoList = (List<InfoBean>) ParserUtils.parseArray(responseString, InfoBean.class);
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
