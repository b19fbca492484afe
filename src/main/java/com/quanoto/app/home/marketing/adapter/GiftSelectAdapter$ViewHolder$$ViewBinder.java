/*
 * Fills the fields of GiftSelectAdapter.ViewHolder from a row view, and empties them again. bind
 * looks up each of the seven ids in source, fails through findRequiredView if one is missing, and
 * casts the view into the matching field. ButterKnife.bind in the holder's constructor reaches
 * this class through its naming convention.
 */
package com.quanoto.app.home.marketing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class GiftSelectAdapter$ViewHolder$$ViewBinder<T extends GiftSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is absent from the row
        // layout.
        view = finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
        target.check_box = finder.castView(view, R.id.check_box, "field 'check_box'");
        view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tv_symbol'");
        target.tv_symbol = finder.castView(view, R.id.tv_symbol, "field 'tv_symbol'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
        target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.tv_classfy_type, "field 'tv_classfy_type'");
        target.tv_classfy_type = finder.castView(view, R.id.tv_classfy_type, "field 'tv_classfy_type'");
        view = finder.findRequiredView(source, R.id.tv_reduce_rule, "field 'tv_reduce_rule'");
        target.tv_reduce_rule = finder.castView(view, R.id.tv_reduce_rule, "field 'tv_reduce_rule'");
        view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tv_time_limit'");
        target.tv_time_limit = finder.castView(view, R.id.tv_time_limit, "field 'tv_time_limit'");
    }

    @Override
    public void unbind(T target) {
        // Setting all seven fields to null releases the holder's references to the row's views.
        target.check_box = null;
        target.tv_symbol = null;
        target.tv_amount = null;
        target.tv_type = null;
        target.tv_classfy_type = null;
        target.tv_reduce_rule = null;
        target.tv_time_limit = null;
    }
}
