/*
 * Connects the views of an OrderSettleActivity layout to that activity's fields and click
 * handlers, and later clears those fields. bind looks up each required id in source through
 * finder, casts the view to the field's declared type and stores it on target. Four ids also get a
 * DebouncingOnClickListener that forwards to one of the activity's click methods. unbind sets the
 * same fields back to null. bind has to run before the activity reads any bound field, and unbind
 * runs once it no longer needs them.
 */
package com.quanoto.app.home.shoppingcart.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.TitleView;

/**
 * The bound type T may be OrderSettleActivity or a subclass. The fields it writes have no access
 * modifier, so this binder must stay in the activity's package to assign them directly.
 */
public class OrderSettleActivity$$ViewBinder<T extends OrderSettleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local, view, is reused for every lookup in turn. findRequiredView reports the quoted
        // description when an id is absent from source, so a layout lacking any of these ids stops
        // binding at that lookup.
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'title'");
        // castView casts to whatever type the field declares, and it reuses the description when
        // the view's class does not match. Changing a field's type in the activity therefore also
        // needs a matching view class in the layout.
        target.title = finder.castView(view, R.id.title_view, "field 'title'");

        view = finder.findRequiredView(source, R.id.lv_order_settle, "field 'lv_order_settle'");
        target.lv_order_settle = finder.castView(view, R.id.lv_order_settle, "field 'lv_order_settle'");

        view = finder.findRequiredView(source, R.id.sl_order_settle, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.sl_order_settle, "field 'scrollView'");

        view = finder.findRequiredView(source, R.id.ll_add_delivery_address, "field 'addAdderss' and method 'addAddressClick'");
        // addAdderss is declared as a plain View, so the found view is stored without a cast. The
        // same view also receives the click forwarder below.
        target.addAdderss = view;
        // The debouncing listener drops further taps that arrive before the main thread has
        // handled the previous debounced click. This keeps a quick double tap from opening the
        // address editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so the anonymous listener can capture it. Each listener keeps
                // the activity reachable for as long as its view lives.
                target.addAddressClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_set_delivery_address, "field 'setAdderss' and method 'setAddressClick'");
        target.setAdderss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setAddressClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.youhuilin, "field 'youhuilin'");
        target.youhuilin = finder.castView(view, R.id.youhuilin, "field 'youhuilin'");

        view = finder.findRequiredView(source, R.id.ll_trans, "field 'll_trans'");
        target.ll_trans = finder.castView(view, R.id.ll_trans, "field 'll_trans'");

        view = finder.findRequiredView(source, R.id.ll_total_amount, "field 'll_total_amount'");
        target.ll_total_amount = finder.castView(view, R.id.ll_total_amount, "field 'll_total_amount'");

        view = finder.findRequiredView(source, R.id.tv_youhui_count, "field 'tv_youhui_count'");
        target.tv_youhui_count = finder.castView(view, R.id.tv_youhui_count, "field 'tv_youhui_count'");

        view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
        target.tv_youhui = finder.castView(view, R.id.tv_youhui, "field 'tv_youhui'");

        view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
        target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");

        view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
        target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");

        view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAdderss'");
        target.tvDeliveryAdderss = finder.castView(view, R.id.tv_delivery_address, "field 'tvDeliveryAdderss'");

        view = finder.findRequiredView(source, R.id.addressDefaltTextView, "field 'tvDeliveryAdderssDefalt'");
        target.tvDeliveryAdderssDefalt = finder.castView(view, R.id.addressDefaltTextView, "field 'tvDeliveryAdderssDefalt'");

        view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvPrice'");

        view = finder.findRequiredView(source, R.id.tv_order_freight, "field 'tv_order_freight'");
        target.tv_order_freight = finder.castView(view, R.id.tv_order_freight, "field 'tv_order_freight'");

        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoce'");
        target.tvInvoce = finder.castView(view, R.id.tv_invoice, "field 'tvInvoce'");

        view = finder.findRequiredView(source, R.id.piccGuarantee, "field 'piccGuarantee'");
        target.piccGuarantee = finder.castView(view, R.id.piccGuarantee, "field 'piccGuarantee'");

        view = finder.findRequiredView(source, R.id.piccDeclare, "field 'piccDeclare'");
        target.piccDeclare = finder.castView(view, R.id.piccDeclare, "field 'piccDeclare'");

        view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
        target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");

        view = finder.findRequiredView(source, R.id.tv_order_total_sum, "field 'tv_order_total_sum'");
        target.tv_order_total_sum = finder.castView(view, R.id.tv_order_total_sum, "field 'tv_order_total_sum'");

        view = finder.findRequiredView(source, R.id.ll_valid, "field 'validView'");
        // validView is also a plain View and is stored uncast, like the two address rows.
        target.validView = view;

        view = finder.findRequiredView(source, R.id.lv_invalid_goods, "field 'lvInvalid'");
        target.lvInvalid = finder.castView(view, R.id.lv_invalid_goods, "field 'lvInvalid'");

        view = finder.findRequiredView(source, R.id.ll_delivery_method, "field 'll_delivery_method'");
        target.ll_delivery_method = finder.castView(view, R.id.ll_delivery_method, "field 'll_delivery_method'");


        // ll_invoice and btn_order_settle get only a click forwarder and no field. That is why
        // unbind has nothing to clear for these two ids.
        view = finder.findRequiredView(source, R.id.ll_invoice, "method 'invoceClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.invoceClick(view);
            }
        });

        // onSettleClick adds its own fast-double-click check on top of this debouncing.
        view = finder.findRequiredView(source, R.id.btn_order_settle, "method 'onSettleClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettleClick(view);
            }
        });


    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.lv_order_settle = null;
        target.scrollView = null;
        target.addAdderss = null;
        target.setAdderss = null;
        target.youhuilin = null;
        target.ll_trans = null;
        target.ll_total_amount = null;
        target.tv_youhui_count = null;
        target.tv_youhui = null;
        target.tvDeliveryName = null;
        target.tvDeliveryPhone = null;
        target.tvDeliveryAdderss = null;
        target.tvDeliveryAdderssDefalt = null;
        target.tvPrice = null;
        target.tv_order_freight = null;
        target.tvInvoce = null;
        target.piccGuarantee = null;
        target.piccDeclare = null;
        target.tv_add_address = null;
        target.tv_order_total_sum = null;
        target.validView = null;
        target.lvInvalid = null;
        target.ll_delivery_method = null;
    }
}
