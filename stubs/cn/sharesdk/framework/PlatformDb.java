// Stand-in for ShareSDK: a platform's stored authorisation: the account the user allowed (see Platform), or, before that, an empty JSON object.
package cn.sharesdk.framework;

public class PlatformDb {

    final String data;

    PlatformDb(String data) {
        this.data = data;
    }

    public String exportData() {
        return data == null ? "{}" : data;
    }
}
