/*
 * Compound view that inflates search_hot_10 and shows its list through a Hot10Adapter laid out in
 * a two-column grid. Callers fill the list through the adapter that getAdapter returns.
 */
package com.ad.xxx.mainapp.business.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;

public class Hot10View extends ConstraintLayout {

    public RecyclerView recyclerView;
    public Hot10Adapter adapter;

    public Hot10View(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_hot_10,this);

        recyclerView = findViewById(R.id.search_h_list);
        // Span count 2 places consecutive entries side by side, so ranks 1 and 2 share the first
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new Hot10Adapter();
        recyclerView.setAdapter(adapter);
    }

    public Hot10Adapter getAdapter() {
        return adapter;
    }
}
