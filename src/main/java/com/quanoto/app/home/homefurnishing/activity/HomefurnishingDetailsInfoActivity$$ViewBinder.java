/*
 * Generated ButterKnife binder for HomefurnishingDetailsInfoActivity. It looks up the chat, call,
 * title and list views by id in the source and casts each one into the matching field of the
 * activity. unbind sets the same four fields back to null.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class HomefurnishingDetailsInfoActivity$$ViewBinder<T extends HomefurnishingDetailsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is missing, so
    // a layout without any one of these ids stops binding.
    view = finder.findRequiredView(source, R.id.chat, "field 'mChat'");
    // castView converts the found view to the field's declared type.
    target.mChat = finder.castView(view, R.id.chat, "field 'mChat'");
    view = finder.findRequiredView(source, R.id.call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.call, "field 'mCall'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mChat = null;
    target.mCall = null;
    target.mTitleView = null;
    target.mListView = null;
  }
}
