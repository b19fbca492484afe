/*
 * Drives the start-up flow under Robolectric. On a first run, launching opens the guide, and
 * skipping it opens the main screen; a later start of the splash screen passes to the main screen
 * after its delay. A VIEW link's query parameters are passed to the main screen as extras. The
 * splash service saves the next splash's data, and the splash screen then shows it with a
 * countdown and opens the decoration channel when the image is tapped. setAppStartData(false)
 * marks the app as already started, so the splash skips the guide.
 */
package com.quanoto.app.home.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.sharedprf.AppStartData;
import com.quanoto.app.home.index.activity.HomeMainActivity;
import com.quanoto.app.home.index.activity.SplashScreenActivity;
import com.quanoto.app.home.index.activity.huanying.GuideActivity;
import com.quanoto.app.home.service.DownLoadSplashService;
import com.quanoto.app.home.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash leads to the guide on the first run and to the main screen afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        backend();
    }

    @Test
    public void firstRunShowsGuideThenMainScreen_laterRunGoesStraightToMainScreen() throws Exception {
        // No start data is set in this test, so the launch lands on the guide.
        Activity guide = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(guide instanceof GuideActivity);
        tap(guide, "跳过");
        assertTrue(next(guide) instanceof HomeMainActivity);

        // The guide has already been passed, so starting the splash screen now leads to the main
        // screen.
        Activity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // passTime(3300) moves the clock past the splash delay, after which the splash starts the
        // main screen and finishes.
        passTime(3300);
        assertTrue(splash.isFinishing());
        assertEquals(HomeMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewLinkIsHandedOnToMainScreen() throws Exception {
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
        // The link's productitem and skipId parameters are expected to come through as the main
        // screen's two tag extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("quanotohome://open?productitem=12&skipId=34"));
        Activity splash = start(SplashScreenActivity.class, link);
        passTime(3300);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("12", main.getStringExtra(Constants.Tag.String_Tag));
        assertEquals("34", main.getStringExtra(Constants.Tag.String_Tag_gcid));
    }

    @Test
    public void splashImageIsFetchedForTheNextStart() throws Exception {
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
        // The download service is run by hand, since Robolectric does not run started services on
        // its own.
        Robolectric.buildService(DownLoadSplashService.class, new Intent()).create().startCommand(0, 1);
        // The wait ends when the saved splash data key holds the value the backend returns.
        waitFor(() -> "2026-12-01".equals(PreferencesUtils.getString(DownLoadSplashService.splashData_key, "")));
        final Activity splash = start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash shows the downloaded image with its skip countdown starting at 3.
        waitFor(() -> texts(splash).contains("跳过3"));
        // 冬季家装节 opens the decoration channel above the main screen
        splash.findViewById(com.quanoto.app.home.R.id.img_splash).performClick();
        // Tapping the image starts the decoration channel.
        assertEquals(com.quanoto.app.home.decoration.activity.DecorationMainActivity2.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
