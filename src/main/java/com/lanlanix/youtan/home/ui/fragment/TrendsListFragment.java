/*
 * Shows a paged, pull-to-refresh feed of trend posts for one feed type passed in through
 * newInstance, with ad banners and one recommended-user row mixed into the first page. initView
 * wires the list, adapter and empty view and starts the first request. firstPageData then rebuilds
 * dataList from page 1, while onLoadMore appends later pages as received. Both paths share
 * userTrendsReqParam, so its pagenum tracks how far the list has been paged. EventBus events
 * arrive on the main thread between onCreate and onDestroy; they update follow and unlock state in
 * place, or trigger a refresh after the tab has been idle.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.home.adapter.UserTrendsPhotoViewHolder2;
import com.lanlanix.youtan.home.event.isVisibleToUserEvent;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsListFragment extends MichatBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_trends_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_trends_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Built over dataList, the same list that firstPageData fills and the follow handler scans.
     */
    private UserTrendsPhotoViewHolder2 mAdapter;
    private List<TrendsModel> dataList = new ArrayList<>();
    /**
     * Reused for every request. firstPageData resets pagenum to 1 and sets type, and onLoadMore
     * moves pagenum up or back.
     */
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    private HomeService homeService = new HomeService();
    /**
     * Views of the empty-state layout, inflated by hand in initView rather than bound.
     */
    ImageView ivEmpty;
    TextView tvEmpty;
    private String type;

    /**
     * Item types given to the rows built in firstPageData; the click handler opens only types 0
     * and 3.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_BANNER_SMALL = 3;
    /**
     * Time of the last first-page request in milliseconds, which onEventBus compares with a 15
     * minute limit.
     */
    long refreshtime = System.currentTimeMillis();

    /**
     * The type string is the only argument and is read back in initView. It goes into every
     * request and picks the empty-state text.
     */
    public static TrendsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        TrendsListFragment photoFragment = new TrendsListFragment();
        bundle.putString("type", type);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        mAdapter = new UserTrendsPhotoViewHolder2(dataList, getActivity(),getFragmentManager());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, since firstPageData is called directly rather than
        // through a swipe; both callbacks turn it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        firstPageData();
        // The adapter calls this as the list nears its end, and onLoadMore reports the outcome
        // back through loadMoreEnd, loadMoreComplete or loadMoreFail.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only banner rows respond, because their picturesJson holds the ad jump URL set
                // in firstPageData rather than picture data.
                if (((TrendsModel) adapter.getData().get(position)).getItemType() == 0||((TrendsModel) adapter.getData().get(position)).getItemType() == 3) {
                    PaseJsonData.parseWebViewTag(((TrendsModel) adapter.getData().get(position)).picturesJson, getContext());
                }
            }
        });
        // Inflated without a parent because the adapter takes the view through setEmptyView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        tvEmpty = view.findViewById(R.id.tv_empty);
        ivEmpty = view.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        // "follow" gets its own message, and "recomm" and "new" share one; any other type keeps
        // the text from the layout.
        if (type.equals("follow")){
            tvEmpty.setText(MiChatApplication.getContext().getResources().getString(R.string.no_follow_status));
        }
        if (type.equals("recomm")){
            tvEmpty.setText(MiChatApplication.getContext().getResources().getString(R.string.no_self_status));
        }
        if (type.equals("new")){
            tvEmpty.setText(MiChatApplication.getContext().getResources().getString(R.string.no_self_status));
        }
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads page 1 and replaces every row, including rows appended by load more.
        firstPageData();
    }

    private void firstPageData() {
        // Recorded at request time rather than on success, so a failed refresh still restarts the
        // 15 minute window.
        refreshtime = System.currentTimeMillis();
        userTrendsReqParam.pagenum = 1;
        userTrendsReqParam.type = type;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // Stopped before the activity check, so the spinner is cleared even when the
                // result is then dropped.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // The callback can arrive after the user has left; the list is then left
                // untouched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
               dataList.clear();
               int num = 0;
               // Example: server items A, B, C, D and one ad. i=0 adds A; i=1 adds the ad, then B
               // and the person row; i=2 adds C; i=3 finds no ad left and adds D. The result is A,
               // ad, B, person, C, D. With a single item no person row is added.
               for(int i = 0;i < data.dataList.size();i++){
                   // An ad goes in before each odd-indexed server item until ad_banner runs out;
                   // num counts the ads used so far.
                   if (i%2 == 1&&num<data.ad_banner.size()){
                       TrendsModel model = new TrendsModel();
                       model.smallheadpho = data.ad_banner.get(num).getAd_img_url();
                       model.picturesJson = data.ad_banner.get(num).getJump_url();
                       // An ad with an empty height becomes TYPE_BANNER_SMALL, any other becomes
                       // TYPE_BANNER.
                       if (StringUtil.isEmpty(data.ad_banner.get(num).getHeight())){
                           model.setItemType(TYPE_BANNER_SMALL);
                       }else {
                           model.setItemType(TYPE_BANNER);
                       }
                       dataList.add(model);
                       num++;
                   }
                   // Index 1 is the only place the recommended-user row goes, right after the
                   // second server item.
                   if (i == 0||i>=2){
                       dataList.add(data.dataList.get(i));
                   }else {
                       dataList.add(data.dataList.get(i));
                       TrendsModel model = new TrendsModel();
                       model.setItemType(TYPE_PERSON);
                       // recomm_user comes from the same response; this row carries no userid or
                       // trendid.
                       model.recomm_user = data.recomm_user;
                       dataList.add(model);
                   }
               }
                 mAdapter.replaceData(dataList);
            }

            @Override
            public void onFail(int code, String error) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Rows already shown are kept; a toast is the only sign of the failure.
                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * pagenum is bumped before the request and is rolled back on failure, so a retry after
     * loadMoreFail asks for the same page.
     */
    public void onLoadMore() {
        userTrendsReqParam.pagenum++;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null or empty page means the end. loadMoreEnd tells the adapter no more pages
                // follow, and pagenum stays on the empty page.
                if (data.dataList == null || data.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Later pages are appended as received, with no ad or person rows.
                    mAdapter.addData(data.dataList);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Rolled back before the activity check, so the count stays right even when the UI
                // update is skipped.
                userTrendsReqParam.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the handlers below stay subscribed for the whole
        // fragment lifetime, not only while it is on screen.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it redraws adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendEvent.followEvent event) {
        for (int j = 0; j < dataList.size(); j++) {
            // Every row with that userid is updated. Banner and person rows built locally never
            // set userid, so rows with a null value are skipped.
            if (dataList.get(j).userid != null && dataList.get(j).userid.equals(event.getUserId()))
                if (event.isFollow()) {
                    dataList.get(j).isfollow = "Y";
                    mAdapter.notifyItemChanged(j);
                } else {
                    dataList.get(j).isfollow = "N";
                    mAdapter.notifyItemChanged(j);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent event) {
        // Closes the progress dialog for every UnlockEvent, before checking whether the event
        // concerns trends.
        ProgressDialogUtils.closeProgressDialog();
        if (event.isTrends()) {
            List<TrendsModel> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                TrendsModel model = list.get(i);
                // Same as above: locally built rows have no trendid, so they are skipped.
                if (model.trendid != null && model.trendid.equals(event.getId())) {
                    model.islock = "N";
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(isVisibleToUserEvent event){
        // From API 18 up, a hidden or detached fragment ignores the event; below that the check is
        // not made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // Refreshes only for position 1, and only once more than 1000*60*15 = 900000 ms have
        // passed since refreshtime. An event 10 minutes after the last load does nothing; one
        // after 16 minutes reloads page 1.
        if (event!=null&&event.getPosition()==1&&System.currentTimeMillis()-refreshtime > 1000*60*15) {
            KLog.d("isVisibleToUserEvent","isVisibleToUserEvent----refresh");
            onRefresh();
        }
    }
}
