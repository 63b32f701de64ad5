package app.download.task;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shows a start toast; the emitted value is ignored.
 */
public final class DownloadStartToast implements e.a.k.b_2 {
    public static final DownloadStartToast INSTANCE = new DownloadStartToast();

    @Override
    public final void accept(Object it) {
        Integer num = (Integer) it;
        ToastUtils.showShort("开始下载");
    }
}
