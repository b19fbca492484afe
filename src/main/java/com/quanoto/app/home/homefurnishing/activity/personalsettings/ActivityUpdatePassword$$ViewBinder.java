/*
 * Looks up each required view of the password-change screen by id, casts it into the matching
 * field of the target, and clears those fields again on unbind. The activity's fields are only
 * usable between these two calls.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class ActivityUpdatePassword$$ViewBinder<T extends ActivityUpdatePassword> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source,
   * and castView reports a wrong view type the same way, so every field here is mandatory.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old'");
    target.et_old = finder.castView(view, R.id.et_old_pwd, "field 'et_old'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_new'");
    target.et_new = finder.castView(view, R.id.et_newpwd, "field 'et_new'");
    view = finder.findRequiredView(source, R.id.et_re_newpwd, "field 'et_re'");
    target.et_re = finder.castView(view, R.id.et_re_newpwd, "field 'et_re'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  /**
   * Nulls every field set in bind so the target no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.et_old = null;
    target.et_new = null;
    target.et_re = null;
    target.tv_save = null;
  }
}
