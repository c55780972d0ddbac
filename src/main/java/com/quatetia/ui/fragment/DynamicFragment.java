/*
 * Shows a paged feed of posts in a pull-to-refresh list with a fixed header view. The first page
 * comes from getDynamics, called on bind and on every pull, and it replaces the rows;
 * onLoadDataList fetches the following pages through the adapter's load-more hook and appends
 * them, with `page` shared between the two. Each row shows the poster's avatar, name, text, tag,
 * date, view count, comment count and up to three images in a nested grid. Tapping a row's reply
 * button opens a comment dialog and stores that row's position in index1Flag, so that a later
 * sticky reply event is appended to that row. The overflow button opens a popup that reports or
 * blocks the poster.
 */
package com.quatetia.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.entity.CommentReply;
import com.quatetia.entity.DynamicDetials;
import com.quatetia.entity.EventMessage;
import com.quatetia.interfaces.OnRequeClickListener;
import com.quatetia.ui.activity.PersonalPageActivity;
import com.quatetia.ui.activity.ReportUserActivity;
import com.quatetia.ui.dialog.LobbyDialog;
import com.quatetia.utils.DimenUtil;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.CustomPopWindow;
import com.quatetia.wight.NiceImageView;
import com.quatetia.wight.RoundImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(com.lanlanix.youtan.R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(com.lanlanix.youtan.R.id.recycler_view)
    RecyclerView mRecycler;
    private DynamicAdapter mAdapter;
    /**
     * Zero-based index of the last page requested; getDynamics resets it to 0 and onLoadDataList
     * moves it forward.
     */
    private int page = 0;
    /**
     * Position of the row whose reply dialog was opened last; onEventMessage uses it to choose the
     * row that gets a new reply, and it is 0 until a reply button is tapped.
     */
    private int index1Flag = 0;

    @Override
    protected int rootLayout() {
        return com.lanlanix.youtan.R.layout.debug_fragment_homechild_layout;
    }

    @Override
    protected void bindView(View view) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DynamicAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        // The adapter calls this when the list is scrolled near its end, and the next page is
        // fetched.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadDataList();
            }
        }, mRecycler);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on, so a feed that reached its end can page again
                // after it is reloaded from page 0.
                mAdapter.setEnableLoadMore(true);
                getDynamics();
            }
        });
        // The header is inflated with no parent and added above the data rows; it is not part of
        // getData().
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.debug_header_view_layout, null);
        mAdapter.addHeaderView(inflate);
        mAdapter.setOnItemChildClickListener(this);
        // Registration comes after the adapter is set up, because a sticky event is delivered at
        // once and its handler reads mAdapter.
        EventBus.getDefault().register(this);
        getDynamics();
    }

    /**
     * Runs on the main thread, so it can touch the adapter. Because it is sticky, the last such
     * event posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventMessage msg) {
        switch (msg.getType()) {
            case "refresh_reply_dialog":
                String replyData = msg.getMessage();
                // A null or empty payload is ignored rather than parsed.
                if (replyData == null || replyData.isEmpty()) return;
                CommentReply reply = new Gson().fromJson(replyData, CommentReply.class);
                // The size check keeps a stale index1Flag, for example after a refresh returned
                // fewer rows, from reading past the list. A full notify redraws the row and its
                // comment count.
                if (reply != null && index1Flag < mAdapter.getData().size()) {
                    mAdapter.getData().get(index1Flag).getComment_list().add(reply);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Resets paging to page 0 and replaces the rows only when the server returns at least one
     * post, so an empty answer keeps the rows already shown.
     */
    private void getDynamics() {
        page = 0;
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("type", "index_new");
        mapParams.put("page", this.page);
        mapParams.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", mapParams, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccessed, String response, int flag) {
                try {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(response, type);
                    // If data or list is missing, this throws and falls into the catch, which only
                    // logs.
                    List<DynamicDetials> dates = result.data.list;
                    if (dates.size() > 0) {
                        mAdapter.setNewData(dates);
                    }
                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                }
                // The spinner is stopped, and the toast shown, only when a pull started the
                // request, not on the first load from bindView.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    ToastUtils.showShortToastCenter("当前已是最新内容~");
                }
            }
        });
    }

    private void onLoadDataList() {
        // The page number moves forward before the request is sent. An empty result steps it back,
        // so the same page is asked for again next time. A parse failure also steps it back.
        page = page + 1;
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("page", this.page);
        mapParams.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", mapParams, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccessed, String response, int flag) {
                try {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(response, type);
                    List<DynamicDetials> dates = result.data.list;
                    // A null or empty page ends paging: the counter steps back and the adapter
                    // shows its end state.
                    if (dates == null || dates.size() <= 0) {
                        page = page - 1;
                        mAdapter.loadMoreEnd();
                    } else {
                        // The rows are appended through addData, which notifies the insert, and
                        // loadMoreComplete then resets the load-more view.
                        mAdapter.addData(dates);
                        mAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    LogUtils.e("数据解析异常");
                    page = page - 1;
                    mAdapter.loadMoreFail();
                }
                // Runs on every outcome, so the pull spinner never stays on after a page load.
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }


    /**
     * Binds one post per row. mItemAdapter and mItemRecycler are overwritten on each bind and
     * refer only to the row bound last.
     */
    private class DynamicAdapter extends BaseQuickAdapter<DynamicDetials, BaseViewHolder> {
        private ItemAdapter mItemAdapter;
        private RecyclerView mItemRecycler;

        public DynamicAdapter(@Nullable List<DynamicDetials> data) {
            super(R.layout.debug_item_dynamic_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetials item) {
            RoundImage roundImage = helper.getView(R.id.item_pic);
            // Rows are recycled, so a row with no avatar has its image and click listener cleared;
            // otherwise it would keep a previous user's picture and link.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), roundImage);
                roundImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalPageActivity.startActivity(mContext, item.getUserid());
                    }
                });
            } else {
                roundImage.setImageDrawable(null);
                roundImage.setOnClickListener(null);
            }
            // The server's timestamp is parsed to millis and shown as month-day and 12-hour time
            // with an AM/PM marker.
            String date = TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreated_at()), "MM-dd h:mm a");
            helper.setText(R.id.item_name, item.getNickname())
                    .setText(R.id.item_content, item.getTitle())
                    .setText(R.id.item_city, item.getTag())
                    .setText(R.id.item_date, date)
                    .setText(R.id.item_view, item.getView_num())
                    .setText(R.id.item_reply, item.getComment_list().size() + "评论");
            TextView sex = helper.getView(R.id.item_sex);
            sex.setText(String.valueOf(item.getAge()));
            // Only the string "1" sets the selected state. The else branch clears it so that a
            // recycled view does not keep it.
            if (item.getSex().equals("1")) {
                sex.setSelected(true);
            } else {
                sex.setSelected(false);
            }
            //用来设置图片
            mItemRecycler = helper.getView(R.id.item_recycler);
            // Without images the grid's adapter is cleared, so no earlier row's images remain.
            if (item.getSource_list() != null && item.getSource_list().length > 0) {
                List<String> strings = Arrays.asList(item.getSource_list());
                // The starting value of 2 is overwritten in every branch. One image gives 1
                // column, two give 2, and three or more are cut to the first three with 3 columns;
                // for example, 5 images become the first 3 in a 3-column grid.
                int spanCount = 2;
                if (strings.size() == 2) {
                    spanCount = 2;
                } else if (strings.size() >= 3) {
                    strings = strings.subList(0, 3);
                    spanCount = 3;
                } else {
                    spanCount = 1;
                }
                mItemRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                mItemAdapter = new ItemAdapter(strings);
                mItemRecycler.setAdapter(mItemAdapter);
                // The inner grid does not take part in nested scrolling, so swipes over images
                // scroll the outer feed.
                mItemRecycler.setNestedScrollingEnabled(false);
            } else {
                mItemRecycler.setAdapter(null);
            }
            // Taps on these two child views go to onItemChildClick with the row's position.
            helper.addOnClickListener(R.id.item_gd)
                    .addOnClickListener(R.id.item_reply);
        }
    }

    /**
     * Fills the nested image grid. Each cell is sized by how many images the grid holds, matching
     * the span count DynamicAdapter picks: 320x200 dp for one, 156x180 dp for two, and 104x134 dp
     * otherwise.
     */
    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.debug_item_di_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            NiceImageView imageView = helper.getView(R.id.item_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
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
            // The layout params are set back on the view so that the new size takes effect before
            // the image loads.
            imageView.setLayoutParams(layoutParams);
            onLoadImageGlide(s, imageView);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_gd:
                showDialog(view, mAdapter.getItem(position).getUserid());
                break;
            case R.id.item_reply:
                // The position is kept so that a reply posted from the dialog can be appended to
                // this row's comments.
                index1Flag = position;
                LobbyDialog lobbyDialog = new LobbyDialog(mContext, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getComment_list());
                lobbyDialog.show();
                break;
        }
    }

    /**
     * Shows a popup below the tapped view. The first item opens the report screen for userId and
     * closes the popup; the second blocks the user.
     */
    private void showDialog(View view, final String userId) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.debug_window_gd_layout, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(inflate)
                .create()
                .showAsDropDown(view);
        inflate.findViewById(R.id.item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUserActivity.start(mContext, userId);
                popWindow.dissmiss();
            }
        });
        inflate.findViewById(R.id.item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A wait message stays up while the block request runs. The callback closes it on
                // success and on failure, but it closes the popup only on success.
                showDialog("请稍后...");
                shielding(userId, new OnRequeClickListener() {
                    @Override
                    public void onRequestClick(boolean isOnSuccess) {
                        dismissDialog();
                        if (isOnSuccess) {
                            popWindow.dissmiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server to block userId. Success is judged by a response code of 0, not by
     * isSuccessed; on failure the message from the server is shown as a toast.
     */
    private void shielding(String userId, OnRequeClickListener listener) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", userId);
        mapParams.put("con", 1);
        mapParams.put("type", "user_black");
        httpUtils.post("/new_packet/user_to_black.php", mapParams, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccessed, String msg, int code) {
                if (code == 0) {
                    showToast("已拉黑");
                    listener.onRequestClick(true);
                } else {
                    listener.onRequestClick(false);
                    showToast(msg);
                }
            }
        });
    }
}
