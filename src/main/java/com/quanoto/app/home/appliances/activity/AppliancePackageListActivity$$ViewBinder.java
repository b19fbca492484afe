/*
 * ButterKnife binder for AppliancePackageListActivity. bind finds the title bar, the list and the
 * pull-to-refresh scroll view by id, casts each one and assigns it to the activity's field. unbind
 * sets those three fields back to null.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class AppliancePackageListActivity$$ViewBinder<T extends com.quanoto.app.home.appliances.activity.AppliancePackageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that names the field when the id is absent from the
    // layout, instead of returning null.
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    // castView converts the found view to the field's declared type; the id and field description
    // are passed for its error message.
    target.titleView = (SimpleCommomTitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (AutoListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'mPullScrollView'");
    target.mPullScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.pullScrollView, "field 'mPullScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.titleView = null;
    target.mListView = null;
    target.mPullScrollView = null;
  }
}
