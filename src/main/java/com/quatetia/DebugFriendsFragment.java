/*
 * Shows one friend-list page, chosen by the "position" argument that getInstance stores and
 * onCreate reads back. initView sets the empty-state text and image for that page, maps the page
 * to a list type, requests that list and attaches the user-list adapter with its callbacks. Page 0
 * does not fetch and starts with the empty view shown. Unfollow replies and EventBus profile
 * events update the adapter and the host activity's header while the fragment is registered
 * between onCreate and onDestroy.
 */
package com.quatetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.params.AllListReqParam;
import com.lanlanix.youtan.home.service.HomeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugFriendsFragment extends MichatBaseFragment {
    /**
     * Page index 0 to 3 from the arguments; 0 stays when no arguments exist.
     */
    private int position = 0;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView emptyTv;
    private ImageView emptyIv;
    private DebugHomeUserListAdapter debugHomeUserListAdapter;

    private DebugFriendsActivity friendsActivity;
    HomeService homeService = new HomeService();
    /**
     * List type sent to getFollowList; page 1 sets follow, 2 follower, 3 all, and page 0 keeps the
     * default without fetching.
     */
    String type = "all";
    private AllListReqParam allListReqParam = new AllListReqParam();

    /**
     * The page travels in the argument bundle, which the framework keeps when it recreates the
     * fragment, so use this factory rather than the constructor.
     */
    public static DebugFriendsFragment getInstance(int position) {
        DebugFriendsFragment debugFriendsFragment = new DebugFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        debugFriendsFragment.setArguments(bundle);
        return debugFriendsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", position);
        }
        // Registered here and unregistered in onDestroy, so upUserInfo gets events for the
        // fragment's whole created lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes DebugFriendsActivity the required host; attaching to any other activity
        // throws ClassCastException. The reference lets an unfollow refresh the header counts.
        friendsActivity = (DebugFriendsActivity) context;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_debug_friends;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.debug_empty_view);
        emptyTv = (TextView) findViewById(R.id.debug_empty_tv);
        emptyIv = (ImageView) findViewById(R.id.debug_empty_iv);
        // Empty-state text and image per page: 0 chats, 1 follows, while 2 and 3 share the
        // followers message and image1.
        switch (position) {
            case 0:
                emptyTv.setText("你从未跟人聊过天。孤不孤单？");
                emptyIv.setImageResource(R.mipmap.debug_empty_image2);
                break;
            case 1:
                emptyTv.setText("你还没有关注好友。孤不孤单？");
                emptyIv.setImageResource(R.mipmap.debug_empty_image2);
                break;
            default:
                emptyTv.setText("你从未被人关注过。孤不孤单？");
                emptyIv.setImageResource(R.mipmap.debug_empty_image1);
                break;
        }

        // Page 0 starts with the empty view shown; the other pages hide it until the list reply
        // decides.
        if (position == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            switch (position) {
                case 1:
                    type = "follow";
                    break;
                case 2:
                    type = "follower";
                    break;
                case 3:
                    type = "all";
                    break;
            }
            getData();

        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The flag is true on every page except the follower page 2.
        debugHomeUserListAdapter = new DebugHomeUserListAdapter(getActivity(), position != 2);
        recyclerView.setAdapter(debugHomeUserListAdapter);

        debugHomeUserListAdapter.setOnFollowListener(new DebugHomeUserListAdapter.OnFollowListener() {
            // The follow callback is empty; only unfollow calls the server.
            @Override
            public void follow(String userId) {
            }

            @Override
            public void unFollow(String userId) {
                cancleFollowUser(userId);
            }

            @Override
            public void itemClick(String userId, int position, String userNick, String userHead, String age, String sex, String follow, View view) {

                // Opens the tapped user's profile with the row's data; the follow flag is "N" on
                // the follower page 2 and "Y" elsewhere.
                Intent intent1 = new Intent(getActivity(), DebugUserInfoActivity.class);
                intent1.putExtra("userId", userId);
                intent1.putExtra("userNick", userNick);
                intent1.putExtra("userHead", userHead);
                intent1.putExtra("age", age);
                intent1.putExtra("sex", sex);
                // The clicked item's position parameter shadows the page field, so the page is
                // read through DebugFriendsFragment.this; the row index goes back in the
                // follow-change event, which finds the row by it.
                intent1.putExtra("follow", DebugFriendsFragment.this.position == 2 ? "N" : "Y");
                intent1.putExtra("position", position);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "view");
                startActivity(intent1, optionsCompat.toBundle());

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upUserInfo(EventBusBean eventBusBean) {
        // MAIN thread mode delivers the event on the UI thread, so the adapter update can change
        // views.
        debugHomeUserListAdapter.upBeanInfo(eventBusBean);
    }


    /**
     * Asks FriendshipService to unfollow; on success it refreshes the activity header counts and
     * shows the empty view when the adapter holds no rows, while a failure changes nothing.
     */
    public void cancleFollowUser(String userid) {
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (friendsActivity != null) {
                    friendsActivity.initUserInfo();
                }
                if (debugHomeUserListAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errTips) {

            }
        });

    }


    /**
     * Always asks for page number 0 with the current type, so each call reloads the list from the
     * start; the reply replaces the adapter's rows and toggles the empty view on their count.
     */
    private void getData() {
        allListReqParam.pagenum = 0;
        allListReqParam.type = type;
        homeService.getFollowList(allListReqParam, new ReqCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam data) {
                debugHomeUserListAdapter.setListInfos(data.alldataList);
                if (debugHomeUserListAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errTips) {

            }
        });

    }


    /**
     * Loading is done in initView, so these hooks stay empty.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
