/*
 * Serializable return-flow record holding the return address, name, status and refund as strings,
 * plus an array of raw Maps for express entries.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

public class ReturnFlowInfo implements Serializable {
    public String returnAddress;
    public Map[] expressList;
    public String returnStatus;
    public String returnName;
    public String refund;

    /**
     * Arrays.toString prints the contents of each map and gives "null" when the array itself is
     * null.
     */
    @Override
    public String toString() {
        return "ReturnFlowInfo{" +
                "returnAddress='" + returnAddress + '\'' +
                ", expressList=" + Arrays.toString(expressList) +
                ", returnStatus='" + returnStatus + '\'' +
                ", returnName='" + returnName + '\'' +
                ", refund='" + refund + '\'' +
                '}';
    }
}
