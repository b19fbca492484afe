/*
 * Wires the return-request screen's widgets into its fields and clears them again. bind looks up
 * thirteen view ids in the source through the ButterKnife finder, casts each view to its field's
 * declared type and stores it on the target. unbind sets the same thirteen fields back to null.
 * bind has to run before the screen touches any of these fields, and after unbind every one of
 * them is null again.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * The bound T gives direct access to the screen's package-private fields, which this class can
 * assign because both sit in the same package.
 */
public class ApplyReturnGoodsActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.ApplyReturnGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds the view by id, then casts it. The quoted text names the field in the
   * error raised when a required id is absent from source or the widget's type does not match the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, so the order of the pairs does not
    // matter.
    view = finder.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.title_view, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.tv_payType, "field 'tv_payType'");
    target.tv_payType = finder.castView(view, R.id.tv_payType, "field 'tv_payType'");
    view = finder.findRequiredView(source, R.id.tv_typeReturnGoods, "field 'tv_typeReturnGoods'");
    target.tv_typeReturnGoods = finder.castView(view, R.id.tv_typeReturnGoods, "field 'tv_typeReturnGoods'");
    view = finder.findRequiredView(source, R.id.tv_typeReturnMoney, "field 'tv_typeReturnMoney'");
    target.tv_typeReturnMoney = finder.castView(view, R.id.tv_typeReturnMoney, "field 'tv_typeReturnMoney'");
    view = finder.findRequiredView(source, R.id.nspinner, "field 'nspinner'");
    target.nspinner = finder.castView(view, R.id.nspinner, "field 'nspinner'");
    view = finder.findRequiredView(source, R.id.returnCount, "field 'returnCount'");
    target.returnCount = finder.castView(view, R.id.returnCount, "field 'returnCount'");
    view = finder.findRequiredView(source, R.id.tv_returnMaxNum, "field 'tv_returnMaxNum'");
    target.tv_returnMaxNum = finder.castView(view, R.id.tv_returnMaxNum, "field 'tv_returnMaxNum'");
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
   * Clears the same fields that bind sets, so the target no longer holds views after teardown.
   */
  @Override public void unbind(T target) {
    target.title_view = null;
    target.tv_payType = null;
    target.tv_typeReturnGoods = null;
    target.tv_typeReturnMoney = null;
    target.nspinner = null;
    target.returnCount = null;
    target.tv_returnMaxNum = null;
    target.tv_applySubmit = null;
    target.et_describe = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.iv_image4 = null;
  }
}
