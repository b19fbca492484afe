/*
 * Binds the activity's two view fields: each id is looked up in the source as a required view,
 * then cast to the field's type, with the field name passed along for error messages. unbind sets
 * both fields to null so the target stops holding the views.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class AppliancesTypeActivity$$ViewBinder<T extends com.quanoto.app.home.appliances.activity.AppliancesTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_appliance_type, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv_appliance_type, "field 'listView'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
        target.mTitleView = (SimpleCommomTitleView) finder.castView(view, R.id.titleView, "field 'mTitleView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.mTitleView = null;
    }
}
