/*
 * Runs one side of a paired voice call: it reads call settings from the launching Intent, builds
 * the call screen and drives the call through ILiveSDKManager, while UserService requests decide
 * how many seconds of talk time are allowed. When MiChatApplication.isOnSpeedAudio is set, a
 * five-second countdown accepts the call through the server and then a free-time countdown runs;
 * otherwise a fifteen-second wait timer rejects the call if it is not answered. A
 * TIMCallStateEvent with status 3 leads to CallEstablish, which starts TimerRunnable on
 * dateHandler; each counted second updates the duration text and checks the heartbeat and
 * maxCallTime limits. The java.util.Timer tasks run on their own threads and only post message
 * codes to mHandler, which makes the view and SDK calls on the main thread. onDestroy cancels each
 * Timer, unregisters EventBus, the sensor listener and both receivers, clears the shared call
 * lists in MiChatApplication and finally calls endCall.
 */
package com.lanlanix.youtan.speed_call;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.CustomOnlyButtonDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.event.OfflineRecCall;
import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.call.event.CallHeartEvent;
import com.lanlanix.youtan.call.event.CloseCallAudioEvent;
import com.lanlanix.youtan.call.event.TIMCallStateEvent;
import com.lanlanix.youtan.call.ui.activity.CallBaseActivity;
import com.lanlanix.youtan.call.ui.widget.CallAudioBottomView;
import com.lanlanix.youtan.call.ui.widget.CallAudioCenterView;
import com.lanlanix.youtan.call.ui.widget.OnControlListener;
import com.lanlanix.youtan.chat.bean.CallSystemTipsBean;
import com.lanlanix.youtan.chat.boardcast.HeadsetReceiver;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.ChooseGiftCountActivityEvent;
import com.lanlanix.youtan.chat.event.HeadsetCallback;
import com.lanlanix.youtan.chat.event.OutLineCallEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.newcall.adapter.SpeedGiftAdapter;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedAccept;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.PlayMedia;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ScreenManagerUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 闪聊语音
 */
