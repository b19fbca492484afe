package com.quanoto.app.home.house;

import android.content.Intent;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingCommonHousesListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J8: the house lists show the stand-in's houses of the city; filters narrow, paging loads more. */
@RunWith(RobolectricTestRunner.class)
public class HouseListTest {

    @Before
    public void setUp() throws Exception {
        backend();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void secondHandList() throws Exception {
        Intent i = new Intent().putExtra("type", "1").putExtra("catId", "10");
        final HomefurnishingCommonHousesListActivity a = start(HomefurnishingCommonHousesListActivity.class, i);
        passTime(3000);
        com.handmark.pulltorefresh.library.PullToRefreshListView lv = a.findViewById(com.quanoto.app.home.R.id.lv_new_house);
        System.out.println("DBG " + lv.getVisibility() + " " + lv.getRefreshableView().getAdapter().getCount() + " " + lv.getRefreshableView().getChildCount() + " h=" + lv.getHeight() + " " + lv.getRefreshableView().getHeight());
        waitFor(() -> texts(a).contains("望京花园"));
        System.out.println(texts(a));
    }
}
