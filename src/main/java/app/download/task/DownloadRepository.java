/*
 * Loads and deletes the grouped download history shown by the download list screens. queryRecords
 * reads completed Aria tasks, parses each task's extend field as a DownloadItem and folds the
 * tasks into one DownloadRecord per group id. loadPageAsync and loadAllRecordsAsync run that query
 * on the io scheduler and deliver on the main thread; the page path also wraps and trims the list.
 * deleteRecords removes every item of each selected group through a DownloadController, then the
 * group's folder. Each subscription is added to the inherited disposables.
 */
package app.download.task;

import android.content.Context;
import android.text.TextUtils;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;

import app.base.BasePresenter;
import app.download.DownloadListPresenter;
import d.app.main.module.download.model.DownloadRecord;
import app.crash.Logger;
import app.download.edit.SelectableItem;
import app.util.AppHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DownloadRepository extends BasePresenter {
    /** Completed tasks read per page of loadPageAsync. */
    public static final int PAGE_SIZE = 20;

    /**
     * 加载数据
     */
    public void loadPageAsync(Context activity, int page, DownloadListPresenter.Callback listener) {

        // A page above 0 reads one page of PAGE_SIZE tasks; a page of 0 or less reads every
        // complete task.
        Callable<List> callable = () -> queryRecords(activity, page);
        // The records are wrapped as view type 2, then RecentDownloadsMapper may put an
        // in-progress header first and keeps at most three entries. Errors are only printed, so on
        // failure the callback is never called.
        Disposable presenter
                = Observable.fromCallable(callable)
                .map(ListWrapMapper.INSTANCE)
                .map(new RecentDownloadsMapper(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadListRefreshConsumer(listener),
                        Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(presenter);
    }

    /**
     * 加载数据
     */
    public void loadAllRecordsAsync(Context activity, DownloadListPresenter.Callback listener) {

        // HistoryListLoader queries with page 0, which means all complete tasks, and wraps each
        // record in a SelectableItem for edit mode.
        HistoryListLoader loader = new HistoryListLoader(this, activity);
        Disposable presenter
                = Observable.fromCallable(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadListConsumerA(listener),
                        Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(presenter);
    }

    /**
     * 删除数据
     */
    public void deleteRecords(Context activity, List<SelectableItem<DownloadRecord>> records) {
        DownloadController controller = new DownloadController();
        for (SelectableItem<DownloadRecord> record : records) {
            DownloadRecord data = record.data;

            // The group's items are fetched with the flag false; LoadDownloadsCallable makes the
            // same call with true.
            List<DownloadItem> items = controller.getDownloadItems(activity, data.groupId, false);
            for (DownloadItem item : items) {
                controller.deleteItem(activity, item);
            }

            // dirPath comes from DownloadRecord's constructor and is null if that constructor
            // could not take the parent folder; new File(String) throws NullPointerException on
            // null.
            String p = data.dirPath;
            File parentFile = new File(p);
            // Only an existing folder is removed, so a group whose folder is already gone causes
            // no error.
            if (parentFile.exists()) {
                AppHelper.deleteRecursively(parentFile);
            }
        }
    }

    /**
     * 查询数据
     */
    public final List<DownloadRecord> queryRecords(Context activity, int i) {
        // The result is empty, never null, when Aria reports no complete tasks.
        List<DownloadRecord> downloadRecords = new ArrayList<>();
        // Only top-level tasks that are complete and have a non-empty path; page i of them, or all.
        List<DownloadEntity> entities = i > 0
                ? Aria.download(activity).getAllCompleteTask(i, PAGE_SIZE)
                : Aria.download(activity).getAllCompleteTask();
        if (entities == null || entities.isEmpty()) {

        } else {
            Gson gson = new Gson();
            // completed tasks grouped by their group id
            Map<Long, DownloadRecord> gmap = new LinkedHashMap<>();
            for (int ix = 0; ix < entities.size(); ix++) {
                DownloadEntity item = entities.get(ix);
                Logger.println(4, "download2", "downloadEntity:" + item.getFilePath());
                // The extend field is reloaded by task id rather than read from the entity in
                // hand. Tasks with an empty field are skipped and are not counted.
                String entit = Aria.download(activity).load(item.getId()).getExtendField();
                if (!TextUtils.isEmpty(entit)) {
                    // A malformed extend field makes Gson throw here, which fails the whole query.
                    DownloadItem downloadItem = gson.fromJson(entit, DownloadItem.class);
                    DownloadRecord record = gmap.get(downloadItem.groupId);
                    // The first task seen for a group creates the group's record. Its size is
                    // taken from the grandparent of the task's file: for
                    // <root>/<video>/<episode>/<episode>.m3u8, that is the whole video folder.
                    if (record == null) {
                        record = new DownloadRecord(downloadItem);
                        // Any failure here, such as a path without two parents giving null, leaves
                        // totalSize null but keeps the record.
                        try {
                            record.totalSize = FileUtils.getSize(new File(item.getFilePath()).getParentFile().getParentFile());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // For example, three completed episodes of one video give a single record with
                    // taskCount 3.
                    record.taskCount++;
                    // Putting an existing key again keeps that key's place in the LinkedHashMap,
                    // so records stay in the order their group first appeared.
                    gmap.put(downloadItem.groupId, record);
                }
            }
            if (!gmap.isEmpty()) {
                for (Map.Entry<Long, DownloadRecord> m : gmap.entrySet()) {
                    downloadRecords.add(m.getValue());
                }
            }
        }

        return downloadRecords;
    }
}
