/*
 * Inflates one settings row (icon, title, option text, arrow) and fills it from the
 * SettingItemView XML attributes; SettingActivity later changes the option text through setOption
 * and the enabled state directly.
 */
package com.ad.xxx.mainapp.ucenter.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * 描述	      设置项
 */
public class SettingItemView extends ConstraintLayout {

    public ImageView iconView;

    public TextView titleView;

    public TextView optionView;

    public View arrowView;


    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uc_setting_item_layout, this);

        iconView = findViewById(R.id.uc_set_item_icon);
        titleView = findViewById(R.id.uc_set_item_name);
        optionView = findViewById(R.id.us_set_item_option);
        arrowView = findViewById(R.id.us_set_item_more);

        // 15dp left and right, 5dp on top and none at the bottom, converted to pixels.
        int paddingDp = ConvertUtils.dp2px(15);
        int paddingTopDp = ConvertUtils.dp2px(5);
        setPadding(paddingDp, paddingTopDp, paddingDp, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        String title = a.getString(R.styleable.SettingItemView_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // -1 marks a missing icon attribute, which keeps the layout's own image.
        int iconResId = a.getResourceId(R.styleable.SettingItemView_icon, -1);
        if (iconResId != -1) {
            iconView.setImageResource(iconResId);
        }
        String option = a.getString(R.styleable.SettingItemView_option);
        // A row given option text in XML hides its arrow even when right_arrow is true.
        if (!TextUtils.isEmpty(option)) {
            optionView.setText(option);
            arrowView.setVisibility(View.GONE);
        }
        // The arrow shows by default; only right_arrow set to false hides it here.
        boolean hasRightArrow = a.getBoolean(R.styleable.SettingItemView_right_arrow, true);
        if (!hasRightArrow) {
            arrowView.setVisibility(View.GONE);
        }

        // Returns the TypedArray once the last attribute has been read.
        a.recycle();
    }

    /**
     * Changes only the text; the arrow keeps the visibility the constructor gave it.
     */
    public void setOption(String option) {
        optionView.setText(option);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
