/*
 * Inflates a title bar with a left icon, second and center titles, right icon and text and a
 * bottom line, applies the left_icon and right_icon XML attributes, and exposes each part through
 * getters so screens such as SettingActivity can set text directly.
 */
package com.ad.xxx.mainapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;

import lib.app.main.feature.widget.LeftIconClickListener;

/**
 * 描述	      标题布局控制
 */
public class TitleView extends RelativeLayout {

    public ImageView leftIcon;

    public TextView secondTitle;

    public TextView centerTitle;

    public ImageView rightIcon;

    public TextView rightText;

    public View bottomLine;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_view, this);

        leftIcon = findViewById(R.id.title_left_img);
        secondTitle = findViewById(R.id.title_second_title);
        centerTitle = findViewById(R.id.title_center_title);
        rightIcon = findViewById(R.id.title_right_img);
        rightText = findViewById(R.id.title_right_text);
        bottomLine = findViewById(R.id.title_bottom_line);

        // Every title bar shares the single LeftIconClickListener instance; a screen can replace
        // it through getLeftIcon.
        leftIcon.setOnClickListener(LeftIconClickListener.INSTANCE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        // -1 means the attribute is absent, so the layout's own image stays.
        int leftIconId = a.getResourceId(R.styleable.TitleView_left_icon, -1);
        if (leftIconId != -1) {
            leftIcon.setImageResource(leftIconId);
        }

        // Only a given right icon makes the view VISIBLE; without it the right icon keeps the
        // visibility set in the layout.
        int rightIconId = a.getResourceId(R.styleable.TitleView_right_icon, -1);
        if (rightIconId != -1) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(rightIconId);
        }

        // Released once both attributes are read.
        a.recycle();
    }

    public TextView getSecondTitle() {
        return secondTitle;
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public static final int DEFAULT_FLAG = 0;
}
