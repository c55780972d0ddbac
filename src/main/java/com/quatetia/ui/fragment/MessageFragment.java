/*
 * Loads conversations from the local database and splits them: up to four rows go into a list
 * inside the main list's header, and the rest fill the main list in reverse order. getMsgList runs
 * on bind, on swipe-to-refresh and on a 'refresh_message_list' EventBus message; when a refresh
 * spinner is showing, it stops the spinner and shows a toast. Tapping a row in either list opens
 * DebugChatActivity for that row's user id, passing true for header rows and false for main rows.
 */
package com.quatetia.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.database.DatabaseUtil;
import com.quatetia.database.MessageItem;
import com.quatetia.entity.EventMessage;
import com.quatetia.ui.activity.DebugChatActivity;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.RoundImage;
import com.lanlanix.youtan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.msg_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * The inner list inside the main adapter's header view, built in addHeaderView.
     */
    private RecyclerView mHeaderRecycler;

    private MessageAdapter mAdapter;
    private MessageHeaderAdapter mHeaderAdapter;
    private DatabaseUtil dbUtil;
    /**
     * After a non-empty load this refers to a subList view of the loaded rows, covering those left
     * after the header slice.
     */
    private List<MessageItem> msgList;
    private List<MessageItem> msgHeaderList;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_message_layout;
    }

    @Override
    protected void bindView(View view) {
        dbUtil = DatabaseUtil.getInstance(mContext);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; getMsgList fills it once the header adapter exists.
        mAdapter = new MessageAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Must run before getMsgList, which writes into mHeaderAdapter.
        addHeaderView();
        getMsgList();
        // The subscriber is not sticky, so only messages posted after this point trigger reloads.
        EventBus.getDefault().register(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMsgList();
            }
        });
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.debug_header_message_layout, null);
        mHeaderRecycler = headerView.findViewById(R.id.header_recycler);
        mHeaderRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mHeaderAdapter = new MessageHeaderAdapter(new ArrayList<>());
        mHeaderRecycler.setAdapter(mHeaderAdapter);
        mAdapter.addHeaderView(headerView);
        mHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Header rows pass true as the last argument, whereas main rows pass false in
                // onItemClick.
                DebugChatActivity.startActivity(mContext, mHeaderAdapter.getItem(i).getUser_id(), true);
            }
        });
    }

    private void getMsgList() {
        // The same list object is refilled on later loads instead of being replaced.
        if (msgList == null) {
            msgList = new ArrayList<>();
        } else {
            msgList.clear();
        }
        msgList.addAll(dbUtil.getMsgListForDataBase());
        // When the database returns no rows, both adapters keep the rows they already show.
        if (null != msgList && msgList.size() > 0) {
            if (msgHeaderList == null) {
                msgHeaderList = new ArrayList<>();
            } else {
                msgHeaderList.clear();
            }
            // Takes up to four stored rows for the header; with fewer, all of them go there.
            int headerCount = Math.min(4, msgList.size());
            msgHeaderList.addAll(msgList.subList(0, headerCount));

            // For example, with six rows A to F, the header gets A, B, C and D, and the main list
            // gets E and F, which the reverse below turns into F and E.
            msgList = msgList.subList(headerCount, msgList.size());
            mHeaderAdapter.replaceData(msgHeaderList);
            // Reverses only the main list; the header rows keep their database order.
            Collections.reverse(msgList);
            mAdapter.replaceData(msgList);
        }
        // Loads that start while no refresh spinner is showing, such as those from bindView or an
        // event, end without the toast.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
            ToastUtils.showShortToastCenter("刷新了~");
        }
    }

    /**
     * Runs on the main thread because it updates the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        switch (msg.getType()) {
            case "refresh_message_list":
                getMsgList();
                break;
        }
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * An inner class, so convert can call the fragment's onLoadImageGlide.
     */
    private class MessageAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {

        MessageAdapter(@Nullable List<MessageItem> data) {
            super(R.layout.debug_item_msg_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageItem item) {
            // user_time must be a string of epoch milliseconds, because Long.parseLong throws
            // NumberFormatException otherwise; the 'h:mm a' pattern renders it as, for example,
            // 3:05 PM.
            String msgTime = TimeUtils.millis2String(Long.parseLong(item.getUser_time()), "h:mm a");
            helper.setText(R.id.item_name, item.getUser_name())
                    .setText(R.id.item_msg, item.getUser_msg())
                    .setText(R.id.item_time, msgTime);
            RoundImage roundImage = helper.getView(R.id.item_pic);
            // An empty picture URL skips the load, leaving the view's current image.
            if (!item.getUser_pic().isEmpty())
                onLoadImageGlide(item.getUser_pic(), roundImage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Main rows pass false as the last argument, whereas header rows pass true.
        DebugChatActivity.startActivity(mContext, mAdapter.getItem(i).getUser_id(), false);
    }

    /**
     * Uses the same row layout as MessageAdapter but never loads the row's picture URL; instead,
     * the icon is a bundled resource chosen by user id.
     */
    private class MessageHeaderAdapter extends BaseQuickAdapter<MessageItem, BaseViewHolder> {

        public MessageHeaderAdapter(@Nullable List<MessageItem> data) {
            super(R.layout.debug_item_msg_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageItem item) {
            String msgTime = TimeUtils.millis2String(Long.parseLong(item.getUser_time()), "h:mm a");
            helper.setText(R.id.item_name, item.getUser_name())
                    .setText(R.id.item_msg, item.getUser_msg())
                    .setText(R.id.item_time, msgTime);
            RoundImage roundImage = helper.getView(R.id.item_pic);
            // Only these four fixed ids set an icon; rows with any other id get no image from this
            // method.
            switch (item.getUser_id()) {
                case "9999999":
                    roundImage.setImageResource(R.mipmap.debug_gfxx);
                    break;
                case "9999998": //联系客服
                    roundImage.setImageResource(R.mipmap.debug_lxkf);
                    break;
                case "9999997": //我关注的
                    roundImage.setImageResource(R.mipmap.debug_mefollow);
                    break;
                case "9999996": //关注我的
                    roundImage.setImageResource(R.mipmap.debug_followme);
                    break;
            }
        }
    }
}
