/*
 * Ties the rental map activity's titleView and container fields to the title_view and container
 * views of its layout. Each lookup is required, so a layout lacking either id, or holding a view
 * of another type there, makes bind fail; unbind drops both references.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class HomefurnishingRentalMapActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingRentalMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.<TitleView>castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<FrameLayout>castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.container = null;
  }
}
