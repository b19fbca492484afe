/*
 * Account security screen. initViewsAndEvents sets the title, makes the back button finish the
 * activity and makes the password row open ActivityUpdatePassword. loadData then shows the phone
 * number of the user held by AppContext.
 */
package com.quanoto.app.home.homefurnishing.activity.personalsettings;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.view.TitleView;

public class ActivityAccountSecurity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.re_pwd)
    RelativeLayout re_pwd;
    @Bind(R.id.tv_phonenumber)
    TextView tv_phonenumber;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initViewsAndEvents() {
        titleView.setTitle(getString(R.string.string_security));
        titleView.showBack();
        titleView.setBackEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAccountSecurity.this.finish();
            }
        });
        re_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityAccountSecurity.this, ActivityUpdatePassword.class));

            }
        });
    }

    @Override
    protected void loadData() {
        // Reads the user without a null check. ActivitySettings starts this screen only when
        // getUserInfo() is non-null.
        tv_phonenumber.setText(AppContext.getInstance().getUserInfo().getPhone());
    }
}
