/*
 * Binds each PlaceholderEntry of the hot-search list into search_hot_10_item as a rank and a name.
 */
package com.ad.xxx.mainapp.business.search;

import com.ad.xxx.mainapp.R;
import app.data.placeholder.PlaceholderEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Hot-search list rows: the rank from 1 and the word.
 */
public class Hot10Adapter extends BaseQuickAdapter<PlaceholderEntry, BaseViewHolder> {

    public Hot10Adapter() {
        super(R.layout.search_hot_10_item);
    }

    /**
     * indexOf returns the first equal entry, so duplicate entries all show the rank of the first
     * one.
     */
    @Override
    public void convert(BaseViewHolder helper, PlaceholderEntry item) {
        // Ranks are shown from 1.
        helper.setText(R.id.search_h_i_index,String.valueOf(getData().indexOf(item) + 1));
        helper.setText(R.id.search_h_i_name,item.name);
    }
}
