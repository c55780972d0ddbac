package com.lanlanix.youtan.common.widget.MZbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 该类的主要作用是切换时等等这个唯一的View
 */
public interface MZViewHolder<T> {
    //切换时返回的View
    View createView(Context context);

    //绑定数据
    void onBind(Context context,int position, T data);
}
