/*
 * Runs the order settlement screen: shows the settlement payload passed in the intent, lets the
 * user change address, invoice and coupon, submits the order and then opens payment.
 * initViewsAndEvents parses DATA_TAG into settleMentBean and reads FROM_TAG into from: 0 for cart,
 * 1 for a single purchase, 2 for magic-value goods. loadData then fills the address, goods lists
 * and totals from that bean. An address-change event makes reLoadData request a fresh settlement
 * the way from dictates, and the shared handler replaces settleMentBean and runs loadData again.
 * onSettleClick checks the address, toPay builds the order JSON from fields gathered along the
 * way, and on success jump2Pay fetches a trade code and starts the payment screen.
 */
package com.quanoto.app.home.shoppingcart.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.ErrorBean;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.marketing.activity.GiftSelectActivity;
import com.quanoto.app.home.mine.activity.EditeAddressActivity;
import com.quanoto.app.home.mine.activity.ManagerAddressActivity;
import com.quanoto.app.home.mine.bean.AddressListBean;
import com.quanoto.app.home.shoppingcart.adapter.SettleMentAdapter;
import com.quanoto.app.home.shoppingcart.adapter.SettleMentGoodsAadpter;
import com.quanoto.app.home.shoppingcart.bean.CreateOrderBean;
import com.quanoto.app.home.shoppingcart.bean.InvoceBean;
import com.quanoto.app.home.shoppingcart.bean.MagicItemBean;
import com.quanoto.app.home.shoppingcart.bean.SettleMentBean;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.ConfirmDialog;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.quanoto.app.home.view.ErrorGoodDialog;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.wxapi.WXYLPayActvity;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The OnClickListener interface is met only by the empty onClick further down. Real clicks go
 * through the listeners set in initViewsAndEvents and the bound click methods.
 */
@SuppressWarnings("ALL")
public class OrderSettleActivity extends BaseActivity implements OnClickListener {

    /**
     * Intent key for the settlement JSON string; without it the screen finishes.
     */
    public static String DATA_TAG = "data_tag";

    /**
     * Intent key for the int stored in from; when the key is absent, from stays 0, the cart case.
     */
    public static String FROM_TAG = "from_tag";
    //精准投放专区-魔法值查询商品
    public static String MAGIC_ID = "majic_id";

    /**
     * Fields bound by view id have package access so the binder in this package can assign them.
     */
    @Bind(R.id.title_view)
    TitleView title;

    @Bind(R.id.lv_order_settle)
    AutoListView lv_order_settle;
    @Bind(R.id.sl_order_settle)
    ScrollView scrollView;

    @Bind(R.id.ll_add_delivery_address)
    View addAdderss;

    @Bind(R.id.ll_set_delivery_address)
    View setAdderss;

    /**
     * 优惠券
     */
    @Bind(R.id.youhuilin)
    LinearLayout youhuilin;

    /**
     * 运费
     */
    @Bind(R.id.ll_trans)
    LinearLayout ll_trans;

    /**
     * 总金额
     */
    @Bind(R.id.ll_total_amount)
    LinearLayout ll_total_amount;

    /**
     * 可用优惠券数量
     */
    @Bind(R.id.tv_youhui_count)
    TextView tv_youhui_count;

    /**
     * 优惠券
     */
    @Bind(R.id.tv_youhui)
    TextView tv_youhui;

    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;

    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;

    @Bind(R.id.tv_delivery_address)
    TextView tvDeliveryAdderss;

    @Bind(R.id.addressDefaltTextView)
    TextView tvDeliveryAdderssDefalt;

    @Bind(R.id.tv_order_total_price)
    TextView tvPrice;

    @Bind(R.id.tv_order_freight)
    TextView tv_order_freight;

    @Bind(R.id.tv_invoice)
    TextView tvInvoce;

    @Bind(R.id.piccGuarantee)
    TextView piccGuarantee;

    @Bind(R.id.piccDeclare)
    TextView piccDeclare;

    @Bind(R.id.tv_add_address)
    TextView tv_add_address;

