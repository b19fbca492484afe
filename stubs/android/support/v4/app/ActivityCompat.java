/*
 * Stand-in for the Android support library's ActivityCompat (support-v4), written from the app's
 * callers: runtime permission requests go to the activity (API 23 and up).
 */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
