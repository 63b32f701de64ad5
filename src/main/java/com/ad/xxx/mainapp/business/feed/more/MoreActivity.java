/*
 * Hosts a MoreFragment in the more_contianer view and passes it the title and id extras of the
 * launching intent as fragment arguments. The id falls back to DEFAULT_ID (0) when the intent
 * lacks it, while a missing title is passed on as null.
 */
package com.ad.xxx.mainapp.business.feed.more;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import com.ad.xxx.mainapp.R;

import feed.more.MoreFragment;

public class MoreActivity extends BaseActivity {

    public static final int DEFAULT_ID = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.more_activity;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        int id = getIntent().getIntExtra("id",DEFAULT_ID);

        FragmentManager fm =  getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", id);
        Fragment fragment = new MoreFragment();
        fragment.setArguments(bundle);
        // Replace removes any fragment already in the container, so the container holds only this
        // one.
        transaction.replace(R.id.more_contianer,fragment,null);
        transaction.commit();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }
}
