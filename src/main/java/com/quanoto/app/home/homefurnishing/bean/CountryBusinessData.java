package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 * 区县下的商圈数据
 */
public class CountryBusinessData implements Serializable {
}
