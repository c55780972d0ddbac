/*
 * Shows a list of visiting users, each row with an avatar, a nickname and a follow button. Tapping
 * the button follows or unfollows the user through FriendshipService. On success the bean's follow
 * flag is updated and only that row is rebound, so the button's look always comes from the bean.
 * Tapping the avatar opens a chat with that user. Both taps do nothing while the user is not
 * logged in.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.UserVisitBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentBrowseAdapter extends RecyclerView.Adapter<RecentBrowseAdapter.Holder> {

    private Context context;
    private List<UserVisitBean.DataBean> list;
    /**
     * One service instance serves the follow and unfollow calls of every row.
     */
    private FriendshipService friendshipService = new FriendshipService();

    public RecentBrowseAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so later pages keep the earlier rows. A null argument leaves
     * the data unchanged but still redraws the list.
     */
    public void addList(List<UserVisitBean.DataBean> list) {
        if (list!=null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_recent_browse_user_item, parent, false);
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The row's data is read at the holder's adapter position. That position is also captured
        // by the click handlers, so a follow result rebinds the row it was bound at.
        final int adapterPosition = holder.getAdapterPosition();
        final UserVisitBean.DataBean data = list.get(adapterPosition);
        holder.userNickTv.setText(data.getNickname());
        // Loads the avatar as a bitmap with memory and full disk caching, and falls back to the
        // default head drawable on error.
        GlideInstance.with(context).asBitmap().load(data.getHeadpho()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(holder.userHeadIv);
        // data.follow() chooses the label, text colour and background here, and the same flag
        // chooses follow or unfollow on click.
        if (data.follow()) {
            holder.followTv.setText("已关注");
            holder.followTv.setTextColor(0xffffffff);
            holder.followTv.setBackgroundResource(R.drawable.recent_browse_bt_true_shape);
        } else {
            holder.followTv.setText("关注");
            holder.followTv.setTextColor(0xffff5e2c);
            holder.followTv.setBackgroundResource(R.drawable.recent_browse_bt_false_shape);
        }

        // The flag is read at click time rather than bind time, so the action always matches the
        // bean's current state.
        holder.followTv.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(context)) {
                return;
            }
            // Taps that ClickUtil.isFastClick reports as too quick are dropped, so repeated taps
            // do not send duplicate requests.
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (data.follow()) {
                cancelFollow(data, adapterPosition);
            } else {
                follow(data, adapterPosition);
            }
        });

        holder.userHeadIv.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(context)) {
                return;
            }
            OtherUserInfoReqParam chatReqParam = new OtherUserInfoReqParam();
            chatReqParam.userid = data.getUserid();
            // Starts the unread-top lookup for this user with a null callback before the chat
            // screen opens.
            GetUnReadListTopUtils.getInstance().getUnReadTop(data.getUserid(),null);
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            ChatIntentManager.navToMiChatActivity((Activity) context, chatReqParam);

        });
    }

    /**
     * Uses the no-event service call. Only on success does the bean's flag become Y and the row at
     * adapterPosition get rebound. A failure just toasts the server message and leaves the button
     * as it was.
     */
    private void follow(UserVisitBean.DataBean dataBean, int adapterPosition) {
        friendshipService.followUserNoEvent(dataBean.getUserid(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String mData) {
                ToastUtil.showShortToastCenter("关注成功");
                dataBean.setIsFollow("Y");
                notifyItemChanged(adapterPosition);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Works like follow: success sets the flag to N and rebinds the row, while failure shows the
     * server message and changes nothing.
     */
    private void cancelFollow(UserVisitBean.DataBean dataBean, int adapterPosition) {
        friendshipService.cancelFollowUserNoEvent(dataBean.getUserid(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String mData) {
                ToastUtil.showShortToastCenter("取消关注成功");
                dataBean.setIsFollow("N");
                notifyItemChanged(adapterPosition);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives one row per entry, and 0 for an empty list.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }


    /**
     * Holds one row's avatar, nickname and follow button, filled by ButterKnife from the item
     * layout.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_head_iv)
        ImageView userHeadIv;
        @BindView(R.id.user_nick_tv)
        TextView userNickTv;
        @BindView(R.id.follow_tv)
        TextView followTv;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
