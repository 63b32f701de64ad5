/*
 * Loads the download items of one group through DownloadController.getDownloadItems with the flag
 * true. It returns them as SelectableItem rows in the controller's order, for a list that supports
 * selection. The controller, context and group id are fixed at construction, and each call queries
 * again.
 */
package app.download.task;

import android.content.Context;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import app.download.edit.SelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadDownloadsCallable implements Callable<List> {
    public final DownloadController repository;
    public final Context context;
    public final long groupId;

    @Override
    public final List call() {
        DownloadController downloadRepository = this.repository;
        Context context = this.context;
        long j = this.groupId;
        ArrayList objArrayList = new ArrayList();
        List<DownloadItem> allItems = downloadRepository.getDownloadItems(context, j, true);
        int i = 0;
        int size = allItems.size();
        while (i < size) {
            DownloadItem adItem = allItems.get(i);
            objArrayList.add(new SelectableItem(adItem));
            i++;
        }
        return objArrayList;
    }

    public LoadDownloadsCallable(DownloadController repository, Context context, long groupId) {
        this.repository = repository;
        this.context = context;
        this.groupId = groupId;
    }
}
