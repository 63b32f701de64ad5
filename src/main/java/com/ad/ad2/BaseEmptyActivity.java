package com.ad.ad2;

import android.os.Bundle;

import b.b.a.i_2;

/**
 * Activity that only shows the activity_base_empty layout on top of the i_2 base class.
 */
public class BaseEmptyActivity extends i_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_empty);
    }
}
