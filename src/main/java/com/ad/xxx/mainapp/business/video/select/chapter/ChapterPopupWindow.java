/*
 * Declares a popup-based episode picker: an adapter that colors the enabled episode in the accent
 * color and the others in dark gray, and an empty PopupWindow subtype held in the popup field.
 */
package com.ad.xxx.mainapp.business.video.select.chapter;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.history.HistoryFlags;
import app.play.select.chapter.ChapterPanel;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChapterPopupWindow extends ChapterPanel {

    public class SelectMoreAdapter extends BaseQuickAdapter<HistoryFlags.Status, BaseViewHolder> {

        @Override
        public void convert(BaseViewHolder helper, HistoryFlags.Status item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.name);
            // The enabled episode is highlighted.
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), item.enabled ? R.color._fcab35 : R.color._333333));
        }

        /**
         * The constructor is protected, so only this class, its subclasses or code in its package
         * can create the adapter.
         */
        protected SelectMoreAdapter() {
            super(0);
        }
    }

    //选集
    public static class ChapterPopup extends PopupWindow {

    }

    public ChapterPopup popup;



}
