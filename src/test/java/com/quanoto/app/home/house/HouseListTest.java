/*
 * Robolectric tests of the house list screen for the default city, opened with a "type" and
 * "catId" such as "1"/"10" for second-hand or "2"/"11" for rentals. The helpers open a list and
 * wait for its first title, then open a filter button's popup and pick an entry. Rows inside a
 * ListView are picked with performItemClick, other views with a click. Assertions read the visible
 * texts, including the "共找到N个" total line, after each filter change reloads the list.
 */
package com.quanoto.app.home.house;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The house lists show the stand-in's houses of the city; the filter popups narrow the list; pulling up pages. */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {

    @Before
    public void setUp() throws Exception {
        backend();
        // Lists are scoped to the chosen city, so the default city is set before any list opens.
        AppContext.getInstance().setDefultCityInfo();
    }

    /**
     * The list loads asynchronously; waiting for a known first title ensures the data is drawn
     * before the caller asserts.
     */
    private static HomefurnishingCommonHousesListActivity open(String type, String catId, String first) throws Exception {
        Intent i = new Intent().putExtra("type", type).putExtra("catId", catId);
        final HomefurnishingCommonHousesListActivity a = start(HomefurnishingCommonHousesListActivity.class, i);
        waitFor(() -> texts(a).contains(first));
        return a;
    }

    private static ListView list(HomefurnishingCommonHousesListActivity a) {
        // The pull-to-refresh wrapper holds the real ListView that owns the adapter, headers and
        // footers.
        return ((PullToRefreshListView) a.findViewById(R.id.lv_new_house)).getRefreshableView();
    }

    /** The content of the popup shown last. */
    private static View popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a filter button's popup and taps the row or box with the text. */
    private static void choose(HomefurnishingCommonHousesListActivity a, String button, String text) throws Exception {
        waitFor(() -> texts(a).contains(button));
        tap(a, button);
        View content = popup();
        View v = find(content, text);
        // A row's click listener sits on the ListView, not the row, so rows need performItemClick
        // with their adapter position.
        if (v.getParent() instanceof ListView) {
            ListView lv = (ListView) v.getParent();
            int pos = lv.getPositionForView(v);
            lv.performItemClick(v, pos, pos);
        } else {
            v.performClick();
        }
        // Idling lets the selection's reload request go out before the caller waits on the result.
        idle();
    }

    @Test
    public void secondHandListOfCityPagesOnPullUp() throws Exception {
        final HomefurnishingCommonHousesListActivity a = open("1", "10", "望京花园");
        assertTrue(texts(a).contains("共找到14个符合要求的二手房"));
        assertTrue(texts(a).contains("520万"));
        assertFalse(texts(a).contains("浦东花园"));
        final ListView lv = list(a);
        // Header and footer views are subtracted so only house rows count: the first page holds 10
        // of the 14 houses.
        assertEquals(10, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // Scrolls to the bottom so the pull-up gesture can start paging; the loop stops after 50
        // steps if the end is never reached.
        for (int i = 0; i < 50 && lv.canScrollVertically(1); i++) {
            lv.scrollListBy(2000);
            passTime(100);
        }
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.lv_new_house);
        long t = SystemClock.uptimeMillis();
        // A down at y 300 and an up at y 100 drags 200 px upward, which the pull-to-refresh view
        // takes as pull-up to load more.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        // The second page appends the remaining 4 houses, bringing the rows to 14.
        waitFor(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 14);
    }

    @Test
    public void filtersNarrowAndOrderTheList() throws Exception {
        HomefurnishingCommonHousesListActivity a = open("1", "10", "望京花园");
        // Choices in the 更多 popup take effect only once 确定 is tapped.
        choose(a, "更多", "近地铁");
        choose(a, "更多", "确定");
        waitFor(() -> texts(a).contains("共找到2个符合要求的二手房"));
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("国贸公寓", "望京花园")));
        assertFalse(texts(a).contains("国贸5号院"));
        // 面积从大到小：95.5㎡ 的望京花园排到 60㎡ 的国贸公寓前面（默认按发布时间，国贸公寓在前）
        assertTrue(texts(a).indexOf("国贸公寓") < texts(a).indexOf("望京花园"));
        choose(a, "更多", "面积从大到小");
        View sorts = popup();
        assertTrue(texts(sorts).containsAll(java.util.Arrays.asList("默认排序", "总价从低到高", "总价从高到低", "面积从小到大")));
        choose(a, "更多", "确定");
        // After sorting by area descending, the 95.5㎡ 望京花园 must come before the 60㎡ 国贸公寓, the
        // reverse of the default order.
        waitFor(() -> texts(a).containsAll(java.util.Arrays.asList("国贸公寓", "望京花园")) && texts(a).indexOf("望京花园") < texts(a).indexOf("国贸公寓"));
        a.finish();
        HomefurnishingCommonHousesListActivity b = open("1", "10", "望京花园");
        choose(b, "价格", "500万以上");
        waitFor(() -> texts(b).contains("共找到2个符合要求的二手房"));
        assertTrue(texts(b).containsAll(java.util.Arrays.asList("望京花园", "中关村小区")));
        assertFalse(texts(b).contains("国贸公寓"));
        b.finish();
        // 区域（朝阳区 → 国贸）加 二居：列出国贸的 2室 房源，不列 1室 的国贸公寓
        HomefurnishingCommonHousesListActivity c = open("1", "10", "望京花园");
        choose(c, "区域", "朝阳区");
        View area = popup();
        // The right-hand list of the area popup is filled only after a district is picked, hence
        // the wait for 国贸.
        ListView right = (ListView) area.findViewById(R.id.popup_menu_area_child);
        waitFor(() -> find(area, "国贸") != null);
        View guomao = find(area, "国贸");
        int pos = right.getPositionForView(guomao);
        right.performItemClick(guomao, pos, pos);
        waitFor(() -> texts(c).contains("共找到12个符合要求的二手房"));
        choose(c, "户型", "二居");
        // Adding 二居 narrows the 12 houses in 国贸 to the 11 with two rooms.
        waitFor(() -> texts(c).contains("共找到11个符合要求的二手房"));
        assertTrue(texts(c).containsAll(java.util.Arrays.asList("国贸15号院", "2室1厅  85.00㎡")));
        assertFalse(texts(c).contains("国贸公寓"));
    }

    @Test
    public void rentalListShowsEmptyStateWhenNothingMatches() throws Exception {
        HomefurnishingCommonHousesListActivity a = open("2", "11", "望京公寓");
        assertTrue(texts(a).contains("4500元/月"));
        choose(a, "租金", "5000元以下");
        waitFor(() -> texts(a).contains("共找到2个符合要求的在租房源"));
        choose(a, "户型", "二居");
        waitFor(() -> texts(a).contains("暂无数据"));
        assertFalse(texts(a).contains("望京公寓"));
    }

    @Test
    public void rentFilterWorksWhenTheCityHasNoFeatureOptions() throws Exception {
        // put returns the previous options under key "16", which the finally block puts back, so
        // later tests see the original data.
        com.alibaba.fastjson.JSONObject conditions = backend().data.getJSONObject("houseConditions");
        Object features = conditions.put("16", new com.alibaba.fastjson.JSONArray());
        try {
            HomefurnishingCommonHousesListActivity a = open("2", "11", "望京公寓");
            choose(a, "租金", "5000元以下");
            waitFor(() -> texts(a).contains("共找到2个符合要求的在租房源"));
        } finally {
            conditions.put("16", features);
        }
    }
}
