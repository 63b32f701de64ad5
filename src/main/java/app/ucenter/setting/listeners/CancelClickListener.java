/*
 * A stateless dialog button handler, shared as one instance, that cancels the dialog it belongs
 * to.
 */
package app.ucenter.setting.listeners;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
public static final CancelClickListener INSTANCE = new CancelClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
