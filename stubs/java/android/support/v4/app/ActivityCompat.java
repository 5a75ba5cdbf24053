/*
 * Stand-in for the support library's ActivityCompat (served only outside the registries here):
 * hands the request to the platform's own runtime permission call.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the API 23 method at any level, unlike the support library, which checks the
        // platform version first.
        activity.requestPermissions(permissions, requestCode);
    }
}
