/*
 * A two-column feed of user entries, loaded page by page from HomeService, with ad banners mixed
 * in and a pull-to-refresh gesture. initView reads the arguments, sets up the adapter, grid spans,
 * spacing and listeners, then calls getRefreshData. A refresh rebuilds the shared userlistInfos
 * list from page 1 and inserts banners into it. Scrolling to the end calls onLoadMore, which
 * appends later pages without banners. When the server returns no users, a recommended-user list
 * is shown instead and paging stops. An EventBus event stops playback in the adapter when the
 * fragment is hidden.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.PersonalInfoViewHolder;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.HomePlayEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on the default EventBus from onCreate to onDestroy, and acts as the refresh listener
 * of mRefreshLayout.
 */
public class MainBottomFollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.main_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;

    /**
     * Created in initView, so every method that touches it must run after initView.
     */
    private PersonalInfoViewHolder mAdapter;

    /**
     * Item type codes compared with UserlistInfo.getItemType() for spans, spacing and clicks:
     * content cells, full banners and small banners.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_BANNER_SMALL = 2;

    /**
     * Copied from HomeActivity2 when the fragment is constructed, so later changes to those
     * statics are not seen here.
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;
    private String latitude = HomeActivity2.STR_LATITUDE;
    /**
     * Sent as the tab parameter of every request; it comes from the "key" argument.
     */
    private String key;
    private boolean isBigPic;
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * Page sent with the next request: reset to 1 on refresh, raised by onLoadMore and lowered
     * again when a load fails.
     */
    private int mPageNumber = 1;

    public static final String BUNDLE_TITLE = "title";
    /**
     * True while the recommended list is on screen; the load-more listener checks it so that no
     * paged request is made then.
     */
    private boolean isHasRecommendUserList = false;

    /**
     * Stores the title under "key" and the layout flag under "isBigPic"; initView reads both back.
     */
    public static MainBottomFollowFragment getInstance(String title, boolean isBigPic) {
        Bundle bundle = new Bundle();
        bundle.putString("key", title);
        bundle.putBoolean("isBigPic", isBigPic);
        MainBottomFollowFragment fragment = new MainBottomFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_follow_bottom;
    }

    /**
     * When the fragment stops being visible, it posts a HomePlayEvent, which OnPlayEvent also
     * receives.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            EventBus.getDefault().post(new HomePlayEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPlayEvent(final HomePlayEvent onReceveHomePlayEvent) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (onReceveHomePlayEvent == null) {
            return;
        }
        if (onReceveHomePlayEvent.isStop() && mAdapter != null) {
            mAdapter.stopPlay();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null argument makes the method return without effect.
        OnPlayEvent(null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
            isBigPic = bundle.getBoolean("isBigPic", false);
        }
        List<UserlistInfo> userlist = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        mAdapter = new PersonalInfoViewHolder(userlist, getActivity());
        mAdapter.setBigPic(isBigPic);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        mRecyclerView.setLayoutManager(manager);
        // In the grid layout a content item fills one of the two spans. Every other item, and
        // every item in big-picture mode, fills the full row.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            if (mAdapter.getData().get(position).getItemType() == TYPE_CONTENT && !isBigPic) {
                return 1;
            } else {
                return gridLayoutManager.getSpanCount();
            }
        });
        // Sets side margins of 4 dp and 2 dp so that the two columns of content cells are spaced
        // evenly. Small banners get 4 dp on both sides in the grid layout and none in big-picture
        // mode.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // A view whose position lies past the data list keeps the default offsets.
                if (mAdapter.getData().size() <= position) {

                } else {
                    int itemType = mAdapter.getData().get(position).getItemType();
                    final int marginLarge = DimenUtil.dp2px(getActivity(), 4);
                    final int marginSmall = DimenUtil.dp2px(getActivity(), 2);
                    if (itemType == TYPE_CONTENT) {
                        if (isBigPic) {
                            outRect.left = marginLarge;
                            outRect.right = marginLarge;
                        } else {
                            // Small banners take a whole row, so skipping them keeps the left and
                            // right columns alternating. For example, if one small banner comes
                            // before position 5, the real position is 4, which is even, giving a
                            // large left and a small right margin.
                            int realPosition = getRealPosition(position);
                            if (realPosition == -1) {
                                outRect.left = 0;
                                outRect.right = 0;
                            } else if (realPosition % 2 == 0) {
                                outRect.left = marginLarge;
                                outRect.right = marginSmall;
                            } else {
                                outRect.left = marginSmall;
                                outRect.right = marginLarge;
                            }
                        }
                    } else if (itemType == TYPE_BANNER_SMALL) {
                        if (isBigPic) {
                            outRect.left = 0;
                            outRect.right = 0;
                        } else {
                            outRect.left = marginLarge;
                            outRect.right = marginLarge;
                        }

                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // A content item opens that user's profile. A banner opens its jump link and logs a
        // "home_banner" analytics event.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().get(position).getItemType() == TYPE_CONTENT) {
                HomeIntentManager.navToOtherUserInfoActivity(getActivity(), mAdapter.getData().get(position).userid);
            } else {
                // Here the type is read from the adapter rather than from the data item, and only
                // TYPE_BANNER reacts; small banner taps do nothing.
                if (adapter.getItemViewType(position) == TYPE_BANNER) {
                    PaseJsonData.parseWebViewTag(mAdapter.getData().get(position).choiceness, getContext());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("item_url", mAdapter.getData().get(position).choiceness);
                    UmengMobClickAgent umengMobClickAgent = UmengMobClickAgent.getInstance();
                    umengMobClickAgent.OnEvent("home_banner", map);
                }
            }

        });
        // Paging is skipped while the recommended list is shown.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!isHasRecommendUserList) {
                onLoadMore();
            }
        }, mRecyclerView);
        // Opens DebugDialog only when PersonalFragment.VERIFY equals "4"; returning false leaves
        // the click unconsumed.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final String verifyValue = PersonalFragment.VERIFY;
            if ("4".equals(verifyValue)) {
                new DebugDialog(getActivity(), R.style.CustomDialog, "生活就像海洋 只有意志堅強的人 才能到達彼岸。\n————" + mAdapter.getData().get(position).nickname, mAdapter.getData().get(position)).show();
            }
            return false;
        });
        // Starts the first load as soon as the views are ready.
        getRefreshData();
    }

    // Position among grid items, not counting the small banners before it
    private int getRealPosition(int position) {
        if (position >= mAdapter.getData().size()) {
            return -1;
        }
        int bannerCount = 0;
        int resultPos = 0;
        // Counts the small banners before the position. For example, with small banners at indexes
        // 2 and 7, position 9 gives 9 - 2 = 7.
        for (int i = 0; i < position; i++) {

            if (mAdapter.getData().get(i).getItemType() == TYPE_BANNER_SMALL) {
                bannerCount ++;
            }
        }
        resultPos = position - bannerCount;
        return resultPos;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh() {
        getRefreshData();
    }

    /**
     * Restarts paging from page 1 with lasttime 0 and replaces the whole list with the reply.
     */
    private void getRefreshData() {
        // Ends any load-more in progress before the list is replaced.
        mAdapter.loadMoreComplete();
        mPageNumber = 1;
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = key;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        mRefreshLayout.setRefreshing(true);
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {

                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // The spinner is stopped before this check, so it stops even when the activity is
                // closing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (result != null) {
                    // Clears the shared list so that the previous contents are dropped before the
                    // new data is added.
                    userlistInfos.clear();
                    if (result.dataList != null && result.dataList.size() > 0) {
                        isHasRecommendUserList = false;
                        mAdapter.setEnableLoadMore(true);
                        // Assumes ad_banner is present whenever dataList is not empty.
                        mAdapter.setBannerSize(result.ad_banner.size());
                        userlistInfos.addAll(result.dataList);
                        // Ad banners are inserted into the user list at fixed intervals
                        int position = 0;
                        // The first banner goes at index 1 in big-picture mode and at index 2 in
                        // the grid; later ones go 3 or 5 places further on. In the grid, three
                        // banners land at indexes 2, 7 and 12. These indexes count banners already
                        // inserted.
                        for (int i = 0; i < result.ad_banner.size(); i++) {
                            if (i == 0) {
                                if (isBigPic) {
                                    position = 1;
                                } else {
                                    position = 2;
                                }
                            } else {
                                if (isBigPic) {
                                    position += 3;
                                } else {
                                    position += 5;
                                }
                            }
                            final UserlistInfo userlistInfo = new UserlistInfo();
                            userlistInfo.smallheadpho = result.ad_banner.get(i).getAd_img_url();
                            userlistInfo.choiceness = result.ad_banner.get(i).getJump_url();
                            if (StringUtil.isEmpty(result.ad_banner.get(i).getHeight())) {
                                userlistInfo.setItemType(TYPE_BANNER_SMALL);
                            } else {
                                userlistInfo.setItemType(TYPE_BANNER);
                            }
                            // A banner whose index is past the end of the list is dropped, which
                            // keeps add() from throwing.
                            if (position <= userlistInfos.size()) {
                                userlistInfos.add(position, userlistInfo);
                            }
                        }
                    } else {
                        // With no users in the reply, a recommended list is shown instead, and
                        // load-more is turned off.
                        final List<UserlistInfo> recommend_user_list = result.recommend_user_list;
                        if (recommend_user_list != null && recommend_user_list.size() > 0) {
                            isHasRecommendUserList = true;
                            mAdapter.setEnableLoadMore(false);
                            mAdapter.loadMoreComplete();
                            final UserlistInfo userlistInfo = new UserlistInfo();
                            // A single entry of item type 39 is placed before the recommended
                            // users.
                            userlistInfo.setItemType(39);
                            userlistInfos.add(userlistInfo);
                            for (final UserlistInfo info : recommend_user_list) {
                                // Each recommended user takes its item type from the type of its
                                // show_content.
                                info.setItemType(info.show_content.getContentType());
                            }
                            userlistInfos.addAll(recommend_user_list);
                        } else {
                            isHasRecommendUserList = false;
                        }
                    }
                    // The list is passed to the adapter even when it ended up empty, which clears
                    // the screen.
                    mAdapter.replaceData(userlistInfos);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // An error code of -1 carries a JSON body in errorMessage, which showDialog
                // parses.
                if (errorCode == -1) {
                    showDialog(errorMessage);
                } else if (getActivity() == null || getActivity().isFinishing()) {
                } else {
                    final String itemText = MiChatApplication.getContext().getResources().getString(R.string.net_error);
                    showShortToast(itemText);
                }
            }
        });
    }

    /**
     * Requests the next page with the same tab and lasttime as the last refresh.
     */
    public void onLoadMore() {
        mPageNumber++;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                // Appends the new users without banners; an empty page marks the end of loading.
                if (result.dataList != null && result.dataList.size() != 0) {
                    mAdapter.addData(result.dataList);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Rolls the page back so that a retry asks for the same page again.
                mPageNumber--;
                mAdapter.loadMoreFail();
            }

        });

    }

    @SuppressLint("WrongConstant")
    private void showDialog(String data) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(data);
        // Parsing runs before this check, so bad JSON fails even when the activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Gson gson = new Gson();
        final CustomerBean bean = gson.fromJson(jsonElement, CustomerBean.class);
        MiChatApplication.isLoginHomeActivity = true;

        UserSession.setUserid(bean.getUserid());
        UserSession.savePassword(bean.getPwd());
        UserSession.setUserSex(bean.getSex());
        UserSession.setUsersig(bean.getUsersig());

        AppConstants.SELF_PASSWORD = bean.getPwd();
        // The session is saved and then set up again, so that the values set above are in use
        // before the login call.
        UserSession.saveSession();
        UserSession.initSession();

        ILIVELoginService.getInstance().LogToILVE();

        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean result) {
                if (result != null) {
                    UserSession.setSelfHeadpho(result.headpho);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
        // The dialog checks the activity again, since it may have closed during the 3000 ms delay.
        ThreadManager.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The button opens a chat with the support user taken from the gotourl field, marked
            // "blocked", and then finishes the current activity.
            new AlertDialog.Builder(getActivity()).setMessage(bean.getMessage()).setCancelable(false).setPositiveButton("联系客服", (dialog, which) -> {
            ILIVELoginService.getInstance().LogToILVE();
            final String customerServiceOnline = CheckValidUtil.getCustomerServiceOnline(bean.getGotourl());
            final OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
            reqParam.userid = customerServiceOnline;
            GetUnReadListTopUtils.getInstance().getUnReadTop(customerServiceOnline, null);
            final Intent intent = new Intent(getActivity(), MiChatActivity.class);
            intent.putExtra("personal_info", reqParam);
            intent.putExtra("blocked", "blocked");
            startActivity(intent);
            MiChatApplication.getContext().finishActivity();
            }).create().show();
        }, 3000);
    }

    /**
     * Holds the banners and users built by getRefreshData and is reused on each refresh.
     */
    List<UserlistInfo> userlistInfos = new ArrayList<>();

}
