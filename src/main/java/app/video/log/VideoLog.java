/*
 * Debug-level logging helper that joins its parts into one message.
 */
package app.video.log;

import android.util.Log;

/** The video cache's log: the parts of a message are joined as they come. */
public final class VideoLog {

    private VideoLog() {
    }

    public static void log(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes a null part as "null", and no separators are added, so callers
            // include their own spaces.
            message.append(part);
        }
        Log.d(tag, message.toString());
    }
}
