/*
 * Generated binder that looks up the list and content views by id, casts them to
 * PullToRefreshListView and LinearLayout, and stores them in the fragment; unbind clears both
 * fields.
 */
package com.quanoto.app.home.appliances.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class AppliancesTypeFragment$$ViewBinder<T extends AppliancesTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from the inflated
    // layout.
    view = (View) finder.findRequiredView(source, R.id.lv_appliance_type, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv_appliance_type, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
    target.lin_content = (LinearLayout) finder.castView(view, R.id.lin_content, "field 'lin_content'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.lin_content = null;
  }
}
