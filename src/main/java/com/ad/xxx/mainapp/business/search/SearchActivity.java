/*
 * Hosts a SearchFragment in the search_search_fg container and makes the status bar transparent.
 * initListeners only sets the status bar, and initData does nothing.
 */
package com.ad.xxx.mainapp.business.search;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.search.click.SearchFragment;
import com.ad.xxx.mainapp.R;
import com.jaeger.library.StatusBarUtil;

public class SearchActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.search_activity;
    }

    @Override
    public void initViews() {
        FragmentManager fm =  getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new fragment is created each time initViews runs, and replace drops any fragment
        // already in the container.
        transaction.replace(R.id.search_search_fg,new SearchFragment(),null);
        transaction.commit();
    }

    @Override
    public void initListeners() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void initData() {

    }
}
