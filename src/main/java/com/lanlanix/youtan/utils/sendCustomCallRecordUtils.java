/*
 * Keeps call state in static fields and turns the end of a remote call into a text stored in
 * MiChatActivity.call_desc. onRemoteCallEnd logs and reports the result, picks the text from
 * result and, for result 101, from err. It then either sends the text to the peer as a custom C2C
 * chat message through sendCallCustomVideoMsg or posts a CustomCallRecordEvent, depending on
 * MiChatActivity.jumpFlag. All state is shared statically: reset clears callType, isCall and mode
 * between calls, while timeStr must hold the duration before result 4 arrives.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.event.CustomCallRecordEvent;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.tencent.TIMConversationType;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;

public class sendCustomCallRecordUtils {

    private static String TAG ="sendCustomCallRecordUtils";
    private static ChatService chatService;

    public static int callType = -1;

    //是否通话
    public static int isCall = -1;

    // 用户当前所在模式
    public static String mode = "";

    //本地异常的具体原因
    public static String localError = "no AVContext found";

    /**
     * Each localError text is checked against err for result 101: localError and localError1 must
     * match exactly, while localError2 only needs to appear inside err.
     */
    public static String localError1 = "last operate not completed";

    public static String localError2 = "wait serverResp timeout";

    // 通话时长
    public static String timeStr = "";

    // 用户ID
    public static String userId = "";

    /**
     * 主要用来对全局变量初始化
     */
    public static void reset(){
        // timeStr, userId and the error texts are left unchanged.
        callType = -1;
        isCall = -1;
        mode = "";
    }

    public static void onRemoteCallEnd(String id , int type, int AVcallId, int result, int userAction, String  desc,String err) {
         // Logs the call id and result to the SD-card log file and reports result, err and
         // userAction before any text is chosen.
         WriteLogFileUtil.writeFileToSD(TAG,"onRemoteCallEnd->id: "+AVcallId+"|"+result);
        UmengUtils.getInstance().umeng_send_custom_call_busy(result,err,userAction);

        // Each check tests a different result value, so at most one of them sets the text; when
        // none matches, call_desc keeps its earlier value, and only an empty value is replaced by
        // the busy fallback below.
        if(result == 8008){
            MiChatActivity.call_desc = "呼叫失败，请稍后重拨";
        }

        if(result == 4){
            // Uses timeStr as set before this call; for example, timeStr "12" gives 通话时长 12.
            MiChatActivity.call_desc = "通话时长 "+timeStr;
        }

        //拒接通话请求
        if(result == 3){
            MiChatActivity.call_desc = "已拒接，点击回拨";
        }

        //取消通话
        if(result == 1){
            // A cancel while ILiveSDKManager.callExceptionFlag is set is shown as a network
            // problem; the flag is cleared at the end of this method either way.
            if(ILiveSDKManager.callExceptionFlag){
                MiChatActivity.call_desc = "网络异常，请检查网络";
            }else {
                MiChatActivity.call_desc = "已取消，点击重拨";
            }
        }

        //呼叫超时
        if(result == 2){
            MiChatActivity.call_desc = "呼叫超时";
        }

        //对方挂断
        if (result == 1003){
            MiChatActivity.call_desc = "对方已挂断";
        }

        if(result == 101){
            //根据错误信息区分本地异常，其他错误时重新登录 iLive

            if(err!=null){
                // A null err skips all of these checks and gives the busy text.
                if (err.equals(localError)){
                    MiChatActivity.call_desc = "网络异常，请检查网络";
                }else if(err.equals(localError1)){
                    MiChatActivity.call_desc = "内部异常，请稍后重拨";
                }else  if (err.contains(localError2)){
                    MiChatActivity.call_desc = "网络异常，请检查网络";
                } else {
                    // Any other err triggers an iLive logout followed by a fresh login with the
                    // stored session; both run asynchronously, so call_desc is set right away
                    // without waiting for them.
                    ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i(TAG, "onSuccess: 退出成功");
                            ILiveSDKManager.iLiveLogin(UserSession.getUserid(),UserSession.getUsersig(),new ILiveCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    Log.i(TAG, "onSuccess: 登陆成功");
                                }
                                @Override
                                public void onError(String s, int i, String s1) {

                                }
                            });
                        }

                        @Override
                        public void onError(String s, int i, String s1) {
                            Log.i(TAG, "onError: 退出失败");
                        }
                    });

                    MiChatActivity.call_desc = "对方暂时不方便接听";
                }
            }else {
                MiChatActivity.call_desc = "对方正忙";

            }


        }

        //对方暂时不方便接听
        if(result == 5){
            MiChatActivity.call_desc = "对方暂时不方便接听，请稍后再拨";
        }
        if(MiChatActivity.call_desc.equals("")){
            MiChatActivity.call_desc = "对方正忙.";
        }

        // A nonzero jumpFlag sends the text to peer id and then resets timeStr to "0"; zero posts
        // an event so the local call record view updates instead.
        if(MiChatActivity.jumpFlag != 0){
            sendCallCustomVideoMsg(userAction,MiChatActivity.call_desc,id);
            timeStr = "0";
        } else {
            //通知EventBus 去改变通话记录的显示
            EventBus.getDefault().post(new CustomCallRecordEvent(userAction, MiChatActivity.call_desc,id));
        }
        ILiveSDKManager.callExceptionFlag = false;
    }


    /**
     * 发送通话记录自定义消息
     */
    public static void sendCallCustomVideoMsg(int action , String desc,String id){
        Log.i(TAG, "sendCustomVideoMsg   UserAction = " + action + "  desc " + desc);
        // Each send creates a new ChatService for the C2C conversation with id and replaces the
        // static one; success and failure are only logged.
        chatService = new ChatService(id, TIMConversationType.C2C);
        CustomMessage customMessage = new CustomMessage(action, desc);
        chatService.sendMessage(customMessage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                Log.d("Txt", data.toString());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("Txt", errMsg.toString());
            }
        });
    }
}
