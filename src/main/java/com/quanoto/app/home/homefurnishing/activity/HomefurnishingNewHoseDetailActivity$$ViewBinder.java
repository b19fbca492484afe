/*
 * Connects the new-house detail screen's layout views to the activity's fields, and later clears
 * them. bind finds each view by its resource id inside source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same 42 fields back to null. The activity
 * reads these fields in its init and refresh methods, so bind must run before them. When the
 * activity replaces its layout for another house, it calls ButterKnife.unbind and then
 * ButterKnife.bind, which runs this pair again against the new view tree.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * The type parameter is bounded by the activity, so the binder can assign the activity's fields
 * directly. Because of that, those fields must not be private, and this class has to stay in the
 * activity's package.
 */
public class HomefurnishingNewHoseDetailActivity$$ViewBinder<T extends HomefurnishingNewHoseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched, and finder decides how the search is done. Each field
   * takes two steps, a lookup and then a cast. The lookups run in the activity's field-declaration
   * order, and each one is independent of the others.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup and only carries a view from the lookup line
    // to its cast line.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the inflated
    // layout. A layout without this id therefore fails here, at bind time, rather than later in
    // the activity. Fields bound before the failure stay set, and those after it stay null. The
    // quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    // castView casts to the type of the field being assigned, here the Baidu TextureMapView. If
    // the layout declares a different widget class under this id, it raises an error that names
    // the field instead of returning a wrongly typed view.
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // The id and the field name differ here. The description string always uses the field name, so
    // errors point at the Java field, not at the layout id.
    view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = finder.castView(view, R.id.price_text, "field 'price_text'");
    view = finder.findRequiredView(source, R.id.country_text, "field 'country_text'");
    target.country_text = finder.castView(view, R.id.country_text, "field 'country_text'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = finder.castView(view, R.id.position_text, "field 'position_text'");
    // Both this flow layout and new_house_info_tags_flayLayout start empty after inflation. The
    // activity adds one tag view per house tag to each of them.
    view = finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    target.house_tags_flayLayout = finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.open_time = finder.castView(view, R.id.open_time, "field 'open_time'");
    view = finder.findRequiredView(source, R.id.handing_time, "field 'handing_time'");
    target.handing_time = finder.castView(view, R.id.handing_time, "field 'handing_time'");
    view = finder.findRequiredView(source, R.id.dynamic_layout, "field 'dynamic_layout'");
    target.dynamic_layout = finder.castView(view, R.id.dynamic_layout, "field 'dynamic_layout'");
    view = finder.findRequiredView(source, R.id.maxEcProduct_layout, "field 'maxEcProduct_layout'");
    target.maxEcProduct_layout = finder.castView(view, R.id.maxEcProduct_layout, "field 'maxEcProduct_layout'");
    view = finder.findRequiredView(source, R.id.group_buy_text, "field 'group_buy_text'");
    target.group_buy_text = finder.castView(view, R.id.group_buy_text, "field 'group_buy_text'");
    view = finder.findRequiredView(source, R.id.favorable_layout, "field 'favorable_layout'");
    target.favorable_layout = finder.castView(view, R.id.favorable_layout, "field 'favorable_layout'");
    view = finder.findRequiredView(source, R.id.favorable_text, "field 'favorable_text'");
    target.favorable_text = finder.castView(view, R.id.favorable_text, "field 'favorable_text'");
    view = finder.findRequiredView(source, R.id.favorable_ListView, "field 'favorable_ListView'");
    target.favorable_ListView = finder.castView(view, R.id.favorable_ListView, "field 'favorable_ListView'");
    view = finder.findRequiredView(source, R.id.lead_house_listView, "field 'lead_house_listView'");
    target.lead_house_listView = finder.castView(view, R.id.lead_house_listView, "field 'lead_house_listView'");
    view = finder.findRequiredView(source, R.id.banner_image, "field 'banner_image'");
    target.banner_image = finder.castView(view, R.id.banner_image, "field 'banner_image'");
    view = finder.findRequiredView(source, R.id.near_listView, "field 'near_listView'");
    target.near_listView = finder.castView(view, R.id.near_listView, "field 'near_listView'");
    view = finder.findRequiredView(source, R.id.comm_price_listView, "field 'comm_price_listView'");
    target.comm_price_listView = finder.castView(view, R.id.comm_price_listView, "field 'comm_price_listView'");
    view = finder.findRequiredView(source, R.id.house_dynamic_layout, "field 'house_dynamic_layout'");
    target.house_dynamic_layout = finder.castView(view, R.id.house_dynamic_layout, "field 'house_dynamic_layout'");
    view = finder.findRequiredView(source, R.id.surroundingDescription_text, "field 'surroundingDescription_text'");
    target.surroundingDescription_text = finder.castView(view, R.id.surroundingDescription_text, "field 'surroundingDescription_text'");
    // The two bottom buttons get their click listener from the activity after binding. A rebind
    // therefore needs initTitleView to run again before the buttons respond.
    view = finder.findRequiredView(source, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    target.img_btn_btm_to_see_house = finder.castView(view, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    view = finder.findRequiredView(source, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    target.img_btn_btm_phone = finder.castView(view, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    view = finder.findRequiredView(source, R.id.developers_text, "field 'developers_text'");
    target.developers_text = finder.castView(view, R.id.developers_text, "field 'developers_text'");
    view = finder.findRequiredView(source, R.id.open_time_text, "field 'open_time_text'");
    target.open_time_text = finder.castView(view, R.id.open_time_text, "field 'open_time_text'");
    view = finder.findRequiredView(source, R.id.house_type_text, "field 'house_type_text'");
    target.house_type_text = finder.castView(view, R.id.house_type_text, "field 'house_type_text'");
    view = finder.findRequiredView(source, R.id.tenement_comp_text, "field 'tenement_comp_text'");
    target.tenement_comp_text = finder.castView(view, R.id.tenement_comp_text, "field 'tenement_comp_text'");
    view = finder.findRequiredView(source, R.id.plot_text, "field 'plot_text'");
    target.plot_text = finder.castView(view, R.id.plot_text, "field 'plot_text'");
    view = finder.findRequiredView(source, R.id.car_count_text, "field 'car_count_text'");
    target.car_count_text = finder.castView(view, R.id.car_count_text, "field 'car_count_text'");
    view = finder.findRequiredView(source, R.id.greening_rate_text, "field 'greening_rate_text'");
    target.greening_rate_text = finder.castView(view, R.id.greening_rate_text, "field 'greening_rate_text'");
    view = finder.findRequiredView(source, R.id.accept_time_text, "field 'accept_time_text'");
    target.accept_time_text = finder.castView(view, R.id.accept_time_text, "field 'accept_time_text'");
    view = finder.findRequiredView(source, R.id.equity_time_text, "field 'equity_time_text'");
    target.equity_time_text = finder.castView(view, R.id.equity_time_text, "field 'equity_time_text'");
    view = finder.findRequiredView(source, R.id.fool_type_text, "field 'fool_type_text'");
    target.fool_type_text = finder.castView(view, R.id.fool_type_text, "field 'fool_type_text'");
    view = finder.findRequiredView(source, R.id.plan_area_text, "field 'plan_area_text'");
    target.plan_area_text = finder.castView(view, R.id.plan_area_text, "field 'plan_area_text'");
    view = finder.findRequiredView(source, R.id.programme_count_text, "field 'programme_count_text'");
    target.programme_count_text = finder.castView(view, R.id.programme_count_text, "field 'programme_count_text'");
    view = finder.findRequiredView(source, R.id.tenement_price_text, "field 'tenement_price_text'");
    target.tenement_price_text = finder.castView(view, R.id.tenement_price_text, "field 'tenement_price_text'");
    view = finder.findRequiredView(source, R.id.new_house_info_tags_flayLayout, "field 'new_house_info_tags_flayLayout'");
    target.new_house_info_tags_flayLayout = finder.castView(view, R.id.new_house_info_tags_flayLayout, "field 'new_house_info_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.introduction_text, "field 'introduction_text'");
    target.introduction_text = finder.castView(view, R.id.introduction_text, "field 'introduction_text'");
    // This pager is handed to the activity's banner helper together with viewpager_right_text.
    // Both must be bound before initBannerHelper runs.
    view = finder.findRequiredView(source, R.id.adViewPages, "field 'adViewPages'");
    target.adViewPages = finder.castView(view, R.id.adViewPages, "field 'adViewPages'");
    view = finder.findRequiredView(source, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    target.viewpager_right_text = finder.castView(view, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    view = finder.findRequiredView(source, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    target.viewpager_left_text = finder.castView(view, R.id.viewpager_left_text, "field 'viewpager_left_text'");
  }

  /**
   * unbind only nulls references. Stopping the map and the banner loop is done by the activity
   * before it calls ButterKnife.unbind, and this method touches neither.
   */
  @Override public void unbind(T target) {
    // After these assignments, any response handler that arrives later sees null fields. The
    // activity's handlers for the house-dynamic request check house_dynamic_layout for null before
    // using it.
    target.mMapView = null;
    target.pullToRefreshScrollView = null;
    target.content_layout = null;
    target.titleView = null;
    target.price_text = null;
    target.country_text = null;
    target.position_text = null;
    target.house_tags_flayLayout = null;
    target.open_time = null;
    target.handing_time = null;
    target.dynamic_layout = null;
    target.maxEcProduct_layout = null;
    target.group_buy_text = null;
    target.favorable_layout = null;
    target.favorable_text = null;
    target.favorable_ListView = null;
    target.lead_house_listView = null;
    target.banner_image = null;
    target.near_listView = null;
    target.comm_price_listView = null;
    target.house_dynamic_layout = null;
    target.surroundingDescription_text = null;
    target.img_btn_btm_to_see_house = null;
    target.img_btn_btm_phone = null;
    target.developers_text = null;
    target.open_time_text = null;
    target.house_type_text = null;
    target.tenement_comp_text = null;
    target.plot_text = null;
    target.car_count_text = null;
    target.greening_rate_text = null;
    target.accept_time_text = null;
    target.equity_time_text = null;
    target.fool_type_text = null;
    target.plan_area_text = null;
    target.programme_count_text = null;
    target.tenement_price_text = null;
    target.new_house_info_tags_flayLayout = null;
    target.introduction_text = null;
    target.adViewPages = null;
    target.viewpager_right_text = null;
    target.viewpager_left_text = null;
  }
}
