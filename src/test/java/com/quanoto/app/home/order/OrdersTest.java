/*
 * Checks the order list and order detail screens for a logged-in new user. The orders are made
 * through the cart helpers, and their later states, express and invoice data are written straight
 * onto the stored records. The first test goes from the list to payment, the to-receive filter,
 * and the shipped order's detail with its express, receipt confirmation and buying again. It then
 * cancels the unpaid order. Each screen change is caught with next() after waiting for the started
 * activity. The second test checks the amount the detail hands to the payment screen.
 */
package com.quanoto.app.home.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;
import com.quanoto.app.home.order.activity.FurnishingOrderDetailActivity;
import com.quanoto.app.home.order.activity.OrderActivity;
import com.quanoto.app.home.wxapi.WXYLPayActvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order screen lists a new user's orders by state with each line's price; list and detail pay an unpaid order; the detail cancels, confirms receipt, shows express and invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        backend();
        login();
    }

    @After
    public void tearDown() {
        logout();
    }

    @Test
    public void listsByStateAndDetailActs() throws Exception {
        // There are two orders: g4_s41 left at 10 and g5_s51 at 30. The express and invoice data
        // are put on the shipped record before any screen reads it.
        String unpaidId = order("g4_s41", 10).getString("id");
        JSONObject shipped = order("g5_s51", 30);
        // 商家发货后的物流与开出的电子发票（订单的后续状态由测试设定）
        shipped.put("express", JSONObject.parseObject("{\"expressName\":\"顺丰速运\",\"expressCode\":\"SF1234567890\",\"shippingInfoList\":[{\"time\":\"2026-09-20 16:12\",\"context\":\"商家已发货\"}]}"));
        shipped.put("isInvoice", 1);
        shipped.put("invoice", JSONObject.parseObject("{\"invoiceType\":2,\"invoiceHead\":\"示例科技有限公司\",\"invoicePathAndName\":\"invoice/1.pdf\"}"));
        final OrderActivity orders = start(OrderActivity.class, new Intent());
        waitFor(() -> texts(orders).containsAll(java.util.Arrays.asList("小天鹅滚筒洗衣机", "美的挂式空调")));
        assertTrue(texts(orders).contains("全部订单"));
        // 各商品行的价格；待付款订单去支付：到该订单的支付页
        assertTrue(texts(orders).containsAll(java.util.Arrays.asList("¥ 2599.00", "¥ 2399.00")));
        // Only the unpaid order has a pay button, so the pay screen must get that order's id as
        // orderNO and show its 2599.00.
        tap(orders, "去支付");
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        final WXYLPayActvity pay = next(orders);
        assertEquals(unpaidId, pay.getIntent().getStringExtra("orderNO"));
        waitFor(() -> texts(pay).contains("2599.00"));
        tap(orders, "待收货");
        // The to-receive filter drops the unpaid order's goods and keeps the one at 30.
        waitFor(() -> !texts(orders).contains("小天鹅滚筒洗衣机"));
        assertTrue(texts(orders).contains("美的挂式空调"));

        // 已发货订单的详情：电子发票、物流、确认收货
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) orders.findViewById(R.id.lv_orderlistview)).getRefreshableView();
        // Item 1 of the refreshable list opens the shipped order's detail, which is recognised by
        // its orderId.
        shadowOf(list).performItemClick(1);
        final FurnishingOrderDetailActivity detail = next(orders);
        waitFor(() -> texts(detail).contains("订单号：" + shipped.getString("orderId")));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("已发货", "示例科技有限公司", "查看电子发票", "确认收货")));
        // The price, time, action and invoice views must all be reachable on the 640dp-high
        // screen.
        reachable(detail, R.id.tv_transPrice, R.id.tv_realPay, R.id.furn_tv_addTime, R.id.tv_leftaction, R.id.tv_rightaction,
                R.id.tv_youhui, R.id.tv_jydou, R.id.ll_invoice, R.id.tv_invoiceType);
        tap(detail, "查看物流");
        final ExpressDetailsActivity express = next(detail);
        waitFor(() -> texts(express).contains("商家已发货"));
        assertTrue(texts(express).containsAll(java.util.Arrays.asList("顺丰速运", "SF1234567890")));
        // Express opens its own screen. Confirming receipt on the detail then changes the shown
        // state to completed.
        tap(detail, "确认收货");
        waitFor(() -> texts(detail).contains("已完成"));
        // 再次购买：订单的商品各加一件进购物车，打开购物车
        tap(detail, "再次购买");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity.class, next(detail).getClass());
        // Buy again adds the order's goods to the cart, so the last stored line must belong to
        // group g5.
        assertEquals("g5", cart().getJSONObject(cart().size() - 1).getString("groupId"));

        // 待付款订单取消后为已关闭，可删除
        final FurnishingOrderDetailActivity unpaid = start(FurnishingOrderDetailActivity.class, new Intent().putExtra("Id", unpaidId));
        waitFor(() -> texts(unpaid).contains("待付款"));
        assertFalse(texts(unpaid).contains("退货"));
        assertTrue(texts(unpaid).containsAll(java.util.Arrays.asList("¥ 2599.00", "不开发票")));
        tap(unpaid, "去支付");
        waitFor(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        assertEquals(unpaidId, ((WXYLPayActvity) next(unpaid)).getIntent().getStringExtra("orderNO"));
        tap(unpaid, "取消订单");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Cancelling asks through a list dialog whose item 0 is chosen. The order then shows as
        // closed, offers delete and still offers no return.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> texts(unpaid).contains("已关闭"));
        assertTrue(texts(unpaid).contains("删除订单"));
        assertFalse(texts(unpaid).contains("退货"));
    }

    @Test
    public void detailPaysTheWholeFen() throws Exception {
        // 19.90 元的待付款订单：支付页收到 1990 分，显示 19.90
        String id = order("g20_s201", 10).getString("id");
        final FurnishingOrderDetailActivity unpaid = start(FurnishingOrderDetailActivity.class, new Intent().putExtra("Id", id));
        waitFor(() -> texts(unpaid).contains("待付款"));
        tap(unpaid, "去支付");
        waitFor(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        final WXYLPayActvity pay = next(unpaid);
        assertEquals("1990", pay.getIntent().getStringExtra("price"));
        // The pay screen shows the amount back in yuan with two decimals.
        waitFor(() -> texts(pay).contains("19.90"));
    }
}
