/*
 * Lists a profile's trends, followed by one footer row. Every position except the last binds a
 * trend from the list. The last row always uses the footer layout: 125dp tall as an empty-state
 * block when it is the only row, and collapsed to zero size otherwise. The first trend also shows
 * the section title and an add button, and the last trend gets a large bottom margin. The add
 * buttons in both row kinds open AddTrendsActivity and finish the hosting activity.
 */
package com.quatetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lanlanix.youtan.personal.ui.activity.AddTrendsActivity;
import com.lanlanix.youtan.utils.DimenUtil;

import java.util.List;

public class DebugMineInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Null until the first setList; getItemCount treats null as empty, which leaves only the
     * footer.
     */
    private List<TrendsModel> list;
    private Context context;
    /**
     * TYPE_LIST marks a trend row and TYPE_NONE marks the footer.
     */
    private static final int TYPE_LIST = 1002;
    private static final int TYPE_NONE = 1001;

    DebugMineInfoAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later addList calls append into it; null is accepted and
     * shows only the footer.
     */
    public void setList(List<TrendsModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    void addList(List<TrendsModel> list)
    {
        // Nothing is added and no refresh happens if either list is null; for example, after
        // setList(null) appended pages are dropped.
        if (list != null && this.list != null)
        {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        int layout;
        if (viewType == TYPE_NONE)
        {
            layout = R.layout.layout_debug_user_text_none;
        } else
        {
            layout = R.layout.item_user_text;
        }
        View inflate = LayoutInflater.from(context).inflate(layout, parent, false);
        return viewType == TYPE_NONE ? new NoneHolder(inflate) : new ListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Uses the holder's adapter position rather than the position argument; trend rows use it
        // directly as a list index because the footer is the last row.
        final int adapterPosition = holder.getAdapterPosition();
        switch (holder.getItemViewType())
        {
            case TYPE_LIST:
                ListHolder listHolder = (ListHolder) holder;
                final TrendsModel trendsModel = list.get(adapterPosition);
                // The title and add button appear only on the first trend, so together they act as
                // the list's header.
                listHolder.titleTv.setVisibility(adapterPosition == 0 ? View.VISIBLE : View.GONE);
                listHolder.addIV.setVisibility(adapterPosition == 0 ? View.VISIBLE : View.GONE);
                listHolder.textTv.setText(trendsModel.title);
                String iv = null;
                final List<TrendsModel.PicturesBean> pictures = trendsModel.pictures;
                if (pictures != null && pictures.size() > 0)
                {
                    iv = pictures.get(0).converurl;
                }
                // With no picture any earlier load is cleared and the image emptied, so a recycled
                // row shows no image of the item it displayed before.
                if (iv != null)
                {
                    Glide.with(context).load(iv)
                            .placeholder(R.color.image_placeholder)
                            .error(R.color.image_placeholder)
                            .override(DimenUtil.dp2px(context, 300), DimenUtil.dp2px(context, 200))
                            .into(listHolder.imageView);
                } else
                {
                    Glide.with(context).clear(listHolder.imageView);
                    listHolder.imageView.setImageDrawable(null);
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) listHolder.itemView.getLayoutParams();
                // True only for the last trend: with 3 trends getItemCount is 4, and index 2 gives
                // 2 + 2 = 4. Other rows reset the margin to 0 because holders are recycled.
                if (adapterPosition + 2 == getItemCount())
                {
                    layoutParams.bottomMargin = DimenUtil.dp2px(context, 140);
                } else
                {
                    layoutParams.bottomMargin = 0;
                }
                listHolder.itemView.setLayoutParams(layoutParams);
                // Opens the picture preview at index 0 with the pictures list captured for this
                // trend at bind time.
                listHolder.imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        UserIntentManager.navToTrendPhoPrevierActivity(context, pictures, 0, false);
                    }
                });
                break;
            case TYPE_NONE:
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // A footer at position 0 means there are no trends, so it shows the empty state;
                // after any trends it shrinks to nothing.
                if (adapterPosition == 0)
                {
                    lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    lp.height = DimenUtil.dp2px(context, 125);
                } else
                {
                    lp.width = 0;
                    lp.height = 0;
                }
                holder.itemView.setLayoutParams(lp);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // Always one more than the trend count, to make room for the footer.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position + 1 == getItemCount() ? TYPE_NONE : TYPE_LIST;
    }

    /**
     * Footer view: creation hides tv1 and tv2 and shows tv3, tv4 and tv5, and tv4 acts as an add
     * button.
     */
    static class NoneHolder extends RecyclerView.ViewHolder
    {
        View view;

        NoneHolder(View itemView)
        {
            super(itemView);
            itemView.findViewById(R.id.tv1).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv2).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv3).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv5).setVisibility(View.VISIBLE);

            view = itemView.findViewById(R.id.tv4);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The cast to Activity relies on the row being inflated with the adapter's
                    // context, which is the hosting activity passed to the constructor.
                    v.getContext().startActivity(new Intent(v.getContext(), AddTrendsActivity.class));
                    ((Activity) v.getContext()).finish();
                }
            });
        }
    }

    static class ListHolder extends RecyclerView.ViewHolder
    {

        TextView titleTv;
        TextView textTv;
        ImageView imageView;
        View addIV;

        ListHolder(View itemView)
        {
            super(itemView);
            titleTv = ((TextView) itemView.findViewById(R.id.title_tv));
            textTv = ((TextView) itemView.findViewById(R.id.text_tv));
            imageView = ((ImageView) itemView.findViewById(R.id.text_iv));
            addIV = itemView.findViewById(R.id.add_iv);
            // The title text is set once at creation; onBindViewHolder only toggles its
            // visibility.
            titleTv.setText("发布的动态");
            addIV.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    v.getContext().startActivity(new Intent(v.getContext(), AddTrendsActivity.class));
                    ((Activity) v.getContext()).finish();
                }
            });
        }
    }
}
