package app.ucenter.invite;

import android.graphics.Bitmap;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.util.AppHelper;
import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * 二维码保存
 */
public final class InviteSaveQrListener implements Consumer<Object> {
  public final InviteActivity activity;

  public InviteSaveQrListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Receives the bitmap created by InviteQrCreateListener, saves it to the album and says
   * whether that worked.
   */
  @Override public final void accept(Object bitmap) {
    InviteActivity activity = this.activity;
    Bitmap image = (Bitmap)bitmap;
    Objects.requireNonNull(activity);
    ToastUtils.showShort(AppHelper.saveToAlbum(activity, image) ? "保存二维码成功" : "保存二维码失败");
  }
}
