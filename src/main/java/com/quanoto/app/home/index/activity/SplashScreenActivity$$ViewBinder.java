/*
 * Looks up the splash image and skip views by id and assigns them to the matching activity fields,
 * failing if either is absent; unbind clears both fields again.
 */
package com.quanoto.app.home.index.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.RoundTextView;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'img_splash'");
    target.img_splash = finder.castView(view, R.id.img_splash, "field 'img_splash'");
    view = finder.findRequiredView(source, R.id.tv_Jump, "field 'tv_Jump'");
    target.tv_Jump = finder.castView(view, R.id.tv_Jump, "field 'tv_Jump'");
  }

  /**
   * Nulling both fields drops the activity's references to the views so they can be released with
   * the layout.
   */
  @Override public void unbind(T target) {
    target.img_splash = null;
    target.tv_Jump = null;
  }
}
