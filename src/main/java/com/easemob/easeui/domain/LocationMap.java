package com.easemob.easeui.domain;

import java.io.Serializable;

/**
 * 房源的一个地图定位
 */
public class LocationMap implements Serializable {
}
