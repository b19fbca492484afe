/*
 * Binds the row view of a PurchaseFilterAdapter.ViewHolder by id into its name and gridView fields
 * for ButterKnife.bind, and sets both fields back to null on unbind.
 */
package com.quanoto.app.home.appliances.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoGridView;

public class PurchaseFilterAdapter$ViewHolder$$ViewBinder<T extends PurchaseFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not in the layout, so
    // binding needs both views present.
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.gridView = null;
  }
}
