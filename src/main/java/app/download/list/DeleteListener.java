package app.download.list;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import app.edit.EditController;
import app.download.task.DeleteListMapper;
import app.download.task.DeleteTaskCallback;
import app.download.task.DownloadRepository;

import e.a.l.e.a.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeleteListener implements EditController.DeleteCallback {
    public final DownloadActivity activity;

    @Override
    public final void onDelete(List list) {
        DownloadActivity activity = this.activity;
        DownloadRepository downloadRepository = activity.presenter3;
        Objects.requireNonNull(downloadRepository);
        // The list is copied so later changes to the caller's selection cannot alter the running
        // delete.
        ArrayList copy = new ArrayList<>(list);
        // Each item is mapped through DeleteListMapper. The callback shows the "正在删除中..." message
        // while the delete runs.
        new k_2<>(copy).f(new DeleteListMapper(downloadRepository, activity))
                .k(e.a.o.a_2.b)
                .g(e.a.h.a.a_2.a())
                .a(new DeleteTaskCallback(downloadRepository, activity, "正在删除中..."));

    }

    public DeleteListener(DownloadActivity activity2) {

        this.activity = activity2;
    }
}
