/*
 * Shows one order fetched from the server and drives the actions the user can take on it. The
 * order id arrives in the "Id" extra that invoke puts there, loadData stores it, and every
 * onResume calls getOrderDetail, which parses the response into orderDetailInfo and calls
 * initViewData to fill the bound views. initViewData picks the status text and the tags of the
 * left and right action buttons from orderStatus. MyOnClickListener reads those tags on click and
 * routes to cancelling, paying, express details, rebuying, deleting or the querenShouHuo request.
 * Cancelling and querenShouHuo refetch the order when they succeed, while deleting finishes the
 * screen; deleting and querenShouHuo also set RESULT_OK for the fragment that started it.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.order.backgoods.activity.ApplyReturnActivity;
import com.quanoto.app.home.order.bean.ExpressDetailBean;
import com.quanoto.app.home.order.bean.OrderConstants;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.order.bean.OrderReferenceBean;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.order.ordercommon.OrderCommon;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.NoticeDialogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AutoTextview;
import com.quanoto.app.home.view.ConfirmDialog;
import com.quanoto.app.home.view.ImageViewWithBorder;
import com.quanoto.app.home.view.RoundTextView;
import com.quanoto.app.home.view.ScrollListView;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FurnishingOrderDetailActivity extends BaseActivity implements AutoTextview.ChangeLayoutListener, View.OnClickListener {

    /**
     * Log tag used when getOrderDetail fails to parse a response.
     */
    private final String MYTAG = FurnishingOrderDetailActivity.class.getSimpleName();

    //订单对象
    private OrderListData orderDetailInfo;
    /**
     * Replaced by orderDetailInfo.productList on every render. GoodsListAdapter reads this field
     * each time it is called, so the rows follow the latest assignment.
     */
    private ArrayList<ProductBean> goodslist = new ArrayList<>();
    //标题栏
    @Bind(R.id.title_view)
    TitleView titleView;
    //订单号
    @Bind(R.id.furn_tv_orderId)
    AutoTextview furn_tv_orderId;
    //状态
    @Bind(R.id.furn_tv_orderstate)
    TextView furn_tv_orderstate;

    //订单是否签收的布局
    @Bind(R.id.ll_qianshoumsg)
    LinearLayout ll_qianshoumsg;
    //物流信息
    @Bind(R.id.furn_tv_shipcontent)
    TextView furn_tv_shipcontent;
