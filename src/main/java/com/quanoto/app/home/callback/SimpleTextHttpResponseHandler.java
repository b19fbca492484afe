/*
 * Turns the text HTTP callbacks into two typed callbacks. A failure passes the raw response text
 * to onFail. A successful response is parsed into the class given to the constructor, and
 * onSuccess receives both the parsed object and the raw text.
 */
package com.quanoto.app.home.callback;

import android.text.TextUtils;

import com.quanoto.app.home.utils.ParserUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class SimpleTextHttpResponseHandler<T> extends TextHttpResponseHandler {
    /**
     * Target type for ParserUtils.parser, fixed at construction.
     */
    Class<T> tClass;

    public SimpleTextHttpResponseHandler(Class<T> tClass) {
        this.tClass = tClass;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFail(responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null or empty body on a success response is reported through onFail with a fixed
        // message instead of being parsed.
        if (TextUtils.isEmpty(responseString)) {
            onFail("服务器返回错误");
        } else {
            T t = ParserUtils.parser(responseString, tClass);
            onSuccess(t, responseString);
        }
    }

    /**
     * 成功后回调
     *
     * @param t              解析后的实例类
     * @param responseString 返回的document
     */
    public abstract void onSuccess(T t, String responseString);

    /**
     * 失败后回调
     *
     * @param responseString
     */
    public abstract void onFail(String responseString);
}
