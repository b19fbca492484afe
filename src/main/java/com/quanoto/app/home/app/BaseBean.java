/*
 * Base for parsed network responses, giving each one a responseHeader whose errorCode string
 * signals the result.
 */
package com.quanoto.app.home.app;

import java.io.Serializable;

/**
 * 网络返回数据的基类，带返回头
 */
public class BaseBean implements Serializable {

    public ResponseHeader responseHeader;

    /**
     * 返回头：errorCode为"0"表示成功
     */
    public static class ResponseHeader implements Serializable {
        public String errorCode;
    }
}
