package com.quanoto.app.home.chat;

import android.app.Activity;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J14: the message screen lists the conversations and the system messages, each opening its list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void explore() throws Exception {
        backend();
        ChatTest.login();
        LoginUtils.loginIm("u6001", "pw");
        idle();
        EMMessage in = EMMessage.createTxtReceiveMessage("新房源到了", "gk6009");
        in.setAttribute("userInfo", "{\"name\":\"李管家\",\"tel\":\"13800006009\"}");
        EMChatManager.getInstance().receiveMessage(in);
        HomefurnishingMessageActivity msg = start(HomefurnishingMessageActivity.class, new Intent());
        System.out.println(texts(msg));
        tap(msg, "系统消息");
        System.out.println(texts(msg));
        for (String t : new String[]{"通知消息", "优惠促销", "交易物流消息"}) {
            tap(msg, t);
            final Activity list = next(msg);
            passTime(100); for (int i=0;i<30;i++){ idle(); Thread.sleep(50);} passTime(50); android.widget.ListView l2=((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(t.equals("通知消息")?com.quanoto.app.home.R.id.list_view:com.quanoto.app.home.R.id.listview)).getRefreshableView(); System.out.println(list.findViewById(com.quanoto.app.home.R.id.title_view).getHeight()+"/"+list.findViewById(com.quanoto.app.home.R.id.lin_content).getHeight()+"/"+list.getWindow().getDecorView().getHeight()+"/"+((android.view.View)l2.getParent()).getHeight()+" "+((android.view.ViewGroup)list.findViewById(com.quanoto.app.home.R.id.lin_content)).getChildCount()); System.out.println(l2.getAdapter().getCount()+" "+l2.getChildCount()+" "+l2.getHeight()+" "+l2.isShown());
            System.out.println(texts(list));
        }
        tap(msg, "聊天消息");
        android.widget.ListView lv = (android.widget.ListView) msg.findViewById(com.quanoto.app.home.R.id.conversation_list);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity chat = next(msg);
        System.out.println(texts(chat));
    }
}
