/*
 * Shapes the short download list on the home screen. When Aria has unfinished tasks, it puts a
 * type-1 header record first that carries their count; when there are none, it stops
 * DownloadService. It then keeps only the first three entries.
 */
package app.download.task;

import android.content.Context;
import android.content.Intent;

import com.ad.xxx.mainapp.download2.DownloadService;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import d.app.main.module.download.model.DownloadRecord;
import app.ucenter.history.MultiItemWrapper;

import io.reactivex.functions.Function;

import java.util.List;

public final class RecentDownloadsMapper implements Function<List, List> {
    public final Context context;

    @Override
    public final List apply(List items) {
        Context context = this.context;
        List<DownloadEntity> tasks = Aria.download(context).getAllNotCompleteTask();
        if (tasks != null && !tasks.isEmpty()) {
            // header entry for the tasks that are still downloading
            DownloadRecord record = new DownloadRecord();
            record.title = "正在缓存";
            record.taskCount = tasks.size();
            // At index 0 the header is always among the three entries kept; the incoming list must
            // accept add.
            items.add(0, new MultiItemWrapper(record, 1));
        } else {
            context.stopService(new Intent(context, DownloadService.class));
        }

        int i = items.size();
        // For example, a header plus five records gives six entries and returns entries 0 to 2; a
        // list of two entries stays at two.
        int count = i > 3 ? 3 : i;
        // subList returns a view backed by items, not a copy.
        return items.subList(0, count);
    }

    public RecentDownloadsMapper(Context context) {
        this.context = context;
    }
}
