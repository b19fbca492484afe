/*
 * Fills the fourteen view fields of HouseDetailsModelNewIntroduce from a view tree. Each id is
 * looked up with findRequiredView and cast to the field's type with castView; unbind sets every
 * field back to null. Some ids differ from their field names: tv1 fills priceIntro and
 * re_introduce_more fills mIntroduceMore.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.FlowLayout;

public class HouseDetailsModelNewIntroduce$$ViewBinder<T extends HouseDetailsModelNewIntroduce> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so the
    // layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = finder.castView(view, R.id.price_text, "field 'price_text'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'priceIntro'");
    target.priceIntro = finder.castView(view, R.id.tv1, "field 'priceIntro'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.country_text, "field 'country_text'");
    target.country_text = finder.castView(view, R.id.country_text, "field 'country_text'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = finder.castView(view, R.id.position_text, "field 'position_text'");
    // The cast here yields the FlowLayout that receives the tag chips.
    view = finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    target.house_tags_flayLayout = finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.open_time = finder.castView(view, R.id.open_time, "field 'open_time'");
    view = finder.findRequiredView(source, R.id.handing_time, "field 'handing_time'");
    target.handing_time = finder.castView(view, R.id.handing_time, "field 'handing_time'");
    view = finder.findRequiredView(source, R.id.calculate, "field 'calculate'");
    target.calculate = finder.castView(view, R.id.calculate, "field 'calculate'");
    view = finder.findRequiredView(source, R.id.eCouponNames, "field 'eCouponNames'");
    target.eCouponNames = finder.castView(view, R.id.eCouponNames, "field 'eCouponNames'");
    view = finder.findRequiredView(source, R.id.loaction, "field 'loaction'");
    target.loaction = finder.castView(view, R.id.loaction, "field 'loaction'");
    view = finder.findRequiredView(source, R.id.alias, "field 'alias'");
    target.alias = finder.castView(view, R.id.alias, "field 'alias'");
    view = finder.findRequiredView(source, R.id.avg_unit, "field 'avg_unit'");
    target.avg_unit = finder.castView(view, R.id.avg_unit, "field 'avg_unit'");
    view = finder.findRequiredView(source, R.id.re_introduce_more, "field 'mIntroduceMore'");
    target.mIntroduceMore = finder.castView(view, R.id.re_introduce_more, "field 'mIntroduceMore'");
  }

  /**
   * Clears every field bound above, so the target no longer holds those views.
   */
  @Override public void unbind(final T target) {
    target.price_text = null;
    target.priceIntro = null;
    target.tv_des = null;
    target.country_text = null;
    target.position_text = null;
    target.house_tags_flayLayout = null;
    target.open_time = null;
    target.handing_time = null;
    target.calculate = null;
    target.eCouponNames = null;
    target.loaction = null;
    target.alias = null;
    target.avg_unit = null;
    target.mIntroduceMore = null;
  }
}
