/*
 * Shows and edits notification settings: four switches for message and call sound and vibration,
 * stored locally through SPUtil as 1 or 0, plus do-not-disturb, follow-reminder and quiet-hours
 * settings sent to the server through UserService. initView sets the local switches from stored
 * values. initData first paints the server settings from a cached JSON copy, then repaints them
 * from a fresh fetch, and only then registers this activity as the listener of the six switches.
 * State set from code goes through the switches' NoEvent setters, while user toggles reach
 * onCheckedChanged, which writes them out. The quiet-hours range is kept as two indexes into
 * timepick, which settime, the picker and the row label all share.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.personal.constants.UserConstants;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息通知相关设置页面
 */

public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.sb_newmsgvoice) SwitchButton sbNewmsgvoice; // 新消息 声音开关
    @BindView(R.id.sb_newmsgshake) SwitchButton sbNewmsgshake; // 新消息 震动开关
    @BindView(R.id.sb_newcallvoice) SwitchButton sbNewcallvoice; // 新呼叫 声音开关
    @BindView(R.id.sb_newcallshake) SwitchButton sbNewcallshake; // 新呼叫 震动开关
    @BindView(R.id.disturbenable) SwitchButton disturbenable; // 勿扰开关
    @BindView(R.id.ll_disturbenable) LinearLayout llDisturbenable;
    @BindView(R.id.stv_choosetime) SuperTextView stvChoosetime;
    @BindView(R.id.sb_fllowerhint) SwitchButton sbFllowerhint;
    @BindView(R.id.llfollowhint) LinearLayout llfollowhint;
    @BindView(R.id.tv_setting_notify_content) TextView Tvnotify;

    /**
     * The toasts in the do-not-disturb and follow callbacks show only while this is false, and
     * every one of those server callbacks sets it back to false.
     */
    boolean getUserConfigOK = false;
    UserService service = new UserService();
    /**
     * Holds the last config read from the cache, or from the server when a fetched config has a
     * non-null newlistparam.
     */
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * Mutable copy of TIMEPICKER that feeds both picker columns; settime refills it, and
     * startIndex and endIndex point into it.
     */
    List<String> timepick = new ArrayList<>(Arrays.asList(UserConstants.TIMEPICKER));
    /**
     * Positions in timepick of the quiet-hours start and end; these initial values stay in use
     * whenever settime finds no entry matching the configured times.
     */
    private int startIndex = 23;
    private int endIndex = 8;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.notification_management);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.notification_management), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        //initview单独的状态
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
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1) {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        }
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR) == 1) {
            sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        } else {
            sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        }
        // INVISIBLE hides the note but keeps its space in the layout.
        if (AppConstants.IS_MI) {
            Tvnotify.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void left_1_click(boolean isLeft) {
        // The activity is finished before the base class handles the click.
        finish();
        super.left_1_click(isLeft);
    }

    @Override
    protected void initData() {
        //加载缓存,防闪
        SPUtil spSettings = new SPUtil("michat_systemsetting");
        // An empty default means nothing is cached, and the switches keep their layout state until
        // the fetch below returns.
        String configjson = spSettings.getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(configjson)) {
            BaseHttpService.parseResponseResult(configjson);
            // The parse may yield null, which the next check handles.
            userConfigInfo = UserConfigInfo.PaseJsonData(configjson);
            if (userConfigInfo != null) {//关注提醒和勿扰进行 控制
                // follow_disturb "1" forces the do-not-disturb switch on and shows both dependent
                // rows; otherwise not_disturb_enable alone decides switch and row visibility.
                if (userConfigInfo.follow_disturb.equals("1")) {
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);
                    if (userConfigInfo.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }
                // The time label is updated even when do-not-disturb is off, so it is ready when
                // the row is shown later.
                settime(userConfigInfo);
            }
        }

        //最新拉取设置
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo userConfigInfo) {
                // A config whose newlistparam is null leaves both the display and the stored
                // config as they were.
                if (userConfigInfo.newlistparam != null) {//关注提醒和勿扰进行 控制
                    SystemSettingMessageActivity.this.userConfigInfo = userConfigInfo;
                    if (userConfigInfo.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (userConfigInfo.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);
                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);
                        }
                    }
                    settime(userConfigInfo);
                }

            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure only the message is logged, and the cached state stays on screen.
                KLog.d(message);
            }
        });

        //监听器
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The four local switches save 1 or 0 at once and toast. The two server switches send a
        // request and set the switch back if it fails.
        switch (compoundButton.getId()) {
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
                // Final so the callback can read it; the dependent rows change immediately, before
                // the server answers.
                final String value;
                if (isChecked) {
                    value = "1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    value = "0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                service.setUserConfig("not_disturb_enable", value, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Only turning do-not-disturb on shows the toast and unchecks
                        // follow-reminder, without an event, so no follow_disturb request goes
                        // out. Example: switch on, request succeeds, the toast shows the enable
                        // text plus the result, and follow-reminder turns off.
                        if (!getUserConfigOK && value.equals("1")) {
                            if (value.equals("1")) {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.enable_not_disturb) + result);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.disable_not_disturb) + result);
                            }
                            sbFllowerhint.setCheckedNoEvent(false);
                        }
                        KLog.d(result);
                        getUserConfigOK = false;
                    }


                    @Override
                    public void onFail(int errorCode, String message) {
                        // Restores the previous state without an event, so the revert sends no
                        // second request; the row visibility set above is left as it is.
                        disturbenable.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });
                break;

            case R.id.sb_fllowerhint:
                final String followvalue;
                if (isChecked) {
                    followvalue = "1";
                } else {
                    followvalue = "0";
                }
                service.setUserConfig("follow_disturb", followvalue, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!getUserConfigOK) {
                            // Turning follow-reminder on also checks the do-not-disturb switch
                            // without an event, matching initData's rule that follow_disturb "1"
                            // shows it on; no not_disturb_enable request is sent.
                            if (followvalue.equals("1")) {
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.enable) + result);
                            } else {
                                ToastUtil.showShortToastCenter(SystemSettingMessageActivity.this, getResourceString(R.string.disable) + result);
                            }
                        }
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        // Restores the previous switch state without an event, so no new request
                        // is sent.
                        sbFllowerhint.setCheckedNoEvent(!isChecked);
                        getUserConfigOK = false;
                    }
                });
                break;
        }

    }

    /**
     * Rebuilds timepick and finds both configured times by exact string match; a repeated entry
     * makes the last match win, and a missing one keeps the old index. Example: a start time equal
     * to TIMEPICKER[2] sets startIndex to 2.
     */
    public void settime(UserConfigInfo userConfigInfo) {
        //设置开始和结束显示
        timepick.clear();
        for (int i = 0; i < UserConstants.TIMEPICKER.length; i++) {
            timepick.add(UserConstants.TIMEPICKER[i]);
            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_starttime)) {
                startIndex = i;
            }
            if (UserConstants.TIMEPICKER[i].equals(userConfigInfo.not_disturb_endtime)) {
                endIndex = i;
            }
        }
        // The label shows the range as start-end, for example entry 2, a dash, then the entry at
        // endIndex.
        stvChoosetime.setRightString(timepick.get(startIndex) + "-" + timepick.get(endIndex));
    }

    @OnClick(R.id.stv_choosetime)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stv_choosetime) {
            //时间选择器
            DoublePicker picker = (DoublePicker) AppConstants.setPickerConfig(new DoublePicker(this, timepick, timepick));
            // With cycling off, each wheel stops at the first and last entries.
            picker.setCycleDisable(true);
            picker.setSelectedIndex(startIndex, endIndex);

            // An empty label and a dash are set for the first wheel, so the dash sits between
            // start and end.
            picker.setFirstLabel("", "-");
            picker.setOnPickListener(new DoublePicker.OnPickListener() {
                @Override
                public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                    //上传时间
                    startIndex = selectedFirstIndex;
                    endIndex = selectedSecondIndex;
                    stvChoosetime.setRightString(timepick.get(selectedFirstIndex) + "-" + timepick.get(selectedSecondIndex));
                    // Start and end go as two separate requests, and their callbacks do nothing on
                    // success or failure.
                    service.setUserConfig("not_disturb_starttime",
                            timepick.get(selectedFirstIndex),
                            new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                }

                                @Override
                                public void onFail(int errorCode, String message) {
                                }
                            }
                    );
                    service.setUserConfig("not_disturb_endtime",
                            timepick.get(selectedSecondIndex),
                            new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                }

                                @Override
                                public void onFail(int errorCode, String message) {
                                }
                            }
                    );
                }
            });

            // The picker is built anew on every click, using the current indexes.
            picker.show();
        }
    }


}
