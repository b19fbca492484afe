/*
 * Wraps one static AsyncHttpClient so every request shares its connection pool and settings, and
 * offers GET, POST, PUT and DELETE shortcuts plus JSON-body variants. The client is subclassed so
 * each request gets its own HttpContext layered over the shared one. Two booking helpers build a
 * JSON POST to the workflow service on top of the same client.
 */
package com.quanoto.app.home.utils;

import android.content.Context;

import com.quanoto.app.home.config.InterfaceMethod;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求工具类，结果在发起请求的线程（主线程）回调
 */
public class HttpUtil {

    /**
     * Content type sent with every entity-based POST and PUT.
     */
    private static final String JSON_TYPE = "application/json";

    /**
     * AsyncHttpClient 默认让所有请求共用一个 HttpContext，并发时一个请求会读到另一个已释放的连接
     * （ConnectionShutdownException）；每个请求用自己的上下文，共用的作其父
     */
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // The new BasicHttpContext looks up attributes it does not hold in the shared parent,
            // so shared attributes still resolve while each request writes only to its own
            // context.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * Returns the same instance, so headers or timeouts set on it apply to every later request.
     */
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
        // Same call as post(url, params, handler); RequestParams decides between form and
        // multipart encoding from its contents.
        client.post(url, params, handler);
    }

    /**
     * 以json提交
     */
    public static void post(Context context, String url, HttpEntity entity, AsyncHttpResponseHandler handler) {
        // The caller builds the entity; this method only adds the JSON content type.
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
        // The JSON string is sent as a UTF-8 POST body, and the null context means the request is
        // not grouped under any context for cancelling.
        client.post(null, url, new StringEntity(json, "UTF-8"), JSON_TYPE, handler);
    }

    /**
     * 聊天中更新看房预约（json），orderId为空时按房源类型新建
     */
    public static void upDateYuyue(String orderId, String houseType, String json, AsyncHttpResponseHandler handler) {
        // Query values are appended as given, without encoding; e.g. houseType "rent" and orderId
        // "42" give .../order/startorder/rent?forcenew=false&orderId=42.
        String url = InterfaceMethod.BASE_WORK_FLOW_URL + "/order/startorder/" + houseType + "?forcenew=false&orderId=" + orderId;
        getHoseDetailYuyue(url, json, handler);
    }
}
