/*
 * Inflates widget_fake_search_view into itself and wires its search box, share and history buttons
 * to shared singleton click listeners. The view keeps no state of its own and only routes taps.
 */
package com.ad.xxx.mainapp.business.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.xxx.mainapp.R;

import app.search.click.HistoryClickListener;
import app.search.click.SearchClickListener;
import app.search.click.ShareClickListener;

public class FakeSearchView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public FakeSearchView(Context context , AttributeSet attrs){
        super(context,attrs);
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_fake_search_view,this);
        findViewById(R.id.search_fake_btn).setOnClickListener(SearchClickListener.INSTANCE);
        findViewById(R.id.search_btn_share).setOnClickListener(ShareClickListener.INSTANCE);
        findViewById(R.id.search_btn_history).setOnClickListener(HistoryClickListener.INSTANCE);
    }
}
