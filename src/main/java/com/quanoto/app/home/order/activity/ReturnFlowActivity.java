/*
 * Shows how far one order's return or refund request has progressed and lets the user submit a
 * shipment tracking number for it. invoke starts the screen with the order id and an industry id;
 * loadData reads both, sets the title and requests the return detail. The parsed ReturnFlowInfo
 * goes to one of two mappers, chosen by whether industryId is "0". Each mapper turns the
 * returnStatus string into step labels, a completed step and which panels are shown. Only status
 * "6" fills expressMap and expressList, which the submit click later reads to build its POST URL.
 */
package com.quanoto.app.home.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.activity.LoginActivity;
import com.quanoto.app.home.order.bean.ReturnFlowInfo;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.StepsView;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.spinner.NiceSpinner;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReturnFlowActivity extends BaseActivity {
    /**
     * Tag passed to LogUtils for this screen's error and debug output.
     */
    private static final String MYTAG = ReturnFlowActivity.class.getSimpleName();
    @Bind(R.id.title_view)
    TitleView title_view;
    @Bind(R.id.stepsView)
    StepsView stepsView;
    @Bind(R.id.tv_showMessage)
    TextView tv_showMessage;
    @Bind(R.id.tv_showReason)
    TextView tv_showReason;
    @Bind(R.id.tv_typeReturnGoods)
    TextView tv_typeReturnGoods;
    @Bind(R.id.ll_waitCheck)
    LinearLayout ll_waitCheck;
    @Bind(R.id.tv_tongguo)
    TextView tv_tongguo;
    @Bind(R.id.ll_wuliu)
    LinearLayout ll_wuliu;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.et_yundanId)
    EditText et_yundanId;
    @Bind(R.id.ll_submit)
    LinearLayout ll_submit;
    @Bind(R.id.nspinner)
    NiceSpinner nspinner;
    /**
     * Starts empty but is replaced in loadData by the "id" extra, which is null if the starting
     * intent did not carry it; used as a path segment in both request URLs.
     */
    private String id = "";
    /**
     * Also read in loadData; "0" selects the alternate title and initViewWithDataJiaJu, and any
     * other value, null included, selects initViewWithData.
     */
    private String industryId = "";
    /**
     * Keyed by the express company's display name with that entry's map key as value, the reverse
     * of how the server lists them, so the name picked in the spinner can be turned back into its
     * id. It is never cleared, so entries from earlier responses remain.
     */
    private HashMap<String, String> expressMap = new HashMap<String, String>();
    private Map<String, String> transports = new HashMap<String, String>();
    /**
     * Spinner data source: a prompt entry at index 0 followed by the names in expressMap. Stays
     * null unless the status "6" branch has run.
     */
    private ArrayList<String> expressList;
    /**
     * Latest parsed response; null until the detail request succeeds, and null again if parsing
     * fails.
     */
    private ReturnFlowInfo returnFlowInfo;

    /**
     * The extra keys "id" and "industryId" must match the keys loadData reads, or both fields end
     * up null.
     */
    public static void invoke(Activity activity, String id, String industryId) {
        Intent intent = new Intent(activity, ReturnFlowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("industryId", industryId);
        activity.startActivity(intent);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_activity_returnflow;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleView();
        stepsView
                .setLabels(new String[]{getString(R.string.apply_return_submit),
                        getString(R.string.apply_return_goods_refused),
                        getString(R.string.apply_return_type_money),
                        getString(R.string.apply_return_finish)})
                .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                .setProgressColorIndicator(
                        getResources().getColor(R.color.color_00a53e))
                .setLabelColorIndicator(
                        getResources().getColor(R.color.color_00a53e))
                .setCompletedPosition(0).drawView();
        //物流信息
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTransport();

            }
        });

    }

    @Override
    protected void loadData() {
        id = getIntent().getStringExtra("id");
        industryId = getIntent().getStringExtra("industryId");
        if ("0".equals(industryId)) {
            title_view.setTitle(getString(R.string.apply_return_money));
        } else {
            title_view.setTitle(getString(R.string.apply_return));
        }
        getReturnDetail();

    }

    /**
     * Shows the title bar's back control and makes it simply close this screen.
     */
    private void initTitleView() {
        title_view.showBack();
        title_view.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReturnFlowActivity.this.finish();
            }
        });
    }

    /**
     * Handles every industry except "0". Each known status redraws the four-step bar with its own
     * second and third labels and completed position from 0 to 3, then shows the panels for that
     * state. A null info or a status not listed here leaves the default drawing from
     * initViewsAndEvents unchanged.
     */
    private void initViewWithData() {
        if (returnFlowInfo != null) {
            // Refused label at step 1; the approval text and logistics form are hidden and the
            // message panel is shown, but no text is set on it in this branch.
            if ("-2".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_refused),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(1).drawView();
                tv_tongguo.setVisibility(View.GONE);
                ll_wuliu.setVisibility(View.GONE);
                tv_showMessage.setVisibility(View.VISIBLE);
                ll_waitCheck.setVisibility(View.VISIBLE);
            } else if ("-1".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_refused),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(1).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showReason.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);
                tv_showReason.setText(getString(R.string.apply_return_reason_1) + returnFlowInfo.returnAddress);
            } else if ("1".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(1).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);
            } else if ("5".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_auditing),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(0).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);
            } else if ("6".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(1).drawView();

                ll_waitCheck.setVisibility(View.GONE);
                tv_tongguo.setVisibility(View.VISIBLE);
                ll_wuliu.setVisibility(View.VISIBLE);
                tv_address.setText(returnFlowInfo.returnAddress);
                // Each server map may hold several entries; every entry is stored reversed. For
                // example, entry key "k1" with value "NameA" gives expressMap "NameA" -> "k1". If
                // two entries share a display name, the later one overwrites the earlier id.
                if (returnFlowInfo.expressList != null) {
                    for (Map<String, String> map : returnFlowInfo.expressList) {

                        for (String key : map.keySet()) {
                            System.out.println("key= " + key + " and value= " + map.get(key));
                            expressMap.put(map.get(key), key);

                        }

                    }
                }
                // Names come out in HashMap key order, not the server's order. Inserting the
                // prompt at index 0 shifts every name up by one, so spinner index i and
                // expressList index i always refer to the same text, which submitTransport relies
                // on.
                expressList = new ArrayList<String>(expressMap.keySet());
                expressList.add(0, "请选择物流公司");
                nspinner.attachDataSource(expressList);

            } else if ("7".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money_ing),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(2).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);

            } else if ("10".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money_ing),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(2).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);

            } else if ("11".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(3).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.refund);

            } else if ("12".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(3).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);

            }
        }
    }
    /**
     * Used only when industryId is "0"; it understands statuses "1001" to "1004", and anything
     * else, or a null info, leaves the default drawing in place.
     */
    private void initViewWithDataJiaJu() {
        if (returnFlowInfo != null) {
            // Auditing label at step 0, matching status "5" of the other mapper.
            if ("1001".equals(returnFlowInfo.returnStatus)) {
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_auditing),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(0).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);
            } else if ("1002".equals(returnFlowInfo.returnStatus)) {
                // Refused label at step 1 with returnName shown.
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_refused),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(1).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showReason.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);

                // Overrides the visibility set just above: an empty returnAddress hides the reason
                // line instead of showing the prefix alone.
                if (Utils.isEmpty(returnFlowInfo.returnAddress)) {
                    tv_showReason.setVisibility(View.GONE);
                } else {
                    tv_showReason.setVisibility(View.VISIBLE);
                    tv_showReason.setText(getString(R.string.apply_return_reason_1) + returnFlowInfo.returnAddress);
                }
            } else if ("1003".equals(returnFlowInfo.returnStatus)) {
                // Refund-in-progress label at step 2.
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money_ing),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(2).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.returnName);

            } else if ("1004".equals(returnFlowInfo.returnStatus)) {
                // Final step 3, showing the refund field rather than returnName.
                stepsView
                        .setLabels(new String[]{getString(R.string.apply_return_submit),
                                getString(R.string.apply_return_goods_passed),
                                getString(R.string.apply_return_type_money),
                                getString(R.string.apply_return_finish)})
                        .setBarColorIndicator(getResources().getColor(R.color.color_999999))
                        .setProgressColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setLabelColorIndicator(
                                getResources().getColor(R.color.color_00a53e))
                        .setCompletedPosition(3).drawView();

                ll_waitCheck.setVisibility(View.VISIBLE);
                tv_showMessage.setVisibility(View.VISIBLE);
                tv_showMessage.setText(returnFlowInfo.refund);

            }

        }
    }

    /**
     * Requires a logged-in user; without one it opens LoginActivity and sends nothing. The
     * tracking number is trimmed first, so input of only spaces counts as empty and only shows a
     * toast.
     */
    private void submitTransport() {
        if (AppContext.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);

        } else {
            String orderid = et_yundanId.getText().toString().trim();
            if (Utils.isEmpty(orderid)) {
                Utils.showToast(R.string.order_no_empty);
            } else {
                // Reads the name at the spinner's selected index and looks up its id.
                // This needs expressList, which exists only after status "6" was shown. A name
                // with no entry gives a null id, which then appears as "null" in the URL.
                String expressId = expressMap.get(expressList.get(nspinner.getSelectedIndex()));
                // Path segments are order id, express id, tracking number and user id. For example
                // id "88", express id "3", tracking "AB12" and user "7" give
                // ORDER_RETURN_TRANSPORT + "88/3/AB12/7". The tracking text goes into the path
                // exactly as typed.
                String url = InterfaceMethod.ORDER_RETURN_TRANSPORT + id
                        + "/" + expressId + "/" + orderid + "/" + AppContext.getInstance().getUserInfo().getUserId();
                // On success the screen closes; on failure it logs the status and body and stays
                // open, so the user can submit again.
                HttpUtil.post(url, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Utils.showToast(R.string.order_submit_finish);
                        ReturnFlowActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        LogUtils.e(MYTAG, "error-----------statusCode=" + statusCode + "responseString=" + responseString);
                        Utils.showToast(R.string.commit_fail);
                    }
                });
            }

        }

    }

    /**
     * Same login guard as submitTransport. The URL is ORDER_RETURN_FLOW + id/userId/industryId,
     * e.g. id "88", user "7" and industry "0" give ORDER_RETURN_FLOW + "88/7/0".
     */
    private void getReturnDetail() {
        if (AppContext.getInstance().getUserInfo() == null) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);

        } else {
            String url = InterfaceMethod.ORDER_RETURN_FLOW + id + "/" + AppContext.getInstance().getUserInfo().getUserId()
                    + "/" + industryId;
            HttpUtil.get(url, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The whole JSON object is turned back into text and parsed into
                    // ReturnFlowInfo. A null result is passed on anyway; both mappers check for
                    // null and then change nothing.
                    returnFlowInfo = ParserUtils.parser(response.toString(), ReturnFlowInfo.class);
                    if (returnFlowInfo != null) {
                        LogUtils.e(MYTAG, "returnFlowInfo" + industryId + "==" + returnFlowInfo.toString());
                    }
                    // Uses the same "0" test as the title in loadData, so the title and the status
                    // mapping always come from the same industry branch.
                    if ("0".equals(industryId)) {
                        initViewWithDataJiaJu();
                    } else {
                        initViewWithData();
                    }


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    ErrorMessageUtils.taostErrorMessage(mContext, errorResponse);
                }
            });

        }
    }
}
