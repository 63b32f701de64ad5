/*
 * Static density values, shared app-wide and updated by AppConfigCallbacks.
 */
package app.config;

public class FontScale {
    public static float density;
    public static float scaledDensity;
}
