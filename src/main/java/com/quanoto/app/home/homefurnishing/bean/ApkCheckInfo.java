/*
 * Holds three strings: a version, an update URL and version text.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class ApkCheckInfo {
	public String version;
	public String updateUrl;
	public String versionInfo;

}
