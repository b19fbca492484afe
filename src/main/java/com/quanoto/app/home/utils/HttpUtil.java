package com.quanoto.app.home.utils;

import android.content.Context;

import com.quanoto.app.home.config.InterfaceMethod;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * 网络请求工具类，结果在发起请求的线程（主线程）回调
 */
public class HttpUtil {

    private static final String JSON_TYPE = "application/json";

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void get(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(url, params, handler);
    }

    public static void post(String url, AsyncHttpResponseHandler handler) {
        client.post(url, handler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }

    /**
     * 以表单方式提交参数（文件上传），不用json
     */
    public static void postNotJson(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }

    /**
     * 以json提交
     */
    public static void post(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        client.post(context, url, entity, JSON_TYPE, handler);
    }

    public static void put(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.put(context, url, params, handler);
    }

    public static void put(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        client.put(context, url, entity, JSON_TYPE, handler);
    }

    public static void delete(String url, AsyncHttpResponseHandler handler) {
        client.delete(url, handler);
    }

    /**
     * 房源详情页提交预约单（json）
     */
    public static void getHoseDetailYuyue(String url, String json, AsyncHttpResponseHandler handler) {
        client.post(null, url, new StringEntity(json, "UTF-8"), JSON_TYPE, handler);
    }

    /**
     * 聊天中更新看房预约（json），orderId为空时按房源类型新建
     */
    public static void upDateYuyue(String orderId, String houseType, String json, AsyncHttpResponseHandler handler) {
        String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/" + houseType + "?forcenew=false&orderId=" + orderId;
        getHoseDetailYuyue(url, json, handler);
    }
}
