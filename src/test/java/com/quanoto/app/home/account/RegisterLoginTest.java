package com.quanoto.app.home.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.RegistStepOneActivity;
import com.quanoto.app.home.mine.activity.RegistStepTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J16 then J15: a new phone registers with the SMS code the stand-in issued, then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Test
    public void registerWithIssuedCodeThenLoginWithPassword() throws Exception {
        BackendServer s = backend();
        AppContext.getInstance().Exit(); // the stored user outlives a test (the app's singletons stay in the sandbox)
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, "注册");
        RegistStepOneActivity one = next(login);
        ((EditText) one.findViewById(R.id.user_name)).setText("13912345678");
        tap(one, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = ((JSONObject) s.store.get("smsCodes")).getString("13912345678");
        ((CheckBox) one.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) one.findViewById(R.id.et_check_code)).setText(code.equals("0000") ? "1111" : "0000");
        tap(one, "下一步");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) one.findViewById(R.id.et_check_code)).setText(code);
        tap(one, "下一步");
        waitFor(() -> opened(one));
        RegistStepTwoActivity two = next(one);
        ((EditText) two.findViewById(R.id.pass_word)).setText("secret88");
        two.findViewById(R.id.regist).performClick();
        waitFor(two::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(one.isFinishing());

        ((EditText) login.findViewById(R.id.user_name)).setText("13912345678");
        ((EditText) login.findViewById(R.id.pass_word)).setText("wrong88");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppContext.getInstance().getUserInfo());
        ((EditText) login.findViewById(R.id.pass_word)).setText("secret88");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        assertEquals("13912345678", AppContext.getInstance().getUserInfo().getPhone());

        HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_MY_ORDER));
        idle();
        assertTrue(texts(main).contains("13912345678"));
    }

    /** True once the screen asked Android to open another. */
    static boolean opened(android.app.Activity a) {
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null
                || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
