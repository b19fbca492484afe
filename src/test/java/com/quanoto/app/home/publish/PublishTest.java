/*
 * Fills in the house publish form step by step and reads the toast after each submit, so each
 * missing field is reported in a fixed order. The area is picked from a popup whose rows arrive
 * from the backend, so open() keeps reopening the popup until the cities are there. It then taps
 * down from province to county to street. A guest must pass an SMS code that is checked against
 * the code the backend stored; a user who is signed in skips that step. The stored entrust is then
 * read from the backend store and looked for in the user's lists.
 */
package com.quanoto.app.home.publish;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseActivity;
import com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseSucessActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMyHouseListActivity;
import com.quanoto.app.home.homefurnishing.activity.PublishHouseResource;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.activity.MyEntrustActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The publish form checks its fields, the stand-in stores the entrust, and it shows in my lists. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * The backend from setUp, kept so that tests can read the stored entrusts and codes.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        AppContext.getInstance().setDefultCityInfo();
        // Starts each test signed out, so the first test runs as a guest.
        AppContext.getInstance().Exit();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(HomeFurnishingPublishHouseActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Resets the toast first, so the text returned comes from this tap and is null if the tap
     * showed no toast.
     */
    private static String commit(HomeFurnishingPublishHouseActivity a) {
        ShadowToast.reset();
        tap(a, "提交");
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row with the text in the area popup, once its rows have come. */
    private static void choose(String text) throws Exception {
        // The rows fill in after a request, so it waits until the text appears in the current
        // popup.
        waitFor(() -> find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text) != null);
        View v = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        // The text view itself has no click listener, so it climbs to the first ancestor that has
        // one; reaching the root without one would fail with a cast or null error.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the looper so the next level's rows start loading before the next choose call.
        idle();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly. RadioButtons are
     * skipped so that a tab with the same label is not picked.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof android.widget.RadioButton) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static HomeFurnishingPublishHouseActivity open(final HomeFurnishingPublishHouseActivity a) throws Exception {
        // the area row opens the popup once the provinces have come
        waitFor(() -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (p == null || !p.isShowing()) {
                a.findViewById(R.id.lin_area).performClick();
                return false;
            }
            // the cities come after the popup is made: a user closes and opens it again
            if (find(p.getContentView(), "北京市") == null) {
                p.dismiss();
                return false;
            }
            return true;
        });
        choose("北京市");
        choose("朝阳区");
        choose("望京街道");
        // The three picks join into one location text with no separators.
        assertEquals("北京市朝阳区望京街道", ((TextView) a.findViewById(R.id.location_et)).getText().toString());
        return a;
    }

    /** Logs out as the app does, as later tests start logged out. */
    @After
    public void tearDown() {
        AppContext.getInstance().Exit();
    }

    @Test
    public void guestFormIsCheckedThenStoredAndListed() throws Exception {
        HomeFurnishingPublishHouseActivity a = start(HomeFurnishingPublishHouseActivity.class, new Intent().putExtra("type", "1"));
        assertTrue(texts(a).contains("我要卖房"));
        // Submitting an empty form reports the location first, since that is the first field
        // checked.
        assertEquals("请选择位置信息", commit(a));
        // publishing from the publish page asks a guest to log in first
        PublishHouseResource publish = start(PublishHouseResource.class, null);
        tap(publish, "我要卖房");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The guest form is closed before a fresh one is opened for the full walk.
        a.finish();
        // 我要卖房 in the mine tab opens the form with type "1"
        a = open(start(HomeFurnishingPublishHouseActivity.class, new Intent().putExtra("type", "1")));
        assertEquals("请填写小区详情", commit(a));
        type(a, R.id.location_detail_et, "望京花园");
        assertEquals("请填写联系人", commit(a));
        type(a, R.id.contact_et, "李四");
        assertEquals("请填写手机号", commit(a));
        type(a, R.id.tel_et, "13900001111");
        assertEquals("请输入验证码", commit(a));
        tap(a, "发送验证码");
        // A wrong code on purpose; the backend's real code is read later and typed in its place.
        type(a, R.id.code_et, "000000");
        assertEquals("请勾选房屋租售委托协议", commit(a));
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        final HomeFurnishingPublishHouseActivity form = a;
        // Waits until the backend has stored a code for this phone; the send request is
        // asynchronous.
        waitFor(() -> backendCode() != null);
        ShadowToast.reset();
        tap(a, "提交");
        // The backend checks the code and rejects the wrong one.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.code_et, backendCode());
        tap(a, "提交");
        // A successful submit closes the form and opens the success page.
        waitFor(form::isFinishing);
        HomeFurnishingPublishHouseSucessActivity ok = next(a);
        // the adviser of a second-hand house in the same county takes the entrust
        assertTrue(texts(ok).containsAll(java.util.Arrays.asList("您已成功委托\n“望京花园”二手房", "您的专属金管家：王顾问")));
        com.alibaba.fastjson.JSONArray all = (com.alibaba.fastjson.JSONArray) backend.store.get("entrusts");
        // The last entrust stored is this test's, since it was just added.
        JSONObject stored = all.getJSONObject(all.size() - 1);
        // The county picked in the popup is stored under countryId.
        assertEquals("110105", stored.getString("countryId"));
        assertEquals("13900001111", stored.getString("mobilePhone"));
    }

    /**
     * Null until the backend has stored any codes, or if it has none for this number.
     */
    private String backendCode() {
        Object codes = backend.store.get("entrustCodes");
        return codes == null ? null : ((JSONObject) codes).getString("13900001111");
    }

    @Test
    public void userEntrustShowsInMyEntrustsAndMyHouses() throws Exception {
        // Signs in by setting a UserInfo directly, with no backend login.
        UserInfo me = new UserInfo();
        me.userId = "u5001";
        me.tokenid = "t5001";
        AppContext.getInstance().setUserInfo(me);
        PublishHouseResource publish = start(PublishHouseResource.class, null);
        tap(publish, "我要出租");
        // The rent button opens the form, and open() fills the area for it.
        HomeFurnishingPublishHouseActivity a = open(next(publish));
        assertTrue(texts(a).contains("我要出租房"));
        // a logged-in user is not asked for an SMS code
        assertFalse(texts(a).contains("发送验证码"));
        type(a, R.id.location_detail_et, "望京东园");
        type(a, R.id.contact_et, "王五");
        type(a, R.id.tel_et, "13900002222");
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        // No SMS step for a signed-in user, so the submit goes through once the agreement is
        // ticked.
        tap(a, "提交");
        final HomeFurnishingPublishHouseActivity form = a;
        waitFor(form::isFinishing);
        HomeFurnishingPublishHouseSucessActivity ok = next(a);
        assertTrue(texts(ok).contains("您已成功委托\n“望京东园”出租房"));
        tap(ok, "查看委托");
        final MyEntrustActivity mine = next(ok);
        waitFor(() -> texts(mine).contains("望京东园"));
        assertTrue(texts(mine).containsAll(java.util.Arrays.asList("联系人：王五", "电话：13900002222")));
        // The type extra is an int here, whereas the form was started with the string "1".
        final HomefurnishingMyHouseListActivity houses = start(HomefurnishingMyHouseListActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> texts(houses).contains("望京东园"));
        // A new entrust is listed as waiting for review, with its county and street.
        assertTrue(texts(houses).containsAll(java.util.Arrays.asList("我发布的出租房", "朝阳区-望京街道", "待审核")));
    }
}
