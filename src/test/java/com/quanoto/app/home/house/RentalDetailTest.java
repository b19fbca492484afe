/*
 * Checks the rental-house detail under Robolectric. The tests open it from the rental tab of the
 * house list and check its fields, the views shown before and after scrolling, the picture
 * browser, and the same-community and same-price lists. They also check a booked visit's floor
 * values as the backend records them, and the browse history's order and cap. view() starts the
 * detail from a house id and returns once a given text is shown. history() reads back the rental
 * history ids in the order the service returns them. The history test depends on both helpers.
 */
package com.quanoto.app.home.house;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingBrowserInterPicActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingHouseListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingRentalDetailActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSameAreaRentalHouseActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSamePriceRentalHouseActivity;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.homefurnishing.bean.CommentRentalHouseBean;
import com.quanoto.app.home.utils.dbtool.service.BroseHistoryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The rental detail shows the house, opens its same-community / same-price lists and pictures, books a visit, and keeps a browse history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RentalDetailTest {

    /**
     * Runs before each test, so every test starts from backend() and the default city info.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    /**
     * The detail is started straight from an id, and the method returns only after a text unique
     * to that house appears; for example, view("7300002", "6500元/月") waits for that price.
     */
    private static HomefurnishingRentalDetailActivity view(String houseId, String shown) throws Exception {
        HomefurnishingRentalDetailActivity d = start(HomefurnishingRentalDetailActivity.class, new Intent().putExtra("houseId", houseId));
        waitFor(() -> texts(d).contains(shown));
        return d;
    }

    /**
     * getAll(2) reads the rental history; the other tests use 0 for new houses and 1 for
     * second-hand. The ids are returned in the service's order, which the assertions expect to be
     * newest first.
     */
    private static List<String> history() {
        List<String> ids = new ArrayList<String>();
        for (BroseHistory h : BroseHistoryService.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getAll(2)) {
            ids.add(h.getHouseId());
        }
        return ids;
    }

    @Test
    public void rentalListItemOpensTheDetail() throws Exception {
        // tab_type 2 opens the house lists on the rental tab.
        HomefurnishingHouseListActivity a = start(HomefurnishingHouseListActivity.class, new Intent().putExtra("tab_type", 2));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_rental_house)).getRefreshableView();
        // Waiting for more than three entries means the list request has answered before the
        // adapter is searched.
        waitFor(() -> lv.getCount() > 3);
        // The scan goes over adapter items, not visible rows, so it finds the house wherever it
        // sits and matches on the bean's title; performItemClick is given a null view because no
        // row view is needed.
        for (int pos = 0; pos < lv.getCount(); pos++) {
            Object item = lv.getItemAtPosition(pos);
            if (item instanceof CommentRentalHouseBean.RentalHouseDetail && "望京公寓".equals(((CommentRentalHouseBean.RentalHouseDetail) item).title)) {
                lv.performItemClick(null, pos, pos);
            }
        }
        // next(a) returns the detail screen that the item click started.
        HomefurnishingRentalDetailActivity d = next(a);
        waitFor(() -> texts(d).contains("4500元/月"));
        // The developer's name is not shown until the community details are opened.
        assertFalse(texts(d).contains("望京置业"));
        d.findViewById(R.id.dis_right_layout).performClick(); // 小区详情
        // "6/18" is the floor out of the total floors, and "1套" is the community's count.
        assertTrue(texts(d).containsAll(Arrays.asList("4500", "1室1厅1卫 50平方米", "[朝阳区 望京]", "望京街12号", "拎包入住",
                "押一付三", "6/18", "免中介费", "望京置业", "绿化率", "35%", "1套")));
        reachable(d, R.id.adViewPages, R.id.dis_right_layout, R.id.developers_text, R.id.property_fee_text,
                R.id.comm_price_count_layout, R.id.comm_area_count_layout, R.id.img_btn_btm_to_see_house, R.id.img_btn_btm_phone);
        // scrolled down, the page shows its title bar over the pictures
        ((PullToRefreshScrollView) d.findViewById(R.id.pullScrollView)).getRefreshableView().scrollTo(0, 300);
        // After a 300 px scroll, the title bar's back, title and share views must be reachable.
        reachable(d, R.id.title_back, R.id.title_title, R.id.title_share);
        // pictures: the banner opens the browser with the real pictures and the floor plans
        ((ViewPager) d.findViewById(R.id.adViewPages)).getChildAt(0).performClick();
        // The banner's first page starts the picture browser.
        HomefurnishingBrowserInterPicActivity pics = next(d);
        // 1/4 marks the first of four pictures.
        assertTrue(texts(pics).contains("1/4"));
        // same community, same price (within 100 元) lists, computed by the stand-in
        d.findViewById(R.id.comm_area_count_layout).performClick();
        // Tapping the same-community count starts that list.
        HomefurnishingSameAreaRentalHouseActivity area = next(d);
        waitFor(() -> texts(area).contains("望京公寓南区"));
        // A house from another community must not be in the same-community list.
        assertFalse(texts(area).contains("中关村合租"));
        d.findViewById(R.id.comm_price_count_layout).performClick();
        HomefurnishingSamePriceRentalHouseActivity price = next(d);
        // 4580 is within 100 of this house's 4500, so it is listed; 6500 is not within that range.
        waitFor(() -> texts(price).contains("4580"));
        assertFalse(texts(price).contains("6500"));
        // The detail viewed in this test is the newest history entry.
        assertEquals("7300001", history().get(0));
    }

    @Test
    public void visitOrderCarriesFloorAndTotalFloors() throws Exception {
        // Booking a visit needs a logged-in account; Exit() sits in finally, so it runs whether or
        // not an assertion fails.
        Accounts.login(backend(), Accounts.PHONE);
        try {
            // This gets or creates the backend's visitOrders array, so the test holds the same
            // array that the booking is expected to grow, and before counts the orders already in
            // it.
            JSONArray orders = (JSONArray) backend().store.computeIfAbsent("visitOrders", k -> new JSONArray());
            int before = orders.size();
            view("7300001", "4500元/月").findViewById(R.id.img_btn_btm_to_see_house).performClick();
            waitFor(() -> orders.size() > before);
            // The new order sits at index before, and its variables object holds the fields that
            // were sent.
            JSONObject order = orders.getJSONObject(before).getJSONObject("variables");
            assertEquals("6", order.getString("floorNumber"));
            // Floor 6 of 18 is the pair the detail showed as 6/18.
            assertEquals("18", order.getString("floorSum"));
        } finally {
            AppContext.getInstance().Exit();
        }
    }

    @Test
    public void historyKeepsEachHouseOnceNewestFirstUpToMax() throws Exception {
        // MAX is static, so the old value is saved here and restored in finally, so other tests
        // see it unchanged.
        int max = BroseHistoryService.MAX;
        BroseHistoryService.MAX = 3;
        try {
            view("7300001", "4500元/月");
            view("7300002", "6500元/月");
            view("7300004", "4580元/月");
            view("7300001", "4500元/月");
            // Views of 1, 2 and 4 make the list 4, 2, 1; viewing 1 again moves it to the front
            // with no duplicate, giving 1, 4, 2.
            assertEquals(Arrays.asList("7300001", "7300004", "7300002"), history());
            view("7300003", "8000元/月");
            // Viewing 3 with the cap at 3 puts 3 at the front and drops the oldest, 2, giving 3,
            // 1, 4.
            assertEquals(Arrays.asList("7300003", "7300001", "7300004"), history());
        } finally {
            BroseHistoryService.MAX = max;
        }
    }
}
