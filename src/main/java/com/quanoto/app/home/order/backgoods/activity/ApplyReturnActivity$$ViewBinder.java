/*
 * Binds ApplyReturnActivity's title bar, fragment container and radio group from the source view,
 * and reads its title text from resources. Each view is looked up as required by id and then cast
 * to the field's type, and unbind clears the view fields again.
 */
package com.quanoto.app.home.order.backgoods.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class ApplyReturnActivity$$ViewBinder<T extends ApplyReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with this description when the id is absent from the
    // layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.rg_subTitle, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_subTitle, "field 'radioGroup'");
    // The title is a string resource, not a view, so unbind leaves it set.
    target.title = finder.getContext(source).getResources().getString(R.string.retrun_title);
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.container = null;
    target.radioGroup = null;
  }
}
