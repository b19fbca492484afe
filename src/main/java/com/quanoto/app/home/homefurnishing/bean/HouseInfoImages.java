/*
 * Serializable set of image string arrays grouped by kind: plane images, room diagrams, layout
 * diagrams and real photos.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

public class HouseInfoImages implements Serializable {
    public String[] planeImgs;
    public String[] roomDiagrams;//房间布局图
    public String[] apartmentLayoutDiagrams;//公寓户型图
    public String[] realImgs;//实拍图片
}
