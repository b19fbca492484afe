/*
 * Exercises the decoration screens against the test backend with the default city set. The first
 * test follows each channel entry to its screen and checks the extras it passes, and that the
 * pagers on two screens are laid out with a height. The second filters effect pictures by style
 * and then color through popup windows, and follows a group to its detail and designer. The third
 * covers the calculator's area pricing and input filter, the type dialogs, the goods detail's
 * purchase dialog, and an order-mode calculator whose chosen goods reach the settle screen. find
 * walks a view tree depth first for a TextView with that exact text.
 */
package com.quanoto.app.home.decoration;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.decoration.activity.*;
import com.quanoto.app.home.decoration.magicdetials.MagicDetailsActivity;
import com.quanoto.app.home.index.webview.MainH5Actvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.house.HouseDetailTest.tapIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The decoration screens show the stand-in's sections, pictures and designers; the calculator prices the area and an item's chosen type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DecorationTest {

    @Before
    public void setUp() throws Exception {
        backend();
        AppContext.getInstance().setDefultCityInfo();
    }

    @Test
    public void channelPagesShowTheCitySections() throws Exception {
        final DecorationMainActivity main = start(DecorationMainActivity.class, new Intent());
        // 北欧两居 is present and 上海小户型 is absent, so the sections shown are limited to the default
        // city's.
        waitFor(() -> texts(main).contains("北欧两居"));
        assertFalse(texts(main).contains("上海小户型"));
        main.findViewById(R.id.magic).performClick();
        DecorationCalculatorActivity magic = next(main);
        // The calculator entry passes magic_type M1_801, and the custom entry below passes type
        // 801 to the booking form.
        assertEquals("M1_801", magic.getIntent().getStringExtra("magic_type"));
        main.findViewById(R.id.private_custom).performClick();
        assertEquals("801", ((DecorationOrderHomepageActivity) next(main)).getIntent().getStringExtra("type"));

        final DecorationMainActivity2 channel = start(DecorationMainActivity2.class, new Intent());
        waitFor(() -> texts(channel).containsAll(Arrays.asList("小红帽家装", "装修套餐", "私人定制", "家魔方")));
        // 每一块打开它名下的页面：家魔方是计算器，私人定制是预约单，装修套餐、效果图是网页
        View tiles = channel.findViewById(R.id.grid_view);
        tapIn(tiles, "家魔方");
        DecorationCalculatorActivity cube = next(channel);
        assertEquals("M1_801", cube.getIntent().getStringExtra("magic_type"));
        tapIn(tiles, "私人定制");
        android.app.Activity form = next(channel);
        assertTrue(texts(form).contains("装修订单私人定制"));
        // The custom tile also hands its skuId and groupId to the booking form.
        assertEquals(Arrays.asList("s321", "g32"), Arrays.asList(form.getIntent().getStringExtra("skuId"), form.getIntent().getStringExtra("groupId")));
        for (String page : new String[]{"装修套餐", "效果图"}) {
            tapIn(tiles, page);
            MainH5Actvity web = next(channel);
            // Each web tile opens MainH5Actvity, whose only text is the tile name shown as the
            // title.
            assertEquals("[" + page + "]", texts(web).toString());
        }

        final DecorationPackageActivity pack = start(DecorationPackageActivity.class, new Intent());
        waitFor(() -> texts(pack).containsAll(Arrays.asList("基础装修包", "软装包", "新房装修", "三居室", "整房定制")));
        reachable(pack, R.id.yuyue, R.id.jgj);
        // pagersHaveHeight walks the whole decor view and fails on any ViewPager laid out 0 px
        // high.
        pagersHaveHeight(pack.getWindow().getDecorView());
        tap(pack, "立即预约");
        DecorationOrderHomepageActivity order = next(pack);
        assertTrue(texts(order).contains("装修订单装修套餐"));
        // Booking from the package screen uses type 699, and the form title names the package.
        assertEquals("699", order.getIntent().getStringExtra("type"));

        final DecorationPrivateCustomActivity custom = start(DecorationPrivateCustomActivity.class, new Intent());
        waitFor(() -> texts(custom).containsAll(Arrays.asList("美式风格", "日式风格", "定制家具")));
        reachable(custom, R.id.btn_jinguanjia, R.id.btn_order_now);
        pagersHaveHeight(custom.getWindow().getDecorView());
    }

    @Test
    public void picturesFilterOpenTheGroupAndItsDesigner() throws Exception {
        final DecorationPictureActivity pictures = start(DecorationPictureActivity.class, new Intent());
        waitFor(() -> texts(pictures).contains("北欧两居"));
        assertTrue(texts(pictures).contains("中式三居"));
        reachable(pictures, R.id.desc, R.id.digist_header, R.id.degist_name);
        assertFalse(texts(pictures).contains("上海小户型"));

        // 选风格“中式”：列表只剩该风格的组，标签显示所选
        tap(pictures, "装修风格");
        // shadowOf on the Application gives the ShadowApplication, which records the last
        // PopupWindow shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment()).getLatestPopupWindow();
        ((View) find(pop.getContentView(), "中式").getParent()).performClick();
        // The filter reloads asynchronously, so the test waits for the other style's group to
        // disappear before checking the label.
        waitFor(() -> !texts(pictures).contains("北欧两居"));
        assertTrue(texts(pictures).containsAll(Arrays.asList("中式", "中式三居")));

        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) pictures.findViewById(R.id.list_view)).getRefreshableView();
        // Position 1 is the first group, because position 0 of the pull-to-refresh list is its
        // header.
        list.performItemClick(null, 1, 0);
        final DecorationPictureDetailActivity detail = next(pictures);
        // "1/1" is the pager counter: the first of one picture in this group.
        waitFor(() -> texts(detail).contains("1/1"));
        assertTrue(texts(detail).containsAll(Arrays.asList("中式三居", "王设计", "书房")));
        reachable(detail, R.id.pager, R.id.pager_count, R.id.info, R.id.icon, R.id.yuyue);

        detail.findViewById(R.id.icon).performClick();
        final DesignerActivity designer = next(detail);
        waitFor(() -> texts(designer).contains("中式三居"));
        assertTrue(texts(designer).containsAll(Arrays.asList("王设计", "擅长中式", "效果图装修")));
        assertFalse(texts(designer).contains("北欧两居"));

        // 更多：颜色选“白色”，确定后中式里没有白色的组
        tap(pictures, "更多");
        // The picture list still has the 中式 style applied. The second popup adds a color, and
        // confirming with 白色 leaves no 中式 group.
        pop = shadowOf(RuntimeEnvironment()).getLatestPopupWindow();
        assertTrue(texts(pop.getContentView()).containsAll(Arrays.asList("颜色", "原木")));
        find(pop.getContentView(), "白色").performClick();
        find(pop.getContentView(), "确定").performClick();
        waitFor(() -> !texts(pictures).contains("中式三居"));
    }

    @Test
    public void calculatorPricesTheAreaAndListsGoods() throws Exception {
        final DecorationCalculatorActivity calc = start(DecorationCalculatorActivity.class,
                new Intent().putExtra("magic_type", "M1_801"));
        waitFor(() -> texts(calc).contains("东鹏抛光砖"));
        assertTrue(texts(calc).containsAll(Arrays.asList("圣象强化地板", "150.00", "壁挂空调")));
        assertFalse(texts(calc).contains("布艺沙发"));
        reachable(calc, R.id.main_material, R.id.input, R.id.result, R.id.tv_material, R.id.tv_furniture,
                R.id.view_pager, R.id.ll_chat, R.id.btn_order_immediately);
        // 轮播图打开带标题的网页
        ((android.support.v4.view.ViewPager) calc.findViewById(R.id.main_material)).getChildAt(0).performClick();
        assertEquals("[家魔方]", texts((MainH5Actvity) next(calc)).toString());
        ((EditText) calc.findViewById(R.id.input)).setText("12.5");
        // 12.5 m² giving 4987.50 means a rate of 399 per m². The ".5" case below gives 0.5 × 399 =
        // 199.50, and the total is always shown with two decimals.
        assertEquals("施工总价：4987.50元", ((android.widget.TextView) calc.findViewById(R.id.result)).getText().toString());
        // 再敲一个“.”：输入框不收，总价不变
        ((EditText) calc.findViewById(R.id.input)).getText().append(".");
        assertEquals("12.5", ((EditText) calc.findViewById(R.id.input)).getText().toString());
        assertEquals("施工总价：4987.50元", ((android.widget.TextView) calc.findViewById(R.id.result)).getText().toString());
        ((EditText) calc.findViewById(R.id.input)).setText(".5");
        assertEquals("施工总价：199.50元", ((android.widget.TextView) calc.findViewById(R.id.result)).getText().toString());

        // 选择类型：列出这件商品的类型，选一个给出它的价格
        ((View) find(calc.getWindow().getDecorView(), "东鹏抛光砖").getParent()).findViewById(R.id.tv_choose_type).performClick();
        waitFor(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("规格:", "600×600", "800×800", "￥100.00")));
        final View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(dialog, "800×800").getParent()).performClick();
        // Choosing 800×800 changes the dialog's price from ￥100.00 to ￥135.00.
        waitFor(() -> texts(dialog).contains("￥135.00"));
        // A non-zero height shows the add button is laid out inside the dialog and not squeezed
        // out.
        assertTrue(dialog.findViewById(R.id.tv_add).getHeight() > 0);

        // 商品行打开它的详情；立即购买带着计算器的商品弹出选类型，选一个给出它的价格
        tapIn(calc.getWindow().getDecorView(), "东鹏抛光砖");
        final MagicDetailsActivity goods = next(calc);
        waitFor(() -> texts(goods).containsAll(Arrays.asList("东鹏抛光砖", "100")));
        // A non-null user is set only around the buy tap, so the purchase path goes on as if
        // logged in. It is cleared right after, so later steps see no user.
        AppContext.userInfo = new com.quanoto.app.home.homefurnishing.bean.UserInfo();
        goods.findViewById(R.id.tv_buy).performClick();
        final View buy = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppContext.userInfo = null;
        idle();
        assertTrue(texts(buy).containsAll(Arrays.asList("请选择规格", "600×600", "800×800")));
        // For goods opened from the calculator, the quantity view has a click listener so the
        // amount can be typed.
        assertTrue(buy.findViewById(R.id.tv_goods_num).hasOnClickListeners()); // 计算器的商品：数量可输入
        ((View) find(buy, "800×800").getParent()).performClick();
        waitFor(() -> texts(buy).contains("135"));

        // 订单的家魔方（from_type order）：三类商品（有类型的选了类型）选齐后立即支付进入结算
        final DecorationCalculatorActivity order = start(DecorationCalculatorActivity.class,
                new Intent().putExtra("magic_type", "M1_801").putExtra("from_type", "order"));
        waitFor(() -> texts(order).contains("圣象强化地板"));
        // Each of the two typed goods gets a type and is added with tv_add. The dialog is then
        // dismissed and idle() run, so the next loop waits on a fresh dialog.
        for (String name : new String[]{"东鹏抛光砖", "圣象强化地板"}) {
            ((View) find(order.getWindow().getDecorView(), name).getParent()).findViewById(R.id.tv_choose_type).performClick();
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_add) != null);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        // Switches to the appliance tab so that 壁挂空调's add button is on screen.
        order.findViewById(R.id.tv_appliances).performClick();
        idle();
        ((View) find(order.getWindow().getDecorView(), "壁挂空调").getParent()).findViewById(R.id.add).performClick();
        // 购物车弹窗：每行的 + 和 − 有大小，点 + 数量加一，点 − 减回
        order.findViewById(R.id.rl_shopping_cart).performClick();
        idle();
        // popCart is read straight from the activity field, and its content view holds the cart
        // rows.
        final View cart = order.popCart.getContentView();
        final View plus = cart.findViewById(R.id.tv_add), minus = cart.findViewById(R.id.tv_sub);
        assertTrue(plus.isShown() && plus.getWidth() > 0 && plus.getHeight() > 0 && minus.isShown() && minus.getWidth() > 0 && minus.getHeight() > 0);
        final EditText count = (EditText) cart.findViewById(R.id.edit_count);
        final String before = count.getText().toString();
        plus.performClick();
        // The count is shown with two decimals, so for example 1.00 becomes 2.00. The minus must
        // then restore exactly the earlier text.
        assertEquals(String.format("%.2f", Double.parseDouble(before) + 1), count.getText().toString());
        minus.performClick();
        assertEquals(before, count.getText().toString());
        order.popCart.dismiss();
        idle();
        order.findViewById(R.id.btn_order_immediately).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        final com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity settle = next(order);
        // The settle screen lists all three goods with the types picked by tv_add, 600×600 and
        // 8mm.
        assertTrue(texts(settle).containsAll(Arrays.asList("东鹏抛光砖", "600×600", "圣象强化地板", "8mm", "壁挂空调")));
    }

    /** Each pager on the page has a height. */
    private static void pagersHaveHeight(View v) {
        if (v instanceof android.support.v4.view.ViewPager) {
            assertTrue(v + " is 0 px high", v.getHeight() > 0);
        }
        // The loop condition rechecks instanceof, so a view that is not a group ends the recursion
        // without a cast.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            pagersHaveHeight(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Named like the Robolectric class so the calls above read shadowOf(RuntimeEnvironment()). It
     * returns the Application, whose shadow records popups.
     */
    private static android.app.Application RuntimeEnvironment() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the string,
     * which includes Buttons and EditTexts. It returns null when nothing matches, so a caller that
     * chains getParent() fails with a NullPointerException on a missing label.
     */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
