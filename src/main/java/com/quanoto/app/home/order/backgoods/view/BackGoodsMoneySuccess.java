/*
 * Shows a refund-complete panel. It inflates a layout into this LinearLayout, writes the actual
 * refund amount and a refund breakdown taken from a ReturnGoodsDetailBean, and wires a phone icon
 * that places a call. The breakdown uses one of three format strings, depending on whether the
 * bean amount (returnHomeBean or refundHomeBean) and refundCash are present and non-zero. Tapping
 * the icon checks the CALL_PHONE permission on Android 6.0 and later, then either calls or
 * requests that permission.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailBean;
import com.quanoto.app.home.utils.Utils;

import cz.msebera.android.httpclient.util.TextUtils;

public class BackGoodsMoneySuccess extends LinearLayout {
    private Context mContext;
    private ImageView mCallPhoneView;

    /**
     * Every displayed amount comes from this bean. It is read only inside initViews, so changing
     * it later does not refresh the texts.
     */
    ReturnGoodsDetailBean mReturnGoodsDetailBean;

    public BackGoodsMoneySuccess(Context context, ReturnGoodsDetailBean returnGoodsDetailBean) {
        super(context);
        mContext = context;
        mReturnGoodsDetailBean = returnGoodsDetailBean;

        // The bean is assigned before initViews because initViews reads it straight away.
        initViews();
    }

    public BackGoodsMoneySuccess(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below find them.
        inflater.inflate(R.layout.backgoods_detail_success_view, this);

        /**Format Amount money*/
        String sAmount = "¥" + Utils.toTWoPointString(mReturnGoodsDetailBean.actualRefundPrice);
        TextView sAmountMoneyView = (TextView) findViewById(R.id.amount_money);
        // The amount text is a ¥ sign followed by actualRefundPrice as returned by
        // Utils.toTWoPointString.
        sAmountMoneyView.setText(sAmount);

        /**Format Money Describe*/
        String sMoneyFinal;
        // Only isReturnType 1 selects returnHomeBean; any other value, such as 0, selects
        // refundHomeBean.
        String bean = mReturnGoodsDetailBean.isReturnType == 1 ? mReturnGoodsDetailBean.returnHomeBean : mReturnGoodsDetailBean.refundHomeBean;
        // The bean amount counts as present only when it is neither null, empty, nor exactly the
        // string "0". Because this is a string comparison, "0.00" still counts as present.
        if (!TextUtils.isEmpty(bean) && !bean.equals("0") ) {//返还爱家豆and返现
            // When both amounts are present, the two-placeholder format receives the bean amount
            // first and refundCash second.
            if (!TextUtils.isEmpty(mReturnGoodsDetailBean.refundCash) && !mReturnGoodsDetailBean.refundCash.equals("0")) {
                String sMoneyFormat = getResources().getString(R.string.backgoods_detail_return_money_info);
                sMoneyFinal = String.format(sMoneyFormat, Utils.toTWoPointString(bean), Utils.toTWoPointString(mReturnGoodsDetailBean.refundCash));
            } else {//只返还爱家豆
                // This branch is taken when refundCash is null, empty or "0", so only the bean
                // amount is shown.
                String sMoneyFormat = getResources().getString(R.string.backgoods_detail_return_money_no_money);
                sMoneyFinal = String.format(sMoneyFormat, Utils.toTWoPointString(bean));
            }
        } else {//只返现
            // This branch is taken whenever the bean amount is null, empty or "0", and refundCash
            // is formatted without being checked first.
            String sMoneyFormat = getResources().getString(R.string.backgoods_detail_return_money_no_homebean);
            sMoneyFinal = String.format(sMoneyFormat, Utils.toTWoPointString(mReturnGoodsDetailBean.refundCash));
        }
        TextView sSetMoneyView = (TextView) findViewById(R.id.money_describe);
        sSetMoneyView.setText(sMoneyFinal);

        mCallPhoneView = (ImageView) findViewById(R.id.call_phone);
        mCallPhoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply from API 23 (M) onward. On older releases
                // CALL_PHONE is granted at install time, so the call is placed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        callPhone();
                    } else {
                        // The context must be an Activity for this cast to succeed. The result
                        // arrives in that activity's onRequestPermissionsResult with request code
                        // 200, and this listener does not place the call after making the request.
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 200);
                    }
                } else {
                    callPhone();
                }
            }
        });
    }

    /**
     * Starts an ACTION_CALL intent with a tel: URI, which dials immediately and needs CALL_PHONE.
     * Without that permission, startActivity throws a SecurityException.
     */
    public void callPhone() {
        Intent callIntent = new Intent();
        callIntent.setAction("android.intent.action.CALL");
        callIntent.setData(Uri.parse("tel:4000000000"));
        mContext.startActivity(callIntent);
    }
}
