/*
 * Binds six views of the picture-browser activity's layout to that activity's fields by resource
 * id, and clears them again. bind looks up each id in the source with findRequiredView, which
 * throws naming the quoted field if the view is absent, then castView converts it to the field's
 * type. unbind nulls the same six fields so the activity stops referencing its views.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesBrowserInterPicActivity$$ViewBinder<T extends com.quanoto.app.home.appliances.activity.AppliancesBrowserInterPicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup, and each id and field pair stands on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.browser_viewpager, "field 'browser_viewpager'");
    target.browser_viewpager = finder.castView(view, R.id.browser_viewpager, "field 'browser_viewpager'");
    view = finder.findRequiredView(source, R.id.current_page_count, "field 'countTv'");
    target.countTv = finder.castView(view, R.id.current_page_count, "field 'countTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll, "field 'scrollView'");
  }

  /**
   * Must cover every field set in bind, or a view would stay referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.browser_viewpager = null;
    target.countTv = null;
    target.title = null;
    target.bottom = null;
    target.im_back = null;
    target.scrollView = null;
  }
}