//物流时间
    @Bind(R.id.furn_tv_shiptime)
    TextView furn_tv_shiptime;
    //联系人
    @Bind(R.id.furn_tv_receiverName)
    TextView furn_tv_receiverName;
    //联系电话
    @Bind(R.id.furn_tv_receiverMobile)
    TextView furn_tv_receiverMobile;
    //联系地址
    @Bind(R.id.furn_tv_address)
    TextView furn_tv_address;
    //结算方式
    @Bind(R.id.furn_tv_payment)
    TextView furn_tv_payment;
    //配送方式
    @Bind(R.id.furn_tv_transport)
    TextView furn_tv_transport;
    //发票抬头
    @Bind(R.id.furn_tv_invoice)
    TextView furn_tv_invoice;
    //商品信息
    @Bind(R.id.furn_slistview)
    ScrollListView furn_slistview;
    //商品总价
    @Bind(R.id.tv_goodsAllprice)
    TextView tv_goodsAllprice;
    //配送金额
    @Bind(R.id.tv_transPrice)
    TextView tv_transPrice;
    //实付款
    @Bind(R.id.tv_realPay)
    TextView tv_realPay;
    //创建时间
    @Bind(R.id.furn_tv_addTime)
    TextView furn_tv_addTime;

    //右侧操作按钮
    @Bind(R.id.tv_rightaction)
    TextView tv_rightaction;
    //左侧操作按钮
    @Bind(R.id.tv_leftaction)
    TextView tv_leftaction;
    //退货
    @Bind(R.id.tv_return)
    TextView tv_return;
    //订单备注
    @Bind(R.id.furn_tv_note)
    TextView furn_tv_note;

    /**
     * Divider that requestWUliu reveals together with ll_qianshoumsg when shipping entries come
     * back.
     */
    @Bind(R.id.view_orderline)
    View view_orderline;

    /**
     * Shows discountAmount as a negative amount, or "-¥ 0.00" when that value is empty or zero.
     */
    @Bind(R.id.tv_youhui)
    TextView tv_youhui;
    /**
     * Shows homeBeans as a negative amount inside rl_homebeans.
     */
    @Bind(R.id.tv_jydou)
    TextView tv_jydou;

    @Bind(R.id.rl_homebeans)
    RelativeLayout rl_homebeans;
    /**
     * Hidden together with rl_transportType when orderIndustry is 5.
     */
    @Bind(R.id.rl_fright)
    RelativeLayout rl_fright;
    @Bind(R.id.ll_invoice)
    LinearLayout ll_invoice;
    /**
     * Shown, with ll_noinvoice hidden, when isInvoice is not 0; isInvoice 0 does the reverse.
     */
    @Bind(R.id.ll_haveinvoice)
    RelativeLayout ll_haveinvoice;
    @Bind(R.id.ll_noinvoice)
    LinearLayout ll_noinvoice;
    @Bind(R.id.rtv_moren)
    RoundTextView rtv_moren;
    /**
     * Holds the action buttons. It is hidden only when the left, right and return buttons are all
     * GONE.
     */
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tv_invoiceType)
    TextView tv_invoiceType;


    @Bind(R.id.rl_transportType)
    RelativeLayout rl_transportType;

    /**
     * Order id taken from the launching intent. It starts empty until loadData fills it, and it
     * ends the detail, delete and querenShouHuo URLs.
     */
    private String Id = "";

    /**
     * Layout inflated for this screen. It must contain every id bound in the ViewBinder, because
     * each lookup there is required.
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_detail_furniture_activity;
    }

    /**
     * Sets up listeners that do not depend on order data; the order itself is loaded later, from
     * onResume. The ll_qianshoumsg click checks orderDetailInfo because it can be tapped before
     * the first response has arrived.
     */
    @Override
    protected void initViewsAndEvents() {
        UmsAgent.onEvent(mContext, "DD_PV_0008");
        //初始化标题
        initTitleView();
        furn_tv_orderId.setChangeLayoutListener(this, furn_tv_orderId);
        ll_qianshoumsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailInfo != null)
                    ExpressDetailsActivity.invoe(mContext, orderDetailInfo.orderId);
            }
        });
        ll_invoice.setOnClickListener(this);
    }

    /**
     * Only stores the "Id" extra. If the extra is missing, Id becomes null, and string
     * concatenation in getOrderDetail then appends the text "null" to the URL.
     */
    @Override
    protected void loadData() {
        Id = getIntent().getStringExtra("Id");

    }

    /**
     * Refetches on every resume, so coming back from the payment, return or product screens shows
     * the current state. It also means the first load of the order happens here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    //初始化标题
    private void initTitleView() {
        titleView.showBack();
        titleView.setTitle(getString(R.string.order_detail_title));
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //订单详情信息
    private void initViewData() {
        // Skips rendering when no order is loaded or the activity is finishing, since the network
        // response can arrive after finish has been called.
        if (orderDetailInfo != null && !isFinishing()) {
            goodslist = orderDetailInfo.productList;
            //订单
            furn_tv_orderId.setText(getString(R.string.order_no) + orderDetailInfo.orderId);
            if (Utils.isEmpty(orderDetailInfo.remark)) {
                furn_tv_note.setVisibility(View.GONE);
            } else {
                furn_tv_note.setVisibility(View.VISIBLE);
                furn_tv_note.setText(getString(R.string.order_note) + orderDetailInfo.remark);
            }
            //初始化联系地址信息
            if (orderDetailInfo.userAddress != null) {
                // Runs only when userAddress is present. Otherwise the three receiver views keep
                // whatever text they already had.
                furn_tv_receiverName.setText(orderDetailInfo.userAddress.trueName);
                furn_tv_receiverMobile.setText(orderDetailInfo.userAddress.mobile);
                furn_tv_address.setText(getString(R.string.order_address)
                        + StringUtil.getNotNullString(orderDetailInfo.userAddress.locationInfo)
                        + StringUtil.getNotNullString(orderDetailInfo.userAddress.detailInfo));
            }
            //结算方式   pos
            try {
                // Any exception while reading the first period order, such as from a null or empty
                // periodOrderList, falls through to the POS payment text in the catch.
                furn_tv_payment.setText(orderDetailInfo.periodOrderList.get(0).payModeMsg);
            } catch (Exception e) {
                furn_tv_payment.setText(R.string.text_pay_way_pos);
            }
            //初始化商品
            furn_slistview.setAdapter(new GoodsListAdapter());
            //初始化发票信息
            if (orderDetailInfo.isInvoice == 0) {
                // isInvoice 0 shows the no-invoice row; any other value reads
                // orderDetailInfo.invoice to fill the invoice row.
                ll_haveinvoice.setVisibility(View.GONE);
                ll_noinvoice.setVisibility(View.VISIBLE);
                furn_tv_invoice.setText(R.string.order_address_none);
            } else {
                furn_tv_invoice.setText(orderDetailInfo.invoice.invoiceHead);
                // invoiceType 1 gets the paper label. Any other type gets the electronic label,
                // which becomes orange and clickable only when invoicePathAndName is not empty;
                // onClick later checks that path again with StringUtil.isNotNull.
                if (orderDetailInfo.invoice.invoiceType == 1) {
                    tv_invoiceType.setText("纸质发票");
                } else {
                    if (StringUtil.isNullOrEmpty(orderDetailInfo.invoice.invoicePathAndName)) {
                        tv_invoiceType.setTextColor(getResources().getColor(R.color.color_999999));
                        tv_invoiceType.setText("电子发票");
                    } else {
                        tv_invoiceType.setTextColor(getResources().getColor(R.color.color_ff6600));
                        tv_invoiceType.setOnClickListener(this);
                        tv_invoiceType.setText("查看电子发票");
                    }
                }
                ll_haveinvoice.setVisibility(View.VISIBLE);
                ll_noinvoice.setVisibility(View.GONE);

            }
            DecimalFormat df = new DecimalFormat();
            String style = "0.00";
            df.applyPattern(style);
            // Every amount below goes through Double.parseDouble. The first one that is null or
            // not numeric throws and skips the rest of this block, including the home-beans row,
            // the discount text and the orderIndustry check.
            try {
                //实付款
                String bbb = "<font size=\"3\" color=\"#cc0000\">" + "¥ " + String.format("%.2f", Double.parseDouble(orderDetailInfo.actualCost))
                        + "</font>";
                // Example: an actualCost of "128.5" gives "¥ 128.50" inside a red font tag.
                // Html.fromHtml turns that tag into coloured text after the order_real_money
                // prefix.
                String ccc = getString(R.string.order_real_money) + bbb;
                tv_realPay.setText(Html.fromHtml(ccc));
                //商品金额
                tv_goodsAllprice.setText(getString(R.string.cart_item_sum) + String.format("%.2f", Double.parseDouble(orderDetailInfo.totalGoodsCost)));
                //下单时间
                furn_tv_addTime.setText("下单时间：" + Utils.timeStamp2Date(orderDetailInfo.createAt + "", null));
                //运费
                tv_transPrice.setText(getString(R.string.cart_item_sum) + String.format("%.2f", Double.parseDouble(orderDetailInfo.freight)));
                //家园豆显示
                if (!TextUtils.isEmpty(orderDetailInfo.homeBeans) && 0.0 != Double.parseDouble(orderDetailInfo.homeBeans)) {
                    // Both branches show rl_homebeans. A homeBeans that is empty or parses to zero
                    // prints "-￥ 0.00".
                    rl_homebeans.setVisibility(View.VISIBLE);
                    tv_jydou.setText("-￥ " + String.format("%.2f", Double.parseDouble(orderDetailInfo.homeBeans)));
                } else {
                    rl_homebeans.setVisibility(View.VISIBLE);
                    tv_jydou.setText("-￥ " + String.format("%.2f", Double.parseDouble("0")));
                }
                //优惠显示
                if (!TextUtils.isEmpty(orderDetailInfo.discountAmount) && 0.0 != Double.parseDouble(orderDetailInfo.discountAmount)) {
                    tv_youhui.setText("-¥ " + String.format("%.2f", Double.parseDouble(orderDetailInfo.discountAmount)));
                } else {
                    tv_youhui.setText("-¥ " + String.format("%.2f", Double.parseDouble("0")));
                }
                // An orderIndustry of 5 hides the transport-type and freight rows; other values
                // leave their visibility unchanged.
                if (5 == orderDetailInfo.orderIndustry) {
                    rl_transportType.setVisibility(View.GONE);
                    rl_fright.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            tv_return.setVisibility(View.GONE);
            //根据状态初始化操作
            if ("10".equals("" + orderDetailInfo.orderStatus)) {//待支付
                furn_tv_orderstate.setText(R.string.order_stat_to_pay);
                // For status 10 the left button cancels and the right button pays, through the
                // CANCLE and PAY tags that MyOnClickListener switches on.
                tv_leftaction.setVisibility(View.VISIBLE);
                tv_rightaction.setVisibility(View.VISIBLE);
                tv_leftaction.setText(R.string.order_stat_cancel);
                tv_leftaction.setTag(OrderConstants.TAGS.CANCLE);
                tv_rightaction.setText(R.string.order_stat_pay);
                tv_rightaction.setTag(OrderConstants.TAGS.PAY);
            } else if ("14".equals("" + orderDetailInfo.orderStatus)) {//待付尾款
                // Status 14 changes only the state text; the buttons keep their earlier
                // visibility, text and tags.
                furn_tv_orderstate.setText(R.string.order_stat_to_pay_fenqi);
            } else if ("-1".equals("" + orderDetailInfo.orderStatus)) { //已取消
                furn_tv_orderstate.setText(R.string.order_stat_canceled);
                tv_leftaction.setVisibility(View.GONE);
                tv_rightaction.setVisibility(View.GONE);
            } else if ("20".equals("" + orderDetailInfo.orderStatus)) { //待发货
                furn_tv_orderstate.setText(R.string.order_stat_to_deliver);
                tv_leftaction.setVisibility(View.GONE);
                tv_rightaction.setVisibility(View.GONE);
                // The return button is hidden before each render and shown again only while
                // returnFlag is set.
                if (orderDetailInfo.returnFlag) {
                    tv_return.setVisibility(View.VISIBLE);
                }
                // The listener is set again each time this branch runs. It reads orderDetailInfo
                // when clicked, so it sends the orderId of the order loaded at that moment to
                // ApplyReturnActivity.
                tv_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FurnishingOrderDetailActivity.this, ApplyReturnActivity.class);
                        intent.putExtra("orderId", orderDetailInfo.orderId);
                        startActivity(intent);
                    }
                });
            } else if ("30".equals("" + orderDetailInfo.orderStatus)) { //已发货
                furn_tv_orderstate.setText(R.string.order_stat_delivered);
                tv_leftaction.setVisibility(View.VISIBLE);
                tv_rightaction.setVisibility(View.VISIBLE);
                tv_leftaction.setText(R.string.order_stat_check_express);
                tv_leftaction.setTag(OrderConstants.TAGS.TRANSPORT);
                // Status 30 restyles both buttons: the left one opens express details through the
                // TRANSPORT tag, and the right one carries the querenshouhuo tag.
                tv_leftaction.setBackgroundResource(R.drawable.bg_return_selector);
                tv_leftaction.setTextColor(getResources().getColor(R.color.color_333333));
                tv_rightaction.setBackgroundResource(R.drawable.bg_buyagain_selector);
                // A ColorStateList is matched row by row. The pressed row gives white, and the
                // empty state set in second place matches every other state and gives orange; if
                // the rows were swapped, the empty set would also win while pressed.
                int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff6600)};
                int[][] states = new int[2][];
                states[0] = new int[]{android.R.attr.state_pressed};
                states[1] = new int[]{};
                ColorStateList colorList = new ColorStateList(states, colors);
                tv_rightaction.setTextColor(colorList);
                tv_rightaction.setText("确认收货");
                tv_rightaction.setTag(OrderConstants.TAGS.querenshouhuo);
                if (orderDetailInfo.returnFlag) {
                    tv_return.setVisibility(View.VISIBLE);
                }
                tv_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FurnishingOrderDetailActivity.this, ApplyReturnActivity.class);
                        intent.putExtra("orderId", orderDetailInfo.orderId);
                        startActivity(intent);
                    }
                });
            } else if ("40".equals("" + orderDetailInfo.orderStatus)) { //已完成
                furn_tv_orderstate.setText(R.string.order_stat_finished);
                tv_leftaction.setVisibility(View.VISIBLE);
                tv_rightaction.setVisibility(View.VISIBLE);
                tv_leftaction.setText(R.string.order_stat_buy_again);
                // For status 40 the rebuy button is hidden when orderIndustry is 5. The comment
                // button gets its text and tag but is then hidden.
                if (5 == orderDetailInfo.orderIndustry) {
                    tv_leftaction.setVisibility(View.GONE);
                }
                tv_leftaction.setTag(OrderConstants.TAGS.REBUY);
                tv_rightaction.setText(R.string.order_stat_common);
                tv_rightaction.setVisibility(View.GONE);
                tv_rightaction.setTag(OrderConstants.TAGS.COMMENT);
                tv_leftaction.setBackgroundResource(R.drawable.bg_buyagain_selector);

                int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff6600)};
                int[][] states = new int[2][];
                states[0] = new int[]{android.R.attr.state_pressed};
                states[1] = new int[]{};
                ColorStateList colorList = new ColorStateList(states, colors);
                tv_leftaction.setTextColor(colorList);
                if (orderDetailInfo.returnFlag) {
                    tv_return.setVisibility(View.VISIBLE);
                }
                tv_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FurnishingOrderDetailActivity.this, ApplyReturnActivity.class);
                        intent.putExtra("orderId", orderDetailInfo.orderId);
                        startActivity(intent);
                    }
                });
            } else if ("70".equals("" + orderDetailInfo.orderStatus)) { //已关闭
                furn_tv_orderstate.setText(R.string.order_stat_cloed);
                tv_leftaction.setVisibility(View.VISIBLE);
                tv_rightaction.setVisibility(View.GONE);
                // Status 70 offers only deletion, through the DEL_ORDER tag, and clears the hidden
                // right button's text.
                tv_leftaction.setTag(OrderConstants.TAGS.DEL_ORDER);
                tv_leftaction.setText("删除订单");
                tv_rightaction.setText("");
                if (orderDetailInfo.returnFlag) {
                    tv_return.setVisibility(View.VISIBLE);
                }
                tv_return.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FurnishingOrderDetailActivity.this, ApplyReturnActivity.class);
                        intent.putExtra("orderId", orderDetailInfo.orderId);
                        startActivity(intent);
                    }
                });
            } else if ("100".equals("" + orderDetailInfo.orderStatus)) {//快递配送
                // Statuses 100 and 200 only set their state text and hide both action buttons.
                furn_tv_orderstate.setText(R.string.order_stat_kuaidipeisong);
                tv_leftaction.setVisibility(View.GONE);
                tv_rightaction.setVisibility(View.GONE);
            } else if ("200".equals("" + orderDetailInfo.orderStatus)) {//自提点自提
                furn_tv_orderstate.setText(R.string.order_stat_zitidianziti);
                tv_leftaction.setVisibility(View.GONE);
                tv_rightaction.setVisibility(View.GONE);
            }
            // Only GONE counts in this check; a button set to INVISIBLE would keep the bar shown.
            if (tv_leftaction.getVisibility() == View.GONE && tv_rightaction.getVisibility() == View.GONE && tv_return.getVisibility() == View.GONE) {
                    ll_bottom.setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
            }
            //初始化商品条目点击事件
            furn_slistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the adapter attached in this render. Its goodsId and
                    // groupId go to ProductDetailsActivity under the sku and group tags.
                    ProductBean goodsInfo = ((GoodsListAdapter) parent.getAdapter()).getItem(position);
                    if (goodsInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Tag.String_Tag_SkuId, goodsInfo.goodsId);
                        bundle.putString(Constants.Tag.String_Tag_GroupId, goodsInfo.groupId);
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            // New listeners are attached on each render. The action is chosen at click time from
            // the tag that the status branch set.
            tv_rightaction.setOnClickListener(new MyOnClickListener());
            tv_leftaction.setOnClickListener(new MyOnClickListener());
        }
    }

    //获取订单详情信息
    public void getOrderDetail() {
        // Shows a loading dialog that both callbacks close. The URL is ORDER_DETAIL followed by
        // Id.
        DialogUtils.showDialog(mContext, true);
        String url = InterfaceMethod.ORDER_DETAIL + Id;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                DialogUtils.closeDialog();
                LogUtils.log("---------getOrderDetail----->" + responseString);
                try {
                    // If parsing throws, orderDetailInfo keeps its previous value, so after an
                    // earlier successful load the old order is rendered again instead of the
                    // toast.
                    orderDetailInfo = ParserUtils.parser(responseString, OrderListData.class);
                } catch (Exception e) {
                    LogUtils.e(MYTAG, "jsonerror----");
                }
                // A null result, for example on the first load when the body cannot be parsed,
                // shows the no-order toast instead of rendering.
                if (orderDetailInfo != null) {
                    //订单详情
                    initViewData();
                } else {
                    Utils.showToast(getString(R.string.order_no_order));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogUtils.closeDialog();
                Utils.showToast(getString(R.string.order_no_order));
            }
        });
    }

    /**
     * AutoTextview callback that replaces the order-id text with the string it supplies; a null or
     * empty string is ignored.
     */
    @Override
    public void isChange(View v, String str) {

        if (str != null && str.length() > 0) {
            furn_tv_orderId.setText(str);
        }
    }

    /**
     * Always reports true to AutoTextview.
     */
    @Override
    public boolean isOk(View v) {
        return true;
    }

    /**
     * Only tv_invoiceType is handled. initViewData registers it only when an electronic invoice
     * path exists, and the path is checked again here before the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invoiceType:
                if (orderDetailInfo == null || orderDetailInfo.invoice == null)
                    return;
                if (StringUtil.isNotNull(orderDetailInfo.invoice.invoicePathAndName)) {
                    // The dialog keeps only its confirm button, which dismisses it; nothing is
                    // opened inside the app.
                    final ConfirmDialog dialog = new ConfirmDialog(mContext, "请前往电脑端查看并下载");
                    dialog.hideCancleButton();
                    dialog.setConfirmText("知道了");
                    dialog.setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }

    }

    /**
     * 确认收货
     *
     * @param Id 订单ID
     */
    private void querenShouHuo(String Id) {
        // Posts to queren_order with Id from the intent. On success it sets RESULT_OK with the
        // "queren" extra and refetches the order, so the status and buttons are redrawn; a failure
        // only shows a toast.
        showProgressDialog("正在确认...");
        String url = InterfaceMethod.queren_order + Id;
        LogUtils.log("-------------url---->" + url);
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                disMissProgress();
                showToast("确认失败");
                LogUtils.log("-------------onFailure---->" + responseString + "---" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                showToast("确认成功");
                Intent intent = new Intent();
                intent.putExtra("queren", "queren");
                setResult(Activity.RESULT_OK, intent);
                getOrderDetail();
            }
        });
    }
    //删除已关闭的订单

    private void delOrder(final String Id) {
        // The delete request is sent only from the confirm callback of this notice dialog.
        NoticeDialogUtils.showconnectDialog(mContext, "确定删除订单", "订单删除后将无法恢复", "确定", "取消", new NoticeDialogUtils.ClickCallBack() {
            @Override
            public void callBack() {
                showProgressDialog("正在删除...");
                String url = InterfaceMethod.DEL_ORDER + Id;
                HttpUtil.post(url, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        disMissProgress();
                        showToast("删除失败");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        disMissProgress();
                        showToast("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("Id", Id);
                        // The result carries the deleted Id. The EventBusCenter(70) event is
                        // posted to subscribers before the screen finishes.
                        setResult(Activity.RESULT_OK, intent);
//               刷新
                        EventBus.getDefault().post(new EventBusCenter<>(70));
                        finish();
                    }
                });
            }
        }, null, true);
    }

    //取消订单 与 支付
    private void getReferenceOrder(final String orderCombine, final String orderbes, final OrderConstants.TAGS type) {
        // Looks up the order reference by orderDetailInfo.id, so an order must already be loaded.
        // An empty body or a null parse ends without any action once the dialog closes.
        String url = InterfaceMethod.ORDER_REFERENCE_ORDERID + orderDetailInfo.id;
        DialogUtils.showDialog(mContext, true);
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogUtils.closeDialog();
                Utils.showToast(getString(R.string.order_get_fail));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                DialogUtils.closeDialog();
                if (!Utils.isEmpty(responseString)) {
                    OrderReferenceBean referenceBean = ParserUtils.parser(responseString, OrderReferenceBean.class);
                    if (referenceBean != null) {
                        if (type == OrderConstants.TAGS.CANCLE) {
                            // Cancelling first asks for a reason: the tag of the clicked view is
                            // the reason string passed to cancleOrder.
                            DialogUtils.showOrderCancelReason(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String reason = (String) v.getTag();
                                    cancleOrder(orderDetailInfo.id, reason);
                                }
                            });
                        } else if (type == OrderConstants.TAGS.PAY) {
                            // Paying passes the payCode of the reference and the loaded order to
                            // OrderCommon.jump2Pay.
                            OrderCommon.jump2Pay(mContext, referenceBean.payCode, orderDetailInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * On success it posts the same EventBusCenter(70) event and refetches the order, so the
     * cancelled status is redrawn; a failure only shows a toast.
     */
    private void cancleOrder(String id, String reason) {
        showProgressDialog("正在取消...");
        String url = InterfaceMethod.ORDER_CANCEL + id;
        HttpUtil.post(url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Utils.showToast(getString(R.string.order_cancel_success));
                EventBus.getDefault().post(new EventBusCenter<>(70));
                disMissProgress();
                getOrderDetail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.showToast(getString(R.string.order_cancel_fail));
                disMissProgress();
            }
        });
    }

    /**
     * Starts this screen for a result from a fragment, with the order id in the "Id" extra that
     * loadData reads. The fragment receives RESULT_OK after a delete or a successful
     * querenShouHuo.
     */
    public static void invoke(Fragment fragment, String Id, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FurnishingOrderDetailActivity.class);
        intent.putExtra("Id", Id);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Adapter over goodslist; the count is 0 while the list is null.
     */
    private class GoodsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goodslist != null ? goodslist.size() : 0;
        }

        @Override
        public ProductBean getItem(int position) {
            return goodslist != null ? goodslist.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView, with a ViewHolder kept in its tag, so each row view is inflated only
         * once and recycled afterwards.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.order_detail_goods_item, null);
                viewHolder.iv_goodsimage = (ImageViewWithBorder) convertView.findViewById(R.id.iv_goodsimage);
                viewHolder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                viewHolder.tv_goodsColor = (TextView) convertView.findViewById(R.id.tv_goodsColor);
                viewHolder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
                viewHolder.tv_goodsCount = (TextView) convertView.findViewById(R.id.tv_goodsCount);
                viewHolder.tv_returnGoods = (TextView) convertView.findViewById(R.id.tv_returnGoods);
                viewHolder.tv_return_success = (TextView) convertView.findViewById(R.id.tv_return_success);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ProductBean goods = goodslist.get(position);
            if (goods != null) {
                //商品信息
                ImageLoaderManager.getInstance(mContext).displayImage(goods.goodsMainPhoto, viewHolder.iv_goodsimage);
                viewHolder.tv_goodsName.setText(goods.goodsName);
                viewHolder.tv_goodsColor.setText(goods.goodSpec);
                // A storePrice that is null or not numeric is swallowed and the price text is left
                // unchanged; for example, "99" shows "¥ 99.00".
                try {
                    viewHolder.tv_goodsPrice.setText("¥ " + String.format("%.2f", Double.parseDouble(goods.storePrice)));
                } catch (Exception e) {
                }
                // The operStatus label is hidden again when the value is empty, so a recycled row
                // does not keep the status of an earlier item.
                if (!TextUtils.isEmpty(goods.operStatus)) {
                    viewHolder.tv_return_success.setVisibility(View.VISIBLE);
                    viewHolder.tv_return_success.setText(goods.operStatus);
                } else {
                    viewHolder.tv_return_success.setVisibility(View.GONE);
                }

                viewHolder.tv_goodsCount.setText("×" + goods.count);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageViewWithBorder iv_goodsimage;
            TextView tv_goodsName;
            TextView tv_goodsColor;
            TextView tv_goodsPrice;
            TextView tv_goodsCount;
            TextView tv_returnGoods;
            TextView tv_return_success;
        }
    }

    /**
     * Routes the action buttons by the OrderConstants.TAGS value that initViewData stored in each
     * button's tag.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            OrderConstants.TAGS tag = (OrderConstants.TAGS) v.getTag();
            switch (tag) {
                // Cancelling opens the login screen when there is no user info. PAY does not make
                // that check.
                case CANCLE:
                    //未登录时跳转到登录界面
                    if (AppContext.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        getReferenceOrder(getString(R.string.order_combine_cancel), getString(R.string.order_besides_cancel), OrderConstants.TAGS.CANCLE);
                    }
                    break;
                case PAY:
                    getReferenceOrder(getString(R.string.order_combine_pay), getString(R.string.order_besides_pay), OrderConstants.TAGS.PAY);
                    // This event is posted right after the reference request starts, before its
                    // response arrives.
                    EventBus.getDefault().post(new EventBusCenter<>(70));
                    break;
                case TRANSPORT:
                    UmsAgent.onEvent(mContext, "DD_AN_0007");
                    if (orderDetailInfo != null)
                        ExpressDetailsActivity.invoe(mContext, orderDetailInfo.orderId);
                    break;
                case REBUY:
                    UmsAgent.onEvent(mContext, "DD_AN_0011");
                    // Rebuying needs a non-empty productList, which is handed to
                    // ShoppingCartUtil.buyAgain; otherwise a toast is shown.
                    if (orderDetailInfo.productList != null && orderDetailInfo.productList.size() > 0) {
                        ShoppingCartUtil.buyAgain(mContext, orderDetailInfo.productList);
                    } else {
                        Utils.showToast(getString(R.string.order_no_goods));
                    }
                    break;
                // DEL_ORDER and querenshouhuo both pass Id from the intent.
                case DEL_ORDER:
//                    删除订单
                    delOrder(Id);
                    break;
                case querenshouhuo:
//                     确认收货
                    querenShouHuo(Id);
                    break;
            }
        }
    }

    /**
     * 唤起物流的异步接口
     */
    private void requestWUliu(String orderId) {
        // Fetches shipping info for orderId. When at least one entry comes back, it shows the
        // context and time of the first entry and reveals ll_qianshoumsg and view_orderline; a
        // failure or an empty list leaves them unchanged.
        String url = InterfaceMethod.CREATE_EXPRESS + orderId;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ExpressDetailBean expressDetailBean = ParserUtils.parser(responseString.toString(), ExpressDetailBean.class);
                    if (expressDetailBean != null && expressDetailBean.shippingInfoList != null && expressDetailBean.shippingInfoList.size() > 0) {
                        ll_qianshoumsg.setVisibility(View.VISIBLE);
                        view_orderline.setVisibility(View.VISIBLE);
                        furn_tv_shipcontent.setText(expressDetailBean.shippingInfoList.get(0).context);
                        furn_tv_shiptime.setText(expressDetailBean.shippingInfoList.get(0).time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records the analytics event after the base class has run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmsAgent.onEvent(mContext, "DD_RC_0009");
    }
}
