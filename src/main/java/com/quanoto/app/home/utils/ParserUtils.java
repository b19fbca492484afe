/*
 * Turns JSON text into BaseBean objects, typed beans, typed lists or loopj RequestParams, using
 * fastjson for beans and org.json for key/value pairs. The variants differ mainly in failure
 * handling: an empty BaseBean, a logged null, a thrown exception or a null result.
 */
package com.quanoto.app.home.utils;

import com.alibaba.fastjson.JSON;
import com.quanoto.app.home.app.BaseBean;
import com.loopj.android.http.RequestParams;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtils {

    public static BaseBean parse(String content, Class<? extends BaseBean> clazz) {
        BaseBean bean = JSON.parseObject(content, clazz);
        // A null result from fastjson becomes an empty BaseBean, so callers never get null here;
        // parse exceptions are not caught and reach the caller.
        return bean == null ? new BaseBean() : bean;
    }

    public static BaseBean parse(String content) {
        return parse(content, BaseBean.class);
    }

    /**
     * json - Json字符串  clazz - 对应的实体类Class
     */
    public static <T> T parser(String json, Class<T> clazz) {
        T bean = null;
        try {
            // Any exception is logged and swallowed, so a null return can mean bad input or a null
            // parse result.
            bean = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e("ParserUtils", "解析异常");
        }
        return bean;
    }

    /**
     * 解析集合
     */
    public static <T> List<T> parseArray(String json, Class<T> type) {
        // Nothing is caught here, so malformed JSON throws to the caller.
        List<T> list = JSON.parseArray(json, type);
        return list;
    }

    /**
     * 自定义Json单独解析key/value
     */
    public static RequestParams jsonToMap(String jsona) {
        JSONObject json;
        RequestParams req = null;
        try {
            // If the outer parse throws, req is still null and null is returned. A JSONException
            // on a single key skips only that key. Each top-level key is copied with its raw
            // value.
            json = new JSONObject(jsona);
            req = new RequestParams();
            if (json != null && json.length() > 0) {
                Iterator<String> io = json.keys();
                while (io.hasNext()) {
                    String temp;
                    try {
                        temp = (String) io.next();
                        Object value = json.get(temp);
                        req.put(temp, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
        return req;
    }

}
