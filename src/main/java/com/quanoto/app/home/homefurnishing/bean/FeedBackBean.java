/*
 * Builds a feedback request: the constructor takes the suggestion text, contact phone and picture
 * list, while the field initialisers fill in the channel, source, device, OS, city, user and app
 * version from the app context as the object is created.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.AppContext;
import com.quanoto.app.home.utils.ApkUpdateHelper;
import com.quanoto.app.home.utils.MyDeviceInfo;
import com.quanoto.app.home.utils.Utils;

import java.util.List;

public class FeedBackBean {
    public String suggest;
    public String contactTel;
    public List<String> pictures;
    public String channel = "Android_" + Utils.getChannel(AppContext.getInstance());
    public String sourceApp = "jsjyw";  //来源
    public String deviceName = MyDeviceInfo.getDeviceName();
    public String operateSystem = MyDeviceInfo.getOsVersion();
    public String cityId = AppContext.getInstance().getLocationInfo().getCityId();
    public String cityName = AppContext.getInstance().getLocationInfo().getCity();
    /**
     * userId stays null when no user info is stored, rather than failing on the missing object.
     */
    public String userId = AppContext.getInstance().getUserInfo() == null ? null : AppContext.getInstance().getUserInfo().userId;
    public String sourceAppVersion = new ApkUpdateHelper(AppContext.getInstance()).getLocalVersionName();
    public FeedBackBean(String suggest, String contactTel, List<String> pictures) {
        this.suggest = suggest;
        this.contactTel = contactTel;
        this.pictures = pictures;
    }
}
