/*
 * Feeds a download page list that mixes header rows (type 1) and download rows (type 2). Every
 * item is a MultiItemWrapper around a DownloadRecord. Type 2 rows reuse ItemAdapter.convertItem.
 * Type 1 rows show a fixed empty icon, the record title, a task count and a state click listener.
 */
package com.ad.xxx.mainapp.ucenter.item;

import android.widget.ImageView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.app.main.module.download.model.DownloadRecord;
import app.ucenter.history.DownloadStateClickListener;
import app.ucenter.history.MultiItemWrapper;
import app.util.AppHelper;

import java.util.List;

/**
 * 下载页面的多列表适配类
 */
public class ItemAdapter2 extends BaseMultiItemQuickAdapter {
    public ItemAdapter2(List data) {
        super(data);
        // These type numbers must match the cases the switch in convert handles.
        addItemType(2, R.layout.widget_horizontal_adapter_item);
        addItemType(1, R.layout.download_adapter_item_header);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item is cast before its type is checked, so header rows must carry a
        // DownloadRecord too.
        DownloadRecord dwRd = (DownloadRecord) ((MultiItemWrapper) item).item;
        switch (helper.getItemViewType()){
            case 2:{
                ItemAdapter.convertItem(helper,dwRd);
                return;
            }
            case 1:{
                ImageView imageView = helper.getView(R.id.h_item_img);
                AppHelper.loadImage(helper.itemView.getContext(),
                        R.drawable.home_icon_empty, imageView, 9);
                helper.setText(R.id.h_item_title, dwRd.title);
                helper.itemView.setOnClickListener(new DownloadStateClickListener(helper));
                // For example, a taskCount of 3 shows "3个视频".
                helper.setText(R.id.h_item_update_title, dwRd.taskCount + "个视频");
                return;
            }
        }
    }
}
