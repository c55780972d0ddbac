/*
 * Shows a list of followed users in a RecyclerView, one row per AllListInfo with nickname, avatar,
 * signature and an optional unfollow control. The caller supplies the list through setListInfos
 * and registers an OnFollowListener to receive row clicks and unfollow clicks. Follow changes made
 * on other screens arrive through upBeanInfo. The list is held by reference, so rows removed here
 * on unfollow or on an "N" event are also removed from the caller's list. Each change is followed
 * by a full notifyDataSetChanged refresh.
 */
package com.quatetia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.List;

/**
 * 关注用户列表展示界面 适配器
 */
public class DebugHomeUserListAdapter extends RecyclerView.Adapter<DebugHomeUserListAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied, and null until setListInfos runs; getItemCount treats
     * null as an empty list.
     */
    private List<AllListInfo> listInfos;
    private Context context;
    private OnFollowListener onFollowListener;
    /**
     * Fixed at construction. When false, each row's unfollow view, text and icon are set to
     * INVISIBLE, which hides them but keeps their layout space.
     */
    private boolean isNeedCancelFollow;

    DebugHomeUserListAdapter(Context context, boolean isNeedCancelFollow) {
        this.context = context;
        this.isNeedCancelFollow = isNeedCancelFollow;
    }

    void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    void setListInfos(List<AllListInfo> listInfos) {
        this.listInfos = listInfos;
        notifyDataSetChanged();
    }

    /**
     * 根据返回的用户更新页面 已经从关注更改成没关注的用户从列表中移除
     */
    void upBeanInfo(EventBusBean eventBusBean) {
        // Acts only when the position is inside the list and the row there still has the event's
        // user id, so an event whose position now points at a different user is ignored. Example:
        // with three rows, an event for position 1 that carries row 1's id and follow "N" removes
        // that row and leaves two. Any other follow value keeps the row and only refreshes.
        int position = eventBusBean.getPosition();
        if (listInfos != null && listInfos.size() > position
                && eventBusBean.getUserId().equals(listInfos.get(position).userid)) {
            if ("N".equals(eventBusBean.getFollow())) {
                listInfos.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_debug_home_bottom_user, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The current adapter position and the matching item are captured by both click handlers
        // below, so a click reports the values from bind time.
        final int adapterPosition = holder.getAdapterPosition();
        final AllListInfo allListInfo = listInfos.get(adapterPosition);
        holder.nickName.setText(allListInfo.nickname);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowListener != null) {
                    // The follow state is passed as the constant "Y" because every row in this
                    // list is shown as a followed user.
                    onFollowListener.itemClick(allListInfo.userid, adapterPosition, allListInfo.nickname, allListInfo.smallheadpho,
                            allListInfo.age, allListInfo.sex, "Y", holder.userHead);
                }
            }
        });

        GlideLoadUtil.getInstance().glideGirlDefault(context, allListInfo.smallheadpho, holder.userHead);

        holder.userSign.setText(allListInfo.memotext);

        // The control always shows the followed label and the unfollow icon, since no row here is
        // ever drawn as unfollowed.
        holder.followTv.setText("已关注");
        holder.followIv.setImageResource(R.mipmap.debug_unfollow_icon);
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFollowListener != null) {
                    onFollowListener.unFollow(allListInfo.userid);
                }
                // The row is removed by object rather than by index, so the correct row is dropped
                // even if positions have shifted since binding.
                listInfos.remove(allListInfo);
                notifyDataSetChanged();
                ToastUtil.showShortToastCenter("取消关注");
            }
        });
        holder.followView.setVisibility(isNeedCancelFollow ? View.VISIBLE : View.INVISIBLE);
        holder.followTv.setVisibility(isNeedCancelFollow ? View.VISIBLE : View.INVISIBLE);
        holder.followIv.setVisibility(isNeedCancelFollow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the RecyclerView lay out safely before any data has
        // been set.
        return (listInfos == null) ? 0 : listInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nickName;
        ImageView userHead;
        TextView userSign;
        ImageView followIv;
        TextView followTv;
        View followView;

        ViewHolder(View itemView) {
            super(itemView);
            userHead = itemView.findViewById(R.id.user_head_iv);
            nickName = itemView.findViewById(R.id.user_nick_tv);
            userSign = itemView.findViewById(R.id.user_sign_tv);
            followIv = itemView.findViewById(R.id.follow_iv);
            followTv = itemView.findViewById(R.id.follow_tv);
            followView = itemView.findViewById(R.id.follow_view);
        }
    }

    interface OnFollowListener {
        void follow(String userId);

        void unFollow(String userId);

        void itemClick(String userId, int position, String nickName, String headUrl, String age,
                       String sex, String isFollow, View headView);
    }
}
