/*
 * Opens the appliance detail screen for goods "1001", waits for the loaded goods, and checks that
 * the first page's controls are reachable. It then pulls the product layout up to its second page
 * and checks that page's tabs and top button. Last, it taps the add-to-cart text and expects a
 * PurchaseDialog to be showing.
 */
package com.quanoto.app.home.build;

import android.app.Dialog;
import android.content.Intent;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesDetailsActivity;
import com.quanoto.app.home.decoration.magicdetials.PurchaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;

/** The goods-detail screen of the other version shows the goods and opens the purchase dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppliancesDetailsTest {

    @Test
    public void showsGoodsAndAddToCartOpensPurchaseDialog() throws Exception {
        backend();
        AppliancesDetailsActivity a = start(AppliancesDetailsActivity.class, new Intent().putExtra("String_Tag", "1001"));
        // waitFor polls until the goods name is on screen, and the text checks below depend on
        // that load having finished.
        waitFor(() -> texts(a).contains("海尔双门冰箱"));
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("1999.00", "3人评论", "制冷快，很安静")));
        reachable(a, R.id.container, R.id.tv_name, R.id.tv_current_price, R.id.ll_chat, R.id.tv_buy, R.id.tv_add_cart);
        // pulled up, the second page shows its tabs and the back-to-top button
        com.quanoto.app.home.view.ProductContentLinearLayout pcl = a.findViewById(R.id.pcl);
        // Scrolling by the layout's own height moves to the second page. passTime moves the clock
        // 600 ms so the slow scroll can run out before computeScroll applies the end position.
        pcl.scrollBySlow(pcl.getHeight());
        passTime(600);
        pcl.computeScroll(); // the frame Android draws when the scroll has run its time
        reachable(a, R.id.rb1, R.id.rb2, R.id.rb3, R.id.img_top);
        tap(a, "加入购物车");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PurchaseDialog && d.isShowing());
    }
}
