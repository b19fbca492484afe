/*
 * Generated ButterKnife binder for the same-community listings screen. bind finds the title bar
 * and the pull-to-refresh list by id in the source, casts them and assigns them to the activity's
 * titleView and listView; both are required views. unbind sets both fields back to null.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class HomefurnishingSameAreaRentalHouseActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingSameAreaRentalHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.lv_rental_house, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv_rental_house, "field 'listView'");
  }

  /**
   * Clears exactly the two references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
