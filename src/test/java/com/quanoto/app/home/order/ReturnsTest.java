/*
 * Tests after-sales returns for a logged-in new user with a completed order. The first test goes
 * from the order detail's return button through the goods list to the application form, where it
 * checks the layout, the service type and reason choices, and the remark. After submitting, it
 * finds the application on its detail screen, in the after-sales records and in the order screen's
 * return list. Once the whole count is applied for, a second application must be refused. The
 * second test posts an application straight to the backend's return endpoint and sets the stored
 * record to approved with a return address. It then checks that the detail screen takes the user's
 * shipping and shows it.
 */
package com.quanoto.app.home.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.account.Accounts;
import com.quanoto.app.home.order.activity.FurnishingOrderDetailActivity;
import com.quanoto.app.home.order.activity.OrderActivity;
import com.quanoto.app.home.order.backgoods.activity.ApplyBackGoodsActivity;
import com.quanoto.app.home.order.backgoods.activity.ApplyReturnActivity;
import com.quanoto.app.home.order.backgoods.activity.DetailBackGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.quanoto.app.home.TestSupport.*;
import static com.quanoto.app.home.order.OrderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A new user's after-sales application is stored and listed; its detail shows its state, an approved return takes its shipping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReturnsTest {

    /**
     * This user's id goes into the application posted in the second test.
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

    /** Taps the row's 退货 in the order's goods list and opens the application form. */
    private static ApplyBackGoodsActivity applyForm(ApplyReturnActivity apply) throws Exception {
        // The form is used twice; the second time, the goods has nothing left to return.
        ListView list = ((PullToRefreshListView) apply.findViewById(R.id.list_view)).getRefreshableView();
        find(list, "退货").performClick();
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        return next(apply);
    }

    @Test
    public void applyForReturnAndSeeItListed() throws Exception {
        // 用户的订单，已完成（订单的后续状态由测试设定）
        final FurnishingOrderDetailActivity order = start(FurnishingOrderDetailActivity.class, new Intent().putExtra("Id", order("g8_s81", 40).getString("id")));
        // The order is at 40, and the detail, loaded by its id, must show it as completed before
        // the return button is used.
        waitFor(() -> texts(order).contains("已完成"));
        reachable(order, R.id.tv_realPay, R.id.tv_return);
        Thread.sleep(600); // 防连点按真实时间计
        tap(order, "退货");
        final ApplyReturnActivity apply = next(order);
        waitFor(() -> texts(apply).contains("实木茶几"));
        assertTrue(texts(apply).containsAll(Arrays.asList("1.2米", "X1")));

        final ApplyBackGoodsActivity form = applyForm(apply);
        // One piece was bought, so at most one can be returned. The reason starts as not received.
        assertTrue(texts(form).containsAll(Arrays.asList("最多可退1件", "未收到货")));
        reachable(form, R.id.apply_back, R.id.remark_tx, R.id.service_type1, R.id.service_type2, R.id.choice_reason_layout,
                R.id.choice_reason_title, R.id.reson_tx, R.id.apply_back_counteditorview);
        // − 、件数、+ 在一行，− 和 + 可点
        View editor = form.findViewById(R.id.apply_back_counteditorview);
        View less = editor.findViewById(R.id.btn_des_goods_num), more = editor.findViewById(R.id.btn_add_goods_num);
        controlsInARow(less, more);
        // 所选原因在标题右边，不叠在一起
        assertTrue(form.findViewById(R.id.reson_tx).getLeft() >= form.findViewById(R.id.choice_reason_title).getRight());
        fieldReads(form, R.id.remark_tx, "备注");
        // 申请退货在表单之下
        assertTrue(form.findViewById(R.id.apply_back).getTop() >= form.findViewById(R.id.service_type).getBottom());
        // Choosing the second service type replaces the reason with quality problem.
        form.findViewById(R.id.service_type2).performClick();
        assertTrue(texts(form).contains("商品质量问题"));
        // 退货原因从选择框里另选一条
        tapRow(form, "退货原因");
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_listview);
        View second = find(reasons, "商品与描述不符");
        // The not-as-described row is clicked through the list itself, with the position the list
        // gives for that view.
        reasons.performItemClick(second, reasons.getPositionForView(second), 0);
        assertTrue(texts(form).contains("商品与描述不符"));
        ((EditText) form.findViewById(R.id.remark_tx)).setText("桌面有裂纹");
        tap(form, "申请退货");
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        final DetailBackGoodsActivity detail = next(form);
        waitFor(() -> texts(detail).contains("退货申请审核中"));
        assertTrue(texts(detail).containsAll(Arrays.asList("退货详情", "商品与描述不符", "桌面有裂纹", "申请时间")));
        assertTrue(texts(detail.findViewById(R.id.backgoods_process_view)).containsAll(Arrays.asList("退货进度", "申请退货", "审核", "寄回商品", "退款")));
        // The button for sending return shipping stays hidden while the application is under
        // review.
        assertFalse(detail.findViewById(R.id.submit_retun).isShown());
        reachable(detail, R.id.backgoods_process_view, R.id.title, R.id.describe_content_reason, R.id.describe_content_amount,
                R.id.describe_content_money, R.id.describe_content_instruction, R.id.describe_content_date);

        // 售后记录与订单页的退货清单都列出这份申请
        tap(apply, "售后记录");
        waitFor(() -> texts(apply).contains("审核中"));
        assertTrue(texts(apply).contains("实木茶几"));
        final OrderActivity orders = start(OrderActivity.class, new Intent());
        tap(orders, "退货清单");
        waitFor(() -> texts(orders).contains("审核中"));
        assertTrue(texts(orders).contains("实木茶几"));

        // 已全部申请的商品不能再申请
        tap(apply, "商品清单");
        waitFor(() -> texts(apply).contains("实木茶几"));
        // The whole count is now applied for, so the form offers 0, and submitting is refused with
        // a toast.
        final ApplyBackGoodsActivity again = applyForm(apply);
        assertTrue(texts(again).contains("最多可退0件"));
        tap(again, "申请退货");
        waitFor(() -> "超出可申请的数量".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void approvedReturnTakesItsShipping() throws Exception {
        // 已完成订单的退货申请（申请页提交的内容）；商家审核通过并给出寄回地址（由测试设定）
        JSONObject order = order("g5_s51", 40);
        // The application is posted with the order's orderId, the user's id and one piece of s51,
        // and the id in the answer opens the detail.
        String id = JSONObject.parseObject(Accounts.call(backend(), "POST", "/jyorder-center/v1/return/app/appSubmitReturnOrRefundOrder/", "{\"orderId\":\""
                + order.getString("orderId") + "\",\"operUserId\":\"" + me.userId + "\",\"goodsId\":\"s51\",\"count\":1,\"serviceType\":1,\"reasonType\":\"1\",\"remark\":\"不制冷\"}")).getString("id");
        JSONObject applied = ((JSONArray) backend().store.get("returns")).getJSONObject(0);
        // The stored application is the first entry of returns. Status 20 and a return address are
        // written onto it before the detail loads it.
        applied.put("status", 20);
        applied.put("addressInfoList", JSONArray.parseArray("[{\"addressType\":\"1\",\"areaInfo\":\"广东省佛山市顺德区美的大道6号\",\"userName\":\"美的售后\",\"userPhone\":\"4008899315\"}]"));
        final DetailBackGoodsActivity detail = start(DetailBackGoodsActivity.class, new Intent().putExtra("returnId", id));
        waitFor(() -> texts(detail).contains("退货申请已通过"));
        // The detail shows the approval, the return address entry and the remark sent in the
        // request.
        assertTrue(texts(detail).containsAll(Arrays.asList("广东省佛山市顺德区美的大道6号", "美的售后", "不制冷")));
        fieldReads(detail, R.id.ship_code, "物流单号");
        fieldReads(detail, R.id.ship_company_name, "快递公司");
        ((EditText) detail.findViewById(R.id.ship_code)).setText("SF20260926");
        ((EditText) detail.findViewById(R.id.ship_company_name)).setText("顺丰速运");
        reachable(detail, R.id.title, R.id.describe_content_reason, R.id.submit_retun);
        // Submitting the tracking number and company switches the detail to the return shipping
        // view in the returning state with the entered values. The input field is then gone from
        // the view tree.
        detail.findViewById(R.id.submit_retun).performClick();
        waitFor(() -> texts(detail).contains("退货物流信息"));
        assertTrue(texts(detail).containsAll(Arrays.asList("退货中", "SF20260926", "顺丰速运")));
        assertNull(detail.findViewById(R.id.ship_code));
    }
}
