/*
 * Checks under Robolectric that the main screen switches tabs when EventBusCenter events are
 * posted on the default EventBus, and that tab names come from TabIconService. assertShown checks
 * both the checked radio button and the page. Exactly one child of the content container may be
 * visible, and it must hold a view that only that tab's page has.
 */
package com.quanoto.app.home.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.utils.TabIconService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen hosts the tabs and switches them on the EventBusCenter codes. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void eventCodesSwitchTabs() throws Exception {
        backend();
        // The screen first opens on the index tab.
        HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        assertShown(main, R.id.real_title, R.id.home_tab_index);

        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_YUYUE_ORDER));
        // idle() lets the subscriber's work run before the tab is checked.
        idle();
        assertShown(main, R.id.lv_appointment_order, R.id.home_tab_appointment);

        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_MY_ORDER));
        idle();
        // The order event lands on the mine tab; a login prompt is shown, as no one is logged in
        // here.
        assertShown(main, R.id.tv_tologin, R.id.home_tab_mine);

        EventBus.getDefault().post(new EventBusCenter(Constants.Tag.SHOW_INDEX));
        idle();
        assertShown(main, R.id.real_title, R.id.home_tab_index);
        // The activity is finished so it is not left running once the test ends.
        main.finish();
    }

    /** The tab is checked and the one page shown is the tab's fragment (found by a view of its own). */
    private static void assertShown(HomeMainActivity main, int pageView, int tab) {
        assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
        ViewGroup content = (ViewGroup) main.findViewById(R.id.home_main_content);
        // If no child is visible, shown stays null, and the final line fails with a
        // NullPointerException.
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A second visible child fails the test, because only one page may show at a time.
                assertNull("two pages shown", shown);
                shown = content.getChildAt(i);
            }
        }
        assertNotNull(shown.findViewById(pageView));
    }

    @Test
    public void tabNamesComeFromTheTabIconService() throws Exception {
        backend();
        final HomeMainActivity main = start(HomeMainActivity.class, new Intent());
        // Robolectric records started services without running them, so the service intent the
        // main screen sent is fetched here.
        Intent service = shadowOf(main).getNextStartedService();
        // The service is built from that intent and started by hand, with flags 0 and start id 1.
        Robolectric.buildService(TabIconService.class, service).create().startCommand(0, 1);
        waitFor(() -> "约看".equals(((RadioButton) main.findViewById(R.id.home_tab_appointment)).getText().toString()));
        // Once the appointment tab has been renamed, the category tab must carry its new name as
        // well.
        assertEquals("商城", ((RadioButton) main.findViewById(R.id.home_tab_category)).getText().toString());
    }
}
