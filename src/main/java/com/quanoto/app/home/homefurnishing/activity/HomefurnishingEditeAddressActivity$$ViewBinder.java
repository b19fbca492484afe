/*
 * Links the seven view fields of the edit-address activity to views looked up by resource id in
 * the given source, and clears them again on unbind. Each field is found as a required view and
 * then cast to the field's declared type, and unbind nulls the same seven fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * Bounding T to the activity lets bind and unbind assign its fields directly, so those fields
 * cannot be private.
 */
public class HomefurnishingEditeAddressActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingEditeAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is not in the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.areaLinearLayout, "field 'areaLinearLayout'");
    // castView converts to the field's declared type, so a layout view of another type fails here
    // rather than at a later use.
    target.areaLinearLayout = finder.castView(view, R.id.areaLinearLayout, "field 'areaLinearLayout'");
    view = finder.findRequiredView(source, R.id.add_address_title_view, "field 'add_address_title_view'");
    target.add_address_title_view = finder.castView(view, R.id.add_address_title_view, "field 'add_address_title_view'");
    view = finder.findRequiredView(source, R.id.customer_name_editText, "field 'customer_name_editText'");
    target.customer_name_editText = finder.castView(view, R.id.customer_name_editText, "field 'customer_name_editText'");
    view = finder.findRequiredView(source, R.id.customer_phone_editText, "field 'customer_phone_editText'");
    target.customer_phone_editText = finder.castView(view, R.id.customer_phone_editText, "field 'customer_phone_editText'");
    view = finder.findRequiredView(source, R.id.customer_general_address_editText, "field 'customer_general_address_editText'");
    target.customer_general_address_editText = finder.castView(view, R.id.customer_general_address_editText, "field 'customer_general_address_editText'");
    view = finder.findRequiredView(source, R.id.customer_detailAddress_editText, "field 'customer_detailAddress_editText'");
    target.customer_detailAddress_editText = finder.castView(view, R.id.customer_detailAddress_editText, "field 'customer_detailAddress_editText'");
    view = finder.findRequiredView(source, R.id.saveNewAddres_Button, "field 'saveNewAddress_Button'");
    target.saveNewAddress_Button = finder.castView(view, R.id.saveNewAddres_Button, "field 'saveNewAddress_Button'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no view references, and the fields must not be used until bind
    // runs again.
    target.areaLinearLayout = null;
    target.add_address_title_view = null;
    target.customer_name_editText = null;
    target.customer_phone_editText = null;
    target.customer_general_address_editText = null;
    target.customer_detailAddress_editText = null;
    target.saveNewAddress_Button = null;
  }
}
