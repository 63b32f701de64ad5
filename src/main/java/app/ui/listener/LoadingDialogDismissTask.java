/*
 * A Runnable that calls dismiss on its observer, which does nothing once the dialog is already
 * gone.
 */
package app.ui.listener;

/**
 * Closes the progress dialog of a finished job (posted a little after its result).
 */
public final class LoadingDialogDismissTask implements Runnable {
    public final LoadingObserver observer;

    public LoadingDialogDismissTask(LoadingObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.dismiss();
    }
}
