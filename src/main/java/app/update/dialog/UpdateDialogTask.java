/*
 * Callable that shows the updater's dialog using the info currently stored on it and always
 * returns true; when that info is null or has no apkUrl, nothing is shown.
 */
package app.update.dialog;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * 弹出升级对话框
 */
public final class UpdateDialogTask implements Callable<Boolean> {

    public final InviteViewModel updater;

    public final Context context;

    @Override
    public final Boolean call() {
        this.updater.showUpdateDialog(this.context, this.updater.info);
        return Boolean.TRUE;
    }

    public UpdateDialogTask(InviteViewModel updater, Context context) {
        this.updater = updater;
        this.context = context;
    }
}
