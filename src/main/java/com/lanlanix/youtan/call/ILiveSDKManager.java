/*
 * Wraps the iLive and ILVCall SDKs in a lazily created singleton that sets up the SDK, logs in,
 * and places, accepts, rejects and ends one-to-one calls. The constructor initializes the SDK and
 * then registers this object as call and member listener, plus an incoming-call listener, so
 * getInstance must run before calls can be seen. Shared state ties the steps together: cutcallid
 * holds the call id that accept, reject and end act on, and MiChatApplication.call_status of 0
 * means idle while any other value makes new incoming calls get a busy reply. Ringtones and the
 * heartbeat service start on ring or connect and stop on end. State changes reach the UI as
 * TIMCallStateEvent posts on EventBus.
 */
package com.lanlanix.youtan.call;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.animal.giftanimal.GiftAnimalUtils;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.event.ForegroundCallback;
import com.lanlanix.youtan.call.entity.CallHeart;
import com.lanlanix.youtan.call.event.TIMCallStateEvent;
import com.lanlanix.youtan.chat.ExCallOption.ExCallAcceptOption;
import com.lanlanix.youtan.chat.ExCallOption.ExCallOption;
import com.lanlanix.youtan.chat.bean.CallUserListBean;
import com.lanlanix.youtan.chat.model.AcceptCallNoUnread;
import com.lanlanix.youtan.chat.service.CallHeartService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.message.SendKeepAliveMessage;
import com.lanlanix.youtan.utils.InterceptCallUtils;
import com.lanlanix.youtan.utils.MediaUtil;
import com.lanlanix.youtan.utils.MsgTopUserListUtils;
import com.lanlanix.youtan.utils.MyVibrator;
import com.lanlanix.youtan.utils.PlayMedia;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ScreenManagerUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;
import com.tencent.av.sdk.AVView;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

/**
 * 通话功能管理类
 */
public class ILiveSDKManager implements ILVCallListener, ILVBCallMemberListener {
    private static String TAG = ILiveSDKManager.class.getSimpleName();
    /**
     * Single instance, created by getInstance on first use with no locking.
     */
    private static ILiveSDKManager liveSDK;
    Context context;
    /**
     * Id of the most recently ended call, written by onCallEnd for any call id, matching or not.
     */
    public static int  CALL_ID;
    private float callbeauty_progress;
    private float callWhitening_progress;

