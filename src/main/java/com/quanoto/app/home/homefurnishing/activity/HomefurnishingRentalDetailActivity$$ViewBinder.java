/*
 * Connects the activity's view fields to views in its layout and later releases them. bind looks
 * up each of 46 ids in the source through the ButterKnife finder, casts each found view to the
 * field's declared type and stores it on the target. unbind sets the same 46 fields back to null.
 * Both methods must list the same fields, and each field needs a matching @Bind in
 * HomefurnishingRentalDetailActivity, whose onNewIntent calls ButterKnife.unbind and then
 * ButterKnife.bind around swapping its content.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * Writes straight to the target's fields. This works because the activity declares every bound
 * field without private and this class sits in the same package; making one of them private means
 * this class no longer compiles.
 */
public class HomefurnishingRentalDetailActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingRentalDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in declaration order. The first id missing from the layout makes
   * findRequiredView throw, so every field after it stays unassigned. The quoted description only
   * names the field in that error message, and castView uses it the same way when the view's class
   * does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by castView on the next line
    // before it is overwritten.
    View view;
    // R.id.bmapView must be a TextureMapView to match the field, since the activity calls getMap,
    // onResume, onPause and onDestroy on it.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // The activity registers itself as this view's scroll listener and uses its pull gesture to
    // open the picture browser.
    view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    target.img_btn_btm_phone = finder.castView(view, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    view = finder.findRequiredView(source, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    target.img_btn_btm_to_see_house = finder.castView(view, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    // adViewPages and viewpager_right_text are handed together to the activity's BannerHelper, so
    // both must be bound before initBannerHelper runs.
    view = finder.findRequiredView(source, R.id.adViewPages, "field 'adViewPages'");
    target.adViewPages = finder.castView(view, R.id.adViewPages, "field 'adViewPages'");
    view = finder.findRequiredView(source, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    target.viewpager_right_text = finder.castView(view, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    view = finder.findRequiredView(source, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    target.viewpager_left_text = finder.castView(view, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    view = finder.findRequiredView(source, R.id.rental_price_text, "field 'rental_price_text'");
    target.rental_price_text = finder.castView(view, R.id.rental_price_text, "field 'rental_price_text'");
    view = finder.findRequiredView(source, R.id.rental_price_type_text, "field 'rental_price_type_text'");
    target.rental_price_type_text = finder.castView(view, R.id.rental_price_type_text, "field 'rental_price_type_text'");
    view = finder.findRequiredView(source, R.id.room_hall_toilet_text, "field 'room_hall_toilet_text'");
    target.room_hall_toilet_text = finder.castView(view, R.id.room_hall_toilet_text, "field 'room_hall_toilet_text'");
    // This field and house_plot_tags_flayLayout and rental_house_plot_tags_flayLayout each receive
    // one TextView per house tag in refreshUi.
    view = finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    target.house_tags_flayLayout = finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = finder.castView(view, R.id.position_text, "field 'position_text'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = finder.castView(view, R.id.address_text, "field 'address_text'");
    view = finder.findRequiredView(source, R.id.rental_info_price_text, "field 'rental_info_price_text'");
    target.rental_info_price_text = finder.castView(view, R.id.rental_info_price_text, "field 'rental_info_price_text'");
    view = finder.findRequiredView(source, R.id.zoom_type_text, "field 'zoom_type_text'");
    target.zoom_type_text = finder.castView(view, R.id.zoom_type_text, "field 'zoom_type_text'");
    view = finder.findRequiredView(source, R.id.dis_text, "field 'dis_text'");
    target.dis_text = finder.castView(view, R.id.dis_text, "field 'dis_text'");
    view = finder.findRequiredView(source, R.id.house_type_text, "field 'house_type_text'");
    target.house_type_text = finder.castView(view, R.id.house_type_text, "field 'house_type_text'");
    view = finder.findRequiredView(source, R.id.pay_type_text, "field 'pay_type_text'");
    target.pay_type_text = finder.castView(view, R.id.pay_type_text, "field 'pay_type_text'");
    view = finder.findRequiredView(source, R.id.equity_text, "field 'equity_text'");
    target.equity_text = finder.castView(view, R.id.equity_text, "field 'equity_text'");
    view = finder.findRequiredView(source, R.id.floor_text, "field 'floor_text'");
    target.floor_text = finder.castView(view, R.id.floor_text, "field 'floor_text'");
    view = finder.findRequiredView(source, R.id.fitment_type_text, "field 'fitment_type_text'");
    target.fitment_type_text = finder.castView(view, R.id.fitment_type_text, "field 'fitment_type_text'");
    view = finder.findRequiredView(source, R.id.house_plot_tags_flayLayout, "field 'house_plot_tags_flayLayout'");
    target.house_plot_tags_flayLayout = finder.castView(view, R.id.house_plot_tags_flayLayout, "field 'house_plot_tags_flayLayout'");
    // dis_right_layout is the click target that toggles the visibility of rental_hand_house_plot,
    // bound next.
    view = finder.findRequiredView(source, R.id.dis_right_layout, "field 'dis_right_layout'");
    target.dis_right_layout = finder.castView(view, R.id.dis_right_layout, "field 'dis_right_layout'");
    view = finder.findRequiredView(source, R.id.rental_hand_house_plot, "field 'rental_hand_house_plot'");
    target.rental_hand_house_plot = finder.castView(view, R.id.rental_hand_house_plot, "field 'rental_hand_house_plot'");
    view = finder.findRequiredView(source, R.id.favorable_layout, "field 'favorable_layout'");
    target.favorable_layout = finder.castView(view, R.id.favorable_layout, "field 'favorable_layout'");
    view = finder.findRequiredView(source, R.id.favorable_text, "field 'favorable_text'");
    target.favorable_text = finder.castView(view, R.id.favorable_text, "field 'favorable_text'");
    // favorable_ListView gets its adapter in refreshUi, built from the comma-separated privilege
    // text.
    view = finder.findRequiredView(source, R.id.favorable_ListView, "field 'favorable_ListView'");
    target.favorable_ListView = finder.castView(view, R.id.favorable_ListView, "field 'favorable_ListView'");
    view = finder.findRequiredView(source, R.id.developers_text, "field 'developers_text'");
    target.developers_text = finder.castView(view, R.id.developers_text, "field 'developers_text'");
    view = finder.findRequiredView(source, R.id.open_time_text, "field 'open_time_text'");
    target.open_time_text = finder.castView(view, R.id.open_time_text, "field 'open_time_text'");
    view = finder.findRequiredView(source, R.id.tenement_type_text, "field 'tenement_type_text'");
    target.tenement_type_text = finder.castView(view, R.id.tenement_type_text, "field 'tenement_type_text'");
    view = finder.findRequiredView(source, R.id.ornament_plot_type_text, "field 'ornament_plot_type_text'");
    target.ornament_plot_type_text = finder.castView(view, R.id.ornament_plot_type_text, "field 'ornament_plot_type_text'");
    view = finder.findRequiredView(source, R.id.plot_text, "field 'plot_text'");
    target.plot_text = finder.castView(view, R.id.plot_text, "field 'plot_text'");
    view = finder.findRequiredView(source, R.id.stall_count_text, "field 'stall_count_text'");
    target.stall_count_text = finder.castView(view, R.id.stall_count_text, "field 'stall_count_text'");
    view = finder.findRequiredView(source, R.id.greening_rate_text, "field 'greening_rate_text'");
    target.greening_rate_text = finder.castView(view, R.id.greening_rate_text, "field 'greening_rate_text'");
    view = finder.findRequiredView(source, R.id.handing_time_text, "field 'handing_time_text'");
    target.handing_time_text = finder.castView(view, R.id.handing_time_text, "field 'handing_time_text'");
    view = finder.findRequiredView(source, R.id.equity_plot_time_text, "field 'equity_plot_time_text'");
    target.equity_plot_time_text = finder.castView(view, R.id.equity_plot_time_text, "field 'equity_plot_time_text'");
    view = finder.findRequiredView(source, R.id.area_text, "field 'area_text'");
    target.area_text = finder.castView(view, R.id.area_text, "field 'area_text'");
    view = finder.findRequiredView(source, R.id.planning_area_text, "field 'planning_area_text'");
    target.planning_area_text = finder.castView(view, R.id.planning_area_text, "field 'planning_area_text'");
    view = finder.findRequiredView(source, R.id.planing_count_text, "field 'planing_count_text'");
    target.planing_count_text = finder.castView(view, R.id.planing_count_text, "field 'planing_count_text'");
    view = finder.findRequiredView(source, R.id.property_fee_text, "field 'property_fee_text'");
    target.property_fee_text = finder.castView(view, R.id.property_fee_text, "field 'property_fee_text'");
    view = finder.findRequiredView(source, R.id.rental_house_plot_tags_flayLayout, "field 'rental_house_plot_tags_flayLayout'");
    target.rental_house_plot_tags_flayLayout = finder.castView(view, R.id.rental_house_plot_tags_flayLayout, "field 'rental_house_plot_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.comm_area_count_text, "field 'comm_area_count_text'");
    target.comm_area_count_text = finder.castView(view, R.id.comm_area_count_text, "field 'comm_area_count_text'");
    view = finder.findRequiredView(source, R.id.comm_price_count_text, "field 'comm_price_count_text'");
    target.comm_price_count_text = finder.castView(view, R.id.comm_price_count_text, "field 'comm_price_count_text'");
    // The two comm_*_layout containers are bound last. They are the click targets that open the
    // same-price and same-district lists.
    view = finder.findRequiredView(source, R.id.comm_price_count_layout, "field 'comm_price_count_layout'");
    target.comm_price_count_layout = finder.castView(view, R.id.comm_price_count_layout, "field 'comm_price_count_layout'");
    view = finder.findRequiredView(source, R.id.comm_area_count_layout, "field 'comm_area_count_layout'");
    target.comm_area_count_layout = finder.castView(view, R.id.comm_area_count_layout, "field 'comm_area_count_layout'");
  }

  /**
   * Clears every field bound above so the activity holds no reference to views of a layout it has
   * dropped. Between this call and the next bind each of these fields is null, so code that reads
   * one in that window throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.pullToRefreshScrollView = null;
    target.titleView = null;
    target.img_btn_btm_phone = null;
    target.img_btn_btm_to_see_house = null;
    target.adViewPages = null;
    target.viewpager_right_text = null;
    target.viewpager_left_text = null;
    target.rental_price_text = null;
    target.rental_price_type_text = null;
    target.room_hall_toilet_text = null;
    target.house_tags_flayLayout = null;
    target.position_text = null;
    target.address_text = null;
    target.rental_info_price_text = null;
    target.zoom_type_text = null;
    target.dis_text = null;
    target.house_type_text = null;
    target.pay_type_text = null;
    target.equity_text = null;
    target.floor_text = null;
    target.fitment_type_text = null;
    target.house_plot_tags_flayLayout = null;
    target.dis_right_layout = null;
    target.rental_hand_house_plot = null;
    target.favorable_layout = null;
    target.favorable_text = null;
    target.favorable_ListView = null;
    target.developers_text = null;
    target.open_time_text = null;
    target.tenement_type_text = null;
    target.ornament_plot_type_text = null;
    target.plot_text = null;
    target.stall_count_text = null;
    target.greening_rate_text = null;
    target.handing_time_text = null;
    target.equity_plot_time_text = null;
    target.area_text = null;
    target.planning_area_text = null;
    target.planing_count_text = null;
    target.property_fee_text = null;
    target.rental_house_plot_tags_flayLayout = null;
    target.comm_area_count_text = null;
    target.comm_price_count_text = null;
    target.comm_price_count_layout = null;
    target.comm_area_count_layout = null;
  }
}
