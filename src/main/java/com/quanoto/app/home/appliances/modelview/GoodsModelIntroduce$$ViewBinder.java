/*
 * Connects the views of an inflated product-introduction layout to the fields of a
 * GoodsModelIntroduce. bind looks each view up by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind clears the same fields so the target
 * no longer holds the views.
 */
package com.quanoto.app.home.appliances.modelview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SnapUpCountDownTimerView;

public class GoodsModelIntroduce$$ViewBinder<T extends com.quanoto.app.home.appliances.modelview.GoodsModelIntroduce> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout missing one of these ids makes
   * binding fail instead of leaving a null field. The quoted field name is passed so that failure
   * can say which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.tv_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.tv_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_current_price, "field 'mGoodsCurrentPrice'");
    target.mGoodsCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'mGoodsCurrentPrice'");
    view = finder.findRequiredView(source, R.id.tv_sellcount, "field 'mSellCount'");
    target.mSellCount = finder.castView(view, R.id.tv_sellcount, "field 'mSellCount'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.oreder_unit, "field 'oreder_unit'");
    target.oreder_unit = finder.castView(view, R.id.oreder_unit, "field 'oreder_unit'");
    view = finder.findRequiredView(source, R.id.car_price_tips, "field 'mLeadPrice'");
    target.mLeadPrice = finder.castView(view, R.id.car_price_tips, "field 'mLeadPrice'");
    view = finder.findRequiredView(source, R.id.down_timer, "field 'mDownTimerView'");
    target.mDownTimerView = finder.castView(view, R.id.down_timer, "field 'mDownTimerView'");
    // mBuyNow is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.buynow, "field 'mBuyNow'");
    target.mBuyNow = view;
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
    target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
    view = finder.findRequiredView(source, R.id.tv_appliances_product_detail_temp, "field 'referencePrice'");
    target.referencePrice = finder.castView(view, R.id.tv_appliances_product_detail_temp, "field 'referencePrice'");
    view = finder.findRequiredView(source, R.id.purchase_source, "field 'purchaseSource'");
    target.purchaseSource = finder.castView(view, R.id.purchase_source, "field 'purchaseSource'");
    view = finder.findRequiredView(source, R.id.orderEnsureText, "field 'orderEnsureText'");
    target.orderEnsureText = finder.castView(view, R.id.orderEnsureText, "field 'orderEnsureText'");
  }

  /**
   * Nulls every field that bind set, in the same order. It does not touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsCurrentPrice = null;
    target.mSellCount = null;
    target.tag1 = null;
    target.tag2 = null;
    target.oreder_unit = null;
    target.mLeadPrice = null;
    target.mDownTimerView = null;
    target.mBuyNow = null;
    target.tv_limit = null;
    target.referencePrice = null;
    target.purchaseSource = null;
    target.orderEnsureText = null;
  }
}
