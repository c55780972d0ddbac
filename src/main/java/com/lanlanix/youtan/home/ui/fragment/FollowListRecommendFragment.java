/*
 * Shows the people the user follows as full-width rows in a three-column grid, optionally followed
 * by a horizontal strip of visitors and a grid of recommended users. Control starts in initData,
 * which calls onRefresh to load page 0; when the server sets is_get_recomm_user, getUserVisitList
 * runs and then getRecommendBean, each appending rows to the end of followListRecommendBeanList.
 * That one list is shared by the adapter, the span lookup and the item decoration, and each row's
 * integer type picks its layout: 17 followed user, 18 visitor strip, 19 recommended user, 20 the
 * row placed before the recommended users, 21 the empty-list row. Load-more appends further follow
 * pages only while the recommendation flag is off, and a RefreshFriendEvent of type "follow"
 * reloads everything.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.home.adapter.RecentBrowseAdapter;
import com.lanlanix.youtan.home.entity.FollowListRecommendBean;
import com.lanlanix.youtan.home.entity.FollowRecommendUserBean;
import com.lanlanix.youtan.home.entity.UserVisitBean;
import com.lanlanix.youtan.home.event.RefreshFriendEvent;
import com.lanlanix.youtan.home.params.AllListReqParam;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener and as the no-more listener, where tapping the no-more
 * view reloads from page 0.
 */
