/*
 * Shows a short toast that the download has started whenever an Integer arrives, and ignores the
 * value.
 */
package app.download.task;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

public final class DownloadStartToast implements Consumer<Integer> {
    public static final DownloadStartToast INSTANCE = new DownloadStartToast();

    @Override
    public final void accept(Integer num) {
        ToastUtils.showShort("开始下载");
    }
}
