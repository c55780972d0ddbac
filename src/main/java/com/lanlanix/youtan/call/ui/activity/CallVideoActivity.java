/*
 * Runs one video call screen from ringing to teardown. It reads the call parameters from the
 * launching intent and shows either an outgoing layout or an incoming layout, then hands the call
 * itself to the ILive call SDK through ILiveSDKManager. Call state arrives through EventBus
 * events, one broadcast action and a headset receiver, and each of these paths can reject the
 * call, end it or close the screen. Three java.util.Timer countdowns run off the main thread and
 * post numbered messages to mHandler. TimerRunnable on dateHandler counts call seconds once the
 * call is established. Shared fields such as onCallEstablish, isRecviveCallHeart, timer and
 * remain_time tie these paths together, and onDestroy stops every timer and receiver and clears
 * the application-wide call lists.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.lanlanix.youtan.call.ui.widget.CallAideoCenterView;
import com.lanlanix.youtan.call.ui.widget.CallVideoBottomView;
import com.lanlanix.youtan.call.ui.widget.OnControlListener;
import com.lanlanix.youtan.chat.bean.CallSystemTipsBean;
import com.lanlanix.youtan.chat.boardcast.HeadsetReceiver;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.HeadsetCallback;
import com.lanlanix.youtan.chat.event.OutLineCallEvent;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.common.widget.instructseekbar.BubbleSeekBar;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.event.ShowGiftAnimationEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.LifeCycleUtil;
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
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens to the proximity sensor to blank the screen when the phone is held near the face.
 * It receives the wired-headset state through setMode, which HeadsetReceiver calls.
 */
public class CallVideoActivity extends CallBaseActivity implements SensorEventListener, HeadsetCallback {

    private static final String TAG = CallVideoActivity.class.getSimpleName();
    /**
     * Registered in initSensorManage and unregistered in onDestroy. It stays null if
     * getSystemService or registration threw inside the try.
     */
    private SensorManager mSenserManager;
    @BindView(R.id.call_video_top_layout)
    ConstraintLayout mTopLayout;
    @BindView(R.id.call_video_top_image)
    ImageView mTopHeadImage;
    @BindView(R.id.call_video_top_authentication)
    ImageView mTopAuthentication;
    @BindView(R.id.call_video_top_name)
    TextView mTopName;
    @BindView(R.id.call_video_top_state)
    TextView mTopState;
    @BindView(R.id.call_video_top_follow)
    RoundButton mTopFollow;
    private AVRootView avRootView;
    @BindView(R.id.v_float_view)
    LinearLayout mFloatView;
    /**
     * Main-thread handler that runs TimerRunnable. Every exit path removes TimerRunnable from it
     * so the duration count stops before the screen finishes.
     */
    private Handler dateHandler = new Handler();
    /**
     * Wall-clock time of the last counted tick. It starts at zero, so the first TimerRunnable run
     * always passes the 900 ms check and counts.
     */
    private long time;
    private GiftsService giftsService = new GiftsService();
    private ImageView ivBgView;

    private BroadcastReceiver receiver;
    /**
     * One hour in milliseconds (3,600,000). At or above it, the elapsed time is formatted with
     * hours; below it, with minutes and seconds.
     */
    private static final int CALL_TIME_MS = 60 * 60 * 1000;
    /**
     * Elapsed established-call time in milliseconds, advanced by exactly 1000 per counted tick.
     * endCall reads it for the three-minute follow prompt, and TimerRunnable reads it for the
     * heartbeat and maximum-time limits.
     */
    private long timer = 0;
    /**
     * Seconds allowed without a heartbeat. It is both the first no-heartbeat limit checked in
     * TimerRunnable and the value callTimeout is reset to.
     */
    private int CALL_TIMEOUT = 45;
    /**
     * Countdown that CallTimer lowers once a second. Each successful CallHeartEvent and each
     * stopTimer call reset it to CALL_TIMEOUT.
     */
    private int callTimeout = CALL_TIMEOUT;
    private Timer CallTimer = null;

    private ChatService chatService;
    /**
     * 1 makes this screen place the call, through sendCall from initView, and also enables the
     * maxCallTime limit. 0 selects the multi-user branch of onRemoteCallEnd. The default -1 does
     * neither.
     */
    private int isCall = -1;
    int maxCallTime;
    private SendCallCustomParam sendCallCustomParam;
    private CallAideoCenterView callVideoCenterView;
    private CallVideoBottomView callVideoBottomView;
    /**
     * Set by the first successful CallHeartEvent. While it is false, TimerRunnable ends the call
     * once CALL_TIMEOUT counted seconds have passed.
     */
    boolean isRecviveCallHeart = false;
    boolean is_receive_rejectCall_callback = false;
    boolean isClickRejectOrEndCall = false;
    /**
     * True from CallEstablish until onDestroy. It enables the auto-hide of the overlays after
     * touches and gift animations, and it is passed to every setSpeakerMode call.
     */
    boolean onCallEstablish = false;
    /**
     * Seconds without a touch before the top and bottom overlays hide. remain_time counts down
     * from this value, and touches and gift animations set it back.
     */
    int SCREEN_TOUCH_MAX_TIME = 5;
    int remain_time = SCREEN_TOUCH_MAX_TIME;
    Timer screenTouchTimer = null;
    /**
     * Polls MiChatApplication.isLoginOk once a second before an outgoing call is sent.
     * waitLoginIMTimeout is its budget in seconds, and stopWaitLoginIMResultTimer restores that
     * budget to 8.
     */
    Timer waitLoginIMResult = null;
    int waitLoginIMTimeout = 8;
    /**
     * Taken from the "mode" intent extra. getStringExtra returns null when the extra is absent, so
     * this may be null after getIntentData.
     */
    String mode = "";
    /**
     * Written from the headset state. initView sets it to 1 when no wired headset is on and to 0
     * when one is.
     */
    private int isHeadset = 0;
    /**
     * One-shot guard so the delayed teardown in endCall is scheduled at most once for this
     * activity, however many paths call endCall.
     */
    private boolean isClick = true;
    private ConstraintLayout llBeauty;
    private String qucikText;
    private CustomPopWindow quickReplyWindow;
    private BubbleSeekBar sb_beauty_progress;
    private int beauty_progress;
    private BubbleSeekBar sb_Whitening_progress;
    private int Whitening_progress;
    /**
     * Static audio manager assigned in getIntentData. initView, setMode, CallEstablish and the
     * volume keys all rely on it being set before they run.
     */
    public static AudioManager m_am;
    /**
     * Set true at the end of a successful initData and false again in onPause.
     */
    public static boolean IS_CALL;
    private GiftsListsInfo giftsListInfo;
    private SendGiftsViewPager sendGiftsViewPager;
    private CustomPopWindow sendGiftWindow;

