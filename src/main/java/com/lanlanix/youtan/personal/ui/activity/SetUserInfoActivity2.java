/*
 * Shows and edits the signed-in user's own profile: avatar, check photo, nickname, birthday, area,
 * height, bust size, work, interests, signature text, a recorded voice signature, marital status,
 * call prices and call switches, plus account bindings for wx and QQ. initData fills the shared
 * personalInfo object, first from a cached server response and then from a fresh request, and
 * setPersonalInfo copies it onto the views. Each edit handler writes into personalInfo and sets
 * isUpdateUserInfo. right_1_click then sends the whole object in one request, but a video avatar,
 * the voice signature, the call switches and account bindings go to the server as soon as they
 * succeed. Uploads run in two stages: a Qiniu upload, then a registration call through
 * UploadFileService whose returned URLs are stored.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.dialog.UpHeadDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.event.FaceAuthOkEvent;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.activity.FaceAuthActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.CityBean;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.event.RefreshCanCallEvent;
import com.lanlanix.youtan.home.event.RefreshMatchPriceEvent;
import com.lanlanix.youtan.home.event.RefreshMySelfInfoEvent;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.lanlanix.youtan.login.entity.QqUserInfo;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.constants.UserConstants;
import com.lanlanix.youtan.personal.entity.UpLoadBean;
import com.lanlanix.youtan.personal.model.GlobalBean;
import com.lanlanix.youtan.personal.model.GlobalTask;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.PopupView;
import com.lanlanix.youtan.upload.UploadFileService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FileDownloader;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.NetworkUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.SetPriceDialog;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 完善信息
 */

