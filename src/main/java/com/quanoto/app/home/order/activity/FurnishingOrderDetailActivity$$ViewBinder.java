/*
 * Copies views from an inflated layout into the view fields of FurnishingOrderDetailActivity
 * through the ButterKnife Finder, and clears them again later. bind walks a fixed list of resource
 * ids: it looks each one up in source, casts the view to the type of its field and stores it on
 * target, so the activity can use the fields once binding has run. unbind sets the same fields
 * back to null, so the activity stops holding references to the views. Both methods must name
 * exactly the fields that carry @Bind annotations in the activity, or a field is left unset or
 * left holding a view.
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
 * The type parameter T lets this binder serve FurnishingOrderDetailActivity or a subclass of it.
 * It writes the fields directly, which works only because they are package-private and this class
 * is in the activity's package.
 */
public class FurnishingOrderDetailActivity$$ViewBinder<T extends FurnishingOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single local variable view is reused for every lookup. A missing or wrongly typed view
     * stops binding with an exception, so every field after it stays unset.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout.
        // The quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        // castView converts the found View to the declared type of the field, here TitleView. It
        // reports the same id and field name if the view is not of that type.
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        // furn_tv_orderId is cast to AutoTextview, the custom text view whose layout-change
        // callback the activity registers in initViewsAndEvents.
        view = finder.findRequiredView(source, R.id.furn_tv_orderId, "field 'furn_tv_orderId'");
        target.furn_tv_orderId = finder.castView(view, R.id.furn_tv_orderId, "field 'furn_tv_orderId'");
        view = finder.findRequiredView(source, R.id.furn_tv_orderstate, "field 'furn_tv_orderstate'");
        target.furn_tv_orderstate = finder.castView(view, R.id.furn_tv_orderstate, "field 'furn_tv_orderstate'");
        view = finder.findRequiredView(source, R.id.ll_qianshoumsg, "field 'll_qianshoumsg'");
        target.ll_qianshoumsg = finder.castView(view, R.id.ll_qianshoumsg, "field 'll_qianshoumsg'");
        view = finder.findRequiredView(source, R.id.furn_tv_shipcontent, "field 'furn_tv_shipcontent'");
        target.furn_tv_shipcontent = finder.castView(view, R.id.furn_tv_shipcontent, "field 'furn_tv_shipcontent'");
        view = finder.findRequiredView(source, R.id.furn_tv_shiptime, "field 'furn_tv_shiptime'");
        target.furn_tv_shiptime = finder.castView(view, R.id.furn_tv_shiptime, "field 'furn_tv_shiptime'");
        view = finder.findRequiredView(source, R.id.furn_tv_receiverName, "field 'furn_tv_receiverName'");
        target.furn_tv_receiverName = finder.castView(view, R.id.furn_tv_receiverName, "field 'furn_tv_receiverName'");
        view = finder.findRequiredView(source, R.id.furn_tv_receiverMobile, "field 'furn_tv_receiverMobile'");
        target.furn_tv_receiverMobile = finder.castView(view, R.id.furn_tv_receiverMobile, "field 'furn_tv_receiverMobile'");
        view = finder.findRequiredView(source, R.id.furn_tv_address, "field 'furn_tv_address'");
        target.furn_tv_address = finder.castView(view, R.id.furn_tv_address, "field 'furn_tv_address'");
        view = finder.findRequiredView(source, R.id.furn_tv_payment, "field 'furn_tv_payment'");
        target.furn_tv_payment = finder.castView(view, R.id.furn_tv_payment, "field 'furn_tv_payment'");
        view = finder.findRequiredView(source, R.id.furn_tv_transport, "field 'furn_tv_transport'");
        target.furn_tv_transport = finder.castView(view, R.id.furn_tv_transport, "field 'furn_tv_transport'");
        view = finder.findRequiredView(source, R.id.furn_tv_invoice, "field 'furn_tv_invoice'");
        target.furn_tv_invoice = finder.castView(view, R.id.furn_tv_invoice, "field 'furn_tv_invoice'");
        // The list is cast to ScrollListView. The activity attaches its adapter and item-click
        // listener each time it renders an order.
        view = finder.findRequiredView(source, R.id.furn_slistview, "field 'furn_slistview'");
        target.furn_slistview = finder.castView(view, R.id.furn_slistview, "field 'furn_slistview'");
        view = finder.findRequiredView(source, R.id.tv_goodsAllprice, "field 'tv_goodsAllprice'");
        target.tv_goodsAllprice = finder.castView(view, R.id.tv_goodsAllprice, "field 'tv_goodsAllprice'");
        view = finder.findRequiredView(source, R.id.tv_transPrice, "field 'tv_transPrice'");
        target.tv_transPrice = finder.castView(view, R.id.tv_transPrice, "field 'tv_transPrice'");
        view = finder.findRequiredView(source, R.id.tv_realPay, "field 'tv_realPay'");
        target.tv_realPay = finder.castView(view, R.id.tv_realPay, "field 'tv_realPay'");
        view = finder.findRequiredView(source, R.id.furn_tv_addTime, "field 'furn_tv_addTime'");
        target.furn_tv_addTime = finder.castView(view, R.id.furn_tv_addTime, "field 'furn_tv_addTime'");
        view = finder.findRequiredView(source, R.id.tv_rightaction, "field 'tv_rightaction'");
        target.tv_rightaction = finder.castView(view, R.id.tv_rightaction, "field 'tv_rightaction'");
        view = finder.findRequiredView(source, R.id.tv_leftaction, "field 'tv_leftaction'");
        target.tv_leftaction = finder.castView(view, R.id.tv_leftaction, "field 'tv_leftaction'");
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tv_return'");
        target.tv_return = finder.castView(view, R.id.tv_return, "field 'tv_return'");
        view = finder.findRequiredView(source, R.id.furn_tv_note, "field 'furn_tv_note'");
        target.furn_tv_note = finder.castView(view, R.id.furn_tv_note, "field 'furn_tv_note'");
        // view_orderline is declared as a plain View, so the found view is stored without a
        // castView step.
        view = finder.findRequiredView(source, R.id.view_orderline, "field 'view_orderline'");
        target.view_orderline = view;
        view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
        target.tv_youhui = finder.castView(view, R.id.tv_youhui, "field 'tv_youhui'");
        view = finder.findRequiredView(source, R.id.tv_jydou, "field 'tv_jydou'");
        target.tv_jydou = finder.castView(view, R.id.tv_jydou, "field 'tv_jydou'");
        view = finder.findRequiredView(source, R.id.rl_homebeans, "field 'rl_homebeans'");
        target.rl_homebeans = finder.castView(view, R.id.rl_homebeans, "field 'rl_homebeans'");
        view = finder.findRequiredView(source, R.id.rl_fright, "field 'rl_fright'");
        target.rl_fright = finder.castView(view, R.id.rl_fright, "field 'rl_fright'");
        view = finder.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice'");
        target.ll_invoice = finder.castView(view, R.id.ll_invoice, "field 'll_invoice'");
        view = finder.findRequiredView(source, R.id.ll_haveinvoice, "field 'll_haveinvoice'");
        target.ll_haveinvoice = finder.castView(view, R.id.ll_haveinvoice, "field 'll_haveinvoice'");
        view = finder.findRequiredView(source, R.id.ll_noinvoice, "field 'll_noinvoice'");
        target.ll_noinvoice = finder.castView(view, R.id.ll_noinvoice, "field 'll_noinvoice'");
        view = finder.findRequiredView(source, R.id.rtv_moren, "field 'rtv_moren'");
        target.rtv_moren = finder.castView(view, R.id.rtv_moren, "field 'rtv_moren'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = finder.findRequiredView(source, R.id.tv_invoiceType, "field 'tv_invoiceType'");
        target.tv_invoiceType = finder.castView(view, R.id.tv_invoiceType, "field 'tv_invoiceType'");
        view = finder.findRequiredView(source, R.id.rl_transportType, "field 'rl_transportType'");
        target.rl_transportType = finder.castView(view, R.id.rl_transportType, "field 'rl_transportType'");
    }

    /**
     * Nulls, one for one, every field that bind assigned, so the activity no longer holds the
     * views. Code that reads these fields after unbind and before another bind gets null.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.furn_tv_orderId = null;
        target.furn_tv_orderstate = null;
        target.ll_qianshoumsg = null;
        target.furn_tv_shipcontent = null;
        target.furn_tv_shiptime = null;
        target.furn_tv_receiverName = null;
        target.furn_tv_receiverMobile = null;
        target.furn_tv_address = null;
        target.furn_tv_payment = null;
        target.furn_tv_transport = null;
        target.furn_tv_invoice = null;
        target.furn_slistview = null;
        target.tv_goodsAllprice = null;
        target.tv_transPrice = null;
        target.tv_realPay = null;
        target.furn_tv_addTime = null;
        target.tv_rightaction = null;
        target.tv_leftaction = null;
        target.tv_return = null;
        target.furn_tv_note = null;
        target.view_orderline = null;
        target.tv_youhui = null;
        target.tv_jydou = null;
        target.rl_homebeans = null;
        target.rl_fright = null;
        target.ll_invoice = null;
        target.ll_haveinvoice = null;
        target.ll_noinvoice = null;
        target.rtv_moren = null;
        target.ll_bottom = null;
        target.tv_invoiceType = null;
        target.rl_transportType = null;
    }
}
