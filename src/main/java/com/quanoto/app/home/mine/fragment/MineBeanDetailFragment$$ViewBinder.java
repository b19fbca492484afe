/*
 * Wires the two view fields of MineBeanDetailFragment. bind looks each id up in source, casts it
 * and assigns it to the target, and unbind nulls the same fields so the fragment stops holding its
 * views.
 */
package com.quanoto.app.home.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class MineBeanDetailFragment$$ViewBinder<T extends com.quanoto.app.home.mine.fragment.MineBeanDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
    target.lin_content = (LinearLayout) finder.castView(view, R.id.lin_content, "field 'lin_content'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  @Override
  public void unbind(T target) {
    target.lin_content = null;
    target.tv_noData = null;
  }
}
