/*
 * Turns a failed download submission into a toast. Either of the two download exception types
 * shows its own message, any other IOException shows a fixed file read/write text, and anything
 * else shows a fixed failure text; the shared INSTANCE serves every subscriber.
 */
package app.download.task;

import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import app.download.error.DownloadIoException;
import app.download.error.DownloadStateException;

import io.reactivex.functions.Consumer;

import java.io.IOException;

public final class DownloadErrorHandler implements Consumer<Throwable> {
    public static final DownloadErrorHandler INSTANCE = new DownloadErrorHandler();

    @Override
    public final void accept(Throwable t) {
        // The two download exception checks come before the IOException check, so if either type
        // is an IOException subtype it still shows its own message.
        if (t instanceof DownloadIoException) {
            ToastUtils.showShort(t.getMessage());
        } else if (t instanceof DownloadStateException) {
            ToastUtils.showShort(t.getMessage());
        } else if (t instanceof IOException) {
            ToastUtils.showShort("读写文件错误");
        } else {
            ToastUtils.showShort("下载失败");
        }
        // The submit step is announced whatever the error type, so the loading dialog closes.
        RxBus.get().post("download_task_", "download_task_submit");
        t.printStackTrace();
    }
}
