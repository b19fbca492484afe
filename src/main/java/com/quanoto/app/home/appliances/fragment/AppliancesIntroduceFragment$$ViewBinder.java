/*
 * Generated binder that finds the required container view in the source, casts it to FrameLayout
 * and stores it in the fragment's mContainer; unbind clears that reference.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesIntroduceFragment$$ViewBinder<T extends AppliancesIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (FrameLayout) finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
  }
}
