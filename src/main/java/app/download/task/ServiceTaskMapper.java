package app.download.task;

import com.ad.xxx.mainapp.download2.DownloadService;

import app.video.play.PlayCacheHolder;

import java.util.Objects;

/**
 * Logs the prepare step, then passes the count on unchanged if there is no default play list.
 */
public final class ServiceTaskMapper implements e.a.k.c_2 {
    public final DownloadService service;

    @Override
    public final Object apply(Object it) {
        Integer num = (Integer) it;

        d.l.b.d.q.d_2.s().b("download_task_", "download_task_prepare");

        PlayCacheHolder.Entry2 entry = PlayCacheHolder.getInstance().cache.get("default_play_list");
        if (entry != null) {
            Objects.requireNonNull(entry.items.get(entry.status));
            // When a default play list is cached, this always throws.
            throw null;
        }
        return num;
    }

    public ServiceTaskMapper(DownloadService downloadService) {
        this.service = downloadService;
    }
}
