/*
 * Shows a vertical list of recommended users under a sideways header strip of more recommended
 * users. Both lists are filled from the same user-list endpoint with type "recomm", and tapping a
 * row in either list opens that user's personal page. bindView attaches the main adapter.
 * addRecyclerViewHeader then adds the header, registers load-more and pull-to-refresh, and sends
 * the first header and list requests. The shared `page` field is reset to 1 by getUserList, which
 * replaces the rows, and is advanced by onLoadDataList, which appends rows and steps back when a
 * page comes back empty or unparsable.
 */
package com.quatetia.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.database.MessageItem;
import com.quatetia.database.MessageUtils;
import com.quatetia.entity.DynamicTj;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.RecommendUser;
import com.quatetia.interfaces.OnRequeClickListener;
import com.quatetia.ui.activity.PersonalPageActivity;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.NiceImageView;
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

import org.greenrobot.eventbus.EventBus;

public class FriendFragment extends BaseFragment {


    /**
     * Package-visible rather than private so the generated FriendFragment_ViewBinding can assign
     * it, together with refresh.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Found inside the inflated header layout, not through an annotation, because that view is not
     * part of the fragment's root layout.
     */
    private RecyclerView headerRecycler;

    private FriendAdapter mAdapter;

    private FriendHeaderAdapter headerAdapter;

