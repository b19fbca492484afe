/*
 * Shows the signed-in user's orders of one status as a paged, pull-to-refresh list and handles the
 * per-order actions that the list adapter reports. Pulling down or calling updateData loads page
 * 0, which replaces the shared list model and adapter; pulling up appends the next page to that
 * same model, but only when the page flag says the last page came back full. Cancel and pay first
 * ask the server for related orders and show a confirmation listing them when there are any.
 * Cancel then opens the cancel-reason dialog, which ends in cancleOrder removing the row; pay goes
 * to payment. The industry id read from MainOrderFragment decides both the request and which
 * detail screen an item opens.
 */
package com.quanoto.app.home.order.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseFragment;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.index.fragment.MainOrderFragment;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;
import com.quanoto.app.home.order.activity.FurnishingOrderDetailActivity;
import com.quanoto.app.home.order.activity.HousekeepingOrderDetailActivity;
import com.quanoto.app.home.order.activity.OrderCommentActivity;
import com.quanoto.app.home.order.adapter.OrderAllListadapter;
import com.quanoto.app.home.order.bean.OrderBaseBean;
import com.quanoto.app.home.order.bean.OrderConstants;
import com.quanoto.app.home.order.bean.OrderInfo;
import com.quanoto.app.home.order.bean.OrderListItemInfo;
import com.quanoto.app.home.order.ordercommon.OrderCommon;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.Utils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

/**
 * 待付款订单
 */
public class OrderNoPayFragment extends BaseFragment {

