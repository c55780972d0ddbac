/*
 * Login screen offering QQ, WX and SMS routes, plus a one-key phone-number SDK configured from a
 * server response. initView attaches the QQ and WX buttons to their login services. These share a
 * LoginCallBack that checks the target app is installed and then opens a progress dialog. initView
 * also fetches the SDK keys, then starts the SDK and asks for phone-state permission. QQ results
 * arrive through OnQQLoginListener and WX results through EventBus events. Both paths store the
 * token with UserSession, load the profile and call checkQQ_WX_IsOldUser. A known account goes to
 * SplashActivity in a fresh task, and an unknown one opens DebugLoginUserInfoActivity to register.
 */
package com.quatetia;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.login.entity.QqUserInfo;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.LoginEvent;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.qcloud.tlslib.service.Constants;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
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

public class DebugLoginActivity extends MichatBaseActivity implements View.OnClickListener {

    UserService userService = new UserService();
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    /**
     * Filled by getWxUserInfo and read by checkQQ_WX_IsOldUser when an unknown WX account has to
     * register.
     */
    private WxUserInfo wxUserInfo = new WxUserInfo();
    /**
     * Filled field by field from the QQ profile response and read when an unknown QQ account has
     * to register.
     */
    private QqUserInfo qqUserInfo = new QqUserInfo();
    /**
     * Request code for the READ_PHONE_STATE prompt in initView, checked again in
     * onRequestPermissionsResult.
     */
    private int RC_SIGN_IN = 21;
    /**
     * Request code for the registration screen; an OK result under this code finishes this
     * activity.
     */
    private int mRegisterCode = 11;

    @BindView(R.id.tv_qq)
    TextView dcbQqlogin;
    @BindView(R.id.tv_wx)
    TextView loginWx;
    @BindView(R.id.login_by_sms)
    TextView login_by_sms;
    /**
     * Read from the "ziya" preferences in initView. While true, onKeyDown bypasses the base key
     * handling.
     */
    private boolean flag;
    /**
     * Token and openid of the latest third-party login. They are set just before
     * checkQQ_WX_IsOldUser and forwarded to the registration screen.
     */
    String loginaccessToken;
    String loginopenid;