    /**
     * Main-thread dispatcher for the numbered requests that the timer threads and delayed
     * runnables post. Timer tasks run on their own threads, so they post here instead of touching
     * the SDK or the views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Sent by TimerRunnable when no heartbeat has ever arrived. This path passes
                    // true as the extra argument to ILiveSDKManager.endCall.
                    ILiveSDKManager.getInstance().endCall(mCallId, true);
                    break;
                // Sent by TimerRunnable once an outgoing call reaches maxCallTime.
                case 2:
                    endCall();
                // Sent by CallTimer when the heartbeat countdown reaches 1.
                case 3:
                    endCall();
                    break;
                // Delayed SDK view binding, scheduled by initView when OfflineRecCall.initFlag was
                // false.
                case 4:
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                // Sent by the login wait timer once the IM login reports success within its
                // budget.
                case 5:
                    sendCall();
                    break;
                // Sent when the login wait budget runs out. The dialog's only button ends the
                // call.
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(CallVideoActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected void getIntentData() {
        super.getIntentData();
        WriteLogFileUtil.writeFileToSD(TAG, "getIntentData");

        Intent intent = getIntent();
        // CallType defaults to 2 when the extra is missing. maxCallTime falls back to
        // MiChatActivity.MAX_CALL_TIME and is compared against elapsed seconds in TimerRunnable.
        mCallType = intent.getIntExtra("CallType", 2);
        isCall = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.MAX_CALL_TIME);
        mode = intent.getStringExtra("mode");
        // sex is always taken from the current session, and only when FriendID is set.
        if (FriendID != null) {
            sex = UserSession.getUserSex();
        }
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION exists from API 11; older devices fall back to MODE_IN_CALL.
        // CallEstablish repeats the same choice once the call connects.
        if (Build.VERSION.SDK_INT >= 11) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }

        // When AppConstants.IS_MI is false, fetches floating gift data and adds one inflated
        // gift_float_layout view into call_video_float_view. A failed request leaves the view
        // empty.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean bean) {
                    View gift = View.inflate(CallVideoActivity.this,R.layout.gift_float_layout,null);
                    GiftFloatView floatView= (GiftFloatView) findViewById(R.id.call_video_float_view);
                    floatView.addViews(gift,bean );
                }

                @Override
                public void onFail(int code, String message) {

                }
            });
        }


    }

    String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        WriteLogFileUtil.writeFileToSD(TAG, "onCreate");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // These flags let the call screen show over the lock screen, dismiss the keyguard, turn
        // the display on and keep it on for the length of the call.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the video out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initData() {
        super.initData();
        // All setup steps share one try block. If a step throws, the steps after it are skipped,
        // including setting IS_CALL, and only "error" is logged.
        try {
            loadGiftData();
            initSensorManage();
            RegisterHeadset();
            ScreenManagerUtil.screenLongLight(CallVideoActivity.this);
            registerBoardcast();
            WriteLogFileUtil.writeFileToSD(TAG, "initData");

            IS_CALL=true;

        } catch (Exception e) {

            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "error");
        }
    }
    MessageChangeReceiver myReceiver;
    /**
     * Listens for the "callStateAction131" broadcast. myReceiver is kept so unRegisterBoardcast
     * can remove it in onDestroy.
     */
    void registerBoardcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("callStateAction131");
        myReceiver = new MessageChangeReceiver();
        this.registerReceiver(myReceiver,filter);
    }

    void unRegisterBoardcast(){
        // Any exception from unregisterReceiver, such as for a receiver that is not registered, is
        // caught and printed so that onDestroy continues.
        try {
            if(myReceiver!=null)
                this.unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Receives the "callStateAction131" broadcast. When the broadcast names the current peer, it
     * rejects the call, stops the duration counter and closes the screen.
     */
    public class MessageChangeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            WriteLogFileUtil.writeFileToSD(TAG, "MessageChangeReceiver");
            String userId = intent.getStringExtra("userId");
            intent.getStringExtra("callId");
            // Only the peer in mHostId triggers teardown. The null check keeps a broadcast with no
            // userId extra from throwing.
            if(userId!=null&&userId.equals(mHostId)){
                WriteLogFileUtil.writeFileToSD(TAG, "MessageChangeReceiver mHostId = "+mHostId);
                ILiveSDKManager.getInstance().rejectCall(mCallId);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
        }
    }

    void RegisterHeadset() {
        // HeadsetReceiver gets this activity as its HeadsetCallback and reports plug changes
        // through setMode.
        receiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }

    void UnRegisterHeadset() {
        // The null check covers the case where initData threw before RegisterHeadset ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * A value of 1 turns the speaker off and shows the _n icons on both speaker buttons. Any other
     * value turns the speaker on and shows the _s icons. callControl and the SDK audio route are
     * updated together so the toggle in the bottom bar reads the same state.
     */
    @Override
    public void setMode(int isHeadset) {
        this.isHeadset = isHeadset;
        if (this.isHeadset == 1) {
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

    /**
     * Called for status 3 of TIMCallStateEvent. It switches audio to call mode, stores the SDK
     * call id, arranges the video views, and starts both the duration counter and the overlay
     * auto-hide. It must run on the main thread because it touches views; the subscriber delivers
     * on MAIN.
     */
    public void CallEstablish(final int callId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
        // getViewByIndex(0) and getViewByIndex(1) are dereferenced directly, so both views must
        // already exist in avRootView when the established event arrives.
        KLog.e(TAG, "onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier()
                + "/" + avRootView.getViewByIndex(1).getIdentifier());

        onCallEstablish = true;
        if (Build.VERSION.SDK_INT >= 11) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        // Reapplies whichever speaker choice callControl already holds, this time with
        // onCallEstablish true, and syncs both speaker icons to it.
        if (callControl.isSpeaker()) {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
        } else {
            ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
            callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
        }

        // Starts the auto-hide countdown so the overlays disappear about four seconds after
        // connect unless the screen is touched.
        startTouchTimer();
        CallBaseActivity.mCallId = callId;
        // Swaps the two views so the other side fills the main slot at index 0.
        avRootView.swapVideoView(0, 1);
        // Views 1 to 9 become small draggable windows pinned 20 px from the right edge. For
        // example, on a 1080 px wide screen with a 360 px wide view, leftpos is 1080 - 360 - 20 =
        // 700.
        for (int i = 1; i < 10; i++) {
            final int index=i;
            final AVVideoView aVideoView = avRootView.getViewByIndex(i);
            int leftpos = DimenUtil.getScreenWidth(CallVideoActivity.this) - aVideoView.getWidth() - 20;
            aVideoView.setPosLeft(leftpos);
            aVideoView.autoLayout();
            // Only the view whose identifier equals the logged-in user's id is mirrored, so the
            // local preview behaves like a mirror.
            if (ILiveLoginManager.getInstance().getMyUserId().equals(aVideoView.getIdentifier())) {
                aVideoView.setMirror(true);
            }
            aVideoView.setDragable(true);
            // index is captured per view, so a single tap on a small view swaps that view into the
            // main slot 0.
            aVideoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    avRootView.swapVideoView(0, index);
                    return false;
                }
            });
        }
        // The first duration tick runs one second after connect.
        dateHandler.postDelayed(TimerRunnable, 1000);

        // Replaces the ringing centre panel with the top bar and switches the bottom bar to its
        // in-call controls.
        callVideoCenterView.setVisibility(View.INVISIBLE);
        mTopLayout.setVisibility(View.VISIBLE);
        callVideoBottomView.showCalledView();
    }


    /**
     * Turns the screen on first, then registers for proximity updates at the normal rate. Readings
     * arrive in onSensorChanged until onDestroy unregisters the listener.
     */
    void initSensorManage() {
        try {
            ScreenManagerUtil.turnOnScreen(this);
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the gift pager twice. It first uses the JSON cached in the "michat_systemsetting"
     * store so the pager has data at once, then fetches the list again with getGiftsListByMode and
     * replaces the data. The pager is filled only when FriendID is not empty.
     */
    private void loadGiftData() {
        // The cache key joins the gift-list API path with the call gift mode. An empty default
        // string makes GiftsListsInfo.PaseJsonData run on no data.
        String call_gift_list = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(call_gift_list);
        if (giftsListInfo != null) {
            if (!FriendID.equals("")) {
                sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
            }
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // The response can arrive after the screen closed. Returning here avoids adding
                // views to a finishing activity.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo = data;
                // Each floating_window entry becomes one clickable image in mFloatView, added in
                // list order.
                if (data.floating_window != null) {
                    for (int i = 0; i < data.floating_window.size(); i++) {
                        addFloatView(data.floating_window.get(i).img, data.floating_window.get(i).url);
                    }
                }
                if (!FriendID.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                }

            }

            @Override
            public void onFail(int errorno, String errormsg) {

            }
        });
    }

    /**
     * Builds a 70 dp square image with an 8 dp bottom margin and appends it to the vertical
     * mFloatView. A click passes the entry's url to PaseJsonData.parseWebViewTag, and Glide loads
     * img into the view after it is attached.
     */
    private void addFloatView(final String img, final String url) {
        ImageView iv_float = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        lp.bottomMargin = DimenUtil.dp2px(this, 8);
        iv_float.setLayoutParams(lp);
        iv_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, CallVideoActivity.this);
            }
        });
        mFloatView.addView(iv_float);
        GlideInstance.with(this).load(img).into(iv_float);
    }


    @Override
    protected void initView() {
        // Builds the call UI and wires the bottom-bar controls. It picks the outgoing or incoming
        // layout from mCallId and starts the call or the login wait when isCall is 1. Everything
        // runs in one try block, so a throw part way leaves the later views unbound and only logs.
        super.initView();
        try {
            Gson gson = new Gson();
            sendGiftsViewPager = new SendGiftsViewPager(CallVideoActivity.this,
                    getSupportFragmentManager());
            chatGiftAnimation = new ChatGiftAnimation(this);

            // Conversation with the peer mHostId, used by SendQuickReply to send the refusal text.
            chatService = new ChatService(mHostId, TIMConversationType.C2C);
            try {
                // MakeUserInfo wins over AcceptUserInfo. A parse failure leaves
                // sendCallCustomParam null, which bindData receives as is and which setTopData
                // skips.
                if (!StringUtil.isEmpty(MakeUserInfo)) {
                    sendCallCustomParam = gson.fromJson(MakeUserInfo, SendCallCustomParam.class);
                } else if (!StringUtil.isEmpty(AcceptUserInfo)) {
                    sendCallCustomParam = gson.fromJson(AcceptUserInfo, SendCallCustomParam.class);
                    OtherUserInfoDB.queryOtherUserInfo(FriendID);
                }
            } catch (Exception e) {
                sendCallCustomParam = null;
            }
            avRootView = findViewById(R.id.av_root_view);
            ivBgView = findViewById(R.id.iv_bgheadpho);


            callVideoCenterView = findViewById(R.id.callVideoCenterView);
            callVideoBottomView = findViewById(R.id.callVideoBottomView);
            llBeauty = callVideoBottomView.findViewById(R.id.ll_beauty_setting);
            sb_beauty_progress = callVideoBottomView.findViewById(R.id.sb_beauty_progress);
            sb_Whitening_progress = callVideoBottomView.findViewById(R.id.sb_Whitening_progress);

            // Beauty and whitening levels are kept on a 0 to 100 scale in "defaultsetting", with
            // defaults 50 and 60. getBeautyProgress scales them down before they reach the SDK.
            beauty_progress = new SPUtil("defaultsetting").getInt("beauty", 50);
            Whitening_progress = new SPUtil("defaultsetting").getInt("whiten", 60);
            sb_beauty_progress.setProgress(beauty_progress);
            sb_Whitening_progress.setProgress(Whitening_progress);

            // mCallId 0 means no SDK call exists yet, so this side is calling. The waiting layout
            // is shown and the background image is hidden.
            if (mCallId == 0) {
                callVideoBottomView.showCallingView();
                ivBgView.setVisibility(View.GONE);
                callVideoCenterView.setVisibility(View.VISIBLE);
                callVideoCenterView.bindData(sendCallCustomParam);
                callVideoCenterView.setCallStatus(getResourceString(R.string.message_waiting));
                setTopData(sendCallCustomParam);
            } else {
                // A non-zero mCallId is an incoming call. The caller's head photo, blurred with
                // radius 8 and sampling 3, fills the background until acceptCall hides it.
                callVideoBottomView.showAcceptingView();
                callVideoCenterView.setVisibility(View.VISIBLE);
                callVideoCenterView.bindData(sendCallCustomParam);
                callVideoCenterView.setCallStatus(getResourceString(R.string.call_video_invitation));

                if (sendCallCustomParam != null && !StringUtil.isEmpty(sendCallCustomParam.headpho)) {
                    GlideInstance.with(this).load(sendCallCustomParam.headpho).dontAnimate().
                            transform(new BlurTransformation(CallVideoActivity.this,
                                    8, 3)).into(ivBgView);
                }
            }
            initFollowView();

            // callControl wraps avRootView and holds the speaker, mic and camera state that the
            // bottom bar and CallEstablish read back.
            callControl = new CallControl(avRootView);
            // With no wired headset, the speaker is turned on and isHeadset is set to 1. With a
            // headset, the speaker is turned off and isHeadset is set to 0. Both speaker icons
            // follow the chosen state.
            if (!m_am.isWiredHeadsetOn()) {
                callControl.setSpeaker(true);
                isHeadset = 1;
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, true, onCallEstablish);
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_s);
            } else {
                isHeadset = 0;
                callControl.setSpeaker(false);
                ILiveSDKManager.getInstance().setSpeakerMode(m_am, false, onCallEstablish);
                callVideoBottomView.iv_loudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
                callVideoBottomView.mAppeptLoudspeaker.setImageResource(R.drawable.ya_loudspeaker_icon_n);
            }
            callVideoBottomView.setCallControl(callControl);
            callVideoBottomView.setOnControlListener(new OnControlListener() {
                @Override
                public void onControl(OperationType type) {
                    switch (type) {
                        // Forces communication audio mode before accepting, whatever the API
                        // level.
                        case Accept:
                            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            acceptCall();
                            break;
                        // Flips callControl and the SDK route together. The speaker icons are not
                        // changed on this path.
                        case LoudSpeaker:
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
                        case Reject:
                            rejectCall();
                            break;
                        case Hangup:
                            endCall();
                            break;
                        // The same button opens and closes the beauty panel. setBeauty runs only
                        // when the panel opens, and it attaches the live slider listeners each
                        // time.
                        case Beauty:
                            if (llBeauty.getVisibility() == View.GONE) {
                                llBeauty.setVisibility(View.VISIBLE);
                                setBeauty();
                            } else {
                                llBeauty.setVisibility(View.GONE);
                            }

                            break;
                        case ChangeCamera:
                            callControl.switchCamera();
                            break;
                        case SendGift:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                // The popup must not be shown on a finishing or destroyed window,
                                // so the tap is dropped.
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                            }
                            // The height fits three rows of gift cells plus a 61 dp strip. With a
                            // 1080 px screen and a density of 3, this gives (1080 - 96) / 4 * 3 +
                            // 183 = 738 + 183 = 921 px. Integer division happens before the
                            // multiply.
                            int popHeight = (DimenUtil.getScreenWidth(CallVideoActivity.this) - DimenUtil.dp2px(CallVideoActivity.this, 32)) / 4 * 3 + DimenUtil.dp2px(CallVideoActivity.this, 61);
                            sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
                                    .size(DimenUtil.getScreenWidth(CallVideoActivity.this), popHeight)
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
                            // Refreshes the pager with the latest giftsListInfo each time the gift
                            // window opens, because the network list may have replaced the cached
                            // one.
                            if (!FriendID.equals("")) {
                                if (giftsListInfo != null) {
                                    sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_VIDEO);
                                }
                            }
                            break;
                        case QuickReply:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                            }
                            View contentView = LayoutInflater.from(CallVideoActivity.this).inflate(R.layout.quickreply_popwindow, null);
                            // handleLogic wires the three reply buttons and the close button
                            // before the window exists. They reach the window only through the
                            // quickReplyWindow field that is assigned next.
                            handleLogic(contentView, CallVideoActivity.this);
                            quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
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
                            break;

                        default:
                            break;
                    }
                }
            });
            // Only the calling side sends the call. If the IM login is not ready yet,
            // startWaitLoginIMResultTimer polls for up to 8 seconds before sending or showing an
            // error.
            if (isCall == 1) {
                Log.i(TAG, "MiChatApplication.isLoginOk = " + MiChatApplication.isLoginOk);
                if (MiChatApplication.isLoginOk) {
                    sendCall();
                } else {
                    startWaitLoginIMResultTimer();
                }
            }
            // When OfflineRecCall.initFlag is false, binding the SDK to avRootView is postponed 2
            // seconds through message 4.
            if (OfflineRecCall.initFlag) {
                ILVCallManager.getInstance().initAvView(avRootView);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(4);
                    }
                }, 2000);
            }
            WriteLogFileUtil.writeFileToSD(TAG, "iniview " + " stop = " + -1);
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "connectGooglePay error = " + -1);
            e.printStackTrace();
        }
    }

    /**
     * Always shows the follow button. Its text becomes the followed label only when the local
     * database already marks FriendID as followed. A click calls followUser. Success writes "Y" to
     * the local record and relabels the button, and failure leaves both as they were.
     */
    void initFollowView() {
        if (OtherUserInfoDB.isFollowFriend(FriendID)) {
            mTopFollow.setVisibility(View.VISIBLE);
            mTopFollow.setText(getResourceString(R.string.followed));

        } else {
            mTopFollow.setVisibility(View.VISIBLE);


        }
        mTopFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendshipService friendshipService = new FriendshipService();
                friendshipService.followUser(FriendID, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(FriendID, "Y");
                        mTopFollow.setText(getResourceString(R.string.followed));

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread because the touch timer calls it from its own thread. Hiding removes
     * the top bar, the centre panel and the bottom bar.
     */
    private void isHideOtherView(final boolean isHide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isHide) {
                    mTopLayout.setVisibility(View.INVISIBLE);
                    callVideoCenterView.setVisibility(View.GONE);
                    callVideoBottomView.setVisibility(View.GONE);

                } else {
                    // If the bottom bar was hidden, the touch that reveals it leaves its buttons
                    // unclickable, so that first tap does not press a control. A later touch while
                    // the bar is visible makes them clickable again.
                    if (callVideoBottomView.getVisibility() == View.GONE) {
                        callVideoBottomView.iv_sendgifts.setClickable(false);
                        callVideoBottomView.iv_changecamera.setClickable(false);
                        callVideoBottomView.iv_hangup.setClickable(false);
                        callVideoBottomView.iv_packup.setClickable(false);
                        callVideoBottomView.iv_loudspeaker.setClickable(false);
                        callVideoBottomView.iv_beauty.setClickable(false);
                        callVideoBottomView.iv_muted.setClickable(false);
                    } else {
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

    /**
     * Every touch during an established call shows the overlays, starts the hide countdown if it
     * is stopped, and resets the countdown to 5 seconds before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onCallEstablish) {
            isHideOtherView(false);
            if (screenTouchTimer == null) {
                startTouchTimer();
            }
            remain_time = SCREEN_TOUCH_MAX_TIME;
        }
        // KeyEvent.ACTION_DOWN and MotionEvent.ACTION_DOWN share the value 0, so this fires
        // onUserInteraction on each finger down. It then dispatches to the window and falls back
        // to onTouchEvent, the same order Activity uses.
        if (ev.getAction() == KeyEvent.ACTION_DOWN) onUserInteraction();
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.i(TAG, "onKeyDown max:" + keyCode);
        // Volume keys adjust the call volume through PlayMedia and still reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayMedia.setCallUpVolume(m_am);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayMedia.setCallDownVolume(m_am);
        }
        // The back key is consumed here and never reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Status 3 marks the call as established. Status 4 leaves the SDK room and rejects and ends
     * ILiveSDKManager.CALL_ID, and it closes this screen through onRemoteCallEnd only for this
     * call's id. Status 6 shows a toast, ends the call and finishes at once. Other statuses are
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent mTimCallStateEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "TIMCallStateEvent data = " + mTimCallStateEvent.status);
        if (mTimCallStateEvent.status == 3) {
            CallEstablish(mTimCallStateEvent.callid);
        }else if (mTimCallStateEvent.status == 4) {
            // Leaving the room and its result are logged only. The reject and end calls below run
            // without waiting for it.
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
            ILVCallManager.getInstance().rejectCall(ILiveSDKManager.CALL_ID);
            ILVCallManager.getInstance().endCall(ILiveSDKManager.CALL_ID);
            // An end event for a different call id still clears the SDK room but leaves this
            // screen open.
            if (mTimCallStateEvent.callid==mCallId){
                onRemoteCallEnd(mTimCallStateEvent.callid, mTimCallStateEvent.endResult);
            }
        }else if (mTimCallStateEvent.status == 6) {
            ToastUtil.showShortToastCenter("对方已挂断");
            endCall();
            // finish runs at once, while endCall's own teardown follows 700 ms later; by then
            // isFinishing is already true.
            finish();
        }
    }

    /**
     * Each system tip adds SCREEN_TOUCH_MAX_TIME to the hide countdown. For example, 3 seconds
     * left becomes 8, so the overlays stay up while tips arrive.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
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

    @Override
    protected void onPause() {
        IS_CALL=false;
        super.onPause();
    }


    /**
     * Reacts to chat messages from the current peer during the call. An action code of 1000 ends
     * the call. System, audio, video and gift messages are otherwise ignored, and any other
     * message opens a dialog with its text whose two buttons both end the call.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ChatMessageEvent chatEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        ChatMessage msg = chatEvent.getChatMessage();
        if (msg == null) {
            return;
        }
        Log.i(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + msg.getSender());
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + msg.getSender());
        // The action code is parsed before the sender check, so the first 1000 log line appears
        // for any sender.
        int userAction =  JsonParse.getUserAction(msg.getDesc());
        if (userAction == 1000) {
            Log.i(TAG, "onEventBus1 userAction----- =  " + userAction);
        }
        if (!msg.getSender().equals(FriendID)) {
            return;
        }
        // This branch does not return, so the summary checks and the dialog below still run for
        // such a message.
        if (userAction == 1000) {
            Log.i(TAG, "onEventBus1 userAction =  " + userAction);
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
            endCall();
        }
        if (msg.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
            return;
        }
        if (msg.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {
            return;
        }
        if (msg.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {
            return;
        }
        if (msg.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResourceString(R.string.call_other_refuse));

        builder.setMessage(msg.getDesc());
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
     * Attaches listeners to both sliders and shows the panel. Live drags change the SDK level at
     * once, and the raw 0 to 100 value is stored in "defaultsetting" when the finger lifts, so the
     * next call starts from it.
     */
    private void setBeauty() {
        sb_beauty_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                new SPUtil("defaultsetting").put("beauty", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
            }
        });
        sb_Whitening_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // Whitening sent to the SDK is capped at 90, which is 8.1 after scaling. The
                // stored value on action up is the slider's own value.
                if (progress>90) {
                    progress = 90;
                }
                ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                new SPUtil("defaultsetting").put("whiten", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
            }
        });

        llBeauty.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the three reply buttons from the "refusemessage" store, with built-in texts as
     * defaults. Any of them sends its text and rejects the call, and the close icon only dismisses
     * the window.
     */
    private void handleLogic(View contentView, Context context) {
        final RoundButton quick1 = (RoundButton) contentView.findViewById(R.id.rb_quick1);
        final RoundButton quick2 = (RoundButton) contentView.findViewById(R.id.rb_quick2);
        final RoundButton quick3 = (RoundButton) contentView.findViewById(R.id.rb_quick3);
        ImageView quick4 = (ImageView) contentView.findViewById(R.id.ib_close);
        SPUtil spu = new SPUtil("refusemessage");
        quick1.setText(spu.getString("refuseone", "现在不方便接电话"));
        quick2.setText(spu.getString("refusetwo", "请半小时后再打来"));
        quick3.setText(spu.getString("refusethree", "亲爱的 先送我礼物哦~"));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rb_quick1:
                        qucikText = quick1.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick2:
                        qucikText = quick2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:
                        qucikText = quick3.getText().toString();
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
        quick1.setOnClickListener(click);
        quick2.setOnClickListener(click);
        quick3.setOnClickListener(click);
        quick4.setOnClickListener(click);
    }

    /**
     * Sends qucikText to mHostId as a text message, then closes the reply window and rejects the
     * call.
     */
    protected void SendQuickReply(String qucikText) {

        chatService.sendMessage(new TextMessage(qucikText), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                KLog.d(chatMessage);
                quickReplyWindow.dissmiss();
                rejectCall();

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                KLog.d(errorMessage);
                quickReplyWindow.dissmiss();
                rejectCall();
            }
        });
        // These two steps run right after the send is queued, without waiting for its callback.
        // The callbacks run the same dismiss and reject again when the result arrives.
        quickReplyWindow.dissmiss();
        rejectCall();
    }

    /**
     * Switches the UI to the in-call look first, inside a try that ignores view errors. Then it
     * accepts through the SDK with the stored beauty levels and applies those levels to the room.
     */
    protected void acceptCall() {
        try {
            setTopData(sendCallCustomParam);
            mTopLayout.setVisibility(View.VISIBLE);
            callVideoCenterView.setVisibility(View.INVISIBLE);
            ivBgView.setVisibility(View.GONE);
        } catch (Exception e) {

        }

        ILiveSDKManager.getInstance().acceptCall(mCallId, mHostId, mCallType, beauty_progress, Whitening_progress);
        ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
        ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress));
    }

    /**
     * Fills the top bar from the caller's or callee's profile. A null param leaves it unchanged.
     * The head photo skips the memory cache but keeps disk-cached resources.
     */
    private void setTopData(SendCallCustomParam sendCallCustomParam) {
        if (sendCallCustomParam != null) {
            if (!StringUtil.isEmpty(sendCallCustomParam.headpho)) {
                GlideInstance.with(CallVideoActivity.this).asBitmap().load(sendCallCustomParam.headpho).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                        .priority(Priority.HIGH)
                        .into(mTopHeadImage);
            }
            if (!StringUtil.isEmpty(sendCallCustomParam.nickname)) {
                mTopName.setText(sendCallCustomParam.nickname);
            }
            // Empty or "0" hides the authentication badge and "1" shows it. Any other value leaves
            // the badge as it was.
            if(StringUtil.isEmpty( sendCallCustomParam.authentication)){
                mTopAuthentication.setVisibility(View.GONE);
            }else if ("1".equals(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.VISIBLE);
            }else if ("0".equals(sendCallCustomParam.authentication)) {
                mTopAuthentication.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Guarded by isClick, so repeated triggers such as the hangup button, timeouts and dialogs run
     * the teardown once. After 700 ms it ends the SDK call, stops the counter and finishes.
     */
    protected void endCall() {
        if (!isClick) return;
        isClick = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Calls longer than three minutes (180,000 ms) with a peer who is not followed
                // open the follow screen. For example, timer 185,000 qualifies and 180,000 does
                // not.
                if (timer > 3L * 60 * 1000) {
                    if (!OtherUserInfoDB.isFollowFriend(FriendID)) {
                        HomeIntentManager.navToFollowActivity(FriendID);
                    }
                }
                ILiveSDKManager.getInstance().endCall(mCallId);
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                finish();
            }
        }, 700);

    }

    /**
     * Rejects immediately, without the endCall guard or delay, and finishes.
     */
    protected void rejectCall() {
        ILiveSDKManager.getInstance().rejectCall(mCallId);
        dateHandler.removeCallbacks(TimerRunnable);
        finish();
    }

    /**
     * Places the call only once: mCallId must still be 0, and callNumbers must hold at least one
     * entry, of which only the first is dialled. Beauty and whitening are applied right after
     * makeCall.
     */
    private void sendCall() {
        if (mCallId == 0) {
            if (callNumbers.size() >= 1) {
                mCallId = ILiveSDKManager.getInstance().makeCall(m_am, callNumbers.get(0), mCallType, beauty_progress, Whitening_progress);
                ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(beauty_progress));
                ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(Whitening_progress));
                // makeCall reporting -1 means no call was created. The screen then tears down the
                // SDK call manager and closes.
                if (mCallId == -1) {
                    endCall();
                    ILVCallManager.getInstance().onDestory();
                    finish();
                }
            }
        }
    }

    /**
     * For a caller (isCall 1), any end closes the screen; endResult 5 first shows the
     * message_calling toast. For isCall 0, the screen closes only when exactly one entry remains
     * in callUserListBean. With more entries the last one is removed and the call screen stays,
     * and with zero nothing happens.
     */
    public void onRemoteCallEnd(final int callId, final int endResult) {

        KLog.e(TAG, "onCallEnd->" + "id: " + callId + "|" + endResult);
        if (isCall == 1  ) {
            if (endResult == 5) {
                Toast.makeText(this, getResourceString(R.string.message_calling), Toast.LENGTH_SHORT).show();
            }

            dateHandler.removeCallbacks(TimerRunnable);
            finish();
        }
        if(isCall == 0){
            int size = MiChatApplication.callUserListBean.size();
            if(size==1){
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->id111111");
                finish();
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->22222222" );
            }
            if(size>1){
                MiChatApplication.callUserListBean.remove(size-1);
                WriteLogFileUtil.writeFileToSD(TAG, "onRemoteCallEnd->33333333" );
            }
        }

    }


    /**
     * POSTING mode runs this on the poster's thread, not necessarily the main thread. It rejects
     * the call when the offline user is the current peer and stops the counter, but does not
     * finish the screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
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
                if (dateHandler != null) {
                    dateHandler.removeCallbacks(TimerRunnable);
                }
                WriteLogFileUtil.writeFileToSD(TAG, "OutLineCallEvent outLineCallEvent.userId = " + outLineCallEvent.userId + "mHostId = " + mHostId);
            }
        }

    }

    /**
     * Runs once a second on dateHandler after the call connects. It advances timer, updates the
     * duration label and checks the heartbeat and maximum-duration limits.
     */
    private Runnable TimerRunnable = new Runnable() {

        @Override
        public void run() {

            // Counts a tick only when more than 900 ms have passed since the last counted one.
            // Runs that come closer together than that do not advance timer; only the limit checks
            // below run.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // With timer at 65,000 ms, ms2MS formats it. From 3,600,000 ms (one hour) on,
                // ms2HMS is used. The int cast holds for any realistic call length.
                if(timer>=CALL_TIME_MS){
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int)timer);
                }else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int)timer);
                }
                dateHandler.postDelayed(TimerRunnable, 1000);

                // The same formatted string is kept in sendCustomCallRecordUtils.timeStr and shown
                // after the call_duration label.
                mTopState.setText(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);

                dateHandler.postDelayed(TimerRunnable, 1000);
            }


            // With no heartbeat ever received, the call ends after CALL_TIMEOUT counted seconds.
            // For example, timer reaches 45,000 and 45,000 / 1000 >= 45 holds. Message 1 ends the
            // SDK call and the screen finishes without waiting for endCall's delay.
            if (!isRecviveCallHeart && timer / 1000 >= CALL_TIMEOUT) {
                KLog.e(TAG, "TimerRunnable endcall");
                mHandler.sendEmptyMessage(1);
                dateHandler.removeCallbacks(TimerRunnable);

                finish();
            }
            // Applies only to the calling side and to call types other than 3. With maxCallTime
            // 60, message 2 is sent once timer reaches 60,000.
            if (isCall == 1
                    && timer / 1000 >= maxCallTime
                    && mCallType != 3
            ) {
                mHandler.sendEmptyMessage(2);
            }

        }
    };

    /**
     * A positive heartbeat marks the link as alive and refills the countdown to 45 seconds. It
     * starts CallTimer only if none is running, so later heartbeats just reset the count.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (callHeartEvent != null) {
            if (callHeartEvent.isOK()) {
                isRecviveCallHeart = true;
                callTimeout = CALL_TIMEOUT;
                if (CallTimer == null) {
                    startTimer();
                }
            }
        }
        Log.d(TAG, "onEventBus data = 16842798");
    }

    /**
     * A gift animation counts as activity: during an established call it reveals the overlays and
     * restarts the 5-second hide countdown, the same way a touch does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGiftAnimation(ShowGiftAnimationEvent event) {
        if (event != null) {
            if (event.isShow()) {
                if (LifeCycleUtil.isFinishing(this)) {
                    return;
                }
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
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG, "video onNewIntent");
    }

    @Override
    protected void onResume() {
        WriteLogFileUtil.writeFileToSD(TAG, "onResume");
        super.onResume();
    }

    /**
     * Tears down everything this screen started. It resets the global call status, stops receiving
     * events, cancels all three timers and stops the sensor, clears the shared tip and call-user
     * lists and removes both receivers. If the app process reports it is not running, it restarts
     * the app before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        MiChatApplication.call_status =0;
        EventBus.getDefault().unregister(this);
        stopTimer();

        // Resetting these flags keeps a late heartbeat or timer callback from acting as if the
        // call were still live.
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
            mSenserManager.unregisterListener(CallVideoActivity.this);
        }
        if (CallSystemTipsBean.tips != null) {
            CallSystemTipsBean.tips.clear();
        }
        // callUserListBean and hadHungupUserList are application-wide, so they are cleared here
        // and the next call starts empty.
        if (null != MiChatApplication.callUserListBean) {
            MiChatApplication.callUserListBean.clear();
        }
        if (null != MiChatApplication.hadHungupUserList) {
            MiChatApplication.hadHungupUserList.clear();
        }
        unRegisterBoardcast();

        if(!AppUtil.isRuning(MiChatApplication.getContext())){
            AppUtil.startApp(getApplicationContext());
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy end");
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    /**
     * Only proximity readings are handled. A distance of 1.0 or more, meaning far, turns the
     * screen on, and anything less turns it off while the phone is at the ear.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            float distance = event.values[0];
            if (distance >= 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenManagerUtil.turnOffScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Heartbeat watchdog. It first runs after 100 ms and then every second, lowering callTimeout
     * by one. From 45 it reaches 1 after 44 ticks, about 43 seconds, then posts message 3 and
     * cancels itself.
     */
    public void startTimer() {
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callTimeout--;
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
     * Safe to call when no timer is running. Cancelling also refills callTimeout, so the next
     * startTimer begins from 45.
     */
    public void stopTimer() {
        if (CallTimer != null) {
            CallTimer.cancel();
            CallTimer = null;
            callTimeout = CALL_TIMEOUT;
        }
    }

    /**
     * Overlay auto-hide. It ticks every second after 100 ms. From 5 it reaches 1 after four ticks,
     * about 3.1 seconds after start, then stops itself and hides the overlays on the UI thread.
     * Touches reset remain_time to keep it alive.
     */
    public void startTouchTimer() {
        screenTouchTimer = new Timer();
        screenTouchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                remain_time--;
                Log.i(TAG, "屏幕触摸 = " + remain_time);
                if (remain_time <= 1) {
                    stopTouchTimer();
                    isHideOtherView(true);
                }
            }
        }, 100, 1000);
    }

    /**
     * Refills remain_time only when a timer was actually cancelled. A null screenTouchTimer
     * signals to dispatchTouchEvent that it must start a new one.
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
     * Cancels any earlier wait first so two pollers never run. Starting at 8, the first check sees
     * 7 after 100 ms. A successful login while the budget is above zero sends the call (message
     * 5); otherwise the eighth tick reaches 0 and shows the network error (message 6).
     */
    public void startWaitLoginIMResultTimer() {

        stopWaitLoginIMResultTimer();

        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            @Override
            public void run() {
                waitLoginIMTimeout--;
                Log.i(TAG, "waitLoginIMTimeout = " + waitLoginIMTimeout + " isLoginOk = " + MiChatApplication.isLoginOk);
                // The login success branch also stops the timer, so the timeout branch below
                // cannot fire on the same tick afterwards.
                if (waitLoginIMTimeout > 0 && MiChatApplication.isLoginOk) {

                    mHandler.sendEmptyMessage(5);
                    stopWaitLoginIMResultTimer();
                }

                if (waitLoginIMTimeout <= 0) {

                    stopWaitLoginIMResultTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }

    /**
     * Shows a single-button dialog whose button dismisses it and ends the call. Reached from
     * message 6 when the IM login never succeeds.
     */
    void callErrorTips(final Context aContext, String aTitle, String aMessage) {

        CustomOnlyButtonDialog dialog = new CustomOnlyButtonDialog(aContext, R.style.CustomOnlyButtonDialog, aMessage, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }
        });
        dialog.setTitle(aTitle)
                .setSubTitle(aMessage)
                .show();
    }

    public void stopWaitLoginIMResultTimer() {
        try {
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                // The budget is refilled only when a timer existed, so the next wait again allows
                // 8 seconds.
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Ends the SDK call directly, without the delayed teardown in endCall and without finishing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        ILiveSDKManager.getInstance().endCall(mCallId);
    }

    /**
     * Maps the stored 0 to 100 slider value onto the SDK's 0 to 9 range. For example, 50 becomes
     * 4.5 and 60 becomes 5.4.
     */
    private float getBeautyProgress(int progress) {
        return (float) progress * 9.0f / 100.0f;
    }

}
