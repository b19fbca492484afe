/*
 * Checks the format of a mobile number and forwards the connectivity check to NetUtil.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 手机号与网络判断
 */
public class TelephoneUtils {

    /**
     * 是否为手机号：1开头的11位数字
     */
    public static boolean isMobile(String phone) {
        // matches must cover the whole string, so "12345678901" passes, while 10 or 12 digits or a
        // "+" prefix fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtil.isNetworkConnected(context);
    }
}
