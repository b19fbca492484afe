/*
 * Binds the activity's required iv_connect view into its mConnect field, with findRequiredView
 * failing if the layout lacks that id, and unbind sets the field back to null so the activity
 * drops the view.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class DecorationMainActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
    target.mConnect = (ImageView) finder.castView(view, R.id.iv_connect, "field 'mConnect'");
  }

  @Override public void unbind(T target) {
    target.mConnect = null;
  }
}
