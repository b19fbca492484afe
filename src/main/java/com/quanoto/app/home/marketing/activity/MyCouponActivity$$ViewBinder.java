/*
 * Binds MyCouponActivity's title bar, status radio group, its three radio buttons and the get more
 * coupons text and row: bind finds each required view by id and casts it to the field type, and
 * unbind nulls the same seven fields.
 */
package com.quanoto.app.home.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class MyCouponActivity$$ViewBinder<T extends com.quanoto.app.home.marketing.activity.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = (SimpleCommomTitleView) finder.castView(view, R.id.title, "field 'mTitleView'");
    // The group and its three buttons are bound separately, so each button's text can be changed
    // while the group reports checks.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'group'");
    target.group = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.radio_not_used, "field 'radio_not_used'");
    target.radio_not_used = (RadioButton) finder.castView(view, R.id.radio_not_used, "field 'radio_not_used'");
    view = finder.findRequiredView(source, R.id.radio_has_used, "field 'radio_has_used'");
    target.radio_has_used = (RadioButton) finder.castView(view, R.id.radio_has_used, "field 'radio_has_used'");
    view = finder.findRequiredView(source, R.id.radio_overdue, "field 'radio_overdue'");
    target.radio_overdue = (RadioButton) finder.castView(view, R.id.radio_overdue, "field 'radio_overdue'");
    view = finder.findRequiredView(source, R.id.tv_get_more_coupons, "field 'tv_get_more_coupons'");
    target.tv_get_more_coupons = (TextView) finder.castView(view, R.id.tv_get_more_coupons, "field 'tv_get_more_coupons'");
    // tv_get_more_coupons and ll_get_more_coupons are distinct views; the activity sets its click
    // handler on the row.
    view = finder.findRequiredView(source, R.id.ll_get_more_coupons, "field 'll_get_more_coupons'");
    target.ll_get_more_coupons = (LinearLayout) finder.castView(view, R.id.ll_get_more_coupons, "field 'll_get_more_coupons'");
  }

  /**
   * After this the activity must not touch these fields, since each one is null.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.group = null;
    target.radio_not_used = null;
    target.radio_has_used = null;
    target.radio_overdue = null;
    target.tv_get_more_coupons = null;
    target.ll_get_more_coupons = null;
  }
}
