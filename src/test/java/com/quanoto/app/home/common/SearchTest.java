/*
 * Robolectric tests of the home search screen and its local search history. Each test types into
 * the search field and submits it, by tap or by Enter, then checks the results activity started
 * with the keyword and type "0". Reopening the search screen shows the history newest first,
 * capped at five entries with repeats moved to the top, and the clear entry empties it. Tests rely
 * on the history carrying over between activity instances within one test.
 */
package com.quanoto.app.home.common;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A keyword search opens the results and goes into the history kept in the local database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void keywordSearchOpensResultsAndIsKeptInHistory() throws Exception {
        HomefurnishingSearchOfHomeActivity search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
        // A fresh history shows only the empty placeholder.
        assertTrue(texts(search).contains("暂无搜索记录"));
        reachable(search, R.id.title_back, R.id.et_search);
        fieldReads(search, R.id.et_search, "搜索");
        ((EditText) search.findViewById(R.id.et_search)).setText("望京");
        tap(search, "搜索");
        // After starting the results list, the search screen finishes itself, so back returns past
        // it.
        assertTrue(search.isFinishing());
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HomefurnishingCommonHousesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("望京", intent.getStringExtra("keyword"));
        assertEquals("0", intent.getStringExtra("type"));
        HomefurnishingCommonHousesListActivity results = start(HomefurnishingCommonHousesListActivity.class, intent);
        assertEquals("望京", ((EditText) results.findViewById(R.id.et_search)).getText().toString());

        search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
        // The text order is the heading, the section label, the history entries and then the clear
        // entry; 望京 is the only entry.
        assertEquals("[家装, 最近搜索, 望京, 清空搜索记录]", texts(search).toString());
        tap(search, "清空搜索记录");
        assertTrue(texts(search).contains("暂无搜索记录"));
        assertFalse(texts(search).contains("望京"));
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryKeepsFiveNewest() throws Exception {
        HomefurnishingSearchOfHomeActivity search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
        // Pressing Enter on an empty field is refused with a toast, and the screen stays open.
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入小区名或地址", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        // Seven searches: after 一 to 六 the newest five are 六五四三二, and searching 二 again moves it
        // to the top rather than adding a copy, giving 二六五四三.
        for (String word : new String[]{"一", "二", "三", "四", "五", "六", "二"}) {
            search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
            ((EditText) search.findViewById(R.id.et_search)).setText(word);
            tap(search, "搜索");
        }
        search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
        assertEquals("[家装, 最近搜索, 二, 六, 五, 四, 三, 清空搜索记录]", texts(search).toString());
        // 点一条历史即按它再搜
        ((ListView) search.findViewById(R.id.lv_search_list)).performItemClick(null, 1, 1);
        assertEquals("六", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void aProxyCommandIsAPlainKeywordInAReleaseBuild() throws Exception {
        HomefurnishingSearchOfHomeActivity search = start(HomefurnishingSearchOfHomeActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).setText("setproxy:127.0.0.1:9");
        tap(search, "搜索");
        // The text is passed through unchanged as the search keyword.
        assertEquals("setproxy:127.0.0.1:9", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
    }
}
