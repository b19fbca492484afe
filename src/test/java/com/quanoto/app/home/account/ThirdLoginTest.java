/*
 * Logs in from the mine tab with the third-party buttons. WeChat is used twice with a logout in
 * between and must return the same user id, and QQ must then return a different one. loginWith
 * opens the login screen from 去登录, presses the given button, checks that the tab shows the name of
 * the user AppContext now holds, and returns that user's id. logout goes through settings and the
 * confirmation dialog and checks that 去登录 is offered again.
 */
package com.quanoto.app.home.account;

import android.content.Intent;
import android.view.View;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivitySettings;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** Third-party login from the mine tab: WeChat logs in the member bound to this device's WeChat account, each time the same; QQ another. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    @Test
    public void wechatLogsInTheSameMemberEachTimeAndQqAnother() throws Exception {
        backend();
        // Starting logged out makes sure 去登录 is present for the first loginWith.
        AppContext.getInstance().Exit();
        HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        main.findViewById(R.id.home_tab_mine).performClick();
        idle();
        String wechat = loginWith(main, R.id.third_wechat);
        logout(main);
        assertEquals(wechat, loginWith(main, R.id.third_wechat));
        logout(main);
        assertNotEquals(wechat, loginWith(main, R.id.third_qq));
    }

    /** Taps 去登录 and the platform's button: the mine tab shows the member logged in, whose id is returned. */
    private static String loginWith(HomeMainActivity main, int button) throws Exception {
        tap(main, "去登录");
        LoginActivity login = next(main);
        // The button must be visible, because performClick fires the listener even on a hidden
        // view.
        assertEquals(View.VISIBLE, login.findViewById(button).getVisibility());
        login.findViewById(button).performClick();
        waitFor(login::isFinishing);
        UserInfo user = AppContext.getInstance().getUserInfo();
        assertTrue(texts(main).contains(user.getName()));
        assertFalse(texts(main).contains("去登录"));
        // The id, not the name, is what the test compares across the three logins.
        return user.getUserId();
    }

    private static void logout(HomeMainActivity main) throws Exception {
        main.findViewById(R.id.iv_mine_setting).performClick();
        ActivitySettings settings = next(main);
        tap(settings, "退出登录");
        // The confirm button is found by its text in the dialog's decor view. The tab must offer
        // 去登录 again before the next loginWith taps it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(texts(main).contains("去登录"));
    }
}
