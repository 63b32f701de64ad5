package app.ucenter.invite;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

/**
 * 二维码保存
 */
public final class InviteSaveQrListener implements e.a.k.b_2 {
  public final InviteActivity activity;

  public InviteSaveQrListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Receives the bitmap created by InviteQrCreateListener, hands it to W0 along with the activity,
   * then confirms the save with a toast.
   */
  @Override public final void accept(Object bitmap) {
    InviteActivity activity = this.activity;
    Bitmap image = (Bitmap)bitmap;
    Objects.requireNonNull(activity);
    AppCompatDelegateImpl.j_2.W0(activity, image);
    ToastUtils.showShort("保存二维码成功");
  }
}
