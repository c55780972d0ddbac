/*
 * Phone-number login screen: the user enters a number, requests a code, then submits the code for
 * server verification. Code requests alternate between SMSSDK and a server endpoint reached
 * through UserService, and the parity of clickSendSMS decides which verifier a later submit uses.
 * Both request paths run a background countdown thread that writes the shared countdown field and
 * signals the main-thread handler, which also receives SMSSDK callbacks. A successful verification
 * either restarts the app at SplashActivity for an existing account or opens ChooseSexActivity for
 * a new one, after tagLogin records the login.
 */
package com.lanlanix.youtan.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.mob.MobSDK;

import org.json.JSONObject;

public class SMSLoginActivity extends MichatBaseActivity implements View.OnClickListener {
    private Button requestCodeBtn, commitBtn;
    private EditText inputPhoneEt, inputCodeEt;
    private TextView userAgreement;
    private TextView userPrivacy;

    /**
     * Passed to MobSDK.init in initView before the SMSSDK event handler is registered.
     */
    String APPKEY = LoginConfigUtils.MOB_APP_KEY;
    String APPSECRET = LoginConfigUtils.MOB_APP_SECRET;

    UserService userService = new UserService();
    /**
     * Counts code requests. requestSMS uses MOB when the count is even and BX when it is odd, then
     * increments it. For example, 0 picks MOB and becomes 1, so a submit (odd) calls
     * verifyPhoneCode. The next request (1) picks BX and becomes 2, so a submit calls
     * verifyPhoneBXCode.
     */
    private int clickSendSMS = 0;

    /**
     * Seconds left before the code button is enabled again. It is written by the countdown thread
     * and read by the handler on each -9 message, because the messages themselves carry no value.
     */
    int countdown = 60; // 60 second
    /**
     * Created while the activity is constructed, so it handles messages on that thread, where it
     * may change the button text that the countdown threads must not touch directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -9 is a countdown tick and -8 ends the countdown. Every other message comes from the
            // SMSSDK handler, with the event in arg1 and the result in arg2.
            if (msg.what == -9) {
                requestCodeBtn.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                requestCodeBtn.setText("获取验证码");
                requestCodeBtn.setClickable(true);
                // The button is enabled again, and the next countdown starts from 30 rather than
                // the initial 60.
                countdown = 30;
            } else {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                Log.e("event", "event=" + event);
                // Results other than RESULT_COMPLETE produce nothing beyond the event log above.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 短信验证成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                        Toast.makeText(getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                        startActivity(intent);
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        Toast.makeText(getApplicationContext(), "正在获取验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SMSLoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                        ((Throwable) data).printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.getCenterView().setVisibility(View.INVISIBLE);

        titleBar.setTitleBarCall(this);

        // These ids must exist in the layout from getLayoutResId, since the results are used
        // without null checks when the listeners are set below.
        inputPhoneEt = (EditText) findViewById(R.id.login_input_phone_et);
        inputCodeEt = (EditText) findViewById(R.id.login_input_code_et);
        requestCodeBtn = (Button) findViewById(R.id.login_request_code_btn);
        commitBtn = (Button) findViewById(R.id.login_commit_btn);

        userAgreement = (TextView) findViewById(R.id.quick_login_user_agreement);
        userPrivacy = (TextView) findViewById(R.id.quick_login_user_privacy);

        // All four views route to onClick, which switches on the view id.
        requestCodeBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        userPrivacy.setOnClickListener(this);

        // Only the agreement view gets this styled text; userPrivacy keeps whatever text the
        // layout gives it.
        String agreement = "<font color=#4a4a4a>确定即表示您同意</font><font color=#0091ff>《用户协议》</font>";
        userAgreement.setText(Html.fromHtml(agreement));

        // 初始化短信SDK
        MobSDK.init(this, APPKEY, APPSECRET);
        // Each afterEvent result is repackaged into a Message for handler, which shows toasts and
        // may open ChooseSexActivity on its own thread. The registration is undone in onDestroy.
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
    }

    /**
     * Checks a code obtained through requestBX_SMS with the server. The signature is the MD5 of
     * phone, "$", 13, "$", the key, the package name and the code, in that order. For phone
     * 13812345678 and code 1234, the hashed text is 13812345678$13$ followed by the key, the
     * package name and 1234.
     */
    private void verifyPhoneBXCode(String phone, String code) {
        String key = "YOUR_BX_VERIFY_SECRET";
        int noticeBit = 13;
        String verify_md5 = phone + "$" + noticeBit + "$" + key + getPackageName() + code;

        // The dialog is closed at the start of both onSuccess and onFail, so every reply dismisses
        // it.
        ProgressDialogUtils.showProgressDialog2(SMSLoginActivity.this, getResourceString(R.string.logging));
        userService.smsBXRigsterVerify(phone, code, MD5Utils.encrypt(verify_md5), new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ProgressDialogUtils.closeProgressDialog();

                try {
                    JSONObject js = new JSONObject(response);//返回json数据
                    // getInt and getString throw when a key is missing, and the catch below
                    // swallows that. A reply without content is therefore ignored even when errno
                    // is 0.
                    int errno = js.getInt("errno");
                    String content = js.getString("content");
                    Log.i("content", content);

                    // errno 0 means the number already has an account. The login flag is written,
                    // the returned username and password go to static UserService fields,
                    // SplashActivity is started, and LoginConfigUtils.clearAllData runs
                    // afterwards.
                    if (errno == 0) {
                        tagLogin();
                        Intent intent = new Intent();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);

                        showShortToast("该手机号已注册过，将直接登录！");
                        JSONObject data = js.getJSONObject("data");
                        UserService.userOldID = data.getString("username");
                        UserService.oldPwd = data.getString("password");

                        intent.setClass(getApplicationContext(), SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and every other
                        // activity in the task, so Back does not return to the login flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        LoginConfigUtils.clearAllData();

                        } else if (errno == 1) {
                    // errno 1 means the number is new. The mobile number and code returned by the
                    // server are stored in static UserService fields before ChooseSexActivity
                    // opens.
                    tagLogin();
                    JSONObject data = js.getJSONObject("data");
                    UserService.phoneNo = data.getString("mobile");
                    UserService.code = data.getString("code");

                    Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                    SMSLoginActivity.this.startActivity(intent);
                } else if (errno == 2) {
                    // errno 2 shows the expiry message with the server's content appended. Any
                    // other errno gives no feedback.
                    showShortToast("验证码过期！" + content);
                }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request closes the dialog and shows a generic failure toast. The input
            // fields are left unchanged, so the user can submit again.
            @Override
            public void onFail(int errorCode, String message) {
                ProgressDialogUtils.closeProgressDialog();
                showShortToast("验证失败！");
            }
        });
    }

