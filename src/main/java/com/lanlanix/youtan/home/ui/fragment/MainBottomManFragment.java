/*
 * Shows one tab of the home user list in a swipe-to-refresh RecyclerView, with the tab chosen by
 * the "key" argument. initView sets up the adapter and starts the first refresh. After that,
 * pull-to-refresh and the adapter's load-more hook both call HomeService.getUserList with one
 * shared UserlistReqParam, whose page, tab and coordinates are rewritten before each request. A
 * refresh replaces the list and inserts ad banners into it, while load-more appends pages, and an
 * error of type -1 turns the response message into a fresh login plus a blocking dialog. Empty
 * results on the location or follow tabs show an empty-page panel, and EventBus delivers
 * playback-stop and like-status events between onCreate and onDestroy.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class MainBottomManFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String BUNDLE_TITLE = "title";

    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyIv)
    public ImageView emptyIv;

    @BindView(R.id.emptyText)
    public TextView emptyText;

    @BindView(R.id.openLocation)
    public View openLocation;

    @BindView(R.id.emptyWrap)
    public View emptyWrap;

    @BindView(R.id.main_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private static final String LOCATION = "location";
    private static final String FOLLOW = "follow";
    private static final String LOCATION_EMPTY_TEXT = "开启定位，帮你发现附近的人，以及为你推荐同城高质量用户进行交友";
    private static final String FOLLOW_EMPTY_TEXT = "你还没有关注的人，关注他能够快速的找到他哦！";

    /**
     * Tab name read from the "key" argument in initView; it is sent as the request's tab and
     * compared with LOCATION and FOLLOW, so it must be non-null before either judge method runs.
     */
    private String key;

    /**
     * Copied once from HomeActivity2's static fields when the fragment object is built; nothing in
     * this class updates them, so every request reuses these values.
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;
    private String latitude = HomeActivity2.STR_LATITUDE;
    private HomeService homeService = new HomeService();
    /**
     * Single request object shared by refresh and load-more; refresh sets tab and lasttime,
     * load-more changes only page and coordinates, so a load-more reuses the tab and lasttime of
     * the last refresh.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * 1-based page counter: reset to 1 on refresh, raised before each load-more, and lowered again
     * when that load fails.
     */
    private int mPageNumber = 1;
    private MainBottomManListHolder mAdapter;
    /**
     * Rebuilt on each successful non-empty refresh and handed to the adapter; load-more pages go
     * to the adapter directly and are not added here.
     */
    List<UserlistInfo> userlistInfos = new ArrayList<UserlistInfo>();

    /**
     * Stores the tab name under the "key" argument, which initView reads back into key.
     */
    public static MainBottomManFragment getInstance(String bundleTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("key", bundleTitle);
        MainBottomManFragment instance = new MainBottomManFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view posts a HomePlayEvent; this fragment is itself subscribed, so OnPlayEvent
        // receives it and stops the adapter's playback when the event reports isStop.
        if (!isVisibleToUser) {
            EventBus.getDefault().post(new HomePlayEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPlayEvent(HomePlayEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // mAdapter is null until initView runs, so an event that arrives earlier is ignored.
        if (event != null && event.isStop() && mAdapter != null) {
            mAdapter.stopPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshLike(LikeEventBean event) {
        if (event != null) {
            // Walks the adapter's current data, so items from both refresh and load-more are
            // updated, and every item whose userid matches gets the new flag, duplicates included;
            // mAdapter is used without a null check, so initView must have run.
            List<UserlistInfo> targetList = mAdapter.getData();
            for (UserlistInfo userlistInfo : targetList) {
                if (userlistInfo != null && event.userId.equals(userlistInfo.userid)) {
                    userlistInfo.is_say_hello_gift = event.is_say_hello_gift;
                }
            }
            // One full notify after the loop rather than a per-item update.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_bottom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null event this only performs the activity check and returns without touching the
        // adapter.
        OnPlayEvent(null);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, including times when no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, key stays null.
            key = bundle.getString("key");
        }
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        // The adapter starts with no data; the getRefreshData call at the end of initView fills
        // it.
        mAdapter = new MainBottomManListHolder(null, getActivity());
        // A grid with one span lays items out as a single column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Every item gets 6dp above and below, so adjacent items sit 12dp apart; items whose view
        // type is 38 also get 4dp on the left and right.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int divide = DimenUtil.dp2px(MiChatApplication.getContext(), 6.0F);
                int dp2px = DimenUtil.dp2px(MiChatApplication.getContext(), 4.0F);
                // Reads mAdapter, which is assigned before the decoration is added.
                int position = parent.getChildAdapterPosition(view);
                if (mAdapter.getItemViewType(position) == 38) {
                    outRect.left = dp2px;
                    outRect.right = dp2px;
                }
                outRect.top = divide;
                outRect.bottom = divide;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMore when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
        // The first page is fetched as soon as the view is set up; lazyFetchData and initData do
        // nothing.
        getRefreshData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        //刷新数据
        getRefreshData();
    }

    private void getRefreshData() {
        // Clears any pending load-more state before paging restarts from 1.
        mAdapter.loadMoreComplete();
        mPageNumber = 1;
        // lasttime 0 and page 1 request the list from its start.
        userlistReqParam.lasttime = 0L;
        userlistReqParam.tab = key;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        mRefreshLayout.setRefreshing(true);
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // The view binding may already be cleared when the response arrives, so the
                // refresh view is checked for null before the spinner is stopped.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The callback argument shadows the field and is the server response, not the
                // request object.
                if (userlistReqParam != null) {
                    List<UserlistInfo> dataList = userlistReqParam.dataList;
                    if (dataList != null && dataList.size() > 0) {
                        userlistInfos.clear();
                        for (UserlistInfo userlistInfo : dataList) {
                            // Each user item's view type comes from its show_content, which must
                            // be non-null.
                            userlistInfo.setItemType(userlistInfo.show_content.getContentType());
                        }
                        userlistInfos.addAll(dataList);
                        // Ads are inserted at index 4 and then 5 positions after each previous
                        // insert. For example, 10 users and 3 banners give ads at 4 and 9 (size
                        // 12). The third banner wants index 14, which is greater than 12, so it is
                        // dropped. Once one banner is dropped, every later one is dropped too,
                        // because position stops advancing.
                        int position = 4;
                        for (HomeAdBean.DataBean dataBean : userlistReqParam.ad_banner) {
                            UserlistInfo userlistInfo = new UserlistInfo();
                            userlistInfo.smallheadpho = dataBean.getAd_img_url();
                            userlistInfo.choiceness = dataBean.getJump_url();
                            // Banner items get item type 33, with the image URL carried in
                            // smallheadpho and the jump URL in choiceness.
                            userlistInfo.setItemType(33);
                            if (position <= userlistInfos.size()) {
                                userlistInfos.add(position, userlistInfo);
                                position += 5;
                            }
                        }
                        mAdapter.replaceData(userlistInfos);
                        emptyWrap.setVisibility(View.GONE);
                    } else {
                        // On tabs other than location and follow, an empty result only shows a
                        // toast, and the adapter keeps what it already showed.
                        if (!judgeCurrentTabIsFujin()) {
                            Toast.makeText(getContext(), getContext().getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                        }
                        if (judgeCurrentTabIsFujin()) {
                            fujinEmptyWrap();
                        } else if (judgeCurrentTabIsFollow()) {
                            //当前tab为关注时
                            followEmptyWrap();
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorType, String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Type -1 carries a JSON account payload in message rather than error text and
                // goes to showDialog; other errors show a network toast, but only while the
                // activity is alive.
                if (errorType == -1) {
                    showDialog(message);
                } else {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showShortToast(getResources().getString(R.string.net_error));
                }
            }
        });
    }

    /**
     * Increments the page before the request; a failed load moves mPageNumber back, so a
     * retry asks for the same page.
     */
    public void onLoadMore() {
        mPageNumber++;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                List<UserlistInfo> dataList = userlistReqParam.dataList;
                if (dataList != null && dataList.size() != 0) {
                    for (UserlistInfo userlistInfo : dataList) {
                        userlistInfo.setItemType(userlistInfo.show_content.getContentType());
                    }
                    mAdapter.addData(dataList);
                    // loadMoreComplete readies the adapter for the next page, while an empty page
                    // calls loadMoreEnd to mark the end of the list.
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(int errorType, String message) {
                mPageNumber--;
                mAdapter.loadMoreFail();
            }
        });
    }

    private void showDialog(String message) {
        JsonParser jsonParser = new JsonParser();
        // message must be JSON that maps onto CustomerBean.
        JsonElement jsonElement = jsonParser.parse(message);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Gson mGson = new Gson();
        CustomerBean customerBean = mGson.fromJson(jsonElement, CustomerBean.class);
        // Saves the user id, password, sex and signature from the payload into UserSession,
        // persists and reloads the session, and then logs in to the live service; all of this
        // happens even if the dialog is never shown.
        MiChatApplication.isLoginHomeActivity = true;
        UserSession.setUserid(customerBean.getUserid());
        UserSession.savePassword(customerBean.getPwd());
        UserSession.setUserSex(customerBean.getSex());
        UserSession.setUsersig(customerBean.getUsersig());
        AppConstants.SELF_PASSWORD = customerBean.getPwd();
        UserSession.saveSession();
        UserSession.initSession();
        ILIVELoginService.getInstance().LogToILVE();
        //获取当前用户资料并更新头像
        SettingService mSettingService = new SettingService();
        // Only the avatar is taken from the profile, and a failed request is ignored.
        mSettingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null) {
                    UserSession.setSelfHeadpho(personalListBean.headpho);
                }
            }

            @Override
            public void onFail(int errorType, String message) {
            }
        });
        //三秒后弹窗
        ThreadManager.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(customerBean.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("联系客服", (dialog, which) -> {
                        ILIVELoginService.getInstance().LogToILVE();
                        // The chat partner's user id is derived from gotourl; the chat opens with
                        // a "blocked" extra, and the current activity is finished through the
                        // application.
                        String userid = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                        OtherUserInfoReqParam personalInfoReqParam = new OtherUserInfoReqParam();
                        personalInfoReqParam.userid = userid;
                        GetUnReadListTopUtils.getInstance().getUnReadTop(userid, null);
                        Intent goIntent = new Intent(getActivity(), MiChatActivity.class);
                        goIntent.putExtra("personal_info", personalInfoReqParam);
                        goIntent.putExtra("blocked", "blocked");
                        startActivity(goIntent);
                        MiChatApplication.getContext().finishActivity();
                    })
                    .create().show();
        }, 3000L);
    }


    // 附近的空白页
    private void fujinEmptyWrap() {
        // Clears the list first. With permission granted the panel stays hidden; without it, the
        // panel shows the location message and the openLocation button.
        if (judgeCurrentTabIsFujin()) {
            //附近tab
            this.mAdapter.replaceData(new ArrayList<>());
            if (checkLocationPermission()) {
                //已经拥有权限
                emptyIv.setImageResource(R.mipmap.fujin_nothing);
                emptyText.setText(LOCATION_EMPTY_TEXT);
                openLocation.setVisibility(View.GONE);
                emptyWrap.setVisibility(View.GONE);
            } else {
                //没有权限让开启权限
                emptyIv.setImageResource(R.mipmap.fujin_nothing);
                emptyText.setText(LOCATION_EMPTY_TEXT);
                openLocation.setVisibility(View.VISIBLE);
                emptyWrap.setVisibility(View.VISIBLE);
            }
        } else {
            emptyWrap.setVisibility(View.GONE);
        }
    }

    private boolean checkLocationPermission() {
        // Checks ACCESS_FINE_LOCATION only, and shows a toast on every check that finds it denied.
        int permission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "位置权限获取失败，请先授权", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }


    // 关注的空白页
    private void followEmptyWrap() {
        if (judgeCurrentTabIsFollow()) {
            this.mAdapter.replaceData(new ArrayList<>());
            emptyIv.setImageResource(R.mipmap.guanzhu_nobody);
            emptyText.setText(FOLLOW_EMPTY_TEXT);
            openLocation.setVisibility(View.GONE);
            emptyWrap.setVisibility(View.VISIBLE);
        } else {
            emptyWrap.setVisibility(View.GONE);
        }
    }

    // 判断当前 tab 是否为附近
    private boolean judgeCurrentTabIsFujin() {
        return this.key.equals(LOCATION);
    }

    // 判断当前tab是否为关注
    private boolean judgeCurrentTabIsFollow() {
        return this.key.equals(FOLLOW);
    }
}
