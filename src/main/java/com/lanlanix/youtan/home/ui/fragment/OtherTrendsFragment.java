/*
 * Shows one user's trend posts in a paged vertical list for the user id given to newInstance. The
 * adapter is chosen by whether that id equals AppConstants.SELF_ID, and both choices wrap the same
 * trendsModelsList. Pages come from UserService.getTrendsList: page 0 replaces the list and later
 * pages append to it. mPage records the last page answered, so load-more asks for the next one.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.adapter.MyTrendsHolder;
import com.lanlanix.youtan.home.adapter.UserTrendsPhotoViewHolder2;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.mm.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherTrendsFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private BaseMultiItemQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mUserId;
    private InitViewListener mInitViewListener;
    private List<TrendsModel> trendsModelsList = new ArrayList<>();
    UserService userService = new UserService();

    /**
     * The last page number a successful response came back for; it starts at 0 and returns to 0 on
     * refreshData.
     */
    private int mPage = 0;

    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    public static OtherTrendsFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        OtherTrendsFragment fragment = new OtherTrendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (AppConstants.SELF_ID.equals(mUserId)) {
            // Both classes are assigned as a BaseMultiItemQuickAdapter, and each wraps
            // trendsModelsList and gets the activity's fragment manager.
            mAdapter = new MyTrendsHolder(trendsModelsList, getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = new UserTrendsPhotoViewHolder2(trendsModelsList, getActivity(), getActivity().getSupportFragmentManager());
            mRecyclerView.setAdapter(mAdapter);
        }
        // Load-more asks for mPage + 1. Because mPage moves only when a response succeeds, a
        // failed page is asked for again on retry.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(mPage + 1);
            }
        }, mRecyclerView);



        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText("还没有发布过动态哟！");
        mAdapter.setEmptyView(emptyView);
        // Fires last, after the adapter and empty view exist, so the listener can safely call
        // setScroll.
        if (mInitViewListener != null) {
            mInitViewListener.onListener();
        }
    }

    @Override
    protected void initData() {
        getData(mPage);
    }

    /**
     * Trace: page 0 returns 10 posts, so the list is replaced and mPage is 0. Load-more asks for
     * page 1, gets 5 posts, appends them and sets mPage to 1. Page 2 then returns nothing, so
     * mPage becomes 2 and loadMoreEnd ends load-more.
     */
    private void getData(final int page) {
        userService.getTrendsList(mUserId, page, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> result) {
                // mPage is set before the empty check, so an empty page still counts as the last
                // one answered.
                mPage = page;
                if (result == null || result.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (page == 0) {
                        mAdapter.replaceData(result);
                    } else {
                        mAdapter.addData(result);
                    }
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // A failure leaves mPage and the data unchanged and switches the footer to its
                // failed state.
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Starts again from page 0, whose result replaces the list instead of appending to it.
     */
    public void refreshData() {
        mPage = 0;
        getData(mPage);
    }

    public void setScroll(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void setInitViewListener(InitViewListener initViewListener) {
        this.mInitViewListener = initViewListener;
    }


    public interface InitViewListener {
        void onListener();
    }

}
