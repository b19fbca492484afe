/*
 * Tests the chat screen from both ends. The first test signs in to the app and the chat service,
 * opens a second-hand house and taps its visit button. It then follows the started ChatActivity
 * and sends a text. Next it reads the conversation the chat SDK stored: how many messages there
 * are, which one carries the house card, the sender on each, and the adviser in the ext field. The
 * second test starts ChatActivity with only a userId: it finishes at once until a received message
 * has supplied the adviser's userInfo. login() is shared with MessagesTest.
 */
package com.quanoto.app.home.chat;

import android.content.Intent;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.IM.ChatActivity;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandHouseDetailActivity;
import com.quanoto.app.home.house.SecondHandOldDetailTest;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A house's detail page opens the chat with its adviser and the house card. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The user logged in to the app and, as the app's login does, to the chat service. */
    static void login() {
        // The fixed user u6001 goes on AppContext first, and then the same id and password log in
        // to the chat service. idle() runs work posted during login, so a caller's next step sees
        // a finished login.
        UserInfo me = new UserInfo();
        me.userId = "u6001";
        me.passWord = "pw";
        me.name = "张三";
        me.phone = "13900006001";
        AppContext.getInstance().setUserInfo(me);
        LoginUtils.loginIm(me.userId, me.passWord);
        idle();
    }

    @Test
    public void chatWithTheAdviser() throws Exception {
        // a logged-in user taps the second-hand detail page's button: the visit is booked, then the chat opens
        UserInfo me = Accounts.login(backend(), Accounts.PHONE);
        // Accounts.login signs in to the app; the chat login is a separate call with the same id
        // and password.
        LoginUtils.loginIm(me.getUserId(), me.getPassWord());
        HomefurnishingSecondHandHouseDetailActivity house = SecondHandOldDetailTest.open("国贸公寓");
        house.findViewById(R.id.img_btn_btm_to_see_house).performClick();
        // The chat starts after the visit booking answers, so the test polls for a started
        // activity instead of reading it right after the click.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatActivity chat = next(house);
        // The chat screen shows the adviser label, the adviser's phone, and the house's title and
        // area taken from the detail page.
        assertTrue(texts(chat).containsAll(List.of("金管家：李顾问", "13800000002", "国贸公寓", "朝阳区 国贸")));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("这套房还在吗");
        tap(chat, "发送");
        assertTrue(texts(chat).contains("这套房还在吗"));
        EMConversation c = EMChatManager.getInstance().getConversation("gk0002");
        List<EMMessage> sent = c.getAllMessages();
        // A single send leaves two messages in the adviser's conversation. The checks below tell
        // them apart by their productInfo and userInfo attributes.
        assertEquals(2, sent.size());
        // the house rides on the first message only; every message carries the sender
        assertTrue(sent.get(0).getStringAttribute("productInfo", "").contains("\"productId\":\"7200002\""));
        assertEquals("", sent.get(1).getStringAttribute("productInfo", ""));
        // The sender's userInfo carries the name of the account signed in through Accounts, not
        // the user set by login().
        assertTrue(sent.get(1).getStringAttribute("userInfo", "").contains("王小明"));
        assertTrue(c.getExtField().contains("李顾问"));

        // an incoming message shows in the open chat; EmListener keeps the sender's info on the conversation
        EMMessage in = EMMessage.createTxtReceiveMessage("在的，欢迎看房", "gk0002");
        in.setAttribute("userInfo", "{\"name\":\"王经理\",\"tel\":\"13800000002\"}");
        // receiveMessage hands the message to the chat SDK as if it had arrived. idle() lets the
        // listeners update the open screen and the conversation's ext field before the checks.
        EMChatManager.getInstance().receiveMessage(in);
        idle();
        assertTrue(texts(chat).contains("在的，欢迎看房"));
        assertTrue(c.getExtField().contains("王经理"));
    }

    @Test
    public void openingWithoutAdviserInfo() throws Exception {
        backend();
        login();
        // a conversation with no stored adviser: the screen closes
        Intent bare = new Intent().putExtra("userId", "gk6002");
        // No adviser info is stored for gk6002 yet, so the screen is already finishing when start
        // returns it.
        assertTrue(start(ChatActivity.class, bare).isFinishing());

        // once a message brought the adviser's info, the conversation opens with it and sends no card
        EMMessage in = EMMessage.createTxtReceiveMessage("您好", "gk6002");
        in.setAttribute("userInfo", "{\"name\":\"赵管家\",\"tel\":\"13800006002\"}");
        EMChatManager.getInstance().receiveMessage(in);
        ChatActivity chat = start(ChatActivity.class, bare);
        assertFalse(chat.isFinishing());
        assertTrue(texts(chat).containsAll(List.of("金管家：赵管家", "13800006002", "您好")));
        // The count of 1 is the received greeting alone, which shows that opening this way added
        // no house card message.
        assertEquals(1, EMChatManager.getInstance().getConversation("gk6002").getAllMsgCount());
    }
}
