/*
 * Shows one ranking list in a pull-to-refresh recycler that loads more pages as you scroll. The
 * first three entries appear in a podium header and the rest appear as adapter rows. The datatype
 * and timetype arguments select the request and the header styling. onRefresh fetches page 0,
 * splits the result between headList and dataList, and refills the adapter. onLoadMore is fired by
 * the adapter's more view or by the scroll listener; it asks for the next page through the shared
 * UserRankReqParam and appends it, with isLoadingMore keeping page requests from overlapping. Long
 * scrolls also clear Glide's memory cache.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.UserRankViewHolder;
import com.lanlanix.youtan.home.params.UserRankReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.RankModel;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for swipe refresh and for the adapter's load-more and no-more
 * callbacks.
 */
public class RankListFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Reset by onRefresh; the page number actually sent is the one on userRankReqParam.
     */
    int pagenum = 0;
    int headview = 0;
    HomeService homeService = new HomeService();
    /**
     * Reused for every request. Its pagenum is 0 after a refresh and rises by one per loaded page,
     * so it holds the last page fetched.
     */
    UserRankReqParam userRankReqParam = new UserRankReqParam();
    /**
     * Rows below the header, kept in the same order as the adapter so an item click can look up
     * its entry by position.
     */
    private RecyclerArrayAdapter<RankModel> rankAdapter;
    private List<RankModel> dataList = new ArrayList<>();
    /**
     * Up to the first three entries of page 0, shown in the header instead of as rows.
     */
    private List<RankModel> headList = new ArrayList<>();
    /**
     * Header built by initTopHeadView; it reads headList each time it binds.
     */
    RecyclerArrayAdapter.ItemView itemView;

    /**
     * Set from the arguments in initView; these select the request, the header labels and the
     * backgrounds.
     */
    private String datatype;
    private String timetype;
    /**
     * Scroll distance gathered in each direction since the last Glide memory clear.
     */
    private int upSlide = 0;
    private int downSlide = 0;
    View errorView;
    RoundButton rbReLoad;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * True while a load-more request is out; the callback clears it once it handles the result.
     */
    private boolean isLoadingMore;

    /**
     * Stores datatype (the code checks "nvshen" and "fuhao") and timetype ("day", "week", "month",
     * "new") in the arguments, which initView reads back. Fragment arguments survive re-creation,
     * while constructor values would not.
     */
    public static RankListFragment newInstance(String datatype,String timetype){
        Bundle args = new Bundle();
        RankListFragment intimacyRankListFragment = new RankListFragment();
        args.putString("datatype",datatype);
        args.putString("timetype",timetype);
        intimacyRankListFragment.setArguments(args);
         return intimacyRankListFragment;
    }

    /**
     * Builds the header ItemView. Its onBindView looks up every podium view on each bind, then
     * fills the slots from headList.
     */
    private void initTopHeadView() {
        itemView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, parent, false);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
                LinearLayout llRankHeadView = (LinearLayout)headerView.findViewById(R.id.ll_rankheadview);
                RelativeLayout rl_secondrank = headerView.findViewById(R.id.rl_secondrank);
                ImageView iv_secoderankbg = headerView.findViewById(R.id.iv_secoderankbg);
                CircleImageView civ_secoderankhead = headerView.findViewById(R.id.civ_secoderankhead);
                ImageView iv_secoderanktitle = headerView.findViewById(R.id.iv_secoderanktitle);
                ImageView iv_secoderisingstars = headerView.findViewById(R.id.iv_secoderisingstars);
                TextView tv_secoderankname = headerView.findViewById(R.id.tv_secoderankname);
                TextView tv_secoderankcharmtitle = headerView.findViewById(R.id.tv_secoderankcharmtitle);
                TextView tv_secoderankcharmvalue = headerView.findViewById(R.id.tv_secoderankcharmvalue);

                RelativeLayout rl_fristrank = headerView.findViewById(R.id.rl_fristrank);
                ImageView iv_fristrankbg = headerView.findViewById(R.id.iv_fristrankbg);
                CircleImageView civ_fristrankhead = headerView.findViewById(R.id.civ_fristrankhead);
                ImageView iv_fristranktitle = headerView.findViewById(R.id.iv_fristranktitle);
                ImageView iv_fristrisingstars = headerView.findViewById(R.id.iv_fristrisingstars);
                TextView tv_fristrankname = headerView.findViewById(R.id.tv_fristrankname);
                TextView tv_fristrankcharmtitle = headerView.findViewById(R.id.tv_fristrankcharmtitle);
                TextView tv_fristrankcharmvalue = headerView.findViewById(R.id.tv_fristrankcharmvalue);

                RelativeLayout rl_thirdrank = headerView.findViewById(R.id.rl_thirdrank);
                ImageView iv_thirdrankbg = headerView.findViewById(R.id.iv_thirdrankbg);
                CircleImageView civ_thirdrankhead = headerView.findViewById(R.id.civ_thirdrankhead);
                ImageView iv_thirdranktitle = headerView.findViewById(R.id.iv_thirdranktitle);
                ImageView iv_thirdrisingstars = headerView.findViewById(R.id.iv_thirdrisingstars);
                TextView tv_thirdrankname = headerView.findViewById(R.id.tv_thirdrankname);
                TextView tv_thirdrankcharmtitle = headerView.findViewById(R.id.tv_thirdrankcharmtitle);
                TextView tv_thirdrankcharmvalue = headerView.findViewById(R.id.tv_thirdrankcharmvalue);
                //赋值
                if (headList.size() == 0) {
                    return;
                }
                // The label depends only on datatype: "charm" for nvshen and "rich" for fuhao,
                // whatever the timetype. Any other datatype leaves the layout's labels and
                // backgrounds in place.
                if ("nvshen".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("charm");
                        tv_secoderankcharmtitle.setText("charm");
                        tv_thirdrankcharmtitle.setText("charm");
                    }
                    // The podium background images also differ by board.
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_nvsheng_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_nvsheng_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_nvsheng_bg);
                } else if ("fuhao".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("rich");
                        tv_secoderankcharmtitle.setText("rich");
                        tv_thirdrankcharmtitle.setText("rich");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_fuhao_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_fuhao_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_fuhao_bg);
                }
                // Index 0 fills the first-place slot, 1 the second and 2 the third; slots with no
                // entry are not touched.
                for (int i = 0; i < headList.size(); i++) {
                    if (i == 0) {
                        // A non-empty photo URL is loaded with head_default as its error image; an
                        // empty URL loads head_default directly.
                        if(!StringUtil.isEmpty(headList.get(0).headpho)){
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(headList.get(0).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_fristrankhead);
                        }else{
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(R.drawable.head_default)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_fristrankhead);
                        }
                        tv_fristrankcharmvalue.setText(String.valueOf(headList.get(0).num));
                        tv_fristrankname.setText(headList.get(0).nickname);
                        // The profile link is set only on the nvshen board, when the current
                        // user's sex value is not "2" and the entry has a userid. The row clicks
                        // use the same test.
                        if ("nvshen".equals(datatype)&&!"2".equals(UserSession.getUserSex()) && !StringUtil.isEmpty(headList.get(0).userid)) {
                            civ_fristrankhead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    HomeIntentManager.navToOtherUserInfoActivity(getContext(),headList.get(0).userid);
                                }
                            });
                        }
                    } else if (i == 1) {
                        if(!StringUtil.isEmpty(headList.get(1).headpho)){
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(headList.get(1).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_secoderankhead);
                        }else{
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(R.drawable.head_default)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_secoderankhead);
                        }

                        tv_secoderankcharmvalue.setText(String.valueOf(headList.get(1).num));
                        tv_secoderankname.setText(headList.get(1).nickname);
                        if ("nvshen".equals(datatype)&&!"2".equals(UserSession.getUserSex())&& !StringUtil.isEmpty(headList.get(1).userid)) {
                            civ_secoderankhead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Checks the size again at click time, because a later refresh
                                    // can clear headList.
                                    if (headList.size() > 1) {
                                        HomeIntentManager.navToOtherUserInfoActivity(getContext(),headList.get(1).userid);
                                    }
                                }
                            });
                        }
                    } else if (i == 2) {
                        if(!StringUtil.isEmpty(headList.get(2).headpho)){
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(headList.get(2).headpho)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.head_default)
                                    .into(civ_thirdrankhead);
                        }else{
                            GlideInstance.with(getContext())
                                    .asBitmap()
                                    .load(R.drawable.head_default)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(civ_thirdrankhead);
                        }

                        tv_thirdrankcharmvalue.setText(String.valueOf(headList.get(2).num));
                        tv_thirdrankname.setText(headList.get(2).nickname);
                    }
                    // Skips the rest of this pass when there are only one or two entries.
                    // This keeps headList.get(2) below from throwing IndexOutOfBoundsException.
                    if (headList.size() < 3) {
                        continue;
                    }
                    // Third place uses the same test as the other slots and is reached only once
                    // headList has three entries.
                    if ("nvshen".equals(datatype)&& !StringUtil.isEmpty(headList.get(2).userid)&&!"2".equals(UserSession.getUserSex())) {
                        civ_thirdrankhead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (headList.size() > 2) {
                                    HomeIntentManager.navToOtherUserInfoActivity(getContext(),headList.get(2).userid);
                                }
                            }
                        });
                    }
                }
            }
        };
    }
    @Override
    protected void initView() {
        // Read first because the header and the view holders both use datatype and timetype.
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");
        initTopHeadView();
        // Each row is a UserRankViewHolder, which gets the child FragmentManager and the same
        // datatype and timetype.
        rankAdapter = new RecyclerArrayAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserRankViewHolder(parent, getChildFragmentManager(),datatype,timetype);
            }
        };

        // Registers the podium as the adapter's only header, placed ahead of all rows.
        rankAdapter.removeAllHeader();
        rankAdapter.addHeader(itemView);

        // The more view calls onLoadMore on this fragment. After a failed page, the error view
        // calls resumeMore whether it is merely shown or tapped.
        rankAdapter.setMore(R.layout.view_more, this);
        rankAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore();
            }
        });

        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the entry in dataList by click position, which depends on dataList
                // matching the adapter rows. Hidden entries (hide == 1) and boards other than
                // nvshen open no profile.
                if (datatype.equals("nvshen") && !StringUtil.isEmpty(dataList.get(position).userid) && !"2".equals(UserSession.getUserSex())&&dataList.get(position).hide!=1) {
                    HomeIntentManager.navToOtherUserInfoActivity(getContext(), dataList.get(position).userid);
                }
            }
        });
        // Customises the recycler's built-in error and empty views; the reload button starts again
        // from page 0 through onRefresh.
        errorView = recyclerView.getErrorView();
        rbReLoad = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("No record yet! Find interesting people in Community.");
        //增加刷新效果颜色变化
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Shows the progress view until the first result swaps in the list, the empty view or the
        // error view.
        recyclerView.setAdapterWithProgress(rankAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //数据加载
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Preloads when scrolling down and the last visible item is within two of the end.
                // With 20 items, that happens once position 18 is visible. The flag check stops
                // repeated scroll events from sending more requests.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (isLoadingMore) {
                        KLog.d("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
                //图片清缓存
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                // The threshold is eight times the first visible child's height. With 150 px rows,
                // 1200 px of travel in one direction clears Glide's memory cache and restarts that
                // counter.
                int totalSize = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                // Positive dy (scrolling toward the end of the list) counts toward downSlide; any
                // other dy counts toward upSlide.
                if (dy > 0) {
                    downSlide += Math.abs(dy);
                } else {
                    upSlide += Math.abs(dy);
                }
                if (downSlide > totalSize) {
                    downSlide = 0;
                    KLog.d("下拉清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
                if (upSlide > totalSize) {
                    upSlide = 0;
                    KLog.d("上滑清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }
    @Override
    protected void lazyFetchData() {
        // The first load goes through onRefresh, so it behaves like a pull-to-refresh.
        onRefresh();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields on the view the base class returns; recyclerView stays null
        // before this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView to null, which the refresh callbacks check before touching
        // the list.
        unbinder.unbind();
    }
    @Override
    public void onNoMoreShow() {

    }
    @Override
    public void onNoMoreClick() {

    }
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0, so the next onLoadMore asks for page 1.
        pagenum = 0;
        recyclerView.showProgress();
        userRankReqParam.datatype = datatype;
        userRankReqParam.timetype = timetype;
        userRankReqParam.pagenum = 0;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                // Results that arrive after the activity is gone or finishing, or after this
                // fragment's view is destroyed, are dropped, so no views are touched.
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                // Clears the adapter and both lists before filling them, so a refresh replaces the
                // content instead of adding to it.
                recyclerView.showRecycler();
                rankAdapter.clear();
                dataList.clear();
                headList.clear();
                if(param.rankModelList == null || param.rankModelList.size()==0){
                    recyclerView.showEmpty();
                }else{
                    // dataList is now the response's own list, so the removals in checkInfo also
                    // change param.rankModelList.
                    dataList = param.rankModelList;
                    // The split has to happen before addAll so the top entries are not added as
                    // rows too.
                    checkInfo(dataList);
                    rankAdapter.addAll(dataList);
                }
            }
            // Moves the top of page 0 into headList. It works on dataList, which at this point is
            // the same list as its argument.
            private void checkInfo(List<RankModel> rankModelList) {
                // With fewer than three entries, all of them go to the header and no rows remain;
                // two results give a headList of two and an empty dataList.
                if (dataList.size() < 3) {
                    headList.addAll(dataList);
                    dataList.clear();
                    return;
                }
                // Moves the first three entries in order: with ten results, headList holds entries
                // 0 to 2 and dataList keeps the last seven.
                for (int i = 0; i < 3; i++) {
                    //取数据中前三条数据
                    headList.add(i, dataList.get(0));
                    dataList.remove(0);
                }
            }

            @Override
            public void onFail(int errorcode, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) {
                    return;
                }
                // Swaps in the error view, whose reload button calls onRefresh again.
                recyclerView.showError();
            }
        });
    }
    @Override
    public void onLoadMore() {
        // Checking and setting the flag together stops overlapping page requests, whether the call
        // comes from the more view or from the scroll listener.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        // Increments before the request and rolls back on failure, so the next attempt retries
        // the failed page.
        userRankReqParam.pagenum++;
        // Sends the shared request with only pagenum changed, so datatype and timetype stay as the
        // last refresh set them.
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty page ends paging: the more view stops and the no-more footer takes its
                // place.
                if (param.rankModelList == null || param.rankModelList.size()==0) {
                    rankAdapter.stopMore();
                    rankAdapter.setNoMore(R.layout.view_nomore);
                    isLoadingMore = false;
                    return;
                }
                // Appends to dataList as well as to the adapter so click positions keep resolving
                // to the right entry.
                dataList.addAll(param.rankModelList);
                rankAdapter.addAll(param.rankModelList);
                isLoadingMore = false;
            }
            @Override
            public void onFail(int errorcode, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                userRankReqParam.pagenum--;
                // Stops the more view and shows the adapter's error footer, whose listener calls
                // resumeMore to request the same page again.
                rankAdapter.stopMore();
                rankAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });
    }

}
