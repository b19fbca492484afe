// Stand-in for ShareSDK: the name of the QZone platform (see Platform: it only shares, and sharing answers onError).
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
