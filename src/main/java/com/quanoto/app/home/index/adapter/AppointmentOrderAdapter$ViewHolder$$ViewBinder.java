/*
 * Binds the row holder's fields to views in a row layout, and clears them again. bind uses the
 * finder to look up each ID as a required view, then casts it to the field's type. The quoted
 * string names the field when a lookup or cast fails. unbind sets the same ten fields back to
 * null. bind must run before any code reads the holder's fields.
 */
package com.quanoto.app.home.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppointmentOrderAdapter$ViewHolder$$ViewBinder<T extends AppointmentOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view by resource ID and then casts it to the declared field type. A
        // missing view or a wrong view type stops the bind at that field.
        view = finder.findRequiredView(source, R.id.img_titleType, "field 'img_titleType'");
        target.img_titleType = finder.castView(view, R.id.img_titleType, "field 'img_titleType'");

        view = finder.findRequiredView(source, R.id.iv_appointment_type, "field 'appointmentImage'");
        target.appointmentImage = finder.castView(view, R.id.iv_appointment_type, "field 'appointmentImage'");
        view = finder.findRequiredView(source, R.id.tv_appointment_type, "field 'appointmentType'");
        target.appointmentType = finder.castView(view, R.id.tv_appointment_type, "field 'appointmentType'");
        view = finder.findRequiredView(source, R.id.tv_appointment_status, "field 'appointmentStatus'");
        target.appointmentStatus = finder.castView(view, R.id.tv_appointment_status, "field 'appointmentStatus'");
        view = finder.findRequiredView(source, R.id.tv_steward, "field 'serviceMan'");
        target.serviceMan = finder.castView(view, R.id.tv_steward, "field 'serviceMan'");
        view = finder.findRequiredView(source, R.id.tv_appointment_order_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_appointment_order_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_appointment_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.iv_appointment_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.ll_golden, "field 'llGoden'");
        // llGoden is declared as a plain View, so the found view is stored as it is, with no cast.
        target.llGoden = view;
        view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandable_text'");
        target.expandable_text = finder.castView(view, R.id.expandable_text, "field 'expandable_text'");
        view = finder.findRequiredView(source, R.id.btn_contact_steward, "field 'btn_contact_steward'");
        target.btn_contact_steward = finder.castView(view, R.id.btn_contact_steward, "field 'btn_contact_steward'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order, so a holder kept after its row is
        // gone no longer points at the old views.
        target.img_titleType = null;
        target.appointmentImage = null;
        target.appointmentType = null;
        target.appointmentStatus = null;
        target.serviceMan = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.llGoden = null;
        target.expandable_text = null;
        target.btn_contact_steward = null;
    }
}
