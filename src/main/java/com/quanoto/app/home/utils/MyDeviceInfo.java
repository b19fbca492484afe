/*
 * Reads the device's ANDROID_ID through the application context, plus the model name and Android
 * release string from Build.
 */
package com.quanoto.app.home.utils;

import android.os.Build;
import android.provider.Settings;

import com.quanoto.app.home.app.AppContext;

/**
 * 设备信息
 */
public class MyDeviceInfo {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
