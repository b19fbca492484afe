package com.quanoto.app.home.order.backgoods.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A return address with its shipments; nested in the detail bean, so the element types must stay
 * Serializable too.
 */
public class ReturnGoodsDetailAddressBean implements Serializable {

    //addressType	地址类型
	public String addressType;
	//areaInfo	地址信息
	public String areaInfo;
	//shipingInfoList	物流信息集合
	public List<ReturnGoodsDetailLogisticsBean> shipingInfoList;
	//userName	联系人
	public String userName;
	//userPhone	联系电话
	public String userPhone;

}
