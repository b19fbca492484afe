/*
 * Fills the two view fields of HouseDetailsModelMap from a view tree: the map view comes from id
 * bmapView and the expandable text from expand_text_view. unbind clears both fields again.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.ExpandableTextView;

public class HouseDetailsModelMap$$ViewBinder<T extends HouseDetailsModelMap> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the "field ..." description if the id is absent, so both views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expand_text_view'");
    target.expand_text_view = finder.castView(view, R.id.expand_text_view, "field 'expand_text_view'");
  }

  @Override public void unbind(final T target) {
    target.mMapView = null;
    target.expand_text_view = null;
  }
}
