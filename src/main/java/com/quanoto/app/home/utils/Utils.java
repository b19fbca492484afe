/*
 * General helpers: toasts through the application context, emptiness checks that treat "null" as
 * empty, number formatting, millisecond timestamps, %-escape decoding, flat directory counting and
 * clearing, and reading the channel name from manifest meta-data. Each method stands alone and
 * keeps no state.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanoto.app.home.app.AppContext;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具类
 */
public class Utils {

    public static void showToast(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getString(resId));
    }

    /**
     * Besides null and "", the exact text "null" counts as empty. Unlike StringUtil,
     * whitespace-only text does not.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 整数不带小数点显示，如2.0显示为2
     */
    public static String doubleTrans(double d) {
        // Whole values print without a decimal point, so 2.0 gives "2". Other values go through
        // their shortest string form with trailing zeros removed, so 2.50 gives "2.5", and
        // toPlainString avoids exponent notation.
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
    }

    /**
     * 保留两位小数，空值或非数字时为0.00
     */
    public static String toTWoPointString(String value) {
        double d = 0;
        try {
            // Null or non-numeric input is logged and formatted as 0, giving "0.00".
            d = Double.parseDouble(value);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 毫秒时间戳转日期，format为空时用yyyy-MM-dd HH:mm:ss
     */
    public static String timeStamp2Date(String millis, String format) {
        // Null, "" and "null" give an empty string; other non-numeric text still makes
        // Long.valueOf throw.
        if (isEmpty(millis)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(millis)));
    }

    /**
     * 是否含字母和数字以外的字符（运单号格式错误）
     */
    public static boolean isContainLetterAndNum(String str) {
        // True only for non-empty text with at least one character outside a–z, A–Z and 0–9:
        // "AB12" gives false, "AB-12" gives true, and null or "" gives false.
        return !TextUtils.isEmpty(str) && !str.matches("[a-zA-Z0-9]+");
    }

    /**
     * 解码%xx和%uxxxx形式的字符串
     */
    public static String unescape(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            // Text between '%' signs is copied unchanged; each '%' starts an attempt to decode one
            // escape.
            int pos = src.indexOf('%', i);
            if (pos == -1) {
                sb.append(src.substring(i));
                break;
            }
            sb.append(src, i, pos);
            try {
                // The %uXXXX form is tried only when at least four characters follow the 'u':
                // "%u0041" becomes the char with code 0x41, and decoding resumes six characters
                // after the '%'.
                if (pos + 5 < src.length() && src.charAt(pos + 1) == 'u') {
                    sb.append((char) Integer.parseInt(src.substring(pos + 2, pos + 6), 16));
                    i = pos + 6;
                } else {
                    // Otherwise the two characters after '%' are read as hex, so "%41" gives the
                    // char with code 0x41. If fewer than two characters remain, substring throws
                    // and the catch handles it.
                    sb.append((char) Integer.parseInt(src.substring(pos + 1, pos + 3), 16));
                    i = pos + 3;
                }
            } catch (Exception e) {
                // On any parse failure the '%' is kept as is and scanning resumes just after it.
                // "100%" and "%zz" therefore come out unchanged.
                sb.append('%');
                i = pos + 1;
            }
        }
        return sb.toString();
    }

    /**
     * 目录下的文件数
     */
    public static int getFileCount(File dir) {
        // Counts direct entries, including subdirectories. listFiles returns null when dir isn't a
        // readable directory, which gives 0.
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * 删除目录下的所有文件
     */
    public static void deleteFile(File dir) {
        // Deletes only direct entries. A non-empty subdirectory can't be deleted and stays, unlike
        // with ImageFactory.RecursionDeleteFile.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 渠道名（meta-data UMENG_CHANNEL），没有时为空字符串
     */
    public static String getChannel(Context context) {
        try {
            // The value is read with get and String.valueOf, so a numeric meta-data value still
            // comes back as text. A missing package or key gives "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
        }
        return "";
    }
}
