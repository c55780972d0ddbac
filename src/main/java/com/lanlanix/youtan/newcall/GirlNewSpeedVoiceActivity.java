/*
 * Runs the voice side of a paired "speed" call: it matches the user with a candidate, calls them,
 * holds the call over TRTC audio and then goes back to matching. initView parses the "value" JSON
 * extra into the shared ChatSysBean and picks the peer. initData then either fetches candidates
 * through handler message 7 (initSpeedData) or checks and calls a given peer (beforCallCheck, then
 * sendCall). Call signals arrive as EventDto events in onMessageEvent; an answer leads to addRoom,
 * which enters the TRTC room, and TRTCCloudListenerImpl.onEnterRoom switches type to 2 and starts
 * the talk timer. exitRoom ends a call but keeps the screen, and one second later message 17
 * restarts matching, while destroy_2 releases everything once. Several java.util.Timer threads
 * count down and reach the UI only through mHandler messages, and type, userid, bean and
 * onCallEstablish are read and rewritten along the whole path.
 */
package com.lanlanix.youtan.newcall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.event.CloseCallAudioEvent;
import com.lanlanix.youtan.chat.entity.CallCheck;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.CustomCallRecordEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.CustomPopWindow;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.newcall.adapter.SpeedGiftAdapter;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.Speedpeoples;
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.DrawUtils;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMMessage;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the ButterKnife handler onViewClicked, this implements View.OnClickListener for the
 * views wired by hand in initSpeed, and ChatUilt.OnImMsgClick so that the activity itself can be
 * passed as the callback of every ChatUilt message call.
 */
public class GirlNewSpeedVoiceActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick, View.OnClickListener {

