/*
 * Shows medals in a RecyclerView, one row per ConferringBean.DataBean.MedalListBean. setList swaps
 * the whole list and redraws every row. onBindViewHolder builds each row from the bean's status,
 * and the row's button reports its bean to the OnClickListener set by the owner. Holder binds its
 * views with Butter Knife when it is created.
 */
package com.lanlanix.youtan.harem;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;

import java.util.List;

public class ConferringAdapter extends RecyclerView.Adapter<ConferringAdapter.Holder>{
    /**
     * May be null until setList is called; getItemCount then reports 0, so no row is ever bound.
     */
    private List<ConferringBean.DataBean.MedalListBean> list;
    private Context context;
    private OnClickListener onClickListener;

    public ConferringAdapter (Context context) {
        this.context = context;
    }

    public void setOnClickListener (OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setList (List<ConferringBean.DataBean.MedalListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ConferringAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conferring, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(ConferringAdapter.Holder holder, int position) {
        // The bean is taken at the holder's current adapter position and kept final so the click
        // listener below reports this row's bean.
        final ConferringBean.DataBean.MedalListBean bean = list.get(holder.getAdapterPosition());
        GlideInstance.with(context).load(bean.getImg_url_to_yes()).into(holder.iconIv);
        holder.conferringNameTv.setText(bean.getMedal_name());
        holder.conferringTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, the click is ignored.
                if (onClickListener != null) {
                    onClickListener.onClick(bean);
                }
            }
        });
        String content;
        String tvText;
        int tvColor;
        int drawableId;
        // Status 0 means the medal is not yet lit: the text names the gift to send in orange, and
        // the button reads "册封" in opaque dark red on one background. Any other status shows a
        // green "lit" line and a white "再次册封" button on the other background.
        if (bean.getMedal_status() == 0) {
            content = "赠送<font color='#EC6941'>"+bean.getGift_name()+"</font>即可点亮勋章， 即可册封她为您的"+bean.getMedal_name()+"。";
            tvText = "册封";
            tvColor = 0xff940102;
            drawableId = R.drawable.one_conferring_tv_bg_shape;
        } else {
            content = "<font color='#22AC38'>已成功点亮"+bean.getMedal_name()+"勋章。</font>";
            tvText = "再次册封";
            tvColor = 0xffFFFFFF;
            drawableId = R.drawable.once_conferring_tv_bg_shape;
        }
        Spanned spanned;
        // Android N and later use the mode flag; earlier versions only offer the one-argument
        // form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        }else{
            spanned = Html.fromHtml(content);
        }
        holder.conferringDesTv.setText(spanned);
        holder.conferringTv.setText(tvText);
        holder.conferringTv.setTextColor(tvColor);
        holder.conferringTv.setBackgroundResource(drawableId);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.conferring_name_tv)
        TextView conferringNameTv;
        @BindView(R.id.conferring_des_tv)
        TextView conferringDesTv;
        @BindView(R.id.conferring_tv)
        TextView conferringTv;
        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnClickListener {
        void onClick(ConferringBean.DataBean.MedalListBean medalListBeans);
    }
}
