/*
 * Walks the decoration booking form from empty to stored. assertRefused taps the book button and
 * expects a given toast and no started screen, so each required field is checked in form order.
 * The area is picked on a separate screen whose result is handed back with receiveResult. The SMS
 * code is read from the backend's smsCodes store. A different code leads to the failure screen
 * with nothing stored. The right code finishes the form and stores a booking whose address joins
 * the picked place and the typed detail.
 */
package com.quanoto.app.home.decoration;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.decoration.activity.*;
import com.quanoto.app.home.decoration.bean.SearchResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The decoration booking form refuses what its code refuses; a full booking is stored, a wrong code fails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DecorationOrderTest {

    /**
     * Kept so the test can read the backend's store directly, for smsCodes and decorationBookings.
     */
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void bookingIsCheckedThenStored() throws Exception {
        final DecorationOrderHomepageActivity form = start(DecorationOrderHomepageActivity.class,
                new Intent().putExtra("type", "801").putExtra("name", "私人定制"));
        assertTrue(texts(form).contains("装修订单私人定制"));
        assertRefused(form, "请选择服务区域");

        // 服务区域：定位无结果；输入地名列出联想的地点，选中的由选择页带回
        tap(form, "选择服务区域");
        Activity area = next(form);
        assertTrue(texts(area).contains("定位当前位失败"));
        fieldReads(area, R.id.order_area_input, "地址");
        type(area, R.id.order_area_input, "望京");
        waitFor(() -> texts(area).contains("望京西园"));
        assertFalse(texts(area).contains("陆家嘴中心"));
        ListView places = (ListView) area.findViewById(R.id.history_order_areas);
        // Item 0 is the first suggestion from the search, which here is not one of the texts
        // waited for above.
        assertEquals("望京SOHO", ((SearchResultBean) places.getItemAtPosition(0)).name);
        places.performItemClick(null, 0, 0);
        assertTrue(area.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the form by hand.
        shadowOf(form).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertTrue(texts(form).contains("望京SOHO"));

        assertRefused(form, "请输入详细地址");
        fieldReads(form, R.id.order_service_address, "详细地址");
        fieldReads(form, R.id.order_service_linkman, "姓名");
        fieldReads(form, R.id.order_service_tel, "手机号");
        fieldReads(form, R.id.order_confirmCode, "验证码");
        type(form, R.id.order_service_address, "T1座1001");
        assertRefused(form, "请输入姓名");
        type(form, R.id.order_service_linkman, "张三");
        assertRefused(form, "请输入手机号");
        type(form, R.id.order_service_tel, "1380000");
        assertRefused(form, "手机号格式不正确");
        tap(form, "获取验证码");
        // The code button checks the phone format too, and refuses with the same toast before any
        // code is sent.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.order_service_tel, "13912345678");
        assertRefused(form, "请输入验证码");

        tap(form, "获取验证码");
        waitFor(() -> codes().containsKey("13912345678"));
        String code = codes().getString("13912345678");
        // Picks a code that surely differs from the real one: "0001" if the real code is "0000",
        // otherwise "0000".
        type(form, R.id.order_confirmCode, code.equals("0000") ? "0001" : "0000");
        tap(form, "预约服务");
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        DecorationOrderFailActivity fail = next(form);
        assertTrue(texts(fail).containsAll(java.util.Arrays.asList("预约失败", "私人定制")));
        // A failed code leaves decorationBookings absent, so no booking was stored.
        assertNull(backend.store.get("decorationBookings"));

        type(form, R.id.order_confirmCode, code);
        tap(form, "预约服务");
        waitFor(form::isFinishing);
        DecorationOrderSuccessActivity success = next(form);
        assertTrue(texts(success).containsAll(java.util.Arrays.asList("预约成功", "您的金牌管家赵管家")));
        JSONObject booking = ((JSONArray) backend.store.get("decorationBookings")).getJSONObject(0);
        // The stored address is the picked place and the typed detail joined by a comma.
        assertEquals("望京SOHO,T1座1001", booking.getString("address"));
        assertEquals("北京", booking.getString("cityName"));
        assertEquals("朝阳", booking.getString("countyName"));
        assertEquals("801", booking.getString("showClassId"));
        assertEquals("张三", booking.getString("name"));
    }

    private void assertRefused(DecorationOrderHomepageActivity form, String toast) {
        tap(form, "预约服务");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    private JSONObject codes() {
        Object c = backend.store.get("smsCodes");
        // Returns an empty object until the first code is sent, so containsKey can be polled
        // without a null check.
        return c == null ? new JSONObject() : (JSONObject) c;
    }

    /**
     * setText fires the field's TextWatchers the way typing would, so the form sees the new value.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
