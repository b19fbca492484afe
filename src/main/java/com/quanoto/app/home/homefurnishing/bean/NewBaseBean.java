/*
 * Reply wrapper holding a response header object and a body kept as a raw string. Both sit in
 * package-private fields behind getters and setters.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class NewBaseBean implements Serializable {

     String responseBody;

    HeaderResponse responseHeader;

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public HeaderResponse getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(HeaderResponse responseHeader) {
        this.responseHeader = responseHeader;
    }
}
