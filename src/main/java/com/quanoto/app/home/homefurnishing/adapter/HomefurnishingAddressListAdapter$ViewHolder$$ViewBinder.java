/*
 * Binds the seven views of one address row to a HomefurnishingAddressListAdapter.ViewHolder. It
 * finds each id in the source view, casts the view to the field's declared RadioButton or TextView
 * type and assigns it, while unbind nulls the same seven fields.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HomefurnishingAddressListAdapter$ViewHolder$$ViewBinder<T extends HomefurnishingAddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The ViewHolder constructor passes the row inflated from R.layout.item_address as the source,
   * so that layout must contain all seven ids. A missing id makes findRequiredView throw, naming
   * the quoted field, and a view of another class makes castView fail. Field names such as
   * defaltRadioButton and addressEditeTextViw match their ids exactly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.defaltRadioButton, "field 'defaltRadioButton'");
    target.defaltRadioButton = finder.castView(view, R.id.defaltRadioButton, "field 'defaltRadioButton'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.phoneTextView, "field 'phoneTextView'");
    target.phoneTextView = finder.castView(view, R.id.phoneTextView, "field 'phoneTextView'");
    view = finder.findRequiredView(source, R.id.addressDefaltTextView, "field 'addressDefaltTextView'");
    target.addressDefaltTextView = finder.castView(view, R.id.addressDefaltTextView, "field 'addressDefaltTextView'");
    view = finder.findRequiredView(source, R.id.addressDetailTextView, "field 'addressDetailTextView'");
    target.addressDetailTextView = finder.castView(view, R.id.addressDetailTextView, "field 'addressDetailTextView'");
    view = finder.findRequiredView(source, R.id.addressDelectTextView, "field 'addressDelectTextView'");
    target.addressDelectTextView = finder.castView(view, R.id.addressDelectTextView, "field 'addressDelectTextView'");
    view = finder.findRequiredView(source, R.id.addressEditeTextViw, "field 'addressEditeTextViw'");
    target.addressEditeTextViw = finder.castView(view, R.id.addressEditeTextViw, "field 'addressEditeTextViw'");
  }

  /**
   * Clears the fields in the same order bind set them. A holder used after unbind throws
   * NullPointerException on any view access.
   */
  @Override public void unbind(T target) {
    target.defaltRadioButton = null;
    target.nameTextView = null;
    target.phoneTextView = null;
    target.addressDefaltTextView = null;
    target.addressDetailTextView = null;
    target.addressDelectTextView = null;
    target.addressEditeTextViw = null;
  }
}
