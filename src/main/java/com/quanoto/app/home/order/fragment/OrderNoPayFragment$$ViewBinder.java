/*
 * Connects OrderNoPayFragment's list, no-data view and browse link fields to the views with the
 * matching ids in the given source, and clears them again on unbind. Each lookup is required, so a
 * layout that lacks one of the ids fails at bind time.
 */
package com.quanoto.app.home.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class OrderNoPayFragment$$ViewBinder<T extends com.quanoto.app.home.order.fragment.OrderNoPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.lv_orderlistview, "field 'lv_orderlistview'");
    target.lv_orderlistview = finder.castView(view, R.id.lv_orderlistview, "field 'lv_orderlistview'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.ll_guangguang, "field 'll_guangguang'");
    target.ll_guangguang = finder.castView(view, R.id.ll_guangguang, "field 'll_guangguang'");
  }

  @Override
  public void unbind(T target) {
    // After this the three fields are null, so the fragment must not touch them until the next
    // bind.
    target.lv_orderlistview = null;
    target.ll_nodata = null;
    target.ll_guangguang = null;
  }
}
