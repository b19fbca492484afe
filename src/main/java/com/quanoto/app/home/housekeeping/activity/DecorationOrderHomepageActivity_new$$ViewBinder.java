/*
 * Looks up each view the activity's order form needs in the given source and stores it in the
 * matching field of the target, then clears those fields again on unbind. Each lookup goes through
 * the finder with the view id and a field description. castView converts the found view to the
 * field's declared type, while the three plain View fields take the found view as is. Binding must
 * happen before the activity reads any of these fields, and after unbind they are all null.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class DecorationOrderHomepageActivity_new$$ViewBinder<T extends DecorationOrderHomepageActivity_new> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes the finder fail rather
   * than leave a field null. The quoted field text is what the finder reports in that case.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_housekeeping_order, "field 'orderButton'");
    target.orderButton = finder.castView(view, R.id.btn_housekeeping_order, "field 'orderButton'");
    view = finder.findRequiredView(source, R.id.select_area_ll, "field 'selectOrderArea'");
    target.selectOrderArea = view;
    view = finder.findRequiredView(source, R.id.title_housekeeping_order_home, "field 'title'");
    target.title = finder.castView(view, R.id.title_housekeeping_order_home, "field 'title'");
    view = finder.findRequiredView(source, R.id.order_service_area, "field 'areaEt'");
    target.areaEt = finder.castView(view, R.id.order_service_area, "field 'areaEt'");
    view = finder.findRequiredView(source, R.id.code_rl, "field 'codeRl'");
    target.codeRl = view;
    view = finder.findRequiredView(source, R.id.order_service_tel, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.order_service_tel, "field 'telEdit'");
    view = finder.findRequiredView(source, R.id.order_verify_code_area, "field 'sendCode'");
    target.sendCode = finder.castView(view, R.id.order_verify_code_area, "field 'sendCode'");
    view = finder.findRequiredView(source, R.id.order_confirmCode, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.order_confirmCode, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.order_service_linkman, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.order_service_linkman, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.order_service_remarks, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.order_service_remarks, "field 'remarkEt'");
    view = finder.findRequiredView(source, R.id.order_service_address, "field 'detailAddressEt'");
    target.detailAddressEt = finder.castView(view, R.id.order_service_address, "field 'detailAddressEt'");
  }

  /**
   * Sets every field bound above back to null, so the target no longer holds its views and any
   * later read of them yields null.
   */
  @Override public void unbind(T target) {
    target.orderButton = null;
    target.selectOrderArea = null;
    target.title = null;
    target.areaEt = null;
    target.codeRl = null;
    target.telEdit = null;
    target.sendCode = null;
    target.codeEdit = null;
    target.progress = null;
    target.nameTv = null;
    target.remarkEt = null;
    target.detailAddressEt = null;
  }
}
