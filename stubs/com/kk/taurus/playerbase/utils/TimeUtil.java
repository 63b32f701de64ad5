/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.utils.TimeUtil (library not served): the
 * time label of the covers.
 */
package com.kk.taurus.playerbase.utils;

import java.util.Locale;

public class TimeUtil {
    /** "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTimeSmartFormat(long timeMs) {
        long seconds = Math.max(timeMs, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }
}
