/*
 * Binds the three views that OrderAllListFragment needs from its inflated layout, and clears them
 * again. bind looks up each view by id and casts it into the matching field of the target. unbind
 * nulls the same three fields, so the fragment keeps no view references once its view is gone.
 */
package com.quanoto.app.home.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;

public class OrderAllListFragment$$ViewBinder<T extends OrderAllListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.lv_orderlistview, "field 'lv_orderlistview'");
    target.lv_orderlistview = finder.castView(view, R.id.lv_orderlistview, "field 'lv_orderlistview'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.ll_guangguang, "field 'll_guangguang'");
    target.ll_guangguang = finder.castView(view, R.id.ll_guangguang, "field 'll_guangguang'");
  }

  @Override
  public void unbind(T target) {
    target.lv_orderlistview = null;
    target.ll_nodata = null;
    target.ll_guangguang = null;
  }
}
