/*
 * Binds the views of HouseDetailsFragment's layout to its fields for Butter Knife. bind looks up
 * five required views by id in the source and casts each one to its field's type. unbind clears
 * the same five fields so the fragment drops its view references.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.SimpleCommomTitleView;

// Generated code from Butter Knife. Do not modify!
public class HouseDetailsFragment$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.fragment.HouseDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here; the quoted text
   * names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.call, "field 'mCall'");
    // The chat id is bound to mAppointment, the button the fragment routes to its chat action.
    view = finder.findRequiredView(source, R.id.chat, "field 'mAppointment'");
    target.mAppointment = finder.castView(view, R.id.chat, "field 'mAppointment'");
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mContent = null;
    target.pullToRefreshScrollView = null;
    target.mCall = null;
    target.mAppointment = null;
  }
}
