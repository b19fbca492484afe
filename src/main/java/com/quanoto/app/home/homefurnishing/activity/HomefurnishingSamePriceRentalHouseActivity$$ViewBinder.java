/*
 * Connects the same-price rental screen to its layout: bind finds the title bar, and finds the
 * list under lv_rental_house even though the field is named listView, then casts each into the
 * target's fields; unbind clears both fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

// Generated code from Butter Knife. Do not modify!
public class HomefurnishingSamePriceRentalHouseActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingSamePriceRentalHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_rental_house, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_rental_house, "field 'listView'");
  }

  /**
   * Nulling the fields drops the screen's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
