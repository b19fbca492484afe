/*
 * Wraps a single id string, which its own comment calls houseId.
 */
package com.quanoto.app.home.homefurnishing.bean;

public class UploadInfo {
	/*houseId*/
	public String id;
}
