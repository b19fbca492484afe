/*
 * Builds the form where the user enters courier details for sending returned goods back and, when
 * needed, the invoice as well. The bean constructor reads the address list and the courier list,
 * then uses invoiceOwn to inflate either a goods block alone or a goods block plus an invoice
 * block, both from the same layout. Each block has a read-only company field that is filled from a
 * picker dialog or from a lookup by tracking number, and both paths store the chosen company mark
 * in a field. Callers then read the entered values through the getters.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.order.backgoods.bean.ExpressCompanyBean;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailAddressBean;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailBean;
import com.quanoto.app.home.utils.DensityUtil;
import com.quanoto.app.home.utils.HttpUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 退货填写寄回表单
 */
public class BackGoodsFillBackFormView extends LinearLayout {
    // 寄回商品试图
    private View mBackGoodsView;
    // 寄回发票试图
    private View mBackInvoiceView;
    // 商品快递公司标识
    private String mGoodsCompanyMark;
    // 发票快递公司标识
    private String mInvoiceCompanyMark;
    // 商品快递公司输入框
    private EditText mBackGoodsShipCompanyName;
    // 商品快递单号输入框
    private EditText mBackGoodsShipCode;
    // 商品快递备注
    private EditText mBackGoodsRemark;
    // 发票快递名称输入框
    private EditText mBackInvoiceShipCompanyName;
    // 发票快递单号输入框
    private EditText mBackInvoiceShipCode;
    // 发票快递备注
    private EditText mBackInvoiceRemark;
    //是否有发票填写试图
    private boolean isHaveInvoiceView;
    // 保存商品地址信息
    private List<ReturnGoodsDetailAddressBean> mReturnGoodsDetailAddressBean;
    // 保存发票地址信息
    private ReturnGoodsDetailAddressBean mInvoiceBean;
    // 快递公司列表
    private List<ExpressCompanyBean> mShipingInfoLis;

    //商品选择快递公司dialog
    private BackGoodsChoiceDialog mGoodsChoiceDialog;
    //发票选择快递公司dialog
    private BackGoodsChoiceDialog mInvoiceChoiceDialog;
    // 商品确认过快递号，防止多次查询
    private String goodsCheckedExpressNum = "";
    // 发票确认过快递号，防止多次查询
    private String invoiceCheckedExpressNum = "";

    //商品快递选择控件
    private RelativeLayout mGoodsChoiceLayout;
    //发票快递选择控件
    private RelativeLayout mInvoiceChoiceLayout;

    public BackGoodsFillBackFormView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BackGoodsFillBackFormView(Context context, ReturnGoodsDetailBean returnGoodsDetailBean) {
        super(context);
        // Both lists must be assigned before initView runs, because the dialogs and their
        // listeners read mShipingInfoLis.
        mReturnGoodsDetailAddressBean = returnGoodsDetailBean.addressInfoList;
        mShipingInfoLis = returnGoodsDetailBean.shipingInfoListAll;
        initView(context, returnGoodsDetailBean);
    }

