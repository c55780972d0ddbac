/*
 * Adapter for a user's posts: one row per TrendsModel, followed by a single placeholder row that
 * is always last. getItemCount adds one to the list size (1 when the list is null), and
 * getItemViewType marks the last position as TYPE_NONE. Post rows show the title, the first
 * picture's cover through Glide, and a heading on the first row only. The placeholder takes up
 * space only when it is the only row. addList appends into the list given to setList, so that list
 * must be mutable.
 */
package com.quatetia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.DimenUtil;

import java.util.List;

public class DebugUserTextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type codes only need to differ from each other.
     */
    private static final int TYPE_LIST = 1002;
    private static final int TYPE_NONE = 1001;
    private List<TrendsModel> list;
    private Context context;

    DebugUserTextListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TrendsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Ignored when either list is null, so after setList(null) any later pages are dropped.
     */
    void addList(List<TrendsModel> list) {
        if (list != null && this.list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_NONE) layoutId = R.layout.layout_debug_user_text_none;
        else layoutId = R.layout.item_user_text;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return viewType == TYPE_NONE ? new NoneHolder(itemView) : new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // pos is used both to index the list and to decide the first-row heading and the last-row
        // margin.
        int pos = holder.getAdapterPosition();
        switch (holder.getItemViewType()) {
            case TYPE_LIST:
                ListHolder listHolder = (ListHolder) holder;
                final TrendsModel trendsModel = list.get(pos);
                // Only row 0 shows the heading. Rows below hide it, and recycled holders are reset
                // each time.
                listHolder.titleTv.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                listHolder.textTv.setText(trendsModel.title);
                String imageUrl = null;
                List<TrendsModel.PicturesBean> pictures = trendsModel.pictures;
                if (pictures != null && pictures.size() > 0) {
                    TrendsModel.PicturesBean picturesBean = pictures.get(0);
                    imageUrl = picturesBean.converurl;
                }

                // With no cover picture any earlier load is cleared, so a recycled row shows no
                // previous image.
                if (imageUrl != null)
                    Glide.with(context).load(imageUrl).placeholder(R.color.image_placeholder).error(R.color.image_placeholder).override(DimenUtil.dp2px(context, 300), DimenUtil.dp2px(context, 200)).into(listHolder.imageView);
                else {
                    Glide.with(context).clear(listHolder.imageView);
                    listHolder.imageView.setImageDrawable(null);
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) listHolder.itemView.getLayoutParams();
                // pos + 2 equals the count only on the last post row. For example, 5 posts give a
                // count of 6, so row 4 gets a 140dp bottom margin. Other rows are set back to 0
                // because holders are recycled.
                if (pos + 2 == getItemCount()) {
                    layoutParams.bottomMargin = DimenUtil.dp2px(context, 140);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                listHolder.itemView.setLayoutParams(layoutParams);
                listHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picture preview on the whole pictures list, starting at index
                        // 0.
                        UserIntentManager.navToTrendPhoPrevierActivity(context, trendsModel.pictures, 0, false);
                    }
                });
                break;
            case TYPE_NONE:
                // the trailing placeholder only takes space when the list is empty
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Position 0 is the placeholder only when the list is empty or null.
                if (pos == 0) {
                    lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    lp.height = DimenUtil.dp2px(context, 125);
                } else {
                    lp.width = 0;
                    lp.height = 0;
                }
                holder.itemView.setLayoutParams(lp);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing placeholder, so an empty or null list still shows one row.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the placeholder, whatever the list holds.
        return position + 1 == getItemCount() ? TYPE_NONE : TYPE_LIST;
    }

    /**
     * Looks up the three child views once, so binding does not search the layout for every row.
     */
    static class ListHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView textTv;
        ImageView imageView;

        ListHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
            imageView = (ImageView) itemView.findViewById(R.id.text_iv);
        }
    }

    /**
     * Shows tv1 and tv2 and hides tv3 to tv5, once when the holder is created, so binding only
     * sets its size.
     */
    static class NoneHolder extends RecyclerView.ViewHolder {
        NoneHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv1).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv2).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv3).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv4).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv5).setVisibility(View.GONE);
        }
    }
}
