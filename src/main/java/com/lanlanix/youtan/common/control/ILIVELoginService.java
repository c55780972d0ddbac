/*
 * Manages login to the live and IM SDK through one lazily created instance. Callers ask for a
 * login with LogToILVE, which posts a message to a main-looper Handler; the handler runs
 * LogToILVEEx, which uses the shared MiChatApplication.isLoginngIM flag to stop overlapping
 * attempts, installs force-offline and connection listeners, and logs in with the id and signature
 * stored in UserSession. On success it resets the signature-refresh counter, saves the session and
 * posts "-1" on the EventBus. On failure it picks a path from the error code: no retry, fetching a
 * new signature and retrying, or a plain retry one second later. The logout methods hand off to
 * the SDK calls.
 */
package com.lanlanix.youtan.common.control;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.service.IMLoginService;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.mm.qcloud.tlslib.service.TlsBusiness;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;

public class ILIVELoginService {

    /**
     * These codes count as signature errors; judgeIsUserSigError scans this array, so a code added
     * here sends that error down the refresh path.
     */
    private static final int[] userSigErrorCodes = {6206, 70001, 70002, 70003, 70005, 70009, 70013, 70014, 70016, 70052, 20003};
    /**
     * After three fresh signature requests no more are made; the counter is static and is reset
     * after a successful login.
     */
    private static final int USER_SIG_MAX_REQUEST_COUNT = 3;
    private static final int HANDLER_LOGIN_CODE = 0x1;
    private static final int HANDLER_TOAST_MSG = 0x2;
    private static ILIVELoginService iliveLoginService;
    private static String TAG = "ILIVELoginService";
    /**
     * Holds the "code  message" text of the most recent login error; each failure overwrites it.
     */
    private String loginErrorMsg = "";
    /**
     * 请求新usersig的次数
     */
    private static int usersigRequestCount = 0;
    /**
     * Bound to the main looper, so every login attempt runs on the main thread, including those
     * requested from the background retry thread; messages are handled one at a time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case HANDLER_LOGIN_CODE:
                    // Only this message starts a login.
                    LogToILVEEx();
                    break;
                case HANDLER_TOAST_MSG:
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private ILIVELoginService() {

    }

    /**
     * Created on the first call and then reused, so all callers share the handler and the error
     * text.
     */
    public static ILIVELoginService getInstance() {
        if (iliveLoginService == null) {
            iliveLoginService = new ILIVELoginService();
        }
        return iliveLoginService;
    }

