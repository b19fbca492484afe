/*
 * Wires three views of DownLoadElectronicInvoiceActivity. bind finds each id in source, casts it
 * to the field's type and assigns it, and unbind nulls all three fields.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.photoview.PhotoView;

public class DownLoadElectronicInvoiceActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.DownLoadElectronicInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named title although the id is title_view. The quoted text names the field and
    // appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.title_view, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title_view, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = (PhotoView) finder.castView(view, R.id.photoView, "field 'photoView'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.btn_save = null;
    target.photoView = null;
  }
}
