/*
 * Runs a one-to-one voice call screen for a matched call: the TRTC SDK carries the audio, and IM
 * custom messages tell the peer about each state change. initView parses a ChatSysBean from the
 * "value" intent extra and picks the peer id from the "number" extra (0 for caller, 1 for callee;
 * onEnterRoom later sets 2 once connected). It then starts ringing, timers and server queries for
 * price, gifts and accept state. Control then moves through EventBus call events, click handlers
 * and several timers toward addRoom when the call is answered. It ends at exitRoom, which sends a
 * final state message and calls destroy_2, whose isDestroyed guard makes later calls return early.
 * The bean field is shared state: each signalling path rewrites its status, userAction, ext and
 * room id before serializing it.
 */
package com.lanlanix.youtan.newcall;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.newcall.adapter.SpeedGiftAdapter;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.speed_call.entity.SpeedAccept;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.DrawUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMMessage;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ChatUilt.OnImMsgClick so the activity can pass itself as the send callback to every
 * ChatUilt.setMsgCustom call. Its callback methods below are empty, so send results are not acted
 * on.
 */
public class NewSpeedVoiceActivity extends MichatBaseActivity implements ChatUilt.OnImMsgClick,
        View.OnClickListener {
    // TRTC SDK application id
    private static final int TRTC_SDK_APP_ID = 0;

    @BindView(R.id.voice_head)
    CircleImageView voiceHead;
    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.voice_txt)
    TextView voice_txt;
    @BindView(R.id.voice_gift)
    TextView voiceGift;
    @BindView(R.id.voice_hangup)
    TextView voiceHangup;
    @BindView(R.id.voice_answer)
    TextView voiceAnswer;
    @BindView(R.id.voice_hands)
    TextView voiceHands;
    @BindView(R.id.voice_mute)
    TextView voiceMute;
    @BindView(R.id.voice_name)
    TextView voiceName;
    @BindView(R.id.voice_hangup_one)
    TextView voiceHangupOne;
    @BindView(R.id.voice_zoom)
    ImageView voiceZoom;
    @BindView(R.id.voice_brg)
    ImageView voiceBrg;
    @BindView(R.id.callAudioFloat)
    LinearLayout mFloatView;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_last_content)
    TextView tvLastContent;
    @BindView(R.id.tv_free)
    TextView tv_free;
    /**
     * Parsed once from the intent JSON and then mutated in place; every outgoing call-state
     * message serializes this same object.
     */
    ChatSysBean bean;
    /**
     * waiTimer drives the caller's 60-second ring timeout; rxTimer counts seconds of a connected
     * call. setVoiceTimes cancels the first when it starts the second.
     */
    private RxTimer waiTimer, rxTimer;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloudListener mTRTCListener;
    private TRTCCloud mTRTCCloud;
    /**
     * Wall-clock millis of the last accepted TimerRunnable tick. addRoom resets it to 0 so the
     * first tick always passes the 900 ms check.
     */
    private long time;
    boolean isheart;
    private ChatGiftAnimation chatGiftAnimation;
    private String data;
    private int roomid;//房间号
    String userid;
    /**
     * newtime is the connected-call duration in ms taken from rxTimer's counter. maxtime starts
     * from the bean and is replaced by the server's call_time. waittime is the caller's ring time
     * in ms.
     */
    private long newtime, maxtime, waittime;
    /**
     * 0 for an outgoing call, 1 for an incoming one (see the comments in Audiostop), and 2 after
     * onEnterRoom. setIntView, Audiostop, the hangup button and the Chat_End mapping all branch on
     * it.
     */
    private int type = 0;
    /**
     * isAudio true means the local mic is muted. ishand true means audio goes to the speaker.
     * isPlay is set only for outgoing calls and gates the heartbeat sent in setVoiceTimes.
     */
    private boolean isAudio = false, ishand = true, isPlay = false;
    /**
     * Set by addRoom. It is also read from the java.util.Timer threads in startAcceptTimer and
     * startOverTime to stop those countdowns once the call is up.
     */
    boolean onCallEstablish = false;
    /**
     * Main-thread handler that reposts TimerRunnable every second; exitRoom removes the pending
     * post.
     */
    private Handler dateHandler = new Handler();
    private boolean is_online;
    /**
     * These only choose which icon tv_mute and tv_out show. The actual mute and audio route follow
     * isAudio and ishand.
     */
    private boolean micEnalbe = false, speaker = false;
    boolean issend = false;
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    private TextView tv_change, tv_exit, tv_speed_pay, tv_free_text, tv_out, tv_mute, tv_gift, tv_num, tv_time,
            tv_people, tv, tv_reject, tv_reject2, tv_answer, tv_name, tv_last, tv_last_content, tv_money;
    private CircleImageView civ_head;
    private ImageView iv_gift, iv_bg, iv_back, iv_change;
    private RecyclerView rc_gift;
    private SpeedInfo speedInfo;
    private SpeedInfo.DataBean.GiftBean speedGift;
    private ConstraintLayout cl, cl_bottom;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Set at the end of destroy_2 and in onDestroy. destroy_2 checks it first, so its teardown
     * runs once even though exitRoom, onPause and onDestroy all call it.
     */
    private boolean isDestroyed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_new_speed;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);
        VoiceActivity.isvoice = true;
        // Missing extra defaults to 0, so the screen is treated as an outgoing call.
        type = getIntent().getIntExtra("number", 0);
        data = getIntent().getStringExtra("value");
        // Without the call JSON there is no room or peer, so the screen closes before registering
        // on EventBus or starting any timer or sound.
        if (StringUtil.isEmpty(data)) {
            finish();
            return;
        }
        bean = new Gson().fromJson(data, ChatSysBean.class);
        roomid = bean.getRoom_id();
        // The peer is the sender for an incoming call and the invitee for an outgoing one. Every
        // later request and message is addressed to this id.
        userid = type == 1 ? bean.getSends_id() : bean.getMeet_id();
        maxtime = bean.getMax_call_time();
        is_online = bean.isIs_online();
        // mTRTCCloud is created only inside this callback, after the permission request reports
        // back. A denial shows a toast, but the SDK is still initialized either way.
        new RxPermissions(this)
                .request(Manifest.permission
                        .RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted) {
                            ToastUtil.showShortToastCenter("缺少权限将影响通话功能");
                            initTRTCSDK();
                        } else {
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
        setIntView();
        // Outgoing calls play one ringback sound and start the 60-second wait timeout. Incoming
        // calls play a different sound and vibrate with a pattern of six 800 ms entries.
        if (type == 0) {
            isPlay = true;
            MediaUtils.getInstance().StartPlay(this, R.raw.called_wait);
            setWaiTimer();
        } else if (type == 1) {
            MediaUtils.getInstance().StartPlay(this, R.raw.call_wait);
            VibratorUtils.Vibrate(this, new long[]{800, 800, 800, 800, 800, 800}, true);
        }
        // Registered before the server requests below so that call events arriving during setup
        // reach onMessageEvent.
        EventBus.getDefault().register(this);
        loadGiftData();
        initHead();
        initSpeedView();
        // In the in-activity mode the call is auto-answered after a 5-second countdown. Otherwise
        // a 15-second countdown ends the call with reject reason 4 if it has not connected.
        if (MiChatApplication.isOnSpeedAudio) {
            startAcceptTimer();
        } else {
            startOverTime();
        }
        // Checks the account's allowed call time as soon as the screen opens; acceptTime exits and
        // opens the pay page if it is used up.
        acceptTime("");
    }

    /**
     * Receives messages from the java.util.Timer threads so that view updates and exitRoom run on
     * the main thread. 29 ends the free period, 19 shows a free-time tick, 7 is the overtime
     * hang-up, 8 shows an auto-answer tick and 9 hides the auto-answer countdown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 29:
                    // Once the free period is over, the server is asked again with "get_time". If
                    // no paid time remains, acceptTime closes the call.
                    acceptTime("get_time");
                    tv_free.setVisibility(View.GONE);
                    break;
                case 19:
                    tv_free.setText(String.valueOf(freeAcceptTime));
                    // The value is shown before it is decremented. With pair_free_time "3", the
                    // screen shows 3, 2, 1, and the fourth tick then finds 0 and sends 29.
                    freeAcceptTime--;
                    break;
                case 7:
                    exitRoom();
                    // Reason 4 is used only by this overtime path; the click handlers report
                    // reasons 1 and 2.
                    rejects(4);
                    break;
                case 6:
                    break;
                case 8:
                    tvLast.setText(String.valueOf(callAcceptTime));
                    tvLastContent.setText(callAcceptTime + "秒后自动接听");
                    // Decremented here on the main thread while startAcceptTimer reads it on its
                    // own thread. Starting from 5, it shows 5 down to 1 at about 0.1 to 4.1 s, and
                    // the tick at about 5.1 s sees 0 and answers.
                    callAcceptTime--;
                    break;
                case 9:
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
     * Binds the matched-call views by findViewById and routes their clicks to onClick. tv_last and
     * tv_last_content point at the same layout ids as the ButterKnife fields tvLast and
     * tvLastContent. The views must be bound before showSpeedView and addSpeedData use them.
     */
    private void initSpeedView() {
        tv_exit = findViewById(R.id.tv_exit);
        tv_change = findViewById(R.id.tv_change);
        tv_exit.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        cl_bottom = findViewById(R.id.cl_bottom);
        tv_speed_pay = findViewById(R.id.tv_speed_pay);
        tv_free_text = findViewById(R.id.tv_free_text);
        tv_speed_pay.setOnClickListener(this);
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
        showSpeedView();
        addSpeedData();
    }

    /**
     * Picks one of four layouts from two flags: in-activity mode versus home mode, and connected
     * versus waiting. It runs once at startup and again from addRoom after onCallEstablish becomes
     * true.
     */
    private void showSpeedView() {
        if (MiChatApplication.isOnSpeedAudio) {
            //通话中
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
            } else {
                //等待接听页面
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
            tv_answer.setVisibility(View.GONE);
            tv_reject.setVisibility(View.GONE);
            tv_reject2.setVisibility(View.GONE);
        } else {
            //不是速配音频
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
                //等待接听页面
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
     * Sends two independent requests with the same mode "4"; either may finish first. A non-zero
     * errno only shows the server content as a toast.
     */
    private void addSpeedData() {
        UserService.getInstance().getSpeedInfo("4", new ReqCallback<SpeedInfo>() {
            @Override
            public void onSuccess(SpeedInfo result) {
                if (result.getErrno() == 0) {
                    tv_people.setText("有" + result.getData().getTotal_num() + "人正在这里进行缘分电话");
                    // Stores speedInfo, which the pay click and the gift item click later read.
                    initSpeedData(result);
                } else {
                    ToastUtil.showShortToastCenter(result.getContent());
                }
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
        UserService.getInstance().getShow("4", userid, new ReqCallback<SpeedShow>() {
            @Override
            public void onSuccess(SpeedShow result) {
                if (result.getErrno() == 0) {
                    // The same per-minute price fills the waiting price label and the billing
                    // notice shown after connect.
                    tv_money.setText(result.getPrice() + "金币/分钟");
                    tv_free_text.setText("倒计时结束后男生开始计费，" + result.getPrice() + "金币/分钟");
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
     * Builds the pay banner from the product's price and gold amount, and fills the horizontal
     * gift row from the server's gift list.
     */
    private void initSpeedData(SpeedInfo result) {
        if (result == null) {
            return;
        }
        speedInfo = result;
        SpeedInfo.DataBean.ProductBean product = result.getData().getProduct();
        String htmlStr = "专属充值优惠：<strong><font color='#FA6400'>" + product.getPrice() + "元" + product
                .getGold() + "金币</font></strong>";
        Spanned htmlSpan = null;
        // Html.fromHtml with a flag only exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) {
            htmlSpan = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            htmlSpan = Html.fromHtml(htmlStr);
        }
        tv_speed_pay.setText(htmlSpan);
        SpeedGiftAdapter speedGiftAdapter = new SpeedGiftAdapter(R.layout.new_speed_gift_item, result.getData()
                .getGift());
        LinearLayoutManager circleLayoutManager = new LinearLayoutManager(this);
        circleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_gift.setLayoutManager(circleLayoutManager);
        rc_gift.setAdapter(speedGiftAdapter);
        // The check keeps a second call from stacking another spacing decoration on the same
        // RecyclerView.
        if (rc_gift.getItemDecorationCount() == 0) {
            DividerDecoration spaceItemDecoration = new DividerDecoration(Color.parseColor("#00ffffff"), DimenUtil
                    .dp2px(this, 10f), DimenUtil.dp2px(this, 1f), DimenUtil.dp2px(this, 1f));
            rc_gift.addItemDecoration(spaceItemDecoration);
        }
        speedGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the gift by position from speedInfo, so the adapter's list and speedInfo
                // must be the same list. Only id, image, name and price are copied into the bean
                // the count dialog takes.
                SpeedInfo.DataBean.GiftBean giftBean = speedInfo.getData().getGift().get(position);
                GiftsListsInfo.GiftBean gb = new GiftsListsInfo.GiftBean();
                gb.id = giftBean.getId();
                gb.url = giftBean.getImage();
                gb.name = giftBean.getName();
                gb.price = giftBean.getPrice();
                ChooseGiftCountDialog giftCountDialog = new ChooseGiftCountDialog(NewSpeedVoiceActivity.this,
                        NewSpeedVoiceActivity.this, gb, userid, "", 7);
                giftCountDialog.show(getSupportFragmentManager());
            }
        });
    }

    /**
     * For an incoming call, voiceGift is the speaker toggle and voiceHands is quick reply. For
     * other types the roles swap to gift and speaker. onEnterRoom calls this again after setting
     * type 2, which switches to the single hang-up layout.
     */
    private void setIntView() {
        voiceGift.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? (ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no) : R.mipmap.phone_gift), null, null);
        voiceGift.setText(type == 1 ? "免提" : "送礼物");
        voiceHands.setCompoundDrawablesRelative(null, DrawUtils.setDrawable(this, type == 1 ? R.mipmap.phone_reply : (ishand ? R.mipmap.phone_hands : R.mipmap.phone_hands_no)), null, null);
        voiceHands.setText(type == 1 ? "快速回复" : "免提");
        voiceHangup.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceAnswer.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        voiceHangupOne.setVisibility(type != 1 ? View.VISIBLE : View.GONE);
        // Both waiting texts are the same phrase; they differ only in the length of the trailing
        // ellipsis.
        voiceTime.setText(type == 1 ? "正在邀请你语音聊天..." : is_online ? "等待对方接受邀请..." : "等待对方接受邀请......");
    }

    /**
     * mTRTCCloud must be assigned before the two calls below, because both use it directly. It
     * starts with the speaker route and the mic unmuted.
     */
    private void initTRTCSDK() {
        // The listener keeps only a weak reference to the activity, so the shared SDK instance
        // does not keep the screen alive.
        mTRTCListener = new TRTCCloudListenerImpl(this);
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        setAudioHandFree(true);
        setLocalAudio(false);
    }

    /**
     * Joins the audio room. It is reached from the peer's Call_Answer event, the voice_answer
     * button and a successful acceptSpeedCall.
     */
    private void addRoom() {
        VoiceActivity.isvoice = true;
        tv_speed_pay.setVisibility(View.VISIBLE);
        // Set before Audiostop and the layout refresh so the accept and overtime timers stop on
        // their next tick.
        onCallEstablish = true;
        Audiostop();
        mTRTCParams.sdkAppId = TRTC_SDK_APP_ID;
        mTRTCParams.userId = UserSession.getUserid();
        mTRTCParams.userSig = UserSession.getUsersig();
        mTRTCParams.roomId = roomid;
        mTRTCCloud.startLocalAudio();
        // The local user id, signature and room id come from the session and the call bean. The
        // room id must match the peer's for both sides to meet.
        mTRTCCloud.enterRoom(mTRTCParams, 0);
        time = 0;
        // Resetting both counters restarts the displayed call time at zero and lets
        // TimerRunnable's first tick pass its 900 ms check.
        timer = 0;
        dateHandler.postDelayed(TimerRunnable, 1000);
        showSpeedView();
    }

    private void Audiostop() {
        // Only the callee started vibration, so only that branch stops it; both branches stop the
        // ringing sound.
        if (type == 1) {//被叫
            MediaUtils.getInstance().StopPlay();
            VibratorUtils.stop(this);
        } else {//主叫
            MediaUtils.getInstance().StopPlay();
        }
    }

    /**
     * Handles call-state events from the IM layer on the main thread. Most codes end the call
     * through exitRoom, but events whose bean is flagged exption are ignored for cancel, timeout,
     * refuse and end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDto customMessage) {
        if (customMessage.getCode() == EventDto.Call_Come) {
        } else if (customMessage.getCode() == EventDto.Call_Answer) {
            addRoom();
            // The answer signal is removed from the IM store once acted on.
            customMessage.getMessage().remove();
        } else if (customMessage.getCode() == EventDto.Call_Cancel) {//被取消
            if (!customMessage.getChatSysBean().isExption()) {
                // Cancel and timeout are only honoured when the sender matches this call's sender
                // id, so a stale event from another call does not close this one. Refuse and end
                // below have no such check.
                if (!customMessage.getChatSysBean().getSends_id().equals(bean.getSends_id()))
                    return;
                exitRoom();
            }
        } else if (customMessage.getCode() == EventDto.Call_Out) {//呼叫超时
            if (!customMessage.getChatSysBean().isExption()) {
                if (!customMessage.getChatSysBean().getSends_id().equals(bean.getSends_id()))
                    return;
                exitRoom();
            }
        } else if (customMessage.getCode() == EventDto.Call_Refuse) {//拒绝
            if (!customMessage.getChatSysBean().isExption()) {
                exitRoom();
            }
        } else if (customMessage.getCode() == EventDto.Call_End) {//通话结束
            // Posts the call record event before the exption check, so it is sent even when the
            // call is not closed here.
            EventBus.getDefault().post(new CustomCallRecordEvent(134, MiChatActivity.call_desc,
                    userid));
            if (!customMessage.getChatSysBean().isExption()) {
                exitRoom();
            }
        } else if (customMessage.getCode() == EventDto.Call_SysEnd) {
            // The local bean here is the event's bean, not the field. It is stamped as ended with
            // the call duration, and the 1000 ms floor keeps a call with no counted time from
            // reporting 0. exitRoom runs whatever the sender is.
            if (customMessage.getMessage().getSender().equals(userid)) {
                ChatSysBean bean = customMessage.getChatSysBean();
                bean.setStatus(MiChatApplication.Call_End);
                bean.setTime(newtime == 0 ? 1000 : newtime);
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication.SPEEDVOICE,
                        new Gson().toJson(bean), MiChatApplication.SPEEDVOICE, this);
                customMessage.getMessage().remove();
            }
            exitRoom();
        } else if (customMessage.getCode() == EventDto.Chat_BALANCE) {//余额不足

        } else if (customMessage.getCode() == EventDto.Chat_HEART) {//心跳包

        } else if (customMessage.getCode() == EventDto.Chat_End) {
            // Maps the current call phase to the final status: an outgoing call that is still
            // ringing becomes a cancel, an incoming one becomes a refuse, and a connected one
            // becomes an end.
            if (type == 0) {
                bean.setStatus(MiChatApplication.Call_Cancel);
            } else if (type == 1) {
                bean.setStatus(MiChatApplication.Call_Refuse);
            } else if (type == 2) {
                bean.setStatus(MiChatApplication.Call_End);
            }
            // Flags the outgoing message as exption, the same flag this handler checks before
            // reacting to cancel, timeout, refuse and end.
            bean.setExption(true);
            setStatus();
            bean.setExt("CallNotification");
            bean.setAVRoomID(bean.getRoom_id() + "");
            ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication
                    .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication.SPEEDVOICE, this);
            exitRoom();
        }
    }

    /**
     * Rings out an unanswered outgoing call. When RxTimer's counter reaches 60, waittime equals
     * 60,000 ms, a Call_Out message is sent and the room is exited. The equality test means it
     * fires only at that one count.
     */
    private void setWaiTimer() {
        waiTimer = new RxTimer();
        waiTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                waittime = number * 1000;
                if (waittime == 1000 * 60) {
                    bean.setStatus(MiChatApplication.Call_Out);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                            .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                            .SPEEDVOICE, NewSpeedVoiceActivity.this);
                    exitRoom();
                }
            }
        });

    }

    /**
     * Cancels the wait timeout first so a connected call cannot be ended by the caller's 60-second
     * limit, then counts call seconds.
     */
    private void setVoiceTimes() {
        if (waiTimer != null)
            waiTimer.cancel();
        waiTimer = null;
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                newtime = number * 1000;
                // For the caller only, a heartbeat goes out every tenth tick. For example, count
                // 30 gives 30,000 ms and sends one; count 35 does not. The message uses user
                // action 136, call type "2" and the HEART message type instead of SPEEDVOICE.
                if (newtime % (1000 * 10) == 0 && isPlay) {//发送心跳
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    bean.setSender(bean.getSends_id());
                    bean.setCallType("2");
                    bean.setUserAction(136);
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                            .HEART, new Gson().toJson(bean), "CallNotification", NewSpeedVoiceActivity.this);
                }
                // Runs on each tick, so the on-screen duration tracks newtime.
                voiceTime.setText(TimeUtil.getHMStime(newtime));
            }
        });
    }

    @OnClick({R.id.voice_zoom, R.id.voice_mute, R.id.voice_gift, R.id.voice_hands, R.id.voice_hangup, R.id.voice_answer, R.id.voice_hangup_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // On API 23 and up, drawing over other apps needs the overlay permission. Without it,
            // the settings screen opens with request code 326, which onActivityResult checks
            // again.
            case R.id.voice_zoom://扩展
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse
                                ("package:" + getPackageName()));
                        startActivityForResult(intent, 326);
                    } else {
                        startVoiceService();
                    }

                } else {
                    startVoiceService();
                }
                break;
            case R.id.voice_mute://禁音
                setLocalAudio(!isAudio);
                break;
            case R.id.voice_gift://免提、发送礼物
                if (type == 1) {
                    // For an incoming call this button is the speaker toggle; otherwise it opens
                    // the gift panel.
                    setAudioHandFree(!ishand);
                } else {
                    sendGift();
                }
                break;
            case R.id.voice_hands://免提、快速回复
                if (type == 1) {
                    // The chosen quick reply is sent as a plain text IM message to the peer.
                    ReplyToDialog replyToDialog = new ReplyToDialog(this);
                    replyToDialog.setOnItemClick(
                            (text -> ChatUilt.setMsgTxt(ChatUilt.setTIM(userid), this, text,
                                    new NewSpeedVoiceReplyRefusalCallback(this))));
                    replyToDialog.show();
                } else {
                    setAudioHandFree(!ishand);
                }
                break;
            case R.id.voice_hangup://拒绝
                // Rejecting sends a refuse message, and exitRoom then sends a final end message as
                // well.
                bean.setStatus(MiChatApplication.Call_Refuse);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                        .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                        .SPEEDVOICE, NewSpeedVoiceActivity.this);
                exitRoom();
                break;
            case R.id.voice_answer://接听
                // The answer message is sent before joining, so the peer's Call_Answer handler can
                // join the same room.
                bean.setStatus(MiChatApplication.Call_Answer);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                        .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                        .SPEEDVOICE, NewSpeedVoiceActivity.this);
                addRoom();
                break;
            case R.id.voice_hangup_one://关闭、挂断
                // Type 1 does nothing here. setIntView hides this button for type 1 and shows
                // hangup and answer instead.
                if (type == 0) {
                    bean.setStatus(MiChatApplication.Call_Cancel);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                            .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                            .SPEEDVOICE, NewSpeedVoiceActivity.this);
                    exitRoom();
                } else if (type == 2) {
                    bean.setStatus(MiChatApplication.Call_End);
                    // A connected hang-up reports the duration, with a 1000 ms floor, and records
                    // the timer text shown on screen.
                    bean.setTime(newtime == 0 ? 1000 : newtime);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    EventBus.getDefault().post(new CustomCallRecordEvent(134, voiceTime
                            .getText().toString(), userid));
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                            .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                            .SPEEDVOICE, NewSpeedVoiceActivity.this);
                    exitRoom();
                }
                break;
        }
    }

    /**
     * Loads the peer's avatar, nickname and number into both layouts' views. It is skipped when
     * the peer id is empty, and a failed request leaves the defaults.
     */
    void initHead() {
        if (!StringUtil.isEmpty(userid)) {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            param.userid = userid;
            new UserService().getUserinfo(param, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    GlideUtils.loadImageView(NewSpeedVoiceActivity.this, result.headpho, voiceHead);
                    GlideUtils.loadImageView(NewSpeedVoiceActivity.this, result.headpho, civ_head);
                    voiceName.setText(result.nickname);
                    tv_name.setText(result.nickname);
                    tv_num.setText("蜜蜜号:" + result.userid);
                }

                @Override
                public void onFail(int errno, String content) {

                }
            });
        }
    }

    /**
     * Derives userAction from the status string: "1" to "6" map to 129 to 134 in order, so "4"
     * gives 132. Any other status leaves userAction as it was. Callers set the status first and
     * then call this before serializing the bean.
     */
    void setStatus() {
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
     * Activity.isDestroyed exists only from API 17, so older devices skip that check. The panel is
     * never shown over a closing screen.
     */
    private void sendGift() {
        if (Build.VERSION.SDK_INT < 17 || (!isFinishing() && !isDestroyed())) {
            // The panel holds three rows of four square cells plus 61 dp. For example, a 1080 px
            // wide screen at density 3 gives (1080 - 96) / 4 = 246, times 3 is 738, plus 183
            // equals 921 px.
            int mSendGiftViewHeight = (((DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32)) / 4) * (3) +
                    DimenUtil.dp2px(this, 61));
            sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .size(DimenUtil.getScreenWidth(this), mSendGiftViewHeight)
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
            // The pager gets data here only if the gift list has already loaded. Otherwise
            // loadGiftData's network callback fills it later.
            if (!userid.equals("") && giftsListInfo != null) {
                sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
            }
        }
    }

    /**
     * Moves the whole task to the background; the call keeps running.
     */
    private void startVoiceService() {
        moveTaskToBack(true);
    }

    /**
     * The speaker icon sits on voiceGift for an incoming call and on voiceHands otherwise,
     * matching setIntView. mTRTCCloud must already exist.
     */
    private void setAudioHandFree(boolean ishand) {
        this.ishand = ishand;
        if (type == 1) {
            voiceGift.setCompoundDrawablesRelative(null, DrawUtils.setDrawable
                    (this, ishand ? R.mipmap.sp_in_new : R.mipmap.sp_out_new), null, null);
        } else {
            voiceHands.setCompoundDrawablesRelative(null, DrawUtils.setDrawable
                    (this, ishand ? R.mipmap.sp_in_new : R.mipmap.sp_out_new), null, null);
        }
        if (ishand) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * Passing true mutes the mic. The icon shows the mute state to match.
     */
    private void setLocalAudio(boolean isAudio) {
        this.isAudio = isAudio;
        voiceMute.setCompoundDrawablesRelative(null, DrawUtils.setDrawable
                (this, isAudio ? R.mipmap.sp_no_mute_new : R.mipmap.sp_mute_new), null, null);
        mTRTCCloud.muteLocalAudio(isAudio);
    }

    //关闭房间
    final void exitRoom() {
        VoiceActivity.isvoice = false;
        // Stops the auto-answer countdown first so it cannot call acceptSpeedCall after the call
        // is closed.
        stopAcceptTimer();
        tv_speed_pay.setVisibility(View.GONE);
        bean.setStatus(MiChatApplication.Call_End);
        bean.setTime(newtime == 0 ? 1000 : newtime);
        setStatus();
        bean.setExt("CallNotification");
        bean.setAVRoomID(bean.getRoom_id() + "");
        ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), this, MiChatApplication
                .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication.SPEEDVOICE, this);
        dateHandler.removeCallbacks(TimerRunnable);
        // destroy_2 also calls finish, so every path through here closes the screen.
        destroy_2();
    }

    @Override
    public void onPause() {
        // The gift popup is dismissed on each pause, not only when finishing.
        if (sendGiftWindow != null) {
            sendGiftWindow.dissmiss();
        }
        super.onPause();
        // When finishing, teardown runs here so audio and timers stop before onDestroy arrives.
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Teardown order: UI popups, sounds, all timers, then the TRTC room and shared instance. The
     * listener is cleared before the instance is destroyed, so no callback reaches this activity
     * afterwards.
     */
    private void destroy_2() {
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
        stopOverTime();
        stopFreeTimer();
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            // Destroying the shared instance means the next call screen gets a fresh TRTCCloud
            // from sharedInstance.
            TRTCCloud.destroySharedInstance();
        }
        EventBus.getDefault().unregister(this);
        VoiceActivity.isvoice = false;
        finish();
        isDestroyed = true;
    }

    @Override
    protected void onDestroy() {
        // destroy_2 runs its teardown here unless exitRoom or onPause has already run it,
        // in which case it returns at the guard.
        super.onDestroy();
        onCallEstablish = false;
        destroy_2();
        isDestroyed = true;
    }

    @Override
    public void onSender(TIMMessage timMessage) {

    }

    @Override
    public void onSuccess(TIMMessage msg) {

    }

    @Override
    public void onError(TIMMessage timMessage, int i, String s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows the back key on both press and release, so the call can only be left through
        // the on-screen controls.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 326 is the request code used by voice_zoom. The permission is checked again because the
        // result code does not report whether it was granted.
        if (requestCode == 326) {
            if (!Settings.canDrawOverlays(this)) {
                showShortToast("授权失败");
            } else {
                startVoiceService();
            }
        }
    }

    private long timer = 0;
    /**
     * Counts displayed call time on dateHandler. A tick only counts if more than 900 ms have
     * passed since the last one, and it reposts itself only inside that branch. Below one hour the
     * text uses minutes and seconds: 3,599,000 ms uses ms2MS, and 3,600,000 switches to ms2HMS.
     */
    private Runnable TimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(time - System.currentTimeMillis()) > 900) {
                time = System.currentTimeMillis();
                timer += 1000;
                if (timer >= (60 * 60 * 1000)) {
                    // The formatted time is stored in a static field of sendCustomCallRecordUtils
                    // as well as shown.
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2HMS((int) timer);
                } else {
                    sendCustomCallRecordUtils.timeStr = StringUtil.ms2MS((int) timer);
                }
                tv_time.setText("通话中：" + sendCustomCallRecordUtils.timeStr);
                dateHandler.postDelayed(TimerRunnable, 1000);
            }
        }
    };

    /**
     * Listens for SDK callbacks. Each handler first checks that the activity behind the weak
     * reference is still alive.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<NewSpeedVoiceActivity> mContext;

        public TRTCCloudListenerImpl(NewSpeedVoiceActivity activity) {
            super();
            mContext = new WeakReference<NewSpeedVoiceActivity>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            NewSpeedVoiceActivity activity = mContext.get();
            if (activity != null) {
                // Any SDK error ends the call through the normal exit path.
                activity.exitRoom();
            }
        }

        @Override
        public void onEnterRoom(long elapsed) {
            NewSpeedVoiceActivity activity = mContext.get();
            if (activity != null) {
                activity.mTRTCCloud.startLocalAudio();
                activity.voiceAnswer.setEnabled(true);
                activity.voiceZoom.setVisibility(View.GONE);
                // Type 2 marks the call as connected. setVoiceTimes then cancels the ring timeout,
                // and setIntView switches to the single hang-up layout.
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

    /**
     * Handles the matched-call views bound in initSpeedView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_speed_pay:
                // Needs speedInfo from addSpeedData; the quick-pay URL gets "?type=pair" appended
                // before it is handled.
                new SendGiftUtil().analysisGiftData(this, speedInfo.getData().getQuick_pay() + "?type=pair", 0);
                break;
            case R.id.iv_fol:
                GiftsService giftsService = new GiftsService();
                // Sends a quantity of "1" of speedGift, tagged with the source "call_pair_voice".
                giftsService.sendGift(userid, speedGift.getId(), "1", "call_pair_voice", "", new ReqCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean result) {
                        ToastUtil.showShortToastCenter("赠送成功");
                    }

                    @Override
                    public void onFail(int errno, String content) {
                        ToastUtil.showShortToastCenter(content);
                    }
                });
                break;
            case R.id.iv_back:
                // The reject reason is reported before exitRoom tears down the call.
                rejects(1);
                exitRoom();
                break;
            case R.id.tv_change:
            case R.id.tv_exit:
                // Both buttons send a refuse message; exitRoom then sends the end message.
                bean.setStatus(MiChatApplication.Call_Refuse);
                setStatus();
                bean.setExt("CallNotification");
                bean.setAVRoomID(bean.getRoom_id() + "");
                ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                        .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                        .SPEEDVOICE, NewSpeedVoiceActivity.this);
                exitRoom();
                break;
            case R.id.iv_change:
            case R.id.tv_reject2:
                exitRoom();
                // Reason 1 is shared with iv_back; tv_reject below reports reason 2.
                rejects(1);
                break;
            case R.id.tv_reject:
                exitRoom();
                rejects(2);
                break;
            case R.id.tv_answer:
                tv_free_text.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.VISIBLE);
                // The free countdown starts at once, while acceptSpeedCall waits for the server
                // before joining.
                startFreeTimer();
                acceptSpeedCall();
                break;
            case R.id.tv_out:
                // The icon is picked from the old value of speaker, then the flag flips. The audio
                // route toggles from ishand on its own, so the two can drift apart.
                if (speaker) {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.mipmap.sp_in),
                            null, null);
                } else {
                    tv_out.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.mipmap.sp_out),
                            null, null);
                }
                speaker = !speaker;
                setAudioHandFree(!ishand);
                break;
            case R.id.tv_mute:
                // As with tv_out, the icon follows micEnalbe while the actual mute follows
                // isAudio.
                if (micEnalbe) {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.mipmap.sp_no_mute),
                            null, null);
                } else {
                    tv_mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(this, R.mipmap.sp_mute),
                            null, null);
                }
                micEnalbe = !micEnalbe;
                setLocalAudio(!isAudio);
                break;
            case R.id.iv_gift:
                sendGift();
                break;
        }
    }

    /**
     * Plays the gift animation full screen. The view is added to the content the first time; after
     * that only its bitmap changes. start is called once through post and once directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftsAnimation) {
        chatGiftAnimation.setGiftResource(giftsAnimation.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int what, Object obj) {

            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        // The animation view is added to the content on the first gift event and reused after.
        if (chatGiftAnimation.getParent() == null) {
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        chatGiftAnimation.start(true);
    }

    /**
     * Shows the gift panel at once from the cached gift list stored in preferences, then replaces
     * it with the server list. The floating gift view is only added when AppConstants.IS_MI is
     * false.
     */
    private void loadGiftData() {
        SPUtil spUtil2 = new SPUtil("michat_systemsetting");
        String giftsListJsonStr = spUtil2.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants
                .GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(giftsListJsonStr);
        if (giftsListInfo != null && !userid.equals("")) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_AUDIO);
        }
        if (!AppConstants.IS_MI) {
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean result) {
                    View floatView = LayoutInflater.from(NewSpeedVoiceActivity.this).inflate
                            (R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = NewSpeedVoiceActivity.this.findViewById(R.id
                            .call_audio_float_view);
                    giftFloatView.addViews(floatView, result);
                }

                @Override
                public void onFail(int errno, String content) {

                }
            });
        }
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                // Drops a late response if the screen is already closing.
                if (isFinishing()) {
                    return;
                }
                giftsListInfo = result;
                if (result.floating_window != null) {
                    // Each floating-window entry adds a clickable image to mFloatView.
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

    /**
     * Adds a 70 dp square image with an 8 dp bottom margin to the floating column. A tap hands its
     * url to PaseJsonData.parseWebViewTag.
     */
    private void addFloatView(String imgUrl, String url) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(this, 70),
                DimenUtil.dp2px(this, 70));
        layoutParams.bottomMargin = DimenUtil.dp2px(this, 8);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, NewSpeedVoiceActivity.this);
            }
        });
        mFloatView.addView(imageView);
        GlideInstance.with(this).load(imgUrl).into(imageView);
    }

    /**
     * Tells the server why the call was declined. The mode reflects in-activity versus home
     * matching, and the reason goes as a string, such as "4" for the overtime path. Success is
     * ignored; a failure only shows a toast.
     */
    private void rejects(int type) {
        String model;
        if (MiChatApplication.isOnSpeedAudio) {
            model = "in_activity";
        } else {
            model = "in_home";
        }
        UserService.getInstance().reject(model, "4", userid, String.valueOf(type), new ReqCallback<SResult>() {
            @Override
            public void onSuccess(SResult result) {

            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });
    }

    /**
     * Asks the server to accept the matched call. errno 0 takes the allowed call_time, sends the
     * answer message and joins. errno -5 ends the call and opens the quick-pay page it returns.
     * Integer.parseInt throws if call_time is not a plain integer.
     */
    private void acceptSpeedCall() {
        UserService.getInstance().acceptSpeed("", userid, "4", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                    maxtime = Integer.parseInt(result.getData().getCall_time());
                    bean.setStatus(MiChatApplication.Call_Answer);
                    setStatus();
                    bean.setExt("CallNotification");
                    bean.setAVRoomID(bean.getRoom_id() + "");
                    ChatUilt.setMsgCustom(ChatUilt.setTIM(userid), NewSpeedVoiceActivity.this, MiChatApplication
                            .SPEEDVOICE, new Gson().toJson(bean), MiChatApplication
                            .SPEEDVOICE, NewSpeedVoiceActivity.this);
                    addRoom();
                } else if (result.getErrno() == -5) {
                    exitRoom();
                    new SendGiftUtil().analysisGiftData(NewSpeedVoiceActivity.this, result.getData().getQuick_pay(), 0);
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
     * callAcceptTime is the 5-second auto-answer countdown. freeAcceptTime is parsed from
     * MiChatApplication.pair_free_time when the activity object is built, before initView.
     * overTime is the 15-second countdown before an unconnected call gives up.
     */
    int callAcceptTime = 5;
    private Timer AcceptCallTimer = null;
    int freeAcceptTime = Integer.parseInt(MiChatApplication.pair_free_time);
    int overTime = 15;
    private Timer callOverTime = null;
    private Timer freeTimer = null;

    /**
     * Checks the remaining call time without joining. An empty is_time is the startup check;
     * "get_time" is the check after the free period. A call_time below 1, for example "0", or
     * errno -5 exits and opens the quick-pay page.
     */
    private void acceptTime(String is_time) {
        UserService.getInstance().acceptSpeed(is_time, userid, "4", new ReqCallback<SpeedAccept>() {
            @Override
            public void onSuccess(SpeedAccept result) {
                if (result.getErrno() == 0) {
                    maxtime = Integer.parseInt(result.getData().getCall_time());
                    if (maxtime < 1) {
                        exitRoom();
                        finish();
                        new SendGiftUtil().analysisGiftData(NewSpeedVoiceActivity.this,
                                result.getData().getQuick_pay(), 0);
                    }
                } else if (result.getErrno() == -5) {
                    exitRoom();
                    finish();
                    new SendGiftUtil().analysisGiftData(NewSpeedVoiceActivity.this, result.getData().getQuick_pay(), 0);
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

    public void stopAcceptTimer() {
        if (AcceptCallTimer != null) {
            AcceptCallTimer.cancel();
            AcceptCallTimer = null;
        }
    }

    /**
     * Ticks every second on a Timer thread after a 100 ms delay. It only posts messages 8 and 9 to
     * mHandler and never touches views itself.
     */
    public void startAcceptTimer() {
        AcceptCallTimer = new Timer();
        AcceptCallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once connected, the timer is cancelled. cancel stops later runs, but the rest of
                // this run still executes.
                if (onCallEstablish) {
                    stopAcceptTimer();
                }
                // When the countdown reaches 0 without a connection, the call is accepted, the
                // timer stops, the free countdown starts and the countdown views are hidden.
                if (callAcceptTime <= 0 && !onCallEstablish) {
                    acceptSpeedCall();
                    stopAcceptTimer();
                    startFreeTimer();
                    mHandler.sendEmptyMessage(9);
                } else {
                    mHandler.sendEmptyMessage(8);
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
     * Starts after 10 ms and ticks every second. The count is decremented on the main thread in
     * mHandler, and 29 is sent once it reaches 0.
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

    public void stopOverTime() {
        if (callOverTime != null) {
            callOverTime.cancel();
            callOverTime = null;
        }
    }

    /**
     * Runs only in home mode, starting after 100 ms with a 1-second period. overTime goes from 15
     * to 0 over the first 15 ticks, and the tick at about 15.1 s sends 7, which exits with reject
     * reason 4.
     */
    public void startOverTime() {
        callOverTime = new Timer();
        callOverTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // The connected check only cancels future runs. This run still continues to the
                // countdown below.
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
}
