/*
 * RxJava consumer that takes a bitmap and puts it into the share_scan_code image view of the
 * ShareActivity it holds.
 */
package app.share.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import io.reactivex.functions.Consumer;

import com.ad.xxx.mainapp.business.share.ShareActivity;

import java.util.Objects;

public final class ShareBitmapConsumer implements Consumer {

    public final ShareActivity activity;

    @Override
    public final void accept(Object its) {
        // The raw Consumer type means the value arrives as Object and is cast here; anything other
        // than a Bitmap throws ClassCastException.
        Bitmap bitmap = (Bitmap) its;
        ShareActivity shareActivity = this.activity;
        Objects.requireNonNull(shareActivity);
        ImageView codeView = shareActivity.findViewById(R.id.share_scan_code);
        codeView.setImageBitmap(bitmap);
    }

    public ShareBitmapConsumer(ShareActivity activity) {
        this.activity = activity;
    }
}
