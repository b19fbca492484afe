/*
 * Binds the type fragment's pull-to-refresh list and its content container by id into the listView
 * and lin_content fields, and unbind resets both to null. findRequiredView raises an error naming
 * the field when an id is missing from the layout, and castView converts the found view to the
 * field's type.
 */
package com.quanoto.app.home.housekeeping.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class HouseKeepingTypeFragment$$ViewBinder<T extends HouseKeepingTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_housekeeping_type, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_housekeeping_type, "field 'listView'");
        view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
        target.lin_content = finder.castView(view, R.id.lin_content, "field 'lin_content'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.lin_content = null;
    }
}
