/*
 * Connects the detail activity's view fields to the views of its inflated layout, and later
 * detaches them. bind looks up each view by its resource id in source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on target. unbind sets the same
 * fields back to null. The activity's onNewIntent calls ButterKnife.unbind before clearing its
 * content view and ButterKnife.bind after setting the layout again, so every id here must exist in
 * homefurnishing_activity_second_hand_detail and both methods must cover the same fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;
import com.quanoto.app.home.view.FlowLayout;
import com.quanoto.app.home.view.PullScrollViewMonitor;
import com.quanoto.app.home.view.TitleView;

public class HomefurnishingSecondHandHouseDetailActivity$$ViewBinder<T extends HomefurnishingSecondHandHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups top to bottom. The first id missing from source, or whose view is not of the
   * field's type, stops the method with an exception and leaves the later fields unassigned. Each
   * quoted string only names the field in that exception's message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; it keeps the untyped view only until the following
    // castView stores it in the typed field.
    View view;
    // The map view is bound first. The activity's initMapView scans this view's children right
    // after binding, and onResume, onPause and onDestroy forward lifecycle calls to it.
    view = (View) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (TextureMapView) finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // The scroll container reports offsets to the activity's onScrollChanged, and its pull gesture
    // opens the picture browser instead of reloading.
    view = (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = (PullScrollViewMonitor) finder.castView(view, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    // The title bar starts transparent and GONE; the activity sets its alpha from the scroll
    // offset.
    view = (View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title_view, "field 'titleView'");
    // The banner pager is handed to BannerHelper in initBannerHelper, together with
    // viewpager_right_text from the next lookup.
    view = (View) finder.findRequiredView(source, R.id.adViewPages, "field 'adViewPages'");
    target.adViewPages = (ViewPager) finder.castView(view, R.id.adViewPages, "field 'adViewPages'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    target.viewpager_right_text = (TextView) finder.castView(view, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    // The left text receives the house title in refreshUi, the same title shown in the title bar.
    view = (View) finder.findRequiredView(source, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    target.viewpager_left_text = (TextView) finder.castView(view, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    // These two texts show the same-price and same-district counts followed by 套. Their parent
    // layouts, bound at the end, are the click targets that open those lists.
    view = (View) finder.findRequiredView(source, R.id.comm_price_count_text, "field 'comm_price_count_text'");
    target.comm_price_count_text = (TextView) finder.castView(view, R.id.comm_price_count_text, "field 'comm_price_count_text'");
    view = (View) finder.findRequiredView(source, R.id.comm_area_count_text, "field 'comm_area_count_text'");
    target.comm_area_count_text = (TextView) finder.castView(view, R.id.comm_area_count_text, "field 'comm_area_count_text'");
    // Filled with the house position wrapped in square brackets.
    view = (View) finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = (TextView) finder.castView(view, R.id.position_text, "field 'position_text'");
    view = (View) finder.findRequiredView(source, R.id.room_hall_toilet_text, "field 'room_hall_toilet_text'");
    target.room_hall_toilet_text = (TextView) finder.castView(view, R.id.room_hall_toilet_text, "field 'room_hall_toilet_text'");
    view = (View) finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = (TextView) finder.castView(view, R.id.price_text, "field 'price_text'");
    view = (View) finder.findRequiredView(source, R.id.amount_price_text, "field 'amount_price_text'");
    target.amount_price_text = (TextView) finder.castView(view, R.id.amount_price_text, "field 'amount_price_text'");
    // The first of three FlowLayout fields. refreshUi adds one grey TextView per house tag to each
    // of them, so none should hold other children.
    view = (View) finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    target.house_tags_flayLayout = (FlowLayout) finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    // Both bottom buttons go through the activity's onClick, which fetches the housekeeper for a
    // phone call or for the order-and-chat path.
    view = (View) finder.findRequiredView(source, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    target.img_btn_btm_to_see_house = (Button) finder.castView(view, R.id.img_btn_btm_to_see_house, "field 'img_btn_btm_to_see_house'");
    view = (View) finder.findRequiredView(source, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    target.img_btn_btm_phone = (Button) finder.castView(view, R.id.img_btn_btm_phone, "field 'img_btn_btm_phone'");
    view = (View) finder.findRequiredView(source, R.id.time_text, "field 'time_text'");
    target.time_text = (TextView) finder.castView(view, R.id.time_text, "field 'time_text'");
    view = (View) finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = (TextView) finder.castView(view, R.id.address_text, "field 'address_text'");
    // Shown only when the house has privilege text. The list two lookups below gets one row per
    // comma-separated entry.
    view = (View) finder.findRequiredView(source, R.id.favorable_layout, "field 'favorable_layout'");
    target.favorable_layout = (RelativeLayout) finder.castView(view, R.id.favorable_layout, "field 'favorable_layout'");
    view = (View) finder.findRequiredView(source, R.id.favorable_text, "field 'favorable_text'");
    target.favorable_text = (TextView) finder.castView(view, R.id.favorable_text, "field 'favorable_text'");
    view = (View) finder.findRequiredView(source, R.id.favorable_ListView, "field 'favorable_ListView'");
    target.favorable_ListView = (AutoListView) finder.castView(view, R.id.favorable_ListView, "field 'favorable_ListView'");
    view = (View) finder.findRequiredView(source, R.id.total_price_text, "field 'total_price_text'");
    target.total_price_text = (TextView) finder.castView(view, R.id.total_price_text, "field 'total_price_text'");
    view = (View) finder.findRequiredView(source, R.id.house_type_text, "field 'house_type_text'");
    target.house_type_text = (TextView) finder.castView(view, R.id.house_type_text, "field 'house_type_text'");
    view = (View) finder.findRequiredView(source, R.id.orientation_type_text, "field 'orientation_type_text'");
    target.orientation_type_text = (TextView) finder.castView(view, R.id.orientation_type_text, "field 'orientation_type_text'");
    view = (View) finder.findRequiredView(source, R.id.ornament_type_text, "field 'ornament_type_text'");
    target.ornament_type_text = (TextView) finder.castView(view, R.id.ornament_type_text, "field 'ornament_type_text'");
    view = (View) finder.findRequiredView(source, R.id.equity_time_text, "field 'equity_time_text'");
    target.equity_time_text = (TextView) finder.castView(view, R.id.equity_time_text, "field 'equity_time_text'");
    view = (View) finder.findRequiredView(source, R.id.average_price_text, "field 'average_price_text'");
    target.average_price_text = (TextView) finder.castView(view, R.id.average_price_text, "field 'average_price_text'");
    view = (View) finder.findRequiredView(source, R.id.area_type_text, "field 'area_type_text'");
    target.area_type_text = (TextView) finder.castView(view, R.id.area_type_text, "field 'area_type_text'");
    view = (View) finder.findRequiredView(source, R.id.fool_type_text, "field 'fool_type_text'");
    target.fool_type_text = (TextView) finder.castView(view, R.id.fool_type_text, "field 'fool_type_text'");
    view = (View) finder.findRequiredView(source, R.id.time_info_text, "field 'time_info_text'");
    target.time_info_text = (TextView) finder.castView(view, R.id.time_info_text, "field 'time_info_text'");
    // The second tag layout; the loop that fills it also joins the tag names into the
    // browse-history tag string.
    view = (View) finder.findRequiredView(source, R.id.house_info_tags_flayLayout, "field 'house_info_tags_flayLayout'");
    target.house_info_tags_flayLayout = (FlowLayout) finder.castView(view, R.id.house_info_tags_flayLayout, "field 'house_info_tags_flayLayout'");
    view = (View) finder.findRequiredView(source, R.id.developers_text, "field 'developers_text'");
    target.developers_text = (TextView) finder.castView(view, R.id.developers_text, "field 'developers_text'");
    view = (View) finder.findRequiredView(source, R.id.open_time_text, "field 'open_time_text'");
    target.open_time_text = (TextView) finder.castView(view, R.id.open_time_text, "field 'open_time_text'");
    view = (View) finder.findRequiredView(source, R.id.tenement_type_text, "field 'tenement_type_text'");
    target.tenement_type_text = (TextView) finder.castView(view, R.id.tenement_type_text, "field 'tenement_type_text'");
    view = (View) finder.findRequiredView(source, R.id.ornament_plot_type_text, "field 'ornament_plot_type_text'");
    target.ornament_plot_type_text = (TextView) finder.castView(view, R.id.ornament_plot_type_text, "field 'ornament_plot_type_text'");
    view = (View) finder.findRequiredView(source, R.id.plot_text, "field 'plot_text'");
    target.plot_text = (TextView) finder.castView(view, R.id.plot_text, "field 'plot_text'");
    view = (View) finder.findRequiredView(source, R.id.stall_count_text, "field 'stall_count_text'");
    target.stall_count_text = (TextView) finder.castView(view, R.id.stall_count_text, "field 'stall_count_text'");
    view = (View) finder.findRequiredView(source, R.id.greening_rate_text, "field 'greening_rate_text'");
    target.greening_rate_text = (TextView) finder.castView(view, R.id.greening_rate_text, "field 'greening_rate_text'");
    view = (View) finder.findRequiredView(source, R.id.handing_time_text, "field 'handing_time_text'");
    target.handing_time_text = (TextView) finder.castView(view, R.id.handing_time_text, "field 'handing_time_text'");
    view = (View) finder.findRequiredView(source, R.id.equity_plot_time_text, "field 'equity_plot_time_text'");
    target.equity_plot_time_text = (TextView) finder.castView(view, R.id.equity_plot_time_text, "field 'equity_plot_time_text'");
    view = (View) finder.findRequiredView(source, R.id.area_text, "field 'area_text'");
    target.area_text = (TextView) finder.castView(view, R.id.area_text, "field 'area_text'");
    view = (View) finder.findRequiredView(source, R.id.planning_area_text, "field 'planning_area_text'");
    target.planning_area_text = (TextView) finder.castView(view, R.id.planning_area_text, "field 'planning_area_text'");
    view = (View) finder.findRequiredView(source, R.id.planing_count_text, "field 'planing_count_text'");
    target.planing_count_text = (TextView) finder.castView(view, R.id.planing_count_text, "field 'planing_count_text'");
    view = (View) finder.findRequiredView(source, R.id.property_fee_text, "field 'property_fee_text'");
    target.property_fee_text = (TextView) finder.castView(view, R.id.property_fee_text, "field 'property_fee_text'");
    // The third tag layout, inside the plot section that starts hidden.
    view = (View) finder.findRequiredView(source, R.id.house_plot_tags_flayLayout, "field 'house_plot_tags_flayLayout'");
    target.house_plot_tags_flayLayout = (FlowLayout) finder.castView(view, R.id.house_plot_tags_flayLayout, "field 'house_plot_tags_flayLayout'");
    // Tapping this layout toggles second_hand_house_plot, bound next, between VISIBLE and GONE;
    // initTitleView starts it at GONE.
    view = (View) finder.findRequiredView(source, R.id.dis_right_layout, "field 'dis_right_layout'");
    target.dis_right_layout = (LinearLayout) finder.castView(view, R.id.dis_right_layout, "field 'dis_right_layout'");
    view = (View) finder.findRequiredView(source, R.id.second_hand_house_plot, "field 'second_hand_house_plot'");
    target.second_hand_house_plot = (RelativeLayout) finder.castView(view, R.id.second_hand_house_plot, "field 'second_hand_house_plot'");
    view = (View) finder.findRequiredView(source, R.id.comm_price_count_layout, "field 'comm_price_count_layout'");
    target.comm_price_count_layout = (RelativeLayout) finder.castView(view, R.id.comm_price_count_layout, "field 'comm_price_count_layout'");
    view = (View) finder.findRequiredView(source, R.id.comm_area_count_layout, "field 'comm_area_count_layout'");
    target.comm_area_count_layout = (RelativeLayout) finder.castView(view, R.id.comm_area_count_layout, "field 'comm_area_count_layout'");
  }

  /**
   * Only drops the references so the old view tree can be released. It does not stop the map or
   * the banner; onNewIntent destroys the map and stops the banner loop before it calls unbind.
   */
  @Override public void unbind(T target) {
    // Until bind runs again mMapView is null, so no map lifecycle call may fall in between;
    // onNewIntent binds again within the same call.
    target.mMapView = null;
    target.pullToRefreshScrollView = null;
    target.titleView = null;
    target.adViewPages = null;
    target.viewpager_right_text = null;
    target.viewpager_left_text = null;
    target.comm_price_count_text = null;
    target.comm_area_count_text = null;
    target.position_text = null;
    target.room_hall_toilet_text = null;
    target.price_text = null;
    target.amount_price_text = null;
    target.house_tags_flayLayout = null;
    target.img_btn_btm_to_see_house = null;
    target.img_btn_btm_phone = null;
    target.time_text = null;
    target.address_text = null;
    target.favorable_layout = null;
    target.favorable_text = null;
    target.favorable_ListView = null;
    target.total_price_text = null;
    target.house_type_text = null;
    target.orientation_type_text = null;
    target.ornament_type_text = null;
    target.equity_time_text = null;
    target.average_price_text = null;
    target.area_type_text = null;
    target.fool_type_text = null;
    target.time_info_text = null;
    target.house_info_tags_flayLayout = null;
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
    target.house_plot_tags_flayLayout = null;
    target.dis_right_layout = null;
    target.second_hand_house_plot = null;
    target.comm_price_count_layout = null;
    target.comm_area_count_layout = null;
  }
}