    /**
     * Checks a code obtained through requestMOB_SMS. The signature is the MD5 of phone, code and
     * key joined with no separators, for example 13812345678 then 1234 then the key. The reply is
     * handled as in verifyPhoneBXCode, except that errno 0 clears the FriendshipInfo and GroupInfo
     * singletons instead of calling LoginConfigUtils.clearAllData, errno 2 omits the server
     * content, and onFail only closes the dialog.
     */
    private void verifyPhoneCode(String phone, final String code) {
        String key = "YOUR_SMS_VERIFY_SECRET";
        ProgressDialogUtils.showProgressDialog2(SMSLoginActivity.this, getResourceString(R.string.logging));
        String verify_md5 = MD5Utils.encrypt(phone + code + key);
        userService.smsRigsterVerify(phone, code, verify_md5, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ProgressDialogUtils.closeProgressDialog();

                try {
                    JSONObject js = new JSONObject(response);//返回json数据
                    int errno = js.getInt("errno");
                    if (errno == 0) {
                        tagLogin();
                        Intent intent = new Intent();
                        SPUtil.writeSystemSettingSP("mj_exit", 1);

                        showShortToast("该手机号已注册过，将直接登录！");
                        JSONObject data = js.getJSONObject("data");
                        UserService.userOldID = data.getString("username");
                        UserService.oldPwd = data.getString("password");

                        intent.setClass(getApplicationContext(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();

                    } else if (errno == 1) {
                        tagLogin();
                        JSONObject data = js.getJSONObject("data");
                        UserService.phoneNo = data.getString("mobile");
                        UserService.code = data.getString("code");

                        Intent intent = new Intent(SMSLoginActivity.this, ChooseSexActivity.class);
                        SMSLoginActivity.this.startActivity(intent);
                    } else if (errno == 2) {
                        showShortToast("验证码过期！");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                ProgressDialogUtils.closeProgressDialog();

            }
        });
    }

    /**
     * Requests a code from SMSSDK for the number, using country code 86. The outcome arrives later
     * through the event handler registered in initView.
     */
    private void requestMOB_SMS(String phone) {
        SMSSDK.getVerificationCode("86", phone);
        // The button is disabled before the thread starts, so further taps are ignored until the
        // -8 message enables it again.
        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countdown + ")");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends one -9 message per second while countdown is positive, decrementing after
                // each sleep. Starting from 60, that is 60 ticks showing 60 down to 1, followed by
                // -8.
                for (; countdown > 0; countdown--) {
                    handler.sendEmptyMessage(-9);
                    if (countdown <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts that second's sleep short; the loop keeps
                        // counting down.
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(-8);
            }
        }).start();
    }

