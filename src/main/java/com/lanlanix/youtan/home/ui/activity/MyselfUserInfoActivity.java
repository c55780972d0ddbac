/*
 * Shows the signed-in user's own profile and lets them change their head picture and add photos,
 * trends or short videos. initData asks UserService for the user's info. setData then fills the
 * header views and builds a tab strip, once per activity. getFragment swaps the matching fragment
 * into R.id.myself_fragment. The tab layout depends on AppConstants.SELF_SEX: "1" gives three
 * tabs, anything else gives four, with a video tab second. Picked images come back through
 * onActivityResult, pass a QrCodeUtil check, and are uploaded to Qiniu before the result goes to
 * UserService. EventBus is registered in onCreate and unregistered in onDestroy; a
 * RefreshMySelfInfoEvent reloads the data.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.activity.FaceAuthActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.douyin.AddSVActivity;
import com.lanlanix.youtan.douyin.SVListFragment;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.event.RefreshMySelfInfoEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.fragment.OtherDataFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherPhotoFragment;
import com.lanlanix.youtan.home.ui.fragment.OtherTrendsFragment;
import com.lanlanix.youtan.home.ui.widget.ReplaceHeadHintDialog;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.home.ui.widget.SelectHeadPicDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.lanlanix.youtan.utils.zxing.QrCodeUtil;
import com.mm.framework.klog.KLog;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyselfUserInfoActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Tag for the Log.e calls in the upload failure and JSON parsing paths.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.myself_id)
    TextView mIdText;
    @BindView(R.id.myself_edit_data)
    TextView mEditData;
    @BindView(R.id.myself_head_image)
    ImageView mHeadImage;
    @BindView(R.id.other_float_bg)
    ImageView mFloatImage;
    @BindView(R.id.myself_break)
    ImageView mBreakImage;
    @BindView(R.id.myself_vip_data_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.myself_face_status_layout)
    LinearLayout faceStatusLayout;
    @BindView(R.id.myself_charm1)
    TextView mOtherCharm1;
    @BindView(R.id.myself_charm2)
    TextView mOtherCharm2;
    @BindView(R.id.myself_signature_layout)
    LinearLayout mSignatureLayout;
    @BindView(R.id.myself_signature)
    TextView mSignatureText;
    @BindView(R.id.myself_voice_price)
    TextView mVoicePrice;
    @BindView(R.id.myself_video_price)
    TextView mVideoPrice;
    @BindView(R.id.myself_name)
    TextView mNameText;
    @BindView(R.id.myself_price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.self_voice_layout)
    LinearLayout mVoiceSignatureLayout;
    @BindView(R.id.myself_voice_btn)
    ImageView mVoiceSignature;
    @BindView(R.id.ratingbar)
    public MaterialRatingBar ratingBar;
    @BindView(R.id.score)
    public TextView score;
    @BindView(R.id.ratingbar_wrap)
    public View ratingbarWrap;
    @BindView(R.id.myself_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mScaleTabLayout;
    /**
     * Set in initView: title_height is 49dp, and head_height and screenWidth are both the screen
     * width in pixels.
     */
    float title_height;
    float head_height;
    int screenWidth;
    /**
     * Filled by beforeCreate from the system status bar dimension. It stays 0 when that lookup
     * fails, and initView then replaces it with 20dp.
     */
    int statusBar_Height = 0;
    private int lastDy;
    /**
     * Both animators are built by initAnim and move mFloatImage along translationY between 200 and
     * 0 pixels.
     */
    private ObjectAnimator mAnimatorUp;
    private ObjectAnimator mAnimatorDown;
    /**
     * Chooses the first selected tab and fragment. It is null when the intent has no "action"
     * extra, which selects the data tab. After a REQUEST_CODE result it is forced to ACTION_PHOTO.
     */
    private String mAction;
    /**
     * These values are matched in getFragment and setData. The tab listener produces them from tab
     * positions, and an empty string there stands for the data tab.
     */
    public static final String ACTION_TREND = "action_trend";
    public static final String ACTION_PHOTO = "action_photo";
    public static final String ACTION_VIDEO = "action_video";
    /**
     * onActivityResult handles a RESULT_OK result with this code by dropping the cached photo
     * fragment and reloading with the photo tab selected.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Index of the selected tab. With SELF_SEX "1" the tabs are 0 data, 1 trends, 2 photos;
     * otherwise 0 data, 1 video, 2 trends, 3 photos. onClick uses it to decide what the floating
     * button opens.
     */
    private int mCurrentPosition;
    /**
     * Created once on first use in getFragment, then reused each time the video tab is selected.
     */
    private SVListFragment svListFragment;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra yields null, which getFragment and setData treat as the data tab.
        mAction = getIntent().getStringExtra("action");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The status bar is made translucent so the layout can draw beneath it. Its height is then
        // looked up by resource name so the header can make room for it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when no such resource exists, so statusBar_Height stays 0
            // and initView falls back to 20dp.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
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
        // An empty userid makes initData skip the network request and render whatever infoReqparam
        // already holds.
        userid = UserSession.getUserid();
        infoReqparam = new OtherUserInfoReqParam();
        // This dialog is closed by initData's request callbacks, on both success and failure.
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        title_height = DimenUtil.dp2px(this, 49);
        // The head image is sized as a square of the screen width; setData applies that size to
        // mHeadImage.
        head_height = DimenUtil.getScreenWidth(this);
        screenWidth = DimenUtil.getScreenWidth(this);
        LinearLayout.LayoutParams head_params;
        // When beforeCreate found no status bar height, the 20dp fallback is written back into
        // statusBar_Height before the header height is computed.
        if (statusBar_Height > 0)
            head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
        else {
            statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            head_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
        }

        // Every view registered here is dispatched by the switch in onClick, keyed on the view id.
        mEditData.setOnClickListener(this);
        mFloatImage.setOnClickListener(this);
        mBreakImage.setOnClickListener(this);
        mHeadImage.setOnClickListener(this);
        faceStatusLayout.setOnClickListener(this);

    }

    //添加VIP图标
    private void addVIP(int resource) {
        // Badges are appended left to right. Only a badge that follows an existing child gets the
        // 6dp left gap, so the first badge sits flush. setData clears mVipLayout first, so a
        // reload does not duplicate badges.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtil.dp2px(this, 8);
        // Example: with two flags set, the first badge has only the 8dp top margin and the second
        // has 8dp top plus 6dp left.
        if (mVipLayout.getChildCount() > 0) {
            params.leftMargin = DimenUtil.dp2px(this, 6);
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resource);
        imageView.setLayoutParams(params);
        mVipLayout.addView(imageView);
    }

    //添加实人认证状态
    private void addFactAuthStatusView(int resource, boolean enabled) {
        // The old status image is removed at once, but the new one is only added when the posted
        // Runnable runs on the main looper.
        faceStatusLayout.removeAllViews();
        // resource and enabled are captured by the Runnable, so the values from this call are the
        // ones used when it runs.
        faceStatusLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        DimenUtil.dp2px(MiChatApplication.getContext(), 20));
                ImageView statusView = new ImageView(MyselfUserInfoActivity.this);
                statusView.setScaleType(ImageView.ScaleType.FIT_START);
                statusView.setImageResource(resource);
                statusView.setLayoutParams(params);
                faceStatusLayout.addView(statusView);
                // Only a false flag makes the image tappable, and the tap opens FaceAuthActivity.
                // In setData only auth_status 2 passes false.
                if (!enabled) {
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(MyselfUserInfoActivity.this, FaceAuthActivity.class));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        // initData runs again on each refresh event and photo result, so the animators are rebuilt
        // each time on the same mFloatImage.
        initAnim();
        // The flags set below ask the server to include the photo, trend, honor and gift sections
        // in its response.
        if (!StringUtil.isEmpty(userid)) {
            infoReqparam = new OtherUserInfoReqParam();
            infoReqparam.userid = userid;
            infoReqparam.getphotoheader = "Y";
            infoReqparam.getphotoheader = "Y";//是否返回相册信息
            infoReqparam.gettrendheader = "Y";//是否返回动态信息
            infoReqparam.gethonorheader = "Y";//是否返回荣誉信息
            infoReqparam.getgiftheader = "Y";//是否返回礼物信息
            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {

                    // The response can arrive after the user has left the screen; the check stops
                    // views from being touched once the activity is finishing.
                    if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                        return;
                    }
                    // Must come before setData: setData reads the tab counts from the infoReqparam
                    // field rather than from its argument.
                    infoReqparam = otherUserInfoReqParam;
                    setData(otherUserInfoReqParam);
                    ProgressDialogUtils.closeProgressDialog();
                    // The fragment is attached only after a successful load, so OtherDataFragment
                    // is created with the loaded data rather than the empty request object.
                    getFragment(mAction);
                }

                @Override
                public void onFail(int i, String s) {
                    if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                        return;
                    }
                    // -1 is shown as the app's generic network error string; any other code shows
                    // the server's message.
                    if (i == -1) {
                        ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, s);
                    }
                    KLog.d(s);
                    ProgressDialogUtils.closeProgressDialog();
                }
            });
        } else {
            // Without a userid, the OtherUserInfoReqParam created in initView is rendered as it
            // is.
            if (infoReqparam != null) {
                setData(infoReqparam);
            }
        }

    }

    private void getFragment(String action) {
        // Each tab's fragment is kept in a field and reused, so switching back to a tab does not
        // create a new instance.
        FragmentManager managers = getSupportFragmentManager();
        FragmentTransaction transaction = managers.beginTransaction();
        // A null or empty action matches none of these branches and falls through to the data tab.
        if (ACTION_TREND.equals(action)) {
            if (mOtherTrendsFragment == null) {
                mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
            }
            transaction.replace(R.id.myself_fragment, mOtherTrendsFragment);
            mFloatImage.setVisibility(View.VISIBLE);
            mFloatImage.setImageResource(R.drawable.self_add_trend);
            mOtherTrendsFragment.setInitViewListener(new OtherTrendsFragment.InitViewListener() {
                @Override
                public void onListener() {
                }
            });
        } else if (ACTION_PHOTO.equals(action)) {
            if (mOtherPhotoFragment == null) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
            }
            transaction.replace(R.id.myself_fragment, mOtherPhotoFragment);
            mFloatImage.setVisibility(View.VISIBLE);
            mFloatImage.setImageResource(R.drawable.self_add_photo);
            mOtherPhotoFragment.setInitViewListener(new OtherTrendsFragment.InitViewListener() {
                @Override
                public void onListener() {
                }
            });
        } else if (ACTION_VIDEO.equals(action)) {
            if (svListFragment == null) {
                svListFragment = SVListFragment.newInstance(userid);
            }
            transaction.replace(R.id.myself_fragment, svListFragment);
            mFloatImage.setVisibility(View.VISIBLE);
            mFloatImage.setImageResource(R.drawable.self_add_video);
        } else {
            // The data fragment is built from infoReqparam only when first created. onEventBus
            // nulls it so the next call rebuilds it from fresh data.
            if (mOtherDataFragment == null) {
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
            }
            transaction.replace(R.id.myself_fragment, mOtherDataFragment);
            // The data tab has no add action, so the floating button is hidden. INVISIBLE still
            // keeps its layout space.
            mFloatImage.setVisibility(View.INVISIBLE);
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // which can happen when a network callback arrives late.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tab titles, built once in setData. The order here must match the position switch in the tab
     * listener.
     */
    private List<String> mTabStr = new ArrayList<>();
    /**
     * Keeps the tab titles and the tab listener from being added more than once. onEventBus also
     * sets it false, so a refresh keeps the old tab titles and counts.
     */
    private boolean isFirst = true;

    public void setData(OtherUserInfoReqParam otherUserInfoReqParam) {
        // Clears the badges from the previous render before the vipInfo checks add them again.
        mVipLayout.removeAllViews();
        if (isFirst) {
            // Three-tab layout. Example: trendscount 5 and photoscount 12 give the titles 资料,
            // 动态(5), 相册(12).
            if (AppConstants.SELF_SEX.equals("1")) {
                mTabStr.add("资料");
                mTabStr.add("动态(" + infoReqparam.trendscount + ")");
                mTabStr.add("相册(" + infoReqparam.photoscount + ")");
                mScaleTabLayout.setTitleList(mTabStr);
                // Under this layout ACTION_VIDEO has no tab of its own and selects position 0.
                if (ACTION_PHOTO.equals(mAction)) {
                    mScaleTabLayout.setDefaultSelectPosition(2);
                    mCurrentPosition = 2;
                } else if (ACTION_TREND.equals(mAction)) {
                    mScaleTabLayout.setDefaultSelectPosition(1);
                    mCurrentPosition = 1;
                } else {
                    mScaleTabLayout.setDefaultSelectPosition(0);
                    mCurrentPosition = 0;
                }
            } else {
                // Four-tab layout: the video tab at position 1 moves trends to 2 and photos to 3.
                mTabStr.add("资料");
                mTabStr.add("视频(" + infoReqparam.shortVideoNum + ")");
                mTabStr.add("动态(" + infoReqparam.trendscount + ")");
                mTabStr.add("相册(" + infoReqparam.photoscount + ")");
                mScaleTabLayout.setTitleList(mTabStr);
                if (ACTION_PHOTO.equals(mAction)) {
                    mScaleTabLayout.setDefaultSelectPosition(3);
                    mCurrentPosition = 3;
                } else if (ACTION_TREND.equals(mAction)) {
                    mScaleTabLayout.setDefaultSelectPosition(2);
                    mCurrentPosition = 2;
                } else if (ACTION_VIDEO.equals(mAction)) {
                    mScaleTabLayout.setDefaultSelectPosition(1);
                    mCurrentPosition = 1;
                } else {
                    mScaleTabLayout.setDefaultSelectPosition(0);
                    mCurrentPosition = 0;
                }
            }
            // Turns the selected position back into an action for getFragment. It also stores
            // mCurrentPosition for the floating-button click.
            mScaleTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                @Override
                public void onScaleTabSelected(int previousPosition, int position) {
                    mCurrentPosition = position;
                    // Position 0 keeps the empty string, which getFragment treats as the data tab.
                    String action = "";
                    if (AppConstants.SELF_SEX.equals("1")) {
                        switch (position) {
                            case 1:
                                action = ACTION_TREND;
                                break;
                            case 2:
                                action = ACTION_PHOTO;
                                break;
                        }
                    } else {
                        switch (position) {
                            case 1:
                                action = ACTION_VIDEO;
                                break;
                            case 2:
                                action = ACTION_TREND;
                                break;
                            case 3:
                                action = ACTION_PHOTO;
                                break;
                        }
                    }
                    getFragment(action);
                }
            });
            // Set only after the listener is registered, so later calls from a refresh skip this
            // whole block.
            isFirst = false;
        }
        //調整頭像高度
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidth, screenWidth);
        // The head image is constrained to the top, left and right of its parent as a square
        // screenWidth on each side.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        mHeadImage.setLayoutParams(params);

        // Read from the "sys_setting" preferences into a static field, so every instance of this
        // activity shares the value.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");

        mNameText.setText(otherUserInfoReqParam.nickname);

        // Throws if sex is null. A value of "2" marks the user as a lady; the id line below shows
        // 女 for the same value.
        if (otherUserInfoReqParam.sex.equals("2")) {
            isLady = true;
        } else {
            isLady = false;
        }
        // The sex is passed to the loader along with the URL and target view.
        GlideLoadUtil.getInstance().glideLoadBigHead(otherUserInfoReqParam.sex, this, otherUserInfoReqParam.headpho, mHeadImage);
        //id 性别 年龄
        mIdText.setText(getResourceString(R.string.id_name) + otherUserInfoReqParam.userid + ","
                + ("2".equals(otherUserInfoReqParam.sex) ? "女" : "男") + ","
                + otherUserInfoReqParam.age + "岁");

        // The voice player is reset and prepared here with the remote address, so tapping only
        // starts or pauses it. prepare runs in the background, and the voice button shows once
        // the player is ready.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memoSound)) {
            // Stays GONE until onPrepared shows it, so the user cannot tap play before the player
            // is ready.
            mVoiceSignatureLayout.setVisibility(View.GONE);
            mVoiceSignatureLayout.setOnClickListener(this);
            try {
                // Needed because setData can run again on the same player after a refresh.
                // setDataSource is only allowed in the idle state, and reset returns the player
                // there.
                mPlayer.reset();
                mPlayer.setDataSource(otherUserInfoReqParam.memoSound);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mVoiceSignatureLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Returning false lets MediaPlayer go on to call the completion listener, which
                // stops the button animation.
                mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        mVoiceSignatureLayout.setVisibility(View.GONE);
                        return false;
                    }
                });
                // Preparation runs asynchronously; onPrepared or onError fires later on the main
                // thread.
                mPlayer.prepareAsync();
                // Completion stops the frame animation that playMemosound started. This assumes
                // the button's background is an AnimationDrawable.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        AnimationDrawable frameAnim = (AnimationDrawable) mVoiceSignature.getBackground();
                        frameAnim.stop();
                    }
                });
            } catch (IOException e) {
                // setDataSource failed. The layout stays GONE and the player is left without a
                // usable source.
                e.printStackTrace();
            }

        } else {
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }

        // An empty signature hides its whole row rather than showing an empty one.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memotext)) {
            mSignatureLayout.setVisibility(View.VISIBLE);
            mSignatureText.setText(otherUserInfoReqParam.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }

        //女用户 添加实人认证状态
        if ("2".equals(infoReqparam.sex)) {
            // Only statuses 0, 1 and 2 add an image; any other value leaves faceStatusLayout
            // empty.
            switch (infoReqparam.auth_status) {
                case 0://待实人认证
                    addFactAuthStatusView(R.mipmap.home_review_authentication, true);
                    break;
                case 1://已实人认证
                    addFactAuthStatusView(R.mipmap.home_authentication_true, true);
                    break;
                case 2://未实人认证
                    addFactAuthStatusView(R.mipmap.home_my_unauthentication, false);
                    break;
            }
        }
        //添加VIP
        if (otherUserInfoReqParam.vipInfo != null) {
            // Each flag equal to "Y" appends one badge, always in the order yellow, blue, purple,
            // new_vip. Example: yellow and purple set give two badges, the second spaced 6dp from
            // the first.
            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.yellow) && otherUserInfoReqParam.vipInfo.yellow.equals("Y")) {
                //金卡
                addVIP(R.drawable.ic_goldcarmen);
            }

            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.blue) && otherUserInfoReqParam.vipInfo.blue.equals("Y")) {
                //蓝卡
                addVIP(R.drawable.ic_bluecarmen);
            }

            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.purple) && otherUserInfoReqParam.vipInfo.purple.equals("Y")) {
                addVIP(R.drawable.iv_purplecarmen);

            }

            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.new_vip) && otherUserInfoReqParam.vipInfo.new_vip.equals("Y")) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }

        //魅力值
        if (!StringUtil.isEmpty(otherUserInfoReqParam.charmvalue)) {
            // An empty charm value is shown as 0 instead of leaving only the label.
            mOtherCharm1.setText(getResources().getString(R.string.charm) + otherUserInfoReqParam.charmvalue);
        } else {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + "0");
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_charm);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Bound to R.id.doubt by ButterKnife. It opens a dialog with the rating_bar_doubt layout; that
     * layout's close view dismisses it.
     */
    @OnClick(R.id.doubt)
    public void doubt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DoubtDialog);
        View view = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        builder.setView(view);
        View vg = view.findViewById(R.id.close);
        // dialog is created before the close listener is attached, so the listener can refer to
        // it.
        AlertDialog dialog = builder.create();
        vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private File VoiceLocalFile;
    private String voiceLocalUrl;
    private OtherTrendsFragment mOtherTrendsFragment;
    private OtherPhotoFragment mOtherPhotoFragment;
    private OtherDataFragment mOtherDataFragment;

    //自己id
    private String userid = "";
    /**
     * Holds the latest server response after a successful load. setData and the data fragment both
     * read from it.
     */
    OtherUserInfoReqParam infoReqparam;
    UserService userService = new UserService();
    private boolean isLady = false;
    /**
     * Checked in onStop before stopping mediaPlayerUtile.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    private boolean tryDownloadedVoiceFail = false; //试听下载语音失败
    /**
     * True between onPause and onResume.
     */
    boolean hasstop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so onEventBus only
        // receives events while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the player prepared in setData; the player cannot be used after this call.
        mPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // The mediaPlayerUtile player is stopped only when isPlaying is set. The voice signature
        // in mPlayer is released separately, in onDestroy.
        if (isPlaying) {
            mediaPlayerUtile.stopPlayer();
        }
        // Clears Glide's memory cache whenever the screen leaves view.
        GlideUtils.GuideClearMemory(this);
    }


    /**
     * The up animator slides the floating button into place (200 to 0); the down animator slides
     * it 200 pixels down, off its place.
     */
    private void initAnim() {
        mAnimatorUp = new ObjectAnimator();
        mAnimatorUp.setTarget(mFloatImage);
        mAnimatorUp.setPropertyName("translationY");
        mAnimatorUp.setFloatValues(200f, 0f);

        mAnimatorDown = new ObjectAnimator();
        mAnimatorDown.setTarget(mFloatImage);
        mAnimatorDown.setPropertyName("translationY");
        mAnimatorDown.setFloatValues(0f, 200f);
    }

    /**
     * Reacts only to a change of scroll direction: dy < 0 shows the button and dy > 0 hides it. A
     * dy of 0 does nothing.
     */
    private void scrollListener(final int dy, final int lastDy) {
        if (dy < 0) {
            if (lastDy < 0) return;
            // Small changes are ignored. For example, lastDy 10 and dy -50 differ by 40 and
            // trigger setAnimUp, while lastDy 10 and dy -25 differ by 15 and are ignored.
            if (Math.abs(Math.abs(lastDy) - Math.abs(dy)) < 30) return;
            setAnimUp();
        } else if (dy > 0) {
            if (lastDy > 0) return;
            if (Math.abs(Math.abs(lastDy) - Math.abs(dy)) < 30) return;
            setAnimDown();
        }
    }

    private void setAnimDown() {
        // A running animation is not restarted, so repeated triggers do not make the button jump
        // back to its start value.
        if (mAnimatorDown.isRunning()) return;
        mAnimatorDown.start();
    }

    private void setAnimUp() {
        if (mAnimatorUp.isRunning()) return;
        mAnimatorUp.start();
    }

    /**
     * Static, so every instance of this activity shares one value, which setData fills from
     * preferences.
     */
    static String baseurl = "";

    //播放语音
    private void playMemosound() {
        // The button's background must be an AnimationDrawable for this cast; the animation runs
        // only while audio plays.
        AnimationDrawable frameAnim = (AnimationDrawable) mVoiceSignature.getBackground();
        // A paused player keeps its position, so the next tap resumes where it stopped. The button
        // is only visible after onPrepared, so start is never called on an unprepared player.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            frameAnim.stop();
        } else {
            mPlayer.start();
            frameAnim.start();
        }
    }

    /**
     * A single player serves the activity's whole life: setData resets and re-prepares it, and
     * onDestroy releases it.
     */
    private MediaPlayer mPlayer = new MediaPlayer();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent event) {
        // isFinishing and isDestroyed are only checked on API 18 and above; on older versions the
        // reload always goes ahead.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            // Dropping the cached data fragment forces getFragment to rebuild it from the newly
            // loaded infoReqparam.
            mOtherDataFragment = null;
            // Keeps setData from adding the tab titles and listener a second time.
            isFirst = false;
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every view registered in initView, plus the voice layout registered in setData.
        switch (v.getId()) {
            case R.id.myself_edit_data:
                UserIntentManager.navToSetUserInfo(this,true);
                break;
            case R.id.myself_head_image:
                // Until "isShow" in the "upHint" preferences is set false, the hint dialog comes
                // first and its button leads on to the picker dialog.
                if (getSharedPreferences("upHint", MODE_PRIVATE).getBoolean("isShow", true)) {
                    ReplaceHeadHintDialog instance = ReplaceHeadHintDialog.getInstance(!"2".equals(AppConstants.SELF_SEX));
                    // The hint cannot be dismissed by back or an outside tap, so the user leaves
                    // it only through its button.
                    instance.setCancelable(false);
                    instance.setOnClickListener(new ReplaceHeadHintDialog.OnClickListener() {
                        @Override
                        public void OnClick() {
                            showSelectHeadPicDialog();
                        }
                    });
                    instance.show(getSupportFragmentManager(), "ReplaceHeadHintDialog");
                } else {
                    showSelectHeadPicDialog();
                }
                break;

            case R.id.myself_break:
                finish();
                break;

            case R.id.self_voice_layout:
                playMemosound();
                break;

            // The action depends on the tab layout. With SELF_SEX "1", position 1 adds a trend and
            // 2 picks photos; otherwise 1 adds a video, 2 adds a trend and 3 picks photos.
            // Position 0 does nothing, and the button is hidden there.
            case R.id.other_float_bg:
                if (AppConstants.SELF_SEX.equals("1")) {
                    // Request code 108 is handled in onActivityResult by uploading each picked
                    // image as an album photo.
                    if (mCurrentPosition == 1) {
                        UserIntentManager.navToAddTrendsActivity(this, 2);
                    } else if (mCurrentPosition == 2) {
                        PictureSelectorUtil.selectPictureForTrends(this, 9, 108);
                    }
                } else {
                    if (mCurrentPosition == 2) {
                        UserIntentManager.navToAddTrendsActivity(this, 2);
                    } else if (mCurrentPosition == 3) {
                        PictureSelectorUtil.selectPictureForTrends(this, 9, 108);
                    } else if (mCurrentPosition == 1) {
                        AddSVActivity.Companion.start(this);
                    }
                }
                break;
        }
    }

    /**
     * The two picker paths upload differently. The camera, with code 188, goes through
     * uploadAuthPho and uploadAvatar. The gallery, with code 103, passes the QR check and then
     * goes through getAvatarToken and executeUploadAvatar.
     */
    private void showSelectHeadPicDialog() {
        SelectHeadPicDialog selectHeadPicDialog = new SelectHeadPicDialog();
        selectHeadPicDialog.setOnClickListener(new SelectHeadPicDialog.OnClickListener() {
            @Override
            public void openCamera() {
                // The result comes back to onActivityResult under code 188.
                PictureSelectorUtil.openCameraRatioOne(MyselfUserInfoActivity.this, 188);
            }

            @Override
            public void openGallery() {
                // The result comes back to onActivityResult under code 103.
                PictureSelectorUtil.selectHeadPho(MyselfUserInfoActivity.this, 103);
            }
        });
        selectHeadPicDialog.show(getSupportFragmentManager(), "SelectHeadPicDialog");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108: // 上传照片
                    // Each selected item is uploaded on its own, with its own token request,
                    // upload and UploadPhoto call, so every finished item shows its own toast.
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadphoList.size() != 0) {
                        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.uploading_picture));
                        // OnNext is the path that uploads. When QrCodeUtil reports through
                        // OnQrResult instead, only the progress dialog is closed and nothing is
                        // uploaded.
                        QrCodeUtil.isQrCodePicture(selectheadphoList, new QrCodeUtil.OnResultListener() {
                            @Override
                            public void OnNext() {
                                for (LocalMedia localMedia : selectheadphoList) {
                                    File file;
                                    // The compressed copy is preferred; otherwise the original
                                    // path is used.
                                    if (localMedia.isCompressed()) {
                                        file = FileUtil.getFileByPath(localMedia.getCompressPath());
                                    } else {
                                        file = FileUtil.getFileByPath(localMedia.getPath());
                                    }

                                    if (file != null) {
                                        getNewAvatarToken(file);
                                    } else {
                                        uploadAvatarFailure();
                                    }
                                }
                            }

                            // Ends this attempt without an upload; the dialog opened above is
                            // closed here.
                            @Override
                            public void OnQrResult(String result) {
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });

                    }
                    break;
                case 103: // 相册选择头像
                    // Only the first selected image is used as the head picture.
                    List<LocalMedia> selectheadList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadList.size() != 0) {
                        QrCodeUtil.isQrCodePicture(selectheadList.get(0), new QrCodeUtil.OnResultListener() {
                            @Override
                            public void OnNext() {
                                File newFile;
                                if (selectheadList.get(0).isCompressed()) {
                                    newFile = FileUtil.getFileByPath(selectheadList.get(0).getCompressPath());
                                } else {
                                    // An uncompressed head picture is taken from its cut path
                                    // rather than its original path.
                                    newFile = FileUtil.getFileByPath(selectheadList.get(0).getCutPath());
                                }
                                getAvatarToken(newFile);
                            }

                            @Override
                            public void OnQrResult(String result) {
                                ProgressDialogUtils.closeProgressDialog();
                            }
                        });
                    }
                    break;
                case 188: // 相机
                    // uploadAuthPho opens its own progress dialog, and the uploadAvatar callbacks
                    // close it.
                    uploadAuthPho(data);
                    break;
                case REQUEST_CODE:
                    // The next getFragment call for the photo tab will build a new
                    // OtherPhotoFragment.
                    mOtherPhotoFragment = null;
                    mAction = ACTION_PHOTO;
                    initData();
                    break;
            }
        }
    }

    //上传拍照头像
    private void uploadAuthPho(Intent data) {
        // This dialog is closed by uploadAvatar's callbacks or by uploadAvatarSuccess(String).
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture));
        final List<LocalMedia> newSelectList = PictureSelector.obtainMultipleResult(data);
        if (newSelectList.size() != 0) {
            File newFile;
            if (newSelectList.get(0).isCompressed()) {
                newFile = FileUtil.getFileByPath(newSelectList.get(0).getCompressPath());
            } else {
                newFile = FileUtil.getFileByPath(newSelectList.get(0).getCutPath());
            }
            // uploadAvatar lets QiniuService handle both the token and the upload in a single
            // call.
            uploadAvatar(newFile);
        }
    }

    private QiniuService qiniuService = QiniuService.getInstance();

    private void uploadAvatar(final File newFile) {
        // The "upload", "image", "head" arguments are the same three used for every token request
        // in this class.
        qiniuService.qiniuUpload(newFile, "upload", "image", "head",
                new QiniuService.IQiniuUploadRes() {
                    @Override
                    public void onFailure(final ResponseInfo info) {
                        if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                            return;
                        }
                        // A null info is logged as a token failure, as opposed to a failed upload
                        // response.
                        if (info == null) {
                            Log.e(TAG, "onFailure: get token failure");
                        } else {
                            Log.e(TAG, info.toString());
                        }
                        showShortToast("图片上传失败");
                        ProgressDialogUtils.closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(QiniuToken qiniuToken, ResponseInfo info, JSONObject key, List<QiniuUploadParams> qiniuUploadParams) {
                        if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                            return;
                        }
                        // Only the first returned entry's image URL becomes the new head picture;
                        // a list with no such URL produces no server call.
                        if (qiniuUploadParams != null && qiniuUploadParams.size() > 0 && qiniuUploadParams.get(0).getImgUrl() != null) {
                            uploadAvatarSuccess(qiniuUploadParams.get(0).getImgUrl());
                        }
                    }
                });

    }

    //----------------上传头像---------------------
    private void getAvatarToken(final File file) {
        // showLoading's loading view is later closed by dismissLoading in the success and failure
        // paths.
        showLoading(getResourceString(R.string.uploading_picture));
        // The overload without a callback returns a token at once, or null. Only on null is a
        // token fetched through the asynchronous overload.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiniuToken != null) {
            executeUploadAvatar(file, qiniuToken, true);
        } else {
            getNewAvatarToken(file, true);
        }
    }

    private void executeUploadAvatar(final File file, final QiniuToken token, final boolean isChangeHeadPic) {
        // The object key is the token's save path plus MD5Utils.encrypt16 of the current
        // milliseconds joined to the file name, so uploading the same file twice gives two
        // different keys.
        String path = token.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, path, token, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(final ResponseInfo info) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo, final JSONObject key) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                uploadAvatarSuccess(token, key);
            }

            // An expired token makes the code fetch a new one and retry the same file, through the
            // head-picture variant of getNewAvatarToken.
            @Override
            public void onTokenExpired() {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                getNewAvatarToken(file, isChangeHeadPic);
            }

        });
    }

    private void uploadAvatarSuccess(final QiniuToken token, final JSONObject key) {
        String url = null;
        try {
            // The public URL is the CDN host with the uploaded object's "key" appended. For
            // example, host X and key Y give XY.
            url = token.getCdnhost();
            url += key.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        final String finalUrl = url;
        UserService userService = new UserService();
        userService.setUserHeadPic(finalUrl, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                dismissLoading();
                showShortToast("头像上传成功");
                // The new URL is stored through both UserSession methods and then loaded into
                // mHeadImage, so the screen changes without a reload.
                UserSession.saveSelfHeadpho(finalUrl);
                UserSession.setSelfHeadpho(finalUrl);
                GlideInstance.with(MyselfUserInfoActivity.this).load(finalUrl).into(mHeadImage);
            }

            @Override
            public void onFail(int i, String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                dismissLoading();
                showShortToast(s);
            }
        });


    }

    private void uploadAvatarSuccess(final String url) {
        // Used by the camera path. It also closes the ProgressDialogUtils dialog that
        // uploadAuthPho opened, besides dismissing the loading view.
        new UserService().setUserHeadPic(url, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                dismissLoading();
                showShortToast("头像上传成功");
                UserSession.saveSelfHeadpho(url);
                UserSession.setSelfHeadpho(url);
                GlideInstance.with(MyselfUserInfoActivity.this).load(url).into(mHeadImage);
            }

            @Override
            public void onFail(int i, String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                dismissLoading();
                showShortToast(s);
            }
        });
    }

    /**
     * The head-picture variant: a fresh token leads to the three-argument executeUploadAvatar and
     * then to setUserHeadPic.
     */
    private void getNewAvatarToken(final File file, final boolean isChangeHeadPic) {
        qiniuService.getQiNiuToken("upload", "image", "head", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                uploadAvatarFailure();
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                // The boolean passed on is always true here, whatever isChangeHeadPic holds.
                executeUploadAvatar(file, qiniuToken, true);
            }
        });
    }

    /**
     * The album variant, used by the 108 result and by the two-argument upload's retry. It leads
     * to uploadAvatarSuccess with the file, which calls UploadPhoto.
     */
    private void getNewAvatarToken(final File file) {
        qiniuService.getQiNiuToken("upload", "image", "head", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                uploadAvatarFailure();
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeUploadAvatar(file, qiniuToken);
            }
        });
    }


    private void executeUploadAvatar(final File file, final QiniuToken token) {
        // Same key scheme as the head-picture upload: save path plus encrypt16 of the current time
        // and file name.
        String path = token.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, path, token, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(final ResponseInfo info) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo, final JSONObject key) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                uploadAvatarSuccess(token, key, file);
            }

            @Override
            public void onTokenExpired() {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                // An expired token retries through the album variant, so the retried file still
                // ends as an album photo.
                getNewAvatarToken(file);
            }

        });
    }

    /**
     * Both kinds of loading UI are closed because either upload path may have opened one.
     */
    private void uploadAvatarFailure() {
        dismissLoading();
        ProgressDialogUtils.closeProgressDialog();
        showShortToast("上传失败");
    }

    /**
     * Registers an uploaded image as an album photo. It builds one QiniuUploadParams from the
     * token and key and then refreshes the photo fragment.
     */
    private void uploadAvatarSuccess(final QiniuToken token, final JSONObject key, final File file) {
        String url = null;
        String keyName = null;
        String hash = null;
        try {
            url = token.getCdnhost();
            keyName = key.getString("key");
            hash = key.getString("hash");
            url += key.getString("key");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
        final String finalUrl = url;
        QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
        qiniuUploadParams.setType("image");
        // The size is the file's length in bytes, sent as a string.
        qiniuUploadParams.setSize(file.length() + "");
        qiniuUploadParams.setName(keyName);
        qiniuUploadParams.setHash(hash);
        qiniuUploadParams.setImgUrl(finalUrl);
        List<QiniuUploadParams> list = new ArrayList<>();
        list.add(qiniuUploadParams);
        userService.UploadPhoto(list, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                // mOtherPhotoFragment is null until the photo tab has been shown. The catch
                // absorbs the resulting exception, so the toast and dialog cleanup still run.
                try {
                    mOtherPhotoFragment.replaceData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProgressDialogUtils.closeProgressDialog();
                showShortToast("上传成功");
                dismissLoading();
            }

            @Override
            public void onFail(int i, String s) {
                if (LifeCycleUtil.isFinishing(MyselfUserInfoActivity.this)) {
                    return;
                }
                uploadAvatarFailure();
            }
        });

    }

}
