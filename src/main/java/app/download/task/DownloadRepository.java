package app.download.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.download.DownloadEntity;
import com.blankj.utilcode.util.FileUtils;

import app.base.BasePresenter;
import app.download.DownloadListPresenter;
import d.app.main.module.download.model.DownloadRecord;
import app.download.edit.SelectableItem;

import d.k.c.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Loads and deletes completed download groups. Subscriptions are held in disposables.
 */
public class DownloadRepository extends BasePresenter {

    /**
     * 加载数据
     */
    public void loadPageAsync(Context activity, int page, DownloadListPresenter.Callback listener) {

        Callable callable = () -> queryRecords(activity, page);
        // Query, wrap as type 2, add the header and trim to 3, on a background scheduler, then
        // deliver on the main scheduler.
        e.a.i.b_2 presenter
                = new e.a.l.e.a.g_2<>(callable)
                .f(ListWrapMapper.INSTANCE)
                .f(new RecentDownloadsMapper(activity))
                .k(e.a.o.a_2.b)
                .g(e.a.h.a.a_2.a())
                .i(new DownloadListRefreshConsumer(listener),
                        Throwable::printStackTrace, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        // Keeping the subscription lets it be disposed together with the presenter.
        disposables.c(presenter);
    }

    /**
     * 加载数据
     */
    public void loadAllRecordsAsync(Context activity, DownloadListPresenter.Callback listener) {

        HistoryListLoader loader = new HistoryListLoader(this, activity);
        // Full history without the recent trim or header, with the same threading.
        e.a.i.b_2 presenter
                = new e.a.l.e.a.g_2<>(loader)
                .k(e.a.o.a_2.b)
                .g(e.a.h.a.a_2.a())
                .i(new DownloadListConsumerA(listener),
                        Throwable::printStackTrace, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        disposables.c(presenter);
    }

    /**
     * 删除数据
     */
    public void deleteRecords(Context activity, List<SelectableItem<DownloadRecord>> records) {
        // For each group, every item is removed first, then the folder on disk.
        DownloadController controller = new DownloadController();
        for (SelectableItem<DownloadRecord> record : records) {
            DownloadRecord data = record.data;

            List<DownloadItem> items = controller.getDownloadItems(activity, data.groupId, false);
            for (DownloadItem item : items) {
                controller.deleteItem(activity, item);
            }

            // dirPath can be null if the record's constructor failed; new File(null) then throws
            // NullPointerException.
            String p = data.dirPath;
            File parentFile = new File(p);
            if (parentFile.exists()) {
                AppCompatDelegateImpl.j_2.h0(parentFile);
            }
        }
    }

    /**
     * 查询数据
     */
    public final List<DownloadRecord> queryRecords(Context activity, int i) {
        List<DownloadRecord> downloadRecords = new ArrayList<>();
        List<DownloadEntity> entities;
        if (i > 0) {
            AppCompatDelegateImpl.j_2.i0(activity);
            // This check can never be true inside the i > 0 branch, so both branches run the same
            // query.
            if (i < 1) {
                throw new NullPointerException("page和num不能小于1");
            }
            // Matches only top-level tasks that are complete and have a non-empty path.
            String[] expression = {"isGroupChild=? and downloadPath!='' and isComplete=?", "false", "true"};
            entities = d.c.b.b.e_2.findDatas(DownloadEntity.class, expression);
        } else {
            AppCompatDelegateImpl.j_2.i0(activity);
            String[] expression = {"isGroupChild=? and downloadPath!='' and isComplete=?", "false", "true"};
            entities = d.c.b.b.e_2.findDatas(DownloadEntity.class, expression);
        }
        if (entities == null || entities.isEmpty()) {

        } else {
            k_2 gson = new k_2();
            // completed tasks grouped by their group id
            Map<Long, DownloadRecord> gmap = new LinkedHashMap<>();
            for (int ix = 0; ix < entities.size(); ix++) {
                DownloadEntity item = entities.get(ix);
                d.q.a.a_2.c(4, "download2", "downloadEntity:" + item.getFilePath());
                String entit = AppCompatDelegateImpl.j_2.i0(activity).e(item.getId()).b();
                // Tasks without stored JSON are skipped and counted in no group.
                if (!TextUtils.isEmpty(entit)) {
                    DownloadItem downloadItem = gson.e(entit, DownloadItem.class);
                    DownloadRecord record = gmap.get(downloadItem.groupId);
                    if (record == null) {
                        record = new DownloadRecord(downloadItem);
                        try {
                            // Size of the grandparent folder of the first file in the group; on
                            // failure totalSize stays null.
                            record.totalSize = FileUtils.getSize(new File(item.getFilePath()).getParentFile().getParentFile());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Example: three entities that share one group give a single record with
                    // taskCount 3.
                    record.taskCount++;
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