    @Bind(R.id.tv_order_total_sum)
    TextView tv_order_total_sum;

    @Bind(R.id.ll_valid)
    View validView;

    @Bind(R.id.lv_invalid_goods)
    AutoListView lvInvalid;

    @Bind(R.id.ll_delivery_method)
    LinearLayout ll_delivery_method;


    /**
     * Current settlement payload. handler.onSuccess replaces it after every reload, and loadData,
     * the coupon picker, the invoice screen and the submit success path all read it at their own
     * time.
     */
    SettleMentBean settleMentBean;

    /**
     * The address the order ships to. It can come from the payload, from updateAddress or from an
     * address-change event, where it may become null. toPay sends only its id.
     */
    AddressListBean.Address addressBean;

    SettleMentAdapter adapter;

    /**
     * A null value means no invoice, and toPay then sends invoiceType 0 alone.
     */
    InvoceBean invoce;

    CustomProgressDialog dialog;

    /**
     * Request code for the invoice screen; the coupon picker uses the literal request code 3
     * instead.
     */
    public static final int CODE_SET_INVOICE = 0x402;

    /**
     * Read only when from is 1. They are sent both in reloadDirectPurchase and in the single goods
     * entry that toPay builds.
     */
    String sku, groudpId;

    /**
     * Optional extra. When it is non-null it goes into direct-purchase reloads and into the order
     * JSON.
     */
    String serviceTimeForJZHENG;

    double count;
    String magicGoodsId;//精准投放-魔法值ID
    ArrayList<MagicItemBean> items;//精准投放-魔法值查询商品结果
    /**
     * The activityId of the first goods item of the first store. A non-empty value adds activityId
     * to the order and leaves couponList out.
     */
    String actiid = "";

    /**
     * JSON array text returned by the coupon picker. The "[]" default makes toPay's parseArray
     * give an empty list when no coupon was chosen.
     */
    private String coupon = "[]";
    /**
     * Discount string from the coupon picker. It is subtracted in both total computations and kept
     * across reloads; an empty string means no discount.
     */
    private String youhui_price = "";

    int from = 0; //0购物车, 1立即购买, 2精准投放

    private String price = "";

    boolean isJiaZheng = false;//家政订单

