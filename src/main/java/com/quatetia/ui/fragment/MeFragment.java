/*
 * Shows the signed-in user's profile screen as a list: its header holds the avatar, name, ID and
 * four counters, and its rows open other screens by position. bindView builds the list and adds
 * the header, which asks the server for the user's details; the reply fills the header. Later,
 * sticky EventBus messages redraw either the whole header or only the follow count. The last two
 * rows ask for confirmation before they log out or close every collected activity.
 */
package com.quatetia.ui.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseFragment;
import com.quatetia.base.DebugData;
import com.quatetia.base.Result;
import com.quatetia.database.DatabaseUtil;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.MeItem;
import com.quatetia.entity.UserDetailsInfo;
import com.quatetia.ui.activity.AccountRemoveActivity;
import com.quatetia.ui.activity.DynamicMeActivity;
import com.quatetia.ui.activity.FeedbackActivity;
import com.quatetia.ui.activity.UserInfoActivity;
import com.quatetia.ui.activity.UserMeActivity;
import com.quatetia.ui.dialog.HintDialog;
import com.quatetia.utils.ActivityCollector;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.wight.NiceImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.utils.SPUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the click listener for the header views and the item listener for the rows, so
 * the two switches below must match the header ids and the row order.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.me_recycler)
    RecyclerView mRecycler;

    /**
     * Holds the menu rows and, as its header, the profile view built in addRecyclerViewHeader.
     */
    private MeAdapter mAdapter;

    /**
     * Header views looked up in addRecyclerViewHeader and written by the callback in initUserInfo;
     * they stay null until the header has been inflated.
     */
    TextView userName;
    TextView userIdText;
    TextView follow_value;
    TextView fans_value;
    TextView friend_value;
    TextView look_value;
    NiceImageView userPic;

    /**
     * Sent as user_id on every profile request; copied from AppConstants.SELF_ID in bindView.
     */
    private String userId;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_me_layout;
    }

    @Override
    protected void bindView(View view) {
        // Set before the header is added, because addRecyclerViewHeader posts a request carrying
        // this id straight away.
        userId = AppConstants.SELF_ID;
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The rows come from DebugData.meIconTitle(), and their order must match the positions
        // handled in onItemClick.
        mAdapter = new MeAdapter(DebugData.meIconTitle());
        mRecycler.setAdapter(mAdapter);
        // Needs mAdapter to exist already, because the header is attached to it.
        addRecyclerViewHeader();
        mAdapter.setOnItemClickListener(this);
        // Registered last because of the sticky subscriber: on registration, a stored event of a
        // matching type is delivered on the main thread, and by then the header views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * Sticky, so a refresh posted before this fragment registered still reaches it. A
     * 'refresh_user_info' message redraws the whole header, a 'refresh_follow_num' message redraws
     * only the follow count, and any other type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        switch (msg.getType()) {
            case "refresh_user_info":
                initUserInfo(0);
                break;
            case "refresh_follow_num":
                initUserInfo(1);
                break;
        }
    }

    private void addRecyclerViewHeader() {
        // Inflated without a parent; addHeaderView attaches it to the list.
        View headerView = getLayoutInflater().inflate(R.layout.debug_header_me_layout, null);
        userPic = headerView.findViewById(R.id.user_pic);
        userName = headerView.findViewById(R.id.user_name);
        userIdText = headerView.findViewById(R.id.user_id);
        follow_value = headerView.findViewById(R.id.follow_value);
        fans_value = headerView.findViewById(R.id.fans_value);
        friend_value = headerView.findViewById(R.id.friend_value);
        look_value = headerView.findViewById(R.id.look_value);
        // The avatar and the four counter areas share onClick, which branches on the view id.
        userPic.setOnClickListener(this);
        headerView.findViewById(R.id.follow_click).setOnClickListener(this);
        headerView.findViewById(R.id.fans_click).setOnClickListener(this);
        headerView.findViewById(R.id.friend_click).setOnClickListener(this);
        headerView.findViewById(R.id.look_click).setOnClickListener(this);
        mAdapter.addHeaderView(headerView);
        initUserInfo(0);    //初始化用户信息
    }

    /**
     * Posts user_id to the profile endpoint and fills the header in the callback. A type of 1
     * updates only follow_value; any other value, such as 0, rewrites the name, ID, all four
     * counters and the avatar. Nothing changes if the call fails, the body is empty or user_info
     * is null.
     */
    private void initUserInfo(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        httpUtils.post("/new_packet/get_user_info.php", params,
                (isSuccess, response, code) -> {
                    LogUtils.e("当前用户：" + response);
                    if (isSuccess && !response.isEmpty()) {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // parses data into a UserDetailsInfo rather than a plain map.
                        Type retType = new TypeToken<Result<UserDetailsInfo>>() {
                        }.getType();
                        Result<UserDetailsInfo> result = new Gson().fromJson(response, retType);
                        UserDetailsInfo userInfo = result.data.user_info;
                        if (null != userInfo) {
                            if (type == 1) {    //刷新关注数量
                                follow_value.setText(String.valueOf(userInfo.getFollow_num()));
                            } else {
                                userName.setText(userInfo.getNickname());
                                // For example, a user id of 12345 shows as 'ID:12345'.
                                userIdText.setText("ID:" + userInfo.getUserid());
                                follow_value.setText(String.valueOf(userInfo.getFollow_num()));
                                fans_value.setText(String.valueOf(userInfo.getFan_num()));
                                // The friend and look counters are set to 0 here and are not read
                                // from the reply.
                                friend_value.setText("0");
                                look_value.setText("0");
                                // The avatar is loaded only for a non-empty URL, so an empty value
                                // leaves the current image in place.
                                if (!userInfo.getAvatar().isEmpty())
                                    onLoadImageGlide(userInfo.getAvatar(), userPic);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each counter opens UserMeActivity with its own mode string (follow, fans, friend or
        // look); the avatar opens UserInfoActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.user_pic:
                UserInfoActivity.startActivity(mContext);
                break;
            case R.id.follow_click:
                UserMeActivity.startActivity(mContext, "follow");
                break;
            case R.id.fans_click:
                UserMeActivity.startActivity(mContext, "fans");
                break;
            case R.id.friend_click:
                UserMeActivity.startActivity(mContext, "friend");
                break;
            case R.id.look_click:
                UserMeActivity.startActivity(mContext, "look");
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Positions 0 to 8 follow the order of the rows from DebugData.meIconTitle(), and any
        // other position does nothing, so adding or reordering rows there means updating these
        // cases.
        switch (i) {
            case 0:
                DynamicMeActivity.startActivity(mContext);
                break;
            case 1:
                UserInfoActivity.startActivity(mContext);
                break;
            case 2:
                FeedbackActivity.startActivity(mContext);
                break;
            case 3:
                AccountRemoveActivity.startActivity(mContext);
                break;
            case 4: //用户服务协议
                // Rows 4, 5 and 6 all go through navToWebViewActivity and differ only in the
                // HttpApi page they load.
                UserIntentManager.navToWebViewActivity(null, "User Agreement",
                        HttpApi.USER_INTRODUCTION, getActivity());
                break;
            case 5: //服务隐私协议
                UserIntentManager.navToWebViewActivity(null, "User Agreement",
                        HttpApi.USER_POLICY, getActivity());
                break;
            case 6: //第三方SDK声明
                UserIntentManager.navToWebViewActivity(null, "User Agreement",
                        HttpApi.USE_SDK, getActivity());
                break;
            case 7:
                // The dialog callback receives 1 on confirm; any other result leaves the user
                // logged in.
                new HintDialog(mContext, "确定要退出登录吗？", result -> {
                    if (result == 1) {
                        // The logout result is not waited for: exitLogin runs as soon as this call
                        // returns, whatever the callback later reports.
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        exitLogin();
                    }
                }).show();
                break;
            case 8:
                new HintDialog(mContext, "确定要退出平台吗？", result -> {
                    if (result == 1) {
                        // Confirming finishes every activity held by ActivityCollector.
                        ActivityCollector.finishAll();
                    }
                }).show();
                break;
        }
    }

    /**
     * Clears the saved preferences and all database rows, then opens LoginActivity. NEW_TASK
     * together with CLEAR_TASK drops the existing activities from the back stack, so Back cannot
     * return to this screen. The mj_exit setting is written as 0 after startActivity is called.
     */
    private void exitLogin() {
        SharedPreferencesUtil.clear();
        DatabaseUtil.getInstance(mContext).deleteAll();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("isOldInterface", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        SPUtil.writeSystemSettingSP("mj_exit", 0);
    }

    /**
     * Static, so it holds no reference to the fragment. Each row sets the item's icon resource and
     * title in debug_item_me_layout.
     */
    private static class MeAdapter extends BaseQuickAdapter<MeItem, BaseViewHolder> {

        public MeAdapter(@Nullable List<MeItem> data) {
            super(R.layout.debug_item_me_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeItem item) {
            helper.setImageResource(R.id.item_icon, item.getIcon())
                    .setText(R.id.item_title, item.getTitle());
        }
    }
}
