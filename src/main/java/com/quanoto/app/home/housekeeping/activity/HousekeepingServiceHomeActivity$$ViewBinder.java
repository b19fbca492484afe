/*
 * Connects the activity's view fields to the views in its layout, and later releases them. bind
 * runs sixteen lookups, one per field: each finds a required view by resource ID and casts it to
 * the field's declared type. unbind sets the same sixteen fields back to null. Both methods mirror
 * the @Bind annotations on the activity, so a field added or removed there needs a matching change
 * in bind and in unbind.
 */
package com.quanoto.app.home.housekeeping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

/**
 * T is bounded by the activity class, so the package-private view fields can be assigned directly
 * from this class in the same package.
 */
public class HousekeepingServiceHomeActivity$$ViewBinder<T extends HousekeepingServiceHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, and each cast reads the view found just
        // before it.
        View view;
        // findRequiredView fails with an error naming the quoted field when source has no view
        // with that ID. A layout missing one of these IDs therefore stops binding at that lookup,
        // and the fields after it are never set.
        view = (View) finder.findRequiredView(source, R.id.service_image1, "field 'imageView1'");
        // castView converts to the field's declared type. An ID that points at a view of another
        // class fails here rather than at first use.
        target.imageView1 = finder.castView(view, R.id.service_image1, "field 'imageView1'");
        view = (View) finder.findRequiredView(source, R.id.service_image2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.service_image2, "field 'imageView2'");
        view = (View) finder.findRequiredView(source, R.id.service_image3, "field 'imageView3'");
        target.imageView3 = finder.castView(view, R.id.service_image3, "field 'imageView3'");
        view = (View) finder.findRequiredView(source, R.id.service_image4, "field 'imageView4'");
        target.imageView4 = finder.castView(view, R.id.service_image4, "field 'imageView4'");
        view = (View) finder.findRequiredView(source, R.id.service_image5, "field 'imageView5'");
        target.imageView5 = finder.castView(view, R.id.service_image5, "field 'imageView5'");
        view = (View) finder.findRequiredView(source, R.id.service_image6, "field 'imageView6'");
        target.imageView6 = finder.castView(view, R.id.service_image6, "field 'imageView6'");
        view = (View) finder.findRequiredView(source, R.id.housekeeping_manager_image1, "field 'managerImage1'");
        target.managerImage1 = finder.castView(view, R.id.housekeeping_manager_image1, "field 'managerImage1'");
        view = (View) finder.findRequiredView(source, R.id.housekeeping_manager_image2, "field 'managerImage2'");
        target.managerImage2 = finder.castView(view, R.id.housekeeping_manager_image2, "field 'managerImage2'");
        view = (View) finder.findRequiredView(source, R.id.housekeeping_manager_image3, "field 'managerImage3'");
        target.managerImage3 = finder.castView(view, R.id.housekeeping_manager_image3, "field 'managerImage3'");
        view = (View) finder.findRequiredView(source, R.id.housekeeping_manager_image4, "field 'managerImage4'");
        target.managerImage4 = finder.castView(view, R.id.housekeeping_manager_image4, "field 'managerImage4'");
        view = (View) finder.findRequiredView(source, R.id.btn_housekeeping_services, "field 'btnServices'");
        target.btnServices = finder.castView(view, R.id.btn_housekeeping_services, "field 'btnServices'");
        view = (View) finder.findRequiredView(source, R.id.title_housekeeping_homepage, "field 'title'");
        target.title = finder.castView(view, R.id.title_housekeeping_homepage, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.add_housekeeping_viewPages, "field 'addViewPage'");
        target.addViewPage = finder.castView(view, R.id.add_housekeeping_viewPages, "field 'addViewPage'");
        view = (View) finder.findRequiredView(source, R.id.housekeeping_viewGroup, "field 'viewGroup'");
        target.viewGroup = finder.castView(view, R.id.housekeeping_viewGroup, "field 'viewGroup'");
        view = (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'pullToRefresh'");
        target.pullToRefresh = finder.castView(view, R.id.pullScrollView, "field 'pullToRefresh'");
        view = (View) finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
        target.mConnect = finder.castView(view, R.id.iv_connect, "field 'mConnect'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views. Any later use of one
        // before binding again throws a NullPointerException.
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.imageView5 = null;
        target.imageView6 = null;
        target.managerImage1 = null;
        target.managerImage2 = null;
        target.managerImage3 = null;
        target.managerImage4 = null;
        target.btnServices = null;
        target.title = null;
        target.addViewPage = null;
        target.viewGroup = null;
        target.pullToRefresh = null;
        target.mConnect = null;
    }
}
