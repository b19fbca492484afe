/*
 * Returns the default display's width in pixels, taken from the Activity's window manager for the
 * current rotation.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 系统信息
 */
public class SysUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getDefaultScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
