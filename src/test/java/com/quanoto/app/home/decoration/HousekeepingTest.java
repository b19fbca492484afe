/*
 * Drives the housekeeping screens against a fresh backend server made in setUp. It checks that the
 * channel, category grid, service home and service-more screens show this city's entries and start
 * the right next screen. The two booking tests fill the booking form through the shared book
 * helper, which picks an area through three popup levels, types the fields, requests an SMS code
 * and submits. They then read the newest record under "housekeepingBookings" in backend.store. One
 * of them opens that booking's order detail; the other first checks that a guest is sent to log
 * in, and only after registering reaches the form.
 */
package com.quanoto.app.home.decoration;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.decoration.activity.DecorationOrderHomepageActivity;
import com.quanoto.app.home.decoration.activity.DecorationOrderSuccessActivity;
import com.quanoto.app.home.housekeeping.activity.*;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.bean.AppointmentTestBean;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.order.activity.HousekeepingOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.decoration.DecorationOrderTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The housekeeping screens show the stand-in's types and services; a booking is stored and shows in its order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HousekeepingTest {

    /**
     * Replaced before every test; the tests read what the app sent from its store map, under keys
     * such as "housekeepingBookings" and "smsCodes".
     */
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        // Called on the shared AppContext instance before any screen starts, so every screen in
        // the test begins with the default city set; the checks that another city's entries are
        // absent depend on it.
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void channelTypesAndServicesOfTheCity() throws Exception {
        // 首页的 家政 频道进入家政首页
        new com.quanoto.app.home.homefurnishing.sharedprf.AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
        // Launched with the ACTION_MAIN intent, the same way the launcher opens the app, instead
        // of starting the index activity class directly.
        final com.quanoto.app.home.index.activity.HomeMainActivity index = launch(new Intent(Intent.ACTION_MAIN));
        // The channel entries arrive after the screen starts, so the test polls for the label
        // before tapping it.
        waitFor(() -> texts(index).contains("家政"));
        com.quanoto.app.home.house.HouseDetailTest.tapIn(index.getWindow().getDecorView(), "家政");
        final HouseKeepingMainActivity main = next(index);
        waitFor(() -> texts(main).containsAll(Arrays.asList("日常保洁", "家电清洗", "月嫂")));
        // Same-kind entries of another city must not be listed, so the category list is checked
        // for absence as well as presence.
        assertFalse(texts(main).contains("上海保洁"));
        com.quanoto.app.home.house.HouseDetailTest.tapIn(main.getWindow().getDecorView(), "月嫂");
        // Tapping the 月嫂 entry starts the booking form with groupId "502", the same group that
        // nannyGoodsPageBooksTheGoods later finds stored in its booking.
        assertEquals("502", ((DecorationOrderHomepageActivity_new) next(main)).getIntent().getStringExtra("groupId"));
        tap(main, "家政分类");
        waitFor(() -> texts(main).containsAll(Arrays.asList("保洁清洗", "油烟机清洗", "母婴护理")));

        final HousekeepingServiceHomeActivity home = start(HousekeepingServiceHomeActivity.class, new Intent());
        // A listener on service_image1 is the readiness signal here, because the click on it
        // further down only does something once the listener is set.
        waitFor(() -> home.findViewById(R.id.service_image1).hasOnClickListeners());
        // 轮播图打开带标题的网页
        android.view.ViewGroup banner = home.findViewById(R.id.add_housekeeping_viewPages);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // texts returns a list, so comparing its toString with "[家政服务]" asserts that the web
        // screen shows that title and no other text.
        assertEquals("[家政服务]", texts((com.quanoto.app.home.index.webview.MainH5Actvity) next(home)).toString());
        home.findViewById(R.id.service_image1).performClick();
        DecorationOrderHomepageActivity order = next(home);
        assertTrue(texts(order).contains("装修订单日常保洁"));

        tap(home, "家政服务");
        final HousekeepingServiceMoreActivity more = next(home);
        waitFor(() -> texts(more).containsAll(Arrays.asList("保洁服务", "家电清洗")));
        // As with the channel screen, an entry of another city must be missing from the full
        // service list.
        assertFalse(texts(more).contains("上海家政"));
        // The click goes to the list view itself, not a row, and is expected to lead back to the
        // service home screen.
        more.findViewById(R.id.title_housekeeping_listview).performClick();
        assertEquals(HousekeepingServiceHomeActivity.class, next(more).getClass());
    }

    @Test
    public void bookingIsStoredAndShowsInItsOrderDetail() throws Exception {
        final DecorationOrderHomepageActivity_new form = start(DecorationOrderHomepageActivity_new.class,
                new Intent().putExtra("titleName", "日常保洁").putExtra("groupId", "501").putExtra("skuId", "5011"));
        // Submitting before an area is chosen is refused with a toast, and the area check is the
        // one reported first even though every other field is empty.
        tap(form, "预约服务");
        assertEquals("请选择服务区域", ShadowToast.getTextOfLatestToast());

        book(form, "13700001111");
        DecorationOrderSuccessActivity success = next(form);
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", "日常保洁")));

        // The booking record is the last array entry, the one this test just added; the checks
        // below compare it with the extras passed to the form.
        JSONArray bookings = (JSONArray) backend.store.get("housekeepingBookings");
        JSONObject booking = bookings.getJSONObject(bookings.size() - 1);
        assertEquals("5011", booking.getString("skuId"));
        // "yuyue" is the identifyType that came back with the SMS code reply; book waits for it so
        // that it is sent along with the booking.
        assertEquals("yuyue", booking.getString("identifyType"));
        // A plain Activity serves only as the context for the static invoke, whose started screen
        // is then taken with next.
        Activity detailFrom = start(Activity.class, new Intent());
        HousekeepingOrderDetailActivity.invoke(detailFrom, booking.getString("orderId"));
        final HousekeepingOrderDetailActivity detail = next(detailFrom);
        waitFor(() -> texts(detail).contains("李四"));
        assertTrue(texts(detail).containsAll(Arrays.asList("13700001111", "未付款")));
        // The address and the remark may sit inside longer texts, so they are searched in the
        // joined string rather than as exact list entries.
        assertTrue(texts(detail).toString().contains("3号楼"));
        assertTrue(texts(detail).toString().contains("周末上门"));
        reachable(detail, R.id.home_tv_realPay, R.id.home_tv_addtime, R.id.home_tv_note);
    }

    /** The 月嫂 goods of 家政分类 opens the housekeeping goods page; 立即预约 asks a guest to log in, then opens the booking form, which books the goods. */
    @Test
    public void nannyGoodsPageBooksTheGoods() throws Exception {
        final HouseKeepingMainActivity main = start(HouseKeepingMainActivity.class, new Intent());
        tap(main, "家政分类");
        waitFor(() -> texts(main).contains("母婴护理"));
        reachable(main, R.id.iv_grandson);
        // 宫格项自己接点击（不是宫格的 item click）
        ((android.view.View) find(main.getWindow().getDecorView(), "月嫂").getParent()).performClick();
        final ProductDetailsActivity page = next(main);
        waitFor(() -> texts(page).contains("立即预约"));
        assertTrue(texts(page).containsAll(Arrays.asList("金牌月嫂", "金牌 ¥8800.00")));
        assertTrue(page.findViewById(R.id.tv_buy).isClickable());
        reachable(page, R.id.right_buy_tag, R.id.tv_buy);
        // 模块：图片轮播、价签
        assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.view_module)).getChildCount());

        // 联系管家：所在城市的金管家
        page.findViewById(R.id.ll_fei_call).performClick();
        // The contact dialog fills in after the tap, so the test polls the latest dialog's views
        // for the steward's line and phone number.
        waitFor(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("金管家赵管家将为您服务", "010-6000-123")));
        // Closed so that the next taps reach the page and not the dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        tap(page, "立即预约");
        // As a guest, the first tap only starts the login screen; the booking form is not opened.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // After registering on the backend, the same tap opens the booking form instead of the
        // login screen.
        Accounts.register(backend);
        tap(page, "立即预约");
        DecorationOrderHomepageActivity_new form = next(page);
        book(form, "13700002222");
        DecorationOrderSuccessActivity success = next(form);
        assertTrue(texts(success).containsAll(Arrays.asList("预约成功", "金牌月嫂")));
        JSONArray bookings = (JSONArray) backend.store.get("housekeepingBookings");
        JSONObject booking = bookings.getJSONObject(bookings.size() - 1);
        // Group, sku and phone are compared together; the ids come from the goods page and the
        // phone from book.
        assertEquals(Arrays.asList("502", "s5021", "13700002222"), Arrays.asList(booking.getString("groupId"), booking.getString("skuId"), booking.getString("contactUserPhone")));
    }

    /** Fills the booking form as a user does (area, address, name, phone, the SMS code sent to it) and sends it. */
    void book(DecorationOrderHomepageActivity_new form, String phone) throws Exception {
        // 服务区域：省、市、区县逐级选第一项（每级等“获取中”的进度框关掉；上下级可能同名，如北京市、北京市）
        waitFor(() -> { tap(form, "选择服务区域"); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null; });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Three passes pick the province, the city and the county; findViewById returns the first
        // row each time, and each pass waits until the popup is closed or its loading dialog is
        // gone.
        for (int level = 0; level < 3; level++) {
            pop.getContentView().findViewById(R.id.item_edit_address_root).performClick();
            waitFor(() -> !pop.isShowing() || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
        final String area = ((android.widget.TextView) form.findViewById(R.id.order_service_area)).getText().toString();
        // A non-empty area text shows that the three choices reached the form.
        assertFalse(area.isEmpty());

        fieldReads(form, R.id.order_service_remarks, "备注");
        type(form, R.id.order_service_address, "3号楼");
        type(form, R.id.order_service_linkman, "李四");
        type(form, R.id.order_service_tel, phone);
        type(form, R.id.order_service_remarks, "周末上门");
        // Requesting the code makes the backend store it under the phone number, and the form
        // reads its reply.
        tap(form, "获取验证码");
        // 等表单处理完验证码的回复（它带回的 identifyType 随预约提交），而不只是等服务端存下验证码
        waitFor(() -> !ReflectionHelpers.<AppointmentTestBean>getField(form, "testBean").identifyType.isEmpty());
        // The code is taken from the backend's "smsCodes" map under the typed phone, just as a
        // user reads it from the SMS.
        type(form, R.id.order_confirmCode, ((JSONObject) backend.store.get("smsCodes")).getString(phone));
        tap(form, "预约服务");
        // The form finishes itself after a successful submit; callers rely on this before taking
        // the success screen with next.
        waitFor(form::isFinishing);
    }
}