    /**
     * Kept so onActivityResult can hand the QQ request code's result back to the service.
     */
    private QQLoginService qqLoginService;
    private WxOpenInfo wxOpenInfo;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_login;
    }

    @Override
    protected void initView() {
        // The flag defaults to false when it has never been written.
        SharedPreferences sharedPreferences = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        flag = sharedPreferences.getBoolean("flag", false);

        // Runtime permission checks exist only from API 23 (M); earlier versions grant permissions
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, RC_SIGN_IN);
            }
        }
        login_by_sms.setOnClickListener(this);

        LoginCallBack loginCallBack = new LoginCallBack() {
            @Override
            public void login(boolean islogin, String type) {
                // When the app for the chosen type is missing, the method returns before the
                // dialog is shown, so no dialog is left open. Types other than "WX" and "QQ" skip
                // the check and go straight to the dialog.
                if (type.equals("WX")) {
                    if (!AppUtil.isInstallApp(MiChatApplication.getContext(),
                            "com.tencent.mm")) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
                        return;
                    }
                } else if (type.equals("QQ")) {
                    if (!AppUtil.isInstallApp(
                            MiChatApplication.getContext(), "com.tencent.mobileqq")) {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_qq));
                        return;
                    }
                }
                ProgressDialogUtils.showProgressDialog2(DebugLoginActivity.this,
                        getResourceString(R.string.logging));
            }
        };
        // No reference is kept to this service, because WX results come back through the
        // WxCodeEvent subscriber rather than through this object.
        new WXLoginService(this, loginWx, loginCallBack);
        qqLoginService = new QQLoginService(this, dcbQqlogin, loginCallBack, new OnQQLoginListener() {
            @Override
            public void onComplete(final String accessToken, final String openid, Tencent mtencent) {
                // The QQ access token is saved before the profile request, so it is kept even if
                // that request fails or is cancelled.
                UserSession.savePassword(accessToken);

                UserInfo userInfo = new UserInfo(DebugLoginActivity.this, mtencent.getQQToken());
                userInfo.getUserInfo(new IUiListener() {
                    /**操作成功返回json格式数据*/
                    @Override
                    public void onComplete(Object response) {
                        // Each getter throws on a missing key, so parsing stops at the first
                        // absent field and later fields keep their old values. The login still
                        // continues to the account check.
                        JSONObject jo = (JSONObject) response;
                        try {
                            qqUserInfo.ret = jo.getInt("ret");
                            qqUserInfo.nickname = jo.getString("nickname");
                            qqUserInfo.gender = jo.getString("gender");
                            qqUserInfo.figureurl_qq_2 = jo.getString("figureurl_qq_2");
                            qqUserInfo.city = jo.getString("city");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loginaccessToken = accessToken;
                        loginopenid = openid;
                        if (StringUtil.isEmpty(qqUserInfo.gender)) {
                            qqUserInfo.gender = "";
                        }
                        checkQQ_WX_IsOldUser(loginopenid, "QQ");
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onError() {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }

            @Override
            public void onCancel() {
                dismissDialog();
                showShortToast(getResourceString(R.string.cancel));
            }
        });

        // The package name is appended to a fixed prefix, and the result of MD5Utils.encrypt on it
        // is sent as the parameter of the key request.
        String debugDES = "YOUR_SIGN_SALT" + getPackageName();
        userService.getSY_AppID_AppKey(MD5Utils.encrypt(debugDES), new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errno");
                    JSONObject jsObj = jsonObject.getJSONObject("data");
                    // The Mob keys are stored before errno is checked, so they are set whenever a
                    // data object is present, even on a non-zero errno.
                    LoginConfigUtils.MOB_APPKEY =
                            jsObj.getString("MobappKey");
                    LoginConfigUtils.MOB_APPSECRET =
                            jsObj.getString("MobappSecret");
                    if (errorCode == 0) {
                        LoginConfigUtils.SY_APP_KEY =
                                jsObj.getString("appKey");
                        LoginConfigUtils.SY_APP_ID =
                                jsObj.getString("appId");
                        // Runs only after SY_APP_ID and SY_APP_KEY are assigned, because the init
                        // call reads them. The permission request that follows then triggers the
                        // phone-info fetch.
                        iniGetPhoneNO_SDK();
                        requestPrePermission(Manifest.permission.READ_PHONE_STATE);
                    }
                } catch (Exception e) {
                    // Any missing key or bad JSON ends the handler here, so neither the SDK init
                    // nor the permission request happens.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String error) {

            }
        });
    }

    /**
     * squsetion carries the access token and sQasw the openid, sent as the "token" and "id"
     * extras. The result comes back to onActivityResult under mRegisterCode.
     */
    private void thirdQuickLogin(String thirdID, String headUrl, String nickName, String squsetion,
            String sQasw) {
        Intent intent = new Intent(this, DebugLoginUserInfoActivity.class);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("name", nickName);
        intent.putExtra("token", squsetion);
        intent.putExtra("id", sQasw);
        intent.putExtra("thirdID", thirdID);
        startActivityForResult(intent, mRegisterCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the close and WX events are received only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(LoginEvent.CloseEvent event) {
        // Posted from elsewhere in the login flow to close this screen once it is no longer
        // needed.
        if (event.getIsClose()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        if (wxCodeEvent != null) {
            // Second step of WX login: the code delivered by the WX callback is exchanged for an
            // access token and openid.
            getWxAccessToken(wxCodeEvent.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.WxCancleEvent data) {
        if (data != null) {
            // 用户关闭了微信返回的界面 需要取消对话框提示
            dismissDialog();
        }
    }

    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo wxOpenInfo) {
                // A null result stops the flow here. Otherwise the token is saved and the profile
                // request, the third step, begins.
                DebugLoginActivity.this.wxOpenInfo = wxOpenInfo;
                if (DebugLoginActivity.this.wxOpenInfo != null) {
                    UserSession.savePassword(DebugLoginActivity.this.wxOpenInfo.accessToken);

                    getWxUserInfo(DebugLoginActivity.this.wxOpenInfo);
                }
            }

            @Override
            public void onFail(int code, String error) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    private void checkQQ_WX_IsOldUser(String openid, String type) {
        userService.checkQQ_WX_IsOldUser(openid, type, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsO = new JSONObject(result);
                    // errno is read as a string, and "0" means the server already has an account
                    // for this openid.
                    String error = jsO.getString("errno");
                    Log.i("errrrrrrrrrr", error + "+++++++++++");
                    if (error.equals("0")) {

                        //记录登录状态
                        tagLogin();

                        showShortToast("该帐号已注册过，将登录成功！");
                        JSONObject jsObj = jsO.getJSONObject("data");
                        // The existing user id and password are stored in static fields on
                        // UserService for the screens that run after SplashActivity.
                        UserService.userOldID = jsObj.getString("userid");
                        UserService.oldPwd = jsObj.getString("password");

                        Intent intent =
                                new Intent(getApplicationContext(), SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts SplashActivity in a new task
                        // and removes this activity and every other activity in the old task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        LoginConfigUtils.clearAllData();
                        dismissDialog();
                    } else {
                        // The type picks which profile supplies the avatar and name: "WX" in any
                        // letter case uses wxUserInfo, and anything else uses qqUserInfo.
                        if (type.equalsIgnoreCase("WX")) {
                            thirdQuickLogin("wx", wxUserInfo.headimgurl, wxUserInfo.nickname,
                                    loginaccessToken, loginopenid);
                        } else {
                            thirdQuickLogin("qq", qqUserInfo.figureurl_qq_2, qqUserInfo.nickname,
                                    loginaccessToken, loginopenid);
                        }
                    }
                } catch (Exception ex) {
                    // A non-JSON response or a missing key ends the flow with only the dialog
                    // closed.
                    dismissDialog();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismissDialog();
                showShortToast(getResourceString(R.string.QQ_login_failed));
            }
        });
    }

    private void getWxUserInfo(final WxOpenInfo wxOpenInfo) {
        // The openid and token from the exchange are used to fetch the profile, and both are then
        // copied into loginopenid and loginaccessToken for the account check.
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken,
                new ReqCallback<WxUserInfo>() {
                    @Override
                    public void onSuccess(WxUserInfo data) {
                        wxUserInfo = data;
                        loginaccessToken = wxOpenInfo.accessToken;
                        loginopenid = wxOpenInfo.openid;
                        checkQQ_WX_IsOldUser(loginopenid, "WX");
                    }

                    @Override
                    public void onFail(int code, String error) {
                        dismissDialog();
                        showShortToast(getResourceString(R.string.QQ_login_failed));
                    }
                });
    }

    void dismissDialog() {
        // Closes the progress dialog opened by LoginCallBack. It is called on the failure and
        // cancel paths and from onDestroy.
        ProgressDialogUtils.closeProgressDialog();
    }

    void iniGetPhoneNO_SDK() {
        // The SDK is initialised with the keys set by the config request, and the init result is
        // only logged.
        OneKeyLoginManager.getInstance().init(getApplicationContext(),
                LoginConfigUtils.SY_APP_ID, LoginConfigUtils.SY_APP_KEY, new InitListener() {
                    @Override
                    public void getInitStatus(int code, String result) {
                        Log.e("VVV", "初始化code=" + code + "result==" + result);
                    }
                });
    }

    public void requestPrePermission(String... anyPermission) {
        // The granted and denied handlers both call getPhoneInfo, so the phone-info fetch is
        // attempted whatever the user answers.
        AndPermission.with(this).permission(anyPermission).onGranted(new Action() {

            @TargetApi(23)
            @Override
            public void onAction(List<String> permissions) {
                // 权限申请成功回调。

                // 这里的permissions指示此次申请成功的所有权限。
                OneKeyLoginManager.getInstance()
                        .getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                            }
                        });
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                OneKeyLoginManager.getInstance()
                        .getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                            }
                        });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Only the SMS button is handled here; the QQ and WX views are given to their login
        // services in initView.
        switch (v.getId()) {
            case R.id.login_by_sms:
                Intent intentSMS = new Intent(this, DebugLoginPhoneActivity.class);
                startActivity(intentSMS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            // Forwarded so the QQ SDK can deliver the login outcome to the OnQQLoginListener set
            // up in initView.
            qqLoginService.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == mRegisterCode && resultCode == RESULT_OK) {
            // A successful registration closes this screen as well.
            EventBus.getDefault().unregister(this);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // 此处为android 6.0以上动态授权的回调
        if (requestCode == RC_SIGN_IN && checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有此权限有些功能可能无法使用哦", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that onResume reads the extras of the newest launch
        // instead of the first one.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // The value is 2 when the extra is absent, and 2 leads to no action. A value of 1
            // means a WX login result has arrived and must be passed on.
            int wxLoginStat = intent.getIntExtra("com.tencent.tls.WX_LOGIN", 2);
            if (wxLoginStat == 2) {
                //不处理

            } else if (wxLoginStat == 1) {
                intent = new Intent();
                intent.putExtra("com.tencent.tls.LOGIN_WAY", 4);
                intent.putExtra("com.tencent.tls.WX_LOGIN", 1);
                intent.putExtra("com.tencent.tls.WX_OPENID", getIntent().getStringExtra("com.tencent.tls.WX_OPENID"));
                intent.putExtra("com.tencent.tls.WX_ACCESS_TOKEN",
                        getIntent().getStringExtra("com.tencent.tls.WX_ACCESS_TOKEN"));

                // When both target names are set, that activity is started directly with the login
                // extras; otherwise they become this activity's result. The activity finishes in
                // either case.
                if (Constants.thirdappPackageNameSucc != null
                        && Constants.thirdappClassNameSucc != null) {
                    intent.setClassName(Constants.thirdappPackageNameSucc,
                            Constants.thirdappClassNameSucc);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, intent);
                }

                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While flag is true, this returns false without calling super, so the base activity's key
        // handling, including the back key, is skipped.
        if (flag) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void tagLogin() {
        SharedPreferences sharedPreferences =
                getSharedPreferences("ziya", Context.MODE_PRIVATE); // 私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes false, so the next initView reads a false flag and key handling works normally.
        editor.putBoolean("flag", false);
        // 提交当前数据
        editor.apply();
    }
}
