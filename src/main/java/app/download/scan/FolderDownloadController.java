package app.download.scan;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import app.download.DownloadListPresenter;
import app.download.task.DownloadController;

import java.io.File;

public class FolderDownloadController extends DownloadController {

    /**
     * base path，实例化 FolderDownload 时，传入
     */
    public String path;

    /**
     * The path is the folder that LocalFileScanner lists. It is stored as given and never checked.
     */
    public FolderDownloadController(String path) {
        this.path = path;
    }

    /**
     * Instead of the stored download records, this override scans the folder directly and ignores
     * groupId.
     */
    @Override
    public void loadDownloadItems(Context context, long groupId, DownloadListPresenter.Callback callback) {
        //创建耗时任务
        LocalFileScanner worker = new LocalFileScanner(this);

        e.a.i.b_2 scan = new e.a.l.e.a.g_2<>(worker)
            .k(e.a.o.a_2.b)
            .g(e.a.h.a.a_2.a())
            .i(
                // 处理成功结果
                new ScanResultConsumer(callback),
                // 处理错误结果
                Throwable::printStackTrace,
                // 流完成
                e.a.l.b.a_2.c,
                e.a.l.b.a_2.d_4);

        disposables.c(scan);
    }

    /**
     * This override only deletes the local path; it does not touch any task or download record.
     */
    @Override
    public void deleteItem(Context context, DownloadItem item) {
        File f = new File(item.f);

        if (f.exists()) {
            AppCompatDelegateImpl.j_2.h0(f);
        }
    }

}
