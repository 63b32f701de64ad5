/*
 * Copies the invite code shown on the invite screen to the system clipboard and confirms with a
 * short toast.
 */
package app.ucenter.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 邀请码复制
 */
public final class InviteCopyCodeListener implements View.OnClickListener {
  public final InviteActivity activity;

  public InviteCopyCodeListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v The view that was clicked.
   */
  @Override public final void onClick(View v) {
    InviteActivity activity = this.activity;
    // The clipboard service is fetched from the activity on every click, and the cast holds
    // because CLIPBOARD_SERVICE returns a ClipboardManager.
    ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied text is read from myCodeText at click time, not stored in advance.
    cm.setPrimaryClip(
        ClipData.newPlainText(
            "Label",
            activity.myCodeText.getText().toString()
        )
    );
    ToastUtils.showShort("邀请码已复制");
  }
}
