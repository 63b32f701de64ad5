/*
 * One shared dialog button listener with no state that cancels whichever dialog it is attached to.
 * The static instance is created once, when the class loads.
 */
package app.ucenter.points;

import android.content.DialogInterface;

/**
 * 取消按钮关闭
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
  public static final CancelDialogListener instance;
  
  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
  
  static {
    CancelDialogListener cancelDialogListener = new CancelDialogListener();
    instance = cancelDialogListener;
  }
}
