/*
 * Shows the detail of one return or refund request and lets the user send return shipping info.
 * initViewsAndEvents reads the request id and type from the intent, and loadData fetches the
 * detail by GET, parses it into mDetailBean and calls initViewData. That call maps the status code
 * to one branch, which sets the top status bar, sets the process step, and adds at most one
 * content view to detailContentLayout. When a return is approved, the submit button posts the
 * filled shipping form, then clears the content and calls loadData again. mReturnType chooses the
 * URL, the title, which status field is read and which branches apply.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.app.EventBusCenter;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailBean;
import com.quanoto.app.home.order.backgoods.view.BackGoodsDescribeView;
import com.quanoto.app.home.order.backgoods.view.BackGoodsDetailInformationView;
import com.quanoto.app.home.order.backgoods.view.BackGoodsDetailProcessView;
import com.quanoto.app.home.order.backgoods.view.BackGoodsFillBackFormView;
import com.quanoto.app.home.order.backgoods.view.BackGoodsMoneyFailView;
import com.quanoto.app.home.order.backgoods.view.BackGoodsMoneySuccess;
import com.quanoto.app.home.order.backgoods.view.BackGoodsReapplyView;
import com.quanoto.app.home.utils.CommonUtils;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.utils.Utils;
import com.quanoto.app.home.view.TitleView;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import de.greenrobot.event.EventBus;

/**
 * 退货详情页
 */
