/*
 * Comment summary for a product: counts by rating and with photos, plus good, middle and bad
 * rates, all as strings.
 */
package com.quanoto.app.home.appliances.bean;

import java.io.Serializable;

public class CommentGatherInfo implements Serializable {

    public String totalCommentNum;

    public String wellCommentNum;

    public String middleCommentNum;

    public String badCommentNum;

    public String photoCommentNum;

    public String wellCommentRate;  //百分比

    public String middleCommentRate;

    public String badCommentRate;
}
