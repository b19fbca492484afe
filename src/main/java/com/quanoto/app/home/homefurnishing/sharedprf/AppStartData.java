/*
 * Keeps a single boolean, the first-launch flag, in a private SharedPreferences file.
 */
package com.quanoto.app.home.homefurnishing.sharedprf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录应用是否第一次启动
 */
public class AppStartData {

    private static final String FILE_NAME = "AppStartData";
    private static final String KEY_FIRST = "isFirst";

    private SharedPreferences preferences;

    public AppStartData(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 第一次启动（引导页还没看完）时返回true
     */
    public boolean getAppStartData() {
        // With no saved value, as on a fresh install, the default true is returned.
        return preferences.getBoolean(KEY_FIRST, true);
    }

    /**
     * 引导页看完后置为false
     */
    public void setAppStartData(boolean isFirst) {
        // commit writes synchronously; its success result is not checked.
        preferences.edit().putBoolean(KEY_FIRST, isFirst).commit();
    }
}
