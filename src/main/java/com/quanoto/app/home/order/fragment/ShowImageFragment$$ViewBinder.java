/*
 * Copies the view with id iv_showImage into the fragment's field when binding. Unbinding nulls
 * that field so the fragment no longer holds the view.
 */
package com.quanoto.app.home.order.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class ShowImageFragment$$ViewBinder<T extends ShowImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_showImage, "field 'iv_showImage'");
    target.iv_showImage = (ImageView) finder.castView(view, R.id.iv_showImage, "field 'iv_showImage'");
  }

  @Override
  public void unbind(T target) {
    target.iv_showImage = null;
  }
}
