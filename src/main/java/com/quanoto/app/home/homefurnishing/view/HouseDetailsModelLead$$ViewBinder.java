/*
 * Connects a HouseDetailsModelLead to its inflated layout: name, more, listView and rel_more are
 * each found by id, required to exist and cast into the matching field, and unbind sets all four
 * fields back to null.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;

// Generated code from Butter Knife. Do not modify!
public class HouseDetailsModelLead$$ViewBinder<T extends HouseDetailsModelLead> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.more, "field 'mMore'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    // relMore is the view that HouseDetailsModelLead gives its click listener, not mMore.
    view = finder.findRequiredView(source, R.id.rel_more, "field 'relMore'");
    target.relMore = finder.castView(view, R.id.rel_more, "field 'relMore'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mMore = null;
    target.mListView = null;
    target.relMore = null;
  }
}
