/*
 * Shows the users who visited the current user's profile, fetched page by page through UserService
 * into a RecyclerArrayAdapter inside an EasyRecyclerView. initData calls onRefresh, which resets a
 * shared request object to page 0 and replaces the rows. Scrolling near the end calls onLoadMore,
 * which advances the page on that same object and appends rows. The VIP flag from the latest
 * refresh, together with the user's own sex code, decides in each row bind whether the avatar is
 * blurred and a tap opens a VIP purchase dialog, or the avatar is plain and a tap opens the
 * visitor's profile.
 */
package com.lanlanix.youtan.personal.ui.activity;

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
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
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
 * function: 谁看过我
 */
public class MyAccessActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_openvip)
    RelativeLayout layoutOpenvip;
    @BindView(R.id.layout_hint)
    RelativeLayout layoutHint;
    @BindView(R.id.tv_openvip)
    TextView tvOpenvip;
    @BindView(R.id.easyrecyclerview)
    EasyRecyclerView easyrecyclerview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_noVipHint)
    TextView tvNoVipHint;
    /**
     * Created in initView; refresh and load-more both push rows into it, and its paging error
     * layout is where a failed load-more shows up.
     */
    private RecyclerArrayAdapter<AllListInfo> AllListInfoAdapter;
    /**
     * Guards the scroll listener so only one load-more request is in flight; it is set when a
     * request starts and cleared when a non-empty page arrives, the request fails or a refresh
     * starts.
     */
    private boolean isLoadingMore;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbReLoad;
    View errorView;
    /**
     * One request object is reused for every call, so its pagemum is the only record of which page
     * was requested last.
     */
    UserService userService = new UserService();
    AccessListReqParam accessListReqParam = new AccessListReqParam();
    /**
     * Replaced by the first page's list on each non-empty refresh, then extended by every
     * non-empty load-more page.
     */
    List<AllListInfo> accessDataList = new ArrayList<>();
    /**
     * Set from the latest refresh response and read by every row bind, so rows bound before a
     * refresh returns use the previous value.
     */
    boolean isVip = false;
    /**
     * Visitor count reported by the server, shown in tvCount; it is not derived from the number of
     * loaded rows.
     */
    int total;
    /**
     * Pixel distances scrolled up and down since the last Glide memory clear; the scroll listener
     * resets each counter on its own.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this activity's @BindView fields from its content view.
        ButterKnife.bind(this);
    }


    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.visitor_history);
    }


    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Own sex code "2" picks the first hint text. Any other value, including an unset one,
        // picks the man variant, because the literal is the receiver of equals.
        tvNoVipHint.setText(MiChatApplication.getContext().getResources().getString(
                "2".equals(AppConstants.SELF_SEX) ? R.string.visitor_vip_message : R.string.visitor_vip_man_message));


        //显示适配器
        AllListInfoAdapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            // Every view type gets the same AccessViewHolder, which inflates its own row layout.
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AccessViewHolder(parent);
            }
        };
        // Both showing and tapping the paging error view call resumeMore, so the adapter's more
        // state is resumed as soon as the error is displayed.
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
        //设置错误视图
        errorView = easyrecyclerview.getErrorView();
        // The reload button is looked up from the EasyRecyclerView root, not from errorView;
        // tapping it runs a full refresh from page 0.
        rbReLoad = ((RoundButton) easyrecyclerview.findViewById(R.id.rb_reloading));
        //设置没有view的视图
        emptyView = easyrecyclerview.getEmptyView();
        // The shared empty view is customised here with this screen's image and text.
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getResourceString(R.string.no_friends_visited));
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        //设置布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrecyclerview.setLayoutManager(layoutManager);
        //分割视图
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#d1d3d3"),
                DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(this, 12f));
        itemDecoration.setDrawLastItem(false);
        easyrecyclerview.setAdapter(AllListInfoAdapter);
        // Does two jobs on each scroll event: it starts load-more near the end, and it clears
        // Glide's memory cache after enough scrolling.
        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //需注意每一个列表的RecyclerView滑动到底了，都会触发刷新操作。
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0 && !isLoadingMore) {
                    // Example: with 20 items, a last visible position of 18 (20 - 2) or more while
                    // scrolling down starts a load. The flag then blocks further calls until a
                    // callback clears it.
                    onLoadMore();
                    isLoadingMore = true;
                }
                //如果列表没有数据就不用去刷新了。
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                //通过滑动的位置去清理图标，防止OOM。
                int height = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                // The threshold is five times the height of the first attached child, e.g. 200 px
                // rows give 1000 px. It is measured again on every event, so it follows the
                // current row height.
                int moveHeight = height * 5;
                // A dy of 0 goes into the upward branch and adds nothing.
                if (dy > 0) {
                    downSlide = downSlide + Math.abs(dy);
                } else {
                    upSlide = upSlide + Math.abs(dy);
                }
                // Each direction keeps its own count. Scrolling down 300 px per event against 1000
                // px clears after the fourth event (1200 px) and restarts from 0, while upward
                // movement keeps its own total.
                if (downSlide > moveHeight) {
                    downSlide = 0;
                    KLog.d("下拉清缓存");
                    GlideUtils.GuideClearMemory(MyAccessActivity.this);
                }

                if (upSlide > moveHeight) {
                    upSlide = 0;
                    KLog.d("上滑清缓存");
                    GlideUtils.GuideClearMemory(MyAccessActivity.this);

                }

            }
        });
        // Tapping the hint area logs an analytics event before opening the purchase page.
        layoutHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengMobClickAgent.getInstance().OnEvent("msg_seen_me_buy_vip");
                pay();
            }
        });
    }

    /**
     * 跳转到微信支付
     */
    void pay() {
        // Nothing happens when the stored VIP_WEB_URL is empty or absent. Otherwise PayWebActivity
        // gets the URL under "URI" plus a "wx_pay" extra and is started with request code 69, the
        // same code the rows use.
        SPUtil spUtil = new SPUtil("sys_setting");
        String payURL = spUtil.getString("VIP_WEB_URL", "");
        if (!StringUtil.isEmpty(payURL)) {
            Intent intent = new Intent(this, PayWebActivity.class);
            intent.putExtra("URI", payURL);
            Bundle bundle = new Bundle();
            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
            intent.putExtras(bundle);
            startActivityForResult(intent, 69);
        }
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Sets the paging cursor back to the first page. Clearing isLoadingMore lets scrolling
        // start load-more again after a refresh.
        accessListReqParam.pagemum = 0;
        accessListReqParam.latesttime = 0L;
        isLoadingMore = false;
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam accessListReqParam) {
                // Only the exact value "Y" sets the VIP flag. The parameter shadows the field and
                // holds the response, not the request.
                isVip = accessListReqParam.isvip.equals("Y") ? true : false;
                total = accessListReqParam.total;
                tvCount.setText("有 " + total + " 人来看过哦!");
                // The adapter is cleared only when a response arrives, so old rows stay visible
                // while the request runs. An empty first page shows the empty view after clearing.
                AllListInfoAdapter.clear();
                if (null == accessListReqParam.dataList || accessListReqParam.dataList.size() == 0) {
                    easyrecyclerview.showEmpty();
                } else {
                    // accessDataList now refers to the response's own list, and later load-more
                    // pages are appended to it.
                    accessDataList = accessListReqParam.dataList;
                    AllListInfoAdapter.addAll(accessDataList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed refresh shows the error view, whose reload button calls onRefresh
                // again.
                easyrecyclerview.showError();

            }
        });
    }

    public void onLoadMore() {
        // The page number goes up before the request and is restored on failure, so a retry
        // asks for the same page.
        accessListReqParam.pagemum++;
        // Only pagemum moves here; latesttime is sent as the last refresh left it.
        userService.getAccessList(accessListReqParam, new ReqCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam accessListReqParam) {
                if (null == accessListReqParam.dataList || accessListReqParam.dataList.size() == 0) {
                    // An empty page stops paging in the adapter and leaves isLoadingMore set, so
                    // scrolling requests nothing more until a refresh clears it.
                    AllListInfoAdapter.stopMore();
                } else {
                    accessDataList.addAll(accessListReqParam.dataList);
                    AllListInfoAdapter.addAll(accessListReqParam.dataList);
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed page stops paging and shows view_adaptererror as the more-error view;
                // its listener set in initView resumes paging.
                AllListInfoAdapter.stopMore();
                AllListInfoAdapter.setError(R.layout.view_adaptererror);
                accessListReqParam.pagemum--;
                isLoadingMore = false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    /**
     * Row for one visitor. layout_itme is the tappable row, the lady and man info groups are
     * swapped by the visitor's sex code, and most badges are hidden when their value is empty or
     * "0".
     */
    public class AccessViewHolder extends BaseViewHolder<AllListInfo> {


        @BindView(R.id.layout_itme)
        RelativeLayout layoutItem;
        @BindView(R.id.riv_headpho)
        RoundImageView rivHeadpho;
        @BindView(R.id.iv_man)
        ImageView ivMan;
        @BindView(R.id.iv_lady)
        ImageView ivLady;
        @BindView(R.id.tv_ladySex)
        RoundButton tvLadySex;
        @BindView(R.id.tv_ladyWc)
        RoundButton tvLadyWc;
        @BindView(R.id.tv_ladyVerify)
        RoundButton tvLadyVerify;
        @BindView(R.id.tv_ladyCharmValue)
        RoundButton tvLadyCharmValue;
        @BindView(R.id.tv_manAge)
        RoundButton tvManAge;
        @BindView(R.id.layout_ladyUserInfo)
        LinearLayout layoutLadyUserInfo;
        @BindView(R.id.tv_manSex)
        RoundButton tvManSex;
        @BindView(R.id.tv_manPluteValue)
        RoundButton tvManPluteValue;
        @BindView(R.id.layout_ManUserInfo)
        LinearLayout layoutManUserInfo;
        @BindView(R.id.layout_userInfo)
        RelativeLayout layoutUserInfo;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.tv_memotext)
        TextView tvMemotext;
        @BindView(R.id.tv_ladyAge)
        RoundButton tvLadyAge;
        @BindView(R.id.tv_dateline)
        TextView tvDateline;
        @BindView(R.id.revert_denial)
        Button revertDenial;

        /**
         * Request code for the purchase page opened from a row's dialog; it matches the code used
         * by pay().
         */
        private int mReflectCode = 69;

        /**
         * Inflates item_deniallist into parent and resolves each field with a $() lookup in that
         * row view.
         */
        public AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
            layoutItem = $(R.id.layout_itme);
            rivHeadpho = $(R.id.riv_headpho);

            layoutLadyUserInfo = $(R.id.layout_ladyUserInfo);
            ivLady = $(R.id.iv_lady);
            tvLadySex = $(R.id.tv_ladySex);
            tvLadyAge = $(R.id.tv_ladyAge);
            tvLadyWc = $(R.id.tv_ladyWc);
            tvLadyVerify = $(R.id.tv_ladyVerify);
            tvLadyCharmValue = $(R.id.tv_ladyCharmValue);

            layoutManUserInfo = $(R.id.layout_ManUserInfo);
            ivMan = $(R.id.iv_man);
            tvManSex = $(R.id.tv_manSex);
            tvManAge = $(R.id.tv_manAge);
            tvManPluteValue = $(R.id.tv_manPluteValue);

            nickname = $(R.id.nickname);
            tvMemotext = $(R.id.tv_memotext);
            tvDateline = $(R.id.tv_dateline);
            revertDenial = $(R.id.revert_denial);

        }

        @Override
        public void setData(final AllListInfo data) {
            super.setData(data);

            // Own sex code "2" always gets the unrestricted row; other users see restricted rows
            // only while isVip is false. layoutOpenvip belongs to the activity, so each bind sets
            // it and the latest bind decides its visibility.
            if (!isVip && !AppConstants.SELF_SEX.equals("2")) {
                layoutOpenvip.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(data.smallheadpho)) {
                    // Restricted avatars are loaded blurred with the default head as placeholder.
                    // An empty URL loads the default head directly, so a recycled row's previous
                    // image is replaced.
                    GlideInstance.with(getContext()).load(data.smallheadpho)
                            .placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(getContext(), 14, 3))
                            .into(rivHeadpho);
                } else {
                    GlideInstance.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                }
                // The listener is replaced on every bind, so a recycled row never keeps the
                // previous visitor's tap action.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                        // The message depends on the user's own sex code. The positive button
                        // repeats pay()'s URL check and launches the same page with mReflectCode.
                        alertDialog.setMsg(getResourceString("2".equals(AppConstants.SELF_SEX) ? R.string.open_vip_title : R.string.open_vip_man_title));
                        alertDialog.setPositiveButton(getResourceString(R.string.open_vip_get), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SPUtil spUtil = new SPUtil("sys_setting");
                                        String payURL = spUtil.getString("VIP_WEB_URL", "");
                                        if (!StringUtil.isEmpty(payURL)) {
                                            Intent intent = new Intent(getContext(), PayWebActivity.class);
                                            intent.putExtra("URI", payURL);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("wx_pay", "isH5Pay=isH5Pay");
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, mReflectCode);
                                        }
                                    }
                                }
                        );
                        // The negative button runs no action of its own.
                        alertDialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                    }
                });
            } else {
                layoutOpenvip.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(data.smallheadpho)) {
                    GlideInstance.with(getContext()).load(data.smallheadpho)
                            .placeholder(R.drawable.head_default)
                            .into(rivHeadpho);
                } else {
                    GlideInstance.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
                }
                // The tap opens the profile for the userid captured from this bind's data.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeIntentManager.navToOtherUserInfoActivity(MyAccessActivity.this, data.userid);
                    }
                });
            }

            // An empty nickname or dateline clears the text, so a recycled row does not keep the
            // previous visitor's text.
            if (!StringUtil.isEmpty(data.nickname)) {
                nickname.setText(data.nickname);
            } else {
                nickname.setText("");
            }
            if (!StringUtil.isEmpty(data.dateline)) {
                // dateline holds seconds and must parse as a long; multiplying by 1000 gives
                // milliseconds for TimeUtil, e.g. "60" becomes 60000.
                String friendlyTimeSpanByNow = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(data.dateline) * 1000);
                tvDateline.setText(friendlyTimeSpanByNow);
            } else {
                tvDateline.setText("");
            }
            // Sex code "1" picks the man layout and any other code picks the lady layout; data.sex
            // must be non-null here.
            if (data.sex.equals("1")) {
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.GONE);
                ivMan.setVisibility(View.VISIBLE);
                // The man sex badge is hidden on every bind.
                tvManSex.setVisibility(View.GONE);


                // An age of "0" counts as missing, the same as an empty one.
                if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                    tvManAge.setVisibility(View.VISIBLE);
                    tvManAge.setText(data.age);
                    Drawable drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon is
                    // sized to its minimum width and height and placed to the left of the age.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvManAge.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Views hidden here are made visible again in the show branch when a
                    // recycled row is bound to data that has a value.
                    tvManAge.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(data.plutevalue) && !data.plutevalue.equals("0")) {
                    tvManPluteValue.setVisibility(View.VISIBLE);
                    // Shows the rich label resource followed by the raw plutevalue string; "0" or
                    // empty hides the badge.
                    tvManPluteValue.setText(MiChatApplication.getContext().getResources().getString(R.string.rich) + data.plutevalue);
                } else {
                    tvManPluteValue.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(data.memotext)) {
                    tvMemotext.setVisibility(View.VISIBLE);
                    tvMemotext.setText(data.memotext);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            } else {
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.VISIBLE);
                ivMan.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.GONE);
                // The lady sex badge is hidden on every bind, like the man one.
                tvLadySex.setVisibility(View.GONE);

                if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                    tvLadyAge.setVisibility(View.VISIBLE);
                    tvLadyAge.setText(data.age);
                    Drawable drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvLadyAge.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                // Charm and bust badges follow the same rule as age: empty or "0" hides them,
                // otherwise the label resource is prefixed to the raw value.
                if (!StringUtil.isEmpty(data.charmvalue) && !data.charmvalue.equals("0")) {
                    tvLadyCharmValue.setVisibility(View.VISIBLE);
                    tvLadyCharmValue.setText(MiChatApplication.getContext().getResources().getString(R.string.charm) + data.charmvalue);
                } else {
                    tvLadyCharmValue.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(data.wc) && !data.wc.equals("0")) {
                    tvLadyWc.setVisibility(View.VISIBLE);
                    tvLadyWc.setText(MiChatApplication.getContext().getResources().getString(R.string.bust) + data.wc);
                } else {
                    tvLadyWc.setVisibility(View.GONE);
                }
                // The verify badge is hidden on every bind, whatever the data holds.
                tvLadyVerify.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(data.memotext)) {
                    tvMemotext.setVisibility(View.VISIBLE);
                    tvMemotext.setText(data.memotext);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            }
            // The revert button from the shared row layout is hidden on every bind in this list.
            revertDenial.setVisibility(View.GONE);
        }
    }
}
