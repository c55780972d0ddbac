/*
 * Shows a two-column staggered feed of dynamics loaded from the server, with a header whose button
 * opens the post screen. bindView sets up the list, pull-to-refresh and load-more, then makes the
 * first request. getRecommendUsers reloads page 0 and replaces the list, while onLoadDataList
 * appends the page held in the shared page counter. Each non-empty fetch advances page by one, so
 * the first load-more after a reload asks for page 1. Tapping a card opens its author's personal
 * page.
 */
package com.quatetia.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.entity.DynamicDetials;
import com.quatetia.ui.activity.DebugAddTrendsActivity;
import com.quatetia.ui.activity.PersonalPageActivity;
import com.quatetia.utils.DimenUtil;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.RoundImage;
import com.quatetia.wight.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    /**
     * Created in bindView; the header, the network callbacks and the listeners all use it, so none
     * of them may run before bindView.
     */
    private RecommendAdapter mAdapter;


    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_recommend_layout;
    }

    /**
     * Data loading starts from bindView instead, so this does nothing.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void bindView(View contentView) {
        // Two columns scrolling vertically; the decoration gets a 6dp gap and the same column
        // count of 2.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new RecommendAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(DimenUtil.dp2px(mContext, 6), 2));
        mAdapter.setEnableLoadMore(true);
        // The adapter calls onLoadDataList when the user scrolls near the end of mRecycler.
        mAdapter.setOnLoadMoreListener(RecommendFragment.this::onLoadDataList, mRecycler);
        // A pull reloads from page 0, and load more is turned back on so paging can go on from the
        // fresh first page.
        refresh.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            getRecommendUsers();
        });
        // Opens the personal page of the tapped card's author, keyed by its user id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetials item = mAdapter.getItem(position);
            PersonalPageActivity.startActivity(mContext,item.getUserid());
        });
        // The header goes in before the first fetch, so it holds adapter position 0 and the data
        // cards start at position 1.
        addRecyclerViewHeader();
        getRecommendUsers();
    }

    /*添加头部*/
    private void addRecyclerViewHeader() {
        View inflate = getLayoutInflater().inflate(R.layout.debug_header_recommend_layout, null);
        inflate.findViewById(R.id.send_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugAddTrendsActivity.start(mContext);
            }
        });
        mAdapter.addHeaderView(inflate);
    }

    /**
     * Binds one card per dynamic: title, first image, avatar, nickname and a marker whose
     * visibility follows the view count.
     */
    class RecommendAdapter extends BaseQuickAdapter<DynamicDetials, BaseViewHolder> {

        RecommendAdapter(@Nullable List<DynamicDetials> data) {
            super(R.layout.debug_item_recomment_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetials item) {
            LinearLayout mGroup = helper.getView(R.id.group);
            ViewGroup.LayoutParams layoutParams = mGroup.getLayoutParams();
            RoundImage mImage = helper.getView(R.id.item_img);
            ViewGroup.LayoutParams imgLayout = mImage.getLayoutParams();
            TextView mText = helper.getView(R.id.item_text);

            // Position 1 is the first data card, because the header takes position 0. That card is
            // 230dp tall with a 160dp image, and every other card is 260dp with a 190dp image,
            // which offsets the two staggered columns.
            if (helper.getAdapterPosition() == 1) {
                layoutParams.height = DimenUtil.dp2px(mContext, 230);
                mGroup.setLayoutParams(layoutParams);
                imgLayout.height = DimenUtil.dp2px(mContext, 160);
                mImage.setLayoutParams(imgLayout);
                mText.setText(item.getTitle());
            }else{
                layoutParams.height = DimenUtil.dp2px(mContext, 260);
                mGroup.setLayoutParams(layoutParams);
                imgLayout.height = DimenUtil.dp2px(mContext, 190);
                mImage.setLayoutParams(imgLayout);
                mText.setText(item.getTitle());
            }
            // Only the first entry of source_list is loaded; with none, no image load is started
            // for this card.
            if (item.getSource_list() != null && item.getSource_list().length > 0) {
                onLoadImageGlide(item.getSource_list()[0], mImage);
            }

            if (!item.getAvatar().isEmpty()) {
                RoundImage mPic = helper.getView(R.id.item_pic);
                onLoadImageGlide(item.getAvatar(), mPic);
            }
            helper.setText(R.id.item_name, item.getNickname());

            // view_num arrives as a string; for example "12" is even, so the marker is shown,
            // while "7" hides it.
            int view_num = Integer.parseInt(item.getView_num());
            helper.setVisible(R.id.item_is, oddOrEven2(view_num));
        }
    }

    /*
        * 判断一个数的奇偶性  
        * 原理判断这个数的二进制的最后一位是0还是1  
        * 返回 true 是偶数  
    */
    public boolean oddOrEven2(int number) {
        // Tests the lowest bit. 6 is 110 in binary, so 6 & 1 is 0 and the method returns true; 7 &
        // 1 is 1, giving false. Negative values work the same way, since -3 & 1 is 1.
        boolean flag = (number & 1) == 1 ? true : false;
        return !flag;
    }

    /*请求网络获取数据*/
    private int page = 0;

    /**
     * Resets the shared page counter to 0 and replaces the whole list, for both the first load and
     * each pull-to-refresh.
     */
    private void getRecommendUsers() {
        page = 0;
        Map<String, Object> body = new HashMap<>();
        // Asks for the "index_new" list, 10 items per page.
        body.put("type", "index_new");
        body.put("page", page);
        body.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", body, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean success, String massage, int code) {
                LogUtils.e("获取动态列表：" + massage);
                try {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(massage, type);
                    List<DynamicDetials> list = result.data.list;
                    // An empty list keeps the current items and leaves page at 0.
                    if (list.size() > 0) {
                        mAdapter.replaceData(list);
                        page++;
                    }
                } catch (Exception e) {
                    // A failure in parsing or in reading result.data.list lands here and leaves
                    // the list as it was.
                    LogUtils.e("数据解析异常");
                }
                // The toast shows only when a pull started this request; the first load from
                // bindView runs without the spinner, so it shows no toast.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }

            }
        });

    }

    /*上拉 加载更多数据*/
    private void onLoadDataList() {
        // Requests the page left by the last non-empty fetch. For example, after one reload and
        // two appends, page is 3.
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", body, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean success, String massage, int code) {
                try {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(massage, type);
                    List<DynamicDetials> newDetials = result.data.list;
                    // An empty or missing list marks the end of data. The return skips the spinner
                    // line at the bottom.
                    if (newDetials == null || newDetials.size() == 0) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    // Items are appended through the adapter, which notifies the inserted range.
                    mAdapter.addData(newDetials);
                    mAdapter.loadMoreComplete();
                    page++;
                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                    // Marks this load as failed, and page stays the same.
                    mAdapter.loadMoreFail();
                }
                // Stops the spinner in case a pull began while this page was loading.
                refresh.setRefreshing(false);
            }
        });
    }


}
