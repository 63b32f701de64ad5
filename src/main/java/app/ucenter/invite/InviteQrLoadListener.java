/*
 * Receives a QR bitmap from an Rx stream and shows it in the invite screen's code image.
 */
package app.ucenter.invite;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ad.xxx.mainapp.ucenter.invite.InviteActivity;

import io.reactivex.functions.Consumer;

/**
 * 加载二维码
 */
public final class InviteQrLoadListener implements Consumer<Object> {
  public final InviteActivity activity;

  public InviteQrLoadListener(InviteActivity activity) {
    this.activity = activity;
  }

  /**
   * Consume the given value.
   *
   * @param bitmap 二维码图片
   */
  @Override public final void accept(Object bitmap) {
    InviteActivity activity = this.activity;
    // The value arrives as an Object and is cast to Bitmap, so any other type throws
    // ClassCastException.
    Bitmap bmp = (Bitmap)bitmap;
    ImageView codeImage = activity.codeImage;
    // When codeImage is null, the bitmap is dropped without notice.
    if (codeImage != null) {
      codeImage.setImageBitmap(bmp);
    }
  }
}
