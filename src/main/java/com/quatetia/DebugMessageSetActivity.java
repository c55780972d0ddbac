/*
 * Runs a notification settings screen with two kinds of switches. Four sound and vibration
 * switches are stored locally as 1 or 0 in the system-settings preferences. The do-not-disturb
 * settings (enable flag, follow-hint flag, start and end time) are stored on the server. initView
 * sets up the title bar and loads the local switches from preferences. initData applies a cached
 * user-config JSON, then requests the server config and applies it again, and only then makes this
 * activity the change listener for the six switches. settime and the time picker share timepick,
 * startIndex and endIndex, which hold the selected do-not-disturb range.
 */
package com.quatetia;

import android.annotation.TargetApi;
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

public class DebugMessageSetActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.sb_newmsgvoice)
    SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    SwitchButton sbNewcallshake;


    @BindView(R.id.disturbenable)
    SwitchButton disturbenable;


    @BindView(R.id.ll_disturbenable)
    LinearLayout llDisturbenable;
    @BindView(R.id.stv_choosetime)
    SuperTextView stvChoosetime;
    @BindView(R.id.sb_fllowerhint)
    SwitchButton sbFllowerhint;
    @BindView(R.id.llfollowhint)
    LinearLayout llfollowhint;
    @BindView(R.id.debug_right_tv)
    View rightView;
    @BindView(R.id.debug_left_tv)
    TextView leftView;
    /**
     * Read by the server callbacks before they show a toast, and reset to false at the end of each
     * of those callbacks.
     */
    boolean getUserConfigOK = false;
    @BindView(R.id.tv_setting_notify_content)
    TextView Tvnotify;
    /**
     * Used for the initial config fetch and for every single-key update (key name plus string
     * value) sent from this screen.
     */
    UserService service = new UserService();
    /**
     * Starts as a fresh instance; initData replaces it with the parsed cache, which may be null,
     * and then with the server result.
     */
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * Filled with the TIMEPICKER entries up front so the picker has data even before settime runs;
     * settime clears and refills it, and the same list feeds both picker columns.
     */
    List<String> timepick = new ArrayList<>(Arrays.asList(UserConstants.TIMEPICKER));
    /**
     * Positions in timepick of the do-not-disturb start and end. These defaults stand until
     * settime finds a matching entry or the user picks a range. Because they are read as list
     * positions, TIMEPICKER needs more than 23 entries for them to be usable as they are.
     */
    private int startIndex = 23;
    private int endIndex = 8;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.notification_management);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_message_set;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    @TargetApi(21)
    protected void initView() {
        rightView.setVisibility(View.GONE);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftView.setText("返回");
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setCenterText(getResourceString(R.string.notification_management), R.color.TextColorPrimary, false);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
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
        // On devices flagged IS_MI the hint text is hidden with INVISIBLE, so it still keeps its
        // space in the layout.
        if (AppConstants.IS_MI) {
            Tvnotify.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Reads the cached config stored under the GET_USER_CONFIG key in the michat_systemsetting
        // preferences; the empty default means no cache, and the cached step is skipped.
        String MyPam = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG, "");
        if (!StringUtil.isEmpty(MyPam)) {
            BaseHttpService.parseResponseResult(MyPam);
            userConfigInfo = UserConfigInfo.PaseJsonData(MyPam);
            if (userConfigInfo != null) {
                // A follow_disturb of 1 wins: it turns on both the follow hint and the
                // do-not-disturb switch and shows the time row and the follow hint row. Otherwise
                // not_disturb_enable alone decides the do-not-disturb switch and whether those
                // rows are visible.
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
        // The server reply overwrites userConfigInfo and the screen only when newlistparam is set.
        // A failure is just logged, leaving the cached state on screen.
        service.getUserConfig(new ReqCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {
                if (data.newlistparam != null) {
                    userConfigInfo = data;
                    if (data.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (data.not_disturb_enable.equals("1")) {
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
            public void onFail(int error, String message) {
                KLog.d(message);
            }
        });
        // Listeners are attached after the cached state has been applied, so that step cannot
        // reach onCheckedChanged; the later server reply goes through the NoEvent setters instead.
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
    public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sb_newmsgvoice:
                if (b) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newmsgshake:
                if (b) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            case R.id.sb_newcallvoice:
                if (b) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_sound));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_sound));
                }
                break;
            case R.id.sb_newcallshake:
                if (b) {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 1);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.enable_vibrate));
                } else {
                    SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR, 0);
                    ToastUtil.showShortToastCenter(this, getResourceString(R.string.disable_vibrate));
                }
                break;
            case R.id.disturbenable:
                // The time row and follow hint row are shown or hidden right away, before the
                // server answers; on failure only the switch is reverted, not the row visibility.
                String value = "";
                if (b) {
                    value = "1";
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    value = "0";
                    stvChoosetime.setVisibility(View.GONE);
                    llfollowhint.setVisibility(View.GONE);
                }
                final String capturedValue = value;
                service.setUserConfig("not_disturb_enable", value, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // After a successful enable, shows the enable toast followed by the
                        // server's reply text and turns the follow hint switch off through
                        // setCheckedNoEvent. A successful disable shows no toast.
                        if (!getUserConfigOK) {
                            if (capturedValue.equals("1")) {
                                if (capturedValue.equals("1")) {
                                    ToastUtil.showShortToastCenter(DebugMessageSetActivity.this, getResourceString(R.string.enable_not_disturb) + data);
                                } else {
                                    ToastUtil.showShortToastCenter(DebugMessageSetActivity.this, getResourceString(R.string.disable_not_disturb) + data);
                                }
                                sbFllowerhint.setCheckedNoEvent(false);
                            }
                        }
                        KLog.d(data);
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // Puts the switch back to its state before the tap.
                        disturbenable.setCheckedNoEvent(!b);
                        getUserConfigOK = false;
                    }
                });
                break;
            case R.id.sb_fllowerhint:
                // Unlike the do-not-disturb switch, this one changes no row visibility before or
                // after the request.
                String followvalue;
                if (b) {
                    followvalue = "1";
                } else {
                    followvalue = "0";
                }
                final String capturedFollowValue = followvalue;
                service.setUserConfig("follow_disturb", followvalue, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!getUserConfigOK) {
                            // Turning the follow hint on also turns the do-not-disturb switch on,
                            // matching initData, where a follow_disturb of 1 implies both. Turning
                            // it off leaves that switch as it is, and either toast shows the label
                            // plus the server's reply.
                            if (capturedFollowValue.equals("1")) {
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil.showShortToastCenter(DebugMessageSetActivity.this, getResourceString(R.string.enable) + data);
                            } else {
                                ToastUtil.showShortToastCenter(DebugMessageSetActivity.this, getResourceString(R.string.disable) + data);
                            }
                        }
                        getUserConfigOK = false;
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // Puts the follow hint switch back to its state before the tap.
                        sbFllowerhint.setCheckedNoEvent(!b);
                        getUserConfigOK = false;
                    }
                });
                break;
        }
    }


    /**
     * Finds the list positions of the config's start and end times and shows them as "start-end"
     * on the time row. Entries are compared with equals, so a time not present in TIMEPICKER, or a
     * null one, leaves the previous index in place. If several entries match, the last one wins.
     * For example, a start time equal to the third entry gives startIndex 2.
     */
    public void settime(UserConfigInfo userConfigInfo) {
        // Rebuilt on every call so the cached and the fetched config don't stack entries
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
        stvChoosetime.setRightString(timepick.get(startIndex) + "-" + timepick.get(endIndex));
    }

    @OnClick(R.id.stv_choosetime)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.stv_choosetime:
                DoublePicker picker = new DoublePicker(this, timepick, timepick);
                picker = (DoublePicker) AppConstants.setPickerConfig(picker);
                picker.setCycleDisable(true);
                picker.setSelectedIndex(startIndex, endIndex);
                picker.setFirstLabel("", "-");
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // The indices and the label are updated locally before any request is
                        // sent. Both callbacks are empty, so a failed save still leaves the new
                        // range on screen with no notice.
                        startIndex = selectedFirstIndex;
                        endIndex = selectedSecondIndex;
                        stvChoosetime.setRightString(timepick.get(selectedFirstIndex) + "-" + timepick.get(selectedSecondIndex));
                        // Start and end go out as two separate requests, so one can be saved while
                        // the other fails.
                        service.setUserConfig("not_disturb_starttime", timepick.get(selectedFirstIndex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFail(int error, String message) {
                            }
                        });
                        service.setUserConfig("not_disturb_endtime", timepick.get(selectedSecondIndex), new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFail(int error, String message) {
                            }
                        });
                    }
                });
                picker.show();
                break;
        }
    }
}
