/*
 * Fills six view fields of a HomefurnishingManagerAddressActivity from the inflated layout in
 * bind, and sets them back to null in unbind. Every view is required: the Finder looks it up by id
 * and, except for one, casts it to the field's type. The quoted description appears in the error
 * if a view is absent or of the wrong type.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HomefurnishingManagerAddressActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingManagerAddressActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.add_address_title_view, "field 'add_address_title_view'");
    target.add_address_title_view = finder.castView(view, R.id.add_address_title_view, "field 'add_address_title_view'");
    view = finder.findRequiredView(source, R.id.addAddressLayout, "field 'addAddressLayout'");
    target.addAddressLayout = finder.castView(view, R.id.addAddressLayout, "field 'addAddressLayout'");
    view = finder.findRequiredView(source, R.id.addressListLayout, "field 'addressListLayout'");
    target.addressListLayout = finder.castView(view, R.id.addressListLayout, "field 'addressListLayout'");
    view = finder.findRequiredView(source, R.id.address_type_listView, "field 'address_type_listView'");
    target.address_type_listView = finder.castView(view, R.id.address_type_listView, "field 'address_type_listView'");
    view = finder.findRequiredView(source, R.id.add_new_address_textView, "field 'add_new_address_textView'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    target.add_new_address_textView = view;
    view = finder.findRequiredView(source, R.id.addAddressTextView, "field 'addAddressTextView'");
    target.addAddressTextView = finder.castView(view, R.id.addAddressTextView, "field 'addAddressTextView'");
  }

  /**
   * Drops every reference that bind set; all six fields are null afterwards.
   */
  @Override public void unbind(T target) {
    target.add_address_title_view = null;
    target.addAddressLayout = null;
    target.addressListLayout = null;
    target.address_type_listView = null;
    target.add_new_address_textView = null;
    target.addAddressTextView = null;
  }
}
