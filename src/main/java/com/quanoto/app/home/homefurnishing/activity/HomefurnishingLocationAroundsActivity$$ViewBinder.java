/*
 * Binds the nine views that the location-arounds screen marks with @Bind: it looks each one up by
 * id in source and casts it into the target's field, and unbind clears the same nine fields.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class HomefurnishingLocationAroundsActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingLocationAroundsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing from the inflated layout, and the quoted
		// field name is used in that error message.
		view = finder.findRequiredView(source, R.id.titleView, "field 'mTitleView'");
		target.mTitleView = finder.castView(view, R.id.titleView, "field 'mTitleView'");
		view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
		view = finder.findRequiredView(source, R.id.tv_foods, "field 'mFoods'");
		target.mFoods = finder.castView(view, R.id.tv_foods, "field 'mFoods'");
        view = finder.findRequiredView(source, R.id.tv_edu, "field 'mEdu'");
        target.mEdu = finder.castView(view, R.id.tv_edu, "field 'mEdu'");
		view = finder.findRequiredView(source, R.id.tv_subway, "field 'mSubway'");
		target.mSubway = finder.castView(view, R.id.tv_subway, "field 'mSubway'");
		view = finder.findRequiredView(source, R.id.tv_bus, "field 'mBus'");
		target.mBus = finder.castView(view, R.id.tv_bus, "field 'mBus'");
		view = finder.findRequiredView(source, R.id.tv_medial, "field 'mMedial'");
		target.mMedial = finder.castView(view, R.id.tv_medial, "field 'mMedial'");
		view = finder.findRequiredView(source, R.id.tv_shop, "field 'mShop'");
		target.mShop = finder.castView(view, R.id.tv_shop, "field 'mShop'");
		view = finder.findRequiredView(source, R.id.tv_play, "field 'mPlay'");
		target.mPlay = finder.castView(view, R.id.tv_play, "field 'mPlay'");
	}

	@Override
	public void unbind(T target) {
		// Fields are nulled in the same order bind set them, so the activity no longer holds
		// references to the views after unbinding.
		target.mTitleView = null;
		target.mMapView = null;
		target.mFoods = null;
        target.mEdu = null;
		target.mSubway = null;
		target.mBus = null;
		target.mMedial = null;
		target.mShop = null;
		target.mPlay = null;
	}

}
