/*
 * Shows the code-login and registration fragments inside one dialog frame, switching between them
 * with slide animations. In parallel it tries to start one-key login. initView adds code login
 * first, then initSySDK asks the server for keys. When errno is 0, iniGetPhoneNO_SDK initialises
 * the SDK, and an init code of 1022 opens the authorization page through getSyPhone. OLD_SELECT
 * and NOW_SELECT are shared by showFragment and onKey, so the back key can return from
 * registration to the previous item. A SelectItemEvent with item 0 dismisses the dialog.
 */
package com.lanlanix.youtan.new_login.ui;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.base.BaseDialog;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.LoginConfigUtils;
import com.lanlanix.youtan.new_login.event.SelectItemEvent;
import com.lanlanix.youtan.new_login.ui.fragment.CodeLoginFragment;
import com.lanlanix.youtan.new_login.ui.fragment.RegisterFragment;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FastClickUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MD5Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginDialogFragment extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Item ids are also compared by size in showFragment to choose the slide direction, so their
     * order matters.
     */
    public static final int ITEM_CODE_LOGIN_FRAGMENT = 1;
    public static final int ITEM_REGISTER_FRAGMENT = 2;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private FragmentManager fragmentManager;
    /**
     * Holds one instance per tag; an instance is handed to a transaction only when the child
     * manager has no fragment with that tag yet.
     */
    private HashMap<String, Fragment> fragmentHashMap;
    private UserService userService;

    public LoginDialogFragment() {
        userService = UserService.getInstance();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_frame;
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    /**
     * -1 means nothing has been shown yet; while OLD_SELECT is -1, showFragment uses no custom
     * animation.
     */
    private int OLD_SELECT = -1;
    private int NOW_SELECT = -1;

    @Override
    public void initView() {
        // The child manager is used because the fragments live inside this dialog's own view, in
        // the frame bound from the layout.
        fragmentManager = getChildFragmentManager();
        fragmentHashMap = new HashMap<>();
        fragmentHashMap.put("CodeLoginFragment", new CodeLoginFragment());
        fragmentHashMap.put("RegisterFragment", new RegisterFragment());
        // Code login is visible at once, before any server reply, so the dialog is usable even if
        // one-key login never starts.
        showFragment(ITEM_CODE_LOGIN_FRAGMENT);
        initSySDK();
        // Not cancelable, so touching outside or the back key does not close it; closing goes
        // through a SelectItemEvent with item 0.
        setCancelable(false);
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams p) {
        // Width is the screen width minus 20 dp, for example 1080 px minus 60 px at density 3,
        // giving 1020 px.
        p.width = DimenUtil.getScreenWidth(MiChatApplication.getContext()) - DimenUtil.dp2px(MiChatApplication.getContext(), 20.0F);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        return p;
    }

    private void initSySDK() {
        String pkg = MiChatApplication.getContext().getPackageName();
        // The request signature is the MD5 of a fixed prefix joined with the app's package name.
        String sign = MD5Utils.encrypt("YOUR_SIGN_SECRET" + pkg);
        userService.getSY_AppID_AppKey(sign, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errno = jsonObject.getInt("errno");

                    JSONObject data = jsonObject.getJSONObject("data");
                    // The Mob key and secret are read before errno is tested, so they are stored
                    // whatever errno is; only errno 0 stores the app id and continues to SDK init.
                    LoginConfigUtils.MOB_APP_KEY = data.getString("MobappKey");
                    LoginConfigUtils.MOB_APP_SECRET = data.getString("MobappSecret");
                    if (errno == 0) {
                        LoginConfigUtils.SY_APP_ID = data.getString("appId");
                        iniGetPhoneNO_SDK();
                    }
                } catch (Exception e) {
                    // A parse error or a missing field stops the chain here, leaving the dialog on
                    // code login.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 拉起授权页
     */
    private void getSyPhone() {
        // The SDK may answer after the dialog is gone, so nothing is opened unless this fragment
        // is still attached.
        if (!LifeCycleUtil.isAttach(this)) {
            return;
        }
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            //授权页拉起的回调
            Log.d("23333333333333333333333", "getAuthCode=" + code + "result=" + result);
        }, (code, result) -> {
            //点击登录的监听回调
            if (code == 1000) {
                // Only result code 1000 from the login click closes the authorization page; other
                // codes are only logged.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
            Log.d("23333333333333333333333", "getOneKeyLoginStatus=" + code);
        });
    }

    /**
     * 初始化一键登录SDK
     */
    private void iniGetPhoneNO_SDK() {
        // Needs SY_APP_ID, which initSySDK sets just before calling this; only init code 1022 goes
        // on to open the authorization page.
        OneKeyLoginManager.getInstance().init(MiChatApplication.getContext(), LoginConfigUtils.SY_APP_ID, (code, result) -> {
            Log.e("233333333333333333333", "初始化code=" + code + "result==" + result);
            if (code == 1022) {
                getSyPhone();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(SelectItemEvent event) {
        // Item 0 closes the dialog, and any other value is passed to showFragment.
        if (event != null) {
            if (event.selectItem == 0) {
                dismiss();
            } else {
                showFragment(event.selectItem);
            }
        }
    }

    /**
     * Returns early for the item already shown, then records the old item and maps the new one to
     * a tag, where any value other than 1 means registration. It hides every child fragment, then
     * adds the stored instance or shows the existing one. If commit throws, it retries with
     * commitAllowingStateLoss and only prints a second failure.
     */
    private void showFragment(int selectItem) {
        if (selectItem == NOW_SELECT) {
            return;
        }
        OLD_SELECT = NOW_SELECT;
        NOW_SELECT = selectItem;
        String tag = null;

        if (selectItem == ITEM_CODE_LOGIN_FRAGMENT) {
            tag = "CodeLoginFragment";
        } else {
            tag = "RegisterFragment";
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (OLD_SELECT > -1) {
            // From code login (1) to register (2), NOW is greater than OLD, so the "out" pair is
            // used; going back from 2 to 1 uses the "in" pair.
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

        if (f == null) {
            ft.add(frameLayout.getId(), fragmentHashMap.get(tag), tag);
        } else {
            ft.show(f);
        }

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
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second back press within 300 ms is swallowed.
                if (FastClickUtil.isFastClick(300)) {
                    return true;
                }
                // Back from registration returns to the previous item. Back is always consumed, so
                // it never closes the dialog; other keys return false and keep their default
                // handling.
                if (NOW_SELECT == ITEM_REGISTER_FRAGMENT) {
                    showFragment(OLD_SELECT);
                }
                return true;
            default:
                return false;
        }
    }
}
