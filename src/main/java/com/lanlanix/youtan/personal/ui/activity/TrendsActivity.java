/*
 * Shows the trend posts of the user whose id comes in the "userid" intent extra, as a paged list
 * with pull-to-refresh and load-more. onRefresh resets pageNum to 0 and replaces the list;
 * onLoadMore increases pageNum and appends the next page, so both share that counter. Event bus
 * messages arrive on the main thread and either update a row's lock flag in place or trigger a
 * full refresh. The activity registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.home.adapter.UserTrendsPhotoViewHolder2;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mytrends_recycler)
    RecyclerView mRecyclerView;

    private UserTrendsPhotoViewHolder2 mAdapter;

    @BindView(R.id.mytrends_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private int pageNum;

    private String userid;

    public static String PHOTO = "0";

    public static String VIDEO = "1";

    private RecyclerArrayAdapter<TrendsModel> myTrendsAdapter;
    private List<TrendsModel> trendsModelsList;

    UserService userService;
    FriendshipService friendshipService = new FriendshipService();
    private boolean isFollower = false;
    private boolean isSelf;

    /**
     * Creates the service and the empty list here so they exist before initData passes the list to
     * the adapter.
     */
    public TrendsActivity() {
        userService = new UserService();
        trendsModelsList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

    }

    @Override
    protected void initData() {

        userid = getIntent().getStringExtra("userid");

        //设置标题
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // The adapter gets the activity's list and the fragment manager; the refresh and load-more
        // callbacks change its rows only through replaceData and addData.
        mAdapter = new UserTrendsPhotoViewHolder2(trendsModelsList, this,getSupportFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter calls this when the RecyclerView scrolls to its end; onLoadMore must then
        // end with loadMoreEnd, loadMoreComplete or loadMoreFail so the footer leaves its loading
        // state.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();

            }
        }, mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        // setRefreshing(true) only shows the spinner and does not fire the listener, so onRefresh
        // is called directly below for the first load.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.them_color));
        onRefresh();

    }

    @Override
    public void left_1_click(boolean fromLeft) {
        finish();
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.my_status);
    }


    @Override
    public void right_1_click() {
        //点击发布动态
        UserIntentManager.navToAddTrendsActivity(this, 1);
    }

    public void onLoadMore() {
        // The first load-more after a refresh asks for page 1, because refresh always loads page
        // 0; three scrolls in a row ask for pages 1, 2 and 3.
        pageNum++;
        userService.getTrendsList(userid, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // A null or empty page means there is nothing more, so loadMoreEnd stops further
                // load-more requests.
                if (trendsModels == null || trendsModels.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(trendsModels);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        userService.getTrendsList(userid, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // Skips all view work when the response arrives after the activity has begun
                // finishing.
                if (isFinishing()) return;
                // An empty first page keeps whatever rows were shown and only shows a toast; in
                // both branches the spinner is stopped.
                if (trendsModels != null && trendsModels.size() > 0) {
                    mAdapter.replaceData(trendsModels);
                } else {
                    Toast.makeText(TrendsActivity.this, getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Toast.makeText(TrendsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 动态解锁成功，事件接收方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent event) {
        // Only unlocks of trend items are handled here. Every row whose trendid matches is marked
        // "N" and redrawn, because the loop does not stop at the first match.
        if (event.isTrends()) {
            //刷新adapter中的数据
            List<TrendsModel> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                TrendsModel mode = data.get(i);
                if (mode.trendid.equals(event.getId())) {
                    mode.islock = "N";
                    // Adapter positions count header views before the data, so with one header the
                    // data index 2 is redrawn at adapter position 3.
                    mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent.DeleteEvent event) {
        if (event != null) {
            myTrendsAdapter.remove(event.getPosition());
            myTrendsAdapter.notifyItemChanged(event.getPosition());
            onRefresh();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendEvent.addTrendEvent event) {
        // Reloads from page 0 only when the event asks for a refresh, so the list shows a newly
        // added trend.
        if (event.getIsRefresh()) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the bus would keep this finished
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);

    }
}
