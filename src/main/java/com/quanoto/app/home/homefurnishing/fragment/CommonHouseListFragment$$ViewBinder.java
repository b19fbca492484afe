/*
 * Connects each view field of CommonHouseListFragment to the view with the matching resource id in
 * the given source, and clears those fields again. bind looks up twelve ids with findRequiredView,
 * which stops with an error naming the field if the id is absent. It then casts each view to the
 * field's declared type. unbind sets the same twelve fields to null, so the fragment holds no view
 * references afterwards. bind must run before any of these fields is read. The fields listed here
 * must match the @Bind fields of the fragment one for one.
 */
package com.quanoto.app.home.homefurnishing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.PopupButton;

public class CommonHouseListFragment$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.fragment.CommonHouseListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string such as "field 'ivBack'" only appears in the error raised when a
     * lookup or cast fails, so it has to name the target field exactly. The single local view is
     * reused for each lookup because every view is stored on the target right after it is found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        // The resource id and the field name differ here, so a rename on either side must update
        // both this lookup and the description string.
        view = finder.findRequiredView(source, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
        target.cContentLayout = finder.castView(view, R.id.fragment_new_house_content_layout, "field 'cContentLayout'");
        view = finder.findRequiredView(source, R.id.tv_all_number_notices, "field 'tv_all_number_notices'");
        target.tv_all_number_notices = finder.castView(view, R.id.tv_all_number_notices, "field 'tv_all_number_notices'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
        view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
        target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
        // castView infers PullToRefreshListView from the field type, so a layout that puts another
        // widget type under lv_new_house fails at this cast.
        view = finder.findRequiredView(source, R.id.lv_new_house, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_new_house, "field 'listView'");
    }

    /**
     * Every field set in bind is nulled here. A field added to bind without a matching line here
     * would keep its view after unbind.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.etSearch = null;
        target.ivMap = null;
        target.popupButon_area = null;
        target.popupButon_pirce = null;
        target.popupButon_house_type = null;
        target.popupButon_filter = null;
        target.cContentLayout = null;
        target.tv_all_number_notices = null;
        target.tv_empty = null;
        target.iv_up = null;
        target.listView = null;
    }
}