    /**
     * Number of the last main-list page requested; it is 0 until getUserList sets it to 1, and
     * later pages count up from there.
     */
    private int page = 0;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_homechild_layout;
    }

    @Override
    protected void bindView(View rootView) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows arrive later through setNewData and addData in the request callbacks.
        mAdapter = new FriendAdapter(new ArrayList<RecommendUser>());
        mRecycler.setAdapter(mAdapter);
        // Must come after mAdapter is created, since addRecyclerViewHeader adds the header view to
        // it and registers listeners on it.
        addRecyclerViewHeader();
    }

    private void addRecyclerViewHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.debug_header_friend_layout, null);
        headerRecycler = headerView.findViewById(R.id.header_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the header cards scroll sideways inside the vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecycler.setLayoutManager(manager);
        headerAdapter = new FriendHeaderAdapter(new ArrayList<RecommendUser>());
        headerRecycler.setAdapter(headerAdapter);

          mAdapter.addHeaderView(headerView);
        //加载更多
        mAdapter.setEnableLoadMore(true);
        // Passing mRecycler lets the adapter watch that list and call onLoadDataList when the user
        // reaches its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadDataList();
            }
        }, mRecycler);

        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //允许加载更多
                mAdapter.setEnableLoadMore(true);
                // A pull-refresh reloads only the main list; the header strip keeps the cards it
                // already has.
                getUserList();

            }
        });

        // The two requests run independently, and their callbacks may finish in either order; each
        // one stops the refresh spinner only if it is showing.
        getHeaderUserList();
        getUserList();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's user id is the only thing handed to PersonalPageActivity.
                RecommendUser item = mAdapter.getItem(position);
                PersonalPageActivity.startActivity(mContext, item.getUserid());
            }
        });
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendUser item = headerAdapter.getItem(position);
                PersonalPageActivity.startActivity(mContext, item.getUserid());

            }
        });
    }

    /**
     * Asks for page 0 with a page size of 10 from the dynamic recommendation endpoint and parses
     * the reply into DynamicTj items; a parse failure is only logged.
     */
    private void getBangDan() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", 0);
        requestMap.put("page_size", 10);
        httpUtils.post("/new_packet/dynamic_user_recommend.php", requestMap, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String response, int errno) {
                try {
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                    // build Result<List<DynamicTj>> and not raw maps.
                    Type listType = new TypeToken<Result<List<DynamicTj>>>() {
                    }.getType();
                    Result<List<DynamicTj>> result = new Gson().fromJson(response, listType);
                    List<DynamicTj> list = result.data.list;
                    if (list != null) {
                        int size = list.size();
                    }

                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                }
            }
        });
    }

    /**
     * Nothing is fetched here, because the first requests are already sent from
     * addRecyclerViewHeader during bindView.
     */
    @Override
    protected void lazyFetchData() {

    }

    /**
     * Builds the header cards: avatar, nickname, a sex icon and a follow button that stays hidden
     * for users already followed.
     */
    private class FriendHeaderAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {

        FriendHeaderAdapter(@Nullable List<RecommendUser> data) {
            super(R.layout.debug_item_friendheader_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RecommendUser item) {
            NiceImageView pic = helper.getView(R.id.item_pic);
            // getAvatar() must not be null or this throws; an empty string clears the image, so a
            // recycled view shows no earlier user's avatar.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), pic);
            } else {
                pic.setImageDrawable(null);
            }
            helper.setText(R.id.item_name, item.getNickname());
            ImageView imageView = helper.getView(R.id.item_sex);
            // getSex() must not be null; "1" sets the icon's selected state and any other value
            // clears it. Both branches are set because bound views are reused.
            if (item.getSex().equals("1")) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            final TextView isFollow = helper.getView(R.id.item_follow_is);
            // The follow button is shown only while is_follow is false.
            if (item.isIs_follow()) {
                isFollow.setVisibility(View.GONE);
            } else {
                isFollow.setVisibility(View.VISIBLE);
            }
            isFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once the follow succeeds, the model is updated as well as the view, so the
                    // next convert for this user also hides the button.
                    setFollow(item.getUserid(), item.getNickname(), new OnRequeClickListener() {
                        @Override
                        public void onRequestClick(boolean isSuccess) {
                            if (isSuccess) {
                                item.setIs_follow(true);
                                isFollow.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

        }
    }


    /**
     * Loads page 0 of recommended users into the header strip. A non-empty list replaces the
     * cards, an empty one leaves them as they were, and a missing list throws, which the catch
     * logs.
     */
    private void getHeaderUserList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "recomm");
        map.put("page", 0);

        httpUtils.post("/new_packet/get_user_list.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String response, int errno) {
                try {
                    // The TypeToken keeps the generic type Result<List<RecommendUser>> so Gson can
                    // fill data.list with RecommendUser objects.
                    Type listType = new TypeToken<Result<List<RecommendUser>>>() {
                    }.getType();
                    Result<List<RecommendUser>> result = new Gson().fromJson(response, listType);
                    List<RecommendUser> list = result.data.list;
                    if (list.size() > 0) {
                        headerAdapter.setNewData(list);
                    }
                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                }
                // This runs after the try/catch, so a pending refresh spinner is stopped, with its
                // toast, whether parsing worked or not.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }
            }
        });
    }

    /**
     * Restarts paging at 1 and replaces every main-list row. For example, after pages 1 to 3 were
     * loaded, a refresh sets page to 1, so the next load-more asks for page 2.
     */
    private void getUserList() {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "recomm");
        map.put("page", page);
        httpUtils.post("/new_packet/get_user_list.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String response, int errno) {
                try {
                    Type listType = new TypeToken<Result<List<RecommendUser>>>() {
                    }.getType();
                    Result<List<RecommendUser>> result = new Gson().fromJson(response, listType);
                    List<RecommendUser> list = result.data.list;
                    if (list.size() > 0) {
                        // setNewData replaces the rows instead of appending, so rows loaded
                        // earlier by onLoadDataList are dropped.
                        mAdapter.setNewData(list);
                    }
                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                }
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }
            }
        });
    }

    /**
     * Advances page before the request, so from page 1 it asks for page 2. Every outcome ends the
     * load-more state: complete, end or fail.
     */
    private void onLoadDataList() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "recomm");
        map.put("page", page);
        httpUtils.post("/new_packet/get_user_list.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String response, int errno) {
                try {
                    Type listType = new TypeToken<Result<List<RecommendUser>>>() {
                    }.getType();
                    Result<List<RecommendUser>> result = new Gson().fromJson(response, listType);
                    List<RecommendUser> list = result.data.list;
                    if (list != null && list.size() > 0) {
                        // Rows are appended through the adapter so it notifies the inserts;
                        // loadMoreComplete then resets the footer.
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                    } else {
                        // An empty page moves page back, from 2 to 1 for example, and loadMoreEnd
                        // marks the list as finished.
                        page--;
                        mAdapter.loadMoreEnd();
                    }

                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                    // Stepping back means the retry offered by loadMoreFail asks for the same page
                    // again, not the one after it.
                    page--;
                    mAdapter.loadMoreFail();
                }
                // Also clears a pull-refresh spinner that may have started while this page was
                // loading.
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the main rows: avatar, nickname, an age badge whose selected state shows sex, and one
     * or two tag labels.
     */
    private class FriendAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {

        public FriendAdapter(@Nullable List<RecommendUser> data) {
            super(R.layout.debug_item_friend_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendUser item) {
            RoundImage pic = helper.getView(R.id.item_pic);
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), pic);
            } else {
                pic.setImageDrawable(null);
            }
            helper.setText(R.id.item_name, item.getNickname());
            TextView sex = helper.getView(R.id.item_sex);
            sex.setText(String.valueOf(item.getAge()));
            if (item.getSex().equals("1")) {
                sex.setSelected(true);
            } else {
                sex.setSelected(false);
            }
            TextView btn_1 = helper.getView(R.id.item_btn_1);
            TextView btn_2 = helper.getView(R.id.item_btn_2);
            // Tags are picked again on every bind, so a row scrolled away and back can show
            // different tags.
            String[] tag = getTagByRandom();
            btn_1.setText(tag[0]);
            // getTagByRandom returns one or two entries; with only one, the second label is hidden
            // so an old tag from a reused view does not stay visible.
            if (tag.length > 1) {
                btn_2.setText(tag[1]);
                btn_2.setVisibility(View.VISIBLE);
            } else {
                btn_2.setVisibility(View.GONE);
            }


        }
    }

    /**
     * ThreadLocalRandom exists on Android from API 21, which is the level this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String[] getTagByRandom() {
        String[] tags = {"爱旅行", "爱摄影", "自拍控", "自然呆", "反差萌", "细节控",
                "小可爱", "玩梗帝", "风趣人", "幽默匠"};
        // The upper bound is exclusive, so this gives 1 or 2.
        int randomLenth = ThreadLocalRandom.current().nextInt(1, 3);
        String[] data = new String[randomLenth];
        for (int i = 0; i < randomLenth; i++) {
            // Each pick is an independent index in 0..9, so both labels can show the same tag.
            int index = ThreadLocalRandom.current().nextInt(0, tags.length);
            data[i] = tags[index];
        }
        return data;

    }

    /**
     * Sends a follow request for userId and judges success by errno == 0 alone. On success it
     * calls the listener with true, shows a toast, posts a follow-count event and stores a local
     * notice that names userName; on failure it calls the listener with false and shows the raw
     * response.
     */
    private void setFollow(final String userId, final String userName, final OnRequeClickListener onRequeClickListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        map.put("con", 1);
        map.put("type", "follow_user");
        httpUtils.post("/new_packet/follow_user.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String response, int errno) {
                if (errno == 0) {
                    onRequeClickListener.onRequestClick(true);
                    showToast("已关注");
                    // Subscribers to EventMessage with this key can refresh the follow count shown
                    // elsewhere.
                    EventBus.getDefault().post(new EventMessage("refresh_follow_num", ""));
                    MessageItem item = new MessageItem();
                    item.setUser_id("9999997");
                    item.setUser_name("我关注的人");
                    item.setUser_msg("你关注了" + userName);
                    item.setUser_pic("null");
                    // The notice is stamped with the current time in milliseconds, stored as a
                    // string.
                    item.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
                    item.setRecord("");
                    item.setMsg_type("text");
                    MessageUtils.send(mContext, item);
                } else {
                    onRequeClickListener.onRequestClick(false);
                    showToast(response);
                }
            }
        });
    }


}
