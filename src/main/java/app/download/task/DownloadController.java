/*
 * Reads, loads and deletes Aria download tasks for the list screens. getDownloadItems builds
 * DownloadItem objects from each task's extended JSON and keeps only one group. loadDownloadItems
 * runs LoadDownloadsCallable on an I/O thread and sends its result to ListRefreshConsumer on the
 * main thread. deleteItems deletes a copied selection in the background behind a loading observer.
 * deleteItem cancels one task, removes its record and deletes its path; FolderDownloadController
 * overrides both loading and single deletion.
 */
package app.download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import app.base.BasePresenter;
import app.download.edit.SelectableItem;
import app.util.AppHelper;
import app.ui.listener.LoadingDialogDismissTask;
import app.ui.listener.LoadingObserver;
import app.download.DownloadListPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadController extends BasePresenter {

    /**
     * 将下载记录转换为 DownloadItem，只保留属于 groupId 分组的条目
     */
    public List<DownloadItem> getDownloadItems(Context context, long groupId, boolean completedOnly) {
        List<DownloadEntity> entities;
        List<DownloadItem> datas = new ArrayList<>();
        // completedOnly reads only finished tasks; otherwise every task in Aria's list is read.
        if (completedOnly) {
            entities = Aria.download(context).getAllCompleteTask();
        } else {
            entities = Aria.download(context).getTaskList();
        }
        if (entities != null && !entities.isEmpty()) {

            Gson gson = new Gson();
            DownloadEntity entity;
            for (int i = 0; i < entities.size(); i++) {
                entity = entities.get(i);
                String taskData = Aria.download(context).load(entity.getId()).getExtendField();
                // Tasks without extended JSON are skipped, because all of the item's fields,
                // including groupId, come from that JSON.
                if (!TextUtils.isEmpty(taskData)) {
                    DownloadItem item = gson.fromJson(taskData, DownloadItem.class);
                    // detail is the size of the folder that holds the task's file, not the size of
                    // the file alone.
                    item.detail = FileUtils.getSize(new File(entity.getFilePath()).getParentFile());
                    item.entity = entity;
                    item.downloadId = entities.get(i).getId();
                    // The group filter runs after parsing and sizing, so every task with JSON is
                    // sized, even ones that are then dropped.
                    if (item.groupId == groupId) {
                        datas.add(item);
                    }
                }
            }
        }
        Collections.sort(datas, DownloadItemComparator.INSTANCE);

        return datas;
    }

    public void deleteItems(Context context, List<SelectableItem> mDatas) {
        // The copy keeps the background work independent of later changes to mDatas, such as a
        // clear() by the caller.
        ArrayList<SelectableItem> temp = new ArrayList<>(mDatas);

        // The whole list is a single emission, mapped once by DeleteEachMapper on an I/O thread;
        // the observer receives the resulting Boolean on the main thread.
        Observable.just((List) temp)
            .map(new DeleteEachMapper(this, context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadingObserver<Boolean>(context, "正在删除中...") {
                @Override
                public void showError(String msg) {
                    ToastUtils.showShort("删除失败");
                }

                @Override
                public void showResult(Boolean bool) {
                    ToastUtils.showShort("删除成功");
                }

                // The dismiss task runs 150 ms after completion on the main looper, so even a fast
                // delete shows the dialog briefly.
                @Override
                public void onComplete() {
                    //延迟关闭加载框
                    new Handler(Looper.getMainLooper()).postDelayed(new LoadingDialogDismissTask(this), 150);
                }
            });
    }

    /**
     * 删除下载任务、下载记录以及本地文件
     */
    public void deleteItem(Context context, DownloadItem item) {

        // The task stops and goes, with its files; its record is removed here as well, since the
        // cancel command left a finished task's record in Aria's database.
        Aria.download(context).load(item.downloadId).cancel(true);
        Aria.download(context).load(item.downloadId).removeRecord();

        // item.filePath comes from the task's JSON, not from the entity. A missing path is
        // skipped, and a directory is removed together with its contents.
        File f = new File(item.filePath);

        if (f.exists()) {
            AppHelper.deleteRecursively(f);
        }


    }
    /**
     * 异步加载
     */
    public void loadDownloadItems(Context context, long groupId, DownloadListPresenter.Callback callback) {
        LoadDownloadsCallable worker = new LoadDownloadsCallable(this, context, groupId);

        Disposable scan = Observable.fromCallable(worker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // 处理成功结果
                new ListRefreshConsumer(callback),
                // 处理错误结果
                Throwable::printStackTrace,
                // 流完成
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer());

        // Load errors are only printed; the callback is not called when loading fails.
        disposables.add(scan);
    }



}
