// Stand-in for the UnionPay payment SDK: the payment plugin is never installed, so startPay pays nothing and answers nothing (unpaid).
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    /** 支付插件未安装 */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
