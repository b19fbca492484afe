/*
 * Robolectric tests, on a 360x640 dp screen, that drive the category screens and check what each
 * tap opens. Each test starts an activity with its intent extras and uses waitFor until the
 * asynchronously loaded texts appear. It then taps a row or tile and takes the newly started
 * activity with next() to check the following screen. The third test runs the whole home activity.
 * It first clears the app-start flag through AppStartData, then walks the house tiles, the
 * category tab and a furniture goods page in one dependent sequence.
 */
package com.quanoto.app.home.shop;

import android.content.Intent;
import android.view.View;

import com.quanoto.app.home.appliances.activity.ActivityAppliancesTypeMore;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.activity.AppliancesDetailsActivity;
import com.quanoto.app.home.appliances.activity.AppliancesTypeActivity;
import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.house.HouseDetailTest;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The appliance categories show with their sub-categories; one opens its goods list; an activity's goods; the home tiles and category rows open their lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void subCategoryOpensItsGoods() throws Exception {
        // The rows are compared in full below, so a new, missing or reordered category row fails
        // the test; parent headings and their children come in the order the screen lays them out.
        final AppliancesTypeActivity types = start(AppliancesTypeActivity.class, new Intent().putExtra(Constants.Tag.Int_Tag, 1));
        // The rows come from an asynchronous request, so asserting right after start would see no
        // rows yet.
        waitFor(() -> texts(types).contains("冰箱"));
        assertEquals(java.util.Arrays.asList("大家电", "冰箱", "洗衣机", "空调", "电视", "厨卫电器", "油烟机", "热水器"), texts(types));
        // 标题栏在最上；它的搜索框读作“商品名称/品牌”，点一下就进搜索页
        assertEquals(0, types.findViewById(R.id.titleView).getTop());
        // The cast assumes center_search is a TextView; its hint is what the user reads in the
        // empty search box.
        android.widget.TextView search = (android.widget.TextView) types.findViewById(R.id.center_search);
        assertEquals("商品名称/品牌", String.valueOf(search.getHint()));
        // The search tap comes before any row tap, so next(types) here is the search screen and
        // the later next(types) is the goods list.
        touch(search);
        assertEquals(HomefurnishingSearchOfHomeActivity.class, next(types).getClass());

        // Tapping the 冰箱 child row opens that category's goods only, so the washer checked below
        // belongs to another category and must be absent.
        ShopTestSupport.tapRow(types, "冰箱");
        final AppliancesClassificationActivity list = next(types);
        waitFor(() -> texts(list).contains("海尔双门冰箱"));
        assertTrue(texts(list).contains("海尔对开门冰箱"));
        assertFalse(texts(list).contains("小天鹅滚筒洗衣机"));
    }

    @Test
    public void activityGoodsOpenTheirDetail() throws Exception {
        // String_Tag carries the activity id r2, and the String_Tag_url text must show up on
        // screen, as the containsAll below requires.
        final ActivityAppliancesTypeMore more = start(ActivityAppliancesTypeMore.class, new Intent().putExtra(Constants.Tag.Int_Tag, 1)
                .putExtra(Constants.Tag.String_Tag, "r2").putExtra(Constants.Tag.String_Tag_url, "满减专场"));
        waitFor(() -> texts(more).contains("布艺三人沙发"));
        assertTrue(texts(more).containsAll(java.util.Arrays.asList("满减专场", "海尔双门冰箱", "¥1999.00", "¥2499.00", "美的挂式空调", "¥4599.00")));
        // This fridge exists in the shop but not in activity r2, so its absence shows the list is
        // filtered by the id rather than showing all goods.
        assertFalse(texts(more).contains("海尔对开门冰箱"));

        // 第二件（列表有一行头部）
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) more.findViewById(com.quanoto.app.home.R.id.lv_classification))
                .getRefreshableView().performItemClick(null, 2, 2);
        // The detail receives the tapped goods' id as String_Tag; 1005 is the id of the second
        // goods row.
        AppliancesDetailsActivity detail = next(more);
        assertEquals("1005", detail.getIntent().getExtras().getString(Constants.Tag.String_Tag));
    }

    @Test
    public void houseTilesAndCategoryRowsOpenTheirLists() throws Exception {
        // The app-start flag is written to shared preferences before launch, since the launch
        // below must reach the home page and its house tiles.
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("北京租房"));
        // Each pair is a tile or row label and the noun the list's count line ends with; for
        // example {"新房","楼盘"} expects a line ending in 个符合要求的楼盘.
        String[][] kinds = {{"新房", "楼盘"}, {"二手房", "二手房"}, {"租房", "在租房源"}};
        // each house tile of the home page opens the list of the kind it names
        for (String[] kind : kinds) {
            HouseDetailTest.tapIn(main.getWindow().getDecorView(), "北京" + kind[0]);
            final HomefurnishingCommonHousesListActivity list = next(main);
            // The number in the count line depends on the data, so only its suffix is matched.
            waitFor(() -> texts(list).stream().anyMatch(t -> t.endsWith("个符合要求的" + kind[1])));
        }
        // the 分类 tab: the 房产 rows in that order, each opening its kind
        main.findViewById(R.id.home_tab_category).performClick();
        // indexOfSubList requires the three house rows to be adjacent and in this order, not
        // merely present.
        waitFor(() -> java.util.Collections.indexOfSubList(texts(main), java.util.Arrays.asList("新房", "二手房", "租房")) >= 0);
        for (String[] kind : kinds) {
            ShopTestSupport.tapRow(main.findViewById(R.id.lv_category_child), kind[0]);
            final HomefurnishingCommonHousesListActivity list = next(main);
            waitFor(() -> texts(list).stream().anyMatch(t -> t.endsWith("个符合要求的" + kind[1])));
        }
        // 家具's 衣柜 lists its goods, and a goods' page opens
        HouseDetailTest.tapIn(main.findViewById(R.id.lv_category), "家具");
        // Selecting 家具 reloads the child list inside the main activity, so the wait is on the main
        // activity's own texts rather than on a new activity.
        waitFor(() -> texts(main).contains("衣柜"));
        reachable(main, R.id.iv_grandson);
        HouseDetailTest.tapIn(main.findViewById(R.id.lv_category_child), "衣柜");
        final AppliancesClassificationActivity goods = next(main);
        waitFor(() -> texts(goods).contains("推拉门衣柜"));
        HouseDetailTest.tapIn(goods.findViewById(R.id.gridView), "推拉门衣柜");
        final ProductDetailsActivity detail = next(goods);
        ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("2599.00"));
        assertTrue(texts(detail).contains("推拉门衣柜"));
    }
}
