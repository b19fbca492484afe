/*
 * Attaches the five views of DecorationOrderFailActivity to its fields and later detaches them.
 * bind looks up each id in source through the Finder, requiring it to exist, and casts it to the
 * field's type; unbind sets the same five fields back to null.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanoto.app.home.R;

public class DecorationOrderFailActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationOrderFailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so the layout
   * must contain all five ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_order_continue_search, "field 'continueSearch'");
    target.continueSearch = finder.castView(view, R.id.btn_order_continue_search, "field 'continueSearch'");
    view = finder.findRequiredView(source, R.id.btn_order_renew, "field 'reOrder'");
    target.reOrder = finder.castView(view, R.id.btn_order_renew, "field 'reOrder'");
    view = finder.findRequiredView(source, R.id.title_housekeeping_order_fail, "field 'title'");
    target.title = finder.castView(view, R.id.title_housekeeping_order_fail, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoNameTv'");
    target.orderInfoNameTv = finder.castView(view, R.id.order_info, "field 'orderInfoNameTv'");
    view = finder.findRequiredView(source, R.id.call_jgj, "field 'jgjTv'");
    target.jgjTv = finder.castView(view, R.id.call_jgj, "field 'jgjTv'");
  }

  /**
   * Meant for a target already passed to bind; any of the five fields read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.continueSearch = null;
    target.reOrder = null;
    target.title = null;
    target.orderInfoNameTv = null;
    target.jgjTv = null;
  }
}
