package app.config2;

import android.content.DialogInterface;

/**
 * Cancel and dismiss both hand the dialog to the same closer.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    
    public DialogCancelListener(ConfigHost owner) {
        super();
    }

    @Override
    public void onCancel(DialogInterface obj) {
        ConfigHelper.closer.dismiss(obj);
    }
}
