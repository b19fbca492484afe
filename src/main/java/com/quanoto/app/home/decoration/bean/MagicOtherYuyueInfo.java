/*
 * Serializable holder of area, magicGoodsId and charges, all kept as strings.
 */
package com.quanoto.app.home.decoration.bean;

import java.io.Serializable;

/**
 * <p>万能产品其他预约info</p>
 * 
 */
public class MagicOtherYuyueInfo implements Serializable{
	public String area;//区域
 	public String magicGoodsId;//万能id
 	public String charges;//价格
 	
 	
}
