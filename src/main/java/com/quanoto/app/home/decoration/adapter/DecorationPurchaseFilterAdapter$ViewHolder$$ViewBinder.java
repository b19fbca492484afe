/*
 * Fills the name label and gridView of DecorationPurchaseFilterAdapter.ViewHolder from a row view
 * by id when ButterKnife.bind runs in that holder's constructor, and clears both fields on unbind.
 */
package com.quanoto.app.home.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoGridView;

public class DecorationPurchaseFilterAdapter$ViewHolder$$ViewBinder<T extends DecorationPurchaseFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if an id is missing, so the row layout
   * must contain both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
