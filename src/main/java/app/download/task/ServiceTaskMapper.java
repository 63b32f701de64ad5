package app.download.task;

import android.text.TextUtils;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.ad.xxx.mainapp.download2.DownloadService;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import app.data.history.HistoryFlags;
import app.data.history.VodHistoryItem;
import app.download.error.DownloadIoException;
import app.download.error.DownloadStateException;
import app.util.AppHelper;
import app.video.play.ApiRequestFunction;
import app.video.play.PlayCacheHolder;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Turns the chosen episode (its index in the selected source of the playing video) into an Aria
 * m3u8 task under the app's download folder, with the episode's DownloadItem as the task's extend
 * field. Announces the preparation, and on success the submission and a download update.
 */
public final class ServiceTaskMapper implements Function<Integer, Integer> {
    /** The "act" of the play-URL request that resolves an episode's download address. */
    public static final String DOWNLOAD_ACTION = "download";

    public final DownloadService service;

    @Override
    public final Integer apply(Integer num) throws IOException {

        RxBus.get().post("download_task_", "download_task_prepare");

        PlayCacheHolder.Entry2 entry = PlayCacheHolder.getInstance().entries.get("default_play_list");
        if (entry == null || entry.item == null || entry.items == null) {
            throw new DownloadStateException("没有可缓存的视频");
        }
        HistoryFlags source = entry.items.get(entry.status);
        if (!source.downloadable) {
            throw new DownloadStateException("暂不支持该播放源");
        }
        if (num < 0 || num >= source.chapters.size()) {
            throw new DownloadStateException("剧集不存在");
        }
        VodHistoryItem vod = entry.item;
        HistoryFlags.Status chapter = source.chapters.get(num);
        Gson gson = new Gson();
        List<DownloadEntity> tasks = Aria.download(service).getTaskList();
        if (tasks != null) {
            for (DownloadEntity task : tasks) {
                if (TextUtils.isEmpty(task.getStr())) continue;
                DownloadItem added = gson.fromJson(task.getStr(), DownloadItem.class);
                if (added.groupId == vod.id && added.order == num) {
                    throw new DownloadStateException("该剧集已在缓存列表中");
                }
            }
        }

        // An encrypted source's episode is a code: the server gives its download address.
        String url = chapter.url;
        if (!TextUtils.isEmpty(source.playerEncryptType)) {
            url = new ApiRequestFunction(PlayCacheHolder.getInstance().helper, source.playerEncryptType,
                    vod.id, DOWNLOAD_ACTION).apply(chapter.url).get("_url");
        }
        if (TextUtils.isEmpty(url)) {
            throw new DownloadStateException("无法获取下载地址");
        }

        // <download root>/<video>/<episode>/<episode>.m3u8, the segments beside it
        File episodeDir = new File(new File(AppHelper.downloadRoot(service), String.valueOf(vod.id)), String.valueOf(num));
        if (!episodeDir.isDirectory() && !episodeDir.mkdirs()) {
            throw new DownloadIoException("无法创建缓存目录");
        }
        DownloadItem item = new DownloadItem();
        item.groupId = vod.id;
        item.title = vod.name;
        item.subtitle = chapter.name;
        item.filePath = episodeDir.getAbsolutePath();
        item.m3u8Path = new File(episodeDir, num + ".m3u8").getAbsolutePath();
        item.remark = source.name;
        item.url = url;
        item.order = num;
        item.imageUrl = vod.pic;
        item.vodName = vod.name;
        item.episodeName = chapter.name;

        long taskId = Aria.download(service).load(url)
                .setFilePath(item.m3u8Path)
                .setExtendField(gson.toJson(item))
                // a local index file that lists the downloaded segments, for offline play
                .m3u8VodOption(new M3U8VodOption().generateIndexFile())
                // the download root is the app's own storage
                .ignoreCheckPermissions()
                .create();
        if (taskId < 0) {
            throw new DownloadStateException("创建缓存任务失败");
        }
        item.downloadId = taskId;

        RxBus.get().post("download_task_", "download_task_submit");
        RxBus.get().post("event_update_download", item);
        return num;
    }

    public ServiceTaskMapper(DownloadService downloadService) {
        this.service = downloadService;
    }
}
