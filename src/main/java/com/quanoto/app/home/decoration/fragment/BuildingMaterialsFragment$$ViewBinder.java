/*
 * Connects each annotated view field of the building-materials fragment to its view in the
 * inflated layout, and later releases those references. bind looks up every id in the source
 * through the finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null. bind must run before the fragment touches any of these
 * fields, and after unbind they are all null.
 */
package com.quanoto.app.home.decoration.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * The binder is generic over the fragment type, so the same binder serves the fragment and any
 * subclass. It writes the fields directly, which requires them to be non-private.
 */
public class BuildingMaterialsFragment$$ViewBinder<T extends com.quanoto.app.home.decoration.fragment.BuildingMaterialsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
   * with an error that carries the quoted field description. Fields assigned before that point
   * stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_appliances_tab_comprehensive, "field 'mTabView'");
    // castView converts the found view to the field's declared type. The id and description are
    // passed again so that a type mismatch is reported against the same field.
    target.mTabView = finder.castView(view, R.id.tv_appliances_tab_comprehensive, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.tv_appliances_tab_sales, "field 'mSales'");
    target.mSales = finder.castView(view, R.id.tv_appliances_tab_sales, "field 'mSales'");
    view = finder.findRequiredView(source, R.id.tv_appliances_tab_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_appliances_tab_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_appliances_tab_filter, "field 'mFilter'");
    target.mFilter = finder.castView(view, R.id.tv_appliances_tab_filter, "field 'mFilter'");
    view = finder.findRequiredView(source, R.id.tv_filter_name, "field 'filterTitle'");
    target.filterTitle = finder.castView(view, R.id.tv_filter_name, "field 'filterTitle'");
    view = finder.findRequiredView(source, R.id.drawView, "field 'mDrawView'");
    target.mDrawView = finder.castView(view, R.id.drawView, "field 'mDrawView'");
    view = finder.findRequiredView(source, R.id.frame_comprehensive, "field 'frameComprehensive'");
    target.frameComprehensive = finder.castView(view, R.id.frame_comprehensive, "field 'frameComprehensive'");
    view = finder.findRequiredView(source, R.id.frame_sales, "field 'frameSales'");
    target.frameSales = finder.castView(view, R.id.frame_sales, "field 'frameSales'");
    view = finder.findRequiredView(source, R.id.frame_price, "field 'framePrice'");
    target.framePrice = finder.castView(view, R.id.frame_price, "field 'framePrice'");
    view = finder.findRequiredView(source, R.id.pullGridView, "field 'mPullGridView'");
    target.mPullGridView = finder.castView(view, R.id.pullGridView, "field 'mPullGridView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.iv_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'mStock'");
    target.mStock = finder.castView(view, R.id.tv_stock, "field 'mStock'");
    view = finder.findRequiredView(source, R.id.tv_mailing_free, "field 'mMailingFree'");
    target.mMailingFree = finder.castView(view, R.id.tv_mailing_free, "field 'mMailingFree'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'mClear'");
    target.mClear = finder.castView(view, R.id.tv_clear, "field 'mClear'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mSure'");
    target.mSure = finder.castView(view, R.id.tv_sure, "field 'mSure'");
    view = finder.findRequiredView(source, R.id.price_down, "field 'priceDown'");
    target.priceDown = finder.castView(view, R.id.price_down, "field 'priceDown'");
    view = finder.findRequiredView(source, R.id.price_up, "field 'priceUp'");
    target.priceUp = finder.castView(view, R.id.price_up, "field 'priceUp'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.tv_all_number_notices, "field 'tv_all_number_notices'");
    target.tv_all_number_notices = finder.castView(view, R.id.tv_all_number_notices, "field 'tv_all_number_notices'");
    // The empty-state field is declared as a plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'tv_empty'");
    target.tv_empty = view;
    view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
    target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
    view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
    target.lin_content = finder.castView(view, R.id.lin_content, "field 'lin_content'");
    view = finder.findRequiredView(source, R.id.simple_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.simple_title, "field 'titleView'");
  }

  /**
   * Clears each field that bind set, in the same order, so the fragment keeps no view references
   * once its views are gone. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTabView = null;
    target.mSales = null;
    target.mPrice = null;
    target.mFilter = null;
    target.filterTitle = null;
    target.mDrawView = null;
    target.frameComprehensive = null;
    target.frameSales = null;
    target.framePrice = null;
    target.mPullGridView = null;
    target.listView = null;
    target.mClose = null;
    target.mStock = null;
    target.mMailingFree = null;
    target.mClear = null;
    target.mSure = null;
    target.priceDown = null;
    target.priceUp = null;
    target.lv_listview = null;
    target.tv_all_number_notices = null;
    target.tv_empty = null;
    target.iv_up = null;
    target.lin_content = null;
    target.titleView = null;
  }
}
