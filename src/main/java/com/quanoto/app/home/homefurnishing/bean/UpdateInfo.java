/*
 * Update details as strings, plus an int forceUpdate that defaults to 0.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class UpdateInfo {

   public String appSize;
   public String versionName;
   public String updateUrl;
   public String version;
   public String versionCode;
   public String versionInfo;
    public int forceUpdate;
}
