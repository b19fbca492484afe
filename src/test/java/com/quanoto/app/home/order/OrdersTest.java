package com.quanoto.app.home.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;
import com.quanoto.app.home.order.activity.FurnishingOrderDetailActivity;
import com.quanoto.app.home.order.activity.OrderActivity;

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

/** J27: the order screen lists the user's orders by state; the detail cancels, confirms receipt, shows express and invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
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
        final OrderActivity orders = start(OrderActivity.class, new Intent());
        waitFor(() -> texts(orders).contains("美的挂式空调"));
        assertTrue(texts(orders).containsAll(java.util.Arrays.asList("小天鹅滚筒洗衣机", "美的挂式空调", "实木茶几")));
        tap(orders, "待收货");
        waitFor(() -> !texts(orders).contains("实木茶几"));
        assertTrue(texts(orders).contains("美的挂式空调"));
        assertFalse(texts(orders).contains("小天鹅滚筒洗衣机"));

        // 已发货订单的详情：电子发票、物流、确认收货
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) orders.findViewById(R.id.lv_orderlistview)).getRefreshableView();
        shadowOf(list).performItemClick(1);
        final FurnishingOrderDetailActivity detail = next(orders);
        waitFor(() -> texts(detail).contains("订单号：DD9002"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("已发货", "示例科技有限公司", "查看电子发票", "确认收货")));
        tap(detail, "查看物流");
        final ExpressDetailsActivity express = next(detail);
        waitFor(() -> texts(express).contains("快件已到达北京望京营业点"));
        assertTrue(texts(express).containsAll(java.util.Arrays.asList("顺丰速运", "SF1234567890", "商家已发货")));
        tap(detail, "确认收货");
        waitFor(() -> texts(detail).contains("已完成"));

        // 待付款订单取消后为已关闭，可删除
        final FurnishingOrderDetailActivity unpaid = start(FurnishingOrderDetailActivity.class, new Intent().putExtra("Id", "9001"));
        waitFor(() -> texts(unpaid).contains("待付款"));
        tap(unpaid, "取消订单");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> texts(unpaid).contains("已关闭"));
        assertTrue(texts(unpaid).contains("删除订单"));
    }
}
