/*
 * Shows another user's profile page as a fragment built to sit among sliding pages. The target
 * comes from the fragment arguments. initData fetches the profile by userid, and setData fills the
 * header, badges and bottom action bar. The tab strip is rebuilt on each load, and getFragment
 * swaps in a child fragment for each tab. infoReqparam, userid and the flags (isBlack, isFollower,
 * noSV, noTrends) are shared between the load path, the tab switcher and the click handlers, so a
 * reload changes what later clicks act on. The fragment is registered on EventBus from onCreate to
 * onDestroy for nickname and reload events, and visibility changes start or stop a timer and audio
 * playback.
 */
package com.lanlanix.youtan.douyin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.FriendInfo;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.RefreshNicknameEvent;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.KickingOtherFriendDialog;
import com.lanlanix.youtan.home.ui.fragment.OtherDataFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherPhotoFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherTrendsFragment;
import com.lanlanix.youtan.home.ui.fragment.PersonalFragment;
import com.lanlanix.youtan.home.ui.fragment.RelieveFriendlyDialog;
import com.lanlanix.youtan.home.ui.fragment.SetMemoNameDialog;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks arrive by two routes: ButterKnife binds the ids listed on onViewClicked, while this
 * class's own onClick only handles views that are given this fragment as a listener by hand, such
 * as the report icon in initView.
 */
