/*
 * Turns each entry directly under the controller's path, files and folders alike, into a
 * DownloadItem wrapped for selection. The title is the entry's name, detail is its size from
 * FileUtils.getSize, and order is its position in the listing.
 */
package app.download.scan;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.blankj.utilcode.util.FileUtils;

import app.download.edit.SelectableItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalFileScanner implements Callable<List<SelectableItem<DownloadItem>>> {
    public final FolderDownloadController group;

    public LocalFileScanner(FolderDownloadController group) {
        this.group = group;
    }

    @Override
    public final List<SelectableItem<DownloadItem>> call() {
        List<SelectableItem<DownloadItem>> datas = new ArrayList<>();
        File dir = new File(group.path);
        // A missing directory, or a null listing after an I/O error, yields an empty list.
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                File file;
                int page = 0;
                for (int i = 0; i < files.length; i++) {
                    file = files[i];
                    DownloadItem item = new DownloadItem();
                    item.title = file.getName();
                    item.subtitle = "";
                    item.remark = "";
                    item.detail = FileUtils.getSize(file);
                    item.filePath = file.getAbsolutePath();
                    // Expects a playlist inside the folder, named after the folder: /d/show gives
                    // /d/show/show.m3u8. Whether that file exists is not checked.
                    item.m3u8Path = file.getAbsolutePath() + "/" + file.getName() + ".m3u8";
                    item.order = page++;
                    SelectableItem<DownloadItem> elem = new SelectableItem<>(item);
                    datas.add(elem);
                }
            }
        }
        return (List<SelectableItem<DownloadItem>>) datas;
    }
}
