/*
 * Builds a bottom popup panel from widget_record with two choice buttons and a cancel button. Each
 * click listener receives this instance, so it can call dismiss to close the panel.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sample.xbvideo.R;

public class RecordPopup {
    public PopupWindow popup;

    public RecordPopup(Context context) {
        if (this.popup != null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.widget_record, null);
        view.findViewById(R.id.wr_click_1).setOnClickListener(new RecordType1ClickListener(this));
        view.findViewById(R.id.wr_click_2).setOnClickListener(new RecordType2ClickListener(this));
        view.findViewById(R.id.wr_click_cancel).setOnClickListener(new DismissClickListener(this));
        // The popup spans the full width and wraps its content height.
        this.popup = new PopupWindow(view, -1, -2);
        this.popup.setTouchable(true);
        this.popup.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // panel dismiss it.
        this.popup.setBackgroundDrawable(new ColorDrawable());
        this.popup.setAnimationStyle(R.style.BottomPopupSelectPanelTheme);
    }

    /**
     * The null check keeps dismiss harmless if no PopupWindow was ever assigned.
     */
    public void dismiss() {
        PopupWindow popup = this.popup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
