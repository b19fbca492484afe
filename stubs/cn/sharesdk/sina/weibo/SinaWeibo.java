// Stand-in for ShareSDK: the name of the SinaWeibo platform (see Platform: never available).
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
