/*
 * Fills HomeIndexTabAdapter.ViewHolder's tabImage and tabTextView by looking up their ids in the
 * row view with Butter Knife, and clears both fields on unbind.
 */
package com.quanoto.app.home.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HomeIndexTabAdapter$ViewHolder$$ViewBinder<T extends HomeIndexTabAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the row layout lacks the id,
        // so both views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tabImage, "field 'tabImage'");
        target.tabImage = finder.castView(view, R.id.tabImage, "field 'tabImage'");
        view = finder.findRequiredView(source, R.id.tabTextView, "field 'tabTextView'");
        target.tabTextView = finder.castView(view, R.id.tabTextView, "field 'tabTextView'");
    }

    /**
     * Nulling the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.tabImage = null;
        target.tabTextView = null;
    }
}
