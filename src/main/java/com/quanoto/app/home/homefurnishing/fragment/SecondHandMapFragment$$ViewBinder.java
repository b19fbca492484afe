/*
 * Binds the eleven annotated view fields of SecondHandMapFragment to views in a layout and clears
 * them again. bind looks up each id in source through the Finder and casts the view to the field's
 * type wherever the field is not a plain View. unbind sets every one of those fields back to null
 * so the fragment no longer holds the views. bind has to run before the fragment reads any of
 * these fields.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.PopupButton;

/**
 * T is bounded by SecondHandMapFragment so that this code can assign the fragment's
 * package-private fields directly.
 */
public class SecondHandMapFragment$$ViewBinder<T extends SecondHandMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each result is stored in the target before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so every id listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
        // mBootomView and mMapFilter are declared as plain View, so they are stored without a
        // castView step.
        view = finder.findRequiredView(source, R.id.bottom, "field 'mBootomView'");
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
     * Clears exactly the fields that bind set, so the views and their hierarchy can be released
     * once the fragment's view is gone.
     */
    @Override
    public void unbind(T target) {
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
