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

    /** The intent the detail pages build (intentIM): adviser id lower-cased, adviser and house info. */
    static Intent detailIntent(String adviserId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", adviserId.toLowerCase());
        ImUserInfo adviser = new ImUserInfo();
        adviser.name = "王管家";
        adviser.tel = "13800006001";
        adviser.headerIcon = "gk.png";
        ImProductInfo house = new ImProductInfo();
        house.productName = "阳光花园";
        house.productDes = "朝阳区望京";
        house.productIcon = "http://127.0.0.1:1/v1/tfs/h1.png";
        house.productId = "h6001";
        house.productType = "23";
        bundle.putSerializable("chat_user_info", adviser);
        bundle.putSerializable("chat_product_info", house);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static void login() {
        UserInfo me = new UserInfo();
        me.userId = "u6001";
        me.passWord = "pw";
        me.name = "张三";
        me.phone = "13900006001";
        AppContext.getInstance().setUserInfo(me);
    }

    @Test
    public void chatFromDetailPage() throws Exception {
        backend();
        login();
        ChatActivity chat = start(ChatActivity.class, detailIntent("GK6001"));
        System.out.println(texts(chat));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("这套房还在吗");
        tap(chat, "发送");
        System.out.println(texts(chat));
        EMMessage in = EMMessage.createTxtReceiveMessage("在的，欢迎看房", "gk6001");
        in.setAttribute("userInfo", "{\"name\":\"王管家二\",\"tel\":\"13800006001\"}");
        EMChatManager.getInstance().receiveMessage(in);
        idle();
        System.out.println(texts(chat));
        EMConversation c = EMChatManager.getInstance().getConversation("gk6001");
        System.out.println(c.getExtField());
        for (EMMessage m : c.getAllMessages()) System.out.println(m.getBody() + " " + m.getStringAttribute("productInfo", "-") + " " + m.getStringAttribute("userInfo", "-"));
    }
}
