package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 标签列表中的一项
 */
public class BaseTagsInfo implements Serializable {
}
