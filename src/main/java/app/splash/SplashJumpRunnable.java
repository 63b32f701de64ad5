/*
 * Moves from the splash screen to MainActivity and finishes the splash.
 */
package app.splash;

import android.content.Intent;

import com.example.shell2app.main.MainActivity;
import com.example.shell2app.splash.MySplashActivity;

public final class SplashJumpRunnable implements Runnable {
    public final MySplashActivity splashActivity;

    public SplashJumpRunnable(MySplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // Skipped when it runs after the splash was destroyed, so no activity is started from a
        // dead one. Finishing after the start keeps the splash off the back stack.
        if (!splashActivity.isDestroyed()) {
            Intent intent = new Intent(splashActivity, MainActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }
}
