/*
 * Connects the four view fields of OrderCommentActivity to views found by id in its layout, and
 * clears them again on unbind.
 */
package com.quanoto.app.home.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class OrderCommentActivity$$ViewBinder<T extends com.quanoto.app.home.order.activity.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in the given description, when the id is not
        // found in source, so each of the four ids must exist in the bound layout. castView then
        // converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        view = finder.findRequiredView(source, R.id.ll_orderComments, "field 'll_orderComments'");
        target.ll_orderComments = finder.castView(view, R.id.ll_orderComments, "field 'll_orderComments'");
        view = finder.findRequiredView(source, R.id.cb_hide_name, "field 'cb_hide_name'");
        target.cb_hide_name = finder.castView(view, R.id.cb_hide_name, "field 'cb_hide_name'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same four fields that bind fills, so the activity no longer keeps references
        // to the views after unbinding.
        target.titleView = null;
        target.bt_submit = null;
        target.ll_orderComments = null;
        target.cb_hide_name = null;
    }
}
