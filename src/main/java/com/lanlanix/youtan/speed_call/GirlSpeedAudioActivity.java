/*
 * Runs the screen for a paired audio call. initSpeedData asks the server for a partner, and
 * beforCallCheck runs a prepaid check before sendCall places the call through ILiveSDKManager.
 * While the screen waits, two java.util.Timer countdowns post message codes to mHandler, and
 * message 7 starts matching again. When TIMCallStateEvent status 3 arrives, CallEstablish sets
 * onCallEstablish and starts the per-second duration runnable on dateHandler, the heartbeat
 * timeout timer and the free-time countdown. Hang-up paths (endCall, onRemoteCallEnd,
 * MessageChangeReceiver) finish the activity once a call is live, and otherwise schedule another
 * match. initData uses views found in initSpeed, so initView must run before it.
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
import android.graphics.Color;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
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
import com.lanlanix.youtan.call.event.CallHeartEvent;
import com.lanlanix.youtan.call.event.CloseCallAudioEvent;
import com.lanlanix.youtan.call.event.TIMCallStateEvent;
import com.lanlanix.youtan.call.ui.activity.CallBaseActivity;
import com.lanlanix.youtan.call.ui.widget.CallAudioBottomView;
import com.lanlanix.youtan.call.ui.widget.CallAudioCenterView;
import com.lanlanix.youtan.call.ui.widget.OnControlListener;
import com.lanlanix.youtan.chat.bean.CallSystemTipsBean;
import com.lanlanix.youtan.chat.boardcast.HeadsetReceiver;
import com.lanlanix.youtan.chat.entity.CallCheck;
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
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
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
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.Speedpeoples;
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator;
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
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Audio call activity for the pairing flow. It listens to the proximity sensor to switch the
 * screen, handles its own button clicks, and receives wired-headset changes through
 * HeadsetCallback.setMode.
 */
public class GirlSpeedAudioActivity extends CallBaseActivity implements SensorEventListener, View.OnClickListener, HeadsetCallback {

    private static final String TAG = "GirlSpeedAudioActivity";
    /**
     * Static, so every instance shares it. It is assigned in getIntentData and then read by the
     * speaker-mode calls, the volume keys and initView's wired-headset check, so getIntentData has
     * to run before any of them.
     */
    public static AudioManager m_am;

    private ChatService chatService;
    private GiftsListsInfo giftsListInfo;
    int maxCallTime;
    private BroadcastReceiver receiver;
    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * Wall-clock milliseconds of the last counted duration tick; setting it to 0 makes the next
     * TimerRunnable run count at once.
     */
    private long time;
    /**
     * Call duration in milliseconds, raised by 1000 per counted tick and reset to 0 by every
     * hang-up path.
     */
    private long timer = 0;
    /**
     * An empty string means no partner is chosen yet; initData and the gift code branch on that.
     */
    String FriendID = "";
    /**
     * Holds the last value given to setMode; initView writes 1 when no wired headset is plugged in
     * and 0 when one is.
     */
    private int isHeadset = 0;
    /**
     * Tracks only which icon tv_mute shows; the real microphone state is toggled inside
     * callControl.
     */
    private boolean micEnalbe = false;
    /**
     * Tracks only which icon tv_out shows; the actual audio route is read from
     * callControl.isSpeaker().
     */
    private boolean speaker = false;

    private RecyclerView rc_gift;

