/*
 * Screen metrics, unit conversions, an app-wide double-click guard, image-server scale URLs,
 * timestamp formatting, file reading and a ListView height fix. The methods are independent. The
 * only shared state is the last accepted click time, which is static and guarded by the class
 * lock.
 */
package com.quanoto.app.home.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 界面相关工具类
 */
public class UIUtil {

    /**
     * Time of the last click that isFastDoubleClick let through. It starts at 0, so the first call
     * is always accepted.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, which casts to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding, but scaledDensity also includes the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 是否快速点击（两次点击间隔不到500毫秒）
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks update lastClickTime, and one timer is shared by every caller. Taps
        // at 0, 300 and 600 ms: 300 is rejected, and 600 is accepted because 600 − 0 is not under
        // 500.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 图片服务器的缩放图地址，scale形如"500:375"
     */
    public static String getScaleImageUrl(String picId, String scale) {
        // Null and "" are returned as they are, with no query appended.
        if (picId == null || picId.length() == 0) {
            return picId;
        }
        return picId + "?scale=" + scale;
    }

    /**
     * 按屏幕宽度取4:3的房源缩放图
     */
    public static String getScaleHouseImage(Activity activity, String picId) {
        int width = getScreenWidth(activity);
        // Integer arithmetic: a 1080-pixel-wide screen gives "1080:810", and 1081 gives 3243 / 4,
        // which truncates to 810.
        return getScaleImageUrl(picId, width + ":" + width * 3 / 4);
    }

    /**
     * 毫秒时间戳转yyyy-MM-dd
     */
    public static String timeStamp2Date(String millis) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text. The pattern uses
        // the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(millis)));
    }

    /**
     * 秒时间戳按format转日期
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Unlike the one-argument overload, this input is in seconds and is multiplied by 1000, so
        // "1" becomes 1000 ms.
        return new SimpleDateFormat(format).format(new Date(Long.valueOf(seconds) * 1000));
    }

    /**
     * 毫秒时间戳转yyyy-MM-dd HH:mm
     */
    public static String timeStamp2Date2(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(millis)));
    }

    /**
     * 当前时间yyyy-MM-dd HH:mm:ss
     */
    public static String nowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 读文件为字节数组，失败时返回null
     */
    public static byte[] File2byte(String filePath) {
        // Reads in 1024-byte chunks until read returns -1. Any exception, including a missing
        // file, is logged and gives null.
        try {
            FileInputStream in = new FileInputStream(new File(filePath));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    /**
     * 页面切换动画
     */
    public static void setGoActivityAnim(Activity activity) {
        // overridePendingTransition only takes effect when called right after startActivity or
        // finish.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 按子项计算ListView高度（嵌在ScrollView中时用）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is created with no recycled view, and measure(0, 0) asks for its natural height
        // with no limits.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a divider between each pair of rows: 3 rows of 100 px with 2 px dividers give 300 +
        // 2 × 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
