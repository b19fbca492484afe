/*
 * Connects GoodsFilterAdapter.ViewHolder fields to the views of an inflated filter row and clears
 * them again. ButterKnife.bind in the holder's constructor dispatches to this binder.
 */
package com.quanoto.app.home.appliances.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoGridView;

public class GoodsFilterAdapter$ViewHolder$$ViewBinder<T extends GoodsFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id under source and then cast to its declared type.
   * findRequiredView fails with the quoted field description when an id is absent, so a row layout
   * lacking any of the five ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_seletect, "field 'select'");
    target.select = finder.castView(view, R.id.tv_seletect, "field 'select'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.exp_icon, "field 'exp'");
    target.exp = finder.castView(view, R.id.exp_icon, "field 'exp'");
  }

  /**
   * Drops all five view references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.select = null;
    target.gridView = null;
    target.container = null;
    target.exp = null;
  }
}
