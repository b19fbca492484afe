/*
 * Connects the channel screen's title bar and search icon to GoodsChannelActivity's titleView and
 * search fields. Each view is looked up by id as a required view and cast to the field's type.
 * unbind sets both fields back to null.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class GoodsChannelActivity$$ViewBinder<T extends GoodsChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'search'");
    target.search = finder.castView(view, R.id.search_icon, "field 'search'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.search = null;
  }
}
