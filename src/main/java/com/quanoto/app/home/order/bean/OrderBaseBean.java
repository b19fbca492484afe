/*
 * A response header made of a numeric code, a message and a detail string; in the sample, code 0
 * comes with a success message.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class OrderBaseBean implements Serializable{
    /**
     * code : 0
     * message : 查询订单列表成功！
     * detail :
     */

    public int code;
    public String message;
    public String detail;

}
