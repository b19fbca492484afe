/*
 * Two strings returned after a profile update: an image file and an update flag.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class UpdateMineInfoFallback {
	public String imgFile;
	public String updateFlag;
}
