/*
 * Binds the name and value TextViews of a HouseDetailsModelInfrastructure by id, failing if either
 * is absent, and unbind clears both fields so the target no longer holds the views.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

// Generated code from Butter Knife. Do not modify!
public class HouseDetailsModelInfrastructure$$ViewBinder<T extends HouseDetailsModelInfrastructure> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.value, "field 'mValue'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mValue = null;
  }
}
