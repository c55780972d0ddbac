/*
 * Shows the signed-in user's profile summary and counters above a paged, tabbed list of
 * recommended users, and keeps both in step with follow actions. onResume fetches the profile
 * through SettingService. On a shared single-thread executor it also counts stored conversations
 * that do not belong to official accounts. Picking one of eight radio tabs stores its index in
 * position and reloads page 1, while reaching the end of the list fetches the next page for the
 * same tab. Follow toggles from the adapter go through FriendshipService and refresh the profile
 * on success, and EventBus events delivered on the main thread patch single rows.
 */
package com.quatetia;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.HideDialog;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugHomeActivity extends MichatBaseActivity {

    /**
     * Top labels of the four counter items: item1Top gets the conversation count, and item2Top to
     * item4Top get the follow, fan and friend counts from the profile.
     */
    @BindView(R.id.tv5)
    TextView item1Top;
    @BindView(R.id.tv6)
    TextView item2Top;
    @BindView(R.id.tv7)
    TextView item3Top;
    @BindView(R.id.tv8)
    TextView item4Top;
    @BindView(R.id.user_nick_tv)
    TextView userNickTv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.debug_right_tv)
    View rightView;
    @BindView(R.id.debug_left_tv)
    TextView leftTv;
    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    /**
     * Last profile returned by getMyPam; it stays null until the first success, and until then a
     * tap on the avatar does nothing.
     */
    private PersonalListBean mineInfo;
    /**
     * Static and single-threaded, so conversation counts from every instance and every resume run
     * one after another, never in parallel.
     */
    private static ExecutorService queryRecordExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set only when the cached system parameters list a "message" menu entry; judgeIsOffical reads
     * it, so official conversations are filtered out only once it is set.
     */
    private SysParamBean sysParamBean;
    /**
     * Count of non-official conversations from the latest run; static, so it is shared by every
     * instance.
     */
    public static int msgCount = 0;

    private DebugHomeUserAdapter debugHomeUserAdapter;
    private RecyclerListener recyclerListener;
    /**
     * Index of the selected tab, 0 to 7; getData sends it plus one as the city parameter.
     */
    private int position = 0;
    /**
     * Next page number to request; loadData resets it to 1 and every applied response increments
     * it.
     */
    private int pager = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_home;

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here and unregistration in onDestroy must stay paired; it is what delivers
        // events to upUserInfo.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();

        rightView.setVisibility(View.GONE);
        leftTv.setText("设置");
        leftTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.debug_setting_icon), null, null, null);

        debugHomeUserAdapter = new DebugHomeUserAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(debugHomeUserAdapter);
        // Gives every row 22dp of space left and right and 13dp above, converting to pixels on
        // each call.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int LRpx = DimenUtil.dp2px(DebugHomeActivity.this, 22);
                int Tpx = DimenUtil.dp2px(DebugHomeActivity.this, 13);
                outRect.left = LRpx;
                outRect.right = LRpx;
                outRect.top = Tpx;
            }
        });
        recyclerListener = new RecyclerListener(new RecyclerListener.ScrollListener() {
            @Override
            public void LoadMore() {
                loadMore();
            }
        });
        recyclerView.addOnScrollListener(recyclerListener);
        debugHomeUserAdapter.setOnFollowListener(new DebugHomeUserAdapter.OnFollowListener() {
            @Override
            public void follow(String userid) {
                followUser(userid);
            }

            @Override
            public void unFollow(String userId) {
                cancleFollowUser(userId);
            }

            @Override
            public void itemClick(String userId, int position, String userNick, String userHead, String age, String sex, String follow, View view) {
                Intent intent = new Intent(DebugHomeActivity.this, DebugUserInfoActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userNick", userNick);
                intent.putExtra("userHead", userHead);
                intent.putExtra("age", age);
                intent.putExtra("sex", sex);
                intent.putExtra("follow", follow);
                intent.putExtra("position", position);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(DebugHomeActivity.this, view,
                        "view");
                startActivity(intent, optionsCompat.toBundle());
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the eight radio ids to indexes 0 to 7; an unmatched id leaves position
                // unchanged, and loadData runs in every case.
                switch (checkedId) {
                    case R.id.radio1:
                        position = 0;
                        break;
                    case R.id.radio2:
                        position = 1;
                        break;
                    case R.id.radio3:
                        position = 2;
                        break;
                    case R.id.radio4:
                        position = 3;
                        break;
                    case R.id.radio5:
                        position = 4;
                        break;
                    case R.id.radio6:
                        position = 5;
                        break;
                    case R.id.radio7:
                        position = 6;
                        break;
                    case R.id.radio8:
                        position = 7;
                        break;
                }
                loadData();
            }
        });
        // First page for the default tab, index 0.
        loadData();

        // The dialog is shown on each initView until it is accepted once: ok stores the flag,
        // while close ends the whole process with System.exit(0).
        boolean isKnown = (boolean) ShareUtil.get(getApplicationContext(), "isKnown", false);
        if (!isKnown) {
            DialogUtil.ShowHideDialog(this, new HideDialog.HideClose() {
                @Override
                public void close() {
                    System.exit(0);
                }

                @Override
                public void ok() {
                    ShareUtil.put(DebugHomeActivity.this, "isKnown", true);
                }
            });
        }
    }

    /**
     * Two independent parts: a network fetch of the profile and a background count of
     * conversations, each updating its own labels.
     */
    private void initUserInfo() {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null) {
                    mineInfo = personalListBean;
                    GlideLoadUtil.getInstance().glideLoadNoDefault(DebugHomeActivity.this,
                            personalListBean.headpho, userHeadIv);
                    userNickTv.setText(personalListBean.nickname);
                    userSignTv.setText(personalListBean.memotext);
                    // A null count shows as "0" instead of an empty label.
                    item4Top.setText(personalListBean.friendNum == null ? "0" : personalListBean.friendNum);
                    item3Top.setText(personalListBean.fansNum == null ? "0" : personalListBean.fansNum);
                    item2Top.setText(personalListBean.followNum == null ? "0" : personalListBean.followNum);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });


        //获取消息数量
        queryRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread; only the final label update is posted back to the
                // main thread through runOnUiThread.
                List<ConversionBean> conversionBeans = ConversionDB.queryAllRecord();
                if (conversionBeans == null) {
                    msgCount = 0;
                } else {
                    //获取基础设置
                    SysParamBean sysParamBean = null;
                    // With no cached system parameters, or none that parse, the count becomes zero
                    // and the run returns without touching the label.
                    String syspamCache = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
                    if (!StringUtil.isEmpty(syspamCache)) {
                        sysParamBean = SysParamBean.paseSysPamData(syspamCache);
                    }
                    if (sysParamBean == null || sysParamBean.messagemenu == null) {
                        msgCount = 0;
                        return;
                    }
                    //判断底部是否展示消息栏
                    List<SysParamBean.MenuBean> messagemenu = sysParamBean.messagemenu;
                    // The bean is published to the field only for a menu of two or more entries
                    // containing a "message" entry; otherwise the field keeps its earlier value,
                    // and while it is null judgeIsOffical treats nobody as official.
                    if (messagemenu.size() != 0 && messagemenu.size() > 1) {
                        for (SysParamBean.MenuBean menuBean : messagemenu) {
                            if (menuBean.type.equals("message")) {
                                DebugHomeActivity.this.sysParamBean = sysParamBean;
                                break;
                            }
                        }
                    }
                    // Official conversations are collected first and removed in a second loop,
                    // because removing from conversionBeans while iterating over it would throw
                    // ConcurrentModificationException. Example: 5 conversations, 2 of them
                    // official, gives msgCount 3.
                    List<ConversionBean> tempOffical = new ArrayList<>();
                    for (ConversionBean bean : conversionBeans) {
                        if (judgeIsOffical(bean.user_id)) {
                            tempOffical.add(bean);
                        }
                    }
                    for (ConversionBean bean : tempOffical) {
                        conversionBeans.remove(bean);
                    }
                    msgCount = conversionBeans.size();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item1Top.setText(String.valueOf(msgCount));
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns whether the account appears in the official account list of the stored parameters,
     * by a linear scan; it is false whenever no parameters are stored.
     */
    private boolean judgeIsOffical(String account) {
        if (sysParamBean == null || sysParamBean.official_account == null) {
            return false;
        }
        List<SysParamBean.Offical> officalAccount = sysParamBean.official_account;
        int size = officalAccount.size();
        boolean booleanStr = false;
        // 是否是官方账号
        for (int i = 0; i < size; i++) {
            // account.equals needs a non-null account, so every conversation must carry a user_id.
            if (account.equals(officalAccount.get(i).getUserId())) {
                booleanStr = true;
                break;
            }
        }

        return booleanStr;
    }

    /**
     * Keeps the current page number, so the request asks for the page after the last applied one.
     */
    private void loadMore() {
        getData(true);
    }


    /**
     * Starts the current tab over at page 1; getData then replaces the list instead of appending.
     */
    private void loadData() {
        pager = 1;
        getData(false);
    }

    /**
     * Requests one page of recommended users for the current tab, showing a loading indicator
     * until the response or failure arrives.
     */
    private void getData(final boolean isLoadMore) {
        showLoading("加载中...");
        // Captures the tab at request time; if the user switches tabs before the response arrives,
        // the page is dropped instead of being mixed into the new tab's list.
        final int type = position;
        UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
        HomeService homeService = new HomeService();
        userTrendsReqParam.pagenum = pager;
        userTrendsReqParam.type = "recomm";
        // Example: the third radio button sets position 2, so city 3 is sent.
        userTrendsReqParam.city = position + 1;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                dismissLoading();
                // Tells the scroll listener the load has ended; it is done on success and failure
                // alike.
                recyclerListener.setFinish();
                if (type == position) {
                    if (isLoadMore) {
                        debugHomeUserAdapter.addList(data.dataList);
                    } else {
                        debugHomeUserAdapter.setList(data.dataList);
                    }
                    // The page number advances even when the page is empty, and the toast then
                    // tells the user no more data is left.
                    pager++;
                    if (data.dataList == null || data.dataList.size() == 0) {
                        ToastUtil.showShortToastCenter("没有更多数据了");
                    }
                }
                // A fresh load jumps back to the top; appended pages keep the scroll position.
                if (debugHomeUserAdapter.getItemCount() > 0 && !isLoadMore) {
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onFail(int error, String message) {
                dismissLoading();
                recyclerListener.setFinish();
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick({R.id.user_head_iv, R.id.debug_left_tv, R.id.change_user_info_view, R.id.item_view1, R.id.item_view2, R.id.item_view3, R.id.item_view4})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.user_head_iv:
                if (mineInfo != null) {
                    Intent intent = new Intent(this, DebugMineInfoActivity.class);
                    intent.putExtra("userId", AppConstants.SELF_ID);
                    intent.putExtra("userNick", mineInfo.nickname);
                    intent.putExtra("userHead", mineInfo.headpho);
                    // Sends a fixed age of "21" together with the stored self id and sex.
                    intent.putExtra("age", "21");
                    intent.putExtra("sex", AppConstants.SELF_SEX);
                    intent.putExtra("memotext", mineInfo.memotext);
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view,
                            "view");
                    startActivity(intent, optionsCompat.toBundle());
                }
                break;
            case R.id.debug_left_tv:
                startActivity(new Intent(this, DebugSettingActivity.class));
                break;
            case R.id.change_user_info_view:
                startActivity(new Intent(this, DebugChangeUserInfoActivity.class));
                break;
            case R.id.item_view1:
                startFriendsPager(0);
                break;
            case R.id.item_view2:
                startFriendsPager(1);
                break;
            case R.id.item_view3:
                startFriendsPager(2);
                break;
            case R.id.item_view4:
                startFriendsPager(3);
                break;
        }
    }

    /**
     * Opens the friends page on a tab index; item_view1 to item_view4 map to 0 to 3.
     */
    private void startFriendsPager(int item) {
        Intent intent = new Intent(this, DebugFriendsActivity.class);
        intent.putExtra("position", item);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upUserInfo(EventBusBean eventBusBean) {
        debugHomeUserAdapter.upBeanInfo(eventBusBean);
    }

    /**
     * 关注
     */
    public void followUser(String userid) {
        // On success the profile is fetched again so the follow counters update; on failure a
        // toast shows the follow_failed string.
        FriendshipService mFriendshipService = new FriendshipService();
        mFriendshipService.followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                initUserInfo();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

                Toast.makeText(getApplicationContext(), MiChatApplication.getContext().getResources().getString(R.string.follow_failed), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 取消关注
     */
    public void cancleFollowUser(String userid) {
        FriendshipService mFriendshipService = new FriendshipService();
        // On success the profile is fetched again; a failure is ignored, and the row keeps the
        // unfollowed state set by the adapter.
        mFriendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                initUserInfo();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {


            }
        });

    }

}
