/*
 * Serializable picture record: id, groupId and path, plus title, aptmtId, aptmtName, description
 * and designer fields, all as strings.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

public class PictureBean implements Serializable {

	/**
	 * 鉴别码
	 */
	public String id;
	/**
	 * 集合id
	 */
	public String groupId;

	/**
	 * 图片路径
	 */
	public String path;
	public String title;
	public String aptmtId;
	public String aptmtName;
	public String designDesc;
	public String desc;
	public String designName;
	public String designId;
	public String headPortrait;
	public String name;
}
