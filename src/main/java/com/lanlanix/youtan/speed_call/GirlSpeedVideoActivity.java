/*
 * Runs a random-match ("speed") video call: it fetches a candidate partner from the server, calls
 * that user through ILiveSDKManager, and switches from the matching screen to the live video
 * layout once the call connects. When the intent carries a non-empty FriendID, initData starts
 * with that user through initHead, which posts message 13 to reach beforCallCheck and then
 * sendCall; an empty FriendID posts message 7, and initSpeedData picks peoples.get(0) and follows
 * the same check-then-call path. Call state arrives through EventBus subscribers and a broadcast
 * receiver, while several java.util.Timer countdowns post integer codes to mHandler so UI work
 * returns to the main thread. FriendID, mCallId, peoples and onCallEstablish are shared by all
 * these paths, and onDestroy unwinds the timers, receivers, sensor listener and EventBus
 * registration.
 */
package com.lanlanix.youtan.speed_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lanlanix.youtan.CustomOnlyButtonDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.event.OfflineRecCall;
import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.call.entity.OperationType;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.call.event.CallHeartEvent;
import com.lanlanix.youtan.call.event.TIMCallStateEvent;
import com.lanlanix.youtan.call.ui.activity.CallBaseActivity;
import com.lanlanix.youtan.call.ui.widget.CallAideoCenterView;
import com.lanlanix.youtan.call.ui.widget.CallVideoBottomView;
import com.lanlanix.youtan.call.ui.widget.OnControlListener;
import com.lanlanix.youtan.chat.bean.CallSystemTipsBean;
import com.lanlanix.youtan.chat.boardcast.HeadsetReceiver;
import com.lanlanix.youtan.chat.entity.CallCheck;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.HeadsetCallback;
import com.lanlanix.youtan.chat.event.OutLineCallEvent;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.common.widget.instructseekbar.BubbleSeekBar;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.event.ShowGiftAnimationEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.Speedpeoples;
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.PlayMedia;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ScreenManagerUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SensorEventListener for the proximity sensor registered in initSensorManage, and
 * HeadsetCallback so that the HeadsetReceiver created in RegisterHeadset can hand its headset mode
 * to setMode.
 */
public class GirlSpeedVideoActivity extends CallBaseActivity implements SensorEventListener ,HeadsetCallback{
    /**
     * Static and visible to other classes: set to true in initData and back to false in onPause,
     * so it reflects whether this screen is in the foreground.
     */
    public static boolean IS_CALL;
    private static final String TAG = GirlSpeedVideoActivity.class.getSimpleName();
    /**
     * Beauty and whitening levels on the 0–100 seek-bar scale, read from the "defaultsetting"
     * preferences in initView and passed raw to makeCall/acceptCall, but scaled by
     * getBeautyProgress before going to enableBeauty/enableWhite.
     */
    private int beauty_progress;
    private int Whitening_progress;
    private CallVideoBottomView callVideoBottomView;
    private CallAideoCenterView callVideoCenterView;
    private AVRootView avRootView;//视频窗口
    private ImageView ivBgView;
    /**
     * Parsed from MakeUserInfo or AcceptUserInfo in initView and left null when both are empty or
     * the JSON fails to parse; setTopData checks for null, but CallEstablish writes into its
     * fields directly.
     */
    private SendCallCustomParam sendCallCustomParam;
    MessageChangeReceiver myReceiver;
    private BroadcastReceiver receiver;
    /**
     * Static so the audio mode set in getIntentData stays reachable from the volume-key handling
     * in onKeyDown and from every setSpeakerMode call.
     */
    public static AudioManager m_am;
    private SensorManager mSenserManager;
    private CustomPopWindow quickReplyWindow;
    private ChatService chatService;
    private String qucikText;
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    @BindView(R.id.call_video_top_layout)
    ConstraintLayout mTopLayout;
    @BindView(R.id.call_video_top_state)
    TextView mTopState;
    @BindView(R.id.call_video_top_name)
    TextView mTopName;
    @BindView(R.id.call_video_top_image)
    ImageView mTopHeadImage;
    @BindView(R.id.call_video_top_authentication)
    ImageView mTopAuthentication;
    /**
     * Wall-clock millisecond time of the last tick that TimerRunnable counted; it starts at 0, so
     * the first run always passes the 900 ms check.
     */
    private long time;
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();
    /**
     * Elapsed connected time in milliseconds, raised by 1000 on each counted TimerRunnable tick
     * and formatted into the duration label.
     */
    private long timer = 0;
    int maxCallTime;
    String sex;

    @BindView(R.id.call_video_top_follow)
    RoundButton mTopFollow;
    private BubbleSeekBar sb_beauty_progress,sb_Whitening_progress;
    private ConstraintLayout llBeauty;

    /**
     * Used in two places: as the reset value of the heartbeat countdown callTimeout, and as the
     * number of counted seconds TimerRunnable waits for a first heartbeat before ending the call.
     */
    private int CALL_TIMEOUT = 45;//呼出lib超时时间
    /**
     * Counted down once per second by startTimer and reset to CALL_TIMEOUT by every good heartbeat
     * and by stopTimer.
     */
    private int callTimeout = CALL_TIMEOUT;//慢速呼入无心跳超时时间
    private Timer CallTimer = null;//呼出通话超时timer、连接失败timer
    /**
     * Once a heartbeat has arrived this stays true until onDestroy, and TimerRunnable stops
     * checking for a missing first heartbeat.
     */
    boolean isRecviveCallHeart = false;//是否收到对方心跳
    boolean is_receive_rejectCall_callback = false;
    boolean isClickRejectOrEndCall = false;
    /**
     * Chooses what happens when a call ends: when true, endCall and onRemoteCallEnd finish the
     * activity; when false, they post message 7 and matching starts again. It also enables the
     * touch-to-show control bars.
     */
    boolean onCallEstablish = false;

    /**
     * Five-second reset value for remain_time. Because startTouchTimer decrements before checking
     * for a value of 1 or less, the bars hide on the fourth tick, about 4.1 s after the last reset
     * (5→4→3→2→1).
     */
    int SCREEN_TOUCH_MAX_TIME = 5;//默认隐藏操作布局5s
    int remain_time = SCREEN_TOUCH_MAX_TIME;
    Timer screenTouchTimer = null;//监听用户触摸屏幕
    Timer waitLoginIMResult = null;//等待拉起im成功
    int waitLoginIMTimeout = 8;//等待保活成功
    String mode = "";
    private int isHeadset = 0;
    /**
     * Makes loadGiftData run once per activity, even though initSpeedData can run many times while
     * matching repeats.
     */
    private boolean isGift = true;

