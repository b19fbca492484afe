/*
 * Binds the views of the housekeeping order detail screen to the activity's fields, and clears
 * them again. bind finds each view by resource id in source, checks that it has the field's
 * declared type, and stores it on target. unbind sets the same 28 fields back to null. Both
 * methods walk the same field list, so a field added to the activity with @Bind needs a matching
 * entry in each.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoTextview;
import com.quanoto.app.home.view.RoundTextView;
import com.quanoto.app.home.view.ScrollListView;
import com.quanoto.app.home.view.TitleView;

/**
 * T is bounded by the activity class so fields can be assigned on it directly. That only works
 * because every bound field in the activity has package access and this class sits in the same
 * package.
 */
public class HousekeepingOrderDetailActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.HousekeepingOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are looked up from source. findRequiredView fails with an error
   * carrying the quoted description when the id is absent from the layout, and castView fails the
   * same way when the view is not the expected type. The local view is reused as scratch for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.home_tv_orderStatus, "field 'home_tv_orderStatus'");
    target.home_tv_orderStatus = (TextView) finder.castView(view, R.id.home_tv_orderStatus, "field 'home_tv_orderStatus'");
    view = finder.findRequiredView(source, R.id.home_tv_orderid, "field 'home_tv_orderid'");
    // This field is cast to AutoTextview rather than TextView. The activity later registers itself
    // on it as a change listener, so the layout must use that class for this id.
    target.home_tv_orderid = (AutoTextview) finder.castView(view, R.id.home_tv_orderid, "field 'home_tv_orderid'");
    // Here and in the next two bindings, fields with the home_tv_ prefix are bound to ids with the
    // furn_ prefix. The description strings name the field, not the id, so binding errors point at
    // the activity field.
    view = finder.findRequiredView(source, R.id.furn_tv_receiverName, "field 'home_tv_receiverName'");
    target.home_tv_receiverName = (TextView) finder.castView(view, R.id.furn_tv_receiverName, "field 'home_tv_receiverName'");
    view = finder.findRequiredView(source, R.id.furn_tv_receiverMobile, "field 'home_tv_receiverMobile'");
    target.home_tv_receiverMobile = (TextView) finder.castView(view, R.id.furn_tv_receiverMobile, "field 'home_tv_receiverMobile'");
    view = finder.findRequiredView(source, R.id.furn_tv_address, "field 'home_tv_receiveAddress'");
    target.home_tv_receiveAddress = (TextView) finder.castView(view, R.id.furn_tv_address, "field 'home_tv_receiveAddress'");
    view = finder.findRequiredView(source, R.id.home_tv_payType, "field 'home_tv_payType'");
    target.home_tv_payType = (TextView) finder.castView(view, R.id.home_tv_payType, "field 'home_tv_payType'");
    view = finder.findRequiredView(source, R.id.home_tv_transportType, "field 'home_tv_transportType'");
    target.home_tv_transportType = (TextView) finder.castView(view, R.id.home_tv_transportType, "field 'home_tv_transportType'");
    view = finder.findRequiredView(source, R.id.home_tv_invoice, "field 'home_tv_invoice'");
    target.home_tv_invoice = (TextView) finder.castView(view, R.id.home_tv_invoice, "field 'home_tv_invoice'");
    view = finder.findRequiredView(source, R.id.home_tv_allpriceText, "field 'home_tv_allpriceText'");
    target.home_tv_allpriceText = (TextView) finder.castView(view, R.id.home_tv_allpriceText, "field 'home_tv_allpriceText'");
    view = finder.findRequiredView(source, R.id.home_tv_allprice, "field 'home_tv_allprice'");
    target.home_tv_allprice = (TextView) finder.castView(view, R.id.home_tv_allprice, "field 'home_tv_allprice'");
    view = finder.findRequiredView(source, R.id.home_tv_transPriceText, "field 'home_tv_transPriceText'");
    target.home_tv_transPriceText = (TextView) finder.castView(view, R.id.home_tv_transPriceText, "field 'home_tv_transPriceText'");
    view = finder.findRequiredView(source, R.id.home_tv_transPrice, "field 'home_tv_transPrice'");
    target.home_tv_transPrice = (TextView) finder.castView(view, R.id.home_tv_transPrice, "field 'home_tv_transPrice'");
    view = finder.findRequiredView(source, R.id.home_tv_realPay, "field 'home_tv_realPay'");
    target.home_tv_realPay = (TextView) finder.castView(view, R.id.home_tv_realPay, "field 'home_tv_realPay'");
    view = finder.findRequiredView(source, R.id.home_tv_addtime, "field 'home_tv_addtime'");
    target.home_tv_addtime = (TextView) finder.castView(view, R.id.home_tv_addtime, "field 'home_tv_addtime'");
    view = finder.findRequiredView(source, R.id.tv_applyreturnmoney, "field 'tv_applyreturnmoney'");
    target.tv_applyreturnmoney = (TextView) finder.castView(view, R.id.tv_applyreturnmoney, "field 'tv_applyreturnmoney'");
    view = finder.findRequiredView(source, R.id.home_tv_ordertype, "field 'home_tv_ordertype'");
    target.home_tv_ordertype = (TextView) finder.castView(view, R.id.home_tv_ordertype, "field 'home_tv_ordertype'");
    view = finder.findRequiredView(source, R.id.home_tv_ordertypetext, "field 'home_tv_ordertypetext'");
    target.home_tv_ordertypetext = (TextView) finder.castView(view, R.id.home_tv_ordertypetext, "field 'home_tv_ordertypetext'");
    view = finder.findRequiredView(source, R.id.rl_transportType, "field 'rl_transportType'");
    // rl_transportType and ll_ordertype are both hidden together for certain order industries.
    // Each is cast to the declared field type.
    target.rl_transportType = (RelativeLayout) finder.castView(view, R.id.rl_transportType, "field 'rl_transportType'");
    view = finder.findRequiredView(source, R.id.ll_ordertype, "field 'll_ordertype'");
    // Despite its ll_ prefix this field is a RelativeLayout, as is ll_haveinvoice below. The cast
    // follows the declared field type, so the layout must use a RelativeLayout at these ids.
    target.ll_ordertype = (RelativeLayout) finder.castView(view, R.id.ll_ordertype, "field 'll_ordertype'");
    view = finder.findRequiredView(source, R.id.home_slistview, "field 'home_slistview'");
    // The ScrollListView gets its adapter only later, when order data arrives, so it starts out
    // empty.
    target.home_slistview = (ScrollListView) finder.castView(view, R.id.home_slistview, "field 'home_slistview'");
    view = finder.findRequiredView(source, R.id.ll_goodss, "field 'll_goodss'");
    target.ll_goodss = (LinearLayout) finder.castView(view, R.id.ll_goodss, "field 'll_goodss'");
    view = finder.findRequiredView(source, R.id.home_tv_note, "field 'home_tv_note'");
    target.home_tv_note = (TextView) finder.castView(view, R.id.home_tv_note, "field 'home_tv_note'");
    view = finder.findRequiredView(source, R.id.ll_noinvoice, "field 'll_noinvoice'");
    target.ll_noinvoice = (LinearLayout) finder.castView(view, R.id.ll_noinvoice, "field 'll_noinvoice'");
    view = finder.findRequiredView(source, R.id.ll_haveinvoice, "field 'll_haveinvoice'");
    target.ll_haveinvoice = (RelativeLayout) finder.castView(view, R.id.ll_haveinvoice, "field 'll_haveinvoice'");
    view = finder.findRequiredView(source, R.id.rtv_moren, "field 'rtv_moren'");
    target.rtv_moren = (RoundTextView) finder.castView(view, R.id.rtv_moren, "field 'rtv_moren'");
    view = finder.findRequiredView(source, R.id.tv_invoiceType, "field 'tv_invoiceType'");
    target.tv_invoiceType = (TextView) finder.castView(view, R.id.tv_invoiceType, "field 'tv_invoiceType'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    // ll_bottom is bound last. The activity looks up the tv_return child inside it at render time,
    // so that child is not bound here.
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  /**
   * unbind only drops the field references so the activity no longer holds its views. Listeners
   * and adapters already set on those views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.home_tv_orderStatus = null;
    target.home_tv_orderid = null;
    target.home_tv_receiverName = null;
    target.home_tv_receiverMobile = null;
    target.home_tv_receiveAddress = null;
    target.home_tv_payType = null;
    target.home_tv_transportType = null;
    target.home_tv_invoice = null;
    target.home_tv_allpriceText = null;
    target.home_tv_allprice = null;
    target.home_tv_transPriceText = null;
    target.home_tv_transPrice = null;
    target.home_tv_realPay = null;
    target.home_tv_addtime = null;
    target.tv_applyreturnmoney = null;
    target.home_tv_ordertype = null;
    target.home_tv_ordertypetext = null;
    target.rl_transportType = null;
    target.ll_ordertype = null;
    target.home_slistview = null;
    target.ll_goodss = null;
    target.home_tv_note = null;
    target.ll_noinvoice = null;
    target.ll_haveinvoice = null;
    target.rtv_moren = null;
    target.tv_invoiceType = null;
    target.ll_bottom = null;
  }
}
