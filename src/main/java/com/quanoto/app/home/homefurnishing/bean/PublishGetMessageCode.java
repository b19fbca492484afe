/*
 * Holds two string fields returned by the server, a publish flag and a phone number.
 */
package com.quanoto.app.home.homefurnishing.bean;

/**
 * @类描述 服务器返回数据结构体：是否发送，电话等参数
 */
public class PublishGetMessageCode {


    public String isPublish;
    public String tel;
}
