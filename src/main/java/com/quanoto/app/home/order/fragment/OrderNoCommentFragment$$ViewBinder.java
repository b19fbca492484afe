/*
 * Binds the three views of OrderNoCommentFragment by resource id and releases them again. bind
 * looks up each required view in source, casts it to the field's type and assigns it to the
 * fragment. unbind sets the same three fields back to null.
 */
package com.quanoto.app.home.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class OrderNoCommentFragment$$ViewBinder<T extends com.quanoto.app.home.order.fragment.OrderNoCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes a description string that names the field, so an error for a
        // missing id points at the field it was meant for.
        view = (View) finder.findRequiredView(source, R.id.lv_orderlistview, "field 'lv_orderlistview'");
        target.lv_orderlistview = (PullToRefreshListView) finder.castView(view, R.id.lv_orderlistview, "field 'lv_orderlistview'");
        view = (View) finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = (LinearLayout) finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
        view = (View) finder.findRequiredView(source, R.id.ll_guangguang, "field 'll_guangguang'");
        target.ll_guangguang = (TextView) finder.castView(view, R.id.ll_guangguang, "field 'll_guangguang'");
    }

    /**
     * Clearing the fields drops the fragment's references to views that no longer exist.
     */
    @Override public void unbind(T target) {
        target.lv_orderlistview = null;
        target.ll_nodata = null;
        target.ll_guangguang = null;
    }
}
