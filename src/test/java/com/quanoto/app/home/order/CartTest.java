/*
 * Drives the shopping cart screen with an anonymous cart: two goods lines are added through the
 * app's cart call, then plus, minus, a line's checkbox, delete, select-all and checkout are
 * clicked, and the total and checkout labels are checked after each one. Every change goes through
 * the backend, so each step waits for the text instead of asserting at once. The stock limit is
 * checked on the stored count that cart() reads.
 */
package com.quanoto.app.home.order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.shoppingcart.activity.ShoppingCartActivity;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;

/** The cart shows the added goods by store; count, selection and delete change the total; a count stops at the stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CartTest {

    @Before
    public void setUp() throws Exception {
        backend();
        // No one logs in here, so the cart is keyed by the anonymous user key. The count request
        // is sent only so that this key gets set, and setup waits until getUserKey() returns it.
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            public void onSuccess(int i, Header[] h, String s) { }
            public void onFailure(int i, Header[] h, String s, Throwable t) { }
        });
        waitFor(() -> ShoppingCartUtil.getUserKey() != null);
    }

    @Test
    public void countsSelectionAndDeleteChangeTheTotal() throws Exception {
        addToCart("g1_s11", 2);
        addToCart("g8_s81", 1);
        final ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        // There are two lines, at 1999.00 and 1299.00: 2 × 1999 + 1 × 1299 = 5297.00.
        waitFor(() -> texts(cart).contains("合计：¥5297.00"));
        passTime(50);
        assertTrue(texts(cart).containsAll(java.util.Arrays.asList("示例家电旗舰店", "海尔双门冰箱", "白色 216升", "¥1999.00",
                "示例家居馆", "实木茶几", "去结算(2)")));

        ListView list = (ListView) cart.findViewById(R.id.lv_cart);
        // − 、件数、+ 在一行，− 和 + 可点
        View less = list.getChildAt(0).findViewById(R.id.btn_goods_minus), more = list.getChildAt(0).findViewById(R.id.btn_goods_plus);
        controlsInARow(less, more);
        more.performClick();
        // Plus raises the first line to 3, giving 3 × 1999 + 1299 = 7296.00. Minus then brings it
        // back to 5297.00.
        waitFor(() -> texts(cart).contains("合计：¥7296.00"));
        list.getChildAt(0).findViewById(R.id.btn_goods_minus).performClick();
        waitFor(() -> texts(cart).contains("合计：¥5297.00"));
        // Unchecking the second line drops its 1299 from the total, leaving 2 × 1999 = 3998.00
        // with one line to check out.
        list.getChildAt(1).findViewById(R.id.cb_goods_select).performClick();
        waitFor(() -> texts(cart).contains("合计：¥3998.00"));
        assertTrue(texts(cart).contains("去结算(1)"));

        // 删除第一行：只剩未选中的茶几，结算提示先选商品
        list.getChildAt(0).findViewById(R.id.tv_goods_delete).performClick();
        // The confirm button must be tapped to carry out the delete.
        tapDialog("确定");
        waitFor(() -> texts(cart).contains("合计：¥0.00"));
        assertFalse(texts(cart).contains("海尔双门冰箱"));
        // Only the unchecked second line is left in the stored cart, so nothing is selected and
        // the checkout button reads (0).
        assertEquals(1, cart().size());
        tap(cart, "去结算(0)");
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // 全选后再结算
        cart.findViewById(R.id.cb_cart_all).performClick();
        // Select-all picks up only the remaining line: 1 × 1299 = 1299.00.
        waitFor(() -> texts(cart).contains("合计：¥1299.00"));
        // 数量为 1 时不能再减
        list.getChildAt(0).findViewById(R.id.btn_goods_minus).performClick();
        assertEquals("数量不能再少了，可以删除该商品", ShadowToast.getTextOfLatestToast());
        // 到库存（9 件）后再加：提示库存不足，数量不变
        addToCart("g8_s81", 8);
        list.getChildAt(0).findViewById(R.id.btn_goods_plus).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(9, cart().getJSONObject(0).getIntValue("count"));
    }
}
