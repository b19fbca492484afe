/*
 * Wraps a single String array, which is null until assigned, in a Serializable object.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class MyStringArraryBean implements Serializable {
    public String[] arrary;

}
