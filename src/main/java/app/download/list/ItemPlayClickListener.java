/*
 * Child-click listener for the download list that opens the detail of the tapped record. Only
 * clicks on the item background view act. The adapter item is expected to be a SelectableItem
 * wrapping a DownloadRecord, which is passed to the activity's openDownloadDetail.
 */
package app.download.list;

import android.view.View;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.activity.DownloadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import d.app.main.module.download.model.DownloadRecord;
import app.download.edit.SelectableItem;

import java.util.Objects;

public final class ItemPlayClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DownloadActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (view.getId() == R.id.his_item_bg_view) {
            DownloadRecord vod = (DownloadRecord)((SelectableItem) adapter.getItem(position)).data;
            activity.openDownloadDetail(vod);
        }
    }

    public ItemPlayClickListener(DownloadActivity activity2) {

        this.activity = activity2;
    }
}
