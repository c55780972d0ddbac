/*
 * Login screen that first tries one-key login and falls back to code login or registration.
 * onCreate adds both fragments hidden and shows a loading dialog, then after 300 ms initSySDK
 * fetches keys. If errno is 0, iniGetPhoneNO_SDK initialises the SDK, and init code 1022 opens the
 * authorization page in getSyPhone. A verified token is sent to the server, where an existing user
 * is logged in again through SplashActivity and a new user goes to registration. Failure branches
 * show code login, which also hides the loading dialog. NOW_SELECT is shared by showFragment and
 * onBackPressed.
 */
package com.lanlanix.youtan.new_login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.base.LoadDialog;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.new_login.enity.SyLoginResultBean;
import com.lanlanix.youtan.new_login.enity.SyTokenBean;
import com.lanlanix.youtan.new_login.event.SelectItemEvent;
import com.lanlanix.youtan.new_login.event.WxQqInitEvent;
import com.lanlanix.youtan.new_login.ui.fragment.CodeLoginFragment;
import com.lanlanix.youtan.new_login.ui.fragment.RegisterFragment;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.FastClickUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.qcloud.tlslib.service.TlsBusiness;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginFrameActivity extends AppCompatActivity {

    /**
     * Item 0 has no fragment of its own: showFragment maps it to a null tag and only hides the
     * others, while a SelectItemEvent with 0 finishes the activity.
     */
    public static final int ITEM_ONE_KEY_LOGIN_FRAGMENT = 0; // 选中项为一键登录
    public static final int ITEM_CODE_LOGIN_FRAGMENT = 1; // 选中验证码登录
    public static final int ITEM_REGISTER_FRAGMENT = 2; // 选中注册

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private FragmentManager fragmentManager;
    private HashMap<String, Fragment> fragmentHashMap;
    private UserService userService;

    public LoginFrameActivity() {
        userService = UserService.getInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 rejects a fixed orientation for translucent or floating activities, so on
        // that level alone the orientation stored in ActivityInfo is cleared before super.onCreate
        // reads it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            if (result) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_frame);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so SelectItemEvent can switch fragments
        // while the activity lives.
        EventBus.getDefault().register(this);
        initView();
        // initData runs 300 ms later through ThreadManager; the network and SDK callbacks check
        // isFinishing because the activity may close meanwhile.
        ThreadManager.postDelayed(this::initData, 300L);
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 with a translucent or floating window, every orientation request is
        // dropped here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating;
        try {
            // Reads the platform's internal Window styleable array and calls
            // ActivityInfo.isTranslucentOrFloating through reflection; any reflection failure
            // yields false, which skips the orientation workaround.
            int [] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        }catch (Exception e){
            isTranslucentOrFloating = false;
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED into the Activity's private mActivityInfo
            // field; returns false if the field cannot be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        fragmentHashMap = new HashMap<>();
        fragmentHashMap.put("CodeLoginFragment", new CodeLoginFragment());
        fragmentHashMap.put("RegisterFragment", new RegisterFragment());
        // Both fragments are added and hidden in one transaction, so showFragment later finds them
        // by tag and only toggles visibility. The loading dialog stays up until code login is
        // shown or the register branch hides it.
        fragmentManager.beginTransaction()
                .add(frameLayout.getId(), fragmentHashMap.get("CodeLoginFragment"), "CodeLoginFragment")
                .add(frameLayout.getId(), fragmentHashMap.get("RegisterFragment"), "RegisterFragment")
                .hide(fragmentHashMap.get("CodeLoginFragment"))
                .hide(fragmentHashMap.get("RegisterFragment"))
                .commit();
        showLoading();
    }

    protected void initData() {
        initSySDK();
    }

    private void initSySDK() {
        String pkg = MiChatApplication.getContext().getPackageName();
        String sign = MD5Utils.encrypt("YOUR_SIGN_SECRET" + pkg);
        userService.getSY_AppID_AppKey(sign, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server may answer after the activity has finished; no fragment change is
                // attempted then.
                if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.getInt("errno");

                    JSONObject data = jsonObject.getJSONObject("data");
                    // The Mob key and secret are stored before errno is tested, so they are kept
                    // even when the screen falls back.
                    LoginConfigUtils.MOB_APP_KEY = data.getString("MobappKey");
                    LoginConfigUtils.MOB_APP_SECRET = data.getString("MobappSecret");
                    // When errno is not 0, the screen falls back to code login.
                    if (errno == 0) {
                        LoginConfigUtils.SY_APP_ID = data.getString("appId");
                        iniGetPhoneNO_SDK();
                    } else {
                        showFragment(ITEM_CODE_LOGIN_FRAGMENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showFragment(ITEM_CODE_LOGIN_FRAGMENT);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                    return;
                }
                showFragment(ITEM_CODE_LOGIN_FRAGMENT);
            }
        });
    }

    /**
     * 拉起授权页
     */
    private void getSyPhone() {
        // The theme config must be set before openLoginAuth so that the authorization page uses
        // it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginConfigUtils.getCJSConfig(this));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            //授权页拉起的回调
            Log.d("23333333333333333333333", "getAuthCode=" + code + "result=" + result);
            // Any open-callback code other than 1000 falls back to code login, if the activity is
            // still running.
            if (code != 1000) {
                if (!LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                    showFragment(ITEM_CODE_LOGIN_FRAGMENT);
                }
            }
        }, (code, result) -> {
            //点击登录的监听回调
            Log.d("23333333333333333333333", "getOneKeyLoginStatus=" + code);
            if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                return;
            }
            // Code 1000 shows the SDK's own loading state, parses the token out of the result JSON
            // and sends it to the server for verification.
            if (code == 1000) {
                OneKeyLoginManager.getInstance().setLoadingVisibility(true);
                SyTokenBean tokenBean = new Gson().fromJson(result, SyTokenBean.class);
                UserService.getInstance().syV2RegisterVerify(tokenBean.getToken(), new ReqCallback<SyLoginResultBean>() {
                    @Override
                    public void onSuccess(SyLoginResultBean result) {
                        if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                            return;
                        }
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        SyLoginResultBean.UserInfoBean user_info = result.getUser_info();
                        // user_status 1 means the number is already registered. Session data is
                        // cleared, the "flag" preference is set, and the credentials go into
                        // UserService statics. The app then restarts at SplashActivity with
                        // NEW_TASK and CLEAR_TASK, which also removes this activity. Any other
                        // status hides the loading dialog and opens registration with the returned
                        // mobile number.
                        if (result.getUser_status() == 1) {
                            clearData();
                            tagLogin();
                            ToastUtil.showShortToastCenter("该手机号已注册过，将直接登录！");
                            UserService.userOldID = user_info.getUsername();
                            UserService.oldPwd = user_info.getPassword();
                            UserService.phoneNo = user_info.getMobile();
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            LoginFrameActivity.this.startActivity(intent);
                            LoginConfigUtils.clearAllData();
                        } else {
                            hideLoading();
                            UserService.phoneNo = user_info.getMobile();
                            showFragment(ITEM_REGISTER_FRAGMENT);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                            return;
                        }
                        // On a verification failure, the authorization page is closed, the server
                        // message is shown and code login takes over. It also posts WxQqInitEvent
                        // with null values, as the other click failure does.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        ToastUtil.showShortToastCenter(msg);
                        showFragment(ITEM_CODE_LOGIN_FRAGMENT);
                        EventBus.getDefault().post(new WxQqInitEvent(null, null));
                    }
                });
            } else {
                showFragment(ITEM_CODE_LOGIN_FRAGMENT);
                EventBus.getDefault().post(new WxQqInitEvent(null, null));
            }
        });
    }

    /**
     * 初始化一键登录SDK
     */
    private void iniGetPhoneNO_SDK() {
        OneKeyLoginManager.getInstance().init(getApplicationContext(), LoginConfigUtils.SY_APP_ID, (code, result) -> {
            Log.e("233333333333333333333", "初始化code=" + code + "result==" + result);
            if (LifeCycleUtil.isFinishing(LoginFrameActivity.this)) {
                return;
            }
            if (code == 1022) {
                getSyPhone();
            } else {
                showFragment(ITEM_CODE_LOGIN_FRAGMENT);
            }
        });
    }

    /**
     * Stores false under "flag" in the private "ziya" preferences; apply writes to disk in the
     * background.
     */
    public void tagLogin() {
        SharedPreferences tag = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tag.edit();
        editor.putBoolean("flag", false);
        editor.apply();
    }


    /**
     * Order matters here: TlsBusiness.logout receives the current user id before setId(null)
     * clears it, and then the friendship and group caches are emptied.
     */
    final void clearData(){
        // 删除登录信息
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(SelectItemEvent event) {
        if (event != null) {
            // Item 0 closes the screen; other values go to showFragment.
            if (event.selectItem == 0) {
                finish();
            } else {
                showFragment(event.selectItem);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * -1 until the first showFragment; onBackPressed also writes it directly.
     */
    private int NOW_SELECT = -1;

    @Override
    public void onBackPressed() {
        // Presses within 300 ms of the previous one are ignored.
        if (FastClickUtil.isFastClick(300)) {
            return;
        }
        FragmentTransaction ft;
        try {
            // NOW_SELECT is set to code login before any check, so a later showFragment(1) returns
            // early. If code login is already visible, back does nothing, so the screen is not
            // left. A missing fragment throws here and falls through to the default back action.
            NOW_SELECT = ITEM_CODE_LOGIN_FRAGMENT;
            Fragment f = fragmentManager.findFragmentByTag("CodeLoginFragment");
            if (!f.isHidden()) {
                return;
            }

            ft = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                ft.hide(fragment);
            }
            ft.show(f);
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
            return;
        }
        // The default back action runs only when commit and commitAllowingStateLoss both throw.
        try {
            ft.commit();
        } catch (Exception e) {
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
                try {
                    super.onBackPressed();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    super.onBackPressed();
                }
            }
        }
    }

    private void showLoading() {
        // Shown from initView and hidden by hideLoading when code login or registration takes
        // over.
        LoadDialog.showLoadDialog(getSupportFragmentManager(), "获取信息...");
    }

    final void hideLoading(){
        LoadDialog.hideLoadDialog();
    }

    final void showFragment(int selectItem) {
        if (selectItem == NOW_SELECT) {
            return;
        }
        // Switching to code login ends the initial loading state.
        if (selectItem == ITEM_CODE_LOGIN_FRAGMENT) {
            hideLoading();
        }
        // Registration closes the SDK authorization page first; errors from that call are only
        // printed.
        if (selectItem == ITEM_REGISTER_FRAGMENT) {
            try {
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The previous item is needed only locally, to pick the animation direction.
        int OLD_SELECT = NOW_SELECT;
        NOW_SELECT = selectItem;
        String tag = null;

        if (selectItem == ITEM_ONE_KEY_LOGIN_FRAGMENT) {
            tag = null;
        } else if (selectItem == ITEM_CODE_LOGIN_FRAGMENT) {
            tag = "CodeLoginFragment";
        } else {
            tag = "RegisterFragment";
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment f = null;
        if (tag != null) {
            f = fragmentManager.findFragmentByTag(tag);
        }
        if (OLD_SELECT > -1) {
            // From register (2) back to code login (1), NOW is smaller than OLD, so the "in" pair
            // is used; from 1 to 2 the "out" pair is used.
            if (NOW_SELECT > OLD_SELECT) {
                ft.setCustomAnimations(R.anim.old_left_frame_out_anim, R.anim.left_frame_out_anim, 0, 0);
            } else {
                ft.setCustomAnimations(R.anim.old_left_frame_in_anim, R.anim.left_frame_in_anim, 0, 0);
            }
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }

        // For item 0 the tag is null, so every fragment is hidden and nothing is added, leaving
        // the frame empty.
        if (f == null) {
            if (tag != null) {
                ft.add(frameLayout.getId(), fragmentHashMap.get(tag), tag);
            }
        } else {
            ft.show(f);
        }

        // If commit throws, the transaction is retried with commitAllowingStateLoss, and a second
        // failure is only printed.
        try {
            ft.commit();
        } catch (Exception e) {
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwards the result to both stored fragment instances, including the hidden one; any
            // exception is printed and not rethrown.
            for (Map.Entry<String, Fragment> entry : fragmentHashMap.entrySet()) {
                Fragment fragment = fragmentHashMap.get(entry.getKey());
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
