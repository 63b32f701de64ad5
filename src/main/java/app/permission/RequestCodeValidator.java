/*
 * Declares a single hook that checks a permission request code.
 */
package app.permission;

public interface RequestCodeValidator {

    void validateRequestPermissionsRequestCode(int requestCode);
}
