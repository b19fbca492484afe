// Stand-in for ShareSDK: the name of the WechatMoments platform (see Platform: it only shares, and sharing answers onError).
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
