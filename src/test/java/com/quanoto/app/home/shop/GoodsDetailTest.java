/*
 * Robolectric tests of the product detail screen for a SKU in a group. Setup fetches the cart
 * count first, which also yields the anonymous cart's user key. The backend stores cart lines
 * under that key, and cart() reads them back from its "carts" store. The tests change specs in the
 * spec dialog and check price, stock and cart lines. Buy now goes to login when signed out and to
 * the settle screen after login. An empty response shows the error view, and a detail resumed
 * under another still refetches its own group.
 */
package com.quanoto.app.home.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;
import com.quanoto.app.home.utils.ShoppingCartUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail shows the item; a spec changes price and stock; add to cart stores the line; buy now settles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsDetailTest {

    @Before
    public void setUp() throws Exception {
        backend();
        // 启动时取购物车数量，同时拿到匿名购物车的 uKey
        ShoppingCartUtil.getCartCount(new TextHttpResponseHandler() {
            public void onSuccess(int i, Header[] h, String s) { }
            public void onFailure(int i, Header[] h, String s, Throwable t) { }
        });
        // Cart lines are keyed by this user key, so the tests cannot read the cart until it is
        // known.
        waitFor(() -> ShoppingCartUtil.getUserKey() != null);
    }

    @Test
    public void specChangesPriceAndAddToCartStoresLine() throws Exception {
        final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_SkuId, "s11").putExtra(Constants.Tag.String_Tag_GroupId, "g1"));
        ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("白色 216升 1台"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("海尔双门冰箱", "1999.00", "¥2499.00", "热卖", "立即购买")));
        reachable(detail, R.id.tv_name, R.id.tv_current_price, R.id.tv_price, R.id.re_spec_more,
                R.id.tv_appliances_product_detail_more_comment, R.id.chatMsg);
        // pulled up to the second page, the back-to-top button shows
        com.quanoto.app.home.view.ProductContentLinearLayout pcl = detail.findViewById(R.id.pcl);
        // Scrolling by the view's full height moves to the second page; 600 ms of clock time lets
        // the scroller run out.
        pcl.scrollBySlow(pcl.getHeight());
        passTime(600);
        pcl.computeScroll(); // the frame Android draws when the scroll has run its time
        reachable(detail, R.id.img_top);

        detail.findViewById(R.id.re_spec_more).performClick();
        passTime(100);
        final Dialog specs = ShadowDialog.getLatestDialog();
        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "银色");
        waitFor(() -> texts(detail).contains("银色 216升 1台"));
        assertTrue(texts(detail).contains("2099.00"));
        // The 银色 216升 spec has 3 in stock, so the dialog's inventory reads 库存3台.
        assertEquals("库存3台", ((TextView) specs.findViewById(R.id.tv_inventory)).getText().toString());
        // 白色 300升 缺货：所选规格库存为 0 时不能加入购物车
        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "白色");
        waitFor(() -> texts(detail).contains("白色 216升 1台"));
        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "300升");
        waitFor(() -> texts(detail).contains("白色 300升 1台"));
        specs.findViewById(R.id.tv_add_cart).performClick();
        passTime(1000);
        // With zero stock for 白色 300升, add to cart sends nothing, and the cart stays empty.
        assertEquals(0, cart().size());

        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "216升");
        waitFor(() -> texts(detail).contains("白色 216升 1台"));
        // − 、件数、+ 在一行，− 和 + 可点
        View less = specs.findViewById(R.id.btn_des_goods_num), more = specs.findViewById(R.id.btn_add_goods_num);
        controlsInARow(less, more);
        // The count starts at 1, so one tap of + makes the line's count 2.
        more.performClick();
        specs.findViewById(R.id.tv_add_cart).performClick();
        passTime(1000);
        // The wait covers both the backend's cart and the app's local count, which update
        // separately.
        waitFor(() -> cart().size() == 1 && ShoppingCartUtil.getCartCount() == 1);
        JSONObject line = cart().getJSONObject(0);
        assertEquals("s11", line.getString("goodsId"));
        assertEquals("g1", line.getString("groupId"));
        assertEquals(2, line.getIntValue("count"));
        assertEquals("示例家电旗舰店", line.getString("storeName"));
        assertEquals(1, ShoppingCartUtil.getCartCount());

        // 未登录时立即购买先去登录
        specs.findViewById(R.id.tv_buy).performClick();
        idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void buyNowLogsInThenSettles() throws Exception {
        // Exit() runs before the test and again in finally, so the test starts signed out and
        // leaves no session for later tests.
        AppContext.getInstance().Exit();
        try {
            final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent()
                    .putExtra(Constants.Tag.String_Tag_SkuId, "s12").putExtra(Constants.Tag.String_Tag_GroupId, "g1"));
            ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("银色 216升 1台"));
            // 未登录：先登录，登录后接着立即购买，到结算页
            tap(detail, "立即购买");
            final LoginActivity login = next(detail);
            // The permission is granted up front so the login screen does not stop at a runtime
            // permission request.
            shadowOf(login.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            ((TextView) login.findViewById(R.id.user_name)).setText(Accounts.PHONE);
            ((TextView) login.findViewById(R.id.pass_word)).setText(Accounts.PASSWORD);
            login.findViewById(R.id.login).performClick();
            // The settle screen is started from the detail activity once login returns, not from
            // the login screen.
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            final OrderSettleActivity settle = next(detail);
            assertTrue(login.isFinishing());
            assertTrue(texts(settle).containsAll(java.util.Arrays.asList("示例家电旗舰店", "海尔双门冰箱", "银色 216升", "¥2099.00", "×1", "实付款：¥", "2099.00")));
        } finally {
            AppContext.getInstance().Exit();
        }
    }

    @Test
    public void aDetailWithNoDataShowsTheErrorView() throws Exception {
        // 按 goodsId 查一个组号：成功应答，data 为空
        ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent().putExtra(Constants.Tag.String_Tag_GoodsId, "g1"));
        // A success response with empty data must switch the page to its data-error layout.
        waitFor(() -> detail.findViewById(R.id.item_net_state_data_error_layout).isShown());
    }

    @Test
    public void aDetailOpenedOverAnotherLeavesTheFirstItsProduct() throws Exception {
        ActivityController<ProductDetailsActivity> first = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_SkuId, "s11").putExtra(Constants.Tag.String_Tag_GroupId, "g1")).setup();
        final ProductDetailsActivity detail = first.get();
        ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("白色 216升 1台"));
        // The first detail is paused and stopped while a second product, goodsId 1002, opens over
        // it and is destroyed.
        first.pause().stop();
        ActivityController<ProductDetailsActivity> second = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_GoodsId, "1002")).setup();
        ShopTestSupport.waitDrawn(second.get(), () -> texts(second.get()).contains("美的三门冰箱"));
        second.pause().stop().destroy();
        first.restart().resume();
        // 回到第一个商品再换规格：按它自己的组号重取
        detail.findViewById(R.id.re_spec_more).performClick();
        passTime(100);
        ShopTestSupport.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银色");
        waitFor(() -> texts(detail).contains("银色 216升 1台"));
        assertTrue(texts(detail).contains("2099.00"));
    }

    private static JSONArray cart() throws Exception {
        // The backend's "carts" store maps each user key to its array of cart lines.
        return ((JSONObject) backend().store.get("carts")).getJSONArray(ShoppingCartUtil.getUserKey());
    }
}
