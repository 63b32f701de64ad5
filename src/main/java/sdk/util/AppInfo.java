/*
 * Static helpers for the cast SDK: the application context, the app's version and label, lenient
 * parsing of ports, numbers and UPnP times, MD5 digests as hex, JSON request bodies, and cutting
 * the body out of a raw HTTP message. None of them keeps state. Most turn a failure into a fixed
 * fallback (0, -1 or "") instead of throwing, so callers must check for those values rather than
 * catch exceptions.
 */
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
        // Returns whatever BaseApplication.appContext holds when it is called; the helpers that
        // take getContext() read it at each call.
        return BaseApplication.appContext;
    }

    /** The port of a URL, or its scheme's default (80 for http). */
    public static int parsePort(String url) {
        try {
            java.net.URL u = new java.net.URL(url);
            return u.getPort() > 0 ? u.getPort() : u.getDefaultPort();
        } catch (Exception e) {
            // A malformed URL or an unknown protocol gives -1, which is never a real port.
            return -1;
        }
    }

    /** The app's version name, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An unknown package or any other failure of the package manager gives "" rather than
            // null.
            return "";
        }
    }

    /** The MD5 of a string's UTF-8 bytes as 32 lower-case hex digits; "" for null. */
    public static String stringMd5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The UTF-8 bytes are digested explicitly, so the same text gives the same digest
            // whatever the platform's default charset is.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns a signed byte such as -1 into 255 ("ff"), and %02x pads 10 to
                // "0a", so the 16 bytes always give 32 digits; Locale.ROOT keeps the digits ASCII.
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** "H:MM:SS[.fff]" (or "M:SS") in milliseconds; 0 for an empty or unreadable time. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        double seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                // Each part shifts the total up one unit of 60: "1:02:03.5" gives
                // ((1*60)+2)*60+3.5 = 3723.5 seconds.
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            // A part that is not a number, such as "1:xx", makes the whole time 0 instead of
            // throwing.
            return 0;
        }
        // Truncates towards zero, so 3723.5 seconds becomes 3723500 ms.
        return (long) (seconds * 1000);
    }

    /** Milliseconds as "HH:MM:SS". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped at 24: 3723500 ms gives "01:02:03" and 90000000 ms gives
        // "25:00:00"; fractions of a second are dropped.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The app's label, or its package name when it has none. */
    public static String getName(Context context) {
        try {
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // A null label falls back to the package name, as does any failure while loading it.
            return label != null ? label.toString() : context.getPackageName();
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    /** A decimal string as an int; 0 for an empty or unreadable one. */
    public static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or a value past the
            // int range such as "9999999999" gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // buildParams(map): the body of a JSON request (AdRequester)
    public static String buildParams(java.util.Map<String, String> params) {
        return new org.json.JSONObject(params).toString();
    }

    /** The characters a version string is made of: the digits and the dot. */
    public static final char[] versionChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};

    /** The MD5 of a file's bytes as 32 lower-case hex digits; "" when it can't be read. */
    public static String fileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The try-with-resources closes the file even when hashing fails.
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return streamMd5(in);
        } catch (Exception e) {
            return "";
        }
    }

    /** The MD5 of what is left to read in a stream, as 32 lower-case hex digits; "" on error. */
    public static String streamMd5(java.io.InputStream in) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads to the end of the stream but does not close it; the caller owns the stream.
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The bytes after the first empty line (CRLFCRLF) of an HTTP message; all bytes when there is none. */
    public static byte[] extractBody(byte[] message) {
        // The i + 3 bound keeps all four reads inside the array. Only the first CRLFCRLF counts,
        // so a body that itself contains one is returned whole.
        for (int i = 0; i + 3 < message.length; i++) {
            if (message[i] == '\r' && message[i + 1] == '\n' && message[i + 2] == '\r' && message[i + 3] == '\n') {
                // For "HTTP/1.1 200 OK\r\n\r\nabc" the separator starts at index 15, so the body
                // is copied from index 19: "abc".
                return java.util.Arrays.copyOfRange(message, i + 4, message.length);
            }
        }
        // Without a separator the same array is returned, not a copy.
        return message;
    }
}
