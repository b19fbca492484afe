/*
 * A specification property group whose childList holds GoodsPropertyTypeChild entries, each with
 * its own isSelected flag.
 */
package com.quanoto.app.home.decoration.magicdetials;

import java.util.List;

public class GoodsPropertyType {

	public String name;
	public String type;
	public String value;
	public List<GoodsPropertyTypeChild> childList;
    public long id;
    public long selectId;
    public String specId;
    public String sequence;
}
