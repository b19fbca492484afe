/*
 * Binds eight views from AppliancesDetailsActivity's layout to its fields in bind, and clears the
 * same fields in unbind. Each lookup passes the field name as its description. castView converts
 * the found view to the field's declared type.
 */
package com.quanoto.app.home.appliances.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.ProductContentLinearLayout;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class AppliancesDetailsActivity$$ViewBinder<T extends AppliancesDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is a ButterKnife required lookup, so a layout without this id fails at bind
    // time rather than leaving the field null.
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
    view = finder.findRequiredView(source, R.id.trans_bg, "field 'transBg'");
    // transBg is declared as a plain View, so it is stored without a castView step.
    target.transBg = view;
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding. bind must run again before these fields are used.
   */
  @Override public void unbind(T target) {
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
