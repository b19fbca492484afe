/*
 * Opens another app by firing an ACTION_VIEW Intent for a scheme address, and reports through the
 * return value whether any app took it.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 通过scheme打开第三方APP
 */
public class SchemeToJumpUtils {

    private static SchemeToJumpUtils instance;

    public static synchronized SchemeToJumpUtils getInstance() {
        if (instance == null) {
            instance = new SchemeToJumpUtils();
        }
        return instance;
    }

    /**
     * 打开能处理该scheme地址的APP，没有安装时返回false
     */
    public boolean startApp(Activity activity, String schemeUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
        // Checking resolveActivity first returns false without throwing when nothing installed
        // handles the scheme. The catch below still turns a failed launch into false.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }
}
