/*
 * String helpers for blank checks and fixed two-decimal formatting.
 */
package com.quanoto.app.home.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only text such as "  " and the exact text "null" also count as empty, but "
        // null" with spaces does not.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotNull(String str) {
        return !isNullOrEmpty(str);
    }

    /**
     * null时返回空字符串
     */
    public static String getNotNullString(String str) {
        return isNullOrEmpty(str) ? "" : str;
    }

    /**
     * 数字文本保留两位小数，空值或非数字时为0.00
     */
    public static String getDoubleTwo(String value) {
        double d = 0;
        try {
            // Null or non-numeric input throws, is logged and leaves d at 0, so "abc" gives
            // "0.00". "3.456" gives "3.46".
            d = Double.parseDouble(value);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return new DecimalFormat("0.00").format(d);
    }
}
