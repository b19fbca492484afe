/*
 * Connects the picture browser activity to its layout for ButterKnife. bind looks up nine views by
 * id in the source; findRequiredView fails on a missing one, naming the quoted field. It then
 * casts each view to its field's type and stores it on the target. unbind sets the same nine
 * fields back to null, so the target stops referencing the layout's views.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.BigInterPicViewPager;

public class HomefurnishingBrowserInterPicActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingBrowserInterPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.browser_viewpager, "field 'browser_viewpager'");
    target.browser_viewpager = finder.castView(view, R.id.browser_viewpager, "field 'browser_viewpager'");
    view = finder.findRequiredView(source, R.id.houseImag_type_text, "field 'houseImag_type_text'");
    target.houseImag_type_text = finder.castView(view, R.id.houseImag_type_text, "field 'houseImag_type_text'");
    view = finder.findRequiredView(source, R.id.zoom_type_text, "field 'zoom_type_text'");
    target.zoom_type_text = finder.castView(view, R.id.zoom_type_text, "field 'zoom_type_text'");
    view = finder.findRequiredView(source, R.id.outdoor_text, "field 'outdoor_text'");
    target.outdoor_text = finder.castView(view, R.id.outdoor_text, "field 'outdoor_text'");
    view = finder.findRequiredView(source, R.id.plane_figure_text, "field 'plane_figure_text'");
    target.plane_figure_text = finder.castView(view, R.id.plane_figure_text, "field 'plane_figure_text'");
    view = finder.findRequiredView(source, R.id.current_page_count, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.current_page_count, "field 'countTv'");
    // bottom is declared as a plain View, so it is stored as found, without the cast used for the
    // other fields.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order; a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.browser_viewpager = null;
    target.houseImag_type_text = null;
    target.zoom_type_text = null;
    target.outdoor_text = null;
    target.plane_figure_text = null;
    target.countTv = null;
    target.bottom = null;
    target.im_back = null;
    target.title = null;
  }
}
