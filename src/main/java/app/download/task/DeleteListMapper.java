package app.download.task;

import android.content.Context;

import java.util.List;

/**
 * Deletes the given groups and always returns TRUE; any failure propagates as an error.
 */
public final class DeleteListMapper implements e.a.k.c_2 {
    public final DownloadRepository repository;
    public final Context context;

    @Override
    public final Object apply(Object it) {
        this.repository.deleteRecords(this.context, (List) it);
        return Boolean.TRUE;
    }

    public DeleteListMapper(DownloadRepository downloadRepository, Context context) {
        this.repository = downloadRepository;
        this.context = context;
    }
}
