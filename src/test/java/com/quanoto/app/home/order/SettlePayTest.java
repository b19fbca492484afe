/*
 * Drives a signed-in user through checkout against the test backend, then reads back the stored
 * order to confirm that what the screens showed was what got submitted. Each screen is reached
 * with next() from the one before it. Results from the invoice and coupon screens are fed back to
 * the settle screen by hand through receiveResult. The first test goes from cart to settle,
 * invoice, coupon, submit and the pay screen. There it tries two payments that fail and one
 * callback that succeeds. The second buys a service product straight from its detail page with a
 * chosen date.
 */
package com.quanoto.app.home.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.marketing.activity.GiftCenterActivity;
import com.quanoto.app.home.marketing.activity.GiftSelectActivity;
import com.quanoto.app.home.shoppingcart.activity.InvoiceActivity;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.quanoto.app.home.wxapi.PayFaiActivityl;
import com.quanoto.app.home.wxapi.PaySucsessActivity;
import com.quanoto.app.home.wxapi.WXPayEntryActivity;
import com.quanoto.app.home.wxapi.WXYLPayActvity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.house.HouseDetailTest.tapIn;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A new user's settlement shows their address, lines, total and taken coupon; invoice (electronic) and coupon change the order; UnionPay and WeChat answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SettlePayTest {

    /**
     * The signed-in user from setUp; its userId is what every stored order must carry.
     */
    private UserInfo me;

    /**
     * backend() comes first so the login and every later screen talk to the same test backend,
     * whose store starts with no orders.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        me = login();
    }

    @After
    public void tearDown() {
        // Signs out so the next test class starts as a guest.
        logout();
    }

    @Test
    public void settleSubmitAndPay() throws Exception {
        // 新用户在账户里加的默认收货地址（地址页保存时发的内容），在领券中心领的冰箱券（满1000减100）
        Accounts.call(backend(), "POST", "/user-manage/v1/address/", "{\"memberId\":\"" + me.userId + "\",\"consigneeName\":\"张伟\",\"consigneeMobile\":\"13900001111\","
                + "\"provinceId\":\"110000\",\"cityId\":\"110100\",\"countyId\":\"110105\",\"townId\":\"11010501\",\"detailInfo\":\"望京SOHO 1号楼\",\"type\":1}");
        // Opening the coupon centre and claiming is how the user gets the one coupon that the
        // settle screen later reports as "1张可用".
        final GiftCenterActivity center = start(GiftCenterActivity.class, new Intent());
        waitFor(() -> texts(center).contains("满1000元使用"));
        tap(center, "立即领取");
        // The claim confirms through a dialog, so the search is in the latest dialog's window
        // rather than the activity.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取成功") != null);
        // Two SKUs from two stores; the settle list then has two store rows, which the remark step
        // below relies on.
        addToCart("g1_s11", 1);
        addToCart("g7_s71", 1);

        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitFor(() -> texts(cart).contains("去结算(2)"));
        Thread.sleep(600); // 防连点按真实时间计
        tap(cart, "去结算(2)");
        // Waits on the cart's own start queue, because the settle screen opens only after an async
        // check.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        final OrderSettleActivity settle = next(cart);
        // 商品 1999 + 4599，沙发不包邮：运费 50
        assertTrue(texts(settle).containsAll(java.util.Arrays.asList("张伟", "13900001111", "收货地址北京市北京市朝阳区望京街道望京SOHO 1号楼",
                "示例家电旗舰店", "海尔双门冰箱", "示例家居馆", "布艺三人沙发", "6598.00", "50.00", "6648.00", "1张可用", "不开发票")));

        // fieldReads checks that the remark field is labelled as the order note before text is
        // typed into it.
        fieldReads(settle, R.id.et_store_remark, "订单备注");
        // 两家店各写一条备注，订单都留下
        android.view.ViewGroup stores = (android.view.ViewGroup) settle.findViewById(R.id.lv_order_settle);
        ((TextView) stores.getChildAt(0).findViewById(R.id.et_store_remark)).setText("工作日送货");
        ((TextView) stores.getChildAt(1).findViewById(R.id.et_store_remark)).setText("衣柜需上门安装");
        // 发票：电子发票，单位抬头
        settle.findViewById(R.id.ll_invoice).performClick();
        // getNextStartedActivity also removes the intent from the queue, so the coupon step's
        // later pop sees only its own start.
        Intent toInvoice = shadowOf(settle).getNextStartedActivity();
        InvoiceActivity invoice = start(InvoiceActivity.class, toInvoice);
        tap(invoice, "电子发票");
        invoice.findViewById(R.id.rg_invoice_class_company).performClick();
        fieldReads(invoice, R.id.et_name, "发票抬头");
        ((TextView) invoice.findViewById(R.id.et_name)).setText("示例科技有限公司");
        tap(invoice, "确定");
        // The invoice screen's result goes back with result code 1 and the coupon pick's with
        // RESULT_OK; receiveResult hands each to the settle screen as the answer to the intent
        // that started it.
        shadowOf(settle).receiveResult(toInvoice, 1, shadowOf(invoice).getResultIntent());
        assertTrue(texts(settle).contains("示例科技有限公司"));

        // 优惠券：列出可用的一张，选中后总价减 100
        settle.findViewById(R.id.youhuilin).performClick();
        Intent pick = shadowOf(settle).getNextStartedActivity();
        GiftSelectActivity gifts = start(GiftSelectActivity.class, pick);
        // The list shows the coupon's face value and its threshold; the goods total of 6598 is
        // over the threshold of 1000, so the coupon is offered.
        assertTrue(texts(gifts).containsAll(java.util.Arrays.asList("100", "满1000元使用")));
        gifts.findViewById(R.id.check_box).performClick();
        gifts.findViewById(R.id.queren).performClick();
        shadowOf(settle).receiveResult(pick, Activity.RESULT_OK, shadowOf(gifts).getResultIntent());
        // 6648.00 minus the 100 coupon gives 6548.00, and the 50 freight is kept.
        assertTrue(texts(settle).contains("6548.00"));

        // Pauses in real time before the settle tap, as before the cart tap, so a repeat-tap guard
        // measured by the clock does not drop the click.
        Thread.sleep(600);
        settle.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        // Index 0 is this order, because setUp's backend() gave a store with no orders.
        JSONObject order = ((JSONArray) backend().store.get("orders")).getJSONObject(0);
        assertEquals(me.userId, order.getString("userId"));
        assertEquals("张伟", order.getJSONObject("userAddress").getString("trueName"));
        assertEquals("示例科技有限公司", order.getJSONObject("invoice").getString("invoiceHead"));
        // The electronic invoice picked above is stored as invoiceType 2.
        assertEquals(2, order.getJSONObject("invoice").getIntValue("invoiceType"));
        assertEquals("6548.00", order.getString("actualCost"));
        // Both stores' remarks end up in the single remark string of the order.
        assertTrue(order.getString("remark").contains("工作日送货") && order.getString("remark").contains("衣柜需上门安装"));
        // A successful submit empties the cart, which is why the order holds both lines.
        assertEquals(0, cart().size());
        // Checkout lands on the pay screen; it asks the cashier first, and payment can start only
        // after the answer arrives.
        final WXYLPayActvity pay = next(settle);
        // 收银台答复（流水号、家园豆）到了才去付
        waitFor(() -> texts(pay).containsAll(java.util.Arrays.asList("6548.00", "￥0.00")));

        // 银联替身回答未支付 → 支付失败页
        tapRow(pay, "银联支付");
        // Polls the application-wide start queue, so a start from any context counts, not only one
        // from the pay activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity failed = next(pay);
        assertEquals(PayFaiActivityl.class, failed.getClass());
        assertTrue(texts(failed).contains("支付失败！"));

        // 微信替身（已安装）回答未支付（errCode -2）：微信回调页 → 支付失败页
        tapRow(pay, "微信支付");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The WeChat path first opens the callback page, and that page forwards on to the failure
        // page.
        WXPayEntryActivity answer = next(pay);
        // The callback page finishes itself after passing on the result.
        assertTrue(answer.isFinishing());
        assertEquals(PayFaiActivityl.class, next(answer).getClass());

        // 只有测试自己的微信回调（errCode 0）才算支付成功
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(new BaseResp() {
            public int getType() { return 5; }
        });
        // A zero errCode sends the callback page on to the success page.
        final PaySucsessActivity done = next(entry);
        // 猜你喜欢：有货的家电，点开是它的详情
        waitFor(() -> texts(done).contains("海尔双门冰箱"));
        assertTrue(texts(done).containsAll(java.util.Arrays.asList("返回首页", "查看订单")));
        // Checks that the two bottom buttons are on screen and can be tapped.
        reachable(done, R.id.btn_repay, R.id.btn_order);
        ((android.view.View) find(done.getWindow().getDecorView(), "海尔双门冰箱").getParent()).performClick();
        // The clicked row is the recommended fridge, and the detail page it opens gets goods id
        // 1001.
        assertEquals("1001", shadowOf(done).getNextStartedActivity().getStringExtra(Constants.Tag.String_Tag_GoodsId));
    }

    /** A housekeeping goods sold outright: its buy box lists the service dates, the settlement shows no delivery, and the order keeps the date and goes to the pay screen. */
    @Test
    public void housekeepingGoodsBoughtForAServiceDate() throws Exception {
        // 登录后 app 查一次购物车数量（LoginUtils）
        answer(ShoppingCartUtil::getCartCount);
        // The service order needs a default address; this one is stored with type 1 before the
        // product page opens.
        Accounts.call(backend(), "POST", "/user-manage/v1/address/", "{\"memberId\":\"" + me.userId + "\",\"consigneeName\":\"李四\",\"consigneeMobile\":\"13700003333\","
                + "\"provinceId\":\"110000\",\"cityId\":\"110100\",\"countyId\":\"110105\",\"townId\":\"11010501\",\"detailInfo\":\"望京SOHO 2号楼\",\"type\":1}");
        // The SKU and group extras choose the housekeeping product whose buy box lists service
        // dates.
        final ProductDetailsActivity page = start(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_SkuId, "s311").putExtra(Constants.Tag.String_Tag_GroupId, "g31"));
        waitFor(() -> texts(page).contains("立即购买"));
        tap(page, "立即购买");
        Dialog box = ShadowDialog.getLatestDialog();
        // LocalDate.toString gives the ISO form, for example 2-digit month and day after the year,
        // which is how the box labels each date.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        assertTrue(texts(box.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("¥180.00", "服务不满意免费返工", day)));
        tapIn(box.getWindow().getDecorView(), "立即购买");
        // Buying without a date is refused with a toast, and the dialog stays open for the next
        // taps.
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        tapIn(box.getWindow().getDecorView(), day);
        tapIn(box.getWindow().getDecorView(), "立即购买");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        final OrderSettleActivity settle = next(page);
        assertTrue(texts(settle).containsAll(java.util.Arrays.asList("李四", "油烟机深度清洗", "180.00")));
        // A service order has no delivery, so the delivery-method row is hidden.
        assertEquals(View.GONE, settle.findViewById(R.id.ll_delivery_method).getVisibility());

        // Real-time pause, as in the first test, so the settle button takes the tap.
        Thread.sleep(600);
        settle.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        JSONObject order = ((JSONArray) backend().store.get("orders")).getJSONObject(0);
        // The chosen date is stored in serviceTimeForJZHENG; the order also records industry 5 and
        // the single item's 180.00 as the cost.
        assertEquals(java.util.Arrays.asList(me.userId, day, 5, "180.00", "李四"), java.util.Arrays.asList(order.getString("userId"),
                order.getString("serviceTimeForJZHENG"), order.getIntValue("orderIndustry"), order.getString("actualCost"), order.getJSONObject("userAddress").getString("trueName")));
        final WXYLPayActvity pay = next(settle);
        waitFor(() -> texts(pay).contains("180.00"));
    }
}
