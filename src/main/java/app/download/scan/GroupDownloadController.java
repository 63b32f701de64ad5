/*
 * Lists and deletes the record folders that GroupDeleteCallable finds. Loading runs that scan on
 * an I/O thread, passes the list to ListResultConsumer on the main thread, and adds the
 * subscription to the inherited disposables. Deletion removes each chosen record's directory tree.
 */
package app.download.scan;

import android.content.Context;

import app.download.DownloadListPresenter;
import app.download.edit.SelectableItem;
import d.app.main.module.download.model.DownloadRecord;
import app.download.task.DownloadRepository;
import app.util.AppHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class GroupDownloadController extends DownloadRepository {


    /**
     * 异步加载
     */
    @Override
    public void loadAllRecordsAsync(Context context, DownloadListPresenter.Callback callback) {

        //创建耗时任务
        GroupDeleteCallable worker = new GroupDeleteCallable(this);

        //subscribeOn 指定被观察者的线程，subscribeOn 调用多次，只有最初的一次有效，之后的几次会被忽略
        //observeOn 指定观察者的线程在每次调用 observeOn 的时候都会生效
        Disposable scan = Observable.fromCallable(worker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // 处理成功结果
                new ListResultConsumer(callback),
                // 处理错误结果
                Throwable::printStackTrace,
                // 流完成
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer());

        // Scan errors are only printed, so on failure the callback never receives a list.
        disposables.add(scan);
    }

    @Override
    public void deleteRecords(Context context, List<SelectableItem<DownloadRecord>> list) {
        // Runs synchronously on the calling thread and touches only files, not any Aria task. An
        // empty list deletes nothing.
        for (SelectableItem<DownloadRecord> item : list) {
            DownloadRecord record = item.data;
            File f = new File(record.dirPath);

            //可能已经被移动、删除了。
            if (f.exists()) {
                AppHelper.deleteRecursively(f);
            }
        }
    }
}
