/*
 * Links each view field of the adapter's row holder to its child view, and clears those links
 * again. bind looks up every id inside source through the finder, casts the view to the field's
 * type and stores it on the target. Each lookup is a required one, and the quoted text names the
 * field it fills. unbind sets the same thirteen fields back to null, so the holder no longer
 * references the row's views. bind has to run before any field is read.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoNextLineView;

public class HomefurnishingMyHouseListAdapter$ViewHolder$$ViewBinder<T extends HomefurnishingMyHouseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_house_iv, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.my_house_iv, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.my_house_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.my_house_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.my_house_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.my_house_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.my_house_price2, "field 'tvPrice2'");
        target.tvPrice2 = finder.castView(view, R.id.my_house_price2, "field 'tvPrice2'");
        view = finder.findRequiredView(source, R.id.my_house_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.my_house_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.my_house_pos, "field 'tvPos'");
        target.tvPos = finder.castView(view, R.id.my_house_pos, "field 'tvPos'");
        // The tag container is an AutoNextLineView rather than a plain TextView, and castView
        // returns whatever type the target field has.
        view = finder.findRequiredView(source, R.id.my_house_tags, "field 'tags'");
        target.tags = finder.castView(view, R.id.my_house_tags, "field 'tags'");
        view = finder.findRequiredView(source, R.id.my_house_sell_point, "field 'tvPoint'");
        target.tvPoint = finder.castView(view, R.id.my_house_sell_point, "field 'tvPoint'");
        view = finder.findRequiredView(source, R.id.my_house_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.my_house_status, "field 'tvStatus'");
        // llHide is the row's LinearLayout action panel, which holds the edit, delete and state
        // buttons bound below.
        view = finder.findRequiredView(source, R.id.ll_hide, "field 'llHide'");
        target.llHide = finder.castView(view, R.id.ll_hide, "field 'llHide'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDel'");
        target.tvDel = finder.castView(view, R.id.tv_delete, "field 'tvDel'");
        // The view id tv_state fills the field tvChangeStatus, so the id and the field name differ
        // here.
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvChangeStatus'");
        target.tvChangeStatus = finder.castView(view, R.id.tv_state, "field 'tvChangeStatus'");
    }

    /**
     * Clears exactly the fields that bind assigned. After this call, reading any holder view gives
     * null.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvPrice2 = null;
        target.tvType = null;
        target.tvPos = null;
        target.tags = null;
        target.tvPoint = null;
        target.tvStatus = null;
        target.llHide = null;
        target.tvEdit = null;
        target.tvDel = null;
        target.tvChangeStatus = null;
    }
}
