/*
 * Vertical stack of logistics sections for a return, built entirely in the constructor from
 * address beans. invoiceOwn picks the content. Values 0 and 2 add one goods-return section. Value
 * 1 adds a section for every goods-return address and, when an invoice address exists, a divider,
 * an invoice section and a toggle row. The invoice section and the divider start hidden, and the
 * toggle row shows or hides both together, with mIsShowed tracking the state. The XML constructor
 * adds no children.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailAddressBean;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailLogisticsBean;
import com.quanoto.app.home.utils.DensityUtil;

import java.util.List;

/**
 * 退货信息View
 */
public class BackGoodsDetailInformationView extends LinearLayout {

    private ImageView mAllowView;
    private TextView mShrinkTx;
    private TextView mGoodsNoteTittle;
    private TextView mGoodsNoteCotent;
    /**
     * Whether the invoice section is expanded; it starts collapsed.
     */
    private boolean mIsShowed = false;

    private View mBackGoodsInformatuonView;
    private View mBackInvoiceInformatuonView;
    private View mLineView;
    private View mExpressView;

    private List<ReturnGoodsDetailAddressBean> mAddressInfoList;
    /**
     * Set only when case 1 finds an address of type "2".
     */
    private boolean mIsNeedInvoiceInformation;
    private ReturnGoodsDetailLogisticsBean mInvoiceBean;

    /**
     * Inflating this view from XML leaves it empty; content comes only through the list
     * constructor.
     */
    public BackGoodsDetailInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BackGoodsDetailInformationView(Context context, List<ReturnGoodsDetailAddressBean> addressInfoList, int invoiceOwn) {
        super(context);

        mAddressInfoList = addressInfoList;
        // Any invoiceOwn other than 0, 1 or 2 adds nothing.
        switch (invoiceOwn) {
            case 0:         //只有退货信息,不存在发票信息
                // Only the first address of type "1" is shown, because the break below ends the
                // loop after it.
                for (ReturnGoodsDetailAddressBean bean : addressInfoList) {
                    if (bean.addressType.equals("1")) {
                        ReturnGoodsDetailLogisticsBean backGoodsbean;
                        // The first shipping entry supplies the code, company and remark. With no
                        // entries, an empty bean is used, so the section still appears.
                        if (null != bean.shipingInfoList && !bean.shipingInfoList.isEmpty()) {
                            backGoodsbean = bean.shipingInfoList.get(0);
                        } else {
                            backGoodsbean = new ReturnGoodsDetailLogisticsBean();
                        }
                        addBackGoodsInformatuonView(context, backGoodsbean);

                        break;
                    }
                }
                break;
            // The loop in this case has no break. Every type "1" address adds its own section, and
            // if several type "2" addresses exist, the last one becomes the invoice bean.
            case 1:
                for (ReturnGoodsDetailAddressBean bean : addressInfoList) {
                    if (bean.addressType.equals("1")) {
                        ReturnGoodsDetailLogisticsBean backGoodsbean;
                        if (null != bean.shipingInfoList && !bean.shipingInfoList.isEmpty()) {
                            backGoodsbean = bean.shipingInfoList.get(0);
                        } else {
                            backGoodsbean = new ReturnGoodsDetailLogisticsBean();
                        }
                        addBackGoodsInformatuonView(context, backGoodsbean);
                    }
                    if (bean.addressType.equals("2")) {
                        if (null != bean.shipingInfoList && !bean.shipingInfoList.isEmpty()) {
                            mInvoiceBean = bean.shipingInfoList.get(0);
                        } else {
                            mInvoiceBean = new ReturnGoodsDetailLogisticsBean();
                        }
                        mIsNeedInvoiceInformation = true;
                    }
                }
                // The divider has to be added before the invoice section, because
                // addBackInvoiceInformatuonView hides mLineView. The toggle row is added last.
                if (mIsNeedInvoiceInformation) {
                    addLineView(context);
                    addBackInvoiceInformatuonView(context, mInvoiceBean);
                    addExpressView(context);
                }
                break;
            // Handled the same way as case 0.
            case 2:
                for (ReturnGoodsDetailAddressBean bean : addressInfoList) {
                    if (bean.addressType.equals("1")) {
                        ReturnGoodsDetailLogisticsBean backGoodsbean;
                        if (null != bean.shipingInfoList && !bean.shipingInfoList.isEmpty()) {
                            backGoodsbean = bean.shipingInfoList.get(0);
                        } else {
                            backGoodsbean = new ReturnGoodsDetailLogisticsBean();
                        }
                        addBackGoodsInformatuonView(context, backGoodsbean);

                        break;
                    }
                }
                break;
        }
    }

