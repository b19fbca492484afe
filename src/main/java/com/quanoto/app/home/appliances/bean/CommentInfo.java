/*
 * A single product comment with author, time and text. Images appear both as a CommentPhoto list
 * and as the separate evaluatePhotos string.
 */
package com.quanoto.app.home.appliances.bean;

import java.util.List;

public class CommentInfo {

    public String id;

    public String evaluateInfo;

    public String addTime;

    public String evaluateUserName;

    public String evaluateBuyerVal;

    public String headerPhotoPath;  //用户头像

    public List<CommentPhoto> evaluatePhotoList;    //评论图片展示列表

    public String evaluatePhotos;
}
