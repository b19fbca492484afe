/*
 * Binds and releases the two views of the more-services screen. bind looks up each view by id and
 * casts it into the activity's listView and titleView fields. unbind nulls both fields so the
 * detached activity stops holding the views.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HousekeepingServiceMoreActivity$$ViewBinder<T extends HousekeepingServiceMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_housekeeping_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.item_housekeeping_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_housekeeping_listview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_housekeeping_listview, "field 'titleView'");
  }

  /**
   * Clears exactly the two fields set in bind; a new bound field must be nulled here as well.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.titleView = null;
  }
}