    /**
     * Each of the two texts is shown only when its payload string is non-empty and hidden
     * otherwise. Nothing changes while settleMentBean is null.
     */
    private void setPicc() {
        if (settleMentBean != null) {
            if (TextUtils.isEmpty(settleMentBean.piccGuarantee)) {
                piccGuarantee.setVisibility(View.GONE);
            } else {
                piccGuarantee.setVisibility(View.VISIBLE);
                piccGuarantee.setText(settleMentBean.piccGuarantee);
            }

            if (TextUtils.isEmpty(settleMentBean.piccDeclare)) {
                piccDeclare.setVisibility(View.GONE);
            } else {
                piccDeclare.setVisibility(View.VISIBLE);
                piccDeclare.setText(settleMentBean.piccDeclare);
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Registers so onEventMainThread receives address-change events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.loading));
        // A non-cancelable dialog keeps the back key from dismissing the loading indicator while
        // an order is being submitted.
        dialog.setCancelable(false);
        if (getIntent().hasExtra(DATA_TAG)) {
            String data = getIntent().getStringExtra(DATA_TAG);
            try {
                // If parsing throws, the catch below leaves settleMentBean null and skips both
                // isJiaZheng and the two text rows.
                settleMentBean = ParserUtils.parser(data, SettleMentBean.class);
                // The order type is judged only from the first goods item of the first store.
                // industryId "5" switches the screen to service-address wording and hides the
                // freight, total and delivery-method rows.
                if (settleMentBean != null && settleMentBean.storeVOList != null
                        && settleMentBean.storeVOList.get(0).goodsVOList != null
                        && settleMentBean.storeVOList.get(0).goodsVOList.get(0) != null
                        && "5".equals(settleMentBean.storeVOList.get(0).goodsVOList.get(0).industryId)) {
                    isJiaZheng = true;
                }

                setPicc();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
            if (getIntent().hasExtra("serviceTimeForJZHENG")) {
                serviceTimeForJZHENG = getIntent().getStringExtra("serviceTimeForJZHENG");
            }
        } else {
            // finish() does not stop this method. settleMentBean is then null, and the null check
            // before the coupon row returns early.
            finish();
        }
        // count falls back to 1 when the extra is missing. With no FROM_TAG, reloads use the cart
        // settlement.
        if (getIntent().hasExtra(FROM_TAG)) {
            from = getIntent().getIntExtra(FROM_TAG, 0);
            if (from == 1) {
                sku = getIntent().getStringExtra("sku");
                groudpId = getIntent().getStringExtra("groudpId");
                count = getIntent().getDoubleExtra("count", 1);

            } else if (from == 2) {
                // items is used only by reloadMajic.
                items = (ArrayList<MagicItemBean>) getIntent().getSerializableExtra("items");
            }
        }
        if (getIntent().hasExtra(MAGIC_ID)) {
            // magicGoodsId is read for every value of from, but only reloadMajic sends it.
            magicGoodsId =getIntent().getStringExtra(MAGIC_ID);
        }
        title.showBack();
        // The title bar's back arrow goes through onBackPressed, so it shows the same leave
        // confirmation as the system back key.
        title.setBackEvent(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setTitle(getResources().getString(R.string.cart_settle_title));

        scrollView.smoothScrollTo(0, 0);

        // This listener reads settleMentBean when it is clicked, so after a reload it passes the
        // newer coupon list. Request code 3 is matched in onActivityResult.
        youhuilin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderSettleActivity.this,
                        GiftSelectActivity.class);
                intent.putExtra("list", settleMentBean.couponUserList);
                startActivityForResult(intent, 3);
            }
        });

        if (settleMentBean == null) {
            finish();
            return;
        }
        // A null coupon list hides the row. A non-empty list shows it with "未使用" and a count taken
        // by re-parsing the list's string form, so three coupons show "3张可用". An empty list leaves
        // the row as the layout defines it.
        if (settleMentBean.couponUserList == null) {
            youhuilin.setVisibility(View.GONE);
        } else if (settleMentBean.couponUserList.length() > 0) {
            youhuilin.setVisibility(View.VISIBLE);
            tv_youhui.setText("未使用");
            JSONArray jsar = JSONArray.parseArray(settleMentBean.couponUserList.toString());
            tv_youhui_count.setText(jsar.size() + "张可用");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.shoppingcart_activity_order_settle;
    }

    @Override
    protected void loadData() {
        // loadData also runs from handler.onSuccess after each reload. Every step here therefore
        // has to be repeatable: it builds a new adapter and resets all visibilities and texts each
        // time.
        if (settleMentBean == null) {
            finish();
        }
        // toPay reads supplier remarks from whichever adapter is current. Remarks typed before a
        // reload belong to the replaced adapter and are not sent.
        adapter = new SettleMentAdapter(mContext);
        lv_order_settle.setAdapter(adapter);
        try {
            initAddress();

            // Service orders hide the freight, total-amount and delivery-method rows; all other
            // orders show all three.
            if (isJiaZheng) {
                ll_trans.setVisibility(View.GONE);
                ll_total_amount.setVisibility(View.GONE);
                //家政配送方式不显示
                ll_delivery_method.setVisibility(View.GONE);
            } else {
                ll_trans.setVisibility(View.VISIBLE);
                ll_total_amount.setVisibility(View.VISIBLE);
                //默认物流配送
                ll_delivery_method.setVisibility(View.VISIBLE);
            }

            // actiid is refreshed and the valid-goods section shown only when the store list is
            // non-empty. Otherwise actiid keeps its earlier value.
            if (settleMentBean.storeVOList != null && settleMentBean.storeVOList.size() > 0) {
                actiid = settleMentBean.storeVOList.get(0).goodsVOList.get(0).activityId;
                validView.setVisibility(View.VISIBLE);
                initList();
            } else {
                validView.setVisibility(View.GONE);
            }

            // lvInvalid gets a new adapter only when there are invalid goods. Otherwise it keeps
            // whatever adapter it already had.
            if (settleMentBean.errorGoodsList != null && settleMentBean.errorGoodsList.size() > 0) {
                SettleMentGoodsAadpter goodsAadpter = new SettleMentGoodsAadpter(mContext);
                goodsAadpter.setGoodList(settleMentBean.errorGoodsList);
                lvInvalid.setAdapter(goodsAadpter);
            }

            tvPrice.setText(settleMentBean.goodsTotalFee);
            tv_order_freight.setText(settleMentBean.totalShipFee);
            // The total is orderTotalFee minus the coupon discount, printed with two decimals. For
            // example, "100.00" with youhui_price "15.5" shows 84.50. An empty orderTotalFee
            // counts as 0.
            Double total = 0.0;
            Double discount = 0.0;
            if (!settleMentBean.orderTotalFee.equals("")) {
                total = Double
                        .parseDouble(settleMentBean.orderTotalFee.toString());
            }
            if (youhui_price != null && !youhui_price.equals("")) {
                discount = Double.parseDouble(youhui_price);
            }
            tv_order_total_sum
                    .setText(String.format("%.2f", Double
                            .parseDouble(total - discount + "")));
        } catch (Exception e) {
            // Any failure while filling the screen, such as a number that does not parse, logs the
            // message and closes the screen.
            LogUtils.e(e.getMessage());
            finish();
            return;
        }
    }

    private void initList() {
        adapter.setGoodsInfo(settleMentBean.storeVOList);
    }

    private void initAddress() {
        // With a payload address, updateAddress fills and shows the address row. Without one, the
        // add-address row shows wording that depends on isJiaZheng, and addressBean is left as it
        // was.
        if (settleMentBean.address != null) {
            addAdderss.setVisibility(View.GONE);
            setAdderss.setVisibility(View.VISIBLE);
            updateAddress(settleMentBean.address);
        } else {
            addAdderss.setVisibility(View.VISIBLE);
            setAdderss.setVisibility(View.GONE);

            if (isJiaZheng) {
                tv_add_address.setText("请添加服务地址");
            } else {
                tv_add_address.setText("请添加收货地址");
            }
        }
    }

    /**
     * Besides drawing the row, this stores the address so toPay sends its id. type 1 shows the
     * default marker. A null argument only swaps back to the add row; it does not clear the stored
     * field.
     */
    private void updateAddress(AddressListBean.Address addressBean) {
        if (addressBean != null) {
            addAdderss.setVisibility(View.GONE);
            setAdderss.setVisibility(View.VISIBLE);
            this.addressBean = addressBean;
            tvDeliveryName.setText(addressBean.consigneeName);
            tvDeliveryPhone.setText(addressBean.consigneeMobile);
            // The displayed line is the settle_address prefix string, then locationInfo, then
            // detailInfo, joined with no separator.
            tvDeliveryAdderss.setText(getResources().getString(R.string.settle_address) + addressBean.locationInfo + addressBean.detailInfo);
            if (addressBean.type == 1) {
                tvDeliveryAdderssDefalt.setVisibility(View.VISIBLE);
            } else {
                tvDeliveryAdderssDefalt.setVisibility(View.GONE);
            }

        } else {
            addAdderss.setVisibility(View.VISIBLE);
            setAdderss.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_add_delivery_address)
    public void addAddressClick(View view) {
        // Nothing is read back from this screen. A changed address reaches this activity only
        // through onEventMainThread.
        Intent intent = new Intent(mContext, EditeAddressActivity.class);
        intent.putExtra("order", "order");
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        startActivity(intent);
    }

    @OnClick(R.id.ll_set_delivery_address)
    public void setAddressClick(View view) {
        Intent intent = new Intent(mContext, ManagerAddressActivity.class);
        if (addressBean != null)
            intent.putExtra("address", addressBean);
        intent.putExtra("order", "order");
        startActivity(intent);
    }

    @OnClick(R.id.ll_invoice)
    public void invoceClick(View view) {
        // 发票
        Intent intent = new Intent(mContext, InvoiceActivity.class);
        if (invoce != null) {
            // The current invoice is passed so the invoice screen can start from it.
            // isNeedElectronicInvoice comes from the latest payload.
            intent.putExtra("data", invoce);
        }

        intent.putExtra("isNeedElectronicInvoice", settleMentBean.isNeedElectronicInvoice);

        startActivityForResult(intent, CODE_SET_INVOICE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_SET_INVOICE:
                // resultCode is not checked, so any return without data clears the invoice.
                // Otherwise invoiceType 0 shows the no-invoice text, invoiceClass 1 shows "个人",
                // and any other class shows invoiceHead.
                if (data != null) {
                    try {
                        invoce = (InvoceBean) data.getSerializableExtra("data");
                        if (invoce.invoiceType == 0) {
                            tvInvoce.setText(R.string.settle_no_invoce);
                        } else {
                            if (1 == invoce.invoiceClass) {
                                tvInvoce.setText("个人");
                            } else {
                                tvInvoce.setText(invoce.invoiceHead);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                } else {
                    invoce = null;
                    tvInvoce.setText(R.string.settle_no_invoce);
                }
                break;
            case 3:
                // Stores the chosen coupon JSON and discount, shows the discount in red, and
                // recomputes the total exactly as loadData does. A return without data keeps the
                // previous coupon.
                if (data != null) {
                    coupon = data.getStringExtra("coupon");
                    // 减优惠券金额
                    youhui_price = data.getStringExtra("price");
                    tv_youhui_count.setVisibility(View.GONE);
                    tv_youhui.setText(Html.fromHtml("已优惠"
                            + " <font color='#cc0000'>"+getString(R.string.rmb_symbols) + youhui_price + "</font>"));
                    Double total = 0.0;
                    Double discount = 0.0;
                    if (!settleMentBean.orderTotalFee.equals("")) {
                        total = Double
                                .parseDouble(settleMentBean.orderTotalFee.toString());
                    }
                    if (youhui_price != null && !youhui_price.equals("")) {
                        discount = Double.parseDouble(youhui_price);
                    }
                    tv_order_total_sum
                            .setText(String.format("%.2f", Double
                                    .parseDouble(total - discount + "")));
                }

                break;
            default:
                break;
        }
    }

    /**
     * All three reload paths share this handler. Success takes the server's address as addressBean
     * and redraws through loadData; failure shows the message parsed from the error body.
     */
    TextHttpResponseHandler handler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            try {
                ErrorBean errorBean = ParserUtils.parser(responseString, ErrorBean.class);
                CommonUtils.showToast(mContext, errorBean.message);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                settleMentBean = ParserUtils.parser(responseString, SettleMentBean.class);
                addressBean = settleMentBean.address;
                loadData();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    };

    /**
     * Only event code 65 is handled. Its data becomes the new address and a settlement is
     * requested for its id, or with a null id when the data is null.
     */
    public void onEventMainThread(EventBusCenter eventCenter) {
        if (eventCenter != null) {
            // 地址变更后重新结算
            if (eventCenter.getEvenCode() == 65) {
                try {
                    addressBean = (AddressListBean.Address) eventCenter.getData();
                    if (addressBean != null) {
                        reLoadData(addressBean.id);
                    } else {
                        reLoadData(null);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    private void reLoadData(String addressID) {
        // A from value other than 0, 1 or 2 sends no request, so the screen is not refreshed.
        if (from == 0) {
            reloadSettle(addressID);
        } else if (from == 1) {
            reloadDirectPurchase(addressID);
        } else if (from == 2) {
            reloadMajic(addressID);
        }
    }

    private void reloadMajic(String addressID) {
        ShoppingCartUtil.magicDirectPurchase(mContext, magicGoodsId, items, addressID, handler);
    }

    private void reloadDirectPurchase(String addressID) {
        ShoppingCartUtil.directPurchaseNew(actiid, mContext, sku, groudpId, count, handler, addressID, serviceTimeForJZHENG);
    }

    private void reloadSettle(String addressID) {
        ShoppingCartUtil.settleMent(mContext, handler, addressID);
    }

    @OnClick(R.id.btn_order_settle)
    public void onSettleClick(View view) {
        // Ignores rapid repeat taps, then requires an address. An address without townId opens a
        // dialog that leads to the address manager instead of submitting.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // 跳转到支付
        if (addressBean == null) {
            CommonUtils.showToast(mContext, R.string.settle_no_address);
            return;
        } else {
            if (TextUtils.isEmpty(addressBean.townId)) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, "我们的城市区域支持4级了，辛苦您去修改所在区域");
                confirmDialog.setConfirmClick(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ManagerAddressActivity.class);
                        intent.putExtra("order", "order");
                        if (addressBean != null)
                            intent.putExtra("address", addressBean);
                        startActivity(intent);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setCancleClick(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();

                    }
                });
                confirmDialog.show();
                return;
            }
            toPay();
        }
    }

    private void toPay() {
        // Builds the order JSON. For example, a cart order with no invoice and no coupon gives
        // cartFlag "1", addressVO with addressId, an empty goodsListVO, invoiceVO {invoiceType:0}
        // and couponList []. For from 1, goodsListVO carries one entry with sku, group, count and
        // paymentMethod 0; for from 2 it stays empty.
        JSONObject obj = null;
        JSONArray goodsListVO = new JSONArray();
        if (from == 1 || from == 2) {//直接购买
            obj = new JSONObject();
            if (actiid != null && !"".equals(actiid)) {
                obj.put("activityId", actiid);
            }
            if (from == 1) {
                JSONObject goods = new JSONObject();
                goods.put("goodsId", sku);
                goods.put("groupId", groudpId);
                goods.put("count", count);
                goods.put("paymentMethod", 0);
                goodsListVO.add(goods);
            }

        } else if (from == 0) {//购物车
            obj = new JSONObject();
            obj.put("cartFlag", "1");
        }
        JSONArray markArray = new JSONArray();
        // remarkList is added only when the adapter holds at least one remark. Each entry's key is
        // sent as supplier_payment and its value as remark.
        if (adapter.getReMark().size() > 0) {
            for (Map.Entry<String, String> entry : adapter.getReMark().entrySet()) {
                JSONObject remark = new JSONObject();
                remark.put("supplier_payment", entry.getKey());
                remark.put("remark", entry.getValue());
                markArray.add(remark);
            }

            obj.put("remarkList", markArray);
        }
        JSONObject addressVO = new JSONObject();
        addressVO.put("addressId", addressBean.id);
        obj.put("addressVO", addressVO);
        obj.put("goodsListVO", goodsListVO);


        if (serviceTimeForJZHENG != null) {
            obj.put("serviceTimeForJZHENG", serviceTimeForJZHENG);
        }
        // The dialog is shown before the request starts and is dismissed in both callbacks. On
        // failure it is dismissed only while the screen is not finishing.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        JSONObject invoiceVO = new JSONObject();
        if (invoce != null) {
            invoiceVO.put("invoiceType", invoce.invoiceType);
            invoiceVO.put("invoiceClass", invoce.invoiceClass);
            invoiceVO.put("invoiceHead", invoce.invoiceHead);
        } else {
            invoiceVO.put("invoiceType", 0);
        }
        obj.put("invoiceVO", invoiceVO);

        // Coupons are sent only for orders without an activity, so a coupon and an activity never
        // go out together.
        if (actiid == null || actiid.equals("")) {
            obj.put("couponList", JSONArray.parseArray(coupon.toString()));
        }

        LogUtils.e(obj.toString());
        String url = InterfaceMethod.SUBMIT_ORDER;
        ShoppingCartUtil.createOrder(url, mContext, obj, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isFinishing()) {
                    dialog.dismiss();
                    ErrorMessageUtils.taostErrorMessage(OrderSettleActivity.this,
                            responseString, getResources().getString(R.string.commit_fail));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dialog.dismiss();
                // The cart refresh happens on every successful response, including one that
                // carries an error list.
                refreshShoppingcartCount();
                try {
                    CreateOrderBean orderBean = ParserUtils.parser(responseString, CreateOrderBean.class);
                    // A non-empty errorList opens the error dialog instead of paying. Otherwise
                    // any priceMsg is shown with its commas turned into line breaks, payment
                    // starts, and event 21 is posted.
                    if (orderBean != null && orderBean.errorList != null && orderBean.errorList.size() > 0) {
                        showErrorDialog(orderBean.errorList, orderBean.errorType);
                    } else {
                        if (orderBean != null && !android.text.TextUtils.isEmpty(orderBean.priceMsg)) {
                            Utils.showToast(orderBean.priceMsg.replace(",", "\n"));
                        }
                        // 跳转支付页面
                        jump2Pay(orderBean, settleMentBean.storeVOList.get(0).goodsVOList.get(0).activityId);
                        EventBus.getDefault().post(new EventBusCenter(21));
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Types 1 and 3 show the same message, and their button posts Reload_Cart and closes this
     * screen. Type 2 only dismisses, so the user can pick another address. Any other type shows
     * the list with an empty message and the dialog's default buttons.
     */
    private void showErrorDialog(List<CreateOrderBean.ErrorGoods> errorList, int errorType) {
        String message = "";
        final ErrorGoodDialog di = new ErrorGoodDialog(mContext);
        di.showList(errorList);
        if (errorType == 1) {
            message = "以下商品库存不足或已下架，无法继续购买";
            di.setConfirmClick(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    di.dismiss();
                    EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Reload_Cart));
                    finish();
                }
            });
            di.setConfirmText("知道了");
            di.hideCancleButton();
        } else if (errorType == 2) {
            message = "您选择的以下商品不支持当前配送范围，无法继续购买";
            di.setConfirmClick(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    di.dismiss();
                }
            });
            di.setConfirmText("知道了");
            di.hideCancleButton();
        } else if (errorType == 3) {

            message = "以下商品库存不足或已下架，无法继续购买";
            di.setConfirmClick(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    di.dismiss();
                    EventBus.getDefault().post(new EventBusCenter(Constants.Tag.Reload_Cart));
                    finish();
                }
            });
            di.setConfirmText("知道了");
            di.hideCancleButton();
        }
        di.setMessage(message);
        di.show();
    }

    private void jump2Pay(final CreateOrderBean orderBean, String activid) {
        // The URL is CREATE_ORDER_APPLY followed by the order's id. The response body is passed
        // unchanged as tradeCode. This screen finishes before the payment screen starts, so
        // returning from payment does not come back here.
        String url = InterfaceMethod.CREATE_ORDER_APPLY + orderBean.id;
        HttpUtil.post(url, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the screen stays open, and the toast's fallback text is empty.
                ErrorMessageUtils.taostErrorMessage(getApplicationContext(),
                        responseString, "");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                finish();
                Intent intent = new Intent(OrderSettleActivity.this, WXYLPayActvity.class);
                intent.putExtra("price", orderBean.orderPayAmt);
                intent.putExtra("orderID", orderBean.orderId);
                intent.putExtra("orderNO", orderBean.id);
                intent.putExtra("tradeCode", responseString);
                startActivity(intent);
            }
        });
    }

    private void refreshShoppingcartCount() {
        // 刷新购物车
        EventBus.getDefault().post(new EventBusCenter<>(Constants.Tag.Reload_Cart));

        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only when the user confirms
        // with "去意已决".
        final ConfirmDialog dialog = new ConfirmDialog(mContext, "东西这么实惠，真的要离我而去么");
        dialog.setCancleText("我再想想");
        dialog.setCancleClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmText("去意已决");
        dialog.setConfirmClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                OrderSettleActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration made in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
