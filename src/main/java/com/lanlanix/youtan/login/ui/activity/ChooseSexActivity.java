/*
 * Collects a user's nickname, sex, avatar and optional invitation code, then either registers a
 * new account or refills the profile of a signed-in one. initView reads the intent extras and
 * starts a Tencent location request; the latitude, longitude and address it yields are later sent
 * with registration and with the system-parameter call. An avatar, whether picked locally or taken
 * from a third-party head URL, is uploaded to Qiniu and recorded in mUploadPicture and
 * personalInfo, which completeInfo reads on submit. completeInfo picks the refill path, quick
 * registration or third-party registration, each in a V2 or old variant; every successful
 * registration ends in getHomeData, which stores system settings and restarts the app at
 * SplashActivity. A failure with code -1 offers a retry dialog, and any other failure text goes to
 * showDialog, which tries to parse it as a JSON account response.
 */
package com.lanlanix.youtan.login.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.ThirdPartyInfo;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.service.IMLoginService;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.myview.SlideLayout;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.upload.UploadFileService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StatusBarUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.lanlanix.youtan.utils.zxing.QrCodeUtil;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the agreement, privacy, sex and submit views, and as its
 * own Tencent location listener, so the same instance must be unregistered from the location
 * manager when it is destroyed.
 */
public class ChooseSexActivity extends MichatBaseActivity implements View.OnClickListener, TencentLocationListener {

    /**
     * Used only as the log tag when the Qiniu upload response lacks the expected JSON keys.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.quick_login_name_edit)
    EditText mNameEdit;
    @BindView(R.id.quick_login_head_image)
    ImageView mQuickHead;
    @BindView(R.id.quick_login_man)
    ViewGroup mQuickMan;
    @BindView(R.id.quick_login_girl)
    ViewGroup mQuickGirl;
    @BindView(R.id.quick_login_user_agreement)
    TextView userAgreement;
    @BindView(R.id.quick_login_user_privacy)
    TextView userPrivacy;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.avatar_wrap)
    View avatar_wrap;
    @BindView(R.id.quick_login_complete)
    View rbCommit;
    @BindView(R.id.slide)
    SlideLayout slideLayout;
    /**
     * Stays empty until selectBoy writes "1" or selectGirl writes "2", or the refill path copies
     * the session value; completeInfo refuses to submit while it is empty.
     */
    private String sex = "";
    /**
     * Set to true when the slider reports an unlock and back to false when it reports a failed
     * slide.
     */
    private Boolean isSlide = false;//滑动是否完成
    /**
     * Read from etCode only at submit time in completeInfo, so the text present when the button is
     * pressed is what every registration call sends.
     */
    private String invitation_code = "";
    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * Profile payload for the refill path: completeInfo sets the nickname, and both completeInfo
     * and uploadAvatarSuccess copy in the head photo URLs and the Qiniu upload parameters.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Its data list stays null until an avatar is known, and completeInfo treats null data as "no
     * avatar". Element 0 carries the three head URLs and, for third-party sign-in, the token, id
     * and thirdId that thirdLogin and thirdLoginOld read.
     */
    private UploadPicture mUploadPicture = new UploadPicture();
    private UploadFileService uploadFileService;
    /**
     * mName, mHeadUrl and mToken come from the intent, and a non-null mToken selects third-party
     * registration. password is set only by quickLoginOld.
     */
    private String mName, mHeadUrl, mToken, password;
    /**
     * A false value selects the profile-refill path through refillData. A true value, which is
     * also the default when the extra is absent, selects registration.
     */
    private boolean mIsRefill;

    //腾讯定位
    private TencentLocationManager mLocationManager;
    /**
     * The three strings below stay empty until the first successful location fix, so a submit made
     * before that fix sends empty address and coordinates.
     */
    private TencentLocationRequest mLocationRequest;
    private String address = "";
    private String strLatitude = "";
    private String strLongitude = "";

