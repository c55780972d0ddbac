/*
 * Startup screen that decides where the app goes on launch. It shows a one-time notice, asks for
 * runtime permissions and optionally waits for one location fix. It then runs an RxJava chain that
 * first identifies the device's account and then loads platform parameters. It finally routes to
 * login, profile setup, the unlock dialog or home. The candidate host list (requestIPList,
 * requestNum) is shared between upData, which seeds it, and RequestOtherLisk, which walks it one
 * entry per failure to find a working API host. The isRequest flag makes RxMap start only once,
 * although it is triggered from several places; only the network retry button clears it.
 */
package com.lanlanix.youtan.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.hubert.guide.util.LogUtil;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.DebLockAccountEvent;
import com.lanlanix.youtan.home.event.NotifClickActionBean;
import com.lanlanix.youtan.home.ui.activity.DeblockingAccountDialog;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.constants.LoginConstant;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.RequestLinkUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.HideDialog;
import com.mm.qcloud.tlslib.service.TLSService;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.personal.model.EquipmentInfo;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import java.util.HashMap;
import java.util.Map;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.utils.SpTimeUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.personal.model.PersonalListBean;

/**
 * Implements the location listener so onLocationChanged can fill address, strLatitude and
 * strLongitude before getSysParam sends them.
 */
public class SplashActivity extends Activity implements TencentLocationListener {

    final String TAG = this.getClass().getSimpleName();
    /**
     * Set on every launch in initSystem from the system settings provider, and public static so
     * other screens read it through this class.
     */
    public static String ANDROID_ID;

    /**
     * Language code of the current locale, e.g. "zh" or "en", set in onCreate.
     */
    public static String language;

    /**
     * Latest platform parameters, stored by SysParamCallback.onSuccess before it emits "0".
     */
    SysParamBean sysParamBean;
    UserService userService = new UserService();
    SettingService settingService = new SettingService();
    /**
     * Read from the "ziya" preferences, default false; when true, succeedData sends an existing,
     * complete account to the login screen instead of home.
     */
    private boolean flag;
    private boolean mFirstApp;
    /**
     * Customer-service and download dialog built by ShowDownLoadDialog; dismissed in onDestroy so
     * no window outlives the activity.
     */
    private AlertDialog alertDialog;

