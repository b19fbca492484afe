/*
 * Binds DesignerActivity's listView field to the required R.id.list_view view, failing with the
 * field name in the message if it is absent, and sets the field back to null on unbind.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DesignerActivity$$ViewBinder<T extends DesignerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
