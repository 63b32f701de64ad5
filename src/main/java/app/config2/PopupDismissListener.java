/*
 * On dismissal, removes the PopupWindow given at construction from AriaManager's receivers. The
 * popup is kept because onDismiss() receives no argument; the WidgetLiftManager is not stored.
 */
package app.config2;

import android.widget.PopupWindow;

import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.WidgetLiftManager;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow obj;
    
    public PopupDismissListener(WidgetLiftManager owner, PopupWindow obj) {
        super();
        this.obj = obj;
    }

    @Override
    public void onDismiss() {
        AriaManager.getInstance().removeReceiver(obj);
    }
}