    /**
     * Each pool plays one stream at a time on the voice-call stream and loads two samples in init,
     * so play(1, ...) and play(2, ...) rely on load() handing out sample ids in load order.
     */
    SoundPool makeCallSoundPool,acceptCallSoundPool;
    /**
     * Stream id returned by the latest play call, kept so the looping ring can be stopped later;
     * it starts at 1 before anything has played.
     */
    int currMakeCallSoundPoolId=1;
    int currAcceptCallSoundPoolId=1;
    /**
     * Static app foreground/background hook. Entering the foreground clears the background flag,
     * reopens any pending accept screen, restarts keep-alive if the home screen was reached and
     * resumes gift animations. Going to the background sets the flag, stops keep-alive and media,
     * and refreshes the pinned user list. Exceptions are caught and printed.
     */
    public static ForegroundCallback foregroundCallback=new ForegroundCallback() {
        @Override
        public void getForegroundCallback(boolean callback) {
            Log.i(TAG, "getForegroundCallback "+callback);
            try {
                if (callback) {
                    MiChatApplication.isBackground = false;
                    InterceptCallUtils.showAcceptActivity();
                    if (MiChatApplication.isLoginHomeActivity) {
                        SendKeepAliveMessage.sendKeepAliveMessage();
                    }
                    GiftAnimalUtils.getInstance().backgroundToFont();
                } else {
                    MiChatApplication.isBackground = true;
                    SendKeepAliveMessage.stopTimer();
                    MediaUtil.getInstance().stop();
                    MsgTopUserListUtils.getInstance().getTopUserList(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * initSdk runs first so the call manager is configured before init registers listeners with
     * it.
     */
    public ILiveSDKManager() {
        //初始化sdk
        initSdk(MiChatApplication.getContext());
        //init call
        init(MiChatApplication.getContext());

    }
    /**
     * Both SDK setup and listener registration happen inside the constructor, so the first call
     * here does all of that work.
     */
    public static ILiveSDKManager getInstance() {
        if (liveSDK == null) {
            liveSDK = new ILiveSDKManager();
        }
        return liveSDK;
    }

    /**
     * 初始化sdk
     */
    public  void initSdk(Context context){
        //初始化iLive音视频房间
        ILiveSDK.getInstance().initSdk(context, 1400087584, 26065);
        //初始化通话sdk
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setTimeOut(50)
                .setAutoBusy(true)
        );
        //初始化Live的im方式
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);
    }

    /**
     * 登录Ilive，并附带assets中的配置文件
     * @param userId 用户id
     * @param userSig 用户签名
     * @param iLiveCallBack 登录回调
     */
    public static void iLiveLogin(String userId, String userSig, final ILiveCallBack iLiveCallBack) {
        // A missing id or signature returns silently, and the login callback is never invoked.
        if (userId == null || userSig == null) return;

        try {
            // Reads the asset JSON line by line into one string, each line ending in a newline,
            // and passes it as the login config; an IOException only prints the trace, so the
            // callback is again not invoked.
            InputStream inputStream = MiChatApplication.getContext().getResources().getAssets().open("1400087584.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuffer sb = new StringBuffer();
            String str = null;
            while ((str = br.readLine()) != null) {
                sb.append(str).append("\n");
            }
            ILiveLoginManager.getInstance().iLiveLogin(userId, userSig, sb.toString(), iLiveCallBack);
        } catch (IOException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Resets call_status to idle, preloads the ringtones, builds the incoming-call listener and
     * registers every listener. If creating or loading a pool throws, the error is ignored and the
     * remaining loads are skipped.
     */
    public  void  init(Context context) {
        MiChatApplication.call_status = 0;
        this.context=context;
        try {
            makeCallSoundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            acceptCallSoundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
            // Load order fixes the sample ids: in makeCallSoundPool id 1 is call_wait and id 2 is
            // speed; in acceptCallSoundPool id 1 is called_wait.
            makeCallSoundPool.load(context,R.raw.call_wait,1);
            makeCallSoundPool.load(context,R.raw.speed,1);
            acceptCallSoundPool.load(context,R.raw.called_wait,1);
            acceptCallSoundPool.load(context,R.raw.speed,1);
        }catch (Exception e){}
            //监听收到的新的通话
        newincominglisten=new ILVIncomingListener() {
            @Override
            public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification) {
                Log.e(TAG,"时间戳 = "+notification.getTimeStamp()+
                        " call_status = "+ MiChatApplication.call_status);
                WriteLogFileUtil.writeFileToSD("ILiveSDKManager","callId = "+callId+"  userId "+notification.getSponsorId());
                // An mCount of 0 sets needAutoStartPermission; nothing here clears it again.
                if(MiChatApplication.mCount==0){
                    MiChatApplication.needAutoStartPermission=true;
                }
                KLog.d("michatapplication__test","ilivesdk--onNewIncomingCall----mCount="+MiChatApplication.mCount+"----needAutoStartPermission="+MiChatApplication.needAutoStartPermission);

                // The call data is saved before the busy check, so calls answered as busy are
                // still recorded.
                InterceptCallUtils.saveData(callType, System.currentTimeMillis(), callId,
                        notification.getSponsorId(), notification.getUserInfo());

                if (notification != null) {
                    CallUserListBean callUserListBean = new CallUserListBean();
                    callUserListBean.setCallId(callId);
                    callUserListBean.setUserId(notification.getSponsorId());
                    // Every incoming call is appended to callUserListBean, busy ones included.
                    MiChatApplication.callUserListBean.add(callUserListBean);
                    // A non-zero status means a call is already under way, so the new call gets a
                    // line-busy reply and the method returns before cutcallid is touched; the
                    // current call keeps its id.
                    if (MiChatApplication.call_status != 0) {
                        ILVCallManager.getInstance().responseLineBusy(callId);
                        return;
                    }

                    // Types 1 and 4 open the audio accept screen and set status 1; every other
                    // type opens the video screen and sets status 2.
                    if (1 == callType || 4 == callType) {
                        CallIntentManager.acceptCallAudio(MiChatApplication.getContext(), callId, notification, callType);
                        MiChatApplication.call_status=1;
                    } else {
                        CallIntentManager.acceptCallVideo(MiChatApplication.getContext(), callId, notification, callType);
                        MiChatApplication.call_status=2;
                    }

                }

                // Reached only when the call was not answered busy; accept, reject and end all act
                // on this id rather than on their own arguments.
                cutcallid = callId;
                if(SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR)==1){
                    MyVibrator.startVibrator(true);
                }
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE)==1){
                    try {
                        // Both branches play sample 1 with loop -1, so the ring repeats until its
                        // stored stream id is stopped.
                        if (callType == 3){
                            currAcceptCallSoundPoolId=acceptCallSoundPool.play(1, (float) 1.0, (float) 1.0, 1, -1, (float) 1.0);
                        }else{
                            currAcceptCallSoundPoolId=acceptCallSoundPool.play(1, (float) 1.0, (float) 1.0, 1, -1, (float) 1.0);
                        }

                    } catch (Exception e){

                    }
                }
                //亮屏并解锁
                ScreenManagerUtil.onScreen();
                ScreenManagerUtil.unlockScreen();

            }
        };
        //初始化通话sdk监听
        initCallSDK();
    }

    /**
     * Posts status 3 for the connected call and adopts its id as cutcallid. It then silences both
     * rings, media and vibration, and starts the heartbeat service with that id, the current
     * calltype and friendid.
     */
    @Override
    public void onCallEstablish(int i) {
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + i);
        TIMCallStateEvent TIMCallStateEvent = new TIMCallStateEvent();
        TIMCallStateEvent.status = 3;
        TIMCallStateEvent.callid = i;
        cutcallid=i;
        EventBus.getDefault().post(TIMCallStateEvent);
        try {
            makeCallSoundPool.stop(currMakeCallSoundPoolId);
            acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
        }catch (Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error+238");
            e.printStackTrace();
        }
        PlayMedia.stop();
        MyVibrator.stopVibrator();
        startHeartService();
        AcceptCallNoUnread.isAcceptOrReject=true;
    }

    /**
     * Assigned in init before initCallSDK registers it with the call manager.
     */
    private ILVIncomingListener newincominglisten;

    /**
     * 注册通话及来电监听
     */
    public void initCallSDK() {
        ILVCallManager.getInstance().addCallListener(this);
        ILVCallManager.getInstance().addIncomingListener(newincominglisten);
    }
    /**
     * Milliseconds to wait before posting end and accept-failure events through a Handler on the
     * calling thread's looper.
     */
    private int EVNET_BUS_SEND_DELAY =200;
    @Override
    public void onCallEnd(final int i, int i1, String s) {
        KLog.e(TAG, " mCallId = " + i + " endResult = " + i1 + " endInfo = " + s);
        calluser = "";
        final TIMCallStateEvent TIMCallStateEvent = new TIMCallStateEvent();
        TIMCallStateEvent.status = 4;
        CALL_ID=i;
        TIMCallStateEvent.callid = i;
        TIMCallStateEvent.endResult=i1;

        // isCalled is 1 after makeCall, 0 after acceptCall, and -1 after a matching end.
        if(isCalled==1){
            if(calltype==1){
                sendCustomCallRecordUtils.onRemoteCallEnd(friendid,isCalled,i,i1,
                        1001, sendCustomCallRecordUtils.mode,s);
            }else{
                sendCustomCallRecordUtils.onRemoteCallEnd(friendid,isCalled,i,i1,
                        1000, sendCustomCallRecordUtils.mode,s);
            }
        }

        if (i == cutcallid) {
            WriteLogFileUtil.writeFileToSD(TAG, "callId  ==  cutcallid");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(TIMCallStateEvent);
                    MyVibrator.stopVibrator();
                    WriteLogFileUtil.writeFileToSD(TAG, "55555555");

                }
            }, EVNET_BUS_SEND_DELAY);
            // Status resets to idle right away, while the end event itself waits for the delay.
            MiChatApplication.call_status=0;
            MiChatActivity.customSendType=1000;
            try {
                makeCallSoundPool.stop(currMakeCallSoundPoolId);
                acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
            }catch (Exception e){
                WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error");
                e.printStackTrace();
            }
            PlayMedia.stop();
            MyVibrator.stopVibrator();
            stopHeartService();

