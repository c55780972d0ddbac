/*
 * Settings screen that restores the sound and vibration switches from locally stored settings,
 * loads the do-not-disturb state from the server, and writes each later switch change back. One
 * listener, onCheckedChanged, handles all three switches, and it is attached only at the end of
 * initView so the initial state is applied first. Clicks on return, agreement, exit and logout all
 * go through onViewClicked. The service field and the getUserConfigOK flag are shared between the
 * request callbacks.
 */
package com.lanlanix.youtan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SwitchButton;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * Description : 设置界面
 */
public class DebugSetActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.friends_return)
    RelativeLayout friendsReturn;
    @BindView(R.id.friends_title)
    TextView friendsTitle;
    @BindView(R.id.set_top)
    LinearLayout setTop;
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.set_notify)
    LinearLayout setNotify;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.set_zhendong)
    LinearLayout setZhendong;
    @BindView(R.id.disturbenable)
    SwitchButton disturbenable;
    @BindView(R.id.set_mian)
    LinearLayout setMian;
    @BindView(R.id.yinsixieyi)
    LinearLayout yinsixieyi;
    @BindView(R.id.exit_app)
    TextView exitApp;
    /**
     * Private preference file "ziya", opened in initView; the editor is used only by the logout
     * branch to store the "flag" entry.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        sharedPreferences = this.getSharedPreferences("ziya", MODE_PRIVATE);
        editor = sharedPreferences.edit();//获取编辑器

        // A stored value of 1 turns a switch on and any other value, including 0, turns it off;
        // the no-event setter keeps this restore from reaching onCheckedChanged, which would write
        // the value back and show a toast.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        }
        // The server reply arrives asynchronously, possibly after the listeners below are
        // attached, so it also sets the switch without an event to avoid sending the same value
        // back to the server.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo userConfigInfo) {
                // The switch is touched only when newlistparam is present; it turns on if either
                // follow_disturb or not_disturb_enable is "1" (for example "0" and "1" gives on),
                // and otherwise off.
                if (userConfigInfo.newlistparam != null) {
                    if (userConfigInfo.follow_disturb.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                     } else  if (userConfigInfo.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                    }
                }
            }

            @Override
            public void onFail(int code, String data) {
                // On failure the switch keeps whatever state it already has and the error text is
                // only logged.
                KLog.d(data);
            }
        });

        // Attached last so that the restored states above are not treated as user changes.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
    }

    /**
     * Created when the activity object is constructed, so it already exists when initView sends
     * the config request.
     */
    UserService service = new UserService();

    /**
     * Read and reset by the do-not-disturb callbacks; while it is false, a successful change shows
     * a toast.
     */
    boolean getUserConfigOK = false;

    @OnClick({R.id.friends_return, R.id.yinsixieyi, R.id.exit_app,R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friends_return:
                finish();
                break;
            case R.id.yinsixieyi:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.exit_app:
                MiChatApplication.getContext().finishActivity();
                break;
            case R.id.exit_login:
                 Intent intent = new Intent(this, LoginActivity.class);
                // commit writes synchronously, so the flag is stored before the login screen is
                // started.
                editor.putBoolean("flag", true);
                editor.commit();
                // The IM logout runs asynchronously with empty callbacks, and the login screen is
                // started without waiting for its result.
                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    //开启语音
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    //关闭语音
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    //开启声音震动
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    //关闭声音震动
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            case R.id.disturbenable:
                // Checked maps to "1" and unchecked to "0"; the callback below captures this value
                // to choose its toast.
                String value = isChecked?"1":"0";
                service.setUserConfig("not_disturb_enable", value, new ReqCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        if (!getUserConfigOK) {
                            if (value.equals("1")) {
                                // The server's reply text is appended to the toast message.
                                ToastUtil.showShortToastCenter(DebugSetActivity.this, getResourceString(R.string.enable_not_disturb) + data);
                            } else {
                                ToastUtil.showShortToastCenter(DebugSetActivity.this, getResourceString(R.string.disable_not_disturb) + data);
                            }
                        }
                        KLog.d(data);
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int code, String data) {
                        // Puts the switch back to its previous position without firing this
                        // listener again, so a failed request leaves the screen matching the last
                        // accepted state and does not send another request.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });

                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_set;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
