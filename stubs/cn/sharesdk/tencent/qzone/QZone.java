// Stand-in for ShareSDK: the name of the QZone platform (see Platform: never available).
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
