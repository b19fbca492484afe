/*
 * Implements ButterKnife's ViewBinder for DecorationOrderSelectAreaActivity. bind finds four views
 * in source by resource id, casts each to its field's type and stores it on the target. unbind
 * sets the same four fields back to null. bind has to run before the activity touches those
 * fields, or they are still null.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DecorationOrderSelectAreaActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationOrderSelectAreaActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_housekeeping_order_selectArea, "field 'title'");
        target.title = finder.castView(view, R.id.title_housekeeping_order_selectArea, "field 'title'");
        view = finder.findRequiredView(source, R.id.history_order_areas, "field 'areaList'");
        target.areaList = finder.castView(view, R.id.history_order_areas, "field 'areaList'");
        view = finder.findRequiredView(source, R.id.order_area_input, "field 'areaInputEt'");
        target.areaInputEt = finder.castView(view, R.id.order_area_input, "field 'areaInputEt'");
        view = finder.findRequiredView(source, R.id.order_area_current, "field 'currentLocationTv'");
        target.currentLocationTv = finder.castView(view, R.id.order_area_current, "field 'currentLocationTv'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.areaList = null;
        target.areaInputEt = null;
        target.currentLocationTv = null;
    }
}
