/*
 * Binds GiftSelectActivity's title bar and confirm button by id, casting each view to its field
 * type; unbind clears both fields.
 */
package com.quanoto.app.home.marketing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class GiftSelectActivity$$ViewBinder<T extends com.quanoto.app.home.marketing.activity.GiftSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (SimpleCommomTitleView) finder.castView(view, R.id.title, "field 'mTitleView'");
    // As with the title, a missing queren id in the layout makes binding fail with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.queren, "field 'queren'");
    target.queren = (TextView) finder.castView(view, R.id.queren, "field 'queren'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.queren = null;
  }
}
