/*
 * Builds the landscape episode picker: a side dialog holding a four-column grid of episodes, with
 * the current one drawn in the accent color. The constructor inflates the layout and wires the
 * grid and adapter into the recyclerView and adapter fields inherited from ChapterPanel. It then
 * wraps the view in the dialog kept in the dialog field. Row taps reach the caller only through
 * setItemClickListener, which routes them through a ChapterClickListener bound to this panel.
 */
package com.ad.xxx.mainapp.business.video.select.chapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.data.history.HistoryFlags;
import app.play.select.chapter.ChapterClickListener;
import app.play.select.chapter.ChapterPanel;
import app.ucenter.common.GridSpacingItemDecoration;
import app.util.AppHelper;

import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//横屏
public class ChapterLandscapePanel extends ChapterPanel {
    public Dialog dialog;

    /**
     * Binds each episode status to one text cell; both branches set the color, so a recycled cell
     * never keeps a stale highlight.
     */
    public class ChatpterAdapter2 extends BaseQuickAdapter<HistoryFlags.Status, BaseViewHolder> {

        public ChatpterAdapter2() {
            super(R.layout.play_chapter_lanscape_item);
        }

        @Override
        public void convert(BaseViewHolder helper, HistoryFlags.Status item) {
            TextView tv = helper.getView(R.id.pl_ch_item);
            tv.setText(item.name);
            if (item.enabled) {
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color._fcab35));
            } else {
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), android.R.color.white));
            }
        }
    }

    public ChapterLandscapePanel(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.play_chapter_lanscanpe, null);
        TextView titleText = view.findViewById(R.id.wd_layout_title);
        titleText.setText("选集");
        recyclerView = view.findViewById(R.id.wd_layout_list_2);
        // Four columns, so 10 episodes lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The 15 dp gap is converted to pixels; the column count given to the decoration must
        // match the grid's 4.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ConvertUtils.dp2px(15), true));
        adapter = new ChatpterAdapter2();
        recyclerView.setAdapter(adapter);
        dialog = AppHelper.sideDialog(context, view);
    }

    @Override
    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(new ChapterClickListener(this, itemClickListener));
    }
}
