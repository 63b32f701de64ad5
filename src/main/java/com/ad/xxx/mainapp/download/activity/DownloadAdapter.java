/*
 * Binds rows of the download lists for both download screens. A DownloadItem row is one downloaded
 * video with a play button. A DownloadRecord row is a group with its task count and total size.
 * Every row reports taps on its background view as a child click, and EditAdapter's bindCheckBox
 * draws the edit-mode selection.
 */
package com.ad.xxx.mainapp.download.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.download.edit.SelectableItem;
import app.util.AppHelper;
import d.app.main.module.download.model.DownloadRecord;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.ad.xxx.mainapp.edit.EditAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DownloadAdapter extends EditAdapter<SelectableItem<Object>, BaseViewHolder> {

    public DownloadAdapter() {
        super(R.layout.download_layout_item);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectableItem<Object> item) {
        Object obj = item.data;
        // Data of any other type leaves the image and texts as the recycled row had them.
        if (obj instanceof DownloadItem) {
            DownloadItem downloadItem = (DownloadItem) obj;
            ImageView view = helper.getView(R.id.his_item_img);
            AppHelper.loadImage(helper.itemView.getContext(), downloadItem.imageUrl, view, 9);
            helper.setText(R.id.his_item_title, downloadItem.title + " " + downloadItem.subtitle);
            helper.setText(R.id.his_item_play_position, downloadItem.detail);
            helper.getView(R.id.his_play_btn).setVisibility(View.VISIBLE);
        } else if (obj instanceof DownloadRecord) {
            DownloadRecord downloadItem = (DownloadRecord) obj;
            ImageView view = helper.getView(R.id.his_item_img);
            AppHelper.loadImage(helper.itemView.getContext(), downloadItem.url, view, 9);
            helper.setText(R.id.his_item_title, downloadItem.title);
            // A null or empty totalSize becomes "", so 3 tasks of 1.2GB read "3个视频 1.2GB" and with
            // no size "3个视频 ".
            String ts = TextUtils.isEmpty(downloadItem.totalSize) ? "" : downloadItem.totalSize;
            helper.setText(R.id.his_item_play_position, downloadItem.taskCount + "个视频" + " " + ts);
        }

        // The activities handle this tap through their OnItemChildClickListener.
        helper.addOnClickListener(R.id.his_item_bg_view);

        bindCheckBox(helper, item);
    }


}
