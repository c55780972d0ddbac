/*
 * Shows a paged list of users for one tab, whose key comes from the NearlistBean passed as an
 * argument. initView picks a list or grid layout by the stored user sex, wires click, long-click
 * and load-more listeners, then starts a refresh. getRefreshData resets paging and replaces the
 * rows, while onLoadMore appends later pages; both share the one userlistReqParam, so values set
 * by a refresh carry into load-more requests. A refresh failure with code 101 clears the stored
 * session and posts CloseHomeEvent, and code -1 adopts an account parsed from the error message
 * and later shows a dialog that opens a chat. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.event.RefreshRecommendEvent;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.event.NetworkStateEvent;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.PersonalInfoManViewHolder;
import com.lanlanix.youtan.home.adapter.PersonalInfoViewHolder;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.CloseHomeEvent;
import com.lanlanix.youtan.home.event.isVisibleToUserEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the tab's NearlistBean; initView reads it back
     * with the same key.
     */
    public final static String BUNDLE_TITLE = "title";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recommend_refresh)
    SwipeRefreshLayout mRefreshLayout;
    TextView tvEmpty;
    private HomeService homeService = new HomeService();
    /**
     * Single request object reused by every list call. Inside the callbacks, the parameter also
     * named userlistReqParam shadows this field and is the response carrying dataList.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    private BaseQuickAdapter mAdapter;
    /**
     * True from onViewCreated until onDestroyView.
     */
    boolean isViewPrepare = false;
    /**
     * Time of the latest refresh or load-more request. The visibility event handler compares it
     * against a 15-minute threshold.
     */
    long refreshtime = System.currentTimeMillis();
    /**
     * Passed to the adapter as its initial data when the adapter is built in initView.
     */
    private List<UserlistInfo> mUserlistInfos = new ArrayList<>();
    /**
     * One-based page number. A refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int mPageNumber = 1;

    public RecommendFragment() {
    }

    /**
     * Use this instead of the empty constructor. Without the bean in the arguments, initView
     * returns before any adapter or listener is set.
     */
    public static RecommendFragment newInstance(SysParamBean.NearlistBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, title);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        // Needs the arguments set by newInstance. When the bean inside them is null, the method
        // stops here and the list stays without an adapter.
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (nearlistBean != null) {
            userlistReqParam.tab = nearlistBean.key;
        } else {
            return;
        }
        // Sex "1" gets a single-column list with 4dp white dividers. Any other value, including an
        // empty one, gets a two-column grid with the other holder.
        if (UserSession.getUserSex().equals("1")) {
            mAdapter = new PersonalInfoViewHolder(mUserlistInfos, getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.white), DimenUtil.dp2px(getActivity(), 4), 0, 0);
            recyclerView.addItemDecoration(divider);
        } else {
            mAdapter = new PersonalInfoManViewHolder(mUserlistInfos, getActivity());
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
        }
        recyclerView.setAdapter(mAdapter);

        // Shows the dialog only when PersonalFragment.VERIFY equals "4". Returning false leaves
        // the long press unconsumed.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if ("4".equals(PersonalFragment.VERIFY)) {
                    new DebugDialog(getActivity(), R.style.CustomDialog,
                            "生活就像海洋 只有意志堅強的人 才能到達彼岸。\n" +
                                    "————" + ((UserlistInfo) adapter.getData().get(position)).nickname
                            , ((UserlistInfo) adapter.getData().get(position))).show();
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped row in the adapter's current data and opens that user's
                // profile by userid.
                HomeIntentManager.navToOtherUserInfoActivity(mContext, ((UserlistInfo) adapter.getData().get(position)).userid);
            }
        });
        // Passing recyclerView lets the adapter call onLoadMore when the list is scrolled near its
        // end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once because the first load is started directly below rather than
        // by a swipe. Both callbacks in getRefreshData turn it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        getRefreshData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {

        // A swipe gesture runs the same path as the first load.
        getRefreshData();
    }

    private void getRefreshData() {
        // Resets paging state so the server returns the first page: lasttime is set to 0 and page
        // to 1. The coordinates are re-read from HomeActivity2's static fields on each refresh.
        refreshtime = System.currentTimeMillis();
        userlistReqParam.lasttime = 0L;
        mPageNumber = 1;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;

        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // The reply can arrive after the activity is gone. Returning here also skips
                // turning the spinner off, because the view is going away.
                if (getActivity() == null || getActivity().isFinishing()) {

                    return;
                }

                // A non-empty page replaces all rows. A null or empty list keeps the old rows and
                // only shows a toast.
                if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                    mAdapter.replaceData(userlistReqParam.dataList);
                } else {

                    Toast.makeText(getContext(), getContext().getText(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                }

                mRefreshLayout.setRefreshing(false);

            }


            @Override
            public void onFail(int errCode, String errMsg) {
                // Code 101 blanks userid, usersig, sex and password in UserSession and in the
                // "user_session" preferences. It then logs out of the live SDK, only logging the
                // result, and posts CloseHomeEvent(true).
                if (errCode == 101) {
                    SPUtil sp = new SPUtil("user_session");
                    UserSession.setUserid("");
                    UserSession.setUsersig("");
                    UserSession.setUserSex("");
                    UserSession.savePassword("");

                    sp.put("userid", "");
                    sp.put("password", "");
                    sp.put("usersig", "");
                    sp.put("sex", "");
                    UserSession.CleanSession();

                    ILIVELoginService.getInstance().LogOutILIVE(new ILiveCallBack<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            KLog.w("ILIVELoginService", "data" + data);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            KLog.w("ILIVELoginService" + "module" + module + "errCode" + errCode + "errMsg" + errMsg);
                        }
                    });
                    EventBus.getDefault().post(new CloseHomeEvent(true));
                } else if (errCode == -1) {
                    // errMsg is expected to hold a JSON object matching CustomerBean for this
                    // code.
                    JsonElement element = new JsonParser().parse(errMsg);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    final CustomerBean customerBean = new Gson().fromJson(element, CustomerBean.class);

                    // Adopts the account in customerBean as the current session, saves and reloads
                    // it, then logs into the live SDK.
                    MiChatApplication.isLoginHomeActivity = true;
                    UserSession.setUserid(customerBean.getUserid());
                    UserSession.savePassword(customerBean.getPwd());
                    UserSession.setUserSex(customerBean.getSex());
                    UserSession.setUsersig(customerBean.getUsersig());

                    AppConstants.SELF_PASSWORD = customerBean.getPwd();
                    UserSession.saveSession();
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    // Updates the cached own avatar when the profile call returns data. A failure
                    // is ignored.
                    new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                        @Override
                        public void onSuccess(PersonalListBean data) {
                            if (data != null) {
                                UserSession.setSelfHeadpho(data.headpho);//刷新我的头像
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                        }
                    });

                    // The dialog appears 3000 ms later. getActivity() is rechecked when it
                    // runs, and the dialog is skipped if the fragment has detached by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // Cannot be cancelled by back or outside taps, so the button is the
                            // only way out.
                            new AlertDialog.Builder(getActivity()).setMessage(customerBean.getMessage()).setCancelable(false)
                                    .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Logs into the live SDK again and resolves a
                                            // customer-service user id from gotourl. It then opens
                                            // MiChatActivity for that user with a "blocked" extra
                                            // and calls finishActivity on the application.
                                            ILIVELoginService.getInstance().LogToILVE();
                                            String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                            OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                                            reqParam.userid = userId;
                                            GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                                            Intent intent = new Intent(getActivity(), MiChatActivity.class);
                                            intent.putExtra("personal_info", reqParam);
                                            intent.putExtra("blocked", "blocked");
                                            startActivity(intent);
                                            MiChatApplication.getContext().finishActivity();
                                        }
                                    }).create().show();
                        }
                    }, 3000);


                } else {
                    // Any other code shows a network-error toast, but only while the activity is
                    // still alive.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    showShortToast(getResources().getString(R.string.net_error));
                }
                // The early returns above skip this line, which leaves the spinner as is on a
                // fragment that is detaching.
                mRefreshLayout.setRefreshing(false);
            }


        });
    }

    /**
     * The page is incremented before the request and is rolled back on failure. After
     * loadMoreFail, the next retry asks for the same page. lasttime and the coordinates stay
     * as set by the last refresh.
     */
    public void onLoadMore() {
        // Load-more also resets the timestamp, so the 15-minute check counts from the latest
        // request of either kind.
        refreshtime = System.currentTimeMillis();

        mPageNumber++;
        userlistReqParam.page = mPageNumber;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // A null or empty page marks the end, so the adapter stops asking for more.
                // Otherwise the rows are appended and the footer is reset for the next page.
                if (userlistReqParam.dataList == null || userlistReqParam.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(userlistReqParam.dataList);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mPageNumber--;
                mAdapter.loadMoreFail();
            }


        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshRecommendEvent event) {
        // The detached and hidden checks run only on API 18 and above. On older versions the
        // handler always continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (getUserVisibleHint()) {
                boolean isBackground = MiChatApplication.isBackground;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent event) {
        if (event != null) {
            boolean isconnect = event.isConnected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(isVisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        if (event != null) {
            if (event.getPosition() == 0) {
                // The threshold is 15 * 60 * 1000 = 900000 ms. For position 0, when more than that
                // has passed since the last request, this only writes a log entry.
                if (System.currentTimeMillis() - refreshtime > 15 * 60 * 1000) {
                    KLog.d("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view means events can arrive while no view
        // exists. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewPrepare = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        isViewPrepare = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
