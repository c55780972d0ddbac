/*
 * Shows search results as user rows, followed by one footer row that reports whether more results
 * are loading or the list has ended. addList appends pages, setLoadMore switches the footer, and
 * refreshFollow applies follow changes made elsewhere, matched by user id. A row's follow button
 * calls FriendshipService; on success it sets the bean's follow flag and redraws the whole list.
 * Tapping a row opens that user's profile. The last item gets a 50 dp bottom margin.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.SearchResultBean;
import com.lanlanix.youtan.home.event.RefreshUserFollowEvent;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer state: true shows the progress bar with the loading text, false hides it and shows
     * the end-of-list text.
     */
    private boolean isLoadMore = false;
    /**
     * View type codes. Only the final position is LOAD_MORE; every other position is DATA.
     */
    private static final int DATA = 2;
    private static final int LOAD_MORE = 1;
    private Context context;
    private List<SearchResultBean.DataBean> list;

    public SearchResultAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Copies the event's follow value onto every row whose user id matches, then redraws. An event
     * with any field null is ignored. Ids are compared with the event's equals, so a row with a
     * null id never matches.
     */
    public void refreshFollow(RefreshUserFollowEvent data) {
        if (data == null || data.getFollow() == null || data.getUserId() == null) return;
        for (SearchResultBean.DataBean userlistInfo : list) {
            if (data.getUserId().equals(userlistInfo.getUser_id())) userlistInfo.setFollow(data.getFollow());
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the whole list, although only the footer reads this flag.
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so paging keeps earlier results; a null argument still
     * triggers a redraw.
     */
    public void addList(List<SearchResultBean.DataBean> list) {
        if (list != null) this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than LOAD_MORE gets a result row, which matches getItemViewType returning
        // only these two codes.
        if (viewType == LOAD_MORE) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_search_result_load_more, parent, false);
            return new LoadMoreViewHolder(root);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
            return new Holder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = viewHolder.getItemViewType();

        int adapterPosition = viewHolder.getAdapterPosition();

        if (itemViewType == LOAD_MORE) {
            bindLoadView((LoadMoreViewHolder) viewHolder);
        } else {
            // Data rows come before the footer, so the position indexes list directly. With 3
            // beans, positions 0 to 2 are rows and 3 is the footer.
            final SearchResultBean.DataBean data = list.get(adapterPosition);
            bindResult((Holder) viewHolder, data);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Only the last item, which is the footer whenever the list is non-empty, gets the margin.
        // Every other item is reset to 0 because recycled holders keep their earlier layout
        // params.
        if (adapterPosition == getItemCount() - 1) {
            //最底部加载视图的 bottom 外边距
            layoutParams.bottomMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
        } else {
            layoutParams.bottomMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    private void bindResult(Holder holder, SearchResultBean.DataBean data) {
        holder.signTv.setText(data.getMemotext());
        holder.tvAge.setText(data.getAge());
        // The user id is shown after a fixed label prefix.
        String mihao = "蜜蜜号：" + data.getUser_id();
        holder.userIdTv.setText(mihao);
        holder.userNickTv.setText(data.getNickname());
        String marry;
        // Maps the marital code: "2" and "3" get their own labels, and every other value gets the
        // default label. A null code throws NullPointerException in the string switch.
        switch (data.getMarried()) {
            case "2":
                marry = "已婚";
                break;
            case "3":
                marry = "离异";
                break;
            default:
                marry = "单身";
        }
        String info = data.getArea() + "，" + marry;
        // Sex "2" selects the girl background and woman icon; any other value, including null,
        // selects the boy background and man icon.
        boolean girl = "2".equals(data.getSex());
        int redIconRes = girl ? R.drawable.sex_label_girl_shape : R.drawable.sex_label_boy_shape;
        int iconRes = girl ? R.mipmap.search_result_woman_icon : R.mipmap.search_result_man_icon;
        holder.sexView.setBackgroundResource(redIconRes);
        holder.ivSex.setImageResource(iconRes);
        holder.infoTv.setText(info);

        GlideInstance.with(context).load(data.getHeadpho()).into(holder.userHeadIv);
        // isFollow is fixed at bind time and captured by the click listener. After a successful
        // change, the callback's notifyDataSetChanged rebinds the row with the new value.
        boolean isFollow = "Y".equals(data.getFollow());
        holder.followTv.setText(isFollow ? "已关注" : "关注");
        holder.followTv.setBackgroundResource(isFollow ? R.drawable.search_screen_left_bt_shape : R.drawable.search_screen_right_bt_shape);
        holder.followTv.setTextColor(isFollow ? 0xff7564ff : 0xffffffff);
        holder.followTv.setOnClickListener(v -> {
            if (isFollow) {
                cancleFollowUser(data);
            } else {
                followUser(data);
            }
        });
        // The whole row opens the profile of this result's user id.
        holder.itemView.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(context, data.getUser_id()));
    }

    /**
     * Only the footer's visibility and text change here; its layout is otherwise untouched.
     */
    private void bindLoadView(LoadMoreViewHolder holder) {
        if (isLoadMore) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.loadTv.setText("努力加载中...");
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.loadTv.setText("已经到底啦~");
        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the footer, so 5 beans give 6 items. An empty list gives 0, which
        // shows no footer at all.
        return (list != null && list.size() != 0) ? list.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 beans getItemCount is 6, so position 5 is LOAD_MORE and positions 0 to 4 are
        // DATA.
        if (position != getItemCount() - 1) {
            return DATA;
        }
        return LOAD_MORE;
    }

    /**
     * Creates a new service for each call. Success sets the flag to N and redraws every row.
     * Failure shows a fixed unfollow-failed string instead of the server message.
     */
    private void cancleFollowUser(SearchResultBean.DataBean data) {
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(data.getUser_id(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String mData) {
                data.setFollow("N");
                notifyDataSetChanged();
                ToastUtil.showShortToastCenter("取消关注成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed));
            }
        });
    }

    /**
     * Success sets the flag to Y and redraws every row. Failure toasts the server's message and
     * keeps the old state.
     */
    private void followUser(SearchResultBean.DataBean data) {
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(data.getUser_id(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String mData) {
                data.setFollow("Y");
                notifyDataSetChanged();
                ToastUtil.showShortToastCenter("关注成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Footer holder, filled by ButterKnife from the load-more layout.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_view)
        ProgressBar progressView;
        @BindView(R.id.load_tv)
        TextView loadTv;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Result row holder with the avatar, texts, sex badge and follow button, filled by ButterKnife
     * from the result layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_head_iv)
        CircleImageView userHeadIv;
        @BindView(R.id.user_nick_tv)
        TextView userNickTv;
        @BindView(R.id.sign_tv)
        TextView signTv;
        @BindView(R.id.info_tv)
        TextView infoTv;
        @BindView(R.id.follow_tv)
        TextView followTv;
        @BindView(R.id.user_id_tv)
        TextView userIdTv;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.sex_view)
        View sexView;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
