/*
 * Checks whether the activity's own package already holds each given permission and delivers the
 * results to that activity through PermissionResultCallback, reusing the same request code and
 * permission array.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionCheckTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionCheckTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        final int[] grantResults = new int[permissions.length];

        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();

        final int permissionCount = permissions.length;
        for (int i = 0; i < permissionCount; i++) {
            // grantResults[i] matches permissions[i]. An empty array gives an empty callback, and
            // the cast below needs the activity to implement PermissionResultCallback.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }

        ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }
}
