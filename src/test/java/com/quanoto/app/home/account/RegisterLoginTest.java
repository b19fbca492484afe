/*
 * Registers new phones through the app's two sign-up flows. The first goes from the login screen
 * to a code screen, where a wrong code is refused and the code from the backend's smsCodes store
 * is accepted. It then moves to a password screen, logs in with a wrong and then the right
 * password, and checks the phone on the home screen after an event-bus post. The second flow
 * enters the phone, types the code one digit per box over four chained boxes and gives the
 * password twice, which the backend stores.
 */
package com.quanoto.app.home.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.RegistFirstActivity;
import com.quanoto.app.home.homefurnishing.activity.RegistSecondActivity;
import com.quanoto.app.home.homefurnishing.activity.RegisterThirdActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.RegistStepOneActivity;
import com.quanoto.app.home.mine.activity.RegistStepTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** A new phone registers with the SMS code the stand-in issued, then logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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
        // next() is called only after opened(), that is, once step one has asked to start step
        // two.
        waitFor(() -> opened(one));
        RegistStepTwoActivity two = next(one);
        ((EditText) two.findViewById(R.id.pass_word)).setText("secret88");
        two.findViewById(R.id.regist).performClick();
        waitFor(two::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Step one closes along with step two, which leaves the original login screen for the
        // password login below.
        assertTrue(one.isFinishing());

        ((EditText) login.findViewById(R.id.user_name)).setText("13912345678");
        ((EditText) login.findViewById(R.id.pass_word)).setText("wrong88");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must leave no user in AppContext.
        assertNull(AppContext.getInstance().getUserInfo());
        ((EditText) login.findViewById(R.id.pass_word)).setText("secret88");
        login.findViewById(R.id.login).performClick();
        waitFor(login::isFinishing);
        assertEquals("13912345678", AppContext.getInstance().getUserInfo().getPhone());

        HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        // After SHOW_MY_ORDER is posted on the default EventBus, the home screen's texts must
        // include the registered phone.
        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_MY_ORDER));
        idle();
        assertTrue(texts(main).contains("13912345678"));
    }

    /** The other register path (home furnishing login): phone, SMS code in four boxes, password twice. */
    @Test
    public void registerThroughTheThreeStepScreens() throws Exception {
        BackendServer s = backend();
        AppContext.getInstance().Exit();
        // Fully qualified because this LoginActivity is a different class from the one imported
        // above.
        com.quanoto.app.home.homefurnishing.activity.LoginActivity login = start(com.quanoto.app.home.homefurnishing.activity.LoginActivity.class, new Intent());
        tap(login, "注册");
        RegistFirstActivity first = next(login);
        reachable(first, R.id.back, R.id.title, R.id.title_right_text, R.id.checkBox, R.id.getCode, R.id.telephone, R.id.userAgreement);
        ((EditText) first.findViewById(R.id.telephone)).setText("13912340001");
        ((CheckBox) first.findViewById(R.id.checkBox)).setChecked(true);
        tap(first, "获取验证码");
        // Asking for the code is itself what opens the second screen, so opened() is awaited
        // before the code is read from the store.
        waitFor(() -> opened(first));
        RegistSecondActivity second = next(first);
        reachable(second, R.id.back, R.id.title, R.id.tip, R.id.code1, R.id.code2, R.id.code3, R.id.code4);
        String code = ((JSONObject) s.store.get("smsCodes")).getString("13912340001");
        int[] boxes = {R.id.code1, R.id.code2, R.id.code3, R.id.code4};
        // Pairs the boxes 1–2, 2–3 and 3–4 for controlsInARow, each earlier box with the one after
        // it.
        for (int i = 1; i < 4; i++) {
            controlsInARow(second.findViewById(boxes[i - 1]), second.findViewById(boxes[i]));
        }
        // Each box gets one character of the issued code, from index i to i + 1, so the code must
        // be at least four characters long. No button is pressed: filling the boxes alone must
        // open the third screen.
        for (int i = 0; i < 4; i++) {
            ((EditText) second.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        waitFor(() -> opened(second));
        RegisterThirdActivity third = next(second);
        reachable(third, R.id.back, R.id.title, R.id.register_psw, R.id.register_confirm_psw, R.id.register_button);
        ((EditText) third.findViewById(R.id.register_psw)).setText("secret99");
        ((EditText) third.findViewById(R.id.register_confirm_psw)).setText("secret99");
        third.findViewById(R.id.register_button).performClick();
        waitFor(third::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The password stored under the new phone must equal the one typed in both fields.
        assertEquals("secret99", ((JSONObject) s.store.get("users")).getJSONObject("13912340001").getString("passWord"));
    }

    /** True once the screen asked Android to open another. */
    static boolean opened(android.app.Activity a) {
        // Both the activity's own queue of started intents and the application's are checked,
        // since a screen may start the next one through either. peek leaves the intent in its
        // queue.
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null
                || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
