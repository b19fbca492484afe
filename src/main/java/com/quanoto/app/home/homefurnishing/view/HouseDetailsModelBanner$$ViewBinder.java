/*
 * Assigns the banner view's pager, two caption text views and container layout from their ids, and
 * nulls them on unbind. Every lookup is required, so the inflated layout must contain all four ids
 * or binding fails.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HouseDetailsModelBanner$$ViewBinder<T extends HouseDetailsModelBanner> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The descriptive string names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.adViewPages, "field 'adViewPages'");
        target.adViewPages = finder.castView(view, R.id.adViewPages, "field 'adViewPages'");
        view = finder.findRequiredView(source, R.id.viewpager_right_text, "field 'viewpager_right_text'");
        target.viewpager_right_text = finder.castView(view, R.id.viewpager_right_text, "field 'viewpager_right_text'");
        view = finder.findRequiredView(source, R.id.viewpager_left_text, "field 'viewpager_left_text'");
        target.viewpager_left_text = finder.castView(view, R.id.viewpager_left_text, "field 'viewpager_left_text'");
        view = finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
        target.banner_layout = finder.castView(view, R.id.banner_layout, "field 'banner_layout'");
    }

    /**
     * Clearing the fields drops the banner's references to its views.
     */
    @Override public void unbind(T target) {
        target.adViewPages = null;
        target.viewpager_right_text = null;
        target.viewpager_left_text = null;
        target.banner_layout = null;
    }
}
