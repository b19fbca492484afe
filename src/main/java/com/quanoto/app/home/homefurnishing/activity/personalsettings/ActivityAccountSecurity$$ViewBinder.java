/*
 * Looks up the title view, the password row and the phone-number text of ActivityAccountSecurity
 * by resource id and assigns them to its fields. The lookup throws if an id is missing. unbind
 * sets all three fields back to null, so the activity stops holding those views.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.view.TitleView;

public class ActivityAccountSecurity$$ViewBinder<T extends ActivityAccountSecurity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.re_pwd, "field 're_pwd'");
    target.re_pwd = finder.castView(view, R.id.re_pwd, "field 're_pwd'");
    view = finder.findRequiredView(source, R.id.tv_phonenumber, "field 'tv_phonenumber'");
    target.tv_phonenumber = finder.castView(view, R.id.tv_phonenumber, "field 'tv_phonenumber'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.re_pwd = null;
    target.tv_phonenumber = null;
  }
}
