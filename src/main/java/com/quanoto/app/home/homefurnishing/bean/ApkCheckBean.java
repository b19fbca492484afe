/*
 * Adds one ApkCheckInfo, held in the field resposeBody, to BaseBean.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

public class ApkCheckBean extends BaseBean {

	public ApkCheckInfo resposeBody;

}
