package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served on Maven Central):
 * an item of a BaseMultiItemQuickAdapter names its row type.
 */
public interface MultiItemEntity {

    int getItemType();
}
