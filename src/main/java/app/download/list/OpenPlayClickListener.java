/*
 * Child-click listener that starts offline playback of a tapped download. Only a click on the item
 * background view acts. Its adapter item is unwrapped from SelectableItem to a DownloadItem and
 * sent to OfflinePlayActivity as the "vod" extra.
 */
package app.download.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.business.video.OfflinePlayActivity;
import com.ad.xxx.mainapp.download.activity.Download2Activity;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.download.edit.SelectableItem;

import java.util.Objects;

public final class OpenPlayClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final Download2Activity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Download2Activity activity = this.activity;
        Objects.requireNonNull(activity);
        if (view.getId() == R.id.his_item_bg_view) {
            DownloadItem vod = (DownloadItem)((SelectableItem) adapter.getItem(position)).data;
            Intent intent = new Intent(activity, OfflinePlayActivity.class);
            // The item itself is put as the extra, so DownloadItem has to be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra("vod", vod);
            activity.startActivity(intent);
        }
    }

    public OpenPlayClickListener(Download2Activity activity2) {
        this.activity = activity2;
    }
}
