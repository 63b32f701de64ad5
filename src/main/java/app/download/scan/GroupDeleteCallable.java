/*
 * Builds one DownloadRecord for each subdirectory of AppHelper.oldDownloadRoot;
 * GroupDownloadController runs this off the main thread. Each record holds the folder's name,
 * absolute path, number of direct subdirectories and size. Plain files at the root level are
 * ignored.
 */
package app.download.scan;

import com.blankj.utilcode.util.FileUtils;

import app.base.BaseApplication;
import app.download.edit.SelectableItem;
import app.util.AppHelper;
import d.app.main.module.download.model.DownloadRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Lists what the old version downloaded: each folder under its download root is one video, each
 * folder inside it one episode.
 */
public final class GroupDeleteCallable implements Callable<List<SelectableItem<DownloadRecord>>> {
    public final GroupDownloadController group;

    public GroupDeleteCallable(GroupDownloadController group) {
        this.group = group;
    }

    @Override
    public final List<SelectableItem<DownloadRecord>> call() {
        Objects.requireNonNull(group);
        List<SelectableItem<DownloadRecord>> records = new ArrayList<>();
        File[] folders = AppHelper.oldDownloadRoot(BaseApplication.appContext).listFiles(File::isDirectory);
        // listFiles returns null when the root is missing or unreadable, which gives an empty
        // list.
        if (folders == null) return records;
        // Sorting fixes the ids: groupId is the folder's index in name order, so folders b and a
        // give a = 0 and b = 1. The ids shift when folders are added or removed.
        Arrays.sort(folders);
        for (int i = 0; i < folders.length; i++) {
            File folder = folders[i];
            DownloadRecord record = new DownloadRecord();
            record.groupId = i;
            record.title = folder.getName();
            record.dirPath = folder.getAbsolutePath();
            File[] episodes = folder.listFiles(File::isDirectory);
            // A folder whose listing fails counts zero tasks instead of throwing.
            record.taskCount = episodes == null ? 0 : episodes.length;
            record.totalSize = FileUtils.getSize(folder);
            records.add(new SelectableItem<>(record));
        }
        return records;
    }
}
