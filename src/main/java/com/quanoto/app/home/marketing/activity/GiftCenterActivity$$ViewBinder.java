/*
 * Binds GiftCenterActivity's four view fields: bind looks up each id in the source, casts the view
 * to the field's type and assigns it, and unbind clears the same four fields.
 */
package com.quanoto.app.home.marketing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class GiftCenterActivity$$ViewBinder<T extends com.quanoto.app.home.marketing.activity.GiftCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (SimpleCommomTitleView) finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.tagContainer, "field 'tagContainer'");
    target.tagContainer = (LinearLayout) finder.castView(view, R.id.tagContainer, "field 'tagContainer'");
    view = finder.findRequiredView(source, R.id.re_empty, "field 'empty'");
    target.empty = (RelativeLayout) finder.castView(view, R.id.re_empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.container, "field 'content'");
    target.content = (FrameLayout) finder.castView(view, R.id.container, "field 'content'");
  }

  /**
   * Clearing the fields lets the activity drop its references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.tagContainer = null;
    target.empty = null;
    target.content = null;
  }
}
