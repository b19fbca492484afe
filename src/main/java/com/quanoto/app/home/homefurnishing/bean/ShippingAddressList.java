/*
 * BaseBean response carrying shipping addresses as a list of ShippingAddressBean under
 * addressList.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

import java.util.List;

/**
 * 地址管理
 */
public class ShippingAddressList extends BaseBean {

	public List<ShippingAddressBean> addressList;

}
