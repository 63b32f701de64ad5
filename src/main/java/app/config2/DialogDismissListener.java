package app.config2;

import android.content.DialogInterface;

/**
 * The dialog passed to the callback, not a stored one, is closed.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    public DialogDismissListener(ConfigHost owner) {
        super();
    }

    @Override
    public void onDismiss(DialogInterface obj) {
        ConfigHelper.closer.dismiss(obj);
    }
}
