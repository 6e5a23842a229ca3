/*
 * Stand-in for the support library's permission helper.
 */
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionCompat
{
    public static int checkPermission(Context context, String permission)
    {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    // the result comes back to onRequestPermissionsResult with request code 1
    public static void requestPermissions(Activity activity, String[] permissions)
    {
        // Calls the platform method directly, lacking ActivityCompat's pre-API-23 fallback.
        activity.requestPermissions(permissions, 1);
    }
}
