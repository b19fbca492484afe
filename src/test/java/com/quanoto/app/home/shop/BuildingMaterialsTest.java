/*
 * Hosts the building materials fragment in a bare FragmentActivity and checks its list against the
 * backend's goods. Only in-stock goods of the category are listed, with a count line. The
 * right-hand drawer filter then narrows the list to one brand. The drawer's open and closed states
 * are awaited because it slides with an animation.
 */
package com.quanoto.app.home.shop;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.fragment.BuildingMaterialsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The building materials list: in-stock goods of the category, the drawer filter on the right. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class BuildingMaterialsTest {

    @Test
    public void listAndDrawerFilter() throws Exception {
        backend();
        final FragmentActivity host = start(FragmentActivity.class, new Intent());
        // The fragment needs no host activity of its own; idle() runs the commit before the list
        // is awaited.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BuildingMaterialsFragment()).commit();
        idle();
        waitFor(() -> texts(host).contains("共找出2条符合条件的商品"));
        // Advances time a little so that the list rows are laid out before the text checks.
        passTime(100);
        assertTrue(texts(host).containsAll(java.util.Arrays.asList("买建材", "马可波罗客厅瓷砖", "圣象强化地板")));
        // An out-of-stock good of the same brand is left off the list.
        assertFalse(texts(host).contains("马可波罗仿古砖"));

        tap(host, "筛选");
        DrawerLayout drawer = (DrawerLayout) host.findViewById(R.id.drawView);
        // Waits for the drawer to finish opening before a row is tapped inside it.
        ShopTestSupport.waitDrawn(host, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        ShopTestSupport.tapRow(host, "马可波罗");
        tap(host, "确定");
        waitFor(() -> texts(host).contains("共找出1条符合条件的商品"));
        // Confirming the filter also closes the drawer.
        ShopTestSupport.waitDrawn(host, () -> !drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(texts(host).contains("马可波罗客厅瓷砖"));
        assertFalse(texts(host).contains("圣象强化地板"));
    }
}
