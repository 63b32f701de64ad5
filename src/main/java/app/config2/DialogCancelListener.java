/*
 * When a dialog is cancelled, removes that dialog from AriaManager's receivers. The
 * WidgetLiftManager passed to the constructor is not stored.
 */
package app.config2;

import android.content.DialogInterface;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.WidgetLiftManager;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    
    public DialogCancelListener(WidgetLiftManager owner) {
        super();
    }

    @Override
    public void onCancel(DialogInterface obj) {
        AriaManager.getInstance().removeReceiver(obj);
    }
}
