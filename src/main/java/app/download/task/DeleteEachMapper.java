/*
 * Deletes each selected download item through a DownloadController when applied to a list of
 * selectable rows, then returns TRUE, so an RxJava chain can run the delete as a map step.
 */
package app.download.task;

import android.content.Context;

import com.ad.xxx.mainapp.download.data.DownloadItem;

import app.download.edit.SelectableItem;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class DeleteEachMapper implements Function<List, Boolean> {
    public final DownloadController repository;
    public final Context context;

    @Override
    public final Boolean apply(List items) {
        DownloadController downloadRepository = this.repository;
        Context context = this.context;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Every element must be a SelectableItem whose data is a DownloadItem, or the casts
            // throw ClassCastException; items go one at a time, and deletes done before a failure
            // are not undone here.
            SelectableItem item = (SelectableItem) iterator.next();
            downloadRepository.deleteItem(context, (DownloadItem) item.data);
        }
        return Boolean.TRUE;
    }

    public DeleteEachMapper(DownloadController repository, Context context) {
        this.repository = repository;
        this.context = context;
    }
}
