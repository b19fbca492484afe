/*
 * Binds the fragment's view fields to views in its layout. bind finds each required view by
 * resource id in the given source, casts it to the field's type and assigns it. unbind sets the
 * same seventeen fields back to null. bind must run before the fragment reads any of these fields.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * Generic over T, so the binder also works for subclasses of the fragment; the fields are assigned
 * directly, so they cannot be private.
 */
public class NewHouseMapFragment$$ViewBinder<T extends NewHouseMapFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view, where findRequiredView fails if the id is absent,
     * and then casts it; the quoted text names the field for the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        // mBootomView and mMapFilter are plain View fields, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.bottom, "field 'mBootomView'");
        target.mBootomView = view;
        view = finder.findRequiredView(source, R.id.closeImageView, "field 'mBootomClose'");
        target.mBootomClose = finder.castView(view, R.id.closeImageView, "field 'mBootomClose'");
        view = finder.findRequiredView(source, R.id.districtNameTextView, "field 'mDisName'");
        target.mDisName = finder.castView(view, R.id.districtNameTextView, "field 'mDisName'");
        view = finder.findRequiredView(source, R.id.name, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.name, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.house_tags, "field 'mDisTags'");
        target.mDisTags = finder.castView(view, R.id.house_tags, "field 'mDisTags'");
        view = finder.findRequiredView(source, R.id.price, "field 'mDisPrice'");
        target.mDisPrice = finder.castView(view, R.id.price, "field 'mDisPrice'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'mArea'");
        target.mArea = finder.castView(view, R.id.tv_area, "field 'mArea'");
        view = finder.findRequiredView(source, R.id.imageview, "field 'mDisCover'");
        target.mDisCover = finder.castView(view, R.id.imageview, "field 'mDisCover'");
        view = finder.findRequiredView(source, R.id.hui, "field 'mTuanMsg'");
        target.mTuanMsg = finder.castView(view, R.id.hui, "field 'mTuanMsg'");
        view = finder.findRequiredView(source, R.id.name2, "field 'mCountryName'");
        target.mCountryName = finder.castView(view, R.id.name2, "field 'mCountryName'");
        view = finder.findRequiredView(source, R.id.ll_dis_content, "field 'mDisContent'");
        target.mDisContent = finder.castView(view, R.id.ll_dis_content, "field 'mDisContent'");
        view = finder.findRequiredView(source, R.id.popupButon_area, "field 'popupButon_area'");
        target.popupButon_area = finder.castView(view, R.id.popupButon_area, "field 'popupButon_area'");
        view = finder.findRequiredView(source, R.id.popupButon_pirce, "field 'popupButon_pirce'");
        target.popupButon_pirce = finder.castView(view, R.id.popupButon_pirce, "field 'popupButon_pirce'");
        view = finder.findRequiredView(source, R.id.popupButon_house_type, "field 'popupButon_house_type'");
        target.popupButon_house_type = finder.castView(view, R.id.popupButon_house_type, "field 'popupButon_house_type'");
        view = finder.findRequiredView(source, R.id.popupButon_filter, "field 'popupButon_filter'");
        target.popupButon_filter = finder.castView(view, R.id.popupButon_filter, "field 'popupButon_filter'");
        view = finder.findRequiredView(source, R.id.map_filter, "field 'mMapFilter'");
        target.mMapFilter = view;
    }

    /**
     * Clears every field bound above, in the same order, so the fragment keeps no references to
     * views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mMapView = null;
        target.mBootomView = null;
        target.mBootomClose = null;
        target.mDisName = null;
        target.mTitle = null;
        target.mDisTags = null;
        target.mDisPrice = null;
        target.mArea = null;
        target.mDisCover = null;
        target.mTuanMsg = null;
        target.mCountryName = null;
        target.mDisContent = null;
        target.popupButon_area = null;
        target.popupButon_pirce = null;
        target.popupButon_house_type = null;
        target.popupButon_filter = null;
        target.mMapFilter = null;
    }
}
