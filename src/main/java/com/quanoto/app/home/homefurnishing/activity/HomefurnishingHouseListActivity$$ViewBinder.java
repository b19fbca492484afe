/*
 * Copies nine views from the inflated layout into the matching fields of a
 * HomefurnishingHouseListActivity when bind runs, and clears those same fields when unbind runs.
 * Each view is looked up by resource id through the ButterKnife Finder and then cast to the
 * field's declared type. The quoted field description goes into the Finder's error when a view is
 * missing or has the wrong type. bind must run before the activity touches any of these fields,
 * because they stay null until then.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.CustomViewPager;

public class HomefurnishingHouseListActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingHouseListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    // The single local is reused for every lookup, each result being cast and stored before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.backImageView, "field 'backImageView'");
    target.backImageView = finder.castView(view, R.id.backImageView, "field 'backImageView'");
    view = finder.findRequiredView(source, R.id.mapImageView, "field 'mapImageView'");
    target.mapImageView = finder.castView(view, R.id.mapImageView, "field 'mapImageView'");
    view = finder.findRequiredView(source, R.id.searchImageView, "field 'searchImageView'");
    target.searchImageView = finder.castView(view, R.id.searchImageView, "field 'searchImageView'");
    view = finder.findRequiredView(source, R.id.houseTypeRadioGroup, "field 'houseTypeRadioGroup'");
    target.houseTypeRadioGroup = finder.castView(view, R.id.houseTypeRadioGroup, "field 'houseTypeRadioGroup'");
    view = finder.findRequiredView(source, R.id.newHouseRadioBtn, "field 'newHouseRadioBtn'");
    target.newHouseRadioBtn = finder.castView(view, R.id.newHouseRadioBtn, "field 'newHouseRadioBtn'");
    view = finder.findRequiredView(source, R.id.secondHandHouseRadioBtn, "field 'secondHandHouseRadioBtn'");
    target.secondHandHouseRadioBtn = finder.castView(view, R.id.secondHandHouseRadioBtn, "field 'secondHandHouseRadioBtn'");
    view = finder.findRequiredView(source, R.id.rentalHouseRadioBtn, "field 'rentalHouseRadioBtn'");
    target.rentalHouseRadioBtn = finder.castView(view, R.id.rentalHouseRadioBtn, "field 'rentalHouseRadioBtn'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    // The iv_connect id is stored in the field named mConnect, so here the id and the field name
    // differ.
    view = finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity no longer holds its views; any
   * use of them after this sees null.
   */
  @Override public void unbind(T target) {
    target.backImageView = null;
    target.mapImageView = null;
    target.searchImageView = null;
    target.houseTypeRadioGroup = null;
    target.newHouseRadioBtn = null;
    target.secondHandHouseRadioBtn = null;
    target.rentalHouseRadioBtn = null;
    target.mViewPager = null;
    target.mConnect = null;
  }
}
