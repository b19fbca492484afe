/*
 * Connects the apartment fragment's five view fields to views found by id, and clears them again.
 * bind must run after the layout exists, since every lookup is required. unbind nulls each field
 * so the fragment no longer holds the views.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class HouseDetailsApartment$$ViewBinder<T extends HouseDetailsApartment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.pullScrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.pullScrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.pListView, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.pListView, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.call, "field 'mCall'");
        target.mCall = finder.castView(view, R.id.call, "field 'mCall'");
        view = finder.findRequiredView(source, R.id.chat, "field 'mChat'");
        target.mChat = finder.castView(view, R.id.chat, "field 'mChat'");
    }

    /**
     * After this the fields are null, so any code touching them must run before unbind.
     */
    @Override public void unbind(T target) {
        target.mScrollView = null;
        target.mListview = null;
        target.mContainer = null;
        target.mCall = null;
        target.mChat = null;
    }
}
