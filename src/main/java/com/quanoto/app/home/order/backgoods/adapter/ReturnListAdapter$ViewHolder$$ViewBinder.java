/*
 * Fills and clears the view fields of ReturnListAdapter.ViewHolder for one item_return_order row.
 * bind looks up each field's view by its resource id in the source row and casts it to the field's
 * declared type. unbind sets the same nine fields back to null, so the holder no longer refers to
 * the row's views.
 */
package com.quanoto.app.home.order.backgoods.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class ReturnListAdapter$ViewHolder$$ViewBinder<T extends ReturnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the row,
    // so a layout that drops one of these views fails at bind time rather than leaving a null
    // field.
    view = (View) finder.findRequiredView(source, R.id.img_orderType, "field 'img_orderType'");
    // castView converts to the field's declared type, e.g. ImageView for img_orderType, and names
    // the same field if the view has another type.
    target.img_orderType = finder.castView(view, R.id.img_orderType, "field 'img_orderType'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_name, "field 'tv_order_name'");
    target.tv_order_name = finder.castView(view, R.id.tv_order_name, "field 'tv_order_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = (View) finder.findRequiredView(source, R.id.iv_goodsimage, "field 'iv_goodsimage'");
    target.iv_goodsimage = finder.castView(view, R.id.iv_goodsimage, "field 'iv_goodsimage'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName'");
    target.tv_goodsName = finder.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodsPrice, "field 'tv_goodsPrice'");
    target.tv_goodsPrice = finder.castView(view, R.id.tv_goodsPrice, "field 'tv_goodsPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodsCount, "field 'tv_goodsCount'");
    target.tv_goodsCount = finder.castView(view, R.id.tv_goodsCount, "field 'tv_goodsCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodSpec, "field 'tv_goodSpec'");
    target.tv_goodSpec = finder.castView(view, R.id.tv_goodSpec, "field 'tv_goodSpec'");
    view = (View) finder.findRequiredView(source, R.id.tv_refund_price, "field 'tv_refund_price'");
    target.tv_refund_price = finder.castView(view, R.id.tv_refund_price, "field 'tv_refund_price'");
  }

  /**
   * Clears exactly the fields bind sets; a field added to one method needs the matching line in
   * the other.
   */
  @Override public void unbind(T target) {
    target.img_orderType = null;
    target.tv_order_name = null;
    target.tv_order_state = null;
    target.iv_goodsimage = null;
    target.tv_goodsName = null;
    target.tv_goodsPrice = null;
    target.tv_goodsCount = null;
    target.tv_goodSpec = null;
    target.tv_refund_price = null;
  }
}
