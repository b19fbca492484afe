/*
 * Carries a single payCode string, which is null until set.
 */
package com.quanoto.app.home.order.bean;

import java.io.Serializable;

public class OrderReferenceBean  implements Serializable {
	public String payCode;
}
