/*
 * Generated ButterKnife binder that fills the activity's ll_back field from the layout, failing if
 * that id is missing, and nulls the field again on unbind.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
  }

  @Override public void unbind(T target) {
    target.ll_back = null;
  }
}
