/*
 * Title bar view: inflates its layout, exposes the centre TextView for the page title, and
 * finishes the host activity when the left view is tapped.
 */
package com.example.shell2app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sample.xbvideo.R;

/**
 * Title bar of the tracker screens: a back arrow that finishes the activity and a centred title.
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {
    public TextView centerTitle;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_shell_title, this);
        centerTitle = findViewById(R.id.tt_center);
        // The listener is set only on the left view, so onClick fires only for that view.
        findViewById(R.id.tt_left).setOnClickListener(this);
    }

    /**
     * Callers set the page title through this view.
     */
    public TextView getCenterTitle() {
        return centerTitle;
    }

    /**
     * The view's context must be an Activity, because it is cast to one before finish is called.
     */
    @Override
    public void onClick(View v) {
        ((Activity) getContext()).finish();
    }
}
