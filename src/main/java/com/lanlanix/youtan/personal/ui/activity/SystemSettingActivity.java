/*
 * Shows the settings screen. Four switches for message and call sound and vibration are kept
 * locally through SPUtil as 1 or 0. A do-not-disturb switch and a list of per-user switches are
 * read from the user config and written back to the server through UserService. initView builds
 * the adapter that initData fills, so initView must run first. initData shows any cached config at
 * once, then replaces it with the network copy. The getUserConfigOK flag is set when a config with
 * a non-null listparam loads. The do-not-disturb callbacks read and clear it.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A single listener serves all five top-level switches, and onCheckedChanged tells them apart by
 * view id.
 */
public class SystemSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.easyrectclerview)
    EasyRecyclerView easyrectclerview;
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    SwitchButton sbdisturbenable;
    @BindView(R.id.stv_denial)
    SuperTextView stvDenial;
    @BindView(R.id.ll_disturbenable)
    LinearLayout llDisturbenable;
    /**
     * Created in initView and filled in initData from the config's listparam list. Each row is a
     * SettingViewHolder.
     */
    private RecyclerArrayAdapter<UserConfigInfo.ListparamBean> settingAdapter;

    UserService service = new UserService();

    UserConfigInfo userConfigInfo = new UserConfigInfo();

    /**
     * This field is reassigned to each config's list when it loads. Row listeners read it by
     * adapter position to find the key to send.
     */
    List<UserConfigInfo.ListparamBean> listparamBeen = new ArrayList<>();

    /**
     * True after a config with a non-null listparam has loaded. The do-not-disturb success
     * callback uses it to skip one toast and then resets it.
     */
    boolean getUserConfigOK = false;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.settings);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        //状态栏的处理
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.settings), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Any stored value other than 1 shows the switch as off.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {//0关闭1开启
            sbNewmsgvoice.setCheckedNoEvent(true);
        } else {
            sbNewmsgvoice.setCheckedNoEvent(false);
        }
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {//0关闭1开启
            sbNewmsgshake.setCheckedNoEvent(true);
        } else {
            sbNewmsgshake.setCheckedNoEvent(false);
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1) {//0关闭1开启
            sbNewcallvoice.setCheckedNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedNoEvent(false);
        }
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR) == 1) {//0关闭1开启
            sbNewcallshake.setCheckedNoEvent(true);
        } else {
            sbNewcallshake.setCheckedNoEvent(false);
        }

        // The listeners are attached only after the stored states have been applied, so restoring
        // those states cannot reach onCheckedChanged and write the preferences or show toasts.
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbdisturbenable.setOnCheckedChangeListener(this);

        //性别为1时显示免打扰设置
        if ("1".equals(AppConstants.SELF_SEX)) {
            llDisturbenable.setVisibility(View.VISIBLE);
        }


        // The adapter starts with the current list, which is usually empty here. Every row
        // inflates item_systemsetting through a SettingViewHolder.
        settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.ListparamBean>(this, listparamBeen) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SettingViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(settingAdapter);
        // setNestedScrollingEnabled is called only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(SystemSettingActivity.this);
        easyrectclerview.setLayoutManager(layoutManager);
        // The arguments are the divider color, a 0.5dp thickness and two 12dp paddings, each
        // converted to pixels.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12f), DimenUtil.dp2px(this, 12f));
        // No divider is drawn below the last row.
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);


        stvDenial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToDenialList(SystemSettingActivity.this);
            }
        });
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        super.left_1_click(isLongClick);
    }

    @Override
    protected void initData() {
        //先获取一次本地的配置
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String cachdata = spUtil.getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(cachdata)) {
            BaseHttpService.parseResponseResult(cachdata);
            // PaseJsonData may return null, so the adapter is only touched when parsing produced
            // an object.
            userConfigInfo = UserConfigInfo.PaseJsonData(cachdata);
            if (userConfigInfo != null) {
                settingAdapter.clear();
                // The rows, the do-not-disturb switch and the flag change only when listparam is
                // present. Otherwise the adapter stays cleared.
                if (userConfigInfo.listparam != null) {
                    listparamBeen = userConfigInfo.listparam;
                    settingAdapter.addAll(listparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                    // "1" turns do-not-disturb on, and any other string turns it off.
                    if (userConfigInfo.not_disturb_enable.equals("1")) {
                        sbdisturbenable.setCheckedNoEvent(true);
                    } else {
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    getUserConfigOK = true;
                }
            }
        }


        // The request always runs, even after a cache hit. When it succeeds, its result replaces
        // the cached rows.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo result) {
                // The adapter is cleared before the null check, so a result without listparam
                // leaves the list empty.
                settingAdapter.clear();
                if (result.listparam != null) {
                    listparamBeen = result.listparam;
                    settingAdapter.addAll(listparamBeen);
                    settingAdapter.setNotifyOnChange(true);
                    if (result.not_disturb_enable.equals("1")) {
                        sbdisturbenable.setCheckedNoEvent(true);
                    } else {
                        sbdisturbenable.setCheckedNoEvent(false);
                    }
                    getUserConfigOK = true;
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failure is only logged, and any rows shown from the cache stay on screen.
                KLog.d(errmsg);
            }
        });

    }

    /**
     * Holds one server-defined switch row: a name, a description and a switch for the item's
     * value.
     */
    public class SettingViewHolder extends BaseViewHolder<UserConfigInfo.ListparamBean> {
        /**
         * Field initializers run after the super constructor has inflated item_systemsetting, so $
         * can already find these views.
         */
        @BindView(cn.smssdk.gui.R.id.tv_name)
        TextView tvName = (TextView) $(cn.smssdk.gui.R.id.tv_name);
        @BindView(R.id.tv_desc)
        TextView tvDesc = (TextView) $(R.id.tv_desc);
        @BindView(R.id.sb_switchbutton)
        SwitchButton sbSwitchbutton = (SwitchButton) $(R.id.sb_switchbutton);

        public SettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systemsetting);
        }

        @Override
        public void setData(UserConfigInfo.ListparamBean listparam) {
            super.setData(listparam);
            tvName.setText(listparam.name);
            tvDesc.setText(listparam.desc);

            // Only the string "1" shows the switch as on.
            if (listparam.value.equals("1")) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }

            // A new listener is set on every bind, so a recycled holder always acts on the item it
            // currently shows.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // An item with an empty viplevle, or one that parses to 0, is changed
                    // directly. Any other level goes to the VIP prompt instead.
                    if (StringUtil.isEmpty(listparam.viplevle) || Integer.valueOf(listparam.viplevle) == 0) {
                        String value = isChecked ? "1" : "0";
                        // The key is read from listparamBeen at this holder's position, not from
                        // the captured listparam.
                        service.setUserConfig(listparamBeen.get(getPosition()).key, value, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // On success the switch is set to the value that was sent and a
                                // short enable or disable toast is shown.
                                if (value.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.enable));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.disable));
                                }
                                KLog.d(result);
                            }

                            @Override
                            public void onFail(int errno, String errmsg) {
                                KLog.d(errmsg);
                                // On failure the switch is put back to the opposite of the
                                // requested value. For example, turning a row on sends "1", and a
                                // failure sets it back to off and shows net_error.
                                if (value.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.net_error));
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.net_error));
                                }
                            }
                        });

                    } else {
                        // The switch returns to the item's stored value, so the tap does not
                        // change it while the VIP prompt is shown.
                        if (listparam.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        final AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                        alertDialog.setMsg(getResourceString(R.string.open_vip_title));
                        alertDialog.setPositiveButton(getResourceString(R.string.get_vip), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserIntentManager.navToVipActivity(getContext());
                            }
                        });
                        alertDialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Turning off cancel means the prompt closes only through its buttons.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }
            });

        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the activity's annotated views after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            // The local switches store 1 or 0 in the system-setting preferences and show a toast.
            // Nothing is sent to the server for them.
            case R.id.sb_newmsgvoice:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newmsgshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            case R.id.sb_newcallvoice:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newcallshake:
                if (isChecked) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            case R.id.disturbenable:
                // value1 is kept final so the callbacks can tell which state was requested.
                final String value1 = isChecked ? "1" : "0";
                service.setUserConfig("not_disturb_enable", value1, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The toast appears only when the flag is false, and the flag is then
                        // reset. For example, after a config load sets it to true, the first
                        // successful toggle shows no toast and clears the flag. The next toggle
                        // then shows the toast with result appended.
                        if (!getUserConfigOK) {
                            if (value1.equals("1")) {
                                ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.enable_not_disturb) + result);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingActivity.this, getResourceString(R.string.disable_not_disturb) + result);
                            }
                        }

                        KLog.d(result);
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // On failure the switch goes back to its previous state without firing
                        // this listener's logic again through setCheckedNoEvent, and the flag is
                        // cleared.
                        sbdisturbenable.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });
                break;
        }
    }
}
