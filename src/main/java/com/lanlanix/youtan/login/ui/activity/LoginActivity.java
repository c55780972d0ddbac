/*
 * Runs the login screen and sends each login path to the right next screen. Third-party logins go
 * through a WXLoginService or QQLoginService to an access token and openid, then fetch the
 * profile, then ask UserService whether the account exists. An existing account restarts at
 * SplashActivity with its credentials in UserService statics; a new one opens ChooseSexActivity
 * with the profile as extras. Fetched server keys decide whether the one-key button is shown and
 * whether phone info is fetched ahead of time. WX codes and close requests arrive as EventBus
 * events while the activity is registered between onCreate and onDestroy.
 */
package com.lanlanix.youtan.login.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.login.entity.QqUserInfo;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.LoginEvent;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.tlslib.service.Constants;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Opens ChooseSexActivity for a result; a RESULT_OK reply finishes this screen in
     * onActivityResult.
     */
    @BindView(R.id.login_quick)
    RoundButton mLoginImage;
    @BindView(R.id.login_by_sms)
    TextView login_by_sms;
    @BindView(R.id.login_wx)
    View loginWx;
    @BindView(R.id.login_qq)
    View dcbQqlogin;
    @BindView(R.id.quick_login_by_one_key)
    TextView one_key_login;


    /**
     * Agreement box; while it is unchecked, uncheckView is visible and clicking it only shows a
     * toast asking the user to agree first.
     */
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.uncheck_view)
    View uncheckView;
    /**
     * Token and openid of the current QQ or WX attempt; either flow overwrites them, and
     * checkQQ_WX_IsOldUser reads them when it forwards a new account to registration.
     */
    String loginaccessToken, loginopenid;

    UserService userService = new UserService();

    /**
     * Copy of the "flag" value in the "ziya" preferences, read once in initView; when true,
     * onKeyDown swallows key presses. tagLogin rewrites the stored value but not this field.
     */
    private boolean flag;


    /**
     * Static, so the value from the last launched instance is seen by every other user of this
     * class.
     */
    public static boolean isOldInterface = false;

    private ThirdLoginService thirdLoginService = new ThirdLoginService();

    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    private WxOpenInfo wxOpenInfo;
    private WXLoginService wxLoginService;
    private QQLoginService qqLoginService;
    /**
     * Request code for the READ_PHONE_STATE request in initView, matched in
     * onRequestPermissionsResult.
     */
    private int RC_SIGN_IN = 21;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // A missing extra gives false, so an intent without it resets the shared static.
        isOldInterface = getIntent().getBooleanExtra("isOldInterface", false);
    }

    /**
     * Both document links use the same "User Agreement" title and differ only in the URL they
     * open.
     */
    @OnClick({R.id.quick_login_user_agreement, R.id.quick_login_user_privacy,R.id.uncheck_view})
    public void userAgreement(View view) {
        switch (view.getId()) {
            case R.id.quick_login_user_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.quick_login_user_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.uncheck_view:
                ToastUtil.showShortToastCenter("请先同意注册相关协议");
                break;
                    }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initView() {
        // A missing key gives false, so key presses are handled normally until "flag" has been
        // stored as true.
        SharedPreferences sharedPreferences = getSharedPreferences("ziya", Activity.MODE_PRIVATE);
        flag = sharedPreferences.getBoolean("flag", false);

        // Runtime permission checks only exist from API 23, and builds with AppConstants.IS_MI set
        // never ask here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 23
            if (!AppConstants.IS_MI) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, RC_SIGN_IN);
                }
            }
        }

        LoginActivity activity = this;

        // Sets the starting overlay state before the listener is attached, so the overlay matches
        // a box that starts checked as well as one that starts unchecked.
        if (checkBox.isChecked()) {
            uncheckView.setVisibility(View.GONE);
        } else {
            uncheckView.setVisibility(View.VISIBLE);
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                activity.uncheckView.setVisibility(View.GONE);
            }else {
                activity.uncheckView.setVisibility(View.VISIBLE);
            }
        });

        mLoginImage.setOnClickListener(this);
        login_by_sms.setOnClickListener(this);
        one_key_login.setOnClickListener(this);
        // Shared by both third-party services; an uninstalled client app (checked by package name)
        // gets a toast and returns before the progress dialog appears, so no dialog is left open.
        LoginCallBack back = (isSuc, msg) -> {
            if (msg.equals("WX")) {
                if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
                    return;
                }

            } else if (msg.equals("QQ")) {
                if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mobileqq")) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_qq));
                    return;
                }
            }
            // This dialog stays up until a failure, cancel or finished existing-account path calls
            // dismissDialog.
            ProgressDialogUtils.showProgressDialog2(activity, getResourceString(R.string.logging));
        };
        // Marked true on every screen setup; checkQQ_WX_IsOldUser sets it back to false once an
        // existing account logs in.
        MiChatApplication.getContext().setDate("isLoginWx", true);
        wxLoginService = new WXLoginService(this, loginWx, back);
        qqLoginService = new QQLoginService(this, dcbQqlogin, back, new OnQQLoginListener() {
            @Override
            public void onComplete(final String access_token, final String openid, Tencent tencent) {
                // Saves the QQ token before the profile request, so it is stored even if the
                // profile request later fails.
                UserSession.savePassword(access_token);
                UserInfo userInfo = new UserInfo(LoginActivity.this, tencent.getQQToken());
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // A missing field throws into the catch, leaving that field and any later
                        // ones at their old values while the login still goes on.
                        JSONObject response = (JSONObject) o;
                        try {
                            qqUserInfo.ret = response.getInt("ret");
                            qqUserInfo.nickname = response.getString("nickname");
                            qqUserInfo.gender = response.getString("gender");
                            qqUserInfo.figureurl_qq_2 = response.getString("figureurl_qq_2");
                            qqUserInfo.city = response.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stored after parsing so the registration branch of checkQQ_WX_IsOldUser
                        // can pass them to ChooseSexActivity.
                        loginaccessToken = access_token;
                        loginopenid = openid;

                        // Turns an empty gender into "" so later users of the profile see an empty
                        // string.
                        if (StringUtil.isEmpty(qqUserInfo.gender)) {
                            qqUserInfo.gender = "";
                        }
                        // The QQ openid is the username sent for the existing-account check.
                        checkQQ_WX_IsOldUser(loginopenid, "QQ");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onError() {
                // The SDK reports failure or cancel through these callbacks, so each one has to
                // close the dialog opened by the shared LoginCallBack.
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }

            @Override
            public void onCancel() {
                dismissDialog();
                showShortToast(getResourceString(R.string.cancel));
            }
        });

        // The device signature is the MD5 of a fixed prefix joined to this app's package name, so
        // it differs for each package.
        String appPackageName = "<SIGN_SALT>" + getPackageName();
        String dev_sign = MD5Utils.encrypt(appPackageName);
        // Fetches the one-key login settings; any failure leaves one_key_login with its layout
        // visibility.
        userService.getSY_AppID_AppKey(dev_sign, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.getInt("errno");
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The MOB keys are copied as soon as "data" parses, before errno is checked; a
                    // missing "data" or key throws into the catch and skips everything below.
                    LoginConfigUtils.MOB_APP_KEY = data.getString("MobappKey");
                    LoginConfigUtils.MOB_APP_SECRET = data.getString("MobappSecret");
                    // Only errno 0 sets the app id, prepares the SDK, prefetches phone info and
                    // shows the one-key button. For example, errno 1 with valid data stores the
                    // MOB keys and hides the button.
                    if (errno == 0) {
                        LoginConfigUtils.SY_APP_ID = data.getString("appId");
                        iniGetPhoneNO_SDK();

                        if (!AppConstants.IS_MI) {
                            requestPrePermission(Manifest.permission.READ_PHONE_STATE);
                        }
                        one_key_login.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
                        one_key_login.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String error) {
            }
        });
    }

    void iniGetPhoneNO_SDK() {
    }

    /**
     * Starts registration with the third-party profile as extras; thirdID is "wx" or "qq" and id
     * is the openid. The result comes back under mRegisterCode.
     */
    private void thirdQuickLogin(String thirdID, String headUrl, String name, String token, String id) {
        Intent intent = new Intent(this, ChooseSexActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("name", name);
        intent.putExtra("token", token);
        intent.putExtra("id", id);
        intent.putExtra("thirdID", thirdID);
        startActivityForResult(intent, mRegisterCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come right after super.onCreate, which sets the layout, since initView and
        // the lifecycle code use the bound views.
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy; the subscriber methods below only
        // receive events in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no WX events start new network calls while the activity is being
        // torn down, then closes any open progress dialog.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Another screen can post a close event to finish this one, for example after it completes a
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(LoginEvent.CloseEvent event) {
        if (event.getIsClose()) {
            finish();
        }
    }

    /**
     * Receives the authorization code sent after a WX sign-in and starts the token exchange; a
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent event) {
        if (event != null) {
            getWxAccessToken(event.getCode());
        }
    }

    /**
     * Same method name with a different event type, so a WX cancel only closes the progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.WxCancleEvent event) {
        if (event != null) {
            dismissDialog();
        }
    }

    /**
     * First step of the WX flow: the code is exchanged for a WxOpenInfo with the access token and
     * openid. A null result ends the flow silently and leaves the dialog open.
     */
    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo result) {
                wxOpenInfo = result;
                if (wxOpenInfo != null) {
                    // As in the QQ flow, the token is saved as the password before the profile is
                    // fetched.
                    UserSession.savePassword(wxOpenInfo.accessToken);
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int errno, String error) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    /**
     * Decides between logging in to an existing account and registering a new one, using the
     * openid as usernname and type "QQ" or "WX". Any errno other than "0" counts as a new account.
     */
    private void checkQQ_WX_IsOldUser(String usernname, String type) {
        userService.checkQQ_WX_IsOldUser(usernname, type, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.i("errrrrrrrrrr", "+++++++++++");
                    JSONObject jsonObject = new JSONObject(result);
                    String errno = jsonObject.getString("errno");
                    Log.i("errrrrrrrrrr", errno + "+++++++++++");
                    // errno is read with getString, so a numeric 0 in the JSON also matches "0".
                    if (errno.equals("0")) {
                        // Ends the WX flag set in initView and marks the app as opened before
                        // launching.
                        MiChatApplication.getContext().setDate("isLoginWx", false);
                        tagLogin();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);

                        showShortToast("该帐号已注册过，将登录成功！");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The returned userid and password go into UserService statics for the
                        // login done after SplashActivity starts.
                        UserService.userOldID = data.getString("userid");
                        UserService.oldPwd = data.getString("password");
                        Intent pIntent = new Intent(getApplicationContext(), SplashActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so
                        // Back cannot return to login.
                        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(pIntent);
                        // Cleared only after SplashActivity has been started, because the keys are
                        // no longer needed.
                        LoginConfigUtils.clearAllData();
                        dismissDialog();
                    } else {
                        // The type decides which saved profile fills the registration extras: "WX"
                        // in any case uses wxUserInfo, anything else uses qqUserInfo.
                        if (type.equalsIgnoreCase("WX")) {
                            thirdQuickLogin("wx", wxUserInfo.headimgurl, wxUserInfo.nickname, loginaccessToken, loginopenid);
                        } else {
                            thirdQuickLogin("qq", qqUserInfo.figureurl_qq_2, qqUserInfo.nickname, loginaccessToken, loginopenid);
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply, such as errno "0" with no "data", closes the dialog
                    // without a message.
                    dismissDialog();
                }
            }

            @Override
            public void onFail(int errno, String error) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    /**
     * Second step of the WX flow; the openid and token are stored only after the profile arrives,
     * so a failed profile fetch leaves the fields of an earlier attempt.
     */
    private void getWxUserInfo(final WxOpenInfo wxOpenInfo) {
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo result) {
                wxUserInfo = result;
                loginaccessToken = wxOpenInfo.accessToken;
                loginopenid = wxOpenInfo.openid;
                // From here the WX and QQ flows join on the same existing-account check.
                checkQQ_WX_IsOldUser(loginopenid, "WX");
            }

            @Override
            public void onFail(int errno, String error) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    void dismissDialog() {
        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * Logs out of the TLS session with the current user id before clearing that id, since logout
     * reads it; the friend and group caches are then emptied so the next account starts with none.
     */
    private void clearData() {
        TlsBusiness.logout(com.lanlanix.youtan.personal.entity.UserInfo.getInstance().getId());
        com.lanlanix.youtan.personal.entity.UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    /**
     * Opens the one-key authorization page whether or not the permissions are granted; only the
     * granted branch handles status codes and the returned token.
     */
    private void requestPermission(String... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .onGranted(new Action() {
                    @TargetApi(23)
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("VVV", "requestPermission");
                        // The first listener reports whether the page opened; each reply closes
                        // the progress dialog. Codes 1031, 1023 and 1019 each get their own toast,
                        // and 1023 also moves to SMSLoginActivity.
                        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                            @Override
                            public void getOpenLoginAuthStatus(int code, String result) {
                                dismissDialog();
                                if (code == 1031) {
                                    showShortToast("拉起授权页请求频繁,请稍后再登录!");
                                } else if (code == 1023) {
                                    showShortToast("WIFI网络模式授权页请求失败，转走短信验证登录");
                                    Intent intent = new Intent(LoginActivity.this, SMSLoginActivity.class);
                                    startActivity(intent);

                                } else if (code == 1019) {
                                    showShortToast("包名校验不通过");
                                }
                                Log.e("VVV", "getAuthCode=" + code + "result=" + result);
                            }
                        }, new OneKeyLoginListener() {
                            @Override
                            public void getOneKeyLoginStatus(int code, String result) {
                                // Code 1011 returns at once; only code 1000 has its result parsed,
                                // and all other codes are ignored.
                                if (code == 1011) {
                                    return;
                                }
                                if (code == 1000) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String appId = jsonObject.getString("appId");
                                        String accessToken = jsonObject.getString("accessToken");
                                        String telecom = jsonObject.getString("telecom");
                                        String timestamp = jsonObject.getString("timestamp");
                                        String randoms = jsonObject.getString("randoms");
                                        String sign = jsonObject.getString("sign");
                                        String ver = jsonObject.getString("version");
                                        String device = jsonObject.getString("device");

                                        // Every field read above is sent to the server; a missing
                                        // field throws before this call and the attempt ends with
                                        // only a stack trace.
                                        userService.syRigsterVerify(appId, accessToken, telecom, timestamp, randoms, sign, ver, device, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                try {
                                                    JSONObject jsObject = new JSONObject(result);
                                                    int errno = jsObject.getInt("errno");
                                                    // errno 0 means the phone number already has an
                                                    // account: old session data is cleared and the app
                                                    // restarts at SplashActivity with the returned
                                                    // username, password and mobile.
                                                    if (errno == 0) {
                                                        clearData();
                                                        tagLogin();
                                                        showShortToast("该手机号已注册过，将直接登录！");
                                                        JSONObject data = jsObject.getJSONObject("data");
                                                        UserService.userOldID = data.getString("username");
                                                        UserService.oldPwd = data.getString("password");
                                                        UserService.phoneNo = data.getString("mobile");
                                                        Intent pIntent = new Intent(getApplicationContext(), SplashActivity.class);
                                                        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        startActivity(pIntent);
                                                        LoginConfigUtils.clearAllData();
                                                    } else if(errno==1){
                                                        JSONObject data = jsObject.getJSONObject("data");
                                                        UserService.phoneNo = data.getString("mobile");
                                                        Intent intent = new Intent(LoginActivity.this, ChooseSexActivity.class);
                                                        startActivity(intent);
                                                    } else if (errno == 2) {
                                                        showShortToast("SY登录失败！");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFail(int errno, String error) {
                                                showShortToast("SY登失败！");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        Log.e("VVV", "onDenied");
                        // With permission denied the page is still opened, but every status only
                        // closes the dialog and no login result is used.
                        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                            @Override
                            public void getOpenLoginAuthStatus(int code, String result) {
                                dismissDialog();
                                Log.e("VVV", "getAuthCode=" + code + "result=" + result);
                            }
                        }, new OneKeyLoginListener() {
                            @Override
                            public void getOneKeyLoginStatus(int code, String result) {
                                dismissDialog();
                            }
                        });
                    }
                })
                .start();
    }

    private String startGetPhoneNo() {
        return null;
    }

    /**
     * Fetches phone info ahead of time once the app id is known; both the granted and denied
     * branches make the same call and ignore its code and result.
     */
    public void requestPrePermission(String... permissions) {
        AndPermission.with(this)
                .permission(permissions)
                .onGranted(new Action() {

                    @TargetApi(23)
                    @Override
                    public void onAction(List<String> permissions) {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                System.currentTimeMillis();
                            }
                        });
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {

                            }
                        });
                    }
                })
                .start();
    }

    //	***********************************	onClick	************************

    @Override
    public void onClick(View v) {
        // Both the SMS link and the one-key button open SMSLoginActivity; only login_quick waits
        // for a result.
        switch (v.getId()) {
            case R.id.login_quick:
                Intent intentQuick = new Intent(this, ChooseSexActivity.class);
                startActivityForResult(intentQuick, mRegisterCode);
                break;
            case R.id.login_by_sms:
            case R.id.quick_login_by_one_key:
                Intent intent = new Intent(this, SMSLoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by the registration screens started from login_quick and thirdQuickLogin, so a
     * RESULT_OK from either finishes this activity.
     */
    private int mRegisterCode = 11;
    // request code of the QQ login result
    private int REQUEST_QQ_LOGIN = 11101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results go to the QQ service so its listener receives them; any other request code
        // falls to the base class only.
        if (requestCode == REQUEST_QQ_LOGIN) {
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == mRegisterCode) {
            if (resultCode == RESULT_OK) {
                // Unregisters before finish so no events reach the finishing activity; onDestroy
                // unregisters again later.
                EventBus.getDefault().unregister(this);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the request from initView is checked; the toast appears while READ_PHONE_STATE is
        // still not granted, whatever grantResults holds.
        if (requestCode == RC_SIGN_IN) {
            if (!AppConstants.IS_MI) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(this, "没有此权限有些功能可能无法使用哦", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent in onResume return the newest intent and not the one that
        // first started the activity.
        super.onNewIntent(intent);
        //重写onNewIntent调用setIntent
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing extra defaults to 2 and ends here; only 1 goes on, and any other value does
        // nothing.
        int type = intent.getIntExtra("com.tencent.tls.WX_LOGIN", 2);
        if (type == 2) {
            return;
        }

        // Passes the WX openid and token on with LOGIN_WAY 4, either to the success activity named
        // in Constants or back to the caller as the result.
        if (type == 1) {
            Intent intent1 = new Intent();
            intent1.putExtra("com.tencent.tls.LOGIN_WAY", 4);
            intent1.putExtra("com.tencent.tls.WX_LOGIN", 1);
            intent1.putExtra("com.tencent.tls.WX_OPENID", intent.getStringExtra("com.tencent.tls.WX_OPENID"));
            intent1.putExtra("com.tencent.tls.WX_ACCESS_TOKEN", intent.getStringExtra("com.tencent.tls.WX_ACCESS_TOKEN"));
            // Both names must be set to launch directly; if either is null, the data is returned
            // to the caller through setResult.
            if (Constants.thirdappPackageNameSucc != null && Constants.thirdappClassNameSucc != null) {
                intent1.setClassName(Constants.thirdappPackageNameSucc, Constants.thirdappClassNameSucc);
                startActivity(intent1);
            } else {
                setResult(RESULT_OK, intent1);
            }
            // Finishes on both branches, so this screen never stays after a WX login it passes on.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling the base class leaves every key, Back included,
        // unhandled by this activity while the stored flag was true.
        if (flag) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores "flag" as false in the same preferences initView reads, so the next login screen
     * handles key presses normally; the open screen keeps its field.
     */
    public void tagLogin() {
        //修改成未打开过APP
        SharedPreferences flagSp = getSharedPreferences("ziya", MODE_PRIVATE);
        SharedPreferences.Editor editor = flagSp.edit();
        editor.putBoolean("flag", false);
        // commit writes synchronously, so the value is stored before the caller starts
        // SplashActivity.
        editor.commit();
    }

}
