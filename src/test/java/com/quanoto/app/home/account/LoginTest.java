/*
 * Covers four login paths against the backend. The first is SMS fast login with a wrong code and
 * then the issued one. The second is the hidden environment switch, reached by tapping the title
 * seven times and giving a password. The last two are logout from settings, and the mine tab's
 * header before login, after login and after logout. The fast-login test also hands the intent the
 * fast screen sends back to the still-open login screen, through that screen's controller.
 */
package com.quanoto.app.home.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivitySettings;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.mine.activity.PhoneFastLoginActivity;
import com.quanoto.app.home.utils.dbtool.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Fast login by SMS code, the environment switch, logout, the mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void fastLoginWithIssuedCode() throws Exception {
        BackendServer s = backend();
        AppContext.getInstance().Exit(); // the stored user outlives a test (the app's singletons stay in the sandbox)
        // The controller is kept so that the intent sent by the fast screen can later be delivered
        // to this same instance with newIntent.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = screen.get();
        tap(login, "手机快速登录");
        PhoneFastLoginActivity fast = next(login);
        ((EditText) fast.findViewById(R.id.user_name)).setText(Accounts.PHONE);
        tap(fast, "获取验证码");
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = ((JSONObject) s.store.get("smsCodes")).getString(Accounts.PHONE);
        ((EditText) fast.findViewById(R.id.et_check_code)).setText(code.equals("0000") ? "1111" : "0000");
        tap(fast, "下一步");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) fast.findViewById(R.id.et_check_code)).setText(code);
        tap(fast, "下一步");
        waitFor(fast::isFinishing);
        // The name comes from the account the backend holds for Accounts.PHONE.
        assertEquals("王小明", AppContext.getInstance().getUserInfo().getName());
        // the fast screen reopens the login screen: Android hands it to the open one (singleTask), which closes
        Intent back = shadowOf(fast).getNextStartedActivity();
        // The launch mode is asserted first, because only under singleTask does delivering the
        // intent to the existing screen with newIntent match what Android would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        screen.newIntent(back);
        assertTrue(login.isFinishing());
        // The session's token id must map to user 10001 in the backend's tokens table, which ties
        // the new session to the account.
        assertEquals("10001", ((JSONObject) s.store.get("tokens")).getString(AppContext.getInstance().getUserInfo().getTokenid()));
    }

    @Test
    public void sevenTitleTapsAndThePasswordSwitchTheEnvironment() throws Exception {
        backend();
        InterfaceMethod.GetBaseUrl(); // the app's URLs are fixed when the class first loads: on the stand-in, for the tests run after this one
        // ChangeAdress is preset to 1, so reading 3 at the end proves the popup choice wrote it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginActivity", 0).edit().putString("ChangeAdress", "1").commit();
        LoginActivity login = start(LoginActivity.class, new Intent());
        // The dialog is looked up only after the seventh tap on the title text.
        for (int i = 0; i < 7; i++) {
            tap(login, "登录");
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("address-switch.example");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must list exactly these four entries in this order. Choosing the second is
        // then expected to store 3 and finish the login screen.
        assertEquals(java.util.Arrays.asList("正式地址", "开发地址", "测试地址", "取消"), texts(popup.getContentView()));
        find(popup.getContentView(), "开发地址").performClick();
        assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("LoginActivity", 0).getString("ChangeAdress", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logoutInSettingsClearsTheUser() throws Exception {
        BackendServer s = backend();
        Accounts.login(s, Accounts.PHONE);
        ActivitySettings settings = start(ActivitySettings.class, new Intent());
        tap(settings, "退出登录");
        // Logout is confirmed through the dialog's sure button. Afterwards both the user in
        // AppContext and the one UserService returns must be null.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(settings.isFinishing());
        assertNull(AppContext.getInstance().getUserInfo());
        assertNull(UserService.getInstance(settings).getLoginUser());
    }

    @Test
    public void mineTabShowsTheNameWhileLoggedInAndToLoginAfterLogout() throws Exception {
        backend();
        AppContext.getInstance().Exit();
        HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        main.findViewById(R.id.home_tab_mine).performClick();
        idle();
        // In the logged-out state the logined block is hidden and the 去登录 entry is offered
        // instead.
        assertEquals(View.GONE, main.findViewById(R.id.logined).getVisibility());
        tap(main, "去登录");
        LoginActivity login = next(main);
        ((EditText) login.findViewById(R.id.user_name)).setText(Accounts.PHONE);
        ((EditText) login.findViewById(R.id.pass_word)).setText(Accounts.PASSWORD);
        login.findViewById(R.id.login).performClick();
        // Once the login screen finishes, the mine tab must already show the name and no longer
        // offer 去登录, without the tab being tapped again.
        waitFor(login::isFinishing);
        assertTrue(texts(main).contains("王小明"));
        assertFalse(texts(main).contains("去登录"));

        main.findViewById(R.id.iv_mine_setting).performClick();
        ActivitySettings settings = next(main);
        tap(settings, "退出登录");
        // This dialog's confirm button is found by its 确定 text within the window's decor view, not
        // by id.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(texts(main).contains("去登录"));
        assertFalse(texts(main).contains("王小明"));
    }
}
