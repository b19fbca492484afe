/*
 * Shows a paged list of orders with a fixed status for the logged-in user and the industry id held
 * in MainOrderFragment, using pull-down to reload and pull-up to append. getOrderList builds the
 * request from currentPage, pageSize and orderStatus. A page-0 response replaces
 * noCommentListItemInfo and the adapter, and a later page is appended to that same list, so an
 * append needs an earlier page-0 load. Row buttons reach MyClickAction. Cancel and pay first go
 * through getReferenceOrder, which may show a confirmation dialog before a cancel-reason dialog
 * leads to cancleOrder, or before jump2Pay opens the payment screen.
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
import com.quanoto.app.home.order.bean.GoodsInfo;
import com.quanoto.app.home.order.bean.OrderBaseBean;
import com.quanoto.app.home.order.bean.OrderConstants;
import com.quanoto.app.home.order.bean.OrderInfo;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.order.bean.OrderListItemInfo;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.wxapi.WXYLPayActvity;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderNoCommentFragment extends BaseFragment {// 待评价

    /**
     * Log tag used by the order-list request callbacks.
     */
    private final String MYTAG = OrderNoCommentFragment.class.getSimpleName();
    @Bind(R.id.lv_orderlistview)
    PullToRefreshListView lv_orderlistview;

    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @Bind(R.id.ll_guangguang)
    TextView ll_guangguang;

    /**
     * Holds the rows of every page loaded so far and backs the adapter. A page-0 success replaces
     * it, later pages are appended to its data, and cancleOrder removes rows from it by position.
     */
    private OrderListItemInfo noCommentListItemInfo;

    /**
     * Zero-based page index sent in the request URL; 0 also selects the replace path rather than
     * the append path in onSuccess.
     */
    private int currentPage = 0; // 当前页
    private int pageSize = 10; // 页面size

    private OrderAllListadapter noCommentadapter;

    /**
     * Set true only when the last response held a full page of 10 rows. Pull-up requests another
     * page only while it is true.
     */
    private boolean page = false; // 是否还有下一页
    /**
     * Sent as the status path segment, after the page index and page size.
     */
    private int orderStatus = 40;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment_nocommentlist;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // 下拉刷新和上划加载
        lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_orderlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 0 makes onSuccess rebuild the adapter instead of appending.
                currentPage = 0;
                getOrderList(MainOrderFragment.industryId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (page) {
                    // Cleared before the request so that a second pull-up while this one is
                    // loading does not ask for the next page again.
                    page = false;
                    currentPage++;
                    getOrderList(MainOrderFragment.industryId);
                } else {
                    // With no further page nothing is requested; the pull-up indicator is closed
                    // after 1000 ms on a Handler created on this thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
                // The adapter's item is cast to OrderInfo; a null item does nothing.
                OrderInfo orderInfo = (OrderInfo) parent.getAdapter().getItem(position);
                if (orderInfo != null) {
                    // Industries "5" and "60" open the furnishing detail screen; all others open
                    // the housekeeping detail screen.
                    if ("5".equals(MainOrderFragment.industryId) || "60".equals(MainOrderFragment.industryId)) {
                        FurnishingOrderDetailActivity.invoke(OrderNoCommentFragment.this, orderInfo.id + "", 0);
                    } else {
                        HousekeepingOrderDetailActivity.invoke(getActivity(), orderInfo.id + "");
                    }
                }
            }
        });

        ll_guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgent.onEvent(getActivity(), "DD_AN_0004");
                // Posts an event with code 19 on the default EventBus; this fragment's own
                // onBusEventComing does nothing with events.
                EventBus.getDefault().post(new EventBusCenter<>(19));
            }
        });

    }

    @Override
    protected void loadData() {
        // The first load always starts at page 0 for the current MainOrderFragment.industryId.
        updateData(MainOrderFragment.industryId);
    }

    /**
     * 刷新数据
     */
    public void updateData(String markId) {
        // Resets to page 0 so the result replaces the whole list for the given industry.
        currentPage = 0;
        getOrderList(markId);
    }

    /**
     * 获取订单列表
     */
    private void getOrderList(String industryId) {
        // With no logged-in user no request is sent, and the refresh indicator is not closed here.
        if (AppContext.getInstance().getUserInfo() == null) {
            return;
        }
        // For example, page 2 with size 10, status 40, industry "5" and user "u1" gives ORDER_ALL
        // + "2/10/40/5/u1".
        String url = InterfaceMethod.ORDER_ALL + currentPage + "/" + pageSize + "/" + orderStatus + "/" + industryId + "/" + AppContext.getInstance().getUserInfo().getUserId();
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(MYTAG, "error-----------" + "statusCode=" + statusCode + "responseString=" + responseString);
                lv_orderlistview.onRefreshComplete();
                // The failure body is still parsed. Only a page-0 failure with a parsed code other
                // than 200 switches to the no-data view; failures on later pages leave the list as
                // it is.
                OrderBaseBean baseBean = ParserUtils.parser(responseString, OrderBaseBean.class);
                if (baseBean != null && 200 != baseBean.code && currentPage == 0) {
                    lv_orderlistview.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                lv_orderlistview.onRefreshComplete();               // 刷新完成
                if (currentPage == 0) {
                    // A parse error is only logged. noCommentListItemInfo then keeps its earlier
                    // value, and if it held rows the adapter is rebuilt from them.
                    try {
                        noCommentListItemInfo = ParserUtils.parser(responseString, OrderListItemInfo.class);
                    } catch (Exception e) {
                        LogUtils.e(MYTAG, "Jsonerror-----------");
                    }
                    // When the result or its data is null, the visibility of the list and of the
                    // no-data view is left unchanged.
                    if (noCommentListItemInfo != null && noCommentListItemInfo.data != null) {
                        // For example, 10 rows set page true and 7 rows set it false.
                        if (noCommentListItemInfo.data.size() == 10) {
                            page = true;
                        } else {
                            page = false;
                        }
                        // Each refresh creates a new adapter, so the row-button handler has to be
                        // attached again.
                        noCommentadapter = new OrderAllListadapter(getActivity(), noCommentListItemInfo);
                        noCommentadapter.setOnOderLickAction(new MyClickAction());
                        lv_orderlistview.setAdapter(noCommentadapter);
                        lv_orderlistview.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);
                    }
                } else {            // 上拉加载
                    // Later pages are parsed without a try block. Their rows are appended so
                    // positions continue after the existing ones; this relies on page 0 having set
                    // noCommentListItemInfo and the adapter.
                    OrderListItemInfo info = ParserUtils.parser(responseString, OrderListItemInfo.class);
                    if (info != null && info.data != null) {
                        noCommentListItemInfo.data.addAll(info.data);
                        if (info.data.size() == 10) {   // 判断是否还有数据
                            page = true;
                        } else {
                            page = false;
                        }
                        noCommentadapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Handles the buttons inside each list row; position is the row index in
     * noCommentListItemInfo.data.
     */
    private class MyClickAction implements OrderAllListadapter.OnOderLickAction {

        @Override
        public void onAction(View view, OrderConstants.TAGS type, int position, Object o) {
            // The adapter's object is treated as the OrderInfo of the row for every action type.
            final OrderInfo orderInfo = (OrderInfo) o;
            switch (type) {
                case CANCLE: // 取消订单
                    // Only cancel checks login. Without a user the login screen opens and no
                    // request is sent.
                    if (AppContext.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        getReferenceOrder(getString(R.string.order_combine_cancel), getString(R.string.order_besides_cancel), OrderConstants.TAGS.CANCLE, position, orderInfo);
                    }
                    break;
                case PAY: // 付款
                    // Pay goes straight to the related-order check without a login test.
                    getReferenceOrder(getString(R.string.order_combine_pay), getString(R.string.order_besides_pay), OrderConstants.TAGS.PAY, position, orderInfo);
                    break;
                case REBUY: // 再次购买
                    UmsAgent.onEvent(getActivity(), "DD_AN_0006");
                    List<ProductBean> items = new ArrayList<>();
                    for (GoodsInfo goods : orderInfo.goodsList) {
                        MagicItemBean bean = new MagicItemBean();
                        bean.count = goods.goodsCount;
                        bean.goodsId = goods.goodsId;
                        // The spec ids are comma-separated. For example "12,,34" splits into "12",
                        // "" and "34"; the empty piece is skipped, so props becomes {12, 0, 34}.
                        String[] prop = goods.goodsSpecId.split(",");
                        if (prop != null && prop.length > 0) {
                            bean.props = new long[prop.length];
                            for (int i = 0; i < prop.length; ++i) {
                                if (!Utils.isEmpty(prop[i])) {
                                    bean.props[i] = Long.parseLong(prop[i]);
                                }
                            }
                        }
                        // buyAgain sends only groupId_goodsId, so count and props are not passed on.
                        ProductBean product = new ProductBean();
                        product.goodsId = bean.goodsId;
                        items.add(product);
                    }
                    // An order without goods shows a toast instead of calling buyAgain.
                    if (items.size() > 0) {
                        ShoppingCartUtil.buyAgain(getActivity(), items);
                    } else {
                        Utils.showToast(R.string.order_no_goods);
                    }
                    break;
                case COMMENT: // 点击评价跳转
                    UmsAgent.onEvent(getActivity(), "DD_AN_0005");
                    OrderCommentActivity.invoke(getActivity(), orderInfo);
                    break;
                case TRANSPORT: // 跳转物流
                    // Opens the logistics screen with the order id as a string.
                    ExpressDetailsActivity.invoe(getActivity(), orderInfo.id + "");
                    break;
            }
        }
    }

    /**
     * 下单并跳转支付
     */
    private void jump2Pay(final OrderInfo orderInfo) {
        // The order id is appended to the apply URL. The payment screen opens only after this
        // request succeeds, and a failure shows the server's error message.
        String url = InterfaceMethod.CREATE_ORDER_APPLY + orderInfo.id;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ErrorMessageUtils.taostErrorMessage(getActivity(), responseString, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An empty total price means no payment screen is opened.
                if (!Utils.isEmpty(orderInfo.orderAllPrice)) {
                    // Converts the price string to an integer count of hundredths, e.g. "19.99"
                    // gives 1999. The product is rounded, so a product such as 1998.9999 becomes
                    // 1999.
                    double price = Double.parseDouble(orderInfo.orderAllPrice) * 100;
                    Intent intent = new Intent(getActivity(), WXYLPayActvity.class);
                    // The extras carry the price as a string of hundredths, orderID from orderId,
                    // and orderNO from id.
                    intent.putExtra("price", Math.round(price) + "");
                    intent.putExtra("orderID", orderInfo.orderId);
                    intent.putExtra("orderNO", orderInfo.id);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取附属订单
     */
    private void getReferenceOrder(final String title, final String action, final OrderConstants.TAGS type,
                                   final int position, final OrderInfo orderInfo) {
        // Asks the server for orders related to this one, identified by its id and parentId.
        String url = InterfaceMethod.ORDER_REFERENCE_ORDERID + orderInfo.id + "/" + orderInfo.parentId;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast(R.string.order_get_fail);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The body is read as a JSON array of related orders; an empty body leads to no
                // dialog and no action.
                if (!Utils.isEmpty(responseString)) {
                    JSONArray jsonArray = JSONArray.parseArray(responseString);
                    // With no related orders, cancel goes straight to the reason dialog and pay
                    // goes straight to jump2Pay.
                    if (jsonArray.size() == 0) {
                        if (type == OrderConstants.TAGS.CANCLE) {
                            DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen reason is the clicked view's tag. It is sent with
                                    // the row position captured when the button was pressed.
                                    String reason = (String) v.getTag();
                                    cancleOrder(position, orderInfo.id, AppContext.getInstance().getUserInfo().getUserId(), reason);
                                }
                            });
                        } else if (type == OrderConstants.TAGS.PAY) {
                            jump2Pay(orderInfo);
                        }
                    } else {
                        // With related orders, a dialog lists them using the given title and
                        // action text. The step continues only when the tapped view's tag equals
                        // the app_ok string.
                        DialogUtils.showOrderCancelMsg(getActivity(), title, action, jsonArray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getString(R.string.app_ok).equals(v.getTag())) {
                                    if (type == OrderConstants.TAGS.CANCLE) {
                                        DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String reason = (String) v.getTag();
                                                cancleOrder(position, orderInfo.id, AppContext.getInstance().getUserInfo().getUserId(), reason);
                                            }
                                        });
                                    } else if (type == OrderConstants.TAGS.PAY) {
                                        jump2Pay(orderInfo);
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
     * 取消订单
     */
    public void cancleOrder(final int position, String id, String userId, String reason) {
        // The reason is appended as a raw path segment after the order id and user id.
        String url = InterfaceMethod.ORDER_CANCEL + id + "/" + userId + "/" + reason;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // On success the row is removed from the shared list at the position captured
                // earlier, and the list is redrawn.
                noCommentListItemInfo.data.remove(position);
                noCommentadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only a toast is shown, and the row stays in the list.
                Utils.showToast(R.string.cancel_fail);
            }
        });
    }
}
