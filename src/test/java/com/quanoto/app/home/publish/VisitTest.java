package com.quanoto.app.home.publish;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingOrderDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.MyOrderNewHouseBean;
import com.quanoto.app.home.homefurnishing.bean.NewHouseOrderBean;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.homefurnishing.bean.WordProgressBean;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.ParserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cz.msebera.android.httpclient.Header;
import de.greenrobot.event.EventBus;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J12: a visit booked as the detail pages book it shows in the visits tab; its detail shows the workflow. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

    /** Logs out as the app does, as later tests start logged out. */
    @After
    public void tearDown() {
        AppContext.getInstance().Exit();
    }

    @Test
    public void bookedVisitShowsInVisitsTabAndDetail() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
        AppContext.getInstance().Exit();
        final HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_YUYUE_ORDER));
        idle();
        // a guest is asked to log in
        assertTrue(texts(main).contains("登录后查看预约"));

        UserInfo me = new UserInfo();
        me.userId = "u5002";
        me.tokenid = "t5002";
        me.phone = "13900003333";
        AppContext.getInstance().setUserInfo(me);
        // the new-house detail page's order: the house and its adviser, posted to the workflow (type 0)
        NewHouseOrderBean order = new NewHouseOrderBean();
        order.type = "0";
        order.housingId = "7100001";
        order.title = "望京新城";
        order.addressDetail = "望京西路1号";
        order.userPhone = me.phone;
        order.golden = new NewHouseOrderBean.Golden();
        order.golden.goldenName = "王顾问";
        order.golden.goldenTel = "13800000001";
        final WordProgressBean[] answer = new WordProgressBean[1];
        HttpUtil.getHoseDetailYuyue(InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/0?forcenew=false", JSON.toJSONString(order), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                answer[0] = (WordProgressBean) ParserUtils.parse(response, WordProgressBean.class);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                fail(response);
            }
        });
        waitFor(() -> answer[0] != null);
        assertEquals("报备确认", answer[0].currentTaskDisplayNameOfOrder);

        // logging in refreshes the tab
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.User_Refresh));
        waitFor(() -> texts(main).contains("望京新城"));
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("地址：望京西路1号", "备注：新房看房")));
        assertFalse(texts(main).contains("登录后查看预约"));

        // the roles the login stores hold each process's steps
        AppContext.getInstance().setRola(backend().list("visitProcesses").toJSONString());
        MyOrderNewHouseBean bean = new MyOrderNewHouseBean();
        bean.orderId = answer[0].orderId;
        bean.processId = answer[0].processId;
        bean.currentTaskDisplayNameOfOrder = answer[0].currentTaskDisplayNameOfOrder;
        bean.orderVariableMap = order;
        final HomefurnishingOrderDetailActivity detail = start(HomefurnishingOrderDetailActivity.class, new Intent().putExtra("orderInfo", bean));
        assertEquals("匹配工作流成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(detail).stream().anyMatch(t -> t.startsWith("●确定预约接待人(报备")));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("预约详情", "望京新城", "王顾问")));
    }
}
