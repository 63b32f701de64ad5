/*
 * Edit-mode delete callback that removes the chosen download entries off the main thread. It
 * copies the list and maps it through DeleteListMapper on the io scheduler. DeleteTaskCallback
 * then receives the result on the main thread, together with a deleting message.
 */
package app.download.list;

import com.ad.xxx.mainapp.download.activity.DownloadActivity;

import app.download.edit.EditModeManager;
import app.download.task.DeleteListMapper;
import app.download.task.DeleteTaskCallback;
import app.download.task.DownloadRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeleteListener implements EditModeManager.DeleteCallback {
    public final DownloadActivity activity;

    @Override
    public final void onDelete(List list) {
        DownloadActivity activity = this.activity;
        DownloadRepository downloadRepository = activity.repository;
        Objects.requireNonNull(downloadRepository);
        // Working on a copy keeps later changes to the caller's selection list from reaching the
        // background work.
        ArrayList copy = new ArrayList<>(list);
        Observable.just(copy).map(new DeleteListMapper(downloadRepository, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteTaskCallback(downloadRepository, activity, "正在删除中..."));

    }

    public DeleteListener(DownloadActivity activity2) {

        this.activity = activity2;
    }
}
