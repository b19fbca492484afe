/*
 * Connects the list screen's view fields to the views of its inflated layout, and later clears
 * them. bind looks up each view by its resource id through the Finder, casts it to the field's
 * type and stores it on the target. unbind sets the same thirteen fields back to null. bind must
 * run before the activity touches any of these fields, and after unbind every one of them reads as
 * null.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.PopupButton;

public class HomefurnishingCommonHousesListActivity$$ViewBinder<T extends HomefurnishingCommonHousesListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView stops binding with an error when source has no view with the id, and the
     * quoted field text labels that error. A layout missing any of these ids therefore fails at
     * that view, and later fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.img_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.img_map, "field 'ivMap'");
        target.ivMap = finder.castView(view, R.id.img_map, "field 'ivMap'");
        view = finder.findRequiredView(source, R.id.popupButon_area, "field 'popupButon_area'");
        target.popupButon_area = finder.castView(view, R.id.popupButon_area, "field 'popupButon_area'");
        view = finder.findRequiredView(source, R.id.popupButon_pirce, "field 'popupButon_pirce'");
        target.popupButon_pirce = finder.castView(view, R.id.popupButon_pirce, "field 'popupButon_pirce'");
        view = finder.findRequiredView(source, R.id.popupButon_house_type, "field 'popupButon_house_type'");
        target.popupButon_house_type = finder.castView(view, R.id.popupButon_house_type, "field 'popupButon_house_type'");
        view = finder.findRequiredView(source, R.id.popupButon_filter, "field 'popupButon_filter'");
        target.popupButon_filter = finder.castView(view, R.id.popupButon_filter, "field 'popupButon_filter'");
        view = finder.findRequiredView(source, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
        target.cContentLayout = finder.castView(view, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
        view = finder.findRequiredView(source, R.id.rl_emputy, "field 'rl_emputy'");
        target.rl_emputy = finder.castView(view, R.id.rl_emputy, "field 'rl_emputy'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
        target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
        // This field is declared as a plain View, so the view is stored without castView and any
        // view type under this id is accepted.
        view = finder.findRequiredView(source, R.id.view_searchCondition, "field 'view_searchCondition'");
        target.view_searchCondition = view;
        view = finder.findRequiredView(source, R.id.lv_new_house, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_new_house, "field 'listView'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity stops holding its views. The
     * target must not read these fields after this call.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.etSearch = null;
        target.ivMap = null;
        target.popupButon_area = null;
        target.popupButon_pirce = null;
        target.popupButon_house_type = null;
        target.popupButon_filter = null;
        target.cContentLayout = null;
        target.rl_emputy = null;
        target.tv_empty = null;
        target.iv_up = null;
        target.view_searchCondition = null;
        target.listView = null;
    }
}
