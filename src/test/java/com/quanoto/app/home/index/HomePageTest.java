package com.quanoto.app.home.index;

import android.content.Intent;

import com.quanoto.app.home.config.Constants;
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

/** J3: the home tab shows the stand-in's template sections for the chosen city. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void setUp() throws Exception {
        backend();
        new AppStartData(RuntimeEnvironment.getApplication()).setAppStartData(false);
    }

    @Test
    public void homeShowsSectionsOfDefaultCity() throws Exception {
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("北京新房"));
        List<String> shown = texts(main);
        assertTrue(shown.contains("北京市"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("精选家电", "冰箱", "油烟机")));
        assertFalse(shown.contains("上海新房"));
    }

    @Test
    public void homeShowsSectionsOfChosenCity() throws Exception {
        PreferencesUtils.putString(Constants.SELECTED_CITY_ID, "310100000");
        PreferencesUtils.putString(Constants.SELECTED_CITY_NAME, "上海市");
        final HomeMainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        waitFor(() -> texts(main).contains("上海新房"));
        assertTrue(texts(main).contains("上海市"));
        assertFalse(texts(main).contains("北京新房"));
    }
}
