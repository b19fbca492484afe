/*
 * One option in a property group, with name, value, image path and a boxed selection flag that can
 * be null.
 */
package com.quanoto.app.home.decoration.magicdetials;

public class GoodsPropertyTypeChild {

	public String name;
	public String path;
	public String value;
	public long id;
	public Boolean isSelected;
	public String specId;
	public String specimageId;
	public String sequence;
}
