/*
 * Holds one goods entry with name, photo path and price strings, plus int type and id.
 */
package com.quanoto.app.home.homefurnishing.bean;

import java.io.Serializable;

/**
 *
 * @description: 新品推荐
 */
public class CommentNewApplicanceBean implements Serializable{

    public String goodsName;
    public String goodsMainPhotoPath;
    public String goodsCurrentPrice;
    public int goodsType;
    public int id;
    public String industryMark;
}
