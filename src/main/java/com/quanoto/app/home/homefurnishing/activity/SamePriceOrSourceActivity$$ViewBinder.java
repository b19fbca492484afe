/*
 * Binds the container layout and title view of SamePriceOrSourceActivity by resource id, and
 * clears both fields again on unbind.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class SamePriceOrSourceActivity$$ViewBinder<T extends SamePriceOrSourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the view, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mTitleView = null;
  }
}
