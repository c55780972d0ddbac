/*
 * Binds a list of TrendsModel entries to rows showing avatar, nickname, title, first picture, a
 * gender, age and area line, and a follow button. The owning activity supplies pages with setList
 * and addList and registers an OnFollowListener. Taps on a row or on the follow button go to that
 * listener, and upBeanInfo lets an event change one row's follow state by position and user id.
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
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.List;

public class DebugHomeUserAdapter extends RecyclerView.Adapter<DebugHomeUserAdapter.ViewHolder> {

    private Context context;
    /**
     * setList stores the passed list itself and addList appends into it, so the caller's list is
     * changed as well.
     */
    private List<TrendsModel> list;
    private OnFollowListener onFollowListener;

    DebugHomeUserAdapter(Context context) {
        this.context = context;

    }

    void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public void setList(List<TrendsModel> list) {
        // A null list is allowed and shows as zero rows.
        this.list = list;
        notifyDataSetChanged();
    }

    void addList(List<TrendsModel> list) {
        // Appending is skipped when no first page has been set yet, or when the new page is null.
        if (list == null || this.list == null) return;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    void upBeanInfo(EventBusBean eventBusBean) {
        int position = eventBusBean.getPosition();
        // The row is changed only when the index is in range and its user id still matches, so an
        // event aimed at a row of a list since replaced leaves the current list alone.
        if (list != null && list.size() > position && eventBusBean.getUserId().equals(list.get(position).userid)) {
            TrendsModel bean = list.get(position);
            bean.isfollow = eventBusBean.getFollow();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_user_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners below capture this position and this model, so they report the row as it
        // was bound.
        final int adapterPosition = holder.getAdapterPosition();
        final TrendsModel trendsModel = list.get(adapterPosition);
        holder.nickName.setText(trendsModel.nickname);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFollowListener != null) {
                    onFollowListener.itemClick(trendsModel.userid, adapterPosition, trendsModel.nickname, trendsModel.smallheadpho, trendsModel.age, trendsModel.gender,
                            trendsModel.isfollow, holder.userHead);
                }
            }
        });
        GlideLoadUtil.getInstance().glideGirlDefault(context, trendsModel.smallheadpho,
                holder.userHead);
        holder.textTv.setText(trendsModel.title);

        String imageUrl = null;
        final List<TrendsModel.PicturesBean> pictures = trendsModel.pictures;
        if (pictures != null && pictures.size() > 0) {
            imageUrl = pictures.get(0).converurl;
        }

        // Without a picture URL any earlier load is cleared, so a recycled view shows no image.
        if (imageUrl == null) {
            Glide.with(context).clear(holder.textIv);
            holder.textIv.setImageDrawable(null);
        } else
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.color.image_placeholder)
                    .error(R.color.image_placeholder)
                    .override(DimenUtil.dp2px(context, 300), DimenUtil.dp2px(context, 200))
                    .into(holder.textIv);


        // Only "Y" means followed; any other value, null included, shows the follow button.
        if ("Y".equals(trendsModel.isfollow)) {
            holder.followTv.setText("已关注");
            holder.followTv.setBackgroundResource(R.drawable.debug_home_guanzu_false_bg_shape);

        } else {
            holder.followTv.setText("关注");
            holder.followTv.setBackgroundResource(R.drawable.debug_home_guanzu_bg_shape);
        }

        // Gender "2" shows 女, anything else 男, and only the last space-separated word of area is
        // kept; for example gender "2", age "21" and area "A B" give "女，21岁，来自B".
        String userInfo = ("2".equals(trendsModel.gender) ? "女" : "男") + "，" + trendsModel.age + "岁" + ((trendsModel.area != null && trendsModel.area.length() > 0) ? "，来自" + trendsModel.area.split(" ")[trendsModel.area.split(" ").length - 1] : "");
        holder.userInfo.setText(userInfo);
        holder.followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model and button change at once, before the listener's request returns, and
                // the toast is shown right away too.
                if ("Y".equals(trendsModel.isfollow)) {
                    trendsModel.isfollow = "N";
                    if (onFollowListener != null)
                        onFollowListener.unFollow(trendsModel.userid);
                    holder.followTv.setText("关注");
                    holder.followTv.setBackgroundResource(R.drawable.debug_home_guanzu_bg_shape);
                    ToastUtil.showShortToastCenter("取消关注");
                } else {
                    trendsModel.isfollow = "Y";
                    holder.followTv.setText("已关注");
                    holder.followTv.setBackgroundResource(R.drawable.debug_home_guanzu_false_bg_shape);
                    if (onFollowListener != null)
                        onFollowListener.follow(trendsModel.userid);

                    ToastUtil.showShortToastCenter("关注成功");
                }
            }
        });
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Only the last row gets a 140dp bottom margin; every other row is reset to 0 because
        // recycled views may keep the larger margin.
        if (adapterPosition + 1 == getItemCount()) {
            layoutParams.bottomMargin = DimenUtil.dp2px(context, 140);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Implemented by the activity: follow and unFollow trigger the network requests, and itemClick
     * opens the detail page.
     */
    interface OnFollowListener {
        void follow(String userid);

        void unFollow(String userId);

        void itemClick(String userId, int position, String userNick, String userHead, String age, String gender, String isFollow, View view);
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userHead;

        TextView nickName;

        TextView followTv;

        TextView textTv;

        ImageView textIv;

        TextView userInfo;

        ViewHolder(View itemView) {
            super(itemView);

            userHead = (ImageView) itemView.findViewById(R.id.user_head_iv);
            nickName = (TextView) itemView.findViewById(R.id.user_nick_tv);
            followTv = (TextView) itemView.findViewById(R.id.follow_tv);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
            textIv = (ImageView) itemView.findViewById(R.id.text_iv);
            userInfo = (TextView) itemView.findViewById(R.id.user_info_tv);
        }
    }
}
