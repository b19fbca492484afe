/*
 * Wires the activity's view and string fields from the inflated layout and its resources. bind
 * looks up each of the ten required view ids in the source, casts the found view into the matching
 * field of the target, then reads five strings from the source's resources into the target. unbind
 * later clears only the ten view fields, so the strings stay set. bind has to run before the
 * activity touches any of these fields, which the activity's own code relies on.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DetailBackGoodsActivity$$ViewBinder<T extends DetailBackGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife uses in its error message when the
    // id is absent from the layout, so a missing view fails here rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // castView assigns the found view to the field's declared type, so the layout element must be
    // of that type or a subtype.
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.return_status_ic, "field 'returnStatusIc'");
    target.returnStatusIc = finder.castView(view, R.id.return_status_ic, "field 'returnStatusIc'");
    view = finder.findRequiredView(source, R.id.return_status_text, "field 'returnStatusText'");
    target.returnStatusText = finder.castView(view, R.id.return_status_text, "field 'returnStatusText'");
    view = finder.findRequiredView(source, R.id.invoice_text, "field 'invoiceText'");
    target.invoiceText = finder.castView(view, R.id.invoice_text, "field 'invoiceText'");
    view = finder.findRequiredView(source, R.id.return_status_layout, "field 'returnStatusLayout'");
    target.returnStatusLayout = finder.castView(view, R.id.return_status_layout, "field 'returnStatusLayout'");
    view = finder.findRequiredView(source, R.id.detail_content_layout, "field 'detailContentLayout'");
    target.detailContentLayout = finder.castView(view, R.id.detail_content_layout, "field 'detailContentLayout'");
    view = finder.findRequiredView(source, R.id.backgoods_process_view, "field 'backgoodsProcessView'");
    target.backgoodsProcessView = finder.castView(view, R.id.backgoods_process_view, "field 'backgoodsProcessView'");
    view = finder.findRequiredView(source, R.id.backgoods_describe_view, "field 'backgoodsDescribeView'");
    target.backgoodsDescribeView = finder.castView(view, R.id.backgoods_describe_view, "field 'backgoodsDescribeView'");
    view = finder.findRequiredView(source, R.id.submit_retun, "field 'submitRetun'");
    target.submitRetun = finder.castView(view, R.id.submit_retun, "field 'submitRetun'");
    view = finder.findRequiredView(source, R.id.return_status_have_invoice_layout, "field 'returnStatusHaveInvoiceLayout'");
    target.returnStatusHaveInvoiceLayout = finder.castView(view, R.id.return_status_have_invoice_layout, "field 'returnStatusHaveInvoiceLayout'");
    // Strings come from the context of the same source the views were found in, so they follow
    // that context's locale and configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.loading = res.getString(R.string.loading);
    target.getDataFail = res.getString(R.string.get_data_fail);
    target.getDataError = res.getString(R.string.get_data_error);
    target.submitFail = res.getString(R.string.backgoods_submit_fail);
    target.submiting = res.getString(R.string.backgoods_submiting);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared, so the destroyed layout is not held, while the five string
    // fields keep their values after unbind.
    target.titleView = null;
    target.returnStatusIc = null;
    target.returnStatusText = null;
    target.invoiceText = null;
    target.returnStatusLayout = null;
    target.detailContentLayout = null;
    target.backgoodsProcessView = null;
    target.backgoodsDescribeView = null;
    target.submitRetun = null;
    target.returnStatusHaveInvoiceLayout = null;
  }
}
