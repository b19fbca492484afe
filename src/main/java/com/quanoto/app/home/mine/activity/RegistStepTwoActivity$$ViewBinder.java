/*
 * Connects the second registration screen's views. Text changes in the password field go to
 * afterCodeTextChanged, and register-button clicks call clickToRegist with no view argument. The
 * title view and the title string from resources are bound too, and unbind clears the three view
 * fields.
 */
package com.quanoto.app.home.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.app.home.R;

public class RegistStepTwoActivity$$ViewBinder<T extends RegistStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The password field forwards to a handler named for a code field; only the id ties it to the
    // password.
    view = finder.findRequiredView(source, R.id.pass_word, "field 'etPassword' and method 'afterCodeTextChanged'");
    target.etPassword = finder.castView(view, R.id.pass_word, "field 'etPassword'");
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
    view = finder.findRequiredView(source, R.id.regist, "field 'tvRegist' and method 'clickToRegist'");
    target.tvRegist = finder.castView(view, R.id.regist, "field 'tvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // clickToRegist takes no parameters, so the clicked view is dropped here.
        target.clickToRegist();
      }
    });
    target.regist = finder.getContext(source).getResources().getString(R.string.regist);
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.etPassword = null;
    target.tvRegist = null;
  }
}
