/*
 * Shows the locally stored conversations and keeps them current by reloading on every resume:
 * onResume checks the notification setting and calls refresh, which empties the adapter and
 * refills it sorted by last message time. A tap goes through openChat, which marks the
 * conversation read in the store before opening the chat, so the next refresh shows no unread
 * badge for it. SessionHolder draws each row from a ConversionBean, and onViewClicked turns the
 * header entries into intents.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.FriendListActivity;
import com.lanlanix.youtan.home.ui.activity.MyTrendMsgActivity;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundButton;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A "message" page of the messages menu: the conversations of the message store, newest first,
 * each with its unread count; a tap marks it read and opens the chat. Above the list: a hint with
 * a button to the system settings while notifications are off, the menu's web banner, and the
 * entries to trend messages, visitors, close friends, follows and fans.
 */
public class SessionListFragment extends MichatBaseFragment {

    /**
     * Argument keys for newInstance; initView reads the menu bean back under BUNDLE_TITLE.
     */
    public static final String BUNDLE_TITLE = "title";
    public static final String SYS_PARAMS = "sysParams";

    /** The user whose chat is open now (set by MiChatActivity); empty when none is. */
    public static String current_chat_userId = "";

    @BindView(R.id.goto_setting)
    RoundButton gotoSetting;
    @BindView(R.id.tv_persionhint)
    TextView tvPersionhint;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_visitor)
    TextView tvVisitor;
    @BindView(R.id.tv_honey)
    TextView tvHoney;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;

    /**
     * Created in initView. Both refresh and the item click listener use it, so initView must have
     * run first.
     */
    private RecyclerArrayAdapter<ConversionBean> adapter;

    /**
     * The beans are passed through setArguments, so they stay in the bundle the framework hands
     * back if it recreates the fragment.
     */
    public static SessionListFragment newInstance(SysParamBean.MenuBean menuBean, SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        args.putParcelable(SYS_PARAMS, sysParamBean);
        SessionListFragment fragment = new SessionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_session_list;
    }

    @Override
    protected void initView() {
        // A missing bundle, a missing menu bean or an empty adurl hides the web banner instead of
        // loading it.
        SysParamBean.MenuBean menuBean = getArguments() == null ? null : getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null && !TextUtils.isEmpty(menuBean.adurl)) {
            webview.setVisibility(View.VISIBLE);
            webview.loadUrl(menuBean.adurl);
        } else {
            webview.setVisibility(View.GONE);
        }
        // The ll_net row is always hidden here.
        llNet.setVisibility(View.GONE);
        adapter = new RecyclerArrayAdapter<ConversionBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SessionHolder(parent);
            }
        };
        // The item at the tapped position goes to openChat, which ignores a null bean or one
        // without a user id.
        adapter.setOnItemClickListener(position -> openChat(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the hint disappears once the user turns notifications on in
        // the settings screen it links to and comes back.
        noticeLayout.setVisibility(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()
                ? View.GONE : View.VISIBLE);
        // Reloading here also picks up the read state that openChat wrote before the chat was
        // opened.
        refresh();
    }

    /** Reads the conversations again from the message store, newest first. */
    void refresh() {
        List<ConversionBean> records = ConversionDB.queryAllRecord();
        // The old rows are dropped before the null check, so a null result leaves the list empty
        // rather than stale.
        adapter.clear();
        if (records == null) {
            return;
        }
        Collections.sort(records, new Comparator<ConversionBean>() {
            @Override
            public int compare(ConversionBean a, ConversionBean b) {
                // The arguments are reversed to sort in descending order. Timestamps 200 and 100
                // are compared as 100 against 200, so the conversation at 200 comes first. Equal
                // timestamps keep their store order, because Collections.sort is stable.
                return Long.compare(b.msg_timestamp, a.msg_timestamp);
            }
        });
        adapter.addAll(records);
    }

    private void openChat(ConversionBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.user_id)) {
            return;
        }
        // The conversation is marked read before navigating, so its badge is already cleared when
        // onResume refreshes on return.
        ConversionDB.updataConversonHasRead(bean.user_id);
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = bean.user_id;
        params.nickname = bean.user_nickname;
        ChatIntentManager.navToMiChatActivity(getActivity(), params);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Both the button and the hint text open this app's details page in the system settings,
        // where notifications can be switched on.
        if (id == R.id.goto_setting || id == R.id.tv_persionhint) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        } else if (id == R.id.tv_dynamic) {
            startActivity(new Intent(getActivity(), MyTrendMsgActivity.class));
        } else {
            // Any id not matched above falls through to type "fans". For example, tv_follow yields
            // "follow", and any other view id passed in also yields "fans".
            String type = id == R.id.tv_visitor ? "visitor" : id == R.id.tv_honey ? "honey"
                    : id == R.id.tv_follow ? "follow" : "fans";
            Intent intent = new Intent(getActivity(), FriendListActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /** One conversation: the nickname, the last message and the unread count (hidden at 0). */
    static class SessionHolder extends BaseViewHolder<ConversionBean> {
        private final TextView tvUsername;
        private final TextView tvMsg;
        private final TextView tvUnreader;

        /**
         * Inflates item_session_info for each row and looks up its three text views once.
         */
        SessionHolder(ViewGroup parent) {
            super(parent, R.layout.item_session_info);
            tvUsername = $(R.id.tv_username);
            tvMsg = $(R.id.tv_msg);
            tvUnreader = $(R.id.tv_unreader);
        }

        @Override
        public void setData(ConversionBean bean) {
            tvUsername.setText(bean.getUser_nickname());
            tvMsg.setText(bean.getMsg_summary());
            // Counts above 99 are capped in the text: 5 shows "5" and 150 shows "99+". Zero or
            // less hides the badge.
            long unread = bean.getUn_read_num();
            tvUnreader.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvUnreader.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
    }
}
