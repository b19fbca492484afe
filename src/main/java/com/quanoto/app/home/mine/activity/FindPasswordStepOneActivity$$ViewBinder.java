/*
 * Connects FindPasswordStepOneActivity to its inflated layout. bind looks up each required view by
 * id and stores it in the matching target field. It attaches listeners that forward text edits and
 * clicks to the target's handler methods, then reads the title string from resources. unbind
 * clears only the view fields. Every lookup uses the same Finder and source, so bind must run
 * after the layout exists and before any handler can fire.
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

public class FindPasswordStepOneActivity$$ViewBinder<T extends com.quanoto.app.home.mine.activity.FindPasswordStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout missing any of these views breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'etPhone' and method 'afterNameTextChanged'");
    target.etPhone = finder.castView(view, R.id.user_name, "field 'etPhone'");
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
    view = finder.findRequiredView(source, R.id.et_check_code, "field 'etCode' and method 'afterCodeTextChanged'");
    target.etCode = finder.castView(view, R.id.et_check_code, "field 'etCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterCodeTextChanged(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_code, "field 'tvGetCode' and method 'onGetCodeClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_check_code, "field 'tvGetCode'");
    // The debouncing listener ignores a repeat click arriving in the same burst, so a double tap
    // does not start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNextClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // title is a plain String read once from resources, so unbind has nothing to release for it
    // and leaves it set.
    target.title = res.getString(R.string.find_password_title);
  }

  @Override
  public void unbind(T target) {
    // Only the view references are dropped; the watchers and click listeners stay attached to the
    // views themselves.
    target.titleView = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvNext = null;
  }
}
