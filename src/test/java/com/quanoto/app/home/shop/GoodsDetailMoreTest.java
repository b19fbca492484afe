/*
 * Robolectric tests for the goods detail's coupon, share and picture-album features. The first
 * test is one long sequence whose steps depend on each other. The coupon dialog is opened logged
 * out, and a tap on a coupon sends the user to login. An account is then registered through
 * Accounts, and the same row is tapped again to take the coupon, which is confirmed in the backend
 * store and in the coupon list screen. The album tests start the picture browser either from a tap
 * on the detail's pager or directly with a BannerInfo parsed from JSON.
 */
package com.quanoto.app.home.shop;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.activity.AppliancesBrowserInterPicActivity;
import com.quanoto.app.home.appliances.bean.BannerInfo;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.index.activity.ProductDetailsActivity;
import com.quanoto.app.home.marketing.activity.MyCouponActivity;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.view.CommShareDialog;
import com.quanoto.app.home.view.CouponsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail's coupons (list, take once, login first), its share, its picture albums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsDetailMoreTest {

    @After
    public void logOut() {
        // AppContext.userInfo is a static field, so a login made by one test would outlive its
        // activities unless it is reset here.
        AppContext.userInfo = null;
    }

    @Test
    public void takeCouponOnceAfterLoginAndShareIsUnavailable() throws Exception {
        backend();
        final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_SkuId, "s11").putExtra(Constants.Tag.String_Tag_GroupId, "g1"));
        // Waiting for the coupon text confirms the detail's coupon request has returned before its
        // absences are checked.
        ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("满1000减100"));
        // 家电券（2026-11-30 结束）已过期，不再给出
        assertFalse(texts(detail).contains("满3000减300"));
        // Only the fridge coupon may be offered for this goods; both other amounts must be absent.
        assertFalse(texts(detail).contains("满2000减200"));
        reachable(detail, R.id.coupons_more);

        // The 领券 row opens a CouponsDialog, and getLatestDialog returns it because it is the last
        // dialog shown.
        ShopTestSupport.tapRow(detail, "领券");
        final Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(coupons instanceof CouponsDialog);
        // The dialog loads its own coupon list, so the wait is on its row text, which must match
        // exactly, spacing included.
        waitFor(() -> shown(coupons).contains("满1000元可用     冰箱专享"));
        assertTrue(shown(coupons).containsAll(java.util.Arrays.asList("2026.10.01-2030.12.31", "满额减")));
        assertFalse(shown(coupons).contains("满3000元可用     家电通用"));
        // The loading placeholder must be gone once the rows have been drawn.
        assertFalse(shown(coupons).contains("加载中…"));
        // 未登录：点券先去登录
        ShopTestSupport.tapRow(coupons.getWindow().getDecorView(), "满1000元可用     冰箱专享");
        // Robolectric's getNextStartedActivity removes the intent from the queue, so later checks
        // do not see this login start again.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Once a user is registered and logged in, the same row tap takes the coupon instead of
        // going to login.
        UserInfo user = Accounts.register(backend());
        ShopTestSupport.tapRow(coupons.getWindow().getDecorView(), "满1000元可用     冰箱专享");
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shown(coupons).contains("已领取"));
        // The backend keeps taken coupons per user id under userCoupons; exactly one entry shows a
        // single tap took one coupon, for group c1, bound to the user's phone.
        JSONArray taken = ((JSONObject) backend().store.get("userCoupons")).getJSONArray(user.userId);
        assertEquals(1, taken.size());
        assertEquals("c1", taken.getJSONObject(0).getString("groupId"));
        assertEquals(user.phone, taken.getJSONObject(0).getString("memberMobile"));
        coupons.dismiss();
        // 领到的券在我的优惠券里（未使用）
        final MyCouponActivity mine = start(MyCouponActivity.class, new Intent());
        // The coupon list words the threshold differently from the dialog, so it waits for
        // 满1000元使用.
        waitFor(() -> texts(mine).contains("满1000元使用"));

        // 分享：平台不可用，对话框关掉，没有别的反应
        detail.findViewById(R.id.content).findViewById(R.id.right_icon).performClick();
        // The right icon opens a popup window; lastWindow finds it so its 分享 row can be tapped.
        ShopTestSupport.tapRow(ShopTestSupport.lastWindow(), "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof CommShareDialog);
        assertTrue(shown(share).containsAll(java.util.Arrays.asList("微信", "QQ空间")));
        // Toasts from the coupon steps are cleared, so the null check below only sees a toast
        // raised by the share tap.
        ShadowToast.reset();
        ShopTestSupport.tapRow(share.getWindow().getDecorView(), "微信");
        // 500 ms of scheduler time pass, so work posted by the tap runs before the dialog and the
        // toasts are checked.
        passTime(500);
        assertFalse(share.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void albumPicturesOpenTheBrowser() throws Exception {
        backend();
        final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent()
                .putExtra(Constants.Tag.String_Tag_SkuId, "s71").putExtra(Constants.Tag.String_Tag_GroupId, "g7"));
        ShopTestSupport.waitDrawn(detail, () -> texts(detail).contains("布艺三人沙发"));
        android.view.View pager = detail.findViewById(R.id.advs_content);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap rather than a swipe for the
        // pager.
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        final AppliancesBrowserInterPicActivity browser = next(detail);
        // The counter 1/3 is the first of three pictures counted across all albums, and the album
        // names show as tabs.
        assertTrue(texts(browser).containsAll(java.util.Arrays.asList("1/3", "外观", "细节")));
    }

    @Test
    public void albumBrowserSkipsAnEmptyAlbum() throws Exception {
        backend();
        // 户型图册没有图片：不显示它的标签，翻到后面的图册不崩溃
        BannerInfo info = JSONObject.parseObject("{\"picAlbumList\":[{\"picName\":\"外观\",\"picList\":[{\"picId\":\"shop/goods/g7a.png\"}]},"
                + "{\"picName\":\"户型\",\"picList\":[]},{\"picName\":\"外景\",\"picList\":[{\"picId\":\"shop/goods/g7b.png\"},"
                + "{\"picId\":\"shop/goods/g7c.png\"}]}]}", BannerInfo.class);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable(Constants.Tag.Object, info);
        final AppliancesBrowserInterPicActivity browser = start(AppliancesBrowserInterPicActivity.class,
                new Intent().putExtras(extras));
        // The empty album adds no pictures, so the counter counts 1 + 0 + 2 = 3, and its tab is
        // left out, leaving two tabs.
        assertEquals(java.util.Arrays.asList("1/3", "外观", "外景"), texts(browser));
        ((android.support.v4.view.ViewPager) browser.findViewById(R.id.browser_viewpager)).setCurrentItem(1);
        // idle runs the page-change callbacks before the counter and the tab colours are read.
        idle();
        // Item 1 is the second picture overall, which is the first picture of the third album, so
        // the counter becomes 2/3 and that album's tab is highlighted.
        assertTrue(texts(browser).contains("2/3"));
        // The current album's tab takes the color_ff6600 colour; the other tab must not.
        int orange = browser.getResources().getColor(R.color.color_ff6600);
        assertEquals(orange, ((android.widget.TextView) find(browser.getWindow().getDecorView(), "外景")).getCurrentTextColor());
        assertNotEquals(orange, ((android.widget.TextView) find(browser.getWindow().getDecorView(), "外观")).getCurrentTextColor());
    }

    /**
     * A dialog has its own window, so its views are read from that window's decor view rather than
     * from the activity.
     */
    private static java.util.List<String> shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }
}
