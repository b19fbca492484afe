/*
 * Binds the view fields of MagicDetailsActivity by resource id and clears them again. bind asks
 * the Finder for each required view, passing a field description that ButterKnife uses in its
 * error when an id is missing. It then casts the view to the field's declared type before storing
 * it. unbind nulls the same nine fields.
 */
package com.quanoto.app.home.decoration.magicdetials;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class MagicDetailsActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.magicdetials.MagicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored in its field right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.appliances_activity_goods_detail_content_layout, "field 'cContentLayout'");
    target.cContentLayout = finder.castView(view, R.id.appliances_activity_goods_detail_content_layout, "field 'cContentLayout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.ll_chat, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mBuy'");
    target.mBuy = finder.castView(view, R.id.tv_buy, "field 'mBuy'");
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart'");
    target.mAddCart = finder.castView(view, R.id.tv_add_cart, "field 'mAddCart'");
    view = finder.findRequiredView(source, R.id.pcl, "field 'pcl'");
    target.pcl = finder.castView(view, R.id.pcl, "field 'pcl'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'mScrollTop'");
    target.mScrollTop = finder.castView(view, R.id.img_top, "field 'mScrollTop'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.ll_bottom, "field 'mBottom'");
    // transBg is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.trans_bg, "field 'transBg'");
    target.transBg = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the activity keeps no references to these views
    // after unbinding.
    target.cContentLayout = null;
    target.titleView = null;
    target.mConnect = null;
    target.mBuy = null;
    target.mAddCart = null;
    target.pcl = null;
    target.mScrollTop = null;
    target.mBottom = null;
    target.transBg = null;
  }
}
