/*
 * Covers the second-hand house detail under Robolectric. open() prepares the backend and city,
 * picks the house by title from the second-hand tab, and returns its detail once it has loaded.
 * sameList() taps a same-price or same-district count, then returns the texts of the list it opens
 * with the number of houses added at the end. The single test checks the community fields, both
 * lists, the adviser dialog and the browse-history row. It then checks a house alone in its
 * district, whose zero count opens nothing and which can still book a visit. open() is public
 * static, so other tests can call it.
 */
package com.quanoto.app.home.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingHouseListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandHouseDetailActivity;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.utils.dbtool.service.BroseHistoryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The second-hand list's item opens its detail: fields, adviser, same-price / same-district lists, browse history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SecondHandOldDetailTest {

    /** Opens the second-hand tab of the house lists and taps the house. */
    public static HomefurnishingSecondHandHouseDetailActivity open(String title) throws Exception {
        // There is no @Before in this class, so this helper does the backend and city setup
        // itself.
        backend();
        AppContext.getInstance().setDefultCityInfo();
        // tab_type 1 opens the house lists on the second-hand tab.
        Activity list = start(HomefurnishingHouseListActivity.class, new Intent().putExtra("tab_type", 1));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_second_hand_house)).getRefreshableView();
        waitFor(() -> texts(list).contains(title));
        // Only the rows that are laid out are scanned, so the house must be among them; the
        // adapter position is the first visible position plus the child index.
        for (int i = 0; i < lv.getChildCount(); i++) {
            android.view.View row = lv.getChildAt(i);
            android.widget.TextView name = (android.widget.TextView) row.findViewById(R.id.second_hand_house_name);
            if (name != null && name.getText().toString().equals(title)) {
                lv.performItemClick(row, lv.getFirstVisiblePosition() + i, 0);
            }
        }
        // next(list) returns the detail that the row click started.
        HomefurnishingSecondHandHouseDetailActivity a = next(list);
        waitFor(() -> texts(a).contains(title));
        return a;
    }

    /** Taps a same-price / same-district count: the list's houses shown, then their number. */
    private static List<String> sameList(HomefurnishingSecondHandHouseDetailActivity a, int button, String first) throws Exception {
        // The button id picks which count is tapped, and next(a) returns the list that the tap
        // started.
        a.findViewById(button).performClick();
        Activity same = next(a);
        // Waiting for a house known to be in the list means its request has answered before the
        // rows are counted.
        waitFor(() -> texts(same).contains(first));
        ListView lv = ((PullToRefreshListView) same.findViewById(R.id.listView)).getRefreshableView();
        List<String> shown = texts(same);
        // The adapter count includes the header and footer views, so those are subtracted to leave
        // only houses; for example, 5 entries with 1 header and 1 footer give 3.
        shown.add(String.valueOf(lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount()));
        return shown;
    }

    @Test
    public void detailShowsTheHouseAndItsSameLists() throws Exception {
        HomefurnishingSecondHandHouseDetailActivity a = open("国贸公寓");
        // the community's fields show under 小区详情 once it is tapped
        assertFalse(texts(a).contains("国贸置业"));
        a.findViewById(R.id.dis_right_layout).performClick();
        assertTrue(texts(a).containsAll(Arrays.asList("国贸公寓", "480万", "1室1厅1卫 60平方米", "均价80000.0元/平方米",
                "建国路9号", "近地铁", "首付两成", "12/28", "开发商", "国贸置业", "物业费", "4.5元/㎡*月")));
        reachable(a, R.id.adViewPages, R.id.dis_right_layout, R.id.developers_text, R.id.property_fee_text,
                R.id.comm_price_count_layout, R.id.comm_area_count_layout, R.id.img_btn_btm_to_see_house, R.id.img_btn_btm_phone);
        // other second-hand houses of the city within 10% of 480万, and of the same district (国贸)
        assertTrue(texts(a).containsAll(Arrays.asList("3套", "11套")));
        // The price list must open and show its heading and another house in range.
        List<String> price = sameList(a, R.id.comm_price_count_layout, "望京花园");
        assertTrue(price.containsAll(Arrays.asList("同价位房源", "国贸14号院")));
        // The last element is the house count that sameList added, and it matches the 3套 shown on
        // the detail.
        assertEquals("3", price.get(price.size() - 1));
        // Neither the house itself nor the other named house may be in the same-price list.
        assertFalse(price.contains("国贸公寓") || price.contains("国贸13号院"));
        List<String> district = sameList(a, R.id.comm_area_count_layout, "国贸5号院");
        // The district list holds 10 houses, and it leaves out both this house and the house from
        // another district.
        assertEquals("10", district.get(district.size() - 1));
        assertFalse(district.contains("国贸公寓") || district.contains("望京花园"));

        // the phone button names the house's adviser
        a.findViewById(R.id.img_btn_btm_phone).performClick();
        // the loading dialog shows first; the adviser's dialog follows the adviser's answer
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        // The latest dialog is read only after a dialog with a msg view has appeared, so it is the
        // adviser's dialog and not the loading one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("金管家李顾问将为您服务", "电话：13800000002")));

        // the viewed house is kept in the second-hand browse history
        BroseHistory h = BroseHistoryService.getInstance(a).getAll(1).get(0);
        // getAll(1) reads the second-hand history, where the price is stored as the bare number,
        // with the layout, district and tag kept as separate fields and isHui true.
        assertEquals(Arrays.asList("7200002", "国贸公寓", "480", "1室1厅1卫", "朝阳区 国贸", "近地铁", true),
                Arrays.asList(h.getHouseId(), h.getTitle(), h.getPrice(), h.getHouseStyle(), h.getDistrict(), h.getTag(), h.isHui()));

        // a house alone in its district: 0 套, and its count opens nothing
        HomefurnishingSecondHandHouseDetailActivity b = start(HomefurnishingSecondHandHouseDetailActivity.class, new Intent().putExtra("houseId", "7200001"));
        // The second house is opened directly by id, without going through the list.
        waitFor(() -> texts(b).contains("望京花园"));
        assertTrue(texts(b).contains("0套"));
        b.findViewById(R.id.comm_area_count_layout).performClick();
        // peekNextStartedActivity is null, so tapping a zero count started no screen.
        assertNull(org.robolectric.Shadows.shadowOf(b).peekNextStartedActivity());
        // its district's fields show, and it books a visit
        b.findViewById(R.id.dis_right_layout).performClick();
        // The second house shows its own floor, developer and fee once its community details are
        // opened.
        assertTrue(texts(b).containsAll(Arrays.asList("8/18", "望京开发", "2.5元/㎡*月")));
        // Booking a visit needs a logged-in account.
        com.quanoto.app.home.account.Accounts.login(backend(), com.quanoto.app.home.account.Accounts.PHONE);
        Thread.sleep(510); // a tap within 500 ms (wall clock) of the phone button's is ignored
        b.findViewById(R.id.img_btn_btm_to_see_house).performClick();
        com.alibaba.fastjson.JSONArray visits = (com.alibaba.fastjson.JSONArray) backend().store.computeIfAbsent("visitOrders", k -> new com.alibaba.fastjson.JSONArray());
        // The wait ends when an order with this housing id appears in the backend's visit orders.
        waitFor(() -> visits.toJSONString().contains("\"housingId\":\"7200001\""));
    }
}
