/*
 * Runs a phone-number SMS login screen: the user types a phone number, asks for a code, then
 * submits the code to be checked on the server through UserService. Each press of the request
 * button switches between two routes for sending the code: the Mob SMSSDK route and a backend
 * route that falls back to the Mob route if it fails. Both routes start a background countdown
 * that posts messages to the shared handler, which drives the request button's text and re-enables
 * it. The code's length picks which verify call signs and sends it. The server's errno then
 * decides the next screen: a splash restart in a new task for a known number, or
 * DebugLoginUserInfoActivity with the mobile and code stored in static UserService fields for a
 * new one.
 */
package com.quatetia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.mob.MobSDK;

import org.json.JSONObject;

public class DebugLoginPhoneActivity extends MichatBaseActivity implements View.OnClickListener{
	private EditText inputPhoneEt,inputCodeEt;
	String APPKEY = LoginConfigUtils.MOB_APPKEY;
	String APPSECRET = LoginConfigUtils.MOB_APPSECRET;
	private TextView requestCodeBtn;
	UserService userService = new UserService();
	/**
	 * Its parity picks the send route: the first press (0) uses Mob, the second (1) the backend
	 * route, the third Mob again.
	 */
	private int clickSendSMS = 0;
	/**
	 * Seconds left before the request button is re-enabled. The countdown thread decrements it and
	 * the handler reads it. After the first countdown ends, the handler resets it to 30, so later
	 * countdowns start from 30.
	 */
	int countdown = 60;
	/**
	 * Created while the activity is being constructed, so it handles messages on the main thread.
	 * The countdown threads and the SMS SDK callback post here so that text changes, toasts and
	 * activity starts happen on that thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// -9 and -8 are private codes from the countdown loop. Any other message comes from
			// the SDK callback, with the event in arg1 and the result in arg2.
			if (msg.what == -9) {
				requestCodeBtn.setText("重新发送(" + countdown + ")");
			} else if (msg.what == -8) {
				requestCodeBtn.setText("获取验证码");
				requestCodeBtn.setClickable(true);
				countdown = 30;
			} else {
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				Log.e("event", "event=" + event);
				// Only completed results are acted on; other results are logged and then dropped.
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						Toast.makeText(getApplicationContext(), "提交验证码成功",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(DebugLoginPhoneActivity.this,DebugLoginUserInfoActivity.class);
						startActivity(intent);
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						Toast.makeText(getApplicationContext(), "正在获取验证码",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DebugLoginPhoneActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
						((Throwable) data).printStackTrace();
					}
				}
			}

		}
	};
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_debug_login_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected boolean hasTitleBar() {
		return false;
	}
	@Override
	protected void initView() {
		inputPhoneEt = (EditText) findViewById(R.id.login_input_phone_et);
		inputCodeEt = (EditText)findViewById(R.id.login_input_code_et);
		requestCodeBtn = (TextView)findViewById(R.id.login_request_code_btn);
		TextView commitBtn = (TextView)findViewById(R.id.login_commit_btn);
		TextView userAgreement = (TextView)findViewById(R.id.quick_login_user_agreement);
		TextView userPrivacy = (TextView)findViewById(R.id.quick_login_user_privacy);

		requestCodeBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		userAgreement.setOnClickListener(this);
		userPrivacy.setOnClickListener(this);
		// The SDK is initialised before the event handler is registered and before any code
		// request is made through it.
		MobSDK.init(this, APPKEY, APPSECRET);
		// 生成EventHandler对象
		EventHandler eventHandler = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				// 将结果转交给handler处理
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}
		};
		// This handler stays registered until onDestroy removes it.
		SMSSDK.registerEventHandler(eventHandler);
	}
	private void verifyPhoneBXCode(String phoneNo, String code){
		// Signature input is the phone, a fixed salt, the package name and the code, joined in
		// that order and MD5-hashed. The raw phone and code are sent alongside the hash.
		String sign = phoneNo + "<BX_VERIFY_SIGN_SALT>" + getPackageName() + code;
		ProgressDialogUtils.showProgressDialog2(this,
				getResourceString(R.string.logging));
		userService.smsBXRigsterVerify(phoneNo, code, MD5Utils.encrypt(sign), new ReqCallback<String>() {
			@Override
			public void onSuccess(String data) {
				ProgressDialogUtils.closeProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(data);
					// Any errno other than 0, 1 or 2 only closes the dialog. A missing key or bad
					// JSON is caught below and just printed, so the user sees nothing.
					int errorCode = jsonObject.getInt("errno");
					String content = jsonObject.getString("content");
					Log.i("content", content);
					if (errorCode == 0) {
						// 注册过
						tagLogin();
						showShortToast("该手机号已注册过，将直接登录！");
						JSONObject jsObj = jsonObject.getJSONObject("data");
						// The old account's credentials are kept in static UserService fields, not
						// in the intent.
						UserService.userOldID = jsObj.getString("username");
						UserService.oldPwd = jsObj.getString("password");
						Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
						// Clearing the task drops this login screen from the back stack, so Back
						// cannot return to it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						// This route clears LoginConfigUtils data, while the 4-digit route clears
						// the friendship and group caches instead.
						LoginConfigUtils.clearAllData();

					} else if (errorCode == 1) {
						// 未注册
						tagLogin();
						JSONObject jsObj = jsonObject.getJSONObject("data");
						UserService.phoneNo = jsObj.getString("mobile");
						UserService.code =  jsObj.getString("code");
						Intent intent = new Intent(DebugLoginPhoneActivity.this,DebugLoginUserInfoActivity.class);
						startActivity(intent);

					} else if (errorCode == 2) {
						// 过期失效
						showShortToast("验证码过期！" + content);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int error, String message) {
				ProgressDialogUtils.closeProgressDialog();
				showShortToast("验证失败！");
			}
		});
	}
	private void verifyPhoneCode(String phoneNo,String code){
		ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.logging));
		// This signature is phone, code, then salt, with no package name, which differs from the
		// 6-digit route.
		String sign = phoneNo + code + "<VERIFY_SIGN_SALT>";
		String signMD5 = MD5Utils.encrypt(sign);
		userService.smsRigsterVerify(phoneNo, code ,signMD5,new ReqCallback<String>() {
			@Override
			public void onSuccess(String data) {
				ProgressDialogUtils.closeProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(data);
					int errorCode = jsonObject.getInt("errno");
					if(errorCode == 0){
						//注册过
						tagLogin();
						showShortToast("该手机号已注册过，将直接登录！");
						JSONObject jsObj = jsonObject.getJSONObject("data");
						UserService.userOldID = jsObj.getString("username");
						UserService.oldPwd = jsObj.getString("password");
						Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						FriendshipInfo.getInstance().clear();
						GroupInfo.getInstance().clear();

					}else if(errorCode == 1){
						//未注册
						tagLogin();
						JSONObject jsObj = jsonObject.getJSONObject("data");
						UserService.phoneNo = jsObj.getString("mobile");
						UserService.code =  jsObj.getString("code");
						Intent intent = new Intent(DebugLoginPhoneActivity.this,DebugLoginUserInfoActivity.class);
						startActivity(intent);

					}else if(errorCode == 2){
						//过期失效
						showShortToast("验证码过期！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(int error, String message) {
				// Unlike the 6-digit route, a failure here shows no toast.
				ProgressDialogUtils.closeProgressDialog();
			}
		});

	}
	/**
	 * Sends the code request through SMSSDK with country code 86, then disables the button until
	 * the countdown's -8 message re-enables it.
	 */
	private void requestMOB_SMS(String phoneNo){
		SMSSDK.getVerificationCode("86", phoneNo);

		requestCodeBtn.setClickable(false);
		requestCodeBtn.setText("重新发送(" + countdown + ")");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass posts -9, sleeps one second, then decrements. Starting from 60, the
				// button shows 60 down to 1, and -8 is posted once the count reaches 0.
				while (countdown > 0) {
					handler.sendEmptyMessage(-9);
					if (countdown <= 0) {
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					countdown--;
				}

				handler.sendEmptyMessage(-8);
			}
		}).start();
	}
	/**
	 * The countdown starts before the backend request is sent. If the request fails, the same
	 * number is sent again through requestMOB_SMS.
	 */
	private void requestBX_SMS(final String phoneNo){
		requestCodeBtn.setClickable(false);
		requestCodeBtn.setText("重新发送(" + countdown + ")");
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (countdown > 0) {
					handler.sendEmptyMessage(-9);
					if (countdown <= 0) {
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					countdown--;
				}

				handler.sendEmptyMessage(-8);
			}
		}).start();
		ProgressDialogUtils.showProgressDialog2(this, "正在获取验证码");
		// Signature input is phone, package name, then salt, MD5-hashed.
		String sign = phoneNo + getPackageName() + "<BX_SMS_SIGN_SALT>";
		userService.getBaiXianSMS_Code(phoneNo, MD5Utils.encrypt(sign), new ReqCallback<String>() {
			@Override
			public void onSuccess(String data) {
				ProgressDialogUtils.closeProgressDialog();
			}
			@Override
			public void onFail(int error, String message) {
				ProgressDialogUtils.closeProgressDialog();
				requestMOB_SMS(phoneNo);
			}
		});
	}
	private void requestSMS(String phoneNo){
		// Parity is read before the increment, so the route alternates on every valid request
		// press.
		if(clickSendSMS % 2 == 0) {
			requestMOB_SMS(phoneNo);
		}else{
			requestBX_SMS(phoneNo);
		}
		clickSendSMS++;
	}
	@Override
	public void onClick(View v) {
		// The phone text is read once for every click, but only the commit and request branches
		// use it.
		String phoneNums = inputPhoneEt.getText().toString();
		switch (v.getId()) {
			case R.id.quick_login_user_agreement:
				// 启动用户协议界面
				UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
				break;
			case R.id.quick_login_user_privacy:
				// 启动用户隐私政策界面
				UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
				break;
			case R.id.login_commit_btn:
				String code = inputCodeEt.getText().toString();
				if(!TextUtils.isEmpty(phoneNums) && !TextUtils.isEmpty(code)) {
					// The code's length picks the verify call: "1234" goes to verifyPhoneCode,
					// "123456" to verifyPhoneBXCode, and "12345" shows the error toast.
					if (code.length() == 4 || code.length() == 6) {
						if (code.length() == 4)
							verifyPhoneCode(phoneNums, inputCodeEt.getText().toString());
						else
							verifyPhoneBXCode(phoneNums, inputCodeEt.getText().toString());
					} else {
						Toast.makeText(getApplicationContext(), "验证码输入不正确，请重新输入！", Toast.LENGTH_SHORT).show();
					}
				}else {
					showShortToast("手机号和验证码不能为空！");
				}
				break;
			case R.id.login_request_code_btn:
				// On an invalid number, judgePhoneNums shows its own toast, and no request is
				// sent.
				if (judgePhoneNums(phoneNums)) {
					requestSMS(phoneNums);
				}
				break;
		}
	}
	/**
	 * 判断手机号码是否合理
	 */
	private boolean judgePhoneNums(String phoneNums) {
		boolean ret = false;
		// "13812345678" passes both checks. "12812345678" has the right length but fails the
		// second-digit rule.
		if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
			ret = true;
		} else {
			Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show();
		}
		return ret;
	}
	/**
	 * 判断一个字符串的位数
	 */
	public static boolean isMatchLength(String str, int length) {
		return !TextUtils.isEmpty(str) && str.length() == length;
	}
	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobileNums) {
		// 第一位为1，第二位为3至9中的一个，后面是9位数字
		String telRegex = "[1][3456789]\\d{9}";
		// matches() tests the whole string, so the pattern alone already enforces exactly 11
		// digits.
		if (TextUtils.isEmpty(mobileNums))
			return false;
		else
			return mobileNums.matches(telRegex);
	}
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the SDK from posting results to a destroyed
		// activity's handler.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}
	/**
	 * Writes flag=false to the "ziya" preferences synchronously with commit(). Both verify routes
	 * call it before leaving this screen, for both registered and new numbers.
	 */
	public void tagLogin() {
		SharedPreferences sharedPreferences = getSharedPreferences("ziya",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("flag", false);
		editor.commit();
	}

}
