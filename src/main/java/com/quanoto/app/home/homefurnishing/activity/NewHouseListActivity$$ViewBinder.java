/*
 * Finds each of NewHouseListActivity's nine bound views by id in the source and casts it into the
 * matching field: the back and map icons, the search box, four pop-up filter buttons, the content
 * layout and the list. ButterKnife's findRequiredView fails on a missing id, and the quoted field
 * name is used in that error. unbind sets the same nine fields back to null.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanoto.app.home.R;

public class NewHouseListActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.NewHouseListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.img_map, "field 'ivMap'");
    target.ivMap = finder.castView(view, R.id.img_map, "field 'ivMap'");
    view = finder.findRequiredView(source, R.id.popupButon_area, "field 'popupButon_area'");
    target.popupButon_area = finder.castView(view, R.id.popupButon_area, "field 'popupButon_area'");
    view = finder.findRequiredView(source, R.id.popupButon_pirce, "field 'popupButon_pirce'");
    target.popupButon_pirce = finder.castView(view, R.id.popupButon_pirce, "field 'popupButon_pirce'");
    view = finder.findRequiredView(source, R.id.popupButon_house_type, "field 'popupButon_house_type'");
    target.popupButon_house_type = finder.castView(view, R.id.popupButon_house_type, "field 'popupButon_house_type'");
    view = finder.findRequiredView(source, R.id.popupButon_filter, "field 'popupButon_filter'");
    target.popupButon_filter = finder.castView(view, R.id.popupButon_filter, "field 'popupButon_filter'");
    // The layout field is named cContentLayout even though its id says
    // fragment_new_house_content_layout; the description string follows the field name.
    view = finder.findRequiredView(source, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
    target.cContentLayout = finder.castView(view, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
    // castView takes its target type from the field, so this view must be a PullToRefreshListView
    // in the layout.
    view = finder.findRequiredView(source, R.id.lv_new_house, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_new_house, "field 'listView'");
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.ivMap = null;
    target.popupButon_area = null;
    target.popupButon_pirce = null;
    target.popupButon_house_type = null;
    target.popupButon_filter = null;
    target.cContentLayout = null;
    target.listView = null;
  }
}
