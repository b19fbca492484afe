// Stand-in for ShareSDK: the name of the SinaWeibo platform (see Platform: its client is installed).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
