/*
 * Runs a phone-number-and-code login screen, plus the QQ and WeChat logins that share it. Codes
 * are requested alternately from the MobSDK SMS service and a server endpoint, chosen by the
 * parity of clickSendSMS. The same parity later picks which verify call checks the entered code. A
 * background thread drives the resend countdown through the main handler. Third-party logins go
 * from platform token to user-info fetch to a server check. That check either restarts the app at
 * SplashActivity with returned credentials or posts events asking another screen to finish
 * registration.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.login.entity.QqUserInfo;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.new_login.event.RefreshInfoEvent;
import com.lanlanix.youtan.new_login.event.SelectItemEvent;
import com.lanlanix.youtan.new_login.event.WxQqInitEvent;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.OnQQLoginListener;
import com.mm.qcloud.tlslib.service.QQLoginService;
import com.mm.qcloud.tlslib.service.WXLoginService;
import com.mob.MobSDK;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnQQLoginListener, so the QQ services constructed with this fragment report the
 * token, an error or a cancel through onComplete, onError and onCancel.
 */
public class CodeLoginFragment extends Fragment implements OnQQLoginListener {

    public static final String TAG = "CodeLoginFragment";
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.phone_edit)
    EditText inputPhoneEt;
    @BindView(R.id.code_edit)
    EditText inputCodeEt;
    @BindView(R.id.send_tv)
    TextView requestCodeBtn;
    @BindView(R.id.xie_tv)
    TextView xieTv;
    @BindView(R.id.hello_tv)
    TextView helloTv;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    @BindView(R.id.uncheck_view)
    View unCheckView;
    Unbinder unbinder;
    UserService userService = new UserService();
    /**
     * Incremented once per code request. An even value before a request sends through MobSDK, and
     * an odd value sends through the server. After a MobSDK send it is therefore odd and login
     * uses verifyPhoneCode. After a server send it is even and login uses verifyPhoneBXCode.
     */
    private int clickSendSMS = 0;
    /**
     * 第三平台登录
     */
    String loginaccessToken, loginopenid;
    /**
     * Decremented by the countdown thread and read by the handler. The first countdown starts at
     * 60. The handler resets the value to 30 when a countdown ends, so every later countdown lasts
     * 30 seconds.
     */
    int countdownSeconds = 60;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    /**
     * Holds the latest WeChat token response. wxUserInfo and qqUserInfo supply the avatar and
     * nickname that thirdQuickLogin forwards.
     */
    private WxOpenInfo wxOpenInfo;
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    private QQLoginService qqLoginService;
    /**
     * Bound to views carried by WxQqInitEvent. While qqOneKeyLoginService is non-null,
     * onActivityResult routes QQ results to it instead of qqLoginService.
     */
    private QQLoginService qqOneKeyLoginService;
    private WXLoginService wxLoginService;
    private WXLoginService wxOneKeyLoginService;
    /**
     * Shared by all four login services. It is assigned in initData before initWxAndQq runs, so
     * the services built there never receive null.
     */
    private LoginCallBack loginCallBack;

    protected int getContentView() {
        return R.layout.fragment_code_login;
    }

    /**
     * Touches bound views, so it must run after ButterKnife.bind. The isRegistered check keeps a
     * repeated call from registering twice, which EventBus would reject with an exception.
     */
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置span
        SpannableString spannableString = new SpannableString("《隐私政策》和《服务协议》");

        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, getActivity());
            }
        };
        // Offsets 0 to 6 cover the first bracketed title, which is six characters. Offset 6 is the
        // joining character, and 7 to 13 cover the second title. Any change to the text needs
        // these offsets and the colour span offsets changed together.
        spannableString.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, getActivity());
            }
        };
        spannableString.setSpan(clickableSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0A9FFE"));
        spannableString.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0A9FFE"));
        spannableString.setSpan(foregroundColorSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //配置给TextView
        xieTv.setText(spannableString);
        //设置该行为后，才能点击生效，不然点击无效果
        xieTv.setMovementMethod(LinkMovementMethod.getInstance());

        String appName = MiChatApplication.getContext().getResources().getString(R.string.app_name);

        String helloRes = "嗨~欢迎来到" + appName + "真人聊天交友平台";
        helloTv.setText(helloRes);

        // unCheckView is visible exactly while the agreement box is unchecked, and tapping it
        // shows the agreement toast. The listener below keeps the two in step after the initial
        // state is set.
        if (checkBox.isChecked()) {
            unCheckView.setVisibility(View.GONE);
        } else {
            unCheckView.setVisibility(View.VISIBLE);
        }

        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                unCheckView.setVisibility(View.GONE);
            } else {
                unCheckView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView and initData because both read bound fields. unbinder
        // is released in onDestroyView.
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Returns true only when the agreement box is ticked, otherwise it toasts. Both the send and
     * login branches stop on false.
     */
    private boolean isCheckBox() {
        if (checkBox.isChecked()) {
            return true;
        } else {
            ToastUtil.showShortToastCenter("请先同意注册相关协议");
            return false;
        }
    }

    private void initData() {
        // MobSDK is initialised before SMSSDK handlers are registered. SDK results are repackaged
        // as a Message, with the event in arg1 and the result in arg2, and passed to the
        // main-thread handler.
        MobSDK.init(MiChatApplication.getContext(), LoginConfigUtils.MOB_APP_KEY, LoginConfigUtils.MOB_APP_SECRET);
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });

        // The services call this with "WX" or "QQ". If the matching app is missing, it toasts and
        // returns without a dialog. Any other type skips the check. The dialog it shows is closed
        // later by dismissDialog in the success, failure or cancel paths.
        loginCallBack = (isSucc, loginType) -> {
            if (loginType.equals("WX")) {
                if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.no_install_wx));
                    return;
                }
            } else if (loginType.equals("QQ")) {
                if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mobileqq")) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.no_install_qq));
                    return;
                }
            }
            ProgressDialogUtils.showProgressDialog2(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.logging));

        };
        // The flag is set true on every view creation and set false only when a third-party check
        // finds an existing account.
        MiChatApplication.getContext().setDate("isLoginWx", true);
        initWxAndQq();
    }

    private void initWxAndQq() {
        //实例化微信和QQ登录服务
        wxLoginService = new WXLoginService(getActivity(), wxLogin, loginCallBack);
        qqLoginService = new QQLoginService(getActivity(), qqLogin, loginCallBack, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOneKeyWxAndQq(WxQqInitEvent event) {
        if (event != null) {
            try {
                qqOneKeyLoginService = new QQLoginService(getActivity(), event.getQqView(), loginCallBack, this, view -> {
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    EventBus.getDefault().post(new SelectItemEvent(1));
                });
                wxOneKeyLoginService = new WXLoginService(getActivity(), event.getWxView(), loginCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.uncheck_view})
    public void unCheckView(View view) {
        if (view.getId() == R.id.uncheck_view) {
            ToastUtil.showShortToastCenter("请先同意注册相关协议");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recycleQqLoginService(WxQqInitEvent event) {
        if (event != null) {
            if (event.getQqView() == null && event.getWxView() == null) {
                qqOneKeyLoginService = null;
            }
        }
    }

    void dismissDialog() {
        ProgressDialogUtils.closeProgressDialog();
    }

    /**
     * Signs the request with MD5 over the phone, then "$13$", then the salt constant, the package
     * name and the code, in that order. Any reordering yields a different sign.
     */
    private void verifyPhoneBXCode(String phoneNo, String code) {
        String finalPhoneNo = phoneNo;

        String appPpackageName = MiChatApplication.getContext().getPackageName();
        String Salt = "YOUR_BX_VERIFY_SIGN_SALT";
        String mobileSign = finalPhoneNo + "$13$" + Salt + appPpackageName + code;

        String sign = MD5Utils.encrypt(mobileSign);

        ProgressDialogUtils.showProgressDialog2(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.logging));
        userService.smsBXRigsterVerify(finalPhoneNo, code, sign, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it closes for every response, including
                // unknown errno values and malformed JSON.
                ProgressDialogUtils.closeProgressDialog();
                try {
                    JSONObject response = new JSONObject(result);
                    int errno = response.getInt("errno");
                    String content = response.getString("content");
                    Log.i("content", content);
                    // The 0 branch handles a number the toast calls already registered. The
                    // username and password from data go into static UserService fields before the
                    // task is replaced.
                    if (errno == 0) {
                        tagLogin();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);
                        ToastUtil.showShortToastCenter("该手机号已注册过，将直接登录！");
                        JSONObject data = response.getJSONObject("data");
                        String userName = data.getString("username");
                        String pwd = data.getString("password");
                        UserService.userOldID = userName;
                        UserService.oldPwd = pwd;

                        Intent intent = new Intent(getActivity(),
                                SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK discards the current task, so Back
                        // cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        LoginConfigUtils.clearAllData();//清除token数据
                    } else if (errno == 1) {
                        tagLogin();
                        JSONObject data = response.getJSONObject("data");
                        String mobile = data.getString("mobile");
                        String code = data.getString("code");
                        UserService.phoneNo = mobile;
                        UserService.code = code;
                        EventBus.getDefault().post(new SelectItemEvent(2));
                    } else if (errno == 2) {
                        ToastUtil.showShortToastCenter("验证码过期！" + content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter("验证失败！");

            }
        });


    }

    /**
     * The sign here is MD5 of phone + code + salt. On success it mirrors the server-SMS path, but
     * clears FriendshipInfo and GroupInfo instead of LoginConfigUtils data. On expiry the toast
     * omits the server content.
     */
    private void verifyPhoneCode(String phoneNo, String code) {
        ProgressDialogUtils.showProgressDialog2(getActivity(), MiChatApplication.getContext().getResources().getString(R.string.logging));
        String sign = phoneNo + code + "YOUR_VERIFY_SIGN_SALT";
        sign = MD5Utils.encrypt(sign);
        userService.smsRigsterVerify(phoneNo, code, sign, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                ProgressDialogUtils.closeProgressDialog();
                try {
                    JSONObject response = new JSONObject(result);
                    int errno = response.getInt("errno");
                    if (errno == 0) {
                        tagLogin();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);
                        ToastUtil.showShortToastCenter("该手机号已注册过，将直接登录！");
                        JSONObject data = response.getJSONObject("data");
                        String userName = data.getString("username");
                        String pwd = data.getString("password");
                        UserService.userOldID = userName;
                        UserService.oldPwd = pwd;

                        Intent intent = new Intent(getActivity(),
                                SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();
                    } else if (errno == 1) {
                        tagLogin();
                        JSONObject data = response.getJSONObject("data");
                        String mobile = data.getString("mobile");
                        String code = data.getString("code");
                        UserService.phoneNo = mobile;
                        UserService.code = code;
                        EventBus.getDefault().post(new SelectItemEvent(2));
                    } else if (errno == 2) {
                        ToastUtil.showShortToastCenter("验证码过期！");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the dialog is closed, with no toast, unlike the failure path of
                // verifyPhoneBXCode.
                ProgressDialogUtils.closeProgressDialog();

            }
        });


    }

    /**
     * Sends with country code "86", disables the button, then counts down off the main thread.
     */
    private void requestMOB_SMS(String phoneNo) {
        SMSSDK.getVerificationCode("86", phoneNo);
        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countdownSeconds + ")");

        new Thread(() -> {

            // Each pass posts -9 so the handler shows the current value, then sleeps one second.
            // Starting from 60, the label shows 60 down to 1. The loop then exits at 0 and -8
            // re-enables the button.
            for (; countdownSeconds > 0; countdownSeconds--) {
                handler.sendEmptyMessage(-9);
                if (countdownSeconds <= 0) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(-8);
        }).start();
    }

    /**
     * Starts the countdown before the network call, so the button is locked even if the server
     * request fails.
     */
    private void requestBX_SMS(String phoneNo) {

        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countdownSeconds + ")");

        new Thread(() -> {

            for (; countdownSeconds > 0; countdownSeconds--) {
                handler.sendEmptyMessage(-9);
                if (countdownSeconds <= 0) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(-8);
        }).start();

        ProgressDialogUtils.showProgressDialog2(getActivity(), "正在获取验证码");

        String finalPhoneNo = phoneNo;
        String appPpackageName = MiChatApplication.getContext().getPackageName();
        String Salt = "YOUR_BX_SMS_SIGN_SALT";
        // The order differs from the verify sign: phone, package name, "$13$", then salt.
        String mobileSign = finalPhoneNo + appPpackageName + "$13$" + Salt;

        String sign = MD5Utils.encrypt(mobileSign);

        userService.getBaiXianSMS_Code(finalPhoneNo, sign, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                ProgressDialogUtils.closeProgressDialog();
            }

            // Falls back to MobSDK and bumps the counter to keep the parity matched. For example,
            // the request is made at 1 and requestSMS raises it to 2. This failure makes it 3,
            // which is odd, so login then uses verifyPhoneCode for the MobSDK code.
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.closeProgressDialog();
                clickSendSMS++;
                requestMOB_SMS(phoneNo);
            }
        });
    }

    /**
     * Alternates the source per tap: at 0 it uses MobSDK, at 1 the server, at 2 MobSDK again. The
     * increment follows the call, so a synchronous fallback inside requestBX_SMS sees the
     * pre-increment value.
     */
    private void requestSMS(String phoneNo) {
        if (clickSendSMS % 2 == 0) {

            requestMOB_SMS(phoneNo);
        } else {
            requestBX_SMS(phoneNo);
        }
        clickSendSMS++;
    }

    /**
     * Writes flag=false into the "ziya" preferences. apply persists asynchronously, which is why
     * it runs before the activity switch.
     */
    public void tagLogin() {
        SharedPreferences tagPref = MiChatApplication.getContext().getSharedPreferences("ziya", Context.MODE_PRIVATE);
        SharedPreferences.Editor tagEditor = tagPref.edit();
        tagEditor.putBoolean("flag", false);
        tagEditor.apply();
    }

    /**
     * Checks only that the input is exactly 11 characters. "1380000000" (10) is rejected, but 11
     * non-digits pass.
     */
    private boolean judgePhoneNums(String phoneNums) {
        if (isMatchLength(phoneNums, 11)) {
            return true;
        } else {
            ToastUtil.showShortToastCenter("手机号码输入有误！");
            return false;
        }
    }

    /**
     * Null or empty input returns false; otherwise lengths are compared exactly.
     */
    public static boolean isMatchLength(String str, int length) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }


    @OnClick({R.id.phone_num, R.id.send_tv, R.id.login_tv})
    public void onViewClicked(View view) {

        // Read up front for every case, including phone_num, which does not use it.
        String phoneNo = inputPhoneEt.getText().toString();
        String code;
        switch (view.getId()) {
            case R.id.phone_num:
                EventBus.getDefault().post(new SelectItemEvent(0));
                break;
            case R.id.send_tv:
                if (!isCheckBox()) {
                    break;
                }

                if (!judgePhoneNums(phoneNo)) {
                    break;
                }
                requestSMS(phoneNo);
                break;
            case R.id.login_tv://登录
                if (!isCheckBox()) {
                    break;
                }


                code = inputCodeEt.getText().toString();
                int codeLenth = code.length();
                if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToastCenter("手机号和验证码不能为空！");
                    break;
                }
                // Accepts only 4- or 6-character codes. For example, "12345" is refused here
                // before any request.
                if (codeLenth != 4 && codeLenth != 6) {
                    ToastUtil.showShortToastCenter("验证码输入不正确，请重新输入");
                    break;
                }

                // Parity mirrors the last send: odd after a MobSDK request and even after a server
                // one. With no request yet, the count is 0 and the server verify is used.
                if (clickSendSMS % 2 == 0) {
                    verifyPhoneBXCode(phoneNo, inputCodeEt.getText().toString());
                } else {
                    verifyPhoneCode(phoneNo, inputCodeEt.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbinding has run, views are gone, and unregistering stops event delivery to the
        // fragment. A running countdown thread still posts, but the handler drops messages once
        // the fragment is detached.
        unbinder.unbind();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * loginaccessToken and loginopenid must be set before this call, because the not-registered
     * branch reads them. errno is read as a string and matched against "0".
     */
    private void checkQQ_WX_IsOldUser(String openid, final String src) {
        userService.checkQQ_WX_IsOldUser(openid, src, new ReqCallback<String>() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject response = new JSONObject(responseInfo);
                    String errno = response.getString("errno");
                    Log.i("errrrrrrrrrr", errno + "+++++++++++");
                    if (errno.equals("0")) {
                        MiChatApplication.getContext().setDate("isLoginWx", false);
                        tagLogin();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);
                        ToastUtil.showShortToastCenter("该帐号已注册过，将登录成功！");
                        JSONObject data = response.getJSONObject("data");
                        String userName = data.getString("userid");
                        String pwd = data.getString("password");
                        UserService.userOldID = userName;
                        UserService.oldPwd = pwd;

                        Intent intent = new Intent(getActivity(),
                                SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                        // Stored token data is cleared after starting SplashActivity; the new
                        // credentials have already been placed in UserService.
                        LoginConfigUtils.clearAllData();//清除旧token数据

                        dismissDialog();
                    } else {
                        // The comparison ignores case, so "WX" from getWxUserInfo selects the
                        // WeChat data and anything else falls to the QQ data.
                        if (src.equalsIgnoreCase("WX")) {
                            thirdQuickLogin("wx", wxUserInfo.headimgurl, wxUserInfo.nickname, loginaccessToken, loginopenid);
                        } else {
                            thirdQuickLogin("qq", qqUserInfo.figureurl_qq_2, qqUserInfo.nickname, loginaccessToken, loginopenid);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure closes the dialog without a toast.
                    dismissDialog();
                }
            }

            @Override
            public void onFail(int i, String s) {
                dismissDialog();
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.QQ_login_failed));
            }
        });
    }

    /**
     * 三方登录(快速注册)
     *
     * @param headimgurl  平台返回的头像地址
     * @param currentname 平台返回的名称
     */
    private void thirdQuickLogin(String plt, String headimgurl, String currentname, String loginaccessToken,
                                 String loginopenid) {

        // Closes the dialog and posts SelectItemEvent(2), then RefreshInfoEvent carrying the
        // avatar, name, token, openid and a lowercase platform tag.
        dismissDialog();
        EventBus.getDefault().post(new SelectItemEvent(2));
        EventBus.getDefault().post(new RefreshInfoEvent(headimgurl, currentname, loginaccessToken,
                loginopenid, plt));

    }

    /**
     * 获取微信用户信息
     */
    private void getWxUserInfo(final WxOpenInfo wxOpenInfo) {
        // The token and openid fields are copied only on success, immediately before the server
        // check that reads them.
        thirdLoginService.getWxUserinfo(wxOpenInfo.openid, wxOpenInfo.accessToken, new ReqCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo userInfo) {
                wxUserInfo = userInfo;
                loginaccessToken = wxOpenInfo.accessToken;
                loginopenid = wxOpenInfo.openid;
                checkQQ_WX_IsOldUser(loginopenid, "WX");

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.QQ_login_failed));
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {//设置平台接口回调的值
        if (wxCodeEvent != null) {
            String code = wxCodeEvent.getCode();
            getWxAccessToken(code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.WxCancleEvent cancleEvent) {//设置平台接口回调的值
        if (cancleEvent != null) {
            dismissDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // QQ登录回调
        if (requestCode == 11101) {
            if (qqOneKeyLoginService != null) {
                qqOneKeyLoginService.onActivityResult(requestCode, resultCode, data);
                ThreadManager.postDelayed(() -> EventBus.getDefault().post(new WxQqInitEvent(null, null)), 1600);
            } else if (qqLoginService != null) {
                qqLoginService.onActivityResult(requestCode, resultCode, data);
            }
        }

    }


    private void getWxAccessToken(String code) {
        thirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo openInfo) {
                // A null response falls through without calling getWxUserInfo.
                wxOpenInfo = openInfo;
                if (wxOpenInfo != null) {
                    UserSession.savePassword(wxOpenInfo.accessToken);
                    getWxUserInfo(wxOpenInfo);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.QQ_login_failed));
            }
        });
    }

    @Override
    public void onComplete(final String accessToken, final String openid, Tencent tencent) {
        // The QQ access token is saved first, then the profile is fetched with the Tencent QQ
        // token.
        UserSession.savePassword(accessToken);
        UserInfo info = new UserInfo(getActivity(), tencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject userInfoJson = (JSONObject) o;
                try {
                    // If any key is absent, getString throws. Fields after it keep their earlier
                    // values, and the flow still continues to the account check below.
                    qqUserInfo.ret = userInfoJson.getInt("ret");
                    qqUserInfo.nickname = userInfoJson.getString("nickname");
                    qqUserInfo.gender = userInfoJson.getString("gender");
                    qqUserInfo.figureurl_qq_2 = userInfoJson.getString("figureurl_qq_2");
                    qqUserInfo.city = userInfoJson.getString("city");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                loginaccessToken = accessToken;
                loginopenid = openid;
                // A gender that StringUtil.isEmpty rejects is replaced with "".
                if (StringUtil.isEmpty(qqUserInfo.gender)) {
                    qqUserInfo.gender = "";
                }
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
        // Closes the dialog and shows the QQ failure toast.
        dismissDialog();
        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.QQ_login_failed));
    }

    @Override
    public void onCancel() {

        dismissDialog();
        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.cancel));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The countdown thread can outlive the view, so messages are dropped once
            // LifeCycleUtil reports the fragment detached. Only -9 and -8 are acted on.
            if (!LifeCycleUtil.isAttach(CodeLoginFragment.this)) return;
            if (msg.what == -9) {
                requestCodeBtn.setText("重新发送(" + countdownSeconds + ")");
            } else if (msg.what == -8) {
                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                // Resets the count to 30, not 60, so the next request counts down from 30.
                countdownSeconds = 30;
            }
        }
    };

}