    //多域名请求
    private String[] requestIP = {"domain.host-a.example" ,
            "domain.host-b.example" ,
            "domain.host-c.example", "203.0.113.1", "203.0.113.2"};
    /**
     * Hosts tried in order by RequestOtherLisk. upData fills it from the comma-separated
     * SERVER_IP_LIST preference, or from requestIP when that is empty. A successful lookup
     * replaces it with the server's list.
     */
    private List<String> requestIPList = new ArrayList<>();
    /**
     * Index into requestIPList of the host currently being tried. It is reset to 0 after a
     * successful lookup, after the list is exhausted, and by the network retry button.
     */
    private int requestNum = 0;
    /**
     * Retry dialog built by RequestOtherLiskDialog.
     */
    private AlertDialog alertDialog1;
    /**
     * Message of the last -100 failure from the account request, passed to requestLink on the next
     * host lookup.
     */
    String requestErrorInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered here so onEventBus receives the unlock result; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        language = SplashActivity.this.getResources().getConfiguration().locale.getLanguage();
        // Defaults to true when the key has never been written.
        mFirstApp = (Boolean) ShareUtil.get(this, "first_app", true);
        initSystem();
    }

    boolean isfrist;
    boolean SettingParam;
    /**
     * When true, an existing account is sent to DeblockingAccountDialog instead of being routed
     * onward.
     */
    boolean islock;
    /**
     * Stored lock password, default empty.
     */
    String lockpd;

    protected void initSystem() {
        // A missing key reads as false.
        flag = getSharedPreferences("ziya", MODE_PRIVATE).getBoolean("flag", false);
        ANDROID_ID = Settings.System.getString(this.getContentResolver(), Settings.System.ANDROID_ID);
        isfrist = SPUtil.readIsFristSP("isfrist");
        SettingParam = SPUtil.readIsFristSP("SettingParam");
        islock = new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false);
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD,"");
        // upData must run first so HttpApi.YUEPAOHOST holds the stored host before any request;
        // showHide then starts the notice, permission, init and RxMap sequence.
        upData();
        showHide();
    }

    /**
     * "first" is written as soon as the permission request is issued, not after the user answers
     * it.
     */
    private void applyPermissionsAndMarkFirst(){
        applyPermissions();
        ShareUtil.put(this, "first", false);
    }
    /**
     * Delegates to applyPermissions; showHide calls it once the notice has been accepted.
     */
    private void showPremiss() {
        applyPermissions();
    }

    /**
     * Restores the host list and current host saved by a previous lookup. Example: SERVER_IP_LIST
     * "a,b" gives [a, b], and an empty value gives the five built-in entries. Entries are not
     * trimmed here; RequestOtherLisk trims each one when building the URL.
     */
    private void upData(){
        String requestIpSetting = new SPUtil("sys_setting").getString("SERVER_IP_LIST","");

        requestIPList.clear();
        if (requestIpSetting.equals("")){
            Collections.addAll(requestIPList,requestIP);
            Log.e(TAG, "upData: "+requestIPList.toString()+"   "+requestIPList.get(0) );
        }else {
            String[] ipArray = requestIpSetting.split(",");
            Collections.addAll(requestIPList,ipArray);
            Log.e(TAG, "upData: "+requestIPList.toString()+"  "+requestIpSetting );
        }

        // The current host falls back to the built-in default until a lookup stores
        // KEY_CURRENTHOST. It is copied into MiChatApplication.HOST so both globals agree.
        HttpApi.YUEPAOHOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST,"api.main.example");
        MiChatApplication.HOST = HttpApi.YUEPAOHOST;
    }

    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    // 申请Android应用权限
    private void applyPermissions() {
        // Collects only those of the four permissions not yet granted.
        List<String> permissionList = new ArrayList<>();
        // Below API 23, permissions are granted at install time, so init runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // With nothing missing, init runs now; otherwise it runs from
            // onRequestPermissionsResult after the system dialog closes.
            if (permissionList.size() == 0) {
                init();
            } else {
                //申请权限
                //结果在 onRequestPermissionsResult 中处理
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        } else {
            init();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Loads the stored session; an existing user ID means this is not a first run.
        UserSession.initSession();
        if (!TextUtils.isEmpty(UserSession.getUserid())) {
            SPUtil.writeIsFristSP("isfrist", false);
            isfrist = false;
        }

        // Reloads the session once more. If the user ID or signature is still missing, the device
        // is marked as first-run.
        if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
            UserSession.initSession();
            if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
                SPUtil.writeIsFristSP("isfrist", true);
                isfrist = true;
            }
        }


        // With location permission, a location update is requested and onLocationChanged later
        // calls RxMap. The 3-second delayed RxMap covers a missing callback, and isRequest makes
        // whichever call comes first win. Without permission, RxMap starts at once and empty
        // address and coordinates are sent.
        if (checkLocationPermission()) {
            // 创建定位请求对象
            mLocationRequest = TencentLocationRequest.create();
            mLocationManager = TencentLocationManager.getInstance(this);
            // 监听位置变动
            int error = mLocationManager.requestLocationUpdates(mLocationRequest, this);
            // Logs the request's return code; the chain does not depend on it.
            LogUtil.e("error= " + error);
            // 定位没有回调时延时继续请求
            ThreadManager.postDelayed(this::RxMap, 3000);
        } else {
            RxMap();
        }
    }

    /**
     * Shows HideDialog until the user accepts it once, which is remembered as isKnown. Closing it
     * ends the process with System.exit(0), and accepting it stores the flag and continues to the
     * permission request.
     */
    private void showHide() {
        boolean isKnown = (boolean) ShareUtil.get(getApplicationContext(), "isKnown", false);
        if (!isKnown) {
            DialogUtil.ShowHideDialog(this, new HideDialog.HideClose() {
                @Override
                public void close() {
                    System.exit(0);
                }

                @Override
                public void ok() {
                    ShareUtil.put(SplashActivity.this, "isKnown", true);
                    showPremiss();
                }
            });
        } else {
            showPremiss();
        }
    }
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mLocationRequest;

    /**
     * Only fine location is checked, since that is the only location permission applyPermissions
     * asks for.
     */
    private boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else
            return false;
    }
    /**
     * Request code that onActivityResult matches before finishing.
     */
    private int mResultCode = 45;
    /**
     * Location fields start empty and are read when getObservableSysBean subscribes, so a fix
     * arriving after the chain has started is not sent.
     */
    private String address = "";
    private String strLatitude = "";
    private String strLongitude = "";
    /**
     * Guards RxMap so the chain runs once per start; only the network retry button in showDialog
     * clears it.
     */
    private boolean isRequest = false;
    /**
     * The first observable emits an existence code, which is saved in isExistence on the main
     * thread. flatMap then switches to the platform-parameter request on an io thread, and a "0"
     * from it calls succeedData on the main thread. doOnNext runs before flatMap, so isExistence
     * is set before succeedData reads it. If the first observable completes without a value,
     * flatMap never runs; the callbacks show their own dialogs instead.
     */
    public void RxMap() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        getObservableEquipmentV2().observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                isExistence = s;
            }
        }).observeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull String s) throws Exception {
                return getObservableSysBean();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                if ("0".equals(s)) {
                    succeedData();
                }
            }
        }, new Consumer<Throwable>() {
            // Errors are swallowed here: no dialog is shown and isRequest stays true, so only a
            // later retry button restarts the chain.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 获取设备号
     */
    private Observable<String> getObservableEquipment() {
        // Wraps userService.getUserid; EquipmentCallback either emits existence or non_existent,
        // or completes without a value.
        Log.e(TAG, "getObservableEquipment: ");
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                userService.getUserid(new EquipmentCallback(SplashActivity.this, emitter));
            }
        });
    }
    /**
     * Same wrapping around getUseridV2 with SplashEquipmentV2Callback; this is the variant RxMap
     * subscribes to.
     */
    private Observable<String> getObservableEquipmentV2() {
        Log.e(TAG, "getObservableEquipmentV2: ");
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                userService.getUseridV2(new SplashEquipmentV2Callback(SplashActivity.this, emitter));
            }
        });
    }

    /**
     * 获取平台参数
     */
    public Observable<String> getObservableSysBean() {
        // Each subscription fires getAllPopup and then getSysParam with the current location
        // fields; SysParamCallback emits "0" on success or completes on failure.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                settingService.getAllPopup();
                settingService.getSysParam(true, address, strLatitude, strLongitude, new SysParamCallback(SplashActivity.this, emitter));
            }
        });
    }

    /**
     * When true, an existing account is sent to login instead of home, both for push launches on
     * the IS_MI path and for normal launches.
     */
    boolean is_visitor;
    /**
     * Codes the account callbacks emit and succeedData compares with isExistence. The "0" that
     * SysParamCallback emits belongs to the second stream and is checked separately in RxMap.
     */
    String existence = "0";
    String non_existent = "1";
    /**
     * Empty until the account stream emits; if it is neither "0" nor "1", succeedData does
     * nothing.
     */
    private String isExistence = "";
    /**
     * Defaults to true; EquipmentCallback copies the server's isPerfectUserInfo into it, and false
     * sends the user to login.
     */
    boolean isRefill = true;

    /**
     * While true, the retry dialog hides the customer-service button and shows the IP error text.
     * It is cleared when the user taps try again, so later retry dialogs show the button.
     */
    private boolean callBttonGone = true;

    /**
     * Routing decision once both requests have succeeded. Trace: account exists, not locked, sex
     * "1", isRefill true, flag false, mj_exit 1, no pending push, not a visitor, so navToHome
     * runs. A non-existent account goes to login, and any other isExistence value leaves the
     * screen as it is.
     */
    private void succeedData() {
        //如果存在该账号默认登录成功
        if (existence.equals(isExistence)) {
            if (islock) {
                new DeblockingAccountDialog(this).show();
            } else {
                // A logged-in account with sex "2" goes to profile setup ahead of every other
                // route, unless SettingParam is set.
                if (UserSession.getUserid() != null && !TLSService.getInstance().needLogin(UserSession.getUserid()) && !SettingParam) {
                    if (UserSession.getUserSex().equals("2")) {
                        UserIntentManager.navToSetUserInfo(this, false);
                        finish();
                        return;
                    }
                }
                if (isRefill) {
                    if (flag) {
                        HomeIntentManager.navToLoginActivity(this, "", "");
                    } else {
                        // The mj_exit setting picks the old login screen (0) or the new one (any
                        // other value but 1), but only while AppConstants.IS_MI is true.
                        int mj_old = SPUtil.readSystemSettingSP("mj_exit");
                        if (1 != mj_old && AppConstants.IS_MI) {
                            if (mj_old == 0) {//老界面
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("isOldInterface", true);
                                startActivity(intent);
                            } else {//新界面
                                HomeIntentManager.navToLoginActivity(this, "", "");
                            }
                        } else {
                            // The pending push action is cleared before routing, so a later launch
                            // in the same process does not replay it.
                            String action = MiChatApplication.PUSH_ACTION;
                            Log.d("23333333333", "succeedData: action=="+action);
                            if (action != null){
                                MiChatApplication.PUSH_ACTION = null;
                                if (AppConstants.IS_MI) {
                                    if (is_visitor) {
                                        HomeIntentManager.navToLoginActivity(this, "", "");
                                    } else {
                                        navToHome();
                                    }
                                }else {
                                    // Each push type posts a sticky NotifClickActionBean before
                                    // home starts, so HomeActivity2 still receives it after
                                    // registering; isNotifClick marks the launch as coming from a
                                    // notification.
                                    switch (action){
                                        case "message"://私聊
                                            if (MiChatApplication.PUSH_USER_ID != null && MiChatApplication.PUSH_USER_ID.length() > 0){
                                                HomeActivity2.isNotifClick = true;
                                                String url = "in://sendmsg?userid="+MiChatApplication.PUSH_USER_ID;
                                                NotifClickActionBean notifClickActionBean = new NotifClickActionBean(url);
                                                EventBus.getDefault().postSticky(notifClickActionBean);
                                            }
                                            navToHome();
                                            break;
                                        case "user_info"://个人详细
                                            if (MiChatApplication.PUSH_USER_ID != null && MiChatApplication.PUSH_USER_ID.length() > 0){
                                                HomeActivity2.isNotifClick = true;
                                                String url = "in://userinfo?userid="+MiChatApplication.PUSH_USER_ID;
                                                NotifClickActionBean notifClickActionBean = new NotifClickActionBean(url);
                                                EventBus.getDefault().postSticky(notifClickActionBean);
                                            }
                                            navToHome();
                                            break;
                                        case "h5"://外链
                                            if (MiChatApplication.PUSH_USER_ID != null && MiChatApplication.PUSH_USER_ID.length() > 0){
                                                HomeActivity2.isNotifClick = true;
                                                // For "h5", PUSH_USER_ID itself is passed on as the
                                                // link.
                                                NotifClickActionBean notifClickActionBean = new NotifClickActionBean(MiChatApplication.PUSH_USER_ID);
                                                EventBus.getDefault().postSticky(notifClickActionBean);
                                            }
                                            navToHome();
                                            break;
                                        default:
                                            navToHome();
                                            break;
                                    }
                                }
                            }else if (is_visitor){
                                HomeIntentManager.navToLoginActivity(this, "", "");
                            }else navToHome();
                        }
                    }
                    // Ends the splash after whichever route was taken above.
                    finish();
                } else {
                    HomeIntentManager.navToLoginActivity(this, "", "");
                    finish();
                }
            }
        } else if (non_existent.equals(isExistence)) {//不存在该账号
            // The server reported no account for this device, so the user must log in.
            HomeIntentManager.navToLoginActivity(this, "", "");
            finish();
        }
    }

    public void navToHome() {
        // Opens home with index 0 and ends the splash.
        HomeIntentManager.navToHomeActivity(this,0);
        finish();
    }

    @TargetApi(23)
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume are paired with the page end and pause calls in onPause for
        // analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //手动统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 45 finishes the splash; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == mResultCode) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates that init may have started.
        if (mLocationManager != null){
            mLocationManager.removeUpdates(this);
        }
        // Drops pending RxMap messages. mHandler is then nulled, which is why the CloseAppDialog
        // countdown checks it before posting.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing the dialogs keeps them from outliving the destroyed activity.
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }
        if (alertDialog != null){
            alertDialog.dismiss();
        }
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
        if (alertDialog3 != null) {
            alertDialog3.dismiss();
        }
    }

    // 申请权限回调处理
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // init runs whether or not the permissions were granted; init checks location permission
        // itself and skips the location step when it is denied.
        if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
                init();
            } else {
                init();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        Log.e(TAG, "onLocationChanged: "+reason);
        // Updates are removed on success and on error, so only the first callback counts. address
        // joins the address and place name with two spaces.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            mLocationManager.removeUpdates(this);
            strLatitude = String.valueOf(location.getLatitude());
            strLongitude = String.valueOf(location.getLongitude());
            address = location.getAddress() + "  " + location.getName();
        } else {
            mLocationManager.removeUpdates(this);
        }
        // Called after any outcome; isRequest stops it if the 3-second fallback already started
        // the chain.
        RxMap();
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        Log.e(TAG, "onStatusUpdate: "+s + " turn=" + i + " nameState=" + s1);
        // When the "wifi" provider reports status 5, message 69 is posted one second later, and
        // the handler turns it into an RxMap call.
        if ("wifi".equals(s) && i == 5) {
            mHandler.sendEmptyMessageDelayed(69, 1000);
        }
    }

    /**
     * Created as a field on the main thread, so it runs on the main looper. It calls RxMap for any
     * message without checking what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RxMap();
        }
    };

    /**
     * In debug builds only a toast is shown. Otherwise a non-cancelable dialog shows the SAVE_TIP
     * text saved by SysParamCallback, with a built-in fallback. Retry clears isRequest and
     * requestNum so RxMap restarts the whole chain.
     */
    void showDialog(int errorCode, String message) {
        if (HttpApi.isDebug) {
            ToastUtil.showToast(SplashActivity.this, "error=" + errorCode + ";message" + message, Toast.LENGTH_SHORT).show();
        } else {
            View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.reset_net_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setView(view);
            alertDialog3 = builder.create();
            alertDialog3.setCancelable(false);
            Button reset_net = (Button) view.findViewById(R.id.reset_net);
            TextView tvNoNetworkTip = (TextView) view.findViewById(R.id.tv_no_network_tip);
            SPUtil spUtil = new SPUtil("SAVE_TIP");
            String spl_no_network = spUtil.getString("SPL_NO_NETWORK", "无网络链接，请检查网络后重试！");
            tvNoNetworkTip.setText(spl_no_network);
            reset_net.setOnClickListener(v -> {
                alertDialog3.dismiss();
                isRequest = false;
                requestNum = 0;
                RxMap();
            });
            alertDialog3.show();
        }
    }
    private AlertDialog alertDialog3;



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DebLockAccountEvent event) {
        // Ignores the event once the activity is finishing or destroyed; this check only runs on
        // API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        // A successful unlock re-initialises the lock service, clears the stored lock flag and
        // password, and goes home.
        if (event != null && event.isOK()) {
            MiChatApplication.getContext().initLockService();
            new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, false);
            new SPUtil("sys_setting").put(SPUtil.KEY_LOCKPASSWORD, "");
            navToHome();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left before routing finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Asks the current candidate host for a working API host. type is "_IP" after a failed host
     * and "_URL" from the retry button, and IpList lists the hosts already tried. Example: list
     * [a, b, c] is sent as "a,b,c". requestIPList must be non-empty and requestNum within its
     * range, because the trailing comma is removed with deleteCharAt and the host is read by
     * index.
     */
    private void RequestOtherLisk(String type,String IpList) {
       StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < requestIPList.size(); i++) {
            stringBuilder.append(requestIPList.get(i));
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        if (StringUtil.isEmpty(requestErrorInfo)){
            requestErrorInfo = "";
        }
        //获取可用域名
        new RequestLinkUtils().requestLink("http://"+requestIPList.get(requestNum).trim(),type,IpList,stringBuilder.toString(), HttpApi.YUEPAOHOST,requestErrorInfo, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Expected reply: an outer "data" string holding a JSON object whose "data" array
                // has the new host at index 0 and the new candidate array at index 1. Example:
                // host "h" with candidates ["x","y"] sets YUEPAOHOST to "h" and SERVER_IP_LIST to
                // "x,y".
                try {
                    //解析主要域名
                    JSONObject dataJsonObj = new JSONObject(result);
                    JSONObject dataJsonObj2 = new JSONObject(dataJsonObj.getString("data"));
                    JSONArray listJsonObj = dataJsonObj2.getJSONArray("data");
                    HttpApi.YUEPAOHOST = (String) listJsonObj.get(0);
                    // Persisted so upData picks it up on the next launch.
                    new SPUtil("sys_setting").put(SPUtil.KEY_CURRENTHOST, HttpApi.YUEPAOHOST);
                    JSONArray data = listJsonObj.getJSONArray(1);
                    String[] strings = new String[data.length()];
                    requestIPList.clear();
                    for (int i = 0;i<data.length();i++){
                        requestIPList.add(data.getString(i));
                        strings[i] = data.getString(i);
                    }
                   StringBuilder stringBuilder = new StringBuilder();
                    for (String string : strings) {
                        stringBuilder.append(string);
                        stringBuilder.append(",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    Log.i(TAG, "onSuccess:32414  "+Arrays.toString(strings)+"   "+stringBuilder);

                    new SPUtil("sys_setting").put("SERVER_IP_LIST",stringBuilder.toString());
                    requestNum = 0;
                    // After switching hosts, the process is ended through CloseAppDialog; the next
                    // launch reads the stored host and list in upData.
                    CloseAppDialog();
                } catch (JSONException e1) {
                    Log.e(TAG, "onSuccess: "+requestNum);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds the tried list from index 0 through the failed index, e.g. "a,b"
                    // after the second host fails.
                    for (int i = 0; i < requestNum+1; i++) {
                        stringBuilder.append(requestIPList.get(i));
                        stringBuilder.append(",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                    //请求下个host
                    requestNum++;
                    if (requestNum< requestIPList.size()) {
                        RequestOtherLisk("_IP", stringBuilder.toString());
                    } else {
                        requestNum = 0;
                        RequestOtherLiskDialog(-1,e1.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                // Only -100 moves on to the next candidate; any other error shows the network
                // dialog.
                if (errorCode == -100){
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < requestNum+1; i++) {
                        stringBuilder.append(requestIPList.get(i));
                        stringBuilder.append(",");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);


                    //请求下个host
                    requestNum++;
                        if (requestNum < requestIPList.size()) {
                            RequestOtherLisk("_IP", stringBuilder.toString());
                        } else {
                            requestNum = 0;
                            RequestOtherLiskDialog(errorCode, errMsg);
                        }
                }
                else showDialog(errorCode,errMsg);
            }
        });
    }


    /**
     * Offers the download link and support contacts from SAVE_TIP, with built-in fallbacks. The
     * link button opens HttpApi.DOWNLOAD_URL through ACTION_VIEW. Closing returns to the retry
     * dialog with the same error, so the two dialogs alternate until a retry succeeds.
     */
    private void ShowDownLoadDialog(int errorCode,String errMsg) {
        final View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.curtom_service_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        Button copy_url = (Button) view.findViewById(R.id.copy_url);
        RelativeLayout close_dialog = (RelativeLayout) view.findViewById(R.id.close_dialog);
        TextView tvDownloadTipTop = (TextView) view.findViewById(R.id.tv_download_tip_top);
        TextView tvDownloadTipBottom = (TextView) view.findViewById(R.id.tv_download_tip_bottom);
        SPUtil spUtil = new SPUtil("SAVE_TIP");
        String spl_err_top = spUtil.getString("SPL_ERR_TOP", "当前版本存在严重问题，请升级到最新版本可用软件。");
        tvDownloadTipTop.setText(spl_err_top);
        String spl_err_bot = spUtil.getString("SPL_ERR_BOT", "或者联系客服\n微信1：service_demo01\n微信2：service_demo02\nQ Q：10000001\n邮箱：support@service.example");
        tvDownloadTipBottom.setText(spl_err_bot);
        copy_url.setOnClickListener(v -> {
            //跳转浏览器
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(HttpApi.DOWNLOAD_URL));
            SplashActivity.this.startActivity(intent);

        });
        close_dialog.setOnClickListener(v -> {
            alertDialog.dismiss();
            RequestOtherLiskDialog(errorCode,errMsg);
        });
        alertDialog.show();
    }
    /**
     * In debug builds only a toast is shown, with no retry. Otherwise try again restarts the host
     * search at the current requestNum with type "_URL" and an empty tried list; requestNum is 0
     * after the list has been exhausted.
     */
    final void RequestOtherLiskDialog(int errorCode,String errMsg) {
        if (HttpApi.isDebug==true){
            ToastUtil.showToast(SplashActivity.this, "error=" + errorCode + ";message" + errMsg, Toast.LENGTH_SHORT).show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            View view1 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.retry_dialog, null);
            builder.setView(view1);
            alertDialog1 = builder.create();
            alertDialog1.show();
            alertDialog1.setCancelable(false);
            Button try_again = (Button) view1.findViewById(R.id.try_again);
            Button call_service = (Button) view1.findViewById(R.id.call_service);
            TextView tvRetryTip = (TextView) view1.findViewById(R.id.tv_retry_tip);
            SPUtil spUtil = new SPUtil("SAVE_TIP");
            String spl_have_network = spUtil.getString("SPL_HAVE_NETWORK", "踏破铁鞋无觅处，\n请检查网络后重试！");
            tvRetryTip.setText(spl_have_network);
            // On the first appearance the customer-service button is hidden and the IP error text
            // replaces the general text.
            if (callBttonGone) {
                call_service.setVisibility(View.GONE);
                String spl_ip_err = spUtil.getString("SPL_IP_ERR", "踏破铁鞋无觅处，\n请检查网络后重试！");
                tvRetryTip.setText(spl_ip_err);
            }
            try_again.setOnClickListener(v -> {
                alertDialog1.dismiss();
                callBttonGone = false;
                RequestOtherLisk("_URL","");

            });
            call_service.setOnClickListener(v -> {
                alertDialog1.dismiss();
                ShowDownLoadDialog(errorCode,errMsg);
            });
        }
    }
    private AlertDialog alertDialog2;
    /**
     * Ends the process so the newly stored host takes effect on restart. interval first fires
     * after one second with 0, and the button reads 10 - aLong, so it counts 10 down to 1. Tick 10
     * arrives about eleven seconds after the dialog opens and kills the process. Label updates go
     * through mHandler because interval emits off the main thread.
     */
    private void CloseAppDialog() {
        View view1 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.close_app_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setView(view1);
        alertDialog2 = builder.create();
        alertDialog2.setCancelable(false);
        Button close_app = (Button) view1.findViewById(R.id.close_app);
        TextView tvCloseAppTip = (TextView) view1.findViewById(R.id.tv_close_app_tip);
        SPUtil spUtil = new SPUtil("SAVE_TIP");
        String spl_exit = spUtil.getString("SPL_EXIT", "退一步海阔天空，\n退出应用后，请重新启动应用");
        tvCloseAppTip.setText(spl_exit);

                // 倒计时10秒后结束进程
                Observable.interval(1, TimeUnit.SECONDS).subscribe(aLong -> {

                    Log.e(TAG, "accept: " + aLong);
                    if (aLong >= 10) {
                                Schedulers.shutdown();
                                android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (close_app != null ) {
                                    close_app.setText("退出应用（" + (10 - aLong) + "秒)");
                                }
                            });
                        }
                    }
                });

        // Ending the process right away skips the countdown.
        close_app.setOnClickListener(v -> {
            Schedulers.shutdown();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        alertDialog2.show();
    }

    /**
     * Account callback for getObservableEquipment. It copies the server's flags into AppConstants
     * and, only when both user ID and signature are present, saves the session and emits
     * existence. With either one missing it emits nothing, so the RxMap chain does not continue.
     */
    static class EquipmentCallback implements ReqCallback<EquipmentInfo> {
        final SplashActivity activity;
        final ObservableEmitter emitter;

        EquipmentCallback(SplashActivity activity, ObservableEmitter emitter) {
            this.activity = activity;
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(EquipmentInfo equipmentInfo) {
            AppConstants.SELF_SEX = equipmentInfo.getData().getSex();
            AppConstants.IS_MI = equipmentInfo.isIs_check();
            AppConstants.INVITATION = equipmentInfo.isInvitation();
            AppConstants.INVITATION_CODE = equipmentInfo.getInvitation_code();
            if (!StringUtil.isEmpty(equipmentInfo.getData().getUserid())) {
                if (!StringUtil.isEmpty(equipmentInfo.getData().getUsersig())) {
                    UserSession.setUserid(equipmentInfo.getData().getUserid());
                    UserSession.setUserSex(equipmentInfo.getData().getSex());
                    UserSession.setUsersig(equipmentInfo.getData().getUsersig());
                    UserSession.setSelfHeadpho(equipmentInfo.getData().getAvatar());
                    UserSession.savePassword(equipmentInfo.getData().getPwd());
                    UserSession.saveSession();
                    // false here later sends the user to login in succeedData.
                    this.activity.isRefill = equipmentInfo.getData().isIsPerfectUserInfo();
                    ILIVELoginService.getInstance().LogToILVE();
                    AppConstants.SELF_SEX = equipmentInfo.getData().getSex();
                    AppConstants.SELF_ID = equipmentInfo.getData().getUserid();
                    AppConstants.SELF_PASSWORD = equipmentInfo.getData().getPwd();
                    this.emitter.onNext(this.activity.existence);
                    // Keeps a comma-prefixed list of user IDs seen on this device; an empty list
                    // plus ID 5 gives ",5".
                    String string = new SPUtil("ids").getString("ids");
                    if (string == null) {
                        string = "";
                    }
                    if (!string.contains(AppConstants.SELF_ID)) {
                        string = string + "," + AppConstants.SELF_ID;
                        new SPUtil("ids").put("ids", string);
                    }
                    // "idms" holds a JSON map from user ID to password, which is merged with the
                    // current account and written back.
                    string = new SPUtil("ids").getString("idms");
                    Map hashMap = new HashMap();
                    if (string != null) {
                        hashMap = new Gson().fromJson(string, new TypeToken<HashMap<String, String>>() {}.getType());
                    }
                    hashMap.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                    new SPUtil("ids").put("idms", new Gson().toJson(hashMap));
                }
            }
        }

        @Override
        public void onFail(int errNo, String errMsg) {
            Log.i(this.activity.TAG, "onFail: " + errNo);
            if (errNo == 1) {
                UserSession.setUserid("");
                UserSession.setUserSex("");
                UserSession.setUsersig("");
                UserSession.savePassword("");
                UserSession.saveSession();
                this.emitter.onNext(this.activity.non_existent);
            } else if (errNo == -1) {
                try {
                    // For -1, errMsg is JSON whose "data" holds a CustomerBean. Its account is
                    // logged in, and three seconds later a non-cancelable message opens a chat
                    // with the support user taken from gotourl, marked "blocked".
                    String data = new JSONObject(errMsg).getString("data");
                    Log.e(this.activity.TAG, "onFail: " + errNo);
                    final CustomerBean bean = new Gson().fromJson(data, CustomerBean.class);
                    MiChatApplication.isLoginHomeActivity = true;
                    UserSession.setUserid(bean.getUserid());
                    UserSession.savePassword(bean.getPwd());
                    UserSession.setUserSex(bean.getSex());
                    UserSession.setUsersig(bean.getUsersig());
                    AppConstants.SELF_PASSWORD = bean.getPwd();
                    UserSession.saveSession();
                    UserSession.initSession();
                    ILIVELoginService.getInstance().LogToILVE();
                    new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                        @Override
                        public void onSuccess(PersonalListBean result) {
                            if (result != null) {
                                UserSession.setSelfHeadpho(result.headpho);
                            }
                        }

                        @Override
                        public void onFail(int errNo, String errMsg) {

                        }
                    });
                    this.activity.mHandler.postDelayed(() -> new AlertDialog.Builder(this.activity).setMessage(bean.getMessage()).setCancelable(false).setPositiveButton("联系客服", (dialog1, which) -> {
                        ILIVELoginService.getInstance().LogToILVE();
                        String string = CheckValidUtil.getCustomerServiceOnline(bean.getGotourl());
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = string;
                        GetUnReadListTopUtils.getInstance().getUnReadTop(string, null);
                        Intent intent = new Intent(this.activity, MiChatActivity.class);
                        intent.putExtra("personal_info", param);
                        intent.putExtra("blocked", "blocked");
                        this.activity.startActivity(intent);
                        this.activity.finish();
                    }).create().show(), 3000);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing fails, so the chain always ends for -1.
                    this.emitter.onComplete();
                }
            } else if (errNo == -100) {
                this.emitter.onComplete();
                this.activity.RequestOtherLiskDialog(errNo, errMsg);
                // Saved for the next host lookup; the retry dialog only reads it when try again is
                // tapped, after this assignment.
                this.activity.requestErrorInfo = errMsg;
            } else {
                this.emitter.onComplete();
                this.activity.showDialog(errNo, errMsg);
            }
        }
    }

    /**
     * Platform-parameter callback. A non-null bean is written into preferences and globals, and
     * then "0" is emitted, which lets RxMap call succeedData. A null bean emits nothing.
     */
    static class SysParamCallback implements ReqCallback<SysParamBean> {
        final SplashActivity activity;
        final ObservableEmitter emitter;

        SysParamCallback(SplashActivity activity, ObservableEmitter emitter) {
            this.activity = activity;
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(SysParamBean sysParamBean) {
            if (sysParamBean != null) {
                this.activity.sysParamBean = sysParamBean;
                MiChatApplication.pair_free_time = sysParamBean.pair_free_time;
                MiChatApplication.quick_pay = sysParamBean.quick_pay;
                new SPUtil("sys_setting").put("ranking_help", this.activity.sysParamBean.config.ranking_help);
                new SPUtil("sys_setting").put("trends_help", this.activity.sysParamBean.config.trends_help);
                new SPUtil("sys_setting").put("pay_help", this.activity.sysParamBean.config.pay_help);
                new SPUtil("sys_setting").put("systemuser", this.activity.sysParamBean.config.systemUser);
                new SPUtil("sys_setting").put("protocol_url", this.activity.sysParamBean.config.protocol_url);
                new SPUtil("sys_setting").put("systemUserID", this.activity.sysParamBean.config.systemUser);
                new SPUtil("sys_setting").put("isDisplay", this.activity.sysParamBean.config.is_off_secretary_voice_video);
                SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v3);
                SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, sysParamBean.voiceadapter.v4);
                SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v11);
                SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, sysParamBean.voiceadapter.v12);
                // Stored in preferences and in AppConstants.IS_MI; this overrides the value the
                // account callback set, because it runs later in the chain.
                ShareUtil.put(this.activity, "is_mi", Boolean.valueOf(sysParamBean.config.isSpecialCheck));
                AppConstants.IS_MI = sysParamBean.config.isSpecialCheck;
                SpTimeUtil.getInstance().setPushOpenDialogTime(this.activity.sysParamBean.get_push_permission_time_v2);
                ConversationFragment.THROUGH_TRAIN_STATUS = this.activity.sysParamBean.through_train_status;
                // Each key is replaced only when the server sends a non-empty value, so the
                // existing values stay otherwise.
                if (!StringUtil.isEmpty(sysParamBean.config.qq_appid)) {
                    TLSConfiguration.QQ_APP_ID = sysParamBean.config.qq_appid;
                }
                if (!StringUtil.isEmpty(sysParamBean.config.qq_appsecret)) {
                    TLSConfiguration.QQ_APP_KEY = sysParamBean.config.qq_appsecret;
                }
                if (!StringUtil.isEmpty(sysParamBean.config.wx_appid)) {
                    TLSConfiguration.WX_APP_ID = sysParamBean.config.wx_appid;
                }
                if (!StringUtil.isEmpty(sysParamBean.config.wx_appsecret)) {
                    TLSConfiguration.WX_APP_SECRET = sysParamBean.config.wx_appsecret;
                }
                // A missing message or tip section throws and is only logged, and "0" is still
                // emitted afterwards, so these sections are optional.
                try {
                    SPUtil defaultUtil = new SPUtil("defaultmessage");
                    // Only the first four greetings are kept, under fixed keys; a list of six
                    // stores indices 0 to 3.
                    for (int i = 0; i < sysParamBean.defaultmessage.hi_message.size(); i++) {
                        if (i == 0) {
                            defaultUtil.put("defaultone", sysParamBean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 1) {
                            defaultUtil.put("defaulttwo", sysParamBean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 2) {
                            defaultUtil.put("defaultthree", sysParamBean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 3) {
                            defaultUtil.put("defaultfour", sysParamBean.defaultmessage.hi_message.get(i));
                        }
                    }
                    SPUtil refuseUtil = new SPUtil("refusemessage");
                    // Only the first three refusal messages are kept.
                    for (int i = 0; i < sysParamBean.defaultmessage.refuse_message.size(); i++) {
                        if (i == 0) {
                            refuseUtil.put("refuseone", sysParamBean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 1) {
                            refuseUtil.put("refusetwo", sysParamBean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 2) {
                            refuseUtil.put("refusethree", sysParamBean.defaultmessage.refuse_message.get(i));
                        }
                    }
                    Log.e(this.activity.TAG, "onSuccess: " + sysParamBean.abnormalCues.have_network);
                    // These tips are what showDialog, RequestOtherLiskDialog, ShowDownLoadDialog
                    // and CloseAppDialog read on later failures, in place of their built-in text.
                    SPUtil tipUtil = new SPUtil("SAVE_TIP");
                    tipUtil.put("SPL_NO_NETWORK", sysParamBean.abnormalCues.no_network);
                    tipUtil.put("SPL_HAVE_NETWORK", sysParamBean.abnormalCues.have_network);
                    tipUtil.put("SPL_IP_ERR", sysParamBean.abnormalCues.ip_err);
                    tipUtil.put("SPL_ERR_TOP", sysParamBean.abnormalCues.err_top);
                    tipUtil.put("SPL_ERR_BOT", sysParamBean.abnormalCues.err_bot);
                    tipUtil.put("SPL_EXIT", sysParamBean.abnormalCues.exit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.emitter.onNext("0");
            }
        }

        @Override
        public void onFail(int errNo, String errMsg) {
            // Completes without a value so succeedData is skipped; the network dialog's retry
            // restarts RxMap.
            this.emitter.onComplete();
            this.activity.showDialog(errNo, errMsg);
        }
    }
}
