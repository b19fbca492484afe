/*
 * Looks up each widget of the search screen by its resource id and stores it in the matching field
 * of the target activity, then clears those fields again on unbind. The activity reads these
 * fields directly, so bind must run before any of them is touched, and nothing should use them
 * after unbind.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.AutoListView;

public class HomefurnishingSearchOfHomeActivity$$ViewBinder<T extends com.quanoto.app.home.homefurnishing.activity.HomefurnishingSearchOfHomeActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one find-then-cast pair per field, in a fixed order, all against the same source. Every
   * lookup is required, so a layout that lacks any of these fourteen ids makes binding fail with
   * that field's description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only labels the error message; the shared local view is reused for every
    // lookup.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    // castView checks the found view against the field's declared type, so changing a widget's
    // class in the layout without changing the field fails here.
    target.title_back = (ImageView) finder.castView(view, R.id.title_back, "field 'title_back'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = (View) finder.findRequiredView(source, R.id.iv_halving_line, "field 'iv_halving_line'");
    target.iv_halving_line = (ImageView) finder.castView(view, R.id.iv_halving_line, "field 'iv_halving_line'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_tag, "field 'tv_select_tag'");
    target.tv_select_tag = (TextView) finder.castView(view, R.id.tv_select_tag, "field 'tv_select_tag'");
    view = (View) finder.findRequiredView(source, R.id.iv_pull, "field 'iv_pull'");
    target.iv_pull = (ImageView) finder.castView(view, R.id.iv_pull, "field 'iv_pull'");
    view = (View) finder.findRequiredView(source, R.id.ll_click, "field 'll_click'");
    target.ll_click = (LinearLayout) finder.castView(view, R.id.ll_click, "field 'll_click'");
    view = (View) finder.findRequiredView(source, R.id.iv_search_cancel, "field 'iv_search_cancel'");
    target.iv_search_cancel = (ImageView) finder.castView(view, R.id.iv_search_cancel, "field 'iv_search_cancel'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_star, "field 'tv_search_star'");
    target.tv_search_star = (TextView) finder.castView(view, R.id.tv_search_star, "field 'tv_search_star'");
    view = (View) finder.findRequiredView(source, R.id.tv_latest_tag, "field 'tv_latest_tag'");
    target.tv_latest_tag = (TextView) finder.castView(view, R.id.tv_latest_tag, "field 'tv_latest_tag'");
    view = (View) finder.findRequiredView(source, R.id.lv_search_list, "field 'lv_search_list'");
    // The list is cast to the custom AutoListView, so the layout must use that class for
    // lv_search_list, not a plain ListView.
    target.lv_search_list = (AutoListView) finder.castView(view, R.id.lv_search_list, "field 'lv_search_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_search_history, "field 'tv_no_search_history'");
    target.tv_no_search_history = (TextView) finder.castView(view, R.id.tv_no_search_history, "field 'tv_no_search_history'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_clear, "field 'tv_search_clear'");
    target.tv_search_clear = (TextView) finder.castView(view, R.id.tv_search_clear, "field 'tv_search_clear'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_result_search, "field 'll_no_result_search'");
    target.ll_no_result_search = (LinearLayout) finder.castView(view, R.id.ll_no_result_search, "field 'll_no_result_search'");
    view = (View) finder.findRequiredView(source, R.id.rl_latest_search, "field 'rl_latest_search'");
    target.rl_latest_search = (RelativeLayout) finder.castView(view, R.id.rl_latest_search, "field 'rl_latest_search'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views; fields set
   * elsewhere, such as the popup's text views, are left alone.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.et_search = null;
    target.iv_halving_line = null;
    target.tv_select_tag = null;
    target.iv_pull = null;
    target.ll_click = null;
    target.iv_search_cancel = null;
    target.tv_search_star = null;
    target.tv_latest_tag = null;
    target.lv_search_list = null;
    target.tv_no_search_history = null;
    target.tv_search_clear = null;
    target.ll_no_result_search = null;
    target.rl_latest_search = null;
  }
}
