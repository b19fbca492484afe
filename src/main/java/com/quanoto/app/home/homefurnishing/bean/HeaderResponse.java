/*
 * Serializable response header with a numeric errorCode and a message; an unset errorCode defaults
 * to 0, the value that marks success.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 接口返回头：errorCode 为 0 表示成功，否则 message 为错误信息
 */
public class HeaderResponse implements Serializable {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
