/*
 * Shows the return and refund records for an order in a pull-to-refresh list. loadData checks the
 * network first; when offline it closes the dialog at once and reports the failure through the
 * base class one second later. When online, a set orderId limits the list to pull-down and fetches
 * that order's records, while a set orderIndustry, which event 69 supplies, allows pulling both
 * ways and calls getAllReturnData. Pull-down, event 70 and the user-refresh tag reset currentPage
 * to 1 before reloading; refreshNet reloads without resetting it.
 */
package com.quanoto.app.home.order.backgoods.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.app.NetStateBaseFragment;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.backgoods.adapter.ReturnListAdapter;
import com.quanoto.app.home.order.backgoods.bean.ReturnOrderBean;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 退货退款列表
 */
public class ReturnListFragment extends NetStateBaseFragment {
    ReturnListAdapter adapter;
    /**
     * Reset to 1 on pull-down and on events 69, 70 and the user-refresh tag; pull-up adds one.
     */
    int currentPage = 1;
    CustomProgressDialog dialog;
    /**
     * Stays null until event 69 delivers a value; loadData calls getAllReturnData only when it is
     * set.
     */
    String orderIndustry;
    /**
     * When both this and orderIndustry are set, loadData runs both branches, and the later
     * setMode, BOTH, stays in effect.
     */
    String orderId;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.list_view)
    PullToRefreshListView listView;

    public ReturnListFragment setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    protected void refreshNet() {
        loadData();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {
        // 69: 切换退货分类，70: 刷新订单
        if (eventCenter.getEvenCode() == 69) {
            // Event 69's data must be a String, or the cast throws.
            orderIndustry = (String) eventCenter.getData();
            currentPage = 1;
            loadData();
        } else if (eventCenter.getEvenCode() == 70) {
            currentPage = 1;
            loadData();
        } else if (eventCenter.getEvenCode() == Constants.Tag.User_Refresh) {
            currentPage = 1;
            loadData();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.return_order_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        dialog = new CustomProgressDialog(getActivity(), "");
        // Shown at setup and dismissed by loadData's offline branch or by the order request's
        // callbacks.
        dialog.show();
        adapter = new ReturnListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = currentPage + 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            // The failure view is posted on the list a second later, while the dialog is dismissed
            // right away.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    netStateFail(1, listView);
                    disMissProgress();
                }
            }, 1000);
            dialog.dismiss();
        } else {
            if (orderId != null) {
                // The order view allows only pull-down refresh.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                getOrderRerurnData();
            }
            if (orderIndustry != null) {
                // The industry listing allows pulling from both ends, which is what moves
                // currentPage.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                getAllReturnData();
            }
        }
    }

    //TODO 查看全部退货
    private void getAllReturnData() {
    }

    //查看订单退货退款
    private void getOrderRerurnData() {
        // The order list endpoint is followed by orderId, a slash and the user id, so order 123
        // and user 9 give RENTRN_ORDER_LIST + "123/9".
        String url = InterfaceMethod.RENTRN_ORDER_LIST + orderId + "/" + AppContext.getInstance().getUserInfo().getUserId();
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure ends the refresh, toasts the response text, clears the list and shows
                // the empty view.
                listView.onRefreshComplete();
                ErrorMessageUtils.taostErrorMessage(AppContext.getInstance(), responseString);
                adapter.setData(null);
                tvEmpty.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                listView.onRefreshComplete();
                dialog.dismiss();
                try {
                    List<ReturnOrderBean> data = ParserUtils.parseArray(responseString, ReturnOrderBean.class);
                    // Null or empty results clear the adapter and show the empty view; otherwise
                    // the empty view is hidden and the list is handed to the adapter.
                    if (data == null || data.size() == 0) {
                        adapter.setData(null);
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        adapter.setData(data);
                    }
                } catch (Exception e) {
                    // Parse errors are logged and treated as an empty result.
                    LogUtils.e(e.getMessage());
                    adapter.setData(null);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
