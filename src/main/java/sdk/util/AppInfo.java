package sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import app.base.BaseApplication;

/**
 * The cast SDK's application helpers: the app context and the "H:MM:SS" times of UPnP.
 */
public class AppInfo {

    public static Context getContext() {
        return BaseApplication.appContext;
    }

    /** "H:MM:SS[.fff]" (or "M:SS") in milliseconds; 0 for an empty or unreadable time. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        double seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return (long) (seconds * 1000);
    }

    /** Milliseconds as "HH:MM:SS". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
