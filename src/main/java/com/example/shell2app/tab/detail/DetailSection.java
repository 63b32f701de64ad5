/*
 * Section entity for the detail list: a header row carries a title string, and a content row wraps
 * one item.
 */
package com.example.shell2app.tab.detail;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DetailSection<T> extends SectionEntity<T> {


    public DetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DetailSection(T t) {
        super(t);
    }
}
