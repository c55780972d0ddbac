/*
 * Shows a single-column, pull-to-refresh list of users for the "follow" tab, with paging, ad
 * banners and a fallback list of recommended users. initView wires the refresh and load-more
 * listeners and makes the first request. getRefreshData resets paging and rebuilds the shared
 * userlistInfos list, while onLoadMore appends later pages straight to the adapter. Both requests
 * share one UserlistReqParam, so the page, tab and coordinates set by a refresh carry into later
 * pages. EventBus events stop playback and update greeting-gift state, and a failure code of -1
 * treats the error text as a JSON account record and shows a customer-service dialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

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
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.adapter.MainBottomManListHolder;
import com.lanlanix.youtan.home.entity.HomeAdBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.HomePlayEvent;
import com.lanlanix.youtan.home.event.LikeEventBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBottomManFollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The coordinates are read from HomeActivity2's static strings once, when the fragment is
     * built, and are then sent with every request.
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;
    private String latitude = HomeActivity2.STR_LATITUDE;
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private MainBottomManListHolder mAdapter;
    /**
     * A 1-based page counter: reset to 1 on refresh, raised before each load-more, and lowered
     * again when that load fails.
     */
    private int mPageNumber = 1;
    /**
     * The list handed to the adapter on refresh, cleared and rebuilt on each successful refresh;
     * load-more pages go to the adapter only.
     */
    List<UserlistInfo> userlistInfos = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_follow_bottom;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomePlayEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPlayEvent(HomePlayEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.isStop()) {
            if (mAdapter != null) {
                mAdapter.stopPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshLike(LikeEventBean bean) {
        if (bean == null) {
            return;
        }
        List<UserlistInfo> data = mAdapter.getData();
        for (UserlistInfo info: data){
            if (info != null && bean.userId.equals(info.userid)) {
                info.is_say_hello_gift = bean.is_say_hello_gift;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnPlayEvent(null);
        OnRefreshLike(null);
        // The fragment stays registered from onCreate until onDestroy, so events can arrive before
        // initView has built the adapter; OnPlayEvent checks mAdapter for null for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        // The adapter starts with no data; the getRefreshData call at the end of initView fills
        // it.
        mAdapter = new MainBottomManListHolder(null, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager  = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int padding = DimenUtil.dp2px(MiChatApplication.getContext(), 6);
                int spanPadding = DimenUtil.dp2px(MiChatApplication.getContext(), 4);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int itemViewType = mAdapter.getItemViewType(childAdapterPosition);
                if (itemViewType == 38) {
                    outRect.left = spanPadding;
                    outRect.right = spanPadding;
                }
                outRect.top = padding;
                outRect.bottom = padding;
            }
        });
        // Paging runs only while isHasRecommendUserList is false, so load-more never extends the
        // recommended-users fallback.
        mAdapter.setOnLoadMoreListener(()->{
            if (!isHasRecommendUserList) {
                onLoadMore();
            }
        }, mRecyclerView);
        getRefreshData();
    }
    /**
     * True when the last refresh found no followed users but did get recommended ones; the
     * load-more listener reads it.
     */
    private boolean isHasRecommendUserList = false;
    @Override
    public void onRefresh() {
        getRefreshData();
    }

    /**
     * Restarts from page 1 with lasttime 0 and tab "follow"; loadMoreComplete first ends any
     * load-more still shown by the adapter.
     */
    private void getRefreshData() {
        mAdapter.loadMoreComplete();
        mPageNumber = 1;
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "follow";
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        mRefreshLayout.setRefreshing(true);
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // The spinner is stopped before the activity check, so it also stops when the
                // result is then discarded.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }

                // Clearing only here, after a successful response, keeps the old list on screen
                // when a refresh fails.
                userlistInfos.clear();
                isHasRecommendUserList = false;
                List<UserlistInfo> dataList = data.dataList;
                if (dataList != null && dataList.size() > 0) {
                    for (UserlistInfo userlistInfo : dataList) {
                        // Each entry's view type comes from the content type of its show_content.
                        userlistInfo.setItemType(userlistInfo.show_content.getContentType());
                    }
                    userlistInfos.addAll(dataList);
                    // an ad banner goes in after every fifth entry, starting at position 4
                    int temp = 4;
                    // For example, with 10 users the first banner goes at index 4 and the second
                    // at index 9, leaving four users between banners. A third banner would need
                    // index 14, but the list has only 12 entries, so it is dropped; temp then
                    // stops growing, so every later banner is dropped too.
                    for(HomeAdBean.DataBean bean: data.ad_banner) {
                        UserlistInfo info = new UserlistInfo();
                        info.smallheadpho = bean.getAd_img_url();
                        info.choiceness = bean.getJump_url();
                        info.setItemType(33);
                        if (temp <= userlistInfos.size()) {
                            userlistInfos.add(temp, info);
                            temp += 5;
                        }
                    }
                } else {
                    List<UserlistInfo> recommendUserlist = data.recommend_user_list;
                    if (recommendUserlist != null && recommendUserlist.size() > 0) {
                        isHasRecommendUserList = true;
                        UserlistInfo userlistInfo1 = new UserlistInfo();
                        // Type 39 is a header row placed above the recommended users.
                        userlistInfo1.setItemType(39);
                        userlistInfos.add(userlistInfo1);
                        for (UserlistInfo userlistInfo : recommendUserlist) {
                            userlistInfo.setItemType(userlistInfo.show_content.getContentType());
                        }
                        userlistInfos.addAll(recommendUserlist);
                    }else {
                        isHasRecommendUserList = false;
                    }
                }
                // Runs on every successful non-null response, so a result with neither followed
                // nor recommended users leaves the list empty.
                mAdapter.replaceData(userlistInfos);
            }
            @Override
            public void onFail(int code, String error) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Code -1 carries account data as JSON in error rather than a message, so it goes
                // to showDialog, which checks the activity itself.
                if (code == -1) {
                    showDialog(error);
                }else {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            }
        });
    }

    public void onLoadMore() {
        // The page is raised before the request. The rest of userlistReqParam, tab and lasttime
        // included, is kept from the last refresh.
        mPageNumber += 1;

        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;

        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                // An empty or missing page marks paging as finished through loadMoreEnd.
                List<UserlistInfo> dataList = data.dataList;
                if (dataList == null || dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                for (UserlistInfo userlistInfo : dataList) {
                    userlistInfo.setItemType(userlistInfo.show_content.getContentType());
                }
                // New items are appended to the adapter only, not to userlistInfos; the next
                // refresh rebuilds that list from scratch.
                mAdapter.addData(dataList);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onFail(int code, String error) {
                // The page number is rolled back, so a retry after failure requests the same
                // page again.
                mPageNumber -= 1;
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Turns the JSON in jsonStr into a CustomerBean, logs that account in, and later shows a
     * dialog the user must answer. Parsing happens before the activity check; the session steps
     * come after it.
     */
    private void showDialog(String jsonStr) {
        JsonParser parser = new JsonParser();
        JsonElement jsonObj = null;
        jsonObj = parser.parse(jsonStr);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Gson gson = new Gson();
        CustomerBean bean = gson.fromJson(jsonObj, CustomerBean.class);
        // The session is filled from the bean before it is saved and initialised again, and the
        // ILIVE login runs after that.
        MiChatApplication.isLoginHomeActivity = true;
        UserSession.setUserid(bean.getUserid());
        UserSession.savePassword(bean.getPwd());
        UserSession.setUserSex(bean.getSex());
        UserSession.setUsersig(bean.getUsersig());
        AppConstants.SELF_PASSWORD = bean.getPwd();
        UserSession.saveSession();
        UserSession.initSession();
        ILIVELoginService.getInstance().LogToILVE();
        SettingService settingService = new SettingService();
        // Fetches the account's profile only to store its head photo; a failure is ignored.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                if (data != null) {
                    UserSession.setSelfHeadpho(data.headpho);
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
        // Dialog shows after 3000 ms; getActivity() is read and checked again at that time.
        ThreadManager.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // setCancelable(false) leaves the single positive button as the only way to close the
            // dialog.
            new AlertDialog.Builder(getActivity())
                .setMessage(bean.getMessage())
                .setCancelable(false)
                .setPositiveButton("联系客服", (dialog, which) -> {
                    ILIVELoginService.getInstance().LogToILVE();
                    // The bean's gotourl is turned into a customer-service user id, which becomes
                    // both the chat partner and the id passed to getUnReadTop.
                    String customer = CheckValidUtil.getCustomerServiceOnline(bean.getGotourl());
                    OtherUserInfoReqParam bundleInfo = new OtherUserInfoReqParam();
                    bundleInfo.userid = customer;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(customer, null);

                    // The chat opens with the "blocked" extra set, and then finishActivity is
                    // called on the application context.
                    Intent intent = new Intent(getActivity(), MiChatActivity.class);
                    intent.putExtra("personal_info", bundleInfo);
                    intent.putExtra("blocked", "blocked");
                    startActivity(intent);
                    MiChatApplication.getContext().finishActivity();
                }).create()
                .show();
        }, 3000);
    }
}
