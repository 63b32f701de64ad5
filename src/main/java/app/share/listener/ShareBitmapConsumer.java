package app.share.listener;

import android.graphics.Bitmap;

import com.ad.xxx.mainapp.business.share.ShareActivity;

import java.util.Objects;

/**
 * The value must be a Bitmap, or the cast throws ClassCastException; a null activity throws
 * NullPointerException.
 */
public final class ShareBitmapConsumer implements e.a.k.b_2 {

    public final ShareActivity activity;

    @Override
    public final void accept(Object its) {
        Bitmap bitmap = (Bitmap) its;
        ShareActivity shareActivity = this.activity;
        Objects.requireNonNull(shareActivity);
    }

    public ShareBitmapConsumer(ShareActivity activity) {
        this.activity = activity;
    }
}
