package feed.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.data.history.VodHistoryItem;

import com.ad.xxx.mainapp.business.video.PlayActivity;

import java.util.Objects;

public final class ItemPlayClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final VodHistoryItem item;

    public ItemPlayClickListener(ImageView imageView, VodHistoryItem item) {
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Copies fields to locals before use; behaviour matches reading them directly.
        ImageView imageView = this.imageView;
        VodHistoryItem item = this.item;
        Context context = imageView.getContext();
        // Fails fast with NullPointerException when constructed without an item.
        Objects.requireNonNull(item);
        // Opens playback of the clicked item, with no history.
        PlayActivity.start(context, item.id, null);
    }
}