    // 通话计时，每秒刷新一次通话时长
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that comes sooner than 900 ms after the last counted one adds no second and
            // does not reschedule. After a reset, time is 0, so the difference is huge and the
            // tick counts.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // At one hour or more the text includes hours. For example, 3,600,000 ms goes to
                // ms2HMS, while 65,000 ms goes to ms2MS as minutes and seconds.
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                callAudioCenterView.setCallStatus(getResourceString(R.string.call_duration) + sendCustomCallRecordUtils.timeStr);
                tv_time.setText("通话中：" + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
            // 未收到心跳且超时，结束通话
            if (!isRecviveCallHeart && timer / 1000 >= CALL_TIMEOUT) {
                mHandler.sendEmptyMessage(1);
                dateHandler.removeCallbacks(TimerRunnable);
                finish();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ILiveSDKManager.getInstance().endCall(mCallId, true);
                    break;
                case 2:
                    endCall();
                    // fall through
                case 3:
                    endCall();
                    break;
                case 4:
                    avRootView.setAutoOrientation(false);
                    ILVCallManager.getInstance().initAvView(avRootView);
                    break;
                case 5:
                    sendCall();
                    break;
                case 6:
                    Log.i(TAG, "callErrorTips");
                    callErrorTips(GirlSpeedAudioActivity.this, getResourceString(R.string.system_warning), getResourceString(R.string.net_error));
                    break;
                case 7:
                    // Message 7 is often sent with a delay or from a timer thread, so it can
                    // arrive after destruction; then it does nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    iv_back.setVisibility(View.VISIBLE);

                    initSpeedData();
                    break;
                case 10:
                    // dataTime counts down from 10 in startDataTimer. Math.min keeps the index
                    // within the ten images: dataTime 10 shows imgs[9], 3 shows imgs[3], and any
                    // negative value shows imgs[0].
                    if (dataTime >= 0)
                        civ_head.setImageResource(imgs[Math.min(dataTime, 9)]);
                    else {
                        civ_head.setImageResource(imgs[0]);
                    }
                    break;
                case 19:
                    // Shows the current value and then decrements it. With freeAcceptTime 3, the
                    // ticks show 3, 2 and 1, and the next tick finds 0 and sends 29.
                    tv_free.setText(String.valueOf(freeAcceptTime));
                    freeAcceptTime--;
                    break;
                case 29:
                    tv_free.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Ten head frames cycled by message 10 while a partner is being matched.
     */
    private int[] imgs = {R.mipmap.boy1, R.mipmap.boy2, R.mipmap.boy3, R.mipmap.boy4, R.mipmap.boy5, R.mipmap.boy6,
            R.mipmap.boy7, R.mipmap.boy8, R.mipmap.boy9, R.mipmap.boy10};

    private ImageView ivBgView;
    private CustomPopWindow sendGiftWindow;
    private CustomPopWindow quickReplyWindow;
    private AVLoadingIndicatorView av;
    private TextView tv;
    private CircleImageView civ_head;
    private TextView tv_name;
    private TextView tv_num;
    private ImageView iv_gift;
    private TextView tv_time;
    private TextView tv_ready;
    private ConstraintLayout cl_bottom;
    private TextView iv_back;
    private TextView tv_exit;
    private TextView tv_out;
    private TextView tv_mute;
    private TextView tv_change;
    private AVRootView avRootView;
    MessageChangeReceiver myReceiver;
    private CallAudioCenterView callAudioCenterView; //中间view
    private CallAudioBottomView callAudioBottomView; //底部view
    private TextView tv_people;
    private TextView tv_gift;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();

        mCallType = 4;
        isCall = 1;
        maxCallTime = 100000;
        FriendID = intent.getStringExtra("FriendID");

        //为m_am赋值
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // API 11 and above use MODE_IN_COMMUNICATION; older versions fall back to MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= 11) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }

        WriteLogFileUtil.writeFileToSD(TAG, "getIntentData");
    }


    @Override
    protected void initData() {
        super.initData();
        ScreenManagerUtil.screenLongLight(this);
        initSensorManage();
        RegisterHeadset();
        registerBoardcast();


        if (AppConstants.IS_MI) {
            mMaskView.setVisibility(View.GONE);
        }
        if (FriendID.equals("")) {
            mHandler.sendEmptyMessage(7);
        } else {
            if (isDestroyed()) {
                return;
            }
            // Cleared before showSpeedView so the waiting layout, not the in-call layout, is
            // shown.
            onCallEstablish = false;
            showSpeedView();
            tv_ready.setText("等待接听");
            // The matching countdown is replaced by the answer-wait countdown, which moves on to
            // another partner if nobody answers.
            stopDataTimer();
            startDataTimer2();
            initHead();
            beforCallCheck(FriendID);
            tv_back_home.setVisibility(View.GONE);
            // isGift makes loadGiftData run only once per activity, even when initSpeedData later
            // picks new partners.
            if (isGift) {
                loadGiftData(FriendID);
                isGift = false;
            }

        }

    }


    /**
     * Listens for the app's custom call-state action; MessageChangeReceiver closes the screen when
     * the broadcast names mHostId. onDestroy removes it.
     */
    void registerBoardcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("callStateAction131");
        myReceiver = new MessageChangeReceiver();
        registerReceiver(myReceiver, intentFilter);
    }

