/*
 * Shows one page-by-page ranking list of LoveRankModel entries for the datatype and timetype given
 * through newInstance. onRefresh and onLoadMore both send the shared userRankReqParam to
 * HomeService: refresh resets it to page 0 and replaces the list, while load-more moves to the
 * next page and appends. Load-more starts from the adapter's footer or from the scroll listener,
 * and the isLoadingMore flag keeps only one such request running at a time. The same scroll
 * listener clears Glide's memory cache after a set scroll distance. A RefreshOtherUserInfoEvent on
 * EventBus reloads the list while the fragment is visible.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.home.adapter.UserLoveRankViewHolder;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.params.UserRankReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.lanlanix.youtan.utils.DimenUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoveRankListFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    RecyclerArrayAdapter.ItemView itemView;
    int pagenum = 0;

    int headview = 0;
    View errorView;
    View emptyView;
    Unbinder unbinder;
    RoundButton rbReLoad;
    TextView tvEmpty;
    ImageView ivEmpty;
    /**
     * Holds the rows on screen; dataList mirrors them as they are added.
     */
    private RecyclerArrayAdapter<LoveRankModel> rankAdapter;
    HomeService homeService = new HomeService();
    /**
     * Shared by refresh and load-more, so its pagenum is the single page cursor for both.
     */
    UserRankReqParam userRankReqParam = new UserRankReqParam();
    private List<LoveRankModel> dataList = new ArrayList<>();
    private List<LoveRankModel> headList = new ArrayList<>();
    private String datatype;
    private String timetype;
    /**
     * Set while a load-more request is running; both callbacks reset it, and both load-more entry
     * points check it.
     */
    private boolean isLoadingMore;
    /**
     * Pixels scrolled up since the last cache clear; reset once it passes the threshold worked out
     * in onScrolled.
     */
    private int upSlide = 0;
    private int downSlide = 0;
    int itemview = 1;

    /**
     * initView reads both values back from the arguments, so an instance made without this factory
     * would fail there on null arguments.
     */
    public static LoveRankListFragment newInstance(String datatype, String timetype) {
        Bundle b = new Bundle();
        LoveRankListFragment fragment = new LoveRankListFragment();
        b.putString("datatype", datatype);
        b.putString("timetype", timetype);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");
        rankAdapter = new RecyclerArrayAdapter<LoveRankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row holder gets the same datatype and timetype, along with the child
                // fragment manager.
                return new UserLoveRankViewHolder(parent, getChildFragmentManager(), datatype, timetype);
            }
        };
        rankAdapter.setMore(R.layout.view_more, this);
        // Whether the error footer is shown or tapped, load-more is resumed so the user can try
        // the failed page again.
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

            }
        });
        // The error view and empty view belong to the EasyRecyclerView; the error view's reload
        // button runs a full onRefresh.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_emptyranklist);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_emptyranklist);
        tvEmpty.setText("No record yet! Find interesting people in Community.");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(rankAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 1));
        recyclerView.addItemDecoration(dividerDecoration);

        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more when scrolling down and the last visible position is one of the final
                // two, e.g. with 20 items position 18 or 19 triggers it. Upward scrolls never do.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (isLoadingMore) {
                        KLog.d("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
                // With no items there is no child to measure below, so the cache bookkeeping is
                // skipped.
                if (recyclerView.getAdapter().getItemCount() <= 0) {//RecyclerView没有数据，不清理缓存
                    return;
                }
                // The threshold is eight times the height of the first attached child, e.g. 100 px
                // rows give 800 px of scrolling per cache clear.
                int unit = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 4 * 2;
                if (dy > 0) {
                    downSlide = downSlide + Math.abs(dy);
                } else {
                    upSlide = upSlide + Math.abs(dy);
                }
                if (downSlide > unit) {
                    downSlide = 0;
                    KLog.d("下拉清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
                if (upSlide > unit) {
                    upSlide = 0;
                    KLog.d("上滑清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        //请求网络数据
        onRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // Views bound here are released in onDestroyView.
        unbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Starts again from page 0. On success the adapter is cleared and refilled, or the empty view
     * is shown when nothing comes back; on failure the error view is shown.
     */
    @Override
    public void onRefresh() {
        recyclerView.showProgress();
        pagenum = 0;
        userRankReqParam.datatype = datatype;
        userRankReqParam.timetype = timetype;
        userRankReqParam.pagenum = 0;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                // Drops the result if the activity is gone or finishing, so no views are touched
                // after teardown.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                rankAdapter.clear();
                dataList.clear();
                if (param.loveRankModelList == null || param.loveRankModelList.size() == 0) {
                    //数据为空显示空布局界面
                    recyclerView.showEmpty();
                } else {
                    // dataList now points at the response's own list, so later appends in
                    // onLoadMore add to that list.
                    dataList = param.loveRankModelList;
                    rankAdapter.addAll(dataList);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showError();
            }
        });
    }

    /**
     * Increments the page before sending the request. An empty response ends paging with the
     * no-more footer. A failure steps the page back, so a retry asks for the same page again, e.g.
     * page 1 fails, the cursor returns to 0, and the next attempt requests 1.
     */
    @Override
    public void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        userRankReqParam.pagenum++;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (param.loveRankModelList == null || param.loveRankModelList.size() == 0) {
                    //数据为空
                    rankAdapter.stopMore();
                    rankAdapter.setNoMore(R.layout.view_nomore);
                    isLoadingMore = false;
                } else {
                    dataList.addAll(param.loveRankModelList);
                    rankAdapter.addAll(param.loveRankModelList);
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                userRankReqParam.pagenum--;
                rankAdapter.stopMore();
                rankAdapter.setError(R.layout.view_adaptererror);
                isLoadingMore = false;
            }
        });
    }

    /**
     * Runs on the main thread. On API 18 and above it is ignored while the fragment is detached or
     * hidden. It refreshes only while the fragment is marked visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshOtherUserInfoEvent o) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (getUserVisibleHint()) {
            if (o != null) {
                KLog.d("onRefresh------timetype=" + timetype + "------datatype=" + datatype);
                onRefresh();
            }
        }
    }


    /**
     * Registered in onCreate and unregistered in onDestroy, so events still arrive while the view
     * is being destroyed and recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-more footer has no tap or show behaviour; these callbacks exist only to satisfy
     * OnNoMoreListener.
     */
    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onNoMoreShow() {

    }
}
