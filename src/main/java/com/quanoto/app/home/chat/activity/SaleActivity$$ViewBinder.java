/*
 * Binds SaleActivity's pull-to-refresh list and title view by id. Each view is required and cast
 * into the activity's matching field, and unbind clears both fields so the activity no longer
 * references the views.
 */
package com.quanoto.app.home.chat.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class SaleActivity$$ViewBinder<T extends SaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'simpleView'");
    target.simpleView = (SimpleCommomTitleView) finder.castView(view, R.id.title_view, "field 'simpleView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.simpleView = null;
  }
}
