/*
 * One image attached to a comment, with its id and name.
 */
package com.quanoto.app.home.appliances.bean;

public class CommentPhoto {

    public String id;

    public String name;

    public String path; //图片路径
}
