/*
 * Connects FindPasswordStepTwoActivity to its layout by storing the title view, password field and
 * confirm button in the target. It forwards every password edit to afterNameTextChanged and
 * confirm clicks to onOkClick, then loads the title string. unbind clears the three view fields
 * only.
 */
package com.quanoto.app.home.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.app.home.R;

public class FindPasswordStepTwoActivity$$ViewBinder<T extends com.quanoto.app.home.mine.activity.FindPasswordStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The password field must be a TextView subclass for the cast. Its watcher forwards only
    // afterTextChanged, so the button state follows every completed edit.
    view = finder.findRequiredView(source, R.id.pass_word, "field 'etPassword' and method 'afterNameTextChanged'");
    target.etPassword = finder.castView(view, R.id.pass_word, "field 'etPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterNameTextChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "field 'tvOk' and method 'onOkClick'");
    target.tvOk = finder.castView(view, R.id.regist, "field 'tvOk'");
    // Debouncing keeps a rapid double tap from sending the reset request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.title = res.getString(R.string.find_password_title);
  }

  @Override
  public void unbind(T target) {
    // title and the attached listeners stay in place; only the view references are released.
    target.titleView = null;
    target.etPassword = null;
    target.tvOk = null;
  }
}
