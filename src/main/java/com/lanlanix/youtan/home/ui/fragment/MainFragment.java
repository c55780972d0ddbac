/*
 * Builds the home screen: a speed-match entry pair, a grid header of menu items, a horizontally
 * scrolling tab strip tied to a ViewPager of user-list pages, a search box and banners for
 * network, auto-start and float-window permission. initView reads the SysParamBean passed through
 * newInstance and builds one tab, one page fragment, one key and one empty list per nearlist
 * entry, then requests the first user list. The speed buttons go through login, fast-click and
 * runtime-permission checks before goVideo or goAudio call the server and open a matching
 * speed-call screen. A network listener registered in onCreate and removed in onDestroy, together
 * with onResume, re-evaluates the auto-start banner from sysParamBean.start_show.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.NetworkChange;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.MainBottomViewPagerAdapter;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.HomeNoticeHeightEvent;
import com.lanlanix.youtan.home.event.ShowFirstSpeedVideoDialogEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.home.ui.activity.SearchScreenActivity;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.permission.FloatWindowParamManager;
import com.lanlanix.youtan.personal.model.AllPopup;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.BoyReadySpeedActivity;
import com.lanlanix.youtan.speed_call.GirlFirstActivity;
import com.lanlanix.youtan.speed_call.GirlReadSpeed2Activity;
import com.lanlanix.youtan.speed_call.GirlReadySpeedActivity;
import com.lanlanix.youtan.speed_call.ReadySpeedAudioActivity;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FastClickUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.IntentUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.PermissionPageUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StartPowerUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页面
 */