    void unRegisterBoardcast() {
        // Any exception from unregistering, such as a receiver that was never registered, is
        // caught and only logged.
        try {
            if (myReceiver != null)
                unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the screen on and registers this activity for proximity events; onSensorChanged then
     * switches the screen off while the phone is held to the ear.
     */
    void initSensorManage() {
        ScreenManagerUtil.turnOnScreen(this); //开屏
        mSenserManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSenserManager.registerListener(this, mSenserManager
                .getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);

    }

    //android 广播 监听耳机 start
    void RegisterHeadset() {
        // HeadsetReceiver gets this activity as its HeadsetCallback; it is registered for
        // ACTION_HEADSET_PLUG and removed in onDestroy.
        receiver = new HeadsetReceiver(this);
        //动态注册接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }

    void UnRegisterHeadset() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Fills the gift pager in two steps. First it parses a cached gift list stored under the
     * request URL, so the pager has data at once. Then it requests the list from the server,
     * replaces giftsListInfo with the reply, adds one float icon per floating_window entry and
     * refills the pager.
     */
    private void loadGiftData(String friendID) {
        SPUtil spUtil_systemsetting = new SPUtil("michat_systemsetting");
        String url = HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL;
        String giftJson = spUtil_systemsetting.getString(url, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(giftJson);
        // The cache may be empty, so the parsed result is checked for null before it is used.
        if (giftsListInfo != null && !FriendID.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
        }
        // Only non-MI builds load the gift float banner; MI builds hide the voice signature view
        // instead.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean giftFloatBean) {
                    View giftFLoatLayout = LayoutInflater.from(GirlSpeedAudioActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = findViewById(R.id.call_audio_float_view);
                    giftFloatView.addViews(giftFLoatLayout, giftFloatBean);
                }

                @Override
                public void onFail(int code, String desc) {

                }
            });
        } else {
            callAudioCenterView.mCallVoiceSignature.setVisibility(View.GONE);
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, FriendID, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(final GiftsListsInfo giftsListInfo) {
                // The reply may arrive after the activity has started closing; it is dropped then.
                if (isFinishing()) {
                    return;
                }
                GirlSpeedAudioActivity.this.giftsListInfo = giftsListInfo;
                if (giftsListInfo.floating_window != null) {
                    for (int i = 0; i < giftsListInfo.floating_window.size(); i++) {
                        addFloatView(giftsListInfo.floating_window.get(i).img, giftsListInfo.floating_window.get(i).url);
                    }
                }
                if (!FriendID.equals("")) {
                    sendGiftsViewPager.addData(GirlSpeedAudioActivity.this.giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * Both views are bound by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;

    @BindView(R.id.call_audio_mask)
    View mMaskView;

    /**
     * Adds a 70 dp square image with an 8 dp bottom margin to the float column. A tap hands its
     * url to PaseJsonData.parseWebViewTag.
     */
    private void addFloatView(String img, String url) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        params.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, GirlSpeedAudioActivity.this);
            }
        });
        mFloatView.addView(imageView);
        GlideInstance.with(this).load(img).into(imageView);
    }

    @Override
    protected void initView() {
        super.initView();

        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);

        chatService = new ChatService(mHostId, TIMConversationType.C2C);

        avRootView = findViewById(R.id.av_root_view);
        ivBgView = findViewById(R.id.iv_bgheadpho);
        callAudioCenterView = findViewById(R.id.callAudioCenterView);
        callAudioBottomView = findViewById(R.id.callAudioBottomView);

        // mCallId 0 means no call has been placed yet, so the bottom bar shows the calling state.
        if (mCallId == 0) {
            callAudioBottomView.showCallingView();
            callAudioCenterView.setCallStatus(getResourceString(R.string.message_waiting));
        }

        callControl = new CallControl(avRootView);

        // Without a wired headset, sound goes to the loudspeaker and the speaker icon is shown as
        // on.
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

        callAudioBottomView.setCallControl(callControl);
        callAudioBottomView.callAcceptView.setCallControl(callControl);
        callAudioBottomView.setOnControlListener(new OnControlListener() {
            @Override
            public void onControl(OperationType operationType) {
                switch (operationType) {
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
                    case Hangup:
                        // A hang-up tap within 2000 ms of lastClickAcceptTime is ignored.
                        if (System.currentTimeMillis() - lastClickAcceptTime > 2000) {
                            endCall();
                        }
                        break;
                    case QuickReply:
                        // On API 17 and above, no popup is created for a finishing or destroyed
                        // activity.
                        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                            return;
                        }
                        View quickReplyView = LayoutInflater.from(GirlSpeedAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                        handleLogic(quickReplyView, GirlSpeedAudioActivity.this);
                        quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(GirlSpeedAudioActivity.this)
                                .setView(quickReplyView)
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
                    case SendGift:
                        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                            return;
                        }
                        sendGiftControl(sendGiftsViewPager, GirlSpeedAudioActivity.this);
                        // The popup height is three gift rows plus 61 dp, where a row is a quarter
                        // of the screen width minus 32 dp. On a 1080 px screen at density 3: (1080
                        // − 96) / 4 = 246, then 246 × 3 + 183 = 921 px.
                        int sendGiftNum = 3;
                        int sendGiftLineSpace = (DimenUtil.getScreenWidth(GirlSpeedAudioActivity.this) - DimenUtil.dp2px(GirlSpeedAudioActivity.this, 32)) / 4;
                        int sendGiftHeight = sendGiftLineSpace * sendGiftNum + DimenUtil.dp2px(GirlSpeedAudioActivity.this, 61);

                        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(GirlSpeedAudioActivity.this)
                                .size(DimenUtil.getScreenWidth(GirlSpeedAudioActivity.this), sendGiftHeight)
                                .setView(sendGiftsViewPager)
                                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                                .setBgDarkAlpha(0.7f) // 控制亮度
                                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Log.e("TAG", "onDismiss");
                                    }
                                })
                                .create()
                                .showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
                        if (!FriendID.equals("") && giftsListInfo != null) {
                            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        // If the offline call setup has already run, the AV view is attached now; otherwise
        // message 4 attaches it after 2 seconds.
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
        initSpeed();

    }


    /**
     * Shared by loadGiftData for the float banner and for the gift list requests.
     */
    private GiftsService giftsService = new GiftsService();

    /**
     * Finds the pairing views, shows the waiting layout and slides the bottom bar down 220 dp over
     * 3 s after a 500 ms delay. It starts the two pulse rings and asks the server for pairing info
     * of type 4, showing the online count and the per-minute price and building the gift strip.
     */
    private void initSpeed() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        cl_bottom = findViewById(R.id.cl_bottom);
        tv_exit = findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);
        tv_out = findViewById(R.id.tv_out);
        tv_out.setOnClickListener(this);
        tv_mute = findViewById(R.id.tv_mute);
        tv_mute.setOnClickListener(this);
        iv_gift = findViewById(R.id.iv_gift);
        iv_gift.setOnClickListener(this);
        tv_change = findViewById(R.id.tv_change);
        tv_change.setOnClickListener(this);
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        tv_time = findViewById(R.id.tv_time);
        tv_ready = findViewById(R.id.tv_ready);
        rc_gift = findViewById(R.id.rc_gift);
        av = findViewById(R.id.av);
        tv = findViewById(R.id.tv);
        tv_people = findViewById(R.id.tv_people);
        tv_gift = findViewById(R.id.tv_gift);

        showSpeedView();

        View buttom = findViewById(R.id.ll_buttom);
        buttom.animate().setDuration(3000).translationY(DimenUtil.dp2px(this, 220)).setInterpolator(new SpringScaleInterpolator(0.5f)).setStartDelay(500).start();

        setAnim1(findViewById(R.id.iv_anim1));
        setAnim2(findViewById(R.id.iv_anim2));
        UserService.getInstance().getSpeedInfo("4", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo speedInfo) {
                // errno 0 marks success; any other value shows the server's content text as a
                // toast.
                if (speedInfo.getErrno() == 0) {
                    tv_people.setText("有" + speedInfo.getData().getTotal_num() + "人正在这里进行缘分电话");
                    tv_free_text.setText("倒计时结束后开始收益" + speedInfo.getData().getPrice() + "金币/分钟");
                    initSpeedDatas(speedInfo);
                } else {
                    ToastUtil.showShortToastCenter(speedInfo.getContent());
                }
            }

