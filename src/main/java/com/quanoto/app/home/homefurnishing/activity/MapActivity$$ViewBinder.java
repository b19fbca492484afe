/*
 * Binds MapActivity's radio group and back icon to its fields by view id. ButterKnife's
 * findRequiredView fails when either view is missing from the source. unbind nulls both fields
 * again.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanoto.app.home.R;

public class MapActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.MapActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_house, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_house, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
  }

  /**
   * Clears the same two fields that bind set, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.title_back = null;
  }
}
