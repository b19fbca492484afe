/*
 * Looks up the four views the find fragment needs by id in its inflated layout and stores them in
 * the fragment's fields: the pull-to-refresh scroll view, the container for content blocks, the
 * contact button and the outer content layout. unbind sets all four fields back to null.
 */
package com.quanoto.app.home.housekeeping.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;

public class FindHouseKeepingFragment$$ViewBinder<T extends FindHouseKeepingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView raises an error naming the field if the layout lacks that id.
        // castView then converts the view to the declared field type, such as
        // PullToRefreshScrollView.
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'scrollContent'");
        target.scrollContent = finder.castView(view, R.id.scroll_content, "field 'scrollContent'");
        view = finder.findRequiredView(source, R.id.lin_content, "field 'linContent'");
        target.linContent = finder.castView(view, R.id.lin_content, "field 'linContent'");
        view = finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
        target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        target.scrollContent = null;
        target.linContent = null;
        target.mConnect = null;
        target.content = null;
    }
}
