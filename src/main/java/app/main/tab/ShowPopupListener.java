/*
 * Shows the record popup at the bottom of the main root view when clicked.
 */
package app.main.tab;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import app.feed.ui.RecordPopup;

import com.example.shell2app.main.MainActivity;
import com.sample.xbvideo.R;

public final class ShowPopupListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShowPopupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The RecordPopup is created on the first click and cached on the activity, so later
        // clicks reuse it.
        if (activity.popupHelper == null) {
            activity.popupHelper = new RecordPopup(activity);
        }
        RecordPopup popup = activity.popupHelper;
        View root = activity.findViewById(R.id.main_root);
        PopupWindow window = popup.popup;
        // If RecordPopup has no PopupWindow, the click does nothing.
        if (window != null) {
            window.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        }
    }
}
