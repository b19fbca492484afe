/*
 * Typed get and put helpers over the app's default SharedPreferences, reached through the
 * application singleton. Each put opens its own editor and calls commit, so the value is written
 * synchronously before the call returns, and the calling thread waits for it. Getters return the
 * given default when the key is missing.
 */
package com.quanoto.app.home.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanoto.app.home.app.AppContext;

/**
 * 应用的SharedPreferences存取
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
    }

    public static void putString(String key, String value) {
        // commit returns a success flag, which is not passed back to the caller.
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }
}
