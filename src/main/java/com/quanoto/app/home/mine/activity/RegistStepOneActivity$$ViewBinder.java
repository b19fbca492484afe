/*
 * Connects the first registration screen's views to its fields and handlers. bind looks up each
 * required view by id in the source, stores it on the target activity, and attaches a listener
 * that forwards the event to the matching activity method. It then loads the title string from
 * resources, and unbind clears the view fields afterwards.
 */
package com.quanoto.app.home.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.app.home.R;

public class RegistStepOneActivity$$ViewBinder<T extends RegistStepOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so every view bound here
    // must exist in the step-one layout.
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
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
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
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_code, "field 'tvGetCode' and method 'onGetCodeClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_check_code, "field 'tvGetCode'");
    // The debouncing listener drops a click that follows too closely on an earlier one, so a fast
    // double tap does not start the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onGetCodeClick(p0);
      }
    });
    // The checked state goes straight to agrreeMentCheck, which recomputes whether the next button
    // is enabled.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'cbAgree' and method 'agrreeMentCheck'");
    target.cbAgree = finder.castView(view, R.id.checkBox, "field 'cbAgree'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.agrreeMentCheck(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNextClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // This view is bound only for its click; no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.userAgreement, "method 'agreeMentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.agreeMentClick(p0);
      }
    });
    // The title string comes from resources rather than a view, so it is read through the source's
    // context instead of a lookup.
    target.regist = finder.getContext(source).getResources().getString(R.string.regist);
  }

  @Override public void unbind(T target) {
    // Only the six view fields are cleared; regist keeps its string and the listeners stay
    // attached to the views.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cbAgree = null;
    target.tvNext = null;
    target.titleView = null;
  }
}
