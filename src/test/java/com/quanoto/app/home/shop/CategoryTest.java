package com.quanoto.app.home.shop;

import android.content.Intent;
import android.view.View;

import com.quanoto.app.home.appliances.activity.ActivityAppliancesTypeMore;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.activity.AppliancesDetailsActivity;
import com.quanoto.app.home.appliances.activity.AppliancesTypeActivity;
import com.quanoto.app.home.config.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J22: the appliance categories show with their sub-categories; one opens its goods list; an activity's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void subCategoryOpensItsGoods() throws Exception {
        final AppliancesTypeActivity types = start(AppliancesTypeActivity.class, new Intent().putExtra(Constants.Tag.Int_Tag, 1));
        waitFor(() -> texts(types).contains("冰箱"));
        assertEquals(java.util.Arrays.asList("大家电", "冰箱", "洗衣机", "空调", "电视", "厨卫电器", "油烟机", "热水器"), texts(types));

        ShopTestSupport.tapRow(types, "冰箱");
        final AppliancesClassificationActivity list = next(types);
        waitFor(() -> texts(list).contains("海尔双门冰箱"));
        assertTrue(texts(list).contains("海尔对开门冰箱"));
        assertFalse(texts(list).contains("小天鹅滚筒洗衣机"));
    }

    @Test
    public void activityGoodsOpenTheirDetail() throws Exception {
        final ActivityAppliancesTypeMore more = start(ActivityAppliancesTypeMore.class, new Intent().putExtra(Constants.Tag.Int_Tag, 1)
                .putExtra(Constants.Tag.String_Tag, "r2").putExtra(Constants.Tag.String_Tag_url, "满减专场"));
        waitFor(() -> texts(more).contains("布艺三人沙发"));
        assertTrue(texts(more).containsAll(java.util.Arrays.asList("满减专场", "海尔双门冰箱", "¥1999.00", "¥2499.00", "美的挂式空调", "¥4599.00")));
        assertFalse(texts(more).contains("海尔对开门冰箱"));

        // 第二件（列表有一行头部）
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) more.findViewById(com.quanoto.app.home.R.id.lv_classification))
                .getRefreshableView().performItemClick(null, 2, 2);
        AppliancesDetailsActivity detail = next(more);
        assertEquals("1005", detail.getIntent().getExtras().getString(Constants.Tag.String_Tag));
    }
}
