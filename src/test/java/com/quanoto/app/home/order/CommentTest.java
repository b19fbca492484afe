/*
 * Exercises the order comment screen for a logged-in new user. Two orders are made through the
 * cart helpers and their states are set directly, and the screen is started with an intent built
 * the way the to-comment list hands an order over. The test checks the layout with two goods rows,
 * the refusal of empty text, and a grade, text, anonymous box and one picture picked through the
 * result flow. It then reads the saved comment and the uploaded bytes back from the backend store.
 * Finally, a commented order and an unpaid order must each be refused twice without the screen
 * closing.
 */
package com.quanoto.app.home.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.order.activity.OrderCommentActivity;
import com.quanoto.app.home.order.activity.ShowImageActivity;
import com.quanoto.app.home.order.bean.GoodsInfo;
import com.quanoto.app.home.order.bean.OrderInfo;
import com.quanoto.app.home.view.photo_tool.PhotoPicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A new user's comment with a grade, text, a picture and their name is stored; the order can't be commented twice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentTest {

    /**
     * This is the user registered in setUp; its name is compared with the name stored on the
     * comment.
     */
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

    /** The order as the to-comment list hands it to the comment screen. */
    private static Intent commentOrder(String id, int lines) {
        // Every goods row shares this one GoodsInfo instance, because nCopies repeats the same
        // reference. A count of 2 therefore gives two identical rows for the same goods.
        GoodsInfo goods = new GoodsInfo();
        goods.goodsId = "s81";
        goods.goodsName = "实木茶几";
        goods.goodsCount = "1";
        goods.goodsMainphotoPath = "shop/goods/g8a.png";
        OrderInfo order = new OrderInfo();
        order.id = id;
        // orderId is the id with a DD prefix, so id 7 would give DD7.
        order.orderId = "DD" + id;
        order.goodsList = new ArrayList<GoodsInfo>(java.util.Collections.nCopies(lines, goods));
        return new Intent().putExtra("orderInfo", order);
    }

    @Test
    public void commentWithGradeTextAndPicture() throws Exception {
        // 用户的订单，已完成（订单的后续状态由测试设定），一个未付款的订单
        String done = order("g8_s81", 40).getString("id");
        String unpaid = order("g4_s41", 10).getString("id");
        // 两件商品：每件的好评、中评、差评排成一行，匿名评价滚动可见
        OrderCommentActivity two = start(OrderCommentActivity.class, commentOrder(done, 2));
        reachable(two, R.id.bt_submit, R.id.cgv_hao, R.id.cgv_zhong, R.id.cgv_cha, R.id.cb_hide_name);
        android.view.View second = ((android.view.ViewGroup) two.findViewById(R.id.ll_orderComments)).getChildAt(1);
        // Equal tops on the second row's first and last grade buttons mean that all three sit on
        // one line instead of wrapping.
        assertEquals(second.findViewById(R.id.cgv_hao).getTop(), second.findViewById(R.id.cgv_cha).getTop());
        final OrderCommentActivity comment = start(OrderCommentActivity.class, commentOrder(done, 1));
        tap(comment, "提交");
        // Submitting while the text is still empty is refused with a toast, and the screen stays
        // open for the next steps.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        comment.findViewById(R.id.cgv_zhong).performClick();
        fieldReads(comment, R.id.et_comment, "评价内容");
        EditText text = (EditText) comment.findViewById(R.id.et_comment);
        text.requestFocus();
        text.setText("做工不错，略有色差");
        // The anonymous box is ticked, yet the check below still expects the user's name on the
        // stored comment.
        comment.findViewById(R.id.cb_hide_name).performClick();

        // 添加照片：从相册选一张（选图页以结果码 10 交回路径）
        GridView grid = (GridView) comment.findViewById(R.id.gv_commentImages);
        // Position 0 of the grid opens a choice dialog, and its item 1 starts the photo picker for
        // a result, limited to 5 pictures.
        shadowOf(grid).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPicActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(5, pick.getIntExtra("max", 0));
        File photo = File.createTempFile("table", ".jpg");
        Files.write(photo.toPath(), "JPEG-DATA".getBytes("UTF-8"));
        // The result carries the temp file's path under "photo" with code 10. idle lets the screen
        // handle it before the grid is counted.
        shadowOf(comment).receiveResult(pick, 10, new Intent().putStringArrayListExtra("photo", new ArrayList<String>(Arrays.asList(photo.getPath()))));
        idle();
        // There are two cells after one picture. Position 0 now opens the picture viewer instead
        // of the choice dialog, so the picture took the first cell.
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        Activity big = next(comment);
        assertEquals(ShowImageActivity.class, big.getClass());

        tap(comment, "提交");
        waitFor(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The comment is stored on the goods record, not on the order. The first entry of that
        // record's comments array holds the text, the grade value and the user name.
        JSONObject stored = backend().list("shopGoods").getJSONObject(7).getJSONArray("comments").getJSONObject(0);
        assertEquals("做工不错，略有色差", stored.getString("evaluateInfo"));
        assertEquals("0", stored.getString("evaluateBuyerVal"));
        assertEquals(me.name, stored.getString("evaluateUserName"));
        String path = stored.getJSONArray("evaluatePhotoList").getJSONObject(0).getString("path");
        // The upload is kept in the store's uploads object under the path the comment refers to,
        // and its bytes must equal what was written to the temp file.
        assertArrayEquals("JPEG-DATA".getBytes("UTF-8"), (byte[]) ((JSONObject) backend().store.get("uploads")).get(path));

        // 已评价的订单、未完成的订单不能再评价
        for (String id : new String[]{done, unpaid}) {
            // The done order now has a comment and the unpaid one is still at 10, so the backend
            // must refuse both.
            final OrderCommentActivity again = start(OrderCommentActivity.class, commentOrder(id, 1));
            ((EditText) again.findViewById(R.id.et_comment)).requestFocus();
            ((EditText) again.findViewById(R.id.et_comment)).setText("再评一次");
            // 被拒后用户再点一次提交：同样提示评价失败，页面仍在
            for (int tries = 0; tries < 2; tries++) {
                tap(again, "提交");
                waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(again.isFinishing());
                // Clearing the toasts makes the second try wait for a fresh failure toast instead
                // of passing on the one left from the first try.
                ShadowToast.reset();
            }
        }
    }
}
