/*
 * Shows the details of a single housekeeping order, fetched from the order service each time the
 * screen comes to the foreground. invoke starts the screen with the order id under the key "Id".
 * loadData stores that id, and onResume calls getOrderDetail, which builds the request URL from
 * it. A successful response is parsed into orderDetailInfo, and initViewDataJiaZheng copies it
 * into the bound views and hands productList to GoodsListAdapter through the shared goodslist
 * field. The invoice click handler and the return button read orderDetailInfo at click time, so
 * they always act on the most recently fetched order.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.backgoods.activity.ApplyReturnActivity;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.utils.DialogUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AutoTextview;
import com.quanoto.app.home.view.ConfirmDialog;
import com.quanoto.app.home.view.RoundTextView;
import com.quanoto.app.home.view.ScrollListView;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.wbtech.ums.UmsAgent;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 家政订单详情
 */
public class HousekeepingOrderDetailActivity extends BaseActivity implements AutoTextview.ChangeLayoutListener, View.OnClickListener {

    /**
     * Tag used when logging a failed detail request.
     */
    private final String MYTAG = HousekeepingOrderDetailActivity.class.getSimpleName();

    /**
     * The order id taken from the intent. It stays at its initial value until loadData runs, and
     * getOrderDetail appends it to the request path, so loadData must run before the first fetch.
     */
    private String Id = "";

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.home_tv_orderStatus)
    TextView home_tv_orderStatus;

    //订单编号
    @Bind(R.id.home_tv_orderid)
    AutoTextview home_tv_orderid;
    //收货人姓名
    @Bind(R.id.furn_tv_receiverName)
    TextView home_tv_receiverName;
    //收货人电话
    @Bind(R.id.furn_tv_receiverMobile)
    TextView home_tv_receiverMobile;
    //收货地址
    @Bind(R.id.furn_tv_address)
    TextView home_tv_receiveAddress;

    //支付方式
    @Bind(R.id.home_tv_payType)
    TextView home_tv_payType;

    //配送方式
    @Bind(R.id.home_tv_transportType)
    TextView home_tv_transportType;
    //发票抬头
    @Bind(R.id.home_tv_invoice)
    TextView home_tv_invoice;

    //订单总额
    @Bind(R.id.home_tv_allpriceText)
    TextView home_tv_allpriceText;
    @Bind(R.id.home_tv_allprice)
    TextView home_tv_allprice;
    //运费
    @Bind(R.id.home_tv_transPriceText)
    TextView home_tv_transPriceText;
    @Bind(R.id.home_tv_transPrice)
    TextView home_tv_transPrice;
    //实付款
    @Bind(R.id.home_tv_realPay)
    TextView home_tv_realPay;

    //下单时间
    @Bind(R.id.home_tv_addtime)
    TextView home_tv_addtime;

    //申请退款
    @Bind(R.id.tv_applyreturnmoney)
    TextView tv_applyreturnmoney;

    //订单类型
    @Bind(R.id.home_tv_ordertype)
    TextView home_tv_ordertype;
    @Bind(R.id.home_tv_ordertypetext)
    TextView home_tv_ordertypetext;
    //配送方式布局
    @Bind(R.id.rl_transportType)
    RelativeLayout rl_transportType;
    @Bind(R.id.ll_ordertype)
    RelativeLayout ll_ordertype;

    //商品列表
    @Bind(R.id.home_slistview)
    ScrollListView home_slistview;
    @Bind(R.id.ll_goodss)
    LinearLayout ll_goodss;
    /**
     * Replaced wholesale by the order's productList on each render. The adapter reads this field
     * live, which is why its methods allow for null.
     */
    private ArrayList<ProductBean> goodslist = new ArrayList<>();
    /**
     * The last successfully parsed order, null until the first one arrives. A later fetch that
     * fails to parse leaves the previous value in place.
     */
    private OrderListData orderDetailInfo;

    //订单备注
    @Bind(R.id.home_tv_note)
    TextView home_tv_note;

    @Bind(R.id.ll_noinvoice)
    LinearLayout ll_noinvoice;
    @Bind(R.id.ll_haveinvoice)
    RelativeLayout ll_haveinvoice;
    @Bind(R.id.rtv_moren)
    RoundTextView rtv_moren;
    @Bind(R.id.tv_invoiceType)
    TextView tv_invoiceType;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Override
    protected int getContentViewLayoutId() {
        // The layout must contain every id bound above.
        return R.layout.order_detail_housekeeping_activity;
    }

    @Override
    protected void initViewsAndEvents() {
        // Records an analytics event, sets up the title bar, and registers this activity as the
        // listener for the order number view so isChange can rewrite its text.
        UmsAgent.onEvent(mContext, "DD_PV_0008");
        initTitleView();
        home_tv_orderid.setChangeLayoutListener(this, home_tv_orderid);
    }

    @Override
    protected void loadData() {
        // Only stores the id. No request is made here; fetching is left to onResume.
        Id = getIntent().getStringExtra("Id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from ApplyReturnActivity redraws the
        // screen with fresh data, including the bottom bar visibility.
        getOrderDetail();
    }

    private void initTitleView() {
        titleView.showBack();
        titleView.setTitle(getString(R.string.order_detail_title));
        // The back button simply finishes the activity, with no confirmation.
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 家政
     */
    private void initViewDataJiaZheng() {
        // Skips rendering when there is no order yet, or when the response arrives after the
        // activity has started finishing.
        if (orderDetailInfo == null || isFinishing()) {
            return;
        }
        //订单编号
        home_tv_orderid.setText(getString(R.string.order_no) + orderDetailInfo.orderId);
        //收货人姓名
        home_tv_receiverName.setText(orderDetailInfo.userName);
        home_tv_receiverMobile.setText(orderDetailInfo.userPhone);
        // The address row is shown whenever an address object exists. Its text is set only if at
        // least one of the two parts is non-empty, so otherwise the view keeps whatever text it
        // already had. Each part goes through getNotNullString before the two are joined after the
        // address prefix.
        if (orderDetailInfo.userAddress != null) {
            home_tv_receiveAddress.setVisibility(View.VISIBLE);
            if (StringUtil.isNotNull(orderDetailInfo.userAddress.locationInfo) || StringUtil.isNotNull(orderDetailInfo.userAddress.detailInfo)) {
                home_tv_receiveAddress.setText(getString(R.string.order_address) + StringUtil.getNotNullString(orderDetailInfo.userAddress.locationInfo) + StringUtil.getNotNullString(orderDetailInfo.userAddress.detailInfo));
            }
        } else {
            home_tv_receiveAddress.setVisibility(View.GONE);
        }
        // Any non-zero isInvoice shows the invoice panel. Type 1 gets the paper label. Any other
        // type is electronic: grey and without a click handler when there is no file path, orange
        // and wired to onClick when there is one.
        if (orderDetailInfo.isInvoice != 0) {
            home_tv_invoice.setText(StringUtil.getNotNullString(orderDetailInfo.invoice.invoiceHead));
            if (orderDetailInfo.invoice.invoiceType == 1) {
                tv_invoiceType.setText("纸质发票");
            } else {
                if (StringUtil.isNullOrEmpty(orderDetailInfo.invoice.invoicePathAndName)) {
                    tv_invoiceType.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_invoiceType.setText("电子发票");
                } else {
                    tv_invoiceType.setTextColor(getResources().getColor(R.color.color_ff6600));
                    // The listener is never removed on a later render. That is why onClick checks
                    // the file path again before showing its dialog.
                    tv_invoiceType.setOnClickListener(this);
                    tv_invoiceType.setText("查看电子发票");
                }
            }
            ll_noinvoice.setVisibility(View.GONE);
            ll_haveinvoice.setVisibility(View.VISIBLE);
        } else {
            ll_noinvoice.setVisibility(View.VISIBLE);
            ll_haveinvoice.setVisibility(View.GONE);
            home_tv_invoice.setText(getString(R.string.order_address_none));
        }

        // Only payType values 0, 1 and 2 set a label. Any other value leaves the view's previous
        // text unchanged.
        switch (orderDetailInfo.payType) {
            case 0://全款
                home_tv_payType.setText("全额");
                break;
            case 1://定金
                home_tv_payType.setText("定金");
                break;
            case 2://分期
                home_tv_payType.setText("分期");
                break;
        }
        //配送方式
        home_tv_transportType.setText("订单配送方式");
        //订单总额
        home_tv_allpriceText.setText("订单总额");
        // The total is formatted with getDoubleTwo, but the freight below is shown exactly as
        // received.
        home_tv_allprice.setText("¥" + StringUtil.getDoubleTwo(orderDetailInfo.totalGoodsCost));

        // freight is turned into a string before the emptiness check, and the freight label and
        // value are hidden or shown together.
        if (Utils.isEmpty(orderDetailInfo.freight + "")) {
            home_tv_transPriceText.setVisibility(View.GONE);
            home_tv_transPrice.setVisibility(View.GONE);
        } else {
            home_tv_transPriceText.setVisibility(View.VISIBLE);
            home_tv_transPrice.setVisibility(View.VISIBLE);
            home_tv_transPrice.setText("¥" + orderDetailInfo.freight);
        }

        // actualCost arrives as a string. It is parsed to a double, formatted to two decimals
        // (12.5 becomes 12.50), wrapped in a font tag, and rendered through Html.fromHtml.
        String price = "实付款：<font size=\"3\" color=\"#cc0000\">￥" + String.format("%.2f", Double.parseDouble(orderDetailInfo.actualCost)) + "</font>";
        home_tv_realPay.setText(Html.fromHtml(price));
        // createAt is turned into a string and passed to timeStamp2Date with a null second
        // argument.
        home_tv_addtime.setText("下单时间：" + Utils.timeStamp2Date(orderDetailInfo.createAt + "", null));
        // Status codes fall into groups. The 1000, 2000 and 3000 series each use the same
        // four-step pattern ending in 0, 10, 20 and 30. Codes 40, 50, 1020, 2020 and 3020 all
        // share one label. Any code not listed leaves the previous status text in place.
        switch (orderDetailInfo.orderStatus) {
            case 10:
                home_tv_orderStatus.setText("待付款");
                break;
            case 12:
                home_tv_orderStatus.setText("已付首期");
                break;
            case 13:
                home_tv_orderStatus.setText("已付中期");
                break;
            case 16:
                home_tv_orderStatus.setText("货到付款");
                break;
            case 40:
                home_tv_orderStatus.setText("交易成功");
                break;
            case 0:
                home_tv_orderStatus.setText("已取消");
                break;
            case 20:
                home_tv_orderStatus.setText("待发货");
                break;
            case 30:
                home_tv_orderStatus.setText("已发货");
                break;
            case 50:
                home_tv_orderStatus.setText("交易成功");
                break;
            case 1000:
                home_tv_orderStatus.setText("未付款");
                break;
            case 1010:
                home_tv_orderStatus.setText("已付款");
                break;
            case 1020:
                home_tv_orderStatus.setText("交易成功");
                break;
            case 1030:
                home_tv_orderStatus.setText("交易失败");
                break;

            case 2000:
                home_tv_orderStatus.setText("未付款");
                break;
            case 2010:
                home_tv_orderStatus.setText("已付款");
                break;
            case 2020:
                home_tv_orderStatus.setText("交易成功");
                break;
            case 2030:
                home_tv_orderStatus.setText("交易失败");
                break;

            case 3000:
                home_tv_orderStatus.setText("未付款");
                break;
            case 3010:
                home_tv_orderStatus.setText("已付款");
                break;
            case 3020:
                home_tv_orderStatus.setText("交易成功");
                break;
            case 3030:
                home_tv_orderStatus.setText("交易失败");
                break;
        }
        // Only industries 1, 9, 10 and 11 hide the transport row and ll_ordertype and show
        // home_tv_ordertype with fixed text. Other industries keep whatever visibility these views
        // already have.
        if (1 == orderDetailInfo.orderIndustry || 9 == orderDetailInfo.orderIndustry || 10 == orderDetailInfo.orderIndustry || 11 == orderDetailInfo.orderIndustry) {
            rl_transportType.setVisibility(View.GONE);
            home_tv_ordertype.setVisibility(View.VISIBLE);
            home_tv_ordertype.setText("订单类型暂时不知道");
            ll_ordertype.setVisibility(View.GONE);
        }
        //商品列表
        ll_goodss.setVisibility(View.VISIBLE);
        // A new adapter is set on every render, so the list always reflects the latest productList
        // rather than relying on change notifications.
        goodslist = orderDetailInfo.productList;
        home_slistview.setAdapter(new GoodsListAdapter());

        //备注，没有则隐藏
        if (Utils.isEmpty(orderDetailInfo.buyerMessage)) {
            home_tv_note.setVisibility(View.GONE);
        } else {
            home_tv_note.setVisibility(View.VISIBLE);
            home_tv_note.setText(getString(R.string.order_note) + orderDetailInfo.buyerMessage);
        }

        // The bottom bar is shown while returnFlag is set and hidden otherwise, so a refetch that
        // clears returnFlag hides it.
        if (orderDetailInfo.returnFlag) {
            ll_bottom.setVisibility(View.VISIBLE);
            // The click listener reads orderDetailInfo when it is tapped, not when it is created,
            // so it passes the orderId of the latest fetched order to ApplyReturnActivity.
            ll_bottom.findViewById(R.id.tv_return).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HousekeepingOrderDetailActivity.this, ApplyReturnActivity.class);
                    intent.putExtra("orderId", orderDetailInfo.orderId);
                    startActivity(intent);
                }
            });
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 内部类 商品列表Adapter
     */
    private class GoodsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so a render with no products shows no rows.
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
         * Uses the view-holder pattern: a row is inflated and its children looked up only when
         * convertView is null, and reused rows take the cached holder from the tag. Each optional
         * view has its visibility set in both branches, so a recycled row does not keep a previous
         * item's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.order_detail_goods_item, null);
                holder.iv_goodsimage = (ImageView) convertView.findViewById(R.id.iv_goodsimage);
                holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                holder.tv_goodsColor = (TextView) convertView.findViewById(R.id.tv_goodsColor);
                holder.tv_goodsPrice = (TextView) convertView.findViewById(R.id.tv_goodsPrice);
                holder.tv_goodsCount = (TextView) convertView.findViewById(R.id.tv_goodsCount);
                holder.tv_returnGoods = (TextView) convertView.findViewById(R.id.tv_returnGoods);
                holder.tv_return_success = (TextView) convertView.findViewById(R.id.tv_return_success);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reads goodslist directly. When an entry is null, the row keeps whatever a recycled
            // view last showed.
            ProductBean bean = goodslist.get(position);
            if (bean != null) {
                ImageLoaderManager.getInstance(mContext).displayImage(bean.goodsMainPhoto, holder.iv_goodsimage);
                holder.tv_goodsName.setText(bean.goodsName);

                if (Utils.isEmpty(bean.goodSpec)) {
                    holder.tv_goodsColor.setVisibility(View.GONE);
                } else {
                    holder.tv_goodsColor.setVisibility(View.VISIBLE);
                    holder.tv_goodsColor.setText(bean.goodSpec);
                }
                // storePrice is shown as received after the currency sign, with no rounding,
                // unlike the order total.
                holder.tv_goodsPrice.setText("¥ " + bean.storePrice);
                // The operStatus text is shown only when non-empty, and otherwise hidden.
                if (!TextUtils.isEmpty(bean.operStatus)) {
                    holder.tv_return_success.setVisibility(View.VISIBLE);
                    holder.tv_return_success.setText(bean.operStatus);
                } else {
                    holder.tv_return_success.setVisibility(View.GONE);
                }
                holder.tv_goodsCount.setText("×" + bean.count);
                // The per-item return button is always hidden on this screen, whatever the item's
                // data.
                holder.tv_returnGoods.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on reused
         * rows.
         */
        private class ViewHolder {
            ImageView iv_goodsimage;
            TextView tv_goodsName, tv_goodsColor, tv_goodsPrice, tv_goodsCount, tv_returnGoods, tv_return_success;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the electronic invoice label is handled. Before showing a single-button dialog that
        // closes itself on confirm, it checks that the order, the invoice and the file path still
        // exist.
        switch (v.getId()) {
            case R.id.tv_invoiceType:
                if (orderDetailInfo != null && orderDetailInfo.invoice != null && StringUtil.isNotNull(orderDetailInfo.invoice.invoicePathAndName)) {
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
     * 获取订单详情
     */
    public void getOrderDetail() {
        // The progress dialog opened here is closed in both callbacks.
        DialogUtils.showDialog(mContext, true);
        // The order id is the last path segment of the request URL.
        String urll = InterfaceMethod.GetBaseUrl() + "/jyorder-center/v1/order/app/queryOrderById/" + Id;
        HttpUtil.get(urll, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                DialogUtils.closeDialog();
                LogUtils.log("---------getOrderDetail----->" + responseString);
                // When the body is empty, or parses to no order, the user sees the "no order"
                // toast. A parse exception is swallowed, and any earlier order is drawn again.
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        orderDetailInfo = ParserUtils.parser(responseString, OrderListData.class);
                    } catch (Exception e) {
                    }
                    if (orderDetailInfo != null) {
                        initViewDataJiaZheng();
                    } else {
                        DialogUtils.closeDialog();
                        Utils.showToast(getString(R.string.order_no_order));
                    }
                } else {
                    Utils.showToast(getString(R.string.order_no_order));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the raw response is logged under MYTAG, the dialog is closed, and the
                // same "no order" toast is shown.
                LogUtils.e(MYTAG, "responseString=" + responseString);
                DialogUtils.closeDialog();
                Utils.showToast(getString(R.string.order_no_order));
            }
        });
    }

    /***
     * 页面变化监听
     */
    @Override
    public void isChange(View view, String text) {
        // When AutoTextview reports new text for the order number, it replaces the order number
        // text. Null or empty text is ignored, so the view keeps its current content.
        if (text != null && text.length() > 0) {
            home_tv_orderid.setText(text);
        }
    }

    @Override
    public boolean isOk(View view) {
        // Always true, so every layout change reported by AutoTextview is accepted.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records the leave-screen analytics event after the superclass teardown.
        UmsAgent.onEvent(mContext, "DD_RC_0009");
    }

    /**
     * Entry point for opening the screen. The extra key "Id" must match the one loadData reads.
     */
    public static void invoke(Activity activity, String Id) {
        Intent intent = new Intent(activity, HousekeepingOrderDetailActivity.class);
        intent.putExtra("Id", Id);
        activity.startActivity(intent);
    }
}
