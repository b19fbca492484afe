/*
 * Books a second-hand house viewing and follows it to the visits tab of the main screen and then
 * to the visit detail screen. Tabs are switched and refreshed by posting EventBus events instead
 * of tapping. The backend's stored visit order supplies the ids and variables that the detail
 * screen gets in its intent. The detail screen matches the order to a workflow using the process
 * roles stored in AppContext, so setRola must run before it starts.
 */
package com.quanoto.app.home.publish;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingOrderDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.MyOrderSecondHandBean;
import com.quanoto.app.home.homefurnishing.bean.SecondHandOrderBean;
import com.quanoto.app.home.house.SecondHandOldDetailTest;
import com.quanoto.app.home.index.activity.HomeMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A visit booked on a detail page shows in the visits tab; its detail shows the workflow. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

    /** Logs out as the app does, as later tests start logged out. */
    @After
    public void tearDown() {
        // Signs out so that later test classes start as a guest.
        AppContext.getInstance().Exit();
    }

    @Test
    public void bookedVisitShowsInVisitsTabAndDetail() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
        // Signs out so that the visits tab shows its guest prompt first.
        AppContext.getInstance().Exit();
        final HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        // Switches the main screen to the visits tab.
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_YUYUE_ORDER));
        idle();
        // a guest is asked to log in
        assertTrue(texts(main).contains("登录后查看预约"));

        // the logged-in user books a visit on the second-hand detail page (workflow type 1)
        Accounts.login(backend(), Accounts.PHONE);
        // Signs in and taps the book-a-viewing button on the detail page of that second-hand
        // house.
        SecondHandOldDetailTest.open("国贸公寓").findViewById(R.id.img_btn_btm_to_see_house).performClick();
        // Gets the visitOrders list or adds an empty one; polling it only works if the backend
        // adds to this same list instance.
        JSONArray orders = (JSONArray) backend().store.computeIfAbsent("visitOrders", k -> new JSONArray());
        waitFor(() -> !orders.isEmpty());
        JSONObject stored = orders.getJSONObject(0);
        // A booking from the second-hand page stores process type 1.
        assertEquals("1", stored.getString("processType"));

        // logging in refreshes the tab
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.User_Refresh));
        waitFor(() -> texts(main).contains("国贸公寓"));
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("地址：建国路9号", "备注：二手房看房")));
        assertFalse(texts(main).contains("登录后查看预约"));

        // the roles the login stores hold each process's steps
        AppContext.getInstance().setRola(backend().list("visitProcesses").toJSONString());
        // Builds the list item that the visits tab would pass, from the stored order's ids and
        // variables, with the current task named.
        MyOrderSecondHandBean bean = new MyOrderSecondHandBean();
        bean.orderId = stored.getString("orderId");
        bean.processId = stored.getString("processId");
        bean.currentTaskDisplayNameOfOrder = "报备确认";
        bean.orderVariableMap = stored.getJSONObject("variables").toJavaObject(SecondHandOrderBean.class);
        final HomefurnishingOrderDetailActivity detail = start(HomefurnishingOrderDetailActivity.class, new Intent().putExtra("orderInfo", bean));
        assertEquals("匹配工作流成功", ShadowToast.getTextOfLatestToast());
        // The current step shows with a bullet and the reception step's name.
        waitFor(() -> texts(detail).stream().anyMatch(t -> t.startsWith("●确定预约接待人(报备")));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("预约详情", "国贸公寓", "李顾问")));
        // 房源名打开这套二手房的详情
        detail.findViewById(R.id.sale_type).performClick();
        Intent house = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        // The house link passes the housingId from the order's variables.
        assertEquals(bean.orderVariableMap.housingId, house.getStringExtra("houseId"));
    }
}
