package com.quanoto.app.home.homefurnishing.bean;

/**
 * mobile 手机号
 * loginName 用户名称
 * password 密码
 * userType 用户类型:1-消费客户,2-地产顾问,3-渠道,4-开发商
 * source 用户来源
 * 用于传给服务器的数据
 */
public class RegistePostBean {
    /**
     * Field names are the keys sent to the server, so renaming one changes the request.
     */
    public String mobile;
    public String loginName;
    public String password;
    /**
     * Defaults to "1" (consumer customer) and "app", so a caller only needs to fill mobile, login
     * name and password.
     */
    public String userType = "1";
    public String source = "app";
}