    /**
     * 初始化试图
     */
    private void initView(Context context, ReturnGoodsDetailBean returnGoodsDetailBean) {

        // 按发票归属方决定是否需要单独寄回发票
        switch (Integer.parseInt(returnGoodsDetailBean.invoiceOwn)) {
            // invoiceOwn must parse as an integer, or parseInt throws NumberFormatException.
            // Values other than 0, 1 and 2 add no block at all. Case 0 uses only the first address
            // whose addressType is "1", and the break stops the loop there.
            case 0:
                for (ReturnGoodsDetailAddressBean bean : mReturnGoodsDetailAddressBean) {
                    // Every address's addressType must be non-null, or equals throws a
                    // NullPointerException.
                    if (bean.addressType.equals("1")) {
                        initBackGoodsView(context, bean, 0);
                        break;
                    }
                }
                break;
            // This loop has no break. Every type-"1" address inflates its own goods block, and the
            // last type-"2" address becomes mInvoiceBean. The invoice block is added after the
            // loop, so it sits below the goods blocks.
            case 1:
                for (ReturnGoodsDetailAddressBean bean : mReturnGoodsDetailAddressBean) {
                    if (bean.addressType.equals("1")) {
                        initBackGoodsView(context, bean, 1);
                    }
                    if (bean.addressType.equals("2")) {
                        mInvoiceBean = bean;
                        isHaveInvoiceView = true;
                    }
                }
                if (isHaveInvoiceView) {
                    initBackInvoiceView(context, mInvoiceBean);
                }
                break;
            case 2:
                for (ReturnGoodsDetailAddressBean bean : mReturnGoodsDetailAddressBean) {
                    if (bean.addressType.equals("1")) {
                        initBackGoodsView(context, bean, 2);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 初始化商品寄回试图
     */
    private void initBackGoodsView(Context context, ReturnGoodsDetailAddressBean goodsBean, int invoceOwn) {
        // The orientation is set only here. A form with no type-"1" address keeps the default
        // horizontal orientation.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout's root params, so the params built below
        // control the block's size and margin.
        mBackGoodsView = layoutInflater.inflate(R.layout.backgoods_detail_fill_backform, null);
        ((TextView) mBackGoodsView.findViewById(R.id.tittle)).setText(R.string.backgoods_detail_backgoods_address_tittle);
        // A value of 0 gives the goods-only hint, and 1 or 2 give the goods-and-invoice hint. In
        // case 1, initBackInvoiceView later changes it back to goods-only once an invoice block
        // exists.
        if (invoceOwn == 0) {
            ((TextView) mBackGoodsView.findViewById(R.id.tittle_describe)).setText(R.string.backgoods_return_goods_hint);
        } else {
            ((TextView) mBackGoodsView.findViewById(R.id.tittle_describe)).setText(R.string.backgoods_return_goods_invoice_hint);
        }
        ((TextView) mBackGoodsView.findViewById(R.id.backgoods_address)).setText(goodsBean.areaInfo);
        ((TextView) mBackGoodsView.findViewById(R.id.backgoods_name)).setText(goodsBean.userName);
        ((TextView) mBackGoodsView.findViewById(R.id.backgoods_phone)).setText(goodsBean.userPhone);
        mBackGoodsShipCode = (EditText) mBackGoodsView.findViewById(R.id.ship_code);
        mBackGoodsShipCompanyName = (EditText) mBackGoodsView.findViewById(R.id.ship_company_name);
        // A null key listener blocks typing in this field, so its text comes only from the dialog
        // or the lookup.
        mBackGoodsShipCompanyName.setKeyListener(null);
        mBackGoodsRemark = (EditText) mBackGoodsView.findViewById(R.id.remark);
        mGoodsChoiceLayout = (RelativeLayout) mBackGoodsView.findViewById(R.id.choice_ship_layout);
        // The context must be an Activity, or this cast throws ClassCastException.
        mGoodsChoiceDialog = new BackGoodsChoiceDialog(mShipingInfoLis, (Activity) context);
        mGoodsChoiceDialog.setChoiceListener(new BackGoodsChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiced(String name, int position) {
                mBackGoodsShipCompanyName.setText(name);
                // position indexes the same list the dialog was given, so the displayed name and
                // the stored mark stay paired.
                mGoodsCompanyMark = mShipingInfoLis.get(position).companyMark;
            }
        });
        mGoodsChoiceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tracking number is non-empty and differs from the last one looked up, it
                // is recorded and looked up instead of opening the dialog. Otherwise the dialog
                // opens. For example, entering "123" and tapping starts a lookup, and tapping
                // again with "123" opens the picker.
                if (!TextUtils.isEmpty(mBackGoodsShipCode.getText())
                        && !goodsCheckedExpressNum.equals(mBackGoodsShipCode.getText().toString())) {
                    // The number is recorded before the request returns, so a failed lookup is not
                    // repeated for the same number. The next tap opens the dialog.
                    goodsCheckedExpressNum = mBackGoodsShipCode.getText().toString();
                    loadShipByExpressNum(goodsCheckedExpressNum, mBackGoodsShipCompanyName, mGoodsChoiceDialog, false);
                } else {
                    mGoodsChoiceDialog.show();
                }
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The top margin separates stacked blocks.
        layoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        addView(mBackGoodsView, layoutParams);

    }

    /**
     * 加载寄回发票的view
     */
    private void initBackInvoiceView(Context context, ReturnGoodsDetailAddressBean invoiceBean) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBackInvoiceView = layoutInflater.inflate(R.layout.backgoods_detail_fill_backform, null);
        ((TextView) mBackInvoiceView.findViewById(R.id.tittle)).setText(R.string.backgoods_detail_backinvoice_address_tittle);
        ((TextView) mBackInvoiceView.findViewById(R.id.tittle_describe)).setText(R.string.backgoods_return_invoice_hint);
        ((TextView) mBackGoodsView.findViewById(R.id.tittle_describe)).setText(R.string.backgoods_return_goods_hint);
        ((TextView) mBackInvoiceView.findViewById(R.id.backgoods_address)).setText(invoiceBean.areaInfo);
        ((TextView) mBackInvoiceView.findViewById(R.id.backgoods_name)).setText(invoiceBean.userName);
        ((TextView) mBackInvoiceView.findViewById(R.id.backgoods_phone)).setText(invoiceBean.userPhone);
        mBackInvoiceShipCode = (EditText) mBackInvoiceView.findViewById(R.id.ship_code);
        mBackInvoiceShipCompanyName = (EditText) mBackInvoiceView.findViewById(R.id.ship_company_name);
        mBackInvoiceShipCompanyName.setKeyListener(null);
        mBackInvoiceRemark = (EditText) mBackInvoiceView.findViewById(R.id.remark);
        mInvoiceChoiceLayout = (RelativeLayout) mBackInvoiceView.findViewById(R.id.choice_ship_layout);
        mInvoiceChoiceDialog = new BackGoodsChoiceDialog(mShipingInfoLis, (Activity) context);
        mInvoiceChoiceDialog.setChoiceListener(new BackGoodsChoiceDialog.ChoiceListener() {
            @Override
            public void onChoiced(String name, int position) {
                mBackInvoiceShipCompanyName.setText(name);
                mInvoiceCompanyMark = mShipingInfoLis.get(position).companyMark;
            }
        });
        mInvoiceChoiceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mBackInvoiceShipCode.getText())
                        && !invoiceCheckedExpressNum.equals(mBackInvoiceShipCode.getText().toString())) {
                    invoiceCheckedExpressNum = mBackInvoiceShipCode.getText().toString();
                    // Passing true sends the lookup's company mark to mInvoiceCompanyMark instead
                    // of mGoodsCompanyMark.
                    loadShipByExpressNum(invoiceCheckedExpressNum, mBackInvoiceShipCompanyName, mInvoiceChoiceDialog, true);
                } else {
                    mInvoiceChoiceDialog.show();
                }
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        addView(mBackInvoiceView, layoutParams);

    }

