/*
 * Drives the message centre after ChatTest.login(). The conversations list is built from what the
 * chat SDK holds, so a message is received first; its row is then found by object identity and
 * clicked to open the chat. In the system tab, each entry opens a list screen. open() waits until
 * that list counts the expected rows plus two before its texts are read. The last test adds a push
 * message straight to the backend's pushMessages list and checks that tapping a notice with no
 * order starts nothing.
 */
package com.quanoto.app.home.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.chat.activity.LogisticsListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.order.activity.ExpressDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The message screen lists the conversations and the system messages, each opening its list. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void conversationsOpenTheirChat() throws Exception {
        backend();
        ChatTest.login();
        EMMessage in = EMMessage.createTxtReceiveMessage("新房源到了", "gk6009");
        in.setAttribute("userInfo", "{\"name\":\"李管家\",\"tel\":\"13800006009\"}");
        // The conversation only exists once a message is received, so this happens before the
        // message screen builds its list.
        EMChatManager.getInstance().receiveMessage(in);

        HomefurnishingMessageActivity msg = start(HomefurnishingMessageActivity.class, new Intent());
        assertTrue(texts(msg).containsAll(List.of("李管家", "新房源到了")));
        ListView list = (ListView) msg.findViewById(R.id.conversation_list);
        EMConversation c = EMChatManager.getInstance().getConversation("gk6009");
        // Items are compared with == against the SDK's conversation object. getChildAt(i) stands
        // for position i only while the list is not scrolled, which holds on a freshly started
        // screen.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == c) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        Activity chat = next(msg);
        assertTrue(texts(chat).containsAll(List.of("金管家：李管家", "新房源到了")));
    }

    @Test
    public void systemMessagesOpenTheirLists() throws Exception {
        backend();
        ChatTest.login();
        HomefurnishingMessageActivity msg = start(HomefurnishingMessageActivity.class, new Intent());
        tap(msg, "系统消息");
        // Tapping the tab label moves the ViewPager to page 1, the system-message page.
        assertEquals(1, ((ViewPager) msg.findViewById(R.id.viewPager)).getCurrentItem());

        // the user's own messages of each type, newest first
        assertEquals(List.of("通知消息", "2016-07-03", "账户安全提醒", "您的密码已修改", "2016-07-01", "系统维护通知", "本周六凌晨系统维护两小时"),
                texts(open(msg, "通知消息", R.id.list_view, 2)));
        assertEquals(List.of("优惠促销", "2016-07-02", "家电节满减", "满3000减300"), texts(open(msg, "优惠促销", R.id.listview, 1)));
        Activity logistics = open(msg, "交易物流消息", R.id.listview, 1);
        assertTrue(texts(logistics).containsAll(List.of("您的订单已发货", "运单编号：DD9002")));

        // a logistics message opens the express details of its order
        ListView rows = ((PullToRefreshListView) logistics.findViewById(R.id.listview)).getRefreshableView();
        // Position 1 is the first message row, because position 0 of a PullToRefreshListView's
        // refreshable view is its header.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // The express details load after the screen starts, so the waybill number is polled for
        // rather than asserted at once.
        final ExpressDetailsActivity express = next(logistics);
        waitFor(() -> texts(express).contains("SF1234567890"));
    }

    @Test
    public void aLogisticsNoticeWithoutAnOrderShowsAndTaps() throws Exception {
        // a new user's logistics notice that carries no order (empty actionParam)
        UserInfo me = Accounts.register(backend());
        // A type "1" notice for the newly registered user, with an empty actionParam, so it points
        // to no order.
        backend().list("pushMessages").add(JSONObject.parseObject("{\"userId\":\"" + me.userId + "\",\"type\":\"1\",\"title\":\"物流服务升级\","
                + "\"content\":\"偏远地区也可送货上门\",\"createTime\":\"1467763200000\",\"imgUrl\":\"\",\"actionParam\":\"\",\"actionType\":\"1\"}"));
        LogisticsListActivity logistics = start(LogisticsListActivity.class, new Intent());
        final ListView rows = ((PullToRefreshListView) logistics.findViewById(R.id.listview)).getRefreshableView();
        // A count of 3 is the one notice plus the two extra list entries that open() also allows
        // for. passTime(20) then lets pending layout run before the texts are read.
        waitFor(() -> rows.getCount() == 3);
        passTime(20);
        assertTrue(texts(logistics).containsAll(List.of("物流服务升级", "偏远地区也可送货上门")));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // A null next activity means a notice with an empty actionParam is shown, and tapping it
        // starts nothing.
        assertNull(shadowOf(logistics).getNextStartedActivity());
    }

    /** Taps the entry and returns its list screen once the list holds the rows. */
    private static Activity open(Activity msg, String entry, int listId, int rows) throws Exception {
        // Each entry starts its own list screen, and next(msg) picks up that screen.
        tap(msg, entry);
        final Activity list = next(msg);
        final ListView lv = ((PullToRefreshListView) list.findViewById(listId)).getRefreshableView();
        // rows + 2 allows for the two entries the pull-to-refresh list adds around the data, so
        // rows = 2 waits for a count of 4. Waiting on the count rather than on text avoids reading
        // before the load ends. The short passTime lets the rows lay out.
        waitFor(() -> lv.getCount() == rows + 2);
        passTime(20);
        return list;
    }
}
