/*
 * Opens an announcement's url with an ACTION_VIEW intent. The intent starts from the context of
 * the ticker's outer text view.
 */
package feed.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.extra.ExtraHolder;

import com.ad.xxx.mainapp.business.feed.home.AnnouncementDelegate;

import java.util.Objects;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final ExtraHolder announcement;
    public final AnnouncementDelegate.Ticker delegate;

    public AnnouncementClickListener(AnnouncementDelegate.Ticker ticker, ExtraHolder extraHolder) {
        this.delegate = ticker;
        this.announcement = extraHolder;
    }

    @Override
    public final void onClick(View view) {
        AnnouncementDelegate.Ticker ticker = this.delegate;
        ExtraHolder extraHolder = this.announcement;
        Objects.requireNonNull(ticker);
        Intent intent = new Intent();
        Objects.requireNonNull(extraHolder);
        // The url is parsed as given. A null url makes Uri.parse throw before the try block.
        intent.setData(Uri.parse(extraHolder.url));
        intent.setAction("android.intent.action.VIEW");
        // If no activity handles the URI, startActivity throws. The exception is caught and
        // printed, so the click does nothing.
        try {
            ticker.outer.textView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
