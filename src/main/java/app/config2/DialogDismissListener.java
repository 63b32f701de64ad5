/*
 * When a dialog is dismissed, removes that dialog from AriaManager's receivers. The
 * WidgetLiftManager passed to the constructor is not stored.
 */
package app.config2;

import android.content.DialogInterface;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.WidgetLiftManager;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    public DialogDismissListener(WidgetLiftManager owner) {
        super();
    }

    @Override
    public void onDismiss(DialogInterface obj) {
        AriaManager.getInstance().removeReceiver(obj);
    }
}