            @Override
            public void onFail(int i, String s) {
                ToastUtil.showShortToastCenter(s);
            }
        });
        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHome();
            }
        });
    }

    /**
     * Leaves the call screen and shows a floating window instead. If that service is already
     * running, nothing happens. On API 23 and above, without overlay permission it opens the
     * settings page with request code 1 and returns; onActivityResult calls backHome again once
     * permission is granted.
     */
    private void backHome() {
        if (FloatingSpeedDisplayService.isStarted) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
                return;
            } else {
                startService(new Intent(MiChatApplication.getContext(), FloatingSpeedDisplayService.class));
            }
        }
        // Tells the server the user has left pairing, then closes every other activity in the app
        // list except the one at index 0, and finally this one.
        exitSpeed();
        List<Activity> allActivity = MiChatApplication.getContext().getAllActivity();
        if (allActivity != null && allActivity.size() > 1) {
            for (int i = 1; i < allActivity.size(); i++) {
                MiChatApplication.getContext().finishActivity(allActivity.get(i));
            }
        }
        finish();
    }

    /**
     * Inner pulse ring: it scales 1.0 to 1.4 around its centre while fading 1.0 to 0.5, lasts 800
     * ms and repeats forever.
     */
    private void setAnim1(View iv_anim1) {
        // 缩放
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.4f, 1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);


        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);//渐变动画

        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(-1);

        alphaAnimation.setRepeatCount(-1);

        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        // 开启动画
        iv_anim1.startAnimation(animationSet);
    }

    /**
     * Outer pulse ring: it starts at the scale (1.4) and alpha (0.5) where setAnim1 ends, grows to
     * 1.8 and fades to 0.1, with the same 800 ms endless repeat.
     */
    private void setAnim2(View iv_anim2) {

        // 缩放
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.4f, 1.8f, 1.4f, 1.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);//渐变动画
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(-1);

        alphaAnimation.setRepeatCount(-1);

        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        //开启动画
        iv_anim2.startAnimation(animationSet);

    }

    /**
     * True until the first loadGiftData call.
     */
    private boolean isGift = true;

    /**
     * Switches between the in-call layout and the waiting layout based on onCallEstablish. The
     * waiting branch does not touch tv_people or tv_back_home, so those keep whatever visibility
     * callers gave them.
     */
    private void showSpeedView() {
        if (onCallEstablish) {
            rc_gift.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            iv_gift.setVisibility(View.VISIBLE);
            tv_gift.setVisibility(View.VISIBLE);
            cl_bottom.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv_ready.setVisibility(View.GONE);
            av.setVisibility(View.GONE);
            tv_people.setVisibility(View.GONE);
            tv_free_text.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.VISIBLE);
            tv_back_home.setVisibility(View.GONE);
        } else {
            tv_free_text.setVisibility(View.GONE);
            tv_free.setVisibility(View.GONE);
            rc_gift.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            iv_gift.setVisibility(View.GONE);
            tv_gift.setVisibility(View.GONE);
            cl_bottom.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv_ready.setVisibility(View.VISIBLE);
            av.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent statusEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "TIMCallStateEvent data = " + statusEvent.status);
        switch (statusEvent.status) {
            case 3:
                stopDataTimer2();
                stopDataTimer();
                CallEstablish(statusEvent.callid);
                break;
            case 4:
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

                onRemoteCallEnd(statusEvent.callid, statusEvent.endResult);
                break;
            case 5:
                break;
            case 6:
                endCall();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            PlayMedia.setCallUpVolume(m_am);
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayMedia.setCallDownVolume(m_am);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }

        final ChatMessage message = event.getChatMessage();
        if (message == null) {
            return;
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + message.getSender());

        if (!message.getSender().equals(FriendID)) {
            return;
        }
        int userAction = JsonParse.getUserAction(message.getDesc());
        if (userAction == 1001) {
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
            endCall();
        }

        if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
            return;
        }

        //去掉对语音和视频消息的显示
        if (message.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {
            return;
        }
        if (message.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {
            return;
        }

        if (message.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog
                .Builder(GirlSpeedAudioActivity.this);
        builder.setTitle(getResourceString(R.string.message_call_refuse));
        builder.setMessage(message.getDesc());
        builder.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endCall();
            }
        });

        builder.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                endCall();
            }
        });
        builder.show();
    }

    /**
     * Fills the three quick-reply buttons from saved refuse texts, falling back to the built-in
     * defaults. Each button sends its own text, and the close icon dismisses quickReplyWindow.
     */
    private void handleLogic(View contentView, Context context) {
        RoundButton rb_quick1 = contentView.findViewById(R.id.rb_quick1);
        RoundButton rb_quick2 = contentView.findViewById(R.id.rb_quick2);
        RoundButton rb_quick3 = contentView.findViewById(R.id.rb_quick3);
        ImageView ib_close = contentView.findViewById(R.id.ib_close);

        //读取缓存中的速回配置
        SPUtil spUtils = new SPUtil("refusemessage");
        rb_quick1.setText(spUtils.getString("refuseone", "现在不方便接电话"));
        rb_quick2.setText(spUtils.getString("refusetwo", "请半小时后再打来"));
        rb_quick3.setText(spUtils.getString("refusethree", "亲爱的 先送我礼物哦~"));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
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
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();
                        break;
                    default:
                        break;
                }

            }
        };
        rb_quick1.setOnClickListener(onClickListener);
        rb_quick2.setOnClickListener(onClickListener);
        rb_quick3.setOnClickListener(onClickListener);
        ib_close.setOnClickListener(onClickListener);
    }

    /**
     * Text of the last quick reply sent.
     */
    private String qucikText;

    /**
     * 发送快捷回复
     */
    protected void SendQuickReply(String text) {
        chatService.sendMessage(new TextMessage(text), new ReqCallback<ChatMessage>() {

            @Override
            public void onSuccess(ChatMessage data) {
                KLog.d(data);
                quickReplyWindow.dissmiss();


            }

            @Override
            public void onFail(int code, String desc) {
                KLog.d(desc);
                quickReplyWindow.dissmiss();

            }
        });
    }


    @Override
    protected boolean hasTitleBar() {
        return super.hasTitleBar();
    }

    /**
     * Ends the SDK call and, after more than 180 s of talk with a partner the user does not
     * follow, opens the follow page. For example, 200 counted ticks give 200000 ms, which is over
     * 180000. It then resets the duration and closes the floating call window. A live call
     * finishes the screen; otherwise mCallId is cleared and message 7 starts a new match after 1
     * s.
     */
    protected void endCall() {

        ILiveSDKManager.getInstance().endCall(mCallId);


        if (timer > 180 * 1000 && !OtherUserInfoDB.isFollowFriend(FriendID)) {
            HomeIntentManager.navToFollowActivity(FriendID);
        }
        // Zeroing time makes the first tick of a later call count at once.
        if (dateHandler != null) {
            time = 0;
        }
        timer = 0;
        dateHandler.removeCallbacks(TimerRunnable);

        isClickRejectOrEndCall = true;

        // 通话结束，关闭悬浮窗
        EventBus.getDefault().post(new CloseCallAudioEvent(true));

        if (onCallEstablish) {
            // 在通话界面挂断
            finish();
        } else {
            // 在对方接听界面挂断
            mCallId = 0;
            mHandler.removeMessages(7);
            mHandler.sendEmptyMessageDelayed(7, 1000);
        }
    }


    /**
     * Places a call only when none is active (mCallId 0), to the first number in callNumbers, and
     * stores the returned id so a repeat call is blocked.
     */
    private void sendCall() {
        if (mCallId == 0) {
            Log.d("Tag", callNumbers.size() + m_am.toString());
            if (callNumbers.size() > 0) {
                Log.d("Tag", callNumbers.size() + m_am.toString());
                mCallId = ILiveSDKManager.getInstance().makeCall(m_am, callNumbers.get(0), mCallType, 0f, 0f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_exit:
                exitSpeed();
                finish();
                break;
            case R.id.iv_gift:
                sendGift();
                break;
            case R.id.tv_change:
                endCall();
                break;
            case R.id.tv_out:
                // The icon is picked from the old flag value before it is flipped, while the route
                // follows callControl.isSpeaker(); the two are tracked separately.
                if (speaker) {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(GirlSpeedAudioActivity.this, R.mipmap.sp_in), null, null);

                } else {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(GirlSpeedAudioActivity.this, R.mipmap.sp_out), null, null);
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
                if (micEnalbe) {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(GirlSpeedAudioActivity.this, R.mipmap.sp_no_mute), null, null);
                } else {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(GirlSpeedAudioActivity.this, R.mipmap.sp_mute), null, null);
                }
                micEnalbe = !micEnalbe;
                callControl.changeMic();
                break;
            case R.id.iv_fol:
                new GiftsService().sendGift(FriendID, speedGift.getId(), "1", "call_pair_voice", "", new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean sendGiftBean) {
                        ToastUtil.showShortToastCenter("赠送成功");

                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Code 502 is handed to SendGiftUtil to parse; any other failure shows its
                        // message as a toast.
                        if (i == 502) {
                            new SendGiftUtil().analysisGiftData(GirlSpeedAudioActivity.this, s, 0);
                        } else {
                            ToastUtil.showShortToastCenter(s);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 耳机相关
     *
     * @param callbackVale
     */
    @Override
    public void setMode(final int callbackVale) {
        Log.i(TAG, "callback = " + callbackVale);
        isHeadset = callbackVale;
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
     * Switches to the live-call state. It resets the audio mode, sets onCallEstablish and shows
     * the in-call controls. It zeroes the duration and starts TimerRunnable after 1 s, starts the
     * heartbeat timeout only if it is not already running, and starts the free-time countdown.
     * Finally it swaps the layout and refreshes the partner header.
     */
    public void CallEstablish(int id) {
        tv_back_home.setVisibility(View.GONE);

        //通话中
        KLog.e(TAG, "onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier() + "/" + avRootView.getViewByIndex(1).getIdentifier());
        if (Build.VERSION.SDK_INT >= 11) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        onCallEstablish = true;
        Log.i(TAG, "Mute the ringtone for waiting");

        callAudioBottomView.showCalledView();

        // time 0 makes the first tick, 1 s later, count as a second.
        time = 0;
        timer = 0;
        dateHandler.postDelayed(TimerRunnable, 1000);
        if (CallTimer == null) {
            startTimer();   //开启定时器
        }
        startFreeTimer();

        showSpeedView();

        updatePeople();
    }

    /**
     * Kept so the gift strip's click handler can look up the tapped gift by position.
     */
    private SpeedInfo speedInfo;

    /**
     * Asks the server for waiting partners of type 4. An empty list shows the matching state and
     * starts the 10-step image countdown, which sends message 7 again when it ends, so matching
     * repeats until someone appears. A non-empty list starts the answer countdown, takes the first
     * partner as FriendID, updates the header and runs the prepaid check, which places the call.
     */
    private void initSpeedData() {
        UserService.getInstance().speedPeoples("get", "4", new ArrayList<String>(), new ReqCallback<Speedpeoples>() {
            @Override
            public void onSuccess(Speedpeoples peopless) {
                if (isDestroyed()) {
                    return;
                }
                onCallEstablish = false;

                showSpeedView();
                if (peopless.getErrno() == 0) {
                    if (peopless.getData().size() == 0) {
                        tv_ready.setText("匹配中");
                        tv_back_home.setVisibility(View.VISIBLE);
                        startDataTimer();
                        stopDataTimer2();
                        tv_name.setVisibility(View.GONE);
                        tv_num.setVisibility(View.GONE);


                        return;

                    } else {
                        tv_ready.setText("等待接听");
                        tv_back_home.setVisibility(View.GONE);
                        stopDataTimer();
                        startDataTimer2();
                    }

                    // The list is refilled from each reply, so peoples always holds only the
                    // latest match.
                    if (peoples.size() > 0) {
                        peoples.clear();
                    }
                    peoples.addAll(peopless.getData());
                    if (peoples.size() > 0) {
                        FriendID = peoples.get(0).getUser_id();

                        updatePeople();
                        beforCallCheck(FriendID);
                        if (isGift) {
                            loadGiftData(FriendID);
                            isGift = false;
                        }
                    }
                } else {
                    ToastUtil.showShortToastCenter(peopless.getContent());
                }
            }

            @Override
            public void onFail(int i, String s) {
                ToastUtil.showShortToastCenter(s);
            }
        });

    }

    /**
     * Shows the first matched partner's avatar, nickname and number; an empty list leaves the
     * header as it is.
     */
    private void updatePeople() {
        if (peoples.isEmpty()) {
            return;
        }
        GlideUtils.loadImageView(this, peoples.get(0).getHeadpho(), civ_head);

        tv_name.setText(peoples.get(0).getNickname());
        tv_num.setText("蜜蜜号：" + peoples.get(0).getUser_id());
        tv_name.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
    }


    private ArrayList<Speedpeoples.DataBean> peoples = new ArrayList<>();

    /**
     * A live call is closed by finishing the screen. If the remote side ends it before answering,
     * message 7 starts a new match after 1 s.
     */
    public void onRemoteCallEnd(int callid, int endResult) {
        if (onCallEstablish) {
            time = 0;
            timer = 0;
            dateHandler.removeCallbacks(TimerRunnable);
        }

        if (onCallEstablish) {
            // 在通话界面挂断
            dateHandler.removeCallbacks(TimerRunnable);

            finish();
        } else {
            // 在对方接听界面挂断
            mHandler.removeMessages(7);
            mHandler.sendEmptyMessageDelayed(7, 1000);
        }
    }


    /**
     * 处理收到礼物的回调
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        chatGiftAnimation.setGiftResource(event.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int actionType, Object param) {

                // 礼物动画结束
                if (actionType == 1) {
                    //删除礼物视图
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
        addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(-1, -1));
        chatGiftAnimation.start(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallHeartEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (callHeartEvent.isOK()) {
            isRecviveCallHeart = true;
            callTimeout = CALL_TIMEOUT;
        }
        Log.d(TAG, "onEventBus data = 16842798");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallSystemTipsBean systemTeps) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OutLineCallEvent callHeartEvent) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.d(TAG, "OutLineCallEvent ");
        if (callHeartEvent != null) {
            Log.d(TAG, "onEventBus OutLineCallEvent = " + callHeartEvent.userId);

            if (callHeartEvent.userId.equals(mHostId)) {
                //收到对方离线的通知
                ILiveSDKManager.getInstance().endCall(mCallId);
                return;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WriteLogFileUtil.writeFileToSD(TAG, "audio onNewIntent");
    }


    @Override
    protected void onResume() {
        ILVCallManager.getInstance().onResume();
        super.onResume();
        if (FloatingSpeedDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackAudio = true;
            stopService(new Intent(GirlSpeedAudioActivity.this, FloatingSpeedDisplayService.class));
            FloatingSpeedDisplayService.isStarted = false;
        }
        if (FloatingSpeedVideoDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackVideo = true;
            stopService(new Intent(GirlSpeedAudioActivity.this, FloatingSpeedVideoDisplayService.class));
            FloatingSpeedVideoDisplayService.isStarted = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if ((event.values[0] >= 1.00)) {
                ScreenManagerUtil.turnOnScreen(this);
            } else {
                ScreenManagerUtil.turnOffScreen(this);
            }
        }
    }


    private SensorManager mSenserManager;


    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();

        //发送礼物的时候，activity pause popwindow 也要隐藏掉
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }

        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        Log.e("---------------", "onDestroy: ");
        EventBus.getDefault().post(new ChooseGiftCountActivityEvent());
        EventBus.getDefault().unregister(this);
        onCallEstablish = false;
        stopTimer();
        stopDataTimer();
        stopDataTimer2();
        stopFreeTimer();
        isRecviveCallHeart = false;
        is_receive_rejectCall_callback = false;
        isClickRejectOrEndCall = false;
        stopWaitLoginIMResultTimer();
        WriteLogFileUtil.writeFileToSD(TAG, "mediaPlayer audio release");

        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }

        if (mSenserManager != null) {
            mSenserManager.unregisterListener(GirlSpeedAudioActivity.this);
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
        endCall();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        ILiveSDKManager.getInstance().endCall(mCallId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speed_audio_girl;
    }

    /**
     * Main-thread handler that runs only TimerRunnable, separate from mHandler.
     */
    private Handler dateHandler = new Handler();

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);

        Window win = getWindow();

        //增加长亮flag
        int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        flags |= WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

        win.addFlags(flags);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//订阅
    }


    /**
     * Steps left in the matching countdown; 10 when idle.
     */
    private int dataTime = 10;
    private Timer getDataTime;
    private Timer getDataTime2;
    /**
     * Seconds left to wait for an answer before moving on; 18 when idle.
     */
    private int dataTime2 = 18;

    /**
     * Always resets the counter to 10, even when no timer is running.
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
        dataTime2 = 18;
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
     * Ticks every 500 ms after 100 ms on a Timer thread. From 10, nine ticks count down to 1, each
     * sending message 10 for the next head image; the tenth tick, at about 4.6 s, resets to 10 and
     * sends message 7 to match again. That tick also clears the duration and the heartbeat timer.
     */
    public void startDataTimer() {
        stopDataTimer();
        getDataTime = new Timer();
        getDataTime.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataTime <= 1) {
                    dataTime = 10;
                    stopDataTimer();
                    mHandler.removeMessages(7);
                    mHandler.sendEmptyMessage(7);
                    if (dateHandler != null && TimerRunnable != null) {
                        time = 0;
                    }
                    timer = 0;
                    dateHandler.removeCallbacks(TimerRunnable);
                    stopTimer();
                } else {
                    dataTime--;
                    mHandler.sendEmptyMessage(10);
                }
            }
        }, 100, 500);
    }

    /**
     * Ticks every second after 100 ms. It counts 18 down to 0 over 18 ticks, and the 19th tick, at
     * about 18.1 s, resets to 18 and sends message 7 to match a new partner.
     */
    public void startDataTimer2() {
        stopDataTimer2();
        getDataTime2 = new Timer();
        getDataTime2.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataTime2 <= 0) {
                    dataTime2 = 18;
                    stopDataTimer2();
                    mHandler.removeMessages(7);
                    mHandler.sendEmptyMessage(7);
                } else {
                    dataTime2--;
                }
            }
        }, 100, 1000);
    }

    // 定时器
    private Timer CallTimer = null;
    /**
     * Seconds without a heartbeat before the call is dropped; used both by TimerRunnable and by
     * the callTimeout countdown.
     */
    private int CALL_TIMEOUT = 45;
    private int callTimeout = CALL_TIMEOUT;

    /**
     * Set to 1 in getIntentData.
     */
    private int isCall = -1;

    /**
     * Decrements callTimeout every second on a Timer thread. Starting from 45, the 44th tick
     * leaves 1 and sends message 3, which hangs up, and every later tick sends it again. Only a
     * heartbeat or stopTimer resets the count.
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
     * Resets callTimeout to 45 only when a timer was actually running.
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
     * Set by CallHeartEvent; until then, TimerRunnable drops the call after 45 counted seconds.
     */
    boolean isRecviveCallHeart = false;//接受到心跳，默认是没有的
    boolean is_receive_rejectCall_callback = false; //接收到拒绝信息的回调
    boolean isClickRejectOrEndCall = false;
    /**
     * Decides which layout showSpeedView draws and whether hang-up paths finish the screen or
     * start a new match.
     */
    boolean onCallEstablish = false; //通话是否已接通

    /**
     * 统一显示提示
     *
     * @param context
     * @param title
     * @param subTitle
     */
    void callErrorTips(Context context, String title, String subTitle) {
        new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, subTitle, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }

        }).setTitle(title).setSubTitle(subTitle).show();
    }

    /*等待进入聊天室*/
    Timer waitLoginIMResult = null;
    /**
     * Seconds allowed for the login wait timer; stopWaitLoginIMResultTimer sets it back to 8.
     */
    int waitLoginIMTimeout = 8;//超时秒时间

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
     * 调用预付费判断
     */
    void beforCallCheck(final String friendID) {
        // Hides the back button and asks the server whether a pair call to friendID may go ahead.
        // On success it makes friendID the only call target, clears mCallId so sendCall's guard
        // passes, and places the call. On failure, code 404 for SELF_SEX "2" checks auth status
        // and opens the pay web page when the status is 2. Any other failure is parsed as a
        // CallCheck and shown as a toast or quick-pay prompt.
        iv_back.setVisibility(View.GONE);
        UserService.getInstance().getBeforCallCheck("pair", AppConstants.SELF_ID, friendID, "userinfo", "Y", new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ProgressDialogUtils.closeProgressDialog();
                CallCheck callCheck = JsonParse.jsonParseCallCheck(data);

                if (callCheck != null) {
                    Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                }

                if (OtherUserInfoDB.queryOtherUserInfo(friendID) != null) {
                    String json = OtherUserInfoDB.queryOtherUserInfo(friendID).json;
                }

                FriendID = friendID;

                callNumbers = new ArrayList<>();
                callNumbers.add(FriendID);
                // Cleared here because sendCall places a call only while mCallId is 0.
                mCallId = 0;
                sendCall();
            }

            @Override
            public void onFail(int code, String desc) {
                KLog.d(desc);
                ProgressDialogUtils.closeProgressDialog();
                if (code == 404) {
                    if (AppConstants.SELF_SEX.equals("2")) {
                        new UserService().getAuthStatus(new ReqCallback<AuthStatusBean>() {
                            @Override
                            public void onSuccess(AuthStatusBean data) {
                                if (LifeCycleUtil.isFinishing(GirlSpeedAudioActivity.this)) {
                                    return;
                                }
                                if (data.getStatus() == 2) {
                                    Intent intent = new Intent(GirlSpeedAudioActivity.this, FastPayWebActivity2.class);
                                    intent.putExtra("URI", data.getUrl());
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(int code, String desc) {

                            }
                        });
                        return;
                    }
                }
                CallCheck callCheck = JsonParse.jsonParseCallCheck(desc);
                if (callCheck != null) {
                    // Without a button name only the content text is shown; with one, the
                    // quick-pay data goes to SendGiftUtil in mode 2.
                    if (callCheck.getbuttonname() == null)
                        ToastUtil.showLongToastCenter(GirlSpeedAudioActivity.this, callCheck.getContent());
                    else {
                        Log.i(TAG, "onFail:  " + callCheck.getPay_list());

                        new SendGiftUtil().analysisGiftData(GirlSpeedAudioActivity.this, callCheck.getQuick_pay(), 2);
                    }
                }
            }
        });
    }

    /**
     * Opens the same bottom gift popup as the bottom bar's SendGift action: full width, three rows
     * high, and filled with the current list when a partner is set.
     */
    private void sendGift() {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        sendGiftControl(sendGiftsViewPager, this);
        int sendGiftNum = 3;
        int sendGiftLineSpace = (DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32)) / 4;
        int sendGiftHeight = sendGiftLineSpace * sendGiftNum + DimenUtil.dp2px(this, 61);

        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), sendGiftHeight)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
        if (!FriendID.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, FriendID, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }

    /**
     * Tells the server this user has stopped pairing of type 4 from inside the activity; the reply
     * is ignored.
     */
    private void exitSpeed() {
        UserService.getInstance().boyStop(new ReqCallback<SResult>() {
            @Override
            public void onFail(int i, String s) {

            }

            @Override
            public void onSuccess(SResult result) {

            }
        }, "4", "in_activity");
    }

    private void addLogMessage(String log) {
    }

    private void removeGiftAnimationView() {
    }

    boolean mic_open = false;

    /**
     * These three views are bound by ButterKnife in onCreate, so they are usable only after
     * onCreate has run.
     */
    @BindView(R.id.tv_back_home)
    TextView tv_back_home;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.tv_free_text)
    TextView tv_free_text;


    /**
     * Compared with the current time to ignore hang-up taps that come within 2 s of it.
     */
    long lastClickAcceptTime = 0;

    private void sendGiftControl(SendGiftsViewPager sendGiftsViewPager, final Context context) {
    }


    /**
     * Closes the screen when the broadcast's userId extra equals mHostId: it rejects the current
     * call, clears the duration and finishes. Broadcasts without a userId are only logged.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userid = intent.getStringExtra("userId");
            if (userid != null) {
                if (userid.equals(mHostId)) {
                    ILiveSDKManager.getInstance().rejectCall(mCallId);
                    time = 0;
                    timer = 0;
                    dateHandler.removeCallbacks(TimerRunnable);
                    finish();
                }
            }
            Log.i(TAG, "onReceive boardcast");
        }
    }


    /**
     * Shows the pairing gifts as a horizontal list and, on a tap, converts the chosen gift into a
     * GiftsListsInfo.GiftBean and opens the count dialog for FriendID with mode 7. A null info
     * object is ignored.
     */
    private void initSpeedDatas(SpeedInfo speedInfo) {
        if (speedInfo == null) {
            return;
        }
        this.speedInfo = speedInfo;
        speedInfo.getData().getProduct();
        SpeedGiftAdapter defaultAdapter = new SpeedGiftAdapter(R.layout.new_speed_gift_item, speedInfo.getData().getGift());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_gift.setLayoutManager(layoutManager);
        rc_gift.setAdapter(defaultAdapter);
        // The divider is added only once, so loading the list again does not add more spacing each
        // time.
        if (rc_gift.getItemDecorationCount() == 0) {
            DividerDecoration decoration = new DividerDecoration(Color.parseColor("#00ffffff"),
                    DimenUtil.dp2px(this, 10), DimenUtil.dp2px(this, 1), DimenUtil.dp2px(this, 1));
            rc_gift.addItemDecoration(decoration);
        }
        defaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeedInfo.DataBean.GiftBean giftBean = GirlSpeedAudioActivity.this.speedInfo.getData().getGift().get(position);


                GiftsListsInfo.GiftBean giftBean1 = new GiftsListsInfo.GiftBean();
                giftBean1.id = giftBean.getId();
                giftBean1.url = giftBean.getImage();
                giftBean1.name = giftBean.getName();
                giftBean1.price = giftBean.getPrice();
                new ChooseGiftCountDialog(GirlSpeedAudioActivity.this, GirlSpeedAudioActivity.this, giftBean1, FriendID, "", 7)
                        .show(getSupportFragmentManager());
            }
        });

    }

    private SpeedInfo.DataBean.GiftBean speedGift;
    /**
     * Free seconds before earnings start, parsed from the application's pair_free_time when this
     * object is created; the free timer counts it down.
     */
    int freeAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
    private Timer freeTimer = null;

    /**
     * Cancels the free countdown and clears the reference so a later start builds a new Timer.
     */
    public void stopFreeTimer() {
        if (freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
    }


    /**
     * Ticks every second after 10 ms. While freeAcceptTime is above 0 it sends message 19, which
     * shows the value and decrements it on the main thread. At 0 it stops itself and sends 29 to
     * hide the counter.
     */
    public void startFreeTimer() {
        freeTimer = new Timer();
        freeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (freeAcceptTime <= 0) {
                    stopFreeTimer();
                    mHandler.sendEmptyMessage(29);
                } else {
                    mHandler.sendEmptyMessage(19);
                }
            }
        }, 10, 1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 326) {
            if (!Settings.canDrawOverlays(GirlSpeedAudioActivity.this)) {
                showShortToast("授权失败");
            }
        } else if (requestCode == 1) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                backHome();

            }
        }
    }

    /**
     * Loads the partner's avatar, nickname and number from the server for FriendID; nothing is
     * requested while FriendID is empty.
     */
    void initHead() {
        if (!StringUtil.isEmpty(FriendID)) {
            OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
            reqParam.userid = FriendID;
            new UserService().getUserinfo(reqParam, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    GlideUtils.loadImageView(GirlSpeedAudioActivity.this, data.headpho, civ_head);
                    tv_name.setText(data.nickname);
                    tv_num.setText("蜜蜜号：" + data.userid);
                }

                @Override
                public void onFail(int code, String desc) {

                }
            });
        }
    }
}
