/*
 * One entry of a goods formList, given to the bottom view's form adapter.
 */
package com.quanoto.app.home.decoration.magicdetials;

public class GoodsFormInfo {

	public String id;
	public String gs_name;
	public String name;
	public String val;
	public String gsps_name;
}
