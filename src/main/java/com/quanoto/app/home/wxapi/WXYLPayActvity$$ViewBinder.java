/*
 * Binds the activity's titleView field to the pay_title view when ButterKnife binds a
 * WXYLPayActvity, and clears it again on unbind.
 */
package com.quanoto.app.home.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class WXYLPayActvity$$ViewBinder<T extends WXYLPayActvity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.pay_title, "field 'titleView'");
        // Assigns the field directly, so titleView in the activity must stay non-private.
        target.titleView = (SimpleCommomTitleView) finder.castView(view, R.id.pay_title, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
    }
}