public class DetailBackGoodsActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;//标题栏
    @Bind(R.id.return_status_ic)
    ImageView returnStatusIc;
    @Bind(R.id.return_status_text)
    TextView returnStatusText;
    @Bind(R.id.invoice_text)
    TextView invoiceText;
    @Bind(R.id.return_status_layout)
    RelativeLayout returnStatusLayout;
    @Bind(R.id.detail_content_layout)
    LinearLayout detailContentLayout;

    @Bind(R.id.backgoods_process_view)
    BackGoodsDetailProcessView backgoodsProcessView;
    @Bind(R.id.backgoods_describe_view)
    BackGoodsDescribeView backgoodsDescribeView;
    @Bind(R.id.submit_retun)
    Button submitRetun;
    @Bind(R.id.return_status_have_invoice_layout)
    RelativeLayout returnStatusHaveInvoiceLayout;

    /**
     * Sent as returnId in the submit body and used as a path segment of the detail URL.
     */
    private String mIntentReturnId;  //退货单id
    /**
     * Only the value 1 counts as a return; any other value read from the intent follows every
     * refund path.
     */
    private int mReturnType = 1;  //退货类型，1 退货，其他为退款

    /**
     * Set in loadData's success callback; every show method reads it, so none of them may run
     * before a detail has loaded.
     */
    private ReturnGoodsDetailBean mDetailBean;  //返回来的退货详情实体
    private String mSkuId;   //供申请页面使用
    private String mOrderId;  //供申请页面使用

    /**
     * Only the content view made by the current status branch is non-null;
     * onRequestPermissionsResult checks each of these for null before forwarding the call.
     */
    private BackGoodsReapplyView mBackGoodsReapplyView;  //重新申请页面view
    private BackGoodsFillBackFormView mBackGoodsFillBackFormView;  //填写退货信息页面view
    private BackGoodsDetailInformationView mBackGoodsDetailInformationView;  //退货详情页面view
    private BackGoodsMoneyFailView mBackGoodsMoneyFailView;  //退款失败页面view
    private BackGoodsMoneySuccess mBackGoodsMoneySuccess;  //退款成功页面view


    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.get_data_fail)
    String getDataFail;
    @BindString(R.string.get_data_error)
    String getDataError;
    @BindString(R.string.backgoods_submit_fail)
    String submitFail;   // 退货信息提交失败
    @BindString(R.string.backgoods_submiting)
    String submiting;   // 退货信息提交中

    /**
     * Only a grant carrying this request code leads onRequestPermissionsResult to forward a phone
     * call to the content views.
     */
    private static final int PERMISSION_REQUEST_CALL = 200;   //拨号权限请求码

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.backgoods_activity_detail_back_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        // The back button just finishes the activity, with no confirmation.
        titleView.showBack();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent data = getIntent();
        mIntentReturnId = data.getStringExtra(Constants.Tag.STRING_TAG_RETURNID);
        // Defaults to 1, so a missing extra opens the screen as a return, with the return title
        // and the return detail URL.
        mReturnType = data.getIntExtra(Constants.Tag.INT_TAG_RETURNTYPE, 1);
        titleView.setTitle(mReturnType == 1 ?
                getString(R.string.backgoods_details_title) :
                getString(R.string.refund_details_title));

    }

    @Override
    protected void loadData() {

        // Both the failure and the success callback dismiss this dialog.
        showProgressDialog(loading);
        String userId = AppContext.getInstance().getUserInfo().getUserId();
        // The path is the base plus "/" + returnId + "/" + userId; for example, returnId R1 and
        // userId U9 on a return give RENTRN_ORDER_DETAIL/R1/U9.
        String url = (mReturnType == 1 ?
                InterfaceMethod.RENTRN_ORDER_DETAIL :
                InterfaceMethod.REFUND_ORDER_DETAIL) + "/" + mIntentReturnId + "/" + userId;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shows a message taken from the response body when it has one, otherwise falls
                // back to getDataFail.
                ErrorMessageUtils.taostErrorMessage(mContext, responseString, getDataFail);
                disMissProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                disMissProgress();
                try {
                    // Any exception from here to the end of the try, including ones thrown while
                    // building the views, ends in the getDataError toast at the bottom.
                    mDetailBean = ParserUtils.parser(responseString, ReturnGoodsDetailBean.class);
                    if (mReturnType == 1) {
                        // The return branch reads goodsInfo and orderInfo without checks, so if
                        // either object is absent the call throws and the catch shows
                        // getDataError.
                        mSkuId = JSONObject.parseObject(responseString).getJSONObject("goodsInfo").getString("skuId");
                        mOrderId = JSONObject.parseObject(responseString).getJSONObject("orderInfo").getString("orderId");
                        mDetailBean.isReturnType = 1;
                    } else {
                        // The refund branch accepts a missing goodsInfo or orderInfo and leaves
                        // the matching id null, which the reapply intent then carries.
                        JSONObject root = JSONObject.parseObject(responseString);
                        JSONObject goodsInfo = root.getJSONObject("goodsInfo");
                        JSONObject orderInfo = root.getJSONObject("orderInfo");
                        mSkuId = goodsInfo == null ? null : goodsInfo.getString("skuId");
                        mOrderId = orderInfo == null ? null : orderInfo.getString("orderId");
                        mDetailBean.isReturnType = 2;
                    }

                    if (null == mDetailBean) {
                        ErrorMessageUtils.taostErrorMessage(mContext, responseString, getDataError);
                    } else {

                        initViewData();

                    }
                } catch (Exception e) {
                    showToast(getDataError);
                }
            }
        });

    }

    //初始化所有viewData
    private void initViewData() {
        // The description is filled first, so it still shows when the status parsing that follows
        // throws.
        initDescribeViewData();
        initBackGoodsProcessData();

    }

    //初始化商品描述数据
    private void initDescribeViewData() {
        backgoodsDescribeView.setData(mDetailBean);

    }

    //初始化退货状态检查框
    private void initBackGoodsProcessData() {

        // Returns read appReturnStatus and refunds read refundStatus; a non-numeric value throws
        // NumberFormatException, which loadData's catch turns into a toast.
        int status;
        if (mReturnType == 1) {
            status = Integer.parseInt(mDetailBean.appReturnStatus);
        } else {
            status = Integer.parseInt(mDetailBean.refundStatus);
        }
        // The process view's return steps show only for returns.
        backgoodsProcessView.setBackGoodsVisible(mReturnType == 1 ?
                View.VISIBLE : View.GONE);
        // Mapping: -10 is refused for both types. 20 shows the fill form for a return and the pass
        // state for a refund. 30 shows returning for a return and money success for a refund. 40
        // and -20 act only for returns, so a refund with 40 shows nothing. 10 shows checking. Any
        // other code leaves the top bar and content untouched. For example, a refund with status
        // 30 reaches showReturnMoneySuccess and step 4.
        switch (status) {
            case -10:   //退货/款审核拒绝
                showReturnFail();
                break;
            case 20:  //退货/款审核通过

                if (mReturnType == 1) {

                    showApplyPass();
                } else {
                    showRefundPass();
                }
                break;
            case 30:  //退货中 / 退款成功
                if (mReturnType == 1) {
                    showReturningGoods();
                } else {
                    showReturnMoneySuccess();
                }
                break;
            case 40:  //退款成功
                if (mReturnType == 1) {
                    showReturnMoneySuccess();
                }
                break;
            case -20:  //退款失败
                if (mReturnType == 1) {
                    showReturnMoneyFail();
                }
                break;
            case 10:  //审核中
                showApplyCheck();
                break;
        }
    }


    //显示申请审核失败
    private void showReturnFail() {

        // isAlert true turns the top bar red, the same as a failed refund of money.
        setTopStatusLayoutData(R.mipmap.ic_alert, (mReturnType == 1 ?
                R.string.backgoods_detail_top_status_refused : R.string.refund_detail_top_status_refused),
                true);
        // The remark from the detail is passed into the reapply view; its reapply callback opens
        // the apply screen with the order and sku ids taken from the response.
        mBackGoodsReapplyView = new BackGoodsReapplyView(mContext, mDetailBean.remark);
        mBackGoodsReapplyView.setReapplyListener(new BackGoodsReapplyView.ReapplyListener() {
            @Override
            public void doReapply() {
                Intent intent = new Intent(mContext, ApplyBackGoodsActivity.class);
                // mOrderId and mSkuId come from the detail response; for refunds these extras are
                // null when goodsInfo or orderInfo is missing.
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("skuId", mSkuId);
                mContext.startActivity(intent);
            }
        });
        detailContentLayout.addView(mBackGoodsReapplyView);
        // Refused, refund passed and checking all share process step 2.
        backgoodsProcessView.setBackGoodsProcess(2);

    }
    //显示退款申请通过
    private void showRefundPass() {

        setTopStatusLayoutData(R.mipmap.ic_backgoods_detail_wait, R.string.refund_detail_top_status_pass, false);
        backgoodsProcessView.setBackGoodsProcess(2);

    }

    //显示审核中
    private void showApplyCheck() {
        setTopStatusLayoutData(R.mipmap.ic_backgoods_detail_wait, (mReturnType == 1 ?
                R.string.backgoods_detail_top_status_checking : R.string.refund_detail_top_status_checking), false);
        backgoodsProcessView.setBackGoodsProcess(2);

    }


    //显示退货详情信息，退货中
    private void showReturningGoods() {
        // Shows the plain top layout and hides the invoice variant, which showApplyPass may have
        // made visible.
        returnStatusLayout.setVisibility(View.VISIBLE);
        returnStatusHaveInvoiceLayout.setVisibility(View.GONE);
        // invoiceOwn is parsed as an integer; a non-numeric value throws and ends in loadData's
        // catch.
        mBackGoodsDetailInformationView = new BackGoodsDetailInformationView(this, mDetailBean.addressInfoList,
                Integer.parseInt(mDetailBean.invoiceOwn));
        detailContentLayout.addView(mBackGoodsDetailInformationView);
        setTopStatusLayoutData(R.mipmap.ic_backgoods_passed_chck, R.string.backgoods_detail_returning, false);
        backgoodsProcessView.setBackGoodsProcess(3);


    }

    //显示退款失败
    private void showReturnMoneyFail() {
        setTopStatusLayoutData(R.mipmap.ic_alert, R.string.backgoods_detail_money_fail, true);
        mBackGoodsMoneyFailView = new BackGoodsMoneyFailView(mContext, mDetailBean.remark);
        detailContentLayout.addView(mBackGoodsMoneyFailView);
        backgoodsProcessView.setBackGoodsProcess(4);
    }

    //显示退款成功
    private void showReturnMoneySuccess() {

        setTopStatusLayoutData(R.mipmap.ic_backgoods_passed_chck, R.string.backgoods_detail_money_success, false);
        mBackGoodsMoneySuccess = new BackGoodsMoneySuccess(mContext, mDetailBean);
        detailContentLayout.addView(mBackGoodsMoneySuccess);
        backgoodsProcessView.setBackGoodsProcess(4);
    }

    //显示退货申请通过，填写退货信息
    private void showApplyPass() {

        //显示提交按钮
        submitRetun.setVisibility(View.VISIBLE);
        // The only path to submitReturnInfo is this button, shown only in the approved-return
        // branch.
        submitRetun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReturnInfo();
            }
        });
        mBackGoodsFillBackFormView = new BackGoodsFillBackFormView(mContext, mDetailBean);
        // If the form has an invoice section, the invoice variant of the top bar replaces the
        // plain one and setTopStatusLayoutData is skipped; otherwise the plain bar shows the
        // passed status.
        if(mBackGoodsFillBackFormView.getIsHaveInvoiceView()){
            returnStatusLayout.setVisibility(View.GONE);

            returnStatusHaveInvoiceLayout.setVisibility(View.VISIBLE);
        }else{

            setTopStatusLayoutData(R.mipmap.ic_backgoods_passed_chck, R.string.backgoods_detail_top_status_passed, false);
        }

        detailContentLayout.addView(mBackGoodsFillBackFormView);
        backgoodsProcessView.setBackGoodsProcess(3);


    }

    //设置顶部状态栏数据
    private void setTopStatusLayoutData(int imgResid, int txtResid, boolean isAlert) {
        returnStatusIc.setBackgroundResource(imgResid);
        returnStatusText.setText(txtResid);
        if (isAlert) {
            returnStatusLayout.setBackgroundResource(R.color.color_ff6666);
        }

    }




    /**
     * 提交退货信息
     */
    private void submitReturnInfo() {


        // When there is no network only a toast shows; no request is built or sent.
        if (!NetUtil.isNetworkConnected(mContext)) {
            showToast(getResources().getString(R.string.network_not_connected));

        } else {
            String url = InterfaceMethod.RETURN_UPDATE_ORDER;


            JSONObject params = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {

                //退货物流信息开始
                JSONObject goodsJsonObject = new JSONObject();
                // Checks run in this order: goods ship code empty, then its format, then company
                // empty, then the same three for the invoice. The first failure shows a toast and
                // returns before the progress dialog appears.
                String shipCode = mBackGoodsFillBackFormView.getGoodsShipCode();
                if (TextUtils.isEmpty(shipCode)) {
                    showToast("退货运单号不能为空");
                    return;
                } else if (Utils.isContainLetterAndNum(shipCode)) {
                    showToast("退货运单号格式错误");
                    return;
                }
                String shipCompany = mBackGoodsFillBackFormView.getGoodsShipCompany();
                if (TextUtils.isEmpty(shipCompany)) {
                    showToast("退货物流公司不能为空");
                    return;
                }
                goodsJsonObject.put("shipCode", shipCode);
                goodsJsonObject.put("shipCompanyCode", mBackGoodsFillBackFormView.getGoodsCompanyMark());
                goodsJsonObject.put("shipCompany", shipCompany);
                goodsJsonObject.put("remark", mBackGoodsFillBackFormView.getGoodsRemark());
                // type "1" marks goods shipping and "2" marks invoice shipping, so the list holds
                // one entry, or two when the form has an invoice section.
                goodsJsonObject.put("type", "1");
                jsonArray.add(goodsJsonObject);

                //退发票物流信息开始
                if (mBackGoodsFillBackFormView.getIsHaveInvoiceView()) {
                    String invoceShipCode = mBackGoodsFillBackFormView.getInvoiceShipCode();
                    if (TextUtils.isEmpty(invoceShipCode)) {
                        showToast("退发票运单号不能为空");
                        return;
                    } else if (Utils.isContainLetterAndNum(invoceShipCode)) {
                        showToast("退发票运单号格式错误");
                        return;
                    }
                    String invoceSompany = mBackGoodsFillBackFormView.getInvoiceShipCompany();
                    if (TextUtils.isEmpty(invoceSompany)) {
                        showToast("退发票物流公司不能为空");
                        return;
                    }
                    JSONObject invoiceJsonObject = new JSONObject();
                    invoiceJsonObject.put("shipCode", invoceShipCode);
                    invoiceJsonObject.put("shipCompanyCode", mBackGoodsFillBackFormView.getInvoiceCompanyMark());
                    invoiceJsonObject.put("shipCompany", invoceSompany);
                    invoiceJsonObject.put("remark", mBackGoodsFillBackFormView.getInvoiceRemark());
                    invoiceJsonObject.put("type", "2");
                    jsonArray.add(invoiceJsonObject);
                }

                params.put("shipingInfoList", jsonArray);

                params.put("returnId", mIntentReturnId);
                params.put("operUserId", AppContext.getInstance().getUserInfo().getUserId());
                // invoiceOwn is sent back as the string received in the detail.
                params.put("invoiceOwn", mDetailBean.invoiceOwn);
            } catch (JSONException e) {
                // A JSONException is only printed; the request below is still sent with whatever
                // fields were put before it.
                e.printStackTrace();
            }

            showProgressDialog(submiting);
            // The JSON body is encoded as UTF-8.
            StringEntity stringEntity = new StringEntity(params.toString(), "utf-8");
            HttpUtil.post(mContext, url, stringEntity, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    disMissProgress();
                    ErrorMessageUtils.taostErrorMessage(mContext, responseString, submitFail);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    disMissProgress();
                    // Old content views are removed before loadData runs, so the reload does not
                    // stack a second set of views under the first.
                    detailContentLayout.removeAllViews();
                    // Restores the plain top layout if the invoice variant was shown, so
                    // setTopStatusLayoutData's status is visible.
                    if (mBackGoodsFillBackFormView.getIsHaveInvoiceView()) {
                        returnStatusLayout.setVisibility(View.VISIBLE);

                        returnStatusHaveInvoiceLayout.setVisibility(View.GONE);
                    }
                    setTopStatusLayoutData(R.mipmap.ic_backgoods_passed_chck, R.string.backgoods_detail_returning, false);
                    submitRetun.setVisibility(View.GONE);
                    // The reload picks up the new status from the server and rebuilds the content
                    // to match it.
                    loadData();
                    showToast("提交成功！");
                    // Posts an event with code 70 on the default EventBus for any other subscriber
                    // screen.
                    EventBus.getDefault().post(new EventBusCenter<>(70));
                }
            });
        }

    }

    /**
     * 权限申请回调
     *
     * @param requestCode  程序内权限请求码
     * @param permissions  权限数组
     * @param grantResults 申请权限返回结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 请求被取消时结果集合为空，按拒绝处理
        int permissionResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
        // A grant for any other request code falls to the denial toast as well. Each content view
        // that exists gets the call forwarded.
        if (permissionResult == PackageManager.PERMISSION_GRANTED && PERMISSION_REQUEST_CALL == requestCode) {
            if (mBackGoodsReapplyView != null) {
                mBackGoodsReapplyView.callPhone();
            }
            if(mBackGoodsMoneySuccess != null){
                mBackGoodsMoneySuccess.callPhone();
            }
            if(mBackGoodsMoneyFailView != null){
                mBackGoodsMoneyFailView.callPhone();
            }
        } else {
            //点了拒绝，没有允许应用操作该功能
            CommonUtils.showToast(mContext, getString(R.string.album_permission_call_failed_hint));
        }
    }
}