public class OtherUserInfoFragmentSlide extends MichatBaseFragment implements View.OnClickListener {
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.otheruerifo_fragment)
    FrameLayout otheruerifo_fragment;
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    @BindView(R.id.otheruerifo_voice)
    ImageView mVoiceImage;
    @BindView(R.id.otheruerifo_video)
    ImageView mVideoImage;
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_message)
    ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_video_text)
    TextView mVideoText;
    @BindView(R.id.otheruerifo_voice_text)
    TextView mVoiceText;
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    /**
     * Static, so the last value read from the "sys_setting" store in setData is shared by every
     * instance of this page.
     */
    static String baseurl = "";
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;

    @BindView(R.id.ll_otheruerifo_voice)
    public LinearLayout llOtheruserifoVoice;
    @BindView(R.id.ll_otheruerifo_video)
    public LinearLayout llOtheruserifoVideo;

    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;

    /**
     * The profile shown on the page. It comes from the arguments, is replaced by each successful
     * load in initData, and is read by every click handler. Most handlers dereference it without a
     * null check.
     */
    OtherUserInfoReqParam infoReqparam;
    /**
     * Id of the profile to load. initView overwrites the "userid" argument with the parcelable's
     * userid when one was passed, and a RefreshOtherUserInfoEvent with a non-empty id replaces it
     * before reloading.
     */
    private String userid = "";
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();
    /**
     * isBlack picks the blacklist sheet item's label and action. isFollower picks follow or
     * unfollow. isLady gates the honors link and the report icon. isFriendHide is updated by
     * setData and setFriendHide.
     */
    private boolean isLady = false, isFollower = false, isBlack = false, isFriendHide = false;
    /**
     * Only read here. When true, leaving the page or pressing return stops mediaPlayerUtile.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    /**
     * Set to true when the page is hidden and back to false when it becomes visible again, in
     * setUserVisibleHint.
     */
    boolean hasstop = false;
    /**
     * Toggle for the quick-gift bar. It starts hidden, and each tap on the gift button flips it.
     */
    boolean isShowGift = false;
    /**
     * Set by initData before the first getFragment call. getFragment reads it to map tab positions
     * when there is no trends tab.
     */
    private boolean noTrends = false;
    /**
     * True when the video tab is left out. Each tab index then maps one slot lower in getFragment.
     */
    private boolean noSV = false;

    /**
     * One Timer, and so one background thread, serves every schedule made from setUserVisibleHint.
     */
    Timer timer = new Timer();

    /**
     * Reads the two arguments written by getInstance and registers for the events handled by the
     * onEventBus methods. onDestroy undoes the registration.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userid = args.getString("userid");
            infoReqparam = args.getParcelable("otheruserinfo");
        }
        // Registration must stay paired with the unregister in onDestroy. Registering twice on the
        // same bus for one subscriber throws, so it is done once per fragment life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView. Events can therefore still arrive
        // while the view is gone, which is why each handler checks the host first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs when the pager shows or hides this page. Showing posts a stop event at once, and again
     * six seconds later through the timer if the page is still visible. Hiding closes the progress
     * dialog, stops playback and clears Glide's memory cache.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            // Posted with "-1" as its only argument. The same event is posted again by
            // MyTimerTask.
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            // A java.util.TimerTask can be scheduled only once, so the pending task is cancelled
            // and a new one created. Quick swipes back and forth then leave at most one task
            // waiting.
            if(timerTask != null){
                timerTask.cancel();
            }
            timerTask = new MyTimerTask();
            timer.schedule(timerTask,6000);
            hasstop = false;
        } else {
            // Hiding the page clears the progress dialog shown by the follow button, so it cannot
            // stay on screen over the next page.
            ProgressDialogUtils.closeProgressDialog();
            hasstop = true;
            if (isPlaying) {
                mediaPlayerUtile.stopPlayer();
            }
            GlideUtils.GuideClearMemory(getActivity());
        }
    }

    /**
     * Factory that stores both values in the argument Bundle. The platform keeps fragment
     * arguments across recreation, so onCreate reads them back from there and not from fields.
     */
    public static OtherUserInfoFragmentSlide getInstance(String userid, OtherUserInfoReqParam userInfoReqParam) {
        OtherUserInfoFragmentSlide fragment = new OtherUserInfoFragmentSlide();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putParcelable("otheruserinfo", userInfoReqParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otheruserinfo5;
    }

    /**
     * Ensures infoReqparam is never null once the view exists, so setData and the click handlers
     * can dereference it. It also takes userid from the passed profile when there is one.
     */
    @Override
    protected void initView() {
        if (infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            // When a full profile object was passed, its userid wins over the separate "userid"
            // argument.
            userid = infoReqparam.userid;
        }

        // The report icon is wired by hand to this fragment's onClick, not through the @OnClick
        // list.
        tarenzhuyeJuba .setOnClickListener(this);
    }


    /**
     * With a non-empty userid this replaces infoReqparam with a fresh request and fetches the
     * profile. On success it renders the profile and rebuilds the tabs. With an empty userid it
     * renders whatever infoReqparam already holds, and no tabs are built.
     */
    @Override
    protected void initData() {
        LogUtil.e("加载数据 " + !StringUtil.isEmpty(userid));
        // Also the path taken by RefreshOtherUserInfoEvent, so the tab rebuild below must work on
        // a page that already has tabs.
        if (!StringUtil.isEmpty(userid)) {
            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = userid;
            // Each header flag is set to "Y" so the response carries the photo, trend, honor and
            // gift header data.
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            // Dismissed in both callbacks, but only after the attach check passes.
            showLoading("");
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {


                @Override
                public void onSuccess(final OtherUserInfoReqParam res) {
                    // The response may arrive after the user has left the page. Touching views or
                    // getActivity() then would fail, so a detached fragment drops the result.
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }
                    dismissLoading();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Stored before setData so later clicks and getFragment's data tab see the
                        // new profile.
                        infoReqparam = res;
                        setData(res);
                        List<String> mTabList = new ArrayList<>();
                        mTabLayout.setTitleList(mTabList);
                        // Views from an earlier load, including the indicator, are removed and the
                        // list emptied, so a reload starts from a bare tab strip and not on top of
                        // the old tabs.
                        ArrayList<TextView> list = mTabLayout.getmViewList();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                mTabLayout.removeView(list.get(i));
                            }
                            list.clear();
                            mTabLayout.removeView(mTabLayout.getmIndicatorView());
                        }
                        mTabLayout.setmViewList(list);
                        // Official accounts get a single trends tab. Other users get the data tab
                        // plus one tab per non-empty content type.
                        boolean is = judgeIsOffical();
                        if(is == false){
                            mTabList.add("资料");
                            // Only the exact string "0" hides a tab. For example, shortVideoNum
                            // "3", trendscount "0" and photoscount "5" give tabs [资料, 视频(3),
                            // 相册(5)] with noSV false and noTrends true.
                            if (!"0".equals(res.shortVideoNum)) {
                                mTabList.add("视频" + "(" + res.shortVideoNum + ")");
                                noSV = false;
                            }else {
                                noSV = true;
                            }
                            if (!"0".equals(res.trendscount)) {
                                mTabList.add("动态" + "(" + res.trendscount + ")");
                                noTrends = false;
                            }else {
                                noTrends = true;
                            }
                            if (!"0".equals(res.photoscount)) {
                                mTabList.add("相册" + "(" + res.photoscount + ")");
                            }
                        }else {
                            // The flags are forced so that getFragment(1) resolves to the trends
                            // fragment for an official account.
                            mTabList.add("动态" + "(" + res.trendscount + ")");
                            noSV = true;
                            noTrends = false;
                        }

                        // Child fragments from the previous load are cleared from the container
                        // before the new default tab is put in.
                        otheruerifo_fragment.removeAllViews();
                        mTabLayout.setTitleList(mTabList);
                        // Index 1 is chosen by default. With videos that is the video tab. Without
                        // videos it is the trends tab, or photos when there are no trends. An
                        // official account's single tab is index 0, and getFragment(1) shows its
                        // trends because its flags read no videos, with trends.
                        mTabLayout.setDefaultSelectPosition(is ? 0 : 1);
                        getFragment(1);
                        // Every selection builds a new child fragment through getFragment. Nothing
                        // is cached between selections.
                        mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                            @Override
                            public void onScaleTabSelected(int oldPosition, int newPosition) {
                                getFragment(newPosition);
                            }
                        });
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }
                    dismissLoading();
                    // An errorCode of -1 gets the generic network error text. Any other code shows
                    // the server's message as it is.
                    if (errorCode == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoFragmentSlide.this.getActivity(), getResourceString(com.lanlanix.youtan.R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoFragmentSlide.this.getActivity(), msg);
                    }
                }
            });
        }else if(infoReqparam != null) {
            // Renders the profile without a request, for example an empty one created in initView.
            // No tabs are built on this path.
            setData(infoReqparam);
        }
    }

    /**
     * The task that is currently pending, kept so the next call to setUserVisibleHint can cancel
     * it.
     */
    private MyTimerTask timerTask ;

    /**
     * Fires once, six seconds after the page becomes visible, on the Timer's own thread and not
     * the main thread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Visibility is checked again when the task fires, so a page swiped away during the
            // delay posts nothing.
            if (getUserVisibleHint()) {
                EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each field keeps only the most recent instance of its kind. getFragment overwrites it on
     * every call.
     */
    private SVListFragment svListFragment;
    private OtherPhotoFragment mOtherPhotoFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private OtherDataFragment mOtherDataFragment;
    /**
     * Maps a tab index to a new child fragment and puts it in the container, using noSV and
     * noTrends from the last load. Without videos: 1 is trends (or photos if there are none), 2 is
     * photos. With videos: 1 is video, 2 is trends or photos, 3 is photos. Any other index is the
     * data tab.
     */
    private void getFragment(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // With no video tab the indices shift down by one. For example, tabs [资料, 动态(2), 相册(4)]
        // make index 2 the photos tab.
        if(noSV == true) {//没有视频
            if(1 == position) {
                if(noTrends) {//动态也没的话
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                }else {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            }else if(2 == position) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            }else {
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        }else {//有视频
            // With noTrends set there is no trends tab, so index 2 is already the photos tab.
            if(2 == position){//动态
                if(noTrends) {//动态也没的话
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                }else {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            }else if(3 == position) {//照片
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            }
            else if(1 == position){//视频
                svListFragment = SVListFragment.newInstance(userid);
                fragmentTransaction.replace(R.id.otheruerifo_fragment, svListFragment);
            }else {//info
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                fragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        }

        // Allows the commit after the state has been saved, for example when a load finishes while
        // the host is going to the background. Without it, commit() would throw there. In
        // exchange, such a commit can be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Renders one profile into the header and action bar and sets isLady, isBlack, isFriendHide
     * and isFollower. The sex field must be non-null, because equals is called on it directly
     * below.
     */
    public void setData(final OtherUserInfoReqParam infoReqparam) {
        // Loads and events can finish after the host is gone, and every step below needs the
        // activity for sizes and images.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The big head photo is made square at full screen width. For example, a 1080 px wide
        // screen gives a 1080 by 1080 image pinned to the top of the parent.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DimenUtil.getScreenWidth(getActivity()), DimenUtil.getScreenWidth(getActivity()));
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        mBigHeadImage.setLayoutParams(layoutParams);

        // The dialog only opens when PersonalFragment.VERIFY equals "4".
        mBigHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("4".equals(PersonalFragment.VERIFY)) {
                    new DebugDialog(getActivity(), R.style.CustomDialog, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。", infoReqparam.userid, infoReqparam.face_value).show();
                }
                // Returns false, so the long press is not consumed and other handling of it still
                // runs.
                return false;
            }
        });

        // A sex of "2" is shown as 女 and anything else as 男. For example, usernum 1234, sex "2"
        // and age "25" read as the id_name text followed by "1234,女,25岁".
        String idsex = "2".equals(infoReqparam.sex) ? "女" : "男";
        rbID.setText((getResourceString(R.string.id_name) + infoReqparam.usernum) + "," + idsex + "," + infoReqparam.age + "岁");
        // Refreshed on every render from the "sys_setting" store into the static baseurl.
        SPUtil spUtil = new SPUtil("sys_setting");
        baseurl = spUtil.getString("gifttag_url");
        // The report icon is shown only when the profile's sex is "2".
        if (infoReqparam.sex.equals("2")) {
            isLady = true;
                tarenzhuyeJuba .setVisibility(View.VISIBLE);
        } else {
            isLady = false;

                tarenzhuyeJuba .setVisibility(View.GONE);
        }
        if (AppConstants.SELF_SEX.equals("2")) {

        }
        // The concubinage button is filled from the first bottom_icon entry only when the viewer's
        // own SELF_SEX is "1", the profile's sex is "2", content is not limited and the list has
        // at least one entry.
        if (AppConstants.SELF_SEX.equals("1")) {
            if (isLady) {
                //女士
                if(!infoReqparam.contentLimitation && infoReqparam.bottom_icon != null && !infoReqparam.bottom_icon.isEmpty()){
                    mConcubinageLayout.setVisibility(View.VISIBLE);
                    mConcubinageText.setText(infoReqparam.bottom_icon.get(0).txt);
                    GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), infoReqparam.bottom_icon.get(0).icon,mConcubinageImage );
                }
            }
        }

        // Entries 1 to 4 label and draw the gift, message, voice and video buttons. At least five
        // entries are needed so index 4 exists, and entry 0 belongs to the concubinage slot above.
        // With fewer entries the buttons keep their layout defaults.
        if (infoReqparam.bottom_icon != null && infoReqparam.bottom_icon.size() >= 5){
            mGiftText.setText(infoReqparam.bottom_icon.get(1).txt);
            mMessageText.setText(infoReqparam.bottom_icon.get(2).txt);
            mVoiceText.setText(infoReqparam.bottom_icon.get(3).txt);
            mVideoText.setText(infoReqparam.bottom_icon.get(4).txt);

            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), infoReqparam.bottom_icon.get(1).icon, mGiftImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), infoReqparam.bottom_icon.get(2).icon, mMessageImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), infoReqparam.bottom_icon.get(3).icon, mVoiceImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), infoReqparam.bottom_icon.get(4).icon, mVideoImage);
        }

        // Takes sex from the field and the photo from the parameter. Both callers set the field to
        // the same object before calling, so they agree.
        GlideLoadUtil.getInstance().glideLoadBigHead(this.infoReqparam.sex, getActivity(), infoReqparam.midleheadpho, mBigHeadImage);
        tvNickname.setText(infoReqparam.nickname);
        // Only "Y" marks the user as blacklisted. Null, empty or any other value clears the flag.
        if (!StringUtil.isEmpty(infoReqparam.isblack) && infoReqparam.isblack.equals("Y")) {
            isBlack = true;

        } else {
            isBlack = false;

        }

        // friendInfo is optional. When it is null, isFriendHide keeps its previous value.
        if(infoReqparam.friendInfo!=null){
            if(infoReqparam.friendInfo.othersmallheadpho==null){
                if("1".equals(AppConstants.SELF_SEX)){
                    if(infoReqparam.sex.equals(AppConstants.SELF_SEX)){
                        //同性
                    }

                }
            }else {
                setOtherFriendInfo(infoReqparam.friendInfo);
            }
            // A friendhide of "0" or "1" sets the flag. Any other value, including empty, leaves
            // it unchanged.
            if (!StringUtil.isEmpty(infoReqparam.friendInfo.friendhide) && infoReqparam.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
            } else if (!StringUtil.isEmpty(infoReqparam.friendInfo.friendhide) && infoReqparam.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
            }
        }

        Drawable drawable_pluto = null;
        // A sex of "1" skips the badge reset and the verification icon. Any other sex clears the
        // VIP row and sets the icon.
        if ("1".equals(infoReqparam.sex)) {
            drawable_pluto = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);
        } else {
            mVipLayout.removeAllViewsInLayout();
            // Only a verify value of "1" shows the verified icon. Null or any other value shows
            // the unverified one.
            if (StringUtil.isEmpty(this.infoReqparam.verify) || !this.infoReqparam.verify.equals("1")) {
                mOtherSex.setImageResource(R.mipmap.home_unauthentication);
            } else {
                mOtherSex.setImageResource(R.mipmap.home_authentication);
            }
            drawable_pluto = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);
        }
        drawable_pluto.setBounds(0, 0, drawable_pluto.getMinimumWidth(), drawable_pluto.getMinimumHeight());

        // When following, the button offers unfollow. Otherwise it reads "+ " followed by the
        // follow text.
        if (!StringUtil.isEmpty(infoReqparam.isfollow) && infoReqparam.isfollow.equals("Y")) {
            isFollower = true;
            mFollowText.setText(getResourceString(R.string.unfollow));
        } else {
            isFollower = false;
            String str = "+ " + getResourceString(R.string.follow);
            mFollowText.setText(str);
        }

        // Hidden first. addVIP makes the row visible again as soon as one badge is added, so a
        // user with no "Y" flags shows no row.
        mVipLayout.setVisibility(View.GONE);
        // Badges are added in a fixed order: gold, blue, purple, new. Only "Y" counts for each
        // one.
        if (infoReqparam.vipInfo != null) {
            if (!StringUtil.isEmpty(infoReqparam.vipInfo.yellow) && infoReqparam.vipInfo.yellow.equals("Y")) {
                addVIP(R.drawable.ic_goldcarmen);
            }
            if (!StringUtil.isEmpty(infoReqparam.vipInfo.blue) && infoReqparam.vipInfo.blue.equals("Y")) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            if (!StringUtil.isEmpty(infoReqparam.vipInfo.purple) && infoReqparam.vipInfo.purple.equals("Y")) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            if (!StringUtil.isEmpty(infoReqparam.vipInfo.new_vip) && infoReqparam.vipInfo.new_vip.equals("Y")) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }
        officialAccoutDeal();
        // Limited content hides both the voice and video call buttons.
        if(infoReqparam.contentLimitation){
            llOtheruserifoVideo.setVisibility(View.GONE);
            llOtheruserifoVoice.setVisibility(View.GONE);
        }else {
            llOtheruserifoVideo.setVisibility(View.VISIBLE);
            llOtheruserifoVoice.setVisibility(View.VISIBLE);
        }
    }

    private void officialAccoutDeal() {
        judgeIsOffical();
    }

    /**
     * Resolves strings through the application context and not the fragment, so the call does not
     * depend on the fragment still having a host.
     */
    public String getResourceString(int id) {
        return MiChatApplication.getContext().getResources().getString(id);
    }

    /**
     * Appends one badge image to the VIP row with an 8 dp top margin and shows the row.
     */
    private void addVIP(int resid) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtil.dp2px(getActivity(), 8);
        // Every badge after the first gets a 6 dp gap on its left. For example, three badges have
        // left margins of 0, 6 and 6 dp.
        if (mVipLayout.getChildCount() > 0) {
            params.leftMargin = DimenUtil.dp2px(getActivity(), 6);
        }
        ImageView vipImageView = new ImageView(getActivity());
        vipImageView.setImageResource(resid);
        vipImageView.setLayoutParams(params);
        mVipLayout.addView(vipImageView);
        mVipLayout.setVisibility(View.VISIBLE);
    }



    /**
     * True when the current userid matches the user id of any entry in the system parameters'
     * official_account list. False when no system parameters have been loaded.
     */
    private boolean judgeIsOffical() {
        if (AppConstants.sysParamBean == null) {
            return false;
        }
        List<SysParamBean.Offical> list = AppConstants.sysParamBean.official_account;
        int count = list.size();
        String userid = this.userid;
        for (int i = 0; i < count; i++) {
            if (userid.equals(list.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    public void setOtherFriendInfo(FriendInfo otherFriendInfo) {
        if (StringUtil.isEmpty(otherFriendInfo.othersmallheadpho)) {
            return;
        }
        if (!Util.isOnMainThread()) {
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

        }
    }


    /**
     * Handles the ButterKnife-bound buttons. Most actions first require a login through
     * UserLoginHelper and then act on infoReqparam and userid from the last load.
     */
    @OnClick({R.id.otheruerifo_concubinage, R.id.otheruerifo_concubinage_text, R.id.otheruerifo_follow, R.id.otheruerifo_message, R.id.otheruerifo_message_text, R.id.otheruerifo_returm, R.id.otheruerifo_gift, R.id.otheruerifo_gift_text, R.id.otheruerifo_video, R.id.otheruerifo_video_text, R.id.otheruerifo_voice, R.id.otheruerifo_voice_text, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.otheruerifo_returm:
                // Audio playback is stopped before the host activity is finished.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                getActivity().finish();
                break;
            case R.id.iv_more:
                // The share payload comes from the loaded profile. Until a load has succeeded the
                // sheet is not offered.
                if (infoReqparam == null || infoReqparam.share == null) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.net_error_title));
                    return;
                }
                // which is numbered from 1 in the order the items are added below: 1 note, 2
                // blacklist toggle, 3 report, 4 share. Reordering the addSheetItem calls changes
                // which action runs.
                ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                // Items 1 to 3 require a login and quietly return without one.
                                // Sharing (item 4) does not.
                                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                                    return;
                                }
                                SetMemoNameDialog setMemoNameDialog = new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, getActivity());
                                setMemoNameDialog.show(getChildFragmentManager());
                                break;
                            case 2:
                                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                                    return;
                                }
                                // The action follows isBlack as it is when the item is tapped. The
                                // flag changes only on a successful response, so a failed call
                                // leaves the label and action as they were.
                                if (isBlack) {
                                    friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                                return;
                                            }
                                            // Every callback here checks the attach state first,
                                            // because the reply can arrive after the page is gone.
                                            isBlack = false;
                                            ToastUtil.showShortToastCenter(getResourceString(R.string.have_cancelled));
                                        }

                                        @Override
                                        public void onFail(int errorCode, String msg) {
                                            if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                                return;
                                            }
                                            ToastUtil.showShortToastCenter(getResourceString(R.string.have_failed));
                                        }
                                    });
                                } else {
                                    friendshipService.denialUser(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                                return;
                                            }
                                            isBlack = true;
                                            ToastUtil.showShortToastCenter(getResourceString(R.string.put_black_succeed));
                                            KLog.d(data);
                                        }

                                        @Override
                                        public void onFail(int errorCode, String msg) {
                                            if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                                return;
                                            }
                                            ToastUtil.showShortToastCenter(getResourceString(R.string.put_black_failed));
                                            KLog.d(msg);
                                        }
                                    });
                                }
                                break;
                            case 3:
                                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                                    return;
                                }
                                HomeIntentManager.navToAccusationUser(getActivity(), userid);
                                break;
                            case 4:
                                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getActivity(), infoReqparam.share);
                                shareBottomDialog.show(getChildFragmentManager());
                                break;
                        }
                    }
                };
                // The label of the second item is chosen from isBlack when the sheet is built, so
                // it matches the action the listener will run.
                new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.add_note), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem((isBlack ? getResourceString(R.string.remove_black_list) : getResourceString(R.string.put_black_list)), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(getResourceString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(getResourceString(R.string.share), ActionSheetDialog.SheetItemColor.Blue, listener)
                        .show();
                break;
            case R.id.stv_morepho:
                HomeIntentManager.navToOtherUserInfoPhoto(getActivity(), userid, infoReqparam.headpho);
                break;
            case R.id.stv_moregifts:
                // The gifts page opens only when is_hide_all_gift is exactly "0".
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userid, "gift");
                }
                break;
            case R.id.stv_morethends:
                HomeIntentManager.navToOtherUserInfoThends(getActivity(), userid);
                break;
            case R.id.stv_morehonors:
                // Honors open only for a profile whose sex is "2", as isLady was set in setData.
                if (isLady) {
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);
                }
                break;
            case R.id.otheruerifo_concubinage_text:
            case R.id.otheruerifo_concubinage:
                if(infoReqparam != null){
                    // Blocked when the viewer's SELF_SEX equals the profile's sex, except on the
                    // viewer's own profile (SELF_ID equals the profile's userid).
                    if(AppConstants.SELF_SEX.equals(infoReqparam.sex) && !AppConstants.SELF_ID.equals(infoReqparam.userid)){
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                        return;
                    }
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);
                }
                break;
            case R.id.otheruerifo_gift_text:
            case R.id.otheruerifo_gift:
                // Needs both a login and a loaded profile before the bar can be shown.
                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                    return;
                }
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.net_error_title));
                    return;
                }
                // The first tap shows the gift bar and fills it with quick gifts, and the next tap
                // hides it. Each show clears the bar before adding the icons again.
                if (!isShowGift) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    isShowGift = true;
                    mGiftLayout.removeAllViews();
                    // With no quickGift list the bar is shown empty.
                    if (infoReqparam.quickGift != null) {
                        for (int i = 0; i < infoReqparam.quickGift.size(); i++) {
                            final ImageView imageView = new ImageView(getActivity());
                            final OtherUserInfoReqParam.GiftBean giftBean = infoReqparam.quickGift.get(i);
                            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), giftBean.getImage(), imageView);

                            // Each gift icon is one fifth of the bar's width and the bar's full
                            // height. For example, a 1000 px wide bar gives 200 px per icon. The
                            // bar has just been made visible and is not laid out yet, so the width
                            // is taken from its parent, which the bar fills.
                            int width = ((View) mGiftLayout.getParent()).getWidth() / 5;
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(layoutParams);
                            // Each icon captures its own giftBean, so a tap sends the gift shown
                            // on that icon.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendGift(giftBean, infoReqparam.userid, infoReqparam.nickname);
                                    // The tapped gift is remembered so onActivityResult can send
                                    // it again after a recharge started by sendGift's 502 branch.
                                    mGiftId = giftBean;
                                }
                            });
                            mGiftLayout.addView(imageView);
                        }
                    }
                } else {
                    mGiftLayout.setVisibility(View.GONE);
                    isShowGift = false;
                }
                break;
            case R.id.otheruerifo_follow:
                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                    return;
                }

                // Shown before the request. Each callback closes it after its attach check passes.
                ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.loading));
                // isFollower picks cancel or follow. Only the matching success callback flips it
                // and changes the button label.
                if (isFollower) {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                    return;
                                }
                                showShortToast(OtherUserInfoFragmentSlide.this.getResourceString(R.string.have_cancelled));
                                // After unfollowing, the button goes back to "+ " followed by the
                                // follow text, the same as setData's not-following state.
                                isFollower = false;
                                String str = "+ " + getResourceString(R.string.follow);
                                mFollowText.setText(str);
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                    return;
                                }
                                ToastUtil.showShortToastCenter(getResourceString(R.string.unfollow_failed));
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                } else {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                    return;
                                }
                                showShortToast(OtherUserInfoFragmentSlide.this.getResourceString(R.string.followed));
                                // After following, the button shows the followed text. A fresh
                                // load from setData would show the unfollow text instead.
                                isFollower = true;
                                mFollowText.setText(getResourceString(R.string.followed));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                                    return;
                                }
                                ToastUtil.showShortToastCenter(msg);
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }

                }
                break;

            case R.id.otheruerifo_message_text:
            case R.id.otheruerifo_message:
                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                    return;
                }
                //置顶
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                // The chat screen gets the whole loaded profile. The line above it passes the same
                // userid to GetUnReadListTopUtils.
                ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                break;

            case R.id.otheruerifo_video:
            case R.id.otheruerifo_video_text:
                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                    return;
                }

                // Copies the caller-facing fields from the profile. Only its userid is passed on
                // to the call below.
                final SendCallCustomParam sendVideoCustomParam = new SendCallCustomParam();
                sendVideoCustomParam.userid = infoReqparam.userid;
                sendVideoCustomParam.sex = infoReqparam.sex;
                sendVideoCustomParam.headpho = infoReqparam.headpho;
                sendVideoCustomParam.plutevalue = infoReqparam.plutevalue;
                sendVideoCustomParam.charmvalue = infoReqparam.charmvalue;
                sendVideoCustomParam.nickname = infoReqparam.nickname;

                // No normal call starts while either floating speed service reports it has
                // started. A toast is shown instead.
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    final RxPermissions rxPermission = new RxPermissions(getActivity());
                    // RxPermissions emits a single true only when every requested permission is
                    // granted. A video call needs camera and microphone, while the voice path
                    // below asks for the microphone only.
                    rxPermission.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean value) {
                                    // A denial shows a toast and does not start the call. onError
                                    // and onComplete do nothing.
                                    if (!value) {
                                        ToastUtil.showShortToastCenter("缺少运行所需权限");
                                    } else {
                                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getActivity(), 1000, sendVideoCustomParam.userid, "userinfo", 2);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;

            case R.id.otheruerifo_voice:
            case R.id.otheruerifo_voice_text:
                if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                    return;
                }

                final SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = infoReqparam.userid;
                sendAudioCustomParam.sex = infoReqparam.sex;
                sendAudioCustomParam.headpho = infoReqparam.headpho;
                sendAudioCustomParam.plutevalue = infoReqparam.plutevalue;
                sendAudioCustomParam.charmvalue = infoReqparam.charmvalue;
                sendAudioCustomParam.nickname = infoReqparam.nickname;

                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    final RxPermissions rxPermission = new RxPermissions(getActivity());
                    rxPermission.request("android.permission.RECORD_AUDIO")
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean value) {
                                    if (!value) {
                                        ToastUtil.showShortToastCenter("缺少运行所需权限");
                                    } else {
                                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(getActivity(), getActivity(), 1001, sendAudioCustomParam.userid, "userinfo", 1);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                }
                break;
        }
    }

    /**
     * Sends isHide to the server for this userid. "0" and any other value take separate callbacks
     * with their own toasts. isFriendHide changes only when the server returns a non-null
     * FriendInfo.
     */
    private void setFriendHide(String isHide) {
        if ("0".equals(isHide)) {
            userService.setUserFriendly(userid, isHide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo userEntity) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }
                    // A null result counts as failure. The flag stays as it was and the failure
                    // toast is shown.
                    if (userEntity != null) {
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter(getResourceString(R.string.invisible_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.invisible_failed));

                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }

                    ToastUtil.showShortToastCenter(getResourceString(R.string.net_error));
                }
            });
        } else {
            userService.setUserFriendly(userid, isHide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo userEntity) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }
                    // Any non-"0" value sets the flag to true on success.
                    if (userEntity != null) {
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter(getResourceString(R.string.online_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.online_failed));

                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                        return;
                    }

                    ToastUtil.showShortToastCenter(getResourceString(R.string.net_error));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        // Activity.isDestroyed only exists on newer API levels, so older devices check only for a
        // null or finishing activity.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (event != null && !StringUtil.isEmpty(event.getNickname())) {
            // Both the cached profile and the label are updated, so later chat and gift actions
            // use the new nickname. Empty names are ignored.
            infoReqparam.nickname = event.getNickname();
            tvNickname.setText(event.getNickname());
        }
    }

    /**
     * Another screen asked for a reload. Only a page whose screen is in front takes it: the feed
     * beside it posts the user of the video now showing, whose userid then replaces the current
     * one; a gift's refresh carries no userid and reloads the user already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent event) {
        // isResumed keeps hidden or paused pages from reloading. initData then uses whatever
        // userid is current after the optional swap.
        if (event != null && isResumed()) {
            if (!StringUtil.isEmpty(event.getUserId())) {
                userid = event.getUserId();
            }
            initData();
        }
    }


    /**
     * The last quick gift tapped, to be sent again after a successful recharge.
     */
    private OtherUserInfoReqParam.GiftBean mGiftId;
    /**
     * Request code passed to analysisGiftData on a 502 failure and matched in onActivityResult.
     * Both places must use this one value.
     */
    private final int SEND_GIFT = 4;

    /**
     * Sends one quick gift to userid. On success it also posts a custom chat message describing
     * the gift. The toast uses userName and the gift's name.
     */
    private void sendGift(final OtherUserInfoReqParam.GiftBean giftBean, final String userid, final String userName) {
        GiftsService giftsService = new GiftsService();
        giftsService.sendGift(userid, giftBean.getId(), "1", "recomm", "",
                new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean sendGiftBean) {
                        if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                            return;
                        }
                        // The custom message is sent only when the server returned a body. The
                        // congratulation toast below is shown in either case.
                        if (sendGiftBean != null) {
                            //发送自定义消息
                            SendGiftUtil sendGiftUtil = new SendGiftUtil();
                            sendGiftUtil.serverSendCustomIM(getActivity(), giftBean.getImage(), 1, giftBean.getId(), giftBean.getName(), userid, 3, giftBean.getAnim_type());
                        }
                        // Shown even when sendGiftBean is null.
                        ToastUtil.showShortToastCenter("恭喜！" + userName + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (!LifeCycleUtil.isAttach(OtherUserInfoFragmentSlide.this)) {
                            return;
                        }
                        ProgressDialogUtils.closeProgressDialog();
                        // -1 shows the generic network error. Other failures with a null msg show
                        // nothing.
                        if (errorCode == -1) {
                            ToastUtil.showShortToastCenter(getResourceString(R.string.net_error));
                        } else if (msg != null) {
                            // Code 502 means the balance is short. The message is handed to
                            // SendGiftUtil together with SEND_GIFT so the recharge result comes
                            // back to onActivityResult.
                            if (errorCode == 502) {
                                ToastUtil.showShortToastCenter(getResourceString(R.string.gold_insufficient));
                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                sendGiftUtil.analysisGiftData(getActivity(), msg, SEND_GIFT);
                            } else {
                                ToastUtil.showShortToastCenter(msg);
                            }
                        }
                    }
                });
    }


    @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Same report screen as item 3 of the more-actions sheet, and it likewise requires
                // a login.
                case R.id.iv_tarenzhuye_juba:
                    if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                        return;
                    }

                    HomeIntentManager.navToAccusationUser(getActivity(), userid);
                    break;
                case R.id.otheruerifo_out:
                    if (!UserLoginHelper.isLogin(OtherUserInfoFragmentSlide.this.getActivity())) {
                        return;
                    }

                    // Needs the loaded friendInfo. Without it, a network-error toast is shown.
                    if (this.infoReqparam == null || this.infoReqparam.friendInfo == null) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.net_error_title));
                        return;
                    }
                    // The dialog depends on the viewer's own SELF_SEX. "2" may open the relieve
                    // dialog, and any other value opens the kicking dialog.
                    if (AppConstants.SELF_SEX.equals("2")) {
                        // Intimacy must be non-empty and not the exact string "0.0". Otherwise the
                        // intimacy toast is shown and no dialog opens.
                        if (!StringUtil.isEmpty(this.infoReqparam.friendInfo.friendly) && !this.infoReqparam.friendInfo.friendly.equals("0.0")) {
                            AllListInfo allListInfo = new AllListInfo();
                                allListInfo.nickname = infoReqparam.nickname;
                                allListInfo.friendtitle = infoReqparam.friendInfo.friendtitle;
                                allListInfo.goldcoin = infoReqparam.friendInfo.goldcoin;
                                allListInfo.userid = infoReqparam.userid;
                                RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(allListInfo);
                                relieveFriendlyDialog.show(getChildFragmentManager());
                        } else {
                            ToastUtil.showShortToastCenter(getResourceString(R.string.intimacy));
                        }
                    } else {
                        // Receives the whole loaded profile along with userid.
                        KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userid,infoReqparam,getActivity());
                        kickingOtherFriendDialog.show(getChildFragmentManager());
                    }
                    break;
            }
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful recharge started from sendGift's 502 branch resends the remembered gift to
        // the profile currently shown. Other request codes or a cancelled result do nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == SEND_GIFT) {
            Log.e("--------------------", "payResult: 充值成功，发送礼物");
            sendGift(mGiftId, infoReqparam.userid, infoReqparam.nickname);
        }
    }

    @Override
    protected void lazyFetchData() {

    }

}
