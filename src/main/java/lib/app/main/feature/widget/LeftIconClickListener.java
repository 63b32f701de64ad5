package lib.app.main.feature.widget;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Shared back action of a title's left icon: closes the activity the title sits in.
 */
public final class LeftIconClickListener implements View.OnClickListener {
    public static final LeftIconClickListener INSTANCE = new LeftIconClickListener();

    @Override
    public void onClick(View view) {
        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
        if (activity != null) {
            activity.finish();
        }
    }
}
