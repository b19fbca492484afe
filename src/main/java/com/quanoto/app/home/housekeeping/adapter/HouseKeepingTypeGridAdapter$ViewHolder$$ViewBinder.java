/*
 * Connects the grid cell's ViewHolder to its layout: bind finds the name text view and the picture
 * image view by id and stores them in the holder's fields. unbind sets both fields back to null so
 * the holder no longer points at the views.
 */
package com.quanoto.app.home.housekeeping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HouseKeepingTypeGridAdapter$ViewHolder$$ViewBinder<T extends HouseKeepingTypeGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the field if the cell layout has no view with
        // this id; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_grandson, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_grandson, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_grandson, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.iv_grandson, "field 'ivPic'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivPic = null;
    }
}
