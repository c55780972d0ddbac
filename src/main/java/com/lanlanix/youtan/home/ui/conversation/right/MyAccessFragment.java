/*
 * Shows a paged list of users who viewed the current user, fetched with UserService.getAccessList
 * into a RecyclerArrayAdapter of AllListInfo rows. lazyFetchData and the reload button go through
 * onRefresh, which restarts at page 0, replaces the rows and stores the VIP flag and total. The
 * scroll listener calls onLoadMore near the end of the list to append later pages, with
 * accessListReqParam as the request state both share. AccessViewHolder.setData reads isVip and
 * AppConstants.SELF_SEX to choose between clear avatars with profile navigation and blurred
 * avatars with a purchase prompt. pay and that prompt both open PayWebActivity with the stored
 * VIP_WEB_URL.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.AccessListReqParam;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 被查看
 */
public class MyAccessFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The error and empty views belong to easyrecyclerview and are looked up in initView, so these
     * fields are null until it runs.
     */
    View errorView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbReLoad;

    View emptyView;
    /**
     * Holds the rows on screen. onRefresh clears and refills it, and onLoadMore appends to it.
     */
    private RecyclerArrayAdapter<AllListInfo> AllListInfoAdapter;
    UserService userService = new UserService();
    /**
     * Request state shared by both loaders and changed in place before each call: pagemum is the
     * page asked for, and latesttime is reset to 0 on refresh.
     */
    AccessListReqParam accessListReqParam = new AccessListReqParam();
    /**
     * Rows fetched since the last refresh. onRefresh replaces it with the response list itself,
     * and onLoadMore appends later pages to that list.
     */
    List<AllListInfo> accessDataList = new ArrayList<>();
    @BindView(R.id.layout_hint)
    RelativeLayout layoutHint;
    @BindView(R.id.easyrecyclerview)
    EasyRecyclerView easyrecyclerview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.layout_openvip)
    RelativeLayout layoutOpenvip;
    @BindView(R.id.tv_noVipHint)
    TextView tvNoVipHint;
    /**
     * Set only from the refresh response, true when isvip is "Y". Every row bind reads it.
     */
    boolean isVip = false;
    /**
     * Count from the refresh response, shown in tvCount. Later pages don't update it.
     */
    int total;
    /**
     * Guards against firing several page requests while one is in flight; cleared on a non-empty
     * page, on failure or when a refresh starts, so an empty page stops paging until a refresh.
     */
    private boolean isLoadingMore;
    /**
     * Scroll distance in pixels, summed separately for each direction since the last image-cache
     * clear; onScrolled uses and resets it.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A SELF_SEX equal to "2" picks visitor_vip_message; any other value picks
        // visitor_vip_man_message.
        tvNoVipHint.setText(getResources().getString("2".equals(AppConstants.SELF_SEX)?R.string.visitor_vip_message:R.string.visitor_vip_man_message));
        // Every view type gets an AccessViewHolder, so all rows share the item_deniallist layout.
        AllListInfoAdapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AccessViewHolder(parent);
            }
        };

        // Footer used after a failed page. Both showing it and tapping it call resumeMore, and
        // onLoadMore's failure path installs the same layout again.
        AllListInfoAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                AllListInfoAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                AllListInfoAdapter.resumeMore();
            }
        });

        errorView = easyrecyclerview.getErrorView();
        // Looked up from easyrecyclerview down rather than from errorView; the listener set below
        // makes it reload from page 0.
        rbReLoad = (RoundButton) easyrecyclerview.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        // The empty view gets its own image, message and grey text here; it appears when a refresh
        // returns no rows.
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(MiChatApplication.getContext().getResources().getString(R.string.no_friends_visited));
        tvEmpty.setTextColor(0xFF9a9a9a);
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        easyrecyclerview.setLayoutManager(layoutManager);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#d1d3d3"),
                DimenUtil.dp2px(MiChatApplication.getContext(), 0.5f), DimenUtil.dp2px(MiChatApplication.getContext(), 12f), DimenUtil.dp2px(MiChatApplication.getContext(), 12f));
        decoration.setDrawLastItem(false);
        easyrecyclerview.setAdapter(AllListInfoAdapter);
        // Paging is driven by this listener rather than by the adapter's own load-more, and the
        // same callback also limits the image memory cache.
        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Loads the next page when the last visible position reaches the final two items
                // while scrolling down. For example, with 20 items a last visible position of 18
                // triggers it. isLoadingMore then blocks repeats until the request settles.
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (!isLoadingMore) {
                            onLoadMore();
                            isLoadingMore = true;
                        }
                    }
                }

                /**滑动距离超过五个条目高度时清理图片内存缓存*/
                if (recyclerView.getAdapter().getItemCount() <= 0)
                    return;
                // The threshold is five times the height of the first attached child, so 60 px
                // rows give 300 px. The item-count check above returns early when the adapter has
                // no items.
                int cursorHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 5;

                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    //向下滑动
                    downSlide += Math.abs(dy);
                } else {
                    //向上滑动
                    upSlide += Math.abs(dy);
                }
                // Once a counter passes the threshold, it resets to 0 and Glide's memory cache is
                // cleared; 301 px of downward scrolling against 300 px does this. Each direction
                // counts on its own, so back-and-forth scrolling fills both counters.
                if (downSlide > cursorHeight) {
                    downSlide = 0;
                    KLog.d("下拉清缓存");
                    GlideUtils.GuideClearMemory(getActivity());
                }
                if (upSlide > cursorHeight) {
                    upSlide = 0;
                    KLog.d("上滑清缓存");
                    GlideUtils.GuideClearMemory(getActivity());
                }
            }
        });

        // Tapping the hint records the msg_seen_me_buy_vip event, then opens the purchase page.
        layoutHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengMobClickAgent.getInstance().OnEvent("msg_seen_me_buy_vip");
                pay();
            }
        });
    }

    /**
     * Opens PayWebActivity at the VIP_WEB_URL saved in the sys_setting preferences, passing it as
     * URI along with a wx_pay extra. An empty or missing URL does nothing. Request code 69 matches
     * the rows' mReflectCode.
     */
    void pay() {
        SPUtil spUtil = new SPUtil("sys_setting");
        String vipUrl = spUtil.getString("VIP_WEB_URL","");
        if(!StringUtil.isEmpty(vipUrl)){
            Intent intent = new Intent(getActivity(), PayWebActivity.class);
            intent.putExtra("URI",vipUrl);
            Bundle bundle = new Bundle();
            bundle.putString("wx_pay","isH5Pay=isH5Pay");
            intent.putExtras(bundle);
            startActivityForResult(intent, 69);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_myaccess;
    }

    /**
     * The first load is simply a refresh from page 0.
     */
    @Override
    protected void lazyFetchData() {
        onRefresh();
    }

    /**
     * Restarts paging from page 0 with latesttime 0. On success the adapter is cleared before new
     * rows are added, or the empty view is shown when none came back. On failure the error view
     * with its reload button appears.
     */
    @Override
    public void onRefresh() {
        accessListReqParam.pagemum = 0;
        accessListReqParam.latesttime = 0L;
        isLoadingMore = false;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam data) {
                // Any isvip other than "Y" counts as not VIP. isVip is set before the rows are
                // added, so their binds see the new value.
                isVip = data.isvip.equals("Y") ? true : false;
                total = data.total;
                // Shows the total, so a total of 12 gives "有 12 人来看过哦!".
                tvCount.setText("有 " + total + " 人来看过哦!");
                AllListInfoAdapter.clear();
                if (data.dataList != null && data.dataList.size() != 0) {
                    // accessDataList now refers to the response list, and onLoadMore adds later
                    // pages to it.
                    accessDataList = data.dataList;
                    AllListInfoAdapter.addAll(accessDataList);
                } else
                    easyrecyclerview.showEmpty();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                easyrecyclerview.showError();
            }
        });
    }

    public void onLoadMore() {
        // Page number is bumped before the request and rolled back on failure, so a retry asks
        // for the same page.
        accessListReqParam.pagemum = accessListReqParam.pagemum + 1;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam data) {
                // On an empty page, pagemum keeps its bumped value, such as 3, and isLoadingMore
                // stays set. onRefresh resets both before paging can continue.
                if (data.dataList != null && data.dataList.size() != 0) {
                    accessDataList.addAll(data.dataList);
                    AllListInfoAdapter.addAll(data.dataList);
                    isLoadingMore = false;
                } else
                    AllListInfoAdapter.stopMore();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failure stops load-more and installs the error footer. Clearing isLoadingMore
                // below lets the next scroll near the end try again.
                AllListInfoAdapter.stopMore();
                AllListInfoAdapter.setError(R.layout.view_adaptererror);
                accessListReqParam.pagemum = accessListReqParam.pagemum - 1;
                isLoadingMore = false;
            }
        });
    }

    /**
     * An inner class, so binding reads the fragment's isVip and layoutOpenvip and launches
     * activities through the fragment. The field initializers run after the super constructor,
     * which receives item_deniallist. Each field is then filled by $(id) on that row.
     */
    public class AccessViewHolder extends BaseViewHolder<AllListInfo> {
        /**
         * Request code for the purchase page, the same 69 that pay uses.
         */
        private int mReflectCode = 69;
        @BindView(R.id.layout_itme)
        RelativeLayout layoutItem = (RelativeLayout) $(R.id.layout_itme);
        @BindView(R.id.riv_headpho)
        RoundImageView rivHeadpho = (RoundImageView) $(R.id.riv_headpho);
        @BindView(R.id.layout_ladyUserInfo)
        LinearLayout layoutLadyUserInfo = (LinearLayout) $(R.id.layout_ladyUserInfo);
        @BindView(R.id.iv_lady)
        ImageView ivLady = (ImageView) $(R.id.iv_lady);
        @BindView(R.id.tv_ladySex)
        RoundButton tvLadySex = (RoundButton) $(R.id.tv_ladySex);
        @BindView(R.id.tv_ladyAge)
        RoundButton tvLadyAge = (RoundButton) $(R.id.tv_ladyAge);
        @BindView(R.id.tv_ladyWc)
        RoundButton tvLadyWc = (RoundButton) $(R.id.tv_ladyWc);
        @BindView(R.id.tv_ladyVerify)
        RoundButton tvLadyVerify = (RoundButton) $(R.id.tv_ladyVerify);
        @BindView(R.id.tv_ladyCharmValue)
        RoundButton tvLadyCharmValue = (RoundButton) $(R.id.tv_ladyCharmValue);
        @BindView(R.id.layout_ManUserInfo)
        LinearLayout layoutManUserInfo = (LinearLayout) $(R.id.layout_ManUserInfo);
        @BindView(R.id.iv_man)
        ImageView ivMan = (ImageView) $(R.id.iv_man);
        @BindView(R.id.tv_manSex)
        RoundButton tvManSex = (RoundButton) $(R.id.tv_manSex);
        @BindView(R.id.tv_manAge)
        RoundButton tvManAge = (RoundButton) $(R.id.tv_manAge);
        @BindView(R.id.tv_manPluteValue)
        RoundButton tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
        @BindView(R.id.nickname)
        TextView nickname = (TextView) $(R.id.nickname);
        @BindView(R.id.tv_memotext)
        TextView tvMemotext = (TextView) $(R.id.tv_memotext);
        @BindView(R.id.tv_dateline)
        TextView tvDateline = (TextView) $(R.id.tv_dateline);
        @BindView(R.id.revert_denial)
        Button revertDenial = (Button) $(R.id.revert_denial);

        public AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
        }

        /**
         * Every view changed here is set in both directions, because the holder is reused for
         * other items.
         */
        @Override
        public void setData(final AllListInfo data) {
            super.setData(data);
            // Rows are unlocked when the user is VIP or SELF_SEX is "2". The condition ignores
            // data, so every bind sets the fragment-wide banner to the same state.
            if (isVip||AppConstants.SELF_SEX.equals("2")) {
                layoutOpenvip.setVisibility(View.GONE);
                // A missing avatar URL loads the default drawable directly. Otherwise the default
                // shows as a placeholder until the URL loads.
                if (!StringUtil.isEmpty(data.smallheadpho)) {
                    GlideInstance.with(getContext()).load(data.smallheadpho).placeholder(R.drawable.head_default).into(rivHeadpho);
                } else {
                    GlideInstance.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                }
                // The listener is replaced on each bind, so a reused row opens the profile of the
                // item it now shows.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeIntentManager.navToOtherUserInfoActivity(getActivity(), data.userid);
                    }
                });
            } else {
                // Locked rows show the banner and a blurred avatar, and a tap offers a VIP
                // purchase instead of the profile.
                layoutOpenvip.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(data.smallheadpho)) {
                    GlideInstance.with(getContext()).load(data.smallheadpho).placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(getContext(), 14, 3)).into(rivHeadpho);
                } else {
                    GlideInstance.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                }
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message is chosen by SELF_SEX, like the hint text. The positive
                        // button repeats pay's launch using mReflectCode, and the negative
                        // button's handler is empty.
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setMsg(MiChatApplication.getContext().getResources().getString("2".equals(AppConstants.SELF_SEX)?R.string.open_vip_title:R.string.open_vip_man_title));
                        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.open_vip_get), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SPUtil spUtil = new SPUtil("sys_setting");
                                String vipUrl = spUtil.getString("VIP_WEB_URL","");
                                if(!StringUtil.isEmpty(vipUrl)){
                                    Intent intent = new Intent(getContext(), PayWebActivity.class);
                                    intent.putExtra("URI",vipUrl);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("wx_pay","isH5Pay=isH5Pay");
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, mReflectCode);
                                }
                            }
                        });
                        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }

            // Empty fields are set to "" rather than skipped, so text from a previous item doesn't
            // remain.
            if (!StringUtil.isEmpty(data.nickname)) {
                nickname.setText(data.nickname);
            } else {
                nickname.setText("");
            }
            if (!StringUtil.isEmpty(data.dateline)) {
                // dateline holds seconds and is turned into milliseconds, so "60" becomes 60000. A
                // non-numeric value makes Long.parseLong throw.
                String friendlyTimeSpan = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline) * 1000L);
                tvDateline.setText(friendlyTimeSpan);
            } else {
                tvDateline.setText("");
            }
            // A sex of "1" shows the man block; any other value shows the lady block. Each side
            // hides the other's views.
            if (data.sex.equals("1")) {
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.GONE);
                ivMan.setVisibility(View.VISIBLE);

                tvManSex.setVisibility(View.GONE);
                // Age is hidden when empty or "0". Views hidden here are made visible again when
                // a recycled row is bound to an item that has the value.
                if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                    tvManAge.setVisibility(View.VISIBLE);
                    tvManAge.setText(data.age);
                    // setCompoundDrawables uses the drawable's bounds as they are, so the bounds
                    // are set to its minimum size first. The drawable goes in the left slot.
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ranking_age_man_icon);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tvManAge.setCompoundDrawables(drawableRight, null, null, null);
                } else {
                    tvManAge.setVisibility(View.GONE);
                }
                // Hidden when empty or "0". Otherwise the value is shown after the rich prefix,
                // with "350" appended to that string.
                if (!StringUtil.isEmpty(data.plutevalue) && !data.plutevalue.equals("0")) {
                    tvManPluteValue.setVisibility(View.VISIBLE);
                    tvManPluteValue.setText(getResources().getString(R.string.rich) + data.plutevalue);
                } else {
                    tvManPluteValue.setVisibility(View.GONE);
                }
            } else {
                // In the lady block, age, charm and bust follow the same empty-or-"0" rule as the
                // man block. The sex and verify badges are always hidden.
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.VISIBLE);
                ivMan.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.GONE);
                tvLadySex.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                    tvLadyAge.setVisibility(View.VISIBLE);
                    tvLadyAge.setText(data.age);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tvLadyAge.setCompoundDrawables(drawableRight, null, null, null);
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(data.charmvalue) && !data.charmvalue.equals("0")) {
                    tvLadyCharmValue.setVisibility(View.VISIBLE);
                    tvLadyCharmValue.setText(getResources().getString(R.string.charm) + data.charmvalue);
                } else {
                    tvLadyCharmValue.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(data.wc) && !data.wc.equals("0")) {
                    tvLadyWc.setVisibility(View.VISIBLE);
                    tvLadyWc.setText(getResources().getString(R.string.bust) + data.wc);
                } else {
                    tvLadyWc.setVisibility(View.GONE);
                }
                tvLadyVerify.setVisibility(View.GONE);
            }

            // The memo line is shown only when there is text.
            if (!StringUtil.isEmpty(data.memotext)) {
                tvMemotext.setVisibility(View.VISIBLE);
                tvMemotext.setText(data.memotext);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }
            // This button from the shared row layout is never shown in this list.
            revertDenial.setVisibility(View.GONE);
        }
    }
}
