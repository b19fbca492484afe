// Stand-in for ShareSDK: the name of the Wechat platform (see Platform: its client is installed).
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
