/*
 * Opens each house map screen against the test backend and walks its Baidu map markers down three
 * levels: county, then business area, then community. Each level is found by waiting until the
 * first marker's "overlay" extra equals that level, and reading one id key from every marker. A
 * tap goes through performMarkerClick after a real-time pause, since the map screens drop taps
 * that come too close together. A community tap fills the house list below the map. The last test
 * checks that the surroundings screen centres on a single house.
 */
package com.quanoto.app.home.publish;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.MapView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity;
import com.quanoto.app.home.homefurnishing.activity.HomefurnishingSecondHandMapActivity;
import com.quanoto.app.home.homefurnishing.activity.MapActivity;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The map screens put the stand-in's houses on the map by district; a tap goes down a level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MapTest {

    /**
     * Sets the default city so the maps load that city's counties.
     */
    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    /**
     * Clicks the first marker whose extra info under key equals value. If none matches, it fails
     * and lists the markers that were there, so a wrong id or a level that has not loaded shows up
     * in the message.
     */
    private static void tapMarker(BaiduMap map, String key, String value) throws InterruptedException {
        Thread.sleep(510); // the map ignores taps within 500 ms of the last (wall clock)
        for (Marker m : map.getMarkers()) {
            if (value.equals(m.getExtraInfo().getString(key))) {
                map.performMarkerClick(m);
                return;
            }
        }
        throw new AssertionError("no marker " + key + "=" + value + " on " + map.getMarkers());
    }

    /** Waits for the markers of a level (1 county, 2 business area, 3 community); their ids. */
    private static List<String> level(BaiduMap map, int level, String key) throws Exception {
        // Only the first marker's level is checked, so the markers of one redraw are assumed to
        // share a level; an empty map keeps the wait going.
        waitFor(() -> !map.getMarkers().isEmpty() && map.getMarkers().get(0).getExtraInfo().getInt("overlay") == level);
        // Ids come back in the map's marker order, so the equality asserts below also fix that
        // order.
        List<String> ids = new ArrayList<String>();
        for (Marker m : map.getMarkers()) {
            ids.add(m.getExtraInfo().getString(key));
        }
        return ids;
    }

    /**
     * Gets the map inside a MapActivity tab fragment, found by its tag; it throws
     * NullPointerException if that fragment or its view does not exist yet.
     */
    private static BaiduMap map(FragmentActivity a, String tag) {
        return ((TextureMapView) a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.bmapView)).getMap();
    }

    @Test
    public void secondHandMapGoesDownToTheHousesOfACommunity() throws Exception {
        final HomefurnishingSecondHandMapActivity a = start(HomefurnishingSecondHandMapActivity.class, null);
        BaiduMap map = ((TextureMapView) a.findViewById(R.id.bmapView)).getMap();
        // counties of the city with second-hand houses, each at the mean position of its houses
        assertEquals(java.util.Arrays.asList("110105", "110108"), level(map, 1, "countyId"));
        // The second county's marker is at the mean latitude of its houses, 39.98 to within 1e-9.
        assertEquals(39.98, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        tapMarker(map, "countyId", "110105");
        // Tapping a county shows only its own business areas.
        assertEquals(java.util.Arrays.asList("11010501", "11010502"), level(map, 2, "businessDistrictId"));
        tapMarker(map, "businessDistrictId", "11010502");
        // containsAll rather than equals, because the community level may show more than these
        // two.
        assertTrue(level(map, 3, "districtId").containsAll(java.util.Arrays.asList("7200002", "7200015")));
        tapMarker(map, "districtId", "7200002");
        // The list heading gives the count of houses in the tapped community.
        waitFor(() -> texts(a).contains("(1套)"));
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("国贸公寓", "480万", "1室1厅  60.00㎡")));
        // the tap and the zoom to 16 both ask for the tapped business area: no other area's community (望京花园) is drawn
        assertFalse(level(map, 3, "districtId").contains("7200001"));
        // The first list row is the one house of that community.
        ListView list = (ListView) a.findViewById(R.id.house_listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The group id passed on is the community id 7200002 from the tapped marker.
        assertEquals("7200002", detail.getStringExtra(Constants.Tag.String_Tag_GroupId));
    }

    @Test
    public void mapSwitchesAmongNewSecondHandAndRental() throws Exception {
        final MapActivity a = start(MapActivity.class, null);
        // Back, new and rental controls must all be on screen and tappable.
        reachable(a, R.id.title_back, R.id.rb_new, R.id.rb_rent);
        BaiduMap news = map(a, "fragment1Tag");
        assertEquals(java.util.Arrays.asList("110105", "110108"), level(news, 1, "countyId"));
        tapMarker(news, "countyId", "110108");
        level(news, 2, "businessDistrictId");
        tapMarker(news, "businessDistrictId", "11010801");
        // Each level filters the one below it; this business area has a single new-house
        // community.
        assertEquals(java.util.Arrays.asList("7100002"), level(news, 3, "districtId"));
        tapMarker(news, "districtId", "7100002");
        waitFor(() -> texts(a).contains("28000元/㎡"));
        assertTrue(texts(a).contains("中关村壹号"));
        ((android.widget.RadioGroup) a.findViewById(R.id.rg_house)).check(R.id.rb_rent);
        // Runs the looper so that the fragment switch from the radio check takes effect.
        idle();
        // one map per kind, the new-house one hidden: its filter bar is not drawn under the rental one
        android.view.ViewGroup maps = a.findViewById(R.id.container);
        // Two children: the new-house map and the rental map that was just added.
        assertEquals(2, maps.getChildCount());
        // The earlier map stays attached but hidden, rather than being removed.
        assertEquals(android.view.View.GONE, maps.getChildAt(0).getVisibility());
        BaiduMap rent = map(a, "fragment3Tag");
        level(rent, 1, "countyId");
        tapMarker(rent, "countyId", "110108");
        level(rent, 2, "businessDistrictId");
        tapMarker(rent, "businessDistrictId", "11010801");
        // containsAll, because the rental level may hold other communities.
        assertTrue(level(rent, 3, "districtId").contains("7300002"));
        tapMarker(rent, "districtId", "7300002");
        waitFor(() -> texts(a).contains("6500元/月"));
        assertTrue(texts(a).contains("中关村合租"));
        // After the tap, the community level still shows only the tapped community.
        assertEquals(java.util.Arrays.asList("7300002"), level(rent, 3, "districtId"));
        // The new-house price is no longer on screen, which shows the hidden map's list is not
        // drawn.
        assertFalse(texts(a).contains("28000元/㎡"));
    }

    @Test
    public void surroundingsCentreOnTheHouse() throws Exception {
        Intent i = new Intent().putExtra(Constants.Tag.String_Tag_SkuId, "s7200001").putExtra(Constants.Tag.String_Tag_GroupId, "7200001");
        // Opens the detail page of one second-hand house; its surroundings link leads to the map.
        final ProductDetailsActivity d = start(ProductDetailsActivity.class, i);
        waitFor(() -> texts(d).contains("望京花园"));
        d.findViewById(R.id.re_introduce_more).performClick();
        HomefurnishingLocationAroundsActivity a = next(d);
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Advances the clock by 100 ms so that the map's delayed centring runs before the status
        // is read.
        passTime(100);
        assertEquals(39.99, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.48, map.getMapStatus().target.longitude, 1e-9);
        // Only the house itself is marked, centred at zoom 16.
        assertEquals(1, map.getMarkers().size());
        assertEquals(16f, map.getMapStatus().zoom, 0);
    }
}
