/*
 * Shows, from the download screen, a full-width popup that lists every episode of one source with
 * an icon for its download state. The constructor fills the list from source.chapters and routes
 * taps to EpisodeDownloadClickListener. It also hands vodId to a DownloadStateStub, which pushes
 * each episode's DownloadEntity into the rows as payloads. Plain binds hide the icon, and payload
 * binds show it by state. Bus events tagged download_task_ show a loading indicator while a task
 * is prepared and remove it 150 ms after submission.
 */
package com.ad.xxx.mainapp.download;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.history.HistoryFlags;
import app.download.DismissLoadingTask;
import app.download.DownloadPopupDismissListener;
import app.download.EpisodeDownloadClickListener;
import app.download.ShowLoadingTask;
import app.download.ui.DownloadStateStub;
import app.play.select.chapter.ChapterPanel;
import app.ui.listener.LoadingDialogFragment;

import com.ad.xxx.mainapp.R;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.crash.Logger;

import java.util.List;

//下载界面, 弹出选集
public class DownloadPopupWindow extends ChapterPanel {

    /**
     * The picker of one source of a video: its episodes with their download state; a tap on one
     * not yet downloaded downloads it.
     */
    public DownloadPopupWindow(Context context, HistoryFlags source, long vodId) {
        // Inflated without a parent, so the popup's own width and height set below decide its
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.download_select_chapter_more, null);
        popup = new DownloadPopup();
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key reaches it while it is shown.
        popup.setFocusable(true);
        ((TextView) view.findViewById(R.id.select_more_title)).setText("选择缓存剧集");
        ((TextView) view.findViewById(R.id.select_more_total)).setText("共" + source.chapters.size() + "集");
        view.findViewById(R.id.select_more_close).setOnClickListener(v -> popup.dismiss());
        recyclerView = view.findViewById(R.id.select_more_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectMoreAdapter();
        recyclerView.setAdapter(adapter);
        // The same list gives both the total above and the rows, so the two agree.
        adapter.setNewData(source.chapters);
        setItemClickListener(new EpisodeDownloadClickListener(this, context));
        downloadHelper = new DownloadStateStub(this, vodId);
        // The state icons come as payloads, so they are sent once the rows exist.
        recyclerView.post(downloadHelper::refreshAll);
        popup.setOnDismissListener(new DownloadPopupDismissListener(this));
    }

    @Override
    public void refresh(int position) {
        // Every row is rebound regardless of position, through convert rather than
        // convertPayloads.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class SelectMoreAdapter extends BaseQuickAdapter<HistoryFlags.Status, BaseViewHolder> {

        public SelectMoreAdapter() {
            super(R.layout.download_select_chapter_more_item);
        }

        @Override
        public void convertPayloads(BaseViewHolder helper, HistoryFlags.Status item, List<Object> payloads) {
            updateDownloadState(helper, payloads);
        }

        @Override
        public void convert(BaseViewHolder helper, HistoryFlags.Status data) {
            helper.setText(R.id.dl_select_name, data.name);
            // The state icon shows once the episode's download record arrives as a payload.
            helper.getView(R.id.dl_select_download_state).setVisibility(View.GONE);
        }

        public void updateDownloadState(BaseViewHolder helper, List<Object> payloads) {
            // With no payload list the row stays as convert drew it.
            if (payloads == null) return;
            //下载记录
            DownloadEntity entity = (DownloadEntity) payloads.get(0);
            ImageView state = helper.getView(R.id.dl_select_download_state);
            if (entity != null) {
                Logger.println(2, "download", "convertPayloads 1");
                updateStateIcon(entity, state);
            } else {
                Logger.println(2, "download", "convertPayloads 2");
                state.setVisibility(View.GONE);
            }
        }

        /**
         * Each branch sets visibility as well as the image, so a recycled icon view never shows a
         * stale state: 1 gives a checkmark, 2 to 6 an arrow, others nothing.
         */
        public final void updateStateIcon(DownloadEntity entity, ImageView state) {
            Logger.println(2, "download", "state:" + entity.getState());
            //按下载状态显示图标
            switch (entity.getState()) {
                case 1: {
                    state.setVisibility(View.VISIBLE);
                    state.setImageResource(R.drawable.checkmark_outline);
                }
                break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {
                    state.setVisibility(View.VISIBLE);
                    state.setImageResource(R.drawable.arrow_downward_outline);
                }
                break;
                default:
                    state.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //选集
    public static class DownloadPopup extends PopupWindow {

    }

    public DownloadPopup popup;


    public DownloadStateStub downloadHelper;

    /**
     * Receives string events on the download_task_ tag; values other than the two cases below are
     * ignored.
     */
    @Subscribe(tags = {@Tag("download_task_")})
    public void onDownloadTaskEvent(String taskState) {
        switch (taskState) {
            case "download_task_prepare":
                try {
                    // new Handler() binds to the calling thread's Looper and throws if that thread
                    // has none, which the catch absorbs.
                    new Handler().post(new ShowLoadingTask(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "download_task_submit":
                // The loading indicator stays up 150 ms after submission before DismissLoadingTask
                // runs.
                new Handler().postDelayed(new DismissLoadingTask(this), 150L);
                break;
        }
    }

    public LoadingDialogFragment downloadService;
}
