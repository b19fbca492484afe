/*
 * Pairs a mobile number with a code as two public string fields.
 */
package com.quanoto.app.home.homefurnishing.bean;

/**
 * @类描述 发布房屋获取随机码时：
 */
public  class PublishHouseGetRandomCodeBean {

        public String  mobile;
        public  String code;

}
