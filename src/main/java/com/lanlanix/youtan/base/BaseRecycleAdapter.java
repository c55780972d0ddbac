package com.lanlanix.youtan.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 基类适配器
 */
abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    protected OnItemClickListener onItemClickListener = null;
    private ArrayList<Object> list;
    private Context context;
    // 构造方法
    public BaseRecycleAdapter(ArrayList<Object> list){
        this.list = list;
    }
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the adapter's listener, which a subclass sets; item clicks are not
        // wired up unless it is set before the holders are created.
        BaseRecycleViewHolder baseRecycleViewHolder = new BaseRecycleViewHolder(setLayout(parent,viewType),onItemClickListener);
        return baseRecycleViewHolder;
    }
    abstract View setLayout(ViewGroup parent,int viewType);
    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
    }
    @Override
    public int getItemCount() {
        // Returning 0 means no rows are shown unless a subclass overrides this, even when list is
        // not empty.
        return 0;
    }
}
