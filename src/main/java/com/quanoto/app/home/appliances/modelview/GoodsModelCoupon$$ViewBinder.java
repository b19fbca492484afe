/*
 * Butter Knife binder that finds the tag cloud and the "more coupons" row in the inflated coupon
 * layout and assigns them to GoodsModelCoupon's fields, and whose unbind clears them.
 */
package com.quanoto.app.home.appliances.modelview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TagCloudView;

public class GoodsModelCoupon$$ViewBinder<T extends GoodsModelCoupon> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, naming the quoted field in the message.
        view = finder.findRequiredView(source, R.id.head_tags_flayLayout, "field 'mTagView'");
        target.mTagView = finder.castView(view, R.id.head_tags_flayLayout, "field 'mTagView'");
        view = finder.findRequiredView(source, R.id.coupons_more, "field 'mCouponsMore'");
        target.mCouponsMore = finder.castView(view, R.id.coupons_more, "field 'mCouponsMore'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the target's references to the views after unbind.
        target.mTagView = null;
        target.mCouponsMore = null;
    }
}
