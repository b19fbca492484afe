/*
 * Robolectric tests of the home tab built from per-city template sections. Each launches the main
 * activity after resetting the stored start data. The tests check which city's sections appear:
 * Beijing by default, Shanghai when its id and name are saved in preferences. They also check that
 * the title bar buttons and section tiles start the expected screens, reading each started
 * activity with next().
 */
package com.quanoto.app.home.index;

import android.content.Intent;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.activity.DecorationMainActivity2;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingMainActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.house.HouseDetailTest.tapIn;
import static org.junit.Assert.*;

/** The home tab shows the stand-in's template sections for the chosen city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomePageTest {

    @Before
    public void setUp() throws Exception {
        backend();
        // The stored start data is set false before every test, so each launch starts from the
        // same state.
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
    }

    @Test
    public void homeShowsSectionsOfDefaultCity() throws Exception {
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("北京新房"));
        List<String> shown = texts(main);
        assertTrue(shown.contains("北京市"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("精选家电", "冰箱", "油烟机")));
        // The default city is Beijing, so Shanghai's section titles must not appear.
        assertFalse(shown.contains("上海新房"));
        reachable(main, R.id.pager);
        // 标题栏：搜索框、消息（游客先登录）、联系管家，各一指即开
        touch(main.findViewById(R.id.et_search));
        assertTrue(next(main) instanceof HomefurnishingSearchOfHomeActivity);
        touch(main.findViewById(R.id.title_message));
        assertTrue(next(main) instanceof LoginActivity);
        touch(main.findViewById(R.id.iv_connect));
        // The contact button opens a dialog whose decor view shows the adviser hotline.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-555-0100"));
    }

    @Test
    public void homeShowsSectionsOfChosenCity() throws Exception {
        // Both the city id and the name are stored; the home page shows the name and loads
        // sections for the id.
        PreferencesUtils.putString(Constants.SELECTED_CITY_ID, "310100000");
        PreferencesUtils.putString(Constants.SELECTED_CITY_NAME, "上海市");
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("上海新房"));
        assertTrue(texts(main).contains("上海市"));
        assertFalse(texts(main).contains("北京新房"));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("北京二手房"));
        tapIn(main.getWindow().getDecorView(), "北京二手房");
        // The second-hand tile opens the common house list with type "1"; the rental tile below
        // uses "2".
        assertEquals("1", ((HomefurnishingCommonHousesListActivity) next(main)).getIntent().getStringExtra("type"));
        tapIn(main.getWindow().getDecorView(), "家装");
        assertTrue(next(main) instanceof DecorationMainActivity2);
        // 冰箱 opens its category's goods
        tapIn(main.getWindow().getDecorView(), "冰箱");
        final AppliancesClassificationActivity goods = next(main);
        waitFor(() -> texts(goods).contains("海尔双门冰箱"));
        // The category page shows only fridges, not goods of other categories.
        assertFalse(texts(goods).contains("小天鹅滚筒洗衣机"));
        // the house channel that the 新房特惠 banner opens: its tiles open the house lists
        final HomefurnishingMainActivity houses = start(HomefurnishingMainActivity.class, new Intent());
        waitFor(() -> texts(houses).contains("租房"));
        assertFalse(houses.findViewById(R.id.tab3).isShown()); // two pages: no third tab
        tapIn(houses.getWindow().getDecorView(), "租房");
        assertEquals("2", ((HomefurnishingCommonHousesListActivity) next(houses)).getIntent().getStringExtra("type"));
    }
}
