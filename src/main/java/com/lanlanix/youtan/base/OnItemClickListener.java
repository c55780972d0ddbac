/*
 * Callback for a tapped RecyclerView item that receives its view and adapter position.
 */
package com.lanlanix.youtan.base;

import android.view.View;

/**
 * recycleview的item点击事件接口
 */
public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
}
