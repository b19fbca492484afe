// Stand-in for ShareSDK: the name of the QQ platform (see Platform: its client is installed).
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
