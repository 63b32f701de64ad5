/*
 * Shows a seconds countdown in a text view and runs a callback when it ends. startCountdown starts
 * an RxJava timer that ticks once a second from time zero, on the main thread. Each tick goes
 * through CountdownFunction, and the result is shown after the label. After count + 1 ticks the
 * plain label is set and onFinish runs. The subscription is saved in disposable, so detaching the
 * view from its window stops a countdown that is still running.
 */
package com.ad.ad2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SkipView extends AppCompatTextView {
    public Disposable disposable;

    /**
     * Length of the countdown in seconds. With 3, take keeps 4 ticks (at 0, 1, 2 and 3 s), so
     * onComplete fires about 3 s after the start.
     */
    public int count = 3;

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void startCountdown(Runnable onFinish) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CountdownFunction(this))
                .take(count + 1)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDetachedFromWindow can stop the timer before it completes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        setText(new StringBuilder().append("跳过:").append(String.valueOf(integer)).toString());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        setText("跳过");
                        if (null != onFinish) {
                            onFinish.run();
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is still null if startCountdown has never run, so there is nothing to stop.
        if (null != disposable) {
            try {
                disposable.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
