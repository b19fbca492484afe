/*
 * Shows the logged-in user's orders for the current industry as a pull-to-refresh list that
 * fetches pages of ten rows from the server. Each row can cancel, pay, comment, track delivery,
 * buy again or open a calculator. loadData and pull-down reset currentPage to 0 and call
 * getOrderList, which builds the request path from the page, page size, order status, industry and
 * user id. Pull-up moves to the next page only when the last page came back full. The shared
 * orderListItemInfo holds the rows the adapter shows: appended pages and cancelled orders change
 * it in place and then notify the adapter. Before acting, cancel and pay ask the server for linked
 * orders through getReferenceOrder and may confirm with dialogs.
 */
package com.quanoto.app.home.order.fragment;

import android.app.Activity;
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
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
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
import com.quanoto.app.home.order.ordercommon.OrderCommon;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.Utils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderAllListFragment extends BaseFragment {
    @Bind(R.id.lv_orderlistview)
    PullToRefreshListView lv_orderlistview;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.ll_guangguang)
    TextView ll_guangguang;
    private final String MYTAG = OrderAllListFragment.class.getSimpleName();
    private ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    private List<OrderListItemInfo> infoList = new ArrayList<OrderListItemInfo>();
    private OrderAllListadapter orderAllListadapter;
    /**
     * Zero-based page index sent in the request path. updateData and pull-down reset it to 0, and
     * each pull-up that is allowed raises it by one.
     */
    private int currentPage = 0;
    /**
     * Rows per request. A response with exactly this many rows is taken as a sign that another
     * page may follow.
     */
    private int pageSize = 10;
    /**
     * True when the last response held a full page, e.g. 10 of 10 rows. Pull-up clears it before
     * fetching, so a second pull while that fetch is pending only closes the indicator.
     */
    private boolean page = false;
    /**
     * Result of the latest page-0 parse. Later pages are added to its data list, and cancleOrder
     * removes from that list by row position.
     */
    private OrderListItemInfo orderListItemInfo;
    /**
     * Sent as the order-status path segment on every list request.
     */
    private int orderStatus = -1;


    public OrderAllListFragment() {
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_fragment_orderalllist;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onBusEventComing(EventBusCenter eventCenter) {

    }

    @Override
    protected void loadData() {
        // Requests page 0 for whatever industry MainOrderFragment holds right now, then installs
        // the row click handler.
        updateData(MainOrderFragment.industryId);
        lv_orderlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose item is null is ignored. The industry check below reads the shared
                // MainOrderFragment.industryId at click time, not the value used for the request.
                OrderInfo info = (OrderInfo) parent.getAdapter().getItem(position);
                if (info != null) {
                    // Industries "5" and "60" open the furnishing detail screen; every other
                    // industry opens the housekeeping detail screen.
                    if ("5".equals(MainOrderFragment.industryId) || "60".equals(MainOrderFragment.industryId)) {
                        FurnishingOrderDetailActivity.invoke(OrderAllListFragment.this, "" + info.id, 0);
                    } else {
                        HousekeepingOrderDetailActivity.invoke(getActivity(), "" + info.id);
                    }
                }
            }
        });
    }

    @Override
    protected void initViewsAndEvents() {
        // BOTH enables pull-down, which reloads from page 0, and pull-up, which loads the next
        // page.
        lv_orderlistview.setMode(PullToRefreshBase.Mode.BOTH);
        lv_orderlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 0;
                getOrderList(MainOrderFragment.industryId);


            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetch only when the previous page was full. Clearing page at once keeps a
                // repeated pull from asking for another page before the response has come back.
                if (page) {
                    page = false;
                    currentPage++;
                    getOrderList(MainOrderFragment.industryId);
                } else {

                    // With nothing more to load, the refresh indicator is still closed, one second
                    // later, through a Handler on the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lv_orderlistview.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        ll_guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event, then posts an EventBusCenter with code 19 on the
                // default bus.
                UmsAgent.onEvent(getActivity(), "DD_AN_0004");
                EventBus.getDefault().post(new EventBusCenter<String>(19));
            }
        });

    }

    private void getOrderList(final String industryId) {
        // No request is made when no user is logged in.
        if (AppContext.getInstance().getUserInfo() != null) {
            // Path example: page 2, size 10, status -1, industry 5, user 42 gives ORDER_ALL
            // followed by "2/10/-1/5/42".
            HttpUtil.get(InterfaceMethod.ORDER_ALL + currentPage + "/" + pageSize + "/" + orderStatus + "/" + industryId + "/" + AppContext.getInstance().getUserInfo().getUserId(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The indicator is closed before the body is looked at, so it stops whatever
                    // the response holds.
                    lv_orderlistview.onRefreshComplete();
                    // Page 0 replaces the whole list and builds a new adapter; later pages append
                    // into orderListItemInfo.data. That means a page above 0 expects an earlier
                    // page-0 success to have set orderListItemInfo and the adapter.
                    if (currentPage == 0) {
                        try {
                            // A parse exception is only logged. The field then keeps the value
                            // from the last successful parse, and the checks below run on that
                            // value.
                            orderListItemInfo = ParserUtils.parser(responseString, OrderListItemInfo.class);
                        } catch (Exception e) {
                            LogUtils.e(MYTAG, "Jsonerror-----------" + e.toString());
                        }

                        if (orderListItemInfo != null) {
                            // When the request asked for industry "1", the industry id from the
                            // response replaces the shared MainOrderFragment.industryId, and later
                            // requests use it. Event 20 is posted only while the activity exists
                            // and is not finishing.
                            if ("1".equals(industryId)) {
                                MainOrderFragment.industryId=orderListItemInfo.industryId;
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    EventBus.getDefault().post(new EventBusCenter<String>(20));
                                }
                            }
                            if (orderListItemInfo.data != null) {

                                // An empty page 0 hides the list and shows the no-data view. A
                                // non-empty page 0 gets a fresh adapter over orderListItemInfo,
                                // wired to MyClickAction.
                                if (orderListItemInfo.data.size() == 0) {
                                    lv_orderlistview.setVisibility(View.GONE);
                                    ll_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    lv_orderlistview.setVisibility(View.VISIBLE);
                                    ll_nodata.setVisibility(View.GONE);
                                    orderAllListadapter = new OrderAllListadapter(getActivity(), orderListItemInfo);
                                    orderAllListadapter.setOnOderLickAction(new MyClickAction());
                                    lv_orderlistview.setAdapter(orderAllListadapter);
                                }
                                // Example: 10 rows with pageSize 10 sets page to true, while 7
                                // rows sets it to false, so pull-up stops fetching after a short
                                // page.
                                if (orderListItemInfo.data.size() == pageSize) {
                                    page = true;
                                } else {
                                    page = false;
                                }
                            } else {
                                // A response whose data list is null is shown the same way as an
                                // empty one.
                                lv_orderlistview.setVisibility(View.GONE);
                                ll_nodata.setVisibility(View.VISIBLE);
                            }
                        }


                    } else {
                        OrderListItemInfo listItemInfo = ParserUtils.parser(responseString, OrderListItemInfo.class);
                        // A null result or a null data list leaves page unchanged. After the
                        // pull-up that cleared page, that means no further pages are requested.
                        if (listItemInfo != null&&listItemInfo.data!=null) {
                            orderListItemInfo.data.addAll(listItemInfo.data);
                            if (listItemInfo.data.size() == pageSize) {
                                page = true;
                            } else {
                                page = false;
                            }
                            // Notifies the adapter that was created with orderListItemInfo on page
                            // 0.
                            orderAllListadapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                    lv_orderlistview.onRefreshComplete();
                    // The failure body is parsed as an OrderBaseBean. Only a parsed code other
                    // than 200 on page 0 switches to the no-data view, so a failed later page
                    // keeps the rows already shown.
                    OrderBaseBean bean = ParserUtils.parser(responseString, OrderBaseBean.class);
                    if (bean != null && !(200 == bean.code)) {
                        if (currentPage == 0) {
                            lv_orderlistview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                    // On failure, a request for industry "1" sets the shared industry id to "5"
                    // and still posts event 20.
                    if ("1".equals(industryId)) {
                        MainOrderFragment.industryId = "5";
                        if (!getActivity().isFinishing()) {
                            EventBus.getDefault().post(new EventBusCenter<String>(20));
                        }
                    }
                }
            });
        }


    }

    /**
     * Public entry point that restarts paging from page 0 for the given industry. loadData calls
     * it with MainOrderFragment.industryId.
     */
    public void updateData(String industryId) {
        currentPage = 0;
        getOrderList(industryId);
    }

    /**
     * 查询关联订单，然后取消或支付
     *
     * @param title
     * @param action
     * @param type
     * @param position
     * @param orderInfo
     */
    private void getReferenceOrder(final String title, final String action, final OrderConstants.TAGS type, final int position, final OrderInfo orderInfo) {
        String baseUrl = InterfaceMethod.ORDER_REFERENCE_ORDERID + orderInfo.parentId + "/" + orderInfo.orderId;
        HttpUtil.get(baseUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast(R.string.order_get_fail);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An empty body does nothing. Otherwise the body is parsed as a JSON array of
                // linked orders.
                if (!Utils.isEmpty(responseString)) {
                    JSONArray array = JSONArray.parseArray(responseString);
                    // With no linked orders, cancel goes straight to the reason dialog and pay
                    // goes straight to the payment flow in OrderCommon.
                    if (array.size() == 0) { //订单下无子订单
                        //取消订单
                        if (type == OrderConstants.TAGS.CANCLE) {
                            DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen reason arrives as the tag of the clicked view and
                                    // is sent with the order's parentId and the current user id.
                                    String msg = (String) v.getTag();
                                    cancleOrder(position, orderInfo.parentId, AppContext.getInstance().getUserInfo().getUserId(), msg);
                                }
                            });
                        } else if (type == OrderConstants.TAGS.PAY) {//支付
                            OrderCommon.jump2Pay(getActivity(), orderInfo);
                        }

                    } else { //有子订单
                        // With linked orders, a dialog shows the array with the given title and
                        // action text. Only a click whose tag equals the app_ok string goes on to
                        // cancel or pay.
                        DialogUtils.showOrderCancelMsg(getActivity(), title, action, array, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getString(R.string.app_ok).equals(v.getTag())) {
                                    //取消订单
                                    if (type == OrderConstants.TAGS.CANCLE) {

                                        DialogUtils.showOrderCancelReason(getActivity(), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                String msg = (String) v.getTag();
                                                cancleOrder(position, orderInfo.parentId, AppContext.getInstance().getUserInfo().getUserId(), msg);
                                            }
                                        });

                                    } else if (type == OrderConstants.TAGS.PAY) {//支付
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
     * 取消订单
     *
     * @param position
     * @param parentId
     * @param userid
     * @param reason
     */
    public void cancleOrder(final int position, String parentId, String userid, String reason) {
        // Example: parentId P1, user 42 and reason R give ORDER_CANCEL followed by "P1/42/R". The
        // reason text is placed in the path as given.
        String url = InterfaceMethod.ORDER_CANCEL + parentId + "/" + userid + "/" + reason;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Utils.showToast(R.string.cancel_success);
                // Removes the row at the position it had when its action was clicked, then redraws
                // the list.
                orderListItemInfo.data.remove(position);
                orderAllListadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast(R.string.cancel_fail);
            }
        });

    }

    /**
     * Receives row actions from the adapter. o is the row's OrderInfo, and position is passed on
     * so a successful cancel can remove that row.
     */
    private class MyClickAction implements OrderAllListadapter.OnOderLickAction {

        @Override
        public void onAction(View view, OrderConstants.TAGS type, int position, Object o) {
            OrderInfo obj = (OrderInfo) o;
            Intent intent;
            switch (type) {
                case CANCLE://取消
                    // Cancelling needs the user id, so without a login it opens LoginActivity
                    // instead of querying linked orders.
                    if (AppContext.getInstance().getUserInfo() == null) {
                        intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);

                    } else {
                        getReferenceOrder(getString(R.string.order_combine_cancel), getString(R.string.order_besides_cancel), OrderConstants.TAGS.CANCLE, position, obj);
                    }
                    break;
                case COMMENT://去评价
                    OrderCommentActivity.invoke(getActivity(), obj);
                    break;
                case PAY://支付
                    // Pay goes to getReferenceOrder without the login check that cancel makes.
                    getReferenceOrder(getString(R.string.order_combine_pay), getString(R.string.order_besides_pay), OrderConstants.TAGS.PAY, position, obj);

                    break;
                case TRANSPORT://查看物流
                    // Delivery tracking gets the order's numeric id as a string, the same id the
                    // row click uses.
                    ExpressDetailsActivity.invoe(getActivity(), obj.id + "");
                    break;
                case REBUY://重新购买
                    UmsAgent.onEvent(getActivity(), "DD_AN_0006");
                    List<ProductBean> magicApartBeans = new ArrayList<ProductBean>();
                    List<GoodsInfo> goodsInfos = obj.goodsList;
                    // Builds one ProductBean for each goods entry of the order, in list order.
                    for (GoodsInfo info : goodsInfos) {

                        MagicItemBean bean = new MagicItemBean();
                        bean.count = info.goodsCount;
                        bean.goodsId = info.goodsId;

                        //格式 ,分隔[36,38,41]
                        if (!(info.goodsSpecId == null || "".equals(info.goodsSpecId))) {
                            String[] prop = info.goodsSpecId.split(",");
                            if (prop != null && prop.length > 0) {
                                bean.props = new long[prop.length];
                                for (int j = 0; j < prop.length; j++) {
                                    bean.props[j] = Long.parseLong(prop[j]);
                                }
                            }
                        }
                        // buyAgain sends only groupId_goodsId, so count and props are not passed on.
                        ProductBean product = new ProductBean();
                        product.goodsId = bean.goodsId;
                        magicApartBeans.add(product);
                    }
                    LogUtils.e(MYTAG, "size=" + magicApartBeans.size() + "==" + magicApartBeans.toString());
                    // An order with no goods shows a toast instead of calling buyAgain.
                    if (magicApartBeans.size() > 0) {
                        ShoppingCartUtil.buyAgain(getActivity(), magicApartBeans);
                    } else {
                        Utils.showToast(R.string.order_no_goods);
                    }
                    break;
                case JIAMOFANG:
                    // Records an analytics event, then opens DecorationCalculatorActivity with the
                    // order's goodsMagicId and the from_type "order" as extras.
                    UmsAgent.onEvent(getActivity(), "DD_AN_0005");
                    intent = new Intent(getActivity(), DecorationCalculatorActivity.class);
                    intent.putExtra("magic_type", obj.goodsMagicId);
                    intent.putExtra("from_type", "order");
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }
}
