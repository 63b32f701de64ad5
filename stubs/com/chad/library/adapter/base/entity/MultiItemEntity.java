/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.github.CymChad:
 * BaseRecyclerViewAdapterHelper, served only by JitPack).
 */
package com.chad.library.adapter.base.entity;

/** An item of a list with several row types: its row type. */
public interface MultiItemEntity {
    int getItemType();
}
