/*
 * Wires eight views of the address form to the activity's fields: the area row, the title bar, the
 * name, phone, region and detail inputs, the save button and the default-address switch. Each view
 * is found by id in the source and cast to its field's declared type. unbind sets all eight fields
 * back to null so the activity keeps no view references after unbinding.
 */
package com.quanoto.app.home.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;
import com.quanoto.app.home.view.SwitchButton;

public class EditeAddressActivity$$ViewBinder<T extends EditeAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and the quoted name is
        // used in the error text.
        view = finder.findRequiredView(source, R.id.areaLinearLayout, "field 'areaLinearLayout'");
        target.areaLinearLayout = finder.castView(view, R.id.areaLinearLayout, "field 'areaLinearLayout'");
        view = finder.findRequiredView(source, R.id.add_address_title_view, "field 'add_address_title_view'");
        // The cast follows the field's type, here SimpleCommomTitleView; a view of another class
        // makes castView throw with the same field name.
        target.add_address_title_view = finder.castView(view, R.id.add_address_title_view, "field 'add_address_title_view'");
        view = finder.findRequiredView(source, R.id.customer_name_editText, "field 'customer_name_editText'");
        target.customer_name_editText = finder.castView(view, R.id.customer_name_editText, "field 'customer_name_editText'");
        view = finder.findRequiredView(source, R.id.customer_phone_editText, "field 'customer_phone_editText'");
        target.customer_phone_editText = finder.castView(view, R.id.customer_phone_editText, "field 'customer_phone_editText'");
        view = finder.findRequiredView(source, R.id.customer_general_address_editText, "field 'customer_general_address_editText'");
        target.customer_general_address_editText = finder.castView(view, R.id.customer_general_address_editText, "field 'customer_general_address_editText'");
        view = finder.findRequiredView(source, R.id.customer_detailAddress_editText, "field 'customer_detailAddress_editText'");
        target.customer_detailAddress_editText = finder.castView(view, R.id.customer_detailAddress_editText, "field 'customer_detailAddress_editText'");
        // The resource id is spelled saveNewAddres_Button, while the field and the quoted name use
        // saveNewAddress_Button.
        view = finder.findRequiredView(source, R.id.saveNewAddres_Button, "field 'saveNewAddress_Button'");
        target.saveNewAddress_Button = finder.castView(view, R.id.saveNewAddres_Button, "field 'saveNewAddress_Button'");
        view = finder.findRequiredView(source, R.id.sb_set_defAddress, "field 'sb_set_defAddress'");
        target.sb_set_defAddress = finder.castView(view, R.id.sb_set_defAddress, "field 'sb_set_defAddress'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field here mirrors bind one for one; a field added to bind also needs its
        // null here.
        target.areaLinearLayout = null;
        target.add_address_title_view = null;
        target.customer_name_editText = null;
        target.customer_phone_editText = null;
        target.customer_general_address_editText = null;
        target.customer_detailAddress_editText = null;
        target.saveNewAddress_Button = null;
        target.sb_set_defAddress = null;
    }
}
