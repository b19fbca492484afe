/*
 * Exercises personal settings as a logged-in user. The nickname editor must reject an empty name
 * and save a new one to the backend's users record; its result is handed back to the profile
 * screen by hand, and unchecking the sex box stores sex 1. The password screen is checked in order
 * for a mismatched confirmation, a wrong old password and then success with the stored one.
 * Feedback needs content before it is sent and stored with the user id, and the invite screen
 * shows two scores from the backend.
 */
package com.quanoto.app.home.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivityAccountSecurity;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivitySettings;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivityUpdatePassword;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.ActivityUpdateSelfInfo;
import com.quanoto.app.home.homefurnishing.activity.personalsettings.FeedBackActivity;
import com.quanoto.app.home.mine.activity.EditMyNicknameActivity;
import com.quanoto.app.home.mine.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile edits, password change, feedback and the invite screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileSettingsTest {

    @Test
    public void nicknameAndSexAreStoredAndShown() throws Exception {
        BackendServer s = backend();
        // This phone is the one logged in, and user() reads the record stored under the same key.
        Accounts.login(s, "13600000002");
        ActivityUpdateSelfInfo profile = start(ActivityUpdateSelfInfo.class, new Intent());
        assertTrue(texts(profile).contains("赵敏"));
        profile.findViewById(R.id.re_nickname).performClick();
        EditMyNicknameActivity nick = next(profile);
        reachable(nick, R.id.left_icon, R.id.title_text, R.id.right_text, R.id.et_nickname);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("");
        tap(nick, "保存");
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("敏敏");
        tap(nick, "保存");
        waitFor(nick::isFinishing);
        assertEquals("敏敏", user(s, "13600000002").getString("name"));
        // Robolectric does not pass a finished activity's result to its caller, so the result is
        // delivered by hand with the intent that started the nickname screen. After that the
        // profile must show the new name.
        shadowOf(profile).receiveResult(nick.getIntent(), Activity.RESULT_OK, null);
        assertEquals("敏敏", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());

        ShadowToast.reset(); // the nickname screen has shown 修改成功 already
        ((CheckBox) profile.findViewById(R.id.sex)).setChecked(false);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unchecked box must be stored as sex 1 in the user's record.
        assertEquals(1, user(s, "13600000002").getIntValue("sex"));
    }

    @Test
    public void passwordChangesFromAccountSecurity() throws Exception {
        BackendServer s = backend();
        Accounts.login(s, "13600000002");
        ActivitySettings settings = start(ActivitySettings.class, new Intent());
        settings.findViewById(R.id.ll_account_security).performClick();
        ActivityAccountSecurity security = next(settings);
        assertTrue(texts(security).contains("13600000002"));
        security.findViewById(R.id.re_pwd).performClick();
        ActivityUpdatePassword update = next(security);
        ((EditText) update.findViewById(R.id.et_old_pwd)).setText("wrong1");
        ((EditText) update.findViewById(R.id.et_newpwd)).setText("better99");
        ((EditText) update.findViewById(R.id.et_re_newpwd)).setText("better98");
        // The mismatch toast is asserted at once, without waiting, whereas the wrong-old-password
        // toast below has to be waited for.
        tap(update, "保存");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) update.findViewById(R.id.et_re_newpwd)).setText("better99");
        tap(update, "保存");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.et_old_pwd)).setText(user(s, "13600000002").getString("passWord"));
        tap(update, "保存");
        waitFor(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("better99", user(s, "13600000002").getString("passWord"));
    }

    @Test
    public void feedbackIsSentAndTheInviteScreenShowsItsBeans() throws Exception {
        BackendServer s = backend();
        Accounts.login(s, Accounts.PHONE);
        ActivitySettings settings = start(ActivitySettings.class, new Intent());
        tap(settings, "意见反馈");
        FeedBackActivity feedback = next(settings);
        waitFor(() -> texts(feedback).contains("您的意见是我们前进的动力"));
        reachable(feedback, R.id.img_back, R.id.tv_title, R.id.tv_right, R.id.et_content, R.id.et_phone, R.id.tv_feedBackMsg);
        // onRightCick is called directly to submit with empty content, and the toast must ask for
        // text.
        feedback.onRightCick();
        assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多些房源");
        tap(feedback, "发送");
        waitFor(feedback::isFinishing);
        // The first feedback entry in the store must hold the suggestion and the logged-in user's
        // id, 10001.
        JSONObject sent = ((JSONArray) s.store.get("feedbacks")).getJSONObject(0);
        assertEquals("希望多些房源", sent.getString("suggest"));
        assertEquals("10001", sent.getString("userId"));

        InviteActivity invite = start(InviteActivity.class, new Intent());
        // The left score is waited for, and the right one is then read directly.
        waitFor(() -> "50".equals(((TextView) invite.findViewById(R.id.left_score)).getText().toString()));
        assertEquals("20", ((TextView) invite.findViewById(R.id.right_score)).getText().toString());
    }

    /**
     * Returns the users entry keyed by phone, or null when that phone is absent.
     */
    static JSONObject user(BackendServer s, String phone) {
        return ((JSONObject) s.store.get("users")).getJSONObject(phone);
    }
}
