/*
 * Binds a ViewHolder's name and gridView fields to the type_name and gridView views of an item,
 * failing through findRequiredView if either view is absent.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoGridView;

public class PurchaseFilterAdapter$ViewHolder$$ViewBinder<T extends PurchaseFilterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Clearing both fields drops the holder's references to the item views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.gridView = null;
  }
}
