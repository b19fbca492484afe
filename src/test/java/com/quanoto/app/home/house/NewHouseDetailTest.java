/*
 * Robolectric tests of the new-house detail page. The main test opens it from the new-house list,
 * checks the ad dialog, the fields and the history record written on opening. It then follows the
 * floor-plan, picture, dynamics and phone entries; the dynamics row is rebound through its adapter
 * to prove praise state is kept in the data. The second test shows that opening an unknown house
 * adds nothing to history.
 */
package com.quanoto.app.home.house;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingHouseListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingNewHoseDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.utils.dbtool.service.BroseHistoryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The new-house detail page opened from the new-house list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewHouseDetailTest {

    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void detailFromListWithFloorPlanPicturesDynamicsAndHistory() throws Exception {
        HomefurnishingHouseListActivity list = start(HomefurnishingHouseListActivity.class, new Intent());
        waitFor(() -> texts(list).contains("望京新城"));
        // the city's new-house ad pops up; no failure toast
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_top) != null);
        assertEquals(0, ShadowToast.shownToastCount());
        android.view.View ad = ShadowDialog.getLatestDialog().findViewById(R.id.img_top);
        idle();
        // The ad must be laid out at full window width with a non-zero height, not merely
        // attached.
        assertTrue(ad.isShown() && ad.getHeight() > 0 && ad.getWidth() > 0 && ad.getWidth() == ad.getRootView().getWidth());
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_new_house)).getRefreshableView();
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        HomefurnishingNewHoseDetailActivity a = next(list);
        // same price (within 1000) and nearby (nearest first) are computed by the stand-in
        waitFor(() -> texts(a).contains("28000元/平方米"));
        List<String> shown = texts(a);
        assertTrue(shown.containsAll(Arrays.asList("42000", "[朝阳区]", "望京西路1号", "近地铁", "品牌开发商",
                "开盘时间: 2016-08-18", "认筹享95折", "A户型", "89 ㎡", "万科地产", "望京新城8月开盘", "42600元/平方米", "中关村壹号")));
        reachable(a, R.id.adViewPages, R.id.dynamic_layout, R.id.lead_house_listView, R.id.comm_price_listView,
                R.id.developers_text, R.id.tenement_price_text, R.id.img_btn_btm_to_see_house, R.id.img_btn_btm_phone);
        // the floor plans stand one under another, each showing its tags
        assertTrue(find(a.findViewById(R.id.lead_house_listView), "品牌开发商").getWidth() > 0);
        // Opening the detail records exactly one history entry with id, title, price, tags joined
        // by "|" and first image path.
        List<BroseHistory> history = BroseHistoryService.getInstance(a).getAll(0);
        assertEquals(1, history.size());
        assertEquals(Arrays.asList("7100001", "望京新城", "42000", "近地铁|品牌开发商", "house/7100001/1.jpg"), Arrays.asList(history.get(0).getHouseId(),
                history.get(0).getTitle(), history.get(0).getPrice(), history.get(0).getTag(), history.get(0).getImage()));
        // floor plan
        ((ViewGroup) a.findViewById(R.id.lead_house_listView)).getChildAt(0).performClick();
        Activity plan = next(a);
        assertTrue(texts(plan).containsAll(Arrays.asList("2室1厅1卫", "约89㎡", "42000")));
        reachable(plan, R.id.text_space, R.id.price_text, R.id.img_btn_btm_phone);
        // pictures
        ((ViewGroup) a.findViewById(R.id.adViewPages)).getChildAt(0).performClick();
        Activity pics = next(a);
        assertTrue(texts(pics).contains("1/3"));
        // dynamics: praise and cancel praise change the praisers shown
        Accounts.login(backend(), Accounts.PHONE);
        ListView dyn = (ListView) a.findViewById(R.id.dynamic_layout);
        dyn.performItemClick(dyn.getChildAt(0), 0, 0);
        Activity d = next(a);
        waitFor(() -> texts(d).contains("望京新城8月开盘"));
        ListView rows = ((PullToRefreshListView) d.findViewById(R.id.list_view)).getRefreshableView();
        // The supplier re-reads row 1's text on each call, so it sees whatever the row was last
        // bound with.
        java.util.function.Supplier<String> praisers = () -> ((TextView) rows.getChildAt(1).findViewById(R.id.prise_count)).getText().toString();
        assertEquals("", praisers.get());
        rows.getChildAt(1).findViewById(R.id.click_prise).performClick();
        passTime(20);
        waitFor(() -> praisers.get().equals("王小明"));
        // drawn again (scrolled off and back), the row keeps what the tap changed
        android.widget.BaseAdapter dynamics = (android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // Rebinding rows from the adapter data would revert the text if the tap had only changed
        // the view and not the data.
        dynamics.notifyDataSetChanged();
        passTime(20);
        assertEquals("王小明", praisers.get());
        Thread.sleep(600); // a second tap within 500 ms (wall clock) is ignored
        rows.getChildAt(1).findViewById(R.id.click_prise).performClick();
        passTime(20);
        waitFor(() -> praisers.get().isEmpty());
        dynamics.notifyDataSetChanged();
        passTime(20);
        assertEquals("", praisers.get());
        // the adviser, called from the phone button
        Thread.sleep(600);
        a.findViewById(R.id.img_btn_btm_phone).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        assertEquals("金管家王顾问将为您服务", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertEquals("电话：13800000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tel)).getText().toString());
    }

    @Test
    public void anUnknownHouseKeepsNoHistory() throws Exception {
        HomefurnishingNewHoseDetailActivity a = start(HomefurnishingNewHoseDetailActivity.class, new Intent().putExtra("houseId", "7100001"));
        waitFor(() -> texts(a).contains("望京西路1号"));
        start(HomefurnishingNewHoseDetailActivity.class, new Intent().putExtra("houseId", "7199999"));
        // The unknown id 7199999 gets a 404; waiting for the loading dialog to close means the
        // page has finished handling it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes on the 404
        List<BroseHistory> history = BroseHistoryService.getInstance(a).getAll(0);
        assertEquals("7100001", history.get(0).getHouseId());
        // Only the earlier known house is in history; the failed load added no entry.
        assertEquals(1, history.size());
    }
}