public class MainFragment extends BaseFragment implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bundle key under which newInstance stores the SysParamBean and initView reads it back.
     */
    public static final String BUNDLE_TITLE = "title";
    /**
     * 普通View
     */
    public static final int TYPE_CONTENT = 1;

    /**
     * 大banner
     */
    public static final int TYPE_BANNER = 0;
    /**
     * 头部头像列表
     */
    public static final int TYPE_BANNER_SMALL = 2;

    @BindView(R.id.head_main_recycler)
    RecyclerView mHeadRecycler;

    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mainTab;
    @BindView(R.id.view_pager)
    ViewPager bottomViewPager;
    @BindView(R.id.popup_main_edit)
    TextView editText;
    @BindView(R.id.popup_main_bg)
    ConstraintLayout mSearchLayout;
    @BindView(R.id.popup_main_cancel)
    TextView mSearchCancel;
    @BindView(R.id.main_search)
    ImageView mSearchImage;
    @BindView(R.id.start_ll)
    View startLL;
    @BindView(R.id.ll_net)
    LinearLayout llNet;
    @BindView(R.id.ll)
    LinearLayout statusLl;
    @BindView(R.id.fol_ll)
    LinearLayout fol_ll;

    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.to_setting_start_tv)
    TextView toSettingStartTv;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.to_setting_start_tvs)
    TextView toSettingStartTvs;
    @BindView(R.id.iv_on_video_speed)
    ImageView iv_on_video_speed;
    @BindView(R.id.iv_on_voice_speed)
    ImageView iv_on_voice_speed;

    /**
     * Holds the page fragments built in initView; its getCount also marks the last tab for the
     * scroll logic in onPageSelected.
     */
    private MainBottomViewPagerAdapter bottomViewPagerAdapter;
    /**
     * Tab keys in nearlist order, so index i here matches tab i and page i; getRefreshData picks
     * the request tab from it.
     */
    private List<String> keylist = new ArrayList<>();
    TopHolder mHeadAdapter;
    List<SysParamBean.NearlistBean> nearlistBeanList = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();
    @BindView(R.id.speed_video_view)
    ImageView speedVideoView;
    @BindView(R.id.speed_voice_view)
    ImageView speedVoiceView;
    /**
     * Cached copy of sysParamBean.start_show; only the exact string "true" lets the auto-start
     * banner show.
     */
    private String start_show;
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * Page index used by initData to select the first page and by getRefreshData to choose the tab
     * key.
     */
    int mCurrentIndex = 0;
    /**
     * One list per tab, added in the same loop as keylist, so both stay the same length.
     */
    List<List<UserlistInfo>> dataList = new ArrayList<>();

    /**
     * The only shown way to hand this fragment its configuration; a fragment made without it
     * leaves initView with a null sysParamBean.
     */
    public static MainFragment newInstance(SysParamBean title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, title);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Coordinates are copied from HomeActivity2 when the fragment is created and sent with every
     * user-list request.
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;//经度
    private String latitude = HomeActivity2.STR_LATITUDE;//纬度

    /**
     * Collects two separate signals from showFirstSpeedVideoDialog, a show request and a
     * load-finished flag, until both are present.
     */
    private ShowFirstSpeedVideoDialogEvent isShowFirstSpeedVideoDialog = new ShowFirstSpeedVideoDialogEvent();

    /**
     * Tab index of the last selected page, used to compute how far the tab strip should scroll on
     * the next selection.
     */
    private int lastSelect = 0;
    /**
     * True between onResume and onPause; the delayed dialog in showDialog appears only while it is
     * true.
     */
    private boolean isVisitToUser = true;

    /**
     * Static, so the flag is shared by every instance and survives fragment re-creation within the
     * process.
     */
    public static boolean showStartHint = true;

    /**
     * Starts audio speed matching: a running video-matching float service blocks it, an existing
     * audio float service is stopped first, then the server call and target screen depend on
     * AppConstants.SELF_SEX.
     */
    final void goAudio() {
        if (FloatingSpeedVideoDisplayService.isStarted) {
            ToastUtil.showShortToastCenter("正在视频速配中");
        } else {
            // Stops the earlier audio float service and clears its flags so a fresh session is not
            // mixed with a backgrounded one.
            if (FloatingSpeedDisplayService.isStarted) {
                MiChatApplication.isOnSpeedBackAudio = false;
                getActivity().stopService(new Intent(getActivity(), FloatingSpeedDisplayService.class));
                FloatingSpeedDisplayService.isStarted = false;
            }
            // For SELF_SEX "1" the boyStart request is sent with "4"; any other value goes through
            // getShow with the same "4" and the current user id.
            if (AppConstants.SELF_SEX.equals("1")) {
                UserService.getInstance().boyStart(new ReqCallback<SResult>() {
                    @Override
                    public void onSuccess(SResult sResult) {
                        // A nonzero errno means the server refused; its content text is shown and
                        // no screen opens.
                        if (sResult.getErrno() != 0) {
                            ToastUtil.showShortToastCenter(sResult.getContent());
                        } else {
                            MiChatApplication.isOnSpeedAudio = true;
                            ReadySpeedAudioActivity.Companion.start(getActivity());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showShortToastCenter("无网络，请稍后重试");
                    }
                }, "4");
            } else {
                UserService.getInstance().getShow("4", UserSession.getUserid(), new ReqCallback<SpeedShow>() {
                    @Override
                    public void onSuccess(SpeedShow info) {
                        if (info.getErrno() == 0) {
                            // A non-empty show_url opens GirlFirstActivity in mode 3 with that url
                            // and no image; an empty one goes straight to ReadySpeedAudioActivity.
                            if (info.getData().getShow_url().length() > 0) {
                                GirlFirstActivity.Companion.start(getActivity(),3,info.getData().getShow_url(),"");
                            } else {
                                ReadySpeedAudioActivity.Companion.start(getActivity());
                            }
                        } else {
                            ToastUtil.showShortToastCenter(info.getContent());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showShortToastCenter("无网络，请稍后重试");
                    }
                });
            }
        }
    }

    /**
     * Video counterpart of goAudio with the service roles swapped and "3" sent instead of "4"; it
     * also sets MiChatApplication.isOnSpeed on success.
     */
    final void goVideo() {
        // An active audio-matching float service blocks starting video matching.
        if (FloatingSpeedDisplayService.isStarted) {
            ToastUtil.showShortToastCenter("正在语音速配中");
        } else {
            if (FloatingSpeedVideoDisplayService.isStarted) {
                MiChatApplication.isOnSpeedBackVideo = false;
                getActivity().stopService(new Intent(getActivity(), FloatingSpeedVideoDisplayService.class));
                FloatingSpeedVideoDisplayService.isStarted = false;
            }
            // Branch on SELF_SEX exactly as in goAudio; here a failure toast shows the server's
            // message instead of a fixed text.
            if (AppConstants.SELF_SEX.equals("1")) {
                UserService.getInstance().boyStart(new ReqCallback<SResult>() {
                    @Override
                    public void onSuccess(SResult sResult) {
                        if (sResult.getErrno() != 0) {
                            ToastUtil.showShortToastCenter(sResult.getContent());
                        } else {
                            MiChatApplication.isOnSpeed = true;
                            BoyReadySpeedActivity.Companion.start(getActivity());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showShortToastCenter("无网络，请稍后重试");
                    }
                }, "3");
            } else {
                UserService.getInstance().getShow("3", UserSession.getUserid(), new ReqCallback<SpeedShow>() {
                    @Override
                    public void onSuccess(SpeedShow info) {
                        if (info.getErrno() == 0) {
                            // Selects one of four screens. With auth_status "1" or "4" and data
                            // status "1", the first img_url is passed along; e.g. auth_status "4",
                            // status "1", show_url "" opens GirlReadSpeed2Activity, while the same
                            // with a url opens GirlFirstActivity mode 1.
                            if ((info.getAuth_status().equals("1") || info.getAuth_status().equals("4")) && info.getData().getStatus().equals("1")) {
                                if (info.getData().getShow_url().length() == 0) {
                                    GirlReadSpeed2Activity.Companion.start(getActivity(), info.getData().getList().getImg_url().get(0));
                                } else {
                                    GirlFirstActivity.Companion.start(getActivity(), 1, info.getData().getShow_url(), info.getData().getList().getImg_url().get(0));
                                }
                            } else if (info.getData().getShow_url().length() == 0) {
                                // Not authorised or not status "1" and no show_url: the plain
                                // ready screen opens.
                                GirlReadySpeedActivity.Companion.start(getActivity());
                            } else {
                                // Not authorised but a show_url exists: GirlFirstActivity in mode
                                // 2 with the url and an empty image.
                                GirlFirstActivity.Companion.start(getActivity(), 2, info.getData().getShow_url(), "");
                            }
                        } else {
                            ToastUtil.showShortToastCenter(info.getContent());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showShortToastCenter(message);
                    }
                });
            }
        }
    }

    /**
     * Wires every view, schedules the home popup, then, only if a SysParamBean argument exists,
     * builds tabs and pages and triggers the first list load and the notice-height event.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    protected void initView() {
        // The stored popup JSON is parsed once here; the timer task only checks whether a home
        // entry exists.
        String temp = new SPUtil("popup_info").getString("popup", null);
        SettingService service = new SettingService();
        AllPopup.DataBean dataBean = service.parseAllPopupBean(temp);
        // After 3000 ms the popup is shown, but only if the fragment is still attached; the task
        // runs on the Timer's own thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != dataBean && dataBean.getHome() != null && LifeCycleUtil.isAttach(MainFragment.this)) {
                    AllPopup.DataBean.HomeBean homeBean = dataBean.getHome();
                    SettingService.showPopup(getActivity(), homeBean.getUrl(), homeBean.getTime());
                }
            }

        }, 3000);
        // Login is checked first; FastClickUtil.isFastClick must return true for the permission
        // request to run, so rapid repeated taps are dropped.
        speedVideoView.setOnClickListener(view -> {
            if (!UserLoginHelper.isLogin(getActivity())) {
                return;
            }
            if (FastClickUtil.isFastClick()) {

                // RxPermissions emits one Boolean for the whole request, true only when both
                // camera and microphone are granted; VideoPermissionObserver then calls goVideo.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new VideoPermissionObserver(MainFragment.this));

            }
        });
        speedVoiceView.setOnClickListener(view -> {
            if (!UserLoginHelper.isLogin(getActivity())) {
                return;
            }
            if (FastClickUtil.isFastClick()) {
                RxPermissions rxPermission = new RxPermissions(getActivity());
                // Audio matching needs only the microphone; AudioPermissionObserver calls goAudio
                // when it is granted.
                rxPermission.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new AudioPermissionObserver(MainFragment.this));
            }
        });
        // With SELF_SEX "1" both small speed overlay images are hidden.
        if (AppConstants.SELF_SEX.equals("1")) {
            iv_on_video_speed.setVisibility(View.GONE);
            iv_on_voice_speed.setVisibility(View.GONE);
        }
        // Posts the "-1" stop event as soon as the view is set up; setUserVisibleHint posts it
        // again on each visible transition.
        EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
        // Child fragment manager ties the page fragments' lifecycle to this fragment rather than
        // to the activity.
        bottomViewPagerAdapter = new MainBottomViewPagerAdapter(getChildFragmentManager());
        bottomViewPager.setAdapter(bottomViewPagerAdapter);
        // Keeps the horizontal tab strip in step with paging: each selection scrolls the strip by
        // 30 dp per tab of movement and marks the tab.
        bottomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Jumps larger than one tab are reduced by one. Example: lastSelect 2, index 5
                // gives 3, reduced to 2, so the strip scrolls 2 × 30 dp = 60 dp right.
                int offsetIndex = index - lastSelect;
                if (offsetIndex > 1) {//滑了大于1个Tab
                    offsetIndex--;
                } else if (offsetIndex < -1) {
                    offsetIndex++;
                }
                // Leaving the first or last tab skips a one-step scroll; e.g. from tab 0 to tab 1
                // the strip stays, while from tab 0 to tab 3 the offset 3 becomes 2 and it scrolls
                // 60 dp.
                if (lastSelect == 0 || lastSelect == bottomViewPagerAdapter.getCount() - 1) {//最左和最右页只在偏移不为1时滑动scrollView
                    if (Math.abs(offsetIndex) != 1)
                        scrollView.smoothScrollBy(offsetIndex * DimenUtil.dp2px(MiChatApplication.getContext(), 30), 0);
                } else {
                    //滑动scrollView
                    scrollView.smoothScrollBy(offsetIndex * DimenUtil.dp2px(MiChatApplication.getContext(), 30), 0);
                }
                // Updates the tab highlight and lastSelect after the scroll, since the offset
                // above needs the previous value.
                mainTab.selectPosition(index);
                lastSelect = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // All these banners and buttons share onClick, which dispatches on view id.
        startLL.setOnClickListener(MainFragment.this);
        fol_ll.setOnClickListener(MainFragment.this);
        toSettingStartTvs.setOnClickListener(MainFragment.this);
        toSettingStartTv.setOnClickListener(MainFragment.this);
        //添加头部
        List<SysParamBean.TopMenuBean> lists = new ArrayList<>();


        // Four-column grid for the header menu; the adapter starts with an empty list.
        mHeadRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHeadAdapter = new TopHolder(lists);
        mHeadRecycler.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemClickListener((adapter, view, position) -> {
            SysParamBean.TopMenuBean item = (SysParamBean.TopMenuBean) adapter.getData().get(position);
            //点击标签后，清空未读标记
            item.mark = "";
            // Clearing mark and refreshing the row makes convert hide the red-dot image for that
            // item.
            mHeadAdapter.notifyItemChanged(position);

            // Opens the item's url through the shared web-view tag parser, then reports the url
            // and name to Umeng.
            PaseJsonData.parseWebViewTag(((SysParamBean.TopMenuBean) adapter.getData().get(position)).url, getContext());
            HashMap<String, String> map = new HashMap<>();
            map.put("item_url", ((SysParamBean.TopMenuBean) adapter.getData().get(position)).url);
            map.put("item_name", ((SysParamBean.TopMenuBean) adapter.getData().get(position)).name);
            UmengMobClickAgent.getInstance().OnEvent("home_king_kong_area", map);

        });

        // Search icon opens SearchScreenActivity; the cancel text only hides the inline search
        // layout.
        mSearchImage.setOnClickListener(MainFragment.this);
        mSearchCancel.setOnClickListener(MainFragment.this);
        //搜索框位置
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Phone input type restricts typing to a number, which gotoSearchUser sends as a user
        // number.
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH; returning true consumes the action, any other
            // action falls through to default handling.
            if (actionId == 3) {
                InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                }
                gotoSearchUser(editText.getText().toString());
                return true;
            }
            return false;
        });
        // Without the SysParamBean argument, initView stops here: no tabs, pages or first load are
        // set up. onResume and the network listener still read sysParamBean later.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (sysParamBean == null) {
            return;
        }
        // Speed button icons come from server configuration rather than fixed resources.
        GlideUtils.loadImageView(getActivity(), sysParamBean.video_icon, speedVideoView);
        GlideUtils.loadImageView(getActivity(), sysParamBean.voice_icon, speedVoiceView);
        toSettingStartTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        start_show = sysParamBean.start_show;
        // The float-window banner shows only while the no-network banner is hidden and
        // float-window permission is missing.
        if (llNet.getVisibility() == View.GONE) {
            if (!FloatWindowParamManager.checkPermission(getActivity())) {
                fol_ll.setVisibility(View.VISIBLE);
            }
        }
        // Auto-start banner needs five conditions: start_show "true", the app-wide auto-start
        // flag, the static showStartHint, no network banner and granted float permission.
        if ("true".equals(start_show) && MiChatApplication.needAutoStartPermission && showStartHint && llNet.getVisibility() == View.GONE && PermissionPageUtils.checkFloatPermission(activity)) {
            startLL.setVisibility(View.VISIBLE);
        } else {
            startLL.setVisibility(View.GONE);
        }
        // Each nearlist entry becomes one tab title, one key, one empty data list and one page
        // fragment, all in the same order.
        nearlistBeanList = sysParamBean.nearlist;
        if (nearlistBeanList != null && nearlistBeanList.size() > 0) {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < nearlistBeanList.size(); i++) {
                final SysParamBean.NearlistBean item = nearlistBeanList.get(i);
                keylist.add(item.key);
                ArrayList<UserlistInfo> data = new ArrayList<>();
                dataList.add(data);
                titles.add(item.title);
                // A null list mode is replaced with "" because a switch on a null String throws
                // NullPointerException; "" then reaches the default small-image case.
                if (item.list == null) {
                    item.list = "";
                }

                //特殊的follow 放到这里处理
                if ("follow".equals(item.key)) {
                    // The "follow" key gets follow-specific fragments: "big" for large images,
                    // "dynamics" for MainBottomManFollowFragment, anything else for small images.
                    switch (item.list) {
                        case "big"://大图展示
                            fragments.add(MainBottomFollowFragment.getInstance(item.key, true));
                            break;
                        case "dynamics"://动态
                            fragments.add(new MainBottomManFollowFragment());
                            break;
                        case "small"://小图
                        default:
                            fragments.add(MainBottomFollowFragment.getInstance(item.key, false));
                            break;
                    }
                } else {
                    // Other keys use the same three-way choice with the general MainBottomFragment
                    // or MainBottomManFragment, each given the tab key.
                    switch (item.list) {
                        case "big"://大图展示
                            fragments.add(MainBottomFragment.getInstance(item.key, true));
                            break;
                        case "dynamics"://动态
                            fragments.add(MainBottomManFragment.getInstance(item.key));
                            break;
                        case "small"://小图
                        default:
                            fragments.add(MainBottomFragment.getInstance(item.key, false));
                            break;
                    }
                }
            }
            // Pages and titles are set from lists built in the same loop, so tab i and page i
            // always match.
            bottomViewPagerAdapter.setFragment(fragments);
            mainTab.setTitleList(titles);
            mainTab.setDefaultSelectPosition(0);
            // Tapping a tab moves the pager, which fires onPageSelected above; the size check
            // guards the Umeng lookup against a position outside nearlist.
            mainTab.addOnScaleTabSelectedListener((lastPosition, position) -> {
                bottomViewPager.setCurrentItem(position);
                if (nearlistBeanList != null && nearlistBeanList.size() > position) {
                    SysParamBean.NearlistBean nearlist = nearlistBeanList.get(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tab_key", nearlist.key);
                    map.put("tab_title", nearlist.title);
                    UmengMobClickAgent.getInstance().OnEvent("home_tab", map);
                }

            });
        }
        // Runs only when an argument was present; the result goes to HomeUserListCallback.
        getRefreshData();//第一次加载


        // Posted so it runs after layout, when getMeasuredHeight returns the real height instead
        // of 0.
        statusLl.post(() -> EventBus.getDefault().post(new HomeNoticeHeightEvent(statusLl.getMeasuredHeight())));
    }


    /**
     * Combines two events: show 1 requests the dialog, show 2 reports loading finished; other
     * values change nothing but still run the check. Once both flags are set, the request is
     * consumed and the speed area's Y position is broadcast. loadFinish is never reset here, so a
     * later show 1 fires at once.
     */
    public void showFirstSpeedVideoDialog(ShowFirstSpeedVideoDialogEvent showFirstSpeedVideoDialogEvent) {

        if (showFirstSpeedVideoDialogEvent != null) {
            if (showFirstSpeedVideoDialogEvent.getShow() == 1) {
                isShowFirstSpeedVideoDialog.setShowDialog(true);
            }
            else if (showFirstSpeedVideoDialogEvent.getShow() == 2) {
                isShowFirstSpeedVideoDialog.setLoadFinish(true);
            }
            if (isShowFirstSpeedVideoDialog.isLoadFinish() && isShowFirstSpeedVideoDialog.isShowDialog()) {
                // Resetting showDialog first ensures one position event per show request.
                isShowFirstSpeedVideoDialog.setShowDialog(false);
                // Posting waits for layout so getY reflects the laid-out position of llSpeed.
                llSpeed.post(() -> {
                    //两个条件都满足后，发出速配区域的纵向位置
                    float locationY = llSpeed.getY();
                    EventBus.getDefault().post(new ShowFirstSpeedVideoDialogEvent((int) locationY));
                });

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Enables the delayed account dialog in showDialog.
        isVisitToUser = true;
        // Reads sysParamBean, which is null when the fragment argument held none.
        start_show = sysParamBean.start_show;
        // Same banner rule as the network listener; unlike initView it does not check float
        // permission.
        if ("true".equals(start_show) && MiChatApplication.needAutoStartPermission && showStartHint && llNet.getVisibility() == View.GONE) {
            startLL.setVisibility(View.VISIBLE);
        } else {
            startLL.setVisibility(View.GONE);
        }
    }


    /**
     * On each switch to visible, the stop event is posted now and again after 2000 ms if still
     * visible; the old task is cancelled so only one delayed post is pending.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            //一个TimerTask只能排期一次，每次可见时换新的
            timerTask.cancel();
            timerTask = newStopGiftsTask();
            timer.schedule(timerTask, 2000);
        }
        // The base class is informed after the events are posted.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initData() {
        // Selects the page for mCurrentIndex once data setup is done.
        bottomViewPager.setCurrentItem(mCurrentIndex);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    /**
     * 下拉刷新
     */
    private void getRefreshData() {//刷新
        // Resets paging to page 1 with lasttime 0, so the request asks for the list from the
        // start.
        userlistReqParam.lasttime = 0;
        // keylist is empty when no nearlist was given; get then throws IndexOutOfBoundsException
        // and the tab falls back to "".
        try {
            userlistReqParam.tab = keylist.get(mCurrentIndex);
        } catch (Exception e) {
            userlistReqParam.tab = "";
        }
        userlistReqParam.page = 1;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        // HomeUserListCallback receives this fragment and handles the response outside this class.
        this.homeService.getUserList(userlistReqParam, new HomeUserListCallback(this));

    }

    /**
     * Handles a JSON account payload: stores the session from it, logs in to the live service,
     * fetches the own avatar and after 3000 ms shows a non-cancelable dialog whose only button
     * opens a chat with customer service.
     */
    final void showDialog(String s) {
        // The string is parsed before the activity check, so parsing happens even when the method
        // then returns early.
        JsonParser parser = new JsonParser();  //创建JsonParser
        JsonElement element = parser.parse(s);  //创建JsonElement

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Gson maps the already parsed element onto CustomerBean, which supplies the id, password,
        // sex, sig, message and goto url used below.
        CustomerBean bean = new Gson().fromJson(element, CustomerBean.class);
        MiChatApplication.isLoginHomeActivity = true;

        UserSession.setUserid(bean.getUserid());
        UserSession.savePassword(bean.getPwd());
        UserSession.setUserSex(bean.getSex());
        UserSession.setUsersig(bean.getUsersig());
        AppConstants.SELF_PASSWORD = bean.getPwd();
        // saveSession persists the values set above, then initSession reloads the session from
        // them.
        UserSession.saveSession();
        UserSession.initSession();

        ILIVELoginService.getInstance().LogToILVE();

        SettingService service = new SettingService();
        // Only the avatar is stored on success; a null body or a failure leaves it unchanged.
        service.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null)
                    UserSession.setSelfHeadpho(personalListBean.headpho);
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
        new Handler().postDelayed(() -> {
            // Skips the dialog if the fragment was detached or paused during the 3000 ms wait.
            if (!LifeCycleUtil.isAttach(this) || !isVisitToUser)
                return;
            AlertDialog alertDialog =
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setMessage(bean.getMessage())
                            .setCancelable(false)
                            .setPositiveButton("联系客服", (dialog, which) -> {
                                ILIVELoginService.getInstance().LogToILVE();
                                // The button handler logs in again, resolves the customer service
                                // id from the goto url and uses it as the chat target.
                                String gotourl = CheckValidUtil.getCustomerServiceOnline(bean.getGotourl());
                                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                                otherUserInfoReqParam.userid = gotourl;
                                GetUnReadListTopUtils.getInstance().getUnReadTop(gotourl, null);
                                Intent intent = new Intent(getActivity(),
                                        MiChatActivity.class);
                                intent.putExtra("personal_info", otherUserInfoReqParam);
                                // The "blocked" extra is passed to MiChatActivity with the target
                                // user; the application then finishes its activity via
                                // finishActivity.
                                intent.putExtra("blocked", "blocked");
                                startActivity(intent);
                                MiChatApplication.getContext().finishActivity();
                            }).create();
            alertDialog.show();
        }, 3000);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the delayed dialog in showDialog will not appear while paused.
        isVisitToUser = false;
    }

    @Override
    public void onClick(View view) {
        // Single click handler for every view registered with this fragment as listener.
        switch (view.getId()) {
            case R.id.main_search:
                // Searching requires login; without it the click does nothing here.
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), SearchScreenActivity.class);
                startActivity(intent);
                break;
            case R.id.popup_main_cancel:
                mSearchLayout.setVisibility(View.GONE);
                break;
            case R.id.start_ll:
                // Opens the auto-start permission flow for the device.
                StartPowerUtil.start(getActivity());
                break;
            case R.id.to_setting_start_tv:
                // Two help texts open different help pages through the web-view tag parser.
                PaseJsonData.parseWebViewTag(HttpApi.START_HELPER, getActivity());
                break;
            case R.id.to_setting_start_tvs:
                PaseJsonData.parseWebViewTag(HttpApi.START_HELPER_W, getActivity());
                break;
            case R.id.fol_ll:
                // Sends the user to the system float-window settings.
                IntentUtil.floatWindowSettingIntent(getActivity());
                break;
        }
    }

    /**
     * 前往搜索用户页
     */
    private void gotoSearchUser(String searchKey) {
        // Requests the user together with the gift, honor, photo and trend header sections, each
        // flagged "Y".
        OtherUserInfoReqParam userIntent = new OtherUserInfoReqParam();
        userIntent.userid = searchKey;
        userIntent.getgiftheader = "Y";
        userIntent.gethonorheader = "Y";
        userIntent.getphotoheader = "Y";
        userIntent.gettrendheader = "Y";
        UserService userService = new UserService();
        userService.getUserinfoByUserNum(userIntent, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), otherUserInfoReqParam);
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 shows the network error text; any other failure code shows the
                // no-user-found text.
                if (code == -1) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.no_search_user));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1 using the current tab key.
        getRefreshData();
    }

    /**
     * 头部适配器
     */
    class TopHolder extends BaseQuickAdapter<SysParamBean.TopMenuBean, BaseViewHolder> {

        /**
         * Row adapter for the header grid, using item_boxmenu for each TopMenuBean.
         */
        TopHolder(@Nullable List<SysParamBean.TopMenuBean> data) {
            super(R.layout.item_boxmenu, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, SysParamBean.TopMenuBean item) {
            ImageView iv = helper.getView(R.id.iv_boximg);
            ImageView dotIv = helper.getView(R.id.iv_newreddot);
            // A non-empty mark is itself an image url, loaded into the red-dot view; empty or null
            // hides the dot.
            if (StringUtil.isEmpty(item.mark)) dotIv.setVisibility(View.GONE);
            else {
                dotIv.setVisibility(View.VISIBLE);
                GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.mark, dotIv);
            }
            // Any img url containing "gif" anywhere is loaded as an animated gif; other urls load
            // as still images.
            if (item.img.contains("gif")) {
                GlideLoadUtil.getInstance().loadGif(getActivity(), item.img, iv);
            } else {
                GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), item.img, iv);
            }

            helper.setText(R.id.tv_boxname, item.name);

        }

    }

    /**
     * Registers the network listener before the view exists, which is why the listener checks
     * llNet for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*监听网络状态*/
        NetworkChange.getInstance().setOnNetWorkChange(home_onChange);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance added in onCreate.
        NetworkChange.getInstance().delOnNetWorkChange(home_onChange);

    }

    /**
     * Timer and task drive the delayed stop-gifts post from setUserVisibleHint; the first task is
     * cancelled before ever being scheduled.
     */
    Timer timer = new Timer();
    TimerTask timerTask = newStopGiftsTask();

    /**
     * Each call returns a new task because a TimerTask can be scheduled only once.
     */
    private TimerTask newStopGiftsTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Checked when the task fires, so nothing is posted if the fragment became
                // invisible during the 2000 ms delay.
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
                }
            }
        };
    }

    /**
     * 监听网络状态
     */
    NetworkChange.OnNetWorkChange home_onChange = (wifi, mobile, none, mobile_wap, state) -> {
        // The callback receives the state constants as parameters and compares state against them;
        // no network shows llNet and hides the auto-start banner.
        if (state == none) {
            if (llNet != null) {
                llNet.setVisibility(View.VISIBLE);
                startLL.setVisibility(View.GONE);
            }

        }
        // On mobile data the network banner hides and the auto-start banner is recomputed; llNet
        // was just set GONE, so that part of the condition holds.
        if (state == mobile) {
            if (llNet != null) {
                llNet.setVisibility(View.GONE);
                // Reads sysParamBean each time, so the banner follows the configuration set in
                // initView.
                start_show = sysParamBean.start_show;
                if ("true".equals(start_show) && MiChatApplication.needAutoStartPermission && showStartHint && llNet.getVisibility() == View.GONE) {
                    startLL.setVisibility(View.VISIBLE);
                } else {
                    startLL.setVisibility(View.GONE);
                }
            }

        }
        // Wifi is handled the same way as mobile data.
        if (state == wifi) {
            if (llNet != null) {
                llNet.setVisibility(View.GONE);
                start_show = sysParamBean.start_show;
                if ("true".equals(start_show) && MiChatApplication.needAutoStartPermission && showStartHint && llNet.getVisibility() == View.GONE) {
                    startLL.setVisibility(View.VISIBLE);
                } else {
                    startLL.setVisibility(View.GONE);
                }
            }

        }

    };

    /**
     * 视频权限监听
     */
    private static class VideoPermissionObserver implements Observer<Boolean> {

        /**
         * Static nested class holding an explicit fragment reference instead of an implicit outer
         * one.
         */
        final MainFragment mainFragment;

        VideoPermissionObserver(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean isGrant) {
            // One Boolean covers both requested permissions; false shows a missing-permission
            // toast and nothing starts.
            if (isGrant) { // 赋予了权限
                mainFragment.goVideo();
            } else { // 没有赋予权限
                ToastUtil.showShortToastCenter("缺少运行所需权限");
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * 语音聊天的权限监听
     */
    private static class AudioPermissionObserver implements Observer<Boolean> {

        final MainFragment mainFragment;

        AudioPermissionObserver(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean isGrant) {
            // Granting the microphone leads to goAudio; a denial only shows the missing-permission
            // toast.
            if (isGrant) { // 赋予了权限
                mainFragment.goAudio();
            } else { // 没有赋予权限
                ToastUtil.showShortToastCenter("缺少运行所需权限");
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
