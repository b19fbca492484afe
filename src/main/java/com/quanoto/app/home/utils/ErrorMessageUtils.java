/*
 * Shows a toast with the message field parsed from an error response. It falls back to a default
 * text when the response is absent, cannot be parsed or has no message.
 */
package com.quanoto.app.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.app.ErrorBean;

import org.json.JSONObject;

/**
 * 网络错误信息提示：取返回json中的message提示，取不到时提示默认信息
 */
public class ErrorMessageUtils {

    public static void taostErrorMessage(Context context, String response) {
        taostErrorMessage(context, response, "数据访问失败！");
    }

    public static void taostErrorMessage(Context context, JSONObject response) {
        // A null JSONObject becomes a null string, and parsing either yields nothing or throws, so
        // both cases reach the default text.
        taostErrorMessage(context, response == null ? null : response.toString());
    }

    public static void taostErrorMessage(Context context, String response, String defaultMsg) {
        String msg = null;
        try {
            ErrorBean errorBean = JSON.parseObject(response, ErrorBean.class);
            if (errorBean != null) {
                msg = errorBean.message;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // The default is used only when no message was parsed; if the default is also null or
        // empty, no toast is shown.
        if (TextUtils.isEmpty(msg)) {
            msg = defaultMsg;
        }
        if (!TextUtils.isEmpty(msg)) {
            CommonUtils.showToast(context, msg);
        }
    }
}
