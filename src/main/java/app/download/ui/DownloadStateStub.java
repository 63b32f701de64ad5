package app.download.ui;

import android.text.TextUtils;

import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;

import java.util.List;

/**
 * The download picker's link to Aria: knows the Aria record of each episode of the video it was
 * made for (by the DownloadItem in the task's extend field), and hands each state change to the
 * picker's list as a payload, which updates that episode's state icon.
 */
public class DownloadStateStub implements DownloadTaskListener {
    public final DownloadPopupWindow popupWindow;
    /** The video whose episodes the picker lists. */
    public final long groupId;

    public DownloadStateStub(DownloadPopupWindow popupWindow, long groupId) {
        this.popupWindow = popupWindow;
        this.groupId = groupId;
    }

    /** The episode of this video a task downloads, or -1 when the task is another video's. */
    public int episodeOf(DownloadEntity entity) {
        String json = entity.getStr();
        if (TextUtils.isEmpty(json)) return -1;
        DownloadItem item = new Gson().fromJson(json, DownloadItem.class);
        return item.groupId == groupId ? item.order : -1;
    }

    /** The Aria record of the episode, or null when it was never added. */
    public DownloadEntity findEntity(int episode) {
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        if (tasks != null) {
            for (DownloadEntity entity : tasks) {
                if (episodeOf(entity) == episode) return entity;
            }
        }
        return null;
    }

    /** Shows the state of every episode that has a task. */
    public void refreshAll() {
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        if (tasks == null) return;
        for (DownloadEntity entity : tasks) {
            update(entity);
        }
    }

    public void update(DownloadEntity entity) {
        int episode = episodeOf(entity);
        if (episode >= 0 && episode < popupWindow.adapter.getItemCount()) {
            popupWindow.adapter.notifyItemChanged(episode, entity);
        }
    }

    public void update(DownloadTask task) {
        update(task.getEntity());
    }

    @Override public void onWait(DownloadTask task) { update(task); }
    @Override public void onPre(DownloadTask task) { update(task); }
    @Override public void onTaskPre(DownloadTask task) { update(task); }
    @Override public void onTaskResume(DownloadTask task) { update(task); }
    @Override public void onTaskStart(DownloadTask task) { update(task); }
    @Override public void onTaskStop(DownloadTask task) { update(task); }
    @Override public void onTaskCancel(DownloadTask task) { update(task); }
    @Override public void onTaskFail(DownloadTask task, Exception e) { update(task); }
    @Override public void onTaskComplete(DownloadTask task) { update(task); }
    @Override public void onTaskRunning(DownloadTask task) { }
    @Override public void onNoSupportBreakPoint(DownloadTask task) { }
}
