/*
 * Shows a list of cold-palace entries as rows, loading each entry's head photo into a round image
 * with Glide. Rows are inflated without a parent, so the row root's layout params are not applied.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.ColdBean;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

public class ColdRecyclerAdapter extends RecyclerView.Adapter<ColdRecyclerAdapter.ViewHolder>{

    /**
     * Caller's list, kept by reference; getItemCount and binding read it directly.
     */
    List<ColdBean.DataBean.cold_palace_list> cold_palace_list;
    Context context;
    /**
     * Stores the references without copying the list.
     */
    public ColdRecyclerAdapter(Context context,List<ColdBean.DataBean.cold_palace_list> cold_palace_list) {
        this.cold_palace_list = cold_palace_list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null root: the row's root layout params are ignored and RecyclerView assigns default
        // ones.
        View mview = LayoutInflater.from(context).inflate(R.layout.item_man_honors_details_item,null);
        return new ViewHolder(mview);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The photo is loaded only when it is non-null and non-empty. The item is not cleared
        // otherwise, so a recycled row can keep an old image.
        if (cold_palace_list.get(position).getHeadpho() != null && !cold_palace_list.get(position).getHeadpho().equals("")) {
            GlideInstance.with(context).load(cold_palace_list.get(position).getHeadpho()).into(holder.item_man_honors_image);
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the list's current size on each call.
        return cold_palace_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Filled only when the entry's photo is non-empty.
         */
        private CircleImageView item_man_honors_image;
        private TextView item_man_honors_name;
        public ViewHolder(View itemView) {
            super(itemView);
            item_man_honors_image = itemView.findViewById(R.id.item_man_honors_image);
            item_man_honors_name = itemView.findViewById(R.id.item_man_honors_name);
        }
    }

}
