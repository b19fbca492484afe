/*
 * Static helpers for short toasts, hiding the soft keyboard, dp conversion, a shared double-tap
 * guard and plain decimal formatting.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 常用工具类
 */
public class CommonUtils {

    /**
     * Shared by every caller of isFastDoubleClick, so a tap on one button can block a tap on
     * another button within the window.
     */
    private static long lastClickTime;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyBoard(Activity activity) {
        // When nothing has focus there is no window token to pass, so the keyboard is left as it
        // is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }

    /**
     * 是否快速点击（两次点击间隔不到500毫秒）
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window counts from the last
        // accepted click: clicks at 0, 300 and 600 ms return false, true, false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * double转字符串，不用科学计数法
     */
    public static String doubleToStr(double value) {
        // Going through String.valueOf keeps the short decimal form instead of the full binary
        // expansion, e.g. 1.0E-5 gives "0.00001" and 100.0 gives "100".
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