    /**
     * 根据快递单号，加载快递公司列表
     */
    private void loadShipByExpressNum(String expressCode, final EditText editText, final BackGoodsChoiceDialog dialog, final boolean isInvoiceView) {
        // The tracking number is appended as typed, as the last path segment after the endpoint.
        String url = InterfaceMethod.EXPRESS_BY_EXPRESS_NUM + "/" + expressCode;
        HttpUtil.get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure only the hint changes and the picker opens. The stored company mark
                // is left as it was.
                editText.setHint("请选择快递公司");
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (TextUtils.isEmpty(responseString)) {
                    editText.setHint("请选择快递公司");
                    dialog.show();
                } else {
                    // The response is parsed as a list of ExpressCompanyBean and only the first
                    // entry is used. Its name fills the field, and its mark goes to the invoice or
                    // goods mark depending on isInvoiceView.
                    List<ExpressCompanyBean> beans = JSON.parseArray(responseString, ExpressCompanyBean.class);
                    if (beans != null && beans.size() > 0) {
                        editText.setText(beans.get(0).companyName);
                        if (isInvoiceView) {
                            mInvoiceCompanyMark = beans.get(0).companyMark;
                        } else {
                            mGoodsCompanyMark = beans.get(0).companyMark;
                        }
                    } else {
                        // An empty list only sets the hint and does not open the dialog. Tapping
                        // again with the same number then opens it.
                        editText.setHint("请选择快递公司");
                    }
                }
            }
        });
    }

    /**
     * 是否要寄回发票
     */
    public boolean getIsHaveInvoiceView() {
        // This is true only when invoiceOwn was 1 and a type-"2" address was present. The invoice
        // getters read views from that block, so call them only when this returns true.
        return isHaveInvoiceView;
    }

    //--------------------退货信息----------------------------

    /**
     * 获取退货快递公司标识
     */
    public String getGoodsCompanyMark() {
        // Stays null until the dialog or a lookup sets it. Typing a tracking number alone never
        // sets it.
        return mGoodsCompanyMark;
    }

    /**
     * 获取退货快递公司名称
     */
    public String getGoodsShipCompany() {
        // Returns whatever text the dialog or lookup last put in the field, which can be empty if
        // neither has run.
        return mBackGoodsShipCompanyName.getText().toString();
    }

    /**
     * 获取退货快递单号
     */
    public String getGoodsShipCode() {
        return mBackGoodsShipCode.getText().toString();
    }

    /**
     * 获取退货快递备注
     */
    public String getGoodsRemark() {
        return mBackGoodsRemark.getText().toString();
    }
    //--------------------发票信息-----------------------------
    /**
     * 获取发票快递公司标识
     */
    public String getInvoiceCompanyMark() {
        return mInvoiceCompanyMark;
    }

    /**
     * 获取发票快递公司名称
     */
    public String getInvoiceShipCompany() {
        return mBackInvoiceShipCompanyName.getText().toString();
    }

    /**
     * 获取发票快递单号
     */
    public String getInvoiceShipCode() {
        return mBackInvoiceShipCode.getText().toString();
    }

    /**
     * 获取发票快递备注
     */
    public String getInvoiceRemark() {
        return mBackInvoiceRemark.getText().toString();
    }
}