    /**
     * Asks the server whether a paired call to userid may go ahead. On success it makes userid the
     * single call target and places the call; on failure it shows the server's reason or a payment
     * prompt. The back button is hidden first, so the user cannot leave while the check is
     * running.
     */
    void beforCallCheck(String userid) {
        iv_back.setVisibility(View.GONE);
        UserService.getInstance().getBeforCallCheck("pair", AppConstants.SELF_ID, userid, "userinfo", "Y", new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ProgressDialogUtils.closeProgressDialog();
                CallCheck callCheck = JsonParse.jsonParseCallCheck(data);
                if (callCheck != null) {
                    Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                }
                com.lanlanix.youtan.chat.model.OtherUserModel otherUserInfo = OtherUserInfoDB.queryOtherUserInfo(userid);
                String getJsonStr;
                if (otherUserInfo != null) {
                    getJsonStr = otherUserInfo.json;
                }
                FriendID = userid;
                callNumbers = new ArrayList<>();
                callNumbers.add(FriendID);
                // sendCall only dials while mCallId is 0, so resetting it here lets a new match be
                // called after an earlier attempt set it.
                mCallId = 0;
                sendCall();
            }

            @Override
            public void onFail(int err, String msg) {
                KLog.d(msg);
                ProgressDialogUtils.closeProgressDialog();
                // For a 404 when the user's own sex is "2", the server's auth status decides the
                // outcome: status 2 opens the web page at the returned URL, and every other status
                // does nothing visible.
                if (err == 404) {
                    if (AppConstants.SELF_SEX.equals("2")) {
                        UserService userService = new UserService();
                        userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {
                            @Override
                            public void onSuccess(AuthStatusBean data) {
                                if (LifeCycleUtil.isFinishing(GirlSpeedVideoActivity.this)) {
                                    return;
                                }
                                if (data.getStatus() == 2) {
                                    Intent intent = new Intent(GirlSpeedVideoActivity.this, FastPayWebActivity2.class);
                                    intent.putExtra("URI", data.getUrl());
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(int errno, String errmsg) {
                            }
                        });
                        // Returning here skips the CallCheck parsing below for that case; every
                        // other error code or sex falls through to it.
                        return;
                    }
                }
                // The error message text is itself parsed as CallCheck JSON. A result without a
                // button name only shows its content as a toast; one with a button name opens the
                // quick-pay gift dialog built from getQuick_pay.
                CallCheck callCheck = JsonParse.jsonParseCallCheck(msg);
                if (callCheck != null) {
                    if (callCheck.getbuttonname() == null) {
                        ToastUtil.showLongToastCenter(GirlSpeedVideoActivity.this, callCheck.getContent());
                    } else {
                        Log.i(TAG, "onFail:  " + callCheck.getPay_list());
                        new SendGiftUtil().analysisGiftData(GirlSpeedVideoActivity.this, callCheck.getQuick_pay(), 2);
                    }
                }
            }
        });
    }

    /**
     * Reads the launch parameters and puts the device into call audio mode before the views are
     * built. Later steps rely on m_am being set here: initView checks m_am.isWiredHeadsetOn.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        WriteLogFileUtil.writeFileToSD(TAG, "getIntentData");
        Intent intent = getIntent();
        // Call type 3 is passed to makeCall and acceptCall unchanged.
        mCallType = 3;
        maxCallTime = 100000;//默认不超时
        // FriendID decides the start path in initData: an empty string begins random matching, and
        // any other value calls that user directly.
        mode = intent.getStringExtra("mode");
        FriendID = intent.getStringExtra("FriendID");
        if (FriendID != null) {
            sex = UserSession.getUserSex();
        }

        {
            // Communication mode on API 11 and above, and in-call mode below it, routes audio as a
            // voice call. CallEstablish applies the same choice again once the call connects.
            m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                m_am.setMode(AudioManager.MODE_IN_CALL);
            }
        }

        // The floating promotion view is filled only when AppConstants.IS_MI is false. Its data is
        // inflated into gift_float_layout and handed to the view found by id; a failed request
        // leaves the view empty.
        if (!AppConstants.IS_MI) {
            //设置漂浮广告数据
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View view = LayoutInflater.from(GirlSpeedVideoActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView floatView = (GiftFloatView) findViewById(R.id.call_video_float_view);
                    floatView.addViews(view, data);
                }

                @Override
                public void onFail(int err, String msg) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        WriteLogFileUtil.writeFileToSD(TAG, "onCreate");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // These flags keep the screen on, turn it on, and show the window over the lock screen
        // while dismissing the keyguard, so a call can appear on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // FLAG_SECURE stops the system from capturing this window in screenshots, screen
        // recordings or the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Registers sensors, the headset and call-state broadcasts, then chooses between random
     * matching and a direct call. Every step runs inside one try block, so an exception in an
     * early step skips all the later ones and is only logged.
     */
    @Override
    protected void initData() {
        super.initData();
        try {
            initSensorManage();
            RegisterHeadset();
            ScreenManagerUtil.screenLongLight(this);
            registerBoardcast();
            WriteLogFileUtil.writeFileToSD(TAG, "initData");
            IS_CALL = true;
            // The empty-string case posts message 7, which shows the back button and calls
            // initSpeedData to ask the server for a partner.
            if (FriendID.equals("")) {
                mHandler.sendEmptyMessage(7);
            } else {
                if (isDestroyed()) {
                    return;
                }
                tv.setText("等待接听");
                // Direct-call mode uses the 20-second answer countdown in place of the matching
                // avatar cycle. If nobody answers in time, startDataTimer2 posts message 7 and the
                // screen falls back to random matching.
                stopDataTimer();
                startDataTimer2();
                tv_back_home.setVisibility(View.GONE);
                initHead();
                // initHead loads the friend's profile and then posts message 13, which runs
                // beforCallCheck and finally sendCall.
                if (isGift) {
                    loadGiftData(FriendID);
                    isGift = false;
                }
            }
        } catch (Exception e) {
            // Exceptions are written to the log file as a bare "error" entry; the activity stays
            // open in whatever partial state it reached.
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "error");
        }

    }
    /**
     * Polls the server for one random partner with mode "3". An empty list keeps the screen in
     * matching mode and lets startDataTimer schedule the next poll. A non-empty list replaces
     * peoples, takes the first entry as FriendID and starts the pre-call check.
     */
    private void initSpeedData() {
        UserService.getInstance().speedPeoples("get", "3", new ArrayList<String>(), new ReqCallback<Speedpeoples>() {
            @Override
            public void onSuccess(Speedpeoples data) {
                if (isDestroyed()) {
                    return;
                }
                if (data != null) {
                    if (data.getErrno() == 0) {
                        // Matching mode: the avatar-cycling timer starts and the answer countdown
                        // stops. Traced from startDataTimer, dataTime goes 10→0 over ten 500 ms
                        // ticks, and the tick at about 5.1 s posts message 7, so polling repeats
                        // about every five seconds.
                        if (data.getData().size() == 0) {
                            startDataTimer();
                            stopDataTimer2();
                            tv.setText("匹配中");
                            tv_back_home.setVisibility(View.VISIBLE);
                        } else {
                            tv.setText("等待接听");
                            tv_back_home.setVisibility(View.GONE);
                            stopDataTimer();
                            startDataTimer2();
                            // peoples is cleared before being refilled, so index 0 is always the
                            // partner from this response; CallEstablish and updatePeople both read
                            // index 0.
                            if (peoples.size() > 0) {
                                peoples.clear();
                            }
                            peoples.addAll(data.getData());
                            if (peoples.size() > 0) {
                                FriendID = peoples.get(0).getUser_id();
                                updatePeople();
                                beforCallCheck(FriendID);
                                if (isGift) {
                                    loadGiftData(FriendID);
                                    isGift = false;
                                }
                            }
                        }

                    } else {
                        // A non-zero errno shows the server's content text, and no timer is
                        // restarted here, so polling stops until something else posts message 7.
                        ToastUtil.showShortToastCenter(data.getContent());
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * The receiver listens for the app-defined action "callStateAction131"; MessageChangeReceiver
     * below compares the broadcast's userId with mHostId.
     */
    void registerBoardcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("callStateAction131");
        myReceiver = new MessageChangeReceiver();
        this.registerReceiver(myReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the call is wrapped; it runs from onDestroy.
     */
    void unRegisterBoardcast() {
        try {
            if (myReceiver != null) {
                this.unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The HeadsetReceiver gets this activity as its HeadsetCallback and listens for
     * ACTION_HEADSET_PLUG; UnRegisterHeadset removes it in onDestroy.
     */
    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);//监听耳机插拔广播
        registerReceiver(receiver, filter);
    }

    void UnRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    /**
     * Headset callback: mode 1 routes audio to the earpiece with the speaker off, and any other
     * value turns the speaker on. Both the SDK routing and the two speaker icons are updated
     * together, and onCallEstablish is passed so setSpeakerMode knows whether the call is already
     * connected.
     */
    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        if (isHeadset == 1) {
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        } else {
            callControl.setSpeaker(true);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Runs once the call-state event reports a connection. It reapplies audio routing, starts the
     * auto-hide timer and the duration clock, arranges the video windows and switches the UI to
     * the in-call layout. peoples must hold at least one entry and sendCallCustomParam must be
     * non-null, because both are dereferenced at the end.
     */
    public void CallEstablish(int callId) {
        tv_back_home.setVisibility(View.GONE);
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        // Reads the identifiers of video views 0 and 1, so both views must already exist in
        // avRootView when the call connects.
        KLog.e(TAG,"onCallEstablish->0:"+avRootView.getViewByIndex(0).getIdentifier()+"/"+avRootView.getViewByIndex(1).getIdentifier());
        // Set before setSpeakerMode is called below, so the SDK receives true for the
        // connected-call flag.
        onCallEstablish = true;
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                m_am.setMode(AudioManager.MODE_IN_CALL);
            }
            // The speaker choice made before connection (headset check in initView, setMode, or
            // the loudspeaker button) lives in callControl and is replayed here, because
            // connecting can change the audio route.
            if (callControl.isSpeaker()) {
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);//切换成外放音效
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);

            } else {
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            }
        }

        // Starts the 5-second countdown that hides the control bars; touches and gift animations
        // reset it through remain_time.
        startTouchTimer();//监听用户是否触摸
        mCallId = callId;
        // Exchanges views 0 and 1, so the view that was in slot 1 becomes the full-screen one.
        avRootView.swapVideoView(0, 1);
        // Slots 1–9 become small draggable windows pinned 20 px from the right edge. A single tap
        // on one swaps it into slot 0; index is copied into a final local so each listener keeps
        // its own slot number.
        for(int i=1;i<10;i++)
        {
            final int index=i;
            AVVideoView videoView=avRootView.getViewByIndex(i);
            videoView.setPosLeft(DimenUtil.getScreenWidth(this)-videoView.getWidth()-20);
            videoView.autoLayout();
            // Only the view whose identifier equals the logged-in user's id is mirrored, so the
            // local camera preview shows as a mirror image and the remote video does not.
            if (ILiveLoginManager.getInstance().getMyUserId().equals(videoView.getIdentifier())) {
                videoView.setMirror(true);
            }
            videoView.setDragable(true);//小窗口可拖拽
            videoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    avRootView.swapVideoView(0,index);
                    return false;
                }
            });
        }
        // The first duration tick runs one second after connection; TimerRunnable then reschedules
        // itself.
        dateHandler.postDelayed(TimerRunnable,1000);
        callVideoCenterView.setVisibility(View.INVISIBLE);
        mTopLayout.setVisibility(View.VISIBLE);
        callVideoBottomView.showCalledView();
        // The matched partner's avatar, nickname and id are copied into the call parameters so
        // later code reading sendCallCustomParam sees the connected user.
        sendCallCustomParam.headpho = peoples.get(0).getHeadpho();
        sendCallCustomParam.nickname = peoples.get(0).getNickname();
        sendCallCustomParam.userid = peoples.get(0).getUser_id();

    }

    /**
     * Turns the screen on and registers for proximity readings at normal delay; onSensorChanged
     * turns the screen off when something is close, and onDestroy unregisters the listener.
     */
    void initSensorManage() {
        try {
            ScreenManagerUtil.turnOnScreen(this);
            mSenserManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);//注册距离传感器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the gift pager in two steps: first from the gift list cached in "michat_systemsetting"
     * preferences, so gifts appear at once, and then from a server request whose result replaces
     * giftsListInfo and is added again.
     */
    private void loadGiftData(String userName) {
        // The preference key joins the gift-list API path with the call gift mode, so this cache
        // entry belongs to call-mode gift lists only.
        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        if (giftsListInfo != null && !userName.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
        }
        // The request uses FriendID, not the userName argument; callers pass FriendID, so both
        // hold the same value.
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                // The response can arrive after the user has left; a finishing activity ignores
                // it, so no views are added to a closing window.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo = info;
                // Each floating_window entry becomes one clickable icon added to mFloatView in
                // list order.
                if (info.floating_window != null) {
                    for (int i = 0; i < info.floating_window.size(); i++) {
                        addFloatView(info.floating_window.get(i).img, info.floating_window.get(i).url);
                    }
                }
                if (!FriendID.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {

            }
        });
    }

    /**
     * Builds one 70 dp square icon with an 8 dp bottom margin, loads imgUrl into it with Glide
     * and, on click, hands url to PaseJsonData.parseWebViewTag with this activity as context.
     */
    private void addFloatView(String imgUrl, final String url) {
        ImageView floatImage = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8);
        floatImage.setLayoutParams(layoutParams);
        floatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaseJsonData.parseWebViewTag(url, GirlSpeedVideoActivity.this);
            }
        });
        mFloatView.addView(floatImage);
        GlideInstance.with(this).load(imgUrl).into(floatImage);
    }

    /**
     * Builds the call UI: gift pager, chat service for the C2C conversation with mHostId, call
     * parameters, video widgets with the saved beauty levels, speaker routing and the bottom-bar
     * actions. It then opens the camera view, at once or two seconds later. initSpeedView runs
     * after the try block, so the matching screen is set up even if something above threw.
     */
    @Override
    protected void initView() {
        super.initView();
        try {
            Gson gson = new Gson();
            // sendGiftsViewPager must exist before initData or initSpeedData call loadGiftData,
            // because loadGiftData adds data to it.
            sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
            chatGiftAnimation = new ChatGiftAnimation(this);
            // The chat service is tied to mHostId, and SendQuickReply sends its text through this
            // conversation.
            chatService = new ChatService(mHostId, TIMConversationType.C2C);
            try {
                // MakeUserInfo takes precedence; AcceptUserInfo is parsed only when MakeUserInfo
                // is empty.
                if (!StringUtil.isEmpty(MakeUserInfo)) {
                    sendCallCustomParam = gson.fromJson(MakeUserInfo, SendCallCustomParam.class);
                } else if (!StringUtil.isEmpty(AcceptUserInfo)) {
                    sendCallCustomParam = gson.fromJson(AcceptUserInfo, SendCallCustomParam.class);
                    OtherUserInfoDB.queryOtherUserInfo(FriendID);
                }
            } catch (Exception e) {
                // A JSON parse failure leaves sendCallCustomParam null; setTopData returns early
                // in that case, but CallEstablish later writes into it.
                sendCallCustomParam = null;
            }
            {
                //视频窗口初始化
                {
                    avRootView=(AVRootView)findViewById(R.id.av_root_view);
                    ivBgView=(ImageView) findViewById(R.id.iv_bgheadpho);
                    callVideoCenterView=(CallAideoCenterView)findViewById(R.id.callVideoCenterView);
                    callVideoBottomView=(CallVideoBottomView)findViewById(R.id.callVideoBottomView);
                    llBeauty = (ConstraintLayout)callVideoBottomView.findViewById(R.id.ll_beauty_setting);
                    sb_beauty_progress = (BubbleSeekBar) callVideoBottomView.findViewById(R.id.sb_beauty_progress);
                    sb_Whitening_progress = (BubbleSeekBar) callVideoBottomView.findViewById(R.id.sb_Whitening_progress);
                    // Defaults of 50 (beauty) and 60 (whitening) apply until setBeauty saves the
                    // user's choices under "beauty" and "whiten".
                    beauty_progress = new SPUtil("defaultsetting").getInt("beauty",50);
                    Whitening_progress = new SPUtil("defaultsetting").getInt("whiten",60);
                    sb_beauty_progress.setProgress(beauty_progress);
                    sb_Whitening_progress.setProgress(Whitening_progress);
                }
                // startCall reads ivBgView, callVideoCenterView and callVideoBottomView, so it
                // must come after the findViewById calls above.
                startCall();
                initFollowView();

                callControl = new CallControl(avRootView);
                // With no wired headset the speaker is switched on; with one the speaker is off,
                // so sound goes to the headset.
                if (!m_am.isWiredHeadsetOn()) {//没有连接耳机
                    callControl.setSpeaker(true);
                    isHeadset = 1;
                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
                    callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                    callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                } else {//连接耳机
                    isHeadset = 0;
                    callControl.setSpeaker(false);
                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                    callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                    callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                }
                callVideoBottomView.setCallControl(callControl);
                // Maps each bottom-bar button to an action; call-control actions go through
                // callControl, and Hangup, Reject and Accept go through this activity's endCall,
                // rejectCall and acceptCall.
                callVideoBottomView.setOnControlListener(new OnControlListener() {
                    @Override
                    public void onControl(OperationType view) {
                        switch (view) {
                            case LoudSpeaker:
                                if (callControl.isSpeaker()){
                                    callControl.setSpeaker(false);
                                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                                }else{
                                    callControl.setSpeaker(true);
                                    ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);//切换成外放音效
                                }
                                break;
                            // The beauty panel toggles between GONE and VISIBLE, and setBeauty
                            // attaches the seek-bar listeners again each time it opens.
                            case Beauty:
                                if (llBeauty.getVisibility() == View.GONE) {
                                    llBeauty.setVisibility(View.VISIBLE);
                                    setBeauty();
                                } else
                                    llBeauty.setVisibility(View.GONE);
                                break;
                            case Muted:
                                callControl.changeMic();
                                break;
                            // endCall waits 700 ms and then either finishes (connected) or
                            // restarts matching (not connected).
                            case Hangup:
                                endCall();
                                break;
                            case Reject:
                                rejectCall();
                                break;
                            case ChangeCamera:
                                callControl.switchCamera();//切换摄像头
                                break;
                            case Accept:
                                // The audio mode is forced to communication before accepting so
                                // the SDK starts the call with voice-call routing.
                                m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                acceptCall();
                                break;
                            case QuickReply: {
                                // Showing a PopupWindow over a finishing or destroyed activity
                                // throws a BadTokenException, so the popup is skipped in that
                                // state.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                }
                                //快捷回复
                                View contentView = LayoutInflater.from(GirlSpeedVideoActivity.this).inflate(R.layout.quickreply_popwindow, null);
                                // handleLogic binds the three quick-reply buttons and the close
                                // button inside contentView before the window is built.
                                handleLogic(contentView, GirlSpeedVideoActivity.this);
                                quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(GirlSpeedVideoActivity.this)
                                        .setView(contentView)
                                        .enableBackgroundDark(true)
                                        .setBgDarkAlpha(0.7f)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Log.e("TAG", "onDismiss");
                                            }
                                        })
                                        .create()
                                        .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);
                            }
                            break;
                            case SendGift: {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                }
                                //发送礼物
                                int netEvHeight = (DimenUtil.getScreenWidth(GirlSpeedVideoActivity.this) - DimenUtil.dp2px(GirlSpeedVideoActivity.this, 32)) / 4 * 3 + DimenUtil.dp2px(GirlSpeedVideoActivity.this, 61);
                                sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(GirlSpeedVideoActivity.this)
                                        .size(DimenUtil.getScreenWidth(GirlSpeedVideoActivity.this), netEvHeight)//显示大小
                                        .setView(sendGiftsViewPager)
                                        .enableBackgroundDark(false)
                                        .setBgDarkAlpha(0.7f)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                            }
                                        })
                                        .create()
                                        .showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
                                // Data is added again each time the popup opens, so a gift list
                                // that arrived after loadGiftData ran still reaches the pager.
                                if (!FriendID.equals("") && giftsListInfo != null) {
                                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
            }
            // When OfflineRecCall.initFlag is already true, the camera view starts at once.
            // Otherwise message 4 runs initAvView after a two-second delay.
            if(OfflineRecCall.initFlag){
                ILVCallManager.getInstance().initAvView(avRootView);//打开摄像头
            }else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(4);
                    }
                }, 2000);
            }
            WriteLogFileUtil.writeFileToSD(TAG, "iniview  stop = " + (-1));
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "connectGooglePay error = " + (-1));
            e.printStackTrace();
        }
        // initSpeedView also binds tv, iv_back and the other matching-screen views that initData
        // and beforCallCheck use.
        initSpeedView();
    }

    /**
     * Shows the pre-connection layout: calling controls at the bottom, the callee card in the
     * centre with the "waiting" status, and the top bar filled from sendCallCustomParam.
     */
    private void startCall() {
        {
            callVideoBottomView.showCallingView();
            ivBgView.setVisibility(View.GONE);
            callVideoCenterView.setVisibility(View.VISIBLE);
        }
        callVideoCenterView.bindData(sendCallCustomParam);
        callVideoCenterView.setCallStatus(getResourceString(R.string.message_waiting));//等待对方接听
        setTopData(sendCallCustomParam);
    }

    /**
     * Binds the matching-screen views, wires the back button, loads the online count and price,
     * and starts the entry and pulse animations.
     */
    private void initSpeedView() {
        civHead = (CircleImageView) findViewById(R.id.civ_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv = (TextView) findViewById(R.id.tv);
        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Back tells the server to stop matching through exitSpeed before closing; exitSpeed
        // ignores the server's reply.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSpeed();
                finish();
            }
        });
        // Fills the online count, the per-minute price label and the countdown hint from the mode
        // "3" speed info; a non-zero errno shows the server's content text.
        UserService.getInstance().getSpeedInfo("3", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo data) {
                if (data.getErrno() == 0) {
                    tv_people.setText("有" + data.getData().getTotal_num() + "人正在这里进行缘分视频");
                    tv_money.setText(data.getData().getPrice() + "金币/分钟收益");
                    tvLastContent.setText("倒计时结束后开始收益，" + data.getData().getPrice() + "金币/分钟");
                } else {
                    ToastUtil.showShortToastCenter(data.getContent());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
        // The rl_speed_gun view slides down 220 dp over three seconds with the spring
        // interpolator, starting after a 500 ms delay.
        findViewById(R.id.rl_speed_gun).animate().setDuration(3000).translationY(DimenUtil.dp2px(this, 220))
                .setInterpolator(new SpringScaleInterpolator(0.5f))
                .setStartDelay(500).start();
        // Two stacked pulse animations: the first scales 1.0→1.4 and the second 1.4→1.8, with
        // alpha fading across both, which reads as one ripple moving outward.
        setAnim1(findViewById(R.id.iv_z1));
        setAnim2(findViewById(R.id.iv_z2));
        backHomeClick();
    }

    /**
     * The back-home button is visible only while matching (set in initSpeedData); it calls
     * backHome.
     */
    private void backHomeClick() {
        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        });
    }

    private void backHome() {
        // Nothing happens if the floating window is already running. Without overlay permission
        // the user is sent to the settings page and nothing is finished until permission is
        // granted.
        if (FloatingSpeedVideoDisplayService.isStarted) {
            return;
        }
        // Below API 23 no overlay permission check is made and no floating service is started
        // here; execution goes straight on to closing activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 325);
                return;
            } else {
                Intent intent = new Intent(MiChatApplication.getContext(), FloatingSpeedVideoDisplayService.class);
                startService(intent);
            }
        }
        // Every activity in the application's list from index 1 onward is finished, then this one;
        // the activity at index 0 is left running.
        List<Activity> activities = MiChatApplication.getContext().getAllActivity();
        if (activities != null && activities.size() > 1) {
            for (int i = 1; i < activities.size(); i++) {
                MiChatApplication.getContext().finishActivity(activities.get(i));
            }
        }
        finish();
    }

    /**
     * Scales 1.0→1.4 around the view centre while fading from full to half opacity, over 800 ms; a
     * repeat count of -1 is Animation.INFINITE. AnimationSet(true) makes both parts share one
     * interpolator.
     */
    private void setAnim1(View view) {
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa2 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa2 = new AlphaAnimation(1.0f, 0.5f);
        sa2.setDuration(800);
        sa2.setRepeatCount(-1);
        aa2.setRepeatCount(-1);
        as.setDuration(800);
        as.addAnimation(sa2);
        as.addAnimation(aa2);
        view.startAnimation(as);
    }

    /**
     * Continues the pulse where setAnim1 stops: scale 1.4→1.8 and alpha 0.5→0.1, with the same 800
     * ms infinite loop.
     */
    private void setAnim2(View view) {
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa2 = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa2 = new AlphaAnimation(0.5f, 0.1f);
        sa2.setDuration(800);
        sa2.setRepeatCount(-1);
        aa2.setRepeatCount(-1);
        as.setDuration(800);
        as.addAnimation(sa2);
        as.addAnimation(aa2);
        view.startAnimation(as);
    }

    //初始化关注控件
    void initFollowView() {
        // The follow state comes from the local user database; the button stays visible and keeps
        // its default text when FriendID is not followed.
        boolean follow = OtherUserInfoDB.isFollowFriend(FriendID);
        mTopFollow.setVisibility(View.VISIBLE);
        if (follow) {
            mTopFollow.setText(getResourceString(R.string.followed));
        }
        // A successful follow stores "Y" in the local user database and changes the label, so
        // initFollowView shows "followed" when it runs again.
        mTopFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendshipService service = new FriendshipService();
                service.followUser(FriendID, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(FriendID, "Y");
                        mTopFollow.setText(getResourceString(R.string.followed));
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                    }
                });
            }
        });
    }

    /**
     * 根据用户操作(触摸、收礼物)显示或隐藏顶部栏、底部栏
     *
     * @param type true 代表隐藏
     */
    private void isHideOtherView(boolean type) {
        // Posted through runOnUiThread because startTouchTimer calls this from a Timer thread;
        // from a touch it runs at once on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type) {//隐藏
                    mTopLayout.setVisibility(View.INVISIBLE);
                    callVideoCenterView.setVisibility(View.GONE);
                    callVideoBottomView.setVisibility(View.GONE);
                } else {
                    // If the bottom bar was hidden, this touch only reveals it: the buttons are
                    // made unclickable so the same touch, dispatched right after, cannot press a
                    // button under the finger. The next touch finds the bar visible and turns the
                    // buttons back on.
                    if (callVideoBottomView.getVisibility() == View.GONE) {
                        //该操作(触摸屏幕)不允许响应
                        callVideoBottomView.iv_sendgifts.setClickable(false);
                        callVideoBottomView.iv_changecamera.setClickable(false);
                        callVideoBottomView.iv_hangup.setClickable(false);
                        callVideoBottomView.iv_packup.setClickable(false);
                        callVideoBottomView.iv_loudspeaker.setClickable(false);
                        callVideoBottomView.iv_beauty.setClickable(false);
                        callVideoBottomView.iv_muted.setClickable(false);
                    } else {
                        //该操作(触摸屏幕)允许响应
                        callVideoBottomView.iv_sendgifts.setClickable(true);
                        callVideoBottomView.iv_changecamera.setClickable(true);
                        callVideoBottomView.iv_hangup.setClickable(true);
                        callVideoBottomView.iv_packup.setClickable(true);
                        callVideoBottomView.iv_loudspeaker.setClickable(true);
                        callVideoBottomView.iv_beauty.setClickable(true);
                        callVideoBottomView.iv_muted.setClickable(true);
                    }
                    mTopLayout.setVisibility(View.VISIBLE);
                    callVideoBottomView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // After connection any touch shows the bars again, restarts the hide timer if it had
        // stopped, and resets the countdown to 5 s.
        if (onCallEstablish) {
            isHideOtherView(false);
            if (screenTouchTimer == null) {
                startTouchTimer();
            }
            remain_time = SCREEN_TOUCH_MAX_TIME;
        }
        // The lines below repeat Activity's standard dispatch: notify user interaction on
        // ACTION_DOWN, let the window's views handle the event, and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // Volume keys adjust call volume through PlayMedia on m_am and then still reach
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayMedia.setCallUpVolume(m_am);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayMedia.setCallDownVolume(m_am);
        }
        // Returning true consumes the back key-down here, so back does not fall through to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reacts to call-state changes on the main thread: status 3 switches to the connected layout,
     * status 4 leaves the room and ends the SDK call, and status 6 reports that the other side
     * hung up and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent timCallStateEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "TIMCallStateEvent data = " + timCallStateEvent.status);
        // On connection the matching layout is hidden, message 12 starts the free-time countdown,
        // both matching timers stop, and MiChatApplication.isCall becomes true, which rejectCall
        // and sendCall check before finishing.
        if (timCallStateEvent.status == 3) {//接通
            clSpeed.setVisibility(View.GONE);
            mHandler.sendEmptyMessage(12);
            updatePeople();
            MiChatApplication.isCall = true;
            stopDataTimer2();
            stopDataTimer();
            CallEstablish(timCallStateEvent.callid);
        } else if (timCallStateEvent.status == 4) {
            //通话结束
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
            // Reject and end are both sent for ILiveSDKManager.CALL_ID, whichever state that call
            // is in.
            ILVCallManager.getInstance().rejectCall(ILiveSDKManager.CALL_ID);//对方接收到时，回复的是call_id,而不是callid
            ILVCallManager.getInstance().endCall(ILiveSDKManager.CALL_ID);
            // Only an end event for the current mCallId changes the screen; ends for any other
            // call id do nothing more here.
            if (timCallStateEvent.callid == mCallId) {
                onRemoteCallEnd(timCallStateEvent.callid, timCallStateEvent.endResult);
            }
        } else if (timCallStateEvent.status == 6) {
            // The remote side hung up: endCall is scheduled for 700 ms later while finish runs at
            // once.
            ToastUtil.showShortToastCenter("对方已挂断");
            {
                endCall();
                finish();

            }
        }
    }

    /**
     * A call system tip adds 5 s to the auto-hide countdown so the bars stay up longer; for
     * example, remain_time 3 becomes 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        WriteLogFileUtil.writeFileToSD(TAG, "callSystemTipsBean");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try {
                remain_time += SCREEN_TOUCH_MAX_TIME;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing IS_CALL in onPause means the flag is false whenever this screen is not in the
     * foreground, even while a call is still running.
     */
    @Override
    protected void onPause() {
        IS_CALL = false;
        super.onPause();
    }

    /**
     * Handles chat messages during the call. Only messages from FriendID count: a hang-up action
     * (1000) ends the call, system, audio, video and gift messages are ignored, and any other
     * message is shown in a dialog where both buttons end the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ChatMessageEvent data) {
        WriteLogFileUtil.writeFileToSD(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        final ChatMessage chatMessage = data.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        Log.i(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
        // The user action is parsed before the sender check, but only the logging line uses it for
        // messages from other senders.
        int userAction = JsonParse.getUserAction(chatMessage.getDesc());
        if (userAction == 1000) {
            Log.i(TAG, "onEventBus1 userAction----- =  " + userAction);
        }
        // Messages from anyone but the current partner stop here, so neither the hang-up action
        // nor the dialog can come from a third party.
        if (!chatMessage.getSender().equals(FriendID)) {
            return;
        }
        if (userAction == 1000) {//代表对方在挂断电话后，挂断IM反馈给你的操作行为。
            Log.i(TAG, "onEventBus1 userAction =  " + userAction);
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
            endCall();
        }
        // After a hang-up action the method carries on, so a plain-text message from the same
        // sender can still open the dialog below.
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {
            return;
        }
        if (chatMessage.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
            return;
        }
        //对方发来文字消息时提示，确认或取消都结束通话
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog shows the raw message text; OK and Cancel both call endCall, so any choice
        // ends the call.
        builder.setTitle(getResourceString(R.string.call_other_refuse));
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
     * Attaches live listeners to both seek bars: dragging applies the scaled level to the room at
     * once, and lifting the finger saves the raw 0–100 progress to "defaultsetting", where
     * initView reads it the next time.
     */
    private void setBeauty() {

        sb_beauty_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                SPUtil saveBeauty = new SPUtil("defaultsetting");
                saveBeauty.put("beauty",progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
            }
        });
        sb_Whitening_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // Whitening is capped at 90 for the live value only (scaled, 8.1); the value saved
                // on finger-up is the unclamped progress.
                if (progress > 90) {
                    progress = 90;
                }
                ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                SPUtil saveBeauty = new SPUtil("defaultsetting");
                saveBeauty.put("whiten",progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
            }
        });
        llBeauty.setVisibility(View.VISIBLE);
    }

    /**
     * Maps 0–100 onto 0–9: the int product is taken first and then divided as a float, so 50
     * becomes 450 / 100f = 4.5 and 60 becomes 5.4.
     */
    private float getBeautyProgress(int progress) {
        return progress * 9/ 100f;
    }

    private RoundButton rbQuickReply1, rbQuickReply2, rbQuickReply3;
    private ImageView ibClose;

    /**
     * Labels the three quick-reply buttons from "refusemessage" preferences, with built-in texts
     * as defaults, and gives all four buttons one listener that switches on view id.
     */
    private void handleLogic(View contentView, Context context) {
        rbQuickReply1 = contentView.findViewById(R.id.rb_quick1);
        rbQuickReply2 = contentView.findViewById(R.id.rb_quick2);
        rbQuickReply3 = contentView.findViewById(R.id.rb_quick3);
        ibClose = contentView.findViewById(R.id.ib_close);
        SPUtil sp = new SPUtil("refusemessage");
        rbQuickReply1.setText(sp.getString("refuseone", "现在不方便接电话"));
        rbQuickReply2.setText(sp.getString("refusetwo", "请半小时后再打来"));
        rbQuickReply3.setText(sp.getString("refusethree", "亲爱的 先送我礼物哦~"));
        // A reply button stores its current label in qucikText and sends it; the close button only
        // dismisses the popup.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rb_quick1:
                        qucikText = rbQuickReply1.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick2:
                        qucikText = rbQuickReply2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:
                        qucikText = rbQuickReply3.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();
                        break;
                    default:
                        break;
                }
            }
        };

        rbQuickReply1.setOnClickListener(click);
        rbQuickReply2.setOnClickListener(click);
        rbQuickReply3.setOnClickListener(click);
        ibClose.setOnClickListener(click);
    }

    /**
     * The popup is dismissed and the call rejected as soon as the send starts, without waiting for
     * the result; both callbacks repeat these steps when the send finishes.
     */
    protected void SendQuickReply(final String chatMessage) {
        TextMessage textMessage = new TextMessage(chatMessage);
        chatService.sendMessage(textMessage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                KLog.d(data);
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
        quickReplyWindow.dissmiss();
        rejectCall();
    }

    /**
     * Switches to the connected layout and accepts the incoming call in the SDK, then applies the
     * saved beauty and whitening levels to the room.
     */
    protected void acceptCall() {
        // The UI updates sit in a try that swallows exceptions, so a missing view or parameter
        // never stops the SDK acceptCall below.
        try
        {
            setTopData(sendCallCustomParam);
            mTopLayout.setVisibility(View.VISIBLE);
            callVideoCenterView.setVisibility(View.INVISIBLE);
            ivBgView.setVisibility(View.GONE);
        } catch (Exception e
        ) {
        }
        // The raw 0–100 levels go to the SDK; the scaled 0–9 values go to the room right after.
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, beauty_progress, Whitening_progress);
        ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
        ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress));
    }

    /**
     * Fills the top bar from the call parameters and leaves each part unchanged when its field is
     * empty.
     */
    private void setTopData(SendCallCustomParam sendCallCustomParam) {
        if (sendCallCustomParam == null) {
            return;
        }
        //头像
        if (!StringUtil.isEmpty(sendCallCustomParam.headpho)) {
            // The avatar skips the memory cache, keeps only the transformed resource on disk, and
            // loads at high priority without animation.
            GlideInstance.with(this)
                    .asBitmap()
                    .load(sendCallCustomParam.headpho)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(mTopHeadImage);
        }
        //昵称
        if (!StringUtil.isEmpty(sendCallCustomParam.nickname)) {
            mTopName.setText(sendCallCustomParam.nickname);
        }
        //认证
        if (StringUtil.isEmpty(sendCallCustomParam.authentication)) {
            mTopAuthentication.setVisibility(View.GONE);
        } else {
            // "1" shows the authentication badge, "0" or an empty value hides it, and any other
            // value leaves its visibility as it was.
            if ("1".equals(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.VISIBLE);
            }else if("0".equals(sendCallCustomParam.authentication)){
                mTopAuthentication.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After a 700 ms delay the SDK ends mCallId and the duration clock stops. A connected call
     * then finishes the activity, while an unconnected one posts message 7, so the screen goes
     * back to searching for a new partner.
     */
    protected void endCall() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ILiveSDKManager.getInstance().endCall(mCallId);
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                if (onCallEstablish) {
                    finish();
                }else {
                    mHandler.sendEmptyMessage(7);
                }
            }
        },700);
    }

    /**
     * Rejects mCallId and stops the duration clock; the activity finishes only when
     * MiChatApplication.isCall is true, and otherwise stays open.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        if (MiChatApplication.isCall) {
            finish();
        }
    }

    /**
     * Dials callNumbers.get(0) only when no call id is set yet, with the saved beauty levels. An
     * id of -1 from makeCall counts as failure: it ends the call, destroys the call manager, and
     * finishes if isCall is set.
     */
    private void sendCall() {
        if (mCallId == 0 && callNumbers.size() >= 1) {
            {
                {
                    mCallId = ILiveSDKManager.getInstance().makeCall(m_am, callNumbers.get(0), mCallType, beauty_progress, Whitening_progress);
                    ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
                    ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress));
                }
            }
            if (mCallId == -1) {
                endCall();
                ILVCallManager.getInstance().onDestory();
                if (MiChatApplication.isCall) {
                    finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video_sg;
    }

    /**
     * Ten placeholder avatars for the matching animation; message 10 picks one by the current
     * dataTime, so dataTime 9 shows boy10 and 0 shows boy1.
     */
    private int[]imgs=new int[]{R.mipmap.boy1,R.mipmap.boy2,R.mipmap.boy3,R.mipmap.boy4,R.mipmap.boy5,R.mipmap.boy6,R.mipmap.boy7,R.mipmap.boy8,
            R.mipmap.boy9,R.mipmap.boy10};
    /**
     * Shows peoples.get(0) on the matching card, so peoples must not be empty when this runs.
     */
    private void updatePeople() {
        GlideUtils.loadImageView(this, peoples.get(0).getHeadpho(), civHead);
        tvName.setText(peoples.get(0).getNickname());
        tvNum.setText("蜜蜜号："+peoples.get(0).getUser_id());
    }

    /**
     * Same end logic as endCall, but immediate and without telling the SDK to end: finish when
     * connected, otherwise restart matching through message 7.
     */
    public void onRemoteCallEnd(int callId, int endResult) {
        KLog.e(TAG, "onCallEnd->id: " + callId + "|" + endResult);
        dateHandler.removeCallbacks(TimerRunnable);
        if (onCallEstablish) {
            finish();
        }else {
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * Delivered on the posting thread. When the offline user equals mHostId, the call is rejected
     * and the duration clock stopped, but the activity stays open.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)//在原线程
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OutLineCallEvent outLineCallEvent) {
        Log.d(TAG, "OutLineCallEvent");
        WriteLogFileUtil.writeFileToSD(TAG, "OutLineCallEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (outLineCallEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + outLineCallEvent.userId);
            if (outLineCallEvent.userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                if(dateHandler!=null){
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                WriteLogFileUtil.writeFileToSD(TAG, "OutLineCallEvent outLineCallEvent.userId = " + outLineCallEvent.userId + "mHostId = " + mHostId);
            }
        }
    }

    /**
     * Each good heartbeat sets isRecviveCallHeart, refills the countdown to 45 and starts the
     * heartbeat timer if it is not running. Traced through startTimer, the tick about 43.1 s after
     * the last heartbeat brings callTimeout to 1 and posts message 3, which ends the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (callHeartEvent != null && callHeartEvent.isOK()) {
            isRecviveCallHeart = true;
            callTimeout = CALL_TIMEOUT;
            if (CallTimer == null) {
                startTimer();
            }
        }
        Log.d(TAG, "onEventBus data = 16842798");
    }

    /**
     * A gift animation counts as user activity: once connected it shows the bars and resets the
     * hide countdown just as a touch does in dispatchTouchEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftAnimation(ShowGiftAnimationEvent showGiftAnimationEvent) {
        if (showGiftAnimationEvent == null)
            return;
        if (showGiftAnimationEvent.isShow()) {
            if (LifeCycleUtil.isFinishing(this))
                return;
            if (onCallEstablish) {
                isHideOtherView(false);
                if (screenTouchTimer == null) {
                    startTouchTimer();
                }
                remain_time = SCREEN_TOUCH_MAX_TIME;
            }
            onUserInteraction();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG, "video onNewIntent");
    }

    /**
     * Matching-avatar countdown, stepped every 500 ms by startDataTimer; reaching 0 posts message
     * 7 for a new poll.
     */
    private int dataTime = 10;//匹配中头像切换倒计时
    /**
     * Answer countdown, stepped every second by startDataTimer2; reaching 0 (about 20.1 s after
     * start) posts message 7 and drops back to matching.
     */
    private int dataTime2 = 20;//等待接听倒计时
    private Timer getDataTime,getDataTime2;
    /**
     * Stopping also refills dataTime to 10, so the next startDataTimer begins a full cycle.
     */
    public void stopDataTimer() {
        dataTime = 10;
        try {
            if (getDataTime != null) {
                getDataTime.cancel();
                getDataTime = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void stopDataTimer2() {
        dataTime2 = 20;
        try {
            if (getDataTime2 != null) {
                getDataTime2.cancel();
                getDataTime2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Cancels any running cycle before scheduling, so at most one avatar timer exists; ticks start
     * after 100 ms and repeat every 500 ms.
     */
    public void startDataTimer() {
        stopDataTimer();
        getDataTime = new Timer();
        getDataTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick above zero decrements and posts message 10 to change the avatar; at
                // zero the counter resets, the timer stops and message 7 polls the server again.
                if(dataTime<=0){
                    dataTime = 10;
                    stopDataTimer();
                    mHandler.sendEmptyMessage(7);
                }else{
                    --dataTime;
                    mHandler.sendEmptyMessage(10);
                }

            }
        }, 100, 500);
    }
    /**
     * Cancels any earlier answer countdown and starts a 1 s tick. This timer changes no UI on its
     * own and only posts message 7 when the count runs out.
     */
    public void startDataTimer2() {
        stopDataTimer2();
        getDataTime2 = new Timer();
        getDataTime2.schedule(new TimerTask() {
            @Override
            public void run() {
                if(dataTime2<=0){
                    dataTime2 = 20;
                    stopDataTimer2();
                    mHandler.sendEmptyMessage(7);
                }else{
                    --dataTime2;
                }

            }
        }, 100, 1000);
    }
    /**
     * Holds the current partner at index 0: filled by initSpeedData from the server or by initHead
     * from a profile lookup, and read by updatePeople and CallEstablish.
     */
    private ArrayList<Speedpeoples.DataBean>peoples=new ArrayList<>();
    /**
     * Main-thread dispatcher: the Timer threads and delayed runnables post integer codes here so
     * views and SDK calls run on the UI looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by TimerRunnable when no heartbeat came within CALL_TIMEOUT; ends the SDK
                // call passing true.
                case 1:
                    ILiveSDKManager.getInstance().endCall(mCallId, true);
                    break;
                case 2:
                    endCall();
                case 3:
                    endCall();
                    break;
                // Posted two seconds after initView when OfflineRecCall.initFlag was false, to
                // start the camera view late.
                case 4:
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                // Posted by startWaitLoginIMResultTimer once MiChatApplication.isLoginOk is seen,
                // to place the call.
                case 5:
                    sendCall();
                    break;
                // Posted when the login wait runs out; the error dialog's button ends the call.
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(GirlSpeedVideoActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));//网络异常
                    break;
                // Restarts matching: shows the back button and polls for a partner; ignored once
                // the activity is destroyed.
                case 7:
                    if (isDestroyed()){
                        return;
                    }
                    iv_back.setVisibility(View.VISIBLE);
                    initSpeedData();
                    break;
                // Shows the remaining free seconds and then decrements. For example, with
                // pair_free_time "10" the label shows 10 down to 2, and at 1 the timer posts
                // message 9 in its place.
                case 8:
                    tvLast.setText(callAcceptTime+"");
                    tvLastContent.setText("倒计时结束后开始收益，" + "20"+ "金币/分钟");
                    callAcceptTime --;
                    break;
                // The free-time countdown is over: the label and hint are hidden and the timer
                // stops.
                case 9:
                    tvLast.setVisibility(View.GONE);
                    tvLastContent.setVisibility(View.GONE);
                    stopAcceptTimer();
                    break;
                // dataTime is clamped to 0–9 so the index stays inside imgs.
                case 10:
                    civHead.setImageResource(imgs[dataTime<0?0: Math.min(dataTime, 9)]);
                    break;
                // Posted on connection to show and start the free-time countdown.
                case 12:
                    tvLast.setVisibility(View.VISIBLE);
                    tvLastContent.setVisibility(View.VISIBLE);
                    startAcceptTimer();
                    break;
                // Posted by initHead once the friend's profile is in peoples, so the pre-call
                // check starts only after index 0 exists.
                case 13:
                    beforCallCheck(FriendID);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private CircleImageView civHead;
    private TextView tvNum;
    private TextView tv_people;
    private TextView tvName;

    private TextView tv;
    private ImageView iv_back;
    private TextView tv_money;
    @BindView(R.id.tv_back_home)
    TextView tv_back_home;
    @BindView(R.id.tv_last_contents)
    TextView tvLastContent;
    @BindView(R.id.tv_lasts)
    TextView tvLast;
    @BindView(R.id.ll_float_view)
    LinearLayout mFloatView;
    @BindView(R.id.cl_speed)
    ConstraintLayout clSpeed;
    /**
     * Read from MiChatApplication.pair_free_time when the activity is constructed;
     * Integer.parseInt throws NumberFormatException unless that field holds a decimal integer
     * string.
     */
    int callAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);//倒计时通话时间
    private Timer AcceptCallTimer = null;

    public void stopAcceptTimer() {
        if (AcceptCallTimer != null) {
            AcceptCallTimer.cancel();
            AcceptCallTimer = null;
        }
    }

    /**
     * Any running countdown is cancelled first. The value check happens on the Timer thread while
     * the decrement happens in message 8 on the main thread.
     */
    public void startAcceptTimer() {
        stopAcceptTimer();
        AcceptCallTimer = new Timer();
        AcceptCallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(callAcceptTime<=1){
                    mHandler.sendEmptyMessage(9);
                }else{
                    mHandler.sendEmptyMessage(8);
                }
            }
        }, 100, 1000);
    }

    /**
     * Coming back to the foreground marks speed mode active and stops either floating display
     * service, clearing its started flag and the matching back-to-video or back-to-audio flag.
     */
    protected void onResume() {
        WriteLogFileUtil.writeFileToSD(TAG, "onResume");
        super.onResume();
        MiChatApplication.isOnSpeed = true;
        if (FloatingSpeedVideoDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackVideo = false;
            stopService(new Intent(this, FloatingSpeedVideoDisplayService.class));
            FloatingSpeedVideoDisplayService.isStarted = false;
        }
        if (FloatingSpeedDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackAudio = false;
            stopService(new Intent(this, FloatingSpeedDisplayService.class));
            FloatingSpeedDisplayService.isStarted = false;
        }
    }

    /**
     * Tears down everything the activity started: the call status and flags are reset, EventBus is
     * unregistered, all timers stop, receivers and the sensor listener are removed, and shared
     * call lists are cleared. endCall is scheduled last.
     */
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        {
            {
                // Resets the application-wide call status to 0.
                MiChatApplication.call_status = 0;
            }
            // Unregistering first keeps EventBus from delivering more events to this activity
            // while it is torn down.
            EventBus.getDefault().unregister(this);
            stopTimer();
            stopDataTimer();
            stopDataTimer2();
            isRecviveCallHeart = false;
            is_receive_rejectCall_callback = false;
            isClickRejectOrEndCall = false;
            onCallEstablish = false;
            ScreenManagerUtil.releaseScreenResouse();
            stopTouchTimer();

            stopWaitLoginIMResultTimer();
            UnRegisterHeadset();
            if (sendGiftWindow != null) {
                sendGiftWindow.dissmiss();
            }
            if (mSenserManager != null) {
                mSenserManager.unregisterListener(this);
            }
            // These lists are static or application-wide, so they are cleared here to keep data
            // from this call out of the next one.
            if (CallSystemTipsBean.tips != null) {
                CallSystemTipsBean.tips.clear();
            }
            if (MiChatApplication.callUserListBean != null) {
                MiChatApplication.callUserListBean.clear();
            }
            if (MiChatApplication.hadHungupUserList != null) {
                MiChatApplication.hadHungupUserList.clear();
            }
            unRegisterBoardcast();
            //应用未在运行时重新启动
            if (!AppUtil.isRuning(MiChatApplication.getContext())) {
                // If AppUtil reports the app is not running, it is launched again from the
                // application context.
                AppUtil.startApp(getApplicationContext());
            }
            WriteLogFileUtil.writeFileToSD(TAG, "onDestroy end");
        }
        // endCall posts its work 700 ms ahead on a new main-thread Handler, so that runnable runs
        // after onDestroy has returned.
        endCall();
        super.onDestroy();
        MiChatApplication.isOnSpeed = false;
    }

    /**
     * Handles the "callStateAction131" broadcast: when its userId extra equals mHostId, the call
     * is rejected, the duration clock stops, and the activity finishes if MiChatApplication.isCall
     * is set.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WriteLogFileUtil.writeFileToSD(TAG, "MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            intent.getStringExtra("callId");
            // A missing userId extra is ignored.
            if (userId != null && userId.equals(mHostId)) {
                WriteLogFileUtil.writeFileToSD(TAG, "MessageChangeReceiver mHostId = " + mHostId);
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                dateHandler.removeCallbacks(TimerRunnable);
                if (MiChatApplication.isCall) {
                    finish();
                }
            }
        }
    }

    /**
     * Proximity readings of 1 or more count as far away and keep the screen on; smaller readings
     * count as near and turn it off, for example when the phone is held to the ear.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {//靠近黑屏
            if (event.values[0] >= 1) {
                ScreenManagerUtil.turnOnScreen(this);
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenManagerUtil.turnOffScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }
    }

    /**
     * Heartbeat countdown: after 100 ms and then every second it decrements callTimeout. At 1 or
     * below it posts message 3 to end the call and stops itself, which also refills callTimeout.
     */
    public void startTimer() {
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --callTimeout;
                if (callTimeout <= 1) {
                    mHandler.sendEmptyMessage(3);
                    Log.i(TAG, "接收不到心跳 callTimeout = " + callTimeout);
                    stopTimer();
                }
                Log.i(TAG, "通话超时 callTimeout = " + callTimeout);
            }
        }, 100, 1000);
    }

    /**
     * callTimeout is refilled only when a timer was actually running; with no timer this does
     * nothing.
     */
    public void stopTimer() {
        if (CallTimer != null) {
            CallTimer.cancel();
            CallTimer = null;
            callTimeout = CALL_TIMEOUT;
        }
    }

    /**
     * Schedules the auto-hide ticks without cancelling an earlier timer; the touch and gift
     * handlers call it only when screenTouchTimer is null.
     */
    public void startTouchTimer() {
        screenTouchTimer = new Timer();
        screenTouchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                --remain_time;//如果中间有点击屏幕的动作，就会重新从5s开始倒计时
                Log.i(TAG, "屏幕触摸 = " + remain_time);
                // Once the countdown reaches 1 the timer stops, which refills remain_time, and the
                // bars are hidden.
                if (remain_time <= 1) {
                    stopTouchTimer();
                    isHideOtherView(true);//隐藏
                }
            }
        }, 100, 1000);
    }

    /**
     * Cancelling also refills remain_time to 5, so the next startTouchTimer starts a full
     * countdown.
     */
    public void stopTouchTimer() {
        try {
            if (screenTouchTimer != null) {
                screenTouchTimer.cancel();
                screenTouchTimer = null;
                remain_time = SCREEN_TOUCH_MAX_TIME;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for the IM login: each second it decrements from 8. If login succeeds while the count
     * is still positive, it posts message 5 to dial; at 0 it posts message 6. That gives seven
     * checks, the last about 7.1 s after start.
     */
    public void startWaitLoginIMResultTimer() {
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            @Override
            public void run() {
                --waitLoginIMTimeout;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginIMTimeout + " isLoginOk = " + MiChatApplication.isLoginOk);
                if (waitLoginIMTimeout > 0 && MiChatApplication.isLoginOk) {//登陆成功
                    mHandler.sendEmptyMessage(5);
                    stopWaitLoginIMResultTimer();
                }
                if (waitLoginIMTimeout <= 0) {
                    stopWaitLoginIMResultTimer();
                    mHandler.sendEmptyMessage(6);//超时
                }
            }
        }, 100, 1000);
    }

    /**
     * Shows a one-button dialog whose button dismisses it and ends the call.
     */
    void callErrorTips(Context context, String title, String subTitle) {
        CustomOnlyButtonDialog dialog = new CustomOnlyButtonDialog(context, com.lanlanix.youtan.R.style.CustomOnlyButtonDialog, subTitle, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }
        }).setTitle(title).setSubTitle(subTitle);
        dialog.show();
    }

    /**
     * The countdown is refilled to 8 only when a timer was running, so the next start gets the
     * full wait.
     */
    public void stopWaitLoginIMResultTimer() {
        try {
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Handler dateHandler = new Handler();
    /**
     * Duration clock driven by dateHandler. A run counts one second only if more than 900 ms
     * passed since the last counted run; earlier runs change nothing and post nothing, so extra
     * posts of this runnable do not speed up the clock.
     */
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1 * 1000;
                // From one hour of counted time the label switches to hours-minutes-seconds:
                // 3,599,000 ms uses ms2MS and the next tick, 3,600,000 ms, uses ms2HMS.
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(TimerRunnable, 1000);
                mTopState.setText(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            //超时仍未收到对方心跳则结束通话
            if (!isRecviveCallHeart) {
                // Without any heartbeat, the call ends once counted duration reaches CALL_TIMEOUT
                // (45 s): message 1 ends the SDK call, the clock stops, and the activity finishes
                // if MiChatApplication.isCall is set.
                if (timer / 1000 >= CALL_TIMEOUT) {
                    KLog.e(TAG, "TimerRunnable endcall");
                    mHandler.sendEmptyMessage(1);//退出
                    dateHandler.removeCallbacks(TimerRunnable);
                    if (MiChatApplication.isCall) {
                        {
                            finish();
                        }
                    }
                }
            }
        }
    };

    /**
     * Back presses end the current SDK call; this method does not close the activity.
     */
    @Override
    public void onBackPressed() {
        ILiveSDKManager.getInstance().endCall(mCallId);
    }

    /**
     * Tells the server that this user has stopped matching in mode "3", with "in_activity" as the
     * source; both callbacks ignore the reply.
     */
    private void exitSpeed() {
        UserService.getInstance().boyStop(new ReqCallback<SResult>() {
            @Override
            public void onFail(int errno, String errmsg) {

            }

            @Override
            public void onSuccess(SResult data) {

            }
        }, "3", "in_activity");
    }

    /**
     * Result of the overlay-permission screen that backHome opens with request code 325: once
     * permission is granted, backHome runs again and this time starts the floating service.
     */
    @Override
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 325) {
            boolean canDrawOverlays = Settings.canDrawOverlays(this);
            if (!canDrawOverlays) {
                ToastUtils.showShort("授权失败");
            } else {
                backHome();
            }
        }
    }

    /**
     * Direct-call path: loads the friend's profile, shows it on the card, and replaces peoples
     * with a single entry built from it, so index 0 exists for CallEstablish. It then posts
     * message 13 to begin the pre-call check. If the lookup fails nothing is posted, and the 20 s
     * answer countdown started in initData later switches to matching.
     */
    private void initHead() {
        if (!StringUtil.isEmpty(FriendID)) {
            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
            otherUserInfoReqParam.userid = FriendID;
            UserService service = new UserService();
            service.getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    GlideUtils.loadImageView(GirlSpeedVideoActivity.this, result.headpho, civHead);
                    tvName.setText(result.nickname);
                    tvNum.setText("蜜蜜号："+FriendID);
                    if (peoples.size() > 0) {
                        peoples.clear();
                    }
                    Speedpeoples.DataBean da=new Speedpeoples.DataBean();
                    da.setHeadpho(result.headpho);
                    da.setUser_id(result.userid);
                    da.setNickname(result.nickname);
                    peoples.add(da);
                    // Posting through mHandler instead of calling beforCallCheck directly keeps
                    // the check on the main looper after the UI updates above.
                    mHandler.sendEmptyMessage(13);
                }

                @Override
                public void onFail(int errno, String errmsg) {

                }
            });
        }
    }
}
