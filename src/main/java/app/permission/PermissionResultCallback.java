package app.permission;

/**
 * A callback for the result of checking permissions.
 */
public interface PermissionResultCallback {

    /**
     * Callback for the result of checking permissions.
     *
     * @param requestCode  The request code of the check.
     * @param permissions  The checked permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
