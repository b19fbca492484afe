/*
 * Wires the views of a LoginActivity into its fields and forwards text edits to the activity. bind
 * looks up each required view by id, stores it in the matching field (cast to the field's type),
 * and gives the name, password and check-code inputs watchers whose afterTextChanged calls the
 * activity's three handlers. It also loads the login string resource. unbind nulls the same twelve
 * view fields; the string field and the attached watchers stay as they are. bind has to run before
 * the activity reads any of these fields.
 */
package com.quanoto.app.home.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;

public class LoginActivity$$ViewBinder<T extends com.quanoto.app.home.mine.activity.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument says which field and method need the view, and it goes into the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.user_name, "field 'usernameView' and method 'afterNameTextChanged'");
    target.usernameView = finder.castView(view, R.id.user_name, "field 'usernameView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.pass_word, "field 'pwdView' and method 'afterPassTextChanged'");
    target.pwdView = finder.castView(view, R.id.pass_word, "field 'pwdView'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPassTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'etCheckCode' and method 'afterCodeTextChanged'");
    target.etCheckCode = finder.castView(view, R.id.et_check_code, "field 'etCheckCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChanged(s);
      }
    });
    // loginView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.login, "field 'loginView'");
    target.loginView = view;
    view = finder.findRequiredView(source, R.id.hint_or_show, "field 'hideOrShowIv'");
    target.hideOrShowIv = finder.castView(view, R.id.hint_or_show, "field 'hideOrShowIv'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_check_code, "field 'ivCheckCode'");
    target.ivCheckCode = finder.castView(view, R.id.iv_check_code, "field 'ivCheckCode'");
    view = finder.findRequiredView(source, R.id.ll_check_code, "field 'llCheckCode'");
    target.llCheckCode = finder.castView(view, R.id.ll_check_code, "field 'llCheckCode'");
    view = finder.findRequiredView(source, R.id.third_wechat, "field 'third_wechat'");
    target.third_wechat = finder.castView(view, R.id.third_wechat, "field 'third_wechat'");
    view = finder.findRequiredView(source, R.id.third_qq, "field 'third_qq'");
    target.third_qq = finder.castView(view, R.id.third_qq, "field 'third_qq'");
    view = finder.findRequiredView(source, R.id.third_weibo, "field 'third_weibo'");
    target.third_weibo = finder.castView(view, R.id.third_weibo, "field 'third_weibo'");
    // This is a string resource rather than a view. It is read through the context of source and
    // is not cleared in unbind.
    target.login = finder.getContext(source).getResources().getString(R.string.login);
  }

  @Override
  public void unbind(T target) {
    // Only the references held by target are dropped here; the watchers added in bind remain on
    // the views.
    target.usernameView = null;
    target.pwdView = null;
    target.etCheckCode = null;
    target.loginView = null;
    target.hideOrShowIv = null;
    target.ll_login = null;
    target.titleView = null;
    target.ivCheckCode = null;
    target.llCheckCode = null;
    target.third_wechat = null;
    target.third_qq = null;
    target.third_weibo = null;
  }
}
