/*
 * Serves a download list from a plain folder rather than from Aria task records. Loading scans
 * path on an I/O thread with LocalFileScanner and delivers the items on the main thread through
 * ScanResultConsumer. Deleting removes one item's path from disk.
 */
package app.download.scan;

import android.content.Context;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import app.download.DownloadListPresenter;
import app.download.task.DownloadController;
import app.util.AppHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class FolderDownloadController extends DownloadController {

    /**
     * base path，实例化 FolderDownload 时，传入
     */
    public String path;

    public FolderDownloadController(String path) {
        this.path = path;
    }

    /**
     * context and groupId are ignored, and every entry under path is listed. A failed scan is only
     * printed, so the callback is not called.
     */
    @Override
    public void loadDownloadItems(Context context, long groupId, DownloadListPresenter.Callback callback) {
        //创建耗时任务
        LocalFileScanner worker = new LocalFileScanner(this);

        Disposable scan = Observable.fromCallable(worker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // 处理成功结果
                new ScanResultConsumer(callback),
                // 处理错误结果
                Throwable::printStackTrace,
                // 流完成
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer());

        disposables.add(scan);
    }

    @Override
    public void deleteItem(Context context, DownloadItem item) {
        File f = new File(item.filePath);

        // A path that no longer exists is skipped. Unlike the parent's deleteItem, no Aria task or
        // record is touched.
        if (f.exists()) {
            AppHelper.deleteRecursively(f);
        }
    }

}
