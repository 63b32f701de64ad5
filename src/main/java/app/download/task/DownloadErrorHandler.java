package app.download.task;

import com.blankj.utilcode.util.ToastUtils;

import app.download.error.DownloadIoException;
import app.download.error.DownloadStateException;

import java.io.IOException;

/**
 * The two download-specific exceptions show their own message, other I/O errors get a generic file
 * message, and everything else gets a failure message.
 */
public final class DownloadErrorHandler implements e.a.k.b_2 {
    public static final DownloadErrorHandler INSTANCE = new DownloadErrorHandler();

    @Override
    public final void accept(Object it) {
        Throwable t = (Throwable) it;
        if (t instanceof DownloadIoException) {
            ToastUtils.showShort(t.getMessage());
        } else if (t instanceof DownloadStateException) {
            ToastUtils.showShort(t.getMessage());
        } else if (t instanceof IOException) {
            ToastUtils.showShort("读写文件错误");
        } else {
            ToastUtils.showShort("下载失败");
        }
        // The submit step is logged whatever the error type.
        d.l.b.d.q.d_2.s().b("download_task_", "download_task_submit");
        t.printStackTrace();
    }
}
