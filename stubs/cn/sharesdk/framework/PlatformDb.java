// Stand-in for ShareSDK: a platform's stored authorisation; there is never one, so it exports an empty JSON object.
package cn.sharesdk.framework;

public class PlatformDb {

    public String exportData() {
        return "{}";
    }
}
