package com.example.shell2app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sample.xbvideo.R;

/**
 * Today's three totals side by side, each over its caption (亲喂, 瓶喂, 辅食).
 */
public class TodayCountTitle extends LinearLayout {
    public TextView firstCountText;
    public TextView secondCountText;
    public TextView thirdCountText;

    public TodayCountTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_today_count_title, this);
        firstCountText = findViewById(R.id.td_t_human_count);
        secondCountText = findViewById(R.id.td_t_feeder_count);
        thirdCountText = findViewById(R.id.st_t_other_count);
    }
}
