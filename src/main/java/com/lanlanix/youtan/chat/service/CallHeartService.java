/*
 * Sends a call heartbeat to one peer every ten seconds while the service runs. Each start intent
 * supplies a CallHeart payload, and its friendid names the peer. onStartCommand builds a
 * ChatService for that peer, then starts a Timer whose ticks wrap the payload in a CustomMessage
 * and send it as an online-only message. A failed send may be retried once, and onDestroy cancels
 * the timer.
 */
package com.lanlanix.youtan.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.CallHeart;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.ToastUtil;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

public class CallHeartService extends Service {

    String TAG = "CallHeartService";
    String userId="";
    public static String CALLHEART="callheart";
    /**
     * The heartbeat payload from the most recent start intent; every timer tick wraps this same
     * object in a new CustomMessage.
     */
    CallHeart callHeart = new CallHeart();
    /**
     * Null whenever no heartbeat is scheduled; stopHeartTimer and starHeartTimer keep it that way.
     */
    Timer heartTimer = null;
    /**
     * Set by InitsendMsg and used by every send, so it must exist before the first timer tick.
     */
    ChatService chatService = null;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }
    @Override
    public void onDestroy() {
        // Cancels the timer first, so no tick runs against a service that is being torn down.
        stopHeartTimer();
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With a null intent, the callHeart and userId held from an earlier start are kept and
        // reused.
        if(intent!=null){
            callHeart = (CallHeart)intent.getParcelableExtra(CALLHEART);
            userId = callHeart.friendid;
        }

        Log.d(TAG, "onStartCommand() userId = "+userId);

        if(userId!=null){
            // The ChatService is built before the timer starts, because the first tick fires only
            // 100 ms later and sends through it.
            InitsendMsg(userId);
            starHeartTimer();
        }
        return super.onStartCommand(intent, flags, startId);
    }
    void InitsendMsg(String peer){
        chatService = new ChatService(peer, TIMConversationType.C2C);
    }

    public void  sendCustomCallHeartMsg(){

        if (callHeart != null) {
            sendMsg(new  CustomMessage(callHeart));
        }

    }

    private void sendMsg(final ChatMessage message){
        sendMsg(message, true);
    }

    private void sendMsg(final ChatMessage message, final boolean retry){
        chatService.sendCallHeartMessage(message,new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
            }

            @Override
            public void onFail(int code, String desc) {
                // Retries only while a call is in progress (call_status non-zero); a failed
                // heartbeat is resent once, and later heartbeats come from the timer.
                if(retry && MiChatApplication.call_status!=0){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                    sendMsg(message, false);
                }
                Log.i(TAG, "sendMessage failed  error = "+code+" msessage = "+desc);
            }
        });
    }
    /**
     * 停止心跳的方法
     */
    public void stopHeartTimer() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }

    }

    /**
     * 开始心跳
     */
    public void starHeartTimer() {
        // Stopping first means a repeated start command replaces the running timer instead of
        // adding a second one.
        stopHeartTimer();

        heartTimer = new Timer();
        // The Timer runs the task on its own background thread: first after 100 ms, then every
        // 10,000 ms, so ticks land near 0.1 s, 10.1 s and 20.1 s.
        heartTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                sendCustomCallHeartMsg();

            }
        }, 100, 10 * 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
