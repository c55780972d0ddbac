/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, and lets each entry be opened
 * or removed. onRefresh resets the paging fields of denialListReqParam and replaces the adapter
 * contents. onLoadMore, triggered by the adapter, advances pagenum and appends the next page. Both
 * copy lasttime from each response into the same request object, so that object carries paging
 * state between calls, and both drop entries whose userid is empty before they reach the adapter.
 * Each row is drawn by DenialIntoViewHolder, whose remove button calls revertDenial and, on
 * success, deletes the row and picks the empty or list view from dataList's size.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.DenialListReqParam;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class DenialListActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Performs the list and revert requests; results come back through ReqCallback.
     */
    FriendshipService friendshipService = new FriendshipService();
    /**
     * A single request object reused for every page request. Its pagenum and lasttime act as the
     * paging cursor: onRefresh resets them, and onLoadMore and the responses advance them.
     */
    DenialListReqParam denialListReqParam = new DenialListReqParam();
    RecyclerArrayAdapter<AllListInfo> denialAdapter;
    /**
     * Rows the activity tracks itself. A refresh replaces this list with the response list and a
     * load-more extends it; its size decides whether a revert shows the empty view.
     */
    List<AllListInfo> dataList = new ArrayList<>();
    /**
     * Set from the tapped row just before that user's profile is opened.
     */
    String userid;
    View emptyView, errorView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbReLoad;

    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.blacklist);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // Anonymous adapter whose only customization is creating a DenialIntoViewHolder for every
        // row; filling each row is left to the holder's setData.
        denialAdapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DenialIntoViewHolder(parent);
            }
        };
        // view_more is the footer shown while more rows load, and passing this makes onLoadMore
        // the callback that fetches the next page.
        denialAdapter.setMore(R.layout.view_more, this);
        // Showing or tapping the error footer calls resumeMore, which re-enables load-more after
        // the stopMore in onLoadMore's failure path.
        denialAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                denialAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                denialAdapter.resumeMore();
            }
        });

        // The error and empty views come from the EasyRecyclerView itself; only their inner
        // widgets are adjusted here.
        errorView = easyrectclerview.getErrorView();
        rbReLoad = errorView.findViewById(R.id.rb_reloading);

        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty_view);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty_view);
        tvEmpty.setText(getResourceString(R.string.no_black_list));
        // Retrying from the full-screen error view restarts from the first page rather than
        // repeating the failed request.
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        easyrectclerview.setLayoutManager(manager);
        // Gray dividers, with their sizes converted from dp to pixels so they scale with screen
        // density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#d1d3d3"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
        // No divider is drawn under the last row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        //设置Adapter
        easyrectclerview.setAdapter(denialAdapter);

    }

    @Override
    protected void initData() {
        // The first page is loaded through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onLoadMore() {

        // pagenum is advanced before the request is sent, so the first load-more after a refresh
        // asks for page 1.
        denialListReqParam.pagenum += 1;
        //拉取后台数据
        friendshipService.getDenialList(denialListReqParam, new ReqCallback<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam denialListReqParam1) {
                // lasttime from the response is stored in the shared request so the next page
                // request sends it back.
                denialListReqParam.lasttime = denialListReqParam1.lasttime;
                List<AllListInfo> dataList1 = new ArrayList<>();
                // dataList1 now refers to the response list itself, so the filtering below also
                // changes denialListReqParam1.dataList, which is the list the adapter receives.
                dataList1 = denialListReqParam1.dataList;
                // A missing or empty page ends paging: stopMore stops the footer from requesting
                // further pages.
                if (denialListReqParam1.dataList == null || denialListReqParam1.dataList.size() == 0) {
                    denialAdapter.stopMore();
                } else {
                    // Removes entries with an empty userid. After a removal, i-- makes the loop
                    // re-check the index the next item moved into, and the size is re-read on each
                    // pass. For entries a, x, b where x has no userid: at i=1 x is removed, i
                    // drops to 0, then i=1 checks b.
                    for (int i = 0; i < denialListReqParam1.dataList.size(); i++) {
                        if (StringUtil.isEmpty(dataList1.get(i).userid)) {
                            dataList1.remove(i);
                            i--;
                        }
                    }
                    // The filtered page is appended to dataList as well as to the adapter.
                    dataList.addAll(dataList1);
                    denialAdapter.addAll(denialListReqParam1.dataList);

                }
            }

            @Override
            public void onFail(int i, String s) {
                // On failure, load-more is stopped and the error footer is set; the error listener
                // from initView resumes it.
                denialAdapter.stopMore();
                denialAdapter.setError(R.layout.view_adaptererror);
            }

        });
    }

    @Override
    public void onRefresh() {
        // Resetting pagenum and lasttime makes this request return the first page again.
        denialListReqParam.pagenum = 0;
        denialListReqParam.lasttime = 0;
        //拉取后台数据
        friendshipService.getDenialList(denialListReqParam, new ReqCallback<DenialListReqParam>() {

            @Override
            public void onSuccess(DenialListReqParam denialListReqParam1) {
                KLog.d(denialListReqParam1);
                denialListReqParam.lasttime = denialListReqParam1.lasttime;
                // Old rows are cleared only on a successful response; a failure keeps them on
                // screen and shows the error view.
                denialAdapter.clear();
                // dataList is replaced by the response list, so later load-more calls append to
                // that same list.
                dataList = denialListReqParam1.dataList;
                if (denialListReqParam1.dataList == null || denialListReqParam1.dataList.size() == 0) {
                    // An empty first page shows the empty view with the no-blacklist text set in
                    // initView.
                    easyrectclerview.showEmpty();
                } else {
                    // The same empty-userid filter as in onLoadMore, applied in place to dataList
                    // before it is handed to the adapter.
                    for (int i = 0; i < denialListReqParam1.dataList.size(); i++) {
                        if (StringUtil.isEmpty(dataList.get(i).userid)) {
                            dataList.remove(i);
                            i--;
                        }
                    }
                    denialAdapter.addAll(dataList);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // Shows the full-screen error view, whose retry button calls onRefresh again.
                easyrectclerview.showError();
            }
        });
    }

    /**
     * ************************************  自定义ViewHolder ***********************************
     */

    class DenialIntoViewHolder extends BaseViewHolder<AllListInfo> {
        /**
         * Each field is looked up with $() when the holder is built, so the views are ready before
         * setData runs; the annotations let the companion binding class assign the same fields.
         */
        @BindView(R.id.layout_itme)
        RelativeLayout layoutItem = (RelativeLayout) $(R.id.layout_itme);
        @BindView(R.id.riv_headpho)
        RoundImageView rivHeadpho = (RoundImageView) $(R.id.riv_headpho);
        @BindView(R.id.iv_man)
        ImageView ivMan = (ImageView) $(R.id.iv_man);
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
        @BindView(R.id.tv_manSex)
        RoundButton tvManSex = (RoundButton) $(R.id.tv_manSex);
        @BindView(R.id.tv_manAge)
        RoundButton tvManAge = (RoundButton) $(R.id.tv_manAge);
        @BindView(R.id.tv_manPluteValue)
        RoundButton tvManPluteValue = (RoundButton) $(R.id.tv_manPluteValue);
        /**
         * layoutUserInfo has no $() lookup, so within this class it stays null unless the binding
         * assigns it.
         */
        @BindView(R.id.layout_userInfo)
        RelativeLayout layoutUserInfo;
        @BindView(R.id.nickname)
        TextView nickname = (TextView) $(R.id.nickname);
        @BindView(R.id.tv_memotext)
        TextView tvMemotext = (TextView) $(R.id.tv_memotext);
        @BindView(R.id.tv_dateline)
        TextView tvDateline = (TextView) $(R.id.tv_dateline);
        @BindView(R.id.revert_denial)
        Button revertDenial = (Button) $(R.id.revert_denial);

        public DenialIntoViewHolder(ViewGroup parent) {
            // Inflates item_deniallist as a row inside parent.
            super(parent, R.layout.item_deniallist);
        }

        @Override
        public void setData(AllListInfo info) {
            // With no head photo URL, the default drawable is loaded directly; with one, the same
            // drawable serves as the placeholder while the URL loads.
            if (!StringUtil.isEmpty(info.smallheadpho)) {
                GlideInstance.with(getContext()).load(info.smallheadpho).placeholder(R.drawable.head_default).into(rivHeadpho);
            } else {
                GlideInstance.with(getContext()).load(R.drawable.head_default).into(rivHeadpho);
            }
            // An empty nickname leaves the label's current text in place.
            if (!StringUtil.isEmpty(info.nickname)) {
                nickname.setText(info.nickname);
            }
            if (!StringUtil.isEmpty(info.dateline)) {
                try {
                    // dateline is read as seconds and multiplied by 1000 to get milliseconds (1700
                    // becomes 1,700,000) before it is turned into a relative time. A non-numeric
                    // value is caught, and the label is left as it was.
                    String friendlyTimeSpanByNow = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(info.dateline) * 1000);
                    tvDateline.setText(friendlyTimeSpanByNow);
                } catch (Exception e) {

                }
            }
            tvManAge.setVisibility(View.VISIBLE);
            tvManPluteValue.setVisibility(View.VISIBLE);
            tvMemotext.setVisibility(View.VISIBLE);
            tvLadyAge.setVisibility(View.VISIBLE);
            tvLadyCharmValue.setVisibility(View.VISIBLE);
            tvLadyWc.setVisibility(View.VISIBLE);
            tvLadyVerify.setVisibility(View.VISIBLE);
            // sex equal to 1 selects the man icon and info group; any other value selects the lady
            // group, so only one group is visible per row.
            if (info.sex.equals("1")) {
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.GONE);
                ivMan.setVisibility(View.VISIBLE);
                tvManSex.setText(getResourceString(R.string.man));
                if (!StringUtil.isEmpty(info.age)) {
                    // The age text is the number followed by the localized age suffix.
                    tvManAge.setText(info.age + getResourceString(R.string.age));
                } else {
                    // Views hidden here are made visible again before the layout is chosen, so a
                    // recycled row does not keep a hidden label from an earlier user.
                    tvManAge.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(info.plutevalue)) {
                    // The label is the R.string.rich text followed by plutevalue.
                    tvManPluteValue.setText(getResourceString(R.string.rich) + info.plutevalue);
                } else {
                    tvManPluteValue.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(info.memotext)) {
                    tvMemotext.setText(info.memotext);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            } else {
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.VISIBLE);
                ivMan.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.GONE);
                tvLadySex.setText(getResourceString(R.string.woman));
                if (!StringUtil.isEmpty(info.age)) {
                    tvLadyAge.setText(info.age + getResourceString(R.string.age));
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                // Lady rows show charm, bust and verification labels, and each is hidden when its
                // field is empty.
                if (!StringUtil.isEmpty(info.charmvalue)) {
                    tvLadyCharmValue.setText(getResourceString(R.string.charm) + info.charmvalue);
                } else {
                    tvLadyCharmValue.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(info.wc)) {
                    tvLadyWc.setText(getResourceString(R.string.bust) + info.wc);
                } else {
                    tvLadyWc.setVisibility(View.GONE);
                }
                // verify values 0 and 1 map to the unverified and verified labels; any other
                // value, empty included, hides the label.
                if (!StringUtil.isEmpty(info.verify) && info.verify.equals("0")) {
                    tvLadyVerify.setText(getResourceString(R.string.unverified));
                } else if (!StringUtil.isEmpty(info.verify) && info.verify.equals("1")) {
                    tvLadyVerify.setText(getResourceString(R.string.verified));
                } else {
                    tvLadyVerify.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(info.memotext)) {
                    tvMemotext.setText(info.memotext);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            }
            // A new listener is set on every bind and captures this row's info, so a recycled row
            // opens the profile of the user it now shows.
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped user's id is stored in the activity field before navigating.
                    userid = info.userid;
                    HomeIntentManager.navToOtherUserInfoActivity(DenialListActivity.this, userid);
                }
            });
            // The remove button captures info per bind in the same way.
            revertDenial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拉取后台数据
                    friendshipService.revertDenial(String.valueOf(info.userid), new ReqCallback<String>() {

                        @Override
                        public void onSuccess(String s) {
                            KLog.d(s);
                            // getPosition is read when the reply arrives, not when the button was
                            // tapped, and gives the row to drop from the adapter.
                            denialAdapter.remove(getPosition());
                            denialAdapter.setNotifyOnChange(true);
                            // Chooses between the empty view and the list by the size of dataList.
                            if (dataList.size() == 0) {
                                easyrectclerview.showEmpty();
                            } else {
                                easyrectclerview.showRecycler();
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            // A failed revert is only logged; the row stays in the list.
                            KLog.d(s);

                        }
                    });
                }
            });
        }
    }

    @Override
    public void left_1_click(boolean isBack) {
        super.left_1_click(isBack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView field easyrectclerview to this activity's views.
        ButterKnife.bind(this);
    }
}
