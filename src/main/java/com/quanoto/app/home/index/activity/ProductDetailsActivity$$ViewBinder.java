/*
 * Binds ProductDetailsActivity's three view fields to their layout views by id, and clears them
 * again. bind looks up each id through the finder's required-view call and casts the title and
 * content views to their field types; the goods-off view is kept as a plain View. unbind sets all
 * three fields to null.
 */
package com.quanoto.app.home.index.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
    view = finder.findRequiredView(source, R.id.goods_off, "field 'mGoodsOffView'");
    target.mGoodsOffView = view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = (SimpleCommomTitleView) finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (FrameLayout) finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mGoodsOffView = null;
    target.mTitleView = null;
    target.mContent = null;
  }
}
