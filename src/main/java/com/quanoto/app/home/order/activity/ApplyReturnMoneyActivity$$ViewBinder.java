/*
 * Connects the nine view fields of the return-money screen to views found by resource id, and
 * later releases them. bind looks up each field through the Finder, which searches the given
 * source, and casts the view to the field's declared type. unbind clears the same fields, so a
 * field holds a view only between a bind call and the matching unbind call.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.ImageViewWithBorder;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.spinner.NiceSpinner;

public class ApplyReturnMoneyActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.ApplyReturnMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so binding fails if the layout lacks any of these
   * ids, and the quoted field name describes which one. The cast reuses the same id and name.
   * Fields are assigned in declaration order, so a failure partway through leaves the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.tv_payType, "field 'tv_payType'");
    target.tv_payType = finder.castView(view, R.id.tv_payType, "field 'tv_payType'");
    view = finder.findRequiredView(source, R.id.nspinner, "field 'nspinner'");
    target.nspinner = finder.castView(view, R.id.nspinner, "field 'nspinner'");
    view = finder.findRequiredView(source, R.id.tv_applySubmit, "field 'tv_applySubmit'");
    target.tv_applySubmit = finder.castView(view, R.id.tv_applySubmit, "field 'tv_applySubmit'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'et_describe'");
    target.et_describe = finder.castView(view, R.id.et_describe, "field 'et_describe'");
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'iv_image1'");
    target.iv_image1 = finder.castView(view, R.id.iv_image1, "field 'iv_image1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'iv_image2'");
    target.iv_image2 = finder.castView(view, R.id.iv_image2, "field 'iv_image2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'iv_image3'");
    target.iv_image3 = finder.castView(view, R.id.iv_image3, "field 'iv_image3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'iv_image4'");
    target.iv_image4 = finder.castView(view, R.id.iv_image4, "field 'iv_image4'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds its views.
   * Code that runs after this must not touch them.
   */
  @Override public void unbind(T target) {
    target.title_view = null;
    target.tv_payType = null;
    target.nspinner = null;
    target.tv_applySubmit = null;
    target.et_describe = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.iv_image4 = null;
  }
}
