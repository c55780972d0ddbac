/*
 * Shows a pull-to-refresh grid feed of posts from followed users, built from paged getTrendsList
 * responses of type "follow". The first page is rebuilt from scratch, with ad banners and one
 * recommended-user card placed among the posts. Later pages are appended as they arrive. When the
 * server sets is_get_recomm_user, paging stops and a chain of requests appends a browsing-history
 * item, then a header and a grid of recommended users, three per row. EventBus events update
 * follow and lock flags in place, and trigger a refresh when the tab is shown after 15 minutes.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.home.adapter.UserTrendsPhotoFollowViewHolder2;
import com.lanlanix.youtan.home.entity.FollowRecommendUserBean;
import com.lanlanix.youtan.home.entity.UserVisitBean;
import com.lanlanix.youtan.home.event.isVisibleToUserEvent;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsListFollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Item-type values written into TrendsModel; the code below also sets the literal types 18,
     * 19, 20 and 21.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_BANNER_SMALL = 3;
    @BindView(R.id.fragment_trends_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_trends_refresh)
    SwipeRefreshLayout mRefreshLayout;
    private UserTrendsPhotoFollowViewHolder2 mAdapter;
    private List<TrendsModel> dataList = new ArrayList<>();
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    private HomeService homeService = new HomeService();
    /**
     * Time in milliseconds when the last first-page request started: set at construction and at
     * the start of each firstPageData call, then compared by onEventBus to decide on an automatic
     * refresh.
     */
    long refreshtime = System.currentTimeMillis();//刷新间隔
    /**
     * Copied from the first page's is_get_recomm_user; while true, the load-more listener does
     * nothing, and the list tail holds appended visit and recommendation items instead of further
     * pages.
     */
    private boolean isGetRecommUser = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mAdapter = new UserTrendsPhotoFollowViewHolder2(dataList, getActivity(), getFragmentManager());
        recyclerView.setAdapter(mAdapter);

        //推荐用户每行3个
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Type-19 items, the recommended users appended by getRecommendBean, take one of three
        // spans, so three share a row; every other item, and any position outside the adapter's
        // range, fills the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= 0 && position < mAdapter.getItemCount() &&
                        mAdapter.getItemViewType(position) == 19) {
                    return 1;
                } else {
                    //一整行
                    return 3;
                }
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                if (position < mAdapter.getItemCount()) {
                    TrendsModel trendsModel = mAdapter.getItem(position);
                    if (trendsModel != null && trendsModel.getItemType() == 19) {
                        // Each recommended-user cell gets 20dp of top space, and its left inset
                        // depends on its column, counted by its index among type-19 items only:
                        // index 0 gives 15dp, 1 gives 10dp, 2 gives 5dp, and index 3 starts over
                        // at 15dp. This index matches the grid column because getRecommendBean
                        // appends these items in one run after a full-width header.
                        outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);//距离顶部20dp
                        //获取同类DataList
                        List<TrendsModel> dynamicModeTypeList = new ArrayList<>();
                        for (TrendsModel dynamicModel : mAdapter.getData()) {
                            if (dynamicModel.getItemType() == 19) {
                                dynamicModeTypeList.add(dynamicModel);
                            }
                        }
                        for (int i = 0; i < dynamicModeTypeList.size(); i++) {
                            int col = i % 3;
                            // Compared by reference, so only this exact item matches; the list is
                            // scanned again each time offsets are computed for a cell.
                            if (dynamicModeTypeList.get(i) == trendsModel) {
                                switch (col) {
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
                // The last item, whatever its type, gets 50dp of bottom space.
                if (position == mAdapter.getItemCount() - 1) {
                    outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load; both callbacks of firstPageData turn it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        firstPageData();
        // Load-more requests are ignored once recommended users are shown, so no further pages are
        // fetched after is_get_recomm_user.
        mAdapter.setOnLoadMoreListener(()->{
            if(!isGetRecommUser){
                onLoadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only banner rows (TYPE_BANNER and TYPE_BANNER_SMALL) respond to taps; their
            // picturesJson holds the ad's jump URL, set in firstPageData.
            if(((TrendsModel) adapter.getData().get(position)).getItemType() == TYPE_BANNER || ((TrendsModel) adapter.getData().get(position)).getItemType() == TYPE_BANNER_SMALL){
                PaseJsonData.parseWebViewTag(((TrendsModel) adapter.getData().get(position)).picturesJson, getContext());
            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh() {
        firstPageData();
    }

    /**
     * Resets to page 1 and reloads; used for the initial load, pull-to-refresh and the timed
     * refresh.
     */
    private void firstPageData(){
        refreshtime = System.currentTimeMillis();
        userTrendsReqParam.pagenum = 1;
        userTrendsReqParam.type = "follow";
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam msg) {
                // The spinner is stopped before the activity check, so it is turned off even when
                // the activity is gone.
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                dataList.clear();
                int index = 0;//插入banner下标
                // A banner goes before each odd-index post while banners remain, and a TYPE_PERSON
                // card carrying msg.recomm_user goes right after the post at index 1. For example,
                // posts p0 to p3 with banners b0 and b1 give p0, b0, p1, person, p2, b1, p3.
                for(int i=0; i<msg.dataList.size(); i++){
                    if(i % 2 == 1 && index < msg.ad_banner.size()){//奇数且在banner长度范围内
                        TrendsModel banner = new TrendsModel();
                        banner.smallheadpho = msg.ad_banner.get(index).getAd_img_url();
                        banner.picturesJson = msg.ad_banner.get(index).getJump_url();
                        // 根据有无高度参数判断横幅样式
                        if(StringUtil.isEmpty(msg.ad_banner.get(index).getHeight())){
                            banner.setItemType(TYPE_BANNER_SMALL);
                        } else{
                            banner.setItemType(TYPE_BANNER);
                        }
                        dataList.add(banner);
                        index++;
                    }
                    // The condition holds only for i == 1, so the recommendation card is added
                    // once, and only when there are at least two posts.
                    if(i != 0 && i < 2){//第二条数据下方显示推荐用户
                        dataList.add(msg.dataList.get(i));
                        TrendsModel person = new TrendsModel();
                        person.setItemType(TYPE_PERSON);
                        person.recomm_user = msg.recomm_user;
                        dataList.add(person);
                    }else{
                        dataList.add(msg.dataList.get(i));
                    }
                }
                // An empty response is shown as a single item of type 21.
                if(dataList.size() == 0){
                    TrendsModel trendsModel = new TrendsModel();
                    trendsModel.setItemType(21);
                    dataList.add(trendsModel);
                }
                mAdapter.replaceData(dataList);
                isGetRecommUser = msg.is_get_recomm_user;
                // With recommended users, paging is ended at once and getUserVisitList starts the
                // chain that appends the visit item and then the recommendations; otherwise the
                // adapter is told that more pages may follow.
                if(isGetRecommUser){
                    mAdapter.loadMoreEnd(true);
                    getUserVisitList();
                }else{
                    mAdapter.loadMoreComplete();
                }
            }
            @Override
            public void onFail(int errorCode, String msg) {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                showShortToast(getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * Appends one type-20 item and then one type-19 item per returned user after whatever dataList
     * already holds; on failure nothing is appended.
     */
    private void getRecommendBean() {
        homeService.getFollowRecommendUserList(new ReqCallback<FollowRecommendUserBean>() {
            @Override
            public void onSuccess(FollowRecommendUserBean bean) {
                // The response is dropped if the fragment is no longer attached.
                if (!LifeCycleUtil.isAttach(TrendsListFollowFragment.this)) {
                    return;
                }
                TrendsModel trendsModel = new TrendsModel();
                trendsModel.setItemType(20);
                dataList.add(trendsModel);
                for (FollowRecommendUserBean.DataBean dataBean : bean.getData()) {
                    TrendsModel recommend = new TrendsModel();
                    recommend.setItemType(19);
                    recommend.followRecommendUserBean = dataBean;
                    dataList.add(recommend);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * 关注人浏览记录
     */
    private void getUserVisitList() {
        // Requests the visit list with argument 0. On success, if the fragment is still attached,
        // it appends a type-18 item holding the response when that has data, then always requests
        // the recommended users, so the visit item comes before them. On failure only a toast is
        // shown and the recommendations are not requested.
        homeService.getUserVisitList(0, new ReqCallback<UserVisitBean>() {

            @Override
            public void onSuccess(UserVisitBean userVisitBean) {
                if (LifeCycleUtil.isAttach(TrendsListFollowFragment.this)) {
                    if (userVisitBean != null && userVisitBean.getData() != null) {
                        TrendsModel trendsModel = new TrendsModel();
                        trendsModel.setItemType(18);
                        trendsModel.userVisitBean = userVisitBean;
                        dataList.add(trendsModel);
                        mAdapter.notifyDataSetChanged();
                    }
                    getRecommendBean();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    public void onLoadMore() {
        // The page number is increased before the request, and a failed page is rolled back,
        // so a retry asks for the same page.
        userTrendsReqParam.pagenum++;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam msg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // A missing or empty page marks the end of the list; otherwise its posts are
                // appended as they are, without banners or recommendation cards.
                if (msg.dataList == null || msg.dataList.size() == 0)
                    mAdapter.loadMoreEnd();
                else {
                    mAdapter.addData(msg.dataList);
                    mAdapter.loadMoreComplete();
                }
            }
            @Override
            public void onFail(int errorCode, String msg) {
                // The rollback runs before the activity check, so it happens even when the
                // activity is gone.
                userTrendsReqParam.pagenum--;
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the three subscribers below run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendEvent.followEvent event) {
        // Every item whose userid matches gets isfollow set to "Y" or "N", so all posts by that
        // user change together, and each matching row is redrawn.
        for (int i=0; i<dataList.size(); i++){
            if (dataList.get(i).userid != null && dataList.get(i).userid.equals(event.getUserId())){
                if (event.isFollow()) {
                    dataList.get(i).isfollow = "Y";
                    mAdapter.notifyItemChanged(i);
                } else {
                    dataList.get(i).isfollow = "N";
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent event) {
        // The progress dialog is closed for every unlock event; only trend events unlock items, by
        // setting islock to "N" on each item whose trendid equals the event id.
        ProgressDialogUtils.closeProgressDialog();
        if (event.isTrends()) {
            //修改图片为可视
            List<TrendsModel> trendsModelList = mAdapter.getData();
            for (int i = 0; i < trendsModelList.size(); i++) {
                TrendsModel trendsModel = trendsModelList.get(i);
                if (trendsModel.trendid != null && trendsModel.trendid.equals(event.getId())) {
                    trendsModel.islock = "N";
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 页面可见且距上次刷新超过15分钟时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(isVisibleToUserEvent event) {
        // The detached or hidden check runs only on API 18 and above; on API 17 the event is
        // handled either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden())
                return;
        }
        if (event!=null && event.getPosition() == 1) {
            // Refreshes only for position 1, and only when more than 15 * 60 * 1000 = 900,000 ms
            // have passed since the last first-page request started.
            if (System.currentTimeMillis() - refreshtime > 15 * 60 * 1000){
                onRefresh();
            }
        }
    }
}
