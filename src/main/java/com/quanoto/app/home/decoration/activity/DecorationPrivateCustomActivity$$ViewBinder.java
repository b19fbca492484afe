/*
 * Binds four required views from the page's layout into the activity's title, addImageView,
 * btnJinguanjia and btnOrderNow fields. Each lookup fails with its quoted field description if the
 * id is missing, and unbind nulls the same four fields.
 */
package com.quanoto.app.home.decoration.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class DecorationPrivateCustomActivity$$ViewBinder<T extends com.quanoto.app.home.decoration.activity.DecorationPrivateCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each pair looks the view up by id and then casts it to the field's declared type, using the
    // same description in any error message.
    View view = (View) finder.findRequiredView(source, R.id.title_personal_order, "field 'title'");
    target.title = (SimpleCommomTitleView) finder.castView(view, R.id.title_personal_order, "field 'title'");
    View view1 = (View) finder.findRequiredView(source, R.id.list_personal_order, "field 'addImageView'");
    target.addImageView = (PullToRefreshView) finder.castView(view1, R.id.list_personal_order, "field 'addImageView'");
    View view2 = (View) finder.findRequiredView(source, R.id.btn_jinguanjia, "field 'btnJinguanjia'");
    target.btnJinguanjia = (TextView) finder.castView(view2, R.id.btn_jinguanjia, "field 'btnJinguanjia'");
    View view3 = (View) finder.findRequiredView(source, R.id.btn_order_now, "field 'btnOrderNow'");
    target.btnOrderNow = (TextView) finder.castView(view3, R.id.btn_order_now, "field 'btnOrderNow'");
  }

  /**
   * Clears exactly the fields bound above so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.addImageView = null;
    target.btnJinguanjia = null;
    target.btnOrderNow = null;
  }
}
