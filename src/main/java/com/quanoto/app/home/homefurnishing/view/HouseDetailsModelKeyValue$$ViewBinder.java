/*
 * Looks up the name, more and listView views of a HouseDetailsModelKeyValue by id and casts each
 * into the matching field, failing if any is absent; unbind nulls all three so the target no
 * longer references them.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;

// Generated code from Butter Knife. Do not modify!
public class HouseDetailsModelKeyValue$$ViewBinder<T extends HouseDetailsModelKeyValue> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mMore = null;
    target.listView = null;
  }
}
