/*
 * Binds the tab strip, the view pager and the title view of HouseDetailsContainerFragment to their
 * layout ids, failing if any of them is missing. unbind sets all three fields back to null, so the
 * fragment keeps no reference to views that have been torn down.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HouseDetailsContainerFragment$$ViewBinder<T extends HouseDetailsContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'myPagerSlidingTabStrip'");
    target.myPagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'myPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
  }

  @Override
  public void unbind(T target) {
    target.myPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mTitleView = null;
  }
}