    /**
     * 强制下线
     */
    private void onForceOfflineDialog() {
        // Without a top Activity no dialog is shown, and the user stays offline until something
        // else calls LogToILVE.
        final Activity mTopActivity = MiChatApplication.getContext().getTopActivity();
        if (mTopActivity != null) {
            try {
                // The dialog is not cancelable, so the user must pick either leaving or logging in
                // again.
                new AlertDialog.Builder(mTopActivity).setTitle("温馨提示").setMessage("你的账号已在其他终端登录,重新登录").setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //登出IM
                        TlsBusiness.logout(UserInfo.getInstance().getId());
                        // After the IM logout the user id and the cached friend and group data are
                        // cleared, then the login screen opens and the current Activity finishes.
                        UserInfo.getInstance().setId(null);
                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();
                        HomeIntentManager.navToLoginActivity(mTopActivity, "", "");
                        mTopActivity.finish();
                    }
                }).setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //重新登陆
                        ILIVELoginService.this.LogToILVE();
                        // The re-login goes through the handler like any other request.
                        WriteLogFileUtil.writeFileToSD("ILIVELoginService", "onForceOfflineDialog正在登陆" + "LogToILVE");
                    }

                }).setCancelable(false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void LogToILVEEx() {
        // Drops the request while an attempt is in flight; the flag is cleared again in the
        // success, error and force-offline paths.
        if (MiChatApplication.isLoginngIM) {
            return;
        }
        MiChatApplication.isLoginngIM = true;
        //设置监听
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                onForceOfflineDialog();
                MiChatApplication.isLoginngIM = false;
                Log.e(TAG, "onForceOffline: " + error + "===" + message);
                KLog.w("LogToILVE, onForceOffline --error=" + error + ", msg=" + message);
            }
        });
        // The connection listener only logs; a disconnect does not start a re-login here.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {

            @Override
            public void onConnected() {
                Log.e(TAG, "onConnected: 连接建立");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.e(TAG, "onDisconnected: 连接断开");
                KLog.w("LogToILVE, TIMManager --onDisconnected----code" + code + ", desc=" + desc);
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.e(TAG, "onWifiNeedAuth: " + name);
            }
        });
        // Reads the id and signature at call time, so a signature stored by the refresh path is
        // used on the next attempt.
        ILiveSDKManager.iLiveLogin(UserSession.getUserid(), UserSession.getUsersig(), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e(TAG, "onSuccess: 登录 ");
                MiChatApplication.isLoginngIM = false;
                MiChatApplication.isLoginOk = true;
                // Resetting here gives a later signature failure a fresh set of three refreshes.
                usersigRequestCount = 0;
                WriteLogFileUtil.writeFileToSD("ILIVELoginService", "onsuccess -----islogin--------" + (ILiveLoginManager.getInstance().isLogin() ? "已登录" : "需要登录"));
                UserSession.saveSession();
                UserSession.initSession();
                // The String "-1" is the login-success signal for String subscribers on the
                // default EventBus.
                EventBus.getDefault().post("-1");//登录成功
                KLog.w("LogToILVE", "LogToILVE ok");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                loginErrorMsg = errCode + "  " + errMsg;
                Log.e(TAG, "onError: " + loginErrorMsg + "   module " + module);

                mHandler.sendEmptyMessage(HANDLER_TOAST_MSG);
                MiChatApplication.isLoginOk = false;
                MiChatApplication.isLoginngIM = false;
                ILiveLoginManager.getInstance().isLogin();

                // These two checks stand apart from the if/else chain below, so an error 6205 or
                // 6012 also goes on to that chain.
                if (errCode == 6205) {//互踢
                    AppUtil.restartApp();
                }
                if (errCode == 6012) {
                    //重新登录
                    LogToILVE();
                }
                // Codes 1001 and 8011 end the attempt with no retry; signature errors and 8051
                // fetch a new signature; any other code posts a new login one second later.
                if (errCode == 1001 || errCode == 8011) {
                    //这两种错误不重新登录
                } else if (judgeIsUserSigError(errCode) || errCode == 8051) {
                    /**
                     * 70001 参数不正确
                     * 70002 版本不支持
                     * 70003 userSig 过期
                     * 70005 userSig 校验未通过腾讯服务器因签名校验不通过拒绝请求
                     * 70009 userSig 长度不合法
                     * 70013 userSig 已过期
                     * 70014 身份信息有误
                     * 70016 登录失败，请重新登录账号
                     * 70052 该账会话已经失效
                     */
                    /**
                     * 20003	重复登录（IM不支持多终端登录）
                     */
                    usersigRequestCount++;
                    // The counter rises before the check: failures one, two and three each fetch a
                    // signature, while the fourth gives 4 > 3 and returns, and no more attempts
                    // follow until LogToILVE is called again.
                    if (usersigRequestCount > USER_SIG_MAX_REQUEST_COUNT) {
                        return;
                    }
                    new UserService().getNewUserSig(UserSession.getUserid(), new ReqCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            Log.e(TAG, "onSuccess: data= " + data);
                            // The new signature is stored and saved before the retry, because
                            // LogToILVEEx reads it from UserSession.
                            UserSession.setUsersig(data);
                            UserSession.saveSession();
                            UserSession.initSession();
                            // Waits one second on a worker thread, then calls LogToILVE, which
                            // hands the login back to the main-looper handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //延时后重新登录
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    ILIVELoginService.this.LogToILVE();
                                }
                            }).start();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // If fetching the signature fails nothing is retried, and login stops
                            // here.
                            Log.e(TAG, "onFail: message= " + msg);
                        }
                    });
                } else {
                    //重新登录
                    mHandler.sendEmptyMessageDelayed(HANDLER_LOGIN_CODE, 1000);
                }
            }
        });
    }

    /**
     * 判断是不是错误的usersig
     *
     * @param errorCode
     * @return
     */
    private boolean judgeIsUserSigError(int errorCode) {
        // A linear scan of the eleven codes in userSigErrorCodes; it is true only on an exact
        // match.
        for (int errCode : userSigErrorCodes) {
            if (errorCode == errCode) {
                return true;

            }
        }
        return false;
    }

    /**
     * 登录后台
     */
    public void LogToILVE() {
        // Posts a message instead of logging in directly, so it can be called from any thread and
        // the login still runs on the main looper.
        mHandler.sendEmptyMessage(HANDLER_LOGIN_CODE);
    }

    public void LogToILVE(String usersig, String usersign) {
        mHandler.sendEmptyMessage(HANDLER_TOAST_MSG);
    }

    /**
     * Logs out of the live SDK; the result comes back through the given callback.
     */
    public void LogOutILIVE(ILiveCallBack iliveCallback) {
        //进行视频登出
        ILiveLoginManager.getInstance().iLiveLogout(iliveCallback);
    }

    /**
     * Logs out of IM through IMLoginService; the result comes back through timCallBack.
     */
    public void LogOutIM(TIMCallBack timCallBack) {
        //进行IM登出
        IMLoginService.logout(timCallBack);
    }


}
