/*
 * Finds the required title_view in the given source and stores it, cast to its field type, in the
 * activity's titleView field; unbind sets that field back to null.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HouseKeepingMainActivity$$ViewBinder<T extends HouseKeepingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
