// Stand-in for ShareSDK: hands out the platforms (see Platform: which clients are installed, what they answer).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * Does nothing in this stub, unlike ShareSDK, which initialises the SDK here.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
