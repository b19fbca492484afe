/*
 * Generated binder that finds five required views of the details layout by id, casts each to its
 * widget type and assigns it to the matching DetailsFragment field; unbind nulls all five.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.ProductContentLinearLayout;

public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names in the description strings differ from the ids (ll_chat to mConnect, img_top
    // to mScrollTop) and serve only the lookup failure message.
    view = (View) finder.findRequiredView(source, R.id.ll_chat, "field 'mConnect'");
    target.mConnect = (LinearLayout) finder.castView(view, R.id.ll_chat, "field 'mConnect'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'mBuy'");
    target.mBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'mBuy'");
    view = (View) finder.findRequiredView(source, R.id.tv_add_cart, "field 'mAddCart'");
    target.mAddCart = (TextView) finder.castView(view, R.id.tv_add_cart, "field 'mAddCart'");
    view = (View) finder.findRequiredView(source, R.id.pcl, "field 'pcl'");
    target.pcl = (ProductContentLinearLayout) finder.castView(view, R.id.pcl, "field 'pcl'");
    view = (View) finder.findRequiredView(source, R.id.img_top, "field 'mScrollTop'");
    target.mScrollTop = (ImageView) finder.castView(view, R.id.img_top, "field 'mScrollTop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind keeps the fragment from holding views that have been
    // destroyed.
    target.mConnect = null;
    target.mBuy = null;
    target.mAddCart = null;
    target.pcl = null;
    target.mScrollTop = null;
  }
}
