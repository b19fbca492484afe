/*
 * Binds MainAppointmentOrderFragment's views and its two button handlers. bind finds each required
 * view by id; four are cast to their field types, while ll_no_login is stored as a plain View. The
 * two buttons get debouncing listeners that forward to goArround and goLogin with the clicked
 * view. unbind nulls the five fields only.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.view.SimpleCommomTitleView;

public class MainAppointmentOrderFragment$$ViewBinder<T extends MainAppointmentOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appointment_order_fragment_content_layout, "field 'cContentLayout'");
    target.cContentLayout = finder.castView(view, R.id.appointment_order_fragment_content_layout, "field 'cContentLayout'");
    view = finder.findRequiredView(source, R.id.appointment_titleView, "field 'title'");
    target.title = finder.castView(view, R.id.appointment_titleView, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_appointment_order, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_appointment_order, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_no_appointment, "field 'noAppointment'");
    target.noAppointment = finder.castView(view, R.id.ll_no_appointment, "field 'noAppointment'");
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'll_no_login'");
    // The field is declared as View, so no cast is needed.
    target.ll_no_login = view;
    view = finder.findRequiredView(source, R.id.btn_go_around, "method 'goArround'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so rapid taps call goArround once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goArround(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_login, "method 'goLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLogin(p0);
      }
    });
  }

  /**
   * The button listeners set in bind are not removed here; they stay on the views.
   */
  @Override public void unbind(T target) {
    target.cContentLayout = null;
    target.title = null;
    target.listView = null;
    target.noAppointment = null;
    target.ll_no_login = null;
  }
}