    /**
     * Starts the same countdown as requestMOB_SMS, then asks the server to send a code. Here the
     * signature is the MD5 of phone, package name, "$13$" and the key, which is a different order
     * from the one in verifyPhoneBXCode.
     */
    private void requestBX_SMS(final String phone) {
        requestCodeBtn.setClickable(false);
        requestCodeBtn.setText("重新发送(" + countdown + ")");

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (; countdown > 0; countdown--) {
                    handler.sendEmptyMessage(-9);
                    if (countdown <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(-8);
            }
        }).start();

        int noticeBit = 13;
        ProgressDialogUtils.showProgressDialog2(SMSLoginActivity.this, "正在获取验证码");
        String key = "YOUR_BX_SMS_SECRET";
        String verify_md5 = phone + getPackageName() + "$" + noticeBit + "$" + key;
        userService.getBaiXianSMS_Code(phone, MD5Utils.encrypt(verify_md5), new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errorCode, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // On failure the request falls back to SMSSDK and increments clickSendSMS again,
                // after requestSMS has already incremented it. The parity therefore ends odd, so a
                // submit uses verifyPhoneCode to match the SMSSDK code. For example, 1 becomes 2
                // in requestSMS and then 3 here.
                clickSendSMS++;
                requestMOB_SMS(phone);
            }
        });
    }

    /**
     * Picks the provider by parity and then flips the parity, so that onClick's submit branch
     * chooses the verifier for the provider just used.
     */
    private void requestSMS(String phone) {
        if (clickSendSMS % 2 == 0) {
            requestMOB_SMS(phone);
        } else {
            requestBX_SMS(phone);
        }
        clickSendSMS++;
    }

    @Override
    public void onClick(View v) {
        // This value is used by the request-code case; the commit case reads the field again on
        // its own.
        String phoneNum = inputPhoneEt.getText().toString();
        switch (v.getId()) {
            case R.id.quick_login_user_agreement:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.quick_login_user_privacy:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.login_request_code_btn:
                // judgePhoneNums rejects an invalid number with its own toast, so neither a code
                // request nor a countdown starts.
                if (!judgePhoneNums(phoneNum)) {
                    return;
                }
                requestSMS(phoneNum);
                break;

            case R.id.login_commit_btn:
                String phone = inputPhoneEt.getText().toString();
                String code = inputCodeEt.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    showShortToast("手机号和验证码不能为空！");
                    return;
                }
                // Only codes of 4 or 6 characters pass; other lengths just show a toast. For
                // example, 12345 is rejected and 123456 is accepted.
                if (code.length() != 4 && code.length() != 6) {
                    Toast.makeText(getApplicationContext(), "验证码输入不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                } else {
                    // An even count means the last request went to BX, so the BX verifier runs.
                    // Before any request the count is 0, which also selects BX. An odd count means
                    // the code came from SMSSDK.
                    if (clickSendSMS % 2 == 0) {
                        verifyPhoneBXCode(phone,inputCodeEt.getText().toString());

                    } else {
                        verifyPhoneCode(phone,inputCodeEt.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Accepts only an 11-character string that also matches the mobile pattern, and shows a toast
     * otherwise.
     */
    private boolean judgePhoneNums(String phoneNum) {
        if (isMatchLength(phoneNum, 11) && isMobileNO(phoneNum)) {
            return true;
        }
        Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 判断一个字符串的位数
     */
    public static boolean isMatchLength(String str, int length) {
        // A null or empty string gives false before its length is read.
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {

        // The pattern is 1, then a digit from 3 to 9, then nine more digits, 11 in all. matches
        // requires the whole string, so 13812345678 passes while 12812345678 and 138123456789
        // fail.
        if (TextUtils.isEmpty(mobileNums))
            return false;
        else
            return mobileNums.matches("[1][3456789]\\d{9}");

    }

    @Override
    protected void onDestroy() {
        // Removes the handler registered in initView, so SMSSDK stops posting results to this
        // activity's handler once the activity is gone.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    // 记录登录
    public void tagLogin() {
        // Stores flag=false in the private "ziya" preferences. commit writes synchronously, so the
        // value is saved before the navigation that follows each call.
        SharedPreferences sharedPreferences = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("flag", false);
        editor.commit();
    }

    /**
     * The layout returned here must contain every id that initView looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.login_sms_activity;
    }
}