    @BindView(R.id.voice_brg)
    ImageView voiceBrg;
    @BindView(R.id.voice_zoom)
    ImageView voiceZoom;
    @BindView(R.id.voice_hands)
    TextView voiceHands;
    @BindView(R.id.voice_mute)
    TextView voiceMute;
    @BindView(R.id.voice_gift)
    TextView voiceGift;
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
    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.voice_txt)
    TextView voice_txt;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.tv_mute)
    TextView tv_mute;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    /**
     * Column that addFloatView fills with one 70dp image per floating_window entry of the gift
     * list returned by the server.
     */
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;

    // 赠送礼物viewPager
    private SendGiftsViewPager sendGiftsViewPager;

    /**
     * Call payload parsed from the "value" extra. Its status, userAction, ext and AVRoomID are
     * rewritten before each serialization, so this one object carries every outgoing call message.
     * The field type decides the role: 1 shows the answer and refuse buttons, 0 is set by sendCall
     * for an outgoing call, and 2 is set in onEnterRoom once connected.
     */
    ChatSysBean bean;
    /**
     * 参数
     */
    private int type = 0;
    /**
     * Elapsed milliseconds of the talk timer (rxTimer) and of the wait timer (waiTimer); each is
     * the RxTimer tick number multiplied by 1000.
     */
    private long newtime, waittime;
    /**
     * isAudio holds the mute state and ishand the speaker route. isPlay becomes true in sendCall
     * and enables the ten-second heartbeat in setVoiceTimes. micEnalbe and speaker only track
     * which icon tv_mute and tv_out show.
     */
    private boolean isAudio = false, ishand = true, isPlay = false, micEnalbe = false, speaker = false;

    // 大礼物
    private ChatGiftAnimation chatGiftAnimation;
    /**
     * Gift list, first read from the cached settings and then replaced by the network result in
     * loadGiftData; sendGift hands it to the pager only when it is non-null and a peer is known.
     */
    private GiftsListsInfo giftsListInfo;

    /**
     * Raw JSON of the "value" extra; when it is empty, initView finishes the activity before bean
     * is set.
     */
    private String data;
    /**
     * Peer user id: sends_id when type is 1, meet_id otherwise. It is replaced by the first
     * matched candidate in initSpeedData and again by beforCallCheck on success; the empty string
     * means no peer is chosen yet.
     */
    String userid;
    /**
     * Room id from the payload, used by addRoom as the TRTC roomId.
     */
    private int roomid;
    private long maxtime;
    /**
     * 定时器
     */
    private RxTimer waiTimer,rxTimer;
    boolean isheart;
    /**
     * Shared service for the float-data and gift-list requests in loadGiftData; each gift send
     * creates its own GiftsService instead.
     */
    private GiftsService giftsService = new GiftsService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_new_speed_girl;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Lottie heart played while a matched user is being called; addRoom and an empty match result
     * both cancel and hide it.
     */
    @BindView(R.id.love_AnimationView)
    LottieAnimationView love_AnimationView;
    /**
     * The TRTC objects are created only in initTRTCSDK, which runs from addRoom, so they stay null
     * until a call is answered; exitRoom and destroy_2 check mTRTCCloud for null for this reason.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudListener mTRTCListener;
    /**
     * Matching-screen views looked up with findViewById in initSpeed, so they are null until
     * initSpeed runs; showSpeedView and the handler messages rely on that order.
     */
    private TextView tv_people, tv_back_home, tv_change, iv_back, tv_name, tv_num, tv_time, tv_fol, tv_gift;
    private ImageView iv_gift, iv_fol;
    private RecyclerView rc_gift;
    private ConstraintLayout cl_bottom;
    private CircleImageView civ_head;
    private AVLoadingIndicatorView av;

    /**
     * Order matters here. userid must be set before loadGiftData, initHead and initSpeed read it,
     * and the gift pager and animation view must exist before loadGiftData fills them. An empty
     * extra returns before bean is set, and initData checks for exactly that.
     */
    @Override
    protected void initView() {
        super.initView();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);

        // Global flag raised for the life of this screen; onDestroy clears it.
        VoiceActivity.isvoice = true;
        // The "number" extra selects type, with 0 as the default.
        type = getIntent().getIntExtra("number", 0);
        data = getIntent().getStringExtra("value");
        if (StringUtil.isEmpty(data)) {
            finish();
            return;
        }
        // Gson throws on malformed JSON, so a bad extra fails here before any timer starts or
        // EventBus registration happens.
        bean = new Gson().fromJson(data, ChatSysBean.class);
        roomid = bean.getRoom_id();
        // An incoming call (type 1) talks to the sender; any other type talks to the user the
        // payload names as meet_id.
        userid = type == 1 ? bean.getSends_id() : bean.getMeet_id();
        maxtime = bean.getMax_call_time();
        // is_online only changes the waiting text in setIntView.
        is_online = bean.isIs_online();
        // Registered only after the payload is known to exist; destroy_2 unregisters.
        EventBus.getDefault().register(this);

        //加载礼物数据
        loadGiftData();

        // initHead skips the lookup while userid is empty, which is the matching case;
        // updatePeople fills the speed views instead.
        initHead();
        initSpeed();
        // Asks for the microphone and camera; a refusal only shows a toast, and the screen carries
        // on.
        rx_permission();
    }

    @Override
    protected void initData() {
        super.initData();
        if (bean == null) return; // closed for want of a call payload
        // With no user given (ChatUilt.setCall's meet id) matching starts through message 7, as
        // on the video speed screen; a given user is called at once.
        if (userid.equals("")) {
            mHandler.sendEmptyMessage(7);
        } else {
            // With a known peer, matching is skipped: beforCallCheck asks the server, and on
            // success sendCall starts the outgoing call.
            beforCallCheck(userid);
        }
    }

    // 设置ui
    private void setIntView() {
        // With type 1 the gift button is the speaker toggle and the hands button is quick reply;
        // otherwise they are gift and speaker. This is why setAudioHandFree updates whichever view
        // holds the speaker icon.
        voiceGift.setCompoundDrawablesRelative(null,DrawUtils.setDrawable(this,type == 1 ? ishand ? R.mipmap.phone_hands :  R.mipmap.phone_hands_no  : R.mipmap.phone_gift) , null, null);
        voiceGift.setText(type == 1 ? "免提" : "送礼物");
        voiceHands.setCompoundDrawablesRelative(null,  DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_reply : ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        voiceHands.setText(type == 1 ? "快速回复" : "免提");
        // Only an incoming call (type 1) shows the answer and refuse pair; every other type shows
        // the single hang-up button.
        voiceHangup.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceAnswer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceHangupOne.setVisibility(type != 1? View.VISIBLE : View.GONE);
        // The two waiting texts for type 0 differ only in the length of the ellipsis, depending on
        // is_online.
        voiceTime.setText(type == 1 ? "正在邀请你语音聊天..." : is_online ? "等待对方接受邀请..." : "等待对方接受邀请......");
    }

    //加入房间
    private void addRoom() {
        // The heart is shown only while calling a candidate, so it is stopped once the call is
        // live.
        if (love_AnimationView.isAnimating()) {
            love_AnimationView.cancelAnimation();
            love_AnimationView.setVisibility(View.GONE);
        }
        // Both matching countdowns post message 7, which would fetch new candidates in the middle
        // of the call.
        stopDataTimer2();
        stopDataTimer();
        // Starts the free-time countdown that feeds messages 19 and 29 into tv_free.
        startFreeTimer();
        // Must run before the parameters are filled, because it creates a new mTRTCParams.
        initTRTCSDK();
        setIntView();
        onCallEstablish = true;
        // Stops the waiting tone, and for type 1 also the vibration.
        Audiostop();
        mTRTCParams.sdkAppId = 0; // TRTC SDKAppID placeholder
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;
        mTRTCCloud.startLocalAudio();
        // Entering is asynchronous; TRTCCloudListenerImpl.onEnterRoom continues the setup once the
        // SDK reports the room joined.
        mTRTCCloud.enterRoom(mTRTCParams, 0);
        //重置计时
        time = 0;
        timer = 0;
        // Starts the self-rescheduling TimerRunnable that writes the talk time into tv_time;
        // exitRoom and destroy_2 remove it.
        dateHandler.postDelayed(TimerRunnable, 1000);
        // The call-timeout timer is started only when none exists. exitRoom does not call
        // stopTimer, so this check keeps a second timer from stacking on a later call.
        if (CallTimer == null)
            startTimer();
        showSpeedView();
        // updatePeople reads peoples.get(0), so it runs only when a candidate list is present.
        if (!peoples.isEmpty())
            updatePeople();
        // The back-to-home option stays hidden for the whole call; message 17 shows it again after
        // exitRoom.
        tv_back_home.setVisibility(View.GONE);
    }

    /**
     * Both roles stop the shared MediaUtils player. Only type 1 also stops the vibration that the
     * incoming ring may have started.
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
     * Handles call signals on the main thread by EventDto code. A Cancel or Out from anyone but
     * the current peer is ignored. Payloads flagged exption skip exitRoom. Each remote end reports
     * onRemoteCallEnd with reason 1 for cancel, 2 for timeout, 3 for refuse and 4 for end or
     * system end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDto dto) {
        if (dto.getCode() == EventDto.Call_Come) {
        } else if (dto.getCode() == EventDto.Call_Answer) {
            // The peer accepted: the room is entered, and then the triggering message is removed.
            addRoom();
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Call_Cancel) {
            // The Chat_End branch below marks its own payload with setExption(true); flagged
            // payloads do not end the call here.
            if (!dto.getChatSysBean().isExption()) {
                // A cancel addressed from a previous or different caller must not end the current
                // call.
                if (!dto.getChatSysBean().getSends_id().equals(userid))
                    return;
                exitRoom();
                sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 1, 1001,
                        sendCustomCallRecordUtils.mode, "endInfo");
            }
        } else if (dto.getCode() == EventDto.Call_Out) {
            if (!dto.getChatSysBean().isExption()) {
                if (!dto.getChatSysBean().getSends_id().equals(userid))
                    return;
                exitRoom();
                sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 2, 1001,
                        sendCustomCallRecordUtils.mode, "endInfo");
            }
        } else if (dto.getCode() == EventDto.Call_Refuse) {
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }
            // A refusal is reported even when the payload is flagged and the room is left open.
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 3, 1001,
                    sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_End
        ) {
            // Posts the end-of-call record event with code 134, the same userAction that setStatus
            // gives to status "6".
            EventBus.getDefault().post(new CustomCallRecordEvent(134, MiChatActivity.call_desc, userid));
            if (!dto.getChatSysBean().isExption()) {
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4,
                    1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Call_SysEnd) {
            // Only a system end sent by the peer is answered: an end record with the measured
            // duration goes back to the peer and the message is removed. The room is left in
            // either case.
            if (dto.getMessage().getSender().equals(userid)) {
                ChatSysBean info = dto.getChatSysBean();
                info.setStatus(MiChatApplication.Call_End);
                // A call that ends before the first talk tick reports 1000 ms, so newtime 0 is
                // never sent as a duration.
                info.setTime(newtime == 0 ? 1000 : newtime);
                info.setAVRoomID(info.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(info), MiChatApplication.VOICE, this);
                dto.getMessage().remove();
            }
            exitRoom();
            sendCustomCallRecordUtils.onRemoteCallEnd(userid, 0, bean.getRoom_id(), 4,
                    1001, sendCustomCallRecordUtils.mode, "endInfo");
        } else if (dto.getCode() == EventDto.Chat_BALANCE) {
        } else if (dto.getCode() == EventDto.Chat_HEART) {
        } else if (dto.getCode() == EventDto.Chat_End
        ) {
            // Converts the current role into a closing status: caller (0) cancels, receiver (1)
            // refuses, connected (2) ends.
            if (type == 0) {
                bean.setStatus(MiChatApplication.Call_Cancel);
            } else if (type == 1) {
                bean.setStatus(MiChatApplication.Call_Refuse);
            } else if (type == 2) {
                bean.setStatus(MiChatApplication.Call_End);
            }
            // Flags this payload so that, when it comes back as an event, onMessageEvent does not
            // run exitRoom a second time.
            bean.setExption(true);
            setStatus();
            bean.setExt("CallNotification");
            bean.setAVRoomID(bean.getRoom_id() + "");
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
            exitRoom();
        }
    }

    /**
     * The message callbacks are empty; the result of a message this screen sends does not change
     * the call flow.
     */
    @Override
    public void onError(TIMMessage msg, int code, String desc) {

    }

    @Override
    public void onSuccess(TIMMessage msg) {

    }

    @Override
    public void onSender(TIMMessage msg) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // 定时挂断
    private void setWaiTimer() {
        if (waiTimer != null) {
            waiTimer.cancel();
        }
        waiTimer = new RxTimer();
        waiTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                waittime = number * 1000;
                // An equality check, so the timeout fires only on the tick whose number is exactly
                // 60, not on every later one.
                if (waittime == 60000) {
                    bean.setStatus(MiChatApplication.Call_Out);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), GirlNewSpeedVoiceActivity.this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, GirlNewSpeedVoiceActivity.this);
                    exitRoom();
                }
            }
        });

    }

    // 通话计时
    private void setVoiceTimes() {
        if (waiTimer != null) {
            waiTimer.cancel();
        }
        waiTimer = null;
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // Heartbeat: on every tick whose newtime is a multiple of 10000 ms (for example
                // tick 20, giving 20000) and only after sendCall set isPlay, the bean goes out as
                // a HEART message with userAction 136 and callType "2".
                if (newtime % 10000 == 0 && isPlay) {
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    bean.setSender(bean.getSends_id());
                    bean.setCallType(2 + "");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), GirlNewSpeedVoiceActivity.this, MiChatApplication.HEART, new Gson().toJson(bean), "CallNotification", GirlNewSpeedVoiceActivity.this);
                }
                // voiceTime shows the elapsed time formatted by TimeUtil.getHMStime, and eixtSpeed
                // later reads that text back for the call record.
                voiceTime.setText(TimeUtil.getHMStime(newtime));
            }
        });
    }

    /**
     * ButterKnife click handler for the bound call buttons. Several buttons act differently by
     * type, because setIntView reuses the same views for other functions when a call is incoming.
     */
    @OnClick({R.id.voice_hands, R.id.voice_mute, R.id.voice_gift, R.id.voice_hangup, R.id.voice_answer, R.id.voice_hangup_one, R.id.voice_zoom,R.id.tv_mute,R.id.tv_out,R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_hands: //免提和快速回复
                if (type == 1) {
                    ReplyToDialog dialog = new ReplyToDialog(this);
                    // Quick reply: the chosen text goes to the peer as a plain text message with
                    // the refusal callback.
                    dialog.setOnItemClick(s -> ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), GirlNewSpeedVoiceActivity.this, s, new GirlNewSpeedVoiceReplyRefusalCallback(GirlNewSpeedVoiceActivity.this)));
                    dialog.show();
                    return;
                }
                // Flips the speaker route, then picks the tv_out icon from the speaker flag before
                // flipping it, so the icon and the flag change together.
                setAudioHandFree(!ishand);
                if (speaker) {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_in),null,null);
                }else{
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_out),null,null);
                }
                speaker = !speaker;
                break;
            case R.id.voice_mute:
                // Flips the microphone mute; micEnalbe only selects the tv_mute icon and is
                // toggled after the icon is set.
                setLocalAudio(!isAudio);
                if (micEnalbe) {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_no_mute),null,null);
                }else{
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_mute),null,null);
                }
                micEnalbe = !micEnalbe;
                break;
            // Receiver refuses: status Call_Refuse (userAction 131 through setStatus) is sent and
            // the room is left.
            case R.id.voice_hangup://挂断
                bean.setStatus(MiChatApplication.Call_Refuse);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                exitRoom();
                break;
            // Receiver accepts: Call_Answer (userAction 130) is sent first, then addRoom joins the
            // audio room.
            case R.id.voice_answer://接通
                bean.setStatus(MiChatApplication.Call_Answer);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                addRoom();
                break;
            case R.id.voice_gift://送礼
                // While ringing as type 1 this button is the speaker toggle, so no gift panel
                // opens.
                if (type == 1) {
                    setAudioHandFree(!ishand);
                    return;
                }
                sendGift();
                break;
            // The single hang-up button cancels an outgoing call (type 0) or ends a connected one
            // (type 2). Type 1 hides this button in setIntView, so nothing happens for it.
            case R.id.voice_hangup_one:
                if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Cancel);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                    exitRoom();
                } else if (type == 2) {
                    bean.setStatus(MiChatApplication.Call_End);
                    // Duration is at least 1000 ms; for example a call hung up before the first
                    // talk tick reports 1000.
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    // The record event carries the visible duration text rather than newtime.
                    EventBus.getDefault().post(new CustomCallRecordEvent(134, voiceTime.getText().toString(), userid));
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
                    exitRoom();
                }
                break;
            case R.id.voice_zoom:
                // Overlay permission exists as a runtime setting only from API 23 (M); request
                // code 326 is handled in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        //若没有权限，提示获取.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));

                        // The user returns through onActivityResult with request code 326, which
                        // checks the permission again.
                        startActivityForResult(intent, 326);
                    } else {
                        startVoiceService();
                    }
                } else {
                    //SDK在23以下，不用管.
                    startVoiceService();
                }
                break;
            // Tells the server to stop matching and sends the end message through eixtSpeed, then
            // tears down the call.
            case R.id.tv_exit:
                eixtSpeed();
                exitRoom();
                break;
            case R.id.tv_change:
                eixtSpeed();
                exitRoom();
                break;
            case R.id.iv_gift:
                sendGift();
                break;
            case R.id.iv_fol:
                // Sends one speedGift to the peer with the "call_pair_voice" source; error 502 is
                // passed to SendGiftUtil.analysisGiftData and any other error is shown as a toast.
                new GiftsService().sendGift(userid, speedGift.getId(), "1", "call_pair_voice", "", new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean data) {
                        ToastUtil.showShortToastCenter("赠送成功");
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        if (errno == 502) {
                            new SendGiftUtil().analysisGiftData(GirlNewSpeedVoiceActivity.this, msg, 0);
                        } else {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    }
                });
                break;
            case R.id.tv_out:
                // Same as voice_hands: quick reply while ringing as type 1, otherwise the speaker
                // toggle with the tv_out icon.
                if (type == 1) {
                    ReplyToDialog dialog = new ReplyToDialog(this);
                    dialog.setOnItemClick(s -> ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), GirlNewSpeedVoiceActivity.this, s, new GirlNewSpeedVoiceReplyRefusalCallback(GirlNewSpeedVoiceActivity.this)));
                    dialog.show();
                    return;
                }
                setAudioHandFree(!ishand);
                if (speaker) {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_in),null,null);
                }else{
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_out),null,null);
                }
                speaker = !speaker;
                break;
            case R.id.tv_mute:
                // Same mute toggle as voice_mute, kept in step with the tv_mute icon.
                setLocalAudio(!isAudio);
                if (micEnalbe) {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_no_mute),null,null);
                }else{
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_mute),null,null);
                }
                micEnalbe = !micEnalbe;
                break;
        }
    }

    /**
     * 根据通话状态设置userAction
     */
    void setStatus() {
        // Maps status strings "1" to "6" onto userAction 129 to 134, that is the status plus 128;
        // for example "6" gives 134. Any other status leaves userAction unchanged. Callers set the
        // status, call this, then serialize the bean.
        switch (bean.getStatus()) {
            default:
                break;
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
     * Opens the gift panel as a full-width popup at the bottom of the screen, anchored to
     * voiceHead.
     */
    private void sendGift() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A popup must not be shown from an activity that is finishing or destroyed;
            // isDestroyed() exists only from API 17, hence the version check.
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Height is 61dp plus three quarters of the content width (screen width minus 32dp). For
        // example, at density 3 on a 1080 px screen: w = 1080 - 96 = 984, w / 4 * 3 = 738, and h =
        // 183 + 738 = 921 px.
        int h = DimenUtil.dp2px(this, 61);
        int w = DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32);
        h += w / 4 * 3;
        // The window is kept in sendGiftWindow so that onPause and destroy_2 can dismiss it.
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), h)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAtLocation(voiceHead, Gravity.BOTTOM, 0, 0);
        // The pager is refilled each time, so it uses the latest gift list and peer.
        if (!userid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }

    private CustomPopWindow sendGiftWindow;

    /**
     * Only sends the whole task to the background; the activity and its call keep running.
     */
    private void startVoiceService() {
        moveTaskToBack(true);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Stores the route in ishand, updates the speaker icon on the view that setIntView assigned to
     * it for the current type, and routes TRTC audio to the speaker or the earpiece. It needs
     * mTRTCCloud, so it must follow initTRTCSDK.
     */
    private void setAudioHandFree(boolean handfree) {
        ishand = handfree;
        if (type == 1) {
            voiceGift.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, handfree ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        } else {
            voiceHands.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, handfree ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        }
        if (handfree) {
            // Speaker route while hands-free.
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * Stores the mute state in isAudio, swaps the voiceMute icon and mutes the TRTC microphone;
     * like setAudioHandFree it needs mTRTCCloud from initTRTCSDK.
     */
    private void setLocalAudio(boolean mute) {
        isAudio = mute;
        voiceMute.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, mute ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        mTRTCCloud.muteLocalAudio(mute);
    }

    /**
     * Makes destroy_2 run only once, although onPause (when finishing) and onDestroy both call it.
     * The handler checks the Activity method isDestroyed(), not this field.
     */
    private boolean isDestroyed = false;
    boolean issend = false;

    /**
     * Runs on every addRoom. It takes the process-wide TRTCCloud instance, attaches a listener
     * that holds this activity weakly, and starts each call with the speaker on and the microphone
     * open.
     */
    private void initTRTCSDK() {
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCParams = new TRTCCloudDef.TRTCParams();

        // These defaults reach the icons through the same setters the buttons use.
        setAudioHandFree(true);
        setLocalAudio(false);
    }

    /**
     * Ends the current call but keeps the screen. It stops the timers, leaves the TRTC room,
     * resets counters and icons, and posts message 17 after one second to put the matching UI
     * back.
     */
    final void exitRoom() {
        /**
         * 停止定时器并重置状态
         */
        stopDataTimer();
        // The data countdown and the free-time countdown stop so that no message 7, 19 or 29
        // arrives during teardown.
        stopFreeTimer();
        if (rxTimer != null)
            rxTimer.cancel();
        rxTimer = null;
        // The SDK instance is only left here, not destroyed, so the next addRoom can reuse it;
        // destroy_2 destroys it.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
        if (dateHandler != null) {
            time = 0;
        }
        timer = 0;
        dateHandler.removeCallbacks(TimerRunnable);
        isClickRejectOrEndCall= true;
        // Announces through EventBus that the call audio is closing.
        EventBus.getDefault().post(new CloseCallAudioEvent(true));
        onCallEstablish = false;
        // The free-time allowance is read again from pair_free_time for the next call;
        // Integer.parseInt throws if that string is not numeric.
        freeAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
        // Drops any pending candidate fetch, so matching restarts only through message 17 and its
        // countdown.
        mHandler.removeMessages(7);
        // After one second, message 17 shows the matching view and starts the countdown that leads
        // to the next message 7.
        mHandler.sendEmptyMessageDelayed(17, 1000);

        Audiostop();
        // micEnalbe and speaker are reset together with their tv_mute and tv_out icons, so the
        // toggles in onViewClicked start from the same state on the next call.
        micEnalbe = false;
        tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_no_mute),null,null);
        speaker = false;
        tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this,R.mipmap.sp_out),null,null);
    }

    /**
     * The gift popup is anchored to this activity's views, so it is dismissed whenever the screen
     * pauses.
     */
    @Override
    public void onPause() {
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
        // When the activity is finishing, resources are released here instead of waiting for
        // onDestroy.
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * One-time full release: popup, tones, both RxTimers, the TRTC instance, the Handler
     * callbacks, all three Timers and the EventBus registration. It then finishes the activity and
     * sets isDestroyed so that later calls return at once.
     */
    private void destroy_2() {
        // The guard lets onPause and onDestroy both call this safely in either order.
        if (isDestroyed) {
            return;
        }
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        Audiostop();
        if (waiTimer != null)
            waiTimer.cancel();
        waiTimer = null;
        if (rxTimer != null)
            rxTimer.cancel();
        rxTimer = null;
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            // The listener is detached before the shared instance is destroyed, so no callback
            // reaches this activity afterwards.
            mTRTCCloud.setListener(null);
            // Destroys the process-wide TRTC instance; the next initTRTCSDK creates a new one
            // through sharedInstance.
            TRTCCloud.destroySharedInstance();
        }
        dateHandler.removeCallbacks(TimerRunnable);
        stopDataTimer();
        stopDataTimer2();
        stopTimer();
        // Pairs with the registration in initView; it runs once because of the isDestroyed guard.
        EventBus.getDefault().unregister(this);
        isClickRejectOrEndCall = false;
        GirlNewSpeedVoiceActivity.this.finish();
        isDestroyed = true;
    }

    /**
     * Calls destroy_2 in case onPause did not see the activity finishing, then clears the global
     * flags this screen set or used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFreeTimer();
        // Returns at once if onPause already ran it.
        destroy_2();
        isDestroyed = true;
        // Cleared because onResume sets it when the user comes back from the floating audio
        // window.
        MiChatApplication.isOnSpeedBackAudio = false;
        VoiceActivity.isvoice = false;
    }

    /**
     * Back key events are consumed on both press and release, so the screen can only be left
     * through iv_back, tv_back_home or the call buttons.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles the two overlay-permission requests: 326 from voice_zoom moves the task to the
     * background when permission is granted, and 1 from tv_back_home starts
     * FloatingSpeedDisplayService.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canDrawOverlays is checked again because the settings screen does not report a result
        // code.
        if (requestCode == 326) {
            if (!Settings.canDrawOverlays(this)) {
                showShortToast("授权失败");
            } else {
                startVoiceService();
            }
        } else if (requestCode == 1) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                // 启动悬浮窗服务
                startService(new Intent(MiChatApplication.getContext(), FloatingSpeedDisplayService.class));
            }
        }
    }

    private boolean isGift = true;
    /**
     * Candidates from the latest speedPeoples reply; index 0 is the one called and shown by
     * updatePeople.
     */
    private ArrayList<Speedpeoples.DataBean> peoples = new ArrayList<>();
    /**
     * Kept so the gift strip's click listener can map an adapter position back to a gift.
     */
    private SpeedInfo speedInfo;
    /**
     * Leaves matching on the server through exitSpeed, then sends Call_End (userAction 134) with
     * the duration and posts the record event. It does not leave the TRTC room, so callers follow
     * it with exitRoom or finish.
     */
    private void eixtSpeed() {
        exitSpeed();
        bean.setStatus(MiChatApplication.Call_End);
        bean.setTime(newtime == 0 ? 1000 : newtime);
        setStatus();
        bean.setExt("CallNotification");
        bean.setAVRoomID(bean.getRoom_id() + "");
        EventBus.getDefault().post(new CustomCallRecordEvent(134, voiceTime.getText().toString(), userid));
        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.VOICE, new Gson().toJson(bean), MiChatApplication.VOICE, this);
    }

    /**
     * Fills the gift panel from three sources: the cached list stored in the
     * "michat_systemsetting" preferences under the call gift-mode key, the float data when
     * AppConstants.IS_MI is false, and the gift list fetched by mode from the network.
     */
    private void loadGiftData() {
        /**
         * 初始化礼物列表
         */
        giftsListInfo = GiftsListsInfo
                .PaseJsonData(new SPUtil("michat_systemsetting")
                        .getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE
                                + AppConstants.GIFTMODE_TYPE_CALL, ""));

        // The cached list is shown at once; the network reply below replaces it when it arrives.
        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid,
                    AppConstants.IMMODE_TYPE_AUDIO);
        }

        // Float data is requested only when AppConstants.IS_MI is false.
        if (!AppConstants.IS_MI){
            //语音视频通话界面礼物悬浮窗数据
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean data) {
                    View floatViewLayout = LayoutInflater.from(GirlNewSpeedVoiceActivity.this).inflate(R.layout.gift_float_layout, null);
                    // The float view is part of the layout only in some layouts, hence the null
                    // check before the inflated content is added.
                    GiftFloatView giftFloatView = (GiftFloatView) findViewById(R.id.call_audio_float_view);
                    if (giftFloatView!=null){
                        giftFloatView.addViews(floatViewLayout,data);
                    }

                }

                @Override
                public void onFail(int errno, String msg) {

                }
            });
        }

        /**
         *显示浮窗
         */
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // The reply can arrive after the screen has closed; it is ignored then.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo =  data;
                if (data.floating_window!=null){
                    // Each floating_window entry becomes one clickable image in mFloatView.
                    for (int i=0;i<data.floating_window.size();i++){
                        addFloatView(data.floating_window.get(i).img, data.floating_window.get(i).url);
                    }
                }
                if (!userid.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int errno, String msg) {
            }
        });
    }

    /**
     * Adds a 70dp square image with an 8dp bottom margin to mFloatView, loads imgUrl into it with
     * Glide, and on click passes url to PaseJsonData.parseWebViewTag.
     */
    private void addFloatView( String imgUrl, String url){
        ImageView floatView = new ImageView(GirlNewSpeedVoiceActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(GirlNewSpeedVoiceActivity.this,70), DimenUtil.dp2px(GirlNewSpeedVoiceActivity.this,70));
        layoutParams.bottomMargin = DimenUtil.dp2px(GirlNewSpeedVoiceActivity.this,8);
        floatView.setLayoutParams(layoutParams);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, GirlNewSpeedVoiceActivity.this);
            }
        });
        mFloatView.addView(floatView);
        GlideInstance.with(this).load(imgUrl).into(floatView);
    }

    /**
     * Avatars cycled on civ_head during matching; message 10 shows imgs[dataTime].
     */
    private int[] imgs = {R.mipmap.boy1, R.mipmap.boy2, R.mipmap.boy3, R.mipmap.boy4, R.mipmap.boy5, R.mipmap.boy6, R.mipmap.boy7, R.mipmap.boy8, R.mipmap.boy9, R.mipmap.boy10};
    private TextView tv_ready, tv;
    /**
     * Click handler for the views wired by hand in initSpeed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fol:
                new GiftsService().sendGift(userid, speedGift.getId(), "1", "call_pair_voice", "", new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean data) {
                        ToastUtil.showShortToastCenter("赠送成功");
                    }

                    @Override
                    public void onFail(int errno, String msg) {
                        if (errno == 502) {
                            new SendGiftUtil().analysisGiftData(GirlNewSpeedVoiceActivity.this, msg, 0);
                        } else {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    }
                });
                break;
            case R.id.iv_gift:
                sendGift();
                break;
            case R.id.tv_change:
                // During a connected call this goes through voice_hangup_one's type 2 branch, so
                // the end message and the call record are sent before exitRoom; otherwise it only
                // tears down.
                if (onCallEstablish && type == 2) {
                    onViewClicked(voiceHangupOne);
                } else {
                    exitRoom();
                }
                break;
            case R.id.tv_back_home:
                // A floating window that is already running means this step was done once, so the
                // click is ignored.
                if (FloatingSpeedDisplayService.isStarted) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断是否已经赋予权限
                    if (!Settings.canDrawOverlays(this)) {
                        //若未授权则请求权限
                        Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                    } else {
                        // 启动悬浮窗服务
                        startService(new Intent(MiChatApplication.getContext(), FloatingSpeedDisplayService.class));
                    }
                }
                eixtSpeed();
                // Every tracked activity except the first one is finished, then this screen
                // closes; the loop starts at index 1, so the first entry stays open.
                List<Activity> activities = MiChatApplication.getContext().getAllActivity();
                if (activities != null && activities.size() > 1) {
                    for (int i = 1; i < activities.size(); i++) {
                        MiChatApplication.getContext().finishActivity(activities.get(i));
                    }
                }
                GirlNewSpeedVoiceActivity.this.finish();
                break;
            // Stops matching on the server and sends the end message, then closes the screen.
            case R.id.iv_back:
                eixtSpeed();
                GirlNewSpeedVoiceActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Main-thread handler fed by the Timer threads. Message 10 shows the next avatar, 19 shows and
     * decrements the free time, 29 hides it, 7 fetches candidates, and 17 restores the matching
     * view after exitRoom.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 10:
                    // dataTime is the countdown value that startDataTimer decremented just before
                    // posting this message.
                    civ_head.setImageResource(imgs[dataTime]);
                    break;
                case 19:
                    // Shows the value and then decrements it. For example, with pair_free_time "3"
                    // the label shows 3, then 2, then 1; when the value reaches 0, startFreeTimer
                    // posts 29 instead.
                    tv_free.setText(String.valueOf(freeAcceptTime));
                    freeAcceptTime--;
                    break;
                case 29:
                    tv_free.setVisibility(View.GONE);
                    break;
                case 7:
                    // A fetch scheduled before the screen was destroyed must not touch its views.
                    if (isDestroyed()) return;
                    iv_back.setVisibility(View.VISIBLE);
                    initSpeedData();
                    break;
                case 17:
                    if (isDestroyed()) return;
                    iv_back.setVisibility(View.VISIBLE);
                    onCallEstablish = false;
                    // onCallEstablish was just cleared, so showSpeedView picks the matching
                    // layout.
                    showSpeedView();
                    tv_ready.setText("匹配中");
                    tv_name.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                    tv_back_home.setVisibility(View.VISIBLE);
                    dataTime = 20;
                    startDataTimer();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };
    /**
     * Gift sent by the iv_fol buttons in onViewClicked and onClick.
     */
    private SpeedInfo.DataBean.GiftBean speedGift;
    // 大礼物动画
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        chatGiftAnimation.setGiftResource(event.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int paramInt, Object paramObject) {
            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        // Adding the view again would throw, since a view may have only one parent.
        if (chatGiftAnimation.getParent() == null)
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chatGiftAnimation.start(true);
    }

    // 获取对方头像和昵称
    void initHead() {
        if (!StringUtil.isEmpty(userid)) {
            OtherUserInfoReqParam req = new OtherUserInfoReqParam();
            req.userid = userid;
            new UserService().getUserinfo(req, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    GlideUtils.loadImageView(GirlNewSpeedVoiceActivity.this, data.headpho, voiceHead);
                    voiceName.setText(data.nickname);
                }

                @Override
                public void onFail(int errno, String msg) {

                }
            });
        }
    }

    boolean isClickRejectOrEndCall = false;

    /*******通话计时************/
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer += 1000;
                // From 3,600,000 ms (one hour) the format includes hours; below that only minutes
                // and seconds are shown.
                if (timer >= 1000 * 60 * 60) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                tv_time.setText("通话中：" + sendCustomCallRecordUtils.timeStr);
                // Re-posting only after a counted tick keeps the clock from running more than once
                // per second.
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
        }
    };
    /**
     * Created on the main thread, so TimerRunnable updates tv_time safely.
     */
    private Handler dateHandler = new Handler();
    /**
     * time is the wall-clock time of the last counted tick, and timer is the counted talk time in
     * milliseconds.
     */
    private long time = 0, timer = 0;
    /**
     * Countdown values for the matching retry (10 ticks of 500 ms) and the answer window (18 ticks
     * of one second); the stop methods restore these defaults.
     */
    private int dataTime = 10, dataTime2 = 18;
    /**
     * Each java.util.Timer runs its tasks on its own background thread, which is why they reach
     * the views only through mHandler.
     */
    private Timer getDataTime, CallTimer,freeTimer, getDataTime2;
    /**
     * Ticks of the call-timeout countdown, restored by stopTimer.
     */
    private int CALL_TIMEOUT = 45,callTimeout = CALL_TIMEOUT;
    /**
     * Chooses between the in-call and the matching layout in showSpeedView; addRoom sets it, and
     * exitRoom, message 17 and initSpeedData clear it.
     */
    boolean onCallEstablish = false;
    /**
     * Free-time seconds left, shown through message 19 and decremented there on the main thread.
     */
    int freeAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);

    /**
     * Cancels the matching countdown and always resets dataTime to 10, even when no timer is
     * running.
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
     * Matching retry. Because stopDataTimer resets dataTime to 10, each run starts at 10: ticks
     * come at 100 ms and then every 500 ms, decrement to 1 by the ninth tick, and at the tenth
     * tick (about 4.6 s) post message 7 to fetch candidates again.
     */
    public void startDataTimer() {
        stopDataTimer();
        getDataTime = new Timer();
        getDataTime.schedule(new TimerTask() {
            public void run() {
                if (dataTime <= 1) {
                    dataTime = 10;
                    stopDataTimer();
                    // Any queued message 7 is removed first, so only one fetch is triggered.
                    mHandler.removeMessages(7);
                    mHandler.sendEmptyMessage(7);
                    if (dateHandler != null && TimerRunnable != null)
                    time = 0;
                    timer = 0;
                    // Also stops the talk clock and the call-timeout timer, so a new match starts
                    // from zero.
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
     * Answer window for a called candidate. It starts at 18, ticks at 100 ms and then every
     * second, and on the tick that finds 0 (about 18.1 s) posts message 7 to try the next match.
     * addRoom stops it when the call is answered.
     */
    public void startDataTimer2() {
        stopDataTimer2();
        getDataTime2 = new Timer();
        getDataTime2.schedule(new TimerTask() {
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

    /**
     * 通话超时计时，倒计时结束后发送消息3
     */
    public void startTimer() {
        // callTimeout is shared between runs; once it reaches 1, message 3 is posted on every
        // later tick until stopTimer cancels the timer.
        CallTimer = new Timer();
        CallTimer.schedule(new TimerTask() {
            public void run() {
                // Decrements from CALL_TIMEOUT (45), so message 3 is first posted on the 44th
                // tick.
                callTimeout--;
                if (callTimeout <= 1) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        }, 100, 1000);
    }


    /**
     * Resets callTimeout only when a timer was running, so the next startTimer counts down from 45
     * again.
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
     * Safe to call repeatedly; it only cancels an existing timer.
     */
    public void stopFreeTimer() {
        if (freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
    }
    /**
     * Ticks after 10 ms and then every second. While freeAcceptTime is above 0 it posts 19, and
     * the handler shows and decrements it; at 0 or below it stops itself and posts 29 to hide the
     * label.
     */
    public void startFreeTimer() {
        freeTimer = new Timer();
        freeTimer.schedule(new TimerTask() {
            public void run() {
                if (freeAcceptTime<=0) {
                    stopFreeTimer();
                    mHandler.sendEmptyMessage(29);
                }else{
                    mHandler.sendEmptyMessage(19);
                }
            }
        }, 10, 1000);
    }
    /**
     * Binds the matching-screen views, starts the background animations and requests the
     * speed-room info for mode "4", which fills the people count, the price text and the gift
     * strip.
     */
    private void initSpeed() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        cl_bottom = findViewById(R.id.cl_bottom);
        iv_fol = findViewById(R.id.iv_fol);
        iv_fol.setOnClickListener(this);
        iv_gift = findViewById(R.id.iv_gift);
        rc_gift = findViewById(R.id.rc_gift);
        iv_gift.setOnClickListener(this);
        tv_change = findViewById(R.id.tv_change);
        tv_back_home = findViewById(R.id.tv_back_home);
        tv_change.setOnClickListener(this);
        tv_back_home.setOnClickListener(this);
        civ_head = findViewById(R.id.civ_head);
        tv_name = findViewById(R.id.tv_name);
        tv_num = findViewById(R.id.tv_num);
        tv_time = findViewById(R.id.tv_time);
        tv_ready = findViewById(R.id.tv_ready);
        av = findViewById(R.id.av);
        tv = findViewById(R.id.tv);
        tv_people = findViewById(R.id.tv_people);
        tv_fol = findViewById(R.id.tv_fol);
        tv_gift = findViewById(R.id.tv_gift);
        showSpeedView();

        View v = findViewById(R.id.view_rain1);
        // The first decorative view drops 220dp over 3 s with a spring interpolator, starting
        // after 500 ms.
        v.animate().setDuration(3000).translationY(DimenUtil.dp2px(GirlNewSpeedVoiceActivity.this, 220))
                .setInterpolator(new SpringScaleInterpolator(0.5f)).setStartDelay(500).start();

        // Two nested rings pulse together: one grows from 1.0 to 1.4 and the other from 1.4 to
        // 1.8.
        setAnim1(findViewById(R.id.view_rain3));
        setAnim2(findViewById(R.id.view_rain2));
        // Depends on tv_free_text, which ButterKnife has already bound during the base initView;
        // an error reply only shows its content as a toast.
        UserService.getInstance().getSpeedInfo("4", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo data) {
                if (data.getErrno() == 0) {
                    tv_people.setText("有" + data.getData().getTotal_num() + "人正在这里进行缘分电话");
                    tv_free_text.setText("倒计时结束后开始收益" + data.getData().getPrice() +"金币/分钟");
                    initSpeedDatas(data);
                } else {
                    ToastUtil.showShortToastCenter(data.getContent());
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * Builds the horizontal gift strip from the speed info and keeps the data so that item clicks
     * can be resolved.
     */
    private void initSpeedDatas(SpeedInfo data) {
        if (data == null){
            return;
        }
        speedInfo = data;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        data.getData().getProduct();
        SpeedGiftAdapter adapter = new SpeedGiftAdapter(R.layout.new_speed_gift_item,data.getData().getGift());
        rc_gift.setLayoutManager(linearLayoutManager);
        rc_gift.setAdapter(adapter);
        // The transparent divider is added only when none exists, so repeated calls do not stack
        // the spacing.
        if (rc_gift.getItemDecorationCount() == 0) {
            DividerDecoration divider = new DividerDecoration(Color.parseColor("#00ffffff"), DimenUtil.dp2px(this, 10), DimenUtil.dp2px(this, 1), DimenUtil.dp2px(this, 1));
            rc_gift.addItemDecoration(divider);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The gift comes from the stored speedInfo at the clicked position and is copied
                // into a GiftsListsInfo.GiftBean, the type that ChooseGiftCountDialog takes.
                SpeedInfo.DataBean.GiftBean gift = speedInfo.getData().getGift().get(position);
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                giftBean.id = gift.getId();
                giftBean.url = gift.getImage();
                giftBean.name = gift.getName();
                giftBean.price = gift.getPrice();
                // The dialog sends to the current peer, so the result depends on userid at click
                // time.
                new ChooseGiftCountDialog(GirlNewSpeedVoiceActivity.this,GirlNewSpeedVoiceActivity.this,giftBean,userid,"",7).show(getSupportFragmentManager());
            }
        });
    }



    /**
     * Switches the whole screen between the in-call layout (timer, gift strip, bottom bar,
     * free-time labels) and the matching layout (back button, status text, loading indicator)
     * according to onCallEstablish.
     */
    private void showSpeedView() {
        if (onCallEstablish) {
            iv_back.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            iv_fol.setVisibility(View.GONE);
            iv_gift.setVisibility(View.VISIBLE);
            rc_gift.setVisibility(View.VISIBLE);
            tv_fol.setVisibility(View.GONE);
            tv_gift.setVisibility(View.VISIBLE);
            cl_bottom.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv_ready.setVisibility(View.GONE);
            av.setVisibility(View.GONE);
            tv_people.setVisibility(View.GONE);
            tv_free_text.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.VISIBLE);

        } else {
            tv_free_text.setVisibility(View.GONE);
            tv_free.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            iv_fol.setVisibility(View.GONE);
            iv_gift.setVisibility(View.GONE);
            rc_gift.setVisibility(View.GONE);
            tv_fol.setVisibility(View.GONE);
            tv_gift.setVisibility(View.GONE);
            cl_bottom.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv_ready.setVisibility(View.VISIBLE);
            av.setVisibility(View.VISIBLE);
        }
    }
    @BindView(R.id.tv_free_text)
    TextView tv_free_text;

    @BindView(R.id.tv_free)
    TextView tv_free;

    /**
     * Inner pulsing ring: it scales from 1.0 to 1.4 around its center and fades from full to half
     * opacity, repeating every 800 ms.
     */
    private void setAnim1(View div) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        div.startAnimation(animationSet);
    }

    /**
     * Outer pulsing ring: it continues from 1.4 to 1.8 and fades from 0.5 to 0.1, so the two rings
     * read as one expanding wave.
     */
    private void setAnim2(View div) {

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        div.startAnimation(animationSet);
    }
    private boolean is_online;

    /**
     * Requests both permissions together; RxPermissions.request emits a single combined result,
     * and a refusal only shows a warning toast.
     */
    private void rx_permission() {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtil.showShortToastCenter("缺少权限将影响通话功能");
                }
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shows the first candidate's avatar, nickname and id; peoples must not be empty.
     */
    private void updatePeople(){
        GlideUtils.loadImageView(this,peoples.get(0).getHeadpho(),civ_head);
        tv_name.setText(peoples.get(0).getNickname());
        tv_num.setText("蜜蜜号：" + peoples.get(0).getUser_id());
        tv_name.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
    }
    /**
     * Fetches candidates for mode "4". An empty list keeps matching and restarts the roughly
     * 4.6-second retry countdown. A non-empty list replaces peoples, takes the first candidate as
     * the peer, plays the heart, opens the 18-second answer window and checks the call before
     * calling.
     */
    private void initSpeedData() {
        UserService.getInstance().speedPeoples("get", "4", new ArrayList<>(), new ReqCallback<Speedpeoples>() {
            @Override
            public void onSuccess(Speedpeoples data) {
                // A reply that arrives after the screen is destroyed is ignored.
                if (isDestroyed()) return;
                onCallEstablish = false;
                showSpeedView();
                if (data.getErrno() == 0) {
                    // No candidate is available: the status text returns to matching, and
                    // startDataTimer schedules the next fetch.
                    if (data.getData().size() == 0) {
                        tv_ready.setText("匹配中");
                        startDataTimer();
                        stopDataTimer2();
                        tv_name.setVisibility(View.GONE);
                        tv_num.setVisibility(View.GONE);
                        tv_back_home.setVisibility(View.VISIBLE);
                        if (love_AnimationView.isAnimating()) {
                            love_AnimationView.cancelAnimation();
                            love_AnimationView.setVisibility(View.GONE);
                        }

                    } else {
                        // A candidate was found: the back-to-home option hides while the call to
                        // them is pending.
                        tv_back_home.setVisibility(View.GONE);
                        tv_ready.setText("等待接听");
                        love_AnimationView.resumeAnimation();
                        love_AnimationView.playAnimation();
                        love_AnimationView.setVisibility(View.VISIBLE);
                        stopDataTimer();
                        startDataTimer2();
                        if (peoples.size()>0){
                            // The list is replaced, not appended, so index 0 is always from the
                            // newest reply.
                            peoples.clear();
                        }
                        peoples.addAll(data.getData());
                        if (peoples.size() > 0){
                            // The matched candidate becomes the peer for every later message, gift
                            // and record.
                            userid = peoples.get(0).getUser_id();
                            updatePeople();
                            beforCallCheck(userid);
                        }
                    }
                } else {
                    ToastUtil.showShortToastCenter(data.getContent());
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
    /**
     * Asks the server whether a "pair" call from this user to the given peer is allowed. On
     * success it adopts that peer and calls sendCall. On failure it either sends a female user
     * with error 404 to verification or shows the reason or a quick-pay offer.
     */
    void beforCallCheck(String userid) {
        //请求通话权限
        UserService.getInstance().getBeforCallCheck("pair", AppConstants.SELF_ID, userid, "userinfo", "Y", new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The progress dialog is closed on both success and failure.
                ProgressDialogUtils.closeProgressDialog();
                JsonParse.jsonParseCallCheck(s);
                String json = null;
                if (OtherUserInfoDB.queryOtherUserInfo(userid) != null)
                    json = OtherUserInfoDB.queryOtherUserInfo(userid).json;
                // The outer field is set from the checked argument, so sendCall and later messages
                // address the checked user.
                GirlNewSpeedVoiceActivity.this.userid = userid;
                sendCall();
            }

            @Override
            public void onFail(int errno, String msg) {
                KLog.d(msg);
                ProgressDialogUtils.closeProgressDialog();
                // Error 404 for a user whose SELF_SEX is "2" leads to the verification status
                // lookup; verification status 2 opens the returned URL in FastPayWebActivity2.
                if (errno == 404 && AppConstants.SELF_SEX.equals("2")) {
                    new UserService().getAuthStatus(new ReqCallback<AuthStatusBean>() {
                        @Override
                        public void onSuccess(AuthStatusBean data) {
                            if (LifeCycleUtil.isFinishing(GirlNewSpeedVoiceActivity.this)) return;
                            if (data.getStatus()==2){ // 去认证
                                Intent intent = new Intent(GirlNewSpeedVoiceActivity.this, FastPayWebActivity2.class);
                                intent.putExtra("URI", data.getUrl());
                                intent.putExtra("title", "");
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFail(int errno, String msg) {
                        }
                    });
                    return;
                }
                // Other failures carry a CallCheck JSON: without a button name its content is
                // shown as a long toast, otherwise its quick-pay data opens the payment flow in
                // mode 2.
                CallCheck callCheck = JsonParse.jsonParseCallCheck(msg);
                if (callCheck != null) {
                    if (callCheck.getbuttonname() == null) {
                        ToastUtil.showLongToastCenter(GirlNewSpeedVoiceActivity.this, callCheck.getContent());
                    } else {
                        new SendGiftUtil().analysisGiftData(GirlNewSpeedVoiceActivity.this, callCheck.getQuick_pay(),2);
                    }
                }
            }
        });
    }

    /**
     * Starts an outgoing call as type 0. It plays the waiting tone, sets isPlay so heartbeats run
     * once connected, starts the 60-second auto hang-up and sends status "1" (userAction 129) as a
     * SPEEDVOICE message.
     */
    private void sendCall() {
        type = 0;
        if (type == 0) {
            isPlay = true;
            MediaUtils.getInstance().StartPlay(this, R.raw.called_wait);
            setWaiTimer();
        } else if (type == 1) {
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            VibratorUtils.Vibrate(this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
        // Status "1" maps to userAction 129 in setStatus, which must run before serialization.
        bean.setStatus("1");
        setStatus();
        bean.setExt("CallNotification");
        bean.setAVRoomID(bean.getRoom_id() + "");
        // Sent with the SPEEDVOICE type, unlike the VOICE type that the other call messages use.
        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.SPEEDVOICE, new Gson().toJson(bean), MiChatApplication.SPEEDVOICE, this);
    }
    /**
     * Tells the server to stop matching for mode "4" with the "in_activity" source; the reply is
     * ignored.
     */
    private void exitSpeed(){
        UserService.getInstance().boyStop(new ReqCallback<SResult>() {
            @Override
            public void onSuccess(SResult result) {

            }

            @Override
            public void onFail(int errno, String msg) {

            }
        }, "4", "in_activity");
    }

    /**
     * Coming back from a floating window stops its service, clears its isStarted flag and sets the
     * matching isOnSpeedBack flag for the audio or the video window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FloatingSpeedDisplayService.isStarted){
            MiChatApplication.isOnSpeedBackAudio = true;
            stopService(new Intent(this,FloatingSpeedDisplayService.class));
            FloatingSpeedDisplayService.isStarted = false;
        }
        if (FloatingSpeedVideoDisplayService.isStarted){
            MiChatApplication.isOnSpeedBackVideo = true;
            stopService(new Intent(this,FloatingSpeedVideoDisplayService.class));
            FloatingSpeedVideoDisplayService.isStarted = false;
        }
    }

    /**
     * Routes TRTC callbacks to the activity through a WeakReference, and does nothing once the
     * activity has been collected.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<GirlNewSpeedVoiceActivity> mContext;

        public TRTCCloudListenerImpl(GirlNewSpeedVoiceActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        /**
         * Any SDK error ends the call through exitRoom, which then restarts matching.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            GirlNewSpeedVoiceActivity activity = mContext.get();
            if (activity != null) {
                activity.exitRoom();
            }
        }

        /**
         * Marks the call as connected: the local audio is started again, the minimize button is
         * hidden, and type becomes 2 before setVoiceTimes and setIntView so that both use the
         * connected role.
         */
        @Override
        public void onEnterRoom(long result) {
            GirlNewSpeedVoiceActivity activity = mContext.get();
            if (activity != null) {
                activity.mTRTCCloud.startLocalAudio();
                activity.voiceAnswer.setEnabled(true);
                activity.voiceZoom.setVisibility(View.GONE);
                // Type 2 makes voice_hangup_one send Call_End and makes Chat_End map to Call_End.
                activity.type = 2;
                activity.setVoiceTimes();
                activity.setIntView();
            }
        }

        /**
         * Peer join and leave callbacks keep the default behaviour; ending the call relies on the
         * call messages in onMessageEvent.
         */
        @Override
        public void onUserEnter(String s) {
            super.onUserEnter(s);
        }

        @Override
        public void onUserExit(String s, int i) {
            super.onUserExit(s, i);
        }

        @Override
        public void onExitRoom(int i) {

        }
    }
}