public class SetUserInfoActivity2 extends MichatBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Tag for the Log.e calls in the Qiniu upload failure callbacks; it holds the runtime simple
     * class name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code for the RECORD_AUDIO permission request; onRequestPermissionsResult matches on
     * it to start the recorder once permission is granted.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.stv_nickname)
    TextView stvNickname;
    @BindView(R.id.stv_birthday)
    TextView stvBirthday;
    @BindView(R.id.stv_area)
    TextView stvArea;
    @BindView(R.id.stv_height)
    TextView stvHeight;
    @BindView(R.id.stv_wc)
    TextView stvWc;

    @BindView(R.id.layout_area)
    RelativeLayout layoutArea;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_makemoney)
    RelativeLayout layoutMakemoney;
    @BindView(R.id.ib_howtomakemoney)
    ImageButton ibHowtomakemoney;
    @BindView(R.id.layout_check)
    RelativeLayout layoutCheck;
    @BindView(R.id.iv_checkheadpho)
    RoundImageView ivCheckheadpho;
    @BindView(R.id.addcheckheadpho)
    ImageButton addcheckheadpho;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.layout_nomemovoice)
    RelativeLayout layoutNomemovoice;
    @BindView(R.id.tv_memomemotime)
    TextView tvMemomemotime;
    @BindView(R.id.ib_transcribe)
    ImageButton ibTranscribe;
    @BindView(R.id.layout_hasmemovoice)
    RelativeLayout layoutHasmemovoice;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.seekbar_time)
    AppCompatSeekBar seekbarTime;
    @BindView(R.id.tv_memotime)
    TextView tvMemotime;
    @BindView(R.id.ib_replace)
    ImageButton ibReplace;

    @BindView(R.id.layout_memotext)
    RelativeLayout layoutMemotext;

    @BindView(R.id.stv_memotext)
    TextView stvMemotext;
    @BindView(R.id.stv_interest)
    TextView stvInterest;

    /**
     * Rows that open the price dialog; their right text shows the current price followed by
     * myPricedesc.
     */
    @BindView(R.id.videopricecid)
    SuperTextView stv_videopricecid;
    @BindView(R.id.soundpricecid)
    SuperTextView stv_soundpricecid;

    /**
     * Accept-call switches. setPersonalInfo sets them with setCheckedNoEvent before attaching the
     * listener, so loading a profile does not trigger setCanCall.
     */
    @BindView(R.id.sb_videopricecid)
    SwitchButton sbVideopricecid;
    @BindView(R.id.sb_soundpricecid)
    SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_canxxoo)
    SwitchButton sbCanxxoo;

    @BindView(R.id.layout_interest)
    RelativeLayout layoutInterest;
    @BindView(R.id.layout_work)
    RelativeLayout layoutWork;
    @BindView(R.id.layout_wc)
    RelativeLayout layoutWc;
    @BindView(R.id.stv_work)
    TextView stvWork;

    @BindView(R.id.face_auth_layout)
    RelativeLayout faceAuthLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Dirty flag set by every edit handler and successful upload; exitActivity reads it to decide
     * whether to ask about saving before closing.
     */
    private boolean isUpdateUserInfo = false;
    /**
     * Last values returned by the nickname, signature and interest screens in onActivityResult;
     * each is also copied into personalInfo there.
     */
    private String myNickName = "";
    private String myMemoText = "";
    private String myInterest = "";

    /**
     * Current prices as strings, starting at "0". initData overwrites them from the cache and the
     * server, the price dialogs overwrite them, and right_1_click stores them in UserSession and
     * posts them in RefreshMatchPriceEvent.
     */
    private String mySoundprice = "0";
    private String myVideoprice = "0";

    /**
     * Allowed price bounds from the profile. onClick parses them with Integer.valueOf and passes
     * max and then min to the price dialog.
     */
    private String myMinSoundprice = "0";
    private String myMaxSoundprice = "0";
    private String myMinVideoprice = "0";
    private String myMaxVideoprice = "0";

    /**
     * Price unit text shown after each price and stored with the prices on save.
     */
    private String myPricedesc = "";

    /**
     * Sex code from the loaded profile; per the code's own comment "1" is male and "2" is female.
     * Only "2" unlocks the price, bust-size and check rows in setPersonalInfo.
     */
    private String sex = "0";
    /**
     * String flags written into canvideo, canvoice and canxxoo and sent as the canconnect argument
     * of setCanCall.
     */
    private String OPEN = "1";
    private String CLOSE = "0";

    @BindView(R.id.divider02)
    ImageView divider02;

    @BindView(R.id.layout_avatar)
    RelativeLayout headLayout;

    /**
     * Binding rows; setPersonalInfo and the bind callbacks put the bound account's nickname in
     * their right text.
     */
    @BindView(R.id.stv_bindweixin)
    SuperTextView stvbindweixin;
    @BindView(R.id.stv_bindqq)
    SuperTextView stvbindqq;

    /**
     * Buttons handed to WXLoginService and QQLoginService in initView; their text is changed once
     * an account of that kind is bound.
     */
    @BindView(R.id.setuserinfo_wx_btn)
    Button mWXbtn;
    @BindView(R.id.setuserinfo_qq_btn)
    Button mQQbtn;
    /**
     * Hidden in initData when AppConstants.IS_MI is true.
     */
    @BindView(R.id.setuserinfo_debug_layout)
    LinearLayout mDebugLayout;

    /**
     * Marital-status choices; the stored codes are "2" married, "3" divorced and "1" for the third
     * button.
     */
    @BindView(R.id.rb_married)
    RadioButton rbMarried;
    @BindView(R.id.rb_spinsterhood)
    RadioButton rbSpinsterhood;
    @BindView(R.id.rb_divorced)
    RadioButton rbDivorced;
    @BindView(R.id.rg_married)
    RadioGroup rgMarried;
    /**
     * Used only by getWxAccessToken and getWxUserInfo to turn a wx code into an access token and
     * user info.
     */
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    //保存后是否直接关闭页面
    boolean needreturn;
    /**
     * Shared Qiniu upload service used by every upload path in this class: avatar, check photo,
     * video avatar and voice.
     */
    private QiniuService qiniuService = QiniuService.getInstance();
    private String mBindTypeGoogle = "google";
    private String mBindTypeTwitter = "twitter";
    private String mBindTypeFacebook = "facebook";

    /**
     * Looked up with findViewById in initView; this reference, not the bound faceAuthLayout, is
     * the one used for the click listener and the visibility set in setPersonInfoTextColor.
     */
    RelativeLayout face_auth_layout;

    /**
     * Show the nickname of a bound google, twitter or facebook account when the loaded profile has
     * one.
     */
    @BindView(R.id.user_bind_google)
    SuperTextView mBindGoogle;
    @BindView(R.id.user_bind_twitter)
    SuperTextView mBindTwitter;
    @BindView(R.id.user_bind_facebook)
    SuperTextView mBindFacebook;

    /**
     * needreturn decides what a successful save does: true only closes this screen, false (the
     * default when the extra is absent) opens the home screen first.
     */
    @Override
    protected void getIntentData() {
        needreturn = getIntent().getBooleanExtra("needreturn", false);
    }

    /**
     * Sets the first layout from AppConstants.SELF_SEX before any profile data has arrived;
     * setPersonalInfo later applies the same rules from the loaded sex. Then it attaches click
     * listeners, styles the title bar and creates the wx and QQ login services.
     */
    @Override
    protected void initView() {
        setImmersive(this.getResources().getColor(R.color.title_bg), true);
        if (AppConstants.SELF_SEX.equals("2")) { //'1'为男性，'2'为女性
            stvWc.setVisibility(View.VISIBLE);
            layoutCheck.setVisibility(View.GONE);

            layoutPrice.setVisibility(View.VISIBLE);
            layoutMakemoney.setVisibility(View.GONE);
            layoutWc.setVisibility(View.VISIBLE);
            // The upload-avatar hint dialog shows whenever the "upHint" preference has no false
            // "isShow" value; a missing key counts as true.
            SharedPreferences profileCompletion = getSharedPreferences("upHint", Context.MODE_PRIVATE);
            boolean isShow = profileCompletion.getBoolean("isShow", true);
            if (isShow) new UpHeadDialog(this).show();
        } else {
            stvWc.setVisibility(View.GONE);
            layoutCheck.setVisibility(View.GONE);
            layoutPrice.setVisibility(View.GONE);
            layoutMakemoney.setVisibility(View.GONE);
            layoutWc.setVisibility(View.GONE);


        }

        // Every listener points back to this activity, so onClick dispatches by view id.
        layoutNickname.setOnClickListener(this);
        avatar.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutHeight.setOnClickListener(this);
        layoutWc.setOnClickListener(this);
        layoutWork.setOnClickListener(this);
        addcheckheadpho.setOnClickListener(this);

        layoutInterest.setOnClickListener(this);
        layoutMemotext.setOnClickListener(this);

        stvbindweixin.setOnClickListener(this);
        stvbindqq.setOnClickListener(this);

        stv_soundpricecid.setOnClickListener(this);
        stv_videopricecid.setOnClickListener(this);

        headLayout.setOnClickListener(this);
        mWXbtn.setOnClickListener(this);
        mQQbtn.setOnClickListener(this);

        ibTranscribe.setOnClickListener(this);
        ibPlay.setOnClickListener(this);
        ibReplace.setOnClickListener(this);

//实名验证
        face_auth_layout = (RelativeLayout) findViewById(R.id.face_auth_layout);
        // The face-auth row opens FaceAuthActivity with the current headpho (see onClick).
        face_auth_layout.setOnClickListener(this);

        mBindFacebook.setOnClickListener(this);
        mBindGoogle.setOnClickListener(this);
        mBindTwitter.setOnClickListener(this);

        setTitleBar();
        // The login services are built after the buttons are bound, because each takes the button
        // it drives; qqLoginListener receives the QQ result.
        wxLoginService = new WXLoginService(this, mWXbtn);
        qqLoginService = new QQLoginService(this, mQQbtn, qqLoginListener);


    }


    /**
     * Styles the title bar. The back arrow is added only when the "isfrist" flag is false, so a
     * new user sees no back arrow and must save to leave.
     */
    private void setTitleBar() {
        boolean isfrist = SPUtil.readIsFristSP("isfrist");
        if (!isfrist) //不是新用户
        {
            titleBar.setLeftImage(R.drawable.ic_top_back);
        }
        titleBar.setRightText(getResourceString(R.string.save), R.color.white);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // The first right view is cast to TextView and its params to RelativeLayout.LayoutParams;
        // both casts depend on how the title bar builds that view. It is set to 64 by 32 dp with a
        // 10 dp right margin.
        TextView view = (TextView) titleBar.getRightView(BarOrder.First);
        view.setTextSize(14);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.rightMargin = DimenUtil.dp2px(this, 10);
        params.width = DimenUtil.dp2px(this, 64);
        params.height = DimenUtil.dp2px(this, 32);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.save_btn);
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.edit_profile);
    }

    /**
     * Besides analytics, recolours the filled-in rows from personalInfo each time the screen
     * returns, for example after a child edit screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        setPersonInfoTextColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Fills the form twice: first at once from the last saved response of the self user-info call,
     * stored under that API name in the "michat_systemsetting" preferences, and then from a
     * network request. Both paths call setPersonalInfo, so the screen shows cached data first and
     * is then replaced. When the request fails only a toast appears and the cached values stay.
     */
    @Override
    protected void initData() {
        if (AppConstants.IS_MI) {
            mDebugLayout.setVisibility(View.GONE);
        }

        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String userinfoStr = spUtil.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (!StringUtil.isEmpty(userinfoStr)) {
            // The cached string is the raw response, so it is parsed into a ResponseResult and its
            // JSON data is read by Gson as a PersonalInfo.
            ResponseResult userinfoRes = BaseHttpService.parseResponseResult(userinfoStr);
            personalInfo = new Gson().fromJson(userinfoRes.getJsonData(), PersonalInfo.class);

            mySoundprice = personalInfo.soundprice;
            myVideoprice = personalInfo.videoprice;
            myMinSoundprice = personalInfo.minsoundprice;
            myMaxSoundprice = personalInfo.maxsoundprice;
            myMinVideoprice = personalInfo.minvideoprice;
            myMaxVideoprice = personalInfo.maxvideoprice;
            myPricedesc = personalInfo.pricedesc;

            setPersonalInfo(personalInfo);
        }

        // The current personalInfo, which is the cached one when a cache existed and an empty
        // PersonalInfo otherwise, is passed into the request.
        userService.getUserinfoByself(personalInfo, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                personalInfo = info;

                // The fresh profile replaces personalInfo entirely, so edits made before the
                // response arrives are lost from the object.
                mySoundprice = personalInfo.soundprice;
                myVideoprice = personalInfo.videoprice;
                myPricedesc = personalInfo.pricedesc;

                // Avatar, prices, call switches and sex are written both to the in-memory and the
                // stored UserSession as soon as the server answers, not only on save.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);

                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.savePriceDesc(myPricedesc);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                UserSession.setUserSex(info.sex);
                UserSession.saveUserSex(info.sex);

                myMinSoundprice = personalInfo.minsoundprice;
                myMaxSoundprice = personalInfo.maxsoundprice;
                myMinVideoprice = personalInfo.minvideoprice;
                myMaxVideoprice = personalInfo.maxvideoprice;

                setPersonalInfo(personalInfo);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, MiChatApplication.getContext().getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * Switches each filled-in row to the second text colour and sets the voice-signature views
     * from memoSound. The face-auth row is shown only when verify is "0" and sex is "2", for
     * example an unverified female profile; with any other values it is hidden.
     */
    void setPersonInfoTextColor() {
        if (!StringUtil.isEmpty(personalInfo.nickname)) {
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.birthday)) {
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.area)) {
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.height)) {
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.work)) {
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.interest)) {
            stvInterest.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }
        if (!StringUtil.isEmpty(personalInfo.wc)) {
            stvWc.setTextColor(ContextCompat.getColor(this, R.color.editPersonTextColorSecond));
        }

        // With a voice signature the seek bar replaces the hint text.
        if (!StringUtil.isEmpty(personalInfo.memoSound)) {
            tvMemomemotime.setVisibility(View.GONE);
            seekbarTime.setVisibility(View.VISIBLE);
        } else {
            tvMemomemotime.setVisibility(View.VISIBLE);
            seekbarTime.setVisibility(View.GONE);
        }
        //未认证则显示
        if (personalInfo.verify != null && personalInfo.verify.equals("0") && personalInfo.sex.equals("2")) {
            face_auth_layout.setVisibility(View.VISIBLE);
        } else {
            face_auth_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Copies a PersonalInfo onto the views. Each empty text field gets a placeholder string, and
     * interest and signature are cut to their first 8 characters: "abcdefghij" shows as
     * "abcdefgh". Listeners on the marital radio group and the switches are detached or bypassed
     * while values are set and attached at the end, so loading does not mark the form dirty or
     * call the server.
     */
    public void setPersonalInfo(PersonalInfo info) {
        sex = info.sex;
        // An empty sex leaves whatever visibility initView set.
        if (!StringUtil.isEmpty(sex)) {
            if (sex.equals("2")) {
                stvWc.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.GONE);
                divider02.setVisibility(View.VISIBLE);
                // The "is_mi" value in ShareUtil, default false, hides the price row even for sex
                // "2".
                if ((Boolean) ShareUtil.get(this, "is_mi", false)) {
                    layoutPrice.setVisibility(View.GONE);
                } else {
                    layoutPrice.setVisibility(View.VISIBLE);
                }
                layoutMakemoney.setVisibility(View.GONE);
            } else {
                stvWc.setVisibility(View.GONE);
                layoutCheck.setVisibility(View.GONE);
                divider02.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                layoutMakemoney.setVisibility(View.GONE);
            }
        }

        if (!StringUtil.isEmpty(info.memoSound)) {
            layoutNomemovoice.setVisibility(View.GONE);
            layoutHasmemovoice.setVisibility(View.VISIBLE);
            // Duration in seconds from memomemotime followed by the localised unit.
            tvMemotime.setText(info.memomemotime + getResourceString(R.string.second));
        } else {
            layoutNomemovoice.setVisibility(View.VISIBLE);
            layoutHasmemovoice.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(info.nickname)) {
            stvNickname.setText(info.nickname);
        } else {
            stvNickname.setText(getResourceString(R.string.edit_name));
        }
        if (!StringUtil.isEmpty(info.birthday)) {
            stvBirthday.setText(info.birthday);
        } else {
            stvBirthday.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(info.area)) {
            stvArea.setText(info.area);
        } else {
            stvArea.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(info.height)) {
            // Height is stored as a bare number and shown with "cm" appended, for example "172"
            // shows as "172cm".
            stvHeight.setText(info.height + "cm");
        } else {
            stvHeight.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(info.work)) {
            stvWork.setText(info.work);
        } else {
            stvWork.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(info.wc)) {
            stvWc.setText(info.wc);
        } else {
            stvWc.setText(getResourceString(R.string.edit_select));
        }
        if (!StringUtil.isEmpty(info.interest)) {
            if (info.interest.length() > 8) {
                String temp = info.interest.substring(0, 8);
                stvInterest.setText(temp);
            } else {
                stvInterest.setText(info.interest);
            }
        } else {
            stvInterest.setText(getResourceString(R.string.edit_hobbies));
        }
        // Detached so that setChecked below does not fire onCheckedChanged, which would overwrite
        // married and set the dirty flag; it is attached again after the switches.
        rgMarried.setOnCheckedChangeListener(null);
        // "2" checks married, "3" checks divorced and any other non-empty code checks the third
        // button; an empty code leaves the group as it was.
        if (!StringUtil.isEmpty(info.married)) {
            if ("2".equals(info.married)) {
                rbMarried.setChecked(true);
            } else if ("3".equals(info.married)) {
                rbDivorced.setChecked(true);
            } else {
                rbSpinsterhood.setChecked(true);
            }
        }
        if (!StringUtil.isEmpty(info.memoText)) {
            if (info.memoText.length() > 8) {
                String temp = info.memoText.substring(0, 8);
                stvMemotext.setText(temp);
            } else {
                stvMemotext.setText(info.memoText);
            }
        } else {
            stvMemotext.setText(getResourceString(R.string.edit_signature));
        }

        // Shows myVideoprice and mySoundprice, which the callers set from the same info just
        // before calling, separated from the unit by a space.
        if (!StringUtil.isEmpty(info.videoprice)) {
            stv_videopricecid.setRightString(myVideoprice + " " + myPricedesc);
        }
        if (!StringUtil.isEmpty(info.soundprice)) {
            stv_soundpricecid.setRightString(mySoundprice + " " + myPricedesc);
        }

        // Switch on only for the exact OPEN value "1"; null, empty or any other value turns it
        // off.
        if (!StringUtil.isEmpty(info.canvideo) && info.canvideo.equals(OPEN)) {
            sbVideopricecid.setCheckedNoEvent(true);
        } else {
            sbVideopricecid.setCheckedNoEvent(false);
        }
        if (!StringUtil.isEmpty(info.canvoice) && info.canvoice.equals(OPEN)) {
            sbSoundpricecid.setCheckedNoEvent(true);
        } else {
            sbSoundpricecid.setCheckedNoEvent(false);
        }
        if (!StringUtil.isEmpty(info.canxxoo) && info.canxxoo.equals(OPEN)) {
            sbCanxxoo.setCheckedNoEvent(true);
        } else {
            sbCanxxoo.setCheckedNoEvent(false);
        }
        // Attached only now, after the no-event sets, so later user toggles reach
        // onCheckedChanged.
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbCanxxoo.setOnCheckedChangeListener(this);
        rgMarried.setOnCheckedChangeListener(this);

        //头像按小、中、原图、视频的顺序取第一个非空地址
        if (!StringUtil.isEmpty(info.smallheadpho)) {
            setIvHeadpho(info.smallheadpho);
        } else if (!StringUtil.isEmpty(info.midleheadpho)) {
            setIvHeadpho(info.midleheadpho);
        } else if (!StringUtil.isEmpty(info.headpho)) {
            setIvHeadpho(info.headpho);
        } else if (!StringUtil.isEmpty(info.videourl)) {
            setIvHeadpho(info.videourl);
        }
        if (!StringUtil.isEmpty(info.checkHeadpho)) {
            setIvCheckHeadpho(info.checkHeadpho);
        }

        // A bound account changes its button text to "更改" and shows the bound nickname.
        if (!StringUtil.isEmpty(info.bind_qq_nickname)) {
            stvbindqq.setRightString(info.bind_qq_nickname);
            mQQbtn.setText("更改");
        }
        if (!StringUtil.isEmpty(info.bind_wx_nickname)) {
            stvbindweixin.setRightString(info.bind_wx_nickname);
            mWXbtn.setText("更改");
        }
        if (!StringUtil.isEmpty(info.bind_facebook_nickname)) {
            mBindFacebook.setRightString(info.bind_facebook_nickname);
        }
        if (!StringUtil.isEmpty(info.bind_google_nickname)) {
            mBindGoogle.setRightString(info.bind_google_nickname);
        }
        if (!StringUtil.isEmpty(info.bind_twitter_nickname)) {
            mBindTwitter.setRightString(info.bind_twitter_nickname);
        }
    }

    //保存
    @Override
    public void right_1_click() {
        // Checks in order: network, nickname, then a photo; the first failure shows a toast and
        // stops. A photo counts when either smallheadpho or headpho is set, so headpho alone
        // passes. The whole personalInfo is then sent with setUserinfo.
        if (!NetworkUtil.isConnected()) {
            showShortToast(getResourceString(R.string.net_error));
            return;
        }
        if (TextUtils.isEmpty(personalInfo.nickname)) {
            showShortToast(getResourceString(R.string.edit_name));
            return;
        }

        if (TextUtils.isEmpty(personalInfo.smallheadpho) && TextUtils.isEmpty(personalInfo.headpho)) {
            showShortToast(getResourceString(R.string.edit_up_picture));
            return;
        }
        showLoading(getResourceString(R.string.loading));
        userService.setUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.w(result);
                dismissLoading();
                showShortToast(getResourceString(R.string.edit_user_succeed));

                // On success the session gets the saved avatar, prices, call switches and unit,
                // matching what initData stores after loading.
                UserSession.saveSelfHeadpho(personalInfo.headpho);
                UserSession.setSelfHeadpho(personalInfo.headpho);

                UserSession.saveVideoPrice(myVideoprice);
                UserSession.saveSoundPrice(mySoundprice);
                UserSession.saveCanVideo(personalInfo.canvideo);
                UserSession.saveCanVoice(personalInfo.canvoice);
                UserSession.savePriceDesc(myPricedesc);

                // Clearing "isfrist" gives the user the back arrow and back key from the next
                // visit; "SettingParam" is set to true.
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);

                // Other screens are told of the new prices and of the changed profile.
                EventBus.getDefault().post(new RefreshMatchPriceEvent(myVideoprice, mySoundprice, myPricedesc));

                //个人资料改变
                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                // needreturn true only closes; false opens the home screen with argument 0 and
                // then closes.
                if (needreturn)
                    SetUserInfoActivity2.this.finish();
                else {
                    HomeIntentManager.navToHomeActivity(SetUserInfoActivity2.this, 0);
                    SetUserInfoActivity2.this.finish();
                }
            }

            // The failure message from the server is shown; edits and the dirty flag stay, so the
            // user can retry.
            @Override
            public void onFail(int code, String message) {
                KLog.w(message);
                dismissLoading();
                showShortToast(message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserinfo2;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Profile requests: load, save, video avatar, voice signature, call switches and account
     * binding.
     */
    UserService userService = new UserService();

    /**
     * Starts as an empty PersonalInfo so handlers can write into it before any data loads;
     * initData replaces it.
     */
    PersonalInfo personalInfo = new PersonalInfo();

    /**
     * ButterKnife binds after super.onCreate. The activity registers with EventBus here for
     * FaceAuthOkEvent and WxCodeEvent and unregisters in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Stops a recording still in progress and removes the pending timer tick, so recordUpdata does
     * not keep running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mRecorder && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        recordHandler.removeCallbacks(recordUpdata);
    }

    @Override
    public void onClick(View v) {
        // One Intent shared by the cases that open a child screen; the other cases leave it
        // unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_avatar:
            case R.id.avatar:
            case R.id.addheadpho://添加或修改头像
                selectAvatar();
                break;
            // Opens the price dialog bounded by myMaxVideoprice and myMinVideoprice (max first).
            // The strings must parse as integers or Integer.valueOf throws NumberFormatException.
            case R.id.videopricecid:
                DialogUtil.showSetPriceDialog(SetUserInfoActivity2.this, Integer.valueOf(myMaxVideoprice), Integer.valueOf(myMinVideoprice), new SetPriceDialog.CommitLisener() {
                    @Override
                    public void commitPrice(int price) {
                        // The chosen price is written into personalInfo and myVideoprice. It
                        // reaches the server and UserSession only on save.
                        stv_videopricecid.setRightString(price + myPricedesc);
                        personalInfo.videoprice = String.valueOf(price);
                        myVideoprice = String.valueOf(price);
                        isUpdateUserInfo = true;
                    }
                });
                break;
            // Same flow for the voice price; the value reaches the server only on save.
            case R.id.soundpricecid:
                DialogUtil.showSetPriceDialog(SetUserInfoActivity2.this, Integer.valueOf(myMaxSoundprice), Integer.valueOf(myMinSoundprice), new SetPriceDialog.CommitLisener() {
                    @Override
                    public void commitPrice(int price) {
                        stv_soundpricecid.setRightString(price + myPricedesc);
                        personalInfo.soundprice = String.valueOf(price);
                        mySoundprice = String.valueOf(price);
                        isUpdateUserInfo = true;
                    }
                });
                break;
            // Opens the nickname screen with the current name or "". The result is matched in
            // onActivityResult by resultCode 101.
            case R.id.layout_nickname://昵称
                intent.setClass(this, SetNicknameActivity.class);
                if (personalInfo == null) {
                    break;
                }
                if (StringUtil.isEmpty(personalInfo.nickname)) {
                    intent.putExtra("nickname", "");
                } else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }
                startActivityForResult(intent, 101);
                break;
            case R.id.layout_birthday://生日
                // Birthday picker limited from 1960-01-01 to 2001-12-30 and opening on 1994-08-29.
                // The pick is stored as "year-month-day" with the strings the picker passes.
                DatePicker picker = (DatePicker) setPickerConfig(new DatePicker(this));
                picker.setCycleDisable(true);

                Calendar c = Calendar.getInstance();
                int curYear = c.get(Calendar.YEAR);
                int curMonth = c.get(Calendar.MONTH);//从0开始
                int curDay = c.get(Calendar.DAY_OF_MONTH);

                picker.setRangeEnd(2001, 12, 30);
                picker.setRangeStart(1960, 1, 1);
                picker.setSelectedItem(1994, 8, 29);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        stvBirthday.setText(year + "-" + month + "-" + day);
                        personalInfo.birthday = (year + "-" + month + "-" + day);
                        isUpdateUserInfo = true;
                    }
                });
                picker.show();
                break;
            // Opens the signature screen; its text comes back with resultCode 102.
            case R.id.layout_memotext://描述
                intent.setClass(this, SetMemotextActivity.class);
                if (personalInfo == null) {
                    break;
                }
                if (StringUtil.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            // Area picker. A cancelable progress dialog shows while GlobalTask loads the region
            // data in the background; onPostExecute closes it and builds the two-level lists.
            case R.id.layout_area://地区
                final ProgressDialog progressDialog = ProgressDialog.show(this, null, MiChatApplication.getContext().getResources().getString(R.string.loading), true, true);
                GlobalTask globalTask = new GlobalTask(this) {

                    @Override
                    protected void onPostExecute(GlobalBean globalBean) {
                        progressDialog.dismiss();
                        PopupView popupView = new PopupView();
                        // Provinces go into listData in source order and each maps to its city
                        // names in data2. The country names are then collected under one extra key
                        // "海外", which is added as the last first-level entry.
                        List<GlobalBean.EarthBean.CountryBean> data1 = globalBean.getEarth().getCountry();
                        HashMap<String, List<String>> data2 = new HashMap<String, List<String>>();
                        List<String> listData = new ArrayList<>();
                        List<String> listData1 = new ArrayList<>();
                        for (int i = 0; i < globalBean.getCityBean().size(); i++) {
                            //globalBean.getCityBean():国内省级数据集合
                            CityBean provinceData = globalBean.getCityBean().get(i);
                            List<String> secondData = new ArrayList<>();
                            for (int j = 0; j < provinceData.getCities().size(); j++) {
                                //provinceData.getCities():省级地级数据集合
                                secondData.add(provinceData.getCities().get(j).getAreaName());
                            }
                            listData.add(provinceData.getAreaName());
                            data2.put(provinceData.getAreaName(), secondData);
                        }
                        for (int i = 0; i < data1.size(); i++) {
                            String countryData = data1.get(i).get_$CountryName71();
                            listData1.add(countryData);
                        }
                        data2.put("海外", listData1);
                        listData.add("海外");
                        popupView.showWindow(SetUserInfoActivity2.this, listData, data2, new PopupView.OnSelectItem() {
                            @Override
                            public void selectItem(String first, String second) {
                                // Stored as "first second" joined by a space, the same text the
                                // row shows.
                                isUpdateUserInfo = true;
                                personalInfo.area = first + " " + second;
                                stvArea.setText(first + " " + second);
                            }
                        });
                    }
                };
                globalTask.execute();
                break;
            // Bust-size picker: 60 to 120 in steps of 1, opening on 80. The number is stored
            // without unit and shown with " cm".
            case R.id.layout_wc://胸围
                NumberPicker picker11 = (NumberPicker) setPickerConfig(new NumberPicker(this));
                picker11.setCycleDisable(true);
                picker11.setOffset(2);
                picker11.setRange(60, 120, 1);
                picker11.setSelectedItem(80);
                picker11.setLabel("cm");
                picker11.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvWc.setText(item.intValue() + " cm");
                        personalInfo.wc = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                    }
                });
                picker11.show();
                break;
            // Height picker: 110 to 230, opening on 172. The stored value is the bare number, for
            // example "172".
            case R.id.layout_height://身高
                NumberPicker picker1 = (NumberPicker) setPickerConfig(new NumberPicker(this));
                picker1.setCycleDisable(true);
                picker1.setOffset(2);
                picker1.setRange(110, 230, 1);
                picker1.setSelectedItem(172);
                picker1.setLabel("cm");
                picker1.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        stvHeight.setText(item.intValue() + " cm");
                        personalInfo.height = String.valueOf(item.intValue());
                        isUpdateUserInfo = true;
                    }
                });
                picker1.show();
                break;
            // Work picker. Category i of UserConstants.WORK is paired with the i-th array added
            // below, so WORK must list its categories in the same order and have at most nine
            // entries, since secondData.get(i) reads past the end otherwise.
            case R.id.layout_work://职业
                List<String> firstData = Arrays.asList(UserConstants.WORK);
                List<String[]> secondData = new ArrayList<>();
                secondData.add(UserConstants.XINXI_WORK);
                secondData.add(UserConstants.JINGRONG_WORK);
                secondData.add(UserConstants.SHANGYE_WORK);
                secondData.add(UserConstants.GONGCHENG_WORK);
                secondData.add(UserConstants.JIAOTONG_WORK);
                secondData.add(UserConstants.WENHUA_WORK);
                secondData.add(UserConstants.YULETIYU_WORK);
                secondData.add(UserConstants.GONGGONG_WORK);
                secondData.add(UserConstants.XUESHENG_WORK);

                HashMap<String, List<String>> workList = new HashMap<>();
                for (int i = 0; i < firstData.size(); i++) {
                    workList.put(firstData.get(i), Arrays.asList(secondData.get(i)));
                }
                PopupView popupView = new PopupView();
                popupView.showWindow(SetUserInfoActivity2.this, firstData, workList, new PopupView.OnSelectItem() {
                    @Override
                    public void selectItem(String first, String second) {
                        // Stored and shown as "category-job", joined with a hyphen.
                        stvWork.setText(first + "-" + second);
                        personalInfo.work = (first + "-" + second);
                        isUpdateUserInfo = true;
                    }
                });
                break;
            // Opens the interest screen; its text comes back with resultCode 104.
            case R.id.layout_interest://兴趣
                intent.setClass(this, SetInterestActivity.class);
                if (personalInfo == null) {
                    break;
                }
                if (StringUtil.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest", "");
                } else {
                    intent.putExtra("interest", personalInfo.interest);
                }
                startActivityForResult(intent, 104);
                break;
            case R.id.ib_howtomakemoney:
                showShortToast("Strategy to make money");
                break;
            // Check-photo picker under request 105; onActivityResult uploads the result with
            // upLoadVideoAvatar.
            case R.id.addcheckheadpho:
                PictureSelectorUtil.selectcheckheadPho(this, 105);
                break;
            // Playback of the saved voice signature is stopped before the record dialog opens,
            // since both use the MediaPlayerUtile singleton.
            case R.id.ib_transcribe:
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            // Plays or stops the saved voice signature, caching it under FileUtil.VOICE_PATH. The
            // local name is the text after the last "/" of memoSound: "a/b/x.mp3" becomes
            // VOICE_PATH + "x.mp3".
            case R.id.ib_play:

                if (!StringUtil.isEmpty(personalInfo.memoSound)) {
                    String mp3Name = personalInfo.memoSound.substring(personalInfo.memoSound.lastIndexOf("/") + 1, personalInfo.memoSound.length());
                    voiceLocalUrl = FileUtil.VOICE_PATH + mp3Name;
                }

                VoiceLocalFile = new File(voiceLocalUrl);

                // Set on every tap because the record dialog installs its own listener on the same
                // singleton.
                MediaPlayerUtile.getInstance().setPlayerListener(onUserinfoPlayerListener);
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                } else {
                    try {
                        if (VoiceLocalFile.exists()) {
                            MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                        } else {
                            // After one failed download, tryDownloadedVoiceFail makes later taps
                            // show the failure toast without retrying; this class never resets it.
                            if (!tryDownloadedVoiceFail) {
                                // The download is saved to voiceLocalUrl, and on completion that
                                // same path is opened.
                                FileDownloader fileDownloader = new FileDownloader(personalInfo.memoSound, new FileDownloader.DownloaderCallback() {
                                    @Override
                                    public void downloadComplete(String path) {
                                        MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                    }

                                    @Override
                                    public void downloadFailed(int code) {
                                        // A partly written file is deleted so the next tap does
                                        // not find it and try to play it.
                                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                            VoiceLocalFile.delete();
                                        }
                                        tryDownloadedVoiceFail = true;
                                        showShortToast(getResourceString(R.string.voice_load_fails));
                                    }

                                    @Override
                                    public void downloading(int progress) {
                                    }
                                }, true);
                                fileDownloader.setSavePath(voiceLocalUrl);
                                fileDownloader.downFile();
                            } else {
                                showShortToast(getResourceString(R.string.voice_load_fails));
                            }
                        }

                    } catch (Exception e) {
                        // Any exception while opening also deletes the local file and shows the
                        // failure toast.
                        if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                            VoiceLocalFile.delete();
                        }
                        showShortToast(getResourceString(R.string.voice_load_fails));
                    }
                }
                break;
            case R.id.ib_replace:
                if (isPlaying) {
                    MediaPlayerUtile.getInstance().stopPlayer();
                }
                showRecordDialog();
                break;
            case R.id.face_auth_layout:
                // Face auth is started with the current headpho.
                UserIntentManager.navToFaceAuthActivity(this, personalInfo.headpho);
                break;
        }
    }

    /**
     * 选择头像
     */
    private void selectAvatar() {
        // Request 103 brings the chosen image back to onActivityResult, which uploads it with
        // uploadAvatar.
        PictureSelectorUtil.selectHeadPho(SetUserInfoActivity2.this, 103);
    }

    /**
     * 提示修改头像
     */
    void headPhoCompareShowTips(String title, String message) {
        // Shown when the avatar upload returns update_status "0". Confirm clears the three
        // FaceAuthActivity temp URLs and reopens the avatar picker. The other button goes to face
        // auth with the temp middle-size photo still set from uploadAvatarSuccess.
        new CustomDialog(SetUserInfoActivity2.this, R.style.CustomDialog,
                message, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog,
                                boolean confirm) {
                if (confirm) {//重新认证
                    dialog.dismiss();
                    FaceAuthActivity.temp_headpho = "";
                    FaceAuthActivity.temp_smallheadpho = "";
                    FaceAuthActivity.temp_midleheadpho = "";
                    PictureSelectorUtil.selectHeadPho(SetUserInfoActivity2.this, 103);

                } else { //放弃
                    dialog.dismiss();
                    UserIntentManager.navToFaceAuthActivity(SetUserInfoActivity2.this, FaceAuthActivity.temp_midleheadpho);
                }
            }
        }).setNegativeCloseShow()
                .setLeftTextColor("#9a9a9a")
                .setRightTextColor("#ffce21")
                .setPositiveButton("重新认证")
                .setNegativeButton("放弃")
                .setTitle(title).show();
    }

    /**
     * Handles three kinds of result. Request 11101 goes to the QQ login service. Result codes 101
     * (nickname), 104 (interest) and 102 (signature) from the child screens are matched by
     * resultCode whatever the request. RESULT_OK is then handled by requestCode: 103 avatar, 104
     * video avatar and 105 check photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == 101) {
            isUpdateUserInfo = true;
            // The child screens put their text under "nickName", "interest" and "memotext"; data
            // must not be null for these result codes.
            myNickName = data.getStringExtra("nickName");
            stvNickname.setText(myNickName);
            personalInfo.nickname = (myNickName);
        }
        if (resultCode == 104) {
            isUpdateUserInfo = true;
            myInterest = data.getStringExtra("interest");
            // Unlike setPersonalInfo, this path adds "..." after the first 8 characters:
            // "abcdefghij" shows as "abcdefgh...".
            if (myInterest.length() > 8) {
                String temp = myInterest.substring(0, 8);
                stvInterest.setText(temp + "...");
            } else {
                stvInterest.setText(myInterest);
            }
            personalInfo.interest = myInterest;
        }
        if (resultCode == 102) {
            isUpdateUserInfo = true;
            myMemoText = data.getStringExtra("memotext");
            if (myMemoText.length() > 8) {
                String temp = myMemoText.substring(0, 8);
                stvMemotext.setText(temp + "...");
            } else {
                stvMemotext.setText(myMemoText);
            }
            personalInfo.memoText = myMemoText;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103://修改头像
                    showLoading(getResourceString(R.string.uploading_picture));
                    // The first selected item is used: its compressed file when it was compressed,
                    // otherwise its cropped file.
                    List<LocalMedia> images103 = PictureSelector.obtainMultipleResult(data);
                    if (images103.size() != 0) {
                        File file;
                        if (images103.get(0).isCompressed()) {   //已压缩则取压缩图
                            file = FileUtil.getFileByPath(images103.get(0).getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(images103.get(0).getCutPath());
                        }
                        uploadAvatar(file);
                    }
                    break;
                case 104:
                    showLoading(getResourceString(R.string.uploading));
                    // A video path arrives under "videoPath"; an empty path or missing file starts
                    // no upload.
                    String videopath = data.getStringExtra("videoPath");
                    if (!StringUtil.isEmpty(videopath)) {
                        File file = FileUtil.getFileByPath(videopath);
                        if (file != null) {
                            upLoadVideoAvatar2(file);
                        }
                    }
                    break;
                case 105:

                    // The check photo is picked like the avatar but uploaded through
                    // upLoadVideoAvatar, which stores it as checkHeadpho.
                    showLoading(getResourceString(R.string.uploading));
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() != 0) {
                        File file1;
                        if (images.get(0).isCompressed()) {
                            file1 = FileUtil.getFileByPath(images.get(0).getCompressPath());
                        } else {
                            file1 = FileUtil.getFileByPath(images.get(0).getCutPath());
                            KLog.d("视频文件地址", images.get(0).getPath());
                        }
                        upLoadVideoAvatar(file1);
                    }
                    break;
            }

        }
        // super is called last, after the QQ service and the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     *
     * @param file 上传的图片文件
     */
    private void uploadAvatar(File file) {
        // Stage one: the file goes to Qiniu as "image" with "upload" and "head". On failure a null
        // ResponseInfo means no upload token was obtained. Success hands the upload params to
        // uploadAvatarSuccess.
        showLoading(getResourceString(R.string.uploading_picture));
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissLoading();
                showShortToast("头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, final ResponseInfo responseInfo, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
                uploadAvatarSuccess(qiniuToken, response, mUploadFiles);
            }

        });
    }

    /**
     * Stage two: the upload params are registered as an "image" with "Y". update_status "" or "1"
     * puts the returned full, small and middle URLs into personalInfo and shows the small one; "0"
     * keeps them only in FaceAuthActivity's temp fields and asks the user. Nothing reaches the
     * profile until save.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
        uploadFileService.uploadFile("image", "Y", mUploadFiles, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean data) {
                try {
                    // Loading is dismissed first, so a null update_status, which throws inside the
                    // try, still leaves no spinner.
                    dismissLoading();
                    if (data.update_status.equals("") || data.update_status.equals("1")) {
                        if (!StringUtil.isEmpty(data.url)) {
                            personalInfo.headpho = (data.url);
                            personalInfo.smallheadpho = (data.smallurl);
                            personalInfo.midleheadpho = (data.midleurl);
                            // The video URL is cleared so the profile no longer carries the
                            // earlier video avatar alongside the new picture.
                            personalInfo.videourl = ("");
                            setIvHeadpho(data.smallurl);
                            isUpdateUserInfo = true;
                        }
                    }

                    if (data.update_status.equals("0")) {
                        FaceAuthActivity.temp_headpho = data.url;
                        FaceAuthActivity.temp_smallheadpho = data.smallurl;
                        FaceAuthActivity.temp_midleheadpho = data.midleurl;
                        headPhoCompareShowTips("提示", getResourceString(R.string.two_pictures_difference));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String message) {
                KLog.w(message);
                showShortToast(message);
                dismissLoading();
            }
        });
    }

    //上传视频头像
    private void upLoadVideoAvatar(File file) {
        // Stage one of the check-photo upload; despite the name it is the request-105 path, with
        // Qiniu type "video".
        showLoading(getResourceString(R.string.uploading_video));

        qiniuService.qiniuUpload(file, "upload", "video", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissLoading();
                showShortToast("视频头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, final ResponseInfo responseInfo, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
                uploadVideoAvatarSuccess(qiniuToken, response, mUploadFiles);
            }

        });
    }

    /**
     * This stores the uploaded file as the check photo, not the main avatar. checkvideourl is
     * cleared alongside it. On failure the loading indicator set in upLoadVideoAvatar is dismissed
     * and the message is shown.
     */
    private void uploadVideoAvatarSuccess(QiniuToken qiniuToken, JSONObject response, List<QiniuUploadParams> mUploadFiles) {

        // Registered as an "image". The dirty flag is set even when no URL comes back, and loading
        // is dismissed in both outcomes.
        uploadFileService.uploadFile("image", "Y", mUploadFiles, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean data) {
                if (!StringUtil.isEmpty(data.url)) {
                    personalInfo.checkHeadpho = (data.url);
                    personalInfo.checkvideourl = ("");
                    setIvCheckHeadpho(data.url);
                }
                isUpdateUserInfo = true;
                dismissLoading();
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoading();
                showShortToast(message);
            }
        });

    }

    /**
     * Uploads the video from request 104 to Qiniu as "video" and hands the result to
     * uploadVideoAvatarSuccess2.
     */
    private void upLoadVideoAvatar2(File file) {
        showLoading(getResourceString(R.string.uploading_video));

        qiniuService.qiniuUpload(file, "upload", "video", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissLoading();
                showShortToast("视频头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, final ResponseInfo responseInfo, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
                uploadVideoAvatarSuccess2(qiniuToken, response, mUploadFiles);
            }

        });
    }

    /**
     * Registers the upload as "video", then writes it to the server at once with
     * setUserVideoHeadpho, using the thumbnail URL for all three picture sizes plus the video URL.
     * Only after both calls succeed is personalInfo changed; either failure shows the same toast.
     */
    private void uploadVideoAvatarSuccess2(QiniuToken qiniuToken, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
        uploadFileService.uploadFile("video", "Y", mUploadFiles, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(final UpLoadBean data) {
                userService.setUserVideoHeadpho(data.thumburl, data.thumburl, data.thumburl, data.url, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // headpho becomes the thumbnail and smallheadpho the small URL, which is
                        // also displayed; midleheadpho keeps its old value. Each field changes
                        // only when its returned URL is non-empty.
                        if (!StringUtil.isEmpty(data.thumburl)) {
                            personalInfo.headpho = (data.thumburl);
                            KLog.d("Video avatar thumbnail address", data.thumburl);
                        }
                        if (!StringUtil.isEmpty(data.url)) {
                            personalInfo.videourl = (data.url);
                        }
                        if (!StringUtil.isEmpty(data.smallurl)) {
                            personalInfo.smallheadpho = (data.smallurl);
                            setIvHeadpho(data.smallurl);
                        }
                        isUpdateUserInfo = true;
                        dismissLoading();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showShortToast(getResourceString(R.string.uploading_picture_failed));
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                showShortToast(getResourceString(R.string.uploading_picture_failed));
                dismissLoading();
            }
        });
    }

    public void setIvHeadpho(String midleheadpho) {
        // Glide loads are made only on the main thread and while the activity is not finishing.
        // The placeholder follows AppConstants.SELF_SEX: "2" uses the girl default, anything else
        // the man default.
        if (!Util.isOnMainThread() || isFinishing()) return;
        if (AppConstants.SELF_SEX.equals("2")) {
            GlideLoadUtil.getInstance().glideGirlDefault(SetUserInfoActivity2.this, midleheadpho, avatar);
        } else {
            GlideLoadUtil.getInstance().glideManDefault(SetUserInfoActivity2.this, midleheadpho, avatar);
        }
    }

    public void setIvCheckHeadpho(String url) {
        if (!Util.isOnMainThread() || isFinishing()) return;
        // Memory cache is skipped so a new check photo shows even when the list holds an older
        // bitmap; R.drawable.head_default is shown if the load fails.
        GlideInstance.with(SetUserInfoActivity2.this).load(url).skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.head_default).into(ivCheckheadpho);
    }

    /**
     * Applies the common look to a date or number picker and returns the same object, so callers
     * cast it back to its own type.
     */
    public WheelPicker setPickerConfig(WheelPicker mPicker) {
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        mPicker.setDividerConfig(dividerConfig);
        mPicker.setTopLineColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        mPicker.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorPrimary));
        mPicker.setSubmitTextColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        mPicker.setPressedTextColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary_s));
        mPicker.setCancelTextColor(MiChatApplication.getContext().getResources().getColor(R.color.divider_color));
        mPicker.setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel));
        mPicker.setSubmitText(getResourceString(R.string.ok));
        mPicker.setGravity(Gravity.CENTER);//让弹出控件居中
        mPicker.setPadding(DimenUtil.dp2px(this, 8));
        // Dialog is 300 by 245 dp with 8 dp padding.
        mPicker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 245));
        mPicker.setCanceledOnTouchOutside(true);//是否点击外部取消
        return mPicker;
    }

    /**
     * 设置控件开关之后的监听  同意接听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Video and voice switches update personalInfo and are sent at once through setCanCall;
        // the third switch only changes personalInfo and waits for save.
        switch (buttonView.getId()) {
            case R.id.sb_videopricecid: //视频通话
                if (isChecked) {
                    personalInfo.canvideo = OPEN;
                    setCanCall("1", OPEN);
                } else {
                    personalInfo.canvideo = CLOSE;
                    setCanCall("1", CLOSE);
                }
                break;
            case R.id.sb_soundpricecid: //语音通话
                if (isChecked) {
                    personalInfo.canvoice = OPEN;
                    setCanCall("0", OPEN);
                } else {
                    personalInfo.canvoice = CLOSE;
                    setCanCall("0", CLOSE);
                }
                break;
            case R.id.sb_canxxoo:
                if (isChecked) {
                    personalInfo.canxxoo = (OPEN);
                } else {
                    personalInfo.canxxoo = (CLOSE);
                }
                break;
        }
    }

    /**
     * call     是 视频接听 "1"，语音接听 "0"
     * canconnect 是是否允许该通话 "1" 允许  "0" 不允许
     */
    private void setCanCall(final String call, String canconnect) {
        // Copied into a final local so the anonymous callbacks can read it; call "1" selects the
        // video request and anything else the voice request.
        final String canconnectF = canconnect;
        if ("1".equals(call)) {//视频通话
            // On success a RefreshCanCallEvent carries the call type and state, e.g. ("1", "0")
            // after turning video calls off. On failure the switch stays where the user left it
            // and personalInfo keeps the new value.
            userService.setCanvideo(canconnect, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String showVideoCallStatus;
                    if ("1".equals(canconnectF)) {
                        showVideoCallStatus = MiChatApplication.getContext().getResources().getString(R.string.voice_chat_ON);
                        //视频通话可以接听
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "1"));
                    } else {
                        showVideoCallStatus = MiChatApplication.getContext().getResources().getString(R.string.voice_chat_OFF);
                        //视频通话不可以接听
                        EventBus.getDefault().post(new RefreshCanCallEvent("1", "0"));
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, showVideoCallStatus);
                }

                @Override
                public void onFail(int code, String message) {
                    KLog.w(message);
                    showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            });
        } else {//语音通话
            userService.setCanvoice(canconnect, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String showVideoCallStatus;
                    if ("1".equals(canconnectF)) {
                        showVideoCallStatus = MiChatApplication.getContext().getResources().getString(R.string.voice_chat_ON);
                        //语音通话可以接听
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "1"));
                    } else {
                        showVideoCallStatus = MiChatApplication.getContext().getResources().getString(R.string.voice_chat_OFF);
                        //语音通话不可以接听
                        EventBus.getDefault().post(new RefreshCanCallEvent("0", "0"));
                    }
                    KLog.w(result);
                    ToastUtil.showShortToastCenter(SetUserInfoActivity2.this, showVideoCallStatus);
                }

                @Override
                public void onFail(int code, String message) {
                    KLog.w(message);
                    showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            });
        }
    }

    @Override
    public void left_1_click(boolean has) {
        // The title-bar back arrow follows the same save prompt as the back key.
        exitActivity();
    }

    @Override
    public void onBackPressed() {
        // While "isfrist" is true the back key does nothing, because super.onBackPressed is not
        // called, so a first-time user can leave only by saving.
        boolean isfrist = SPUtil.readIsFristSP("isfrist");
        if (!isfrist) //不是新用户
        {
            exitActivity();
        }
    }

    public void exitActivity() {
        // With unsaved edits a non-cancelable dialog offers save, which runs right_1_click and
        // closes only when the save succeeds, or cancel, which closes and drops the edits. Without
        // edits the screen closes at once.
        if (isUpdateUserInfo) {
            AlertDialog dialog = new AlertDialog(this).builder();
            dialog.setMsg(getResourceString(R.string.save_edit));
            dialog.setPositiveButton(getResourceString(R.string.save), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    right_1_click();
                }
            });
            dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Views of the record dialog, found in showRecordDialog each time the dialog is built.
     */
    Dialog customizeDialogs;
    ImageView recordingView;
    TextView redioTimeText;
    MP3Recorder mRecorder;

    ImageView imgPlay;
    ImageView closeRecod;
    DrawableCenterButton dcbRecord;
    DrawableCenterButton dcbStopRecord;
    DrawableCenterButton leftButton;
    DrawableCenterButton rightButton;
    FrameLayout recodLayout;
    LinearLayout llRecordBg;
    LinearLayout layoutSaveSoundRecording;
    LinearLayout layoutRecordStop;

    /**
     * Separate play flags for the profile player and the dialog player, which share
     * MediaPlayerUtile; onStop checks both.
     */
    boolean isPlaying = false;
    boolean dialog_IsPlaying = false;
    private String voiceLocalUrl;
    File recordVoiceFilre;
    private File VoiceLocalFile;
    /**
     * Timestamped file path for the next recording; discarding a take gives it a new name.
     */
    private String voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
    /**
     * Recorded length in seconds, counted by recordUpdata and sent as memomemotime.
     */
    private int timeLength = 0;
    UploadFileService uploadFileService = new UploadFileService();
    private boolean tryDownloadedVoiceFail = false;

    private void showRecordDialog() {
        // The dialog is built only when customizeDialogs is null; dismissRecordDialog sets it back
        // to null, so each opening after a dismissal builds fresh views.
        if (customizeDialogs == null) {
            MediaPlayerUtile.getInstance().setPlayerListener(onDialogPlayerListener);
            customizeDialogs = new Dialog(this, R.style.VoiceRecordActivity);
            customizeDialogs.setCanceledOnTouchOutside(false);
            customizeDialogs.setContentView(R.layout.activity_voicerecord);
            recordingView = (ImageView) customizeDialogs.findViewById(R.id.recording_view);
            redioTimeText = (TextView) customizeDialogs.findViewById(R.id.redio_time_text);
            imgPlay = (ImageView) customizeDialogs.findViewById(R.id.img_play);
            closeRecod = (ImageView) customizeDialogs.findViewById(R.id.close_recod);
            dcbRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_record);
            dcbStopRecord = (DrawableCenterButton) customizeDialogs.findViewById(R.id.dcb_stoprecord);
            leftButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.leftButton);
            rightButton = (DrawableCenterButton) customizeDialogs.findViewById(R.id.rightButton);
            recodLayout = (FrameLayout) customizeDialogs.findViewById(R.id.recod_layout);
            llRecordBg = (LinearLayout) customizeDialogs.findViewById(R.id.ll_record_bg);
            layoutSaveSoundRecording = (LinearLayout) customizeDialogs.findViewById(R.id.layout_save_sound_recording);
            layoutRecordStop = (LinearLayout) customizeDialogs.findViewById(R.id.layout_record_stop);

            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
            imgPlay.setOnClickListener(clickListener);
            closeRecod.setOnClickListener(clickListener);
            dcbRecord.setOnClickListener(clickListener);
            dcbStopRecord.setOnClickListener(clickListener);
            rightButton.setOnClickListener(clickListener);
            leftButton.setOnClickListener(clickListener);

            customizeDialogs.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }
        customizeDialogs.show();
        // Keeps the screen on while the dialog is shown; the cancel listener clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Toggles playback of the take at voicePath and swaps the play and pause icons.
                case R.id.img_play://播放录制音频
                    imgPlay.setVisibility(View.VISIBLE);

                    if (!StringUtil.isEmpty(voicePath)) {

                        if (dialog_IsPlaying) {
                            dialog_IsPlaying = false;
                            MediaPlayerUtile.getInstance().stopPlayer();
                            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        } else {
                            dialog_IsPlaying = true;
                            MediaPlayerUtile.getInstance().openPlayer(voicePath, OnUserinfoCompletion, onErrorListener);
                            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);

                        }
                    }
                    break;
                case R.id.dcb_record://开始录制
                    // The record button is disabled so a second tap cannot create another recorder
                    // over the same file; discard and close enable it again.
                    timeLength = 0;
                    dcbRecord.setEnabled(false);
                    recordVoiceFilre = new File(voicePath);

                    if (!recordVoiceFilre.exists()) {
                        // Creates only the last directory level of the path, since mkdir does not
                        // create missing parents.
                        recordVoiceFilre.getParentFile().mkdir();
                        recordVoiceFilre = new File(voicePath);
                    }

                    mRecorder = new MP3Recorder(recordVoiceFilre);
                    // From API 23 the permission is checked at runtime. If it is missing, the
                    // recorder built above is kept and started later in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkCallPhonePermission = checkSelfPermission("android.permission.RECORD_AUDIO");
                        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                            try {
                                mRecorder.start();
                                redioTimeText.setVisibility(View.VISIBLE);
                                recordHandler.post(recordUpdata);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //申请录音权限
                            ActivityCompat.requestPermissions(SetUserInfoActivity2.this, new String[]{Manifest.permission.RECORD_AUDIO},
                                    REQUEST_PHONE_PERMISSIONS);
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PHONE_PERMISSIONS);

                        }
                    } else {
                        try {
                            mRecorder.start();
                            redioTimeText.setVisibility(View.VISIBLE);
                            recordHandler.post(recordUpdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.dcb_stoprecord://结束录制
                    // Stopping works only while recording; it shows the play and save controls and
                    // stops the seconds counter.
                    if (null != mRecorder && mRecorder.isRecording()) {
                        layoutRecordStop.setVisibility(View.GONE);
                        recordingView.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.VISIBLE);
                        imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
                        layoutSaveSoundRecording.setVisibility(View.VISIBLE);
                        mRecorder.stop();
                        recordHandler.removeCallbacks(recordUpdata);
                    }
                    break;
                case R.id.leftButton://丢弃录音从新录制
                    dcbRecord.setEnabled(true);
                    // A new timestamped path is chosen and the counter reset, so the next take
                    // does not reuse the discarded file name.
                    voicePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".mp3";
                    timeLength = 0;
                    layoutRecordStop.setVisibility(View.VISIBLE);
                    layoutSaveSoundRecording.setVisibility(View.GONE);
                    recordingView.setVisibility(View.VISIBLE);
                    redioTimeText.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    break;
                case R.id.rightButton://使用录音
                    // Takes under 5 seconds are rejected with a toast and the dialog stays open;
                    // at 5 or more the file is uploaded through uploadAudio.
                    if (timeLength < 5) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.recording_short));
                        return;
                    }
                    File file = null;
                    if (!StringUtil.isEmpty(voicePath)) {
                        file = FileUtil.getFileByPath(voicePath);
                    }
                    if (file != null) {
                        uploadAudio(file);

                    }
                    break;
                case R.id.close_recod://退出录制音频
                    // Closing stops any recording, the timer and dialog playback before
                    // dismissing.
                    dcbRecord.setEnabled(true);
                    timeLength = 0;
                    if (null != mRecorder && mRecorder.isRecording()) {
                        mRecorder.stop();
                    }
                    recordHandler.removeCallbacks(recordUpdata);
                    if (dialog_IsPlaying) {
                        MediaPlayerUtile.getInstance().stopPlayer();
                    }
                    dismissRecordDialog();
                    break;
            }
        }
    };

    /**
     * Created at field initialisation on the main thread, so the timer runs on the main looper and
     * may touch views.
     */
    final Handler recordHandler = new Handler();

    /**
     * Posted immediately on start, so the count reads 1 at once and grows each second: after about
     * 4 seconds it reaches 5, the minimum accepted.
     */
    Runnable recordUpdata = new Runnable() {
        @Override
        public void run() {
            timeLength++;
            redioTimeText.setText(getResourceString(R.string.edit_voice_signature) + timeLength + getResourceString(R.string.second));
            recordHandler.postDelayed(recordUpdata, 1000);
        }
    };

    final Handler handler = new Handler();

    //刷新语音签名播放进度
    Runnable updata = new Runnable() {
        @Override
        public void run() {
            int currentPosition = MediaPlayerUtile.getCurrentPosition();
            seekbarTime.setProgress(currentPosition / 1000);
            handler.postDelayed(updata, 100);
        }
    };

    /**
     * Installed when the record dialog is built; it keeps dialog_IsPlaying and the dialog's play
     * icon in step with the player.
     */
    MediaPlayerUtile.OnPlayerListener onDialogPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            dialog_IsPlaying = true;
            imgPlay.setImageResource(R.drawable.icon_yuyinzanting);
        }

        @Override
        public void stopPlayer() {
            dialog_IsPlaying = false;
            imgPlay.setImageResource(R.drawable.icon_yuyingbofang);
        }

        @Override
        public void onException() {

        }
    };

    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            // The seek bar maximum is the saved length in seconds, matching the seconds written by
            // updata; memomemotime must parse as an integer.
            int max = Integer.parseInt(personalInfo.memomemotime);
            seekbarTime.setMax(max);
            handler.post(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_transcribe);
            isPlaying = true;
        }

        @Override
        public void stopPlayer() {
            // Resets progress and stops the redraw loop started in startPlayer.
            seekbarTime.setProgress(0);
            handler.removeCallbacks(updata);
            ibPlay.setImageResource(R.drawable.bg_memosound_play);
            isPlaying = false;
        }

        @Override
        public void onException() {

        }
    };

    /**
     * Shared by both players: when a track ends the player is stopped, which resets the playing
     * state.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
    };

    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false tells MediaPlayer the error was not handled, so it goes on to call
            // the completion listener, which stops the player.
            return false;
        }
    };

    private void uploadAudio(File file) {
        // Keeps the record dialog shown during the upload; both failure paths and the success path
        // dismiss it.
        showRecordDialog();
        // Stage one sends the recorded file to Qiniu with the same "image" and "head" arguments as
        // the avatar; success passes to uploadAudioSuccess.
        qiniuService.qiniuUpload(file, "upload", "image", "head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissRecordDialog();
                showShortToast("语音上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, final ResponseInfo responseInfo, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
                uploadAudioSuccess(qiniuToken, response, mUploadFiles);
            }

        });
    }

    private void uploadAudioSuccess(QiniuToken qiniuToken, JSONObject response, List<QiniuUploadParams> mUploadFiles) {
        // Registers the file as "audio" with "N", then saves URL and length at once through
        // setUserinfo. timeLength is read when that call starts. The dialog closes right after the
        // save request is started, without waiting for its answer.
        uploadFileService.uploadFile("audio", "N", mUploadFiles, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(final UpLoadBean data) {
                userService.setUserinfo(data.url, String.valueOf(timeLength), new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String string) {
                        // Only after the server accepts the sound does personalInfo take the new
                        // URL and length and the profile switch to the has-voice layout.
                        personalInfo.memoSound = (data.url);
                        personalInfo.memomemotime = String.valueOf(timeLength);
                        isUpdateUserInfo = true;

                        layoutNomemovoice.setVisibility(View.GONE);
                        layoutHasmemovoice.setVisibility(View.VISIBLE);
                        tvMemotime.setText(personalInfo.memomemotime + getResourceString(R.string.second));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showShortToast(getResourceString(R.string.save_failed));
                    }
                });
                dismissRecordDialog();
            }

            @Override
            public void onFail(int code, String message) {
                dismissRecordDialog();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS: {
                // The grant is checked again with checkSelfPermission rather than read from
                // grantResults. When granted, the recorder created in the record click is started
                // and the timer begins; otherwise a toast is shown.
                if (checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        mRecorder.start();
                        redioTimeText.setVisibility(View.VISIBLE);
                        recordHandler.post(recordUpdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, getResourceString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void dismissRecordDialog() {
        // cancel, not dismiss, is used so the dialog's cancel listener clears the keep-screen-on
        // flag; the reference is then dropped.
        if (customizeDialogs != null && customizeDialogs.isShowing()) {
            customizeDialogs.cancel();
            customizeDialogs = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops whichever player is active and the progress redraw when the screen leaves the
        // foreground.
        if (isPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        if (dialog_IsPlaying) {
            MediaPlayerUtile.getInstance().stopPlayer();
        }
        handler.removeCallbacks(updata);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceAuthOkEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Events arriving after the activity is finishing or destroyed are ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            // The photos accepted by face auth replace all three avatar URLs, and the middle one
            // is displayed.
            personalInfo.headpho = (event.temp_headpho);
            personalInfo.midleheadpho = (event.temp_midleheadpho);
            personalInfo.smallheadpho = (event.temp_smallheadpho);
            setIvHeadpho(event.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int RC_SIGN_IN = 10001;


    /**
     * 微信绑定
     */
    private void getWxAccessToken(String code) {
        // Turns the code from a WxCodeEvent into open info, keeps it in wxOpenInfo for the bind
        // call, and then fetches the user info; a null result stops without a message.
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo wxOpenInfo) {
                SetUserInfoActivity2.this.wxOpenInfo = wxOpenInfo;
                if (wxOpenInfo != null)
                    getWxUserInfo(wxOpenInfo);
            }

            @Override
            public void onFail(int code, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    private void getWxUserInfo(WxOpenInfo wxOpenInfo) {
        // Binds the current user id with type "wx", the stored access token, and the openid and
        // nickname of the fetched user; success shows that nickname on the row.
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo info) {
                wxUserInfo = info;
                userService.bindUser(UserSession.getUserid(), "wx", SetUserInfoActivity2.this.wxOpenInfo.accessToken, wxUserInfo.openid, wxUserInfo.nickname, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        stvbindweixin.setRightString(wxUserInfo.nickname);
                        mWXbtn.setText("更改");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showShortToast(getResourceString(R.string.bind_failed));
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                showShortToast(getResourceString(R.string.bind_failed));
            }
        });
    }

    /**
     * Called by QQLoginService with the token and openid. It asks the QQ SDK's UserInfo for the
     * profile, reads its fields and binds with type "qq". A missing field makes getString throw
     * JSONException, which is caught, so no bind is attempted.
     */
    OnQQLoginListener qqLoginListener = new OnQQLoginListener() {
        @Override
        public void onComplete(final String access_token, final String openid, final Tencent qqToken) {
            UserInfo qqUserInfo = new UserInfo(SetUserInfoActivity2.this, qqToken.getQQToken());
            qqUserInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    JSONObject responseObject = (JSONObject) response;

                    final QqUserInfo qqUserInfo1 = new QqUserInfo();
                    try {
                        qqUserInfo1.ret = responseObject.getInt("ret");
                        qqUserInfo1.nickname = responseObject.getString("nickname");
                        qqUserInfo1.gender = responseObject.getString("gender");
                        qqUserInfo1.figureurl_qq_2 = responseObject.getString("figureurl_qq_2");
                        qqUserInfo1.city = responseObject.getString("city");

                        userService.bindUser(UserSession.getUserid(), "qq", access_token, openid, qqUserInfo1.nickname, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                stvbindqq.setRightString(qqUserInfo1.nickname);
                                mQQbtn.setText("更改");
                            }

                            @Override
                            public void onFail(int code, String message) {
                                showShortToast(getResourceString(R.string.bind_failed));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(UiError uiError) {

                }
            });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError() {

        }
    };

    /*刷新微信登录消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        // While the application flag "isLoginWx" is true the code is left alone; otherwise a
        // non-null event starts the binding.
        Boolean isLoginWx = (Boolean) MiChatApplication.getContext().getDate("isLoginWx", false);
        if (isLoginWx != null && isLoginWx) {
            return;
        }
        if (null != wxCodeEvent) {
            getWxAccessToken(wxCodeEvent.getCode());
        }
    }

    private WxUserInfo wxUserInfo;

    private WxOpenInfo wxOpenInfo;

    /**
     * 微信登录
     */
    private WXLoginService wxLoginService;
    /**
     * Builds on mQQbtn; onActivityResult forwards request 11101 to it.
     */
    private QQLoginService qqLoginService;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // The checked id is read from the group, not from the i argument. Each change marks the
        // form dirty even when the id matches none of the three buttons.
        int id = radioGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_married:
                personalInfo.married = "2";
                break;
            case R.id.rb_spinsterhood:
                personalInfo.married = "1";
                break;
            case R.id.rb_divorced:
                personalInfo.married = "3";
                break;
        }
        isUpdateUserInfo = true;
    }

}
