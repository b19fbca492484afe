/*
 * Extends BaseBean with a response body kept as a raw string, read and written through its getter
 * and setter.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

public class ErrorMessageBean extends BaseBean {

    String responseBody;

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

}
