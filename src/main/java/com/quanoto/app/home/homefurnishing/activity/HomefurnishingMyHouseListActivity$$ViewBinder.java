/*
 * Generated ButterKnife binder for the listings screen. bind looks up the title bar and the
 * pull-to-refresh list in the given source by their ids and casts them into the activity's fields;
 * both views are required. unbind clears the same two fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class HomefurnishingMyHouseListActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingMyHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title_view, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.lv_my_house, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv_my_house, "field 'listView'");
  }

  /**
   * Resets only the two fields that bind set, so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.listView = null;
  }
}
