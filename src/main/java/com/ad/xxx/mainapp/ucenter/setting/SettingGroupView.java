/*
 * Inflates the three user-center entries (collection, invite, settings) into this LinearLayout and
 * wires each to its own listener, each given this view.
 */
package com.ad.xxx.mainapp.ucenter.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ucenter.setting.listeners.OpenCollectionClickListener;
import app.ucenter.setting.listeners.OpenInviteClickListener;
import app.ucenter.setting.listeners.OpenSettingClickListener;

import com.ad.xxx.mainapp.R;

/**
 * 描述	      个人中心入口列表（收藏、邀请、设置）
 */
public class SettingGroupView extends LinearLayout {

    public SettingGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before findViewById can find the three entry
        // ids below.
        LayoutInflater.from(context).inflate(R.layout.uc_setting_list_layout, this);

        findViewById(R.id.uc_set_group_collection).setOnClickListener(new OpenCollectionClickListener(this));
        findViewById(R.id.uc_set_group_invite).setOnClickListener(new OpenInviteClickListener(this));
        findViewById(R.id.uc_set_group_setting).setOnClickListener(new OpenSettingClickListener(this));

    }
}
