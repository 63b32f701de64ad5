/*
 * Inflates a title, a "more" text and a RecyclerView into this ConstraintLayout. The constructor
 * gives the list a horizontal LinearLayoutManager. Callers then supply rows through setAdapter,
 * set the title, and set the listener for the "more" text.
 */
package com.ad.xxx.mainapp.ucenter.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 带标题和“更多”按钮的横向列表
 */
public class UserItemView extends ConstraintLayout {
    public RecyclerView recyclerView;
    public TextView titleText;
    public TextView moreText;
    public BaseQuickAdapter adapter;

    public BaseQuickAdapter getAdapter(){
        return adapter;
    }
    /**
     * This stores the adapter and attaches it to the list in one step. Assigning the public field
     * directly would leave the list without it.
     */
    public void setAdapter(BaseQuickAdapter adapter){
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * This two-argument signature lets the view be created from XML layouts.
     */
    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uc_item_view_layout, this);

        recyclerView = findViewById(R.id.uc_it_list);
        titleText = findViewById(R.id.h_s_title);
        moreText = findViewById(R.id.h_s_more);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // LinearLayout.HORIZONTAL and LinearLayoutManager.HORIZONTAL are both 0, so this gives a
        // horizontal list.
        manager.setOrientation(LinearLayout.HORIZONTAL);
        //布局管理器
        recyclerView.setLayoutManager(manager);
    }

    public void setMoreClickListener(OnClickListener listener){
        moreText.setOnClickListener(listener);
    }

    public void setTitle(String title){
        // A null or empty title leaves the previous text in place instead of clearing it.
        if(TextUtils.isEmpty(title)){
            return;
        }
        titleText.setText(title);
    }
}
