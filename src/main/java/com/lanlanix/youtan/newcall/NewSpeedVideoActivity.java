/*
 * Runs one side of a paid quick-match video call. It parses the call description passed in the
 * intent, rings or vibrates, and counts down to an automatic answer or a no-answer timeout. On
 * answer it joins a TRTC room, renders local and remote video and keeps a server-side mix layout
 * in step with the remote streams. State changes go to the peer as custom IM messages built from
 * the shared bean after setStatus maps its status to a userAction, and come back as EventDto posts
 * handled in onMessageEvent. The type field sets both the button layout and what each button does,
 * and every ending path runs through exitRoom and destroy_2, which release the SDK, timers and
 * player once and then finish the activity.
 */
package com.lanlanix.youtan.newcall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.kelin.banner.view.BannerView;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.ILiveSDKManager;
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
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.golden_house.entry.GHouseEntry;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedAccept;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.DrawUtils;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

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
 * Implements ChatUilt.OnImMsgClick so the activity can pass itself as the callback to every
 * setMsgCustom call. It implements ITXLivePlayListener for the intro video player. The overrides
 * of both interfaces at the end of the class have empty bodies, so send results and player events
 * change nothing here.
 */
public class NewSpeedVideoActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick, ITXLivePlayListener {

    /**
     * Column that addFloatView fills with clickable images taken from the floating_window list of
     * the gift response.
     */
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;
    @BindView(R.id.video_head_brg)
    ImageView videoHeadBrg;
    @BindView(R.id.video_brg)
    ImageView videoBrg;
    @BindView(R.id.video_head)
    CircleImageView videoHead;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_txt)
    TextView videoTxt;
    @BindView(R.id.video_btn1)
    TextView videoBtn1;
    @BindView(R.id.video_btn2)
    TextView videoBtn2;
    @BindView(R.id.video_btn3)
    TextView videoBtn3;
    @BindView(R.id.video_btn5)
    TextView videoBtn5;
    @BindView(R.id.video_btn6)
    TextView videoBtn6;
    @BindView(R.id.video_btn4)
    TextView videoBtn4;
    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.iv_pay_speed)
    ImageView iv_pay_speed;
    @BindView(R.id.iv_answer_q)
    TextView iv_answer_q;
    /**
     * First parsed from the cached gift JSON in loadGiftData, then replaced by the network result;
     * sendGift feeds it into the pager again each time the window opens.
     */
    private GiftsListsInfo giftsListInfo;
    /**
     * Rebuilt on each sendGift call; onPause dismisses whichever window was built last.
     */
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    private ChatGiftAnimation chatGiftAnimation;
    @BindView(R.id.video_play1)
    LinearLayout videoPlay1;
    @BindView(R.id.video_play2)
    LinearLayout videoPlay2;
    @BindView(R.id.video_progress1)
    SeekBar videoProgress1;
    @BindView(R.id.video_progress_txt1)
    TextView videoProgressTxt1;
    @BindView(R.id.video_progress2)
    SeekBar videoProgress2;
    @BindView(R.id.video_progress_txt2)
    TextView videoProgressTxt2;
    @BindView(R.id.video_zoom)
    ImageView videoZoom;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_show_contents)
    TextView tv_show_contents;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_lasts)
    TextView tvLast;
    @BindView(R.id.tv_last_contents)
    TextView tvLastContent;
    @BindView(R.id.iv_income_bg)
    ImageView iv_income_bg;
    @BindView(R.id.iv_answer)
    TextView iv_answer;
    @BindView(R.id.iv_reject)
    TextView iv_reject;
    @BindView(R.id.iv_reject2)
    TextView iv_reject2;

    /**
     * Static so the video layout stays reachable from outside this instance after
     * startVideoService moves the task to the background; destroy_2 clears it back to null.
     */
    public static TRTCVideoLayoutManager layoutManager;
    String videoUrl;
    //被叫时间
    private int CALL_TIMEOUT = 45;
    private int callTimeout = CALL_TIMEOUT;
    private boolean onCallEstablish;
    /**
     * Role of this side: 0 is the caller, 1 the callee, 2 connected. The TRTC listener writes 2
     * here in onEnterRoom, after which the buttons act as in-call controls. Most click and event
     * branches test this value.
     */
    private int type;//0拨号的人 1 接听的人 2连接后
    /**
     * Wall-clock time of the last call-clock tick. addRoom resets it to 0, so the first
     * TimerRunnable run always passes its guard, since |0 - now| is far above 900.
     */
    private long time;
    /**
     * TimersysTask drives the no-answer timeout, TimersysTask1 the auto-answer countdown and
     * TimersysTask2 the free-time countdown. Each has a start and stop method, and the stop method
     * nulls the reference, so stopping twice does nothing.
     */
    private Timer TimersysTask, TimersysTask1,TimersysTask2;
    /**
     * rxTimer counts call duration from room entry; waiTimer counts the caller's unanswered wait
     * and is cancelled when rxTimer starts.
     */
    private RxTimer rxTimer;
    private RxTimer waiTimer;
    /**
     * The peer's id: sends_id when this side is the callee (type 1), meet_id otherwise. It is the
     * target of every IM message and server request.
     */
    private String userid;
    /**
     * Single call description that is mutated and reserialized for every outgoing notification.
     * Fields set for one message, such as the heartbeat's userAction 136, exption or time, stay in
     * the bean for later messages.
     */
    private ChatSysBean bean;
    private long waittime;
    /**
     * Elapsed connected time in ms, rebuilt from the tick count. End messages send 1000 instead of
     * 0, so a call ended before the first tick reports one second.
     */
    private long newtime;
    private int roomid;
    /**
     * Starts from the intent bean and is overwritten by call_time from the accept requests; a
     * value below 1 ends the call at once.
     */
    private long maxtime;
    /**
     * Remote streams placed in the cloud mix. onUserVideoAvailable adds an entry only if no entry
     * has the same user and stream type, and removeVideoStream drops the first match.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloudListener mTRTCListener;
    /**
     * Only chooses between the two caller waiting texts in initview.
     */
    private boolean is_online;
    private TXVodPlayer tvp = null;
    private TXVodPlayConfig tvpConfig = null;
    private GiftsService giftsService = new GiftsService();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_speed_new;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Lets an incoming call wake the device and show over the lock screen, and keeps the
        // screen on during the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // FLAG_SECURE keeps the call window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The gift pager and the animation view are created first so the asynchronous gift
        // callbacks and EventBus handlers below always find them present.
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);
        // Global flag saying a video call screen is active; exitRoom and onDestroy set it back to
        // false.
        VideoActivity.isvideo = true;
        // A missing "number" extra defaults to 0, so the screen then behaves as the caller.
        type = getIntent().getIntExtra("number", 0);
        String data = getIntent().getStringExtra("value");
        // With no call description, finish and return before any SDK, timer, ringtone or EventBus
        // registration is started, so there is nothing to undo.
        if (StringUtil.isEmpty(data)) {
            finish();
            return;
        }
        bean = new Gson().fromJson(data, ChatSysBean.class);
        roomid = bean.getRoom_id();
        userid = type == 1 ? bean.getSends_id() : bean.getMeet_id();
        maxtime = bean.getMax_call_time();
        is_online = bean.isIs_online();
        // initTRTCSDK runs whether or not the permissions are granted; a refusal only shows a
        // toast. The result may arrive after the rest of initView has run, which is why handler
        // case 11 skips ticks until mTRTCCloud exists.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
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

        // Pre-call layout: call text and background shown, peer head and name hidden until
        // initHead fills them.
        initview(false);
        // Only the caller sets isPlay, so only the caller sends the 10-second heartbeats in
        // setVoiceTimes. It also starts the 60-second wait that ends the call with Call_Out.
        if (type == 0) {
            isPlay = true;
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            setWaiTimer();
        } else if (type == 1) {
            // The callee gets a ringtone plus a repeating vibration; Audiostop ends both when the
            // call is answered or torn down.
            MediaUtils.getInstance().StartPlay(this, R.raw.called_wait);
            VibratorUtils.Vibrate(this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
        // Registered only after the early finish check above; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loadGiftData();
        initHead();
        videoShow();
        // Outside quick-match mode the countdown and switch controls are hidden and the no-answer
        // timeout below ends the call.
        if (!MiChatApplication.isOnSpeed) {
            tv_show.setVisibility(View.GONE);
            tv_show_contents.setVisibility(View.GONE);
            tv_change.setVisibility(View.GONE);
            iv_answer_q.setVisibility(View.GONE);
        }
        // In quick-match mode the manual answer and reject buttons are hidden, because the call
        // answers itself when the 5-second countdown ends. iv_reject2 is relabelled before being
        // hidden.
        if (MiChatApplication.isOnSpeed) {
            iv_reject2.setText("换人");
            iv_reject.setVisibility(View.GONE);
            iv_reject2.setVisibility(View.GONE);
            iv_answer.setVisibility(View.GONE);
        }
        if (MiChatApplication.isOnSpeed) {
            startShowTimer();
        } else {
            startOverTime();
        }
        // Asks the server for the remaining call time as soon as the screen opens; with no time
        // left, or errno -5, the call ends before it is answered.
        acceptTime("");
    }


    /**
     * 初始化 TRTC 云视频通话 SDK
     */
    private void initTRTCSDK() {
        mTRTCVideoStreams = new ArrayList<>();
        // The listener holds the activity only through a WeakReference and is detached in
        // destroy_2 before the shared instance is destroyed.
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.enableCustomVideoCapture(false);

        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = 0;   // 腾讯云分配的 SDKAppID
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;

        // Lets the layout tell the local view apart from remote ones when it allocates views.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);

        // -----    美颜相关    -----
        mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        mTRTCCloud.setLocalViewFillMode(0);
        mTRTCCloud.setLocalViewRotation(0);
        mTRTCCloud.setGSensorMode(0);//关闭g-sensor
        // Routed through the helpers rather than the SDK directly so the speaker and mute icons
        // match the starting state: speaker on, microphone not muted.
        setAudioHandFree(true);
        setLocalAudio(false);
        mTRTCCloud.setVideoEncoderMirror(false);

        // The camera preview starts here, before enterRoom, so the user sees their own image while
        // the call is still ringing. The encoder settings are applied right after.
        startSDKLocalPreview(true);
        setTRTCCloudParam();
    }

    /**
     * Beauty levels passed to setBeautyStyle in initTRTCSDK; changing them here affects only the
     * starting look.
     */
    private int mBeautyLevel        = 5;
    private int mWhiteningLevel     = 3;
    private int mRuddyLevel         = 2;
    private int mBeautyStyle        = 0;    // 美颜风格

    /**
     * Joins the call. Called on the Call_Answer event, on manual answer, on handler code 10 and
     * after a successful accept request.
     */
    private void addRoom() {
        VideoActivity.isvideo = true;
        // Ringing and vibration stop before the microphone opens so the ringtone is not picked up.
        Audiostop();
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.enterRoom(mTRTCParams, 0);
        iv_income_bg.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);
        // Stops the intro video and clears its last frame so it cannot show under the call view.
        stopPlay(true);
        tv_show_contents.setVisibility(View.GONE);
        tv_show.setVisibility(View.GONE);
        tv_change.setVisibility(View.GONE);
        iv_answer_q.setVisibility(View.GONE);
        iv_answer.setVisibility(View.GONE);
        iv_reject.setVisibility(View.GONE);
        iv_reject2.setVisibility(View.GONE);
        // The countdown timers read this flag and cancel themselves on their next tick once the
        // call is up.
        onCallEstablish = true;
        time = 0;
        // Resets the call clock; TimerRunnable then adds 1000 ms per accepted tick.
        timer = 0;
        dateHandler.postDelayed(TimerRunnable, 1000);
    }

    /**
     * Requests the remaining paid call time. show is "" when the screen opens and "get_time" when
     * the free countdown ends. call_time must be an integer string: "0" gives maxtime 0, which is
     * below 1, so the peer is sent Call_End, the room closes and the quick-pay page opens. Any
     * errno other than 0 or -5 only shows the server text.
     */
    private void acceptTime(String show) {
        UserService.getInstance().acceptSpeed(show, userid, "3", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                    maxtime = Integer.parseInt(result.getData().getCall_time());
                    if (maxtime < 1) {
                        bean.setStatus(MiChatApplication.Call_End);
                        setStatus();
                        bean.setExt("CallNotification");
                        bean.setAVRoomID(bean.getRoom_id() + "");
                        // The end notice goes to the peer before exitRoom, because exitRoom
                        // finishes the activity and detaches the SDK.
                        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                        exitRoom();
                        finish();
                        SendGiftUtil sendGiftUtil = new SendGiftUtil();
                        // Opens the recharge page with this finishing activity as context once the
                        // call has been torn down.
                        sendGiftUtil.analysisGiftData(NewSpeedVideoActivity.this, result.getData().getQuick_pay(), 0);
                    }
                } else if (result.getErrno() == -5) {
                    bean.setStatus(MiChatApplication.Call_End);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                    finish();
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.analysisGiftData(NewSpeedVideoActivity.this, result.getData().getQuick_pay(), 0);
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
    }

    /**
     * Stops the ringtone for both roles; only the callee started vibration, so only the callee
     * stops it.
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
     * Lays out the six controls for the current type. For the callee they are speaker, quick
     * reply, mute and hang up, with btn6 as answer and btn5 hidden. For the caller or connected
     * side they are gift, beauty, camera switch and speaker, with btn5 as mute and btn6 as hang
     * up. show is false before connection and true after. Example: type 1 with show false leaves
     * the TRTC layout INVISIBLE, so it keeps its size while hidden.
     */
    private void initview(boolean show) {
        videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no : R.mipmap.phone_gift), null, null);
        videoBtn1.setText(type == 1 ? "免提" : "送礼物");
        videoBtn2.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_reply : R.mipmap.phone_beauty), null, null);
        videoBtn2.setText(type == 1 ? "快速回复" : "美颜");
        videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? !isAudio ? R.mipmap.phone_voice : R.mipmap.phone_voice_no : R.mipmap.phone_switch), null, null);
        videoBtn3.setText(type == 1 ? "静音" : "切换摄像头");
        videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_hangup : ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        videoBtn4.setText(type == 1 ? "挂断" : "免提");
        videoBtn5.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, isAudio ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        videoBtn6.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_answer : R.mipmap.phone_hangup), null, null);
        videoBtn6.setText(type == 1 ? "接听" : "挂断");
        // The two caller texts differ only in the number of dots, chosen by is_online.
        videoTime.setText(type == 1 ? "正在邀请你视频聊天" : is_online ? "等待对方接受邀请..." : "等待对方接受邀请......");
        videoBrg.setVisibility(show ? View.GONE : View.VISIBLE);
        videoHeadBrg.setVisibility(show ? View.GONE : type == 1 ? View.VISIBLE : View.GONE);
        videoHead.setVisibility(show ? View.VISIBLE : View.GONE);
        videoName.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_num.setVisibility(show ? View.VISIBLE : View.GONE);
        videoTxt.setVisibility(show ? View.GONE : View.VISIBLE);
        mTRTCVideoLayout.setVisibility(type == 1 && !show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Handles call signalling relayed over EventBus on the main thread. Cancel and timeout notices
     * from another caller are ignored, and notices with the exption flag set are ignored, so a
     * notice produced by Chat_End does not end a second screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDto dto) {
        if (dto.getCode() == EventDto.Call_Come) {
        } else if (dto.getCode() == EventDto.Call_Answer) {
            // The peer answered: confirm with an answer notice, join the room, then remove the
            // received IM message.
            bean.setStatus(MiChatApplication.Call_Answer);
            setStatus();
            bean.setExt("CallNotification");
            bean.setAVRoomID(bean.getRoom_id() + "");
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
            addRoom();
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Call_Cancel) {
            if (dto.getChatSysBean().isExption()) return;
            // Only a cancel or timeout from the same caller as this call closes the screen.
            if (!dto.getChatSysBean().getSends_id().equals(bean.getSends_id())) return;
            exitRoom();
        } else if (dto.getCode() == EventDto.Call_Out) {
            if (dto.getChatSysBean().isExption()) return;
            if (!dto.getChatSysBean().getSends_id().equals(bean.getSends_id())) return;
            exitRoom();
        } else if (dto.getCode() == EventDto.Call_Refuse) {
            if (dto.getChatSysBean().isExption()) return;
            exitRoom();
        } else if (dto.getCode() == EventDto.Call_End) {
            // The call record event is posted before the exption check, so it is sent even for
            // notices that are otherwise ignored.
            EventBus.getDefault().post(new CustomCallRecordEvent(134, MiChatActivity.call_desc, userid));
            if (dto.getChatSysBean().isExption()) return;
            exitRoom();
        } else if (dto.getCode() == EventDto.Call_SysEnd) {
            // The end notice is echoed back only when the system end came from the peer; the
            // screen closes in either case.
            if (dto.getMessage().getSender().equals(userid)) {
                ChatSysBean bean1 = dto.getChatSysBean();
                bean1.setStatus(MiChatApplication.Call_End);
                bean1.setTime(newtime == 0 ? 1000 : newtime);
                bean1.setAVRoomID(bean1.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean1), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                dto.getMessage().remove();
            }
            exitRoom();
        } else if (dto.getCode() == EventDto.Chat_BALANCE) {
        } else if (dto.getCode() == EventDto.Chat_HEART) {
            // Heartbeat messages are removed as they arrive and change nothing else.
            dto.getMessage().remove();
        } else if (dto.getCode() == EventDto.Chat_End) {
            // Picks the status from the role: a caller that had not connected cancels, a callee
            // refuses, a connected side ends. exption marks the notice so the receiving screen
            // ignores it for cancel, timeout, refuse and end.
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
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
            exitRoom();
        }
    }

    /**
     * Caller-only timer for an unanswered call. Tick n gives waittime n*1000, so the equality test
     * fires once, at tick 60, sending Call_Out and closing the screen. setVoiceTimes cancels it
     * when the room is entered.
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
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                }
            }
        });
    }

    /**
     * Starts the connected-call clock; called from the TRTC onEnterRoom callback. The wait timer
     * is cancelled first so a late Call_Out cannot end a call that is already connected.
     */
    private void setVoiceTimes() {
        if (waiTimer != null) {
            waiTimer.cancel();
            waiTimer = null;
        }
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // Heartbeat every tenth tick (newtime 10000, 20000, ...) and only on the caller
                // side. The sender, callType "3" and userAction 136 written here stay in bean for
                // later notices.
                if (newtime % 10000 == 0 && isPlay) {
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    bean.setSender(bean.getSends_id());
                    bean.setCallType("3");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.HEART, new Gson().toJson(bean), "CallNotification", NewSpeedVideoActivity.this);
                }
                // Shows elapsed time in videoTime, for example tick 75 gives newtime 75000,
                // formatted by TimeUtil.getHMStime.
                videoTime.setText(TimeUtil.getHMStime(newtime));
            }
        });
    }

    // 根据通话状态设置对应的 userAction
    private void setStatus() {
        // Status strings "1" to "6" map to userAction 129 to 134 in order, for example "6" gives
        // 134. Any other status leaves userAction as it was, which may be the heartbeat value 136.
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
     * One handler for every call button. Most branches set a status, send the peer a notice built
     * from bean, then join or leave the room, so the notice always goes out before exitRoom
     * finishes the activity.
     */
    @OnClick({R.id.iv_reject, R.id.iv_reject2, R.id.video_btn1, R.id.video_btn2, R.id.video_btn3, R.id.video_btn5, R.id.video_btn6, R.id.video_btn4,
            R.id.iv_answer, R.id.tv_change, R.id.video_zoom, R.id.iv_pay_speed, R.id.iv_answer_q})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_zoom:
                // From API 23 the overlay permission must be granted before minimising; request
                // code 325 is matched in onActivityResult, which minimises once permission is
                // given.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        // 启动Activity让用户授权
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 325);
                        return;
                    } else {
                        // 执行6.0以上绘图代码
                        startVideoService();
                        return;
                    }
                }
                // Below API 23 no overlay permission is needed, so minimise straight away.
                startVideoService();
                // 执行6.0以下绘图代码
                break;
            // Manual answer outside quick-match mode: notify and join at once, then show the
            // free-time countdown and ask the server for call time through acceptSpeedCall.
            case R.id.iv_answer:
                bean.setStatus(MiChatApplication.Call_Answer);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                        new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                addRoom();
                tvLast.setVisibility(View.VISIBLE);
                tvLastContent.setVisibility(View.VISIBLE);
                acceptSpeedCall();
                break;
            case R.id.iv_reject:
            case R.id.iv_reject2:
            case R.id.tv_change:
                bean.setStatus(MiChatApplication.Call_Refuse);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                        new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                exitRoom();
                // The reject reason sent to the server is 2 for iv_reject and 1 for iv_reject2 and
                // tv_change.
                rejects(view.getId() == R.id.iv_reject ? 2 : 1);
                break;
            case R.id.video_btn1:
                // Callee: speaker toggle. Caller or connected: gift window.
                if (type == 1) {
                    setAudioHandFree(!ishand);
                } else {
                    sendGift();
                }
                break;
            case R.id.video_btn2:
                if (type == 1) {
                    ReplyToDialog replyToDialog = new ReplyToDialog(this);
                    replyToDialog.setOnItemClick(new ReplyToDialog.OnItemClick() {
                        @Override
                        public void OnItem(String msg) {
                            ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, msg, new ChatUilt.OnImMsgClick() {
                                @Override
                                public void onSuccess(TIMMessage message) {
                                    // Sending a quick reply counts as refusing the call. The
                                    // status is mapped to userAction through setStatus.
                                    bean.setStatus(MiChatApplication.Call_Refuse);
                                    setStatus();
                                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                                    exitRoom();
                                }

                                @Override
                                public void onError(TIMMessage message, int code, String desc) {

                                }

                                @Override
                                public void onSender(TIMMessage message) {

                                }
                            });
                        }
                    });
                    replyToDialog.show();
                    return;
                }
                // Shows both beauty slider panels when isBeauty is false and hides them when it is
                // true, then flips the flag.
                videoPlay1.setVisibility(isBeauty ? View.GONE : View.VISIBLE);
                videoPlay2.setVisibility(isBeauty ? View.GONE : View.VISIBLE);
                isBeauty = !isBeauty;
                break;
            case R.id.video_btn3:
                // Callee: mute toggle. Other roles: front and back camera switch; their mute is on
                // btn5.
                if (type == 1) {
                    setLocalAudio(!isAudio);
                } else {
                    mTRTCCloud.switchCamera();   // 切换前后摄像头
                }
                break;
            case R.id.video_btn5:
                if (type != 1) {
                    setLocalAudio(!isAudio);
                }
                break;
            case R.id.video_btn4:
                if (type == 1) {
                    bean.setStatus(MiChatApplication.Call_Refuse);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                    // Disabled so a second tap cannot send a second refuse while teardown runs.
                    videoBtn4.setEnabled(false);
                } else {
                    setAudioHandFree(!ishand);
                }
                break;
            case R.id.video_btn6:
                // btn6 is answer for the callee, cancel for a caller still ringing, and hang-up
                // with the elapsed time once connected.
                if (type == 1) {
                    bean.setStatus(MiChatApplication.Call_Answer);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    addRoom();
                } else if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Refuse);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                } else if (type == 2) {
                    bean.setStatus(MiChatApplication.Call_End);
                    setStatus();
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                }
                break;
            case R.id.iv_pay_speed:
                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                // Needs speedInfo, which is assigned only when the getSpeedInfo request in
                // videoShow succeeds; "?type=pair" is appended to the quick-pay URL.
                sendGiftUtil.analysisGiftData(this, speedInfo.getData().getQuick_pay() + "?type=pair", 0);
                break;
            case R.id.iv_answer_q:
                // Quick-match manual answer: shows the free-time texts and leaves joining the room
                // to acceptSpeedCall once the server confirms time.
                tvLast.setVisibility(View.VISIBLE);
                tvLastContent.setVisibility(View.VISIBLE);
                acceptSpeedCall();
                break;
        }
    }

    /**
     * Minimises without finishing, so the SDK, room and timers keep running. The video layout is
     * published through the static layoutManager while the task is in the background.
     */
    private void startVideoService() {
        moveTaskToBack(true);
        layoutManager = mTRTCVideoLayout;
    }

    /**
     * ishand true means speakerphone; isAudio true means the microphone is muted; isPlay enables
     * caller heartbeats; isBeauty means the beauty panels are showing.
     */
    private boolean ishand = true;
    private boolean isAudio = false;
    private boolean isPlay = false;
    private boolean isBeauty = false;

    /**
     * The speaker button is btn1 for the callee and btn4 for the other roles, so type decides
     * which icon to update. Route 0 is the speakerphone and 1 the earpiece in the TRTC audio route
     * values.
     */
    private void setAudioHandFree(boolean booble) {
        ishand = booble;
        if (type == 1) {
            videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, booble ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        } else {
            videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, booble ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        }
        if(booble){
            mTRTCCloud.setAudioRoute(0);
        }else {
            mTRTCCloud.setAudioRoute(1);
        }
    }

    /**
     * Mute is on btn3 for the callee and btn5 otherwise. Passing true mutes the local audio upload
     * through muteLocalAudio.
     */
    private void setLocalAudio(boolean booble) {
        isAudio = booble;
        if (type == 1) {
            videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, booble ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        } else {
            videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, booble ? R.mipmap.phone_voice_no : R.mipmap.phone_voice), null, null);
        }
        mTRTCCloud.muteLocalAudio(booble);
    }

    /**
     * Common end path for buttons, events, timers and SDK errors. It stops the call clock and the
     * two countdowns, clears the call flags, then runs the teardown that finishes the activity.
     */
    private void exitRoom() {
        dateHandler.removeCallbacks(TimerRunnable);
        VideoActivity.isvideo = false;
        onCallEstablish = false;
        stopAcceptTimer();
        stopShowTimer();
        destroy_2();
    }

    /**
     * Guard for destroy_2 only. It is a separate thing from Activity.isDestroyed(), which sendGift
     * calls.
     */
    private boolean isDestroyed = false;

    private void destroy_2() {
        // Makes teardown run once, since exitRoom can be reached from events, timers, onPause and
        // onDestroy in turn.
        if (isDestroyed) return;
        Audiostop();
        // Stops the local preview and recycles its view while mTRTCCloud is still alive, before
        // the room is left.
        if (mTRTCCloud != null) startSDKLocalPreview(false);
        if (waiTimer != null)
            waiTimer.cancel();
        waiTimer = null;
        if (rxTimer != null)
            rxTimer.cancel();
        rxTimer = null;
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            // The shared instance is destroyed, so the next call screen builds a new one in
            // initTRTCSDK.
            TRTCCloud.destroySharedInstance();
        }
        // Cleared so no reference to this activity's layout remains once the screen is gone.
        layoutManager = null;
        stopPlay(true);
        stopAcceptTimer();
        stopOverTime();
        finish();
        isDestroyed = true;
    }

    @Override
    public void onPause() {
        // Dismisses the gift popup before the activity window can go away under it.
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
        // When the activity is finishing, teardown runs here rather than waiting for onDestroy, so
        // the camera, microphone and room are released early.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If teardown has not already happened through exitRoom or onPause, it runs here. The
        // flag is set afterwards so it does not repeat.
        VideoActivity.isvideo = false;
        exitRoom();
        // Drops any countdown messages still queued by the timer threads so their handlers cannot
        // run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows the back key on both press and release, so the call can only be left through
        // the on-screen buttons or call events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 325 is the request code used when the overlay settings page was opened from the zoom
        // button.
        if (requestCode == 325) {
            if (!Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                ToastUtils.showShort("授权失败");
            } else {
                // 绘图
                startVideoService();
            }
        }

    }

    /**
     * enable allocates a view for the local user's big stream and starts the camera preview into
     * it; if no view can be allocated, a "call failed" toast is shown and the preview does not
     * start. disable stops the preview and returns the view to the layout.
     */
    private void startSDKLocalPreview(boolean enable) {
        if (enable) {
            TXCloudVideoView localView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (localView != null) {
                mTRTCCloud.startLocalPreview(true, localView);
            } else {
                showShortToast("通话失败");
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Configures the encoder before entering the room: 15 fps portrait at 1250 kbps for the big
     * stream, plus the network QoS mode and preference.
     */
    private void setTRTCCloudParam() {
        // 大流视频编码参数
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution       = 112;
        param.videoFps              = 15;
        param.videoBitrate          = 1250;
        param.videoResolutionMode   = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        mTRTCCloud.setVideoEncoderParam(param);
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        qosParam.preference = 2;
        mTRTCCloud.setNetworkQosParam(qosParam);

        // 小流视频编码参数
        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution       = 100;
        smallParam.videoFps              = 15;
        smallParam.videoBitrate          = 100;
        smallParam.videoResolutionMode   = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        // Passing false disables the small stream, so smallParam is only handed to the SDK and is
        // not encoded.
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);
        // Asks the SDK to prefer the remote big stream when receiving video.
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * 启动或停止 SDK 的视频渲染
     *
     * @param userId     用户 ID
     * @param available  是否启用视频渲染
     * @param streamType 要渲染的视频流 (主画面或辅流)
     */
    private void startSDKRender(String userId, boolean available, int streamType) {

        // When a stream becomes available, an existing view for that user and stream type is
        // reused, or a new one is allocated. The big stream and the sub stream each have their own
        // fill mode and start call. When a stream stops, the view is stopped; sub-stream views are
        // recycled here, big-stream views in onUserExit.
        if (available) {
            TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, streamType);

            if (renderView == null) {
                renderView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            mTRTCVideoLayout.setViewss();
            if (renderView != null) {
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin   (0.0f, 0.0f, .1f, 0.0f));

                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteView(userId, renderView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteSubStreamView(userId, renderView);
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
     * Receives TRTC room callbacks. It reaches the activity through a WeakReference and skips work
     * when the reference has been cleared.
     */
    private class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<NewSpeedVideoActivity> mWefActivity;

        public TRTCCloudListenerImpl(NewSpeedVideoActivity activity) {
            super();
            mWefActivity = new WeakReference<NewSpeedVideoActivity>(activity);
        }

        /**
         * 进入房间
         */
        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            NewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                // Room entered: hang-up is enabled and minimise is hidden. The role becomes
                // connected, the duration clock starts, the connected layout is shown and the
                // first mix layout is sent.
                activity.videoBtn6.setEnabled(true);
                activity.videoZoom.setVisibility(View.GONE);
                type = 2;
                setVoiceTimes();
                activity.initview(true);
                activity.updateCloudMixtureParams();

            } else {
                activity.exitRoom();
            }
        }

        /**
         * 退出房间
         */
        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);

        }

        /**
         * 报错警告
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Any SDK error ends the call locally without sending a notice to the peer.
            NewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.exitRoom();
                activity.finish();
            }
        }

        /**
         * 用户视频状态变更
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            NewSpeedVideoActivity activity = mWefActivity.get();
            // The stream record is built before the null check but is only stored when the
            // activity is still alive.
            TRTCVideoStream videoStream = new TRTCVideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            if (activity != null) {
                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);   // 显示主画面
                // 更新云端混流
                if (available) {
                    // Adding only when no matching record exists keeps a repeated "available"
                    // callback from placing the same user twice in the mix.
                    if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        activity.mTRTCVideoStreams.add(videoStream);
                    }
                } else {
                    activity.removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
                // The mix is recomputed on every video state change so the layout matches
                // mTRTCVideoStreams.
                activity.updateCloudMixtureParams();
            }
        }


        /**
         * 用户进入房间
         */
        @Override
        public void onUserEnter(String userId) {
            NewSpeedVideoActivity activity = mWefActivity.get();
        }

        /**
         * 退出房间
         *
         * @param userId 用户ID
         * @param reason 离开原因
         */
        @Override
        public void onUserExit(String userId, int reason) {
            super.onUserExit(userId, reason);
            NewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                // Stops both remote streams and recycles both views for the departed user, then
                // refreshes the mix. mTRTCVideoStreams is left as it is here; it is only changed
                // in onUserVideoAvailable.
                activity.mTRTCCloud.stopRemoteView(userId);
                activity.mTRTCCloud.stopRemoteSubStreamView(userId);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                activity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        }
    }

    /**
     * Key of a remote stream in the mix list: user id plus TRTC stream type.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int    streamType;
    }

    /**
     * 更新云端混流
     */
    private void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;                      // 腾讯云分配的 appid
        config.bizId = 0;                       // 腾讯云分配的 bizid
        // Output canvas is 720x1280 portrait at 15 fps and 1500 kbps, with 48 kHz mono audio at 64
        // kbps.
        config.videoWidth = 720;
        config.videoHeight = 1280;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 1500;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 设置混流后主播的画面位置
        TRTCCloudDef.TRTCMixUser broadcasterInfo = new TRTCCloudDef.TRTCMixUser();
        // The local user fills the whole canvas at zOrder 0, under every remote tile.
        broadcasterInfo.userId = mTRTCParams.userId;
        broadcasterInfo.zOrder = 0;
        broadcasterInfo.x = 0;
        broadcasterInfo.y = 0;
        broadcasterInfo.width = 720;
        broadcasterInfo.height = 1280;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(broadcasterInfo);

        // 远端小画面依次排在右侧
        int zOrder = 0;
        // Each remote stream becomes a 180x320 tile at x 535, stacked downwards. Example: the
        // first stream gets zOrder 1 and y 50 + 0*320 + 10 = 60, the second zOrder 2 and y 380;
        // 535 + 180 = 715 keeps the tiles inside the 720-wide canvas.
        for (TRTCVideoStream videoStream : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser subMixUser = new TRTCCloudDef.TRTCMixUser();
            subMixUser.userId = videoStream.userId;
            subMixUser.streamType = videoStream.streamType;
            subMixUser.zOrder = (++zOrder);
            subMixUser.x = 535;
            subMixUser.y = 50 + (zOrder - 1) * 320 + 10;
            subMixUser.width = 180;
            subMixUser.height = 320;
            config.mixUsers.add(subMixUser);
        }
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * 判断远端画面是否存在
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        // Linear search that skips null records and null ids; it is used to avoid duplicate
        // entries before adding.
        for (TRTCVideoStream videoStream : mTRTCVideoStreams) {
            if (videoStream != null && videoStream.userId != null && videoStream.userId.equals(userId) && videoStream.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除远端画面
     */
    private void removeVideoStream(String userId, int streamType) {
        // Removes only the first matching record, which is enough because additions are
        // deduplicated.
        int index = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); ++i) {
            TRTCVideoStream videoStream = mTRTCVideoStreams.get(i);
            if (videoStream != null && videoStream.userId != null && videoStream.userId.equals(userId) && videoStream.streamType == streamType) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            mTRTCVideoStreams.remove(index);
        }
    }

    private void initHead() {
        // With no peer id the head area keeps the state set by initview; a failed request leaves
        // it unchanged.
        if (StringUtil.isEmpty(userid)) return;
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam result) {
                // Loads the peer's avatar, nickname and id, then makes them visible, overriding
                // the hidden state that initview(false) set.
                GlideUtils.loadImageView(NewSpeedVideoActivity.this, result.headpho, videoHead);
                videoName.setText(result.nickname);
                tv_num.setText("蜜蜜号：" + result.userid);
                videoHead.setVisibility(View.VISIBLE);
                videoName.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int errno, String content) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        // Shows a gift animation for an event posted elsewhere. The animation view is attached
        // full-screen the first time only, as getParent is null until then. start(true) is called
        // at once and again through post, so it also runs after the view has been laid out.
        chatGiftAnimation.setGiftResource(event.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int action, Object object) {

            }
        };
        chatGiftAnimation.post(new Runnable()

        {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        if (chatGiftAnimation.getParent() == null)
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        chatGiftAnimation.start(true);
    }

    /**
     * 加载礼物数据
     */
    private void loadGiftData() {
        // Fills the gift pager straight away from the JSON cached under the gift-list endpoint key
        // plus the call gift mode, then refreshes the data from the network below.
        SPUtil sp = new SPUtil("michat_systemsetting");
        String json = sp.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(json);
        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }

        // The floating gift view is requested only when AppConstants.IS_MI is false.
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onFail(int errno, String content) {

                }

                @Override
                public void onSuccess(GiftFloatBean result) {
                    LayoutInflater inflater = LayoutInflater.from(NewSpeedVideoActivity.this);
                    View view = inflater.inflate(R.layout.gift_float_layout, null);
                    // The inflated view and the result are handed to the GiftFloatView already
                    // placed in this layout.
                    GiftFloatView floatView = (GiftFloatView) findViewById(R.id.call_audio_float_view);
                    floatView.addViews(view, result);
                }
            });
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                // The network result can arrive after the screen has closed; it is dropped then,
                // so no views are added to a finishing activity.
                if (isFinishing()) {
                    return;
                }

                giftsListInfo = result;
                // Each floating_window entry adds one image to mFloatView, so repeated loads add
                // more images.
                if (result.floating_window != null) {
                    for (int i = 0; i < result.floating_window.size(); i++) {
                        addFloatView(result.floating_window.get(i).img, result.floating_window.get(i).url);
                    }
                }
                if (!userid.equals("")) {
                    sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
                }
            }

            @Override
            public void onFail(int errno, String content) {

            }
        });
    }

    private void addFloatView(String img, String url) {
        // A 70dp square image with an 8dp bottom gap, loaded with Glide. A tap hands its url to
        // PaseJsonData.parseWebViewTag.
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70),
                DimenUtil.dp2px(this, 70));
        params.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, NewSpeedVideoActivity.this);
            }
        });
        mFloatView.addView(imageView);
        GlideInstance.with(this).load(img).into(imageView);
    }

    /**
     * 发送礼物
     */
    private void sendGift() {
        // From API 17, where Activity.isDestroyed() exists, no popup is opened on a finishing or
        // destroyed activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (NewSpeedVideoActivity.this.isFinishing() || NewSpeedVideoActivity.this.isDestroyed()) {
                return;
            }
        }

        // The window is three quarters of the content width plus 61dp. Example: a 1080px-wide
        // screen at density 3 gives 1080 - 96 = 984, then 984 / 4 * 3 = 738, then + 183 = 921px.
        int height_gift = DimenUtil.getScreenWidth(NewSpeedVideoActivity.this) - DimenUtil.dp2px(NewSpeedVideoActivity.this, 32);
        int sendGiftWindowHeight = height_gift / 4 * 3 + DimenUtil.dp2px(NewSpeedVideoActivity.this, 61);

        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(NewSpeedVideoActivity.this), sendGiftWindowHeight)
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
                .showAtLocation(videoBrg, Gravity.BOTTOM, 0, 0);
        // Pager data is set again each time the window opens so it shows the latest gift list.
        if (!userid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }

    /**
     * 加载速配信息和视频秀内容
     */
    private void videoShow() {
        // Runs two independent requests: speed info for the pay icon, the price text and
        // speedInfo, and the peer's show content for the pre-call background.
        UserService.getInstance().getSpeedInfo("3", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo result) {
                if (result.getErrno() == 0) {
                    GlideUtils.loadImageView(iv_pay_speed.getContext(), result.getData().getPay_icon(), iv_pay_speed);
                    speedInfo = result;
                    tvLastContent.setText("倒计时结束后男生开始计费" + result.getData().getPrice() + "金币/分钟");
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
        UserService.getInstance().getShow("3", userid, new ReqCallback<SpeedShow>() {
            @Override
            public void onSuccess(SpeedShow result) {
                // Without a show type nothing is shown, and the background keeps the layout's
                // default.
                if (result == null || result.getData() == null || result.getData().getType() == null)
                    return;

                // Type "0" shows an image banner; any other type plays the peer's video and calls
                // stopMic on the ILiveSDKManager instance.
                if (result.getData().getType().equals("0")) {
                    initBanner(result.getData().getList().getImg_url());
                    bannerView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                } else {
                    videoUrl = result.getData().getList().getVideo_url();
                    initVedio(videoUrl);
                    bannerView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    ILiveSDKManager.getInstance().stopMic();
                }
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
    }

    private void initVedio(String url) {
        // A new player is created on each call, caching up to 20 videos under FileUtil.VIDEO_PATH.
        tvp = new TXVodPlayer(this);
        tvpConfig = new TXVodPlayConfig();
        tvpConfig.setCacheFolderPath(FileUtil.VIDEO_PATH);
        tvpConfig.setMaxCacheItems(20);
        videoView.disableLog(true);
        startPlay(url);
    }

    /**
     * 开始播放
     *
     * @param url 需要播放的视频文件的地址
     */
    private void startPlay(String url) {
        // Binds the player to videoView with hardware decoding and the given render settings, then
        // starts playing the url.
        tvp.setPlayerView(videoView);
        tvp.setPlayListener(this);
        tvp.enableHardwareDecode(true);
        tvp.setRenderRotation(0);
        tvp.setRenderMode(
                1);
        tvp.setConfig(tvpConfig);
        tvp.startPlay(url);
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (tvp != null) {
            // The listener is removed before stopping; clearLastFrame true, as passed from addRoom
            // and destroy_2, also clears the last picture.
            tvp.setPlayListener(null);
            tvp.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Result callbacks for every setMsgCustom call made with this activity; with empty bodies, a
     * failed notice is neither retried nor reported.
     */
    @Override
    public void onSuccess(TIMMessage message) {

    }

    @Override
    public void onError(TIMMessage message, int errCode, String desc) {

    }

    @Override
    public void onSender(TIMMessage message) {

    }

    private void initBanner(List<String> img_url) {
        // Each image URL becomes a banner entry with an empty second value.
        List<GHouseEntry> bannerList = new ArrayList<>();
        for (int i = 0; i < img_url.size(); i++) {
            bannerList.add(new GHouseEntry(img_url.get(i), ""));
        }
        bannerView.setEntries(bannerList);
    }

    /**
     * Free seconds after connecting, parsed from MiChatApplication.pair_free_time when the
     * activity object is constructed; that value must be an integer string.
     */
    int callAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
    /**
     * Seconds in the quick-match auto-answer countdown.
     */
    int showVideoTime = 5;
    @BindView(R.id.rtmplay)
    TXCloudVideoView videoView;
    @BindView(R.id.trtc_lay)
    TRTCVideoLayoutManager mTRTCVideoLayout;

    public void stopAcceptTimer() {
        if (TimersysTask2 != null) {
            TimersysTask2.cancel();
            TimersysTask2 = null;
        }
    }

    //接通后免费倒计时定时器
    public void startAcceptTimer() {
        // Ticks every second after 100 ms. Each tick posts 8 while callAcceptTime is above 1 and 9
        // once it is 1 or less; the main-thread handler does the decrement. Example: starting at
        // 3, the text shows 3, then 2, then code 9 requests the paid time and stops the timer.
        stopAcceptTimer();
        TimersysTask2 = new Timer();
        TimersysTask2.schedule(new TimerTask() {
            @Override
            public void run() {
                if (callAcceptTime <= 1) {
                    mHandler.sendEmptyMessage(9);
                } else {
                    mHandler.sendEmptyMessage(8);
                }
            }
        }, 100, 1000);
    }

    public void stopShowTimer() {
        if (TimersysTask1 != null) {
            TimersysTask1.cancel();
            TimersysTask1 = null;
        }
    }

    //5s自动接听倒计时定时器
    public void startShowTimer() {
        // Ticks every second after 100 ms and posts 11 while showVideoTime is 1 or more and 12
        // once it drops below 1. Starting at 5 the texts show 5 to 1 before 12 answers the call.
        // Once onCallEstablish is true the timer is cancelled, but that tick still posts its
        // message.
        stopShowTimer();
        TimersysTask1 = new Timer();
        TimersysTask1.schedule(new TimerTask() {
            @Override
            public void run() {
                if (onCallEstablish) {
                    stopShowTimer();
                }
                if (showVideoTime < 1) {
                    mHandler.sendEmptyMessage(12);
                } else {
                    mHandler.sendEmptyMessage(11);
                }
            }
        }, 100, 1000);
    }

    /**
     * Main-thread handler for the timer threads. Code 7 is the no-answer end, 8 and 9 are
     * free-time ticks and their end, 10 answers, 11 and 12 are auto-answer ticks and their end.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // No-answer timeout: sends an end notice with the elapsed time, closes the
                    // screen and reports reject reason 4.
                    bean.setStatus(MiChatApplication.Call_End);
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    exitRoom();
                    rejects(4);
                    break;
                case 8:
                    tvLast.setText(String.valueOf(callAcceptTime));
                    tvLastContent.setText("倒计时结束后男生开始计费，20金币/分钟");
                    // Decrements after displaying, so the number shown is the value before this
                    // tick.
                    callAcceptTime--;
                    videoTime.setVisibility(View.GONE);
                    break;
                case 9:
                    // Free time is over: ask the server for paid time with "get_time", hide the
                    // countdown and show the clock again.
                    acceptTime("get_time");
                    tvLast.setVisibility(View.GONE);
                    tvLastContent.setVisibility(View.GONE);
                    videoTime.setVisibility(View.VISIBLE
                    );
                    stopAcceptTimer();
                    break;
                case 10:
                    bean.setStatus(MiChatApplication.Call_Answer);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                            new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                    addRoom();
                    break;
                case 11:
                    // Ticks before the SDK exists are skipped and showVideoTime is not
                    // decremented, so the countdown waits for initTRTCSDK.
                    if (mTRTCCloud == null) break;
                    tv_show.setText(String.valueOf(showVideoTime));
                    tv_show_contents.setText(showVideoTime + "秒后自动接听");
                    showVideoTime--;
                    break;
                case 12:
                    stopShowTimer();
                    tv_change.setVisibility(View.GONE);
                    iv_answer_q.setVisibility(View.GONE);
                    tv_show.setVisibility(View.GONE);
                    tv_show_contents.setVisibility(View.GONE);
                    // Posting 10 answers the call with a notice and addRoom once the auto-answer
                    // countdown reaches zero, then the free-time countdown starts.
                    mHandler.sendEmptyMessage(10);
                    tvLast.setVisibility(View.VISIBLE);
                    tvLastContent.setVisibility(View.VISIBLE);
                    startAcceptTimer();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    //无人接听超时自动结束定时器
    int overTime = 15;

    public void stopOverTime() {
        if (TimersysTask != null) {
            TimersysTask.cancel();
            TimersysTask = null;
        }
    }

    /**
     * Decrements overTime each second from 15; on the tick where it is already 0, about 15.1 s
     * after start, the timer stops and code 7 ends the call. When onCallEstablish is true the
     * timer is cancelled, but the rest of that tick still runs.
     */
    public void startOverTime() {
        TimersysTask = new Timer();
        TimersysTask.schedule(new TimerTask() {
            @Override
            public void run() {
                if (onCallEstablish) {
                    stopOverTime();
                }
                if (overTime <= 0) {
                    stopOverTime();
                    mHandler.sendEmptyMessage(7);
                } else {
                    overTime--;
                }
            }
        }, 100, 1000);
    }

    /**
     * The parameter type shadows the role field and carries the reject reason (1, 2 or 4). The
     * server is told whether the reject happened in quick-match mode ("in_activity") or not
     * ("in_home"). Only failures are shown to the user.
     */
    private void rejects(int type) {
        String pos = MiChatApplication.isOnSpeed ? "in_activity" : "in_home";
        UserService.getInstance().reject(pos, "3", userid, String.valueOf(type), new ReqCallback<SResult>() {
            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }

            @Override
            public void onSuccess(SResult result) {
            }
        });
    }

    /**
     * Asks for call time before joining. With time left, it starts the free-time countdown, sends
     * the answer notice and joins the room. With call_time below 1 it ends the call and opens
     * quick pay. With errno -5 it closes the screen and opens quick pay without sending the peer
     * any notice. Any other errno only shows the server text.
     */
    private void acceptSpeedCall() {
        UserService.getInstance().acceptSpeed("", userid, "3", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                            maxtime = Integer.parseInt(result.getData().getCall_time());
                    if (maxtime < 1) {
                        bean.setStatus(MiChatApplication.Call_End);
                        setStatus();
                        bean.setExt("CallNotification");
                        bean.setAVRoomID(bean.getRoom_id() + "");
                        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                        exitRoom();
                        finish();
                        SendGiftUtil sendGiftUtil = new SendGiftUtil();
                        sendGiftUtil.analysisGiftData(NewSpeedVideoActivity.this, result.getData().getQuick_pay(), 0);
                    } else {
                        startAcceptTimer();
                        bean.setStatus(MiChatApplication.Call_Answer);
                        setStatus();
                        bean.setExt("CallNotification");
                        bean.setAVRoomID(bean.getRoom_id() + "");
                        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,
                                new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, NewSpeedVideoActivity.this);
                        addRoom();
                    }
                } else if (result.getErrno() == -5) {
                    exitRoom();
                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                    sendGiftUtil.analysisGiftData(NewSpeedVideoActivity.this, result.getData().getQuick_pay(), 0);
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
    }

    //视频计时
    private long timer = 0;

    /**
     * Created when the activity is constructed, so it posts to that thread's looper; exitRoom
     * removes TimerRunnable from it.
     */
    private Handler dateHandler = new Handler();

    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick counts only when more than 900 ms have passed since the last accepted tick.
            // The next run is scheduled only inside this branch.
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer = timer + 1000;
                // From one hour (3600000 ms) the record time is formatted with hours, below that
                // as minutes and seconds; for example timer 65000 goes through ms2MS.
                if (timer >= 60 * 60 * 1000) {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
        }
    };
    /**
     * Filled by the speed-info request in videoShow and read by the quick-pay button for its URL.
     */
    SpeedInfo speedInfo;
}
