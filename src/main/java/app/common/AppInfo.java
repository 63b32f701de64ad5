package app.common;

import android.content.Context;

/**
 * The app helpers under the package HashUtil imports them from: the cast SDK's {@link sdk.util.AppInfo} plus the
 * app's display name.
 */
public class AppInfo extends sdk.util.AppInfo {

    /** The app's label, or its package name when it has none. */
    public static String getName(Context context) {
        try {
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return label != null ? label.toString() : context.getPackageName();
        } catch (Exception e) {
            return context.getPackageName();
        }
    }
}
