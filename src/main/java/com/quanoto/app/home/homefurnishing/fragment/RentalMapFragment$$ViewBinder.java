/*
 * Copies the views of an inflated layout into RentalMapFragment's fields, and clears those fields
 * again. bind finds each required view by resource id through the Finder, casts it to the field's
 * declared type where needed, and assigns it. unbind sets the same eleven fields back to null.
 * bind has to run before the fragment uses any of these fields, and unbind only after it has
 * stopped using them.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;

import com.quanoto.app.home.R;

public class RentalMapFragment$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.fragment.RentalMapFragment> implements butterknife.ButterKnife.ViewBinder<T> {
      /**
       * Each lookup passes a description naming the target field, so ButterKnife's
       * findRequiredView can name that field in its error when the id is absent from source.
       */
      @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'mBootomView'");
        // mBootomView and mMapFilter are declared as plain View, so the found view is assigned as
        // it is, without castView.
        target.mBootomView = view;
        view = finder.findRequiredView(source, R.id.house_listView, "field 'mDisListView'");
        target.mDisListView = finder.castView(view, R.id.house_listView, "field 'mDisListView'");
        view = finder.findRequiredView(source, R.id.closeImageView, "field 'mCloseImageView'");
        target.mCloseImageView = finder.castView(view, R.id.closeImageView, "field 'mCloseImageView'");
        view = finder.findRequiredView(source, R.id.districtNameTextView, "field 'mDisName'");
        target.mDisName = finder.castView(view, R.id.districtNameTextView, "field 'mDisName'");
        view = finder.findRequiredView(source, R.id.tv_dis_count, "field 'mDisCount'");
        target.mDisCount = finder.castView(view, R.id.tv_dis_count, "field 'mDisCount'");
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
       * Clears every field that bind assigned, so the fragment keeps no references to views of a
       * layout it no longer shows.
       */
      @Override public void unbind(T target) {
        target.mMapView = null;
        target.mBootomView = null;
        target.mDisListView = null;
        target.mCloseImageView = null;
        target.mDisName = null;
        target.mDisCount = null;
        target.popupButon_area = null;
        target.popupButon_pirce = null;
        target.popupButon_house_type = null;
        target.popupButon_filter = null;
        target.mMapFilter = null;
      }
    }
