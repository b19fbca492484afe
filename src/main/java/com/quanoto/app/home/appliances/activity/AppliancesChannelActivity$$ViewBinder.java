/*
 * Binds four views of the channel screen's layout to that activity's fields by resource id and
 * nulls them again in unbind. findRequiredView throws, naming the quoted field, if an id is
 * missing from the source.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesChannelActivity$$ViewBinder<T extends com.quanoto.app.home.appliances.activity.AppliancesChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1View'");
    target.tab1View = finder.castView(view, R.id.tab1, "field 'tab1View'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2View'");
    // The field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.tab2View = view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'search'");
    target.search = finder.castView(view, R.id.search_icon, "field 'search'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.tab1View = null;
    target.tab2View = null;
    target.search = null;
  }
}
