/*
 * Looks up six views by id in the given source and assigns them, cast to their field types, to a
 * MainFragment's fields; unbind sets the same six fields back to null.
 */
package com.quanoto.app.home.index.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.MainTitleView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.real_title, "field 'realTitle'");
    target.realTitle = (MainTitleView) finder.castView(view, R.id.real_title, "field 'realTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_connect, "field 'mConnect'");
    target.mConnect = (ImageView) finder.castView(view, R.id.iv_connect, "field 'mConnect'");
    view = (View) finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = (ImageView) finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = (View) finder.findRequiredView(source, R.id.lin_error, "field 'linError'");
    target.linError = (LinearLayout) finder.castView(view, R.id.lin_error, "field 'linError'");
    view = (View) finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = (TextView) finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = (View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = (Button) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.realTitle = null;
    target.mConnect = null;
    target.ivTop = null;
    target.linError = null;
    target.tvError = null;
    target.btnRefresh = null;
  }
}
