/*
 * Shows another user's profile: initData asks UserService for the profile, setData fills the
 * header, relationship panels, VIP badges, voice signature and bottom action bar, and a
 * ScaleTabLayout swaps fragments in a single container. infoReqparam is the shared state that ties
 * these steps together. It starts from the intent, is replaced by the server result, and is then
 * read by the gift, chat, call and menu handlers. Clicks arrive by two routes: the ButterKnife
 * handler onViewClicked, and onClick for views that register this activity by hand. An EventBus
 * subscription, registered in onCreate and dropped in onDestroy, keeps the shown nickname current.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.util.LogUtil;
import com.bumptech.glide.util.Util;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.douyin.SVListFragment;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.FriendInfo;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.RefreshNicknameEvent;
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
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that the views wired by hand share onClick. These are the out
 * text, the relation layout, the report icon, and the voice layout once its audio is prepared.
 * This route is separate from the ButterKnife handler.
 */
public class OtherUserInfoActivity4 extends MichatBaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.otheruerifo_small_left_head)
    CircleImageView mLeftHead;
    @BindView(R.id.otheruerifo_small_left_my_head)
    CircleImageView mLeftMyHead;
    @BindView(R.id.otheruerifo_small_right_my_head)
    CircleImageView mRightMyHead;
    @BindView(R.id.otheruerifo_small_right_head)
    CircleImageView mRightHead;
    /**
     * setData hides this panel when the viewer's own sex is "2", or when the profile has no
     * friendInfo head, the viewer's sex is "1" and both users share a sex. officialAccoutDeal also
     * hides it for official accounts.
     */
    @BindView(R.id.otheruerifo_and_self_layout)
    android.support.constraint.ConstraintLayout mAndSelfLayout;
    @BindView(R.id.otheruerifo_and_other_layout)
    android.support.constraint.ConstraintLayout mAndOtherLayout;
    @BindView(R.id.otheruerifo_big_head)
    ImageView mBigHeadImage;
    @BindView(R.id.otheruerifo_follow)
    TextView mFollowText;

    @BindView(R.id.otheruerifo_id)
    TextView rbID;
    @BindView(R.id.otheruerifo_end)
    TextView mEndText;
    @BindView(R.id.otheruerifo_name)
    TextView tvNickname;
    @BindView(R.id.otheruerifo_signature)
    TextView mSignatureText;
    @BindView(R.id.otheruerifo_signature_layout)
    LinearLayout mSignatureLayout;
    @BindView(R.id.otheruerifo_out)
    TextView mOutText;
    /**
     * setMyselfFriendInfo writes the viewer's next title here only when the viewer's sex is not
     * "2". Otherwise the left-side label receives it.
     */
    @BindView(R.id.otheruerifo_right_number)
    TextView tvFriendtitlenext;
    @BindView(R.id.otheruerifo_left_number)
    TextView tvOtherfriendtitlenext;
    @BindView(R.id.otheruerifo_right_grade)
    TextView tvSelftitle;
    @BindView(R.id.otheruerifo_left_grade)
    TextView tvOtherfriendtitle;
    /**
     * Tapping this layout runs onClick, which flips the friend-hide state on the server through
     * setFriendHide.
     */
    @BindView(R.id.otheruerifo_small_right_layout)
    FrameLayout mRelationLayout;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.otheruerifo_concubinage_layout)
    LinearLayout mConcubinageLayout;
    @BindView(R.id.otheruerifo_concubinage_text)
    TextView mConcubinageText;
    @BindView(R.id.otheruerifo_concubinage)
    ImageView mConcubinageImage;
    /**
     * Tapping the gift icon toggles mGiftLayout, which is refilled with one image per quick gift
     * each time it opens.
     */
    @BindView(R.id.otheruerifo_gift)
    ImageView mGiftImage;
    @BindView(R.id.otheruerifo_gift_layout)
    LinearLayout mGiftLayout;
    @BindView(R.id.otheruerifo_gift_text)
    TextView mGiftText;
    @BindView(R.id.otheruerifo_message)
    ImageView mMessageImage;
    @BindView(R.id.otheruerifo_message_text)
    TextView mMessageText;
    @BindView(R.id.otheruerifo_voice)
    ImageView mVoiceImage;
    @BindView(R.id.otheruerifo_voice_text)
    TextView mVoiceText;
    @BindView(R.id.otheruerifo_video)
    ImageView mVideoImage;
    @BindView(R.id.otheruerifo_video_text)
    TextView mVideoText;
    @BindView(R.id.otheruerifo_online)
    TextView mOnlineText;
    @BindView(R.id.otheruerifo_vip_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.otheruerifo_charm1)
    TextView mOtherCharm1;
    @BindView(R.id.otheruerifo_charm2)
    TextView mOtherCharm2;
    /**
     * This view's background must be an AnimationDrawable, because playMemosound and the
     * completion listener cast it.
     */
    @BindView(R.id.otheruerifo_voice_btn)
    ImageView mVoiceSignature;
    @BindView(R.id.otheruerifo_sex)
    ImageView mOtherSex;
    @BindView(R.id.otheruerifo_price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.otheruerifo_voice_price)
    TextView mVoicePrice;
    @BindView(R.id.otheruerifo_video_price)
    TextView mVideoPrice;
    /**
     * Shown only when memoSound is present. Its click listener is attached once the MediaPlayer
     * reports it is prepared, so taps before that point do nothing.
     */
    @BindView(R.id.self_voice_layout)
    LinearLayout mVoiceSignatureLayout;
    /**
     * Made visible only when the viewed profile's sex is "2". Tapping it opens the accusation
     * screen for userid.
     */
    @BindView(R.id.iv_tarenzhuye_juba)
    ImageView tarenzhuyeJuba;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Hidden together with the charm, price and relationship views when judgeIsOffical is true.
     */
    @BindView(R.id.ratingbar_wrap)
    public View ratingbarWrap;
    @BindView(R.id.score)
    public TextView score;
    @BindView(R.id.ratingbar)
    public MaterialRatingBar ratingBar;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Hidden with the voice entry and the price row when the profile has contentLimitation set.
     */
    @BindView(R.id.ll_otheruerifo_voice)
    public LinearLayout llOtheruserifoVoice;
    @BindView(R.id.ll_otheruerifo_video)
    public LinearLayout llOtheruserifoVideo;
    /**
     * Filled in beforeCreate from the platform's status_bar_height dimension, and left at 0 if
     * that lookup fails.
     */
    int statusBar_Height = 0;
    /**
     * Static, so every instance shares it. setData overwrites it from the "sys_setting"
     * preferences with the gifttag_url key.
     */
    static String baseurl = "";
    /**
     * Starts as the "otheruserinfo" parcelable extra, is replaced by an empty object in initView
     * when absent, and is then replaced by the server result.
     */
    OtherUserInfoReqParam infoReqparam;

    /**
     * Set in initView to 49 dp in pixels.
     */
    float title_height;
    /**
     * Read from the "userid" extra first. initView replaces it with the parcelable's userid when
     * that extra exists.
     */
    private String userid = "";
    UserService userService = new UserService();
    FriendshipService friendshipService = new FriendshipService();
    /**
     * True when the viewed profile's sex is "2". It gates the honors link and the concubinage row.
     */
    private boolean isLady = false;
    /**
     * Mirrors isfollow == "Y" and flips only after a follow or unfollow request succeeds.
     */
    private boolean isFollower = false;
    /**
     * Chooses both the menu label and the server call for the black-list item. It flips only in
     * the success callbacks.
     */
    private boolean isBlack = false;
    private boolean isSelf = false;
    /**
     * Tracks friendhide, where "1" means true and "0" means false. setFriendHide updates it after
     * a successful server call.
     */
    private boolean isFriendHide = false;
    /**
     * Set by onUserinfoPlayerListener. onStop and the back button stop mediaPlayerUtile only while
     * this is true.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    private boolean tryDownloadedVoiceFail = false;
    /**
     * True between onPause and onResume.
     */
    boolean hasstop = false;
    /**
     * Open state of the quick gift strip. Each tap on the gift icon flips it.
     */
    boolean isShowGift = false;
    @BindView(R.id.ivBack)
    ImageView ivBack;


    /**
     * The four fragment fields are created on first use in getFragment and reused afterwards.
     */
    private OtherDataFragment mOtherDataFragment;

    private OtherPhotoFragment mOtherPhotoFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private SVListFragment svListFragment;
    /**
     * Tab titles in display order. Because some tabs are optional, positions are mapped back to
     * types by title prefix in getTabType.
     */
    private List<String> mTabStr = new ArrayList<>();
    /**
     * Set when trendscount is "0", so getFragment sends type 1 to the photo fragment.
     */
    private boolean noTrends = false;

    /**
     * Plays the voice signature. onDestroy stops and releases it, then sets it to null.
     */
    private MediaPlayer mPlayer = new MediaPlayer();

    public OtherUserInfoActivity4() {
    }

    /**
     * Shows a dialog explaining the rating, built from the rating_bar_doubt layout with the
     * DoubtDialog style.
     */
    @OnClick(R.id.doubt)
    public void doubt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DoubtDialog);
        final View view = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        builder.setView(view);
        final View close = view.findViewById(R.id.close);
        // The dialog is created before the close listener so that the listener can capture it as a
        // final local and dismiss it.
        final AlertDialog dialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        this.infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // getIdentifier returns 0 when the name is not found, so the following check leaves
            // statusBar_Height at 0 in that case.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            if (resourceId > 0) {
                statusBar_Height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();

        // An absent parcelable becomes an empty request object, so later code can read its fields
        // without a null check.
        if (this.infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            this.userid = infoReqparam.userid;
        }

        title_height = DimenUtil.dp2px(this, 49);

        // These three views go to onClick rather than to the ButterKnife handler. The voice layout
        // joins them later, in onPrepared.
        mOutText.setOnClickListener(this);
        mRelationLayout.setOnClickListener(this);
        tarenzhuyeJuba.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The progress dialog is closed in either callback below, or by onPause if the activity
        // leaves first.
        ProgressDialogUtils.showProgressDialog2(this, MiChatApplication.getContext().getResources().getString(R.string.loading));
        LogUtil.e("加载数据 " + !StringUtil.isEmpty(this.userid));
        // With a userid, a fresh request is built and sent, which discards any parcelable fields.
        // With no userid, the parcelable data is shown directly.
        if (!StringUtil.isEmpty(this.userid)) {
            // isSelf is true when the viewed id equals the signed-in user's AppConstants.SELF_ID.
            isSelf = AppConstants.SELF_ID.equals(this.userid);

            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = this.userid;
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    // The response can arrive after the activity has started finishing. Returning
                    // here keeps the callback away from views that are being torn down.
                    if (OtherUserInfoActivity4.this.isFinishing()) {
                        return;
                    }
                    // Storing the result before setData matters because setData and the later
                    // click handlers read infoReqparam, not only the argument.
                    infoReqparam = result;
                    setData(result);
                    ProgressDialogUtils.closeProgressDialog();
                    // For ordinary users, the data tab is always first and each count tab is added
                    // only when its count is not "0". For example, trendscount "0", photoscount
                    // "3" and shortVideoNum "0" give the titles 资料 and 相册(3), and noTrends becomes
                    // true.
                    if (!judgeIsOffical()) {
                        // 设置资料
                        mTabStr.add("资料");

                        // 添加动态
                        if (!"0".equals(result.trendscount)) {
                            mTabStr.add("动态(" + result.trendscount + ")");
                        } else {
                            noTrends = true;
                        }

                        // 设置相册
                        if (!"0".equals(result.photoscount)) {
                            mTabStr.add("相册(" + result.photoscount + ")");
                        }

                        // 设置视频
                        if (!"0".equals(result.shortVideoNum)) {
                            mTabStr.add("视频(" + result.shortVideoNum + ")");
                        }

                        // Type 0 shows the data fragment, matching the default tab position 0 set
                        // below.
                        getFragment(0);
                    } else {
                        // 添加动态
                        mTabStr.add("动态(" + result.trendscount + ")");
                        // Official accounts get only the trends tab, so its fragment is shown
                        // directly as type 1.
                        getFragment(1);
                    }

                    // The titles are set only after the list is complete. The listener turns a tab
                    // position back into a fragment type through getTabType.
                    mTabLayout.setTitleList(mTabStr);
                    mTabLayout.setDefaultSelectPosition(0);
                    mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                        @Override
                        public void onScaleTabSelected(int oldPosition, int position) {
                            getFragment(getTabType(position));
                        }
                    });
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // An errCode of -1 shows the generic network error text. Any other code shows
                    // the server's message.
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, MiChatApplication.getContext().getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, errMsg);
                    }
                    ProgressDialogUtils.closeProgressDialog();
                }
            });
        } else if (infoReqparam != null) {
            // Without a userid, the data already carried by the intent is displayed and no request
            // is made.
            setData(infoReqparam);
        }

    }

    /**
     * Uses the title prefix because positions shift with the optional tabs. With titles 资料 and
     * 相册(3), position 1 starts with 相册 and returns 2. Titles that match no prefix, such as 资料,
     * return 0.
     */
    private int getTabType(int position) {
        String title = mTabStr.get(position);
        if (title.startsWith("动态")) {
            return 1;
        } else if (title.startsWith("相册")) {
            return 2;
        } else if (title.startsWith("视频")) {
            return 3;
        }
        return 0;
    }

    /**
     * Maps a tab type from getTabType to the fragment shown in the container. Tab titles are built
     * in the order data, trends, photos, videos. Type 1 therefore means trends, unless noTrends is
     * set, in which case the photo fragment takes slot 1. Fragments are created lazily and then
     * reused, so switching tabs back and forth keeps one instance of each.
     */
    private void getFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (1 == type) {
            if (noTrends) {
                if (mOtherPhotoFragment == null) {
                    mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
                }
                transaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
            } else {
                if (mOtherTrendsFragment == null) {
                    mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
                }
                transaction.replace(R.id.otheruerifo_fragment, mOtherTrendsFragment);
            }
        } else if (2 == type) {
            if (mOtherPhotoFragment == null) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
            }
            transaction.replace(R.id.otheruerifo_fragment, mOtherPhotoFragment);
        } else if (3 == type) {
            if (svListFragment == null) {
                svListFragment = SVListFragment.newInstance(userid);
            }
            transaction.replace(R.id.otheruerifo_fragment, svListFragment);
        } else {
            if (mOtherDataFragment == null) {
                // The data fragment receives infoReqparam as it stands on first creation. Changes
                // made later, such as a nickname refresh, are not passed to it.
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
            }
            transaction.replace(R.id.otheruerifo_fragment, mOtherDataFragment);
        }
        // The commit can come from a network callback after the state has been saved. Allowing
        // state loss avoids the exception the framework would throw then, but the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. The subscriber method is onEventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills every header view from a profile result. It returns at once if the activity is already
     * destroyed, because it is reached from asynchronous callbacks.
     */
    public void setData(final OtherUserInfoReqParam result) {
        if (isDestroyed()) {
            return;
        }
        int width = DimenUtil.getScreenWidth(this);
        // Sizes the big header image as a square with the screen width as its side, so a 1080 px
        // wide screen gives 1080 by 1080. The three 0 constraints pin it to the top, left and
        // right of the parent.
        ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(width, width);
        mLayoutParams.topToTop = 0;
        mLayoutParams.leftToLeft = 0;
        mLayoutParams.rightToRight = 0;
        mBigHeadImage.setLayoutParams(mLayoutParams);

        // A long press opens DebugDialog only when PersonalFragment.VERIFY is "4". It returns
        // false, so the press is not consumed.
        mBigHeadImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if ("4".equals(PersonalFragment.VERIFY)) {
                    new DebugDialog(OtherUserInfoActivity4.this, R.style.CustomDialog, "春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。", result.userid, result.face_value).show();
                }
                return false;
            }
        });
        // The label is the id string resource, then usernum, a full-width comma, the age and 岁.
        rbID.setText(getResourceString(R.string.id_name) + result.usernum + "，" + result.age + "岁");
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");

        if (result.sex.equals("2")) {
            isLady = true;
            tarenzhuyeJuba.setVisibility(View.VISIBLE);
        } else {
            isLady = false;
            tarenzhuyeJuba.setVisibility(View.GONE);
        }

        // A viewer whose sex is "2" never sees the self panel, and the out text changes to 分.
        if (AppConstants.SELF_SEX.equals("2")) {
            mAndSelfLayout.setVisibility(View.GONE);
            mOutText.setText("分");
        }

        if (!StringUtil.isEmpty(result.memotext)) {
            mSignatureText.setText(result.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }
        // The concubinage row needs four things: the viewer's sex is "1", the profile is a lady,
        // there is no content limit, and bottom_icon has at least one entry. The row uses entry 0.
        if ("1".equals(AppConstants.SELF_SEX) && isLady && !result.contentLimitation && result.bottom_icon != null && !result.bottom_icon.isEmpty()) {
            mConcubinageLayout.setVisibility(View.VISIBLE);
            mConcubinageText.setText(result.bottom_icon.get(0).txt);
            GlideLoadUtil.getInstance().glideLoadNoDefault(this, result.bottom_icon.get(0).icon, mConcubinageImage);
        }
        // Entries 1 to 4 feed the gift, message, voice and video buttons in that order. With fewer
        // than five entries, these buttons keep their layout defaults.
        if (result.bottom_icon != null && result.bottom_icon.size() >= 5) {
            mGiftText.setText(result.bottom_icon.get(1).txt);
            mMessageText.setText(result.bottom_icon.get(2).txt);
            mVoiceText.setText(result.bottom_icon.get(3).txt);
            mVideoText.setText(result.bottom_icon.get(4).txt);

            GlideLoadUtil.getInstance().glideLoadNoDefault(this, result.bottom_icon.get(1).icon, mGiftImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(this, result.bottom_icon.get(2).icon, mMessageImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(this, result.bottom_icon.get(3).icon, mVoiceImage);
            GlideLoadUtil.getInstance().glideLoadNoDefault(this, result.bottom_icon.get(4).icon, mVideoImage);
        }

        // infoReqparam.sex is the result's sex on the network path, because the success callback
        // stores the result before calling setData.
        GlideLoadUtil.getInstance().glideLoadBigHead(infoReqparam.sex, this, result.midleheadpho, mBigHeadImage);
        tvNickname.setText(result.nickname);
        // Only the exact value "Y" marks the user as black-listed. An empty or other value clears
        // the flag.
        if (!StringUtil.isEmpty(result.isblack) && result.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }

        // The voice signature source is set and prepared asynchronously, and playback is offered
        // through the tappable layout only once it is prepared.
        if (!StringUtil.isEmpty(result.memoSound)) {
            mVoiceSignatureLayout.setVisibility(View.VISIBLE);
            try {
                // If setDataSource throws, the exception is only printed. The layout stays
                // visible, but onPrepared never runs, so no click listener is attached.
                mPlayer.setDataSource(result.memoSound);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVoiceSignatureLayout.setOnClickListener(OtherUserInfoActivity4.this);
                    }
                });
                mPlayer.prepareAsync();
                // The completion listener is set after prepareAsync. This still works because
                // playback can only start from a click, and the click listener exists only after
                // preparation.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Stops the wave animation when the voice clip finishes. Without this, the
                        // drawable would keep animating after playback ends.
                        AnimationDrawable drawable = (AnimationDrawable) mVoiceSignature.getBackground();
                        drawable.stop();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }

        // When the other user's small head is null and the viewer's sex is "1", the other panel is
        // hidden. If both users share a sex, the self panel is hidden too. Otherwise the self
        // panel is restyled with the pink backgrounds and white text.
        if (result.friendInfo != null) {
            if (null == result.friendInfo.othersmallheadpho) {
                if ("1".equals(AppConstants.SELF_SEX)) {
                    mAndOtherLayout.setVisibility(View.GONE);
                    if (result.sex.equals(AppConstants.SELF_SEX)) {
                        mAndSelfLayout.setVisibility(View.GONE);
                    } else {
                        GlideInstance.with(OtherUserInfoActivity4.this).load(infoReqparam.smallheadpho).into(mRightMyHead);
                        mAndSelfLayout.setBackgroundResource(R.drawable.other_gradient_bg);
                        mEndText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mOnlineText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mEndText.setTextColor(getResources().getColor(R.color.white));
                        mOnlineText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                setOtherFriendInfo(result.friendInfo);
            }
            // Runs in both branches. It comes after setOtherFriendInfo, so for a viewer whose sex
            // is "2" it overwrites the left labels with the viewer's own titles.
            setMyselfFriendInfo(result.friendInfo);

            // friendhide "0" clears isFriendHide and shows the invisible text, and "1" sets it and
            // shows online. Any other value leaves both unchanged.
            if (!StringUtil.isEmpty(result.friendInfo.friendhide) && result.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
                mOnlineText.setText(MiChatApplication.getContext().getResources().getString(R.string.invisible));
            } else if (!StringUtil.isEmpty(result.friendInfo.friendhide) && result.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
                mOnlineText.setText(MiChatApplication.getContext().getResources().getString(R.string.online));
            }
        }

        // An empty charm value is shown as 0 after the charm label.
        if (!StringUtil.isEmpty(result.charmvalue)) {
            mOtherCharm1.setText(MiChatApplication.getContext().getResources().getString(R.string.charm) + result.charmvalue);
        } else {
            mOtherCharm1.setText(MiChatApplication.getContext().getResources().getString(R.string.charm) + "0");
        }
        Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_charm);
        // setCompoundDrawables draws using the drawable's current bounds. Setting them to the
        // intrinsic minimum size keeps the icon from drawing at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable, null, null, null);

        if (!StringUtil.isEmpty(result.isfollow) && result.isfollow.equals("Y")) {
            isFollower = true;
            mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.unfollow));
        } else {
            isFollower = false;
            mFollowText.setText("+ " + MiChatApplication.getContext().getResources().getString(R.string.follow));
        }

        // Badges are appended in the order yellow, blue, purple, then new VIP, and only for flags
        // equal to "Y".
        if (result.vipInfo != null) {
            if (!StringUtil.isEmpty(result.vipInfo.yellow) && result.vipInfo.yellow.equals("Y")) {
                addVIP(R.drawable.ic_goldcarmen);
            }
            if (!StringUtil.isEmpty(result.vipInfo.blue) && result.vipInfo.blue.equals("Y")) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            if (!StringUtil.isEmpty(result.vipInfo.purple) && result.vipInfo.purple.equals("Y")) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            if (!StringUtil.isEmpty(result.vipInfo.new_vip) && result.vipInfo.new_vip.equals("Y")) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }
        // officialAccoutDeal runs after the views above are filled, so its hiding takes effect
        // over the earlier visibility changes to those views.
        officialAccoutDeal();
        // With contentLimitation, the voice and video entries and the price row are hidden.
        // Otherwise all three are shown.
        if (result.contentLimitation) {
            llOtheruserifoVideo.setVisibility(View.GONE);
            llOtheruserifoVoice.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
        } else {
            llOtheruserifoVideo.setVisibility(View.VISIBLE);
            llOtheruserifoVoice.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For official accounts it hides the charm labels, prices, both relationship panels and the
     * rating.
     */
    private void officialAccoutDeal() {
        if (judgeIsOffical()) {
            mOtherCharm1.setVisibility(View.GONE);
            mOtherCharm2.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            mAndOtherLayout.setVisibility(View.GONE);
            mAndSelfLayout.setVisibility(View.GONE);
            ratingbarWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one badge with an 8 dp top margin. Only badges after the first get a 6 dp left margin,
     * so three badges get left margins of 0, 6 and 6 dp.
     */
    private void addVIP(int r) {
        LinearLayout.LayoutParams vipparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vipparams.topMargin = DimenUtil.dp2px(this, 8);
        if (mVipLayout.getChildCount() > 0) {
            vipparams.leftMargin = DimenUtil.dp2px(this, 6);
        }
        ImageView vip = new ImageView(this);
        vip.setImageResource(r);
        vip.setLayoutParams(vipparams);
        mVipLayout.addView(vip);
    }

    /**
     * Searches sysParamBean.official_account in a linear pass for an entry whose user id equals
     * userid. It returns false when the system parameters have not been loaded.
     */
    private boolean judgeIsOffical() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null) {
            return false;
        }
        List<SysParamBean.Offical> officalAccounts = sysParamBean.official_account;
        int size = officalAccounts.size();
        String sureToSeePerson = userid;
        for (int pointer = 0; pointer < size; pointer++) {
            String id = officalAccounts.get(pointer).getUserId();
            if (sureToSeePerson.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the other user's friend titles in the left labels, each only when non-empty. The other
     * user's small head is loaded into mLeftHead only for a profile whose sex is "2".
     */
    public void setOtherFriendInfo(FriendInfo friendInfo) {
        tvOtherfriendtitle.setVisibility(View.VISIBLE);
        tvOtherfriendtitlenext.setVisibility(View.VISIBLE);
        // The Glide load with an activity is skipped off the main thread, or while the activity is
        // finishing, to avoid loading into a dying activity.
        if (!StringUtil.isEmpty(friendInfo.othersmallheadpho) && Util.isOnMainThread() && !isFinishing()) {
            if ("2".equals(infoReqparam.sex)) {
                //如果查看的是女性个人信息
                GlideLoadUtil.getInstance().glideManDefaultActivity(this, friendInfo.othersmallheadpho, mLeftHead);
            }
        }
        if (!StringUtil.isEmpty(friendInfo.otherfriendtitle)) {
            tvOtherfriendtitle.setText(friendInfo.otherfriendtitle);
        }

        if (!StringUtil.isEmpty(friendInfo.othernexttitle)) {
            tvOtherfriendtitlenext.setText(friendInfo.othernexttitle);
        }
        // Loads infoReqparam.smallheadpho into the right-side "my" head slot.
        GlideInstance.with(OtherUserInfoActivity4.this).load(infoReqparam.smallheadpho).into(mRightMyHead);
    }

    /**
     * Places the viewer's own head and titles by the viewer's sex. With sex "2" they go on the
     * left, overwriting what setOtherFriendInfo wrote there. Otherwise they go on the right.
     */
    public void setMyselfFriendInfo(FriendInfo friendInfo) {
        // This load runs before the thread and finishing guard, so it happens even when the rest
        // of the method returns early.
        GlideInstance.with(OtherUserInfoActivity4.this).load(infoReqparam.smallheadpho).into(mLeftMyHead);
        if (!Util.isOnMainThread() || isFinishing()) {
            return;
        }
        if (AppConstants.SELF_SEX.equals("2")) {
            GlideLoadUtil.getInstance().glideGirlDefaultActivity(this, AppConstants.SELF_HEAD_URL, mLeftHead);
            if (!StringUtil.isEmpty(friendInfo.friendtitle)) {
                tvOtherfriendtitle.setText(friendInfo.friendtitle);
            }
            if (!StringUtil.isEmpty(friendInfo.nexttitle)) {
                tvOtherfriendtitlenext.setText(friendInfo.nexttitle);
            }
        } else {
            GlideLoadUtil.getInstance().glideManDefaultActivity(this, AppConstants.SELF_HEAD_URL, mRightHead);
            if (!StringUtil.isEmpty(friendInfo.friendtitle)) {
                tvSelftitle.setText(friendInfo.friendtitle);
            }
            if (!StringUtil.isEmpty(friendInfo.nexttitle)) {
                tvFriendtitlenext.setText(friendInfo.nexttitle);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the progress dialog here keeps it from outliving the visible activity if a
        // request is still pending.
        ProgressDialogUtils.closeProgressDialog();
        hasstop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasstop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the helper player, and only while isPlaying is set. The voice signature
        // player mPlayer is left alone until onDestroy.
        if (isPlaying) {
            mediaPlayerUtile.stopPlayer();
        }

        // Clears Glide's memory cache for this activity when it is no longer visible.
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the player if it is running, then releases it and sets it to null, before the
        // superclass tears the activity down.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
        // Unregistered last, so refresh events stop arriving once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the views listed in the ButterKnife annotation. Several cases also name sibling text
     * views so that icon and label act alike.
     */
    @OnClick({R.id.tarenzhuye_refresh_btn, R.id.ivBack, R.id.iv_tarenzhuye_juba, R.id.stv_morethends, R.id.stv_moregifts, R.id.stv_morehonors, R.id.stv_morepho, R.id.otheruerifo_gift, R.id.otheruerifo_message, R.id.otheruerifo_voice, R.id.otheruerifo_video, R.id.otheruerifo_follow, R.id.otheruerifo_concubinage_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The helper player is stopped before finishing so that its audio does not
                // continue.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                finish();
                break;
            case R.id.iv_more:
                // The menu is offered only once share data is present. Otherwise it shows the
                // network error title toast.
                if (infoReqparam != null && infoReqparam.share != null) {

                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Cases 1 to 4 follow the order in which the sheet items are added
                            // below: note, black list, report and share.
                            switch (which) {
                                case 1:
                                    new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, OtherUserInfoActivity4.this)
                                            .show(getSupportFragmentManager());
                                    break;
                                case 2:
                                /*拉黑用户*/

                                    if (isBlack) {
                                        // Chooses the server call from isBlack at the time of the
                                        // tap. The flag flips only when the call succeeds, so a
                                        // failed call leaves the label unchanged.
                                        friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                isBlack = false;
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, MiChatApplication.getContext().getResources().getString(R.string.have_failed));
                                            }
                                        });
                                    } else {
                                        friendshipService.denialUser(userid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                isBlack = true;
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, MiChatApplication.getContext().getResources().getString(R.string.put_black_succeed));
                                                KLog.d(result);
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, MiChatApplication.getContext().getResources().getString(R.string.put_black_failed));
                                                KLog.d(errMsg);

                                            }
                                        });

                                    }
                                    break;
                                case 3:
                                    /*举报用户*/
                                    HomeIntentManager.navToAccusationUser(OtherUserInfoActivity4.this, userid);
                                    break;
                                case 4:
                                    /*分享*/
                                    new ShareBottomDialog(OtherUserInfoActivity4.this, infoReqparam.share)
                                            .show(getSupportFragmentManager());
                                default:
                                    break;

                            }
                        }
                    };

                    new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                            .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.add_note), ActionSheetDialog.SheetItemColor.Blue,
                                    listener)
                            .addSheetItem(isBlack ? MiChatApplication.getContext().getResources().getString(R.string.remove_black_list) : getResources().getString(R.string.put_black_list),
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    listener)
                            .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue,
                                    listener)
                            .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.share), ActionSheetDialog.SheetItemColor.Blue, listener)
                            .show();
                } else {
                    ToastUtil.showShortToastCenter(this, MiChatApplication.getContext().getResources().getString(R.string.net_error_title));
                }
                break;

            case R.id.stv_morepho:
                // 进入相册
                HomeIntentManager.navToOtherUserInfoPhoto(OtherUserInfoActivity4.this, userid, infoReqparam.headpho);
                break;
            case R.id.stv_morethends:
                // 进入动态
                HomeIntentManager.navToOtherUserInfoThends(OtherUserInfoActivity4.this, userid);
                break;
            case R.id.stv_moregifts:
                // 进入礼物
                if ("0".equals(infoReqparam.is_hide_all_gift)) {
                    HomeIntentManager.navToOtherUserInfoGifts(OtherUserInfoActivity4.this, userid, "gift");
                }
                break;
            case R.id.stv_morehonors:
                // 进入荣誉
                if (isLady) {
                    HomeIntentManager.navToOtherUserInfoHonors(OtherUserInfoActivity4.this, userid);
                }
                break;
            case R.id.otheruerifo_gift:
            case R.id.otheruerifo_gift_text:
                // 点击礼物
                if (infoReqparam == null) {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_error_title));
                    return;
                }
                // The quick gift strip toggles open and closed. Each gift image is one fifth of
                // the strip's width, so a 500 px strip gives 100 px icons, each as tall as the
                // strip. The strip is not laid out yet when it is shown, so the width is taken
                // from its parent, which the strip fills.
                if (!isShowGift) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    isShowGift = true;
                    mGiftLayout.removeAllViews();
                    if (infoReqparam.quickGift != null) {
                        // Each quick gift image sends that gift on tap. mGiftId keeps the last
                        // tapped gift so onActivityResult can send it again.
                        for (int k = 0; k < infoReqparam.quickGift.size(); k++) {
                            ImageView image = new ImageView(this);
                            final OtherUserInfoReqParam.GiftBean giftId = infoReqparam.quickGift.get(k);
                            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, giftId.getImage(), image);
                            int width = ((View) mGiftLayout.getParent()).getWidth() / 5;
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                            image.setLayoutParams(params);
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendGift(giftId, infoReqparam.userid, infoReqparam.nickname);
                                    // Assigned after sendGift returns, but before its network
                                    // callback runs, so the result path sees the gift that was
                                    // just tapped.
                                    mGiftId = giftId;
                                }
                            });
                            mGiftLayout.addView(image);
                        }
                    }
                } else {
                    mGiftLayout.setVisibility(View.GONE);
                    isShowGift = false;
                }
                break;
            case R.id.otheruerifo_follow:
                // 加关注
                ProgressDialogUtils.showProgressDialog2(this, MiChatApplication.getContext().getResources().getString(R.string.loading));
                if (isFollower) {
                    //取消关注
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.have_cancelled));
                                isFollower = false;
                                // After an unfollow, the button goes back to the follow label with
                                // a leading plus sign, as setData shows for non-followers.
                                mFollowText.setText("+ " + MiChatApplication.getContext().getResources().getString(R.string.follow));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.showShortToastCenter(errMsg);
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                } else {
                    //关注
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                showShortToast(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                isFollower = true;
                                mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.showShortToastCenter(errMsg);
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                }
                break;
            case R.id.otheruerifo_message:
            case R.id.otheruerifo_message_text:
                // 聊天
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(OtherUserInfoActivity4.this, infoReqparam);
                break;
            case R.id.otheruerifo_concubinage:
            case R.id.otheruerifo_concubinage_text:
                // 包养荣誉
                Intent intent = new Intent(this, OtherUserHonorsActivity.class);
                intent.putExtra("userid", userid);
                startActivity(intent);
                break;
            case R.id.otheruerifo_voice:
            case R.id.otheruerifo_voice_text:
                // 打电话
                SendCallCustomParam param2 = new SendCallCustomParam();
                param2.userid = infoReqparam.userid;
                param2.sex = infoReqparam.sex;
                param2.headpho = infoReqparam.headpho;
                param2.plutevalue = infoReqparam.plutevalue;
                param2.charmvalue = infoReqparam.charmvalue;
                param2.nickname = infoReqparam.nickname;
                // A call is refused with a toast while either floating speed-match service is
                // running.
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    // The voice entry passes 1001 and 1 to callAudioOrVideo, while the video entry
                    // below passes 1000 and 2. Only the user id is taken from param2.
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1001, param2.userid, "userinfo",1);
                }
                break;
            case R.id.otheruerifo_video:
            case R.id.otheruerifo_video_text:
                // 视频聊天
                SendCallCustomParam param3 = new SendCallCustomParam();
                param3.userid = infoReqparam.userid;
                param3.sex = infoReqparam.sex;
                param3.headpho = infoReqparam.headpho;
                param3.plutevalue = infoReqparam.plutevalue;
                param3.charmvalue = infoReqparam.charmvalue;
                param3.nickname = infoReqparam.nickname;
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1000, param3.userid, "userinfo", 2);
                }

                break;
        }
    }

    /**
     * The last quick gift the user tapped, sent again when onActivityResult sees SEND_GIFT with
     * RESULT_OK.
     */
    private OtherUserInfoReqParam.GiftBean mGiftId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-sends the stored gift to the same user only when the result is RESULT_OK for request
        // code SEND_GIFT.
        if (resultCode == RESULT_OK && requestCode == SEND_GIFT) {
            sendGift(mGiftId, infoReqparam.userid, infoReqparam.nickname);
        }
    }

    /**
     * The value 4 is also what sendGift passes to analysisGiftData on the 502 path.
     */
    private final int SEND_GIFT = 4;

    /**
     * Sends the new friend-hide value to the server. "0" leads to the invisible state and any
     * other value to the online state. The text and isFriendHide change only when the call returns
     * a non-null FriendInfo.
     */
    private void setFriendHide(String isHide) {
        if ("0".equals(isHide)) {
            userService.setUserFriendly(userid, isHide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo result) {
                    if (result != null) {
                        mOnlineText.setText(getResources().getString(R.string.invisible));
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_failed));
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        } else {
            userService.setUserFriendly(userid, isHide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo result) {
                    if (result != null) {
                        mOnlineText.setText(getResources().getString(R.string.online));
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_failed));
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        }
    }

    /**
     * Toggles the voice signature. pause keeps the current position, so the next tap resumes from
     * there, and the wave animation follows the play state.
     */
    private void playMemosound() {
        AnimationDrawable drawable = (AnimationDrawable) mVoiceSignature.getBackground();
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            drawable.stop();
        } else {
            mPlayer.start();
            drawable.start();
        }
    }

    /**
     * Runs on the main thread. It updates infoReqparam.nickname as well as the label, so later
     * gift toasts and the chat screen use the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent refreshNicknameEvent) {
        // On API levels below this check, the finishing and destroyed guard is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (refreshNicknameEvent != null && !StringUtil.isEmpty(refreshNicknameEvent.getNickname())) {
            infoReqparam.nickname = refreshNicknameEvent.getNickname();
            tvNickname.setText(refreshNicknameEvent.getNickname());
        }
    }

    /**
     * Keeps isPlaying in step with mediaPlayerUtile, set on start and cleared on stop. onException
     * leaves it unchanged.
     */
    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            isPlaying = true;
        }

        @Override
        public void onException() {
        }

        @Override
        public void stopPlayer() {
            isPlaying = false;
        }
    };

    /**
     * Stops the helper player when its playback completes.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer arg0) {
            mediaPlayerUtile.stopPlayer();
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, which then leads it to call the
     * completion listener.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Sends one unit of the gift, with the count "1" and the source "recomm". A non-null success
     * result also sends a custom IM message through SendGiftUtil. The congratulation toast appears
     * on every success, even when the result is null.
     */
    private void sendGift(final OtherUserInfoReqParam.GiftBean giftBean, final String userid, final String nickname) {
        GiftsService mGiftsService = new GiftsService();
        mGiftsService.sendGift(userid, giftBean.getId(), "1", "recomm", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                if (result != null) {
                    new SendGiftUtil().serverSendCustomIM(OtherUserInfoActivity4.this, giftBean.getImage(), 1, giftBean.getId(),
                            giftBean.getName(), userid, 3,giftBean.getAnim_type());
                }
                ToastUtil.showLongToastCenter(OtherUserInfoActivity4.this, "恭喜！" + nickname + "已收到你赠送的" + giftBean.getName() + "，面如桃花哟！");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure, -1 shows the network error text. Code 502 shows the
                // insufficient-gold text and passes errMsg to analysisGiftData with 4. Other codes
                // show errMsg, and nothing is shown when errMsg is null.
                ProgressDialogUtils.closeProgressDialog();
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivity4.this, getResources().getString(R.string.net_error));// 当前无网络连接
                } else if (errMsg != null) {
                    if (errCode == 502) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.gold_insufficient));
                        new SendGiftUtil().analysisGiftData(OtherUserInfoActivity4.this, errMsg, 4);
                    } else {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otheruerifo_out:
                // Both branches below read friendInfo, so without it only the network error title
                // toast appears.
                if (infoReqparam == null || infoReqparam.friendInfo == null) {
                    ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_error_title));
                    return;
                }
                if (AppConstants.SELF_SEX.equals("2")) {
                    // For a viewer whose sex is "2", the relieve dialog opens only when friendly
                    // is non-empty and not "0.0". For example, "0.0" shows the intimacy toast
                    // instead.
                    if (!StringUtil.isEmpty(infoReqparam.friendInfo.friendly) && !infoReqparam.friendInfo.friendly.equals("0.0")) {
                        AllListInfo alltListInfo = new AllListInfo();
                        alltListInfo.nickname = infoReqparam.nickname;
                        alltListInfo.friendtitle = infoReqparam.friendInfo.friendtitle;
                        alltListInfo.goldcoin = infoReqparam.friendInfo.goldcoin;
                        alltListInfo.userid = infoReqparam.userid;
                        new RelieveFriendlyDialog(alltListInfo).show(getSupportFragmentManager());
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                    }
                } else {
                    // Viewers of any other sex get the dialog for removing this friend. It
                    // receives userid, infoReqparam and this activity.
                    new KickingOtherFriendDialog(userid, infoReqparam, this).show(getSupportFragmentManager());// 踢出对方好友弹出框
                }
                break;
            case R.id.otheruerifo_small_right_layout:
                // Sends the opposite of the current state. The flag changes only when
                // setFriendHide succeeds, so taps made before the reply arrives send the same
                // value again.
                if (isFriendHide) {
                    setFriendHide("0");
                } else {
                    setFriendHide("1");
                }
                break;
            case R.id.self_voice_layout:
                playMemosound();
                break;
            case R.id.iv_tarenzhuye_juba:
                HomeIntentManager.navToAccusationUser(OtherUserInfoActivity4.this, userid);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates to the superclass. The fields above are not saved into the bundle.
        super.onSaveInstanceState(outState);
    }
}
