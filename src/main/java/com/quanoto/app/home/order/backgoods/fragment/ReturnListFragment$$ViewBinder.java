/*
 * Looks up the empty-text view and pull-to-refresh list in the source by id and stores them on
 * ReturnListFragment; unbind sets both back to null.
 */
package com.quanoto.app.home.order.backgoods.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class ReturnListFragment$$ViewBinder<T extends ReturnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Clears both references so the fragment does not use the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.listView = null;
  }
}
