/*
 * Binds rows of a reusable horizontal list. convert unwraps a SelectableItem and shows either a
 * VodHistoryItem or a DownloadRecord as a thumbnail, a title and a click listener built from the
 * holder and the item. The download branch is the public static convertItem, which ItemAdapter2
 * also calls for its download rows, so both adapters share one row binding.
 */
package com.ad.xxx.mainapp.ucenter.item;

import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.history.VodHistoryItem;
import d.app.main.module.download.model.DownloadRecord;
import app.download.edit.SelectableItem;
import app.ucenter.history.DownloadItemClickListener;
import app.ucenter.history.VodHistoryClickListener;
import app.util.AppHelper;

/**
 * 可复用的适配类
 */
public class ItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ItemAdapter() {
        super(R.layout.widget_horizontal_adapter_item);
    }
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items that are not a SelectableItem, or whose data is neither type, get no binding here.
        if (item instanceof SelectableItem) {
            Object data = ((SelectableItem) item).data;
            if (data instanceof VodHistoryItem) {
                VodHistoryItem histI = (VodHistoryItem) data;
                ImageView imageView = helper.getView(R.id.h_item_img);
                //缩略图
                AppHelper.loadImage(helper.itemView.getContext(),
                        histI.pic, imageView, 9);
                helper.setText(R.id.h_item_title, histI.name);
                VodHistory hist = histI.history;
                // The listener receives both the whole VodHistoryItem and its history field.
                helper.itemView.setOnClickListener(new VodHistoryClickListener(helper,histI,hist));
            } else if (data instanceof DownloadRecord) {
                DownloadRecord dwRd = (DownloadRecord) data;
                convertItem(helper,dwRd);
            }
        }
    }

    /**
     * 绑定下载记录条目
     */
    public static void convertItem(BaseViewHolder helper,DownloadRecord dwRd){
        // ItemAdapter2 also calls this, so its row layout must contain h_item_img and h_item_title
        // as well.
        ImageView imageView = helper.getView(R.id.h_item_img);
        AppHelper.loadImage(helper.itemView.getContext(),
                dwRd.url, imageView, 9);
        helper.setText(R.id.h_item_title, dwRd.title);
        helper.itemView.setOnClickListener(new DownloadItemClickListener(helper,dwRd));
    }
}