            isCalled=-1;
            callHungup=false;
            WriteLogFileUtil.writeFileToSD(TAG, "onCallEnd 4444444444");
        }
        // Time in seconds and peer id, written for every ended call, matching or not.
        AcceptCallNoUnread.time=System.currentTimeMillis()/1000;
        AcceptCallNoUnread.userId=friendid;
    }

    /**
     * Current call id; 0 or below counts as none and makes accept, reject and the SDK end request
     * return early.
     */
    private int cutcallid = 0;
    /**
     * Peer user id, set by makeCall and acceptCall and used for the heartbeat and end records.
     */
    private String friendid = "";
    /**
     * Accepts the call held in cutcallid with host as the peer. isCalled is set to 0 before
     * validation, so an early return still changes it.
     */
    public void acceptCall(int callid, String host, int calltype, final float callbeauty_progress, final float callWhitening_progress) {
        isCalled=0;
        if ((this.cutcallid <= 0 )|| host == null || host.equals("")) {
            KLog.e(TAG, " start empty acceptCall mHostId = " + host + " mCallId = " + this.cutcallid);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  acceptCall mHostId = " + host + " mCallId = " + this.cutcallid);
            return;
        }

        int accpet_no = 0;
        this.friendid = host;
        // The accept option turns off IM support, uses heartbeat interval 0, marks the call as not
        // online and uses the "zhubo" control role; type 3 also opens the camera, and types 2 and
        // 3 get a view-request listener that logs the result.
        ILVCallOption option = (ILVCallOption) new ExCallAcceptOption(host, calltype)
                .callTips("情侣 来电").setMemberListener(this).imsupport(false)
                .heartBeatInterval(0).setCallType(calltype).setOnlineCall(false).controlRole("zhubo");

        if (calltype == 3) {
            option.autoCamera(true);
        }

        if (calltype == 2 || calltype == 3) {
            option.setRequestViewLisenter(new ILiveRoomOption.onRequestViewListener() {
                @Override
                public void onComplete(String[] ids, AVView[] views, int count, int ret, String errInfo) {
                    KLog.d("option--acceptCall-------errMsg" + errInfo);
                    String sex = UserSession.getUserSex();
                    if (sex != null) {
                        sex.equals("2");
                    }


                }
            });
        }
        try {
            // Any non-zero return counts as failure: a status 6 event with call id 0 is posted
            // after the delay and vibration stops. An exception from the SDK leaves accpet_no at
            // 0, so it posts no event.
            accpet_no = ILVCallManager.getInstance().acceptCall(cutcallid, option);
            if (accpet_no != 0 && accpet_no != 0) {
                TIMCallStateEvent TIMCallStateEvent = new TIMCallStateEvent();
                TIMCallStateEvent.status = 6;
                TIMCallStateEvent.callid = 0;
                TIMCallStateEvent.endResult=0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(TIMCallStateEvent);
                        MyVibrator.stopVibrator();
                    }
                }, EVNET_BUS_SEND_DELAY);
            }
        } catch (Exception e) {

        }
        KLog.e(TAG, "acceptCall mHostId = " + host + " mCallId = " + cutcallid + " accpet_no = " + accpet_no);
        WriteLogFileUtil.writeFileToSD(TAG, "acceptCall mHostId = " + host + " mCallId = " + this.cutcallid + " accpet_no = " + accpet_no);
    }

    /**
     * If the IM login user is empty it first starts an iLive re-login, then ends the call and sets
     * callHungup, which a matching onCallEnd clears.
     */
    public void endCall(int callid) {
        if(TIMManager.getInstance().getLoginUser().equals("")){
            ILIVELoginService.getInstance().LogToILVE();
        }
        endCall(callid,false);
        callHungup=true;
    }

    /**
     * Status, calluser, heartbeat, rings and vibration are reset even when no call id is held; the
     * SDK end request is sent only when cutcallid is positive.
     */
    public void endCall(int callid, boolean isHangLocal) {
        MiChatApplication.call_status=0;
        calluser = "";
        stopHeartService();
        try{
            makeCallSoundPool.stop(currMakeCallSoundPoolId);
            acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
        }catch (Exception e){
            WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error---endcall--384");
            e.printStackTrace();
        }
        MyVibrator.stopVibrator();
        if (cutcallid <= 0) {
            KLog.e(TAG, " start empty endCall  mCallId = " + cutcallid);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  endCall  mCallId = " + cutcallid);
            return;
        }
        ILVCallManager.getInstance().endCall(cutcallid);
        KLog.e(TAG, " endCall  mCallId = " + cutcallid);
        WriteLogFileUtil.writeFileToSD(TAG, "endCall = " + cutcallid );
    }

    /**
     * Sets status to idle and stops vibration but does not stop the ringtone itself; it rejects
     * cutcallid only if it is positive.
     */
    public void rejectCall(int callid) {
        MiChatApplication.call_status=0;
        MyVibrator.stopVibrator();
        if (cutcallid <= 0) return;
        ILVCallManager.getInstance().rejectCall(cutcallid);
    }

    /**
     * Peer of the outgoing call, set in makeCall and cleared on any end.
     */
    private String calluser = "";

    /**
     * Set only by makeCall; read for the end record and the heartbeat payload.
     */
    private int calltype;
    private int isCalled=-1;


    private boolean callHungup=false;
    /**
     * Stores type, direction and beauty values before checking the peer id, so an empty id returns
     * -1 with those fields already changed. Otherwise it sets status 1, plays the outgoing ring
     * and places the call. The SDK's call id becomes cutcallid and is returned; if makeCall
     * throws, the previous cutcallid is returned.
     */
    public int makeCall(AudioManager audioManager, String top_userid, int call_type, final float callbeauty_progress, final float callWhitening_progress) {
        this.calluser = top_userid;
        this.calltype = call_type;
        isCalled=1;
        this.callbeauty_progress=callbeauty_progress;
        this.callWhitening_progress=callWhitening_progress;
        if (top_userid == null || top_userid.equals("")) {
            KLog.e(TAG, " start empty makeCall  mHostId = " + top_userid);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  makeCall  mHostId = " + top_userid);
            return -1;
        }

        friendid = top_userid;
        MiChatApplication.call_status=1;
        WriteLogFileUtil.writeFileToSD(TAG, "sendCall mHostId " + top_userid);
        // customParam carries the user info string saved in settings, or an empty string when none
        // is stored.
        ILVCallOption option = (ILVCallOption) new ExCallOption(top_userid, call_type)
                .setMemberListener(this)
                .customParam(new SPUtil("michat_systemsetting").getString("userinfobysendcall", ""))
                .setCallType(call_type).imsupport(false).heartBeatInterval(0).setOnlineCall(false).controlRole("zhubo");

        if (call_type == 3) {
            option.autoCamera(true);
        }

        if (call_type == 2 || call_type == 3) {
            option.setRequestViewLisenter(new ILiveRoomOption.onRequestViewListener() {
                @Override
                public void onComplete(String[] ids, AVView[] views, int count, int ret, String errMsg) {
                    String sex = UserSession.getUserSex();
                    if (sex != null) {
                        sex.equals("2");
                    }


                    KLog.d("option--acceptCall-------errMsg" + errMsg);
                }
            });
        }
        if(SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE)==1){
            try{
                // Type 3 plays a different preloaded sample (id 2) looped.
                if (calltype == 3){
                    currMakeCallSoundPoolId=makeCallSoundPool.play(2, (float) 1.0, (float) 1.0, 1, -1, (float) 1.0);

                }else{
                    currMakeCallSoundPoolId=makeCallSoundPool.play(1, (float) 1.0, (float) 1.0, 1, -1, (float) 1.0);
                }
            }catch (Exception e){
                WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error---play--465");
                e.printStackTrace();
            }
        }
        try {
            // Both callbacks only log; the result reaches this class through the call listener
            // methods.
            cutcallid = ILVCallManager.getInstance().makeCall(top_userid, option, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e(TAG, "onError: ");
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "onError: "+module+"$"+errCode+"&"+errMsg);
                }
            });
        } catch (Exception e) {

        }

        return cutcallid;
    }

    /**
     * With isUseSetting, mode and route come from stored settings. The mode is set only if it
     * differs; a route value of 0 uses the public speakerphone switch, and any other value routes
     * through setForceUseWrapper(0, 1) for speaker or (0, 0) for earpiece. Without it, only the
     * speakerphone switch is flipped.
     */
    public void setSpeakerMode(AudioManager audioManager, boolean modeSpeaker, boolean isUseSetting) {
        if (isUseSetting) {
            int SPEAKAUDIOMODECONFTYPE = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE);
            int SPEAKAUDIOROUTE = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOROUTE);
            int INSIDEAUDIOMODECONFTYPE = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE);
            int INSIDEAUDIOROUTE = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOROUTE);
            if (modeSpeaker) {
                if (audioManager.getMode() != SPEAKAUDIOMODECONFTYPE)
                    audioManager.setMode(SPEAKAUDIOMODECONFTYPE);
                if (SPEAKAUDIOROUTE == 0) {
                    audioManager.setSpeakerphoneOn(true);
                } else {
                    setForceUseWrapper(0, 1);
                }
            } else {
                if (audioManager.getMode() != INSIDEAUDIOMODECONFTYPE)
                    audioManager.setMode(INSIDEAUDIOMODECONFTYPE);
                if (INSIDEAUDIOROUTE == 0) {
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    setForceUseWrapper(0, 0);
                }
            }
        } else {

            if (modeSpeaker) {
                audioManager.setSpeakerphoneOn(true);
            } else {
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }
    /**
     * Calls the hidden static AudioSystem.setForceUse by reflection. Returns true once the
     * invocation finishes, and false when the class or method cannot be found or accessed or the
     * call itself throws.
     */
    public static boolean setForceUseWrapper(int usage, int config){
        Class AudioSystemClass = null;
        try {
            AudioSystemClass = Class.forName("android.media.AudioSystem");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Method setForceUseMethod = null;
        try {
            setForceUseMethod = AudioSystemClass.getMethod("setForceUse", int.class, int.class);
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }

        try {
            setForceUseMethod.invoke(null, usage, config);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Only logs the camera change; no event is posted.
     */
    @Override
    public void onCameraEvent(String id, boolean bEnable) {
        KLog.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " camera");
        WriteLogFileUtil.writeFileToSD(TAG, "onCameraEvent bEnable = " + bEnable);
    }

    /**
     * Forwards the peer's mic state as a status 5 event with valuestatus; no call id is set on it.
     */
    @Override
    public void onMicEvent(String id, boolean bEnable) {
        KLog.e(TAG, "[" + id + "] " + (bEnable ? "open" : "close") + " mic");
        WriteLogFileUtil.writeFileToSD(TAG, " onMicEvent bEnable = " + bEnable);


        TIMCallStateEvent TIMCallStateEvent = new TIMCallStateEvent();
        TIMCallStateEvent.status = 5;
        TIMCallStateEvent.valuestatus = bEnable;
        EventBus.getDefault().post(TIMCallStateEvent);
    }

    /**
     * Sets callExceptionFlag and ends the current call through endCall(int), which can also start
     * a re-login when the IM user is empty.
     */
    @Override
    public void onException(int module, int errCode, String errMsg) {
        MyVibrator.stopVibrator();
        Log.d(TAG, "onException errCode = " + errCode + " errMsg= " + errMsg);
        WriteLogFileUtil.writeFileToSD(TAG, "onException errCode = " + errCode + " errMsg=" + errMsg);
        callExceptionFlag = true;
        endCall(cutcallid);
    }

    public static boolean callExceptionFlag = false;

    /**
     * Starts the heartbeat service with a CallHeart carrying cutcallid as room id, calltype, and
     * friendid as both friend and only target; a failed start is ignored.
     */
    void startHeartService() {
        Intent service = new Intent(MiChatApplication.getContext(), CallHeartService.class);
        CallHeart callHeart = new CallHeart();
        callHeart.AVRoomID = cutcallid;
        callHeart.CallType = calltype;
        callHeart.friendid = friendid;
        callHeart.Targets.add(friendid);
        service.putExtra(CallHeartService.CALLHEART, callHeart);
        try {
            MiChatApplication.getContext().startService(service);
        } catch (Exception e) {

        }
    }

    /**
     * Stops the heartbeat service; failures are ignored, so this can be called when it was never
     * started.
     */
    void stopHeartService() {
        try {
            Intent service = new Intent(MiChatApplication.getContext(), CallHeartService.class);
            MiChatApplication.getContext().stopService(service);
        } catch (Exception e) {

        }

    }

    /**
     * Stops only the incoming ring stream; the outgoing ring and vibration keep running.
     */
    public void stopMic() {
        acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
    }

}
