/** Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served by any registry here): an item that names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
