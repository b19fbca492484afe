/*
 * Butter Knife binder that finds the container and coupon_icon views in the inflated source and
 * assigns them to GoodsModelBanner's package-private fields, and whose unbind clears them again.
 */
package com.quanoto.app.home.appliances.modelview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class GoodsModelBanner$$ViewBinder<T extends GoodsModelBanner> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent, findRequiredView throws, and the quoted field name appears in the
        // message.
        view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.coupon_icon, "field 'mCoupon'");
        target.mCoupon = finder.castView(view, R.id.coupon_icon, "field 'mCoupon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the target's references to the views, so it no longer holds
        // them after unbind.
        target.mContainer = null;
        target.mCoupon = null;
    }
}
