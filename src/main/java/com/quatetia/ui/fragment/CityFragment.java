/*
 * Lists users requested with type "local" from get_user_list page by page, and opens a user's
 * personal page on tap. getUserList resets page to 0 and replaces the list; it runs on first bind
 * and on pull-to-refresh. onLoadDataList appends the current page when the adapter asks for more,
 * and each parsed page advances page, so both share that counter. Each row gets one or two tags
 * picked at random on every bind.
 */
package com.quatetia.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.entity.RecommendUser;
import com.quatetia.ui.activity.PersonalPageActivity;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.RoundImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class CityFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    private CityAdapter mAdapter;
    /**
     * Next page to request. getUserList resets it to 0 and each parsed page adds one, so after the
     * first load it is 1.
     */
    private int page = 0;


    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_city_layout;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void bindView(View view) {

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CityAdapter(new ArrayList<RecommendUser>());
        mRecycler.setAdapter(mAdapter);

        mAdapter.setEnableLoadMore(true);
        // Each load-more request fetches the page held in page and appends the result.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadDataList();
            }
        }, mRecycler);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on before the reload, because the list starts again
                // from page 0.
                mAdapter.setEnableLoadMore(true);
                getUserList();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // mAdapter holds RecommendUser items, so the item at this position is one of them.
                RecommendUser user = mAdapter.getItem(position);
                PersonalPageActivity.startActivity(mContext, user.getUserid());
            }
        });

        getUserList();


    }


    private void onLoadDataList() {

        Map<String, Object> map = new HashMap<>();
        map.put("type", "local");
        map.put("page", page);
        // The callback ignores state and always parses msg. A parse error or missing field lands
        // in the catch and marks the load as failed.
        httpUtils.post("/new_packet/get_user_list.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean state, String msg, int code) {
                try {
                    Type notificationInfo = new TypeToken<Result<List<RecommendUser>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<List<RecommendUser>> responseResult = gson.fromJson(msg, notificationInfo);
                    // responseResult.data must be present; if it is missing, the call throws and
                    // the load is handled as a failure below.
                    List<RecommendUser> list = responseResult.data.list;

                    // An empty or missing list ends paging: loadMoreEnd tells the adapter there
                    // are no more pages.
                    if (list != null && list.size() != 0) {
                        // addData notifies the inserted rows; loadMoreComplete follows.
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                        // page advances only after rows were added, so a failed page is asked for
                        // again next time.
                        page++;
                    } else {
                        mAdapter.loadMoreEnd();
                    }


                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                    mAdapter.loadMoreFail();
                }
                // The spinner is stopped whatever the result, in case a refresh was showing.
                refresh.setRefreshing(false);
            }
        });

    }


    /**
     * Starts over: page is reset before the request is built, so page 0 is asked for.
     */
    private void getUserList() {
        page = 0;

        Map<String, Object> map = new HashMap<>();
        map.put("type", "local");
        map.put("page", page);
        httpUtils.post("/new_packet/get_user_list.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean state, String msg, int code) {
                try {
                    Type notificationInfo = new TypeToken<Result<List<RecommendUser>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<List<RecommendUser>> responseResult = gson.fromJson(msg, notificationInfo);
                    List<RecommendUser> list = responseResult.data.list;
                    // An empty first page keeps the rows already shown instead of clearing them. A
                    // null list throws into the catch.
                    if (list.size() > 0) {
                        mAdapter.setNewData(list);
                    }

                    // page becomes 1 after any parsed response, even an empty one, so the next
                    // load-more asks for page 1.
                    page++;

                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                }

                // The toast appears only when the reload came from a swipe, since only then is the
                // spinner showing.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }
            }
        });
    }


    /**
     * The annotation marks the method as needing API 21, where ThreadLocalRandom became available
     * on Android.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String[] getTagByRandom() {
        String[] tags = {"爱旅行", "爱摄影", "自拍控", "自然呆", "反差萌", "细节控", "小可爱", "玩梗帝", "风趣人", "幽默匠"};
        String[] tag;

        // The upper bound 3 is excluded, so count is 1 or 2.
        int count = ThreadLocalRandom.current().nextInt(1, 3);
        tag = new String[count];

        for (int i = 0; i < tag.length; i++) {
            // Tags are drawn with replacement, so both can be the same.
            tag[i] = tags[ThreadLocalRandom.current().nextInt(0, tags.length)];
        }

        return tag;
    }


    private class CityAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {

        public CityAdapter(@Nullable List<RecommendUser> data) {
            super(R.layout.debug_item_friend_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendUser item) {

            RoundImage view = helper.getView(R.id.item_pic);
            // getAvatar() must not be null; an empty string clears the image instead of loading.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), view);
            } else {
                view.setImageDrawable(null);
            }
            helper.setText(R.id.item_name, item.getNickname());

            TextView sex = helper.getView(R.id.item_sex);
            sex.setText(String.valueOf(item.getAge()));
            // getSex() must not be null. "1" selects the view and any other value clears it, which
            // matters because recycled rows keep their old state.
            if (item.getSex().equals("1")) {
                sex.setSelected(true);
            } else {
                sex.setSelected(false);
            }

            TextView btn1 = helper.getView(R.id.item_btn_1);
            TextView btn2 = helper.getView(R.id.item_btn_2);

            // The tags are drawn anew on each bind, so a row's tags can change when it scrolls
            // back into view.
            String[] tags = getTagByRandom();


            btn1.setText(tags[0]);

            // With one tag the second button is hidden. With two it is made visible again, since a
            // recycled row may have hidden it.
            if (tags.length > 1) {
                btn2.setText(tags[1]);
                btn2.setVisibility(View.VISIBLE);
            } else {
                btn2.setVisibility(View.GONE);
            }

        }
    }


}
