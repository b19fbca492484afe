/*
 * Binds the container and coupon_icon views of a NewHosuseDetailsBanner as a FrameLayout and an
 * ImageView; bind fails if either id is missing, and unbind sets both fields back to null.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class NewHosuseDetailsBanner$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.view.NewHosuseDetailsBanner> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.coupon_icon, "field 'mCoupon'");
    target.mCoupon = finder.castView(view, R.id.coupon_icon, "field 'mCoupon'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mCoupon = null;
  }
}
