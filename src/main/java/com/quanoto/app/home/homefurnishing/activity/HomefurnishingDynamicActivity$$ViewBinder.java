/*
 * Copies the title_view and list_view views into HomefurnishingDynamicActivity's titleView and
 * listView fields for ButterKnife, and sets them to null on unbind.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class HomefurnishingDynamicActivity$$ViewBinder<T extends HomefurnishingDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the field name is used in
    // its error message.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
