/*
 * Robolectric tests for MagicDetailsActivity, the decoration calculator's goods detail. The first
 * part covers goods 1001: its detail and first comments, the pulled-up second page, the full
 * comment list, and buy while logged out. A hand-made UserInfo then opens the spec dialog and its
 * stock check. Next, a real account with an address is registered through Accounts, and the detail
 * is started as a calculator row would open it. The floor goods is bought through the settle
 * screen, and the order stored in the backend is checked. @After clears the static
 * AppContext.userInfo that both logins set.
 */
package com.quanoto.app.home.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.appliances.activity.AppliancesCommentActivity;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.magicdetials.MagicDetailsActivity;
import com.quanoto.app.home.homefurnishing.bean.UserInfo;
import com.quanoto.app.home.mine.activity.LoginActivity;
import com.quanoto.app.home.shoppingcart.activity.OrderSettleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.quanoto.app.home.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The decoration calculator's goods detail: item, comments, specs with price and stock, buy needs login; a calculator goods is settled and ordered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MagicDetailTest {

    @After
    public void logOut() {
        AppContext.userInfo = null;
    }

    @Test
    public void detailCommentsAndSpecs() throws Exception {
        backend();
        final MagicDetailsActivity magic = start(MagicDetailsActivity.class, new Intent().putExtra(Constants.Tag.String_Tag, "1001"));
        waitFor(() -> texts(magic).contains("海尔双门冰箱"));
        assertTrue(texts(magic).containsAll(Arrays.asList("1999.00", "2499.00", "3人评论", "100%", "制冷快，很安静", "送货及时，安装专业")));
        // The detail shows only the first two comments; the third appears on the comment screen.
        assertFalse(texts(magic).contains("颜值高"));
        reachable(magic, R.id.container, R.id.tv_name, R.id.tv_current_price, R.id.tv_price,
                R.id.tv_appliances_product_detail_more_comment, R.id.ll_chat, R.id.tv_buy);
        // pulled up, the second page shows its three tabs in one row and the back-to-top button
        com.quanoto.app.home.view.ProductContentLinearLayout pcl = magic.findViewById(R.id.pcl);
        pcl.scrollBySlow(pcl.getHeight());
        passTime(600);
        pcl.computeScroll(); // the frame Android draws when the scroll has run its time
        reachable(magic, R.id.rb1, R.id.rb2, R.id.rb3, R.id.img_top);
        // Equal tops for the first and third tabs show the three tabs sit in one row.
        assertEquals(magic.findViewById(R.id.rb1).getTop(), magic.findViewById(R.id.rb3).getTop());

        magic.findViewById(R.id.tv_appliances_product_detail_more_comment).performClick();
        final AppliancesCommentActivity comments = next(magic);
        waitFor(() -> texts(comments).contains("颜值高"));
        assertTrue(texts(comments).containsAll(Arrays.asList("张先生", "制冷快，很安静", "李女士", "王先生")));

        magic.findViewById(R.id.tv_buy).performClick();
        // With userInfo null, the buy button starts login instead of opening the spec dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(magic).getNextStartedActivity().getComponent().getClassName());
        UserInfo user = new UserInfo();
        user.userId = "m1";
        // A UserInfo holding only an id is enough for the buy button to open the spec dialog; no
        // backend account exists for it.
        AppContext.userInfo = user;
        magic.findViewById(R.id.tv_buy).performClick();
        final Dialog specs = ShadowDialog.getLatestDialog();
        // Before any choice, the dialog prompts for both spec groups.
        assertTrue(shown(specs).contains("请选择颜色、容量"));
        // idle lets the dialog's list lay out its rows before one is tapped.
        idle();
        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "银色");
        waitFor(() -> shown(specs).contains("2099.00"));
        // Silver shows price 2099.00 and stock 3 in the dialog's own texts.
        assertTrue(shown(specs).contains("库存3件"));
        // 银色 300升 没有货品：库存 0，确定时提示库存不足（容量一行在手机屏下方，先滚到它）
        ((android.widget.ListView) specs.findViewById(R.id.listView)).scrollListBy(1000);
        ShopTestSupport.tapRow(specs.getWindow().getDecorView(), "300升");
        waitFor(() -> shown(specs).contains("库存0件"));
        // Confirming with stock 0 raises the toast instead of moving on.
        specs.findViewById(R.id.tv_sure).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // 计算器的商品行打开的详情（带着行的商品与魔方）：选有货的类型，确定进入结算，提交即下单
        UserInfo me = Accounts.register(backend());
        // The address is created before the settle screen opens, so the settle screen can show it
        // as the delivery address.
        Accounts.call(backend(), "POST", "/user-manage/v1/address/", "{\"memberId\":\"" + me.userId + "\",\"consigneeName\":\"张伟\",\"consigneeMobile\":\"13900001111\","
                + "\"provinceId\":\"110000\",\"cityId\":\"110100\",\"countyId\":\"110105\",\"townId\":\"11010501\",\"detailInfo\":\"望京SOHO 1号楼\",\"type\":1}");
        Product row = new Product();
        row.id = "mg3";
        // The Product row carries only id mg3, the same id as String_Tag; Int_Tag 1 and
        // String_Tag_Another M1 are the other extras of the calculator path.
        final MagicDetailsActivity floor = start(MagicDetailsActivity.class, new Intent().putExtra(Constants.Tag.String_Tag, "mg3")
                .putExtra(Constants.Tag.Int_Tag, 1).putExtra(Constants.Tag.String_Tag_Another, "M1").putExtra(Constants.Tag.Object, row));
        waitFor(() -> texts(floor).contains("圣象强化地板"));
        floor.findViewById(R.id.tv_buy).performClick();
        final Dialog buy = ShadowDialog.getLatestDialog();
        idle();
        ShopTestSupport.tapRow(buy.getWindow().getDecorView(), "12mm");
        // Choosing 12mm must show 180 in the dialog before confirming.
        waitFor(() -> shown(buy).contains("180"));
        buy.findViewById(R.id.tv_sure).performClick();
        // peek leaves the intent in place, so next(floor) can take the settle activity.
        waitFor(() -> shadowOf(floor).peekNextStartedActivity() != null);
        final OrderSettleActivity settle = next(floor);
        assertTrue(texts(settle).containsAll(Arrays.asList("张伟", "示例家居馆", "圣象强化地板", "12mm", "230.00")));
        Thread.sleep(600); // 防连点按真实时间计
        settle.findViewById(R.id.btn_order_settle).performClick();
        waitFor(() -> shadowOf(settle).peekNextStartedActivity() != null);
        // The order is read at index 0, so it must be the first order in the store; it carries the
        // registered user's id, the goods name and the paid total.
        JSONObject order = ((JSONArray) backend().store.get("orders")).getJSONObject(0);
        assertEquals(me.userId, order.getString("userId"));
        assertEquals("圣象强化地板", order.getJSONArray("productList").getJSONObject(0).getString("goodsName"));
        assertEquals("230.00", order.getString("actualCost"));
    }

    /**
     * A dialog has its own window, so its texts are read from that window's decor view.
     */
    private static List<String> shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }
}