    @Bind(R.id.lv_orderlistview)
    PullToRefreshListView lv_orderlistview;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.ll_guangguang)
    TextView ll_guangguang;

    private final String MYTAG = OrderNoPayFragment.class.getSimpleName();

    /**
     * Zero-based page index sent in the list URL; pull-down and updateData reset it to 0, and each
     * load-more raises it by one.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * Set when the last loaded page held exactly 10 rows, meaning more may follow. A load-more
     * clears it before requesting, so a second pull-up cannot start another fetch until a response
     * sets it again.
     */
    private boolean page = false;
    /**
     * Sent as the status segment of the list URL; it never changes in this fragment.
     */
    private int orderStatus = 10;
    /**
     * List model passed to the adapter when page 0 loads; later pages and cancellations change its
     * data list and then notify the adapter.
     */
    private OrderListItemInfo noPayListItemInfo;

    private OrderAllListadapter noPayadapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment_nopaylist;
    }

    @Override
    protected void initViewsAndEvents() {
        // BOTH turns on the pull-down gesture (reload) and the pull-up gesture (next page).
        lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_orderlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 0;
                getOrderList(MainOrderFragment.industryId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only fetch when the previous page was full. For example, after a page of 10 rows
                // currentPage goes from 0 to 1; after a page of 7 rows nothing more is requested.
                if (page) {
                    page = false;
                    currentPage++;
                    getOrderList(MainOrderFragment.industryId);
                } else {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            lv_orderlistview.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        lv_orderlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the list's own adapter, which maps the clicked position
                // past any header rows; a null item opens nothing.
                OrderInfo info = (OrderInfo) parent.getAdapter().getItem(position);
                if (info != null) {
                    // Industry ids "5" and "60" open the furnishing detail screen, started from
                    // this fragment with 0 as its last argument; every other industry opens the
                    // housekeeping detail screen.
                    if ("5".equals(MainOrderFragment.industryId) || "60".equals(MainOrderFragment.industryId)) {
                        FurnishingOrderDetailActivity.invoke(OrderNoPayFragment.this, "" + info.id, 0);
                    } else {
                        HousekeepingOrderDetailActivity.invoke(getActivity(), "" + info.id);
                    }
                }
            }
        });

        ll_guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the analytics event, then posts an EventBusCenter with code 19 for
                // whichever subscriber handles it; this fragment itself does not listen, since
                // isBindEventBusHere returns false.
                UmsAgent.onEvent(getActivity(), "DD_AN_0004");
                EventBus.getDefault().post(new EventBusCenter<>(19));
            }
        });
    }
    @Override
    protected void loadData() {
        // Loads page 0 for the industry currently selected in MainOrderFragment.
        updateData(MainOrderFragment.industryId);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    /**
     * 根据行业Id 更新数据
     *
     * @param industryId
     */
    public void updateData(String industryId) {
        // Resetting to page 0 first makes the response replace the list rather than append to it.
        currentPage = 0;
        getOrderList(industryId);
    }

    /**
     * Handles the action buttons on the adapter's rows. o is the row's OrderInfo, and position is
     * later used as the index into noPayListItemInfo.data when a cancel succeeds.
     */
    private class MyClickAction implements OrderAllListadapter.OnOderLickAction {

        @Override
        public void onAction(View view, OrderConstants.TAGS type, int position, Object o) {
            OrderInfo info = (OrderInfo) o;
            switch (type) {
                case CANCLE:
                    // Cancelling needs a signed-in user because the cancel request carries the
                    // user id; without one, the login screen opens instead.
                    if (AppContext.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        getReferenceOrder(getString(R.string
                                .order_combine_cancel), getString(R.string.order_besides_cancel), OrderConstants.TAGS.CANCLE, position, info);
                    }
                    break;
                case PAY:
                    // Paying goes through the same related-order check as cancelling, but without
                    // the sign-in check.
                    getReferenceOrder(getString(R.string
                            .order_combine_pay), getString(R.string.order_besides_pay), OrderConstants.TAGS.PAY, position, info);
                    break;
                case COMMENT:
                    OrderCommentActivity.invoke(getActivity(), info);
                    break;
                case TRANSPORT:
                    // The tracking screen is keyed by the order id turned into a string.
                    ExpressDetailsActivity.invoe(getActivity(), info.id + "");
                    break;
                default:
                    break;
            }

        }
    }
    //获取列表
    private void getOrderList(String industryId) {
        // Without a signed-in user no request is made, so the list and the refresh state stay as
        // they are.
        if(AppContext.getInstance().getUserInfo()!=null) {
            // The URL is ORDER_ALL followed by page/size/status/industry/userId. For example, page
            // 0, size 10, status 10, industry "5" and user u1 give ORDER_ALL + "0/10/10/5/u1".
            HttpUtil.get(InterfaceMethod.ORDER_ALL + currentPage + "/" + pageSize+"/"+orderStatus+"/"+industryId+"/" + AppContext.getInstance().getUserInfo().getUserId(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The spinner is ended first, whichever branch follows.
                    lv_orderlistview.onRefreshComplete();
                    // Page 0 replaces the model and the adapter; later pages append to them.
                    if (currentPage == 0) {
                        try{
                            noPayListItemInfo = ParserUtils.parser(responseString, OrderListItemInfo.class);
                        }catch (Exception e){
                            // A parse error is only logged; the field then keeps its earlier
                            // value, and the null check below decides whether anything is shown.
                            LogUtils.e(MYTAG,"Jsonerror-----------");
                        }

                        if (noPayListItemInfo != null && noPayListItemInfo.data != null){

                            // Exactly 10 rows, the page size, means another page may exist: 10
                            // rows sets page, while 4 rows clears it.
                            if(noPayListItemInfo.data.size()==10){
                                page=true;
                            }else{
                                page=false;
                            }

                            // A fresh adapter with its action handler is set on each page-0 load.
                            // An empty data list still shows the list view, because only onFailure
                            // switches on the no-data view.
                            noPayadapter = new OrderAllListadapter(getActivity(), noPayListItemInfo);
                            noPayadapter.setOnOderLickAction(new MyClickAction());
                            lv_orderlistview.setAdapter(noPayadapter);
                            lv_orderlistview.setVisibility(View.VISIBLE);
                            ll_nodata.setVisibility(View.GONE);
                        }
                    } else {
                        // Appends to the model and adapter made by the page-0 load. Load-more is
                        // only reachable after page 0 set page, which happens only once both
                        // exist.
                        OrderListItemInfo info = ParserUtils.parser(responseString, OrderListItemInfo.class);
                        if (info != null && info.data != null) {
                            noPayListItemInfo.data.addAll(info.data);
                            if(info.data.size()==10){
                                page=true;
                            }else{
                                page=false;
                            }
                            noPayadapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable

                        throwable) {
                    LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                    lv_orderlistview.onRefreshComplete();
                    // The error body is read as an OrderBaseBean. Only a parsed body with a code
                    // other than 200, on the first page, swaps the list for the no-data view, so a
                    // failed load-more leaves the loaded rows visible.
                    OrderBaseBean baseBean = ParserUtils.parser(responseString, OrderBaseBean.class);
                    if (baseBean != null && 200 != baseBean.code) {
                        if (currentPage == 0) {
                            lv_orderlistview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    //查询关联订单
    private void getReferenceOrder(final String title, final String action, final OrderConstants
            .TAGS type, final int position, final OrderInfo orderInfo) {
        // Related orders are looked up by the order's parentId and orderId.
        String url = InterfaceMethod.ORDER_REFERENCE_ORDERID + orderInfo.parentId + "/" + orderInfo.orderId;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable

                    throwable) {
                Utils.showToast(R.string.order_get_fail);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An empty body does nothing; otherwise the body is read as a JSON array of
                // related orders.
                if (!Utils.isEmpty(responseString)) {
                    JSONArray jsonArray = JSONArray.parseArray(responseString);
                    // With no related orders, the chosen action runs at once.
                    if (jsonArray.size() == 0) {
                        if (type == OrderConstants.TAGS.CANCLE) {
                            DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen reason arrives as the tag of the clicked view;
                                    // the cancel request is keyed by parentId rather than orderId.
                                    String reason = (String) v.getTag();
                                    cancleOrder(position, orderInfo.parentId, AppContext.getInstance().getUserInfo
                                            ().getUserId(), reason);
                                }
                            });
                        } else if (type == OrderConstants.TAGS.PAY) {
                            OrderCommon.jump2Pay(getActivity(), orderInfo);
                        }
                    } else {
                        // When related orders exist, they are listed in a confirmation dialog with
                        // the title and action texts. The flow continues only when the clicked
                        // view's tag equals the app_ok string; any other tag does nothing here.
                        DialogUtils.showOrderCancelMsg(getActivity(), title, action, jsonArray,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getString(R.string.app_ok).equals(v.getTag())) {
                                            if (type == OrderConstants.TAGS.CANCLE) {
                                                DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        String reason = (String) v.getTag();
                                                        cancleOrder(position, orderInfo.parentId, AppContext
                                                                .getInstance().getUserInfo().getUserId(), reason);
                                                    }
                                                });
                                            } else if (type == OrderConstants.TAGS.PAY) {
                                                OrderCommon.jump2Pay(getActivity(), orderInfo);
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Posts the cancellation with parent id, user id and reason as URL path segments. On success
     * the row at position is removed from the shared model and the adapter is refreshed, so
     * position must still index the same order as when the action was tapped.
     */
    public void cancleOrder(final int position, String id, String userId, String message) {
        String url = InterfaceMethod.ORDER_CANCEL + id + "/" + userId + "/" + message;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Utils.showToast(R.string.order_cancel_success);
                noPayListItemInfo.data.remove(position);
                noPayadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable

                    throwable) {
                Utils.showToast(R.string.cancel_fail);
            }
        });
    }
}
