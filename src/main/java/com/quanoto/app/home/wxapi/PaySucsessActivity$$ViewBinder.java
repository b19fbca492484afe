/*
 * Binds the three @Bind fields of PaySucsessActivity. bind looks up each view by id in source and
 * throws through findRequiredView if one is absent. It then casts the view to the field's type and
 * assigns it. unbind sets the same three fields back to null.
 */
package com.quanoto.app.home.wxapi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class PaySucsessActivity$$ViewBinder<T extends com.quanoto.app.home.wxapi.PaySucsessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingcart_empty_recommand, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.shoppingcart_empty_recommand, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_pay_amont, "field 'tvPayAmont'");
    target.tvPayAmont = finder.castView(view, R.id.tv_pay_amont, "field 'tvPayAmont'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity keeps no references to views from
   * its old layout.
   */
  @Override
  public void unbind(T target) {
    target.frameLayout = null;
    target.tvPayWay = null;
    target.tvPayAmont = null;
  }
}
