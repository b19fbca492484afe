/*
 * Walks the two-step password reset from the login screen. An unknown phone is refused, while a
 * known one gets a code that the test reads back from the backend's smsCodes store. The second
 * screen then sets a new password, and both reset screens close. The login screen started first
 * then signs in with the new password, and the logged-in user id is checked.
 */
package com.quanoto.app.home.account;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.mine.activity.FindPasswordStepOneActivity;
import com.quanoto.app.home.mine.activity.FindPasswordStepTwoActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The password is reset with the SMS code the stand-in issued, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FindPasswordTest {

    @Test
    public void resetWithIssuedCodeThenLoginWithNewPassword() throws Exception {
        BackendServer s = backend();
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, "忘记密码");
        FindPasswordStepOneActivity one = next(login);
        ((EditText) one.findViewById(R.id.user_name)).setText("13700000000");
        tap(one, "获取验证码");
        // The unknown number is tried first; its toast shows the request is refused before any
        // code exists for that phone.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) one.findViewById(R.id.user_name)).setText("13600000001");
        tap(one, "获取验证码");
        waitFor(() -> "获取验证成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the backend store rather than assumed, so the test follows
        // whatever the backend issued for this phone.
        String code = ((JSONObject) s.store.get("smsCodes")).getString("13600000001");
        ((EditText) one.findViewById(R.id.et_check_code)).setText(code);
        tap(one, "下一步");
        // opened() is awaited before next(), so step one has already asked to start step two when
        // it is fetched.
        waitFor(() -> RegisterLoginTest.opened(one));
        FindPasswordStepTwoActivity two = next(one);
        reachable(two, R.id.pass_word, R.id.regist);
        assertEquals("请输入新密码", ((EditText) two.findViewById(R.id.pass_word)).getHint().toString());
        ((EditText) two.findViewById(R.id.pass_word)).setText("newpass66");
        tap(two, "确定");
        waitFor(two::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Both reset screens must be finishing, which leaves the login screen that was started
        // first for the next step.
        assertTrue(one.isFinishing());

        ((EditText) login.findViewById(R.id.user_name)).setText("13600000001");
        ((EditText) login.findViewById(R.id.pass_word)).setText("newpass66");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        // The new password must log in as the account behind this phone, whose id is 10002.
        assertEquals("10002", AppContext.getInstance().getUserInfo().getUserId());
    }
}
