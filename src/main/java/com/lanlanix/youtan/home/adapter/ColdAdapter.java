/*
 * Lists the entries of a harem list as rows with a round head photo, a nickname and a join button.
 * Tapping join forwards the view and the row's position to a listener that the host registers
 * through setOnRecyclerListener. That listener must be set before any join tap, because the click
 * calls it without a null check.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.ColdBean;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

public class ColdAdapter extends RecyclerView.Adapter<ColdAdapter.ViewHolder> {

    /**
     * Used for both inflating rows and Glide loads.
     */
    Context context;
    /**
     * Caller's list, held by reference; changes to it need notify calls to show.
     */
    List<ColdBean.DataBean.HaremBean> harem;

    public ColdAdapter(Context context,List<ColdBean.DataBean.HaremBean> harem) {
        this.context = context;
        this.harem = harem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params declared on the row's root element.
        View mview = LayoutInflater.from(context).inflate(R.layout.coldpalacaitem,null);
        return new ViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The head photo is loaded only when it is neither null nor empty.
        if (harem.get(position).getHeadpho() != null && !harem.get(position).getHeadpho().equals("")) {
            GlideInstance.with(context).load(harem.get(position).getHeadpho()).into(holder.cold_head);
        }
        // Nickname is set on every bind, so recycled rows never keep an old name.
        holder.cold_name.setText(harem.get(position).getNickname());
        holder.joincold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is captured at bind time, so after inserts or removals without a rebind
                // it can point at a different entry.
                onRecyclerListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list.
        return harem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView cold_head;
        private TextView cold_name;
        private Button joincold;
        public ViewHolder(View itemView) {
            super(itemView);
            cold_head = itemView.findViewById(R.id.cold_head);
            cold_name = itemView.findViewById(R.id.cold_name);
            joincold = itemView.findViewById(R.id.joincold);
        }
    }

    /**
     * item点击事件
     */
    public void setOnRecyclerListener(OnRecyclerListener onRecyclerListener){
        // Replaces any earlier listener; only one is held.
        this.onRecyclerListener = onRecyclerListener;
    }

    private OnRecyclerListener onRecyclerListener;

    public interface OnRecyclerListener{
        void onItemClick(View view,int position);
    }
}
