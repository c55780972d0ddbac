/*
 * Runs one side of a paired random video call. While no partner is matched, it cycles placeholder
 * avatars and polls the server for candidates. It then rings the first candidate through custom IM
 * call-notification messages, and once the call is answered it joins a TRTC video room, renders
 * the local and remote streams and counts talk time. Call progress arrives as EventBus EventDto
 * messages, and each one ends in addRoom or exitRoom. Most of them also write a call record
 * through sendCustomCallRecordUtils. The field type drives both the button layout and the click
 * handling, and several java.util.Timer tasks run off the main thread and post numbered messages
 * to mHandler, which performs the view updates.
 */
package com.lanlanix.youtan.newcall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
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
import com.mm.framework.klog.KLog;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GirlNewSpeedVideoActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick{

    /**
     * Overlay for the matching state; addRoom hides it when a call connects and exitRoom shows it
     * again so matching can restart.
     */
    @BindView(R.id.cl_speed)
    ConstraintLayout clSpeed;
    /**
     * Allocates and recycles one TXCloudVideoView per user id and stream type. startVideoService
     * also publishes this same instance through the static layoutManager.
     */
    @BindView(R.id.trtc_lay)
    TRTCVideoLayoutManager mTRTCVideoLayout;
    @BindView(R.id.video_play1)
    LinearLayout videoPlay1;
    @BindView(R.id.video_play2)
    LinearLayout videoPlay2;
    @BindView(R.id.video_progress1)
    SeekBar videoProgress1;
    @BindView(R.id.video_progress2)
    SeekBar videoProgress2;
    @BindView(R.id.video_progress_txt1)
    TextView videoProgressTxt1;
    @BindView(R.id.video_progress_txt2)
    TextView videoProgressTxt2;
    @BindView(R.id.video_head)
    CircleImageView videoHead;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_txt)
    TextView videoTxt;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_brg)
    ImageView videoBrg;
    @BindView(R.id.video_head_brg)
    ImageView videoHeadBrg;
    @BindView(R.id.video_zoom)
    ImageView videoZoom;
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
    /**
     * Free-time countdown views: mHandler message 12 shows them, and message 9 and exitRoom hide
     * them again.
     */
    @BindView(R.id.tv_last_contents)
    TextView tvLastContent;
    @BindView(R.id.tv_lasts)
    TextView tvLast;
    @BindView(R.id.tv_nums)
    TextView tv_nums;
    @BindView(R.id.tv_backhome)
    TextView tv_back_home;
    /**
     * Container that receives one image button per floating_window entry through addFloatView.
     */
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;

    /**
     * These matching-card views are looked up with findViewById in initSpeedView rather than
     * bound, so they stay null until initSpeedView has run.
     */
    private CircleImageView civHead;
    private TextView tvName;
    private TextView tvNum;
    private TextView tv_people;
    private TextView tv;
    private TextView tv_money;
    private TextView iv_back;
    private CustomPopWindow sendGiftWindow;
    private GiftsService giftsService = new GiftsService();
    /**
     * Passed together with mBeautyStyle to setBeautyStyle in initTRTCSDK.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Remote BIG streams currently available. onUserVideoAvailable keeps it free of duplicates,
     * and updateCloudMixtureParams lays out one mix tile per entry in list order.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    private int mBeautyStyle = 0;
    /**
     * startTimer decrements callTimeout once per second, and stopTimer restores it to
     * CALL_TIMEOUT, so each new CallTimer starts again from 45.
     */
    private int CALL_TIMEOUT = 45;//超时时间
    private int callTimeout = CALL_TIMEOUT;
    private Timer CallTimer = null;//呼叫等待时间
    private Handler dateHandler = new Handler();
    /**
     * Wall-clock time of the last counted TimerRunnable tick; zero means no tick has been counted
     * yet.
     */
    private long time;//语音记录
    private long waittime;//语音记录
    /**
     * 1 means an incoming ringing call (answer button shown), 0 an outgoing call, and 2 is set by
     * onEnterRoom once the room is joined.
     */
    private int type = 0;//收信方类型
    private boolean isAudio = false;//静音标志
    private boolean ishand = true;//免提标志
    /**
     * Set to true by sendCall; while true, setVoiceTimes sends a heartbeat notification every ten
     * seconds.
     */
    private boolean isPlay = false;//播放等待声音
    private int roomid;
    private String data;
    private ChatSysBean bean;
    private String userid;
    private boolean is_online;
    /**
     * rxTimer counts talk time from setVoiceTimes, and waiTimer is the 60-second wait timeout from
     * setWaiTimer. Both are cancelled and nulled before they are replaced.
     */
    private RxTimer rxTimer;
    private long newtime,maxtime;
    private RxTimer waiTimer;
    private TRTCCloudListener mTRTCListener;
    /**
     * Static so the layout can be reached without a reference to this activity. It keeps the
     * layout, and through it the activity's views, alive until destroy_2 sets it back to null.
     */
    public static TRTCVideoLayoutManager layoutManager;
    private SendGiftsViewPager sendGiftsViewPager;
    private ChatGiftAnimation chatGiftAnimation;
    private GiftsListsInfo giftsListInfo;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Guards destroy_2 so the teardown runs at most once. The isDestroyed() calls elsewhere are
     * the Activity method, not this field.
     */
    private boolean isDestroyed = false;
    /**
     * Candidates from the latest speedPeoples response; only the first entry is rung.
     */
    private ArrayList<Speedpeoples.DataBean> peoples = new ArrayList<>();
    private TRTCCloud mTRTCCloud;

    /**
     * dataTime counts the avatar carousel frames down from 10 and indexes imgs. dataTime2 counts
     * the seconds left to wait for an answer, down from 20.
     */
    private int dataTime = 10;
    private int dataTime2 = 20;

    /**
     * Ticks once a second on dateHandler and adds 1000 ms to timer only when more than 900 ms of
     * wall-clock time have passed since the previous tick. It then formats timer into the shared
     * sendCustomCallRecordUtils.timeStr. The re-post sits inside that check, so the chain
     * continues only while each run lands more than 900 ms after the last one; addRoom resets time
     * to 0, which makes the first run pass.
     */
    private Runnable TimerRunnable = new Runnable() {

        @Override
        public void run() {

            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();

                timer = timer + 1000;
                // The format switches at one hour (1000*60*60 = 3,600,000 ms). For example, 65
                // ticks give 65,000 ms and use ms2MS, while 3600 ticks reach the threshold and use
                // ms2HMS.
                if(timer>=1000*60*60){
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                }else{
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                dateHandler.postDelayed(this, 1000);
            }
        }
    };
    private long timer = 0;
    boolean issend = false;

    /**
     * The window flags let a call wake the screen, appear over the lock screen, dismiss the
     * keyguard and keep the display on. FLAG_SECURE blocks screenshots and screen recording of
     * this window.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Reads the call from the intent: "number" becomes type and the "value" JSON becomes the
     * shared ChatSysBean. Without a value, the activity finishes at once. The peer id comes from
     * sends_id for an incoming call (type 1) and from meet_id otherwise.
     */
    @Override
    protected void initView() {
        super.initView();
        sendGiftsViewPager = new SendGiftsViewPager(GirlNewSpeedVideoActivity.this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(GirlNewSpeedVideoActivity.this);
        VideoActivity.isvideo = true;
        type = getIntent().getIntExtra("number", 0);
        data = getIntent().getStringExtra("value");
        if (!StringUtil.isEmpty(data)) {
            bean = new Gson().fromJson(data, ChatSysBean.class);
            roomid = bean.getRoom_id();
            userid = type == 1 ? bean.getSends_id() : bean.getMeet_id();
            is_online = bean.isIs_online();
            // The view setup below runs right away, while the TRTC setup waits for the permission
            // result. initTRTCSDK runs in onNext even when permission is denied, so the SDK still
            // starts, only with a toast warning that calls will be affected.
            new RxPermissions(GirlNewSpeedVideoActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (!aBoolean) {
                        ToastUtil.showShortToastCenter("缺少权限将影响通话功能");
                    }
                    initTRTCSDK();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            initview(false);
            // Paired with the unregister in destroy_2; without it, none of the EventDto or
            // gift-animation events reach this activity.
            EventBus.getDefault().register(this);
            loadGiftData();

            initHead();
            initSpeedView();

        } else {
            finish();
        }

    }

    /**
     * Prepares the shared TRTC instance without entering a room; addRoom does that. It builds the
     * room parameters from the session user id and signature plus roomid, turns on the speaker,
     * leaves the microphone unmuted, starts the camera preview and sets the encoder.
     * setAudioHandFree and setLocalAudio call into mTRTCCloud, so they must come after
     * sharedInstance.
     */
    private void initTRTCSDK() {
        mTRTCVideoStreams = new ArrayList<>();
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(GirlNewSpeedVideoActivity.this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCCloud.enableCustomVideoCapture(false);
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = 0;
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;
        // Lets the layout tell the local view apart from remote ones; startSDKLocalPreview below
        // allocates the view under this same id.
        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);
        mTRTCCloud.setBeautyStyle(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);

        mTRTCCloud.setLocalViewFillMode(0);
        mTRTCCloud.setLocalViewRotation(0);
        mTRTCCloud.setGSensorMode(0);

        setAudioHandFree(true);
        setLocalAudio(false);
        mTRTCCloud.setVideoEncoderMirror(false);

        // The preview starts before any room is joined, so the user sees their own camera while
        // matching and ringing.
        startSDKLocalPreview(true);
        setTRTCCloudParam();
    }

    /**
     * 接通进入房间
     */
    @SuppressLint({"CheckResult", "HandlerLeak"})
    private void addRoom() {
        //加入房间进行视图展示
        mHandler.sendEmptyMessage(12);

        initHead();
        stopDataTimer2();
        clSpeed.setVisibility(View.GONE);
        MiChatApplication.isCall = true;
        stopDataTimer();
        Audiostop();
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        tv_back_home.setVisibility(View.GONE);
        //开启计数器记录通话内容
        time = 0;
        timer = 0;
        dateHandler.postDelayed(TimerRunnable, 1000);
        if (CallTimer == null) {
            startTimer();
        }
    }

    /**
     * 关闭提示声音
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
     * 找人中——匹配中
     */
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    private void initview(boolean isEnter) {
        videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no : R.mipmap.phone_gift), null, null);
        videoBtn1.setText(type == 1 ? "免提" : "送礼物");
        videoBtn2.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_reply : R.mipmap.phone_beauty), null, null);
        videoBtn2.setText(type == 1 ? "快速回复" : "美颜");
        videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? !isAudio ? R.mipmap.phone_voice : R.mipmap.phone_voice_no : R.mipmap.phone_switch), null, null);
        videoBtn3.setText(type == 1 ? "静音" : "切换摄像头");
        videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_hangup : ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        videoBtn4.setText(type == 1 ? "挂断" : "免提");
        videoBtn5.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, !isAudio ? R.mipmap.phone_voice : R.mipmap.phone_voice_no), null, null);
        videoBtn6.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_answer : R.mipmap.phone_hangup), null, null);
        videoBtn6.setText(type == 1 ? "接听" : "挂断");
        // The two waiting texts differ only in the number of trailing dots, depending on
        // is_online.
        videoTime.setText(type == 1 ? "正在邀请你视频聊天" : is_online ? "等待对方接受邀请..." : "等待对方接受邀请......");
        videoBrg.setVisibility(isEnter ? View.GONE : View.VISIBLE);
        videoHeadBrg.setVisibility(isEnter ? View.GONE : type == 1 ? View.VISIBLE : View.GONE);
        videoHead.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        videoName.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tv_nums.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        videoTxt.setVisibility(isEnter ? View.GONE : View.VISIBLE);
        mTRTCVideoLayout.setVisibility(type == 1 && !isEnter ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Dispatches call-signalling events on the main thread. Every branch that ends the call goes
     * through exitRoom, which returns the screen to matching rather than closing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDto message) {
        if (message.getCode() == EventDto.Call_Come) {

        } else if (message.getCode() == EventDto.Call_Answer) {//同意接听
            // The peer accepted, so the room is joined, and the carrying IM message is removed so
            // it is not processed again.
            addRoom();
            message.getMessage().remove();
        } else if (message.getCode() == EventDto.Call_Cancel) {//取消通话
            // Cancel and timeout events from anyone other than the current peer (userid) are
            // ignored, so signals from another call cannot end this one. Events flagged as exceptions skip
            // exitRoom and the record.
            if (!message.getChatSysBean().isExption()) {//正常挂断
                if (!message.getChatSysBean().getSends_id().equals(userid)) {
                    return;
                }
                exitRoom();
                // The record passes 1000 ms and a reason code: 1 for cancel, 2 for timeout, 3 for
                // refuse and 4 for end or system end.
                sendCustomCallRecordUtils.onRemoteCallEnd(userid,0,bean.getRoom_id(),1,1000,sendCustomCallRecordUtils.mode,"endInfo");
            }

        } else if (message.getCode() == EventDto.Call_Out) {
            if (!message.getChatSysBean().isExption()) {//正常挂断
                if (!message.getChatSysBean().getSends_id().equals(userid)) {
                    return;
                }
                exitRoom();
                sendCustomCallRecordUtils.onRemoteCallEnd(userid,0,bean.getRoom_id(),2,1000,sendCustomCallRecordUtils.mode,"endInfo");
            }

        } else if (message.getCode() == EventDto.Call_Refuse) {//拒绝通话
            // Unlike cancel and timeout, refuse has no sender check, and the record is written
            // even when the event is flagged as an exception.
            if (!message.getChatSysBean().isExption()) {//正常挂断
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid,0,bean.getRoom_id(),3,1000,sendCustomCallRecordUtils.mode,"endInfo");
        } else if (message.getCode() == EventDto.Call_End) {//用户挂断
            // The record event with action 134 is posted before the exception check, so it goes
            // out for every Call_End.
            EventBus.getDefault().post(new CustomCallRecordEvent(134, MiChatActivity.call_desc,userid));
            if (!message.getChatSysBean().isExption()) {//正常挂断
                exitRoom();
            }
            sendCustomCallRecordUtils.onRemoteCallEnd(userid,0,bean.getRoom_id(),4,1000,sendCustomCallRecordUtils.mode,"endInfo");
        } else if (message.getCode() == EventDto.Call_SysEnd) {//系统挂断
            // Only a system end from the current peer is answered with an end notification
            // carrying the elapsed time. exitRoom and the record below still run for a system end
            // from any sender.
            if (message.getMessage().getSender().equals(userid)) {
                ChatSysBean sysBean = message.getChatSysBean();
                sysBean.setStatus(MiChatApplication.Call_End);
                // A call that never ticked (newtime 0) is reported as 1000 ms, so the duration
                // sent is at least one second.
                sysBean.setTime(newtime == 0 ? 1000 : newtime);
                sysBean.setAVRoomID("" + sysBean.getRoom_id());
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(sysBean), MiChatApplication.SPEEDVIDEO, this);
                message.getMessage().remove();
            }
            exitRoom();
            sendCustomCallRecordUtils.onRemoteCallEnd(userid,0,bean.getRoom_id(),4,1000,sendCustomCallRecordUtils.mode,"endInfo");

        }else if(message.getCode()==EventDto.Chat_BALANCE){

        } else {
            // Heartbeats are removed so they do not pile up as messages; nothing else changes.
            if (message.getCode() == EventDto.Chat_HEART) {//心跳消息
                message.getMessage().remove();
            } else if (message.getCode() == EventDto.Chat_End) {
                // Type 0 reports a cancel and type 1 a refuse; for type 2 the status already in
                // the bean is kept. setStatus then maps that status to its userAction before the
                // notification is sent.
                if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Cancel);
                } else if (type == 1) {
                    bean.setStatus(MiChatApplication.Call_Refuse);
                }
                bean.setExption(true);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(""+bean.getRoom_id());
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid),this, MiChatApplication.SPEEDVIDEO,new Gson().toJson(bean),MiChatApplication.SPEEDVIDEO, this);
                exitRoom();
            }
        }
    }

    /**
     * 等待超时计时
     */
    private void setWaiTimer() {
        waiTimer = new RxTimer();
        waiTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                waittime = number * 1000;
                if (waittime == 60000) {
                    exitSpeeds(MiChatApplication.Call_Out);
                    exitRoom();
                }
            }
        });
    }

    /**
     * 开始语音计时
     */
    private void setVoiceTimes() {
        //取消等待计时
        if (waiTimer != null) {
            waiTimer.cancel();
            waiTimer = null;
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // While isPlay is set, a heartbeat with user action 136 goes to the peer whenever
                // newtime is a multiple of 10,000 ms. Tick 10 gives 10000 and sends one; tick 15
                // gives 15000 and does not. A tick numbered 0 would also qualify.
                if (newtime % 10000 == 0 && isPlay) {
                    bean.setAVRoomID(""+bean.getRoom_id());
                    bean.setSender(bean.getSends_id());
                    bean.setCallType("3");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(""+bean.getRoom_id());
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), GirlNewSpeedVideoActivity.this, MiChatApplication.HEART, new Gson().toJson(bean), "CallNotification", GirlNewSpeedVideoActivity.this);
                }
                videoTime.setText(TimeUtil.getHMStime(newtime));
            }
        });

    }

    /**
     * Maps status strings "1" through "6" to user actions 129 through 134, one to one; for
     * example, "3" becomes 131. Any other status leaves the current userAction unchanged, so it
     * can carry over from an earlier message.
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
        }
    }

    @OnClick({R.id.video_zoom, R.id.video_btn1, R.id.video_btn2, R.id.video_btn3, R.id.video_btn4, R.id.video_btn5, R.id.video_btn6, R.id.tv_backhome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_zoom://缩放到悬浮框
                // From Android M on, the overlay permission is requested first with request code
                // 325. onActivityResult then minimises the call once it has been granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(GirlNewSpeedVideoActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 325);
                    } else {
                        startVideoService();
                    }
                } else {
                    startVideoService();
                }

                break;
            case R.id.video_btn1://免提(礼物)
                if (type == 1) {
                    setAudioHandFree(!ishand);
                } else {
                    sendGift();
                }
                break;
            // Sends the chosen quick reply as text. Only after that send succeeds is the call
            // marked refused, notified and exited; if it fails, the call keeps ringing.
            case R.id.video_btn2://快速回复（美颜）
                if (type == 1) {
                    final ReplyToDialog dialog = new ReplyToDialog(GirlNewSpeedVideoActivity.this);
                    dialog.setOnItemClick(new ReplyToDialog.OnItemClick() {
                        @Override
                        public void OnItem(String data) {
                            ChatUilt.setMsgTxt(ChatUilt.setTIM(userid),GirlNewSpeedVideoActivity.this, data, new ChatUilt.OnImMsgClick() {
                                @SuppressLint("CheckResult")
                                @Override
                                public void onSuccess(TIMMessage msg) {
                                    bean.setStatus(MiChatApplication.Call_Refuse);
                                    setStatus();
                                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), GirlNewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, GirlNewSpeedVideoActivity.this);
                                    exitRoom();
                                }

                                @Override
                                public void onError(TIMMessage msg, int code, String desc) {

                                }

                                @Override
                                public void onSender(TIMMessage msg) {

                                }
                            });
                        }
                    });
                    dialog.show();
                }else{
                    // Both beauty panels are shown while isBeauty is false and hidden while it is
                    // true; the flag is flipped afterwards.
                    videoPlay1.setVisibility(!isBeauty ? View.VISIBLE : View.GONE);
                    videoPlay2.setVisibility(!isBeauty ? View.VISIBLE : View.GONE);
                    isBeauty = !isBeauty;
                }

                break;
            case R.id.video_btn3://静音(摄像头)
                if (type == 1) {
                    setLocalAudio(!isAudio);
                } else {
                    mTRTCCloud.switchCamera();//切换摄像头
                }
                break;
            case R.id.video_btn4://免提（挂断）
                if (type == 1) {
                    exitSpeeds(MiChatApplication.Call_Refuse);
                    exitRoom();
                    // The button is disabled so a second tap cannot send another refusal.
                    videoBtn4.setEnabled(false);
                } else {
                    setAudioHandFree(!ishand);
                }

                break;
            case R.id.video_btn5://静音
                if (type != 1) {
                    setLocalAudio(!isAudio);
                }

                break;
            // Incoming (1) answers: it notifies Call_Answer and joins the room. Outgoing (0)
            // cancels the ring. Connected (2) ends the call and reports newtime, with at least
            // 1000 ms, as the duration.
            case R.id.video_btn6://接听（挂断）
                if (type == 1) {
                    exitSpeeds(MiChatApplication.Call_Answer);
                    addRoom();
                } else if (type == 0) {
                    exitSpeeds(MiChatApplication.Call_Cancel);
                    exitRoom();
                } else if (type == 2) {//主动挂断
                    bean.setStatus(MiChatApplication.Call_End);
                    setStatus();
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(""+bean.getRoom_id());
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid),GirlNewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO, new Gson().toJson(bean), MiChatApplication.SPEEDVIDEO, GirlNewSpeedVideoActivity.this);
                    exitRoom();
                }
                break;
            case R.id.tv_backhome:
                // Returns at once if the floating service is already running, so a second tap
                // starts nothing.
                if (FloatingSpeedVideoDisplayService.isStarted) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this, "当前无权限，请授权", Toast.LENGTH_SHORT).show();
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
                    } else {
                        startService(new Intent(MiChatApplication.getContext(), FloatingSpeedVideoDisplayService.class));
                    }
                }
                // Every activity in the application list except the first is finished, and then
                // this one, leaving only the bottom activity. This runs even when the overlay
                // permission is missing or the device is below M.
                List<Activity> activities = MiChatApplication.getContext().getAllActivity();
                if (activities != null) {
                    if (activities.size() > 1) {
                        for (int i = 1; i < activities.size(); i++) {
                            MiChatApplication.getContext().finishActivity(activities.get(i));
                        }
                    }
                }
                finish();
                break;
        }
    }

    /**
     * 发送通话状态消息
     */
    private void exitSpeeds(int outCall) { exitSpeeds(String.valueOf(outCall)); }

    /**
     * Sends the call status to the peer as a SPEEDVIDEO custom message. It mutates the shared bean
     * (status, userAction, ext and room id), so these values persist into every later message
     * built from it.
     */
    private void exitSpeeds(String outCall) {
        bean.setStatus(outCall);
        setStatus();
        bean.setExt("CallNotification");
        bean.setAVRoomID(""+bean.getRoom_id());
        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid),GirlNewSpeedVideoActivity.this, MiChatApplication.SPEEDVIDEO,new Gson().toJson(bean),MiChatApplication.SPEEDVIDEO, GirlNewSpeedVideoActivity.this);
    }

    /**
     * Only moves the task to the background and publishes the layout; nothing is torn down, so the
     * room and timers keep running. onResume stops the floating services when the user comes back.
     */
    private void startVideoService() {
        moveTaskToBack(true);
        layoutManager = mTRTCVideoLayout;
    }

    /**
     * 免提切换
     *
     * @param ishand
     */
    private void setAudioHandFree(boolean ishand) {
        this.ishand = ishand;
        if(type==1){
            videoBtn1.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, ishand ?  R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        }else{
            videoBtn4.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, ishand ?  R.mipmap.phone_hands : R.mipmap.phone_hands_no), null, null);
        }
        if (ishand) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * 本地音频
     *
     * @param isAudio
     */
    private void setLocalAudio(boolean isAudio) {
        this.isAudio = isAudio;
        if(type==1){
            videoBtn3.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, !isAudio ?  R.mipmap.phone_voice : R.mipmap.phone_voice_no), null, null);
        }else{
            videoBtn5.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, !isAudio ?  R.mipmap.phone_voice : R.mipmap.phone_voice_no), null, null);
        }
        mTRTCCloud.muteLocalAudio(isAudio);

    }

    /**
     * 退出房间
     */
    private void exitRoom() {
        stopDataTimer();
        stopAcceptTimer();
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = null;
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
        if (dateHandler != null) {
            time = 0;
        }
        timer = 0;
        dateHandler.removeCallbacks(TimerRunnable);
        EventBus.getDefault().post(new CloseCallAudioEvent(true));
        Audiostop();

        //接受电话计数器
        callAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
        tvLast.setVisibility(View.GONE);
        tvLastContent.setVisibility(View.GONE);
        clSpeed.setVisibility(View.VISIBLE);
        // A pending candidate fetch is dropped so it cannot run alongside the matching restart
        // posted next.
        mHandler.removeMessages(7);
        mHandler.sendEmptyMessageDelayed(17,1000);

    }

    /**
     * One-shot teardown guarded by isDestroyed. It leaves the TRTC room, destroys the shared TRTC
     * instance, unregisters from EventBus, and finishes the activity. onDestroy sets isDestroyed
     * to true after calling this method. The teardown runs through onPause when the activity is
     * finishing, or through onDestroy otherwise.
     */
    private void destroy_2() {
        if (isDestroyed) return;
        Audiostop();
        // startSDKLocalPreview(false) returns early when mTRTCCloud is still null, for example if
        // the activity closes before the permission result ran initTRTCSDK.
        startSDKLocalPreview(false);
        if (waiTimer != null) {
            waiTimer.cancel();
        }
        waiTimer = null;
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = null;
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            // The listener is cleared before the shared instance is destroyed, so no further
            // callbacks reach this activity during teardown.
            mTRTCCloud.setListener(null);
            TRTCCloud.destroySharedInstance();
        }
        EventBus.getDefault().unregister(this);
        layoutManager = null;
        stopDataTimer();
        stopDataTimer2();
        stopAcceptTimer();
        stopTimer();
        finish();
        isDestroyed = true;
    }

    /**
     * The gift popup is dismissed so its window does not outlive the activity. When the activity
     * is finishing, the teardown runs here instead of waiting for onDestroy.
     */
    @Override
    public void onPause() {
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
        if (this.isFinishing()) {
            destroy_2();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global flags that mark this screen as active.
        MiChatApplication.isOnSpeedBackVideo = false;
        destroy_2();
        isDestroyed = true;
        VideoActivity.isvideo = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, so the call screen can only be
        // left through its own buttons.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) return true;
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only request 325 from the zoom button is handled: if the overlay permission is still
     * missing, a failure toast is shown; otherwise the call is minimised.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 325) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showShort("授权失败");
            } else {
                startVideoService();
            }
        }
    }

    /**
     * Starting allocates the local BIG view under the user's own id and renders the camera into
     * it; if no view can be allocated, the "call failed" toast is shown. Stopping returns early
     * when there is no TRTC instance and otherwise recycles that same view.
     */
    private void startSDKLocalPreview(boolean start) {
        if (start) { // 开启视频采集和渲染
            TXCloudVideoView videoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

            if (videoView != null) {
                mTRTCCloud.startLocalPreview(true, videoView);
            }else {
                showShortToast("通话失败");
            }
        } else {
            if (mTRTCCloud == null) return;
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * The main stream is encoded portrait at 15 fps and 1250 kbps. A small-stream config is built
     * but passed with enable false, so no small stream is published. Remote users are preferably
     * received on their BIG stream.
     */
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 112;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1250;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        mTRTCCloud.setNetworkQosParam(qosParam);


        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = 100;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);

        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    /**
     * Starting reuses an existing view for the user and stream, or allocates one, then refreshes
     * the layout. It then uses the BIG or SUB remote calls. Stopping a BIG stream keeps its view
     * allocated, while stopping a SUB stream also recycles its view; onUserExit recycles both.
     */
    private void startSDKRender(String userId, boolean playing, int streamType) {
        if (playing) {//开始播放
            TXCloudVideoView remoteVideoView = null;
            remoteVideoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (remoteVideoView == null) {
                remoteVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            mTRTCVideoLayout.setViewss();

            if (remoteVideoView != null) {
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0, 0, 0.1f, 0));
                if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteView(userId, remoteVideoView);
                } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteSubStreamView(userId, remoteVideoView);
                }
            }
        } else {//停止播放
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    /**
     * Builds a 720x1280 mix at 15 fps. The local user fills the canvas at z-order 0, and each
     * entry in mTRTCVideoStreams becomes a 180x320 tile stacked down the right side. It is rebuilt
     * after room entry, a user exit and every change in video availability.
     */
    private void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();

        config.appId = 0; // 腾讯云直播分配的 appId，需要到实时音视频控制台配置旁路推流功能后才能拿到。
        config.bizId = 0;   // 腾讯云直播分配的 bizId，需要到实时音视频控制台配置旁路推流功能后才能拿到。
        config.videoWidth = 720;
        config.videoHeight = 1280;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 1500;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 设置混流后主播的画面位置
        TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
        mixUser.userId = mTRTCParams.userId;

        mixUser.zOrder = 0;

        mixUser.x = 0;
        mixUser.y = 0;
        mixUser.width = 720;
        mixUser.height = 1280;

        config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
        config.mixUsers.add(mixUser);

        // 设置混流后各个小画面的位置
        int index = 0;
        for (TRTCVideoStream user : mTRTCVideoStreams) {
            TRTCCloudDef.TRTCMixUser mixUser2 = new TRTCCloudDef.TRTCMixUser();
            mixUser2.userId = user.userId;
            mixUser2.streamType = user.streamType;
            mixUser2.zOrder = index + 1;

            mixUser2.x = 535;
            // The tile y is 60 + 320 × index: index 0 sits at y 60, index 1 at 380 and index 2 at
            // 700. x 535 plus width 180 ends at 715, just inside the 720 canvas.
            mixUser2.y = 50 + 320 * index + 10;
            mixUser2.width = 180;
            mixUser2.height = 320;
            config.mixUsers.add(mixUser2);
            index++;
        }
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    /**
     * Linear scan that matches both user id and stream type, skipping null entries and null ids.
     */
    private boolean isContainVideoStream(String userId, int streamType) {
        boolean isContain = false;
        for (TRTCVideoStream stream : mTRTCVideoStreams) {
            if (stream != null && stream.userId != null && stream.userId.equals(userId)
                    && stream.streamType == streamType) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Removes only the first match; duplicates cannot build up because onUserVideoAvailable adds
     * an entry only when none is already present.
     */
    private void removeVideoStream(String userId, int streamType) {
        int index = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); ++i) {
            TRTCVideoStream stream = mTRTCVideoStreams.get(i);
            if (stream != null && stream.userId != null && stream.userId.equals(userId)
                    && stream.streamType == streamType) {
                index = i;
                break;
            }
        }
        if (index != -1)
            mTRTCVideoStreams.remove(index);
    }

    /**
     * One entry of mTRTCVideoStreams, identifying a user and a stream type.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

    /**
     * Receives TRTC callbacks. Each one looks the activity up through the weak reference, and the
     * null-checked handlers skip their work once it is gone.
     */
    private class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<GirlNewSpeedVideoActivity> mWefActivity;

        public TRTCCloudListenerImpl(GirlNewSpeedVideoActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        /**
         * Any SDK error ends the call and also closes the screen, unlike the event-driven endings,
         * which return to matching.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            GirlNewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.exitRoom();
                activity.finish();
            }
        }

        @Override
        public void onEnterRoom(long elapsed) {
            super.onEnterRoom(elapsed);
            GirlNewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.videoBtn6.setEnabled(true);
                activity.videoZoom.setVisibility(View.GONE);
                // type must become 2 before initview(true), so the in-call layout is drawn and
                // btn6 sends Call_End from then on.
                GirlNewSpeedVideoActivity.this.type = 2;
                GirlNewSpeedVideoActivity.this.setVoiceTimes();//成功进入，开始语音计时
                activity.initview(true);
                activity.updateCloudMixtureParams();
            } else {
                activity.exitRoom();
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
        }

        @Override
        public void onUserEnter(String userId) {
            GirlNewSpeedVideoActivity activity = mWefActivity.get();
        }

        /**
         * Stops and recycles both the BIG and SUB views of the departed user, then rebuilds the
         * mix without them.
         */
        @Override
        public void onUserExit(String userId, int reason) {
            super.onUserExit(userId, reason);
            GirlNewSpeedVideoActivity activity = mWefActivity.get();
            if (activity != null) {
                activity.mTRTCCloud.stopRemoteView(userId);
                activity.mTRTCCloud.stopRemoteSubStreamView(userId);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                activity.mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                activity.updateCloudMixtureParams();
            }
        }

        /**
         * Renders or stops the user's BIG stream, keeps mTRTCVideoStreams in step with
         * availability, and refreshes the mix layout.
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            GirlNewSpeedVideoActivity activity = mWefActivity.get();
            TRTCVideoStream userVideoStream = new TRTCVideoStream();
            userVideoStream.userId = userId;
            userVideoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            if (activity != null) {
                activity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                if (available) {
                    if (!activity.isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        activity.mTRTCVideoStreams.add(userVideoStream);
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

    /**
     * When a peer id is known, fetches the peer's profile and fills both the call-screen head and
     * name and the matching card. An empty peer id or a failed request leaves the views as they
     * were.
     */
    private void initHead() {
        if (!StringUtil.isEmpty(userid)) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            UserService service = new UserService();
            service.getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    GlideUtils.loadImageView(GirlNewSpeedVideoActivity.this, result.headpho, videoHead);
                    GlideUtils.loadImageView(GirlNewSpeedVideoActivity.this, result.headpho, civHead);
                    videoName.setText(result.nickname);
                    tv_nums.setText("蜜蜜号：" + result.userid);
                    videoHead.setVisibility(View.VISIBLE);
                    videoName.setVisibility(View.VISIBLE);
                    tv_nums.setVisibility(View.VISIBLE);
                    tvName.setText(result.nickname);
                    tvNum.setText("蜜蜜号：" + userid);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        chatGiftAnimation.setGiftResource(event.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int ret, Object obj) {

            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        if (chatGiftAnimation.getParent() == null)
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(-1, -1));
        chatGiftAnimation.start(true);
    }

    /**
     * With no peer yet, message 7 starts fetching candidates. With a peer, it shows the waiting
     * text and swaps the carousel timer for the 20-second answer timer. It then runs the pre-call
     * check, which starts ringing on success.
     */
    @Override
    protected void initData() {
        super.initData();
        if (isFinishing()) return;
        if (userid.equals("")) {
            mHandler.sendEmptyMessage(7);
        } else {
            if(isDestroyed()) return;
            tv.setText("等待接听");
            stopDataTimer();
            startDataTimer2();
            initHead();
            beforCallCheck(userid);
            tv_back_home.setVisibility(View.GONE);
        }
    }

    /**
     * Shows cached gifts from preferences first, then replaces them with the server list. Each
     * floating_window entry adds a clickable image. The extra floating gift view is loaded only
     * when IS_MI is false.
     */
    private void loadGiftData() {
        //显示礼物列表
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String giftlistbymode = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(giftlistbymode);
        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
        if (!AppConstants.IS_MI) {
            //悬浮窗
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean result) {
                    View view_float = LayoutInflater.from(GirlNewSpeedVideoActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = findViewById(R.id.call_audio_float_view);
                    giftFloatView.addViews(view_float, result);
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
        //礼物列表悬浮窗
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL,
                userid, new ReqCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo result) {
                        // A reply that arrives after the screen started finishing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        giftsListInfo = result;
                        if (giftsListInfo.floating_window != null) {
                            for (int i = 0; i < giftsListInfo.floating_window.size(); i++) {
                                addFloatView(giftsListInfo.floating_window.get(i).img, giftsListInfo.floating_window.get(i).url);
                            }
                        }
                        if (!userid.equals("")) {
                            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Adds a 70 dp square image with an 8 dp bottom margin; tapping it passes the entry's url to
     * parseWebViewTag.
     */
    private void addFloatView(String floatImg, final String floatUrl) {
        ImageView iv = new ImageView(this);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70),
                DimenUtil.dp2px(this, 70));
        lp.bottomMargin = DimenUtil.dp2px(this, 8);
        iv.setLayoutParams(lp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(floatUrl, GirlNewSpeedVideoActivity.this);
            }
        });
        mFloatView.addView(iv);
        GlideInstance.with(this).load(floatImg).into(iv);
    }

    private void sendGift() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // The popup height is three quarters of the screen width minus 32 dp, plus 61 dp, with
        // integer division first. On a 1080 px screen at 3x density: 1080 − 96 = 984, then 984 / 4
        // = 246, times 3 is 738, plus 183 gives 921 px.
        int hei = DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32);
        int windo = hei / 4 * 3 + DimenUtil.dp2px(this, 61);
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(GirlNewSpeedVideoActivity.this)
                .size(DimenUtil.getScreenWidth(this), windo)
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
                .showAtLocation(videoBrg, Gravity.BOTTOM, 0, 0);
        if (!userid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
    }

    /**
     * Fetches candidates. An empty list returns to the avatar carousel with the back buttons
     * shown. A non-empty list stops the carousel, starts the 20-second answer timer, shows the
     * first candidate and runs the pre-call check on it. A non-zero errno only shows the server's
     * message.
     */
    private void initSpeedData() {//获取数据
        UserService.getInstance().speedPeoples("get", "3", new ArrayList<>(), new ReqCallback<Speedpeoples>() {
            @Override
            public void onSuccess(Speedpeoples result) {
                if (isDestroyed() || result == null) return;
                if (result.getErrno() == 0) {
                    if (result.getData().size() == 0) {
                        startDataTimer();
                        stopDataTimer2();
                        tv.setText("匹配中");
                        tv_back_home.setVisibility(View.VISIBLE);
                        iv_back.setVisibility(View.VISIBLE);
                        return;
                    }
                    tv_back_home.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);
                    tv.setText("等待接听");
                    stopDataTimer();
                    startDataTimer2();
                    if (peoples.size() > 0) peoples.clear();
                    peoples.addAll(result.getData());
                    if (peoples.size() > 0) {
                        userid = peoples.get(0).getUser_id();
                        updatePeople();
                        beforCallCheck(userid);
                    }
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }

        });
    }

    /**
     * Main-thread dispatcher for the timer threads: 7 fetches candidates, 17 restarts matching, 10
     * shows the next carousel avatar, and 12 starts the free-time countdown. 8 shows one countdown
     * second and 9 ends the countdown. Any other code falls through to the default handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 7:
                    if (isDestroyed()) return;
                    iv_back.setVisibility(View.VISIBLE);
                    initSpeedData();
                    break;
                case 17:
                    if (isDestroyed()) return;
                    iv_back.setVisibility(View.VISIBLE);
                    tv.setText("匹配中");
                    tv_back_home.setVisibility(View.VISIBLE);
                    // Setting 20 has no lasting effect here, because startDataTimer calls
                    // stopDataTimer, which resets dataTime to 10 before scheduling.
                    dataTime = 20;
                    startDataTimer();
                    break;
                case 10:
                    // dataTime runs 10 down to 1 as imgs indexes 9 down to 0, then resets at 0, so
                    // the index stays within the ten images. At one frame every 500 ms, a full
                    // cycle takes about 5 seconds.
                    if (dataTime <= 0) {
                        dataTime = 10;
                    }
                    civHead.setImageResource(imgs[dataTime - 1]);
                    dataTime--;
                    break;
                case 12:
                    tvLast.setVisibility(View.VISIBLE);
                    tvLastContent.setVisibility(View.VISIBLE);
                    startAcceptTimer();
                    break;
                case 8:
                    // Shows the remaining seconds, then decrements. With pair_free_time "30", the
                    // display runs 30 down to 1 over about 30 seconds, and then the timer posts 9.
                    tvLast.setText(String.valueOf(callAcceptTime));
                    tvLastContent.setText("倒计时结束后开始收益，20金币/分钟");
                    callAcceptTime--;
                    videoTime.setVisibility(View.GONE);
                    break;
                case 9:
                    tvLast.setVisibility(View.GONE);
                    tvLastContent.setVisibility(View.GONE);
                    videoTime.setVisibility(View.VISIBLE);
                    stopAcceptTimer();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };


    /**
     * Always resets dataTime to 10, even when no timer is running, so the next carousel starts
     * from a full cycle.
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


    private Timer getDataTime;
    private Timer getDataTime2;


    //匹配中头像轮播计时
    public void startDataTimer() {
        stopDataTimer();
        getDataTime = new Timer();
        getDataTime.schedule(new TimerTask() {

            @Override
            public void run() {

                if (dataTime <= 0) {
                    dataTime = 10;
                    stopDataTimer();
                    //初始数据
                    mHandler.removeMessages(7);
                    mHandler.sendEmptyMessage(7);
                    if (dateHandler != null && TimerRunnable != null) {
                        time = 0;
                    }
                    timer = 0;
                    dateHandler.removeCallbacks(TimerRunnable);
                    stopTimer();
                } else {
                    mHandler.sendEmptyMessage(10);
                }
            }
        }, 100, 500);
    }

    //等待接听计时
    public void startDataTimer2() {
        stopDataTimer2();
        getDataTime2 = new Timer();
        getDataTime2.schedule(new TimerTask() {

            @Override
            public void run() {

                if (dataTime2 <= 0) {
                    dataTime2 = 20;
                    stopDataTimer2();
                    mHandler.sendEmptyMessage(7);
                } else {
                    dataTime2--;
                }
            }
        }, 100, 1000);
    }

    /**
     * Reads element 0, so callers must check that peoples is non-empty first.
     */
    private void updatePeople() {
        GlideUtils.loadImageView(this, peoples.get(0).getHeadpho(), civHead);
        tvName.setText(peoples.get(0).getNickname());
        tvNum.setText("蜜蜜号：" + peoples.get(0).getUser_id());
    }

    /**
     * Binds the matching-card views by hand, before anything in initHead's callback uses them. The
     * back button notifies the server that matching stopped and then finishes. It also loads the
     * online count and price into the texts, and starts a 220 dp spring drop plus two pulsing
     * rings.
     */
    private void initSpeedView() {
        civHead = (CircleImageView) findViewById(R.id.speed_civ);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv = (TextView) findViewById(R.id.tv);
        tv_money = (TextView) findViewById(R.id.tv_last);
        iv_back = (TextView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitSpeed();
                finish();
            }
        });

        UserService.getInstance().getSpeedInfo("3", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo result) {
                if (result.getErrno() == 0) {
                    tv_people.setText("有" + result.getData().getTotal_num() + "人正在这里进行缘分视频");
                    tv_money.setText(result.getData().getPrice() + "金币/分钟收益");
                    tvLastContent.setText("倒计时结束后开始收益，" + result.getData().getPrice() + "金币/分钟");
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
        View backTop = findViewById(R.id.speed_back_top);
        backTop.animate().setDuration(3000).translationY(DimenUtil.dp2px(this, 220))
                .setInterpolator(new SpringScaleInterpolator(0.5f))
                .setStartDelay(500).start();
        setAnim1(findViewById(R.id.anim1));
        setAnim2(findViewById(R.id.anim2));
    }

    /**
     * Ten frames, one per value of dataTime from 10 down to 1.
     */
    private int[] imgs = new int[]{
            R.mipmap.boy1, R.mipmap.boy2, R.mipmap.boy3, R.mipmap.boy4,
            R.mipmap.boy5, R.mipmap.boy6, R.mipmap.boy7, R.mipmap.boy8,
            R.mipmap.boy9, R.mipmap.boy10

    };

    /**
     * Scales from 1.0 to 1.4 about the centre while fading from 1 to 0.5, repeating forever. The
     * set's 800 ms duration applies to both children.
     */
    private void setAnim1(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Picks up where setAnim1 ends (scale 1.4 to 1.8, alpha 0.5 to 0.1), so the two views read as
     * one ring expanding outward.
     */
    private void setAnim2(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.8f, 1.4f, 1.8f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.1f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        view.startAnimation(animationSet);
    }

    /**
     * Tells the server this user left matching; the reply is ignored.
     */
    private void exitSpeed() {//退出匹配
        UserService.getInstance().boyStop(new ReqCallback<SResult>() {
            @Override
            public void onSuccess(SResult result) {
            }

            @Override
            public void onFail(int code, String msg) {

            }
        }, "3", "in_activity");
    }

    /**
     * Asks the server whether a paired call to the candidate is allowed, and on success stores the
     * candidate and starts ringing. On a 404 for a user whose SELF_SEX is "2", it checks auth
     * status and opens the returned URL when the status is 2. Any other failure is parsed as a
     * CallCheck: without a button name its content is shown, and with one the quick-pay gift flow
     * opens.
     */
    void beforCallCheck(final String friendUserId) {
        UserService.getInstance().getBeforCallCheck("pair", AppConstants.SELF_ID, friendUserId,
                "userinfo", "Y", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ProgressDialogUtils.closeProgressDialog();
                        JsonParse.jsonParseCallCheck(result);
                        if (OtherUserInfoDB.queryOtherUserInfo(friendUserId) != null) {
                            String otherJson = OtherUserInfoDB.queryOtherUserInfo(friendUserId).json;
                        }
                        userid = friendUserId;
                        sendCall();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d(msg);
                        ProgressDialogUtils.closeProgressDialog();
                        if (code == 404 && AppConstants.SELF_SEX.equals("2")) {
                            new UserService().getAuthStatus(new ReqCallback<AuthStatusBean>() {
                                @Override
                                public void onSuccess(AuthStatusBean result) {
                                    if (LifeCycleUtil.isFinishing(GirlNewSpeedVideoActivity.this)) {
                                        return;
                                    }
                                    if (result.getStatus() == 2) {
                                        Intent intent = new Intent(GirlNewSpeedVideoActivity.this, FastPayWebActivity2.class);
                                        intent.putExtra("URI", result.getUrl());
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        } else {
                            CallCheck callCheck = JsonParse.jsonParseCallCheck(msg);

                            if (callCheck != null) {
                                if (callCheck.getbuttonname() == null) {
                                    ToastUtil.showLongToastCenter(GirlNewSpeedVideoActivity.this, callCheck.getContent());
                                } else {
                                    SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                    sendGiftUtil.analysisGiftData(GirlNewSpeedVideoActivity.this, callCheck.getQuick_pay(), 2);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Always rings as the caller, since type is forced to 0. isPlay is set so heartbeats will
     * flow, the waiting tone plays and status "1" is sent to the peer.
     */
    private void sendCall() {
        //发起呼叫
        type = 0;
        if (type == 0) {
            isPlay = true;
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            exitSpeeds("1");
        } else if (type == 1) {
            MediaUtils.getInstance().StartPlay(GirlNewSpeedVideoActivity.this, R.raw.called_wait);
            VibratorUtils.Vibrate(GirlNewSpeedVideoActivity.this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
    }

    private Timer AcceptCallTimer = null;

    public void stopAcceptTimer() {
        if (AcceptCallTimer != null) {
            AcceptCallTimer.cancel();
            AcceptCallTimer = null;
        }

    }

    /**
     * Parsed from pair_free_time when the activity is constructed, and again in each exitRoom;
     * parseInt throws if the value is not an integer.
     */
    int callAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);

    /**
     * Posts 8 once per second after a 100 ms delay while seconds remain, and 9 once none are left;
     * message 9 cancels this timer.
     */
    public void startAcceptTimer() {
        stopAcceptTimer();
        AcceptCallTimer = new Timer();
        AcceptCallTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (callAcceptTime <= 0) {
                    mHandler.sendEmptyMessage(9);
                } else {
                    mHandler.sendEmptyMessage(8);
                }
            }
        }, 100, 1000);
    }


    /**
     * callTimeout is restored only when a timer was actually running.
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
     * Decrements callTimeout every second after a 100 ms delay. From 45 it reaches 1 on the 44th
     * tick, and from then on it posts message 3 on every tick.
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
            }
        }, 100, 1000);
    }

    /**
     * Returning to the screen stops whichever floating video or audio window is running and clears
     * its flags, so the call is not shown in two places.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FloatingSpeedVideoDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackVideo = false;
            Intent intent = new Intent(this, FloatingSpeedVideoDisplayService.class);
            stopService(intent);
            FloatingSpeedVideoDisplayService.isStarted = false;
        }
        if (FloatingSpeedDisplayService.isStarted) {
            MiChatApplication.isOnSpeedBackAudio = false;
            Intent intent = new Intent(this, FloatingSpeedDisplayService.class);
            stopService(intent);
            FloatingSpeedDisplayService.isStarted = false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_new_speed_girl;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Whether the beauty panels are currently shown; btn2 flips it for any type other than 1.
     */
    private boolean isBeauty = false;

    /**
     * Listener for custom messages sent with this activity as the callback. These three callbacks
     * take no action, so send results are not acted on here.
     */
    @Override
    public void onSuccess(TIMMessage msg) {

    }

    @Override
    public void onError(TIMMessage msg, int code, String desc) {

    }

    @Override
    public void onSender(TIMMessage msg) {

    }
}
