/*
 * Hands the whole list to DownloadRepository.deleteRecords with the stored context and returns
 * TRUE, so an RxJava chain can run the delete as a map step.
 */
package app.download.task;

import android.content.Context;

import io.reactivex.functions.Function;

import java.util.List;

public final class DeleteListMapper implements Function<List, Boolean> {
    public final DownloadRepository repository;
    public final Context context;

    @Override
    public final Boolean apply(List it) {
        this.repository.deleteRecords(this.context, it);
        return Boolean.TRUE;
    }

    public DeleteListMapper(DownloadRepository downloadRepository, Context context) {
        this.repository = downloadRepository;
        this.context = context;
    }
}