public class FollowListRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the most recently shown long-press popup so the menu listener in handleLogic can
     * dismiss it before acting.
     */
    private CustomPopWindow longClickPopView;
    /**
     * Shared paging cursor for onRefresh and onLoadMore: refresh resets pagenum to 0, load-more
     * increments it before the request, and a failed load-more decrements it again.
     */
    private AllListReqParam allListReqParam = new AllListReqParam();
    private HomeService homeService = new HomeService();
    /**
     * Multi-type adapter over followListRecommendBeanList, created in initView and also used by
     * the static unfollow and blacklist callbacks to remove rows.
     */
    FriendInfoViewHolder friendlistAdapter;
    /**
     * Backing rows for the adapter; the span lookup and grid decoration index into it by adapter
     * position, so its order must match the adapter's rows.
     */
    private List<FollowListRecommendBean> followListRecommendBeanList;
    FriendshipService friendshipService = new FriendshipService();
    /**
     * Copied from the server response on each refresh; while true, the load-more listener does
     * nothing, because recommendation rows have been appended after the follow rows.
     */
    private boolean isGetRecommUser = false;

    /**
     * One decoration instance shared by every visitor strip, so it uses the application context
     * rather than a fragment. Every child gets 15dp on the right and 17dp on top, and only the
     * child at adapter position 0 also gets 15dp on the left. This gives 15dp between neighbours
     * and 15dp at both outer edges.
     */
    private static RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
            outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 17);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
            } else {
                outRect.left = 0;
            }

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, matching the unregister there, so events can
        // arrive while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list_recommend;
    }

    @Override
    protected void initView() {
        // The list must exist before the adapter is built, because the adapter is constructed over
        // this same reference.
        followListRecommendBeanList = new ArrayList<>();
        friendlistAdapter = new FriendInfoViewHolder(followListRecommendBeanList, getActivity());
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once for the first load; the onRefresh callbacks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        recyclerView.setAdapter(friendlistAdapter);


        // Load-more is tied to recyclerView and only requests another follow page while no
        // recommendation rows are pending.
        friendlistAdapter.setOnLoadMoreListener(() -> {
            if (!isGetRecommUser) {
                onLoadMore();
            }
        }, recyclerView);
        // Three spans per row: a type-19 row takes one span, so three recommended users share a
        // row, and every other row takes all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (followListRecommendBeanList != null && i < followListRecommendBeanList.size()) {
                    if (followListRecommendBeanList.get(i).type == 19) {
                        return 1;
                    }
                    return 3;
                }
                // Positions beyond the backing list take the whole row. This happens only when the
                // adapter shows rows the list does not hold, such as the load-more footer.
                return 3;
            }
        });
        // Grid spacing for the main list. A type-19 row gets 20dp on top and a left margin chosen
        // by its column among the recommended users. The last adapter row gets extra bottom space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view that no longer has
                // an adapter position, and such a view must not be used as an index.
                if (position < 0) return;
                if (followListRecommendBeanList != null && position < followListRecommendBeanList.size()) {
                    FollowListRecommendBean followListRecommendBean = followListRecommendBeanList.get(position);
                    if (followListRecommendBean.type == 19) {
                        // 推荐关注的条目，按所在列设置左边距
                        outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
                        // Collects every type-19 row in list order, so the column is counted among
                        // recommended users only and the rows above them do not shift it.
                        List<FollowListRecommendBean> removeList = new ArrayList<>();
                        for (FollowListRecommendBean bean : followListRecommendBeanList) {
                            if (bean.type == 19) {
                                removeList.add(bean);
                            }
                        }
                        for (int i = 0; i < removeList.size(); i++) {

                            // Example: the fourth recommended user has i = 3, so column 0 and a
                            // 15dp left margin; the fifth has i = 4, so column 1 and 10dp.
                            int column = i % 3;
                            // Matched by identity, so each bean finds its own slot even when two
                            // beans hold equal data.
                            if (removeList.get(i) == followListRecommendBean) {
                                switch (column) {
                                    case 0:
                                        outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
                                        break;
                                    case 1:
                                        outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 10);
                                        break;
                                    case 2:
                                        outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 5);
                                        break;
                                }
                            }
                        }
                    }
                }


                // The final row gets a 50dp bottom margin so it can scroll clear of whatever
                // covers the bottom of the screen.
                if (position == friendlistAdapter.getItemCount() - 1) {
                    outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Runs on the main thread. From API 18 on, the event is ignored while the fragment is detached
     * or hidden; below API 18, that check is skipped and the event is always handled.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshFriendEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        // Only events of type "follow" reload the list; any other type is ignored.
        if (event.getType().equals("follow")) {
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        // First load of data once the view is set up; it uses the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clears the image loader's memory before the list is rebuilt.
        GlideUtils.GuideClearMemory(getContext());
        // A refresh always restarts at page 0 of the "follow" list.
        allListReqParam.pagenum = 0;
        allListReqParam.type = "follow";
        homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam result) {
                // The reply can arrive after the fragment has left its activity; touching views
                // then would fail, so the reply is dropped.
                if (!LifeCycleUtil.isAttach(FollowListRecommendFragment.this)) {
                    return;
                }
                if (result == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Clearing removes every earlier row, including old visitor and recommendation
                // rows, so a refresh rebuilds the whole list.
                followListRecommendBeanList.clear();
                // Each returned user becomes a type-17 row; an empty or missing list becomes a
                // single type-21 row instead.
                if (result.alldataList != null && result.alldataList.size() != 0) {
                    for (AllListInfo allListInfo : result.alldataList) {
                        FollowListRecommendBean followListRecommendBean = new FollowListRecommendBean();
                        followListRecommendBean.type = 17;
                        followListRecommendBean.allListInfo = allListInfo;
                        followListRecommendBeanList.add(followListRecommendBean);
                    }
                } else {
                    FollowListRecommendBean followListRecommendBean = new FollowListRecommendBean();
                    followListRecommendBean.type = 21;
                    followListRecommendBeanList.add(followListRecommendBean);
                }

                friendlistAdapter.notifyDataSetChanged();
                // Clears any load-more state left from before the refresh, so paging can start
                // again.
                friendlistAdapter.loadMoreComplete();
                isGetRecommUser = result.is_get_recomm_user;
                // When the flag is set, rows are appended in a fixed order: the visitor strip
                // first, then the recommendations, because getRecommendBean is only called from
                // getUserVisitList's success handler.
                if (isGetRecommUser) {
                    getUserVisitList();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshLayout.setRefreshing(false);
                    friendlistAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Appends one type-20 row and then one type-19 row for each recommended user, in server order,
     * after whatever rows are already present. A failure leaves the list as it is, and nothing is
     * shown.
     */
    private void getRecommendBean() {
        homeService.getFollowRecommendUserList(new ReqCallback<FollowRecommendUserBean>() {
            @Override
            public void onSuccess(FollowRecommendUserBean result) {
                if (!LifeCycleUtil.isAttach(FollowListRecommendFragment.this)) {
                    return;
                }

                List<FollowRecommendUserBean.DataBean> mData = result.getData();
                FollowListRecommendBean followListRecommendBean = new FollowListRecommendBean();
                followListRecommendBean.type = 20;
                followListRecommendBeanList.add(followListRecommendBean);
                for (FollowRecommendUserBean.DataBean datebean : mData) {
                    FollowListRecommendBean recommendBean = new FollowListRecommendBean();
                    recommendBean.type = 19;
                    recommendBean.followRecommendUserBean = datebean;
                    followListRecommendBeanList.add(recommendBean);
                }
                friendlistAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Requests the visitor list with argument 0. On success, a type-18 row is added only when data
     * is present, but getRecommendBean is still called either way. On failure, only the message
     * toast is shown and no recommendations are requested.
     */
    private void getUserVisitList() {
        homeService.getUserVisitList(0, new ReqCallback<UserVisitBean>() {
            @Override
            public void onSuccess(UserVisitBean result) {
                if (!LifeCycleUtil.isAttach(FollowListRecommendFragment.this)) {
                    return;
                }

                if (result != null && result.getData() != null) {
                    FollowListRecommendBean b1 = new FollowListRecommendBean();
                    b1.type = 18;
                    b1.userVisitBean = result;
                    followListRecommendBeanList.add(b1);
                    friendlistAdapter.notifyDataSetChanged();
                }
                getRecommendBean();

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Requests the next follow page. Example: after a refresh pagenum is 0, so the first load-more
     * asks for page 1. A failure resets it to 0, and the retry asks for page 1 again. An empty
     * page keeps pagenum at 1 and calls loadMoreEnd, marking that no more pages remain.
     */
    public void onLoadMore() {
        allListReqParam.pagenum++;
        homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam result) {
                if (!LifeCycleUtil.isAttach(FollowListRecommendFragment.this)) {
                    return;
                }
                // New follow rows are appended at the end, after any rows already present;
                // isGetRecommUser keeps this from running once recommendation rows exist.
                if (result != null && result.alldataList != null && result.alldataList.size() > 0) {
                    for (AllListInfo allListInfo : result.alldataList) {
                        FollowListRecommendBean followListRecommendBean = new FollowListRecommendBean();
                        followListRecommendBean.type = 17;
                        followListRecommendBean.allListInfo = allListInfo;
                        followListRecommendBeanList.add(followListRecommendBean);
                    }
                    friendlistAdapter.loadMoreComplete();
                } else {
                    friendlistAdapter.loadMoreEnd();
                }
                friendlistAdapter.notifyDataSetChanged();
            }

            // The page counter was already incremented, so after a failure it is stepped back and
            // the next load-more retries this page.
            @Override
            public void onFail(int code, String msg) {
                allListReqParam.pagenum--;
                ToastUtil.showShortToastCenter(msg);
                friendlistAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {
        // Tapping the no-more view reloads from page 0.
        onRefresh();
    }

    /**
     * Multi-type adapter that maps the row types to layouts and binds each row through convert.
     * The view fields below are reassigned on every bindTop, so they always refer to the views of
     * the most recently bound type-17 row.
     */
    class FriendInfoViewHolder extends BaseMultiItemQuickAdapter<FollowListRecommendBean, BaseViewHolder> {
        RelativeLayout layoutItem;//最外层布局
        ImageView rivHeadpho;
        ConstraintLayout layoutLadyUserInfo;//女用户信息
        RoundButton tvLadyAge, tvLadyWc, tvLadyVerify, tvLadyCharmValue;//女用户详细信息
        ConstraintLayout layoutManUserInfo;//男用户信息
        ImageView mFriendMan, mFriendGirl;
        RoundButton tvManAge, tvManPluteValue;//男用户详细信息
        TextView nickname;//用户名
        TextView tvMemotext;//用户状态
        RelativeLayout rlFriendly;//与朋友关系  隐藏
        TextView tvDateline;
        RoundButton rbFriendtitle;//关系
        RelativeLayout rlNexttitle;
        RoundButton rbNexttitle;
        TextView tvDifffriendly;
        ImageView ivCleanfriendly;
        TextView tvOnline;//在线标识

        private Context context;
        /**
         * Set in bindCentent to the nested horizontal list of the visitor row.
         */
        RecyclerView recent_browse_recycler_view;

        /**
         * Registers all five row types with their layouts; a bean whose type is not one of these
         * has no layout registered.
         */
        FriendInfoViewHolder(@NonNull List<FollowListRecommendBean> data, Context context) {
            super(data);
            this.context = context;
            addItemType(17, R.layout.item_friend_info_new);
            addItemType(18, R.layout.item_recent_browse_user);
            addItemType(19, R.layout.item_recommend_to_you_item);
            addItemType(20, R.layout.item_recommend_to_you);
            addItemType(21, R.layout.layout_no_follow_list);

        }

        @Override
        protected void convert(BaseViewHolder helper, final FollowListRecommendBean bean) {
            // Types 20 and 21 need no binding, since their layouts show fixed content; the type-19
            // case falls into default, which does nothing.
            switch (bean.type) {
                case 17:
                    final AllListInfo info1 = bean.allListInfo;
                    bindTop(helper, info1);
                    break;
                case 18:
                    UserVisitBean userVisitBean = bean.userVisitBean;
                    bindCentent(helper, userVisitBean);
                    break;
                case 19:
                    FollowRecommendUserBean.DataBean dataBean = bean.followRecommendUserBean;
                    bindBottom(helper, dataBean);
                default:
                    break;
            }


        }

        /**
         * Binds a recommended user. Width is a third of the screen less 60dp; example: a 1080px
         * screen at density 3 gives 60dp = 180px, so (1080 - 180) / 3 = 300px per cell.
         */
        private void bindBottom(BaseViewHolder helper, FollowRecommendUserBean.DataBean dataBean) {
            float width = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - DimenUtil.dp2px(MiChatApplication.getContext(), 60)) / 3.0f;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams.width = (int) width;
            helper.itemView.setLayoutParams(layoutParams);
            ImageView userImageIv = helper.getView(R.id.user_head_iv);
            TextView userNickTv = helper.getView(R.id.user_nick_tv);
            TextView followTv = helper.getView(R.id.follow_tv);
            userNickTv.setText(dataBean.getNickname());
            GlideInstance.with(context)
                    .asBitmap()
                    .load(dataBean.getHeadpho())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(userImageIv);

            // The button's text, text colour and background all follow dataBean.follow(), so a
            // rebind after a follow change redraws it.
            if (dataBean.follow()) {
                followTv.setText("已关注");
                followTv.setTextColor(Color.WHITE);
                followTv.setBackgroundResource(R.drawable.recent_browse_bt_true_shape);
            } else {
                followTv.setText("关注");
                followTv.setTextColor(0xffff5e2c);
                followTv.setBackgroundResource(R.drawable.recent_browse_bt_false_shape);
            }
            // ClickUtil.isFastClick drops rapid repeat taps. The adapter position is read at tap
            // time, so the callback refreshes the row where the bean sits at that moment.
            followTv.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (dataBean.follow()) {
                    cancelFollow(dataBean, helper.getAdapterPosition());

                } else {
                    follow(dataBean, helper.getAdapterPosition());
                }
            });
            // Tapping the avatar opens the chat screen for this user; the cast works because the
            // adapter is built with getActivity().
            userImageIv.setOnClickListener(v -> {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = dataBean.getUserid();
                GetUnReadListTopUtils.getInstance().getUnReadTop(dataBean.getUserid(), null);
                ChatIntentManager.navToMiChatActivity((Activity) context, otherUserInfoReqParam);

            });
        }

        /**
         * Binds the visitor row by building a fresh horizontal adapter and layout manager on every
         * bind and filling it with the visit data.
         */
        private void bindCentent(BaseViewHolder helper, UserVisitBean userVisitBean) {
            recent_browse_recycler_view = helper.getView(R.id.recent_browse_recycler_view);
            RecentBrowseAdapter recentBrowseAdapter = new RecentBrowseAdapter(getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recent_browse_recycler_view.setLayoutManager(layoutManager);
            // getItemDecorationCount() is the guard against adding the shared decoration more than
            // once when this row is bound again.
            if (recent_browse_recycler_view.getItemDecorationCount() == 0) {
                recent_browse_recycler_view.addItemDecoration(itemDecoration);
            }
            recent_browse_recycler_view.setAdapter(recentBrowseAdapter);
            List<UserVisitBean.DataBean> data = userVisitBean.getData();
            recentBrowseAdapter.addList(data);

            // With no data, the row shrinks to zero size but stays in the list, so the rows and
            // positions in followListRecommendBeanList stay the same.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (data == null || data.size() == 0) {
                layoutParams.width = 0;
                layoutParams.height = 0;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            helper.itemView.setLayoutParams(layoutParams);
        }

        /**
         * Binds a followed user: it finds the views, fills the text fields, picks the female or
         * male detail block, and wires the click and long-press handlers.
         */
        private void bindTop(BaseViewHolder helper, AllListInfo info) {
            layoutItem = helper.getView(R.id.layout_itme);
            rivHeadpho = helper.getView(R.id.riv_headpho);
            layoutLadyUserInfo = helper.getView(R.id.layout_ladyUserInfo);
            tvLadyAge = helper.getView(R.id.tv_ladyAge);
            tvLadyWc = helper.getView(R.id.tv_ladyWc);
            tvLadyVerify = helper.getView(R.id.tv_ladyVerify);
            tvLadyCharmValue = helper.getView(R.id.tv_ladyCharmValue);
            layoutManUserInfo = helper.getView(R.id.layout_ManUserInfo);
            mFriendMan = helper.getView(R.id.message_friend_man);
            mFriendGirl = helper.getView(R.id.message_friend_girl);
            tvManAge = helper.getView(R.id.tv_manAge);
            tvManPluteValue = helper.getView(R.id.tv_manPluteValue);
            nickname = helper.getView(R.id.nickname);
            tvMemotext = helper.getView(R.id.tv_memotext);
            rlFriendly = helper.getView(R.id.rl_friendly);
            tvDateline = helper.getView(R.id.tv_dateline);
            rbFriendtitle = helper.getView(R.id.rb_friendtitle);
            rlNexttitle = helper.getView(R.id.rl_nexttitle);
            rbNexttitle = helper.getView(R.id.rb_nexttitle);
            tvDifffriendly = helper.getView(R.id.tv_difffriendly);
            ivCleanfriendly = helper.getView(R.id.iv_cleanfriendly);
            tvOnline = helper.getView(R.id.tv_online);


            // A first avatar load; each sex branch below loads the same URL again through
            // GlideLoadUtil into the same view.
            GlideInstance.with(context)
                    .asBitmap()
                    .load(info.smallheadpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(rivHeadpho);
            if (!StringUtil.isEmpty(info.nickname)) {
                nickname.setText(info.nickname);
            } else {
                nickname.setText("");
            }
            if (!StringUtil.isEmpty(info.memotext)) {
                tvMemotext.setText(info.memotext);
            } else {
                tvMemotext.setText(context.getString(R.string.default_signature));
            }
            if (!StringUtil.isEmpty(info.dateline)) {
                // dateline is parsed as whole seconds and multiplied by 1000 for milliseconds;
                // example: "60" becomes 60000. A non-numeric value makes Long.parseLong throw.
                String timestamp = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(info.dateline) * 1000);
                tvDateline.setText(timestamp);
            } else {
                tvDateline.setText("");
            }
            // Reset to GONE first, because recycled rows keep visibility from their last bind;
            // only "1" shows the online label.
            tvOnline.setVisibility(View.GONE);
            if (info.is_online != null && info.is_online.equals("1")) {//是否在线，1-在线
                tvOnline.setVisibility(View.VISIBLE);
            }
            // Any sex value other than "1", including null or empty, takes the first branch; only
            // "1" takes the second.
            if (StringUtil.isEmpty(info.sex) || !info.sex.equals("1")) {//筛选女
                GlideLoadUtil.getInstance().glideGirlDefault(context, info.smallheadpho, rivHeadpho);
                layoutManUserInfo.setVisibility(View.GONE);
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                // An age of "0" hides the age badge and shows the icon view instead; INVISIBLE
                // keeps the space the hidden view takes in the layout.
                if (!info.age.equals("0")) {
                    tvLadyAge.setText(info.age);
                    tvLadyAge.setVisibility(View.VISIBLE);
                    mFriendGirl.setVisibility(View.INVISIBLE);
                } else {
                    mFriendGirl.setVisibility(View.VISIBLE);
                    tvLadyAge.setVisibility(View.INVISIBLE);
                }
                // Hidden when empty or exactly "0.0"; otherwise the charm label is prefixed to the
                // value.
                if (StringUtil.isEmpty(info.charmvalue) || info.charmvalue.equals("0.0")) {
                    tvLadyCharmValue.setVisibility(View.GONE);
                } else {
                    String charm = MiChatApplication.getContext().getResources().getString(R.string.charm);
                    tvLadyCharmValue.setText(charm + info.charmvalue);
                    tvLadyCharmValue.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isEmpty(info.wc) || info.wc.equals("0")) {
                    tvLadyWc.setVisibility(View.GONE);
                } else {
                    String wc = MiChatApplication.getContext().getResources().getString(R.string.bust);
                    tvLadyWc.setText(wc + info.wc);
                    tvLadyWc.setVisibility(View.VISIBLE);
                }
                // The verify badge is always hidden for this row type.
                tvLadyVerify.setVisibility(View.GONE);
            } else {//筛选为男性
                GlideLoadUtil.getInstance().glideManDefault(context, info.smallheadpho, rivHeadpho);
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                if (!info.age.equals("0")) {
                    tvManAge.setText(info.age);
                    tvManAge.setVisibility(View.VISIBLE);
                    mFriendMan.setVisibility(View.INVISIBLE);
                } else {
                    mFriendMan.setVisibility(View.VISIBLE);
                    tvManAge.setVisibility(View.INVISIBLE);
                }
                // Hidden when empty or "0"; otherwise the rich label is prefixed to the value.
                if (StringUtil.isEmpty(info.plutevalue) || info.plutevalue.equals("0")) {
                    tvManPluteValue.setVisibility(View.GONE);
                } else {
                    String rich = MiChatApplication.getContext().getResources().getString(R.string.rich);
                    tvManPluteValue.setText(rich + info.plutevalue);
                    tvManPluteValue.setVisibility(View.VISIBLE);
                }
            }
            // Tapping the row opens the chat screen for info.userid.
            layoutItem.setOnClickListener(v -> {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = info.userid;
                GetUnReadListTopUtils.getInstance().getUnReadTop(info.userid, null);
                ChatIntentManager.navToMiChatActivity((Activity) context, otherUserInfoReqParam);

            });
            // Only ever switched to VISIBLE here; when dateline is empty, the text set above is
            // already "".
            if (!StringUtil.isEmpty(info.dateline)) {
                tvDateline.setVisibility(View.VISIBLE);
            }
            rlFriendly.setVisibility(View.GONE);

            // A long press inflates the menu and wires it through handleLogic using the row's
            // current position. It then shows a popup centred over the list with the background
            // dimmed to 0.7 alpha.
            layoutItem.setOnLongClickListener(view -> {
                View contentView = LayoutInflater.from(context).inflate(R.layout.menu_longclickpopwindow, null);
                handleLogic(helper.getAdapterPosition(), info, contentView);
                longClickPopView = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f) // 控制亮度
                        .setOnDissmissListener(() -> {
                            Log.e("TAG", "onDismiss");
                        })
                        .create()
                        .showAtLocation((View) layoutItem.getParent(), Gravity.CENTER, 0, 0);
                // Returning true consumes the long click, so no click follows once the popup is
                // shown.
                return true;
            });
        }

        private void follow(String userId) {

            friendshipService.followUserNoEvent(userId, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showShortToastCenter("关注成功");
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);
                }
            });
        }

        private void cancelFollow(String userId) {
            friendshipService.cancelFollowUserNoEvent(userId, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showShortToastCenter("取消关注成功");
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);
                }
            });
        }

        /**
         * Follows a recommended user. Only on success does it set the bean to "Y" and rebind that
         * row, so bindBottom redraws the button; on failure it just shows the message and leaves
         * the bean as it was.
         */
        private void follow(FollowRecommendUserBean.DataBean bean, int position) {

            friendshipService.followUserNoEvent(bean.getUserid(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showShortToastCenter("关注成功");
                    bean.setIsFollow("Y");
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);
                }
            });
        }

        /**
         * Mirror of follow: only on success does it set the bean to "N" and rebind the row at the
         * given position.
         */
        private void cancelFollow(FollowRecommendUserBean.DataBean bean, int position) {
            friendshipService.cancelFollowUserNoEvent(bean.getUserid(), new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ToastUtil.showShortToastCenter("取消关注成功");
                    bean.setIsFollow("N");
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShortToastCenter(msg);

                }
            });
        }
    }

    /**
     * Fills the long-press menu with the nickname and a red unfollow label. One listener serves
     * all three views: it first dismisses the popup, then acts on tv_delete or tv_denial, while a
     * tap on the nickname only dismisses. The position is the one captured at long press, and the
     * callbacks remove the row at that index.
     */
    private void handleLogic(int position, AllListInfo info, View contentView) {
        TextView tvNext = (TextView) contentView.findViewById(R.id.tv_nickname);
        TextView tvYes = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tvNo = (TextView) contentView.findViewById(R.id.tv_denial);
        tvNext.setText(info.nickname);
        tvYes.setText(getResources().getString(R.string.unfollow));
        tvYes.setTextColor(Color.parseColor("#ff0000"));
        // Each click dismisses the popup before starting a request, so a second tap on the same
        // menu cannot follow.
        View.OnClickListener listener = v -> {
            if (null != longClickPopView) longClickPopView.dissmiss();
            switch (v.getId()) {
                case R.id.tv_delete:
                    friendshipService.cancelFollowUser(info.userid, new UnfollowCallback(this, position));
                    break;
                case R.id.tv_denial:
                    friendshipService.denialUser(info.userid, new BlacklistCallback(this, position));
                    break;
            }
        };
        tvNext.setOnClickListener(listener);
        tvYes.setOnClickListener(listener);
        tvNo.setOnClickListener(listener);

    }

    /**
     * Static callback holding the fragment and row position explicitly. On success it removes that
     * row from the adapter; on failure it shows the unfollow-failed text and leaves the row in
     * place.
     */
    private static class UnfollowCallback implements ReqCallback<String> {
        final FollowListRecommendFragment fragment;
        final int position;

        UnfollowCallback(FollowListRecommendFragment followListRecommendFragment, int i) {
            this.fragment = followListRecommendFragment;
            this.position = i;
        }

        @Override
        public void onSuccess(String str) {
            this.fragment.friendlistAdapter.remove(this.position);
        }

        @Override
        public void onFail(int code, String message) {
            ToastUtil.showShortToastCenter(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.unfollow_failed));
        }
    }

    /**
     * Static callback for the blacklist action. On success it shows the success text and then
     * removes the row at the position captured when the menu opened.
     */
    private static class BlacklistCallback implements ReqCallback<String> {
        final FollowListRecommendFragment fragment;
        final int position;

        BlacklistCallback(FollowListRecommendFragment followListRecommendFragment, int i) {
            this.fragment = followListRecommendFragment;
            this.position = i;
        }

        @Override
        public void onSuccess(String str) {
            ToastUtil.showShortToastCenter(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.put_black_succeed));
            this.fragment.friendlistAdapter.remove(this.position);
        }

        @Override
        public void onFail(int code, String message) {
            // Shows the failure message; the row is not removed.
            ToastUtil.showShortToastCenter(this.fragment.getActivity(), message);
        }
    }
}
