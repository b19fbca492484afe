/*
 * Connects the same-price view's six fields to views in its layout. bind finds each id in source
 * with findRequiredView and stores the view on target. It casts with castView except for mDivider
 * and mline, which are plain View fields and take the found view as is. unbind nulls all six
 * fields.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HouseDetailsModelSamePrice$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.view.HouseDetailsModelSamePrice> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing, so both lists
        // must exist in the layout even though only one is shown.
        view = finder.findRequiredView(source, R.id.near_listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.near_listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ll_area, "field 'mLlPrice'");
        target.mLlPrice = finder.castView(view, R.id.ll_area, "field 'mLlPrice'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.line, "field 'mline'");
        target.mline = view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.listView = null;
        target.mLlPrice = null;
        target.mDivider = null;
        target.mline = null;
        target.mName = null;
    }
}
