/*
 * Shows a vertical list of dynamics as topic cards, each with an avatar, a tag chosen from the
 * author's age, a title, a participant count and up to three images in a nested grid. bindView
 * sets up the list, pull-to-refresh and load-more, then makes the first request. getDynamics
 * reloads page 0 and replaces the data, while onLoadDataList appends the page held in the shared
 * page counter. Tapping an image opens a preview of all of that card's images; tapping a card
 * opens its topic page.
 */
package com.quatetia.ui.fragment;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.entity.DynamicDetials;
import com.quatetia.ui.activity.TopicPageActivity;
import com.quatetia.utils.DimenUtil;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.NiceImageView;
import com.quatetia.wight.RoundImage;
import com.quatetia.wight.image.util.JMatrixUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {


    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.topic_recycler)
    RecyclerView mRecycler;


    private TopicAdapter mAdapter;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_topic_layout;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void bindView(View contentView) {
        // Single-column vertical list.
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TopicAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        // A pull reloads from page 0, and load more is turned back on so paging can go on from the
        // fresh first page.
        refresh.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(true);
            getDynamics();
        });

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(TopicFragment.this::onLoadDataList, mRecycler);
        // Opens the topic page, passing the user id of the tapped dynamic.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetials item = mAdapter.getItem(position);
            TopicPageActivity.startActivity(mContext, item.getUserid());
        });
        getDynamics();
    }


    private class TopicAdapter extends BaseQuickAdapter<DynamicDetials, BaseViewHolder> {


        /**
         * These two fields are overwritten on every bind, so they only ever refer to the row bound
         * most recently.
         */
        private RecyclerView mItemRecycler;
        private TopicFragment.ItemAdapter mItemAdapter;

        public TopicAdapter(@Nullable List<DynamicDetials> data) {
            super(R.layout.debug_item_topic_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetials item) {
            RoundImage mPic = helper.getView(R.id.item_pic);
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), mPic);
            }
            // Age picks the tag text: up to 25, 26 to 30, 31 to 39, and 40 or more. For example,
            // age 35 falls in the third band. The four branches cover every int, so the default
            // set on the next line is always replaced.
            int age = item.getAge();
            String ah = "点点滴滴";
            if (age <= 25) {
                ah = "点点滴滴";
            } else if (age <= 30) {
                ah = "美好生活";
            } else if (age <= 39) {
                ah = "情感流露";
            } else if (age >= 40) {
                ah = "生活碎片";
            }
            // The tag is wrapped in # marks, and the participant count comes from follow_num.
            helper.setText(R.id.item_tag, "#" + ah + "#")
                    .setText(R.id.item_tags, item.getTitle())
                    .setText(R.id.item_num, item.getFollow_num() + "人参与");

            mItemRecycler = helper.getView(R.id.item_recycler);
            // With no images, the nested recycler's adapter is cleared so no other row's images
            // show.
            if (item.getSource_list() != null && item.getSource_list().length > 0) {
                List<String> list = Arrays.asList(item.getSource_list());
                // The column count matches the image count, up to three. One image gives 1 column
                // and two give 2. Three or more give 3 columns, and the list is cut to its first
                // three, so 5 images show only the first 3.
                int iSpanSize = 1;
                if (list.size() == 2) {
                    iSpanSize = 2;
                } else if (list.size() >= 3) {
                    iSpanSize = 3;
                    list = list.subList(0, 3);
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, iSpanSize);
                mItemRecycler.setLayoutManager(gridLayoutManager);
                mItemAdapter = new TopicFragment.ItemAdapter(list);
                mItemRecycler.setAdapter(mItemAdapter);
                // The outer list does the scrolling, so the nested grid does not take scroll
                // events.
                mItemRecycler.setNestedScrollingEnabled(false);
            } else {
                mItemRecycler.setAdapter(null);
            }
        }
    }


    /**
     * Binds one image per cell of a card's nested grid, sizing each cell by how many images the
     * card shows.
     */
    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * One entry is added for each cell binding, so rebinding adds more.
         */
        List<Rect> rects = new ArrayList<>();

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.debug_item_di_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            NiceImageView mImage = helper.getView(R.id.item_img);
            ViewGroup.LayoutParams layoutParams = mImage.getLayoutParams();
            // Sizes depend on the grid's item count: one image is 320x200dp, two are 156x180dp
            // each, and three are 104x134dp each.
            if (getData().size() == 1) {
                layoutParams.width = DimenUtil.dp2px(mContext, 320);
                layoutParams.height = DimenUtil.dp2px(mContext, 200);
            } else if (getData().size() == 2) {
                layoutParams.width = DimenUtil.dp2px(mContext, 156);
                layoutParams.height = DimenUtil.dp2px(mContext, 180);
            } else {
                layoutParams.width = DimenUtil.dp2px(mContext, 104);
                layoutParams.height = DimenUtil.dp2px(mContext, 134);
            }
            mImage.setLayoutParams(layoutParams);
            onLoadImageGlide(item, mImage);
            rects.add(JMatrixUtil.getDrawableBoundsInView(mImage));
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns every URL in this grid into a picture entry, with url and converurl
                    // set to the same value and marked as not a video.
                    List<TrendsModel.PicturesBean> newlist = new ArrayList<>();
                    List<String> data = getData();
                    for (String bean : data) {
                        TrendsModel.PicturesBean bean1 = new TrendsModel.PicturesBean();
                        bean1.url = bean;
                        bean1.converurl = bean;
                        bean1.isvideo = "0";
                        newlist.add(bean1);
                    }
                    // The start index is read when the image is clicked, so it matches the cell's
                    // current position in the grid.
                    UserIntentManager.navToTrendPhoPrevierActivity(mContext, newlist, helper.getAdapterPosition(), false);
                }
            });
        }
    }

    /*请求数据*/
    private int page = 0;

    /**
     * Resets the shared page counter to 0 and replaces the whole list, for both the first load and
     * each pull-to-refresh.
     */
    private void getDynamics() {
        page = 0;
        Map<String, Object> body = new HashMap<>();
        body.put("type", "index_new");
        body.put("page", page);
        body.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", body, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean success, String massage, int code) {
                try {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(massage, type);
                    List<DynamicDetials> list = result.data.list;
                    // An empty list keeps the current items and leaves page at 0; a non-empty one
                    // sets page to 1.
                    if (list.size() > 0) {
                        mAdapter.replaceData(list);
                        page++;
                    }
                } catch (Exception e) {
                    // A failure in parsing or in reading result.data.list lands here and leaves
                    // the list as it was.
                    LogUtils.e("数据解析异常");
                }
                // The toast shows only when a pull started this request, not on the first load
                // from bindView.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }
            }
        });
    }

    /*加载更多请求更多数据*/
    private void onLoadDataList() {
        // Requests the page left by the last non-empty fetch, with the same page size of 10.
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
