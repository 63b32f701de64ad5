/*
 * Keeps FontScale.scaledDensity in step with the application's display metrics after configuration
 * changes. Low-memory events do nothing.
 */
package app.config;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class AppConfigCallbacks implements ComponentCallbacks {
    public final Application application;

    public AppConfigCallbacks(Application application) {
        this.application = application;
    }

    // Refreshes the cached scaled density when the font scale changes.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any change with a positive font scale refreshes the value, not only a change of the
        // scale. A null configuration is skipped.
        if (newConfig != null && newConfig.fontScale > 0.0F) {
            FontScale.scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    @Override
    public void onLowMemory() {
    }
}
