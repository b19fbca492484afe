/*
 * Connects the five layout views of a CategoryFragment to its fields and clears them again. bind
 * looks up each view by id in the source through the finder, casts it to the field's type and
 * stores it on the target. unbind nulls the same five fields, so the fragment stops holding the
 * views.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all five ids before any field is assigned.
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lv_category, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.lv_category_child, "field 'lvCategoryChild'");
    target.lvCategoryChild = finder.castView(view, R.id.lv_category_child, "field 'lvCategoryChild'");
    view = finder.findRequiredView(source, R.id.lin_search, "field 'linSearch'");
    target.linSearch = finder.castView(view, R.id.lin_search, "field 'linSearch'");
    view = finder.findRequiredView(source, R.id.lin_content, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.lin_content, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.lin_category, "field 'linCategory'");
    target.linCategory = finder.castView(view, R.id.lin_category, "field 'linCategory'");
  }

  /**
   * Only the field references are cleared; nothing is removed from the views themselves.
   */
  @Override public void unbind(T target) {
    target.lvCategory = null;
    target.lvCategoryChild = null;
    target.linSearch = null;
    target.linContent = null;
    target.linCategory = null;
  }
}
