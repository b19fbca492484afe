package com.quanoto.app.home.homefurnishing.publish_Housing_information;

import java.io.Serializable;

/**
 * 上传的图片信息
 */
public class PhotoUrlInfo implements Serializable {
}
