package app.download.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.download2.DownloadService;
import com.arialyy.aria.core.download.DownloadEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns the number of stored tasks and stops DownloadService when that number is 0; a null list
 * counts as 0.
 */
public final class ServiceStopCallable implements Callable {
    public final Context context;

    @Override
    public final Object call() {
        Context context = this.context;
        List<DownloadEntity> tasks = AppCompatDelegateImpl.j_2.i0(context).d();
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
