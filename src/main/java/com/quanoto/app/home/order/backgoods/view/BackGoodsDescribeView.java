/*
 * Collapsible card that shows what the user submitted in a refund or return request: reason,
 * count, amount, date, remark and photo thumbnails. The layout is inflated into the view itself at
 * construction, and each child view is looked up once. setData then fills the views from a
 * ReturnGoodsDetailBean and picks either the return wording or the refund wording. Tapping the
 * shrink row toggles a hidden section, and mIsShowing tracks its state. Tapping a thumbnail opens
 * NormalPictureBrowser on the whole image list, starting at that image.
 */
package com.quanoto.app.home.order.backgoods.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.order.backgoods.bean.ReturnGoodsDetailBean;
import com.quanoto.app.home.utils.DensityUtil;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.NormalPictureBrowser;
import com.quanoto.app.home.utils.Utils;

import java.util.ArrayList;

/**
 * 退款和退货申请描述
 */
public class BackGoodsDescribeView extends LinearLayout {

    /**
     * Whether gone_view is expanded; it starts false, so the first tap expands it.
     */
    private boolean mIsShowing = false;
    private TextView mTitle;
    private TextView mShrinkBt;
    private ImageView mAllowView;
    private LinearLayout mShrinkLayout;
    private Context mContext;

    private TextView describe_tittle_reason;
    private TextView describe_tittle_date;
    private TextView describe_content_date;
    private TextView describe_tittle_instruction;
    private TextView describe_tittle_photo;
    private RelativeLayout mHiddenLayout;

    private TextView mReasonView;
    private TextView mCountView;
    private TextView mApplyMoneyView;
    private TextView mApplyRemarkView;
    private LinearLayout mImageLayout;

    public BackGoodsDescribeView(Context context) {
        this(context, null);
    }

    public BackGoodsDescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.backgoods_detail_describe, this);
        mTitle = (TextView) findViewById(R.id.tittle);
        mReasonView = (TextView) findViewById(R.id.describe_content_reason);
        mCountView = (TextView) findViewById(R.id.describe_content_amount);
        mApplyMoneyView = (TextView) findViewById(R.id.describe_content_money);
        mApplyRemarkView = (TextView) findViewById(R.id.describe_content_instruction);
        describe_tittle_instruction = (TextView) findViewById(R.id.describe_tittle_instruction);
        describe_tittle_date = (TextView) findViewById(R.id.describe_tittle_date);
        describe_content_date = (TextView) findViewById(R.id.describe_content_date);
        describe_tittle_reason = (TextView) findViewById(R.id.describe_tittle_reason);
        mImageLayout = (LinearLayout) findViewById(R.id.image_layout);
        describe_tittle_photo = (TextView) findViewById(R.id.describe_tittle_photo);

        mAllowView = (ImageView) findViewById(R.id.describe_allow);
        mShrinkLayout = (LinearLayout) findViewById(R.id.shrink_layout);
        mShrinkBt = (TextView) findViewById(R.id.describe_bt_shrink);

        // The whole shrink row is the tap target, not only its label.
        mShrinkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shrinkView();
            }
        });

        mHiddenLayout = (RelativeLayout) findViewById(R.id.gone_view);
    }

    /**
     * Flips between expanded and collapsed. The arrow icon and the label "更多"/"收起" (more/collapse)
     * change to match the new state.
     */
    private void shrinkView() {
        if (mIsShowing) {
            mHiddenLayout.setVisibility(GONE);
            mAllowView.setBackgroundResource(R.mipmap.ic_arrow_backgoods_down);
            mShrinkBt.setText("更多");
            mIsShowing = false;
        } else {
            mHiddenLayout.setVisibility(VISIBLE);
            mAllowView.setBackgroundResource(R.mipmap.ic_arrow_up);
            mShrinkBt.setText("收起");
            mIsShowing = true;
        }
    }

    /**
     * Fills the card from detailBean. The views are found in the constructor, so this can run any
     * time after construction. count is passed to setText unchanged.
     */
    public void setData(ReturnGoodsDetailBean detailBean) {
        mReasonView.setText(detailBean.reason);
        mCountView.setText(detailBean.count);
        mApplyMoneyView.setText("¥" + Utils.toTWoPointString(detailBean.refundPrice));
        // An empty or null remark hides both the remark text and its heading.
        if (TextUtils.isEmpty(detailBean.userRemark)) {
            mApplyRemarkView.setVisibility(GONE);
            describe_tittle_instruction.setVisibility(GONE);
        } else {
            mApplyRemarkView.setText(detailBean.userRemark);
        }
        // isReturnType 1 selects the return-goods wording for the title and for the reason, remark
        // and photo headings; any other value selects the refund wording.
        if (detailBean.isReturnType == 1) {
            mTitle.setText(mContext.getString(R.string.backgoods_details_title));
            describe_tittle_reason.setText(R.string.return_goods_reason);
            describe_tittle_instruction.setText(R.string.return_goods_instruction);
            describe_tittle_photo.setText(R.string.return_goods_photo);
        } else {
            mTitle.setText(mContext.getString(R.string.refund_desvribe_title));
            describe_tittle_reason.setText(R.string.refund_goods_reason);
            describe_tittle_instruction.setText(R.string.refund_goods_instruction);
            describe_tittle_photo.setText(R.string.refund_goods_photo);
        }
        // A null create time shows "未知" (unknown).
        describe_content_date.setText(detailBean.formatCreateTime == null ? "未知" : detailBean.formatCreateTime);

        // A null or empty image list hides the photo row and its heading instead.
        if (detailBean.imgList != null && detailBean.imgList.size()
                > 0) {
            // Removes thumbnails left by an earlier setData call so they are not doubled.
            mImageLayout.removeAllViews();
            // Each thumbnail is 50 by 50 dp with a 12 dp left margin, and the same params object
            // is given to every child.
            LayoutParams layoutParams = new LayoutParams(DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50));
            layoutParams.setMargins(DensityUtil.dip2px(mContext, 12), 0, 0, 0);
            // Final reference to the image list so the click listener can pass it on.
            final ArrayList<String> imgRequest = detailBean.imgList;
            for (int index = 0; index < detailBean.imgList.size(); index++) {

                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundResource(R.drawable.rect_shap_one_px_gray);
                // A 1 px padding keeps the background drawable visible around the image.
                imageView.setPadding(1, 1, 1, 1);
                ImageLoaderManager.getInstance().displayImage(detailBean.imgList.get(index), imageView, R.mipmap.cat_default);
                // The tag stores the image's index, so the listener knows which thumbnail was
                // tapped; the third image, for example, carries tag 2.
                imageView.setTag(index);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        Bundle bundle = new Bundle();
                        // The browser receives the whole image list and the tapped index together.
                        bundle.putStringArrayList(Constants.Tag.String_Tag, imgRequest);
                        bundle.putInt(Constants.Tag.Int_Tag, position);
                        mContext.startActivity(new Intent(mContext,NormalPictureBrowser.class).putExtras(bundle));
                    }
                });
                mImageLayout.addView(imageView, layoutParams);
            }
        } else {
            mImageLayout.setVisibility(GONE);
            describe_tittle_photo.setVisibility(GONE);
        }
    }

}