    /**
     * Inflates one information block, fills in its code and company, and adds it full width with a
     * 10 dp top margin. Vertical orientation is set here so the blocks stack.
     */
    private void addBackGoodsInformatuonView(Context context, ReturnGoodsDetailLogisticsBean backGoodsbean) {
        setOrientation(VERTICAL);

        mBackGoodsInformatuonView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.backgoods_detail_information, null);
        ((TextView) mBackGoodsInformatuonView.findViewById(R.id.information_tittle)).setText(R.string.backgoods_detail_backgoods_information_tittle);
        mGoodsNoteTittle = (TextView) mBackGoodsInformatuonView.findViewById(R.id.information_tittle_note);
        mGoodsNoteCotent = (TextView) mBackGoodsInformatuonView.findViewById(R.id.information_content_note);
        ((TextView) mBackGoodsInformatuonView.findViewById(R.id.information_content_backgood_number)).setText(backGoodsbean.shipCode);
        ((TextView) mBackGoodsInformatuonView.findViewById(R.id.information_content_company)).setText(backGoodsbean.shipCompany);

        // An empty remark hides both the note text and its heading.
        if (TextUtils.isEmpty(backGoodsbean.remark)) {
            mBackGoodsInformatuonView.findViewById(R.id.information_content_note).setVisibility(GONE);
            mBackGoodsInformatuonView.findViewById(R.id.information_tittle_note).setVisibility(GONE);
        } else {
            ((TextView) mBackGoodsInformatuonView.findViewById(R.id.information_content_note)).setText(backGoodsbean.remark);
        }

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        addView(mBackGoodsInformatuonView, layoutParams);
    }

    /**
     * One-pixel-tall, full-width line inset 10 dp on each side.
     */
    private void addLineView(Context context) {
        mLineView = new View(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10),
                0);
        mLineView.setBackgroundResource(R.color.color_e3e3e3);
        addView(mLineView, layoutParams);
    }

    /**
     * Reuses the same block layout under the invoice heading. It is added without a margin and
     * then hidden together with the divider until the toggle row shows them.
     */
    private void addBackInvoiceInformatuonView(Context context, ReturnGoodsDetailLogisticsBean invoiceBean) {
        mBackInvoiceInformatuonView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.backgoods_detail_information, null);

        ((TextView) mBackInvoiceInformatuonView.findViewById(R.id.information_tittle)).setText(R.string.backgoods_detail_backinvoice_information_tittle);
        ((TextView) mBackInvoiceInformatuonView.findViewById(R.id.information_content_backgood_number)).setText(invoiceBean.shipCode);
        ((TextView) mBackInvoiceInformatuonView.findViewById(R.id.information_content_company)).setText(invoiceBean.shipCompany);

        if (TextUtils.isEmpty(invoiceBean.remark)) {
            mBackInvoiceInformatuonView.findViewById(R.id.information_content_note).setVisibility(GONE);
            mBackInvoiceInformatuonView.findViewById(R.id.information_tittle_note).setVisibility(GONE);
        } else {
            ((TextView) mBackInvoiceInformatuonView.findViewById(R.id.information_content_note)).setText(invoiceBean.remark);
        }

        addView(mBackInvoiceInformatuonView);
        mBackInvoiceInformatuonView.setVisibility(GONE);
        mLineView.setVisibility(GONE);
    }

    private void addExpressView(Context context) {


        mExpressView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.backgoods_detail_information_express_layout, null);

        mShrinkTx = (TextView) mExpressView.findViewById(R.id.describe_bt_shrink);
        mAllowView = (ImageView) mExpressView.findViewById(R.id.describe_allow);

        // The whole express row toggles the invoice section.
        mExpressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shrinkView();
            }
        });

        addView(mExpressView);
    }

    /**
     * Flips mIsShowed, shows or hides the invoice block and the divider, and switches the arrow
     * and label to match. This is only reached after addExpressView ran, so both views exist.
     */
    private void shrinkView() {

        if (mIsShowed) {
            goneAndVisibleView(GONE);
            mAllowView.setBackgroundResource(R.mipmap.ic_arrow_backgoods_down);
            mShrinkTx.setText("更多");
            mIsShowed = false;
        } else {
            goneAndVisibleView(VISIBLE);
            mAllowView.setBackgroundResource(R.mipmap.ic_arrow_up);
            mShrinkTx.setText("收起");
            mIsShowed = true;
        }
    }

    /**
     * Applies one visibility to both views so they stay in step.
     */
    private void goneAndVisibleView(int visibleStatus) {
        mBackInvoiceInformatuonView.setVisibility(visibleStatus);
        mLineView.setVisibility(visibleStatus);
    }

}
