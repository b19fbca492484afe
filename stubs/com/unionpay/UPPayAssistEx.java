// Stand-in for the UnionPay payment SDK: the payment plugin pays nothing; like the real plugin it answers
// through the paying screen's onActivityResult, always with pay_result "fail" (unpaid).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** 支付插件未安装 */
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final int PLUGIN_VALID = 0;

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Always PLUGIN_VALID here; the real startPay returns PLUGIN_NOT_FOUND when the UnionPay
        // plugin is missing.
        return PLUGIN_VALID;
    }
}
