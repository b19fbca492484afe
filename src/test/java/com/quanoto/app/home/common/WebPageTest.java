package com.quanoto.app.home.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J6: a popup ad opens the H5 screen, which loads the given address and shows its title. */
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
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.img_top).performClick();
        assertFalse(ad.isShowing());
        MainH5Actvity page = next(list);
        WebView web = (WebView) page.findViewById(R.id.html);
        assertEquals("https://m.app.example/activity/spring?source=app&deviceid=dev01&APPkey=YOUR_APP_KEY", shadowOf(web).getLastLoadedUrl());
        assertEquals("[春季特惠]", texts(page).toString());
        System.out.println("W1 " + texts(page));
    }
}
