/*
 * Connects the comment screen's title bar and pull-to-refresh list to the activity's titleView and
 * listView fields. bind looks up each view by id and casts it to the field's type, and
 * findRequiredView makes a missing id fail instead of leaving the field null. unbind sets both
 * fields back to null.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class AppliancesCommentActivity$$ViewBinder<T extends AppliancesCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_appliance_comment, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_appliance_comment, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
