/*
 * Builds, on the thread that calls it, a square bitmap holding a QR code of AppHelper.siteUrl() at
 * sizeDp converted to pixels. The app logo is scaled onto its centre when it decodes. A
 * WriterException from encoding is rethrown unchecked, so call() declares no exception.
 */
package app.ucenter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.util.AppHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Background task that draws the QR code of the site URL at sizeDp dp, with the app's logo in its
 * middle.
 */
public final class LogoBitmapTask implements Callable {
  public final Context context;

  public final int sizeDp;

  public LogoBitmapTask(int sizeDp, Context context) {
    this.sizeDp = sizeDp;
    this.context = context;
  }

  @Override
  public final Object call() {
  int sizeDp = this.sizeDp;
    Context context = this.context;
    int size = ConvertUtils.dp2px((float) sizeDp);
    Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
    // The QR code of the site URL, with the logo drawn over its middle fifth.
    BitMatrix matrix;
    try {
      Map<EncodeHintType, Object> hints = new HashMap<>();
      // Level H error correction lets the code still scan with its centre covered by the logo.
      // MARGIN 1 keeps a quiet zone one module wide.
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      hints.put(EncodeHintType.MARGIN, 1);
      matrix = new QRCodeWriter().encode(AppHelper.siteUrl(), BarcodeFormat.QR_CODE, size, size, hints);
    } catch (WriterException e) {
      throw new IllegalStateException(e);
    }
    // Pixels are filled row by row at index y * size + x, which matches the row-major layout
    // createBitmap expects for a stride of size.
    int[] pixels = new int[size * size];
    for (int y = 0; y < size; y++) {
      for (int x = 0; x < size; x++) {
        pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    // A bitmap built from a pixel array is immutable, and a Canvas needs a mutable one, so the
    // result is copied as mutable before the logo is drawn.
    Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    if (logo != null) {
      // For a size of 300 px the logo is 60 px wide and drawn in the rectangle from 120 to 180 on
      // both axes. If decoding the logo resource returns null, the plain QR code is returned.
      int logoSize = size / 5;
      int left = (size - logoSize) / 2;
      new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
    }
    return bitmap;
  }
}
