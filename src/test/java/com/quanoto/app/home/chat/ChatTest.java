package com.quanoto.app.home.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.IM.ChatActivity;
import com.quanoto.app.home.chat.bean.ImProductInfo;
import com.quanoto.app.home.chat.bean.ImUserInfo;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J13: a house's detail page opens the chat with its adviser and the house card. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The intent the detail pages build in intentIM: adviser id lower-cased, adviser and house. */
    static Intent detailIntent(String adviserId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", adviserId.toLowerCase());
        ImUserInfo adviser = new ImUserInfo();
        adviser.name = "王管家";
        adviser.tel = "13800006001";
        ImProductInfo house = new ImProductInfo();
        house.productName = "阳光花园";
        house.productDes = "朝阳区望京";
        house.productId = "h6001";
        house.productType = "23";
        bundle.putSerializable("chat_user_info", adviser);
        bundle.putSerializable("chat_product_info", house);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The user logged in to the app and, as the app's login does, to the chat service. */
    static void login() {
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
        backend();
        login();
        ChatActivity chat = start(ChatActivity.class, detailIntent("GK6001"));
        assertTrue(texts(chat).containsAll(List.of("金管家：王管家", "13800006001", "阳光花园", "朝阳区望京")));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("这套房还在吗");
        tap(chat, "发送");
        assertTrue(texts(chat).contains("这套房还在吗"));
        EMConversation c = EMChatManager.getInstance().getConversation("gk6001");
        List<EMMessage> sent = c.getAllMessages();
        assertEquals(2, sent.size());
        // the house rides on the first message only; every message carries the sender
        assertTrue(sent.get(0).getStringAttribute("productInfo", "").contains("\"productId\":\"h6001\""));
        assertEquals("", sent.get(1).getStringAttribute("productInfo", ""));
        assertTrue(sent.get(1).getStringAttribute("userInfo", "").contains("张三"));
        assertTrue(c.getExtField().contains("王管家"));

        // an incoming message shows in the open chat; EmListener keeps the sender's info on the conversation
        EMMessage in = EMMessage.createTxtReceiveMessage("在的，欢迎看房", "gk6001");
        in.setAttribute("userInfo", "{\"name\":\"王经理\",\"tel\":\"13800006001\"}");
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
        assertTrue(start(ChatActivity.class, bare).isFinishing());

        // once a message brought the adviser's info, the conversation opens with it and sends no card
        EMMessage in = EMMessage.createTxtReceiveMessage("您好", "gk6002");
        in.setAttribute("userInfo", "{\"name\":\"赵管家\",\"tel\":\"13800006002\"}");
        EMChatManager.getInstance().receiveMessage(in);
        ChatActivity chat = start(ChatActivity.class, bare);
        assertFalse(chat.isFinishing());
        assertTrue(texts(chat).containsAll(List.of("金管家：赵管家", "13800006002", "您好")));
        assertEquals(1, EMChatManager.getInstance().getConversation("gk6002").getAllMsgCount());
    }
}
