/*
 * Covers the H5 page screen. setUp fixes ANDROID_ID so the device id appended to each loaded
 * address is known. One test opens the house list, waits for the popup ad, and taps its image. It
 * then checks the started page loaded the ad's address with the source, device id and key
 * parameters and shows its title. The other starts the page with only an address and calls its
 * WebViewClient by hand to check the page title on finish, dialled tel links, the share button
 * enabled by a query flag, rule=6 links opening a new titled page, and a non-numeric rule value.
 */
package com.quanoto.app.home.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A popup ad opens the H5 screen, which loads the given address and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() throws Exception {
        backend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev01");
    }

    @Test
    public void popupAdOpensPageWithAddressAndTitle() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("type", "0");
        HomefurnishingCommonHousesListActivity list = start(HomefurnishingCommonHousesListActivity.class, new Intent().putExtras(extras));
        // The ad dialog appears after the list's data loads, so the test waits for a dialog that
        // is actually showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.img_top).performClick();
        // Tapping the ad image also dismisses the dialog.
        assertFalse(ad.isShowing());
        MainH5Actvity page = next(list);
        WebView web = (WebView) page.findViewById(R.id.html);
        // The ad address has no query of its own, so the appended parameters begin with "?". For
        // the help page below, which already has a query, they begin with "&".
        assertEquals("https://m.app.example/activity/spring?source=app&deviceid=dev01&APPkey=YOUR_APP_KEY", shadowOf(web).getLastLoadedUrl());
        assertEquals("[春季特惠]", texts(page).toString());
    }

    @Test
    public void pageTitleCallShareAndLinks() throws Exception {
        MainH5Actvity page = start(MainH5Actvity.class, new Intent().putExtra(Constants.Tag.String_Tag, "https://m.app.example/help?id=3"));
        WebView web = (WebView) page.findViewById(R.id.html);
        assertEquals("https://m.app.example/help?id=3&source=app&deviceid=dev01&APPkey=YOUR_APP_KEY", shadowOf(web).getLastLoadedUrl());
        // 没给标题：页面加载完后显示页面的标题
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand. With no title
        // given in the intent, the title view takes web.getTitle().
        client.onPageFinished(web, web.getUrl());
        assertEquals(web.getTitle(), ((TitleView) page.findViewById(R.id.title_view)).getTitle());
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());

        // Returning true means the client handled the link itself, by starting ACTION_CALL with
        // the same tel uri.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        assertEquals(View.GONE, page.findViewById(R.id.title_share).getVisibility());
        // The share button is gone before this link and clicked after it, so the share=share query
        // is what enables sharing. Returning false leaves loading to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.app.example/news?share=share"));
        page.findViewById(R.id.title_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommShareDialog);

        // A rule=6 link opens a new page for its URL parameter with the decoded titleName as
        // title, and the same parameters are appended.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.app.example/go?rule=6&URL=https://m.app.example/sale&titleName=%E7%89%B9%E5%8D%96"));
        MainH5Actvity sale = next(page);
        assertEquals("https://m.app.example/sale?source=app&deviceid=dev01&APPkey=YOUR_APP_KEY", shadowOf((WebView) sale.findViewById(R.id.html)).getLastLoadedUrl());
        assertEquals("[特卖]", texts(sale).toString());

        // rule 后面跟着页内锚点（不是纯数字）：链接照样接住，不崩
        assertTrue(client.shouldOverrideUrlLoading(web, "https://m.app.example/go?rule=6#top"));
    }
}
