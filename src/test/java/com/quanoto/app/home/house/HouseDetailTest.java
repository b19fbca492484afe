/*
 * Opens product-detail pages for a second-hand house, a new house and a rental, each by a group id
 * and the sku id "s" plus that group id. It checks their fields, their same-community and
 * same-price lists, and the screens that their parts open. booksAVisit confirms that the
 * book-a-visit button loads the web page for the right house, and tapIn, also used by
 * HousekeepingTest, taps a text the way a user would. The helpers scrolled and more bring rows
 * into view and open a section's full screen. Each test waits for a text that appears only after
 * loading before it asserts anything.
 */
package com.quanoto.app.home.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingNewHoseDetailActivity;
import com.quanoto.app.home.homefurnishing.view.HouseDetailsModelSamePrice;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

/** A house's detail page shows its fields, its same-source / same-price lists and opens its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HouseDetailTest {

    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void secondHandDetail() throws Exception {
        Intent i = new Intent().putExtra(Constants.Tag.String_Tag_SkuId, "s7200001").putExtra(Constants.Tag.String_Tag_GroupId, "7200001");
        final ProductDetailsActivity a = start(ProductDetailsActivity.class, i);
        waitFor(() -> texts(a).contains("望京花园"));
        java.util.List<String> shown = texts(a);
        assertTrue(shown.containsAll(java.util.Arrays.asList("520", "54450元/㎡", "2室1厅1卫", "95.5㎡", "满五唯一", "望京西路8号")));
        // same price (within 20%) list, computed by the stand-in; no other house shares its community (business area), so no such list
        assertTrue(shown.containsAll(java.util.Arrays.asList("同价位房源推荐", "国贸公寓", "国贸12号院")));
        // The same-price list includes only houses within 20% of this price, so 中关村小区 is left out,
        // and no same-community list is shown at all.
        assertFalse(shown.contains("中关村小区") || shown.contains("同小区房源推荐"));
        reachable(a, R.id.content, R.id.adViewPages, R.id.loaction, R.id.call);
        booksAVisit(a, a.getWindow().getDecorView(), "7200001");
        // 国贸公寓's community list holds the other 国贸 houses only; 望京花园 is in its price list
        ProductDetailsActivity guomao = open("7200002", "国贸5号院");
        // The climb goes up from the header text to the enclosing HouseDetailsModelSamePrice view,
        // so the checks below read only that one list and not the whole page, where 望京花园 does
        // appear.
        View source = find(guomao.findViewById(R.id.content), "同小区房源推荐");
        while (!(source instanceof HouseDetailsModelSamePrice)) {
            source = (View) source.getParent();
        }
        assertTrue(texts(source).containsAll(Arrays.asList("国贸5号院", "国贸6号院")));
        assertFalse(texts(source).contains("望京花园"));
        assertTrue(texts(guomao).contains("望京花园"));
        reachable(guomao, R.id.near_listView);
    }

    private static ProductDetailsActivity open(String id, String shown) throws Exception {
        // The sku id is the group id with an "s" in front, for example "7300001" gives "s7300001".
        Intent i = new Intent().putExtra(Constants.Tag.String_Tag_SkuId, "s" + id).putExtra(Constants.Tag.String_Tag_GroupId, id);
        final ProductDetailsActivity a = start(ProductDetailsActivity.class, i);
        // The caller names a text that appears only once the data has loaded, so the returned page
        // is filled.
        waitFor(() -> texts(a).contains(shown));
        return a;
    }

    /** 预约看房 (the first under root) opens the web page that books a visit to the house. */
    private static void booksAVisit(ProductDetailsActivity a, View root, String id) throws Exception {
        find(root, "预约看房").performClick();
        // Lets the click's pending work run so the started web screen is there for next.
        idle();
        MainH5Actvity page = next(a);
        String url = shadowOf((WebView) page.findViewById(R.id.html)).getLastLoadedUrl();
        // The "&" after the id makes the match exact, so id 7100001 does not also accept a link
        // for 71000010.
        assertTrue(url, url.startsWith("https://m.app.example/house/appoint?houseId=" + id + "&"));
    }

    /** A user's tap on the shown text: a list row is clicked as an item, else the nearest clickable view. */
    public static void tapIn(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs from the text's view until it reaches a view with a click listener or a direct
        // child of an AdapterView.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // The row's position is passed both as the position and as the id to performItemClick.
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, pos);
        } else {
            v.performClick();
        }
        // Runs the work the click posted so the next screen or state can be read right away.
        idle();
    }

    @Test
    public void newHouseDetail() throws Exception {
        ProductDetailsActivity a = open("7100001", "主力户型（2）");
        shows(a, "楼盘", "户型", "42000", "元/㎡", "望京新城", "别名: 望京新城二期", "近地铁", "品牌开发商", "望京西路1号",
                "2016-08-18", "B户型 3室2厅2卫", "128 ㎡", "主卧朝南", "楼盘信息", "容积率", "2.8", "售楼信息", "京房售证字2016第088号");
        reachable(a, R.id.calculate, R.id.loaction, R.id.listView, R.id.chat);
        // the page shows the first five building facts; the sixth is left for the info screen
        assertFalse(texts(a).contains("物业费"));
        // the floor-plan tab lists the plans the stand-in computed for this house
        waitFor(() -> find(a.findViewById(R.id.pListView), "A户型 2室1厅1卫") != null);
        booksAVisit(a, a.getWindow().getDecorView(), "7100001");
        // the same button on the floor-plan tab
        booksAVisit(a, (View) a.findViewById(R.id.pListView).getParent(), "7100001");
    }

    @Test
    public void rentalDetail() throws Exception {
        ProductDetailsActivity a = open("7300001", "望京公寓");
        shows(a, "房屋详情", "1/3", "4500", "押一付三", "整租", "1室1厅1卫", "50㎡", "拎包入住",
                "北京市望京望京街12号", "配套设施", "床、空调、洗衣机、宽带", "房源信息", "随时入住", "6/18", "小区信息", "望京公寓小区", "板楼");
        reachable(a, R.id.adViewPages);
        // 7300004 shares the county and the price band
        waitFor(() -> texts(a).containsAll(Arrays.asList("同价位房源推荐", "望京公寓南区")));
    }

    /** A house that had no district data shows its sale and district fields, opens its floor plan and books a visit there. */
    @Test
    public void eachHouseOpensItsFloorPlanAndBooksAVisit() throws Exception {
        HomefurnishingNewHoseDetailActivity a = start(HomefurnishingNewHoseDetailActivity.class, new Intent().putExtra("houseId", "7100002"));
        waitFor(() -> texts(a).contains("开盘时间: 2016-09-10"));
        shows(a, "交房时间: 2018-10-31", "中关村地产", "5.2元/㎡*月");
        ((ViewGroup) a.findViewById(R.id.lead_house_listView)).getChildAt(0).performClick();
        Activity plan = next(a);
        shows(plan, "3室2厅2卫", "中关村地产");
        reachable(plan, R.id.adViewPages, R.id.text_space, R.id.developers_text, R.id.tenement_price_text, R.id.img_btn_btm_to_see_house);
        // Logged in first, because the visit button below is expected to store a visit order for
        // the house.
        Accounts.login(backend(), Accounts.PHONE);
        plan.findViewById(R.id.img_btn_btm_to_see_house).performClick();
        // computeIfAbsent makes sure there is a list to read, so the poll below never meets a
        // null.
        com.alibaba.fastjson.JSONArray visits = (com.alibaba.fastjson.JSONArray) backend().store.computeIfAbsent("visitOrders", k -> new com.alibaba.fastjson.JSONArray());
        waitFor(() -> visits.toJSONString().contains("\"housingId\":\"7100002\""));
    }

    private static void shows(Activity a, String... want) {
        java.util.List<String> shown = texts(a);
        // Passing the shown list as the message prints everything on screen when a wanted text is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(want)));
    }

    /** Scrolls the info screen's list to the row, as the user does to read on. */
    private static Activity scrolled(Activity a, int row) {
        ((ListView) a.findViewById(R.id.listView)).setSelection(row);
        idle();
        return a;
    }

    /** Taps "更多" in the header row of the section with the title. */
    private static void more(ProductDetailsActivity a, String title) {
        // Searching only in the header row of the titled section makes the tap hit that section's
        // 更多 and not another section's.
        tapIn((View) find(a.findViewById(R.id.content), title).getParent(), "更多");
    }

    @Test
    public void screensOpenedFromTheDetailPage() throws Exception {
        final ProductDetailsActivity xf = open("7100001", "主力户型（2）");
        tapIn(xf.findViewById(R.id.content), "B户型 3室2厅2卫");
        Activity plan = next(xf);
        // "2/2" is B户型's place among the house's two floor plans; A户型 below shows "1/2".
        shows(plan, "B户型 3室2厅2卫   128㎡", "2/2", "主卧朝南");
        reachable(plan, R.id.title, R.id.layout_size, R.id.count, R.id.discount);
        waitFor(() -> find(xf.findViewById(R.id.pListView), "A户型 2室1厅1卫") != null);
        tapIn(xf.findViewById(R.id.pListView), "A户型 2室1厅1卫");
        shows(next(xf), "A户型 2室1厅1卫   89㎡", "1/2", "南北通透", "带阳台");
        more(xf, "楼盘信息");
        Activity info = next(xf);
        // Row 5 brings the sixth building fact, 物业费, into view; it is left off the detail page.
        shows(scrolled(info, 5), "楼盘信息", "物业费", "3.5元/㎡·月");
        // The info screen has its own book-a-visit button that opens the same page for the house.
        booksAVisit(xf, info.getWindow().getDecorView(), "7100001");

        ProductDetailsActivity zf = open("7300001", "房源信息");
        more(zf, "房源信息");
        shows(scrolled(next(zf), 5), "房源信息", "朝向", "南", "装修情况", "精装修");
        ((ViewGroup) zf.findViewById(R.id.adViewPages)).getChildAt(0).performClick();
        // The first banner image opens the image screen at picture 1 of 3.
        shows(next(zf), "1/3", "户型图", "外景图");

        ProductDetailsActivity esf = open("7200001", "同价位房源推荐");
        tapIn(esf.findViewById(R.id.content), "同价位房源推荐");
        final Activity same = next(esf);
        waitFor(() -> texts(same).contains("国贸12号院"));
        reachable(same, R.id.titleView, R.id.listView);
        // the full list: all five houses within 20% of its price, where the page showed three
        shows(scrolled(same, 4), "同价位房源推荐", "国贸15号院");
    }
}
