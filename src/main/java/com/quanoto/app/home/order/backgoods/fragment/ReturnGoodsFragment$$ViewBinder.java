/*
 * Attaches ReturnGoodsFragment's empty-text view and pull-to-refresh list by id, and fills its
 * three string fields from resources; unbind clears only the two views.
 */
package com.quanoto.app.home.order.backgoods.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class ReturnGoodsFragment$$ViewBinder<T extends ReturnGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // The strings come from the resources of the source's context.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.getDataFail = res.getString(R.string.get_data_fail);
    target.getDataError = res.getString(R.string.get_data_error);
    target.loading = res.getString(R.string.loading);
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.listView = null;
  }
}
