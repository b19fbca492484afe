/*
 * Binds and releases the five views of HomefurnishingNewHouseFragment. bind looks up each required
 * view by its resource id in the source and casts it into the matching target field. unbind nulls
 * the same five fields.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.PopupButton;

public class HomefurnishingNewHouseFragment$$ViewBinder<T extends HomefurnishingNewHouseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when the id is missing from the layout, and the
   * description string names the field in that error. castView reports a mismatch between the view
   * type and the field type the same way.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_new_house, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_new_house, "field 'listView'");
    view = finder.findRequiredView(source, R.id.popupButon_area, "field 'popupButon_area'");
    target.popupButon_area = finder.castView(view, R.id.popupButon_area, "field 'popupButon_area'");
    view = finder.findRequiredView(source, R.id.popupButon_pirce, "field 'popupButon_pirce'");
    target.popupButon_pirce = finder.castView(view, R.id.popupButon_pirce, "field 'popupButon_pirce'");
    view = finder.findRequiredView(source, R.id.popupButon_house_type, "field 'popupButon_house_type'");
    target.popupButon_house_type = finder.castView(view, R.id.popupButon_house_type, "field 'popupButon_house_type'");
    view = finder.findRequiredView(source, R.id.popupButon_filter, "field 'popupButon_filter'");
    target.popupButon_filter = finder.castView(view, R.id.popupButon_filter, "field 'popupButon_filter'");
  }

  /**
   * Nulling the fields drops the fragment's references to the views, so they are not held after
   * the views go away.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.popupButon_area = null;
    target.popupButon_pirce = null;
    target.popupButon_house_type = null;
    target.popupButon_filter = null;
  }
}
