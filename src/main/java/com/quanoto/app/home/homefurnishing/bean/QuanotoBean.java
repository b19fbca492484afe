/*
 * Holds two counts, available and total, as strings rather than numbers.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class QuanotoBean implements Serializable {
    //{"available":"42","total":"143","responseBody":{},"responseHeader":{"resultStatus":"success"}}
    public String available;
    public String total;
}
