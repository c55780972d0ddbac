/*
 * Runs the full-screen audio call screen for both placing and answering a call. Intent extras set
 * the call role, the peer and the duration limit, and the gift, user-info and system services then
 * fill the screen. Buttons from the bottom view, call-state and chat events from EventBus,
 * broadcasts, the proximity sensor and headset plugging all end up in a few SDK calls: makeCall,
 * acceptCall, rejectCall and endCall. A main-thread Runnable counts call time, and two
 * java.util.Timer countdowns handle the heartbeat and the IM login wait. Those timers only post
 * message codes to mHandler, so the UI work runs on the main thread.
 */
package com.lanlanix.youtan.call.ui.activity;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.PlayMedia;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ScreenManagerUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.klog.KLog;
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
 * Besides being the screen, the activity is its own proximity SensorEventListener and the
 * HeadsetCallback that HeadsetReceiver reports plug changes to. It relies on CallBaseActivity for
 * mCallId, mHostId, mCallType, callNumbers, callControl and chatGiftAnimation.
 */
public class CallAudioActivity extends CallBaseActivity implements SensorEventListener, View.OnClickListener, HeadsetCallback {

    /**
     * Log tag, also used as the tag for WriteLogFileUtil file logging.
     */
    private static final String TAG = CallAudioActivity.class.getSimpleName();

    /**
     * Found in initView. loadGiftData also reads it, so initView must have run first.
     */
    private CallAudioCenterView callAudioCenterView;
    private CallAudioBottomView callAudioBottomView;

    /**
     * Popups built on demand in initView's listener. Each new open replaces the reference, and
     * handleLogic and SendQuickReply dismiss through it.
     */
    private CustomPopWindow quickReplyWindow;
    private CustomPopWindow sendGiftWindow;

    private ChatService chatService;
    private GiftsService giftsService;
    private SendGiftsViewPager sendGiftsViewPager;

    private ImageView ivBgView;
    private AVRootView avRootView;


    /**
     * Filled first from the cached JSON in preferences, then replaced by the network result. The
     * SendGift case reuses whichever is current, and it may still be null if neither source
     * parsed.
     */
    private GiftsListsInfo giftsListInfo;

    private Handler dateHandler = new Handler(); // 用于去刷新时间
    /**
     * Wall-clock time in ms of the last counted tick. TimerRunnable compares against it so that an
     * early re-run inside 900 ms does not add a second.
     */
    private long time;
    /**
     * Elapsed call time in ms, raised by exactly 1000 per counted tick. endCall compares it with
     * 180000, and TimerRunnable compares timer/1000 with CALL_TIMEOUT and maxCallTime.
     */
    private long timer = 0;

    private BroadcastReceiver receiver;
    private SensorManager mSenserManager;
    /**
     * Limit in seconds for the caller side, compared with timer/1000. It defaults to
     * MiChatActivity.MAX_CALL_TIME when the extra is absent.
     */
    int maxCallTime;

    /**
     * Serves as two 45-second limits: how long TimerRunnable waits for a first heartbeat, and the
     * start value of the callTimeout countdown.
     */
    private int CALL_TIMEOUT = 45;
    /**
     * Countdown lowered once a second by CallTimer. A heartbeat and stopTimer both put it back to
     * CALL_TIMEOUT, so it only runs out when heartbeats stop for about 45 s.
     */
    private int callTimeout = CALL_TIMEOUT;
    private Timer CallTimer = null;

    /**
     * Call role from the intent, -1 if missing. 1 makes this side place the call and enforces
     * maxCallTime. 0 uses the multi-user handling in onRemoteCallEnd.
     */
    private int isCall = -1;
    /**
     * Set by the first OK heartbeat and cleared only in onDestroy. After that, TimerRunnable's
     * 45-second no-heartbeat hang-up can no longer fire.
     */
    boolean isRecviveCallHeart = false;

