package app.download.ui;

import android.content.Context;
import android.content.Intent;

import com.ad.xxx.mainapp.download2.DownloadService;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns the number of unfinished tasks and stops DownloadService when that number is 0; a null
 * list counts as 0.
 */
public final class ServiceStopCallable implements Callable<Integer> {
    public final Context context;

    @Override
    public final Integer call() {
        Context context = this.context;
        List<DownloadEntity> tasks = Aria.download(context).getAllNotCompleteTask();
        int icount = tasks == null ? 0 : tasks.size();
        if (icount == 0) {
            context.stopService(new Intent(context, DownloadService.class));
        }
        return icount;
    }

    public ServiceStopCallable(Context context) {
        this.context = context;
    }
}
