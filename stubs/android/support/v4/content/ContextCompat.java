/*
 * Stand-in for the Android support library's ContextCompat (support-v4), written from the app's
 * callers: permission checks and colours straight from the context.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static final int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
