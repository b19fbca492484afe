/*
 * Binds the ten views of ActivitySettings by resource id: the title, the seven menu rows, the
 * logout text and the sound switch. unbind sets every one of these fields back to null. The
 * feedback row is not bound here; ActivitySettings looks it up itself with findViewById.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class ActivitySettings$$ViewBinder<T extends ActivitySettings> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws, naming the field, if its id is missing, so the settings layout
   * must contain all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ll_df, "field 'll_df'");
    target.ll_df = finder.castView(view, R.id.ll_df, "field 'll_df'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about'");
    target.ll_about = finder.castView(view, R.id.ll_about, "field 'll_about'");
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'll_check_update'");
    target.ll_check_update = finder.castView(view, R.id.ll_check_update, "field 'll_check_update'");
    view = finder.findRequiredView(source, R.id.ll_welcome, "field 'll_welcome'");
    target.ll_welcome = finder.castView(view, R.id.ll_welcome, "field 'll_welcome'");
    view = finder.findRequiredView(source, R.id.ll_message_notify, "field 'll_message_notify'");
    target.ll_message_notify = finder.castView(view, R.id.ll_message_notify, "field 'll_message_notify'");
    view = finder.findRequiredView(source, R.id.ll_account_security, "field 'll_account_security'");
    target.ll_account_security = finder.castView(view, R.id.ll_account_security, "field 'll_account_security'");
    view = finder.findRequiredView(source, R.id.tv_loginout, "field 'tv_loginout'");
    target.tv_loginout = finder.castView(view, R.id.tv_loginout, "field 'tv_loginout'");
    // Here the field name differs from the id: the checkBox field receives the view with id
    // cb_switch_button.
    view = finder.findRequiredView(source, R.id.cb_switch_button, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_switch_button, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.ll_df = null;
    target.ll_help = null;
    target.ll_about = null;
    target.ll_check_update = null;
    target.ll_welcome = null;
    target.ll_message_notify = null;
    target.ll_account_security = null;
    target.tv_loginout = null;
    target.checkBox = null;
  }
}
