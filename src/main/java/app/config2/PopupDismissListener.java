package app.config2;

import android.widget.PopupWindow;

/**
 * The owner argument is not stored; only the popup is kept.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow obj;
    
    public PopupDismissListener(ConfigHost owner, PopupWindow obj) {
        super();
        this.obj = obj;
    }

    @Override
    public void onDismiss() {
        ConfigHelper.closer.dismiss(obj);
    }
}
