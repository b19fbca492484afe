/*
 * Binds the invoice screen's title bar, confirm button, head text field, two radio groups and
 * three radio buttons to the activity's fields, and routes the confirm button's click to
 * onSubmitClick. Unbinding nulls every field that bind set.
 */
package com.quanoto.app.home.shoppingcart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted description, when the id is missing, so every
    // view named here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_view, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title_view, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_forsure, "field 'btn_forsure' and method 'onSubmitClick'");
    target.btn_forsure = (Button) finder.castView(view, R.id.btn_forsure, "field 'btn_forsure'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.et_name, "field 'editText'");
    view = finder.findRequiredView(source, R.id.rg_invoice_type, "field 'rgType'");
    target.rgType = (RadioGroup) finder.castView(view, R.id.rg_invoice_type, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.rg_invoice_class, "field 'rgClass'");
    target.rgClass = (RadioGroup) finder.castView(view, R.id.rg_invoice_class, "field 'rgClass'");
    // rbE is the electronic-invoice radio button, whose id belongs to the invoice-type group.
    view = finder.findRequiredView(source, R.id.rg_invoice_type_e, "field 'rbE'");
    target.rbE = (RadioButton) finder.castView(view, R.id.rg_invoice_type_e, "field 'rbE'");
    view = finder.findRequiredView(source, R.id.rg_invoice_class_person, "field 'rbPerson'");
    target.rbPerson = (RadioButton) finder.castView(view, R.id.rg_invoice_class_person, "field 'rbPerson'");
    view = finder.findRequiredView(source, R.id.rg_invoice_class_company, "field 'rbCompany'");
    target.rbCompany = (RadioButton) finder.castView(view, R.id.rg_invoice_class_company, "field 'rbCompany'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.btn_forsure = null;
    target.editText = null;
    target.rgType = null;
    target.rgClass = null;
    target.rbE = null;
    target.rbPerson = null;
    target.rbCompany = null;
  }
}
