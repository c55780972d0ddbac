/*
 * Static helpers that build an Intent for one of the call screens and start it in a new task.
 * Outgoing calls choose a speed-call screen or the regular audio or video screen by type. They
 * pass the logged-in user's id from ILiveLoginManager as HostId, CallId 0 and isCall 1. Incoming
 * calls take the sponsor id and user info from an ILVIncomingNotification or from explicit
 * strings, pass the given callId and set isCall 0. The single-id overloads wrap the id in a
 * one-element number list and delegate to the list versions.
 */
package com.lanlanix.youtan.call;

import android.content.Context;
import android.content.Intent;

import com.lanlanix.youtan.call.ui.activity.CallAudioActivity;
import com.lanlanix.youtan.call.ui.activity.CallVideoActivity;
import com.lanlanix.youtan.speed_call.GirlSpeedAudioActivity;
import com.lanlanix.youtan.speed_call.GirlSpeedVideoActivity;
import com.lanlanix.youtan.speed_call.SpeedAudioActivity;
import com.lanlanix.youtan.speed_call.SpeedVideoActivity;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;

public class CallIntentManager {
    // 呼叫启动 音频 界面
    public static void makeCallAudio(Context context, ArrayList<String> numbers, String makeUserInfo, String FriendID, int maxCallTime , int chatType) {
        Intent intent = new Intent();
        // Chat type 4 selects GirlSpeedAudioActivity; every other value goes to CallAudioActivity.
        if (chatType == 4){
            intent.setClass(context, GirlSpeedAudioActivity.class);
        }else {
            intent.setClass(context, CallAudioActivity.class);
        }
        intent.putExtra("FriendID", FriendID);
        // For outgoing calls HostId is the logged-in user, whereas the accept paths set it to the
        // caller's sponsor id.
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        // CallId is 0 when calling; the accepting side receives the real id through its callId
        // parameter.
        intent.putExtra("CallId", 0);
        // CallType is fixed at 1 here whatever chatType is; chatType only chooses the activity.
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putStringArrayListExtra("CallNumbers", numbers);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
        // context, such as a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void makeCallAudio(Context context, String FriendID, String makeUserInfo, int maxCallTime, int chatType) {
        ArrayList<String> numbers = new ArrayList<>();
        // The friend id becomes both the only entry of CallNumbers and the FriendID extra.
        numbers.add(FriendID);
        makeCallAudio(context, numbers, makeUserInfo, FriendID, maxCallTime,chatType);
    }

    // 接听启动 音频 界面
    public static void acceptCallAudio(Context context, int callId,
                                       ILVIncomingNotification notification , int chatType) {
        Intent intent = new Intent();
        // The notification is dereferenced at once, so it cannot be null; its sponsor id becomes
        // both FriendID and HostId.
        intent.putExtra("FriendID", notification.getSponsorId());
        // Chat type 4 on the accepting side opens SpeedAudioActivity, not the Girl variant used
        // when calling.
        if (chatType == 4){
            intent.setClass(context, SpeedAudioActivity.class);
        }else {
            intent.setClass(context, CallAudioActivity.class);
        }
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("CallId", callId);
        // Here CallType carries chatType itself, for example 4 for a speed call.
        intent.putExtra("CallType", chatType);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Accepts a call from an explicit host id and user info, always opening CallAudioActivity with
     * CallType 1.
     */
    public static void acceptCallAudio(Context context, int callId,
                                       String hostID, String AcceptUserInfo) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", hostID);
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", hostID);
        intent.putExtra("AcceptUserInfo", AcceptUserInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    // 呼叫启动 视频 界面
    public static void makeCallVideo(Context context, ArrayList<String> numbers, String makeUserInfo, String FriendID, int maxCallTime , int type) {
        Intent intent = new Intent();
        // Type 3 selects GirlSpeedVideoActivity; the type is also passed on unchanged as CallType.
        if (type == 3){
            intent.setClass(context, GirlSpeedVideoActivity.class);
        }else {
            intent.setClass(context, CallVideoActivity.class);
        }
        intent.putExtra("FriendID", FriendID);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", type);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putStringArrayListExtra("CallNumbers", numbers);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void makeCallVideo(Context context, String FriendID, String makeUserInfo, int maxCallTime , int type) {
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(FriendID);
        makeCallVideo(context, numbers, makeUserInfo, FriendID, maxCallTime, type);
    }

    // 接听启动 视频 界面
    public static void acceptCallVideo(Context context, int callId, ILVIncomingNotification notification) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("UserInfo", notification.getUserInfo());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void acceptCallVideo(Context context, int callId, ILVIncomingNotification notification,int type) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", notification.getSponsorId());
        // Type 3 opens SpeedVideoActivity and any other value opens CallVideoActivity; CallType
        // carries the type unchanged.
        if (type == 3){
            intent.setClass(context, SpeedVideoActivity.class);
        }else {
            intent.setClass(context, CallVideoActivity.class);
        }
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("UserInfo", notification.getUserInfo());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", type);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Sets the same extras as the notification-based accept, with CallType 2, and places the given
     * user info under both UserInfo and AcceptUserInfo.
     */
    public static void acceptCallVideo(Context context, int callId,
                                       String hostID, String AcceptUserInfo) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", hostID);
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("HostId", hostID);
        intent.putExtra("UserInfo", AcceptUserInfo);
        intent.putExtra("AcceptUserInfo", AcceptUserInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
