/*
 * Observer that writes a free-space text into its TextView and adds its subscription to the owning
 * screen's presenter disposables. Empty or null texts leave the label unchanged. Errors and
 * completion do nothing.
 */
package app.download.list;

import android.text.TextUtils;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SpaceObserver implements Observer<String> {
    public final DownloadListFragment owner;
    public final TextView spaceText;

    public SpaceObserver(DownloadListFragment owner2, TextView spaceText2) {
        this.owner = owner2;
        this.spaceText = spaceText2;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.owner.presenterHolder.disposables.add(disposable);
    }

    @Override
    public void onNext(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.spaceText.setText(text);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
