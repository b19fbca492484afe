/*
 * Robolectric tests, on a 360x640 dp screen, that open the shop home and the channel activities in
 * turn and check what each shows and opens. The channel is chosen by an extra: Int_Tag for
 * AppliancesHomeActivity (1 and 2 here), and a string named type for the channel activities. The
 * home's search box passes its own type number on to the search screen: 2 for Int_Tag 1 and 4 for
 * Int_Tag 2, read back from the started intent. All screens are started in one test, so each
 * next() call takes the activity that its own screen just started.
 */
package com.quanoto.app.home.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesChannelActivity;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.activity.AppliancesHomeActivity;
import com.quanoto.app.home.appliances.activity.GoodsChannelActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The shop home and the channel screens show the stand-in's sections and goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShopChannelTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void channelsShowTheirSections() throws Exception {
        final AppliancesHomeActivity home = start(AppliancesHomeActivity.class, new Intent().putExtra(Constants.Tag.Int_Tag, 1));
        // Waiting for one section title means the home's section response has been drawn.
        waitFor(() -> texts(home).contains("热门品牌"));
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("限时抢购", "人气推荐")));
        // 轮播图有它的高度；每块图并排在一行里
        reachable(home, R.id.container, R.id.iv_appliances_style1_pic1, R.id.iv_appliances_style1_pic2, R.id.iv_appliances_style1_pic3,
                R.id.iv_appliances_style2_pic1, R.id.iv_appliances_style2_pic4);
        // Equal tops for the first and third pictures show the three style1 pictures sit in one
        // row.
        assertEquals(home.findViewById(R.id.iv_appliances_style1_pic1).getTop(), home.findViewById(R.id.iv_appliances_style1_pic3).getTop());
        home.findViewById(R.id.iv_appliances_style1_pic1).performClick(); // 限时抢购的第一块：它的网页
        android.app.Activity page = next(home);
        // The opened page must hold exactly one text, 冰箱, and nothing else.
        assertEquals("[冰箱]", texts(page).toString());
        // 底部的搜索框一点即进搜索页
        touch(home.findViewById(R.id.search));
        // Search from the Int_Tag 1 home passes type 2 to the search screen.
        assertEquals(2, ((HomefurnishingSearchOfHomeActivity) next(home)).getIntent().getIntExtra("type", 0));
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.pullListView)).getRefreshableView();
        // the last section lies below a small screen's fold
        waitFor(() -> {
            // Each poll scrolls one list height further, so the loop ends once the last section
            // has come into view.
            list.scrollListBy(list.getHeight());
            return texts(home).contains("近期活动");
        });

        // 家具首页：轮播图有它的图，点开它的网页
        final AppliancesHomeActivity furnitureHome = start(AppliancesHomeActivity.class, new Intent().putExtra(Constants.Tag.Int_Tag, 2));
        waitFor(() -> texts(furnitureHome).contains("家具特卖"));
        reachable(furnitureHome, R.id.container);
        touch(furnitureHome.findViewById(R.id.search));
        assertEquals(4, ((HomefurnishingSearchOfHomeActivity) next(furnitureHome)).getIntent().getIntExtra("type", 0));
        ViewGroup banner = furnitureHome.findViewById(R.id.container);
        // The banner's first page is found by its tag, the Integer 0; its image loads
        // asynchronously, so the click waits for the drawable.
        View picture = banner.findViewWithTag(0);
        waitFor(() -> ((android.widget.ImageView) picture).getDrawable() != null);
        picture.performClick();
        // The banner's page must hold exactly the one text 家具焕新.
        assertEquals("[家具焕新]", texts(next(furnitureHome)).toString());

        final AppliancesChannelActivity appliances = start(AppliancesChannelActivity.class, new Intent().putExtra("type", "3"));
        waitFor(() -> texts(appliances).contains("海尔冰箱"));
        assertTrue(texts(appliances).contains("家电精选"));
        // The type 3 channel shows appliance sections only, so the sofa category must be absent.
        assertFalse(texts(appliances).contains("布艺沙发"));
        reachable(appliances, R.id.tab1, R.id.tab2, R.id.search_icon, R.id.title_tv, R.id.content1, R.id.content6);

        final AppliancesChannelActivity furniture = start(AppliancesChannelActivity.class, new Intent().putExtra("type", "4"));
        waitFor(() -> texts(furniture).contains("布艺沙发"));
        assertTrue(texts(furniture).contains("家具"));
        reachable(furniture, R.id.content5, R.id.content6);
        // Tapping the sofa category opens its goods list, which must contain the three-seat sofa.
        com.quanoto.app.home.house.HouseDetailTest.tapIn(furniture.getWindow().getDecorView(), "布艺沙发");
        final AppliancesClassificationActivity sofas = next(furniture);
        waitFor(() -> texts(sofas).contains("布艺三人沙发"));

        final GoodsChannelActivity daily = start(GoodsChannelActivity.class, new Intent().putExtra("type", "7"));
        waitFor(() -> texts(daily).contains("收纳箱"));
        // Type 7 on GoodsChannelActivity shows its goods together with a 汽车频道 row.
        assertTrue(texts(daily).contains("汽车频道"));
        reachable(daily, R.id.content6);

        final GoodsChannelActivity travel = start(GoodsChannelActivity.class, new Intent().putExtra("type", "6"));
        // Type 6 shows the 周边游 section, and its last two content blocks must be reachable.
        waitFor(() -> texts(travel).contains("周边游"));
        reachable(travel, R.id.content5, R.id.content6);
    }
}
