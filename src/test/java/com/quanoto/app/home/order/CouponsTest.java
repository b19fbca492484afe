/*
 * Follows one coupon for a logged-in new user, from taking it to settling the cart. The coupon is
 * taken in the gift center, and the backend's userCoupons entry for this user is checked; a second
 * take must be refused. It is then counted on the mine tab of the main screen and listed in my
 * coupons with the goods it applies to. Redemption codes are tried on the my coupons screen. The
 * app's own settlement call must offer only coupons that cover the goods in the cart.
 */
package com.quanoto.app.home.order;

import android.content.Intent;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.activity.AppliancesUseCouponsActivity;
import com.quanoto.app.home.marketing.activity.GiftCenterActivity;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;

/** A coupon a new user takes in the gift center shows in my coupons (and its count on the mine tab, whose rows all reach the phone's screen) and opens its goods; a second take is refused; a redemption code activates its coupon (under 已过期 once its use time has ended); settlement lists only usable ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CouponsTest {

    private com.quanoto.app.home.homefurnishing.bean.UserInfo me;

    @Before
    public void setUp() throws Exception {
        backend();
        me = login();
    }

    @After
    public void tearDown() {
        logout();
    }

    @Test
    public void takenCouponShowsInMyCouponsAndSettlement() throws Exception {
        final GiftCenterActivity center = start(GiftCenterActivity.class, new Intent());
        waitFor(() -> texts(center).contains("满1000元使用"));
        assertTrue(texts(center).containsAll(java.util.Arrays.asList("家电", "家具", "满5000元使用", "已抢完")));
        tap(center, "立即领取");
        waitFor(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取成功") != null);
        // Exactly one coupon is stored under this user's id after the first take.
        assertEquals(1, ((com.alibaba.fastjson.JSONObject) backend().store.get("userCoupons")).getJSONArray(me.userId).size());
        Thread.sleep(600); // 防连点按真实时间计
        tap(center, "立即领取");
        // The second take is of the same coupon and must show the already-taken dialog.
        waitFor(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已领取过该优惠券") != null);

        // 我的页：优惠劵数，没有提示
        org.robolectric.shadows.ShadowToast.reset();
        final com.quanoto.app.home.index.activity.HomeMainActivity main = start(com.quanoto.app.home.index.activity.HomeMainActivity.class, new Intent());
        // The main screen is switched by an EventBus event instead of a tab tap, and the coupon
        // count (1) must then show.
        de.greenrobot.event.EventBus.getDefault().post(new com.quanoto.app.home.app.EventBusCenter(com.quanoto.app.home.config.Constants.Tag.SHOW_MY_ORDER));
        waitFor(() -> texts(main).contains("(1)"));
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
        reachable(main, R.id.tv_account, R.id.ll_chat, R.id.rel_coupon, R.id.tv_coupon_num, R.id.ll_rent_house, R.id.ll_sell_house,
                R.id.ll_address_manager, R.id.ll_my_order, R.id.iv_mine_setting, R.id.tv_gift, R.id.ll_my_entrust);

        final MyCouponActivity mine = start(MyCouponActivity.class, new Intent());
        waitFor(() -> texts(mine).contains("满1000元使用"));
        // The taken coupon shows its threshold and its amount of 100.
        assertTrue(texts(mine).contains("100"));
        // 点券：列出这张券可用的商品
        tapRow(mine, "满1000元使用");
        // Tapping the coupon row opens the goods that coupon applies to: the refrigerator is
        // listed and the washing machine is not.
        final AppliancesUseCouponsActivity goods = next(mine);
        waitFor(() -> texts(goods).contains("海尔双门冰箱"));
        assertFalse(texts(goods).contains("小天鹅滚筒洗衣机"));

        // 兑换码激活：错码激活失败；家电券（用券时间 2026-11-30 已过）的码激活成功，列在已过期
        ((android.widget.TextView) mine.findViewById(R.id.edit_input_code)).setText("NO123");
        // A code the backend doesn't know fails with a toast. The second code succeeds and puts
        // its coupon on the expired tab, not on the unused tab that holds the taken coupon.
        tap(mine, "立即激活");
        waitFor(() -> "激活失败!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((android.widget.TextView) mine.findViewById(R.id.edit_input_code)).setText("JD300");
        tap(mine, "立即激活");
        waitFor(() -> texts(mine).containsAll(java.util.Arrays.asList("未使用(1)", "已过期(1)")));
        assertEquals("激活成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The expired coupon's threshold text only appears once its tab is tapped.
        assertFalse(texts(mine).contains("满3000元使用"));
        tap(mine, "已过期(1)");
        waitFor(() -> texts(mine).contains("满3000元使用"));

        // 结算只列出可用的券：冰箱券用于冰箱满 1000，不用于沙发
        addToCart("g7_s71", 1);
        // The cart is loaded through the app before settling, the same order order() keeps before
        // submitting. The gift center screen is passed as the settlement call's context.
        answer(com.quanoto.app.home.utils.ShoppingCartUtil::loadShoppingcart);
        String settle = answer(h -> com.quanoto.app.home.utils.ShoppingCartUtil.settleMent(center, h, null));
        // With only g7_s71 in the cart, the coupon list is empty because the refrigerator coupon
        // doesn't cover it.
        assertEquals("[]", com.alibaba.fastjson.JSON.parseObject(settle).getString("couponUserList"));
        addToCart("g1_s11", 1);
        settle = answer(h -> com.quanoto.app.home.utils.ShoppingCartUtil.settleMent(center, h, null));
        // Adding one g1_s11 makes the refrigerator coupon usable, so the settlement answer now
        // lists it.
        assertTrue(com.alibaba.fastjson.JSON.parseObject(settle).getString("couponUserList").contains("冰箱满1000减100"));
        // 过期的家电券（满 3000，6598 够）不列出
        assertFalse(com.alibaba.fastjson.JSON.parseObject(settle).getString("couponUserList").contains("家电满3000减300"));
    }
}
