/*
 * Connects the same-area second-hand listing screen to its layout: bind finds the title bar and
 * the pull-to-refresh list by id in the source and casts them into the target's fields, and unbind
 * clears both fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

// Generated code from Butter Knife. Do not modify!
public class HomefurnishingSameAreaSecoundHandHouseActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingSameAreaSecoundHandHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulling the fields drops the screen's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
