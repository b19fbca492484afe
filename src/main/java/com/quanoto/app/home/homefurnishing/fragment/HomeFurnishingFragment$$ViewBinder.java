/*
 * Binds the fragment's mConnect field to the view with id iv_connect, failing if that view is
 * missing, and clears the field again on unbind.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HomeFurnishingFragment$$ViewBinder<T extends HomeFurnishingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
  }

  @Override
  public void unbind(T target) {
    target.mConnect = null;
  }
}