public class SpeedAudioActivity extends CallBaseActivity implements SensorEventListener, View.OnClickListener, HeadsetCallback {
    private static final String TAG = "SpeedAudioActivity";
    /**
     * Message codes handled by mHandler; the Timer threads post these codes instead of touching
     * views directly, because views may only be changed on the thread that owns them.
     */
    private static final int MSG_END = 1;
    private static final int MSG_CLOSE = 2;
    private static final int CALL_CLOSE = 3;
    private static final int INIT_AVVIEW = 4;
    private static final int SENDCALL = 5;
    private static final int AVCALLBACK = 6;
    private static final int REJCTCALL = 7;
    private static final int UPTIME = 8;
    private static final int DISMISS = 9;
    //闪聊免费倒计时消息
    private static final int START_TIME = 19;
    //闪聊时间到了消息
    private static final int END_TIME = 29;
    /**
     * Public and static, so any code that reads SpeedAudioActivity.m_am gets the AudioManager
     * assigned in getIntentData; initView calls isWiredHeadsetOn on it, so getIntentData has to
     * run before initView.
     */
    public static AudioManager m_am;
    //悬浮窗
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;
    //遮罩布局
    @BindView(R.id.call_audio_mask)
    View mMaskView;
    /**
     * Receiver for the "callStateAction131" broadcast, created and registered by registerBoardcast
     * from initData and unregistered in onDestroy.
     */
    MessageChangeReceiver myReceiver;
    @BindView(R.id.tv_last_content)
    TextView tvLastContent;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_free)
    TextView tv_free;
    /**
     * Allowed talk time in seconds, compared against timer / 1000 in TimerRunnable; it starts from
     * the Intent extra and is replaced by the server's call_time in acceptSpeedCall and
     * acceptTime.
     */
    int maxCallTime;
    boolean mic_open;
    private String qucikText;
    //当接收到心跳后，计时重置
    boolean isRecviveCallHeart = false;
    boolean is_receive_rejectCall_callback = false;
    //是否按了拒绝或者挂断按钮
    boolean isClickRejectOrEndCall = false;
    /**
     * Set to true only in CallEstablish and back to false in onDestroy; the accept and wait timers
     * stop themselves once it is true, and showSpeedView chooses its layout from it.
     */
    boolean onCallEstablish = false;
    /**
     * Id of the remote user, taken from the Intent; gift data is added to the pager only when it
     * is not the empty string.
     */
    String FriendID = "";
    /**
     * Time of the last accept; a Hangup from the bottom bar is ignored until more than 2000 ms
     * have passed, so after an accept at 10000 ms any hangup up to 12000 ms is dropped.
     */
    long lastClickAcceptTime = 0L;
    /**
     * Seconds left before the automatic accept; the UPTIME message shows and decrements it on the
     * main thread, while the AcceptCallTimer thread reads it and accepts once it is 0 or less.
     */
    int callAcceptTime = 5;
    /**
     * Free-time countdown, parsed from MiChatApplication.pair_free_time when the activity object
     * is constructed; Integer.parseInt throws NumberFormatException if that string is not a whole
     * number.
     */
    int freeAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
    /**
     * Seconds an unanswered call may wait outside speed-audio mode; startOverTime decrements it
     * once per second and posts REJCTCALL when it reaches 0.
     */
    int overTime = 15;
    /**
     * Only ever cancelled in stopWaitLoginIMResultTimer, which also puts waitLoginIMTimeout back
     * to 8.
     */
    Timer waitLoginIMResult = null;
    int waitLoginIMTimeout = 8;
    /**
     * Gift list first read from the cached settings in loadGiftData, then replaced by the network
     * result; sendGift refills the pager from whichever value is current.
     */
    private GiftsListsInfo giftsListInfo;
    private AVRootView avRootView;
    private SensorManager mSenserManager;
    private ConstraintLayout cl;
    private ConstraintLayout cl_bottom;
    /**
     * Main-thread handler that schedules TimerRunnable; endCall, rejectCall and the receiver
     * remove pending runs from it.
     */
    private Handler dateHandler = new Handler();
    private CallAudioBottomView callAudioBottomView;
    private CallAudioCenterView callAudioCenterView;
    private GiftsService giftsService = new GiftsService();
    private SendGiftsViewPager sendGiftsViewPager;
    private ChatService chatService;
    /**
     * Wall-clock time of the last second that TimerRunnable counted.
     */
    private long time;
    /**
     * Elapsed talk time in milliseconds, advanced by 1000 for each counted second.
     */
    private long timer = 0;
    /**
     * 45 seconds: the no-heartbeat limit checked in TimerRunnable and the value callTimeout is
     * reset to.
     */
    private int CALL_TIMEOUT = 45;
    /**
     * Counted down by CallTimer each second and reset to CALL_TIMEOUT by an OK heartbeat or by
     * stopTimer; at 1 or less CallTimer posts message 3, which is CALL_CLOSE.
     */
    private int callTimeout = CALL_TIMEOUT;
    private Timer CallTimer = null;
    /**
     * Taken from the Intent with default -1; value 0 turns on the maxCallTime limit in
     * TimerRunnable and the list handling in onRemoteCallEnd, value 1 makes onRemoteCallEnd finish
     * at once.
     */
    private int isCall = -1;
    private ImageView ivBgView;
    private CustomPopWindow quickReplyWindow;
    private ImageView iv_bg, iv_back, iv_gift, iv_change;
    private BroadcastReceiver receiver;
    /**
     * Set in initView from the wired-headset check and overwritten in setMode with the value
     * passed to it.
     */
    private int isHeadset = 0;

    /**
     * Only decides which tv_mute icon is shown; the microphone itself is switched through
     * callControl.changeMic.
     */
    private boolean micEnalbe = false;
    /**
     * Only decides which tv_out icon is shown; the speaker route itself is chosen from
     * callControl.isSpeaker().
     */
    private boolean speaker = false;

    private TextView tv_speed_pay, tv_free_text, tv_exit, tv_change, tv_out, tv_mute, tv_gift, tv_name, tv_num, tv_people, tv, tv_reject, tv_reject2, tv_answer, tv_last, tv_last_content, tv_money, tv_time;
    private CircleImageView civ_head;
    private RecyclerView rc_gift;
    private SpeedInfo.DataBean.GiftBean speedGift;
    /**
     * Set by initSpeedData once getSpeedInfo succeeds; the tv_speed_pay click and the gift strip
     * clicks read it.
     */
    private SpeedInfo speedInfo;
    private CustomPopWindow sendGiftWindow;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_END:
                    ILiveSDKManager.getInstance().endCall(mCallId, true);
                    break;
                case MSG_CLOSE:
                    endCall();
                    // falls through
                case CALL_CLOSE:
                    endCall();
                    break;
                // Deferred binding of the AV view, posted 2000 ms after initView when
                // OfflineRecCall.initFlag is not yet set.
                case INIT_AVVIEW:
                    avRootView.setAutoOrientation(false);
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                case SENDCALL:
                    sendCall();
                    break;
                case AVCALLBACK:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(SpeedAudioActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                // REJCTCALL is posted only by startOverTime when the wait runs out, so rejects(4)
                // is reported only from this path.
                case REJCTCALL:
                    rejectCall();
                    rejects(4);
                    break;
                // Free time is used up: acceptTime asks the server for the remaining paid time and
                // the free counter is hidden.
                case END_TIME:
                    acceptTime("get_time");
                    tv_free.setVisibility(View.GONE);
                    break;
                // The value is shown before it is decremented, so with callAcceptTime 5 the ticks
                // show 5, 4, 3, 2, 1, and the following timer tick finds 0 and accepts.
                case UPTIME:
                    tvLast.setText(String.valueOf(callAcceptTime));
                    tvLastContent.setText(callAcceptTime + "秒后自动接听");
                    callAcceptTime--;
                    break;
                // Same show-then-decrement pattern for the free counter: with pair_free_time 30 it
                // shows 30 down to 1, and the next tick of freeTimer posts END_TIME.
                case START_TIME:
                    tv_free.setText(String.valueOf(freeAcceptTime));
                    freeAcceptTime--;
                    break;
                case DISMISS:
                    tvLast.setVisibility(View.GONE);
                    tvLastContent.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };
    /**
     * Background timers; each stop method cancels its timer and sets the field to null, so calling
     * a stop method again does nothing.
     */
    private Timer AcceptCallTimer = null;
    private Timer freeTimer = null;
    private Timer callOverTime = null;

    //通话计时，每秒刷新一次
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            // A second is counted only when at least 900 ms have passed since the last counted
            // one, and only then does the runnable repost itself; an early run neither advances
            // timer nor schedules the next run.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // From one hour on (3600000 ms) the text is produced by ms2HMS instead of ms2MS;
                // the shared sendCustomCallRecordUtils.timeStr keeps the last value shown.
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                tv_time.setText("通话中：" + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            // With no heartbeat at all the call ends after 45 counted seconds; a single OK
            // CallHeartEvent sets isRecviveCallHeart and turns this check off for the rest of the
            // activity.
            if (!isRecviveCallHeart && timer / 1000 >= CALL_TIMEOUT) {
                mHandler.sendEmptyMessage(MSG_END);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
            // Only when isCall is 0: once timer reaches maxCallTime seconds the quick_pay page
            // opens and MSG_CLOSE is posted; with maxCallTime 60 this fires on the 60th counted
            // second.
            if (isCall == 0 && timer / 1000 >= maxCallTime) {
                Log.i(TAG, "Exceeded maximum single call duration： " + timer);
                new SendGiftUtil().analysisGiftData(SpeedAudioActivity.this, MiChatApplication.quick_pay, 0);
                mHandler.sendEmptyMessage(MSG_CLOSE);
            }
            // Exactly ten seconds before the limit the remaining time is requested again; with
            // maxCallTime 120 this happens at timer 110000 ms, and a larger call_time from the
            // server moves the limit further out.
            if (maxCallTime - timer / 1000 == 10) {
                acceptTime("get_time");
            }
        }
    };

    @Override
    protected void getIntentData() {
        // mCallType defaults to 1, isCall to -1, and maxCallTime falls back to
        // MiChatActivity.MAX_CALL_TIME when the extra is missing.
        super.getIntentData();
        Intent intent = getIntent();

        mCallType = intent.getIntExtra("CallType", 1);
        isCall = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);
        FriendID = intent.getStringExtra("FriendID");
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION is only available from API 11 (HONEYCOMB); older devices use
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }

        WriteLogFileUtil.writeFileToSD(TAG, "getIntentData");

    }

    /**
     * @param type 拒绝原因
     */
    private void rejects(int type) {
        // The location string sent with the reject is in_activity when the speed-audio flag is set
        // and in_home otherwise; a successful reply is ignored and a failure only shows a toast.
        String str = MiChatApplication.isOnSpeedAudio ? "in_activity" : "in_home";
        UserService.getInstance().reject(str,"4", FriendID, String.valueOf(type), new ReqCallback<SResult>() {
            @Override
            public void onSuccess(SResult result) {
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });

    }


    @Override
    protected void initData() {
        // Relies on initView having run, because loadGiftData uses sendGiftsViewPager and
        // callAudioCenterView created there; after the gifts, screen, sensor and receivers are set
        // up, exactly one of the two wait timers is started, chosen by isOnSpeedAudio.
        super.initData();
        loadGiftData();
        ScreenManagerUtil.screenLongLight(this);
        initSensorManage();


        RegisterHeadset();

        registerBoardcast();
        // On IS_MI builds the mask layer is hidden.
        if (AppConstants.IS_MI) {
            mMaskView.setVisibility(View.GONE);
        }
        if (MiChatApplication.isOnSpeedAudio) {
            startAcceptTimer();
        } else {
            startOverTime();
        }

    }

    public void stopAcceptTimer() {
        if (AcceptCallTimer != null) {
            AcceptCallTimer.cancel();
            AcceptCallTimer = null;
        }
    }

    /**
     * Ticks on a Timer thread every second after a 100 ms delay; once callAcceptTime reaches 0
     * without an established call it accepts through the server, starts the free countdown and
     * posts DISMISS to hide the countdown views.
     */
    public void startAcceptTimer() {
        AcceptCallTimer = new Timer();
        AcceptCallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // When the call is already up the timer is cancelled, but this tick still reaches
                // the check below and posts one more UPTIME.
                if (onCallEstablish) {
                    stopAcceptTimer();
                }
                if (callAcceptTime <= 0 && !onCallEstablish) {
                    acceptSpeedCall();
                    stopAcceptTimer();
                    startFreeTimer();
                    mHandler.sendEmptyMessage(DISMISS);
                } else {
                    mHandler.sendEmptyMessage(UPTIME);
                }
            }
        }, 100, 1000);
    }

    public void stopFreeTimer() {
        if (freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
    }

    /**
     * Ticks every second after 10 ms; each tick posts START_TIME until freeAcceptTime is 0 or
     * less, then the timer stops itself and posts END_TIME a single time.
     */
    public void startFreeTimer() {
        freeTimer = new Timer();
        freeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (freeAcceptTime <= 0) {
                    stopFreeTimer();
                    mHandler.sendEmptyMessage(END_TIME);
                } else {
                    mHandler.sendEmptyMessage(START_TIME);
                }
            }
        }, 10, 1000);
    }

    public void stopOverTime() {
        if (callOverTime != null) {
            callOverTime.cancel();
            callOverTime = null;
        }
    }

    /**
     * Starting from 15, the first 15 ticks (at about 0.1 s to 14.1 s) bring overTime to 0, and the
     * 16th tick at about 15.1 s stops the timer and posts REJCTCALL.
     */
    public void startOverTime() {
        callOverTime = new Timer();
        callOverTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // An established call cancels the timer, but this tick still runs the countdown
                // step below.
                if (onCallEstablish) {
                    stopOverTime();
                }
                if (overTime <= 0) {
                    stopOverTime();
                    mHandler.sendEmptyMessage(REJCTCALL);
                } else {
                    overTime--;
                }
            }
        }, 100, 1000);
    }

    /**
     * Accepts the paired call through the server with an empty type string: errno 0 stores
     * call_time as maxCallTime and accepts in the SDK, -5 rejects the call and opens the returned
     * quick_pay page, and any other errno shows the server's text.
     */
    private void acceptSpeedCall() {
        UserService.getInstance().acceptSpeed("", FriendID,"4", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                    // Integer.valueOf throws NumberFormatException if call_time is not a whole
                    // number.
                    maxCallTime = Integer.valueOf(result.getData().getCall_time());
                    m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        m_am.setMode(AudioManager.MODE_IN_CALL);
                    }
                    // Stamped so that a Hangup within 2000 ms of this accept is ignored.
                    lastClickAcceptTime = System.currentTimeMillis();
                    acceptCall();
                } else if (result.getErrno() == -5) {
                    rejectCall();
                    new SendGiftUtil().analysisGiftData(SpeedAudioActivity.this, result.getData().getQuick_pay(), 0);
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * MessageChangeReceiver rejects the call and finishes when the broadcast's userId equals
     * mHostId.
     */
    void registerBoardcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("callStateAction131");
        myReceiver = new MessageChangeReceiver();
        this.registerReceiver(myReceiver, filter);
    }

    void unRegisterBoardcast() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which the catch absorbs.
        try {
            if (myReceiver != null) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens to the proximity sensor at normal rate; onSensorChanged turns the screen off when
     * something is close.
     */
    void initSensorManage() {
        ScreenManagerUtil.turnOnScreen(this);
        mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSenserManager.registerListener(SpeedAudioActivity.this,
                mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),// 距离感应器
                SensorManager.SENSOR_DELAY_NORMAL);//注册传感器
    }

    void RegisterHeadset() {
        // The receiver is given this activity, which implements HeadsetCallback.setMode below.
        receiver = new HeadsetReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_HEADSET_PLUG);    //实例化过滤器并设置要过滤的广播
        registerReceiver(receiver, mFilter);                //注册广播接收
    }

    void UnRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Shows the cached gift list first, read from the michat_systemsetting preferences under the
     * gift-list path plus the call gift mode, then requests a fresh list; both paths fill the
     * pager only when FriendID is not empty.
     */
    private void loadGiftData() {
        GiftsListsInfo results = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting")
                .getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        giftsListInfo = results;
        if (null != results) {
            if (!FriendID.equals("")) {
                sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
            }

        }
        // Non-MI builds request the floating gift banner into call_audio_float_view; MI builds
        // hide the voice signature view instead.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View view = LayoutInflater.from(SpeedAudioActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = findViewById(R.id.call_audio_float_view);
                    giftFloatView.addViews(view, data);

                }

                @Override
                public void onFail(int errno, String errmsg) {

                }
            });
        } else {
            callAudioCenterView.mCallVoiceSignature.setVisibility(View.GONE);
        }

        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {


                // The reply can arrive after the activity has started closing; returning here
                // keeps views from being added to a finishing screen.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo = result;

                // Each floating_window entry adds one image to mFloatView through addFloatView.
                if (result.floating_window != null) {
                    for (int i = 0; i < result.floating_window.size(); i++) {
                        addFloatView(result.floating_window.get(i).img, result.floating_window.get(i).url);
                    }
                }
                if (!FriendID.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    /**
     * 加载闪聊悬浮窗
     *
     * @param url     图片地址
     * @param h5Param h5 参数
     */
    private void addFloatView(String url, final String h5Param) {
        // Each image is 70 x 70 dp with an 8 dp bottom margin; a tap hands h5Param to
        // PaseJsonData.parseWebViewTag.
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(h5Param, SpeedAudioActivity.this);
            }
        });
        mFloatView.addView(imageView);
        GlideInstance.with(this).load(url).into(imageView);
    }

    /**
     * 初始化界面控件
     * 1、设置监听
     * 2、设置默认参数
     */
    @Override
    protected void initView() {
        // Creates the gift pager and chat service, requests the friend's profile (setData fills
        // the views on success), picks the calling or accepting bottom view, sets the speaker from
        // the headset state and wires the bottom-bar actions.
        super.initView();
        //加载礼物视图
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);

        // Quick replies go to mHostId as a one-to-one conversation.
        chatService = new ChatService(mHostId, TIMConversationType.C2C);
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = FriendID;
        params.getphotoheader = "Y";
        params.getphotoheader = "Y";
        params.gettrendheader = "Y";
        params.gethonorheader = "Y";
        params.getgiftheader = "Y";
        UserService userService = new UserService();
        userService.getUserinfo(params, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam params) {
                setData(params);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // errno -1 shows the generic network-error string; any other code shows the
                // server's message.
                if (errno == -1) {
                    ToastUtil.showShortToastCenter(SpeedAudioActivity.this,getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showShortToastCenter(SpeedAudioActivity.this, errmsg);
                }
            }
        });

        avRootView = findViewById(R.id.av_root_view);

        ivBgView = findViewById(R.id.iv_bgheadpho);
        callAudioCenterView = findViewById(R.id.callAudioCenterView);


        callAudioBottomView = findViewById(R.id.callAudioBottomView);
        // mCallId 0 shows the calling view with the waiting text; any other id shows the accepting
        // view with the invitation text.
        if (mCallId == 0) {
            callAudioBottomView.showCallingView();
            callAudioCenterView.setCallStatus(getResourceString(R.string.message_waiting));
        } else {
            callAudioBottomView.showAcceptingView();
            callAudioCenterView.setCallStatus(getResourceString(R.string.call_voice_invitation));
        }

        callControl = new CallControl(avRootView);
        // Without a wired headset the loudspeaker is turned on and its "on" icon shown; with one
        // plugged in the loudspeaker stays off.
        if (!m_am.isWiredHeadsetOn()) {
            callControl.setSpeaker(true);
            isHeadset = 1;
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        } else {
            isHeadset = 0;
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        }
        //init callControls
        callAudioBottomView.setCallControl(callControl);
        callAudioBottomView.callAcceptView.setCallControl(callControl);

        callAudioBottomView.setOnControlListener(new OnControlListener() {
            @Override
            public void onControl(OperationType operationType) {
                switch (operationType) {
                    case SendGift:
                        sendGift();
                        break;
                    case Muted:
                        callControl.changeMic();
                        break;
                    case Hangup:
                        // A Hangup arriving within 2000 ms of an accept is dropped, so a tap right
                        // after answering does not end the call.
                        if (System.currentTimeMillis() - lastClickAcceptTime > 2000) {
                            endCall();
                        }
                        break;
                    case Accept:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        } else {
                            m_am.setMode(AudioManager.MODE_IN_CALL);
                        }
                        lastClickAcceptTime = System.currentTimeMillis();
                        acceptCall();
                        break;
                    case Reject:
                        rejectCall();

                        break;
                    case LoudSpeaker:
                        // Toggles from callControl's current state and keeps the SDK speaker mode
                        // in step with it.
                        if (callControl.isSpeaker()) {
                            callControl.setSpeaker(false);
                            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                        } else {
                            callControl.setSpeaker(true);
                            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
                        }


                        break;
                    case QuickReply:                        //快捷回复
                        // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices
                        // skip this check and go straight to the popup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                        }
                        // handleLogic wires the reply buttons first, and quickReplyWindow is
                        // assigned before the popup can be tapped, which the buttons' dissmiss
                        // calls depend on.
                        View view = LayoutInflater.from(SpeedAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                        handleLogic(view, SpeedAudioActivity.this);
                        quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(SpeedAudioActivity.this)
                                .setView(view)
                                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗

                                .setBgDarkAlpha(0.7f) // 控制亮度
                                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Log.e("TAG", "onDismiss");
                                    }
                                })
                                .create()
                                .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);

                        break;
                }
            }
        });

        // If OfflineRecCall.initFlag is already set the AV view is bound now; otherwise
        // INIT_AVVIEW is posted after 2000 ms.
        if (OfflineRecCall.initFlag) {
            avRootView.setAutoOrientation(false);
            ILVCallManager.getInstance().initAvView(avRootView);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(INIT_AVVIEW);
                }
            }, 2000);
        }

        // Binds the speed-chat views, sets their first visibility and starts the two server
        // requests in addSpeedData.
        initSpeedView();

    }

    //发送礼物
    private void sendGift() {
        // isDestroyed needs API 17, so the finishing check only runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        sendGiftControl(sendGiftsViewPager, this);
        // Popup height is (screen width - 32 dp) / 4 * 3 + 61 dp with integer division first; a
        // 1080 px screen at density 3 gives (1080 - 96) / 4 * 3 + 183 = 246 * 3 + 183 = 921 px.
        int height = (DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32)) / 4 * 3 + DimenUtil.dp2px(this, 61);
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), height)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create().showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
        // The pager is refilled each time the popup opens, using the latest giftsListInfo.
        if (!FriendID.equals("")) {
            if (giftsListInfo != null) {
                sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
            }
        }
    }


    private void initSpeedView() {
        tv_speed_pay = findViewById(R.id.tv_speed_pay);
        tv_free_text = findViewById(R.id.tv_free_text);

        tv_speed_pay.setOnClickListener(this);
        tv_exit = findViewById(R.id.tv_exit);
        tv_change = findViewById(R.id.tv_video_change);

        tv_exit.setOnClickListener(this);
        tv_change.setOnClickListener(this);

        cl_bottom = findViewById(R.id.cl_bottom);
        iv_bg = findViewById(R.id.iv_bg);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_out = findViewById(R.id.tv_out);
        tv_out.setOnClickListener(this);

        tv_mute = findViewById(R.id.tv_mute);
        tv_mute.setOnClickListener(this);
        iv_change = findViewById(R.id.iv_change);
        iv_change.setOnClickListener(this);
        rc_gift = findViewById(R.id.rc_gift);
        iv_gift = findViewById(R.id.iv_gift);
        iv_gift.setOnClickListener(this);
        tv_gift = findViewById(R.id.tv_gift);
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        tv_time = findViewById(R.id.tv_time);
        tv_last = findViewById(R.id.tv_last);
        tv_last_content = findViewById(R.id.tv_last_content);
        tv_money = findViewById(R.id.tv_money);
        tv_people = findViewById(R.id.tv_people);
        tv = findViewById(R.id.tv);
        tv_reject = findViewById(R.id.tv_reject);
        tv_reject2 = findViewById(R.id.tv_reject2);
        tv_answer = findViewById(R.id.tv_answer);
        tv_reject.setOnClickListener(this);
        tv_reject2.setOnClickListener(this);
        tv_answer.setOnClickListener(this);
        cl = findViewById(R.id.cl);
        // The first call uses onCallEstablish false; CallEstablish calls showSpeedView again once
        // the call is up.
        showSpeedView();
        addSpeedData();

    }

    /**
     * Chooses among four layouts from two flags, speed-audio mode and call established: connected
     * in either mode shows the bottom bar, timer, free counter and gift strip; speed mode before
     * connect shows the price and auto-accept countdown; otherwise before connect only the answer
     * and reject buttons show.
     */
    private void showSpeedView() {
        if (MiChatApplication.isOnSpeedAudio) {
            if (onCallEstablish) {
                iv_back.setVisibility(View.GONE);
                iv_change.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.VISIBLE);
                tv_speed_pay.setVisibility(View.VISIBLE);
                tv_free_text.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                rc_gift.setVisibility(View.VISIBLE);
                tv_gift.setVisibility(View.VISIBLE);
                iv_gift.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.GONE);
                tv_last.setVisibility(View.GONE);
                tv_last_content.setVisibility(View.GONE);
                tv_people.setVisibility(View.GONE);
            } else {
                cl_bottom.setVisibility(View.GONE);
                tv_speed_pay.setVisibility(View.GONE);
                tv_free_text.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv_gift.setVisibility(View.GONE);
                iv_gift.setVisibility(View.GONE);
                rc_gift.setVisibility(View.GONE);
                tv_money.setVisibility(View.VISIBLE);
                tv_last.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.GONE);
                tv_last_content.setVisibility(View.VISIBLE);

            }
            // In speed mode the answer and reject buttons stay hidden in both states because the
            // call accepts itself after the countdown.
            tv_answer.setVisibility(View.GONE);
            tv_reject.setVisibility(View.GONE);
            tv_reject2.setVisibility(View.GONE);
        } else {
            if (onCallEstablish) {
                iv_back.setVisibility(View.GONE);
                iv_change.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.VISIBLE);
                tv_speed_pay.setVisibility(View.VISIBLE);
                tv_free_text.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.VISIBLE);
                tv_gift.setVisibility(View.VISIBLE);
                iv_gift.setVisibility(View.VISIBLE);
                rc_gift.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.GONE);
                tv_last.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
                tv_last_content.setVisibility(View.GONE);
                tv_people.setVisibility(View.GONE);
                tv_answer.setVisibility(View.GONE);
                tv_reject.setVisibility(View.GONE);
                tv_reject2.setVisibility(View.GONE);
            } else {
                tv_people.setVisibility(View.GONE);
                iv_change.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                iv_gift.setVisibility(View.GONE);
                tv_gift.setVisibility(View.GONE);
                rc_gift.setVisibility(View.GONE);
                tv_money.setVisibility(View.GONE);
                tv_last.setVisibility(View.GONE);
                tv_last_content.setVisibility(View.GONE);
                tv_answer.setVisibility(View.VISIBLE);
                tv_reject.setVisibility(View.VISIBLE);
                tv_reject2.setVisibility(View.VISIBLE);
                cl_bottom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Two independent requests that may finish in either order: getSpeedInfo fills the online
     * count and calls initSpeedData, getShow fills the per-minute price text.
     */
    private void addSpeedData() {


        UserService.getInstance().getSpeedInfo("4", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo info) {
                if (info.getErrno() == 0) {
                    tv_people.setText("有" + info.getData().getTotal_num() + "人正在这里进行缘分电话");
                    initSpeedData(info);
                } else {
                    ToastUtil.showShortToastCenter(info.getContent());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
        UserService.getInstance().getShow("4", FriendID, new ReqCallback<SpeedShow>() {
            @Override
            public void onSuccess(SpeedShow info) {
                if (info.getErrno() == 0) {
                    tv_money.setText(info.getPrice() + "金币/分钟");
                } else {
                    ToastUtil.showShortToastCenter(info.getContent());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });

    }

    private void setData(OtherUserInfoReqParam params) {
        // The profile request can return after the activity is gone; nothing is bound then.
        if (isDestroyed()) {
            return;
        }
        //呼叫自定义消息
        SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
        sendCallCustomParam.charmvalue = params.charmvalue;
        sendCallCustomParam.headpho = params.midleheadpho;
        sendCallCustomParam.nickname = params.nickname;
        sendCallCustomParam.sex = params.sex;
        sendCallCustomParam.plutevalue = params.plutevalue;
        sendCallCustomParam.signature = params.memotext;

        callAudioCenterView.bindData(sendCallCustomParam);
        if (!StringUtil.isEmpty(sendCallCustomParam.headpho)) {
            // The blurred background uses the middle-size head photo with BlurTransformation
            // radius 6 and sampling 3, falling back to callvideo_headpho if loading fails.
            GlideInstance.with(this).load(sendCallCustomParam.headpho)
                    .dontAnimate()
                    .error(R.drawable.callvideo_headpho)
                    .transform(new BlurTransformation(this, 6, 3))
                    .into(ivBgView);
        }


        // Outside speed mode the head photo also fills iv_bg; in speed mode iv_bg is left for the
        // speed_audio image set when the call connects.
        if (!MiChatApplication.isOnSpeedAudio) {
            GlideUtils.loadImageView(this, params.headpho, civ_head);
            GlideUtils.loadImageView(this, params.headpho, iv_bg);
        } else {
            GlideUtils.loadImageView(this, params.headpho, civ_head);
        }
        tv_name.setText(params.nickname);
        tv_num.setText("蜜蜜号：" + params.userid);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent data) {
        WriteLogFileUtil.writeFileToSD(TAG, "TIMCallStateEvent data = " + data.status);
        if (data.status == 3) {
            //通话中
            iv_bg.setImageResource(R.mipmap.speed_audio);
            CallEstablish(data.callid);
        } else if (data.status == 4) {
            //挂断
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("------", "onSuccess: 退房成功");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e("------", "onSuccess: 退房失败");

                }
            });
            onRemoteCallEnd(data.callid, data.endResult);
        } else if (data.status == 6) {
            endCall();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the call volume through PlayMedia and are still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayMedia.setCallUpVolume(m_am);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayMedia.setCallDownVolume(m_am);
        }
        // Back rejects the call, reports a reject with reason 1 and returns true. The key is
        // consumed, so onBackPressed is not reached through this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            rejectCall();
            rejects(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent data) {
        // isDestroyed needs API 17, so the closing check only runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        ChatMessage chatMessage = data.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());

        // Only messages from FriendID are handled; anything from another sender is dropped here.
        if (!chatMessage.getSender().equals(FriendID)) {
            return;
        }
        int userAction = JsonParse.getUserAction(chatMessage.getDesc());
        // A user action of 1001 ends the call, but the checks below still run afterwards.
        if (userAction == 1001) {
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
            endCall();
        }
        // System, audio, video and gift summaries stop here; any other message shows a dialog
        // whose two buttons both end the call.
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {        //系统消息
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {
            //有人想和你语音通话
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {
            //有人想和你视频通话
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResourceString(R.string.message_call_refuse));
        builder.setMessage(chatMessage.getDesc());
        builder.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endCall();
            }
        });

        builder.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endCall();
            }
        });
        builder.show();
    }

    /**
     * Button texts come from the refusemessage preferences with built-in defaults; each tap sends
     * its text through SendQuickReply, and the close icon only dismisses the popup.
     */
    private void handleLogic(View popView, Context context) {
        RoundButton rbQuick1 = popView.findViewById(R.id.rb_quick1);
        RoundButton rbQuick2 = popView.findViewById(R.id.rb_quick2);
        RoundButton rbQuick3 = popView.findViewById(R.id.rb_quick3);
        ImageView ibClose = popView.findViewById(R.id.ib_close);

        SPUtil tool = new SPUtil("refusemessage");
        rbQuick1.setText(tool.getString("refuseone", "现在不方便接电话"));
        rbQuick2.setText(tool.getString("refusetwo", "请半小时后再打来"));
        rbQuick3.setText(tool.getString("refusethree", "亲爱的 先送我礼物哦~"));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();

                        break;
                    case R.id.rb_quick1:
                        qucikText = rbQuick1.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick2:
                        qucikText = rbQuick2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:

                        qucikText = rbQuick3.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                }
            }
        };
        rbQuick1.setOnClickListener(onClickListener);
        rbQuick2.setOnClickListener(onClickListener);
        rbQuick3.setOnClickListener(onClickListener);
        ibClose.setOnClickListener(onClickListener);

    }

    protected void SendQuickReply(String qucikText) {

        // Success and failure both close the popup and reject the call, so the call ends whether
        // or not the text was delivered.
        chatService.sendMessage(new TextMessage(qucikText), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                KLog.d(chatMessage);
                quickReplyWindow.dissmiss();
                rejectCall();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                KLog.d(errmsg);
                quickReplyWindow.dissmiss();
                rejectCall();
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return super.hasTitleBar();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speed_audio_boy;
    }

    /**
     * Used both by the manual Accept action and by acceptSpeedCall after the server grants time;
     * the ids come from the base class.
     */
    protected void acceptCall() {
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, 0, 0);
    }

    /**
     * isClickRejectOrEndCall is set after finish(), which only schedules destruction, so onDestroy
     * has not run yet at this point.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
        isClickRejectOrEndCall = true;
    }

    protected void endCall() {
        ILiveSDKManager.getInstance().endCall(mCallId);
        // A call longer than three minutes (timer over 180000 ms) with a friend not yet followed
        // opens the follow screen; 3:01 qualifies, exactly 3:00 does not.
        if (timer > 180000L && !OtherUserInfoDB.isFollowFriend(FriendID)) {
            HomeIntentManager.navToFollowActivity(FriendID);
        }
        finish();
        if (dateHandler != null) {
            dateHandler.removeCallbacks(TimerRunnable);
        }
        isClickRejectOrEndCall = true;
        // Listeners of CloseCallAudioEvent are told the audio call screen is closing.
        EventBus.getDefault().post(new CloseCallAudioEvent(true));

    }

    private void sendCall() {
        // Places a call only when no call id exists yet and callNumbers has an entry; the first
        // number is dialled and the returned id stored in mCallId.
        if (mCallId != 0) {
            return;
        }
        if (callNumbers.size() < 1) {
            return;
        }
        mCallId = ILiveSDKManager.getInstance().makeCall(m_am, callNumbers.get(0), mCallType, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back arrow, iv_change and tv_reject2 report reject reason 1, tv_reject reports 2.
            case R.id.iv_back:
                rejectCall();
                rejects(1);
                finish();
                break;
            case R.id.iv_gift:
                sendGift();
                break;
            case R.id.tv_video_change:
                endCall();
                break;
            case R.id.iv_change:
                rejectCall();
                rejects(1);
                break;
            case R.id.tv_reject:
                rejectCall();
                rejects(2);
                break;
            case R.id.tv_reject2:
                rejectCall();
                rejects(1);
                break;
            // Manual answer: the free counter is shown and its timer started before the server
            // accept replies.
            case R.id.tv_answer:
                tv_free_text.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.VISIBLE);
                startFreeTimer();
                acceptSpeedCall();

                break;
            case R.id.tv_out:
                // The icon is chosen from the old speaker flag before it flips; the actual route
                // is toggled from callControl.
                if (speaker) {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.sp_in), null, null);
                } else {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.sp_out), null, null);

                }
                speaker = !speaker;
                if (callControl.isSpeaker()) {
                    callControl.setSpeaker(false);
                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                } else {
                    callControl.setSpeaker(true);
                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
                }


                break;
            case R.id.tv_mute:
                // Same pattern for the mute icon, then callControl.changeMic switches the
                // microphone.
                if (micEnalbe) {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.sp_no_mute), null, null);
                } else {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.sp_mute), null, null);
                }

                micEnalbe = !micEnalbe;
                callControl.changeMic();
                break;
            case R.id.tv_exit:
                endCall();
                break;
            case R.id.tv_speed_pay:
                // Opens the quick-pay page with "?type=pair" appended; speedInfo has to have been
                // set by initSpeedData first.
                new SendGiftUtil().analysisGiftData(this, speedInfo.getData().getQuick_pay() + "?type=pair", 0);
                break;
            case R.id.iv_fol:
                // Sends one speedGift to FriendID with source call_pair_voice; the reply only
                // shows a toast.
                new GiftsService().sendGift(FriendID, speedGift.getId(), "1", "call_pair_voice", "", new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean result) {
                        ToastUtil.showShortToastCenter("赠送成功");
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        ToastUtil.showShortToastCenter(errmsg);
                    }
                });
                break;

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        // A reading of 1.0 or more turns the screen on; anything lower turns it off.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if ((event.values[0] >= 1.0)) {
                ScreenManagerUtil.turnOnScreen(this);
            } else {
                ScreenManagerUtil.turnOffScreen(this);
            }
        }
    }

    @Override
    public void setMode(int headsetmode) {
        Log.i(TAG, "callback = " + headsetmode);
        // headsetmode 1 turns the loudspeaker off and shows the "off" icon on both bottom views;
        // any other value turns it on with the "on" icon.
        isHeadset = headsetmode;
        if (isHeadset == 1) {
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        } else {
            callControl.setSpeaker(true);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }

    }

    /**
     * 通话建立
     */
    public void CallEstablish(int callId) {

        KLog.e(TAG, "onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier() + "/" + avRootView.getViewByIndex(1).getIdentifier());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        // Set before showSpeedView so the connected layout is chosen, and so the accept and wait
        // timers see it on their next tick.
        onCallEstablish = true;
        Log.i(TAG, "Mute the ringtone for waiting");
        callAudioBottomView.showCalledView();
        // TimerRunnable starts one second later; CallTimer is created only when none exists, so a
        // repeated status 3 does not start a second one.
        dateHandler.postDelayed(TimerRunnable, 1000);
        if (CallTimer == null) {
            startTimer();
        }
        showSpeedView();
        // In speed-audio mode the activity returned by getTop2Activity is finished.
        if (MiChatApplication.isOnSpeedAudio) {
            MiChatApplication.getContext().finishActivity(MiChatApplication.getContext().getTop2Activity());
        }

    }

    /**
     * 通话结束
     */
    public void onRemoteCallEnd(int callId, int endResult) {
        Log.e("XDBG_END", "onCallEnd->id: " + callId + "|" + endResult);
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEnd->id: " + callId + "|" + endResult);

        // isCall 1 finishes at once, with a toast when endResult is 5; isCall 0 finishes only when
        // callUserListBean holds exactly one entry, drops the last entry when it holds more, and
        // does nothing when empty.
        if (isCall == 1) {
            if (endResult == 5) {
                String msg = getResourceString(R.string.message_calling);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
            dateHandler.removeCallbacks(TimerRunnable);
            finish();
        }
        if (isCall == 0) {
            int size = MiChatApplication.callUserListBean.size();
            Log.i(TAG, "callUserListBean size = " + size);
            if (size == 1) {
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->id111111");
                finish();
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->22222222");
            }
            if (size > 1) {
                MiChatApplication.callUserListBean.remove(size - 1);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->33333333");

            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation data) {
        // The animation view is added full screen over the content and started twice: once posted
        // to run after layout, once directly.
        chatGiftAnimation.setGiftResource(data.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int msg, Object object) {
                if (msg == 1) {
                    removeGiftAnimationView();
                }

            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });

        addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT));

        chatGiftAnimation.start(true);

    }

    private void removeGiftAnimationView() {

    }

    private void sendGiftControl(SendGiftsViewPager pager, Context context) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallHeartEvent event) {
        // isDestroyed needs API 17, so the closing check only runs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // An OK heartbeat resets callTimeout to 45 and turns off the no-heartbeat check in
        // TimerRunnable; a non-OK event changes neither.
        if (event.isOK()) {
            isRecviveCallHeart = true;
            callTimeout = CALL_TIMEOUT;//收到心跳后，重置
        }
        Log.d(TAG, "onEventBus data = 16842798");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OutLineCallEvent outLineCallEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.d(TAG, "OutLineCallEvent ");
        if (outLineCallEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + outLineCallEvent.userId);
            // Ends the SDK call only when the reported user is mHostId.
            if (outLineCallEvent.userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().endCall(mCallId);
            }
        }
    }


    private void addLogMessage(String text) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG, "audio onNewIntent");
    }

    @Override
    protected void onResume() {
        // The SDK is resumed before super here and paused before super in onPause.
        ILVCallManager.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();
        // The gift popup is closed on pause so it is not left open over a paused screen.
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.e("---------------", "onStop: ");

    }

    @Override
    protected void onDestroy() {
        // Cancels the five Timer fields, unregisters EventBus, the sensor and both receivers,
        // clears the shared call lists, sets call_status to 0 and then calls endCall, which also
        // ends the SDK call and posts CloseCallAudioEvent.
        Log.e("---------------", "onDestroy: ");
        EventBus.getDefault().post(new ChooseGiftCountActivityEvent());
        EventBus.getDefault().unregister(this);
        onCallEstablish = false;
        stopTimer();
        isRecviveCallHeart = false;
        is_receive_rejectCall_callback = false;
        isClickRejectOrEndCall = false;
        stopWaitLoginIMResultTimer();
        WriteLogFileUtil.writeFileToSD(TAG, "mediaPlayer audio release");
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        if (mSenserManager != null) {
            mSenserManager.unregisterListener(SpeedAudioActivity.this);
        }
        UnRegisterHeadset();

        mic_open = false;
        MiChatApplication.call_status = 0;

        if (MiChatApplication.callUserListBean != null) {
            MiChatApplication.callUserListBean.clear();
        }
        if (MiChatApplication.hadHungupUserList != null) {
            MiChatApplication.hadHungupUserList.clear();
        }
        unRegisterBoardcast();
        stopAcceptTimer();
        stopFreeTimer();
        stopOverTime();
        endCall();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only ends the SDK call and does not call super, so the activity is not finished here;
        // the back key itself is already consumed in onKeyDown.
        ILiveSDKManager.getInstance().endCall(mCallId);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Lets the call screen show over the lock screen, dismiss the keyguard, wake the display
        // and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields after super.onCreate; the EventBus registration
        // is matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Each second callTimeout drops by one; starting at 45 with no heartbeat, the 44th tick at
     * about 43.1 s brings it to 1 and posts 3 (CALL_CLOSE), and every later tick posts it again
     * until the timer stops.
     */
    public void startTimer() {
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTimeout--;
                if (callTimeout <= 1) {
                    mHandler.sendEmptyMessage(3);
                }
                Log.i(TAG, "Call duration callTimeout = " + callTimeout);
            }
        }, 100, 1000);

    }

    public void stopTimer() {
        // callTimeout is restored to 45 only when a timer existed.
        try {
            if (CallTimer != null) {
                CallTimer.cancel();
                CallTimer = null;
                callTimeout = CALL_TIMEOUT;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 封装一个显示连接失败的window
     */
    void callErrorTips(Context context, String title, String message) {
        // The single button dismisses the dialog and ends the call; mHandler shows this for the
        // AVCALLBACK message.
        CustomOnlyButtonDialog mCustomDialog = new CustomOnlyButtonDialog(
                context,
                R.style.CustomOnlyButtonDialog,
                message,
                new CustomOnlyButtonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        endCall();
                    }
                });
        mCustomDialog.setTitle(title).setSubTitle(message).show();
    }

    public void stopWaitLoginIMResultTimer() {
        try {
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initSpeedData(SpeedInfo info) {
        // A null result is ignored; otherwise speedInfo is kept for the pay and gift clicks.
        if (info == null) {
            return;
        }
        speedInfo = info;
        SpeedInfo.DataBean.ProductBean product = info.getData().getProduct();
        // The offer text is HTML with the price and gold amount in bold orange; API 24 and later
        // use the flag overload of fromHtml, older versions the one-argument form.
        String text = "专属充值优惠：<strong><font color='#FA6400'>" + product.getPrice() + "元" + product.getGold() + "金币</font></strong>";
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(text);
        }
        tv_speed_pay.setText(spanned);

        SpeedGiftAdapter speedGiftAdapter = new SpeedGiftAdapter(R.layout.new_speed_gift_item, info.getData().getGift());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_gift.setLayoutManager(layoutManager);
        rc_gift.setAdapter(speedGiftAdapter);
        // The divider is added only when none exists, so a second getSpeedInfo result does not
        // stack extra spacing.
        if (rc_gift.getItemDecorationCount() == 0) {
            DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#00ffffff"),
                    DimenUtil.dp2px(this, 10),
                    DimenUtil.dp2px(this, 1),
                    DimenUtil.dp2px(this, 1));
            rc_gift.addItemDecoration(dividerDecoration);
        }
        speedGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped speed gift is copied into a GiftsListsInfo.GiftBean so the shared
                // count dialog can send it to FriendID.
                final SpeedInfo.DataBean.GiftBean gift = speedInfo.getData().getGift().get(i);
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                giftBean.id = gift.getId();
                giftBean.url = gift.getImage();
                giftBean.name = gift.getName();
                giftBean.price = gift.getPrice();
                new ChooseGiftCountDialog(SpeedAudioActivity.this, SpeedAudioActivity.this, giftBean,
                        FriendID, "", 7).show(getSupportFragmentManager());
            }
        });

    }

    /**
     * Rejects the call and finishes when the broadcast's userId equals mHostId; a missing userId
     * is ignored.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userId = intent.getStringExtra("userId");
            if (userId != null && userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
            Log.i(TAG, "onReceive boardcast");
        }
    }

    private void acceptTime(final String ty) {
        // Refreshes the remaining talk time with the given type ("get_time" from the timers):
        // call_time below 1 or errno -5 ends the call and opens quick_pay, so "0" ends it while
        // "30" sets a 30-second limit; other errors show the server text.
        UserService.getInstance().acceptSpeed(ty, FriendID,"4", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                    maxCallTime = Integer.parseInt(result.getData().getCall_time());
                    if (maxCallTime < 1) {
                        endCall();
                        finish();
                        new SendGiftUtil().analysisGiftData(SpeedAudioActivity.this, result.getData().getQuick_pay(), 0);
                    }
                } else if (result.getErrno() == -5) {
                    endCall();
                    finish();
                    new SendGiftUtil().analysisGiftData(SpeedAudioActivity.this, result.getData().getQuick_pay(), 0);
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }

            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }
}
