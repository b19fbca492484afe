/*
 * BaseBean response whose body is one UploadInfo holding an id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import com.quanoto.app.home.app.BaseBean;

public class UploadInofBean extends BaseBean{
	public UploadInfo responseBody;
}
