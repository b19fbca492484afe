package com.quanoto.app.home.decoration;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.decoration.activity.DecorationOrderHomepageActivity;
import com.quanoto.app.home.decoration.activity.DecorationOrderSuccessActivity;
import com.quanoto.app.home.housekeeping.activity.*;
import com.quanoto.app.home.order.activity.HousekeepingOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.decoration.DecorationOrderTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J33: the housekeeping screens show the stand-in's types and services; a booking is stored and shows in its order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HousekeepingTest {

    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void channelTypesAndServicesOfTheCity() throws Exception {
        final HouseKeepingMainActivity main = start(HouseKeepingMainActivity.class, new Intent());
        waitFor(() -> texts(main).containsAll(Arrays.asList("日常保洁", "家电清洗", "月嫂")));
        assertFalse(texts(main).contains("上海保洁"));
        com.quanoto.app.home.house.HouseDetailTest.tapIn(main.getWindow().getDecorView(), "月嫂");
        assertEquals("502", ((DecorationOrderHomepageActivity_new) next(main)).getIntent().getStringExtra("groupId"));
        tap(main, "家政分类");
        waitFor(() -> texts(main).containsAll(Arrays.asList("保洁清洗", "油烟机清洗", "母婴护理")));

        final HousekeepingServiceHomeActivity home = start(HousekeepingServiceHomeActivity.class, new Intent());
        waitFor(() -> home.findViewById(R.id.service_image1).hasOnClickListeners());
        home.findViewById(R.id.service_image1).performClick();
        DecorationOrderHomepageActivity order = next(home);
        assertTrue(texts(order).contains("装修订单日常保洁"));

        tap(home, "家政服务");
        final HousekeepingServiceMoreActivity more = next(home);
        waitFor(() -> texts(more).containsAll(Arrays.asList("保洁服务", "家电清洗")));
        assertFalse(texts(more).contains("上海家政"));
        more.findViewById(R.id.title_housekeeping_listview).performClick();
        assertEquals(HousekeepingServiceHomeActivity.class, next(more).getClass());
    }

    @Test
    public void bookingIsStoredAndShowsInItsOrderDetail() throws Exception {
        final DecorationOrderHomepageActivity_new form = start(DecorationOrderHomepageActivity_new.class,
                new Intent().putExtra("titleName", "日常保洁").putExtra("groupId", "501").putExtra("skuId", "5011"));
        tap(form, "预约服务");
        assertEquals("请选择服务区域", ShadowToast.getTextOfLatestToast());

        // 服务区域：省、市、区县逐级选第一项（每级等“获取中”的进度框关掉；上下级可能同名，如北京市、北京市）
        waitFor(() -> { tap(form, "选择服务区域"); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null; });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int level = 0; level < 3; level++) {
            pop.getContentView().findViewById(R.id.item_edit_address_root).performClick();
            waitFor(() -> !pop.isShowing() || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
        final String area = ((android.widget.TextView) form.findViewById(R.id.order_service_area)).getText().toString();
        assertFalse(area.isEmpty());

        type(form, R.id.order_service_address, "3号楼");
        type(form, R.id.order_service_linkman, "李四");
        type(form, R.id.order_service_tel, "13700001111");
        type(form, R.id.order_service_remarks, "周末上门");
        tap(form, "获取验证码");
        waitFor(() -> backend.store.get("smsCodes") != null && ((JSONObject) backend.store.get("smsCodes")).containsKey("13700001111"));
        type(form, R.id.order_confirmCode, ((JSONObject) backend.store.get("smsCodes")).getString("13700001111"));
        tap(form, "预约服务");
        waitFor(form::isFinishing);
        DecorationOrderSuccessActivity success = next(form);
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", "日常保洁")));

        JSONObject booking = ((JSONArray) backend.store.get("housekeepingBookings")).getJSONObject(0);
        assertEquals("5011", booking.getString("skuId"));
        assertEquals("yuyue", booking.getString("identifyType"));
        Activity detailFrom = start(Activity.class, new Intent());
        HousekeepingOrderDetailActivity.invoke(detailFrom, booking.getString("orderId"));
        final HousekeepingOrderDetailActivity detail = next(detailFrom);
        waitFor(() -> texts(detail).contains("李四"));
        assertTrue(texts(detail).containsAll(Arrays.asList("13700001111", "未付款")));
        assertTrue(texts(detail).toString().contains("3号楼"));
        assertTrue(texts(detail).toString().contains("周末上门"));
    }
}
