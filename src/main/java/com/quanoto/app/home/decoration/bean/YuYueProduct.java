package com.quanoto.app.home.decoration.bean;

/**
 * <p>预约产品</p>
 *
 */
public class YuYueProduct {
	public String name;//产品名称
	/**
	 * 标签
	 */
	public String classify;
 	public double count;//数量
 	public String price;//价格
 	public String propertyNames;//属性名称（种类的选择）
    /**
     * Matches propertyNames, one id per chosen kind.
     */
    public String propertyIds;//种类id
    
    public  YuYueProduct(){
    	
    }
	
	
}
