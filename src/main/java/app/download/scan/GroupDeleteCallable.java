package app.download.scan;

import app.download.edit.SelectableItem;
import d.app.main.module.download.model.DownloadRecord;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class GroupDeleteCallable implements Callable<List<SelectableItem<DownloadRecord>>> {
    public final GroupDownloadController group;

    public GroupDeleteCallable(GroupDownloadController group) {
        this.group = group;
    }

    @Override
    public final List<SelectableItem<DownloadRecord>> call() {
        // Calling this with a null group throws a NullPointerException; with a non-null group,
        // call() still ends by throwing.
        Objects.requireNonNull(group);
        throw null;
    }
}
