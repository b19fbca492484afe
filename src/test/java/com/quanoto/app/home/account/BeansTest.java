/*
 * Opens the bean-detail screen for a logged-in user and checks the four figures it shows: total
 * 120.00, available 90.00, frozen 15.00 and used 30.00. It also checks the records of the first
 * tab and those of the used tab, all served by the backend.
 */
package com.quanoto.app.home.account;

import android.content.Intent;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.mine.activity.MineJyBeanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The bean balance computed from the user's records, and the records of each tab. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class BeansTest {

    @Test
    public void balanceAndRecordsShow() throws Exception {
        BackendServer s = backend();
        Accounts.login(s, Accounts.PHONE);
        MineJyBeanDetailActivity beans = start(MineJyBeanDetailActivity.class, new Intent());
        // Waiting for the total is what gates the rest; once it reads 120.00 the other three
        // figures are asserted at once, without waiting.
        waitFor(() -> "120.00".equals(text(beans, R.id.totel_bean)));
        assertEquals("90.00", text(beans, R.id.free_bean));
        assertEquals("15.00", text(beans, R.id.forzen_bean));
        assertEquals("30.00", text(beans, R.id.used_bean));
        // Matching the joined texts checks that each label and its value appear side by side in
        // this order, not merely somewhere on the screen.
        assertTrue(texts(beans).toString().contains("总额, 120.00, 可用, 90.00, 冻结, 15.00, 已使用, 30.00"));
        waitFor(() -> texts(beans).contains("李雷帮你获得了家园豆"));
        assertTrue(texts(beans).contains("注册送豆"));
        beans.findViewById(R.id.tab3).performClick(); // the 已使用 tab (the label beside 30.00 reads the same)
        waitFor(() -> texts(beans).contains("在DD20160506001订单中消费了家园豆"));
        reachable(beans, R.id.title_view, R.id.tab1, R.id.tab3, R.id.pager, R.id.help);
    }

    /**
     * Reads the shown text of the view with this id, which must be a TextView or the cast fails.
     */
    static String text(MineJyBeanDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
