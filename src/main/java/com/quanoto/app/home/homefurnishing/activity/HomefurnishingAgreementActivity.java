/*
 * Opens the user agreement page by putting its address and title into the launching Intent before
 * the H5 base activity sets itself up.
 */
package com.quanoto.app.home.homefurnishing.activity;

import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.index.webview.MainH5Actvity;

/**
 * 用户注册协议页面
 */
public class HomefurnishingAgreementActivity extends MainH5Actvity {
    @Override
    protected void initViewsAndEvents() {
        getIntent().putExtra(Constants.Tag.String_Tag, InterfaceMethod.USER_AGREEMENT);
        getIntent().putExtra(Constants.Tag.String_Tag_Another, "用户协议");
        // The extras go in first so they are already present when the base setup runs.
        super.initViewsAndEvents();
    }
}
