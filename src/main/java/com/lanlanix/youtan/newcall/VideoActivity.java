/*
 * Runs a one-to-one video call screen on Tencent TRTC. The call description arrives in the intent
 * as JSON and becomes the shared ChatSysBean. While the call is pending the screen rings or
 * vibrates; once joined it previews the local camera, renders the remote stream and sets up cloud
 * mixing. Outgoing signalling mutates that bean, maps its status to a userAction code in
 * setStatus, and sends it as a custom IM message; incoming signalling arrives as EventBus EventDto
 * events. The `type` field holds the call state (0 caller waiting, 1 callee ringing, 2 in call
 * after onEnterRoom), and button labels and click handlers branch on it. Every exit path ends in
 * destroy_2, which the isDestroyed flag lets run once.
 */
package com.lanlanix.youtan.newcall;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.DrawUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own OnImMsgClick for the custom signalling messages it sends; its three
 * callbacks are empty, so send results for those messages are not acted on.
 */
public class VideoActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick {
    // TRTC account ids (placeholders, set to the real account values)
    private static final int TRTC_SDK_APP_ID = 0;
    private static final int TRTC_CDN_APP_ID = 0;
    private static final int TRTC_CDN_BIZ_ID = 0;

    /**
     * Hands out a TXCloudVideoView per userId and stream type for local preview and remote
     * rendering; startVideoService also publishes it through the static layoutManager.
     */
    @BindView(R.id.trtc_lay)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    @BindView(R.id.video_head_brg)
    ImageView videoHeadBrg;
    @BindView(R.id.video_zoom)
    ImageView videoZoom;
    @BindView(R.id.video_brg)
    ImageView videoBrg;
    @BindView(R.id.video_head)
    CircleImageView videoHead;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_txt)
    TextView videoTxt;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_btn1)
    TextView videoBtn1;
    @BindView(R.id.video_btn2)
    TextView videoBtn2;
    @BindView(R.id.video_btn3)
    TextView videoBtn3;
    @BindView(R.id.video_btn4)
    TextView videoBtn4;
    @BindView(R.id.video_btn5)
    TextView videoBtn5;
    @BindView(R.id.video_btn6)
    TextView videoBtn6;
    @BindView(R.id.video_play1)
    LinearLayout videoPlay1;
    @BindView(R.id.video_progress1)
    SeekBar videoProgress1;
    @BindView(R.id.video_progress2)
    SeekBar videoProgress2;
    @BindView(R.id.video_progress_txt1)
    TextView videoProgressTxt1;
    @BindView(R.id.video_progress_txt2)
    TextView videoProgressTxt2;
    @BindView(R.id.video_play2)
    LinearLayout videoPlay2;
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;


    /**
     * Set true in initView and back to false in destroy_2; it is public and static so other
     * classes can read whether a call screen is active.
     */
    public static boolean isvideo = false;
    private ChatGiftAnimation chatGiftAnimation;//礼物
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    private GiftsService giftsService = new GiftsService();
    private GiftsListsInfo giftsListInfo;

    /**
     * rxTimer is the in-call tick started by setVoiceTimes; waiTimer is the caller's 60-second
     * wait started by setWaiTimer and cancelled once the room is entered.
     */
    private RxTimer rxTimer;
    private RxTimer waiTimer;
    /**
     * Elapsed call time in milliseconds, derived as tick count times 1000; it stays 0 until
     * setVoiceTimes ticks.
     */
    private long newtime;
    private long waittime;

    /**
     * Passed to setBeautyStyle in initTRTCSDK, in the order style, beauty, whitening, ruddy.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mBeautyStyle = 0;
    private String data;
    /**
     * 0 when this side placed the call, 1 when it is receiving it; onEnterRoom overwrites it with
     * 2. A missing "number" extra means 0.
     */
    private int type = 0;
    /**
     * True means the microphone is muted, because setLocalAudio hands it straight to
     * muteLocalAudio.
     */
    private boolean isAudio = false;
    /**
     * True means audio goes to the loudspeaker; false routes it to the earpiece.
     */
    private boolean ishand = true;
    private int roomid;
    /**
     * The peer's id: sends_id when this side is the callee (type 1), meet_id otherwise. It is the
     * IM target of every signalling message.
     */
    private String userid;
    /**
     * Maximum call length in seconds; setVoiceTimes compares newtime against maxtime * 1000.
     */
    private long maxtime;
    /**
     * Built once from the intent JSON, then mutated and re-serialized with Gson for every outgoing
     * signal. Fields set by an earlier send, such as the heartbeat's sender and userAction, carry
     * into later ones unless overwritten.
     */
    private ChatSysBean bean;
    /**
     * Set true only on the caller side (type 0) in initView. It gates both the 10-second heartbeat
     * and the max-time hang-up in setVoiceTimes, so only the caller sends those.
     */
    private boolean isPlay = false;
    /**
     * Only selects the waiting text in initview; the two strings differ in their trailing dots.
     */
    private boolean is_online;
    /**
     * One-shot guard so the max-time end message is sent once, even though the timer keeps ticking
     * until exitRoom cancels it.
     */
    boolean issend = false;
    /**
     * Whether the two beauty panels are shown; btn2 flips it after setting visibility from the old
     * value.
     */
    private boolean isBeauty = false;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * These window flags let the call screen appear over the lock screen, wake the display and
     * keep it on. FLAG_SECURE blocks screenshots of the call and its display on non-secure
     * screens.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Order matters here: the gift view pager and animation are created before the early finish,
     * the bean is parsed before anything reads roomid or userid, and EventBus registration follows
     * ringing setup. initTRTCSDK runs later, from the permission callback, while initview(false)
     * runs synchronously before it.
     */
    @Override
    protected void initView() {
        super.initView();
        //初始化数据
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        //设置礼物
        chatGiftAnimation = new ChatGiftAnimation(this);

        isvideo = true;
        type = getIntent().getIntExtra("number", 0);
        data = getIntent().getStringExtra("value");
        // With no call JSON there is nothing to parse, so the screen closes before Gson or the
        // TRTC setup run.
        if (StringUtil.isEmpty(data)) {
            finish();
            return;
        }
        bean = new Gson().fromJson(data, ChatSysBean.class);
        roomid = bean.getRoom_id();
        userid = (type == 1) ? bean.getSends_id() : bean.getMeet_id();
        maxtime = bean.getMax_call_time();
        is_online = bean.isIs_online();


        // Both the granted and denied branches call initTRTCSDK, so the SDK and local preview
        // start even without camera or microphone permission; denial only adds a toast.
        new RxPermissions(this)
                .request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            initTRTCSDK();
                        } else {
                            ToastUtil.showShortToastCenter("缺少权限将影响通话功能");
                            initTRTCSDK();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        initview(false);

        // The caller hears call_wait and starts the 60-second timeout. The callee hears
        // called_wait and vibrates with a repeating pattern; Audiostop later cancels that
        // vibration.
        if (type == 0) {
            isPlay = true;
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            setWaiTimer();
        } else if (type == 1) {
            MediaUtils.getInstance().StartPlay(this, R.raw.called_wait);
            VibratorUtils.Vibrate(this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
        EventBus.getDefault().register(this);

        loadGiftData();
        initHead();
    }

    /**
     * Prepares the SDK without joining the room; joining happens in addRoom. The stream list and
     * listener are created first because later listener callbacks read the list. The local preview
     * starts here, so the camera shows during ringing.
     */
    private void initTRTCSDK() {
        mTRTCVideoStreams = new ArrayList<>();
        // The listener holds the activity through a WeakReference, so the shared SDK instance does
        // not keep a finished activity reachable.
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.enableCustomVideoCapture(false);  //是否使用自定义视频
        // 加入视频房间时需要提供的房间信息
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = TRTC_SDK_APP_ID;
        // Identity comes from the logged-in session and the room from the call bean, so both
        // parties reach the same roomId from the same signalling data.
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);

        // 开启美颜
        mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        // 设置画面显示模式
        mTRTCCloud.setLocalViewFillMode(0);
        // 设置画面旋转角度
        mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        // 设置重力感应
        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        //设置听筒模式
        setAudioHandFree(true);
        //设置静音
        setLocalAudio(false);
        mTRTCCloud.setVideoEncoderMirror(false);
        startSDKLocalPreview(true);
        setTRTCCloudParam();
    }

    /**
     * Reached when the callee taps answer (btn6 with type 1) or when the caller receives
     * Call_Answer. Ringing stops before audio capture starts. onEnterRoom then switches the screen
     * to the in-call state.
     */
    private void addRoom() {
        Audiostop();
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Resetting time to 0 makes the first TimerRunnable tick pass its more-than-900-ms check,
        // because the difference from the current epoch time is huge.
        time = 0L;
        timer = 0L;
        dateHandler.postDelayed(TimerRunnable, 1000);
    }

    /**
     * Only the callee started vibration in initView, so only that branch stops the vibrator; both
     * branches stop the ringtone.
     */
    private void Audiostop() {
        if (type == 1) {
            MediaUtils.getInstance().StopPlay();
            VibratorUtils.stop(VideoActivity.this);
        } else {
            MediaUtils.getInstance().StopPlay();
        }
    }

    /**
     * isFull false is the ringing layout with avatar, name and background; true is the in-call
     * layout that hides them. Labels depend on type: for the callee btn1..btn6 are speaker, quick
     * reply, mute, hang up, (hidden) and answer. For the caller, and after onEnterRoom sets type
     * 2, they are gift, beauty, switch camera, speaker, mute and hang up.
     */
    private void initview(boolean isFull) {
        videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (type == 1) ? ((ishand) ? R.mipmap.phone_hands : R.mipmap.phone_hands_no) : R.mipmap.phone_gift), null, null);
        videoBtn1.setText((type == 1) ? "免提" : "送礼物");
        videoBtn2.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (type == 1) ? R.mipmap.phone_reply : R.mipmap.phone_beauty), null, null);
        videoBtn2.setText((type == 1) ? "快速回复" : "美颜");
        videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (type == 1) ? ((isAudio) ? R.mipmap.phone_voice_no : R.mipmap.phone_voice) : R.mipmap.phone_switch), null, null);
        videoBtn3.setText((type == 1) ? "静音" : "切换摄像头");

        videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (type == 1) ? R.mipmap.phone_hangup : ((ishand) ? R.mipmap.phone_hands : R.mipmap.phone_hands_no)), null, null);
        videoBtn4.setText((type == 1) ? "挂断" : "免提");
        videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, ((isAudio) ? R.mipmap.phone_voice_no : R.mipmap.phone_voice)), null, null);
        videoBtn5.setVisibility((type == 1) ? View.GONE : View.VISIBLE);
        videoBtn6.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (type == 1) ? R.mipmap.phone_answer : R.mipmap.phone_hangup), null, null);
        videoBtn6.setText((type == 1) ? "接听" : "挂断");


        videoTime.setText((type == 1) ? "正在邀请你视频聊天" : (is_online) ? "等待对方接受邀请..." : "等待对方接受邀请......");
        videoBrg.setVisibility(isFull ? View.GONE : View.VISIBLE);
        videoHeadBrg.setVisibility(isFull ? View.GONE : (type == 1) ? View.VISIBLE : View.GONE);
        videoHead.setVisibility(isFull ? View.GONE : View.VISIBLE);
        videoName.setVisibility(isFull ? View.GONE : View.VISIBLE);
        videoTxt.setVisibility(isFull ? View.GONE : View.VISIBLE);
        // The callee's video area stays invisible until the call is answered, so the local preview
        // only shows on the callee side once in the call.
        mTRTCVideoLayout.setVisibility((type == 1 && !isFull) ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Dispatches incoming signalling by code on the main thread. Remote cancel, refuse and end
     * close the room unless the event's bean has its exption flag set; the Chat_End branch sets
     * that flag on outgoing messages. In every one of those cases a local call record is written
     * through sendCustomCallRecordUtils with reasons 1 to 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDto dto) {
        if (dto.getCode() == EventDto.Call_Come) {

        } else if (dto.getCode() == EventDto.Call_Answer) {   //接听成功 进房间
            // The caller joins the room on the peer's answer, then deletes the signalling message
            // locally through TIMMessage.remove.
            addRoom();
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Call_Cancel) {
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }

            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 1, 1000, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_Out) {   //超时
            exitRoom();

            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 2, 1000, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_Refuse) {   //挂断
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }

            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 3, 1000, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_End) {   //挂断
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }

            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4, 1000, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_SysEnd) {
            // Only a system end sent by the peer produces the end message. That branch works on a
            // local bean taken from the event, not the field. The room is exited either way.
            if (dto.getMessage().getSender().equals(userid)) {
                ChatSysBean bean = dto.getChatSysBean();
                bean.setStatus(MiChatApplication.Call_End);
                // A zero duration is reported as 1000 ms, so a call ended before the first tick
                // still records one second.
                bean.setTime((newtime == 0) ? 1000 : newtime);
                bean.setAVRoomID("" + bean.getRoom_id());

                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, this);
                dto.getMessage().remove();
            }
            exitRoom();

            // The local bean from the if block is out of scope here, so this reads the field bean.
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4, 1000, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Chat_BALANCE) {

        } else if (dto.getCode() == EventDto.Chat_HEART) {
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Chat_End) {
            // The status sent depends on how far the call got: a waiting caller cancels, a ringing
            // callee refuses, an in-call party ends.
            if (type == 0) {
                bean.setStatus(MiChatApplication.Call_Cancel);
            } else if (type == 1) {
                bean.setStatus(MiChatApplication.Call_Refuse);
            } else if (type == 2) {
                bean.setStatus(MiChatApplication.Call_End);
            }

            bean.setExption(true);
            setStatus();
            bean.setExt("CallNotification");
            bean.setAVRoomID("" + bean.getRoom_id());
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, this);
            exitRoom();
        }

    }

    /**
     * 60s未接通关闭
     */
    private void setWaiTimer() {
        waiTimer = new RxTimer();
        waiTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                waittime = number * 1000;
                if (waittime == 60000) {
                    bean.setStatus(MiChatApplication.Call_Out);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    exitRoom();
                }
            }
        });
    }

    /**
     * Starts when onEnterRoom fires and cancels the wait timer first, so a late timeout cannot end
     * a connected call.
     */
    private void setVoiceTimes() {
        if (null != waiTimer) {
            waiTimer.cancel();
            waiTimer = null;
        }
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // On the caller side, every tick whose time is a multiple of 10 s sends a
                // heartbeat. Example: tick 20 gives newtime 20000 and 20000 % 10000 == 0, so it
                // sends. The bean is stamped with the caller as sender, callType "2" and
                // userAction 136, and sent with type HEART.
                if (newtime % 10000 == 0 && isPlay) {
                    bean.setAVRoomID("" + bean.getRoom_id());
                    bean.setSender(bean.getSends_id());
                    bean.setCallType("2");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.HEART, new Gson().toJson(bean), "CallNotification", VideoActivity.this);
                }
                // Example: maxtime 300 ends the call at tick 300, when newtime reaches 300000. The
                // end message carries the elapsed time as its duration.
                if (isPlay && newtime >= maxtime * 1000 && !issend) {
                    issend = true;
                    //封装自定消息
                    bean.setStatus(MiChatApplication.Call_End);
                    bean.setTime((newtime == 0) ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    bean.setAVRoomID("" + bean.getRoom_id());
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    exitRoom();
                }
                // The on-screen clock is driven by this timer, not by TimerRunnable.
                videoTime.setText(TimeUtil.getHMStime(newtime));
            }
        });
    }

    /**
     * A second elapsed-time counter, separate from rxTimer, that writes a formatted string into
     * the static sendCustomCallRecordUtils.timeStr for call records. time holds the wall clock of
     * the last counted tick; timer holds the counted milliseconds.
     */
    private long time;
    private long timer = 0L;
    private Handler dateHandler = new Handler();
    private Runnable TimerRunnable = new Runnable() {

        @Override
        public void run() {

            // A run that comes within 900 ms of the last counted one neither counts nor reposts;
            // the loop continues only through this branch.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // Below one hour the record shows minutes and seconds; from timer 3600000 on, it
                // shows hours too. The (int) cast keeps values below Integer.MAX_VALUE
                // milliseconds, about 24.8 days.
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }


                dateHandler.postDelayed(TimerRunnable, 1000);
            }
        }
    };

    /**
     * Maps status "1".."6" to userAction 129..134, i.e. 128 plus the status. Any other status
     * leaves the current userAction in place, such as 136 left by a heartbeat.
     */
    private void setStatus() {
        switch (bean.getStatus()) {
            case "1":
                bean.setUserAction(129);
                break;
            case "2":
                bean.setUserAction(130);
                break;
            case "3":
                bean.setUserAction(131);
                break;
            case "4":
                bean.setUserAction(132);
                break;
            case "5":
                bean.setUserAction(133);
                break;
            case "6":
                bean.setUserAction(134);
                break;
            default:
                break;
        }
    }

    /**
     * The same buttons mean different actions by type, matching the labels set in initview. Each
     * signalling branch sets the status, syncs userAction through setStatus, and sends the bean as
     * a VIDEO custom message before changing local state.
     */
    @OnClick({R.id.video_btn1, R.id.video_btn2, R.id.video_btn3,
            R.id.video_btn4, R.id.video_btn5, R.id.video_btn6, R.id.video_zoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_zoom:
                // Before Android M, no runtime overlay permission exists, so minimizing proceeds
                // directly. From M on, the settings screen is opened and its result handled in
                // onActivityResult under request code 0x145.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 0x145);
                    } else {
                        startVideoService();
                    }
                } else {
                    startVideoService();
                }
                break;
            case R.id.video_btn1:
                if (type == 1) {
                    setAudioHandFree(!ishand);
                } else {
                    //送礼物
                    sendGift();
                }
                break;
            case R.id.video_btn2:
                if (type == 1) {
                    ReplyToDialog dialog = new ReplyToDialog(this);
                    dialog.setOnItemClick(new ReplyToDialog.OnItemClick() {
                        @Override
                        public void OnItem(String text) {
                            ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), VideoActivity.this, text, new ChatUilt.OnImMsgClick() {
                                @Override
                                public void onSuccess(TIMMessage msg) {
                                    // The quick reply declines the call only after the text
                                    // message succeeds. If that send fails, onError does nothing
                                    // and the call keeps ringing.
                                    bean.setStatus(MiChatApplication.Call_Refuse);
                                    setStatus();
                                    bean.setExt("CallNotification");
                                    //封装自定消息
                                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                                    exitRoom();
                                }

                                @Override
                                public void onError(TIMMessage msg, int code, String errorMsg) {

                                }

                                @Override
                                public void onSender(TIMMessage message) {

                                }
                            });
                        }
                    });
                    dialog.show();
                } else {
                    // Visibility is set from the old isBeauty before it flips: false shows the
                    // panels, then it becomes true.
                    videoPlay1.setVisibility((isBeauty) ? View.GONE : View.VISIBLE);
                    videoPlay2.setVisibility((isBeauty) ? View.GONE : View.VISIBLE);
                    isBeauty = !isBeauty;
                }
                break;
            case R.id.video_btn3:
                if (type == 1) {
                    setLocalAudio(!isAudio);
                } else {
                    mTRTCCloud.switchCamera();
                }
                break;
            case R.id.video_btn4:
                if (type == 1) {
                    // A callee hanging up while ringing sends Call_Refuse. The button is disabled
                    // afterwards so it cannot be tapped again while the screen finishes.
                    bean.setStatus(MiChatApplication.Call_Refuse);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    //封装自定消息
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    exitRoom();
                    videoBtn4.setEnabled(false);
                } else {
                    setAudioHandFree(!ishand);
                }
                break;
            case R.id.video_btn5:
                if (type != 1) {
                    setLocalAudio(!isAudio);
                }
                break;
            // One button, three meanings: the callee answers and joins the room, the waiting
            // caller cancels, and either side in a call ends it with the elapsed duration (at
            // least 1000 ms).
            case R.id.video_btn6:
                if (type == 1) {
                    bean.setStatus(MiChatApplication.Call_Answer);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    //封装自定消息
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    addRoom();
                } else if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Cancel);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    //封装自定消息
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    exitRoom();
                } else if (type == 2) {
                    bean.setStatus(MiChatApplication.Call_End);
                    setStatus();
                    bean.setTime((newtime == 0) ? 1000 : newtime);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID("" + bean.getRoom_id());
                    //封装自定消息
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VideoActivity.this, MiChatApplication.VIDEO, new Gson().toJson(bean), MiChatApplication.VIDEO, VideoActivity.this);
                    exitRoom();
                }
                break;
        }
    }

    /**
     * Sends the task to the background instead of finishing, so the call and SDK stay alive. The
     * video layout is published through the static layoutManager, which destroy_2 clears.
     */
    private void startVideoService() {
        moveTaskToBack(true);
        layoutManager = mTRTCVideoLayout;
    }

    public static TRTCVideoLayoutManager layoutManager;

    /**
     * 设置听筒模式
     * TRTC_AUDIO_ROUTE_SPEAKER 扬声器
     * TRTC_AUDIO_ROUTE_EARPIECE 听筒
     */
    private void setAudioHandFree(boolean FREE) {
        ishand = FREE;
        if (type == 1) {
            videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (FREE) ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        } else {
            videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (FREE) ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        }
        if (FREE) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * 打开或关闭麦克风采集
     */
    private void setLocalAudio(boolean isAudio) {
        this.isAudio = isAudio;
        if (type == 1) {
            videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (isAudio) ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        } else {
            videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, (isAudio) ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        }
        mTRTCCloud.muteLocalAudio(isAudio);
    }

    /**
     * The Handler runnable is removed first so TimerRunnable cannot repost itself after teardown.
     */
    private void exitRoom() {
        dateHandler.removeCallbacks(TimerRunnable);
        destroy_2();
    }

    /**
     * Set at the end of destroy_2 and again in onDestroy; makes every later destroy_2 call return
     * at once.
     */
    private boolean isDestroyed = false;

    /**
     * Single teardown path. Ringing stops, and local preview stops while the SDK still exists
     * (startSDKLocalPreview uses mTRTCCloud, hence the null check). Both timers are cancelled,
     * audio stops, the room is left, and the listener is detached before the shared instance is
     * destroyed. Then the EventBus subscription and static state are cleared and the activity
     * finishes.
     */
    private void destroy_2() {
        if (isDestroyed) return;
        Audiostop();
        if (mTRTCCloud != null) startSDKLocalPreview(false);
        if (waiTimer != null) waiTimer.cancel();
        this.waiTimer = null;
        if (rxTimer != null) rxTimer.cancel();
        this.rxTimer = null;
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
        }
        EventBus.getDefault().unregister(this);
        layoutManager = null;
        isvideo = false;
        finish();
        isDestroyed = true;
    }

    /**
     * The gift popup is dismissed first so it does not outlive the window. When the activity is
     * finishing, teardown runs here rather than waiting for onDestroy.
     */
    @Override
    public void onPause() {
        if (sendGiftWindow != null) sendGiftWindow.dissmiss();
        super.onPause();
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs here unless the onPause isFinishing path or an earlier exitRoom has
        // already run it.
        destroy_2();
        isDestroyed = true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
    }

    /**
     * Back key events are consumed, so the call can only be left through the buttons, signalling
     * events, timers or SDK errors.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen's result code does not report the grant, so the overlay permission
        // is checked again here.
        if (requestCode == 0x145) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showShort("授权失败");
            } else {
                startVideoService();
            }
        }
    }


    /**
     * Enabling allocates a view for this user's big stream; if the layout returns none, a toast is
     * shown and no preview starts. Disabling stops the preview before recycling the view it drew
     * into.
     */
    private void startSDKLocalPreview(boolean enable) {
        if (enable) {
            TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (videoView != null) {
                mTRTCCloud.startLocalPreview(true, videoView);
            } else {
                showShortToast("通话失败");
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Main stream: 720p portrait at 15 fps and 1250 kbps.
     */
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1250;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        qosParam.preference = 2;
        mTRTCCloud.setNetworkQosParam(qosParam);

        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = 100;
        param.videoFps = 15;
        param.videoBitrate = 100;
        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        //开启大小流
        mTRTCCloud.enableEncSmallVideoStream(false, param);
        //设置优先观看大流
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }


    /**
     * When play is true, an existing view for the user and stream is reused, otherwise one is
     * allocated; setViewss is called either way. When play is false for the big stream, only
     * rendering stops and the view stays allocated (onUserExit recycles it). For the sub stream,
     * the view is recycled here too.
     */
    private void startSDKRender(String userId, boolean play, int streamType) {
        if (play) {
            TXCloudVideoView txCloudVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (txCloudVideoView == null) {
                txCloudVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            mTRTCVideoLayout.setViewss();
            if (txCloudVideoView != null) {
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0f, 0f, 0.1f, 0f));
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteView(userId, txCloudVideoView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteSubStreamView(userId, txCloudVideoView);
                }
            }
        } else {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    /**
     * Key of one remote stream (user plus stream type), kept to build the mixing layout.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

    /**
     * Remote streams currently reported available, de-duplicated by onUserVideoAvailable; created
     * in initTRTCSDK before any listener callback can read it.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;


    /**
     * Rebuilds the cloud mixing layout from scratch on each call (room entered, user left, video
     * availability change). The local user fills the 720x1280 canvas at z-order 0. Each listed
     * remote stream becomes a 180x320 tile at x 535, stacked down the right side. Example: the
     * first tile is at y 60 and the second at y 380, since 50 + 320 + 10.
     */
    private void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = TRTC_CDN_APP_ID;
        config.bizId = TRTC_CDN_BIZ_ID;
        config.videoWidth = 720;
        config.videoHeight = 1280;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 1500;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        TRTCCloudDef.TRTCMixUser broadCastUser = new TRTCCloudDef.TRTCMixUser();
        broadCastUser.userId = mTRTCParams.userId;
        broadCastUser.zOrder = 0;
        broadCastUser.x = 0;
        broadCastUser.y = 0;
        broadCastUser.width = 720;
        broadCastUser.height = 1280;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(broadCastUser);
        int zOrder = 0;
        for (TRTCVideoStream user : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            mixUser.userId = user.userId;
            mixUser.streamType = user.streamType;
            mixUser.zOrder = ++zOrder;
            mixUser.x = 540 - 5;
            mixUser.y = 50 + (320 * (zOrder - 1)) + 10;
            mixUser.width = 180;
            mixUser.height = 320;
            config.mixUsers.add(mixUser);
        }
        mTRTCCloud.setMixTranscodingConfig(config);
    }


    /**
     * Skips null entries and entries with a null userId; used to avoid adding the same stream
     * twice when availability is reported again.
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream user : mTRTCVideoStreams) {
            if (user == null || user.userId == null) {
                continue;
            }
            if (user.userId.equals(userId) && user.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first matching entry only; does nothing when the stream is not listed. Because
     * adds are de-duplicated, there is at most one match.
     */
    private void removeVideoStream(String userId, int streamType) {
        int index = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); i++) {
            TRTCVideoStream user = mTRTCVideoStreams.get(i);
            if (user == null || user.userId == null) {
                continue;
            }
            if (user.userId.equals(userId) && user.streamType == streamType) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mTRTCVideoStreams.remove(index);
        }
    }

    @Override
    public void onSuccess(TIMMessage msg) {

    }

    @Override
    public void onError(TIMMessage msg, int code, String errorMsg) {

    }

    @Override
    public void onSender(TIMMessage message) {

    }

    /**
     * Every callback fetches the activity through the weak reference and does nothing once it has
     * been collected.
     */
    private static class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<VideoActivity> mWefActivity;

        public TRTCCloudListenerImpl(VideoActivity activity) {
            mWefActivity = new WeakReference<VideoActivity>(activity);
        }

        /**
         * Any SDK error ends the call locally through exitRoom without sending a signalling
         * message to the peer.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            VideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.exitRoom();
                activity.finish();
            }
        }

        /**
         * Switches to the in-call state. type becomes 2 before initview(true), so the buttons take
         * their in-call labels and meanings. setVoiceTimes starts the call clock and cancels the
         * wait timer. The mix layout is sent with just the local user until remote video arrives.
         */
        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            VideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.videoBtn6.setEnabled(true);
                activity.videoZoom.setVisibility(View.GONE);
                activity.type = 2;
                activity.setVoiceTimes();
                activity.initview(true);
                activity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);

        }

        @Override
        public void onUserEnter(String userId) {
            VideoActivity activity = mWefActivity.get();
        }

        /**
         * Stops both of the departed user's stream types, returns both views to the layout, and
         * resends the mix layout.
         */
        @Override
        public void onUserExit(String userId, int reason) {
            super.onUserExit(userId, reason);
            VideoActivity activity = mWefActivity.get();
            if (activity != null) {
                // 更新 UI
                activity.mTRTCCloud.stopRemoteView(userId);
                activity.mTRTCCloud.stopRemoteSubStreamView(userId);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                activity.updateCloudMixtureParams();
            }
        }

        /**
         * The stream record is built before the null check but only used when the activity still
         * exists. Rendering is started or stopped first, then the list is updated, and the mix
         * layout is resent from that list.
         */
        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            VideoActivity activity = mWefActivity.get();
            final TRTCVideoStream videoStream = new TRTCVideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG; //大流
            if (activity != null) {
                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                if (available) {
                    if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        activity.mTRTCVideoStreams.add(videoStream);
                    }
                } else {
                    activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
                activity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        }

    }

    private TRTCCloudListener mTRTCListener;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;

    /**
     * Loads the peer's avatar and nickname when userid is present; on failure the placeholders
     * stay. The callback's bean parameter shadows the field of the same name.
     */
    private void initHead() {
        if (!StringUtil.isEmpty(userid)) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam bean) {
                    GlideUtils.loadImageView(VideoActivity.this, bean.headpho, videoHead);
                    videoName.setText(bean.nickname);
                }

                @Override
                public void onFail(int errorNum, String errorMsg) {

                }
            });
        }
    }

    /**
     * Plays a gift animation from the event's bitmap. The animation view is added over the whole
     * content only the first time, when it has no parent. start is called both directly and
     * through post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftsanimation) {
        chatGiftAnimation.setGiftResource(giftsanimation.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int currentState, Object data) {
            }
        };
        /**
         * 启动播放
         */
        chatGiftAnimation.post(new Runnable() {
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        if (chatGiftAnimation.getParent() == null)
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        chatGiftAnimation.start(true);

    }

    /**
     * The gift list cached in preferences, keyed by the API path plus the call gift mode, is shown
     * at once. The network request then replaces it and adds any floating-window entries.
     * Non-IS_MI builds also load the floating-ball view.
     */
    private void loadGiftData() {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String giftsListDataJson = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(giftsListDataJson);
        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }

        //非米系列请求悬浮球数据
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean giftFloatBean) {
                    View giftFloatView = LayoutInflater.from(VideoActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView callAudioFloat = findViewById(R.id.call_audio_float_view);
                    callAudioFloat.addViews(giftFloatView, giftFloatBean);
                }

                @Override
                public void onFail(int errorNum, String errorMsg) {

                }
            });
        }

        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                // A response arriving after the screen started finishing is dropped, so no views
                // are added to a closing activity.
                if (VideoActivity.this.isFinishing()) return;
                giftsListInfo = giftsListsInfo;
                if (giftsListsInfo.floating_window != null) {
                    for (int i = 0; i < giftsListsInfo.floating_window.size(); i++) {
                        addFloatView(giftsListsInfo.floating_window.get(i).img, giftsListsInfo.floating_window.get(i).url);
                    }
                }
                if (!userid.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int errorNum, String errorMsg) {

            }
        });
    }

    /**
     * Each entry becomes a 70dp square with an 8dp bottom gap in the floating column; a tap hands
     * the url to parseWebViewTag and Glide loads the image.
     */
    private void addFloatView(String image, String url) {
        ImageView view = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaseJsonData.parseWebViewTag(url, VideoActivity.this);
            }
        });
        mFloatView.addView(view);
        GlideInstance.with(this).load(image).into(view);
    }


    /**
     * 发送礼物的点击
     */
    private void sendGift() {
        // isDestroyed() here is the Activity method, available from API 17, not the private field
        // of the same name; the popup is not shown on a finishing or destroyed activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        int w = DimenUtil.getScreenWidth(this);
        // Four 3-by-3-sized cells per row under 32dp of padding, plus 61dp of fixed chrome.
        // Integer division happens before the multiplication. Example at 1080px wide and density
        // 3: (1080 - 96) / 4 * 3 = 738, plus 183 gives 921px.
        int h = (w - DimenUtil.dp2px(this, 16 + 8 + 8)) / 4 * 3 + DimenUtil.dp2px(this, 12 + 32 + 17);
        // A new popup is built on each tap and kept in sendGiftWindow so onPause can dismiss it.
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), h)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");

                    }
                }).create().showAtLocation(videoBrg, Gravity.BOTTOM, 0, 0);
        if (!userid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }
}
