/*
 * Robolectric tests for the goods list screens: a category list with sorting, a brand filter in a
 * side drawer and paging; a coupon's goods; and a goods' package list. Each test starts its
 * activity with the ids in its intent, then waits for the count line or a name from the backend
 * before comparing the shown texts. names() reduces a screen's texts to goods names, so a sort
 * order can be compared without prices and labels in between.
 */
package com.quanoto.app.home.shop;

import android.content.Intent;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancePackageListActivity;
import com.quanoto.app.home.appliances.activity.AppliancesClassificationActivity;
import com.quanoto.app.home.appliances.activity.AppliancesUseCouponsActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** A category's goods, sorted and filtered as chosen, with paging; a coupon's goods; a goods' packages. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    /** The goods names shown, in order. */
    private static List<String> names(List<String> shown) {
        // A text counts as a goods name only if it ends with one of these four category words; any
        // other goods, sofas for example, is left out of the result.
        List<String> out = new ArrayList<String>();
        for (String t : shown) {
            if (t.endsWith("冰箱") || t.endsWith("洗衣机") || t.endsWith("空调") || t.endsWith("油烟机")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void categoryGoodsSortFilterAndPage() throws Exception {
        final AppliancesClassificationActivity list = start(AppliancesClassificationActivity.class,
                new Intent().putExtra(Constants.Tag.String_Tag, "4").putExtra(Constants.Tag.Int_Tag, 4));
        // The count line is what the wait keys on, since it appears only once the list response
        // has been drawn.
        waitFor(() -> texts(list).contains("共找出7条符合条件的商品"));
        // 默认只看有货：缺货的美的三门冰箱不在
        assertFalse(texts(list).contains("美的三门冰箱"));

        list.findViewById(R.id.frame_price).performClick();
        // The wait keys on a name at a known position in the new order, which tells when the
        // re-sorted list has been drawn.
        waitFor(() -> names(texts(list)).get(1).equals("美的挂式空调"));
        assertEquals(java.util.Arrays.asList("海尔双门冰箱", "美的挂式空调", "小天鹅滚筒洗衣机", "方太油烟机", "海尔对开门冰箱"), names(texts(list)));
        // A second tap on price reverses the order, so the goods that came last now comes first.
        list.findViewById(R.id.frame_price).performClick();
        waitFor(() -> names(texts(list)).get(0).equals("海尔对开门冰箱"));
        // Sorting by sales puts the air conditioner first.
        list.findViewById(R.id.frame_sales).performClick();
        waitFor(() -> names(texts(list)).get(0).equals("美的挂式空调"));

        tap(list, "筛选");
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) list.findViewById(R.id.drawView);
        // The filter drawer opens from the right, and the check only goes on once it has been
        // drawn open.
        ShopTestSupport.waitDrawn(list, () -> drawer.isDrawerOpen(android.view.Gravity.RIGHT));
        reachable(list, R.id.tv_seletect); // a group's header opens it, with or without a chosen tag
        ShopTestSupport.tapRow(list, "海尔");
        // Tapping the brand tag and confirming reloads the list with the two goods of that brand.
        tap(list, "确定");
        waitFor(() -> texts(list).contains("共找出2条符合条件的商品"));
        ShopTestSupport.waitDrawn(list, () -> !drawer.isDrawerOpen(android.view.Gravity.RIGHT));
        assertEquals(java.util.Arrays.asList("海尔双门冰箱", "海尔对开门冰箱"), names(texts(list)));
        // The in-stock-only label must be gone once a filter is confirmed.
        assertFalse(texts(list).contains("仅看有货"));

        // 第 2 页没有更多商品：提示已加载完，列表不变
        ShopTestSupport.pullUp((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list.findViewById(R.id.pullScrollView));
        waitFor(() -> "已加载完全部数据~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Page 2 is empty, so the two goods stay in place rather than being cleared.
        assertEquals(2, names(texts(list)).size());

        android.widget.AbsListView grid = (android.widget.AbsListView) list.findViewById(R.id.gridView);
        // Position 1 is the second grid cell, the second fridge in the filtered order; its sku s31
        // and group g3 go to the detail as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s31", detail.getStringExtra(Constants.Tag.String_Tag_SkuId));
        assertEquals("g3", detail.getStringExtra(Constants.Tag.String_Tag_GroupId));
    }

    @Test
    public void couponGoods() throws Exception {
        final AppliancesUseCouponsActivity list = start(AppliancesUseCouponsActivity.class,
                new Intent().putExtra(Constants.Tag.String_Tag, "c1"));
        // c1 is the fridge coupon taken in the detail tests; its goods list has three goods and
        // leaves the washer out.
        waitFor(() -> texts(list).contains("共找出3条符合条件的商品"));
        assertTrue(texts(list).contains("海尔双门冰箱"));
        assertFalse(texts(list).contains("小天鹅滚筒洗衣机"));
    }

    @Test
    public void packagesOfTheGoods() throws Exception {
        // 商品详情的套餐栏带上的 skuId
        final AppliancePackageListActivity list = start(AppliancePackageListActivity.class, new Intent().putExtra(Constants.Tag.String_Tag, "s41"));
        // Waiting for the second package title means both rows have been drawn.
        waitFor(() -> texts(list).contains("套餐二"));
        // 套餐一展开：套餐价、单买总价 1999+2599、各货品及品牌；套餐二收起只有价格
        assertEquals(java.util.Arrays.asList("优惠套餐", "套餐一", "4299", "¥4598", "立即购买", "加入购物车", "海尔双门冰箱 白色 216升", "海尔",
                "小天鹅滚筒洗衣机 10公斤", "小天鹅", "套餐二", "¥6499"), texts(list));
        // getChildAt counts visible rows, so row 1 is the second package only while both rows fit
        // on screen.
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.listView);
        rows.getChildAt(1).findViewById(R.id.im_expand).performClick();
        idle();
        // Expanded, package two shows its price 6499 next to ¥6997, the total of its goods bought
        // one by one.
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("6499", "¥6997", "美的挂式空调 1.5匹", "美的")));
    }
}
