/*
 * Upload result holding a success flag, a message and a list of strings.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.util.List;

public class UpLoadFileResponse {
    /**
     * flag : true
     * msg : null
     * data : null
     */
    public boolean flag;
    public String msg;
    public List<String> data;

    @Override
    public String toString() {
        // With msg and data both null this prints UpLoadFileResponse{flag=true, msg='null',
        // data=null}.
        return "UpLoadFileResponse{" +
                "flag=" + flag +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
