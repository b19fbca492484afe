package com.quanoto.app.home.house;

import android.content.Intent;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** J9: a house's detail page shows its fields and its same-source / same-price lists. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void secondHandDetail() throws Exception {
        Intent i = new Intent().putExtra(Constants.Tag.String_Tag_SkuId, "s7200001").putExtra(Constants.Tag.String_Tag_GroupId, "7200001");
        final ProductDetailsActivity a = start(ProductDetailsActivity.class, i);
        waitFor(() -> texts(a).contains("望京花园"));
        java.util.List<String> shown = texts(a);
        assertTrue(shown.containsAll(java.util.Arrays.asList("520", "54450元/㎡", "2室1厅1卫", "95.5㎡", "满五唯一", "望京西路8号")));
        // same source (same county) and same price (within 20%) lists, computed by the stand-in
        assertTrue(shown.containsAll(java.util.Arrays.asList("同小区房源推荐", "同价位房源推荐", "国贸公寓", "国贸5号院", "国贸12号院")));
        assertFalse(shown.contains("中关村小区"));
    }
}
