/*
 * Binds five views from the address-management layout into ManagerAddressActivity's fields by id.
 * Each findRequiredView call fails with the quoted field description if its id is missing.
 * castView converts the view to the field's declared type. add_new_address_textView is stored as a
 * plain View without a cast. unbind nulls the same five fields, so the target no longer holds the
 * views.
 */
package com.quanoto.app.home.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class ManagerAddressActivity$$ViewBinder<T extends ManagerAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_address_title_view, "field 'add_address_title_view'");
    target.add_address_title_view = finder.castView(view, R.id.add_address_title_view, "field 'add_address_title_view'");
    view = finder.findRequiredView(source, R.id.addressListLayout, "field 'addressListLayout'");
    target.addressListLayout = finder.castView(view, R.id.addressListLayout, "field 'addressListLayout'");
    view = finder.findRequiredView(source, R.id.address_type_listView, "field 'address_type_listView'");
    target.address_type_listView = finder.castView(view, R.id.address_type_listView, "field 'address_type_listView'");
    view = finder.findRequiredView(source, R.id.add_new_address_textView, "field 'add_new_address_textView'");
    // The field's type is View, so no cast is needed here.
    target.add_new_address_textView = view;
    view = finder.findRequiredView(source, R.id.addAddressLayout, "field 'addAddressLayout'");
    target.addAddressLayout = finder.castView(view, R.id.addAddressLayout, "field 'addAddressLayout'");
  }

  @Override public void unbind(T target) {
    target.add_address_title_view = null;
    target.addressListLayout = null;
    target.address_type_listView = null;
    target.add_new_address_textView = null;
    target.addAddressLayout = null;
  }
}
