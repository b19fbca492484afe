// Stand-in for the wbtech UMS (Cobub) analytics SDK: every call records nothing.
package com.wbtech.ums;

import android.content.Context;

public class UmsAgent {

    /**
     * These enums hold one constant each, while the SDK's have more, such as SendPolicy.REALTIME.
     */
    public enum LogLevel {
        Verbose
    }

    public enum SendPolicy {
        BATCH
    }

    public static void init(Context context, String url) {
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void setDebugLevel(LogLevel level) {
    }

    public static void postTags(Context context, String tags) {
    }

    public static void setDefaultReportPolicy(Context context, SendPolicy policy) {
    }

    public static void bindUserid(Context context, String userId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, int count) {
    }
}
