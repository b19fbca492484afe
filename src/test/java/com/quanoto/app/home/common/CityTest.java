/*
 * Starts the home screen, waits for Beijing content, and touches the city label to open the pinyin
 * city list. It checks the list's order: the located row falls back to 北京市, then the cities follow
 * grouped by initial letter. Holding the bottom of the side index jumps the list to the Z group
 * and shows that letter in the dialog view. Choosing 上海市 finishes the list and stores the city id
 * and name in preferences, and the home page then reloads with Shanghai content.
 */
package com.quanoto.app.home.common;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.pinyin.activity.Pinyin_MainActivity;
import com.quanoto.app.home.homefurnishing.activity.pinyin.sortlistview.SortModel;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The city button opens the city list; the chosen city is stored and the home page reloads for it. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Before
    public void setUp() throws Exception {
        backend();
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
    }

    @Test
    public void chooseCityReloadsHome() throws Exception {
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("北京新房"));
        touch(find(main.getWindow().getDecorView(), "北京市"));
        Pinyin_MainActivity city = next(main);
        // The list is the first child of the country container, so it is reached through
        // getChildAt(0) rather than by its own id.
        final ListView list = (ListView) ((ViewGroup) city.findViewById(R.id.country_lvcountry)).getChildAt(0);
        waitFor(() -> list.getCount() > 1);
        // 定位无结果：定位行是默认城市北京市，其后按拼音首字母分组
        List<String> shown = texts(city);
        assertEquals("[选择城市, 定位城市, 北京市, B, 北京市, C, 重庆市, 成都市]", shown.subList(0, 8).toString());

        // 索引条：按住底部的字母 Z，列表滚到 Z 组
        ViewGroup bar = (ViewGroup) city.findViewById(R.id.sidrbar).getParent();
        // The y of bar height − 1, measured on the parent, is the last pixel row, where the last
        // letter Z sits. An x of 5 stays inside the bar.
        city.findViewById(R.id.sidrbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        passTime(50);
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertTrue(texts(city).containsAll(java.util.Arrays.asList("Z", "郑州市")));
        assertEquals("Z", ((TextView) city.findViewById(R.id.dialog)).getText().toString());

        // position() supplies the index of 上海市, and the row view is passed as null.
        list.performItemClick(null, position(list, "上海市"), 0);
        assertTrue(city.isFinishing());
        assertEquals("310100000", PreferencesUtils.getString(Constants.SELECTED_CITY_ID, null));
        assertEquals("上海市", PreferencesUtils.getString(Constants.SELECTED_CITY_NAME, null));
        waitFor(() -> texts(main).contains("上海新房"));
        assertTrue(texts(main).contains("上海市"));
        assertFalse(texts(main).contains("北京新房"));
    }

    /**
     * Starts at 1, so position 0's item is never cast to SortModel. A missing city throws
     * AssertionError carrying its name, so the test fails with a readable message.
     */
    private static int position(ListView list, String name) {
        for (int i = 1; i < list.getCount(); i++) {
            if (name.equals(((SortModel) list.getItemAtPosition(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }
}
