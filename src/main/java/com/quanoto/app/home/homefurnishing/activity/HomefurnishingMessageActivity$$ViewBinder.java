/*
 * Links HomefurnishingMessageActivity's three view fields (title bar, tab strip and pager) to the
 * views in its layout by id. bind looks up each id in source and casts the view to the field's
 * type. The quoted field name appears only in the error raised when a view is absent or of the
 * wrong type.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;
import com.quanoto.app.home.view.smartlayout.SmartTabLayout;

public class HomefurnishingMessageActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.<TitleView>castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_images_tab_smart, "field 'tabLayout'");
    target.tabLayout = finder.<SmartTabLayout>castView(view, R.id.fragment_images_tab_smart, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Sets the same three fields back to null, so the target stops holding its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
