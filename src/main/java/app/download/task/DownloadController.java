package app.download.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.base.BasePresenter;
import app.ui.listener.LoadingDialogDismissTask;
import app.ui.listener.LoadingObserver;
import app.download.DownloadListPresenter;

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
        if (completedOnly) {
            AppCompatDelegateImpl.j_2.i0(context);
            entities = d.c.b.b.e_2.findDatas(DownloadEntity.class, "isGroupChild=? and downloadPath!='' and isComplete=?", "false", "true");
        } else {
            AppCompatDelegateImpl.j_2.i0(context);
            entities = d.c.b.b.e_2.findDatas(DownloadEntity.class, "isGroupChild=? and downloadPath!=''", "false");
        }
        if (entities != null && !entities.isEmpty()) {

            d.k.c.k_2 gson = new d.k.c.k_2();
            DownloadEntity entity;
            for (int i = 0; i < entities.size(); i++) {
                entity = entities.get(i);
                d.c.b.a.p.l.d_2 downloadTask = AppCompatDelegateImpl.j_2.i0(this).e(entity.getId());
                String taskData = downloadTask.b();
                // Entries without stored task data are skipped, since there is nothing to parse
                // into a DownloadItem.
                if (!TextUtils.isEmpty(taskData)) {
                    DownloadItem item = gson.e(taskData, DownloadItem.class);
                    // The size is taken from the parent folder of the file path, so every file in
                    // that folder is counted.
                    item.m = FileUtils.getSize(new File(entity.getFilePath()).getParentFile());
                    item.l = entity;
                    item.c = entities.get(i).getId();
                    // The group filter runs after parsing, so every record is parsed even when few
                    // of them match groupId.
                    if (item.b == groupId) {
                        datas.add(item);
                    }
                }
            }
        }
        // Sorting happens on the caller's thread and also runs when the list is empty.
        Collections.sort(datas, DownloadItemComparator.INSTANCE);

        return datas;
    }

    public void deleteItems(Context context, List<DownloadItem> mDatas) {
        // The copy lets the caller change mDatas while the stream is still deleting items.
        ArrayList<DownloadItem> temp = new ArrayList<>(mDatas);

        new e.a.l.e.a.k_2<>(temp)
            .f(new DeleteEachMapper(this, context))
            .k(e.a.o.a_2.b)
            .g(e.a.h.a.a_2.a())
            .a(new LoadingObserver<Boolean>(context, "正在删除中...") {
                @Override
                public void showError(String msg) {
                    ToastUtils.showShort("删除失败");
                }

                @Override
                public void showResult(Boolean bool) {
                    ToastUtils.showShort("删除成功");
                }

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

        d.c.b.a.p.l.d_2 task = AppCompatDelegateImpl.j_2.i0(context).e(item.c);

        // The task is handled before its entity is read, and the entity is read from the same task
        // object.
        task.c();

        AbsEntity entity = task.b;
        if (entity instanceof AbsNormalEntity) {

            int type = entity.getTaskType();
            // Each group of task-type codes is routed to its own handler; types 9 and 1/3/12 go to
            // the same handler. Any other type is skipped, but the record and file below are still
            // removed.
            if (type == 1 || type == 3 || type == 12) {
                d.c.b.c.g_2.c().b(entity, false, true);
            } else if (type == 13 || type == 5 || type == 6) {
                d.c.b.c.i_2.b().a(entity, false, true);
            } else if (type == 7 || type == 8) {
                d.c.b.c.h_2.c().b(entity, false, true);
            } else if (type == 9) {
                d.c.b.c.g_2.c().b(entity, false, true);
            }

        } else if (entity instanceof DownloadGroupEntity) {

            d.c.b.c.f_2.b().a((DownloadEntity) task.b, false, true);

        }

        d.c.b.a.t.c_2.c().e(task.c);

        // The local path is removed last and only if it still exists, so a file that is already
        // gone does not stop the deletion.
        File f = new File(item.f);

        if (f.exists()) {
            AppCompatDelegateImpl.j_2.h0(f);
        }


    }
    /**
     * 异步加载
     */
    public void loadDownloadItems(Context context, long groupId, DownloadListPresenter.Callback callback) {
        // The scan runs on the thread given to k() and results arrive on the thread given to g().
        // The subscription is added to disposables so it can be disposed together with the
        // presenter.
        LoadDownloadsCallable worker = new LoadDownloadsCallable(this, context, groupId);

        e.a.i.b_2 scan = new e.a.l.e.a.g_2<>(worker)
            .k(e.a.o.a_2.b)
            .g(e.a.h.a.a_2.a())
            .i(
                // 处理成功结果
                new ListRefreshConsumer(callback),
                // 处理错误结果
                Throwable::printStackTrace,
                // 流完成
                e.a.l.b.a_2.c,
                e.a.l.b.a_2.d_4);

        disposables.c(scan);
    }



}
