/*
 * Connects the eight views of a coupon row to the fields of AppliancesCouponsAdapter.ViewHolder.
 * bind, reached through ButterKnife.bind in the holder constructor, looks up each view by id in
 * the row, casts it to the field's declared type and assigns it. unbind clears the same eight
 * fields to null. The field name in each quoted description is what appears in the error if an id
 * is missing from the layout or its view has the wrong type.
 */
package com.quanoto.app.home.appliances.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesCouponsAdapter$ViewHolder$$ViewBinder<T extends AppliancesCouponsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rmb, "field 'mRmbUnite'");
    target.mRmbUnite = finder.castView(view, R.id.rmb, "field 'mRmbUnite'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.discount, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discount, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.discount_des, "field 'mDiscountDes'");
    target.mDiscountDes = finder.castView(view, R.id.discount_des, "field 'mDiscountDes'");
    view = finder.findRequiredView(source, R.id.effectiveTime, "field 'mEffectiveTime'");
    target.mEffectiveTime = finder.castView(view, R.id.effectiveTime, "field 'mEffectiveTime'");
    view = finder.findRequiredView(source, R.id.coupons_des, "field 'couponsDes'");
    target.couponsDes = finder.castView(view, R.id.coupons_des, "field 'couponsDes'");
    view = finder.findRequiredView(source, R.id.discountIntroduce, "field 'mDiscountInd'");
    target.mDiscountInd = finder.castView(view, R.id.discountIntroduce, "field 'mDiscountInd'");
    // The coupons container must be a RelativeLayout in the layout; the adapter sets its
    // background, tag and click listener.
    view = finder.findRequiredView(source, R.id.coupons, "field 'mCoupons'");
    target.mCoupons = finder.castView(view, R.id.coupons, "field 'mCoupons'");
  }

  /**
   * Clearing the fields lets the row views be released while the holder object may still be
   * referenced.
   */
  @Override public void unbind(T target) {
    target.mRmbUnite = null;
    target.mNumber = null;
    target.mDiscount = null;
    target.mDiscountDes = null;
    target.mEffectiveTime = null;
    target.couponsDes = null;
    target.mDiscountInd = null;
    target.mCoupons = null;
  }
}
