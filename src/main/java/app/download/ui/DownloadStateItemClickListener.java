/*
 * Acts on a download when its row on the state screen is tapped. It reads the DownloadEntity kept
 * in the row's SelectableItem extra, then acts by the entity's state: states -1, 0, 2, 3, 5 and 6
 * start or resume the task, 4 stops it, 1 only logs that the task is done, and any other state
 * does nothing.
 */
package app.download.ui;

import android.view.View;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.crash.Logger;
import app.download.edit.SelectableItem;

public final class DownloadStateItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DownloadStateActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DownloadStateActivity activity = this.activity;
        // Rows come from DownloadItemLoader, which puts the task's entity in extra; a row without
        // one would make getState throw NullPointerException.
        DownloadEntity downloadEntity = (DownloadEntity) ((SelectableItem) activity.adapter.getItem(i)).extra;
        switch (downloadEntity.getState()) {
            case -1:
            case 0:
            case 2:
            case 3:
            case 5:
            case 6: {
                // The tasks are m3u8 episodes: each start names its option again.
                M3U8VodOption option = new M3U8VodOption().generateIndexFile();

                // tasks without a stored id are started again by their key
                if (downloadEntity.getId() < 0L) {
                    // create builds a new task from the key and the old file path, with the same
                    // m3u8 option and permission skip that new episode tasks get.
                    Aria.download(activity).load(downloadEntity.getKey())
                            .setFilePath(downloadEntity.getFilePath())
                            .m3u8VodOption(option)
                            .ignoreCheckPermissions()
                            .create();
                    break;
                }

                // A task with a stored id goes on from where it stopped.
                Aria.download(activity).load(downloadEntity.getId()).m3u8VodOption(option).resume();
                break;
            }
            case 1:
                Logger.println(2, "DownloadState", "任务已完成");
                break;
            // State 4 stops the running task.
            case 4: {
                // Only stop is called, so the task stays in Aria, and a later tap can resume it
                // through the branch above.
                Aria.download(activity).load(downloadEntity.getId()).stop();
                break;
            }
            default:
                break;
        }
    }

    public DownloadStateItemClickListener(DownloadStateActivity downloadStateActivity) {
        this.activity = downloadStateActivity;
    }
}
