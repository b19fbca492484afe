/*
 * Connects the spec row and its text view from an inflated layout to a GoodsModelSpec. unbind
 * nulls both fields again.
 */
package com.quanoto.app.home.appliances.modelview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class GoodsModelSpec$$ViewBinder<T extends com.quanoto.app.home.appliances.modelview.GoodsModelSpec> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required. The row is cast to RelativeLayout and the text view to TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_spec_more, "field 'mSpecChosed'");
    target.mSpecChosed = finder.castView(view, R.id.re_spec_more, "field 'mSpecChosed'");
    view = finder.findRequiredView(source, R.id.tv_spec_chosed, "field 'mSpecInfo'");
    target.mSpecInfo = finder.castView(view, R.id.tv_spec_chosed, "field 'mSpecInfo'");
  }

  @Override public void unbind(T target) {
    target.mSpecChosed = null;
    target.mSpecInfo = null;
  }
}
