/*
 * Collects a nickname, a sex and an avatar, then either registers a new account with a random
 * password, logs in with a third-party token, or, when the "isRefill" extra is false, resubmits
 * the profile of the user already in the session. initView reads the intent extras and starts
 * location updates, whose coordinates and address are later sent with the register, third-party
 * and system-parameter requests. A picked avatar comes back through onActivityResult, goes to
 * Qiniu through getAvatarToken and executeUploadAvatar, and its URL is stored in mUploadPicture
 * and personalInfo for the later submit. After a login succeeds, the session is saved and
 * getHomeData caches the server configuration, then opens the next screen and finishes.
 */
package com.quatetia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.ThirdPartyInfo;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.service.IMLoginService;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.model.EquipmentInfo;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StatusBarUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugLoginUserInfoActivity extends MichatBaseActivity implements View.OnClickListener, TencentLocationListener {
    /**
     * Used only as the log tag when the upload response cannot be read in uploadAvatarSuccess.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.quick_login_name_edit)
    EditText mNameEdit;
    @BindView(R.id.quick_login_head_image)
    ImageView mQuickHead;
    @BindView(R.id.quick_login_complete)
    View rbCommit;
    @BindView(R.id.quick_login_user_agreement)
    TextView userAgreement;
    @BindView(R.id.quick_login_user_privacy)
    TextView userPrivacy;
    @BindView(R.id.quick_login_man)
    TextView mQuickMan;
    @BindView(R.id.quick_login_girl)
    TextView mQuickGirl;
    /**
     * Read from the "isRefill" extra and true when the extra is absent; true means a new account
     * is made through registration or third-party login, false means completeInfo sends the
     * profile through refillData.
     */
    private boolean mIsRefill;
    private String mName;
    /**
     * A non-null mToken picks third-party login over registration in completeInfo and
     * showNetDialog, and makes uploadAvatarSuccess update the existing picture entry instead of
     * replacing the list.
     */
    private String mHeadUrl, mToken;
    /**
     * Stays "" until selectBoy sets "1" or selectGirl sets "2", or refill mode copies the stored
     * value; completeInfo refuses to submit while it is empty.
     */
    private String sex = "";
    /**
     * Supplies both the cached upload token and the asynchronous token fetch and upload used by
     * the avatar methods.
     */
    private QiniuService qiniuService = QiniuService.getInstance();
    /**
     * Built up across calls: uploadAvatarSuccess fills the head URLs and upload records, and
     * completeInfo adds the nickname before refillData sends it.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    /**
     * Its data list stays null until a third-party ID arrives in the intent or an avatar upload
     * succeeds, and completeInfo and refillData treat null data as no avatar; only element 0 is
     * ever read.
     */
    private UploadPicture mUploadPicture = new UploadPicture();
    /**
     * Held in a field so the registration success callback stores the same random password that
     * was sent with the request.
     */
    private String password;
    /**
     * address, strLatitude and strLongitude stay empty strings until the first good location fix,
     * so a request made before that sends them empty.
     */
    private String address = "";
    private String strLatitude = "";
    private String strLongitude = "";
    private TencentLocationRequest mLocationRequest;
    private TencentLocationManager mLocationManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_login_user_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setImmersive();
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void initView() {

        HomeActivity2.isFirstLogin = true;

        // Location updates start here; onLocationChanged removes them on its first callback, and
        // onDestroy removes them again in case none arrived.
        mLocationManager = TencentLocationManager.getInstance(this);
        //创建定位请求
        mLocationRequest = TencentLocationRequest.create();
        //注册监听位置更新
        mLocationManager.requestLocationUpdates(mLocationRequest, this);

        // A user id still held from an earlier session is logged out and the cached friend and
        // group data cleared, so the new login starts from empty state.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            clearData();
        }
        mName = getIntent().getStringExtra("name");
        mHeadUrl = getIntent().getStringExtra("headUrl");
        mToken = getIntent().getStringExtra("token");

        String id = getIntent().getStringExtra("id");
        String thirdID = getIntent().getStringExtra("thirdID");

        if (!StringUtil.isEmpty(mHeadUrl)) {
            setHeadImage(mHeadUrl);
        }

        if (!StringUtil.isEmpty(mName)) {
            mNameEdit.setText(mName);
        }

        // With a third-party ID, mUploadPicture gets one entry whose three sizes all use the given
        // head URL and which carries the token, id and third ID; thirdLogin reads element 0, and
        // completeInfo sees an avatar even if none was uploaded.
        if (!StringUtil.isEmpty(thirdID)) {
            List<UploadPicture.DataBean> list = new ArrayList<>();
            UploadPicture.DataBean bean = new UploadPicture.DataBean();
            bean.setSmall_url(mHeadUrl);
            bean.setMidle_url(mHeadUrl);
            bean.setLarge_url(mHeadUrl);
            bean.setToken(mToken);
            bean.setId(id);
            bean.setThirdId(thirdID);
            list.add(bean);
            mUploadPicture.setData(list);
        }

        userAgreement.setOnClickListener(this);

        userPrivacy.setOnClickListener(this);

        // Read after the picture setup above, so a third-party entry exists in either mode.
        mIsRefill = getIntent().getBooleanExtra("isRefill", true);

        // The man, girl and submit views get this activity as click listener only in the else
        // branch; in the other branch the sex comes from the session and is not changed on this
        // screen.
        if (!mIsRefill) {
            // A stored "2" highlights girl and any other value highlights boy, while sex then
            // takes the raw stored value, so a value such as "0" shows boy but keeps "0".
            if (UserSession.getUserSex().equals("2")) {
                selectGirl();
            } else {
                selectBoy();
            }
            sex = UserSession.getUserSex();
        } else {
            mQuickMan.setOnClickListener(this);
            mQuickGirl.setOnClickListener(this);
            rbCommit.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The agreement and privacy links open the same web screen with the same title and differ
        // only in the URL they load.
        switch (v.getId()) {
            case R.id.quick_login_user_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.quick_login_user_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.quick_login_complete:
                completeInfo();
                break;
            case R.id.quick_login_girl:
                selectGirl();
                break;
            case R.id.quick_login_man:
                selectBoy();
                break;

        }
    }

    /**
     * Bound by ButterKnife; request code 103 must match the check in onActivityResult or the
     * picked image is ignored.
     */
    @OnClick({R.id.quick_login_head_image})
    public void selectAvatar() {
        PictureSelectorUtil.selectHeadPho(this, 103);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick avatar handler after the base class
        // has set up the activity.
        ButterKnife.bind(this);
    }

    /**
     * The selected button gets the tv shape and the other the edit shape, so the two backgrounds
     * always show which sex is held in the field.
     */
    private void selectBoy() {
        sex = "1";
        mQuickMan.setBackgroundResource(R.drawable.debug_tv_bg_shape);
        mQuickGirl.setBackgroundResource(R.drawable.debug_edit_bg_shape);
    }

    private void selectGirl() {
        sex = "2";
        mQuickMan.setBackgroundResource(R.drawable.debug_edit_bg_shape);
        mQuickGirl.setBackgroundResource(R.drawable.debug_tv_bg_shape);
    }

    /**
     * Logs out of the TLS layer with the current id before clearing it, since the logout call
     * needs that id.
     */
    private void clearData() {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    /**
     * Checks run in order: trimmed nickname, sex, refill mode, avatar, then submit; for example a
     * nickname of "   " trims to "" and only the name toast appears.
     */
    private void completeInfo() {
        final String nickname = mNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, getResourceString(R.string.quick_login_name), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sex)) {
            Toast.makeText(this, getResourceString(R.string.quick_login_sex), Toast.LENGTH_SHORT).show();
        } else if (!mIsRefill) {
            personalInfo.nickname = nickname;
            // In refill mode with no head URL from the intent an avatar upload is required; with a
            // head URL an uploaded avatar is optional and, when present, its three URLs overwrite
            // the head fields.
            if (StringUtil.isEmpty(mHeadUrl)) {
                if (mUploadPicture.getData() == null) {
                    Toast.makeText(this, getResourceString(R.string.quick_login_head), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                    personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                    personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                }
            } else {
                if (mUploadPicture.getData() != null) {
                    personalInfo.headpho = mUploadPicture.getData().get(0).getLarge_url();
                    personalInfo.midleheadpho = mUploadPicture.getData().get(0).getMidle_url();
                    personalInfo.smallheadpho = mUploadPicture.getData().get(0).getSmall_url();
                }
            }
            refillData();
        } else if (mUploadPicture.getData() == null) {
            Toast.makeText(this, getResourceString(R.string.quick_login_head), Toast.LENGTH_SHORT).show();
        } else {
            // The submit button is disabled to stop a second registration while the request is in
            // flight; a failed registration or login enables it again.
            rbCommit.setFocusable(false);
            rbCommit.setEnabled(false);
            ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.logging));
            //快捷登录
            if (mToken == null) {
                //注册
                quickLogin(nickname);
            } else {//第三方登录
                thirdLogin("", nickname);
            }
        }
    }

    /**
     * A 12-character random password is saved before the request and again on success, and also
     * becomes AppConstants.SELF_PASSWORD, so all three hold the same value.
     */
    private void quickLogin(final String name) {
        //生成随机密码
        password = StringUtil.getStringRandom(12);
        UserSession.savePassword(password);
        mUploadPicture.setName(name);
        IMLoginService.userRegister("", mUploadPicture, sex, password, address, strLatitude, strLongitude,
                new ReqCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        // A null result takes no action, leaving the submit button disabled and
                        // the progress dialog open.
                        if (data != null) {
                            UserSession.savePassword(password);
                            UserSession.setUserid(data.userid);
                            UserSession.setUsersig(data.usersig);
                            UserSession.setUserSex(sex);
                            UserSession.saveSession();
                            // The session is saved and then reloaded before the ILVE login, which
                            // reads the newly set user id and signature.
                            UserSession.initSession();
                            ILIVELoginService.getInstance().LogToILVE();
                            SPUtil.writeIsFristSP("isfrist", false);
                            AppConstants.SELF_ID = data.userid;
                            AppConstants.SELF_SEX = sex;
                            AppConstants.SELF_PASSWORD = password;
                            // getUserID and getHomeData are started together; the progress dialog
                            // stays until getHomeData closes it.
                            getUserID();
                            getHomeData();
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        rbCommit.setFocusable(true);
                        rbCommit.setEnabled(true);
                        // Error -1 gets the retry dialog; any other error passes its message to
                        // showDialog, which reads it as JSON describing the account.
                        if (error == -1) {
                            showNetDialog(name);
                        } else {
                            showDialog(message);
                        }
                    }
                });
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(String city, String nickname) {

        // Empty city, nickname, small URL, token and id of entry 0 are turned into "" before the
        // request, so the service never gets null for those fields.
        ThirdLoginService service = new ThirdLoginService();

        if (StringUtil.isEmpty(city)) {
            city = "";
        }

        if (StringUtil.isEmpty(nickname)) {
            nickname = "";
        }

        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getSmall_url())) {
            mUploadPicture.getData().get(0).setSmall_url("");
        }

        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getToken())) {
            mUploadPicture.getData().get(0).setToken("");
        }

        if (StringUtil.isEmpty(mUploadPicture.getData().get(0).getId())) {
            mUploadPicture.getData().get(0).setId("");
        }

        if (StringUtil.isEmpty(nickname)) {
            nickname = "";
        }
        // A final copy is needed because nickname is reassigned above and the anonymous callback
        // can only capture a final value.
        final String finalNickname = nickname;
        service.thirdLogin("", mUploadPicture.getData().get(0).getThirdId(),
                sex, city, mUploadPicture.getData().get(0).getSmall_url(),
                mUploadPicture.getData().get(0).getToken(), mUploadPicture.getData().get(0).getId(), nickname,
                mUploadPicture.getData().get(0).getToken(), address, strLatitude, strLongitude, new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo data) {

                        // For third-party accounts the login token doubles as the saved password
                        // and as AppConstants.SELF_PASSWORD.
                        UserSession.savePassword(mUploadPicture.getData().get(0).getToken());
                        UserSession.setUserid(data.userid);
                        UserSession.setUsersig(data.usersig);
                        // The session sex comes from the server reply, while AppConstants.SELF_SEX
                        // below keeps the sex chosen on this screen.
                        UserSession.setUserSex(data.sex);
                        UserSession.saveSession();
                        UserSession.initSession();
                        ILIVELoginService.getInstance().LogToILVE();

                        AppConstants.SELF_ID = data.userid;
                        AppConstants.SELF_SEX = sex;
                        AppConstants.SELF_PASSWORD = mUploadPicture.getData().get(0).getToken();
                        getUserID();
                        getHomeData();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        rbCommit.setFocusable(true);
                        rbCommit.setEnabled(true);
                        if (error == -1) {
                            showNetDialog(finalNickname);
                        } else {
                            showDialog(message);
                        }
                    }
                });

    }

    /**
     * The retry button repeats whichever path mToken selects, with the same nickname; the dialog
     * cannot be dismissed by touching outside it.
     */
    private void showNetDialog(final String nickname) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("网络不稳定,请切换网络尝试")
                .setNegativeButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mToken == null) {
                            quickLogin(nickname);
                        } else {
                            thirdLogin("", nickname);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity would fail, so it is skipped then, but the
        // progress dialog is closed in either case.
        if (!isFinishing()) {
            dialog.show();
        }

        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * The failure message is parsed as a CustomerBean; its user id, password, sex and signature
     * become the session, the head photo is fetched, and after 3000 ms a dialog offers a chat with
     * customer service.
     */
    private void showDialog(final String s) {
        try {
            final JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(s);
            // Non-JSON text or a shape that does not fit throws here, and the catch below shows
            // the raw message as a toast; the finally block closes the progress dialog on both
            // paths.
            final CustomerBean customerBean = new Gson().fromJson(jsonElement, CustomerBean.class);

            MiChatApplication.isLoginHomeActivity = true;

            UserSession.setUserid(customerBean.getUserid());
            UserSession.savePassword(customerBean.getPwd());
            UserSession.setUserSex(customerBean.getSex());
            UserSession.setUsersig(customerBean.getUsersig());
            AppConstants.SELF_PASSWORD = customerBean.getPwd();
            UserSession.saveSession();
            UserSession.initSession();
            ILIVELoginService.getInstance().LogToILVE();

            // Only the head photo from the reply is stored; a failure is ignored and the dialog
            // below appears anyway.
            new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                @Override
                public void onSuccess(PersonalListBean data) {
                    if (data != null) {
                        UserSession.setSelfHeadpho(data.headpho);
                    }
                }

                @Override
                public void onFail(int error, String message) {
                }
            });

            //延时打开对话框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog normalDialog =
                            new AlertDialog.Builder(DebugLoginUserInfoActivity.this)
                                    .setMessage(customerBean.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton("联系客服",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ILIVELoginService.getInstance().LogToILVE();
                                                    // The chat partner id is taken from the bean's
                                                    // gotourl by CheckValidUtil and is also used to load
                                                    // unread messages before the chat opens.
                                                    String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                                    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                                                    infoReqparam.userid = userId;
                                                    //初始化未读消息
                                                    GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                                                    Intent intent = new Intent(DebugLoginUserInfoActivity.this, MiChatActivity.class);
                                                    intent.putExtra("personal_info", infoReqparam);
                                                    // The "blocked" extra is passed to the chat screen,
                                                    // and this activity finishes so back does not return
                                                    // here.
                                                    intent.putExtra("blocked", "blocked");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }).create();
                    if (!isFinishing()) normalDialog.show();

                }
            }, 3000);
        } catch (Exception e) {
            showShortToast(s);
        } finally {
            ProgressDialogUtils.closeProgressDialog();
        }

    }

    /**
     * Refill sends personalInfo to one of two endpoints: the no-head one when mUploadPicture has
     * no data, otherwise the one with head URLs.
     */
    private void refillData() {
        UserService userService = new UserService();
        showLoading(getResourceString(com.chad.library.R.string.loading));
        //如果头像是空
        if (mUploadPicture.getData() == null) {
            userService.setRefillNoHeadUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Both refill callbacks do the same: on success a toast, the home screen at
                    // index 0, RESULT_OK and finish; on failure the server message as a toast
                    // while the screen stays open.
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    HomeIntentManager.navToHomeActivity(DebugLoginUserInfoActivity.this, 0);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int error, String message) {
                    dismissLoading();
                    showShortToast(message);
                }
            });
        } else {
            userService.setRefillUserinfo(personalInfo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    dismissLoading();
                    showShortToast(getResourceString(R.string.edit_user_succeed));
                    HomeIntentManager.navToHomeActivity(DebugLoginUserInfoActivity.this, 0);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFail(int error, String message) {
                    dismissLoading();
                    showShortToast(message);
                }
            });
        }
    }


    /**
     * 获取上传图片Token
     */
    private void getAvatarToken(File file) {
        // A cached token from getQiNiuToken is used at once; a null result falls back to the
        // asynchronous fetch in getNewAvatarToken.
        showLoading(getResourceString(R.string.uploading_picture));
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload",
                "image", "head");
        if (qiniuToken != null) {
            executeUploadAvatar(file, qiniuToken);
        } else {
            getNewAvatarToken(file);
        }
    }

    private void getNewAvatarToken(final File file) {
        qiniuService.getQiNiuToken("upload",
                "image", "head", new QiniuService.IQiniuToken() {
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

    private void executeUploadAvatar(final File file, final QiniuToken qiniuToken) {
        // The object key is the token's save path plus a 16-character MD5 of the current time in
        // milliseconds followed by the file name; at 12345 ms with "a.jpg" it hashes "12345a.jpg",
        // so repeat uploads of one file get different keys.
        final String fileName = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, fileName, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onFailure(final ResponseInfo info) {
                uploadAvatarFailure();
            }

            @Override
            public void onSuccess(final ResponseInfo info, final JSONObject res) {
                uploadAvatarSuccess(qiniuToken, res, file);
            }

            @Override
            public void onTokenExpired() {
                // An expired token leads to a fresh token and a new upload of the same file, once
                // for each expiry reported.
                getNewAvatarToken(file);
            }
        });
    }

    /**
     * The URL is the token's CDN host followed by the reply's "key"; with host h and key k it
     * becomes h+k, and if "key" is missing the exception leaves just the host, with fileName and
     * hash null.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject res, File file) {
        dismissLoading();
        showShortToast("头像上传成功");
        String avatarUrl = null, fileName = null, hash = null;
        try {
            avatarUrl = qiniuToken.getCdnhost();
            fileName = res.getString("key");
            hash = res.getString("hash");
            avatarUrl += fileName;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        List<UploadPicture.DataBean> list = new ArrayList<>();
        UploadPicture.DataBean bean = new UploadPicture.DataBean();
        bean.setSmall_url(avatarUrl);
        bean.setMidle_url(avatarUrl);
        bean.setLarge_url(avatarUrl);

        list.add(bean);
        // Registration replaces the list with the new single entry, while the third-party path
        // only updates the URLs of entry 0 so its token, id and third ID stay.
        if (mToken == null) {
            mUploadPicture.setData(list);
        } else {
            mUploadPicture.getData().get(0).setSmall_url(avatarUrl);
            mUploadPicture.getData().get(0).setMidle_url(avatarUrl);
            mUploadPicture.getData().get(0).setLarge_url(avatarUrl);
        }
        // All three head sizes point to the same uploaded URL, and videourl is set to "".
        personalInfo.headpho = avatarUrl;
        personalInfo.smallheadpho = avatarUrl;
        personalInfo.midleheadpho = avatarUrl;
        personalInfo.videourl = "";
        // The image is loaded only while the activity is alive, since the upload callback may
        // arrive after it closed.
        if (!isFinishing()) {
            setHeadImage(avatarUrl);
        }

        QiniuUploadParams params = new QiniuUploadParams();
        params.setType("image");
        params.setSize(file.length() + "");
        params.setName(fileName);
        params.setHash(hash);
        params.setImgUrl(avatarUrl);
        // A record is appended for each successful upload, so choosing an avatar twice leaves two
        // records in personalInfo.qiniuUploadParams.
        personalInfo.qiniuUploadParams.add(params);
    }

    private void uploadAvatarFailure() {
        dismissLoading();
        showShortToast("头像上传失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for request 103 is handled; the compressed file is used when
        // the picker compressed it, otherwise the cropped file.
        if (resultCode == RESULT_OK && requestCode == 103) {
            showLoading(getResourceString(R.string.uploading_picture));
            List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
            if (selectheadphoList.size() != 0) {
                File file = selectheadphoList.get(0).isCompressed() ?
                        FileUtil.getFileByPath(selectheadphoList.get(0).getCompressPath()) : FileUtil.getFileByPath(selectheadphoList.get(0).getCutPath());
                getAvatarToken(file);
            }
        }

    }

    private void setHeadImage(String url) {
        GlideLoadUtil.getInstance().glidePersonDefault(this, url, mQuickHead);
    }

    /**
     * Asks the server for the user's id; both callbacks are empty, so the result is not used here.
     */
    public void getUserID() {
        //登录后获取自己id
        UserService userService = new UserService();
        userService.getUserid(new ReqCallback<EquipmentInfo>() {
            @Override
            public void onSuccess(EquipmentInfo data) {
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * On success the server configuration is written to the "sys_setting" preferences, the voice
     * adapter values to the system setting store, and the is_mi flag to ShareUtil and
     * AppConstants.IS_MI, before the screen change.
     */
    public void getHomeData() {
        SettingService settingService = new SettingService();
        settingService.getSysParam(true, address, strLatitude, strLongitude,
                new ReqCallback<SysParamBean>() {
                    @Override
                    public void onSuccess(SysParamBean data) {
                        if (data != null) {

                            new SPUtil("sys_setting").put("ranking_help",
                                    data.config.ranking_help);
                            new SPUtil("sys_setting").put("trends_help",
                                    data.config.trends_help);
                            new SPUtil("sys_setting").put("pay_help",
                                    data.config.pay_help);
                            new SPUtil("sys_setting").put("systemuser",
                                    data.config.systemUser);
                            new SPUtil("sys_setting").put("protocol_url",
                                    data.config.protocol_url);
                            // systemUser is stored under both "systemuser" and "systemUserID".
                            new SPUtil("sys_setting").put("systemUserID",
                                    data.config.systemUser);
                            new SPUtil("sys_setting").put("isDisplay",
                                    data.config.is_off_secretary_voice_video);
                            //写入音频配置SP缓存
                            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, data.voiceadapter.v3);
                            SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, data.voiceadapter.v4);
                            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, data.voiceadapter.v11);
                            SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, data.voiceadapter.v12);

                            ShareUtil.put(DebugLoginUserInfoActivity.this, "is_mi", data.config.isSpecialCheck);
                            //设置是否需要进入米约模式判断
                            AppConstants.IS_MI = data.config.isSpecialCheck;

                            // Only indexes 0 to 2 of each message list are stored, so a list of
                            // five keeps its first three; the catch lets a missing defaultmessage
                            // skip this step without stopping navigation.
                            try {
                                SPUtil lists = new SPUtil("defaultmessage");
                                for (int i = 0; i < data.defaultmessage.hi_message.size(); i++) {
                                    if (i == 0) {
                                        lists.put("defaultone", data.defaultmessage.hi_message.get(i));
                                    }
                                    if (i == 1) {
                                        lists.put("defaulttwo", data.defaultmessage.hi_message.get(i));
                                    }
                                    if (i == 2) {
                                        lists.put("defaultthree", data.defaultmessage.hi_message.get(i));
                                    }
                                }
                                SPUtil lists2 = new SPUtil("refusemessage");
                                for (int i = 0; i < data.defaultmessage.refuse_message.size(); i++) {
                                    if (i == 0) {
                                        lists2.put("refuseone", data.defaultmessage.refuse_message.get(i));
                                    }
                                    if (i == 1) {
                                        lists2.put("refusetwo", data.defaultmessage.refuse_message.get(i));
                                    }
                                    if (i == 2) {
                                        lists2.put("refusethree", data.defaultmessage.refuse_message.get(i));
                                    }
                                }
                            } catch (Exception e) {
                            }
                            //不是男且不是米约则去完善资料，否则跳转到主页
                            if (!sex.equals("1") && !AppConstants.IS_MI) {
                                // For example sex "2" with IS_MI false opens the profile setup
                                // screen, while sex "1" always goes to the home screen.
                                UserIntentManager.navToSetUserInfo(DebugLoginUserInfoActivity.this, false);
                            } else {
                                HomeIntentManager.navToHomeActivity(DebugLoginUserInfoActivity.this, 0);
                            }
                            // A null response leaves the screen as it is, with the submit button
                            // disabled; onFail offers to ask again.
                            ProgressDialogUtils.closeProgressDialog();
                            // RESULT_OK and finish come last so the caller learns of success once
                            // the next screen has been started.
                            setResult(RESULT_OK);
                            finish();

                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ProgressDialogUtils.closeProgressDialog();
                        // The account exists by now, so the retry asks only for the system
                        // parameters; submitting again would register a second account.
                        if (!isFinishing()) new AlertDialog.Builder(DebugLoginUserInfoActivity.this)
                                .setMessage(message)
                                .setCancelable(false)
                                .setNegativeButton("重试", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getHomeData();
                                    }
                                }).show();
                    }
                });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Updates are removed whatever code arrives, so only one fix is tried; with code 0 the
        // coordinates are stored and the address becomes the address and place name joined by two
        // spaces.
        if (i == 0) {
            mLocationManager.removeUpdates(this);
            strLatitude = String.valueOf(tencentLocation.getLatitude());
            strLongitude = String.valueOf(tencentLocation.getLongitude());
            address = tencentLocation.getAddress() + "  " + tencentLocation.getName();
        } else {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onDestroy() {
        // Removing updates again covers the case where no location callback came before the
        // activity closed.
        mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

}
