/*
 * Wires the eight views that ExpressDetailsActivity uses for a shipment. bind looks each id up in
 * source with findRequiredView, casts it with castView to the declared field type and stores it on
 * the target. unbind sets all eight fields back to null so the activity releases its views.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class ExpressDetailsActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.ExpressDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Several fields differ from their ids, for example title for express_titleView and goodNum
    // for iv_goods_num. The quoted string names the field and is what the error shows if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.express_titleView, "field 'title'");
    target.title = (SimpleCommomTitleView) finder.castView(view, R.id.express_titleView, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_express_time_line, "field 'time_line'");
    target.time_line = (AutoListView) finder.castView(view, R.id.lv_express_time_line, "field 'time_line'");
    view = finder.findRequiredView(source, R.id.ptr_express_details, "field 'ptr_express_details'");
    target.ptr_express_details = (PullToRefreshScrollView) finder.castView(view, R.id.ptr_express_details, "field 'ptr_express_details'");
    view = finder.findRequiredView(source, R.id.tv_express_company, "field 'express_company'");
    target.express_company = (TextView) finder.castView(view, R.id.tv_express_company, "field 'express_company'");
    view = finder.findRequiredView(source, R.id.tv_express_id, "field 'express_id'");
    target.express_id = (TextView) finder.castView(view, R.id.tv_express_id, "field 'express_id'");
    // Although the id begins with iv_, the view is cast to TextView, so the layout must declare a
    // TextView there or castView fails.
    view = finder.findRequiredView(source, R.id.iv_goods_num, "field 'goodNum'");
    target.goodNum = (TextView) finder.castView(view, R.id.iv_goods_num, "field 'goodNum'");
    view = finder.findRequiredView(source, R.id.rl_express, "field 'rl_express'");
    target.rl_express = (RelativeLayout) finder.castView(view, R.id.rl_express, "field 'rl_express'");
    view = finder.findRequiredView(source, R.id.iv_goods_express_details, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, R.id.iv_goods_express_details, "field 'ivGoods'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled one by one in the same order as bind, so any field added to bind needs its
    // own line here.
    target.title = null;
    target.time_line = null;
    target.ptr_express_details = null;
    target.express_company = null;
    target.express_id = null;
    target.goodNum = null;
    target.rl_express = null;
    target.ivGoods = null;
  }
}
