/*
 * One colour or size choice in GoodsDetailsInfo.formList, with every field a string.
 */
package com.quanoto.app.home.appliances.bean;

public class GoodsFormInfo {

    public String id;

    public String name; //商品规格名称

    public String val;  //商品规格值

    public String gs_name;  //商品规格名称值

    public String gsps_name;  //商品规格值ID
}
