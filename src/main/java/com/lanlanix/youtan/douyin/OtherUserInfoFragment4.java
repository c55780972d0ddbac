/*
 * Shows another user's profile page and the actions a viewer can take on it. The profile is
 * fetched through UserService and then fills the header views: big photo, id/sex/age line,
 * nickname colour, medal, online dot, follow state and like icon. The same fetch builds a tab
 * strip whose entries depend on the video, trend and photo counts, and getFragment swaps the
 * matching child fragment into one container. Clicks start follow, blacklist, report, share,
 * greeting, chat, call and gift flows; a gift that fails for lack of gold is stored and resent
 * from onActivityResult. Shared flags (isFollower, isBlack, isLady, otherSex, noSV, noTrends) are
 * written by setData or the load callback and read by the click handlers and getFragment, so those
 * handlers depend on a profile having been applied first.
 */
package com.lanlanix.youtan.douyin;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.golden_house.AddHouseActivity;
import com.lanlanix.youtan.golden_house.GHouseActivity;
import com.lanlanix.youtan.golden_house.entry.HouseList;
import com.lanlanix.youtan.harem.HaremConferringDialog;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.CloseDialogEvent;
import com.lanlanix.youtan.home.event.RefreshNicknameEvent;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.event.RefreshUserFollowEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.KickingOtherFriendDialog;
import com.lanlanix.youtan.home.ui.fragment.OtherDataFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherPhotoFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherTrendsFragment;
import com.lanlanix.youtan.home.ui.fragment.PersonalFragment;
import com.lanlanix.youtan.home.ui.fragment.RelieveFriendlyDialog;
import com.lanlanix.youtan.home.ui.fragment.SetMemoNameDialog;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.home.ui.widget.SelectCallDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FastClickUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserInfoFragment4 extends MichatBaseFragment implements View.OnClickListener {

    @BindView(R.id.otheruerifo_message)
    ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.iv_jinwu)
    ImageView ivJinWu;
    @BindView(R.id.new_jin_wu_ll)
    View newJinWuLl;
    @BindView(R.id.iv_gh)
    ImageView ivGH;
    @BindView(R.id.iv_xuanfei)
    ImageView ivXuanFei;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;
    /**
     * The profile this page shows and the object most handlers read. It is taken from the
     * arguments, created empty in initView when none was passed, and replaced by the server
     * response in lazyFetchData. It also carries the request flags sent with the fetch.
     */
    OtherUserInfoReqParam infoReqparam;
    /**
     * Last gift list returned by loadGiftData; showGift feeds it to the gift pager.
     */
    private GiftsListsInfo giftsListInfo;
    /**
     * Created once in initView and added to the activity's content view the first time a gift
     * animation event arrives.
     */
    private ChatGiftAnimation chatGiftAnimation;
    /**
     * Bottom action bar. It is made visible by setData and is the anchor view for the gift popup.
     */
    @BindView(R.id.otheruerifo_bottom_layout)
    LinearLayout llb;
    /**
     * Static, so one value is shared by every instance of this fragment. setData overwrites it
     * from the "sys_setting" preferences entry "gifttag_url".
     */
    static String baseurl = "";
    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;
    /**
     * Custom tab strip whose titles are rebuilt after each successful profile load.
     */
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.vip_status_iv)
    ImageView vipStatusIv;
    @BindView(R.id.auth_status_iv)
    ImageView auth_status_iv;
    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    @BindView(R.id.online_status_iv)
    View onLineStatusView;
    /**
     * Holds the clickable floating images that come with each gift list load.
     */
    @BindView(R.id.ll_call_video_float)
    LinearLayout llCallVideoFloat;
    @BindView(R.id.like_icon)
    ImageView likeIcon;

    /**
     * 送礼
     */
    private final int SEND_GIFT = 4;

    /**
     * Starts empty and is set from the arguments, from infoReqparam in initView, or from a
     * RefreshOtherUserInfoEvent. A non-empty value is what makes lazyFetchData go to the network.
     */
    private String userid = "";
    /**
     * Each instance gets its own service objects, used for the profile fetch and for follow and
     * blacklist requests.
     */
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();

    /**
     * 是男是女
     */
    private boolean isLady = false;
    /**
     * 是否已经关注
     */
    private boolean isFollower = false;
    /**
     * 是否是黑名单
     */
    private boolean isBlack = false;

    /**
     * Child pages are created on their first selection in getFragment and then reused, so
     * switching tabs back and forth keeps one instance of each page.
     */
    private SVListFragment svListFragment;
    private OtherDataFragment mOtherDataFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private OtherPhotoFragment mOtherPhotoFragment;

    /**
     * The most recently shown gift popup; it is dismissed on a matching CloseDialogEvent and in
     * onDestroy.
     */
    private CustomPopWindow sendGiftWindow;

    /**
     * A single gift pager built in initView and used as the popup content each time the gift
     * button is pressed.
     */
    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * Holds the whole gift bean of a send that failed with code 502, so that onActivityResult can
     * resend the same gift after a recharge.
     */
    private OtherUserInfoReqParam.GiftBean mGiftId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the two keys that getInstance writes. Without arguments the fields keep their
        // defaults and initView falls back to an empty profile.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
            infoReqparam = bundle.getParcelable("otheruserinfo");
        }

        // Registration lasts from onCreate to onDestroy, so the @Subscribe handlers can run during
        // that whole span. EventBus throws if the same object is registered twice, which is why
        // this call is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops late events such as CloseDialogEvent from reaching the
        // fragment while it is being torn down, before the popup is closed.
        EventBus.getDefault().unregister(this);
        // 关闭送礼弹窗
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hidden means the progress dialog is closed, hasstop is set, audio is stopped when
        // isPlaying is true, and Glide's memory cache is cleared. Visible means a StopEvent
        // carrying "-1" is posted and hasstop is cleared.
        if (isVisibleToUser) { //在最前端显示 相当于调用了onResume()；
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            hasstop = false;
        } else { //不可见 相当于调用了onPause()
            ProgressDialogUtils.closeProgressDialog();
            hasstop = true;
            if (isPlaying) {
                mediaPlayerUtile.stopPlayer();
            }
            GlideUtils.GuideClearMemory(getActivity());
        }
    }

    /**
     * Puts both values into the argument bundle; the framework restores arguments when it
     * recreates a fragment, and onCreate reads them back under the same keys.
     */
    public static OtherUserInfoFragment4 getInstance(String userid, OtherUserInfoReqParam infoReqparam) {
        OtherUserInfoFragment4 birthdayFragment = new OtherUserInfoFragment4();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putParcelable("otheruserinfo", infoReqparam);
        birthdayFragment.setArguments(bundle);
        return birthdayFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otheruserinfo4;
    }

    @Override
    protected void initView() {
        // With no profile passed in, an empty one is made so later code can read its fields
        // without a null check. With one passed in, its userid replaces the id from the arguments.
        if (infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            userid = infoReqparam.userid;
        }

        // The report icon goes to onClick through this registration rather than through @OnClick.
        tarenzhuyeJuba.setOnClickListener(this);

        // The gift pager and the animation view both need the host activity, so they are built
        // here and kept for the fragment's lifetime.
        sendGiftsViewPager = new SendGiftsViewPager(activity, getFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {
        if (!StringUtil.isEmpty(userid)) {
            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = userid;
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                    // The reply can come back after the fragment has left its activity; the early
                    // return keeps the code from touching views that no longer belong to a screen.
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                        return;
                    }
                    // The response is stored before setData runs because setData reads sex and
                    // verify from infoReqparam as well as from its argument; here the two are the
                    // same object.
                    infoReqparam = otherUserInfoReqParam;
                    setData(otherUserInfoReqParam);
                    ProgressDialogUtils.closeProgressDialog();
                    // Resets the strip before rebuilding it: an empty title list is set, each old
                    // tab TextView and the indicator are removed from the layout, and the list is
                    // emptied and stored back. This keeps a reload from stacking new tabs on top
                    // of old ones.
                    List<String> tab = new ArrayList<>();
                    mTabLayout.setTitleList(tab);
                    ArrayList<TextView> mViewList = mTabLayout.getmViewList();
                    if (mViewList.size() > 0) {
                        for (int i = 0; i < mViewList.size(); i++) {
                            mTabLayout.removeView(mViewList.get(i));
                        }
                        mViewList.clear();
                        mTabLayout.removeView(mTabLayout.getmIndicatorView());
                    }
                    mTabLayout.setmViewList(mViewList);

                    // For a normal account, "资料" is always first, and each of video, trends and
                    // photos is added only when its count string is not "0". Example:
                    // shortVideoNum "0", trendscount "5", photoscount "3" gives [资料, 动态(5), 相册(3)]
                    // with noSV true and noTrends false.
                    if (!judgeIsOffical()) {
                        tab.add("资料");
                        if (!"0".equals(otherUserInfoReqParam.shortVideoNum)) {
                            tab.add("视频" + "(" + otherUserInfoReqParam.shortVideoNum + ")");
                            noSV = false;
                        } else {
                            noSV = true;
                        }
                        if (!"0".equals(otherUserInfoReqParam.trendscount)) {
                            tab.add("动态" + "(" + otherUserInfoReqParam.trendscount + ")");
                            noTrends = false;
                        } else {
                            noTrends = true;
                        }
                        if (!"0".equals(otherUserInfoReqParam.photoscount)) {
                            tab.add("相册" + "(" + otherUserInfoReqParam.photoscount + ")");
                        }
                    } else {
                        // An official account gets a single trends tab. Setting noSV true and
                        // noTrends false makes getFragment show the trends page for whatever
                        // position is chosen.
                        tab.add("动态" + "(" + otherUserInfoReqParam.trendscount + ")");
                        noSV = true;
                        noTrends = false;
                    }
                    mTabLayout.setTitleList(tab);
                    // When the app-wide "isSv" value is "1", the second tab is preselected;
                    // otherwise the first. getFragment then turns that position into a page using
                    // the flags set above.
                    String isSv = (String) MiChatApplication.getContext().getDate("isSv", true);
                    if ("1".equals(isSv)) {
                        mTabLayout.setDefaultSelectPosition(1);
                        getFragment(1);
                    } else {
                        mTabLayout.setDefaultSelectPosition(0);
                        getFragment(0);
                    }
                    // Every later tab change is routed to getFragment with the new position.
                    mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                        @Override
                        public void onScaleTabSelected(int lastposition, int position) {
                            getFragment(position);
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                        return;
                    }
                    // Code -1 gets the generic net_error text; any other failure shows the
                    // server's message. The progress dialog is closed in both cases.
                    if (code == -1) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(msg);
                    }
                    ProgressDialogUtils.closeProgressDialog();
                }
            });
        } else {
            // Without an id, no request is made and the profile given by the caller is shown as
            // is; the tab strip stays empty on this path.
            if (infoReqparam != null) {
                setData(infoReqparam);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 礼物飘出动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftsAnimation) {
        // The event's bitmap is loaded into the shared animation view. The view is added full
        // screen to the activity the first time only, and the animation is then started.
        chatGiftAnimation.setGiftResource(giftsAnimation.getBitmap());
        // The posted start runs after the view has been attached and laid out; the direct start at
        // the end of the method runs at once.
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        // A view that already has a parent cannot be added again: Android throws
        // IllegalStateException. Checking getParent keeps later gifts from adding it twice. The
        // two -1 values are MATCH_PARENT.
        if (chatGiftAnimation.getParent() == null) {
            activity.addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(-1, -1));
        }
        chatGiftAnimation.start(true);
    }

    /**
     * These flags record which tabs were left out, because dropping a tab shifts every later
     * position; getFragment uses them to map a position back to a page.
     */
    private boolean noTrends = false;
    private boolean noSV = false;

    /**
     * Maps a tab position to a cached child page and swaps it into the single container. noSV
     * false, noTrends false: 0 data, 1 video, 2 trends, 3 photos. noSV false, noTrends true: 0
     * data, 1 video, 2 photos. noSV true, noTrends false: 0 data, 1 trends, 2 photos. noSV true,
     * noTrends true: 0 data, 1 photos.
     */
    private void getFragment(int position) {
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();//开启事务
        //使用开启的事务添加Fragment并设置一开始显示的Fragment
        if (noSV) {
            // For an official account every position lands in this branch, and with noTrends false
            // it shows the trends page.
            if (1 == position || judgeIsOffical()) {
                if (noTrends) {
                    if (mOtherPhotoFragment == null) {
                        mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    }
                    mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                } else {
                    if (mOtherTrendsFragment == null) {
                        mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    }
                    mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            } else if (2 == position) {
                if (mOtherPhotoFragment == null) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                }
                mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else {
                if (mOtherDataFragment == null) {
                    // The data page is built from infoReqparam as it stands at its first selection
                    // and is reused after that.
                    mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                }
                mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        } else {
            if (2 == position) {
                if (noTrends) {
                    if (mOtherPhotoFragment == null) {
                        mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                    }
                    mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
                } else {
                    if (mOtherTrendsFragment == null) {
                        mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                    }
                    mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
                }
            } else if (3 == position) {
                if (mOtherPhotoFragment == null) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                }
                mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else if (1 == position) {
                if (svListFragment == null) {
                    svListFragment = SVListFragment.newInstance(userid);
                }
                mFragmentTransaction.replace(R.id.otheruerifo_fragment, svListFragment);
            } else {
                if (mOtherDataFragment == null) {
                    mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
                }
                mFragmentTransaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
            }
        }
        // Unlike commit, which throws when called after the host has saved its state, this also
        // works when a tab reply arrives late; the swap may then be missing after a restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null until setData runs; the left and right buttons do nothing while it is null.
     */
    private String otherSex; //0=默认值，1=>男士，2=>女士

    /**
     * Fills the header from one profile. It returns early when the activity is gone or destroyed,
     * and otherwise needs data.sex to be non-null, because sex is compared with equals several
     * times below.
     */
    public void setData(OtherUserInfoReqParam data) {
        if (getActivity() == null || getActivity().isDestroyed()) return;

        otherSex = data.sex;

        if (otherSex.equals("2")) {
            newJinWuLl.setBackgroundResource(R.mipmap.boy_see_girl_bt_image);
        } else {
            newJinWuLl.setBackgroundResource(R.mipmap.girl_see_boy_bt_image);
        }

        // Makes the head photo a square as wide as the screen. The three constraints of 0
        // (ConstraintLayout's PARENT_ID) pin it to the parent's top, left and right edges.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimenUtil.getScreenWidth(getActivity()), DimenUtil.getScreenWidth(getActivity()));
        params.topToTop = 0;
        params.leftToLeft = 0;
        params.rightToRight = 0;
        mBigHeadImage.setLayoutParams(params);

        // The long press opens DebugDialog only when PersonalFragment.VERIFY is "4". Returning
        // false reports the long press as not consumed.
        mBigHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ("4".equals(PersonalFragment.VERIFY)) {
                    new DebugDialog(getActivity(), R.style.CustomDialog, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。", data.userid, data.face_value).show();
                }
                return false;
            }
        });

        // Example: usernum "12345", sex "2", age "23" gives the id_name text followed by
        // "12345,女,23岁". Any sex other than "2" prints "男".
        StringBuilder idText = new StringBuilder();
        idText.append(getResourceString(R.string.id_name)).append(data.usernum).append(",")
                .append("2".equals(data.sex) ? "女" : "男").append(",").append(data.age).append("岁");
        rbID.setText(idText.toString());

        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        // Sex "2" marks the profile as female: isLady becomes true and the report icon is shown.
        // Both branches hide the golden-house icon and the concubinage block and set the button
        // background by sex.
        if (data.sex.equals("2")) {
            isLady = true;
            tarenzhuyeJuba.setVisibility(View.VISIBLE);

            ivGH.setVisibility(View.GONE);
            mConcubinageLayout.setVisibility(View.GONE);
            newJinWuLl.setBackgroundResource(R.mipmap.boy_see_girl_bt_image);
        } else {
            isLady = false;
            ivGH.setVisibility(View.GONE);
            mConcubinageLayout.setVisibility(View.GONE);
            newJinWuLl.setBackgroundResource(R.mipmap.girl_see_boy_bt_image);
        }
        // The bottom action bar stays hidden until a profile has been applied.
        llb.setVisibility(View.VISIBLE);
        // infoReqparam is the same object as data on both paths in this class that call setData,
        // so its sex matches data.sex.
        GlideLoadUtil.getInstance().glideLoadBigHead(infoReqparam.sex, getActivity(), data.midleheadpho, mBigHeadImage);

        tvNickname.setText(data.nickname);
        String nickname_color = data.nickname_color;
        // Color.parseColor throws IllegalArgumentException for text it cannot read. The catch
        // leaves the nickname in its default colour instead of failing the whole header.
        if (nickname_color != null && nickname_color.length() > 0) {
            try {
                tvNickname.setTextColor(Color.parseColor(nickname_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the exact value "Y" marks the user as blacklisted; null, empty or any other text
        // counts as not blacklisted. The "more" menu label and action follow this flag.
        if (StringUtil.isEmpty(data.isblack) || !data.isblack.equals("Y")) {
            isBlack = false;
        } else {
            isBlack = true;
        }

        Drawable drawable = null;
        // Sex "1" only selects the man drawable. Any other value clears the VIP row and shows the
        // verification badge, using the true image when verify is "1", before selecting the lady
        // drawable.
        if ("1".equals(data.sex)) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);
        } else {
            mVipLayout.removeAllViewsInLayout();

            auth_status_iv.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(infoReqparam.verify) && infoReqparam.verify.equals("1")) {
                auth_status_iv.setImageResource(R.mipmap.home_authentication_true);
            } else {
                auth_status_iv.setImageResource(R.mipmap.home_authentication_false);
            }

            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);
        }

        // Only the first medal URL is shown; with no medals the badge view is hidden.
        String[] show_medal = data.show_medal;
        if (show_medal != null && show_medal.length > 0) {
            vipStatusIv.setVisibility(View.VISIBLE);
            GlideInstance.with(this).load(show_medal[0]).into(vipStatusIv);
        } else {
            vipStatusIv.setVisibility(View.GONE);
        }

        // The online dot shows only for the exact value "1".
        String isOnline = data.is_online;
        if ("1".equals(isOnline)) {
            onLineStatusView.setVisibility(View.VISIBLE);
        } else {
            onLineStatusView.setVisibility(View.GONE);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // "Y" sets isFollower and the unfollow label; anything else shows "+ " followed by the
        // follow text. The click handler flips the same flag after each successful request.
        if (!StringUtil.isEmpty(data.isfollow) && data.isfollow.equals("Y")) {
            isFollower = true;
            mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.unfollow));
        } else {
            isFollower = false;
            StringBuilder follow = new StringBuilder();
            follow.append("+ ").append(MiChatApplication.getContext().getResources().getString(R.string.follow));
            mFollowText.setText(follow.toString());
        }

        // 0 means no greeting has been sent yet and shows the empty icon; any other value shows
        // the filled one. sayHello branches on the same field.
        if (data.is_say_hello_gift == 0) {
            likeIcon.setImageResource(R.mipmap.other_user_details_like_icon_false);
        } else {
            likeIcon.setImageResource(R.mipmap.other_user_details_like_icon_true);
        }
    }

    /**
     * Reads through the application context rather than the fragment, so it still works in
     * callbacks that arrive after the fragment has detached; Fragment.getResources would throw
     * there.
     */
    public String getResourceString(int id) {
        return MiChatApplication.getContext().getResources().getString(id);
    }

    /**
     * Appends one icon to the VIP row: 8dp top margin, plus a 6dp left margin for every icon after
     * the first.
     */
    private void addVIP(int id) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DimenUtil.dp2px(getActivity(), 8);
        if (mVipLayout.getChildCount() > 0) {
            lp.leftMargin = DimenUtil.dp2px(getActivity(), 6);
        }
        ImageView vipIconIv = new ImageView(getActivity());
        vipIconIv.setImageResource(id);
        vipIconIv.setLayoutParams(lp);
        mVipLayout.addView(vipIconIv);
    }

    /**
     * isPlaying decides whether stopPlayer is called when leaving or hiding the page; hasstop
     * follows the visibility hint.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    boolean hasstop = false;

    /**
     * Clears the row, then adds one 15dp square per URL. The first icon gets a left margin of 0
     * and each later icon gets 7dp. Each load is posted to the row's queue with its own captured
     * URL and ImageView, so it runs after the view has been added.
     */
    private void addVip(String[] data) {
        mVipLayout.removeAllViews();
        if (data == null || data.length == 0) {
            return;
        }
        int width = DimenUtil.dp2px(MiChatApplication.getContext(), 15);
        int giftWidth = DimenUtil.dp2px(MiChatApplication.getContext(), 7);
        int leftMargin = 0;
        for (final String url : data) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.leftMargin = leftMargin;
            final ImageView imageView = new ImageView(getActivity());
            mVipLayout.addView(imageView, layoutParams);
            mVipLayout.post(new Runnable() {
                @Override
                public void run() {
                    GlideInstance.with(OtherUserInfoFragment4.this).load(url).into(imageView);
                }
            });
            leftMargin = giftWidth;
        }
    }

    /**
     * Scans the system parameter list of official accounts for the current userid. It returns
     * false when no system parameters have been loaded.
     */
    private boolean judgeIsOffical() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null) return false;
        List<SysParamBean.Offical> list = sysParamBean.official_account;
        int size = list.size();
        String userId = userid;
        for (int i = 0; i < size; i++) {
            if (userId.equals(list.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swings the like icon around the middle of its bottom edge; the pivot is given in pixels from
     * its measured size. CycleInterpolator(2) runs two sine cycles in 500 ms, so the angle moves
     * between +15 and -15 degrees and ends back at 0.
     */
    private void likeAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 15, likeIcon.getMeasuredWidth() / 2, likeIcon.getMeasuredHeight());
        rotateAnimation.setInterpolator(new CycleInterpolator(2));
        rotateAnimation.setDuration(500);
        likeIcon.startAnimation(rotateAnimation);
    }

    /**
     * Does nothing without a profile. When is_say_hello_gift is 0, a confirm dialog appears, and
     * its confirm plays the swing and sends the greeting with the "detail" source through
     * SayHelloGiftCallback. Otherwise the toast picks "他" when the viewer's own sex is "2" and "她"
     * otherwise, and the icon still swings.
     */
    private void sayHello() {
        if (infoReqparam == null) {
            return;
        }
        if (infoReqparam.is_say_hello_gift == 0) {
            MomoDialog momoDialog = new MomoDialog();
            momoDialog.setOnClickListener(() -> {
                likeAnimation();
                String userId = infoReqparam.userid;
                GiftsService.getInstance().giftSayHello(userId, "detail", new SayHelloGiftCallback(OtherUserInfoFragment4.this, userId));
            });
            momoDialog.show(getChildFragmentManager(), "MomoDialog");
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("今天你已经搭讪过").append("2".equals(AppConstants.SELF_SEX) ? "他" : "她").append("了哦");
            ToastUtil.showShortToastCenter(builder.toString());
            likeAnimation();
        }
    }

    @OnClick({R.id.otheruerifo_follow, R.id.otheruerifo_return, R.id.iv_more, R.id.iv_xuanfei, R.id.iv_jinwu, R.id.otheruerifo_concubinage_text, R.id.otheruerifo_concubinage, R.id.like_icon_view,
            R.id.right_view, R.id.otheruerifo_message_view, R.id.iv_gh, R.id.otheruerifo_voice_view, R.id.otheruerifo_gift_view, R.id.left_view})
    public void onViewClicked(View view) {
        // Any second press within 200 ms of the last one is dropped before the switch, for every
        // button wired here.
        if (FastClickUtil.isFastClick(200)) {
            return;
        }

        switch (view.getId()) {
            case R.id.otheruerifo_return:
                // Audio is stopped before the host activity is finished, so it does not keep
                // playing after the screen closes.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                getActivity().finish();
                break;
            case R.id.iv_more:
                // The menu needs the share data from a loaded profile; without it a network-error
                // toast is shown. The cases below follow the order in which the four items are
                // added: note, blacklist toggle, report, share.
                if (infoReqparam != null && infoReqparam.share != null) {
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    if (!UserLoginHelper.isLogin(getActivity())) {
                                        return;
                                    }
                                    SetMemoNameDialog memoNameDialog = new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, getActivity());
                                    memoNameDialog.show(getChildFragmentManager());
                                    break;
                                case 2:
                                    if (!UserLoginHelper.isLogin(getActivity())) {
                                        return;
                                    }
                                    // The menu label was chosen from isBlack when the menu opened,
                                    // and a successful request flips the flag so the next menu
                                    // shows the opposite action.
                                    if (isBlack) {
                                        friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                                    return;
                                                }
                                                isBlack = false;
                                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                                    return;
                                                }
                                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.have_failed));

                                            }
                                        });
                                    } else {
                                        friendshipService.denialUser(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                                    return;
                                                }
                                                isBlack = true;
                                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                                                KLog.d(s);
                                            }

                                            @Override
                                            public void onFail(int code, String msg) {
                                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                                    return;
                                                }
                                                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.put_black_failed));
                                                KLog.d(msg);
                                            }
                                        });
                                    }
                                    break;
                                case 3:
                                    if (!UserLoginHelper.isLogin(getActivity())) {
                                        return;
                                    }
                                    HomeIntentManager.navToAccusationUser(getActivity(), userid);
                                    break;
                                case 4:  //分享
                                    ShareBottomDialog bottomDialog = new ShareBottomDialog(getActivity(), infoReqparam.share);
                                    bottomDialog.show(getChildFragmentManager());
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(getActivity())
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(getResources().getString(R.string.cancel))
                            .addSheetItem(getResources().getString(R.string.add_note), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(isBlack ? getResources().getString(R.string.remove_black_list) : getResources().getString(R.string.put_black_list), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(getResources().getString(R.string.share), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .show();
                } else {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                }
                break;
            case R.id.stv_morepho:  //更多照片
                HomeIntentManager.navToOtherUserInfoPhoto(getActivity(), userid, infoReqparam.headpho);
                break;
            case R.id.stv_morethends:  //更多动态
                HomeIntentManager.navToOtherUserInfoThends(getActivity(), userid);
                break;
            case R.id.stv_moregifts:  //更多礼物
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    // 查看礼物更多
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userid, "gift");
                }
                break;
            case R.id.stv_morehonors: //昔日荣耀
                if (infoReqparam != null) {
                    // Viewing honors is refused when the viewer's sex equals the profile's and the
                    // profile is not the viewer's own. After that check, only female profiles open
                    // the honors page.
                    if (AppConstants.SELF_SEX.equals(infoReqparam.sex) && !AppConstants.SELF_ID.equals(infoReqparam.userid)) {
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                        return;
                    }
                    if (isLady) {   //如果是女士
                        HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);
                    }
                }
                break;
            case R.id.iv_gh:
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                UmengMobClickAgent.getInstance().OnEvent("details_golden_house", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                // An empty house_id opens the create-house screen, seeded with this user's photo,
                // nickname and id; otherwise the existing house is opened by its id.
                if (infoReqparam.house_id.equals("")) {
                    HouseList.DataBean.RecommendBean model = new HouseList.DataBean.RecommendBean();
                    model.setHeadpho(infoReqparam.headpho);
                    model.setNickname(infoReqparam.nickname);
                    model.setUser_id(infoReqparam.userid);
                    AddHouseActivity.Companion.start(activity, model);
                } else {
                    GHouseActivity.Companion.start(activity, infoReqparam.house_id, infoReqparam.userid, new HouseList.DataBean.ListBean());
                }
                break;
            case R.id.otheruerifo_concubinage:
            case R.id.otheruerifo_concubinage_text:
                // The tap is logged for every press, before the profile and same-sex checks run.
                UmengMobClickAgent.getInstance().OnEvent("details_monarch", UmengMobClickAgent.newHashMap("obj_id", userid));
                if (infoReqparam != null) {
                    if (AppConstants.SELF_SEX.equals(infoReqparam.sex) && !AppConstants.SELF_ID.equals(infoReqparam.userid)) {
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                        return;
                    }
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userid);
                }
                break;
            case R.id.otheruerifo_follow:  //关注
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                // The progress dialog opens before the request, and each success and failure
                // callback below closes it.
                ProgressDialogUtils.showProgressDialog2(getActivity(), getResourceString(R.string.loading));
                if (isFollower) {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                    return;
                                }
                                showShortToast(getResourceString(R.string.have_cancelled));
                                isFollower = false;
                                StringBuilder follow = new StringBuilder();
                                follow.append("+ ").append(getResourceString(R.string.follow));
                                mFollowText.setText(follow.toString());

                                ProgressDialogUtils.closeProgressDialog();
                                // Other screens listening for RefreshUserFollowEvent receive "N"
                                // after an unfollow and "Y" after a follow, so they can update
                                // their own follow state for this user.
                                EventBus.getDefault().post(new RefreshUserFollowEvent(userid, "N"));   //取消关注
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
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
                            public void onSuccess(String s) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                    return;
                                }
                                showShortToast(getResources().getString(R.string.followed));
                                isFollower = true;
                                // After a follow the button shows the followed text, while a fresh
                                // setData for a followed user shows the unfollow text.
                                mFollowText.setText(getResources().getString(R.string.followed));

                                ProgressDialogUtils.closeProgressDialog();
                                EventBus.getDefault().post(new RefreshUserFollowEvent(userid, "Y"));  //关注
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                                    return;
                                }
                                ToastUtil.showShortToastCenter(msg);
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                }
                break;
            case R.id.left_view: //左边
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                if (otherSex != null) {
                    // For a female profile, the left button opens the conferring dialog. For any
                    // other profile, it opens the HAREM_CONFERRING address with the user id
                    // appended.
                    if ("2".equals(otherSex)) {
                        HaremConferringDialog haremConferringDialog = HaremConferringDialog.getInstance(userid);
                        haremConferringDialog.show(getChildFragmentManager(), "HaremConferringDialog");
                        UmengMobClickAgent.getInstance().OnEvent("details_monarch", UmengMobClickAgent.newHashMap("obj_id", userid));
                    } else {
                        PaseJsonData.parseWebViewTag(HttpApi.HAREM_CONFERRING + userid, getActivity());
                    }
                }
                break;
            case R.id.right_view: //右边
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                if (otherSex != null) {
                    // For a female profile, the right button runs the same golden-house flow as
                    // iv_gh. Otherwise it opens chat with a new profile that carries only the user
                    // id and the "default_msg" argument.
                    if ("2".equals(otherSex)) {
                        //金屋
                        UmengMobClickAgent.getInstance().OnEvent("details_golden_house", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                        if (infoReqparam.house_id.equals("")) {
                            HouseList.DataBean.RecommendBean model = new HouseList.DataBean.RecommendBean();
                            model.setHeadpho(infoReqparam.headpho);
                            model.setNickname(infoReqparam.nickname);
                            model.setUser_id(infoReqparam.userid);
                            AddHouseActivity.Companion.start(activity, model);
                        } else {
                            GHouseActivity.Companion.start(activity, infoReqparam.house_id, infoReqparam.userid, new HouseList.DataBean.ListBean());
                        }
                    } else {
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = userid;
                        GetUnReadListTopUtils.getInstance().getUnReadTop(otherUserInfoReqParam.userid, null);
                        ChatIntentManager.navToMiChatActivity(getActivity(), otherUserInfoReqParam, "default_msg");
                    }
                }
                break;
            case R.id.like_icon_view: //搭讪
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                // A second debounce on top of the 200 ms one above; a greeting is only tried once
                // a profile is present.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (infoReqparam == null) {
                    return;
                }
                sayHello();
                break;
            case R.id.otheruerifo_message_view: //私聊
                // Opens chat with the full loaded profile, after refreshing the unread list entry
                // for this user.
                UmengMobClickAgent.getInstance().OnEvent("details_chat", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(getActivity(), infoReqparam);
                break;
            case R.id.otheruerifo_gift_view: //送礼
                // The gift list is only requested when a profile exists; a successful load then
                // shows the popup.
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                    return;
                }
                UmengMobClickAgent.getInstance().OnEvent("details_red_packet", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                loadGiftData(infoReqparam.userid);
                break;
            case R.id.otheruerifo_voice_view:  //语音
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                if (infoReqparam == null || infoReqparam.userid == null) {
                    return;
                }
                // Each label is the price followed by pricedesc, joined with no separator.
                SelectCallDialog instance = SelectCallDialog.getInstance(infoReqparam.videoprice + infoReqparam.pricedesc, infoReqparam.soundprice + infoReqparam.pricedesc);
                instance.setOnClickListener(new SelectCallDialog.OnClickListener() {
                    @Override
                    public void callVideo() {
                        UmengMobClickAgent.getInstance().OnEvent("details_video", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                        final SendCallCustomParam sendVideoCustomParam = new SendCallCustomParam();
                        sendVideoCustomParam.userid = infoReqparam.userid;
                        sendVideoCustomParam.sex = infoReqparam.sex;
                        sendVideoCustomParam.headpho = infoReqparam.headpho;
                        sendVideoCustomParam.plutevalue = infoReqparam.plutevalue;
                        sendVideoCustomParam.charmvalue = infoReqparam.charmvalue;
                        sendVideoCustomParam.nickname = infoReqparam.nickname;
                        // A normal call is refused while either floating speed-call service
                        // reports that it has started.
                        if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) { //正在视频中
                            ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                        } else {
                            // RxPermissions emits a single Boolean that is true only when every
                            // requested permission is granted; a video call needs both camera and
                            // microphone.
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (!aBoolean) {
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
                    }

                    @Override
                    public void callVoice() {
                        UmengMobClickAgent.getInstance().OnEvent("details_voice", UmengMobClickAgent.newHashMap("obj_id", infoReqparam.userid));
                        final SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                        sendAudioCustomParam.userid = infoReqparam.userid;
                        sendAudioCustomParam.sex = infoReqparam.sex;
                        sendAudioCustomParam.headpho = infoReqparam.headpho;
                        sendAudioCustomParam.plutevalue = infoReqparam.plutevalue;
                        sendAudioCustomParam.charmvalue = infoReqparam.charmvalue;
                        sendAudioCustomParam.nickname = infoReqparam.nickname;
                        if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) { //正在视频中
                            ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                        } else {
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            // A voice call asks only for the microphone; a denial shows the same
                            // missing-permission toast as the video path.
                            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (!aBoolean) {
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
                    }
                });
                instance.show(getChildFragmentManager(), "SelectCallDialog");
                break;
            case R.id.iv_xuanfei: //宣菲
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }

                // The button hides itself together with the golden-house icon and the concubinage
                // block, and sends no request.
                ivXuanFei.setVisibility(View.GONE);

                ivGH.setVisibility(View.GONE);
                mConcubinageLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_jinwu: //金屋

                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }

                ivJinWu.setVisibility(View.GONE);
                ivXuanFei.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 修改备注之后更改昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        // On API 18 and above, events that arrive while the host activity is missing, finishing or
        // destroyed are ignored.
        if (Build.VERSION.SDK_INT >= 18 && (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (event != null && !StringUtil.isEmpty(event.getNickname())) {
            // The stored profile gets the new name as well, so dialogs and chat opened later use
            // the note name and not the old nickname.
            infoReqparam.nickname = event.getNickname();
            tvNickname.setText(event.getNickname());
        }
    }

    /**
     * 刷新用户资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent event) {
        // Taken only while this screen is in front. Adopts the event's user id when it carries
        // one (a gift's refresh does not), then reloads the whole profile and rebuilds the tabs.
        if (event != null && isResumed()) {
            // An event without a user id keeps the current id, so the same profile is fetched
            // again.
            if (!StringUtil.isEmpty(event.getUserId())) {
                userid = event.getUserId();
            }
            lazyFetchData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CloseDialogEvent event) {
        // The popup is closed only when the event's isClose is true and a popup has been shown
        // before.
        if (event.isClose && sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
    }

    /**
     * Sends one gift. On success, it also sends the gift as a custom IM message. On failure, code
     * -1 means a network error, and 502 means not enough gold: that path keeps the gift in
     * mGiftId and hands msg to analysisGiftData with SEND_GIFT as the request code, so the result
     * comes back to onActivityResult.
     */
    private void sendGift(OtherUserInfoReqParam.GiftBean gbean, String userid, String userName) {
        // The bean is copied into a final local so the anonymous callback can read it. The userid
        // parameter hides the field of the same name inside this method.
        final OtherUserInfoReqParam.GiftBean giftBean = gbean;
        new GiftsService().sendGift(userid, giftBean.getId(), "1", "recomm", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean sendGiftBean) {
                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                    return;
                }
                // The custom IM message goes out only when the response body is non-null, while
                // the thank-you toast is shown either way.
                if (sendGiftBean != null) {  //发送成功
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.serverSendCustomIM(getActivity(), giftBean.getImage(), 1, giftBean.getId(), giftBean.getName(), userid, 3, giftBean.getAnim_type());
                }
                ToastUtil.showShortToastCenter("恭喜！" + userName + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");
            }

            @Override
            public void onFail(int code, String msg) {
                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                if (code == -1) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                    return;
                }
                // A failure other than -1 that comes without a message ends here with no toast.
                if (msg == null) {
                    return;
                }
                if (code == 502) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.gold_insufficient));
                    mGiftId = giftBean;
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.analysisGiftData(getActivity(), msg, SEND_GIFT);
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Leaving a friendship needs the friendInfo part of the profile. A viewer whose own sex is
        // "2" gets RelieveFriendlyDialog, unless friendly is empty or "0.0", which shows the
        // intimacy toast instead. Other viewers get KickingOtherFriendDialog.
        switch (v.getId()) {
            case R.id.otheruerifo_out:
                if (infoReqparam != null && infoReqparam.friendInfo != null) {
                    if (AppConstants.SELF_SEX.equals("2")) {
                        if (StringUtil.isEmpty(infoReqparam.friendInfo.friendly) || infoReqparam.friendInfo.friendly.equals("0.0")) {
                            ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                        } else {
                            // The dialog gets a list item built from the profile's nickname and id
                            // plus the friend title and gold amount from friendInfo.
                            AllListInfo friendBean = new AllListInfo();
                            friendBean.nickname = infoReqparam.nickname;
                            friendBean.friendtitle = infoReqparam.friendInfo.friendtitle;
                            friendBean.goldcoin = infoReqparam.friendInfo.goldcoin;
                            friendBean.userid = infoReqparam.userid;
                            RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(friendBean);
                            relieveFriendlyDialog.show(getChildFragmentManager());
                        }
                    } else {
                        KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userid, infoReqparam, getActivity());
                        kickingOtherFriendDialog.show(getChildFragmentManager());
                    }
                } else {
                    ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                }
                break;
            case R.id.iv_tarenzhuye_juba: //举报
                HomeIntentManager.navToAccusationUser(getActivity(), userid);
                break;
        }

    }

    /**
     * Fetches the gift list in call mode for this user. On success it keeps the list, rebuilds the
     * floating images, fills the pager when the id is non-empty and shows the popup. A failure is
     * ignored, so no popup appears.
     */
    private void loadGiftData(String userid) {
        GiftsService giftsService = new GiftsService();
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListInfo) {
                if (!LifeCycleUtil.isAttach(OtherUserInfoFragment4.this)) {
                    return;
                }
                OtherUserInfoFragment4.this.giftsListInfo = giftsListInfo;
                // Each successful load removes the old float views before adding the new ones.
                llCallVideoFloat.removeAllViews();
                if (giftsListInfo.floating_window != null) {
                    for (int i = 0; i < giftsListInfo.floating_window.size(); i++) {
                        addFloatView(giftsListInfo.floating_window.get(i).img, giftsListInfo.floating_window.get(i).url);
                    }
                }

                if (!userid.equals("")) {
                    sendGiftsViewPager.addData(OtherUserInfoFragment4.this.giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO);
                }

                showGift(userid);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }

    private void showGift(String userid) {
        // Example for a 1080 px wide screen at density 3: (1080 - 96) / 4 = 246, times 3 is 738,
        // plus 183 for 61dp and 90 for 30dp gives 1011 px. The division happens before the
        // multiply, so any remainder is dropped.
        int height = (DimenUtil.getScreenWidth(activity) - DimenUtil.dp2px(activity, 32)) / 4 * 3 +
                DimenUtil.dp2px(activity, 61) + DimenUtil.dp2px(activity, 30);
        // Every call builds a new popup and stores it in sendGiftWindow. It is screen wide, dims
        // the background to 0.7 alpha, and is placed at the bottom of the bottom bar's window.
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .size(DimenUtil.getScreenWidth(activity), height)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(llb, Gravity.BOTTOM, 0, 0);

        if (!userid.equals("")) {
            if (giftsListInfo != null) {
                sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO);
            }
        }
    }

    /**
     * Adds one 70dp square with an 8dp bottom margin to the float column. A tap hands its URL to
     * parseWebViewTag, and Glide loads the image into it.
     */
    private void addFloatView(final String img, final String url) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtil.dp2px(activity, 70), DimenUtil.dp2px(activity, 70));
        lp.bottomMargin = DimenUtil.dp2px(activity, 8);
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, activity);
            }
        });
        llCallVideoFloat.addView(imageView);
        GlideInstance.with(this).load(img).into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. For SEND_GIFT, the gift saved during the 502 failure is sent
        // again to the profile's user, using the profile nickname in the toast.
        if (resultCode == -1) {
            switch (requestCode) {
                case SEND_GIFT:
                    Log.e("--------------------", "payResult: 充值成功，发送礼物");
                    sendGift(mGiftId, infoReqparam.userid, infoReqparam.nickname);
                    break;
            }
        }
    }

}
