/*
 * Reports a location request's outcome: a BDLocation on success, nothing on failure.
 */
package com.quanoto.app.home.homefurnishing.map;

import com.baidu.location.BDLocation;

public interface LocationLinstener {
    public  void locationSuccess(BDLocation location);//请求成功
    public void locationError();//失败
}
