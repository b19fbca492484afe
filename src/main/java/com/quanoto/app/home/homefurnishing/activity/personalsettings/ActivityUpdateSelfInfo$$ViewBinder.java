/*
 * Connects each view field of the personal-info screen to the view with its layout id, and
 * detaches them again. bind looks up eleven ids in the source through the Finder, casts each view
 * to the field's type and stores it on the target. unbind nulls the same eleven fields. bind must
 * run on a source that already holds this layout, or the lookups fail.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.CircularImageView;
import com.quanoto.app.home.view.TitleView;

public class ActivityUpdateSelfInfo$$ViewBinder<T extends ActivityUpdateSelfInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_chead, "field 'circularImageView'");
    target.circularImageView = finder.castView(view, R.id.iv_chead, "field 'circularImageView'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.tv_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.re_nickname, "field 're_name'");
    target.re_name = finder.castView(view, R.id.re_nickname, "field 're_name'");
    view = finder.findRequiredView(source, R.id.re_edit, "field 're_edit'");
    target.re_edit = finder.castView(view, R.id.re_edit, "field 're_edit'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sexCheckBox'");
    target.sexCheckBox = finder.castView(view, R.id.sex, "field 'sexCheckBox'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_nickname, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.iv_contral_receive_goods, "field 'iv_contral_receive_goods'");
    target.iv_contral_receive_goods = finder.castView(view, R.id.iv_contral_receive_goods, "field 'iv_contral_receive_goods'");
    view = finder.findRequiredView(source, R.id.manage_shipping_address, "field 'manage_shipping_address'");
    target.manage_shipping_address = finder.castView(view, R.id.manage_shipping_address, "field 'manage_shipping_address'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the target keeps no views after unbinding; later code in
    // the target that uses these fields sees null.
    target.circularImageView = null;
    target.nickName = null;
    target.save = null;
    target.titleView = null;
    target.re_name = null;
    target.re_edit = null;
    target.sexCheckBox = null;
    target.et_name = null;
    target.tv_sure = null;
    target.iv_contral_receive_goods = null;
    target.manage_shipping_address = null;
  }
}
