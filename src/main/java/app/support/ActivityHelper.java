/*
 * Sets the activity's soft input mode once, at construction, so the layout shrinks above the
 * keyboard and the keyboard starts hidden; it can also register a listener for keyboard height
 * changes.
 */
package app.support;

import android.app.Activity;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Prepares an entry screen's window for typing: the layout resizes above the soft keyboard, which
 * stays hidden until an input is tapped. A non-null listener hears the keyboard height change.
 */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity, KeyboardUtils.OnSoftInputChangedListener listener) {
        this.activity = activity;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A null listener skips registration, and only the window mode is set.
        if (listener != null) {
            KeyboardUtils.registerSoftInputChangedListener(activity, listener);
        }
    }
}
