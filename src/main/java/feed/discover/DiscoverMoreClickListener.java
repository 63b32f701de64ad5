/*
 * Click listener that opens MoreActivity for one group. It passes the group's title and id as
 * extras.
 */
package feed.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.history.DownloadEntry;

import com.ad.xxx.mainapp.business.feed.more.MoreActivity;

import java.util.Objects;

public final class DiscoverMoreClickListener implements View.OnClickListener {
    public final DownloadEntry target;

    public DiscoverMoreClickListener(DownloadEntry downloadEntry) {
        this.target = downloadEntry;
    }

    @Override
    public final void onClick(View view) {
        DownloadEntry downloadEntry = this.target;
        // The context comes from the clicked view, so the activity starts from whatever screen
        // hosts it.
        Context context = view.getContext();
        // A listener built with a null group throws NullPointerException here, before any intent
        // is made.
        Objects.requireNonNull(downloadEntry);
        int defaultId = MoreActivity.DEFAULT_ID;
        Intent intent = new Intent(context, MoreActivity.class);
        // The group's title and id.
        intent.putExtra("title", downloadEntry.title);
        intent.putExtra("id", downloadEntry.id);
        context.startActivity(intent);
    }
}
