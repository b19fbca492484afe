// Stand-in for the JPush SDK: records nothing; setting an alias answers later on the main thread that it failed (no push service).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Unlike the JPush SDK, these calls do nothing, and setting an alias always reports failure.
 */
public class JPushInterface {

    /** 没有推送服务，设置别名总是失败 */
    public static final int RESULT_NO_SERVICE = 1;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(RESULT_NO_SERVICE, alias, tags);
            }
        });
    }
}
