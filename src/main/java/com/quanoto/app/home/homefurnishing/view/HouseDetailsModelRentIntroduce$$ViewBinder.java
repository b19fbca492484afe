/*
 * Connects the rent-introduction view's fields to views in its inflated layout. bind looks up each
 * of thirteen ids in source with findRequiredView, casts the result to the field's declared type
 * with castView, and stores it on target. unbind sets the same fields back to null. The fields are
 * written directly, so they must stay non-private in HouseDetailsModelRentIntroduce, which is in
 * the same package.
 */
package com.quanoto.app.home.homefurnishing.view;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HouseDetailsModelRentIntroduce$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.view.HouseDetailsModelRentIntroduce> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each found view is cast and stored before the next id
        // overwrites it.
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every id here must exist in the layout the target inflates.
        view = finder.findRequiredView(source, R.id.tv_des, "field 'mDes'");
        target.mDes = finder.castView(view, R.id.tv_des, "field 'mDes'");
        view = finder.findRequiredView(source, R.id.price_text, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price_text, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
        target.mUnit = finder.castView(view, R.id.unit, "field 'mUnit'");
        view = finder.findRequiredView(source, R.id.pay_type, "field 'mPayType'");
        target.mPayType = finder.castView(view, R.id.pay_type, "field 'mPayType'");
        view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
        target.mSpec = finder.castView(view, R.id.spec, "field 'mSpec'");
        view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
        target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
        view = finder.findRequiredView(source, R.id.rent_type, "field 'mRentType'");
        target.mRentType = finder.castView(view, R.id.rent_type, "field 'mRentType'");
        view = finder.findRequiredView(source, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
        target.house_tags_flayLayout = finder.castView(view, R.id.house_tags_flayLayout, "field 'house_tags_flayLayout'");
        view = finder.findRequiredView(source, R.id.time, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.time, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.publish, "field 'mPublish'");
        target.mPublish = finder.castView(view, R.id.publish, "field 'mPublish'");
        view = finder.findRequiredView(source, R.id.calculate, "field 'calculate'");
        target.calculate = finder.castView(view, R.id.calculate, "field 'calculate'");
        view = finder.findRequiredView(source, R.id.loaction, "field 'loaction'");
        target.loaction = finder.castView(view, R.id.loaction, "field 'loaction'");
        view = finder.findRequiredView(source, R.id.re_introduce_more, "field 'mIntroduceMore'");
        target.mIntroduceMore = finder.castView(view, R.id.re_introduce_more, "field 'mIntroduceMore'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the target no longer holds its view references; the
        // fields must not be used until bind runs again.
        target.mDes = null;
        target.mPrice = null;
        target.mUnit = null;
        target.mPayType = null;
        target.mSpec = null;
        target.mArea = null;
        target.mRentType = null;
        target.house_tags_flayLayout = null;
        target.mDate = null;
        target.mPublish = null;
        target.calculate = null;
        target.loaction = null;
        target.mIntroduceMore = null;
    }
}
