/*
 * Copies the view with id title_view from the bound source into the fragment's titleView field
 * when the fragment is bound, failing if that view is missing, and sets the field back to null on
 * unbind.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class MainH5Fragment$$ViewBinder<T extends MainH5Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
  }
}
