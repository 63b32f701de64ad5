/*
 * Rotates a list of announcements through one TextView, showing one every 3.5 seconds while the
 * owning lifecycle is resumed. The delegate holds the shared state (text view, list, current
 * index, handler), and the Ticker runnable reads and advances it on each run, then reposts itself
 * on the same handler. onResume starts the loop by posting the ticker once and onPause removes any
 * pending run, so items must be set before resume for the rotation to begin.
 */
package com.ad.xxx.mainapp.business.feed.home;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.data.extra.ExtraHolder;
import feed.home.AnnouncementClickListener;

import java.util.List;

public class AnnouncementDelegate implements LifecycleObserver {
    public TextView textView;

    public int index = 0;
    public List<ExtraHolder> items ;

    public AnnouncementDelegate(TextView textView){
        this.textView = textView;
    }

    public Handler handler = new Handler();

    public Ticker ticker = new Ticker(this);

    /**
     * Shows the announcement at index and schedules the next one.
     */
    public static class Ticker implements Runnable {
        public final AnnouncementDelegate outer;

        public Ticker(AnnouncementDelegate outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            TextView textView = outer.textView;
            List<ExtraHolder> items = outer.items;
            Handler handler = outer.handler;
            if(textView != null && items != null) {
                ExtraHolder item = items.get(outer.index);
                textView.setText(("公告：" + item.content));
                if(TextUtils.equals(item.type,"URL") && !TextUtils.isEmpty(item.url)){
                    // Only URL-type items with a non-empty url get a click listener; clearing it
                    // otherwise stops the reused TextView from keeping an earlier item's listener.
                    textView.setOnClickListener(new AnnouncementClickListener(this, item));
                }else{
                    textView.setOnClickListener(null);
                }

                // Wraps the index so the list cycles: with 3 items, index 2 becomes 0 after the
                // third announcement is shown.
                outer.index = ++outer.index % items.size();

                // Show the next announcement after a delay
                if(handler != null) {
                    handler.postDelayed(this, 3500);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if(items != null && !items.isEmpty() && handler != null)
            handler.post(ticker);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(handler != null)
            handler.removeCallbacks(ticker);
    }

}
