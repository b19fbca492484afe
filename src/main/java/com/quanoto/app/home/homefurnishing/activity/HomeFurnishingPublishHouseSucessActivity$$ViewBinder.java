/*
 * Binds the success screen's title to its layout for ButterKnife. bind looks up the view with id
 * simple_title in the source, failing with the quoted field description if it is absent, then
 * casts it and stores it in titleView. unbind clears that field.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HomeFurnishingPublishHouseSucessActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomeFurnishingPublishHouseSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.simple_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
