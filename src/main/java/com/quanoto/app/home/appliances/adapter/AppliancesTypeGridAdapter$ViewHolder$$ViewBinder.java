/*
 * Connects the name text, feature text and picture views of a category grid cell to
 * AppliancesTypeGridAdapter.ViewHolder. bind finds each view by id in the cell and casts it to the
 * field's type, failing with the quoted field name if one is missing; unbind resets the three
 * fields to null.
 */
package com.quanoto.app.home.appliances.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class AppliancesTypeGridAdapter$ViewHolder$$ViewBinder<T extends AppliancesTypeGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_appliances_item_type_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_appliances_item_type_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_appliances_item_type_feature, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_appliances_item_type_feature, "field 'tvFeature'");
    view = finder.findRequiredView(source, R.id.iv_appliances_item_type_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_appliances_item_type_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvFeature = null;
    target.ivPic = null;
  }
}
