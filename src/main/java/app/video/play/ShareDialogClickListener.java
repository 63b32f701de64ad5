/*
 * Opens the share sheet for the intro panel. The sheet is built on the first click, and the cached
 * dialog is reused after that. The dialog uses the bottom dialog theme and wires its four entries:
 * two toggle listeners bound to the activity, the shared coming-soon listener, and a cancel button
 * that dismisses the dialog.
 */
package app.video.play;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ad.xxx.mainapp.R;

import app.share.listener.ComingSoonClickListener;
import app.share.listener.DialogDismissClickListener;
import app.share.listener.ToggleOffClickListener;
import app.share.listener.ToggleOnClickListener;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final PlayIntroView introView;

    public ShareDialogClickListener(PlayIntroView introView) {
        this.introView = introView;
    }

    @Override public void onClick(View v) {
        if (this.introView.shareDialog == null) {
            // The cast requires the panel to have been created with an Activity context; any other
            // context throws ClassCastException here.
            Activity activity = (Activity) this.introView.getContext();
            Dialog dialog = new Dialog(activity, R.style.BottomDialogTheme);
            dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.widget_share_dialog, null));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are the framework values for match-parent and wrap-content, so the sheet
            // spans the full width and is only as tall as its content.
            window.setLayout(-1, -2);
            dialog.findViewById(R.id.tx_share_wx).setOnClickListener(new ToggleOffClickListener(activity));
            dialog.findViewById(R.id.tx_share_friend).setOnClickListener(new ToggleOnClickListener(activity));
            dialog.findViewById(R.id.tx_share_wb).setOnClickListener(ComingSoonClickListener.INSTANCE);
            dialog.findViewById(R.id.share_cancel).setOnClickListener(new DialogDismissClickListener(dialog));
            this.introView.shareDialog = dialog;
        }
        // show runs on every click, including the first, after the dialog is built.
        this.introView.shareDialog.show();
    }
}
