/*
 * Shows coupon offers as tags parsed from JSON, plus a row that opens a coupon dialog. init
 * inflates and binds the layout, fills the tags, wires the click and adds the view; refreshUi
 * later re-parses new JSON or hides the block. The dialog is created on the first tap and kept in
 * mCouponDialog so that refreshCouponDialog can update it.
 */
package com.quanoto.app.home.appliances.modelview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.DetailsCoupon;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CouponsDialog;
import com.quanoto.app.home.view.TagCloudView;

import java.util.ArrayList;
import java.util.List;

public class GoodsModelCoupon extends BaseModel {

    @Bind(R.id.head_tags_flayLayout)
    TagCloudView mTagView;
    @Bind(R.id.coupons_more)
    RelativeLayout mCouponsMore;

    private String json;
    private Context mContext;
    private CouponsDialog mCouponDialog;

    public GoodsModelCoupon(Context context, String json) {
        super(context);
        this.json = json;
        mContext = context;
        init(context);
    }

    public GoodsModelCoupon(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.details_coupon, null);
        ButterKnife.bind(this, view);
        fillData(json);
        setCouponsMoreClick();
        addView(view);
    }


    /**
     * A null parse result hides the whole block. A JSONException is swallowed silently, and other
     * exceptions are only logged.
     */
    private void fillData(String json) {
        try {
            DetailsCoupon detailsCoupon = ParserUtils.parser(json, DetailsCoupon.class);
            if (detailsCoupon != null) {
                bindTags(detailsCoupon);
            } else {
                setVisibility(View.GONE);
            }
        } catch (JSONException e) {

        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Empty JSON hides the block; otherwise it is shown again and refilled.
     */
    @Override
    public void refreshUi(String json) {
        if (!TextUtils.isEmpty(json)) {
            setVisibility(View.VISIBLE);
            fillData(json);
        } else {
            setVisibility(View.GONE);
        }

    }

    /**
     * Coupons with an empty groupValue are skipped. For example, useLimitAmount 100 and groupValue
     * 20 give the tag "满100减20". An empty coupon list leaves the previous tags in place.
     */
    private void bindTags(DetailsCoupon detailsCoupon) {
        if (detailsCoupon.couponGroupPojos.size() > 0) {
            List<String> tags = new ArrayList<String>();
            for (DetailsCoupon.CouponInfo couponInfo : detailsCoupon.couponGroupPojos) {
                if (!TextUtils.isEmpty(couponInfo.groupValue)) {
                    tags.add("满" + couponInfo.useLimitAmount + "减" + couponInfo.groupValue);
                }
            }
            mTagView.setTags(tags);
        }
    }

    private void setCouponsMoreClick() {
        mCouponsMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards; the context must be
                // an Activity.
                if(mCouponDialog == null) {
                    mCouponDialog = new CouponsDialog((Activity) mContext);
                }
                mCouponDialog.show();
            }
        });
    }

    /**
     * Does nothing until the dialog has been opened once.
     */
    public void refreshCouponDialog() {
        if(mCouponDialog != null) {
            mCouponDialog.refreshUi();
        }
    }
}
