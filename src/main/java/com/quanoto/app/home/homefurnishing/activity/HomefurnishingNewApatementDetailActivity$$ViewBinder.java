/*
 * Binds the detail screen's layout views to the activity's fields and clears them again. bind
 * looks up each view by id in the given source, casts it to the field's declared type and assigns
 * it. unbind sets the same fields to null. The binder assigns the fields directly, so it must stay
 * in the activity's package, and each field must keep a matching entry in both methods.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.FlowLayout;
import com.quanoto.app.home.view.TitleView;

/**
 * The generic bound lets one binder serve the activity and any subclass of it, since every field
 * it touches is declared on the activity.
 */
public class HomefurnishingNewApatementDetailActivity$$ViewBinder<T extends HomefurnishingNewApatementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary is reused for every lookup; it only carries the found view from the lookup to
    // the cast on the next line.
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is missing from
    // the source's view tree. castView fails the same way when the view is not of the field's
    // type. A layout change that drops or retypes any of these ids therefore stops the screen
    // while binding, not later.
    view = finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    // The cast target comes from the field's declared type, here the pull-to-refresh scroll
    // container.
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text_space, "field 'text_space'");
    target.text_space = finder.castView(view, R.id.text_space, "field 'text_space'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = finder.castView(view, R.id.text_price, "field 'text_price'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = finder.castView(view, R.id.price_text, "field 'price_text'");
    view = finder.findRequiredView(source, R.id.country_text, "field 'country_text'");
    target.country_text = finder.castView(view, R.id.country_text, "field 'country_text'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = finder.castView(view, R.id.position_text, "field 'position_text'");
    // The house tag container is cast to the custom FlowLayout, so the layout must use that class
    // for this id, not a plain ViewGroup.
    view = finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    target.house_tags_flayLayout = finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.open_time = finder.castView(view, R.id.open_time, "field 'open_time'");
    view = finder.findRequiredView(source, R.id.handing_time, "field 'handing_time'");
    target.handing_time = finder.castView(view, R.id.handing_time, "field 'handing_time'");
    // The two bottom actions are cast to Button, matching the activity's Button fields that
    // receive its click listener.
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
    // A second FlowLayout, separate from the house tag one, holds the tags taken from the new
    // house info.
    view = finder.findRequiredView(source, R.id.new_house_info_tags_flayLayout, "field 'new_house_info_tags_flayLayout'");
    target.new_house_info_tags_flayLayout = finder.castView(view, R.id.new_house_info_tags_flayLayout, "field 'new_house_info_tags_flayLayout'");
    // The introduction block is cast as a RelativeLayout; the activity only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.house_introduction, "field 'house_introduction'");
    target.house_introduction = finder.castView(view, R.id.house_introduction, "field 'house_introduction'");
    view = finder.findRequiredView(source, R.id.introduction_text, "field 'introduction_text'");
    target.introduction_text = finder.castView(view, R.id.introduction_text, "field 'introduction_text'");
    // The pager receives the banner images, and the two text views bound after it are the labels
    // beside the pager.
    view = finder.findRequiredView(source, R.id.adViewPages, "field 'adViewPages'");
    target.adViewPages = finder.castView(view, R.id.adViewPages, "field 'adViewPages'");
    view = finder.findRequiredView(source, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    target.viewpager_right_text = finder.castView(view, R.id.viewpager_right_text, "field 'viewpager_right_text'");
    view = finder.findRequiredView(source, R.id.viewpager_left_text, "field 'viewpager_left_text'");
    target.viewpager_left_text = finder.castView(view, R.id.viewpager_left_text, "field 'viewpager_left_text'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.titleView = null;
    target.text_space = null;
    target.text_price = null;
    target.price_text = null;
    target.country_text = null;
    target.position_text = null;
    target.house_tags_flayLayout = null;
    target.open_time = null;
    target.handing_time = null;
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
    target.house_introduction = null;
    target.introduction_text = null;
    target.adViewPages = null;
    target.viewpager_right_text = null;
    target.viewpager_left_text = null;
  }
}