    boolean is_receive_rejectCall_callback = false;
    /**
     * Set true after rejectCall or endCall has run, and cleared in onDestroy.
     */
    boolean isClickRejectOrEndCall = false;
    /**
     * Passed to every setSpeakerMode call so the SDK manager knows whether the call is connected
     * yet. CallEstablish sets it to true.
     */
    boolean onCallEstablish = false;
    /**
     * Peer user id from the intent. The empty-string default keeps gift pager data from being
     * added when no peer is known, and incoming chat messages are filtered against it.
     */
    String FriendID = "";

    MessageChangeReceiver myReceiver;


    /**
     * Static, so every instance shares the AudioManager fetched in getIntentData. The speaker,
     * volume and audio-mode code all goes through it.
     */
    public static AudioManager m_am;

    boolean mic_open = false;
    /**
     * Time of the last Accept tap. Hangup taps within 2000 ms of it are ignored, so a quick double
     * tap on the accept button cannot hang up the call it just accepted.
     */
    long lastClickAcceptTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_audio;
    }

    /**
     * Intentionally empty: the call buttons reach the OnControlListener set in initView instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Runs before the layout is set. These window flags wake the screen, show the call over the
     * lock screen, dismiss a non-secure keyguard and stop the screen from sleeping during the
     * call.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * CallType defaults to 1 when the extra is missing. The audio mode is set here, before any
     * call setup, so the SDK starts with voice-call routing.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mCallType = intent.getIntExtra("CallType", 1);
        isCall = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);
        FriendID = intent.getStringExtra("FriendID");
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION needs API 11 (HONEYCOMB), so older devices fall back to
        // MODE_IN_CALL. Accept and CallEstablish repeat the same switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        WriteLogFileUtil.writeFileToSD(TAG, "getIntentData");
    }


    /**
     * giftsService must be created before loadGiftData uses it. The sensor, headset and broadcast
     * registrations made here are all undone in onDestroy.
     */
    @Override
    protected void initData() {
        super.initData();
        giftsService = new GiftsService();
        loadGiftData();
        ScreenManagerUtil.screenLongLight(this);
        initSensorManage();
        RegisterHeadset();
        registerBoardcast();
        if (AppConstants.IS_MI) {
            mMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for the app-private "callStateAction131" action. The matching peer check is in
     * MessageChangeReceiver.
     */
    void registerBoardcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("callStateAction131");
        myReceiver = new MessageChangeReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Any exception from unregistering is printed and swallowed, so onDestroy still reaches
     * super.onDestroy.
     */
    void unRegisterBoardcast() {
        try {
            if (myReceiver != null) {
                unregisterReceiver(myReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the broadcast's userId equals mHostId, the pending call is rejected through the SDK,
     * the duration clock is removed and the screen closes. A null or different userId only logs.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String callUserID = intent.getStringExtra("userId");
            if (callUserID != null) {
                if (callUserID.equals(mHostId)) {
                    ILiveSDKManager.getInstance().rejectCall(mCallId);
                    dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }
            Log.i(TAG, "onReceive boardcast");
        }
    }

    /**
     * 注册Sensor
     */
    void initSensorManage() {
        ScreenManagerUtil.turnOnScreen(this);
        mSenserManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    void RegisterHeadset() {
        // The activity is handed to HeadsetReceiver as its HeadsetCallback. Plug changes are
        // answered by setMode below.
        receiver = new HeadsetReceiver(this);
        // 实例化过滤器，设置接受广播动作
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        //启动广播
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Guarded by the null check, because onDestroy calls this even if RegisterHeadset never ran.
     */
    void UnRegisterHeadset() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }


    // 获取礼物数据
    private void loadGiftData() {
        SPUtil sp = new SPUtil("michat_systemsetting");
        // The cache key is the gift-list API path joined with the call gift mode. A missing entry
        // yields an empty string for PaseJsonData to parse.
        String str = sp.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = com.lanlanix.youtan.chat.entity.GiftsListsInfo.PaseJsonData(str);
        if (giftsListInfo != null) {
            if (!FriendID.equals("")) {
                sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
            }
        }

        // The floating gift view is requested only when IS_MI is false. When IS_MI is true, the
        // voice signature in the center view is hidden instead.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean ss) {
                    View view = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.gift_float_layout, null);
                    ((GiftFloatView) findViewById(R.id.call_audio_float_view)).addViews(view, ss);

                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        } else {
            callAudioCenterView.mCallVoiceSignature.setVisibility(View.GONE);
        }

        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                // The reply can arrive after the user has left, so a finishing activity ignores it
                // rather than touching views.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo = giftsListsInfo;

                // Each floating_window entry becomes one tappable image in the float column, added
                // in list order.
                if (giftsListsInfo.floating_window != null) {
                    for (int i = 0; i < giftsListsInfo.floating_window.size(); i++) {
                        addFloatView(giftsListsInfo.floating_window.get(i).img, giftsListsInfo.floating_window.get(i).url);
                    }
                }

                // Refreshes the pager with the network list. A failure leaves the cached data in
                // place.
                if (!FriendID.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;

    @BindView(R.id.call_audio_mask)
    View mMaskView;

    /**
     * Builds a 70dp square image with an 8dp bottom margin, so stacked entries are spaced 78dp
     * apart. A tap hands the url to PaseJsonData.parseWebViewTag.
     */
    private void addFloatView(String img, String url) {
        ImageView image = new ImageView(this);
        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70),
                DimenUtil.dp2px(this, 70));
        vParams.bottomMargin = DimenUtil.dp2px(this, 8);
        image.setLayoutParams(vParams);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, CallAudioActivity.this);
            }
        });
        mFloatView.addView(image);
        GlideInstance.with(this).load(img).into(image);
    }

    @Override
    protected void initView() {
        super.initView();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);
        // Messages from this service go to mHostId. sendCustomAudioMsg later replaces the field
        // with a service for FriendID.
        chatService = new ChatService(mHostId, TIMConversationType.C2C);

        // Requests the peer's profile with the header flags set to "Y". On success setData fills
        // the center view and the blurred background. A -1 code shows the generic network-error
        // toast, and any other code shows the server message.
        OtherUserInfoReqParam otherUserInfoReqDB = new OtherUserInfoReqParam();
        otherUserInfoReqDB.userid = FriendID;
        otherUserInfoReqDB.getphotoheader = "Y";
        otherUserInfoReqDB.getphotoheader = "Y";
        otherUserInfoReqDB.gettrendheader = "Y";
        otherUserInfoReqDB.gethonorheader = "Y";
        otherUserInfoReqDB.getgiftheader = "Y";
        UserService mUserService = new UserService();
        mUserService.getUserinfo(otherUserInfoReqDB, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqDB) {
                setData(otherUserInfoReqDB);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showShortToastCenter(CallAudioActivity.this, MiChatApplication.getContext().getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showShortToastCenter(CallAudioActivity.this, msg);
                }
            }
        });


        avRootView = findViewById(R.id.av_root_view);
        ivBgView = findViewById(R.id.iv_bgheadpho);
        callAudioCenterView = findViewById(R.id.callAudioCenterView);
        callAudioBottomView = findViewById(R.id.callAudioBottomView);
        // A zero mCallId means no call exists yet, so this side is calling and shows the waiting
        // view. Any other id is an incoming invitation that shows the accept view.
        if (mCallId == 0) {
            callAudioBottomView.showCallingView();
            callAudioCenterView.setCallStatus(getResourceString(R.string.message_waiting));
        } else {
            callAudioBottomView.showAcceptingView();
            callAudioCenterView.setCallStatus(getResourceString(R.string.call_voice_invitation));
        }
        callControl = new CallControl(avRootView);

        // The first audio route depends only on whether a wired headset is plugged in at startup.
        // Later plug changes arrive through setMode.
        if (!m_am.isWiredHeadsetOn()) {//打开扬声器
            callControl.setSpeaker(true);
            isHeadset = 1;
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        } else {//关闭扬声器
            isHeadset = 0;
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        }

        // The bottom view and its accept view share one CallControl, so speaker and mic state
        // match whichever view is showing.
        callAudioBottomView.setCallControl(callControl);
        callAudioBottomView.callAcceptView.setCallControl(callControl);

        callAudioBottomView.setOnControlListener(new OnControlListener() {
            @Override
            public void onControl(OperationType type) {
                switch (type) {
                    case LoudSpeaker:
                        // Toggles from the current CallControl state, keeping the control and the
                        // SDK route in step.
                        if (callControl.isSpeaker()) {
                            callControl.setSpeaker(false);
                            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                        } else {
                            callControl.setSpeaker(true);
                            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
                        }
                        break;
                    case Muted:
                        callControl.changeMic();
                        break;
                    // The audio mode is set again before accepting, in case it was changed while
                    // ringing. The tap time is saved for the Hangup debounce.
                    case Accept:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        } else {
                            m_am.setMode(AudioManager.MODE_IN_CALL);
                        }
                        lastClickAcceptTime = System.currentTimeMillis();
                        acceptCall();
                        break;
                    case Hangup:
                        // For example, an accept at t followed by a hang-up at t+1500 ms is
                        // ignored, while t+2500 ms ends the call. Because lastClickAcceptTime
                        // starts at 0, a hang-up before any accept always goes through.
                        if ((System.currentTimeMillis() - lastClickAcceptTime) > 2000) {
                            endCall();
                        }
                        break;
                    case Reject:
                        rejectCall();
                        break;
                    case QuickReply:
                        // On API 17 and above, a finishing or destroyed activity opens no popup,
                        // because a window needs a live activity token.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && (isFinishing() || isDestroyed())) {
                            return;
                        }
                        View contentView_quickReply = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                        handleLogic(contentView_quickReply, CallAudioActivity.this);

                        // 创建并显示popWindow
                        quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallAudioActivity.this)
                                .setView(contentView_quickReply)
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
                        break;
                    case SendGift:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && (isFinishing() || isDestroyed())) {
                            return;
                        }
                        sendGiftControl(sendGiftsViewPager, CallAudioActivity.this);
                        // Height is a quarter of the width left after 32dp of padding, times
                        // three, plus 61dp, using integer division. Example: 1080 px wide at
                        // density 3 gives (1080-96)/4*3 + 183 = 921 px.
                        int sendgift_height = (DimenUtil.getScreenWidth(CallAudioActivity.this) - DimenUtil.dp2px(CallAudioActivity.this, 32)) / 4 * 3 + DimenUtil.dp2px(CallAudioActivity.this, 61f);
                        // 创建并显示popWindow
                        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(CallAudioActivity.this)
                                .size(DimenUtil.getScreenWidth(CallAudioActivity.this), sendgift_height)
                                .setView(sendGiftsViewPager)
                                .enableBackgroundDark(false)
                                .setBgDarkAlpha(0.7f)
                                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Log.e("TAG", "onDismiss");
                                    }
                                })
                                .create()
                                .showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
                        // Reloads the pager each time the panel opens, so it shows the latest gift
                        // list and peer.
                        if (!FriendID.equals("") && giftsListInfo != null) {
                            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The caller places the call at once only when IM login is already done. Otherwise
        // startWaitLoginIMResultTimer polls for login for about 8 s and then either calls or shows
        // an error.
        if (isCall == 1) {
            if (MiChatApplication.isLoginOk) {
                sendCall();
            } else {
                startWaitLoginIMResultTimer();
            }
        }

        // When OfflineRecCall.initFlag is false, the video root is attached 2000 ms later through
        // message 4 rather than now.
        if (OfflineRecCall.initFlag) {
            avRootView.setAutoOrientation(false);
            ILVCallManager.getInstance().initAvView(avRootView);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(4);
                }
            }, 2000);
        }
    }


    /**
     * The profile reply may arrive after the screen is destroyed, and loading into ivBgView then
     * would use a dead context.
     */
    private void setData(OtherUserInfoReqParam otherUserInfoReqDB) {
        if (isDestroyed()) {
            return;
        }
        SendCallCustomParam sendCall = new SendCallCustomParam();
        sendCall.charmvalue = otherUserInfoReqDB.charmvalue;
        sendCall.headpho = otherUserInfoReqDB.midleheadpho;
        sendCall.nickname = otherUserInfoReqDB.nickname;
        sendCall.sex = otherUserInfoReqDB.sex;
        sendCall.plutevalue = otherUserInfoReqDB.plutevalue;
        sendCall.signature = otherUserInfoReqDB.memotext;
        callAudioCenterView.bindData(sendCall);
        // The avatar becomes the blurred full-screen background, using BlurTransformation with
        // radius 6 and sampling 3. A failed load shows callvideo_headpho.
        if (!StringUtil.isEmpty(sendCall.headpho))
            GlideInstance
                    .with(this)
                    .load(sendCall.headpho)
                    .dontAnimate()
                    .error(R.drawable.callvideo_headpho)
                    .transform(new BlurTransformation(this, 6, 3))
                    .into(ivBgView);
    }

    /**
     * Maps SDK call states: 3 starts the connected-call flow, 4 leaves the room and runs the
     * remote-end handling, 5 is ignored, and 6 reports that the peer refused and closes the
     * screen. Other values do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent timCallStateEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "TIMCallStateEvent data = " + timCallStateEvent.status);
        if (timCallStateEvent.status == 3) {
            CallEstablish(timCallStateEvent.callid);
        } else if (timCallStateEvent.status == 4) {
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
            onRemoteCallEnd(timCallStateEvent.callid, timCallStateEvent.endResult);
        } else if (timCallStateEvent.status == 5) {
            // 状态5不做处理
        } else if (timCallStateEvent.status == 6) {
            ToastUtil.showShortToastCenter(getResourceString(R.string.call_other_refuse));
            endCall();
            finish();
        }
    }

    /**
     * Volume keys go through PlayMedia on the call AudioManager and are still passed to super
     * afterwards. Only Back is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode是KeyEvent类中所定义的常量
        // 就做出相应的反应，这里我们监控的是音量键
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayMedia.setCallUpVolume(m_am);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayMedia.setCallDownVolume(m_am);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 这里对后退keyCode做屏蔽操作
            return true;  // 即消费按键事件，屏蔽了按键中的Back功能
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only messages from FriendID count. Action 1001 ends the call but does not return, so the
     * summary checks still run. System, audio, video and gift summaries are dropped. Any other
     * message is shown as a dialog, and both of its buttons end the call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent chatMessageEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
        ChatMessage chatMessage = chatMessageEvent.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
        if (!chatMessage.getSender().equals(FriendID)) {
            return;
        }
        int UserAction = JsonParse.getUserAction(chatMessage.getDesc());


        if (UserAction == 1001) {
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + UserAction);
            endCall();
        }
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

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResourceString(R.string.message_call_refuse));
        builder.setMessage(chatMessage.getDesc());
        builder.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                endCall();
            }
        });
        builder.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                endCall();
            }
        });
        builder.show();
    }

    // 处理快速应答
    private void handleLogic(View contentView, final Context context) {

        final RoundButton rb_quick1 = contentView.findViewById(R.id.rb_quick1);
        final RoundButton rb_quick2 = contentView.findViewById(R.id.rb_quick2);
        final RoundButton rb_quick3 = contentView.findViewById(R.id.rb_quick3);
        final ImageView ib_close = contentView.findViewById(R.id.ib_close);

        SPUtil sp = new SPUtil("refusemessage");
        String one = sp.getString("refuseone", "现在不方便接电话");
        String two = sp.getString("refusetwo", "请半小时后再打来");
        String three = sp.getString("refusethree", "亲爱的 先送我礼物哦~");
        rb_quick1.setText(one);
        rb_quick2.setText(two);
        rb_quick3.setText(three);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();
                        break;
                    case R.id.rb_quick1:
                        qucikText = rb_quick1.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick2:
                        qucikText = rb_quick2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:
                        qucikText = rb_quick3.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    default:
                        break;
                }
            }
        };

        rb_quick1.setOnClickListener(listener);
        rb_quick2.setOnClickListener(listener);
        rb_quick3.setOnClickListener(listener);
        ib_close.setOnClickListener(listener);
    }

    /**
     * Last reply text chosen, set just before SendQuickReply is called.
     */
    private String qucikText;

    //发送快捷回复内容
    protected void SendQuickReply(String text) {
        TextMessage textMessage = new TextMessage(text);

        chatService.sendMessage(textMessage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                KLog.d(chatMessage);
                quickReplyWindow.dissmiss();
                rejectCall();
            }

            @Override
            public void onFail(int code, String msg) {
                KLog.d(msg);
                quickReplyWindow.dissmiss();
                rejectCall();
            }
        });
    }

    private void sendGiftControl(SendGiftsViewPager sendGiftsViewPager, Context context) {
    }

    @Override
    protected boolean hasTitleBar() {
        return super.hasTitleBar();
    }


    /**
     * Answers the invitation stored in mCallId from mHostId with the original call type. The
     * connected UI starts only when a status-3 state event arrives.
     */
    protected void acceptCall() {
        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, 0, 0);
    }

    /**
     * Order matters: the SDK is told first, the duration clock is then removed so it cannot fire
     * on a closed screen, and then the activity finishes.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
        isClickRejectOrEndCall = true;
    }

    /**
     * After more than 180000 ms, with the peer not yet followed, this opens the follow screen
     * before finishing. The CloseCallAudioEvent is posted last so other listeners learn that the
     * audio call has closed.
     */
    protected void endCall() {
        ILiveSDKManager.getInstance().endCall(mCallId);
        if (timer > 180000 && !OtherUserInfoDB.isFollowFriend(FriendID)) {//超过3分钟
            HomeIntentManager.navToFollowActivity(FriendID);
        }
        if (dateHandler != null) {
            dateHandler.removeCallbacks(TimerRunnable);
        }
        finish();
        isClickRejectOrEndCall = true;
        EventBus.getDefault().post(new CloseCallAudioEvent(true));

    }

    /**
     * Only places a call when none exists yet and there is at least one target, and it always uses
     * the first entry of callNumbers. The returned id is stored so later accept, reject and end
     * calls refer to it.
     */
    private void sendCall() {
        if (mCallId == 0 && callNumbers.size() >= 1) {
            mCallId = ILiveSDKManager.getInstance().makeCall(m_am, callNumbers.get(0), mCallType, 0, 0);
        }
    }

    /**
     * Runs on the main thread through dateHandler. It counts a second and reschedules itself only
     * when more than 900 ms have passed since the last count. Times of 3600000 ms and above use
     * the hour format, so 3600000 shows hours and 65000 shows minutes and seconds.
     */
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer += 1000;
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            /****************超过规定的单次呼叫时间的自动挂断*****************/
            /****************如果没有收到心跳包 N秒的自动挂断*****************/
            if ((!isRecviveCallHeart) && (timer / 1000 >= CALL_TIMEOUT)) {
                mHandler.sendEmptyMessage(1);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
            // Only the caller side enforces the limit. For example, with maxCallTime 600 the tick
            // that takes timer to 600000 posts message 2.
            if (isCall == 1 && (timer / 1000 >= maxCallTime)) {
                Log.i(TAG, "Exceeded maximum single call duration： " + timer);
                mHandler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * Created on the main thread, so the codes posted from Timer threads run here: 1 SDK end with
     * true, 2 and 3 endCall, 4 attach the video root, 5 place the call after login, 6
     * login-failure dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ILiveSDKManager.getInstance().endCall(mCallId, true);
                    break;
                case 2://限制通话时间，超过最大值自动挂断
                    endCall();
                    break;
                case 3:
                    endCall();
                    break;
                case 4:
                    avRootView.setAutoOrientation(false);
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                case 5://Call after successful login
                    sendCall();
                    break;
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(CallAudioActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };



    //耳机线监听
    private int isHeadset = 0;

    /**
     * A status of 1 turns the speaker off and anything else turns it on. Both speaker icons are
     * updated so the accept view and the in-call view agree.
     */
    @Override
    public void setMode(int status) {
        Log.i(TAG, "callback = " + status);
        isHeadset = status;
        if (isHeadset == 1) {//关闭扬声器
            callControl.setSpeaker(false);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        } else {//打开扬声器
            callControl.setSpeaker(true);
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callAudioBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);

        }
    }

    /**
     * Reading views 0 and 1 for the log assumes avRootView already holds two views. The audio mode
     * is set again, the clock starts one second later, and the heartbeat countdown starts.
     */
    public void CallEstablish(int callid) {
        KLog.e(TAG, "onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier()
                + "/" + avRootView.getViewByIndex(1).getIdentifier());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            m_am.setMode(AudioManager.MODE_IN_CALL);

        onCallEstablish = true;
        Log.i(TAG, "Mute the ringtone for waiting");
        callAudioBottomView.showCalledView();
        dateHandler.postDelayed(TimerRunnable, 1000);

        // The null check keeps a repeated establish event from starting a second countdown Timer.
        if (CallTimer == null) {
            startTimer();
        }
    }

    /**
     * 远程结束通话
     */
    public void onRemoteCallEnd(int callid, int result) {
        Log.e("XDBG_END", "onCallEnd->id: " + callid + "|" + result);
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEnd->id: " + callid + "|" + result);
        if (isCall == 1) {
            if (result == 5) {
                Toast.makeText(this, getResourceString(R.string.message_calling), Toast.LENGTH_SHORT).show();
            }

            dateHandler.removeCallbacks(TimerRunnable);
            finish();
        }

        if (isCall == 0) {
            int oldListSize = MiChatApplication.callUserListBean.size();
            Log.i(TAG, "callUserListBean size = " + oldListSize);
            if (oldListSize == 1) {
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->id111111");
                finish();
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->22222222");
            }
            if (oldListSize > 1) {
                MiChatApplication.callUserListBean.remove(oldListSize - 1);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->33333333");
            }
        }
    }

    /**
     * The animation view is added full screen on top of the content. start is called both directly
     * and in a posted Runnable that runs after layout, and the callback's type 1 triggers
     * removeGiftAnimationView.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftsAnimation) {
        chatGiftAnimation.setGiftResource(giftsAnimation.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int type, Object avatarBitmap) {
                if (type == 1) {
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
        addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        chatGiftAnimation.start(true);
    }

    private void removeGiftAnimationView() {
    }

    /**
     * Each OK heartbeat resets the countdown to 45, so CallTimer's message 3 fires only after
     * about 45 s with no heartbeat. The first one also turns off TimerRunnable's no-heartbeat
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
        if (callHeartEvent.isOK()) {
            isRecviveCallHeart = true;
            callTimeout = CALL_TIMEOUT;
        }
        Log.d(TAG, "onEventBus data = 16842798");
    }

    /**
     * Apart from the lifecycle guard nothing is done, so these tips have no effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
    }

    private void addLogMessage(String message) {
    }

    /**
     * When the offline user is the host, only the SDK call is ended; finish is not called here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OutLineCallEvent mOutLineCallEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.d(TAG, "OutLineCallEvent ");
        if (mOutLineCallEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + mOutLineCallEvent.userId);
            if (mOutLineCallEvent.userId.equals(mHostId)) {
                ILiveSDKManager.getInstance().endCall(mCallId);
            }
        }
    }

    /**
     * Only logs. Activity.onNewIntent does not replace getIntent, so the new extras are not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG, "audio onNewIntent");
    }


    /**
     * Forwards the lifecycle to ILVCallManager, and onPause below does the same.
     */
    @Override
    protected void onResume() {
        ILVCallManager.getInstance().onResume();
        super.onResume();

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * values[0] is the distance the sensor reports. Below 1.0, for example 0.0 with the phone
     * against the ear, the screen turns off; 1.0 or more, for example 5.0, turns it back on.
     */
    @Override
    public void onSensorChanged(final SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float distance = event.values[0];
            if (distance >= 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
            } else {
                ScreenManagerUtil.turnOffScreen(this);
            }
        }

    }

    /**
     * The gift popup is closed on pause so it does not stay attached while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();
        if (sendGiftWindow != null)
            sendGiftWindow.dissmiss();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("---------------", "onStop: ");
    }

    /**
     * Posts ChooseGiftCountActivityEvent while still registered, then stops both timers,
     * unregisters the sensor, the headset and the broadcast, and resets the app-wide call state
     * (call_status 0 and both user lists cleared) so the next call starts clean.
     */
    @Override
    protected void onDestroy() {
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


        if (sendGiftWindow != null)
            sendGiftWindow.dissmiss();

        if (mSenserManager != null) {
            mSenserManager.unregisterListener(this);
        }
        UnRegisterHeadset();
        mic_open = false;
        MiChatApplication.call_status = 0;
        if (MiChatApplication.callUserListBean != null)
            MiChatApplication.callUserListBean.clear();
        if (MiChatApplication.hadHungupUserList != null)
            MiChatApplication.hadHungupUserList.clear();
        unRegisterBoardcast();
        super.onDestroy();

    }

    /**
     * Overrides the default back handling: the SDK call is ended and finish is not called.
     */
    @Override
    public void onBackPressed() {
        ILiveSDKManager.getInstance().endCall(mCallId);
    }

    /**
     * The task runs on the Timer's own thread, first after 100 ms and then every 1000 ms. Starting
     * from 45, the 44th run reaches 1 at about 43.1 s, and from then on every run posts message 3
     * until the timer is stopped.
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

    /**
     * Cancelling also resets callTimeout to 45, so a later startTimer counts from the full value.
     */
    public void stopTimer() {
        try {
            if (CallTimer != null) {
                CallTimer.cancel();
                CallTimer = null;
                callTimeout = CALL_TIMEOUT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timer used while waiting for IM login. It is null when not running.
     */
    Timer waitLoginIMResult = null;
    /**
     * Number of one-second ticks left in the login wait. stopWaitLoginIMResultTimer puts it back
     * to 8.
     */
    int waitLoginIMTimeout = 8;

    /**
     * Any earlier wait is cancelled first, so only one poller runs. Ticks 1 to 7 (values 7 down to
     * 1) place the call through message 5 as soon as login succeeds. Tick 8 reaches 0, stops the
     * timer and posts error message 6.
     */
    public void startWaitLoginIMResultTimer() {//启动时自动打开定时器
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {

            @Override
            public void run() {
                waitLoginIMTimeout--;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginIMTimeout + " isLoginOk = " + MiChatApplication.isLoginOk);
                if (waitLoginIMTimeout > 0) {
                    if (MiChatApplication.isLoginOk) {
                        mHandler.sendEmptyMessage(5);
                        stopWaitLoginIMResultTimer();
                    }
                }
                if (waitLoginIMTimeout <= 0) {
                    stopWaitLoginIMResultTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }

    /**
     * Shows a single-button dialog. Closing it also ends the call, so the login failure leaves the
     * screen.
     */
    void callErrorTips(Context mcontext, String title, String message) {
        CustomOnlyButtonDialog mCustomOnlyButtonDialog = new CustomOnlyButtonDialog(mcontext, R.style.CustomOnlyButtonDialog, message, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }
        });
        mCustomOnlyButtonDialog.setTitle(title).setSubTitle(message).show();
    }

    /**
     * Cancels the login-wait timer if one is running and restores the 8-tick budget. Exceptions
     * are printed and ignored.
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

    /**
     * Replaces the shared chatService with one addressed to FriendID, so later quick replies also
     * go there. Send results are ignored.
     */
    public void sendCustomAudioMsg(int UserAction, String msg) {
        Log.i(TAG, "sendCustomAudioMsg   UserAction = " + UserAction + "  desc " + msg);

        chatService = new ChatService(FriendID, TIMConversationType.C2C);
        CustomMessage message = new CustomMessage(UserAction, msg);
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }


}
