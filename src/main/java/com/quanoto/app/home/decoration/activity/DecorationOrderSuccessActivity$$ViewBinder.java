/*
 * Implements ButterKnife's ViewBinder for DecorationOrderSuccessActivity. bind looks up the
 * continue button, the title view, the order info text and the butler name text by resource id,
 * casts each to its field type and assigns it; unbind nulls the same four fields. Each lookup is
 * required, so a layout lacking one of these ids makes bind fail with the quoted field name in its
 * error.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DecorationOrderSuccessActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationOrderSuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_order_continue_search, "field 'continueSearch'");
        target.continueSearch = finder.castView(view, R.id.btn_order_continue_search, "field 'continueSearch'");
        view = finder.findRequiredView(source, R.id.title_housekeeping_order_success, "field 'title'");
        target.title = finder.castView(view, R.id.title_housekeeping_order_success, "field 'title'");
        view = finder.findRequiredView(source, R.id.order_info, "field 'orderInfoTv'");
        target.orderInfoTv = finder.castView(view, R.id.order_info, "field 'orderInfoTv'");
        view = finder.findRequiredView(source, R.id.info_personal_jinmanager, "field 'jgjTv'");
        target.jgjTv = finder.castView(view, R.id.info_personal_jinmanager, "field 'jgjTv'");
    }

    @Override
    public void unbind(T target) {
        target.continueSearch = null;
        target.title = null;
        target.orderInfoTv = null;
        target.jgjTv = null;
    }
}
