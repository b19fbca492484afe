/*
 * Binds the two views of ActivityAppliancesTypeMore. bind looks up the title bar and the
 * pull-to-refresh list by id in source and casts each into its field, failing with the field name
 * in the message when a view is missing. unbind nulls both fields again.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class ActivityAppliancesTypeMore$$ViewBinder<T extends ActivityAppliancesTypeMore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.lv_classification, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_classification, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mListView = null;
  }
}