    @Override
    protected boolean hasTitleBar() {
        // The activity draws its own header, so the base class is told not to add a title bar.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.choose_sex_activity;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // On Android, requestWindowFeature only takes effect when it is called before any content
        // is added to the window, which is why it runs in this hook instead of initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setImmersive();
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        // This static flag is set on every entry, including the refill path, before any other
        // setup.
        HomeActivity2.isFirstLogin = true;
        //创建单次定位实例
        mLocationManager = TencentLocationManager.getInstance(this);
        //创建locationRequest实例用于请求定位
        mLocationRequest = TencentLocationRequest.create();
        //调用requestLocationUpdate方法进行定位请求
        mLocationManager.requestLocationUpdates(mLocationRequest, this);
        // setListener must run before any click can reach onClick, because it attaches the submit
        // button and the slider callbacks.
        uploadFileService = new UploadFileService();
        setListener();
        // A user id that is still present means an older session is live. That session is logged
        // out of TLS, and the friend and group caches are cleared, so the new account does not
        // inherit them.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            clearData();
        }
        mName = getIntent().getStringExtra("name");
        mHeadUrl = getIntent().getStringExtra("headUrl");
        mToken = getIntent().getStringExtra("token");
        String id = getIntent().getStringExtra("id");
        String thirdID = getIntent().getStringExtra("thirdID");
        // The head URL is used only when QrCodeUtil calls OnNext. OnNext shows the picture and,
        // through setHeadImage with isThirdPf true, downloads it and re-uploads it to Qiniu.
        // OnQrResult only dismisses the loading indicator.
        if (!StringUtil.isEmpty(mHeadUrl))
            QrCodeUtil.isQrCodeUrl(mHeadUrl, new QrCodeUtil.OnResultListener() {
                @Override
                public void OnNext() {
                    setHeadImage(mHeadUrl, true);
                    //这里处理第三方返回头像的处理
                    if (!StringUtil.isEmpty(thirdID)) {
                        List<UploadPicture.DataBean> headList = new ArrayList<>();
                        UploadPicture.DataBean data = new UploadPicture.DataBean();
                        data.setSmall_url(mHeadUrl);
                        data.setMidle_url(mHeadUrl);
                        data.setLarge_url(mHeadUrl);
                        data.setToken(mToken);
                        data.setId(id);
                        data.setThirdId(thirdID);
                        headList.add(data);
                        mUploadPicture.setData(headList);
                    }
                }

                @Override
                public void OnQrResult(String value) {
                    dismissLoading();
                }
            });
        // The third-party nickname, when present, pre-fills the field, and the user may still edit
        // it.
        if (!StringUtil.isEmpty(mName)) mNameEdit.setText(mName);
        userAgreement.setOnClickListener(this);
        userPrivacy.setOnClickListener(this);
        // The default of true means that an intent without this extra is treated as registration.
        mIsRefill = getIntent().getBooleanExtra("isRefill", true);
        // In refill mode the sex is taken from the session ("2" shows girl, anything else shows
        // boy). The method returns before the sex click listeners are attached, so the sex cannot
        // be changed and the invitation field keeps its layout visibility.
        if (!mIsRefill) {
            if (UserSession.getUserSex().equals("2")) selectGirl();
            else selectBoy();
            // This assignment overwrites the "1" or "2" that selectBoy or selectGirl just wrote
            // with the raw session value, and that raw value is what gets submitted.
            sex = UserSession.getUserSex();
            return;
        }
        mQuickMan.setOnClickListener(this);
        mQuickGirl.setOnClickListener(this);
        // The invitation field is shown only when AppConstants.INVITATION is on. A preset code is
        // filled in and made non-focusable so it cannot be edited. INVISIBLE, rather than GONE,
        // keeps the field's space in the layout.
        if (AppConstants.INVITATION) {
            etCode.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(AppConstants.INVITATION_CODE)) {
                etCode.setText(AppConstants.INVITATION_CODE);
                etCode.setFocusable(false);
                etCode.setFocusableInTouchMode(false);
            }
        } else {
            etCode.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wires the submit button to onClick and records the slider outcome in isSlide through the
     * unlock and fail callbacks.
     */
    private void setListener() {
        rbCommit.setOnClickListener(this);
        //设置滑动完成监听
        slideLayout.setOnLockListener(new SlideLayout.onUnLockListener() {
            @Override
            public void onUnlock() {
                ToastUtil.showToast(ChooseSexActivity.this, "移动准确", Toast.LENGTH_SHORT).show();
                isSlide = true;
            }

            @Override
            public void onFail() {
                ToastUtil.showToast(ChooseSexActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                isSlide = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Agreement and privacy open the same web view with the same title and differ only in URL.
        // The sex and submit ids are handled here only after initView attached listeners for them.
        switch (v.getId()) {
            case R.id.quick_login_user_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.quick_login_user_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.quick_login_girl:
                selectGirl();
                break;
            case R.id.quick_login_man:
                selectBoy();
                break;
            case R.id.quick_login_complete:
                completeInfo();
                break;
        }
    }

    /**
     * Bound through ButterKnife rather than onClick. Request code 103 must match the check in
     * onActivityResult, or the chosen picture is ignored.
     */
    @OnClick({R.id.avatar_wrap})
    public void selectAvatar() {
        PictureSelectorUtil.selectHeadPho(ChooseSexActivity.this, 103);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick avatar handler to this activity's views;
        // every use of those fields depends on this bind having run.
        ButterKnife.bind(this);
    }

    private void selectBoy() {
        // "1" is the sex code sent for male. Each option must have a GradientDrawable background,
        // an ImageView as child 0 and a TextView as child 1, or the casts below throw.
        sex = "1";
        ((GradientDrawable) mQuickMan.getBackground()).setColor(getResourceColor(R.color.choose_sex_boy));
        ((ImageView) mQuickMan.getChildAt(0)).setImageResource(R.mipmap.boy_press);
        ((TextView) mQuickMan.getChildAt(1)).setTextColor(getResourceColor(R.color.white));

        ((GradientDrawable) mQuickGirl.getBackground()).setColor(getResourceColor(R.color.choose_sex_avatar_bk));
        ((ImageView) mQuickGirl.getChildAt(0)).setImageResource(R.mipmap.girl);
        ((TextView) mQuickGirl.getChildAt(1)).setTextColor(getResourceColor(R.color.gray));
    }

    private void selectGirl() {
        // "2" is the sex code sent for female, and the man option is repainted in its unselected
        // colours so only one option ever looks selected.
        sex = "2";
        ((GradientDrawable) mQuickGirl.getBackground()).setColor(getResourceColor(R.color.choose_sex_gril));
        ((ImageView) mQuickGirl.getChildAt(0)).setImageResource(R.mipmap.girl_press);
        ((TextView) mQuickGirl.getChildAt(1)).setTextColor(getResourceColor(R.color.white));

        ((GradientDrawable) mQuickMan.getBackground()).setColor(getResourceColor(R.color.choose_sex_avatar_bk));
        ((ImageView) mQuickMan.getChildAt(0)).setImageResource(R.mipmap.boy);
        ((TextView) mQuickMan.getChildAt(1)).setTextColor(getResourceColor(R.color.gray));
    }

    private int getResourceColor(int id) {
        // Uses the theme-less Resources.getColor(int) form, so the colour comes straight from the
        // resource value.
        return getResources().getColor(id);
    }

    /**
     * Order matters: the TLS logout still needs the old id, which is cleared only afterwards, and
     * then the cached friendships and groups are dropped.
     */
    private void clearData() {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    public void getUserID() {
    }

    /**
     * Validation runs in a fixed order: an empty trimmed nickname is reported first, then a
     * missing sex, and the avatar is checked next inside each branch. The first failing check
     * shows a toast and nothing is sent.
     */
    private void completeInfo() {
        invitation_code = etCode.getText().toString();
        String userName = mNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, getResourceString(R.string.quick_login_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showToast(this, getResourceString(R.string.quick_login_sex), Toast.LENGTH_SHORT).show();
            return;
        }
        //非注册触发资料补充接口
        if (!mIsRefill) {
            // Refill path: when no head URL came with the intent, an uploaded avatar is required,
            // and its URLs are copied from element 0 into personalInfo.
            personalInfo.nickname = userName;
            if (StringUtil.isEmpty(mHeadUrl)) {
                if (mUploadPicture.getData() == null)
                    ToastUtil.showToast(this, getResourceString(R.string.quick_login_head),
                            Toast.LENGTH_SHORT).show();
                else {
                    personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                    personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                    personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                    refillData();
                }
            } else {
                // When a head URL was supplied, any uploaded or seeded avatar is copied in if
                // present, and the refill is sent either way.
                if (mUploadPicture.getData() != null) {
                    personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                    personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                    personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                }
                refillData();
            }
        } else {
            // Registration always needs an avatar. For third-party sign-in this is normally
            // satisfied by the element seeded in initView.
            if (mUploadPicture.getData() == null) {
                ToastUtil.showToast(this, getResourceString(R.string.quick_login_head), Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is disabled before the request to block double submits, and only the
            // onFail callbacks enable it again.
            rbCommit.setFocusable(false);
            rbCommit.setEnabled(false);
            ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.logging));
            // A null mToken means quick (visitor) registration, and a token means third-party
            // registration. Each uses the V2 service only when visitor mode is open and
            // LoginActivity is not forced onto the old interface; showNetDialog repeats this same
            // choice.
            if (mToken == null) {
                if (UserLoginHelper.getVisitorOpenStatus() && !LoginActivity.isOldInterface) {
                    quickLogin(userName);
                } else {
                    quickLoginOld(userName);
                }
            } else {
                if (UserLoginHelper.getVisitorOpenStatus() && !LoginActivity.isOldInterface) {
                    thirdLogin("", userName);
                } else {
                    thirdLoginOld("", userName);
                }
            }
        }
    }

    private void quickLogin(String userName) {
        // The nickname travels inside mUploadPicture together with the head URLs, and the password
        // argument is sent empty in this V2 call.
        mUploadPicture.setName(userName);
        IMLoginService.userRegisterV2(invitation_code, mUploadPicture, sex, "",
                address, strLatitude, strLongitude, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a non-null result commits the session. This callback never assigns
                // AppConstants.SELF_ID or SELF_PASSWORD, so the id list below depends on them
                // being set before it runs.
                if (result != null) {
                    UserSession.setUserSex(sex);
                    UserSession.saveSession();
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    SPUtil.writeIsFristSP("isfrist", false);
                    AppConstants.SELF_SEX = sex;
                    getUserID();
                    // getHomeData works asynchronously and only finishes the activity from its own
                    // callback, so the id bookkeeping below still runs on this instance.
                    getHomeData();
                    // The "ids" preference is a comma-joined list of known ids. For example, "7,9"
                    // plus id 12 becomes "7,9,12", and an empty list becomes ",12". "idms" is a
                    // JSON map from each id to its password.
                    String idsStr = new SPUtil("ids").getString("ids");
                    String id = AppConstants.SELF_ID;
                    if (!idsStr.contains(id)) {
                        StringBuilder builder = new StringBuilder(idsStr);
                        builder.append(",");
                        builder.append(id);
                        new SPUtil("ids").put("ids", builder.toString());

                        String idmsStr = new SPUtil("ids").getString("idms");
                        Map<String, String> maps = new HashMap<>();
                        // When no map has been stored yet, the empty HashMap is kept; otherwise
                        // Gson rebuilds the stored map, and this id's entry is added or replaced.
                        if (idmsStr != null) {
                            maps = new Gson().fromJson(idmsStr, new TypeToken<HashMap<String, String>>() {
                            }.getType());
                        }
                        maps.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                        String json = new Gson().toJson(maps);
                        new SPUtil("ids").put("idms", json);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                rbCommit.setFocusable(true);
                rbCommit.setEnabled(true);
                // -1 is treated as a network failure and offers a retry with the same nickname.
                // Any other error text is handed to showDialog.
                if (errCode == -1) {
                    showNetDialog(userName);
                } else {
                    showDialog(errInfo);
                }
            }
        });
    }

    /**
     * Expects mUploadPicture to hold at least one element, which completeInfo guarantees. Null
     * small_url, token and id values on element 0 are replaced with "" so the service never
     * receives null for them, and the token is sent in two argument positions.
     */
    private void thirdLogin(String openid, String userName) {
        ThirdLoginService service = new ThirdLoginService();
        if (StringUtil.isEmpty(openid)) openid = "";
        if (StringUtil.isEmpty(userName)) userName = "";
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getSmall_url()))
            mUploadPicture.getData().get(0).setSmall_url("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getToken()))
            mUploadPicture.getData().get(0).setToken("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getId()))
            mUploadPicture.getData().get(0).setId("");
        if (StringUtil.isEmpty(userName)) userName = "";
        // userName is reassigned above, so it is copied into a final local that the anonymous
        // callback can capture.
        String finalNickname = userName;
        service.thirdLoginV2(invitation_code, mUploadPicture.getData().get(0).getThirdId(), sex,
                openid, mUploadPicture.getData().get(0).getSmall_url(), mUploadPicture.getData()
                        .get(0).getToken(), mUploadPicture.getData().get(0).getId(),
                userName, mUploadPicture.getData().get(0).getToken(), address,
                strLatitude, strLongitude, new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo result) {
                        // For third-party sign-in the platform token doubles as the stored session
                        // password.
                        UserSession.savePassword(mUploadPicture.getData().get(0).getToken());
                        UserSession.saveSession();
                        UserSession.initSession();
                        ILIVELoginService.getInstance().LogToILVE();
                        AppConstants.SELF_SEX = sex;
                        getUserID();
                        getHomeData();
                        String idsStr = new SPUtil("ids").getString("ids");
                        String id = AppConstants.SELF_ID;
                        if (!idsStr.contains(id)) {
                            StringBuilder builder = new StringBuilder(idsStr);
                            builder.append(",");
                            builder.append(id);
                            new SPUtil("ids").put("ids", builder.toString());

                            String idmsStr = new SPUtil("ids").getString("idms");
                            Map<String, String> maps = new HashMap<>();
                            if (idmsStr != null) {
                                maps = new Gson().fromJson(idmsStr, new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            maps.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                            String json = new Gson().toJson(maps);
                            new SPUtil("ids").put("idms", json);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errInfo) {
                        rbCommit.setFocusable(true);
                        rbCommit.setEnabled(true);
                        if (errCode == -1) {
                            showNetDialog(finalNickname);
                        } else showDialog(errInfo);
                    }
                });
    }

    private void quickLoginOld(String userName) {
        // A fresh 12-character random password is made on every call, so a retry from
        // showNetDialog registers with a different password. It is saved before the request and
        // saved again on success.
        password = StringUtil.getStringRandom(12);
        UserSession.savePassword(password);
        mUploadPicture.setName(userName);
        IMLoginService.userRegister(invitation_code, mUploadPicture, sex, password,
                address, strLatitude, strLongitude, new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                if (result != null) {
                    UserSession.savePassword(password);
                    UserSession.setUserid(result.userid);
                    UserSession.setUsersig(result.usersig);
                    UserSession.setUserSex(sex);
                    UserSession.saveSession();
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    SPUtil.writeIsFristSP("isfrist", false);
                    // Unlike the V2 path, the old path takes the user id from the server result
                    // and sets the global id, sex and password itself, mirroring the id and
                    // password into UserService's static fields.
                    AppConstants.SELF_ID = result.userid;
                    AppConstants.SELF_SEX = sex;
                    AppConstants.SELF_PASSWORD = password;
                    UserService.userOldID = result.userid;
                    UserService.oldPwd = password;
                    getUserID();
                    getHomeData();
                    String idsStr = new SPUtil("ids").getString("ids");
                    String id = AppConstants.SELF_ID;
                    if (!idsStr.contains(id)) {
                        StringBuilder builder = new StringBuilder(idsStr);
                        builder.append(",");
                        builder.append(id);
                        new SPUtil("ids").put("ids", builder.toString());

                        String idmsStr = new SPUtil("ids").getString("idms");
                        Map<String, String> maps = new HashMap<>();
                        if (idmsStr != null) {
                            maps = new Gson().fromJson(idmsStr, new TypeToken<HashMap<String, String>>() {
                            }.getType());
                        }
                        maps.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                        String json = new Gson().toJson(maps);
                        new SPUtil("ids").put("idms", json);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                rbCommit.setFocusable(true);
                rbCommit.setEnabled(true);
                if (errCode == -1) {
                    showNetDialog(userName);
                } else {
                    showDialog(errInfo);
                }
            }
        });
    }

    /**
     * Applies the same normalisation to element 0 as thirdLogin, but calls the old service, whose
     * result supplies the user id and signature.
     */
    private void thirdLoginOld(String openid, String userName) {
        ThirdLoginService service = new ThirdLoginService();
        if (StringUtil.isEmpty(openid)) openid = "";
        if (StringUtil.isEmpty(userName)) userName = "";
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getSmall_url()))
            mUploadPicture.getData().get(0).setSmall_url("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getToken()))
            mUploadPicture.getData().get(0).setToken("");
        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getId()))
            mUploadPicture.getData().get(0).setId("");
        if (StringUtil.isEmpty(userName)) userName = "";
        String finalNickname = userName;
        service.thirdLogin(invitation_code, mUploadPicture.getData().get(0).getThirdId(), sex,
                openid, mUploadPicture.getData().get(0).getSmall_url(), mUploadPicture.getData()
                        .get(0).getToken(), mUploadPicture.getData().get(0).getId(),
                userName, mUploadPicture.getData().get(0).getToken(), address,
                strLatitude, strLongitude, new ReqCallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo result) {
                UserSession.savePassword(mUploadPicture.getData().get(0).getToken());
                UserSession.setUserid(result.userid);
                UserSession.setUsersig(result.usersig);
                // The session records the sex the server returned, while AppConstants.SELF_SEX
                // below keeps the locally chosen value.
                UserSession.setUserSex(result.sex);
                UserSession.saveSession();
                UserSession.initSession();
                ILIVELoginService.getInstance().LogToILVE();
                AppConstants.SELF_ID = result.userid;
                AppConstants.SELF_SEX = sex;
                // The platform token becomes the global password, so the "idms" map stores the
                // token against this user id.
                AppConstants.SELF_PASSWORD = mUploadPicture.getData().get(0).getToken();
                UserService.userOldID = result.userid;
                UserService.oldPwd = AppConstants.SELF_PASSWORD;
                getUserID();
                getHomeData();
                String idsStr = new SPUtil("ids").getString("ids");
                String id = AppConstants.SELF_ID;
                if (!idsStr.contains(id)) {
                    StringBuilder builder = new StringBuilder(idsStr);
                    builder.append(",");
                    builder.append(id);
                    new SPUtil("ids").put("ids", builder.toString());

                    String idmsStr = new SPUtil("ids").getString("idms");
                    Map<String, String> maps = new HashMap<>();
                    if (idmsStr != null) {
                        maps = new Gson().fromJson(idmsStr, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                    }
                    maps.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                    String json = new Gson().toJson(maps);
                    new SPUtil("ids").put("idms", json);
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                rbCommit.setFocusable(true);
                rbCommit.setEnabled(true);
                if (errCode == -1) {
                    showNetDialog(finalNickname);
                } else showDialog(errInfo);
            }
        });
    }

    /**
     * The retry button repeats the same branch choice as completeInfo, using the nickname captured
     * at the first attempt. Touching outside the dialog does not dismiss it, and the progress
     * dialog is closed so the retry prompt is not hidden behind it.
     */
    private void showNetDialog(String userName) {
        AlertDialog alertDialog = new AlertDialog.Builder(ChooseSexActivity.this).setMessage("网络不稳定,请切换网络尝试")
                .setNegativeButton("重试", (dialogInterface, i) -> {
                    if (mToken == null) {
                        if (UserLoginHelper.getVisitorOpenStatus() && !LoginActivity.isOldInterface) {
                            quickLogin(userName);
                        } else {
                            quickLoginOld(userName);
                        }
                    } else {
                        if (UserLoginHelper.getVisitorOpenStatus() && !LoginActivity.isOldInterface) {
                            thirdLogin("", userName);
                        } else {
                            thirdLoginOld("", userName);
                        }
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity can throw a bad-token error, so the dialog is
        // shown only while the activity is alive.
        if (!isFinishing()) alertDialog.show();
        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * Expects errInfo to be a JSON object that maps onto CustomerBean. From it a full session is
     * built (user id, password, sex, signature) and the app logs in. Three seconds later, a
     * non-cancelable dialog is shown whose only button opens a chat with a customer-service user.
     * Text that is not valid JSON makes parse throw, and the raw text is then shown as a toast.
     */
    private void showDialog(String result) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(result);
            CustomerBean customerBean = new Gson().fromJson(element, CustomerBean.class);
            MiChatApplication.isLoginHomeActivity = true;
            UserSession.setUserid(customerBean.getUserid());
            UserSession.savePassword(customerBean.getPwd());
            UserSession.setUserSex(customerBean.getSex());
            UserSession.setUsersig(customerBean.getUsersig());
            AppConstants.SELF_PASSWORD = customerBean.getPwd();
            UserSession.saveSession();
            UserSession.initSession();
            ILIVELoginService.getInstance().LogToILVE();
            // The stored head photo is fetched in the background and saved only if a bean arrives;
            // a failure is ignored, so the dialog flow does not depend on it.
            new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                @Override
                public void onSuccess(PersonalListBean listBean) {
                    if (listBean != null)
                        UserSession.setSelfHeadpho(listBean.headpho);
                }

                @Override
                public void onFail(int errCode, String errInfo) {
                }
            });
            Handler handler = new Handler();
            // The 3000 ms delay gives the session and login calls above time to run before the
            // dialog appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(ChooseSexActivity.this)
                            .setMessage(customerBean.getMessage())
                            .setCancelable(false)
                            .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ILIVELoginService.getInstance().LogToILVE();
                                    String gotourl = customerBean.getGotourl();
                                    // The chat partner's user id is derived from the response's
                                    // gotourl, and the unread-list helper is primed for that user
                                    // before the chat opens.
                                    String userId = CheckValidUtil.getCustomerServiceOnline(gotourl);
                                    OtherUserInfoReqParam params = new OtherUserInfoReqParam();
                                    params.userid = userId;
                                    GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                                    Intent intent = new Intent(ChooseSexActivity.this, MiChatActivity.class);
                                    intent.putExtra("personal_info", params);
                                    // The chat is opened with the "blocked" extra, and this
                                    // activity finishes so the chat screen replaces it.
                                    intent.putExtra("blocked", "blocked");
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .create();
                    if (!isFinishing()) alertDialog.show();
                }
            }, 3000);
        } catch (Exception e) {
            showShortToast(result);
        } finally {
            // Runs on both the parsed and the unparsed outcome, so the progress dialog shown by
            // completeInfo is always closed here.
            ProgressDialogUtils.closeProgressDialog();
        }

    }

    /**
     * Chooses the no-head endpoint when no avatar data exists. completeInfo reaches this case only
     * when a head URL came with the intent but no thirdID seeded the data and nothing was
     * uploaded.
     */
    private void refillData() {
        UserService userService = new UserService();
        showLoading(getResourceString(R.string.loading));
        if (mUploadPicture.getData() == null)
            userService.setRefillNoHeadUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    // On success the app goes to the home screen, RESULT_OK is set for the caller,
                    // and this activity finishes; on failure the loading indicator is closed and
                    // the screen stays open for another try.
                    HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int errCode, String errInfo) {
                    dismissLoading();
                    showShortToast(errInfo);
                }
            });
        else userService.setRefillUserinfo(personalInfo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                showShortToast(getResourceString(R.string.edit_user_succeed));
                HomeIntentManager.navToHomeActivity(ChooseSexActivity.this, 0);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                dismissLoading();
                showShortToast(errInfo);
            }
        });
    }

    /**
     * ****************************************************************************************************************************
     * ****************************************************************************************************************************
     * *********************************************************** 头像 ***********************************************************
     * ****************************************************************************************************************************
     * ****************************************************************************************************************************
     */
    /**
     * 获取头像token
     */
    private void getAvatarToken(File file) {
        // Tries the token that qiniuService returns synchronously for upload/image/head first, and
        // falls back to an asynchronous fetch when that returns null. The loading indicator is
        // shown here as well, because the third-party path arrives without onActivityResult having
        // shown it.
        showLoading(getResourceString(R.string.uploading_picture));
        QiniuToken qiNiuToken = qiniuService.getQiNiuToken("upload", "image", "head");
        if (qiNiuToken != null) {
            executeUploadAvatar(file, qiNiuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

    /**
     * 获取新的头像token
     */
    private void getNewAvatarToken(File file) {
        // Always requests a new token from the service. It is also the retry path when an upload
        // reports an expired token.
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

    /**
     * 开始上传头像
     */
    private void executeUploadAvatar(File file, QiniuToken qiniuToken) {
        // The object key is the token's save path followed by the 16-character MD5 of the current
        // time in milliseconds concatenated with the file name. For example, file a.png at time t
        // gives savepath plus encrypt16(t + "a.png"), so repeated uploads of the same file get
        // different keys.
        String saveKey = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, saveKey, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(ResponseInfo info) {
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(ResponseInfo info, JSONObject response) {
                uploadAvatarSuccess(qiniuToken, response, file);
            }

            // An expired token triggers a fresh token fetch and a full re-upload of the same file.
            @Override
            public void onTokenExpired() {
                getNewAvatarToken(file);
            }
        });
    }

    /**
     * 头像上传至七牛成功回调
     *
     * @param qiniuToken 七牛token对象
     * @param response   七牛服务器返回数据对象
     * @param file       头像
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject response, File file) {
        // The public URL is the token's CDN host followed by the "key" from the response. If a key
        // is missing, the JSONException leaves avatar as the bare CDN host, or null if the host
        // read itself failed.
        dismissLoading();
        showShortToast("头像上传成功");
        String avatar = null;
        String name = null;
        String hash = null;
        try {
            avatar = qiniuToken.getCdnhost();
            name = response.getString("key");
            hash = response.getString("hash");
            avatar += name;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage() + "");
        }
        List<UploadPicture.DataBean> headList = new ArrayList<>();
        UploadPicture.DataBean data = new UploadPicture.DataBean();
        data.setSmall_url(avatar);
        data.setMidle_url(avatar);
        data.setLarge_url(avatar);
        headList.add(data);
        // For quick registration the avatar list is replaced outright. For third-party sign-in,
        // element 0 is kept so its token, id and thirdId survive and only its URLs change; the
        // element is created first if it is missing.
        if (mToken == null) {
            mUploadPicture.setData(headList);
        } else {
            if (mUploadPicture.getData() == null) mUploadPicture.setData(new ArrayList<>());
            if (mUploadPicture.getData().size() == 0)
                mUploadPicture.getData().add(new UploadPicture.DataBean());
            mUploadPicture.getData().get(0).setSmall_url(avatar);
            mUploadPicture.getData().get(0).setMidle_url(avatar);
            mUploadPicture.getData().get(0).setLarge_url(avatar);
        }
        // The same URL fills all three head sizes, the video URL is cleared, and a new upload
        // record is appended, so each successful upload adds one more entry to qiniuUploadParams.
        personalInfo.headpho = avatar;
        personalInfo.smallheadpho = avatar;
        personalInfo.midleheadpho = avatar;
        personalInfo.videourl = "";
        // The picture is loaded only while the activity is alive. isThirdPf is false, so this only
        // displays the picture and does not trigger another upload.
        if (!this.isFinishing()) setHeadImage(avatar, false);
        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        // The size is the file length in bytes, sent as a string.
        params.setSize("" + file.length());
        params.setName(name);
        params.setHash(hash);
        params.setImgUrl(avatar);
        personalInfo.qiniuUploadParams.add(params);
    }

    /**
     * 头像上传至七牛失败回调
     */
    private void uploadAvatarFailure() {
        // Closes the loading indicator and shows a toast only. mUploadPicture and personalInfo
        // keep their previous values, so an earlier avatar remains in effect.
        dismissLoading();
        showShortToast("头像上传失败");
    }

    /**
     * Reacts only to RESULT_OK for request 103. The compressed path is preferred over the cropped
     * path, and only the first selected item is used; the file goes through the QR check and then
     * into the Qiniu upload chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片、视频、音频选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            //个人头像
            if (requestCode == 103) {
                showLoading(getResourceString(R.string.uploading_picture));
                List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                if (selectheadphoList.size() != 0) {
                    QrCodeUtil.isQrCodePicture(selectheadphoList.get(0), new QrCodeUtil.OnResultListener() {
                        @Override
                        public void OnNext() {
                            File file;
                            if (selectheadphoList.get(0).isCompressed()) {
                                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath());
                            } else {
                                file = FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                            }
                            getAvatarToken(file);
                        }

                        @Override
                        public void OnQrResult(String value) {
                            dismissLoading();
                        }
                    });
                }
            }
        }
    }

    /**
     * A false isThirdPf only displays the URL. A true value downloads the image as a bitmap
     * through Glide, writes it to headpic.png, uploads it through getAvatarToken and then displays
     * it, so third-party head pictures are re-hosted on Qiniu.
     */
    private void setHeadImage(final String avatar, boolean isThirdPf) {
        if (!isThirdPf) {
            GlideLoadUtil.getInstance().glidePersonDefault(this, avatar, mQuickHead);
        } else {
            GlideInstance.with(this)
                    .asBitmap()
                    .load(avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            getAvatarToken(FileUtil.bitmap2File(resource, "headpic.png"));
                            GlideLoadUtil.getInstance().glidePersonDefault(ChooseSexActivity.this, avatar, mQuickHead);
                        }
                    });
        }
    }

    /**
     * Called after every successful registration. It sets mj_exit to 1, then asks for system
     * parameters with the location gathered so far. A non-null result is written to several
     * preference files, the login config is cleared, and the app restarts at SplashActivity; a
     * null result does nothing.
     */
    public void getHomeData() {
        SPUtil.writeSystemSettingSP("mj_exit", 1);
        new SettingService().getSysParam(true, address, strLatitude, strLongitude, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean mList) {
                if (mList != null) {
                    // systemUser is written under two keys, "systemuser" and "systemUserID", and
                    // readers may use either one.
                    new SPUtil("sys_setting").put("ranking_help", mList.config.ranking_help);
                    new SPUtil("sys_setting").put("trends_help", mList.config.trends_help);
                    new SPUtil("sys_setting").put("pay_help", mList.config.pay_help);
                    new SPUtil("sys_setting").put("systemuser", mList.config.systemUser);
                    new SPUtil("sys_setting").put("protocol_url", mList.config.protocol_url);
                    new SPUtil("sys_setting").put("systemUserID", mList.config.systemUser);
                    new SPUtil("sys_setting").put("isDisplay", mList.config.is_off_secretary_voice_video);
                    // Voice settings v3, v4, v11 and v12 are copied into fixed system-setting
                    // keys.
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, mList.voiceadapter.v3);
                    SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, mList.voiceadapter.v4);

                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, mList.voiceadapter.v11);
                    SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, mList.voiceadapter.v12);
                    ShareUtil.put(ChooseSexActivity.this, "is_mi", mList.config.isSpecialCheck);
                    AppConstants.IS_MI = mList.config.isSpecialCheck;
                    // Only the first three hi and refuse messages are stored. For example, five hi
                    // messages store indices 0 to 2 as defaultone, defaulttwo and defaultthree,
                    // and drop the rest. Any exception here, such as a missing defaultmessage, is
                    // swallowed so the restart below still happens.
                    try {
                        SPUtil spUtil = new SPUtil("defaultmessage");
                        for (int i = 0; i < mList.defaultmessage.hi_message.size(); i++) {
                            if (i == 0)
                                spUtil.put("defaultone", mList.defaultmessage.hi_message.get(i));
                            if (i == 1)
                                spUtil.put("defaulttwo", mList.defaultmessage.hi_message.get(i));
                            if (i == 2)
                                spUtil.put("defaultthree", mList.defaultmessage.hi_message.get(i));
                        }
                        SPUtil spUtil1 = new SPUtil("refusemessage");
                        for (int i = 0; i < mList.defaultmessage.refuse_message.size(); i++) {
                            if (i == 0)
                                spUtil1.put("refuseone", mList.defaultmessage.refuse_message.get(i));
                            if (i == 1)
                                spUtil1.put("refusetwo", mList.defaultmessage.refuse_message.get(i));
                            if (i == 2)
                                spUtil1.put("refusethree", mList.defaultmessage.refuse_message.get(i));
                        }
                    } catch (Exception e) {
                    }
                    LoginConfigUtils.clearAllData();
                    Intent intent = new Intent(ChooseSexActivity.this, SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so the app restarts cleanly from the splash screen under the new
                    // session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ProgressDialogUtils.closeProgressDialog();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // The progress dialog from completeInfo is closed before the error prompt, and the
                // prompt is shown only while the activity is still alive.
                ProgressDialogUtils.closeProgressDialog();
                // The account exists by now, so the retry asks only for the system parameters.
                if (!isFinishing()) new AlertDialog.Builder(ChooseSexActivity.this).setMessage(errInfo).setCancelable(false)
                        .setNegativeButton("重试", (dialogInterface, i) -> getHomeData()).show();
            }
        });
    }

    /**
     * Acts as a single fix: updates are removed after both success and failure. On success the
     * coordinates become strings, and the address is the location's address, two spaces, then its
     * name. On failure the fields stay empty.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK) {
            // 定位成功
            mLocationManager.removeUpdates(this);//定位成功后移除监听
            strLatitude = String.valueOf(tencentLocation.getLatitude());//获取纬度信息
            strLongitude = String.valueOf(tencentLocation.getLongitude());//获取经度信息
            address = tencentLocation.getAddress() + "  " +
                    tencentLocation.getName();
        } else {
            mLocationManager.removeUpdates(this);//定位失败后移除监听
        }
    }

    /**
     * Required by TencentLocationListener; provider status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onDestroy() {
        // Removing updates here covers the case where no fix ever arrived, so the location manager
        // does not keep a reference to a destroyed activity.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }
}
