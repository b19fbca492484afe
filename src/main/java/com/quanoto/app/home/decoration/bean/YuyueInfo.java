package com.quanoto.app.home.decoration.bean;

import java.util.List;

//预约信息
public class YuyueInfo {
	/**
	 * Request fields sent for an appointment.
	 */
	public String tokenId;
	public String showClassId;
	public String remark;
	public String area;//区域
	public String countyName;//区
	public String cityName;//城市
	public String address;//地址
	public String mobile;//电话
	public String name;//姓名
	public String magicGoodsId;//万能id
	public String charges;//价格
	public String identifyCode;//验证码
	/**
	 * Field name spelled "produts" to match the request key.
	 */
	public List<YuYueProduct> produts;//产品
	public String chargesPath;//预约信息

}
