/*
 * Closes the dialog passed at construction whenever the bound view is clicked; the dialog cannot
 * be changed afterwards.
 */
package app.share.listener;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
