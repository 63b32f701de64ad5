/*
 * Builds the edit-mode list of all download history. It calls DownloadRepository.queryRecords with
 * page 0, which reads every complete task, and wraps each DownloadRecord in a SelectableItem,
 * keeping their order. As the Callable behind loadAllRecordsAsync, it runs on the io scheduler.
 */
package app.download.task;

import android.content.Context;

import d.app.main.module.download.model.DownloadRecord;
import app.download.edit.SelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryListLoader implements Callable<List> {
    public final DownloadRepository repository;
    public final Context context;

    @Override
    public final List call() {
        DownloadRepository downloadRepository = this.repository;
        Context context = this.context;
        ArrayList objArrayList = new ArrayList();
        List<DownloadRecord> data = downloadRepository.queryRecords(context, 0);
        for (int i = 0; i < data.size(); i++) {
            DownloadRecord record = data.get(i);
            objArrayList.add(new SelectableItem(record));
        }
        return objArrayList;
    }

    public HistoryListLoader(DownloadRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }
}
