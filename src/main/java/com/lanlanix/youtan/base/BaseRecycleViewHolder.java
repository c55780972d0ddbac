/*
 * ViewHolder that caches child views by id and forwards item clicks, with the adapter position, to
 * an OnItemClickListener.
 */
package com.lanlanix.youtan.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 基类ViewHolder
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnItemClickListener onItemClickListener = null;
    /**
     * Maps a view id to the view found for it; a lookup that finds nothing stores null, so that id
     * is searched again on the next call.
     */
    private SparseArray viewMap = new SparseArray();
    /**
     * 构造方法1
     * @param itemView
     */
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * 构造方法2
     * @param itemView
     * @param onItemClickListener
     */
    public BaseRecycleViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        // With a null listener the item view gets no click handler, so clicks do nothing.
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
        }
    }
    /**
     * 方法说明: 获取控件
     * @param id
     * @return
     */
    View getView(int id) {
        if(viewMap.get(id) != null){
            return (View) viewMap.get(id);
        }
        View v = itemView.findViewById(id);
        viewMap.put(id,v);
        return v;
    }
    @Override
    public void onClick(View v) {
        if (null != onItemClickListener){
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1), for example while the item is
        // being removed; the listener receives that value unchanged.
        onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
