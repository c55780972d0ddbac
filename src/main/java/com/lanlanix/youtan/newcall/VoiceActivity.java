/*
 * Runs a one-to-one voice call screen that signals call state to the peer with IM custom messages
 * and carries the audio through an RTC room. The intent's "number" extra sets the role: 0 for a
 * caller waiting for an answer, 1 for a callee being rung, and 2 once the room is entered. Each
 * local state change is sent to the peer as a JSON ChatSysBean whose user-action code setStatus
 * derives from its status. The peer's changes arrive as EventDto events on the main thread. Two
 * RxTimers run the flow: a 60-second ring timeout, then a per-second call clock. Teardown goes
 * through destroy_2, which a flag makes run once.
 */
package com.lanlanix.youtan.newcall;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.CustomCallRecordEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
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
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick {
    //腾讯云 TRTC 应用 ID
    private static final int TRTC_SDK_APP_ID = 0;

    @BindView(R.id.voice_mute)
    TextView voiceMute;
    @BindView(R.id.voice_gift)
    TextView voiceGift;
    @BindView(R.id.voice_hands)
    TextView voiceHands;
    @BindView(R.id.voice_hangup)
    TextView voiceHangup;
    @BindView(R.id.voice_answer)
    TextView voiceAnswer;
    @BindView(R.id.voice_hangup_one)
    TextView voiceHangupOne;
    @BindView(R.id.voice_head)
    CircleImageView voiceHead;
    @BindView(R.id.voice_name)
    TextView voiceName;
    @BindView(R.id.voice_txt)
    TextView voice_txt;
    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.voice_zoom)
    ImageView voiceZoom;
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;

    @BindView(R.id.voice_brg)
    ImageView voiceBrg;
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    private GiftsService giftsService = new GiftsService();
    private GiftsListsInfo giftsListInfo;
    /**
     * Call role and phase: 0 is an outgoing call still ringing, 1 an incoming call not yet
     * answered, 2 a connected call (set in onEnterRoom). It decides button labels, which hangup
     * buttons show, and what each button does.
     */
    private int type = 0;
    /**
     * Raw JSON from the intent's "value" extra; initView finishes the activity when it is empty
     * and otherwise parses it into bean.
     */
    private String data;
    /**
     * Shared call state that every outgoing signalling message serialises. It is mutated in place
     * before each send, so fields set for one message (such as sender or call type in the
     * heartbeat) carry over into later ones.
     */
    ChatSysBean bean;
    /**
     * Static flag that is true from initView until destroy_2, so other code can tell a voice call
     * screen is alive.
     */
    public static boolean isvoice = false;
    /**
     * True means the local microphone is muted, since setLocalAudio passes it straight to
     * muteLocalAudio.
     */
    private boolean isAudio = false;
    /**
     * True means audio is routed to the speaker, false to the earpiece.
     */
    private boolean ishand = true;
    private RxTimer waiTimer;
    /**
     * Set once the max-time end message has gone out, so later clock ticks past the limit do not
     * send it again.
     */
    boolean issend = false;
    boolean isheart;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Guard for destroy_2; it is separate from Activity.isDestroyed(), which sendGift calls.
     */
    private boolean isDestroyed = false;
    private Handler dateHandler = new Handler();
    /**
     * Milliseconds of call time counted by TimerRunnable, formatted into the shared
     * sendCustomCallRecordUtils.timeStr.
     */
    private long timer = 0;
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Advances only when more than 900 ms of wall time have passed since the last counted
            // tick. addRoom resets time to 0 so the first run always passes. A run that arrives
            // within 900 ms neither counts nor posts itself again.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // Switches format at one hour: 3,600,000 ms goes through ms2HMS, while 65,000 ms
                // goes through ms2MS.
                if (timer >= 3600000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(this, 1000);
            }
        }
    };
    private int roomid;
    String userid;
    /**
     * Wall-clock time of the last tick counted by TimerRunnable.
     */
    private long time;
    /**
     * Elapsed milliseconds of the connected call, set from the rxTimer tick count. It is used as
     * the duration sent in end messages.
     */
    private long newtime;
    /**
     * Maximum call length in seconds; setVoiceTimes compares it as maxtime * 1000 against newtime.
     */
    private long maxtime;
    private long waittime;

    private RxTimer rxTimer;
    private boolean is_online;
    /**
     * Set only on the caller side (type 0). It gates both the 10-second heartbeat and the max-time
     * hang-up in setVoiceTimes, so the callee sends neither.
     */
    private boolean isPlay = false;

    private TRTCCloudListener mTRTCListener;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private ChatGiftAnimation chatGiftAnimation;

    /**
     * One handler for all call buttons. The gift and hands slots change meaning with type, and the
     * hangup buttons shown depend on it too.
     */
    @OnClick({R.id.voice_zoom, R.id.voice_mute, R.id.voice_gift, R.id.voice_hands, R.id.voice_hangup, R.id.voice_answer, R.id.voice_hangup_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // On API 23 and above the overlay permission is requested first with request code 326,
            // which onActivityResult checks before calling startVoiceService. Older versions go
            // straight to startVoiceService.
            case R.id.voice_zoom:
                // 如果当前手机大于6.0版本
                if (Build.VERSION.SDK_INT >= 23) {
                    // 判断当前手机是否开启悬浮窗权限
                    if (!Settings.canDrawOverlays(this)) {
                        // 如果没有开启 跳转到开启页面
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 326);
                    } else {
                        // 开始视频服务
                        startVoiceService();
                    }
                } else {
                    // 开始悬浮窗视频服务
                    startVoiceService();
                }
                break;
            case R.id.voice_mute: //麦克风
                // Flips the mute state.
                setLocalAudio(!isAudio);
                break;
            case R.id.voice_gift: //礼物
                // On an incoming call this slot is the speaker toggle (see setIntView); otherwise
                // it opens the gift panel.
                if (type == 1) {
                    //音频开关
                    setAudioHandFree(!ishand);
                } else {
                    //发送礼物
                    sendGift();
                }
                break;
            case R.id.voice_hands: //手柄
                // On an incoming call this slot offers canned replies, sent as plain text to the
                // peer. A successful send posts a Chat_HEART event, which this activity's own
                // onMessageEvent treats as a no-op.
                if (type == 1) {
                    //快速回复
                    ReplyToDialog dialog = new ReplyToDialog(this);
                    dialog.setOnItemClick(new ReplyToDialog.OnItemClick() {
                        @Override
                        public void OnItem(String text) {
                            ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), VoiceActivity.this, text, new ChatUilt.OnImMsgClick() {
                                @Override
                                public void onSuccess(TIMMessage message) {

                                }

                                @Override
                                public void onSender(TIMMessage message) {
                                    EventDto dto = new EventDto();
                                    dto.setCode(EventDto.Chat_HEART);
                                    EventBus.getDefault().post(dto);
                                }

                                @Override
                                public void onError(TIMMessage message, int code, String desc) {

                                }
                            });
                        }
                    });
                    dialog.show();
                } else {
                    setAudioHandFree(!ishand);
                }
                break;
            // Each signalling send keeps the same order: set status, map it to a user action with
            // setStatus, tag ext and the room id string, send the bean as JSON, then leave.
            // Calling setStatus before setting the status would send the previous action code.
            case R.id.voice_hangup: //拒绝
                bean.setStatus(MiChatApplication.Call_Refuse);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                exitRoom();
                break;
            // Sends the answer to the caller and joins the room right away. The caller joins when
            // its Call_Answer event arrives.
            case R.id.voice_answer: //接听
                bean.setStatus(MiChatApplication.Call_Answer);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                addRoom();
                break;
            case R.id.voice_hangup_one: //取消
                // Only types 0 and 2 act here, since setIntView hides this button for type 1. Type
                // 0 sends a cancel. Type 2 sends an end that carries the duration.
                if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Cancel);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                    exitRoom();
                } else if (type == 2) {
                    bean.setStatus(MiChatApplication.Call_End);
                    // A zero duration is sent as 1000 ms, so an ended call always reports at least
                    // one second.
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    // Posts a call-record event with action 134 and the clock text currently
                    // shown.
                    EventBus.getDefault().post(new CustomCallRecordEvent(134, voiceTime.getText().toString(), userid));
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                    exitRoom();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice;
    }

    @Override
    protected void initView() {
        // Steps run in order: type and bean come from the intent before setIntView, the sounds and
        // the peer id lookups use them. The early return on empty data skips everything after it,
        // including EventBus registration.
        super.initView();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        //礼物特效
        chatGiftAnimation = new ChatGiftAnimation(this);
        isvoice = true;
        type = getIntent().getIntExtra("number", 0);
        data = getIntent().getStringExtra("value");
        if (StringUtil.isEmpty(data)) {
            finish();
            return;
        }
        bean = new Gson().fromJson(data, ChatSysBean.class);
        roomid = bean.getRoom_id();
        // The peer is the sender on an incoming call and the meet id on an outgoing one. Every
        // message and the profile lookup use this id.
        userid = type == 1 ? bean.getSends_id() : bean.getMeet_id();
        maxtime = bean.getMax_call_time();
        is_online = bean.isIs_online();

        //申请录音权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The RTC SDK is initialised in both branches; a denied permission only shows a toast.
        // mTRTCCloud is therefore set inside this callback, not synchronously in initView.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //有权限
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


        //初始化按钮和提示文字
        setIntView();
        //拨号成功后 等待对方
        if (type == 0) {
            // Only the caller sets isPlay, which later enables heartbeats and the max-time
            // cut-off.
            isPlay = true;
            //等待提示音
            MediaUtils.getInstance().StartPlay(this, R.raw.called_wait);
            //设置等待时间
            setWaiTimer();
        } else if (type == 1) {
            //播放等待提示音和震动
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            // Vibrates in 800 ms steps, repeating until Audiostop stops it.
            VibratorUtils.Vibrate(this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
        //注册EventBus
        EventBus.getDefault().register(this);

        //获取礼物信息
        loadGiftData();
        //获取对方头像和名字
        initHead();
    }

    /**
     * Lays out buttons for the current type. Type 1 shows speaker, quick reply, and answer/refuse.
     * Other types show gift, speaker, and a single hangup. The two waiting texts differ only in
     * trailing dots, chosen by is_online. onEnterRoom calls it again after switching to type 2.
     */
    private void setIntView() {
        voiceGift.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? (ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no) : R.mipmap.phone_gift), null, null);
        voiceGift.setText(type == 1 ? "免提" : "送礼物");
        voiceHands.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_reply : (ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no)), null, null);
        voiceHands.setText(type == 1 ? "快速回复" : "免提");
        voiceHangup.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceAnswer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceHangupOne.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        voiceTime.setText(type == 1 ? "正在邀请你语音聊天..." : (is_online ? "等待对方接受邀请..." : "等待对方接受邀请......"));
    }

    /**
     * Creates the RTC client and its callbacks, then forces the defaults of speaker on and
     * microphone unmuted. Those two calls also draw the matching icons.
     */
    private void initTRTCSDK() {
        //初始化监听器
        mTRTCListener = new TRTCCloudListenerImpl(this);
        //创建 rtcCloud 对象
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        //设置 trtc 事件回调
        mTRTCCloud.setListener(mTRTCListener);
        //创建进房参数
        mTRTCParams = new TRTCCloudDef.TRTCParams();//explicitly declare a TRTCParams object.
        //初始化音频路由
        setAudioHandFree(true);
        //初始化麦克风
        setLocalAudio(false);
    }

    /**
     * Stops the ring sound, fills the room parameters from the logged-in session and the bean's
     * room id, starts capture, and enters the room with scene 0. The visible call clock starts
     * later, in onEnterRoom. Resetting time and timer here restarts the record-time counter from
     * zero.
     */
    private void addRoom() {
        Audiostop();
        mTRTCParams.sdkAppId = TRTC_SDK_APP_ID;
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;
        //开启采集
        mTRTCCloud.startLocalAudio();
        //进入通话房间
        mTRTCCloud.enterRoom(mTRTCParams, 0);

        time = 0;
        timer = 0;
        dateHandler.postDelayed(TimerRunnable, 1000);
    }

    /**
     * Both roles stop the ring sound; only the callee started vibration, so only it stops it.
     */
    private void Audiostop() {
        if (type == 1) {
            MediaUtils.getInstance().StopPlay();
            VibratorUtils.stop(this);
        } else {
            MediaUtils.getInstance().StopPlay();
        }
    }

    /**
     * Handles signalling from the peer. Call_Come is ignored. For cancel, refuse and end, exitRoom
     * is skipped when the received bean carries the exception flag. Each case reports a remote end
     * with reason 1 (cancel), 2 (timeout), 3 (refuse) or 4 (end).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDto dto) {
        //判断是不是在拨号等待中
        if (dto.getCode() == EventDto.Call_Come) {
            return;
        }
        if (dto.getCode() == EventDto.Call_Answer) {
            addRoom();
            // Removes the answer message once it has been acted on.
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Call_Cancel) {//取消
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 1, 1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_Out) {//超时
            exitRoom();
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 2, 1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_Refuse) {//拒绝
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 3, 1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_End) {//结束后关闭
            EventBus.getDefault().post(new CustomCallRecordEvent(134, MiChatActivity.call_desc, userid));
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4, 1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_SysEnd) {//到时间自动断开
            // Only when the time-up notice comes from the peer does this side reply with its own
            // end message, carrying the local duration. The room is left in every case.
            if (dto.getMessage().getSender().equals(userid)) {
                ChatSysBean finalBean = dto.getChatSysBean();
                finalBean.setStatus(MiChatApplication.Call_End);
                finalBean.setTime(newtime == 0 ? 1000 : newtime);
                finalBean.setAVRoomID(finalBean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE,
                        new Gson().toJson(finalBean), MiChatApplication.VOICE, this);
                dto.getMessage().remove();
            }
            exitRoom();
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4, 1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Chat_BALANCE
                || dto.getCode() == EventDto.Chat_HEART) {
            ////心跳包
        } else if (dto.getCode() == EventDto.Chat_End) {//意外退出
            // The status follows the phase: a caller cancels, a callee refuses, a connected call
            // ends. The bean is flagged with setExption(true), which is the flag onMessageEvent
            // checks before calling exitRoom.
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
            bean.setAVRoomID(bean.getRoom_id() + "");
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE,
                    new Gson().toJson(bean), MiChatApplication.VOICE, this);
            exitRoom();
        }
    }

    //等待对方60秒
    private void setWaiTimer() {
        // Ticks every second; when number * 1000 reaches exactly 60000 (tick 60) with no answer,
        // it sends a timeout and leaves.
        waiTimer = new RxTimer();
        waiTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                waittime = number * 1000;
                if (waittime == 60000) {
                    bean.setStatus(MiChatApplication.Call_Out);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VoiceActivity.this, MiChatApplication.VOICE,
                            new Gson().toJson(bean), MiChatApplication.VOICE, VoiceActivity.this);
                    exitRoom();
                }
            }
        });
    }

    /**
     * Runs once the room is entered. It stops the ring timeout and starts the call clock, which
     * updates voiceTime each second.
     */
    private void setVoiceTimes() {
        if (waiTimer != null) waiTimer.cancel();
        waiTimer = null;
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // On the caller side a heartbeat goes out whenever elapsed time is a multiple of
                // 10 s (for example tick 10 gives 10000). It uses the HEART message type and user
                // action 136.
                if ((newtime % 10000) == 0 && isPlay) {
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    bean.setSender(bean.getSends_id());
                    bean.setCallType("2");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VoiceActivity.this, MiChatApplication.HEART,
                            new Gson().toJson(bean), "CallNotification", VoiceActivity.this);
                }
                // Example: a maxtime of 300 ends the call at the tick where newtime reaches
                // 300000. issend keeps any later tick from sending a second end.
                if (isPlay && newtime >= maxtime * 1000 && !issend) {
                    bean.setStatus(MiChatApplication.Call_End);
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), VoiceActivity.this, MiChatApplication.VOICE,
                            new Gson().toJson(bean), MiChatApplication.VOICE, VoiceActivity.this);
                    issend = true;
                    exitRoom();
                }
                voiceTime.setText(TimeUtil.getHMStime(newtime));
            }
        });
    }

    /**
     * Fills the avatar and nickname from the peer's profile; a failed lookup leaves them
     * unchanged.
     */
    void initHead() {
        if (!StringUtil.isEmpty(userid)) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam param) {
                    GlideUtils.loadImageView(VoiceActivity.this, param.headpho, voiceHead);
                    voiceName.setText(param.nickname);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }
    }

    /**
     * Maps status strings "1" to "6" onto user actions 129 to 134 (for example "6" becomes 134).
     * Any other status leaves the previous action on the bean.
     */
    final void setStatus() {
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
        }
    }

    /**
     * The panel height fits three rows of square cells plus 61 dp. Example on a 1080 px wide
     * screen at density 3: (1080 - 96) / 4 = 246, so the height is 246 * 3 + 183 = 921 px.
     */
    private void sendGift() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        int girdViewWidth = (DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32)) / 4;
        int paddingViewHeight = DimenUtil.dp2px(this, 61);
        int height = girdViewWidth * 3 + paddingViewHeight;

        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this).size(DimenUtil.getScreenWidth(this), height)
                .setView(sendGiftsViewPager).enableBackgroundDark(false).setBgDarkAlpha(0.7f).setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                }).create().showAtLocation(voiceHead, Gravity.BOTTOM, 0, 0);

        // The gift list is attached only if it has already loaded. Otherwise loadGiftData attaches
        // it when the network response arrives.
        if (!userid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }

    /**
     * Only moves the task to the background; the call and its timers keep running.
     */
    private void startVoiceService() {
        moveTaskToBack(true);
    }

    /**
     * Updates the icon on whichever slot currently acts as the speaker toggle (gift slot for type
     * 1, hands slot otherwise), then switches the RTC audio route.
     */
    private void setAudioHandFree(boolean ishand) {
        this.ishand = ishand;
        if (type == 1) {
            voiceGift.setCompoundDrawablesRelative(null,
                    DrawUtils.setDrawable(this, ishand ? R.mipmap.phone_hands : (R.mipmap.phone_hands_no)), null, null);
        } else {
            voiceHands.setCompoundDrawablesRelative(null,
                    DrawUtils.setDrawable(this, ishand ? R.mipmap.phone_hands : (R.mipmap.phone_hands_no)), null, null);
        }

        //腾讯SDK内部处理
        if (ishand) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * Passing true mutes the microphone and shows the muted icon.
     */
    private void setLocalAudio(boolean isaudio) {
        this.isAudio = isaudio;
        voiceMute.setCompoundDrawablesRelative(null,
                DrawUtils.setDrawable(this, isaudio ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        //腾讯SDK内部处理
        mTRTCCloud.muteLocalAudio(isaudio);
    }

    /**
     * Stops the record-time runnable before teardown. Every hang-up path and the RTC error
     * callback end here.
     */
    final void exitRoom() {
        dateHandler.removeCallbacks(TimerRunnable);
        destroy_2();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Closes the gift panel on every pause. If the activity is finishing, teardown runs now rather
     * than waiting for onDestroy.
     */
    @Override
    public void onPause() {
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Releases in order: gift panel, sounds, both timers, the RTC room and shared instance, then
     * the EventBus registration. It then clears isvoice and finishes. The flag is set last, so any
     * later call from onPause or onDestroy returns at once.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        Audiostop();
        if (waiTimer != null) waiTimer.cancel();
        waiTimer = null;
        if (rxTimer != null) rxTimer.cancel();
        rxTimer = null;

        if (mTRTCCloud != null) {
            //关闭音频采集
            mTRTCCloud.stopLocalAudio();
            //退出房间
            mTRTCCloud.exitRoom();
            //设置 trtc 监听器
            mTRTCCloud.setListener(null);
            //销毁 rtcCloud 实例
            TRTCCloud.destroySharedInstance();
        }

        //反注册EventBus
        EventBus.getDefault().unregister(this);
        isvoice = false;
        finish();
        isDestroyed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs here unless an earlier destroy_2 (exitRoom or onPause) has already run it.
        destroy_2();
        isDestroyed = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, so the call can only be left through its buttons or the
        // zoom button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 326 is the request code used when asking for overlay permission in onViewClicked.
        if (requestCode == 326) {
            if (!Settings.canDrawOverlays(this)) {
                showShortToast("授权失败");
            } else {
                startVoiceService();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftAnimation) {
        // Each gift event replaces the animation bitmap and resets the callback to a no-op.
        chatGiftAnimation.setGiftResource(giftAnimation.getBitmap());
        // The animation view is added to the content on the first gift event and reused after. It
        // is started both directly and after layout through post.
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int type, Object data) {

            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {

                chatGiftAnimation.start(true);

            }
        });

        if (chatGiftAnimation.getParent() == null)
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        chatGiftAnimation.start(true);
    }


    /**
     * Shows gifts in two stages. A cached list from preferences, keyed by the list API path plus
     * the call gift mode, is shown first. A network fetch then replaces it and adds any floating
     * icons. The gift float banner is requested only when IS_MI is false.
     */
    private void loadGiftData() {

        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String jSONString = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + (AppConstants.GIFTMODE_TYPE_CALL), "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(jSONString);

        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }

        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean result) {
                    View inflate = LayoutInflater.from(VoiceActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView viewById = findViewById(R.id.call_audio_float_view);
                    viewById.addViews(inflate, result);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }


        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid,
                new ReqCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo result) {

                        // Ignores a response that arrives while the activity is finishing.
                        if (VoiceActivity.this.isFinishing()) {
                            return;
                        }
                        VoiceActivity.this.giftsListInfo = result;
                        if (result.floating_window != null) {
                            // Each floating_window entry becomes one clickable icon in mFloatView.
                            for (int i = 0; i < result.floating_window.size(); i++) {
                                addFloatView(result.floating_window.get(i).img, result.floating_window.get(i).url);
                            }
                        }
                        if (!userid.equals("")) {
                            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });

    }

    /**
     * 通话窗口里面的浮动图标
     *
     * @param imgUrl 图片地址
     * @param url    链接地址
     */
    private void addFloatView(String imgUrl, final String url) {
        // Each icon is 70 dp square with an 8 dp bottom margin. A tap hands its url to
        // parseWebViewTag.
        ImageView itemImg = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70), DimenUtil.dp2px(this, 70));
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8);
        itemImg.setLayoutParams(layoutParams);
        itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, VoiceActivity.this);
            }
        });
        mFloatView.addView(itemImg);
        GlideInstance.with(this).load(imgUrl).into(itemImg);
    }

    /**
     * The activity passes itself as the callback for its own signalling sends; send results are
     * not acted on.
     */
    @Override
    public void onSuccess(TIMMessage message) {
    }

    @Override
    public void onSender(TIMMessage message) {
    }

    @Override
    public void onError(TIMMessage message, int code, String desc) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Holds the activity through a WeakReference and does nothing once it has been collected.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<VoiceActivity> mContext;

        public TRTCCloudListenerImpl(VoiceActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        /**
         * Any RTC error ends the call through exitRoom.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {

            VoiceActivity activity = mContext.get();
            if (activity != null) {
                activity.exitRoom();
            }
        }

        /**
         * Marks the call as connected: it switches type to 2, starts the call clock and redraws
         * the buttons for the connected layout. It also hides the zoom button and enables the
         * answer button.
         */
        @Override
        public void onEnterRoom(long result) {
            VoiceActivity activity = mContext.get();
            if (activity != null) {
                activity.mTRTCCloud.startLocalAudio();
                activity.voiceAnswer.setEnabled(true);
                activity.voiceZoom.setVisibility(View.GONE);
                activity.type = 2;
                activity.setVoiceTimes();
                activity.setIntView();
            }
        }

        @Override
        public void onExitRoom(int reason) {
        }

        @Override
        public void onUserEnter(String userId) {
            super.onUserEnter(userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            super.onUserExit(userId, reason);
        }
    }
}
